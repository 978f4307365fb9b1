/*
 * A centered popup that lets the user pick one date inside a range and reports it to a listener on
 * confirm. After the content view is inflated, onContentViewCreated looks up the views, applies
 * skin colors, wires click and calendar listeners and scrolls to today. setDateRange writes the
 * range fields and passes them to calendarView, so it needs the content view to exist first.
 * Selection callbacks store the picked year, month, day and week, which the confirm button hands
 * to the listener, and those same fields, compared with the range ends, pick the arrow images.
 * Cancel and confirm both dismiss the popup.
 */
package com.bm.live2.common.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.common.widget.xpopup.core.CenterPopupView;
import com.bm.live2.common.widget.xpopup.util.XPopupUtils;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.skin.SkinUpdateManager;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.haibin.calendarview.CalendarView;

import java.util.Calendar;
import java.util.Date;

public class CalendarDialog extends CenterPopupView implements View.OnClickListener {
    /**
     * Month is 1-based; these are filled by setDateRange from the start timestamp.
     */
    private int startYear, startMonth, startDay; // 可选的开始日期
    private int endYear, endMonth, endDay; // 可选的结束日期
    /**
     * Month is compared directly with the 1-based startMonth and endMonth; all four stay zero
     * until the first selection callback.
     */
    private int selectedYear, selectedMonth, selectedDay, selectedWeek; // 用户选择的日期
    private CalendarView calendarView;
    private TextView currentDateText, cancelText, confirmText, yearMonthText;
    private ImageView leftArrow, rightArrow;
    private OnDateSelectListener dateSelectListener;

    public interface OnDateSelectListener {
        void onDateSelect(int selectYear, int selectMonth, int selectDay, int selectWeek);
    }

    public CalendarDialog(@NonNull Context context) {
        super(context);
    }


    /**
     * Called with the month being shown; the year and month are joined with the 年 and 月
     * characters.
     */
    private void updateYearMonthText(int year, int month) {
        yearMonthText.setText(year + "年" + month + "月");
        // Refreshes the arrows on every month change, though they are chosen by the selected date
        // rather than by the month passed in.
        updateArrowImages();
    }

    /**
     * Arrow images follow selectedYear and selectedMonth, the month of the last selected date,
     * compared against the range's first and last month.
     */
    private void updateArrowImages() {
         // When applyTheme runs before any range or selection exists, all these fields are still
         // zero, so both arrows get their range-edge images.
         if (selectedYear == startYear && selectedMonth == startMonth) {
            leftArrow.setImageResource(R.drawable.n_gg);
        } else {

            // Non-edge images come through SkinCompatResources so they follow the current skin;
            // edge images are set by resource id.
            leftArrow.setImageDrawable(SkinCompatResources.getDrawable(getContext(),R.drawable.n_gy));
        }
        if (selectedYear == endYear && selectedMonth == endMonth) {
            rightArrow.setImageResource(R.drawable.n_gu);
        } else {
            rightArrow.setImageDrawable(SkinCompatResources.getDrawable(getContext(),R.drawable.n_gp));
        }
    }


    private void applyTheme() {

        currentDateText.setBackground(SkinCompatResources.getDrawable(getContext(),R.drawable.n_q));
        updateArrowImages();

        calendarView.setSelectedColor(SkinCompatResources.getColor(getContext(), R.color.skin_E1EFFE_14ffffff),
                SkinCompatResources.getColor(getContext(), R.color.color_theme_text_color),
                AppUtils.getSkinColor(R.color.skin_647598_66ffffff));
        // Theme colors are fixed literals chosen by whether the dark skin is active when
        // applyTheme runs.
        if(SkinUpdateManager.getInstance().isDarkSkin()){
            calendarView.setThemeColor(
                    Color.parseColor("#0affffff"), Color.parseColor("#66ffffff"));
        }else {
            calendarView.setThemeColor(
                    Color.parseColor("#EFF8FF"), Color.parseColor("#74829B"));
        }

    }

