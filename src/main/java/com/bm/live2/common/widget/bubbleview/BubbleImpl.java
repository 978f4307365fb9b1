/*
 * Draws a view's background as a rounded box joined to a triangular arrow on one side, and makes
 * room for the arrow by adding its height to the view's padding on that side. The view hands
 * itself to init as both the View and its BubbleCallback. BubbleImpl keeps the caller's own
 * padding in its fields and writes that padding plus the arrow room back through setSuperPadding,
 * so changing the direction never adds the arrow room twice. Each setter rebuilds the background
 * at once if the view already has a width; otherwise the next updateDrawable call builds it, and
 * BubbleLinearLayout makes that call on every layout.
 */
package com.bm.live2.common.widget.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The bubble of a bubble view: draws the view's background as a rounded box with an arrow, and
 * keeps the view's content clear of the arrow by adding the arrow's height to the padding on
 * the arrow's side.
 */
public class BubbleImpl {

    private View view;
    private BubbleCallback callback;
    private BubbleStyle.ArrowDirection arrowDirection = BubbleStyle.ArrowDirection.Down;
    private BubbleStyle.ArrowPosPolicy arrowPosPolicy = BubbleStyle.ArrowPosPolicy.TargetCenter;
    /**
     * Read only by the TargetCenter policy; while it is null, TargetCenter places the arrow at the
     * side's centre.
     */
    private View arrowTo;
    /**
     * Pixels. TargetCenter and SelfCenter add it to the centre they compute, while SelfBegin and
     * SelfEnd use it as the distance from the side's start or end.
     */
    private float arrowPosDelta;
    private float arrowHeight;
    private float arrowWidth;
    private float cornerRadius;
    private float borderWidth;
    private int fillColor = 0xFFF2F2F2;
    private int borderColor = 0xFFFFFFFF;
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;

    /** Binds the bubble to its view (which must be a {@link BubbleCallback}). */
    public <T extends View & BubbleCallback> void init(T view, Context context, AttributeSet attrs) {
        this.view = view;
        this.callback = view;
        // The sizes scale with screen density; at density 2 the arrow is 12 px tall and 24 px
        // wide, and the corners have an 8 px radius.
        float density = context.getResources().getDisplayMetrics().density;
        arrowHeight = 6 * density;
        arrowWidth = 12 * density;
        cornerRadius = 4 * density;
        // These are read before applyPadding runs, so they hold the view's own padding (for
        // example from XML) with no arrow room yet.
        paddingLeft = view.getSuperPaddingLeft();
        paddingTop = view.getSuperPaddingTop();
        paddingRight = view.getSuperPaddingRight();
        paddingBottom = view.getSuperPaddingBottom();
        // The default direction is Down, so the bottom padding gains the arrow height here.
        applyPadding();
    }

    /**
     * The values are kept as content padding; the view's real padding is these values plus the
     * arrow room on the arrow's side.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        applyPadding();
    }

    private void applyPadding() {
        // The callback is null until init runs; the stored values are applied then.
        if (callback == null) {
            return;
        }
        // The cast truncates the height: at density 2.625 the arrow is 15.75 px, so the padding
        // grows by 15 px.
        int arrow = (int) arrowHeight;
        callback.setSuperPadding(paddingLeft + (arrowDirection.isLeft() ? arrow : 0),
                paddingTop + (arrowDirection.isUp() ? arrow : 0),
                paddingRight + (arrowDirection.isRight() ? arrow : 0),
                paddingBottom + (arrowDirection.isDown() ? arrow : 0));
    }

    public void setArrowDirection(BubbleStyle.ArrowDirection direction) {
        // Null is stored as None because a switch on a null enum, or a call to isUp and the like,
        // would throw NullPointerException.
        arrowDirection = direction == null ? BubbleStyle.ArrowDirection.None : direction;
        applyPadding();
        refresh();
    }

    public void setArrowPosPolicy(BubbleStyle.ArrowPosPolicy policy) {
        arrowPosPolicy = policy;
        refresh();
    }

    public void setArrowPosDelta(float delta) {
        arrowPosDelta = delta;
        refresh();
    }

    public void setArrowTo(View target) {
        arrowTo = target;
        refresh();
    }

    public void setFillColor(int color) {
        fillColor = color;
        refresh();
    }

    public void setBorder(int color, float width) {
        borderColor = color;
        borderWidth = width;
        refresh();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        refresh();
    }

    private void refresh() {
        // The width is 0 before the first layout; skipping here is harmless because onLayout
        // builds the background then.
        if (view != null && view.getWidth() > 0) {
            updateDrawable(view.getWidth(), view.getHeight(), true);
        }
    }

    /** Redraws the bubble for a view of that size. */
    public void updateDrawable(int width, int height, boolean drawImmediately) {
        if (view == null || width <= 0 || height <= 0) {
            return;
        }
        // A new drawable is made on every call. The arrow position is fixed at this point, so if
        // the arrowTo target moves, another update is needed to follow it.
        view.setBackground(new BubbleDrawable(width, height, arrowCenter(width, height)));
        if (drawImmediately) {
            view.invalidate();
        }
    }

