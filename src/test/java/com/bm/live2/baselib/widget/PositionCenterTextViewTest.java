/*
 * Checks that drawing PositionCenterTextView moves the whole view so its centre sits on the given
 * position while its size stays. With a 40×20 layout and both positions at 100, the expected left
 * is 100 - 40/2 = 80 and the expected bottom is 100 + 20/2 = 110.
 */
package com.bm.live2.baselib.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A text view centred on a given position. */
@RunWith(RobolectricTestRunner.class)
public class PositionCenterTextViewTest {

    @Test
    public void drawingMovesTheWholeViewOntoThePositionAndKeepsItsSize() {
        PositionCenterTextView view = new PositionCenterTextView(ApplicationProvider.getApplicationContext());
        view.setHorizontalGravity(1);
        view.setHorizontalPosition(100);
        view.setVerticalGravity(4);
        view.setVerticalPosition(100);
        view.layout(0, 0, 40, 20);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));

        // Drawing a second time must leave the view where it is, so the move goes to the target
        // and is not added again on each draw.
        view.draw(canvas);
        view.draw(canvas);
        assertEquals(80, view.getLeft());
        assertEquals(40, view.getWidth());
        assertEquals(110, view.getBottom());
        assertEquals(20, view.getHeight());
    }
}
