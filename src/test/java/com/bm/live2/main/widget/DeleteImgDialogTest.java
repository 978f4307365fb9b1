/*
 * Opens the delete confirm dialog on a Robolectric activity and records which listener callback a
 * tap fires. It then checks the dialog's title text, and that a tap on the sure button reports
 * "sure" and nothing else.
 */
package com.bm.live2.main.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.bm.live2.main.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The delete-picture confirm dialog: made for an activity, it shows its question and answers its buttons. */
@RunWith(RobolectricTestRunner.class)
public class DeleteImgDialogTest {

    @Test
    public void showsItsQuestionAndReportsSure() {
        // setup() takes the activity through create, start and resume, so the dialog has a live
        // window to attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each callback appends its own name, so the list's string form shows both which callbacks
        // ran and in what order.
        List<String> taps = new ArrayList<>();
        DeleteImgDialog dialog = new DeleteImgDialog(activity, "删除这张图片？");
        dialog.setListener(new DeleteImgDialog.SureOrCancelListener() {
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
        // Anything show() posts to the main looper runs here, before the view lookups below read
        // the dialog.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        assertEquals("删除这张图片？", ((TextView) dialog.findViewById(R.id.tv_title_publish_del)).getText().toString());
        dialog.findViewById(R.id.tv_title_publish_sure).performClick();
        // "[sure]" means exactly one sure and no cancel; a doubled or extra callback would change
        // the string.
        assertEquals("[sure]", taps.toString());
    }
}
