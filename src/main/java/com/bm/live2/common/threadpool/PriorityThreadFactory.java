/*
 * Creates threads whose task is wrapped so that each thread first sets its Android thread priority
 * and then runs the work. Any exception from either step is caught and printed, so it never
 * reaches the thread's uncaught-exception handler.
 */
package com.bm.live2.common.threadpool;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {
    private final int priority;

    /**
     * Package-private. The value goes to Process.setThreadPriority, where lower numbers are more
     * favoured and 10 is the background level.
     */
    PriorityThreadFactory(int threadPriority) {
        this.priority = threadPriority;
    }

    private void runWithPriority(Runnable runnable) {
        try {
            android.os.Process.setThreadPriority(priority);
            runnable.run();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public Thread newThread(@NonNull Runnable runnable) {
        Runnable wrapperRunnable = () -> runWithPriority(runnable);
        return new Thread(wrapperRunnable);
    }
}
