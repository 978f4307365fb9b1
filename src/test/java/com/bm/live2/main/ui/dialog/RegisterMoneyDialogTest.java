/*
 * Builds RegisterMoneyDialog on a set-up activity from a RegisterMoneyActivities read from JSON,
 * then checks its text and that its close icon dismisses it.
 */
package com.bm.live2.main.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.bm.live2.baselib.data.RegisterMoneyActivities;
import com.bm.live2.main.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The registration cash dialog: made for an activity, it shows the least amount in yuan and closes on its icon. */
@RunWith(RobolectricTestRunner.class)
public class RegisterMoneyDialogTest {

    @Test
    public void showsTheLeastAmountInYuanAndClosesOnItsIcon() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Gson fills leastMoney from JSON, so no setter is needed; "8800" is expected to show as
        // 88 yuan, that is 8800 divided by 100.
        RegisterMoneyActivities activities = new Gson().fromJson("{\"leastMoney\":\"8800\"}", RegisterMoneyActivities.class);
        RegisterMoneyDialog dialog = new RegisterMoneyDialog(activity, activities);
        dialog.show();
        // The main looper is idled after show() and again after the click, so the dialog's state
        // is read only once the posted work has run.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        assertEquals("注册领取88元现金", ((TextView) dialog.findViewById(R.id.tv_register_desc)).getText().toString());

        dialog.findViewById(R.id.iv_register_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
