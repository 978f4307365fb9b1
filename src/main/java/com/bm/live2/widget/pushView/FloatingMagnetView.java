/*
 * A draggable FrameLayout that follows the finger and can glide to a side edge. Vertically it is
 * clamped below the status bar and above the parent's bottom. Touch-down records the view and raw
 * finger positions, refreshes bounds from the parent and stops any running glide. Each move then
 * places the view at its start position plus the finger's raw offset. snapToEdge computes a
 * clamped target and hands it to the inner animator, which steps the view toward it on the main
 * thread. Entering landscape saves the Y position; once the parent has laid out again the view is
 * snapped back, reusing that Y when returning to portrait.
 */
package com.bm.live2.widget.pushView;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.widget.pushView.utils.SystemUtils;

/**
 * Android魔术贴控件
 */

public class FloatingMagnetView extends FrameLayout {
    /**
     * Read once at construction; dragging never lets the view's top go above this value.
     */
    private int statusBarHeight;
    /**
     * Side passed to snapToEdge after a rotation; true means the left edge.
     */
    private boolean stickLeft = true;

    private float startX;
    private float startY;
    private float downRawX;
    private float downRawY;
    /**
     * Y captured on switching to landscape; 0 means nothing is saved, so a view actually at Y 0
     * counts as unsaved.
     */
    private float savedY;
    protected MoveAnimator moveAnimator;

    protected int maxX;
    private int maxY;

    private long touchDownTime;
    private MagnetViewListener magnetViewListener;

    public FloatingMagnetView(@NonNull Context context) {
        this(context, null);
    }

    public FloatingMagnetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    //------------------------------------
    //              公开调用的方法
    //------------------------------------

    public void setMagnetViewListener(MagnetViewListener magnetViewListener) {
        this.magnetViewListener = magnetViewListener;
    }

    //------------------------------------
    //              内部调用的方法
    //------------------------------------

    //初始化参数
    private void initView() {
        moveAnimator = new MoveAnimator();
        statusBarHeight = SystemUtils.getStatusBarHeight(getContext());
        setClickable(true);
    }

    //切换到横屏时保存Y的位置
    private void rememberYOnRotate(boolean isLandscape) {
        if (isLandscape) {
            savedY = getY();
        }
    }

    //重置Y的位置
    private void resetSavedY() {
        savedY = 0;
    }

    //记录点击的位置
    private void recordTouchDown(MotionEvent event) {
        startX = getX();
        startY = getY();
        downRawX = event.getRawX();
        downRawY = event.getRawY();
        touchDownTime = System.currentTimeMillis();
    }

    //悬浮控件回到边上
    public void snapToEdge(boolean toLeft, boolean isLandscape) {
        // Targets sit 13 px in from either edge: with a 1080-wide parent and a 200-wide view, maxX
        // is 880, so right goes to 867 and left to 13. Y is clamped to 0 through maxY minus the
        // view height. In portrait a saved Y is restored once and then cleared.
        float destinationX = toLeft ? 13 : maxX - 13;
        float destinationY = getY();
        if (isLandscape || savedY == 0) {
            destinationY = Math.min(Math.max(0, destinationY), maxY - getHeight());
        } else {
            destinationY = Math.min(Math.max(0, savedY), maxY - getHeight());
            resetSavedY();
        }
        moveAnimator.moveTo(destinationX, destinationY);
    }

    //根据父布局更新可移动的范围
    protected void updateBounds() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            // maxX is the largest left coordinate that keeps the view inside the parent's width.
            // maxY is the full parent height, so callers subtract the view height themselves.
            maxX = parent.getWidth() - getWidth();
            maxY = parent.getHeight();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Posting to the parent delays the bounds read until queued layout work has run, rather
        // than using the pre-rotation size.
        if (getParent() != null) {
            final boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
            rememberYOnRotate(isLandscape);
            ((ViewGroup) getParent()).post(new Runnable() {
                @Override
                public void run() {
                    updateBounds();
                    snapToEdge(stickLeft, isLandscape);
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        // Returning true for every action, including down, makes this view receive the whole
        // gesture. Up only clears the saved Y; it does not start a snap.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                recordTouchDown(event);
                // Refreshed here so the drag clamps use the parent's current size.
                updateBounds();
                // Cancels a pending glide so it does not fight the finger.
                moveAnimator.stop();
                break;
            case MotionEvent.ACTION_MOVE:
                dragTo(event);
                break;
            case MotionEvent.ACTION_UP:
                resetSavedY();
                break;
        }
        return true;
    }

    //当手指滑动是，让控件跟随
    private void dragTo(MotionEvent event) {
        // Offsets use raw screen coordinates, so the view's own movement does not skew them. Only
        // Y is clamped; the bottom clamp is applied last and wins if the two conflict.
        float moveX = startX + event.getRawX() - downRawX;
        float moveY = startY + event.getRawY() - downRawY;
        moveY = moveY < statusBarHeight ? statusBarHeight : moveY;//避免拖到状态栏
        moveY = moveY > maxY - getHeight() ? maxY - getHeight() : moveY;//避免拖出父布局底部
        setX(moveX);
        setY(moveY);
    }

    private void translateBy(float deltaX, float deltaY) {
        setX(getX() + deltaX);
        setY(getY() + deltaY);
    }

    /**
     * Animator that automatically adsorbed onto the edge of the screen when the finger is released
     * 悬浮控件触摸后自动粘贴到边上
     */
    protected class MoveAnimator implements Runnable {
        private float targetX;
        private float targetY;
        private long startTime;
        private Handler handler = new Handler(Looper.getMainLooper());

        void moveTo(float targetX, float targetY) {
            this.targetX = targetX;
            this.targetY = targetY;
            startTime = System.currentTimeMillis();
            handler.post(this);
        }

        private void stop() {
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            // When the root view has no parent the glide ends here and is not reposted.
            if (getRootView() == null || getRootView().getParent() == null) {
                return;
            }
            // Each frame moves a share of the remaining gap equal to elapsed time over 400 ms: at
            // 100 ms a 100 px gap shrinks by 25. Once 400 ms pass, progress is 1, the view lands
            // on the target and the reposts stop.
            final float progress = Math.min(1, (System.currentTimeMillis() - startTime) / 400f);
            final float deltaX = (targetX - getX()) * progress;
            final float deltaY = (targetY - getY()) * progress;
            translateBy(deltaX, deltaY);
            if (progress < 1) {
                handler.post(this);
            }
        }
    }
}
