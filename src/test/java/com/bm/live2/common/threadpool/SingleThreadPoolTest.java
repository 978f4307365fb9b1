/*
 * Checks the SingleThreadPool singleton. Submitted tasks run one at a time, in submission order,
 * on a thread other than the main looper's. When the waiting queue is full, a new task pushes out
 * the oldest task still waiting.
 */
package com.bm.live2.common.threadpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** K90: the push-parsing pool BmApp creates at start (one worker, 500 waiting, the oldest waiting dropped for the newest). */
@RunWith(RobolectricTestRunner.class)
public class SingleThreadPoolTest {

    @Test
    public void pushWorkRunsInOrderOffTheMainThreadAndAFullQueueDropsTheOldestWaiting() throws Exception {
        SingleThreadPool pool = SingleThreadPool.getInstance();
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch started = new CountDownLatch(1);
        CountDownLatch done = new CountDownLatch(1);
        List<Integer> ran = new CopyOnWriteArrayList<>();
        List<Boolean> onMain = new CopyOnWriteArrayList<>();
        pool.submit(() -> {
            onMain.add(Looper.myLooper() == Looper.getMainLooper());
            started.countDown();
            try {
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        });
        // The first task holds the only worker on the release latch until the test opens it, so
        // every task submitted next has to wait in the queue instead of running.
        assertTrue(started.await(5, TimeUnit.SECONDS));
        // 501 numbered tasks plus the done task below make 502 submissions against 500 waiting
        // places, which is why exactly two are dropped.
        for (int i = 1; i <= 501; i++) {
            int n = i;
            pool.submit(() -> ran.add(n));
        }
        pool.submit(done::countDown);
        release.countDown();
        // The done task is submitted last, so once its latch opens every surviving numbered task
        // has already run, and ran can be read without further waiting.
        assertTrue(done.await(5, TimeUnit.SECONDS));

        assertEquals(List.of(false), onMain);
        // 500 wait at most: tasks 1 and 2 waited longest when task 501 and the last one came, so they were dropped.
        assertEquals(499, ran.size());
        assertEquals(3, (int) ran.get(0));
        assertEquals(501, (int) ran.get(498));

        assertFalse(onMain.contains(true));
    }
}
