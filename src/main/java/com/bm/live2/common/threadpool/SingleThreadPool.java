/*
 * Gives the process one lazily created executor that runs submitted tasks one at a time, in order,
 * on a priority-10 thread. createExecutor has to be called first, because submit silently ignores
 * tasks while no executor exists. Up to 500 tasks can wait, and beyond that the oldest waiting
 * task is dropped for the new one. pendingTasks tracks the newest submission and any older ones
 * still queued.
 */
package com.bm.live2.common.threadpool;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SingleThreadPool {
    private static SingleThreadPool instance;
    /**
     * Null until createExecutor, and submit returns without running anything while it is null.
     */
    private ThreadPoolExecutor executor;

    private final int corePoolSize = 1; // 核心线程数
    private final int maxPoolSize = 1; // 最大线程数
    private final long keepAliveTime = 3; // 线程闲置时间
    private TimeUnit timeUnit = TimeUnit.MINUTES; // 线程闲置时间单位

    /**
     * Synchronized on itself; each submit trims it to what is still waiting in the executor's
     * queue.
     */
    private List<Runnable> pendingTasks = new ArrayList<>();

    private SingleThreadPool(){

    }

    /**
     * Double-checked under the class lock, so only one instance is built even if the first calls
     * race.
     */
    public static SingleThreadPool getInstance(){
        if (instance == null){
            synchronized (SingleThreadPool.class){
                if (instance == null){
                    instance = new SingleThreadPool();
                }
            }
        }

        return instance;
    }

    public void submit(Runnable runnable){
        if (executor == null){
            return;
        }
        executor.execute(runnable);
        synchronized (pendingTasks){
            // Keeps only tasks still waiting. For example, [A,B] with queue [B] becomes [B], then
            // [B,C] after C is added.
            pendingTasks.retainAll(executor.getQueue());
            pendingTasks.add(runnable);
        }
    }

    /**
     * Idempotent: a second call leaves the existing pool in place.
     */
    public void createExecutor(){
        if (executor != null){
            return;
        }

        PriorityThreadFactory priorityThreadFactory = new PriorityThreadFactory(10);
        // A single core and max thread gives serial FIFO execution, and the bounded deque allows
        // 500 waiting tasks.
        executor = new ThreadPoolExecutor(corePoolSize,
                maxPoolSize,
                keepAliveTime,
                timeUnit,
                new LinkedBlockingDeque<>(500),
                priorityThreadFactory,
                new ThreadPoolExecutor.DiscardOldestPolicy(){
                    // On a full queue, the oldest waiting task is polled and discarded before r is
                    // retried. A shut-down pool drops r quietly, and errors are printed, not
                    // rethrown.
                    @Override
                    public void rejectedExecution(Runnable r,
                                                  ThreadPoolExecutor e) {
                        try {
                            if (!e.isShutdown()){
                                e.getQueue().poll();
                                e.execute(r);
                            }
                        } catch (Exception exception){
                            exception.printStackTrace();
                        }
                    }
                });
        // The lone worker never times out, so keepAliveTime does not apply to it.
        executor.allowCoreThreadTimeOut(false);
    }
}
