/*
 * Shows a bottom dialog with three number wheels side by side (years, months 1–12 and days 1–31)
 * and converts between a Date and the wheels' selected indices. Values set before show() are kept
 * in fields, and initViews, called from onCreate, pushes them onto the wheels. Setters called
 * after that write to the wheels directly, because initialized is true. selectDate turns a Date
 * into indices counted from the first listed year, and getSelectedDate turns the indices back into
 * a Date, clamping the day to the month's length. The title and button setters need the views, so
 * they throw until show() has run.
 */
package com.bm.live2.baselib.widget.wheel;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.R;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.Calendar;
import java.util.Date;

import jsc.kit.wheel.base.IWheel;
import jsc.kit.wheel.base.WheelItemView;

/**
 * A bottom dialog picking a date on wheels (same layout as ColumnWheelDialog): year and month, plus
 * the day unless the show mode is 1 (year and month only). The years run over the date range
 * given with setDateRange / setDateArea. The views exist after show(), so the title and buttons are
 * set after it; the range, selection and sizes may be set before or after. OK hands the picked date
 * (the day clamped to the month's length, time at 00:00) to its callback.
 */
public class DateTimeWheelDialog extends Dialog {

    /** Show mode: year, month and day. */
    public static final int SHOW_YEAR_MONTH_DAY = 0;
    /** Show mode: year and month. */
    public static final int SHOW_YEAR_MONTH = 1;

    /**
     * Either callback may be null, and then its button simply dismisses the dialog.
     */
    private OnClickCallBack cancelCallback;
    private OnClickCallBack okCallback;
    /**
     * Set at the start of initViews. Every setter checks it to decide between only storing a value
     * and also pushing it onto the wheels.
     */
    private boolean initialized;
    private int showMode = SHOW_YEAR_MONTH_DAY;
    /**
     * 0, the default, keeps the wheels' own spacing, because applyItemHeight ignores values that
     * are not positive.
     */
    private int itemHeight;
    private int dialogMargin;
    /**
     * Only the years of startDate and endDate build the year wheel, so within the first and last
     * year every month and day stays selectable.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Used until show(). After that the wheels hold the live choice, and scrolling does not update
     * this field.
     */
    private Date selectedDate = new Date();

    private LinearLayout wheelContainer;
    private WheelItemView yearWheel;
    private WheelItemView monthWheel;
    private WheelItemView dayWheel;
    private TextView titleView;
    private TextView cancelView;
    private TextView okView;
    /**
     * Filled in ascending order by fillYears, so index i holds years[0].value + i. It stays empty
     * until the wheels exist.
     */
    private NumberItem[] years = new NumberItem[0];

    public DateTimeWheelDialog(Context context) {
        super(context, R.style.common_dialog);
        // The default range is the last ten years. For example, a dialog built during 2024 lists
        // 2014 to 2024, and the initial selection is the current moment.
        Calendar calendar = Calendar.getInstance();
        endDate = calendar.getTime();
        calendar.add(Calendar.YEAR, -10);
        startDate = calendar.getTime();
    }

