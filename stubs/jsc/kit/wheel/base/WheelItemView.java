// Stand-in for WheelView (jsc.kit.wheel.base): WheelItemView, a vertical picker wheel: the items
// scroll by drag or fling and settle with one item in the middle row, which is the selection.
package jsc.kit.wheel.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

public class WheelItemView extends View {
    private IWheel[] items = new IWheel[0];
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private int showCount = 5;
    private int itemVerticalSpace;
    private int totalOffsetX;
    private float offsetY;
    private float lastY;
    private boolean dragging;
    private int selectedIndex;

    public WheelItemView(Context context) {
        this(context, null);
    }

    public WheelItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        textPaint.setColor(0xFF333333);
        linePaint.setColor(0xFFE0E0E0);
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        itemVerticalSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
    }

    public void setItems(IWheel[] items) {
        this.items = items != null ? items : new IWheel[0];
        scroller.forceFinished(true);
        selectedIndex = Math.max(0, Math.min(selectedIndex, this.items.length - 1));
        offsetY = -selectedIndex * itemHeight();
        requestLayout();
        invalidate();
    }

    /** Text size in px. */
    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setItemVerticalSpace(int space) {
        itemVerticalSpace = space;
        offsetY = -selectedIndex * itemHeight();
        requestLayout();
        invalidate();
    }

    /** Colour of the two lines around the middle row. */
    public void setMaskLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    /** Shifts the text horizontally by this many px. */
    public void setTotalOffsetX(int offsetX) {
        totalOffsetX = offsetX;
        invalidate();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** setSelectedIndex: selects the item, scrolling to it smoothly or at once. */
    public void setSelectedIndex(int index, boolean smoothScroll) {
        if (items.length == 0) return;
        index = Math.max(0, Math.min(index, items.length - 1));
        selectedIndex = index;
        float target = -index * itemHeight();
        scroller.forceFinished(true);
        if (smoothScroll) {
            scroller.startScroll(0, (int) offsetY, 0, (int) (target - offsetY), 250);
            postInvalidateOnAnimation();
        } else {
            offsetY = target;
            invalidate();
        }
    }

    /** isScrolling: true while dragged or still moving. */
    public boolean isScrolling() {
        return dragging || !scroller.isFinished();
    }

    private float itemHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return (fm.descent - fm.ascent) + itemVerticalSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * showCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float ih = itemHeight();
        float centerY = getHeight() / 2f;
        float cx = getWidth() / 2f + totalOffsetX;
        canvas.drawLine(0, centerY - ih / 2, getWidth(), centerY - ih / 2, linePaint);
        canvas.drawLine(0, centerY + ih / 2, getWidth(), centerY + ih / 2, linePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int baseAlpha = textPaint.getAlpha();
        for (int i = 0; i < items.length; i++) {
            float y = centerY + i * ih + offsetY;
            float distance = Math.abs(y - centerY);
            if (distance > getHeight() / 2f + ih) continue;
            float fade = 1f - Math.min(1f, distance / (getHeight() / 2f + ih / 2));
            textPaint.setAlpha((int) (baseAlpha * (0.3f + 0.7f * fade)));
            String text = items[i] == null ? "" : items[i].getShowText();
            canvas.drawText(text == null ? "" : text, cx, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
        textPaint.setAlpha(baseAlpha);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offsetY = scroller.getCurrY();
            postInvalidateOnAnimation();
            if (scroller.isFinished() && !dragging) settle(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.length == 0) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                dragging = true;
                lastY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offsetY += event.getY() - lastY;
                lastY = event.getY();
                offsetY = Math.max(-(items.length - 1) * itemHeight(), Math.min(0, offsetY));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                velocityTracker.computeCurrentVelocity(1000);
                int vy = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(vy) > 300) {
                    scroller.fling(0, (int) offsetY, 0, vy, 0, 0, (int) (-(items.length - 1) * itemHeight()), 0);
                    postInvalidateOnAnimation();
                } else {
                    settle(true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Snaps to the nearest item and makes it the selection. */
    private void settle(boolean animate) {
        float ih = itemHeight();
        int index = Math.round(-offsetY / ih);
        index = Math.max(0, Math.min(index, items.length - 1));
        selectedIndex = index;
        float target = -index * ih;
        if (Math.abs(target - offsetY) < 0.5f) {
            offsetY = target;
            invalidate();
        } else if (animate) {
            scroller.startScroll(0, (int) offsetY, 0, (int) (target - offsetY), 150);
            postInvalidateOnAnimation();
        } else {
            offsetY = target;
            invalidate();
        }
    }
}
