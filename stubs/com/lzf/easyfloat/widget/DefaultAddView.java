// Stand-in for EasyFloat (com.lzf.easyfloat): widget.DefaultAddView, the drop-to-add zone: a
// translucent half disc at the bottom right corner.
package com.lzf.easyfloat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DefaultAddView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DefaultAddView(Context context) {
        this(context, null);
    }

    public DefaultAddView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0x994A90E2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth(), getHeight(), Math.min(getWidth(), getHeight()), paint);
    }
}
