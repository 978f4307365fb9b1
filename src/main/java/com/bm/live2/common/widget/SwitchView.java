/*
 * Draws a pill-shaped on/off switch with no animation; the track colour and the knob's side both
 * follow one checked flag. A click flips the flag and then calls the listener. setChecked only
 * redraws, so code that sets the state never triggers the listener.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small on/off switch: a rounded track (blue when on, grey when off) with a white knob. A tap
 * flips it and tells the click listener.
 */
public class SwitchView extends View {

    /** The user flipped the switch; read the new state with {@link #isChecked()}. */
    public interface OnClickCheckedListener {
        void onClick();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private int onColor = Color.parseColor("#4A90E2");
    private int offColor = Color.parseColor("#D8D8D8");
    private OnClickCheckedListener onClickCheckedListener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(v -> {
            // The flag is flipped before the listener runs, so isChecked() inside onClick already
            // returns the new state.
            setChecked(!checked);
            if (onClickCheckedListener != null) {
                onClickCheckedListener.onClick();
            }
        });
    }

    public void setOnClickCheckedListener(OnClickCheckedListener listener) {
        onClickCheckedListener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setColors(int onColor, int offColor) {
        this.onColor = onColor;
        this.offColor = offColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 40 x 22 dp; resolveSize keeps an exact size from the layout and caps the
        // default at an at-most limit.
        setMeasuredDimension(resolveSize((int) (40 * density), widthMeasureSpec),
                resolveSize((int) (22 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half the inner height makes both track ends full semicircles, and is also the knob
        // centre's distance from the track end.
        float radius = h / 2f;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        paint.setColor(checked ? onColor : offColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The knob radius is smaller than the track's by 10% of the height. At 22 px high, 11 -
        // 2.2 gives an 8.8 px knob, centred 11 px in from the right edge when on.
        float inset = h * 0.1f;
        float cx = checked ? rect.right - radius : rect.left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, rect.centerY(), radius - inset, paint);
    }
}
