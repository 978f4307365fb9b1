/*
 * Draws a bubble outline with a curved arrow tail behind its children, and flips itself so the
 * tail points the way the popup needs. setArrow stores the direction codes and offset, then
 * requests a redraw. onDraw builds the rounded body and tail paths and draws them. It then sets
 * the layout's own scale to ±1 per axis and gives the children the same flip, so they read the
 * right way round.
 */
package com.bm.live2.baselib.widget.bfpop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BFPopupWindowLayout extends RelativeLayout {

    private Paint paint;
    private int arrowHorizontal = 3; // 箭头水平方向
    private int arrowVertical = 4; // 箭头垂直方向
    private int arrowOffset = 20; // 箭头偏移
    private Path bubblePath = new Path(); // 气泡 Path
    private Path arrowPath = new Path(); // 小箭头 Path

    public BFPopupWindowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BFPopupWindowLayout(Context context) {
        this(context, null);
    }

    public BFPopupWindowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs , defStyle);
        setBackgroundColor(Color.TRANSPARENT);
        paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    /**
     * 绘制小箭头Path
     */
    private Path buildArrowPath() {
        // The tail sits in the bottom 50 px below the body. For example, height 200 and offset 20
        // curve from (20,150) toward the bottom edge and end at (70,150).
        arrowPath.moveTo(arrowOffset, getMeasuredHeight() - 50);
        arrowPath.cubicTo(arrowOffset, getMeasuredHeight(), arrowOffset, getMeasuredHeight() - 50, arrowOffset + 50, getMeasuredHeight() - 50);
        return arrowPath;
    }

    /**
     * @param scaleX 同RelativeLayout的ScaleX
     * @param scaleY 同RelativeLayout的ScaleY
     */
    private void scaleChildren(float scaleX, float scaleY) {
        // Each child gets the same flip as the layout, so the two −1 scales cancel and the child's
        // content is not mirrored.
        for (int i = 0; i < this.getChildCount(); i++) {
            this.getChildAt(i).setScaleX(scaleX);
            this.getChildAt(i).setScaleY(scaleY);
        }
    }

    public void setArrow(int h, int v, int offset) {
        arrowHorizontal = h;
        arrowVertical = v;
        arrowOffset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int radius = 10;
        // The body leaves the bottom 50 px free for the tail.
        bubblePath.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight() - 50), radius, radius, Path.Direction.CW);
        bubblePath.addPath(buildArrowPath());
        canvas.drawPath(bubblePath, paint);
        // Codes 3/1 keep the drawing as it is, 3/4 flip it vertically, 2/1 flip it horizontally
        // and 2/4 flip both; any other pair leaves the scale untouched.
        if (arrowHorizontal == 3 && arrowVertical == 1) {
            setScaleX(1);
            setScaleY(1);
        } else if (arrowHorizontal == 3 && arrowVertical == 4) {
            setScaleX(1);
            setScaleY(-1);
            scaleChildren(1, -1);
        } else if (arrowHorizontal == 2 && arrowVertical == 1) {
            setScaleX(-1);
            setScaleY(1);
            scaleChildren(-1, 1);
        } else if (arrowHorizontal == 2 && arrowVertical == 4) {
            setScaleX(-1);
            setScaleY(-1);
            scaleChildren(-1, -1);
        }
    }
}
