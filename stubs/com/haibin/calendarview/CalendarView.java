// Stand-in for CalendarView (com.haibin.calendarview): CalendarView, a week-day header and the
// month view of the shown month; months change by scrollToPre/scrollToNext, days are chosen by tap
// within the range, and the listeners hear of selection, blocked days and month changes.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's CalendarView holds a month pager, a week pager and a week bar, and it swipes
 * between months. This stub instead puts a fixed row of weekday names over a single month view,
 * which it redraws in place, so it has no swiping and no week mode.
 */
public class CalendarView extends LinearLayout {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        /** onCalendarSelect. */
        void onCalendarSelect(Calendar calendar, boolean isClick);

        /** onCalendarOutOfRange. */
        void onCalendarOutOfRange(Calendar calendar);
    }

    public interface OnCalendarInterceptListener {
        /** onCalendarIntercept: true blocks the day. */
        boolean onCalendarIntercept(Calendar calendar);

        /** onCalendarInterceptClick: a blocked day was tapped. */
        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private final LinearLayout weekBar;
    private final MonthView monthView;
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private int minKey = 19000101;
    private int maxKey = 20991231;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarSelectListener selectListener;
    private OnCalendarInterceptListener interceptListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        weekBar = new LinearLayout(context);
        for (String name : WEEK_NAMES) {
            TextView tv = new TextView(context);
            tv.setText(name);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(0xFF999999);
            weekBar.addView(tv, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        weekBar.setPadding(0, pad, 0, pad);
        addView(weekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        monthView = createMonthView(context, attrs);
        monthView.setup(this);
        addView(monthView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        java.util.Calendar now = java.util.Calendar.getInstance();
        shownYear = now.get(java.util.Calendar.YEAR);
        shownMonth = now.get(java.util.Calendar.MONTH) + 1;
        selected = new Calendar(shownYear, shownMonth, now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /** The month view named by the layout's month_view attribute, else a plain one. */
    private static MonthView createMonthView(Context context, AttributeSet attrs) {
        // Of the layout's attributes, this stub reads only month_view. Colours, text sizes,
        // week_view, week_bar_view and a year range set in XML are ignored, although the library
        // applies them, so set colours and the range through the setters.
        int attr = context.getResources().getIdentifier("month_view", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            String className = a.getString(0);
            a.recycle();
            if (className != null) {
                try {
                    return (MonthView) Class.forName(className).getConstructor(Context.class).newInstance(context);
                } catch (Exception ignored) {
                    // fall back to the plain month view
                }
            }
        }
        return new DefaultMonthView(context);
    }

    // ---- colours ----

    /** setSelectedColor: the selected day's background and text colours (lunar text unused). */
    public void setSelectedColor(int selectedThemeColor, int selectedTextColor, int selectedLunarTextColor) {
        monthView.mSelectedPaint.setColor(selectedThemeColor);
        monthView.mSelectTextPaint.setColor(selectedTextColor);
        monthView.invalidate();
    }

    /** setThemeColor: the selected day's background and the scheme colour. */
    public void setThemeColor(int selectedThemeColor, int schemeColor) {
        monthView.mSelectedPaint.setColor(selectedThemeColor);
        monthView.mSchemePaint.setColor(schemeColor);
        monthView.invalidate();
    }

    // ---- range and navigation ----

    /** setRange: only days from the start to the end date (inclusive) can be chosen. */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minKey = minYear * 10000 + minMonth * 100 + minDay;
        maxKey = maxYear * 10000 + maxMonth * 100 + maxDay;
        int shown = shownYear * 100 + shownMonth;
        if (shown < minYear * 100 + minMonth) showMonth(minYear, minMonth);
        else if (shown > maxYear * 100 + maxMonth) showMonth(maxYear, maxMonth);
        monthView.invalidate();
    }

    /** scrollToPre: the previous month, when it is within the range. */
    public void scrollToPre(boolean smoothScroll) {
        int y = shownMonth == 1 ? shownYear - 1 : shownYear;
        int m = shownMonth == 1 ? 12 : shownMonth - 1;
        if (y * 100 + m >= minKey / 100) showMonth(y, m);
    }

    /** scrollToNext: the next month, when it is within the range. */
    public void scrollToNext(boolean smoothScroll) {
        int y = shownMonth == 12 ? shownYear + 1 : shownYear;
        int m = shownMonth == 12 ? 1 : shownMonth + 1;
        if (y * 100 + m <= maxKey / 100) showMonth(y, m);
    }

    /** scrollToCurrent: shows today's month and selects today when it can be chosen. */
    public void scrollToCurrent() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        Calendar today = new Calendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        showMonth(today.getYear(), today.getMonth());
        if (inRange(today) && !intercepted(today)) {
            selected = today;
            monthView.invalidate();
            if (selectListener != null) selectListener.onCalendarSelect(today, false);
        }
    }

    private void showMonth(int year, int month) {
        boolean changed = year != shownYear || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        monthView.invalidate();
        if (changed && monthChangeListener != null) monthChangeListener.onMonthChange(year, month);
    }

    /**
     * This returns the shown month's year. The library's getCurYear gives today's year instead.
     */
    public int getCurYear() {
        return shownYear;
    }

    /**
     * This returns the shown month. The library's getCurMonth gives today's month instead.
     */
    public int getCurMonth() {
        return shownMonth;
    }

    // ---- listeners ----

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        this.interceptListener = listener;
        monthView.invalidate();
    }

    // ---- for the month and week views ----

    Calendar getSelected() {
        return selected;
    }

    boolean inRange(Calendar day) {
        return day.key() >= minKey && day.key() <= maxKey;
    }

    boolean intercepted(Calendar day) {
        return interceptListener != null && interceptListener.onCalendarIntercept(day);
    }

    void onDayClicked(Calendar day) {
        if (!inRange(day)) {
            if (selectListener != null) selectListener.onCalendarOutOfRange(day);
            return;
        }
        if (intercepted(day)) {
            interceptListener.onCalendarInterceptClick(day, true);
            return;
        }
        selected = day;
        if (!day.isCurrentMonth()) showMonth(day.getYear(), day.getMonth());
        monthView.invalidate();
        if (selectListener != null) selectListener.onCalendarSelect(day, true);
    }

    /** The 42 days (six weeks, from Sunday) around the shown month. */
    List<Calendar> monthDays() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        List<Calendar> days = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            Calendar day = new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getYear() == shownYear && day.getMonth() == shownMonth);
            days.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** The seven days (from Sunday) of the selected day's week. */
    List<Calendar> weekDays() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(selected.getYear(), selected.getMonth() - 1, selected.getDay());
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        List<Calendar> days = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            Calendar day = new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getMonth() == selected.getMonth());
            days.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** The month view used when the layout names none: a circle behind the selected day. */
    static final class DefaultMonthView extends MonthView {
        DefaultMonthView(Context context) {
            super(context);
        }

        @Override
        protected void onDrawScheme(android.graphics.Canvas canvas, Calendar calendar, int x, int y) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - mItemHeight / 8f, mItemHeight / 16f, mSchemePaint);
        }

        @Override
        protected boolean onDrawSelected(android.graphics.Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawText(android.graphics.Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            android.graphics.Paint paint = isSelected ? mSelectTextPaint
                    : f(calendar) || !calendar.isCurrentMonth() ? mOtherMonthTextPaint
                    : calendar.isCurrentDay() ? mCurDayTextPaint : mCurMonthTextPaint;
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, paint);
        }
    }
}
