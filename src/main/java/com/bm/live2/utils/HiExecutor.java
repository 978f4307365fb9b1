/*
 * Runs background tasks on one shared pool whose workers block on the unpaused condition before
 * each task while the paused flag is set. pause and resume change the flag under the lock the
 * workers wait on, and resume wakes all of them. Tasks already running are not stopped.
 */
package com.bm.live2.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The app's background thread pool that can be paused: while paused (a screen that feeds it went
 * to the background) queued tasks wait before they start, and resume() lets them run again.
 * Reached as HiExecutor.INSTANCE.
 */
public final class HiExecutor {

    public static final HiExecutor INSTANCE = new HiExecutor();

    private final ReentrantLock lock = new ReentrantLock();
    private final Condition unpaused = lock.newCondition();
    private volatile boolean paused;
    private final ThreadPoolExecutor executor;

    private HiExecutor() {
        // At least two threads: one processor gives 2. With an unbounded queue, the pool does not
        // grow past this core count.
        int cores = Math.max(2, Runtime.getRuntime().availableProcessors());
        executor = new ThreadPoolExecutor(cores, cores * 2, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
                runnable -> {
                    Thread thread = new Thread(runnable, "hi-executor");
                    thread.setDaemon(true);
                    return thread;
                }) {
            @Override
            protected void beforeExecute(Thread t, Runnable r) {
                lock.lock();
                try {
                    // Looping rechecks the flag after a spurious wakeup or a pause that follows a
                    // resume.
                    while (paused) {
                        unpaused.await();
                    }
                } catch (InterruptedException e) {
                    // Keeps the interrupt status and stops waiting, so the task runs even while
                    // the pool is paused.
                    t.interrupt();
                } finally {
                    lock.unlock();
                }
            }
        };
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public void pause() {
        lock.lock();
        try {
            paused = true;
        } finally {
            lock.unlock();
        }
    }

    public void resume() {
        lock.lock();
        try {
            paused = false;
            unpaused.signalAll();
        } finally {
            lock.unlock();
        }
    }

    public boolean isPaused() {
        return paused;
    }
}
