/*
 * Provides one process-wide ThreadPollProxy that runs tasks at a fixed rate on a scheduled pool.
 * getPollProxy creates the proxy under a class lock. scheduleRepeating creates the scheduled pool
 * on first use or after it has been shut down, and shutdownAll stops it, waiting up to two seconds
 * before forcing. getInstance, schedule, start, shutdown and stop forward to these methods.
 */
package com.bm.live2.baselib.utils.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadManager {
    private static ThreadPollProxy pollProxy;
    public static ThreadPollProxy getPollProxy(){
        // Locking on the nested class makes concurrent first calls create a single proxy.
        synchronized (ThreadPollProxy.class){
            if (pollProxy == null){
                // Core size 3, max size 6 and keep-alive 1000. The scheduled pool is built with
                // the core size.
                pollProxy = new ThreadPollProxy(3,6, 1000);
            }
        }
        return pollProxy;
    }



    /** The shared pool; the same as getPollProxy. */
    public static ThreadPollProxy getInstance() {
        return getPollProxy();
    }

    public static class ThreadPollProxy{
        private ThreadPoolExecutor threadPool;
        private ScheduledExecutorService scheduledPool;

        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveTime;

        public ThreadPollProxy(int corePoolSize,int maxPoolSize,long keepAliveTime){
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;
        }


        /**
         * Each pool gets an orderly shutdown, then up to two seconds to finish before shutdownNow
         * interrupts it. Periodic tasks from scheduleAtFixedRate do not run again once shutdown
         * starts.
         */
        public void shutdownAll() {
            if (scheduledPool != null) {
                scheduledPool.shutdown();
                try {
                    if (!scheduledPool.awaitTermination(2, TimeUnit.SECONDS)) {
                        scheduledPool.shutdownNow();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupt during the wait forces shutdownNow at once.
                    scheduledPool.shutdownNow();
                }
            }
            if (threadPool != null) {
                threadPool.shutdown();
                try {
                    if(!threadPool.awaitTermination(2, TimeUnit.SECONDS)) {
                        threadPool.shutdownNow();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    threadPool.shutdownNow();
                }
            }
        }

        /** Runs runnable every interval seconds (first after one interval); the same as scheduleRepeating. */
        public void schedule(Runnable runnable, long interval) {
            scheduleRepeating(runnable, interval);
        }

        /** Stops both pools; the same as shutdownAll. */
        public void shutdown() {
            shutdownAll();
        }

        /** Runs runnable every interval seconds; the same as scheduleRepeating. */
        public void start(Runnable runnable, int interval) {
            scheduleRepeating(runnable, interval);
        }

        /** The same as shutdownAll. */
        public void stop() {
            shutdownAll();
        }

        public void scheduleRepeating(Runnable runnable, long interval) {
            // A shut-down pool is replaced by a fresh one, so scheduling works again after
            // shutdownAll, but tasks scheduled earlier are not carried over.
            if (scheduledPool == null || scheduledPool.isShutdown()) {
                scheduledPool = Executors.newScheduledThreadPool(corePoolSize);
            }
            // The first run comes after interval seconds, then one every interval seconds. An
            // interval of 0 or less throws IllegalArgumentException. An overrunning run delays the
            // next instead of overlapping it, and an exception thrown by the runnable stops its
            // later runs.
            scheduledPool.scheduleAtFixedRate(runnable, interval, interval, TimeUnit.SECONDS);
        }

    }
}
