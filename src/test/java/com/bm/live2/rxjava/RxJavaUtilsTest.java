/*
 * Checks RxJavaUtils with RxAsyncTask subclasses: the input given to the constructor reaches
 * doInThread off the main thread, and its return value reaches doInUIThread on the main looper's
 * thread. A second test makes doInThread throw and checks that the error goes to the consumer
 * given to executeAsyncOnError and that the UI step never runs. waitFor is what lets the
 * main-thread step run at all.
 */
package com.bm.live2.rxjava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bm.live2.rxjava.task.RxAsyncTask;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** K90: a task's work runs off the main thread and its result (or its error) comes back on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class RxJavaUtilsTest {

    /**
     * Up to 100 passes of 50 ms, about 5 seconds, ending early once ref is set. Each pass idles
     * Robolectric's main looper, which runs only when told to, so a result posted to the main
     * thread is delivered here. On timeout it returns quietly and the assertions fail.
     */
    private static void waitFor(AtomicReference<?> ref) throws InterruptedException {
        for (int i = 0; i < 100 && ref.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void resultOfBackgroundWorkIsDeliveredOnTheMainThread() throws Exception {
        AtomicReference<Thread> worker = new AtomicReference<>();
        AtomicReference<Thread> ui = new AtomicReference<>();
        AtomicReference<String> result = new AtomicReference<>();
        // "abc" is the task's input, so doInThread receives it and returns "ABC".
        RxJavaUtils.executeAsync(new RxAsyncTask<String, String>("abc") {
            @Override
            public String doInThread(String in) {
                worker.set(Thread.currentThread());
                return in.toUpperCase();
            }

            @Override
            public void doInUIThread(String out) {
                ui.set(Thread.currentThread());
                result.set(out);
            }
        });
        waitFor(result);
        assertEquals("ABC", result.get());
        // Same thread object as the main looper's, so the UI step ran on the main thread.
        assertSame(Looper.getMainLooper().getThread(), ui.get());
        // The work ran on some other thread.
        assertNotSame(Looper.getMainLooper().getThread(), worker.get());
    }

    @Test
    public void failingWorkSkipsTheUiStepAndReachesTheErrorConsumer() throws Exception {
        AtomicReference<Throwable> error = new AtomicReference<>();
        AtomicReference<String> uiCalled = new AtomicReference<>();
        RxJavaUtils.executeAsyncOnError(new RxAsyncTask<String, String>("x") {
            @Override
            public String doInThread(String in) {
                // Throwing here takes the error path; the message is matched below.
                throw new IllegalStateException("disk full");
            }

            @Override
            public void doInUIThread(String out) {
                uiCalled.set("called");
            }
        }, error::set);
        waitFor(error);
        assertEquals("disk full", error.get().getMessage());
        // Still null, so doInUIThread was skipped after the failure.
        assertNull(uiCalled.get());
    }
}
