/*
 * Holds the shared state for a Handler-driven item queue: the pending items, the delay, the
 * runnable to repost, and a listener. LoopTaskTick reads these fields on each step.
 */
package com.bm.live2.baselib.utils.utils;

import android.os.Handler;

import java.util.List;

public class LoopTask<T> {

    List<T> items;

    Handler handler;

    long delayMillis;

    Runnable tickRunnable;

    OnTimeListener<T> listener;

    public void setListener(OnTimeListener<T> listener) {
        this.listener = listener;
    }

    public interface OnTimeListener<T> {

        void onStart(T info);

        void onTick(T info);

        void onItem(T info);
    }
}
