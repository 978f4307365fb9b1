/*
 * A Robolectric test that shows the news share sheet over a visible activity and taps its 复制链接
 * entry, expecting the toast 复制成功.
 */
package com.bm.live2.information.ui.home.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.bm.live.host.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The news share sheet: made for an activity, it shows its five share entries and answers a tap on one. */
@RunWith(RobolectricTestRunner.class)
public class InfoShareDialogTest {

    @Test
    public void showsItsEntriesAndATapOnCopyLinkSaysCopied() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        InfoShareDialog dialog = new InfoShareDialog(activity);
        dialog.show();
        // Lets the show finish on the main looper before the showing check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());

        // The entry is found by its shown text inside the dialog's own window, not in the
        // activity.
        StandIn.tap(StandIn.shownText(dialog.getWindow().getDecorView(), "复制链接"));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
