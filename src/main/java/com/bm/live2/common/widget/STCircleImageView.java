/*
 * Draws the image clipped to a circle, or to a rounded rectangle once a corner radius of zero or
 * more is set. When the border width and colour are both non-zero, it also strokes that outline as
 * a border. onDraw rebuilds the outline from the current view size on every pass.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

/**
 * 圆形头像（设置了圆角时为圆角矩形），可带描边。
 */
public class STCircleImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderWidth;
    /**
     * -1 means a full circle; 0 gives square corners, because onDraw tests for zero or more.
     */
    private int cornerRadius = -1;

    public STCircleImageView(Context context) {
        this(context, null);
    }

    public STCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0);
    }

    /**
     * 描边颜色。Callers pass either a colour resource id or an already resolved colour; a value in
     * the resource id range (package byte 0x7f or 0x01) is resolved, anything else is a colour.
     */
    public void setBorderColorRes(int colorOrRes) {
        // Example: a resource id such as 0x7f06001a gives 0x7f here and is looked up, while an
        // opaque colour gives 0xff and is used as is. If the lookup throws, the value is kept as a
        // colour.
        int pkg = colorOrRes >>> 24;
        int color = colorOrRes;
        if (pkg == 0x7f || pkg == 0x01) {
            try {
                color = ContextCompat.getColor(getContext(), colorOrRes);
            } catch (RuntimeException ignored) {
                // not a resource: use as a colour
            }
        }
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    // 圆角半径（px）；未设置时为正圆
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = borderWidth / 2f;
        // The outline is inset by half the border so the stroke, which is centred on the path,
        // stays inside the view. With a 4 px border on a 100 px square, the circle gets radius 48
        // and the stroke reaches out to 50.
        rect.set(half, half, getWidth() - half, getHeight() - half);
        clipPath.reset();
        if (cornerRadius >= 0) {
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        } else {
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(rect.width(), rect.height()) / 2f, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // The clip is restored before stroking, so the outer half of the border is not cut away.
        canvas.restoreToCount(save);
        if (borderWidth > 0 && borderPaint.getColor() != 0) {
            canvas.drawPath(clipPath, borderPaint);
        }
    }
}