    /** The row height of the wheels in pixels. */
    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
        // Works before show(), since applyItemHeight does nothing until the wheels exist and
        // initViews applies the stored height later.
        applyItemHeight();
    }

    /** The margin left and right of the wheels in pixels. */
    public void setDialogMargin(int dialogMargin) {
        this.dialogMargin = dialogMargin;
        if (wheelContainer != null) {
            wheelContainer.setPadding(dialogMargin, 0, dialogMargin, 0);
        }
    }

    /** 1 shows year and month only; anything else adds the day. */
    public void setShowMode(int showMode) {
        this.showMode = showMode;
        if (dayWheel != null) {
            dayWheel.setVisibility(showMode == SHOW_YEAR_MONTH ? View.GONE : View.VISIBLE);
        }
    }

    public void setShowType(int showType) {
        setShowMode(showType);
    }

    /**
     * The dates that can be picked, start to end. With keepSelected the current selection stays
     * (moved into the range when outside it); otherwise the end date becomes the selection.
     */
    public void setDateRange(Date start, Date end, boolean keepSelected) {
        if (start == null || end == null) {
            return;
        }
        // Reversed arguments are swapped, so (2024, 2020) gives the range 2020 to 2024.
        if (start.after(end)) {
            Date swap = start;
            start = end;
            end = swap;
        }
        startDate = start;
        endDate = end;
        // In both cases the selection is then clamped into the range. For example, with range
        // 2020–2022, keepSelected true and a selection in 2024, the selection becomes the end
        // date.
        if (!keepSelected || selectedDate == null) {
            selectedDate = end;
        }
        if (selectedDate.before(start)) {
            selectedDate = start;
        } else if (selectedDate.after(end)) {
            selectedDate = end;
        }
        // Before show(), the new range waits for initViews. After show(), the year list is rebuilt
        // first, because selectDate indexes from years[0].
        if (initialized) {
            fillYears();
            selectDate(selectedDate);
        }
    }

    public void setDateArea(Date start, Date end, boolean keepSelected) {
        setDateRange(start, end, keepSelected);
    }

    public void setSelectedDate(Date date) {
        if (date == null) {
            return;
        }
        // The date is not clamped to the range here, and selectDate computes its year index from
        // the first listed year.
        selectedDate = date;
        if (initialized) {
            selectDate(date);
        }
    }

    public void updateSelectedDate(Date date) {
        setSelectedDate(date);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Throws IllegalStateException before show(), because titleView is only looked up in
        // initViews.
        checkInitialized();
        titleView.setText(title);
    }

    public void setCancelButton(CharSequence text, OnClickCallBack callback) {
        checkInitialized();
        cancelView.setText(text);
        cancelCallback = callback;
    }

    public void setOkButton(CharSequence text, OnClickCallBack callback) {
        checkInitialized();
        okView.setText(text);
        okCallback = callback;
    }

    private void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("View wasn't initialized, call show() first.");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside the dialog cancels it without running either button callback.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.dialog_bottom);
        }
        setContentView(R.layout.o_a);
        initViews();
    }

    private WheelItemView addWheel() {
        WheelItemView wheel = new WheelItemView(wheelContainer.getContext());
        // Each wheel has width 0 and weight 1, so the visible wheels share the row equally, and a
        // GONE day wheel leaves two halves.
        wheelContainer.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheel.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_505B71_CCFFFFFF));
        wheel.setMaskLineColor(SkinCompatResources.getColor(getContext(), R.color.skin_E9EDF4_181920));
        wheel.setTotalOffsetX(0);
        return wheel;
    }

    private void initViews() {
        initialized = true;
        wheelContainer = findViewById(R.id.wheel_id_picker_container);
        wheelContainer.setGravity(Gravity.CENTER);
        wheelContainer.setPadding(dialogMargin, 0, dialogMargin, 0);
        yearWheel = addWheel();
        monthWheel = addWheel();
        dayWheel = addWheel();
        // Month index 0 is 1月, which matches Calendar.MONTH counting from 0. The day wheel always
        // lists 31 days whatever the month.
        monthWheel.setItems(numbers(1, 12, "月"));
        dayWheel.setItems(numbers(1, 31, "日"));
        dayWheel.setVisibility(showMode == SHOW_YEAR_MONTH ? View.GONE : View.VISIBLE);
        applyItemHeight();
        // Years must be filled before selectDate runs, because it reads years[0].
        fillYears();
        selectDate(selectedDate);
        titleView = findViewById(R.id.wheel_id_title_bar_title);
        cancelView = findViewById(R.id.wheel_id_title_bar_cancel);
        okView = findViewById(R.id.wheel_id_title_bar_ok);
        cancelView.setOnClickListener(v -> {
            // A callback that returns true keeps the dialog open, while a null callback or false
            // dismisses it.
            if (cancelCallback == null || !cancelCallback.onClick(v, getSelectedDate())) {
                dismiss();
            }
        });
        okView.setOnClickListener(v -> {
            // A tap while any visible wheel is still scrolling is ignored, so the date read is
            // never a mid-fling index.
            if (isScrolling()) {
                return;
            }
            if (okCallback == null || !okCallback.onClick(v, getSelectedDate())) {
                dismiss();
            }
        });
    }

    private boolean isScrolling() {
        // The hidden day wheel is not checked in year-and-month mode.
        return yearWheel.isScrolling() || monthWheel.isScrolling() || (dayWheel.getVisibility() == View.VISIBLE && dayWheel.isScrolling());
    }

    private void applyItemHeight() {
        // The wheels are null before show(), and initViews applies the stored height once they
        // exist.
        if (itemHeight > 0 && yearWheel != null) {
            yearWheel.setItemVerticalSpace(itemHeight);
            monthWheel.setItemVerticalSpace(itemHeight);
            dayWheel.setItemVerticalSpace(itemHeight);
        }
    }

    private void fillYears() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        int first = calendar.get(Calendar.YEAR);
        calendar.setTime(endDate);
        int last = calendar.get(Calendar.YEAR);
        years = numbers(first, last, "年");
        yearWheel.setItems(years);
    }

    private void selectDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The index is the year's offset from the first listed year. For example, range 2014–2024
        // and a date in 2020 give index 6, and an empty list gives 0.
        int yearIndex = years.length == 0 ? 0 : calendar.get(Calendar.YEAR) - years[0].value;
        yearWheel.setSelectedIndex(yearIndex, false);
        monthWheel.setSelectedIndex(calendar.get(Calendar.MONTH), false);
        // DAY_OF_MONTH counts from 1 and the wheel from 0.
        dayWheel.setSelectedIndex(calendar.get(Calendar.DAY_OF_MONTH) - 1, false);
    }

    /** The date the wheels show now (the selection before show()). */
    @NonNull
    public Date getSelectedDate() {
        // Before show(), or with an empty year list, the stored selection is returned unchanged.
        if (!initialized || years.length == 0) {
            return selectedDate;
        }
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, so the result's time is 00:00:00.000.
        calendar.clear();
        int year = years[Math.max(0, Math.min(yearWheel.getSelectedIndex(), years.length - 1))].value;
        int month = monthWheel.getSelectedIndex();
        // Day 1 is set first so that getActualMaximum below measures the chosen month and the date
        // does not roll into the next month.
        calendar.set(year, month, 1, 0, 0, 0);
        // Year-and-month mode always returns the first day of the month.
        int day = showMode == SHOW_YEAR_MONTH ? 1 : dayWheel.getSelectedIndex() + 1;
        // For example, February 2023 with 31日 picked gives 28 February 2023.
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return calendar.getTime();
    }

    private static NumberItem[] numbers(int from, int to, String unit) {
        // The length is to - from + 1, or 0 when to is below from. For example, numbers(1, 12,
        // "月") gives 1月 through 12月.
        NumberItem[] items = new NumberItem[Math.max(0, to - from + 1)];
        for (int i = 0; i < items.length; i++) {
            items[i] = new NumberItem(from + i, unit);
        }
        return items;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. They are set again after super.show(),
            // so the dialog spans the screen width.
            window.setLayout(-1, -2);
        }
    }

    /** One number on a wheel with its unit, e.g. "2024年", "3月". */
    private static final class NumberItem implements IWheel {
        /**
         * Read back by selectDate and getSelectedDate to map between years and wheel indices.
         */
        final int value;
        final String unit;

        NumberItem(int value, String unit) {
            this.value = value;
            this.unit = unit;
        }

        @Override
        public String getShowText() {
            return value + unit;
        }
    }

    /** Cancel / OK callback with the picked date; returning true keeps the dialog open. */
    public interface OnClickCallBack {
        boolean onClick(View v, @NonNull Date date);
    }
}
