// Stand-in for this DKVideoPlayer fork's UI module (com.dueeeke.videocontroller.component.news.NewsGestureView): gesture control on a news video.
package com.dueeeke.videocontroller.component.news;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videocontroller.component.ControlComponentView;

public class NewsGestureView extends ControlComponentView {
    public NewsGestureView(Context context) {
        super(context);
    }

    public NewsGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
