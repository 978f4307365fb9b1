/*
 * Resizes an activity's content view so it stays above the soft keyboard. assist attaches a global
 * layout listener to the first child of the content frame, and that listener keeps the instance
 * alive. On the first layout pass the child's height is stored as the height to restore. Each
 * later pass measures the visible window height and, only when it has changed, sets the child's
 * layout height to the visible area or back to that stored height and requests a new layout.
 */
package com.bm.live2.baselib.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 软键盘弹出或收起时，调整内容视图的高度
 */
public class AndroidBug5497Workaround {

    private View contentView;
    private int initialHeight; // 初始化一个字段来保存初始高度
    /**
     * Starts at 0, so the first layout pass always goes on to adjust the height unless the visible
     * height is also 0.
     */
    private int previousVisibleHeight;
    /**
     * Assigned after the listener is registered, which is in time because the listener only runs
     * on a later layout pass.
     */
    private FrameLayout.LayoutParams contentParams;
    private boolean firstLayout = true; // 标志变量
    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                if (firstLayout) {
                    // Captured before adjustContentHeight runs on the same pass, so the restore
                    // height is the layout's own height before any keyboard resize.
                    initialHeight = contentView.getHeight(); // 第一次布局时获取初始高度
                    firstLayout = false; // 设置标志变量为 false
                }
                adjustContentHeight(activity);
            }
        });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();    }

    public static void assist(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    /** The same as assist: keeps activity's content above the keyboard. */
    public static void assistActivity(Activity activity) {
        assist(activity);
    }

    /**
     * Adds the top inset of the decor view's visible frame to the height of the content view's
     * visible frame, giving a height measured from the top of the window.
     */
    private int computeVisibleHeight(Activity activity) {
        // 计算状态栏高度
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;

        // 计算内容视图的可见高度
        Rect contentRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(contentRect);
        int contentHeight = contentRect.bottom - contentRect.top;

        // 返回总的可见高度
        return statusBarHeight + contentHeight;
    }

    private void adjustContentHeight(Activity activity) {
        // 获取当前可见高度
        int visibleHeight = computeVisibleHeight(activity);

        // 如果高度没有变化，直接返回
        if (visibleHeight == previousVisibleHeight) {
            return;
        }

        // 获取根视图高度
        int rootViewHeight = contentView.getRootView().getHeight();

        // 计算键盘遮挡的高度
        int keyboardHeight = rootViewHeight - visibleHeight;

        // 判断键盘是否弹出
        if (keyboardHeight > rootViewHeight / 4) {
            // 键盘弹出，调整内容视图的高度
            contentParams.height = rootViewHeight - keyboardHeight;
        } else {
            // 键盘收起，恢复内容视图的原始高度
            contentParams.height = initialHeight; // 使用存储的初始高度
        }

        // 请求重新布局以应用新的参数
        contentView.requestLayout();

        // 更新之前的可见高度
        previousVisibleHeight = visibleHeight;
    }
}