    /**
     * 设置可选日期范围
     *
     * @param startTimestamp 开始时间时间戳
     * @param endTimestamp   结束时间时间戳
     */
    public void setDateRange(long startTimestamp, long endTimestamp) {
        // 解析时间戳
        Calendar calendar = Calendar.getInstance();
        // Calendar.getInstance uses the default time zone, and MONTH is 0-based, so a January
        // timestamp yields 0 and is stored as 1.
        calendar.setTime(new Date(startTimestamp));
        startYear = calendar.get(Calendar.YEAR);
        startMonth = calendar.get(Calendar.MONTH) + 1;
        startDay = calendar.get(Calendar.DAY_OF_MONTH);

        // The same Calendar is reused; setTime replaces the whole instant, so no start fields
        // carry over.
        calendar.setTime(new Date(endTimestamp));
        endYear = calendar.get(Calendar.YEAR);
        endMonth = calendar.get(Calendar.MONTH) + 1;
        endDay = calendar.get(Calendar.DAY_OF_MONTH);
        // 设置日期范围
        calendarView.setRange(startYear, startMonth, startDay, endYear, endMonth, endDay);
    }

    @Override
    protected int getMaxWidth() {
        // Width cap is screen width minus the dp_64 dimension, e.g. a 1080px screen minus 168px
        // gives 912px.
        return XPopupUtils.getScreenWidth(getContext()) - AppUtils.getDimensionPixelSize(R.dimen.dp_64);
    }

    @Override
    public void onClick(View v) {
        // Confirm reports the stored fields even if no selection callback has fired, in which case
        // all four are zero.
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.tv_confirm) {
            if (dateSelectListener != null) {
                dateSelectListener.onDateSelect(selectedYear, selectedMonth, selectedDay, selectedWeek);
            }
            dismiss();
        } else if (v.getId() == R.id.iv_left) {
            // The arrows page the calendar one month back or forward; the true argument requests
            // smooth scrolling.
            calendarView.scrollToPre(true);
        } else if (v.getId() == R.id.iv_right) {
            calendarView.scrollToNext(true);
        }
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.dateSelectListener = listener;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflater.inflate(R.layout.n_u, parent, false);
    }

    @Override
    protected void onContentViewCreated(@NonNull View contentView) {
        super.onContentViewCreated(contentView);
        calendarView = contentView.findViewById(R.id.calendarView);
        leftArrow = contentView.findViewById(R.id.iv_left);
        rightArrow = contentView.findViewById(R.id.iv_right);
        yearMonthText = contentView.findViewById(R.id.tv_year_month);
        currentDateText = contentView.findViewById(R.id.tv_current);
        cancelText = contentView.findViewById(R.id.tv_cancel);
        confirmText = contentView.findViewById(R.id.tv_confirm);
        // Must come after every findViewById above, since applyTheme touches currentDateText, both
        // arrows and calendarView.
        applyTheme();
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
       VibratorManager.INSTANCE.hookViews(cancelText,confirmText);
        // 设置月份变化监听
        calendarView.setOnMonthChangeListener((year, month) -> {
            updateYearMonthText(year, month);
        });

        // 设置日期选择监听
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // Stores every selection regardless of isClick, so confirm always reports the
                // latest one.
                selectedDay = calendar.getDay();
                selectedMonth = calendar.getMonth();
                selectedYear = calendar.getYear();
                selectedWeek = calendar.getWeek();
                currentDateText.setText(selectedYear + "年" + selectedMonth + "月" + selectedDay + "日" + "  " + TimeUtil.getWeekName(selectedWeek));
            }

            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
                // Only the arrows refresh here; the selected fields keep the last in-range date.
                updateArrowImages();
            }
        });

        // 设置日期拦截器
        calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendar) {
                // Only days in the first and last month of the range are checked, e.g. a start day
                // of 10 blocks days 1 to 9 of that month; other months are left to setRange.
                int day = calendar.getDay();
                int month = calendar.getMonth();
                int year = calendar.getYear();
                // 超出可选范围的日期被拦截
                return (year == startYear && month == startMonth && day < startDay)
                        || (year == endYear && month == endMonth && day > endDay);
            }

            @Override
            public void onCalendarInterceptClick(com.haibin.calendarview.Calendar calendar, boolean isClick) {
            }
        });

        // Runs after the listeners are set, so any callbacks it triggers reach the handlers above.
        calendarView.scrollToCurrent();
    }
}
