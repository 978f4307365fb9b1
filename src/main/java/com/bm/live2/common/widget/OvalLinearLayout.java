/*
 * Clips a LinearLayout's drawing to a circle or a rounded rectangle. The radius and shape come
 * from XML attributes at construction, onMeasure rebuilds the clip path to the measured size, and
 * onDraw applies the clip before the normal drawing.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bm.live2.baselib.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 设置圆角度的父容器布局
 */
public class OvalLinearLayout extends LinearLayout {
    private float borderRadius; //圆角角度
    /**
     * Any value other than 1 falls to the circle branch in onMeasure.
     */
    private int type = 0;//形状 0圆形 1圆角矩形
    private Path clipPath;
    private RectF clipRect;

    public OvalLinearLayout(Context context) {
        this(context, null);
    }

    public OvalLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OvalLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
        clipPath = new Path();
        clipRect = new RectF();
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        try {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OvalLinearLayout, defStyleAttr, 0);
            // The default corner radius is 4 dp; if obtaining the attributes throws, the radius
            // stays 0 and the shape stays a circle.
            borderRadius = typedArray.getDimensionPixelSize(R.styleable.OvalLinearLayout_ollBorderRadius, DensityUtil.dp2px(4));
            type = typedArray.getInteger(R.styleable.OvalLinearLayout_ollType, type);

            typedArray.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        //先裁剪再onDraw，这样在内容就会被切除
        try {
            canvas.clipPath(clipPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Resetting first keeps earlier sizes from piling up in the path, since measure can run
        // many times.
        clipPath.reset();
        if (type == 1) {
            clipRect.set(0, 0, width, height);
            clipPath.addRoundRect(clipRect, borderRadius, borderRadius, Path.Direction.CCW);//逆时针
        } else {
            // The circle is centred and fits the shorter side: a 100 by 60 view gives centre (50,
            // 30) and radius 30.
            clipPath.addCircle(1.0f * width / 2, 1.0f * height / 2, Math.min(width, height) * 1.0f / 2, Path.Direction.CCW);//逆时针
        }
    }

}
