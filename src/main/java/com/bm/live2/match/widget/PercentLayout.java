/*
 * Draws a horizontal two-sided comparison bar. It holds two equal-width PercentView halves with a
 * fixed-width spacer between them. The left half's block sits against its right edge and the right
 * half's block against its left edge, so both blocks grow outward from the spacer. Styles come
 * from XML attributes once, with a night-mode background override. setPercentages turns two raw
 * values into fractions that sum to 1; each fraction sets how much of its own half is filled.
 */
package com.bm.live2.match.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.match.R;
import com.bm.live2.skin.SkinUpdateManager;

/**
 * 背景是可斜线分割的占比布局
 * 背景色 (bgColor)
 * 左侧占比块渐变色 (leftStartColor, leftEndColor)
 * 右侧占比块渐变色 (rightStartColor, rightEndColor)
 * 斜切宽度 (offset)
 * 可设置左右分割线宽度 (separator)
 *
 */
public class PercentLayout extends LinearLayout {
    // 边缘斜切长度
    private int edgeOffset;
    // 分割线宽度，单位px
    private int separatorWidth;
    // 背景颜色
    private int bgColor;

    // 左右两侧渐变颜色
    private int leftStartColor;
    private int leftEndColor;
    private int rightStartColor;
    private int rightEndColor;
    // 左右两侧占比
    private float leftPercent;
    private float rightPercent;

    /**
     * Created in initLayout; the setters below check for null before using them.
     */
    PercentView leftView;
    PercentView rightView;

    public PercentLayout(Context context) {
        super(context);
        initLayout(context, null);
    }

    public PercentLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    public PercentLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context, attrs);
    }

    /**
     * When attrs is null, as with the one-argument constructor, nothing is read, so the offset and
     * separator stay 0 and every color stays 0, which is fully transparent.
     */
    private void initLayout(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PercentLayout);
            // The defaults 3 and 1 are already pixel values, not dp, because getDimensionPixelSize
            // returns its default unchanged.
            edgeOffset = typedArray.getDimensionPixelSize(R.styleable.PercentLayout_offset, 3);
            separatorWidth = typedArray.getDimensionPixelSize(R.styleable.PercentLayout_separator, 1);

            bgColor = typedArray.getColor(R.styleable.PercentLayout_bgColor, 0xffe7f0fc);// 默认背景色

            leftStartColor = typedArray.getColor(R.styleable.PercentLayout_leftStartColor, 0xff0000ff);// 默认左侧渐变的起始颜色 蓝色
            leftEndColor = typedArray.getColor(R.styleable.PercentLayout_leftEndColor, 0xff0000ff);// 默认左侧渐变的结束颜色 蓝色

            rightStartColor = typedArray.getColor(R.styleable.PercentLayout_rightStartColor, 0xffff0000);// 默认右侧渐变的起始颜色 红色
            rightEndColor = typedArray.getColor(R.styleable.PercentLayout_rightEndColor, 0xffff0000);// 默认右侧渐变的结束颜色 红色
            typedArray.recycle();
        }
        // Night mode replaces any XML background color with a fixed dark one; it is checked only
        // here, at construction.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            bgColor = 0xFF0D0E12;
        }
        // Clearing first makes the layout hold exactly the left view, the spacer and the right
        // view, in that order.
        this.removeAllViews();
        leftView = new PercentView(getContext());
        rightView = new PercentView(getContext());

        // A width of 0 with weight 1 on both halves splits whatever width the spacer leaves
        // equally between them.
        LayoutParams layoutParams1 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams1.weight = 1f;
        layoutParams1.width = 0;

        LayoutParams layoutParams2 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams2.weight = 1f;
        layoutParams2.width = 0;

        // The spacer has no background of its own, so it shows the layout background set at the
        // end.
        View view = new View(getContext());
        LayoutParams layoutParams3 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams3.width = separatorWidth;

        addView(leftView, layoutParams1);
        addView(view, layoutParams3);
        addView(rightView, layoutParams2);

        leftView.updateStyle(PercentView.SIDE_LEFT, edgeOffset, bgColor, leftStartColor, leftEndColor);
        rightView.updateStyle(PercentView.SIDE_RIGHT, edgeOffset, bgColor, rightStartColor, rightEndColor);

        this.setBackgroundColor(bgColor);
    }

    /**
     * 设置左边视图-渐变色
     */
    public void setLeftColors(int startColor, int endColor) {
        // The fields are updated along with the view; the view is redrawn through updateStyle's
        // invalidate.
        this.leftStartColor = startColor;
        this.leftEndColor = endColor;
        if (leftView != null) {
            leftView.updateStyle(PercentView.SIDE_LEFT, edgeOffset, bgColor, startColor, endColor);
        }
    }
   
    /**
     * 设置右边视图-渐变色
     */
    public void setRightColors(int startColor, int endColor) {
        this.rightStartColor = startColor;
        this.rightEndColor = endColor;
        if (rightView != null) {
            rightView.updateStyle(PercentView.SIDE_RIGHT, edgeOffset, bgColor, startColor, endColor);
        }
    }
   
    /**
     * 按两项数值设置左右两侧占比
     */
    public void setPercentages(float percent1, float percent2) {
        // The raw values are scaled so the two fractions sum to 1; for example, 2 and 3 give 0.4
        // and 0.6. A total of 0 sets both to 0, which empties both blocks instead of dividing by
        // zero.
        float totalPercent = percent1 + percent2;

        if (totalPercent == 0) {// 避免除以零
            leftPercent = 0f;
            rightPercent = 0f;
        } else {
            leftPercent = percent1 / totalPercent;
            rightPercent = percent2 / totalPercent;
        }
        if (leftView != null) {
            leftView.setPercent(leftPercent);
        }
        if (rightView != null) {
            rightView.setPercent(rightPercent);
        }
    }
    /**
     * Parses both strings with StringParser.parseFloat and passes the results on unchanged.
     */
    public void setPercentStrings(String percent1, String percent2) {
        float leftPercentFloat = StringParser.parseFloat(percent1);
        float rightPercentFloat = StringParser.parseFloat(percent2);
        setPercentages(leftPercentFloat, rightPercentFloat);
    }
}
