/*
 * A pull-to-refresh header that drives a single hint TextView. The hint shows "see more" when the
 * pull starts, switches to "release to view" once the pull passes the hint's width, and is hidden
 * when the refresh finishes. Each callback checks the hint for null first.
 */
package com.bm.live2.widget.refresh.refreshhead;

import android.view.View;
import android.widget.TextView;

import com.bm.live2.common.widget.refresh.RefreshHeader;

/**
 * 自定义的下拉刷新头部组件
 */
public class NiceRefreshHeader implements RefreshHeader {

    private TextView hintText;

    /**
     * @param hintText the header's hint, which the callbacks show, update and hide
     */
    public NiceRefreshHeader(TextView hintText) {
        this.hintText = hintText;
    }

    @Override
    public void onStart(int total, View view) {
        if (hintText != null) {
            hintText.setVisibility(View.VISIBLE);
            hintText.setText("查看更多");
        }
    }

    @Override
    public void onPull(final float pullDistance, float pullDistancePercent, View view) {
        if (hintText != null) {
            // The check runs in a post so getWidth reads the laid-out width. The absolute distance
            // is compared, so with a 120 px hint a pull of -130 shows the release text.
            hintText.post(new Runnable() {
                @Override
                public void run() {
                    if (hintText != null) {
                        if (Math.abs(pullDistance) >= hintText.getWidth()) {
                            hintText.setText("松开查看");
                        } else {
                            hintText.setText("查看更多");
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onRelease(View view) {

    }

    @Override
    public void onFinish(View view) {
        // INVISIBLE keeps the hint's layout space, so surrounding views do not shift.
        if (hintText != null)
            hintText.setVisibility(View.INVISIBLE);
    }
}
