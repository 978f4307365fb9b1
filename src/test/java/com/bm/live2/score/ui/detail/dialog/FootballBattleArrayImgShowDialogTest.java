/*
 * Shows FootballBattleArrayImgShowDialog on a fresh activity with a 40 by 60 bitmap, and checks
 * that the image view holds that same bitmap object. It then clicks the parent of root_view and
 * expects the dialog to have closed.
 */
package com.bm.live2.score.ui.detail.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bm.live2.score.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The lineup share picture dialog: made for an activity, it shows the picture and closes on a tap around it. */
@RunWith(RobolectricTestRunner.class)
public class FootballBattleArrayImgShowDialogTest {

    @Test
    public void showsThePictureAndClosesOnATapAroundIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The size is arbitrary. assertSame checks identity, so the ImageView must show this exact
        // Bitmap, not a copy or a scaled one.
        Bitmap picture = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        FootballBattleArrayImgShowDialog dialog = new FootballBattleArrayImgShowDialog(activity, picture);
        dialog.show();
        // Idling lets the show and any layout posted to the main looper finish before the state is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        ImageView image = dialog.findViewById(R.id.iv_share_img);
        assertSame(picture, ((BitmapDrawable) image.getDrawable()).getBitmap());

        ((View) dialog.findViewById(R.id.root_view).getParent()).performClick();
        // Idling again lets the dismissal complete before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
