/*
 * Repeating 30-second countdown on a Handler. Each run of tickRunnable reschedules itself one
 * second later until stopped is set, and on reaching zero it resets to 30 and reports 30.
 */
package com.bm.live2.main.manager;

import android.os.Handler;

public class UserOnLineManager {
    private Handler handler = new Handler();
    private int countdown;
    private onUpDateListener updateListener;
    private boolean stopped = false;

    public void setOnUpdateListener(onUpDateListener upDateListener) {
        this.updateListener = upDateListener;
    }

    public interface onUpDateListener {
        void onUpdate(int time);
    }

    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Starting from 0, the first run reports immediately; a reset to 30 decrements to 29,
            // so the next report comes 30 runs later.
            if (countdown <= 0) {
                countdown = 30;

                if (updateListener != null) {
                    updateListener.onUpdate(30);
                }
            }

            if (!stopped) {
                // 每秒执行一次
                handler.postDelayed(this, 1000);
            }
            countdown--; // 减少秒数
        }
    };
}
