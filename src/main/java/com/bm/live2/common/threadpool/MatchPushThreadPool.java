/*
 * Wraps one lazily created process-wide executor that runs push tasks one at a time, in order, on
 * a single thread at priority 10. createExecutor must run before submit or execute, because until
 * then tasks are silently dropped. The queue holds 500 tasks, and once it is full the oldest
 * waiting task is discarded to make room. pendingTasks keeps the latest submission plus any
 * earlier ones that are still waiting in the queue.
 */
package com.bm.live2.common.threadpool;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MatchPushThreadPool {
    private static MatchPushThreadPool instance;
    /**
     * Stays null until createExecutor runs; submit checks it to decide whether to drop a task.
     */
    private ThreadPoolExecutor executor;

    private final int corePoolSize = 1; // 核心线程数
    private final int maxPoolSize = 1; // 最大线程数
    private final long keepAliveTime = 3; // 线程闲置时间
    private TimeUnit timeUnit = TimeUnit.MINUTES; // 线程闲置时间单位

    /**
     * Guarded by its own monitor and pruned on every submit, so it never holds tasks that have
     * already left the queue.
     */
    private List<Runnable> pendingTasks = new ArrayList<>();

    private MatchPushThreadPool(){}

    /**
     * The second null check inside the class lock stops two threads that both saw null from each
     * building an instance.
     */
    public static MatchPushThreadPool getInstance(){
        if (instance == null){
            synchronized (MatchPushThreadPool.class){
                if (instance == null){
                    instance = new MatchPushThreadPool();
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
        synchronized (pendingTasks) {
            // Drops entries that have started or been discarded. For example, pending [A,B] with
            // queue [B] becomes [B], and after adding C it is [B,C].
            pendingTasks.retainAll(executor.getQueue());
            pendingTasks.add(runnable);
        }
    }

    /**
     * Returns early once an executor exists, so repeated calls keep the first pool.
     */
    public void createExecutor(){
        if (executor != null){
            return;
        }

        PriorityThreadFactory priorityThreadFactory = new PriorityThreadFactory(10);
        // Core and max are both 1, so queued tasks run strictly in FIFO order. The deque caps the
        // backlog at 500 waiting tasks.
        executor = new ThreadPoolExecutor(corePoolSize,
                maxPoolSize,
                keepAliveTime,
                timeUnit,
                new LinkedBlockingDeque<>(500),
                priorityThreadFactory,
                new ThreadPoolExecutor.DiscardOldestPolicy(){
                    // Runs when the queue is full: the head, which is the oldest waiting task, is
                    // polled off and r is retried. After shutdown, r is dropped without an error.
                    // Any exception is printed rather than thrown to the submitter.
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
        // Keeps the single worker alive while idle, so the 3-minute keepAliveTime never ends it.
        executor.allowCoreThreadTimeOut(false);
    }

    /** The same as submit: runs the push task on the pool (dropped before createExecutor). */
    public void execute(Runnable runnable) {
        submit(runnable);
    }
}
