/*
 * Pans and scales the first child of this frame layout in response to touch and to the zoomIn and
 * zoomOut calls. A touch listener set up in init tracks a small mode state (none, drag or zoom)
 * and turns finger movement into translation offsets. It also feeds each event to a scale
 * detector, whose onScale callback multiplies the shared scale. The listener then clamps the
 * offsets to the enlarged child's edges, and applyTransform pushes the scale and offsets onto the
 * child. Every path that changes the scale clamps it to the range 0.5 to 3.
 */
package com.bm.live2.baselib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

public class ZoomLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Gesture state: DRAG pans the child, ZOOM is set while a second finger is down, and NONE is
     * set after the last finger lifts.
     */
    private enum Mode {
        NONE,
        DRAG,
        ZOOM
    }

    private Mode mode = Mode.NONE;
    private float scale = 1f;
    /**
     * The factor from the previous onScale call; 0 means there is nothing to compare against.
     */
    private float lastScaleFactor = 0;
    /**
     * Finger position minus the offset in effect when the drag started, so subtracting it from a
     * later position gives the new offset.
     */
    private float startX = 0f;
    private float startY = 0f;
    private float translationX = 0f;
    private float translationY = 0f;
    /**
     * Offset at the end of the last gesture, used as the starting point at the next ACTION_DOWN.
     */
    private float savedTranslationX = 0f;
    private float savedTranslationY = 0f;
    int childWidth = 0;
    int childHeight = 0;

    public ZoomLayout(Context context) {
        super(context);
        init(context);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();

        // When the factor's sign differs from the last one, this event is dropped and the
        // comparison is reset. Otherwise the scale is multiplied and clamped, e.g. 2.8 × 1.2 =
        // 3.36 becomes 3.
        if (lastScaleFactor != 0 && Math.signum(scaleFactor) != Math.signum(lastScaleFactor)) {
            lastScaleFactor = 0;
        } else {
            scale *= scaleFactor;
            scale = Math.max(0.5f, Math.min(scale, 3.0f));
            lastScaleFactor = scaleFactor;
        }

        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @SuppressLint("ClickableViewAccessibility")
    public void init(Context context) {
        final ScaleGestureDetector detector = new ScaleGestureDetector(context, this);
        // Touch is ignored while the scale is exactly 1, so panning and pinching only start after
        // zoomIn or zoomOut has moved it off 1. Returning false lets the event go on to other
        // handlers.
        setOnTouchListener((view, event) -> {
            // 如果不需要缩放比例为1的时候可以缩放，就把下面这行去掉
            if (scale == 1f) return false;

            // Masking drops the pointer index bits so that multi-touch actions match the cases
            // below.
            int action = event.getAction() & MotionEvent.ACTION_MASK;

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // 这里的0.5要根据具体的需求设定
                    if (scale >= 0.5f) {
                        mode = Mode.DRAG;
                        // Subtracting the saved offset lets the drag resume from where the last
                        // gesture left the child instead of jumping back to zero.
                        startX = event.getX() - savedTranslationX;
                        startY = event.getY() - savedTranslationY;
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    mode = Mode.ZOOM;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mode == Mode.DRAG) {
                        translationX = event.getX() - startX;
                        translationY = event.getY() - startY;
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    mode = Mode.DRAG;
                    // Picks the index of the finger that is still down (the other of the first
                    // two) and rebases the start on it, so panning continues without a jump.
                    int remaining = event.getActionIndex() == 0 ? 1 : 0;
                    startX = event.getX(remaining) - translationX;
                    startY = event.getY(remaining) - translationY;
                    break;
                case MotionEvent.ACTION_UP:
                    mode = Mode.NONE;
                    // These offsets were already clamped during the last MOVE, because the clamp
                    // below runs only in DRAG or ZOOM mode and this case sets NONE.
                    savedTranslationX = translationX;
                    savedTranslationY = translationY;
                    break;
            }

            // 这里的0.5要根据具体的需求设定
            if ((mode == Mode.DRAG && scale >= 0.5f) || mode == Mode.ZOOM) {
                // 这个方法的作用是告诉父类把接触事件交给子类，不要进行拦截
                getParent().requestDisallowInterceptTouchEvent(true);
                // With the default centre pivot, this is the largest shift that keeps the scaled
                // child over its own box, width × (scale − 1) / 2. For example, width 400 at scale
                // 2 gives (400 − 200) / 2 × 2 = 200.
                float maxTranslationX = ((getChildView().getWidth() - (getChildView().getWidth() / scale)) / 2 * scale);
                float maxTranslationY = ((getChildView().getHeight() - (getChildView().getHeight() / scale)) / 2 * scale);
                // The detector only sees events in this branch, so pinching works only in DRAG or
                // ZOOM mode. It updates the scale after the bounds above were computed from the
                // previous scale.
                detector.onTouchEvent(event);
                translationX = Math.min(Math.max(translationX, -maxTranslationX), maxTranslationX);
                translationY = Math.min(Math.max(translationY, -maxTranslationY), maxTranslationY);
                applyTransform();
                return true;
            }

            return false;
        });
    }

    private void applyTransform() {
        getChildView().setScaleX(scale);
        getChildView().setScaleY(scale);
        getChildView().setTranslationX(translationX);
        getChildView().setTranslationY(translationY);
    }

    private View getChildView() {
        // Expects at least one child, and only index 0 is transformed. As a side effect it records
        // that child's layout-param width and height.
        View tempView = getChildAt(0);
        childWidth = tempView.getLayoutParams().width;
        childHeight = tempView.getLayoutParams().height;
        return tempView;
    }

    public void zoomIn() {
        // Dividing by 0.9 grows the scale by about 11% per call, e.g. 1 → 1.111, clamped to 0.5–3.
        // Offsets are not changed.
        scale /= 0.9f;
        scale = Math.max(0.5f, Math.min(scale, 3.0f));
        getChildView().setScaleX(scale);
        getChildView().setScaleY(scale);
    }

    public void zoomOut() {
        // Dividing by 1.1 shrinks the scale by about 9% per call, e.g. 1 → 0.909, clamped the same
        // way.
        scale /= 1.1f;
        scale = Math.max(0.5f, Math.min(scale, 3.0f));
        getChildView().setScaleX(scale);
        getChildView().setScaleY(scale);
    }
}
