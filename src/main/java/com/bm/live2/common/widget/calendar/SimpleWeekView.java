package com.bm.live2.common.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.bm.live2.common.utils.DisplayUtil;
import com.github.zalsabex.support.widget.SkinCompatSupportable;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

/**
 * Week-row counterpart of SimpleMonthView. The row has no y offset, so marks centre on p / 2.
 */
public class SimpleWeekView extends WeekView implements SkinCompatSupportable {

    private int markRadius;

    public SimpleWeekView(Context context) {
        super(context);
    }

    @Override
    protected void q() {
        // Same truncating arithmetic as the month view, but only j has fake bold cleared here.
        markRadius = Math.min(q, p) / 5 * 2;
        j.setFakeBoldText(false);
    }

    @Override
    protected void v(Canvas canvas, Calendar calendar, int x) {
        int cx = x + q / 2;
        int cy = p / 2;
        canvas.drawRoundRect(new RectF(cx - markRadius, cy - markRadius, cx + markRadius, cy + markRadius), DisplayUtil.dpToPx(2), DisplayUtil.dpToPx(2), h);
    }

    @Override
    protected boolean w(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        int cx = x + q / 2;
        int cy = p / 2;
        canvas.drawRoundRect(new RectF(cx - markRadius, cy - markRadius, cx + markRadius, cy + markRadius), DisplayUtil.dpToPx(2), DisplayUtil.dpToPx(2), i);
        return false;
    }

    @Override
    protected void x(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // The baseline is r from the row top, with no y offset.
        float baselineY = r;
        int cx = x + q / 2;
        // 绘制日期文字
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, k);
        } else if (hasScheme) {
            // Both isCurrentMonth branches pick the same paint, so only isCurrentDay changes the
            // paint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? l : calendar.isCurrentMonth() ? j : j);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? l : calendar.isCurrentMonth() ? b : b);
        }
    }

    @Override
    public void applySkin() {
    }
}
