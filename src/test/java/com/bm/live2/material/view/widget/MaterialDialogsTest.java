/*
 * Needs no server: each test builds a visible plain Activity, shows one dialog from the widget
 * package, idles the main looper so show's posted work runs, and then taps its controls. The pay
 * sheet's listener records each callback in a list, so both the calls and their order can be
 * asserted. The rule dialog is checked for its text and for closing on its icon.
 */
package com.bm.live2.material.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.bm.live.host.StandIn;
import com.bm.live2.information.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The plan pay sheet and the commission rule dialog: made for an activity, each shows and answers its buttons. */
@RunWith(RobolectricTestRunner.class)
public class MaterialDialogsTest {

    @Test
    public void paySheetShowsAndReportsPayThenCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        // Holds the callbacks in call order; the expected "[sure, cancel]" proves the 支付 text
        // called sure and iv_Cancel called cancel, one each.
        List<String> taps = new ArrayList<>();
        MaterialDetailPayDialog dialog = new MaterialDetailPayDialog(activity);
        dialog.setSureOrCancelListener(new MaterialDetailPayDialog.SureOrCancelListener() {
            @Override
            public void sure() {
                taps.add("sure");
            }

            @Override
            public void cancel() {
                taps.add("cancel");
            }
        });
        dialog.show();
        // Without idling, isShowing and the view lookups below could run before the dialog is laid
        // out.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        // The pay button is found by its visible text 支付, searched from the dialog's own decor
        // view.
        StandIn.tap(StandIn.shownText(dialog.getWindow().getDecorView(), "支付"));
        StandIn.tap(dialog.findViewById(R.id.iv_Cancel));
        assertEquals("[sure, cancel]", taps.toString());
    }

    @Test
    public void ruleDialogShowsTheRulesAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        MaterialSpecialRuleDialog dialog = new MaterialSpecialRuleDialog(activity);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        TextView rules = dialog.findViewById(R.id.tv_1);
        StandIn.assertShown(rules);
        // Only the start of the rule text is pinned, so later lines may change freely.
        assertTrue(rules.getText().toString().startsWith("·初级专家无法发布收费方案"));
        StandIn.tap(dialog.findViewById(R.id.ivClose));
        // Tapping ivClose must dismiss the dialog, not just hide the view.
        assertFalse(dialog.isShowing());
    }
}