    /** The arrow's centre along its side, in the view's coordinates. */
    private float arrowCenter(int width, int height) {
        // Up and Down arrows slide along the width and Left and Right arrows along the height.
        // None falls to the height, but then no arrow is drawn.
        boolean horizontalSide = arrowDirection.isUp() || arrowDirection.isDown();
        float length = horizontalSide ? width : height;
        float center;
        switch (arrowPosPolicy) {
            case SelfBegin:
                center = arrowPosDelta + arrowWidth / 2;
                break;
            case SelfEnd:
                center = length - arrowPosDelta - arrowWidth / 2;
                break;
            case TargetCenter:
                if (arrowTo != null) {
                    int[] self = new int[2];
                    int[] target = new int[2];
                    view.getLocationInWindow(self);
                    // Both positions are in window coordinates, so the difference is the target's
                    // centre measured from this view's edge. A target at x 300 that is 40 wide has
                    // its centre at 320; with this view at x 250, the centre is 70, plus the
                    // delta.
                    arrowTo.getLocationInWindow(target);
                    center = horizontalSide
                            ? target[0] + arrowTo.getWidth() / 2f - self[0]
                            : target[1] + arrowTo.getHeight() / 2f - self[1];
                    center += arrowPosDelta;
                    break;
                }
                center = length / 2 + arrowPosDelta;
                break;
            default:
                center = length / 2 + arrowPosDelta;
                break;
        }
        // Clamping keeps the arrow's base off the rounded corners. At density 2 on a 200 px side,
        // min is 8 + 12 = 20, so the centre stays in 20..180, and SelfBegin with delta 0 gives 12,
        // which becomes 20. On a side shorter than 2 × min, the result is always min.
        float min = cornerRadius + arrowWidth / 2;
        return Math.max(min, Math.min(length - min, center));
    }

    private class BubbleDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        BubbleDrawable(int width, int height, float arrowCenter) {
            RectF box = new RectF(0, 0, width, height);
            // A stroke is centred on its path, so insetting by half the border width keeps the
            // border inside the drawable's bounds.
            float inset = borderWidth / 2;
            box.inset(inset, inset);
            // The box shrinks by the arrow height on the arrow's side, and the triangle fills that
            // strip, with its tip at the inset edge.
            if (arrowDirection.isLeft()) box.left += arrowHeight;
            if (arrowDirection.isUp()) box.top += arrowHeight;
            if (arrowDirection.isRight()) box.right -= arrowHeight;
            if (arrowDirection.isDown()) box.bottom -= arrowHeight;
            path.addRoundRect(box, cornerRadius, cornerRadius, Path.Direction.CW);
            float half = arrowWidth / 2;
            Path arrow = new Path();
            // Each triangle has its base on the box edge, arrowWidth wide and centred on
            // arrowCenter, and its tip arrowHeight outward.
            switch (arrowDirection) {
                case Left:
                    arrow.moveTo(box.left, arrowCenter - half);
                    arrow.lineTo(box.left - arrowHeight, arrowCenter);
                    arrow.lineTo(box.left, arrowCenter + half);
                    break;
                case Right:
                    arrow.moveTo(box.right, arrowCenter - half);
                    arrow.lineTo(box.right + arrowHeight, arrowCenter);
                    arrow.lineTo(box.right, arrowCenter + half);
                    break;
                case Up:
                    arrow.moveTo(arrowCenter - half, box.top);
                    arrow.lineTo(arrowCenter, box.top - arrowHeight);
                    arrow.lineTo(arrowCenter + half, box.top);
                    break;
                case Down:
                    arrow.moveTo(arrowCenter - half, box.bottom);
                    arrow.lineTo(arrowCenter, box.bottom + arrowHeight);
                    arrow.lineTo(arrowCenter + half, box.bottom);
                    break;
                default:
                    break;
            }
            arrow.close();
            // The union turns box and triangle into a single outline, so the border runs around
            // the arrow with no line across its base.
            path.op(arrow, Path.Op.UNION);
        }

        @Override
        public void draw(Canvas canvas) {
            // One Paint serves both passes, so the style and colour are set again on every draw.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            canvas.drawPath(path, paint);
            if (borderWidth > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(borderWidth);
                paint.setColor(borderColor);
                canvas.drawPath(path, paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the area around the bubble and the arrow is left
            // unpainted.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
