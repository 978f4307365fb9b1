/*
 * Builds a row of two PercentView children that split the width equally and fill the height; each
 * constructor performs the same setup.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 显示图片的百分比
 */
public class PercentLayout extends LinearLayout {
    PercentView leftView;
    PercentView rightView;
    private static int grayColor = Color.parseColor("#e0e0e0");//灰色
    private static int blueColor = Color.parseColor("#2684e5");//蓝色
    private static int lightGrayColor = Color.parseColor("#f3f3f3");//浅灰色

    public PercentLayout(Context context) {
        super(context);
        initViews();


    }

    private void initViews() {
        leftView = new PercentView(getContext());
        rightView = new PercentView(getContext());

        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp1.weight = 1;
        // Width 0 with weight 1 on both lets the weights alone divide the space, so each child
        // gets half of the width.
        lp1.width = 0;

        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp2.weight = 1;
        lp2.width = 0;
        // The children are added in this order, so leftView is index 0 and rightView index 1.
        addView(leftView, lp1);
        addView(rightView, lp2);
    }


    public PercentLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    public PercentLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();

    }
}
