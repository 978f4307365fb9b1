/*
 * RecyclerView that scrolls itself. startPolling posts an AutoPollTask that, every 50 ms while
 * running is set, scrolls 2 px on both axes and posts itself again. stopPolling clears the flag
 * and removes any pending post. Touches are not consumed, so the list can't be dragged, and the
 * task holds the view only through a WeakReference.
 */
package com.bm.live2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * RecyclerView实现自动轮播
 */

public class AutoPollRecyclerView extends RecyclerView {

    AutoPollTask pollTask;
    private boolean started;
    private boolean running;

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        pollTask = new AutoPollTask(this);
    }

    /**
     * 开始滚动
     */
    public void startPolling() {
        // Removing the pending task first keeps a restart from running two chains at once, which
        // would double the speed.
        if(running){
            stopPolling();
        }

        started = true;
        running = true;


        this.postDelayed(pollTask, 50);
    }

    /**
     * 停止滚动
     */
    public void stopPolling() {
        running = false;
        this.removeCallbacks(pollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }

    static class AutoPollTask implements Runnable{


        private final WeakReference<AutoPollRecyclerView> viewRef;

        public AutoPollTask(AutoPollRecyclerView view){
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            AutoPollRecyclerView view = viewRef.get();
            // started is only ever set to true, so running is what ends the loop.
            if(view != null && view.running && view.started){
                // 如果滚到最后一项，重新从0开始
                LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
                // Jumps back only when the last visible position is Integer.MAX_VALUE - 1, which
                // needs an adapter reporting that many items. The cast requires a
                // LinearLayoutManager.
                if(layoutManager.findLastVisibleItemPosition() == Integer.MAX_VALUE-1){
                    view.scrollToPosition(0);
                }

                // 控制滚动速度
                view.scrollBy(2, 2);

                // 延迟投入执行队列
                view.postDelayed(view.pollTask, 50);
            }
        }
    }
}
