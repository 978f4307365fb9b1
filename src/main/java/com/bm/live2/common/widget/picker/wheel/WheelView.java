/*
 * Draws a vertical list of text rows from one integer, scrollOffsetY: item i sits at centerY + i *
 * itemHeight + scrollOffsetY, so an offset of -k * itemHeight puts item k in the middle. Touch
 * moves change the offset directly. Lifting the finger starts an OverScroller animation to the
 * nearest row, computeScroll feeds that animation back into the offset, and settle turns the final
 * offset into selectedPosition and notifies the listener. Setters that change the row height call
 * snapToSelected so the offset matches the new height. setSelectedItemPosition sets both position
 * and offset without notifying.
 */
package com.bm.live2.common.widget.picker.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: visibleItems rows, the middle one is the selection (drawn in the
 * selected colour and size, between two divider lines). Dragging or flinging turns it; it always
 * stops on an item. Items that are {@link IWheelEntity} show their wheel text, others their
 * toString().
 */
public class WheelView<T> extends View {

    /** The item under the middle of the wheel changed. */
    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }

    /**
     * One paint is used both for measuring and for drawing; itemHeight changes its text size, so
     * onDraw sets size and colour again for each row.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private List<T> data = new ArrayList<>();
    private float normalTextSize;
    private float selectedTextSize;
    private boolean autoFitTextSize;
    private int normalColor = 0xFF999999;
    private int selectedColor = 0xFF333333;
    private float lineSpacing;
    private int visibleItems = 5;
    private boolean cyclic;
    private boolean showDivider;
    private int dividerColor = 0xFFE0E0E0;
    /**
     * In px.
     */
    private float dividerHeight = 1f;
    private boolean resetSelectedPosition;
    /**
     * Index into data; changed only by setData, setSelectedItemPosition and settle.
     */
    private int selectedPosition;
    /**
     * When not cyclic, clampOffset keeps drags and snap targets within -(size - 1) * itemHeight
     * and 0.
     */
    private int scrollOffsetY;
    /**
     * The y of the previous touch event, so each move adds only the change since then.
     */
    private float lastY;
    private OnItemSelectedListener<T> onItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        normalTextSize = sp(15);
        selectedTextSize = normalTextSize;
        lineSpacing = dp(12);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        // New data keeps the selection unless reset is on or it is out of range; for example,
        // selection 7 with 5 new items becomes 0.
        if (resetSelectedPosition || selectedPosition >= this.data.size()) {
            selectedPosition = 0;
        }
        snapToSelected();
        requestLayout();
        invalidate();
    }

    /** Stops any fling and puts the selected item back at the centre. */
    private void snapToSelected() {
        scroller.forceFinished(true);
        // For example, position 3 with rows of 60 px gives an offset of -180.
        scrollOffsetY = -selectedPosition * itemHeight();
    }

    public List<T> getData() {
        return data;
    }

    /** Size of all items; in sp when isSp, else in px. */
    public void setTextSize(float size, boolean isSp) {
        normalTextSize = isSp ? sp(size) : size;
        selectedTextSize = normalTextSize;
        snapToSelected();
        requestLayout();
        invalidate();
    }

    public void setNormalItemTextSize(float size, boolean isSp) {
        normalTextSize = isSp ? sp(size) : size;
        snapToSelected();
        invalidate();
    }

    public void setSelectedItemTextSize(float size, boolean isSp) {
        selectedTextSize = isSp ? sp(size) : size;
        snapToSelected();
        requestLayout();
        invalidate();
    }

    /** Shrinks a text that is wider than the wheel until it fits. */
    public void setAutoFitTextSize(boolean autoFit) {
        autoFitTextSize = autoFit;
        invalidate();
    }

    public void setNormalItemTextColor(int color) {
        normalColor = color;
        invalidate();
    }

    public void setNormalItemTextColorRes(int colorRes) {
        setNormalItemTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setSelectedItemTextColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setSelectedItemTextColorRes(int colorRes) {
        setSelectedItemTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /** Space between rows; in dp when isDp, else in px. */
    public void setLineSpacing(float spacing, boolean isDp) {
        lineSpacing = isDp ? dp(spacing) : spacing;
        snapToSelected();
        requestLayout();
        invalidate();
    }

    /** How many rows show; made odd so one row is in the middle. */
    public void setVisibleItems(int count) {
        // For example, 4 becomes 5 and 0 becomes 1; any negative count ends up at 1 through the
        // max.
        visibleItems = Math.max(1, count % 2 == 0 ? count + 1 : count);
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setShowDivider(boolean show) {
        showDivider = show;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setDividerColorRes(int colorRes) {
        setDividerColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /** Thickness of the divider lines; in dp when isDp, else in px. */
    public void setDividerHeight(float height, boolean isDp) {
        dividerHeight = isDp ? dp(height) : height;
        invalidate();
    }

    /** Whether new data puts the wheel back on its first item. */
    public void setResetSelectedPosition(boolean reset) {
        resetSelectedPosition = reset;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        onItemSelectedListener = listener;
    }

    public void setSelectedItemPosition(int position) {
        // Also covers empty data, where no position is valid.
        if (position < 0 || position >= data.size()) {
            return;
        }
        scroller.forceFinished(true);
        // The listener is not told, because only settle reports changes.
        selectedPosition = position;
        scrollOffsetY = -position * itemHeight();
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    public T getSelectedItemData() {
        // The range check keeps an empty or shrunk list from throwing.
        return selectedPosition >= 0 && selectedPosition < data.size() ? data.get(selectedPosition) : null;
    }

    public String getItemText(T item) {
        if (item == null) {
            return "";
        }
        return item instanceof IWheelEntity ? ((IWheelEntity) item).getWheelText() : item.toString();
    }

    private int itemHeight() {
        // Rows are spaced by the larger of the two sizes, so a bigger selected size does not shift
        // the rows.
        paint.setTextSize(Math.max(normalTextSize, selectedTextSize));
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The font's full top-to-bottom span plus lineSpacing, truncated, and at least 1 so the
        // divisions by itemHeight never divide by zero.
        return Math.max(1, (int) (fm.bottom - fm.top + lineSpacing));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 5 rows of 60 px give 300 px plus padding; resolveSize caps it when the
        // parent's spec demands less.
        int height = itemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = itemHeight();
        int centerY = getHeight() / 2;
        float centerX = getWidth() / 2f;
        int count = data.size();
        if (showDivider) {
            paint.setColor(dividerColor);
            paint.setStrokeWidth(dividerHeight);
            // The two lines bracket the middle row and are drawn even with no data.
            float top = centerY - itemHeight / 2f;
            float bottom = centerY + itemHeight / 2f;
            canvas.drawLine(0, top, getWidth(), top, paint);
            canvas.drawLine(0, bottom, getWidth(), bottom, paint);
        }
        if (count == 0) {
            return;
        }
        // Covers the rows that can be on screen plus one extra on each side. For example, offset
        // -180, rows of 60 px and 5 visible items give first = 3 - 2 - 1 = 0 and last = 7.
        int first = (int) Math.floor(-scrollOffsetY / (float) itemHeight) - visibleItems / 2 - 1;
        int last = first + visibleItems + 2;
        for (int i = first; i <= last; i++) {
            int index = i;
            if (cyclic) {
                // Wraps i into 0..count-1, negatives included; for example, with 5 items i = -1
                // shows item 4.
                index = ((i % count) + count) % count;
            } else if (i < 0 || i >= count) {
                continue;
            }
            // Uses the unwrapped i, so cyclic repeats of the list are drawn one after another.
            float itemCenter = centerY + i * itemHeight + scrollOffsetY;
            // The row counts as selected while its centre is within half a row of the middle.
            boolean selected = Math.abs(itemCenter - centerY) < itemHeight / 2f;
            paint.setColor(selected ? selectedColor : normalColor);
            float size = selected ? selectedTextSize : normalTextSize;
            paint.setTextSize(size);
            String text = getItemText(data.get(index));
            if (autoFitTextSize) {
                // Shrinks by 1 px per step until the text fits the inner width or the size reaches
                // 4; this runs again on every frame.
                while (paint.measureText(text) > getWidth() - getPaddingLeft() - getPaddingRight() && size > 4) {
                    size -= 1;
                    paint.setTextSize(size);
                }
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            // ascent is negative, so subtracting half of ascent + descent moves the baseline down
            // and centres the glyphs on itemCenter.
            canvas.drawText(text, centerX, itemCenter - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on empty data means no gesture starts.
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                if (getParent() != null) {
                    // Keeps scrolling parents from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                // The cast drops fractions of a pixel from each move.
                scrollOffsetY = clampOffset(scrollOffsetY + (int) dy);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in px per second.
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                int itemHeight = itemHeight();
                int target = scrollOffsetY;
                // A fling only counts on ACTION_UP and above 300 px/s, and adds a quarter of the
                // velocity; for example, -1200 px/s moves the target 300 px toward later items.
                if (Math.abs(velocity) > 300 && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    target += velocity / 4;
                }
                // Rounds to the nearest row and then clamps; for example, -250 with rows of 60 px
                // gives round(-4.17) = -4, so -240.
                target = clampOffset(Math.round(target / (float) itemHeight) * itemHeight);
                // Animates from the current offset over 300 ms; computeScroll drives the frames.
                scroller.startScroll(0, scrollOffsetY, 0, target - scrollOffsetY, 300);
                postInvalidateOnAnimation();
                return true;
            default:
                return true;
        }
    }

    private int clampOffset(int offset) {
        if (cyclic) {
            return offset;
        }
        int min = -(data.size() - 1) * itemHeight();
        return Math.max(min, Math.min(0, offset));
    }

    @Override
    public void computeScroll() {
        // The frame on which the animation reaches its end runs settle; forceFinished on a new
        // touch or a setter skips settle for that animation.
        if (scroller.computeScrollOffset()) {
            scrollOffsetY = scroller.getCurrY();
            invalidate();
            if (scroller.isFinished()) {
                settle();
            }
        }
    }

    private void settle() {
        int count = data.size();
        if (count == 0) {
            return;
        }
        // For example, offset -240 with rows of 60 px gives raw 4. The modulo maps cyclic
        // overshoots back into the list: with 5 items, raw 7 gives 2 and raw -1 gives 4.
        int raw = Math.round(-scrollOffsetY / (float) itemHeight());
        int position = ((raw % count) + count) % count;
        if (cyclic) {
            // Cyclic offsets are folded back to the row's first-pass position, so the offset stays
            // within one list length.
            scrollOffsetY = -position * itemHeight();
        }
        // The listener hears only real changes, not a snap back to the same row.
        if (position != selectedPosition) {
            selectedPosition = position;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(this, data.get(position), position);
            }
        }
    }
}
