/*
 * Resizes a content view inside a FrameLayout as the soft keyboard opens and closes. On each
 * global layout, KeyboardLayoutListener records the view's height once while needsHeightCapture is
 * set. It then calls adjustForKeyboard, which compares the window's visible height with the root
 * view's height.
 */
package com.bm.live2.common.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 软键盘弹出或收起时调整内容视图的高度。
 */
public class KeyboardConflictCompat {

    View contentView;
    int originalHeight;
    boolean needsHeightCapture;
    private FrameLayout.LayoutParams layoutParams;
    private int keyboardOffset;
    private int lastVisibleHeight;

    /**
     * 计算键盘显示时的调整。
     */
    final void adjustForKeyboard() {
        // Only a change in visible height triggers work. lastVisibleHeight starts at 0, so the
        // first nonzero reading always adjusts.
        int visibleHeight = getVisibleHeight();
        if (visibleHeight != lastVisibleHeight) {
            // 根视图高度与可视域高度之差。
            int heightDiff = contentView.getRootView().getHeight() - visibleHeight;
            layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            // The keyboard counts as open when more than a quarter of the root is hidden. For
            // example, root 2000 and visible 1200 give a diff of 800, which is over 500, so the
            // height becomes 1200 plus keyboardOffset.
            if (heightDiff > (contentView.getRootView().getHeight() / 4)) {
                // 键盘已弹出。
                layoutParams.height = contentView.getRootView().getHeight() - heightDiff + keyboardOffset;
            } else {
                // 键盘已收起，恢复原始高度。
                layoutParams.height = originalHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

    /**
     * 获取可视域高度。
     *
     * @return visibleHeight 可视域高度。
     */
    private int getVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return (rect.bottom - rect.top);
    }

    static class KeyboardLayoutListener implements
            ViewTreeObserver.OnGlobalLayoutListener {

        KeyboardConflictCompat compat;

        @Override
        public void onGlobalLayout() {
            if (compat.needsHeightCapture) {
                compat.originalHeight = compat.contentView.getHeight();
                compat.needsHeightCapture = false;
            }
            compat.adjustForKeyboard();
        }
    }
}
