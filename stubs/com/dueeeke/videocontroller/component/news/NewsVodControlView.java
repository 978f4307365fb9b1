// Stand-in for this DKVideoPlayer fork's UI module (com.dueeeke.videocontroller.component.news.NewsVodControlView): the control bar of a news video.
package com.dueeeke.videocontroller.component.news;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videocontroller.component.ControlComponentView;

public class NewsVodControlView extends ControlComponentView {
    public NewsVodControlView(Context context) {
        super(context);
    }

    public NewsVodControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean mMuteButtonVisible = true;

    public void setmMuteButtonVisible(boolean visible) {
        mMuteButtonVisible = visible;
    }

    public boolean ismMuteButtonVisible() {
        return mMuteButtonVisible;
    }
}
