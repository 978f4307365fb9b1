/*
 * Implements a SmartRefreshLayout header that adds one ImageView, sized and padded in dp, and
 * drives a FrameAnimation on it from the layout's refresh-state callbacks. onFinish and
 * onDetachedFromWindow both stop the animation, so it does not outlive the refresh or the view.
 */
package com.bm.live2.baselib.base.recycler.header;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.utils.FrameAnimation;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * The app's pull-to-refresh header: a small picture centred under the list top that plays the
 * common_refresh frames while the list refreshes, and rests on the first frame otherwise.
 */
public class CommonRefreshHeader extends SimpleComponent implements RefreshHeader {

    /** How long the header stays after the refresh finished, in ms. */
    private static final int FINISH_DELAY = 300;

    private final ImageView imageView;
    private final FrameAnimation animation;

    public CommonRefreshHeader(Context context) {
        super(context, null, 0);
        mSpinnerStyle = SpinnerStyle.Translate;
        // 36 dp and 12 dp are converted to pixels for this screen; at a density of 3, for example,
        // they become 108 px and 36 px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setGravity(Gravity.CENTER);
        setPadding(0, padding, 0, padding);
        imageView = new ImageView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(imageView, params);
        animation = ImgLoadUtil.createFrameAnimation(context, imageView);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Both the release and the refreshing state start the frames; the isRunning check keeps
        // the second of these states from restarting an animation that is already playing.
        if (newState == RefreshState.Refreshing || newState == RefreshState.RefreshReleased) {
            if (!animation.isRunning()) {
                animation.play();
            }
        } else if (newState == RefreshState.None || newState == RefreshState.PullDownToRefresh) {
            // Returning to rest or starting a new pull stops the frames.
            animation.stop();
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        animation.stop();
        // The layout waits this many ms before it closes the header.
        return FINISH_DELAY;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the frames when the view leaves the window, so the animation does not keep running
        // on a detached view.
        animation.stop();
        super.onDetachedFromWindow();
    }
}
