/*
 * Checks that MatchChatInputDialog, given a MatchChatNewLayout, shows that very layout inside its
 * layout_container and closes when the area above the bar, rl_outside_view, is tapped. The main
 * looper is idled after show and after the tap, so posted show and dismiss work is done before
 * each check.
 */
package com.bm.live2.baselib.widget.chat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bm.live.host.StandIn;
import com.bm.live2.baselib.R;
import com.bm.live2.user.ui.account.activity.AccountSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Match chat input dialog: made for an activity, it shows the given input bar and closes on a tap above it. */
@RunWith(RobolectricTestRunner.class)
public class MatchChatInputDialogTest {

    @Test
    public void showsTheInputBarAndClosesOnATapAbove() {
        Activity activity = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        MatchChatNewLayout chatLayout = new MatchChatNewLayout(activity);
        MatchChatInputDialog dialog = new MatchChatInputDialog(activity, chatLayout);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        // assertSame demands that the dialog re-parents this exact instance rather than a new
        // layout.
        assertSame(dialog.findViewById(R.id.layout_container), chatLayout.getParent());

        StandIn.tap(dialog.findViewById(R.id.rl_outside_view));
        shadowOf(Looper.getMainLooper()).idle();
        // After the tap and idle the dialog must no longer be showing.
        assertFalse(dialog.isShowing());
    }
}
