/*
 * Runs RadiusTransformation with radius 20 over a solid red 100×100 bitmap and samples its pixels.
 * Corners (0,0) and (99,99) must come out transparent, while the centre and the middle of the top
 * edge stay red.
 */
package com.bm.live2.common.glide.transformation;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RadiusTransformationTest {

    @Test
    public void aPictureGetsItsCornersRoundedByTheRadius() {
        Bitmap picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);

        // BitmapPoolAdapter keeps nothing for reuse, so the transformation works on freshly
        // created bitmaps.
        Bitmap rounded = new RadiusTransformation(20).transform(new BitmapPoolAdapter(), picture, 100, 100);

        assertEquals(Color.TRANSPARENT, rounded.getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, rounded.getPixel(99, 99));
        assertEquals(Color.RED, rounded.getPixel(50, 50));
        // (50,0) lies on the top edge but 50 px from either corner, well beyond the radius of 20,
        // so it stays red.
        assertEquals(Color.RED, rounded.getPixel(50, 0));
    }
}
