package com.bm.live2.common.utils;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A shared pool for short background jobs that a caller starts in a batch and then waits for
 * (FollowedVM looks up the followed state of a page of matches at once).
 */
public final class ThreadPoolUtils {

    private static volatile ThreadPoolUtils instance;
    private final ExecutorService executor;

    private ThreadPoolUtils() {
        int threads = Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors()));
        ThreadPoolExecutor pool = new ThreadPoolExecutor(threads, threads, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }

    public static ThreadPoolUtils getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolUtils.class) {
                if (instance == null) {
                    instance = new ThreadPoolUtils();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        if (runnable != null) {
            executor.execute(runnable);
        }
    }

    /** Starts every job of the list; it does not wait for them. */
    public void executeAll(List<Runnable> runnables) {
        if (runnables == null) {
            return;
        }
        for (Runnable runnable : runnables) {
            execute(runnable);
        }
    }
}
