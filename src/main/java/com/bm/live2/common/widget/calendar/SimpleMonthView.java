package com.bm.live2.common.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.bm.live2.common.utils.DisplayUtil;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * Month cell drawing: selected and scheme marks are rounded squares centred in the cell, and the
 * text paint is picked by day state.
 */
public class SimpleMonthView extends MonthView {

    private int markRadius;

    public SimpleMonthView(Context context) {
        super(context);
    }

    @Override
    protected void q(int w, int h) {
        // nothing
    }

    @Override
    protected void r() {
        // Integer division happens before the doubling, e.g. 52 / 5 = 10, then × 2 = 20 rather
        // than 20.8.
        markRadius = Math.min(q, p) / 5 * 2;

        // Clear fake bold on these four paints so day numbers draw at normal weight.
        j.setFakeBoldText(false);
        l.setFakeBoldText(false);
        b.setFakeBoldText(false);
        c.setFakeBoldText(false);
    }


    @Override
    protected void v(Canvas canvas, Calendar calendar, int x, int y) {
        int cx = x + q / 2;
        int cy = y + p / 2;
        // A square with sides 2 × markRadius around the cell centre, with 2dp corners.
        canvas.drawRoundRect(new RectF(cx - markRadius, cy - markRadius, cx + markRadius, cy + markRadius), DisplayUtil.dpToPx(2), DisplayUtil.dpToPx(2), h);
    }

    @Override
    protected boolean w(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + q / 2;
        int cy = y + p / 2;
        canvas.drawRoundRect(new RectF(cx - markRadius, cy - markRadius, cx + markRadius, cy + markRadius), DisplayUtil.dpToPx(2), DisplayUtil.dpToPx(2), i);
        return false;
    }

    @Override
    protected void x(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY = y + r;
        int cx = x + q / 2;
        // Selection wins over scheme and current-day styling.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, k);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? l : calendar.isCurrentMonth() ? j : c);
        } else {
            // When f(calendar) is true, c is used even for the current day.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    f(calendar) ? c : calendar.isCurrentDay() ? l : calendar.isCurrentMonth() ? b : c);
        }
    }
}
