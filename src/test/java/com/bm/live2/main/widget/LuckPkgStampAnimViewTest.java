package com.bm.live2.main.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The lucky package's stamp: it shows for its short scale-up, then leaves the window laid out without it. */
@RunWith(RobolectricTestRunner.class)
public class LuckPkgStampAnimViewTest {

    @Test
    public void aFinishedStampIsLaidOutAwayFromTheWindow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LuckPkgStampAnimView stamp = new LuckPkgStampAnimView(activity);
        activity.setContentView(stamp);
        shadowOf(Looper.getMainLooper()).idle();

        // the stamp's child count at each layout pass of the window
        List<Integer> laidOut = new ArrayList<>();
        stamp.getViewTreeObserver().addOnGlobalLayoutListener(() -> laidOut.add(stamp.getChildCount()));
        stamp.playStampAnimation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(0, stamp.getChildCount());
        assertEquals("[1, 0]", laidOut.toString());
    }
}
