/*
 * A Robolectric test that shows the bottom sheet over a visible activity and taps its 举报 row. The
 * listener stores each picked row as its index and title, which shows that the tap reached it, and
 * the dialog must then be closed.
 */
package com.bm.live2.information.ui.home.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.bm.live.host.StandIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bottom sheet: made for an activity, it shows its 举报 row, hands a tapped row to its listener and closes. */
@RunWith(RobolectricTestRunner.class)
public class BottomSheetDialogTest {

    @Test
    public void showsItsRowAndATapReachesTheListenerAndCloses() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        List<String> picked = new ArrayList<>();
        // The listener records "index title" for each picked row, so the list shows both which row
        // was tapped and how many times.
        BottomSheetDialog dialog = new BottomSheetDialog(activity, item -> picked.add(item.index + " " + item.title));
        dialog.show();
        // Lets the show finish on the main looper before the showing check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());

        StandIn.tap(StandIn.shownText(dialog.getWindow().getDecorView(), "举报"));
        // List.toString of one entry: "[0 举报]" means one tap on the row with index 0 and title 举报.
        assertEquals("[0 举报]", picked.toString());
        assertFalse(dialog.isShowing());
    }
}
