/*
 * Holds one process-wide pair of thread pools, created on the first getInstance call. The primary
 * pool runs three threads for execute, and the secondary pool runs two for executeSecondary. Both
 * use unbounded queues, so tasks beyond the thread count wait instead of being rejected. Their
 * threads run at priority 10, the Java maximum. getQueueSize reports the backlog of the primary
 * pool only.
 */
package com.bm.live1.threadtask;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池工具类
 * 提供统一的线程池管理功能，支持多种类型的线程池创建和任务执行
 * 采用单例模式确保全局唯一的线程池实例
 * 支持缓存线程池、定长线程池和单线程池三种类型
 */
public class ThreadPoolWrapper {
    // 线程池实例，用于执行具体的任务
    private ThreadPoolExecutor executor;
    /**
     * The secondary pool is kept separate, so tasks sent through executeSecondary never wait
     * behind the primary pool's queue.
     */
    private ThreadPoolExecutor executor1;
    // 单例模式实例
    private static volatile ThreadPoolWrapper instance;

    /**
     * 构造函数
     * 创建两个FixedThread线程池
     */
    private ThreadPoolWrapper() {
        // 默认3线程
        if (executor==null){
          // Type 1 builds a fixed pool with core and max both 3; core threads do not time out by
          // default, so once started they stay alive.
          this.executor= createExecutor(1,3,10);
        }

        if (executor1==null){
            this.executor1= createExecutor(1,2,10);
        }
    }

    /**
     * 根据类型创建线程池
     * @param type 线程池类型：0-缓存线程池，1-定长线程池，其他-单线程池
     * @param poolSize 线程池大小（仅对定长线程池有效）
     * @param priority 线程优先级
     * @return 创建的线程池实例
     */
    private static ThreadPoolExecutor createExecutor(int type, int poolSize, int priority) {
        switch (type) {
            // 缓存线程池：适用于执行大量短期异步任务
            case 0:
                // Core 0 with an unbounded max and a SynchronousQueue hands each task to an idle
                // thread or to a new one, and threads idle for 60 seconds exit.
                return new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                        60L, TimeUnit.SECONDS,
                        new SynchronousQueue<Runnable>(),
                        new DefaultFactory(priority));
            // 定长线程池：控制最大并发线程数，超出的线程会在队列中等待
            case 1:
                // A LinkedBlockingQueue without a capacity never fills, so the pool never grows
                // past poolSize and extra tasks wait in FIFO order.
                return new ThreadPoolExecutor(poolSize, poolSize,
                        0L, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(),
                        new DefaultFactory(priority));
            // 单线程池：保证所有任务按顺序执行
            default:
                // One thread with a FIFO queue runs tasks one at a time in submission order.
                return new ThreadPoolExecutor(1, 1,
                        0L, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(),
                        new DefaultFactory(priority));
        }
    }

    /**
     * 获取线程池单例实例
     * 采用双重检查锁定模式确保线程安全
     * @return ThreadPoolWrapper实例
     */
    public static ThreadPoolWrapper getInstance() {
        // Because instance is volatile, a thread that sees a non-null reference also sees the
        // fully built pools; the inner check stops two racing callers from each building a
        // wrapper.
        if (instance == null) {
            synchronized (ThreadPoolWrapper.class) {
                if (instance == null) {
                    instance = new ThreadPoolWrapper();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }


    public int getQueueSize() {
        try {
            // A fully terminated pool reports 0 rather than its leftover queue, and any failure
            // while reading the queue also yields 0.
            if (executor != null && !executor.isTerminated()) {
                return executor.getQueue().size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /** 在第二个线程池中执行任务 */
    public void executeSecondary(Runnable runnable) {
        executor1.execute(runnable);
    }

    /**
     * 自定义线程工厂类
     * 为线程池中的线程设置优先级
     */
    private static class DefaultFactory implements ThreadFactory {
        private int priority;

        /**
         * 构造函数
         * @param preority 线程优先级
         */
        DefaultFactory(int preority) {
            this.priority = preority;
        }

        /**
         * 创建新线程
         * @param r 要执行的Runnable任务
         * @return 创建的Thread实例
         */
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            // Thread.setPriority throws for values outside 1 to 10 and is capped by the thread
            // group's maximum; the new thread inherits daemon status from the thread that creates
            // it.
            thread.setPriority(priority);
            return thread;
        }
    }

    /**
     * 线程池构建器类
     */
    public static class Builder {

    }
}
