/*
 * A framed view shown as its own overlay window with a 16:9 size, which the user can drag around
 * the screen. Building it prepares window parameters that place its top-left corner at the given
 * offsets. showWindow adds the window only when the view is not attached, hideWindow removes it
 * only when it is, and each returns whether it acted. It intercepts every touch except the down
 * event, so move events reach onTouchEvent even over child views; the first move records where the
 * finger sits, and each move then repositions the window.
 */
package com.bm.live2.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.AppUtils;

@SuppressLint("ViewConstructor")
public class FloatView extends FrameLayout {
    public static final int WIDTH = (int) AppUtils.getDimension2(R.dimen.dp_230);
    /**
     * A WIDTH of 460px gives 460*9/16 = 258.75, truncated to 258.
     */
    public static final int HEIGHT = (int) (WIDTH * 9f / 16);
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private int touchOffsetX;
    private int touchOffsetY;
    private boolean firstMove = true;

    public FloatView(@NonNull Context context, int touchOffsetX, int touchOffsetY) {
        super(context);
        this.touchOffsetX = touchOffsetX;
        this.touchOffsetY = touchOffsetY;
        initView();
    }

    private void initView() {
        setBackgroundResource(R.drawable.c_q);
        // A 1dp padding on every side keeps children inset from the background.
        final int padding = WindowUtil.dpToPx(getContext(), 1);
        setPadding(padding, padding, padding, padding);
        initLayoutParams();
    }

    private void initLayoutParams() {
        windowManager = WindowUtil.getWindowManager(getContext().getApplicationContext());
        layoutParams = new WindowManager.LayoutParams();
        // From API 26 on, app overlays must use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // 需要实现透明
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // FLAG_NOT_FOCUSABLE 不可聚焦
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.windowAnimations = R.style.FloatWindowAnimation;
        // Top-left gravity makes x and y offsets from the top-left corner.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.width = WIDTH;
        layoutParams.height = HEIGHT;
        layoutParams.x = touchOffsetX;
        layoutParams.y = touchOffsetY;
    }

    public boolean showWindow() {
        boolean shown = false;
        if (windowManager == null)
            return shown;
        // Adding a view that is already attached would throw, so the add runs only when detached.
        if (!isAttachedToWindow()) {
            windowManager.addView(this, layoutParams);
            shown = true;
        }
        return shown;
    }

    public boolean hideWindow() {
        boolean hidden = false;
        if (windowManager == null)
            return hidden;
        if (isAttachedToWindow()) {
            // This removes the window synchronously rather than waiting for a later frame.
            windowManager.removeViewImmediate(this);
            hidden = true;
        }
        return hidden;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 除按下外的事件都拦截，由自身处理拖动
        return ev.getAction() != MotionEvent.ACTION_DOWN;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int x = (int) event.getRawX();
        final int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // 初次触碰屏幕计算偏移量
                if (firstMove) {
                    // The offset is taken on the first move because the down event can go to a
                    // child. With the finger at (40,30) in the view and a 72px status bar, the
                    // offsets become 40 and 102, and a raw point (500,800) places the window at
                    // (460,698).
                    touchOffsetX = (int) event.getX();
                    touchOffsetY = (int) (event.getY() + WindowUtil.getStatusBarHeight(getContext()));
                    firstMove = false;
                }
                layoutParams.x = x - touchOffsetX;
                layoutParams.y = y - touchOffsetY;
                windowManager.updateViewLayout(this, layoutParams);
                break;
            case MotionEvent.ACTION_UP:
                // Clearing the flag makes the next drag measure a fresh finger offset.
                firstMove = true;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
