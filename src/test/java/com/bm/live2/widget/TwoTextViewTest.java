/*
 * Paints a TwoTextView after a skin switch and records the colour of every drawText call. The skin
 * is set through SkinCompatResources with a loader that answers every colour lookup with red, and
 * applySkin is called. The skin is reset before drawing, so the red seen in the draw is the colour
 * the view took in during applySkin.
 */
package com.bm.live2.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.bm.live2.baselib.R;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.support.load.SkinBuildInLoader;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** TwoTextView (the bet page's odds cells): a skin switch repaints the text in the new skin's colors. */
@RunWith(RobolectricTestRunner.class)
public class TwoTextViewTest {

    @Test
    public void skinSwitchDrawsTheTextInTheNewSkinsColor() {
        Context context = ApplicationProvider.getApplicationContext();
        TwoTextView view = new TwoTextView(context, null);
        view.setText1("+0.5/1");
        view.setTextColor1(R.color.skin_74829B_99ffffff);
        SkinCompatResources.isDefault(context);
        // The loader ignores the skin name and resource id, so any colour the view asks for comes
        // back red.
        SkinCompatResources.getInstance().setupSkin(context.getResources(), context.getPackageName(), "red", new SkinBuildInLoader() {
            @Override
            public ColorStateList getColorStateList(Context c, String skinName, int resId) {
                return ColorStateList.valueOf(Color.RED);
            }
        });
        try {
            view.applySkin();
        } finally {
            // reset in finally restores the shared instance even if applySkin throws, so later
            // code uses the default resources again.
            SkinCompatResources.getInstance().reset();
        }
        // An exact 200 by 60 measure and layout give the view a size, so draw reaches its text.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 60);
        List<Integer> colors = new ArrayList<>();
        // The Canvas subclass overrides only the String overload of drawText, adding each call's
        // paint colour and drawing nothing.
        view.draw(new Canvas(Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                colors.add(paint.getColor());
            }
        });

        // Exactly one drawText call, in red: the text was drawn once, and in the new skin's
        // colour.
        assertEquals(List.of(Color.RED), colors);
    }
}
