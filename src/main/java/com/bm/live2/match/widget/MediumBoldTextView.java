/*
 * A text view that draws its text with the paint's fake-bold stroke instead of needing a bold
 * font, setting that flag on its own paint right before each draw.
 */
package com.bm.live2.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 基于 AppCompatTextView 的中粗体 TextView
 *
 */
public class MediumBoldTextView extends AppCompatTextView {

    public MediumBoldTextView(@NonNull Context context) {
        super(context);
    }

    public MediumBoldTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MediumBoldTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The flag is set on every draw, just before the text is drawn, so it applies whatever
     * typeface or style was set earlier.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        if (paint != null) {
            paint.setFakeBoldText(true);
        }
        super.onDraw(canvas);
    }
}
