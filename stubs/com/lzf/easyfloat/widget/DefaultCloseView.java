// Stand-in for EasyFloat (com.lzf.easyfloat): widget.DefaultCloseView, the drop-to-close zone: a
// translucent half disc at the bottom edge.
package com.lzf.easyfloat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DefaultCloseView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DefaultCloseView(Context context) {
        this(context, null);
    }

    public DefaultCloseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultCloseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0x99FF4343);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth() / 2f, getHeight(), Math.min(getWidth() / 2f, getHeight()), paint);
    }
}
