/*
 * A month-grid renderer for the calendar library that marks scheme and selected days with small
 * rounded squares and draws each day number in a paint chosen by its state. onPreviewHook sizes
 * the square from the cell size and turns off fake bold on four text paints, and the draw
 * callbacks then centre on each cell at its x, y offset. onDrawText tries selected text first,
 * then scheme days, then plain days, and days outside the current month get mOtherMonthTextPaint.
 */
package com.bm.live2.common.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.bm.live2.common.utils.DisplayUtil;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class SimpleMonthView extends MonthView {

    /**
     * Half the side of each mark square, set in onPreviewHook before any cell is drawn.
     */
    private int markRadius;

    public SimpleMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onLoopStart(int w, int h) {
        // nothing
    }

    @Override
    protected void onPreviewHook() {
        // Integer division truncates before doubling: a 45px cell gives 45 / 5 = 9, times 2 = 18,
        // so the square is 36px across.
        markRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;

        mSchemeTextPaint.setFakeBoldText(false);
        mCurDayTextPaint.setFakeBoldText(false);
        mCurMonthTextPaint.setFakeBoldText(false);
        mOtherMonthTextPaint.setFakeBoldText(false);
    }


    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // Cell centre from the cell's top-left x, y; the square spans markRadius each way with 2dp
        // corners.
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        canvas.drawRoundRect(new RectF(cx - markRadius, cy - markRadius, cx + markRadius, cy + markRadius), DisplayUtil.dpToPx(2), DisplayUtil.dpToPx(2), mSchemePaint);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        canvas.drawRoundRect(new RectF(cx - markRadius, cy - markRadius, cx + markRadius, cy + markRadius), DisplayUtil.dpToPx(2), DisplayUtil.dpToPx(2), mSelectedPaint);
        return false;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // mTextBaseLine is measured from the cell top, so it is added to y.
        float baselineY = y + mTextBaseLine;
        int cx = x + mItemWidth / 2;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
        } else if (hasScheme) {
            // Scheme days take the current-day paint first, then the scheme paint inside the shown
            // month, else the other-month paint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            // When f(calendar) is true, mOtherMonthTextPaint is used even for the current day.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    f(calendar) ? mOtherMonthTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
