// Stand-in for this DKVideoPlayer fork's UI module (com.dueeeke.videocontroller.component.micro.video.MicroVideoVodControlView): the control bar of a short video.
package com.dueeeke.videocontroller.component.micro.video;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videocontroller.component.ControlComponentView;

public class MicroVideoVodControlView extends ControlComponentView {
    public MicroVideoVodControlView(Context context) {
        super(context);
    }

    public MicroVideoVodControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean mShowBottomProgress = true;

    public void showBottomProgress(boolean show) {
        mShowBottomProgress = show;
    }

    public boolean isShowBottomProgress() {
        return mShowBottomProgress;
    }
}
