/*
 * A click listener base that forwards at most one click per second to onMultiClick.
 */
package com.bm.live2.information.ui.home.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击：距上次有效点击不足 1 秒的点击被忽略，其余交给 {@link #onMultiClick(View)}。
 */
public abstract class OnMultiClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 1000L;

    private long lastClickTime;

    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        // elapsedRealtime is monotonic, so changing the wall clock cannot block or release clicks.
        long now = SystemClock.elapsedRealtime();
        // The zero check always lets the first click through. A dropped click leaves lastClickTime
        // unchanged, so after a click at t, clicks at t+400 ms and t+900 ms are dropped and one at
        // t+1000 ms passes.
        if (lastClickTime == 0L || now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onMultiClick(v);
        }
    }
}
