/*
 * Builds a SkinCommonTitleBar inside AccountSettingActivity from an attribute set with two
 * colours. It checks that each colour lands on its own target: titleBarColor on the bar's
 * background, and statusBarColor on the status bar of the activity's window.
 */
package com.github.zalsabex.flycotablayout.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.bm.live2.baselib.R;
import com.bm.live2.user.ui.account.activity.AccountSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The skinned title bar's colour attributes. */
@RunWith(RobolectricTestRunner.class)
public class SkinCommonTitleBarTest {

    @Test
    public void titleBarAndStatusBarColorsEachColorTheirOwnBar() {
        Activity activity = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        // buildAttributeSet carries the @color references as a layout's attributes would, and the
        // constructor reads them.
        SkinCommonTitleBar bar = new SkinCommonTitleBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.titleBarColor, "@color/white")
                .addAttribute(R.attr.statusBarColor, "@color/color_181920")
                .build());

        assertEquals(Color.WHITE, ((ColorDrawable) bar.getBackground()).getColor());
        // The status bar colour is read from the window of the activity passed to the constructor,
        // so building the bar alone sets it there.
        assertEquals(Color.parseColor("#181920"), activity.getWindow().getStatusBarColor());
    }
}
