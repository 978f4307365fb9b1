/*
 * Keeps one full-size inner FrameLayout that can move between this container and the host
 * Activity's decor view, so its content can cover the whole window and later return.
 * setAttachToDecor picks the direction. Views added through addCornerView live inside that inner
 * layout and move with it. Both moves do nothing when the context is not an Activity.
 */
package com.bm.live2.main.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 可在自身与界面decorView之间切换附着位置的容器
 */
public class ScreenChangeMangerContainer extends FrameLayout {

    /**
     * This is the only view that moves; its children, including corner views, keep their places
     * inside it.
     */
    protected FrameLayout contentLayout;

    public ScreenChangeMangerContainer(@NonNull Context context) {
        this(context, null);
    }

    public ScreenChangeMangerContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScreenChangeMangerContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContentLayout();
    }

    /**
     * 附着到界面的decorView上显示
     */
    private void attachToDecorView() {
        // A non-Activity context makes the move a no-op, leaving the content where it is.
        Activity activity = getContext() instanceof Activity ? (Activity) getContext() : null;
        if (activity != null) {
            // A view can have only one parent, and addView on a view that already has one throws
            // IllegalStateException. Removing it from both parents first also makes repeated calls
            // harmless.
            removeView(contentLayout);
            ViewGroup decorViewGroup = (ViewGroup) activity.getWindow().getDecorView();
            if (decorViewGroup != null) {
                decorViewGroup.removeView(contentLayout);
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
                decorViewGroup.addView(contentLayout,params);
            }
        }
    }

    /**
     * 附着回自身上显示
     */
    private void attachToSelf() {
        Activity activity = getContext() instanceof Activity ? (Activity) getContext() : null;
        if (activity != null) {
            ViewGroup decorViewGroup = (ViewGroup) activity.getWindow().getDecorView();
            if (decorViewGroup != null) {
                // Removing it from both possible parents lets this run whether the content is on
                // the decor view or already here.
                decorViewGroup.removeView(contentLayout);
                removeView(contentLayout);
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
                addView(contentLayout,params);
            }
        }
    }

    private void initContentLayout() {
        contentLayout = new FrameLayout(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        addView(contentLayout,params);
    }

    /**
     * 在右上角添加视图
     */
    public void addCornerView(View view) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // RIGHT is absolute, so the corner stays on the right even in right-to-left layouts.
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        contentLayout.addView(view,params);
    }

    /**
     * true时附着到decorView上显示，否则附着回自身
     */
    public void setAttachToDecor(boolean attach) {
        // True moves the content onto the decor view, false brings it back; each direction can be
        // called again safely.
        if (attach) {
            attachToDecorView();
        } else {
            attachToSelf();
        }
    }
}
