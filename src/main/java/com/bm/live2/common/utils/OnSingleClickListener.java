/*
 * Drops clicks within 500 ms of the last accepted one. lastClickTime is static, so one accepted
 * click blocks every instance for that time.
 */
package com.bm.live2.common.utils;

import android.view.View;

public abstract class OnSingleClickListener implements View.OnClickListener {

    private static final int MIN_CLICK_DELAY_TIME = 500;


    private static long lastClickTime;



    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime-lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View view);

}
