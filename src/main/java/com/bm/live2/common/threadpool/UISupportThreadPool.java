/*
 * Runs UI support tasks serially on one lazily created priority-10 thread. createExecutor must
 * precede submit, which silently drops tasks until then. The queue is unbounded, and the worker
 * exits after 3 idle minutes; the pool starts a new one on the next task.
 */
package com.bm.live2.common.threadpool;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class UISupportThreadPool {
    private static UISupportThreadPool instance;
    private ThreadPoolExecutor executor;

    private final int corePoolSize = 1; // 核心线程数
    private int maxPoolSize = 1; // 最大线程数
    private long keepAliveTime = 3; // 线程闲置时间
    private TimeUnit timeUnit = TimeUnit.MINUTES; // 线程闲置时间单位

    private UISupportThreadPool(){

    }

    public static UISupportThreadPool getInstance(){
        if (instance == null){
            synchronized (UISupportThreadPool.class){
                if (instance == null){
                    instance = new UISupportThreadPool();
                }
            }
        }

        return instance;
    }

    public void submit(Runnable runnable){
        // No executor yet means the task is discarded without notice.
        if (executor == null){
            return;
        }
        executor.execute(runnable);
    }

    public void createExecutor(){
        if (executor != null){
            return;
        }

        PriorityThreadFactory priorityThreadFactory = new PriorityThreadFactory(10);
        // The LinkedBlockingDeque has no capacity limit, so AbortPolicy only fires after shutdown.
        // It then throws RejectedExecutionException back to the submit caller.
        executor = new ThreadPoolExecutor(corePoolSize,
                maxPoolSize,
                keepAliveTime,
                timeUnit,
                new LinkedBlockingDeque<>(),
                priorityThreadFactory,
                new ThreadPoolExecutor.AbortPolicy());
        // Lets the only core thread end after 3 idle minutes instead of staying alive forever.
        executor.allowCoreThreadTimeOut(true);
    }
}
