// Stand-in for CalendarView (com.haibin.calendarview): WeekView, one week (the selected day's),
// drawn cell by cell through the subclass's hooks; a tap selects a day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.List;

public abstract class WeekView extends BaseView {
    private int measuredFor = -1;

    public WeekView(Context context) {
        super(context);
    }

    /** onPreviewHook: called when the cell sizes are known, before drawing. */
    protected void onPreviewHook() {
    }

    /** onDrawScheme. */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    /** onDrawSelected; true to draw the scheme as well. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    /** onDrawText. */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), mItemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (delegate == null) return;
        if (measuredFor != getWidth()) {
            measuredFor = getWidth();
            measureCells(getWidth());
            onPreviewHook();
        }
        List<Calendar> days = delegate.weekDays();
        Calendar selected = delegate.getSelected();
        for (int idx = 0; idx < days.size(); idx++) {
            Calendar day = days.get(idx);
            int x = idx * mItemWidth;
            boolean isSelected = day.equals(selected);
            // Schemes are never drawn in this stub: false is always passed as hasScheme,
            // onDrawScheme is not called and the result of onDrawSelected is ignored, whereas
            // CalendarView's WeekView checks each day's scheme.
            if (isSelected) onDrawSelected(canvas, day, x, false);
            onDrawText(canvas, day, x, false, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (delegate == null || mItemWidth == 0) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int col = Math.min(6, (int) (event.getX() / mItemWidth));
            List<Calendar> days = delegate.weekDays();
            if (col < days.size()) delegate.onDayClicked(days.get(col));
            return true;
        }
        return super.onTouchEvent(event);
    }
}
