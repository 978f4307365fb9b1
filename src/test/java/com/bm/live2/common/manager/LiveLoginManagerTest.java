/*
 * Starts LiveLoginManager's login countdown for a guest with one second left, saved under
 * last_time1. It then waits up to 5 s, pumping the main looper every 50 ms, until isFirstTime
 * turns false. That marks the end of the first stage even though no dialog was set. setUp resets
 * is_complete and isFirstTime so stored flags don't skip the stage, and tearDown calls
 * disposeAndSave on any manager the test made.
 */
package com.bm.live2.common.manager;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bm.live2.common.utils.AndroidSpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The staged login countdown of a live stream for a guest. */
@RunWith(RobolectricTestRunner.class)
public class LiveLoginManagerTest {

    private LiveLoginManager manager;

    @Before
    public void setUp() {
        LoginManager.logout(); // a guest, whatever an earlier test left
        AndroidSpUtils.put("is_complete", false);
        AndroidSpUtils.put("isFirstTime", true);
    }

    @After
    public void tearDown() {
        if (manager != null) {
            manager.disposeAndSave();
        }
    }

    @Test
    public void guestsFirstCountdownRunsToItsEndWithNoDialogSet() throws Exception {
        AndroidSpUtils.put("last_time1", 1L); // one second left from an earlier visit
        manager = new LiveLoginManager();

        manager.scheduleLoginCheck();

        long end = System.currentTimeMillis() + 5000;
        // The loop stops as soon as the flag flips or the 5 s deadline passes, and the assertion
        // below tells the two apart.
        while (AndroidSpUtils.getBoolean("isFirstTime", true) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(AndroidSpUtils.getBoolean("isFirstTime", true));
    }
}
