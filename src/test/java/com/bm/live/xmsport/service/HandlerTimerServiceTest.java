/*
 * Tests the 10-second ticker: refresh events go out on a tick only while the app is in front.
 * runTicks registers an observer on the refresh key and starts the ticker. It then advances the
 * main looper 100 ms per pass until an event arrives or the given seconds of looper time pass,
 * then idles 20 more times for events posted from other threads. @After stops the shared ticker
 * instance.
 */
package com.bm.live.xmsport.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.bm.live2.common.baseapp.AppContext;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 10-second ticker: refresh events go out on each tick only while the app is in front. */
@RunWith(RobolectricTestRunner.class)
public class HandlerTimerServiceTest {

    private final List<Object> seen = new ArrayList<>();

    @After
    public void tearDown() {
        HandlerTimerService.getInstance(ApplicationProvider.getApplicationContext()).stop();
    }

    /**
     * For example, runTicks(11) allows up to 110 passes, 11 s of looper time, more than one 10-s
     * tick.
     */
    private void runTicks(int seconds) throws InterruptedException {
        LiveEventBus.get("KEY_REFRESH_RATE_5S", Object.class).observeForever(seen::add);
        HandlerTimerService.getInstance(ApplicationProvider.getApplicationContext()).start();
        for (int i = 0; i < seconds * 10 && seen.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aTickInFrontPostsTheRefreshEvents() throws Exception {
        AppContext.setFront(true);
        Thread.sleep(5100);
        runTicks(25);
        assertTrue(!seen.isEmpty());
    }

    @Test
    public void inTheBackgroundATickPostsNothing() throws Exception {
        AppContext.setFront(false);
        runTicks(11);
        // No event within 11 s of looper time shows a background tick posts nothing.
        assertEquals(0, seen.size());
    }
}
