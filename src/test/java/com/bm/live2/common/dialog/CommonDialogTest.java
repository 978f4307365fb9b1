/*
 * Shows a CommonDialog made with a title, a message and a true flag inside a plain Activity. It
 * checks that the title and message appear in their views and that the cancel view is GONE. It
 * then taps sure and checks the listener. Each listener callback is appended to taps in order, so
 * "[sure]" means exactly one sure call and no cancel.
 */
package com.bm.live2.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bm.live2.baselib.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J79: the shared confirm dialog shows what it was given and answers its buttons. */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {

    @Test
    public void showsTitleAndMessageAndReportsSureWithoutCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> taps = new ArrayList<>();
        // With true as the fourth argument, the test expects the cancel view to be hidden.
        CommonDialog dialog = new CommonDialog(activity, "Unfollow", "Stop following this match?", true);
        dialog.setListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                taps.add("cancel");
            }

            @Override
            public void sure() {
                taps.add("sure");
            }
        });
        dialog.show();
        // Idling runs any work posted while showing, before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Unfollow", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Stop following this match?", ((TextView) dialog.findViewById(R.id.tvMsg)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.tvCancel).getVisibility());

        dialog.findViewById(R.id.tvSure).performClick();
        assertEquals("[sure]", taps.toString());
    }
}
