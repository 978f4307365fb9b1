// Stand-in for CalendarView (com.haibin.calendarview): MonthView, six weeks of the shown month,
// drawn cell by cell through the subclass's hooks; a tap selects a day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.List;

public abstract class MonthView extends BaseView {
    private int measuredFor = -1;

    public MonthView(Context context) {
        super(context);
    }

    /** onLoopStart: called before each cell is drawn, with the cell's left and top. */
    protected void onLoopStart(int x, int y) {
    }

    /** onPreviewHook: called when the cell sizes are known, before drawing. */
    protected void onPreviewHook() {
    }

    /** onDrawScheme. */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    /** onDrawSelected; true to draw the scheme as well. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /** onDrawText. */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), mItemHeight * 6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (delegate == null) return;
        if (measuredFor != getWidth()) {
            measuredFor = getWidth();
            measureCells(getWidth());
            onPreviewHook();
        }
        List<Calendar> days = delegate.monthDays();
        Calendar selected = delegate.getSelected();
        for (int idx = 0; idx < days.size(); idx++) {
            Calendar day = days.get(idx);
            int x = (idx % 7) * mItemWidth;
            int y = (idx / 7) * mItemHeight;
            onLoopStart(x, y);
            boolean isSelected = day.equals(selected);
            // hasScheme is fixed to false in this stub, so onDrawScheme is never called and the
            // result of onDrawSelected has no effect; CalendarView instead takes it from each
            // day's scheme and draws the scheme for marked days.
            boolean hasScheme = false;
            if (isSelected) {
                boolean drawScheme = onDrawSelected(canvas, day, x, y, hasScheme);
                if (drawScheme && hasScheme) onDrawScheme(canvas, day, x, y);
            } else if (hasScheme) {
                onDrawScheme(canvas, day, x, y);
            }
            onDrawText(canvas, day, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (delegate == null || mItemWidth == 0) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int col = Math.min(6, (int) (event.getX() / mItemWidth));
            int row = Math.min(5, (int) (event.getY() / mItemHeight));
            List<Calendar> days = delegate.monthDays();
            int idx = row * 7 + col;
            if (idx >= 0 && idx < days.size()) {
                delegate.onDayClicked(days.get(idx));
            }
            performClick();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
