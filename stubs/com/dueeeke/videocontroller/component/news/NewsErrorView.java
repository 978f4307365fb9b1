// Stand-in for this DKVideoPlayer fork's UI module (com.dueeeke.videocontroller.component.news.NewsErrorView): shown when a news video fails.
package com.dueeeke.videocontroller.component.news;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videocontroller.component.ControlComponentView;

public class NewsErrorView extends ControlComponentView {
    public NewsErrorView(Context context) {
        super(context);
    }

    public NewsErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int[] visibleInPlayStates() {
        return new int[]{-1};
    }
}
