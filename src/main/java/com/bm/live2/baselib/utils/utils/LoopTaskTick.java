/*
 * Runs one step of a LoopTask. It calls onStart on every run, hands the head item to onItem, and
 * reposts the task's runnable after the delay until items is empty.
 */
package com.bm.live2.baselib.utils.utils;

class LoopTaskTick implements Runnable {
    LoopTask task;

    @Override
    public void run() {
        if (task.listener != null) {
            task.listener.onStart(null);
        }
        if (!task.items.isEmpty()) {
            if (task.listener != null) {
                task.listener.onTick(null);
                task.listener.onItem(task.items.remove(0));
            }
            task.handler.postDelayed(task.tickRunnable, task.delayMillis);
        }
    }
}
