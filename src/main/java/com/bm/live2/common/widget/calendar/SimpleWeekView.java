/*
 * Renders one week row for the calendar library: onPreviewHook sizes the mark, onDrawScheme and
 * onDrawSelected draw rounded squares centred in each cell, and onDrawText draws the day number.
 * Unlike the month view, text paint choice never uses mOtherMonthTextPaint. Scheme days use
 * mCurDayTextPaint for today and mSchemeTextPaint otherwise. Plain days use mCurDayTextPaint for
 * today and mCurMonthTextPaint otherwise. The class also implements SkinCompatSupportable.
 */
package com.bm.live2.common.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.bm.live2.common.utils.DisplayUtil;
import com.github.zalsabex.support.widget.SkinCompatSupportable;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

/**
 * Week-row counterpart of SimpleMonthView. The row has no y offset, so marks centre on mItemHeight / 2.
 */
public class SimpleWeekView extends WeekView implements SkinCompatSupportable {

    /**
     * Half the side of each mark square, set in onPreviewHook before drawing.
     */
    private int markRadius;

    public SimpleWeekView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // Same truncating arithmetic as the month view, but only mSchemeTextPaint has fake bold cleared here.
        markRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemeTextPaint.setFakeBoldText(false);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // Only x varies along the row, e.g. x 300 with a 100px cell width gives cx 350.
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        canvas.drawRoundRect(new RectF(cx - markRadius, cy - markRadius, cx + markRadius, cy + markRadius), DisplayUtil.dpToPx(2), DisplayUtil.dpToPx(2), mSchemePaint);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // Same square geometry as onDrawScheme, drawn with mSelectedPaint instead.
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        canvas.drawRoundRect(new RectF(cx - markRadius, cy - markRadius, cx + markRadius, cy + markRadius), DisplayUtil.dpToPx(2), DisplayUtil.dpToPx(2), mSelectedPaint);
        return false;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // The baseline is mTextBaseLine from the row top, with no y offset.
        float baselineY = mTextBaseLine;
        int cx = x + mItemWidth / 2;
        // 绘制日期文字
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
        } else if (hasScheme) {
            // Both later branches of the nested ternary give mSchemeTextPaint, so only today's
            // scheme text differs.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mSchemeTextPaint : mSchemeTextPaint);
        } else {
            // Both later branches give mCurMonthTextPaint, so days outside the current month look
            // the same as days inside it.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mCurMonthTextPaint);
        }
    }

    @Override
    public void applySkin() {
    }
}
