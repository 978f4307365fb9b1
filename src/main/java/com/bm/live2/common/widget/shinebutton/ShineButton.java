/*
 * Keeps a checked flag that setChecked copies into the selected state and reports to the listener
 * only when it changes. Both toggle and setChecked(checked, true) play the shine on a change to
 * checked, while setChecked(boolean) never animates. The shine is a 400 ms ValueAnimator whose
 * progress is stored in shineProgress. That progress drives both the icon scale, in the update
 * listener, and the rays drawn in onDraw; -1 means no shine.
 */
package com.bm.live2.common.widget.shinebutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A checkable star/follow button. Its checked state is mirrored to the view's selected state (so
 * a selector drawable shows it); checking it by a tap plays a short "shine": rays burst out from
 * the centre while the icon pops.
 */
public class ShineButton extends AppCompatImageView implements Checkable {

    private boolean checked;
    /**
     * -1 tells onDraw to skip the rays.
     */
    private float shineProgress = -1f;
    private final Paint shinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private OnCheckedChangeListener onCheckedChangeListener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(ShineButton button, boolean checked);
    }

    public ShineButton(Context context) {
        this(context, null);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShineButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fixed ray colour; round caps give the rays rounded ends.
        shinePaint.setColor(Color.parseColor("#FFC107"));
        shinePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    /** Sets the state; with anim the shine plays when the button becomes checked. */
    public void setChecked(boolean checked, boolean anim) {
        // Computed before the assignment so the listener and animation fire only on a real change.
        boolean changed = this.checked != checked;
        this.checked = checked;
        // Mirrors checked into the selected state so a selector drawable shows it.
        setSelected(checked);
        if (anim && checked && changed) {
            playShine();
        }
        // Fires for both directions, with or without animation.
        if (changed && onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked, true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    private void playShine() {
        // Cancelling ends the old animator, whose end listener resets the progress and scale
        // before the new one starts, so two animators never fight over the scale.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(400);
        animator.addUpdateListener(a -> {
            shineProgress = (float) a.getAnimatedValue();
            // sin(pi * p) makes the scale rise to 1.2 at p = 0.5 and come back to 1 at p = 1.
            float scale = 1f + 0.2f * (float) Math.sin(Math.PI * shineProgress);
            setScaleX(scale);
            setScaleY(scale);
            invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // Resets the sentinel so onDraw stops drawing rays, and restores the normal size.
                shineProgress = -1f;
                setScaleX(1f);
                setScaleY(1f);
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shineProgress < 0f) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        // Rays move out and shrink: at p = 0 they span 0.5r to 0.8r, and at p = 1 both ends meet
        // at r.
        float inner = radius * (0.5f + 0.5f * shineProgress);
        float outer = inner + radius * 0.3f * (1f - shineProgress);
        // The stroke is 8% of the radius and at least 1 px.
        shinePaint.setStrokeWidth(Math.max(1f, radius * 0.08f));
        // Fades from opaque at the start to transparent at the end.
        shinePaint.setAlpha((int) (255 * (1f - shineProgress)));
        // Eight rays, 45 degrees apart.
        for (int i = 0; i < 8; i++) {
            double angle = Math.PI * 2 * i / 8;
            float dx = (float) Math.cos(angle);
            float dy = (float) Math.sin(angle);
            canvas.drawLine(cx + dx * inner, cy + dy * inner, cx + dx * outer, cy + dy * outer, shinePaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Cancelling stops updates to a detached view and runs the end listener's reset.
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
