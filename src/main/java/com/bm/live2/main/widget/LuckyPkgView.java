/*
 * Holds the four lucky package panels as stacked children of one FrameLayout. Every constructor
 * builds them and getters hand each one out so a controller can drive it. The order of addView
 * sets the drawing order, so later panels paint over earlier ones. This container never switches
 * visibility between the panels; the panels and their callers do that.
 */
package com.bm.live2.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 红包显示控件
 */
public class LuckyPkgView extends FrameLayout {

    private LuckyPkgHomeView homeView;

    private LuckyPkgEditView editView;

    private LuckyPkgListView listView;

    private LuckyPkgPayView payView;

    public LuckyPkgView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public LuckyPkgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LuckyPkgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        homeView = new LuckyPkgHomeView(context);
        // Each child is wrap_content with plain ViewGroup params and no gravity, so the
        // FrameLayout places it at its top-start corner.
        ViewGroup.LayoutParams layoutParams1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(homeView, layoutParams1);
        editView = new LuckyPkgEditView(context);
        ViewGroup.LayoutParams layoutParams2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(editView, layoutParams2);
        listView = new LuckyPkgListView(context);
        ViewGroup.LayoutParams layoutParams3 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(listView, layoutParams3);
        // Added last, so when several panels are visible the pay panel draws on top of the rest.
        payView = new LuckyPkgPayView(context);
        ViewGroup.LayoutParams layoutParams4 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(payView, layoutParams4);
    }

    public LuckyPkgEditView getLuckyPkgEditView() {
        return editView;
    }

    public LuckyPkgHomeView getLuckyPkgHomeView() {
        return homeView;
    }

    public LuckyPkgListView getLuckyPkgListView() {
        return listView;
    }

    public LuckyPkgPayView getLuckyPkgPayView() {
        return payView;
    }
}
