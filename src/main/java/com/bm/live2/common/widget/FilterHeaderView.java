/*
 * Shows either a horizontal row of match dates or a filter hint, and switches between the two by
 * visibility. The dates live as MatchDateBean items in the adapter's own list. The current flag
 * marks the highlighted day, and selected marks the entry that toggleDate may rewrite or drop.
 * Taps, selectDateByTime, setScrollTopostion and toggleDate rewrite the current flags across the
 * whole list. setDates is where the adapter's item click listener is set, so taps reach
 * onDateItemClicked only after it has run. Beans are compared by day, not by exact time.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.common.utils.RecyclerViewLayoutManagerUtil;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.utils.ClickQuitUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.supportappcompat.widget.SkinCompatLinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class FilterHeaderView extends SkinCompatLinearLayout {

    private LinearLayout filterLayout;
    private TextView filterNameView;
    private RecyclerView dateRecyclerView;
    private MatchDateAdapter dateAdapter = new MatchDateAdapter();
    private OnDateItemClickListener dateClickListener;
    private RelativeLayout dateLayout;
    private ImageView dateSelectedView;

    public FilterHeaderView(Context context) {
        super(context);
        initViews();
    }

    public FilterHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Returns negative, zero or positive as date1's day falls before, on or after date2's, in the
     * default time zone. For example, 23:59 and 00:01 of the same day give 0 once both clocks are
     * zeroed.
     */
    private static int compareDays(Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTime(date1);
        calendar2.setTime(date2);
        // 将时、分、秒、毫秒设置为零，只保留年月日部分
        int hourOfDay = 0;
        int minute = 0;
        int second = 0;
        int millisecond = 0;

        calendar1.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar1.set(Calendar.MINUTE, minute);
        calendar1.set(Calendar.SECOND, second);
        calendar1.set(Calendar.MILLISECOND, millisecond);

        calendar2.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar2.set(Calendar.MINUTE, minute);
        calendar2.set(Calendar.SECOND, second);
        calendar2.set(Calendar.MILLISECOND, millisecond);

        return calendar1.compareTo(calendar2);
    }


    /**
     * A linear scan using MatchDateBean.equals, so any bean on the same day counts as present.
     */
    private boolean containsDate(MatchDateBean dateBean) {
        for (MatchDateBean mdb : dateAdapter.getData()) {
            if (mdb.equals(dateBean)) return true;
        }
        return false;
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.b_j, this);
        dateLayout = findViewById(R.id.dateLayout);
        dateSelectedView = findViewById(R.id.ivDateSelected);

        filterLayout = findViewById(R.id.filterLayout);

        filterNameView = findViewById(R.id.filterName);

        dateRecyclerView = findViewById(R.id.dateRecyclerView);
        dateRecyclerView.setLayoutManager(RecyclerViewLayoutManagerUtil.createHorizontalLayoutManager(getContext()));
        dateRecyclerView.setAdapter(dateAdapter);
    }

    /**
     * v is null when selectDateAt calls this directly; only adapter and position are read.
     */
    private void onDateItemClicked(BaseQuickAdapter adapter, View v, int position) {
        // Repeat taps that ClickQuitUtil.isDoubleClick flags are dropped before the vibration.
        if(ClickQuitUtil.isDoubleClick()) return;
        VibratorManager.INSTANCE.vibrate();
        MatchDateBean time = (MatchDateBean) adapter.getItem(position);
        for (Object o : adapter.getData()) {
            if (o instanceof MatchDateBean) {
                MatchDateBean bean = (MatchDateBean) o;
                bean.setCurrent(false);
            }
        }
        // notifyDataSetChanged only schedules a rebind, so the current flag set on the next line
        // is still drawn.
        dateAdapter.notifyDataSetChanged();
        time.setCurrent(true);
        if (dateClickListener != null) dateClickListener.onDateItemClick(time, position);
    }

    public void selectDateAt(int position) {
        // Negative positions pass this guard, but findViewByPosition then returns null and the
        // position >= 0 check below turns them into a no-op.
        if (dateAdapter.getData() == null || position >= dateAdapter.getData().size()) return;
        LinearLayoutManager layoutManager = (LinearLayoutManager) dateRecyclerView.getLayoutManager();
        View itemView = layoutManager.findViewByPosition(position);
        // An item not laid out yet (e.g. just scrolled to) has no view to tap; its tap path runs
        // directly.
        if (itemView == null) {
            if (position >= 0) onDateItemClicked(dateAdapter, null, position);
            return;
        }
        // Goes through the same click handling a real tap would, including the repeat-tap check.
        itemView.performClick();
    }

    public void toggleDate(Date rdate) {
        int currentPosition = 0;
        Date today = TimeUtils.addDaysToDate(rdate, 0);
        MatchDateBean todayBean = new MatchDateBean(today, false);
        // With exactly seven entries, a day not yet listed is appended as the selected extra
        // entry, which makes eight. Later calls edit that selected entry. A day not listed
        // replaces its date. A day already listed removes it and brings the row back to seven,
        // unless it is that same day, in which case its date is just rewritten. With no selected
        // entry, the else branch changes nothing.
        if (!containsDate(todayBean) && dateAdapter.getData().size() == 7) {
            todayBean.selected = true;
            dateAdapter.getData().add(todayBean);
        } else {
            MatchDateBean toRemoveBean = null;
            for (MatchDateBean mdb : dateAdapter.getData()) {
                if (mdb.selected) {
                    if (containsDate(todayBean) && !mdb.equals(todayBean)) toRemoveBean = mdb;
                    else mdb.setDate(today);
                    break;
                }
            }
            if (null != toRemoveBean) dateAdapter.getData().remove(toRemoveBean);
        }

        // Order follows the sign of TimeUtils.daysBetween(o2, o1). The current flag is recomputed
        // after sorting because positions shift.
        Collections.sort(dateAdapter.getData(), new Comparator<MatchDateBean>() {
            @Override
            public int compare(MatchDateBean o1, MatchDateBean o2) {
                return TimeUtils.daysBetween(o2.getDate(), o1.getDate());
            }
        });
        for (int i = 0; i < dateAdapter.getData().size(); i++) {
            MatchDateBean mdb = dateAdapter.getData().get(i);
            boolean todayCurrent = TimeUtils.daysBetween(today, mdb.getDate()) == 0;
            mdb.setCurrent(todayCurrent);
            // If no entry is on that day, currentPosition stays 0 and the row scrolls to the
            // start.
            if (todayCurrent) currentPosition = i;
        }
        dateAdapter.notifyDataSetChanged();
        dateRecyclerView.scrollToPosition(currentPosition);
    }

    public View getFilterHintView() {
        return filterLayout;
    }

    public void refreshDates() {
        dateAdapter.notifyDataSetChanged();
    }

    public MatchDateBean selectDateByTime(long time) {
        // Returns a bean only when some entry newly became current. Picking the day that is
        // already current, or a day not in the list, returns null and skips the redraw.
        // Non-positive times return null without touching any flags.
        if (time <= 0) return null;
        MatchDateBean currentDateBean = null;
        boolean needUpdateDates = false;
        Date currentDate = new Date(time);
        for (MatchDateBean matchDateBean : dateAdapter.getData()) {
            boolean currentChanged = compareDays(currentDate, matchDateBean.getDate()) == 0;
            if (!matchDateBean.current && currentChanged) needUpdateDates = true;
            matchDateBean.setCurrent(currentChanged);
            if (matchDateBean.current) {
                currentDateBean = matchDateBean;
            }
        }
        if (needUpdateDates) {
            dateAdapter.notifyDataSetChanged();
            return currentDateBean;
        }
        return null;
    }

    public void setDates(List<MatchDateBean> dates, String currentTime) {
        // The entries are copied into the adapter's own list, so later changes to the passed list
        // itself do not change the row.
        dateAdapter.getData().clear();
        dateAdapter.getData().addAll(dates);
        dateAdapter.notifyDataSetChanged();
        int currentPosition = 0;
        Date currentDate = TimeUtils.addDaysToDate(TimeUtils.parseDate(currentTime), 0);
        for (int i = 0; i < dateAdapter.getData().size(); i++) {
            MatchDateBean matchDateBean = dateAdapter.getData().get(i);
            boolean currentChanged = TimeUtils.daysBetween(currentDate, matchDateBean.getDate()) == 0;
            matchDateBean.setCurrent(currentChanged);
            // If several entries share the day, the last one sets the scroll position; with none,
            // it stays 0.
            if (currentChanged) currentPosition = i;
        }
        dateRecyclerView.scrollToPosition(currentPosition);
        // The item click listener is attached here and nowhere else in this class.
        dateAdapter.setOnItemClickListener((adapter, view, position) -> onDateItemClicked(adapter, view, position));
    }

    /** Puts a new header in its start state: an empty date row, shown instead of the filter hint. */
    public void initHeader() {
        dateAdapter.getData().clear();
        dateAdapter.notifyDataSetChanged();
        showDateLayout();
    }

    public void showDateLayout() {
        dateLayout.setVisibility(VISIBLE);
        // showDateLayout and showFilterHint mirror each other, so after either call only one of
        // the two areas is visible.
        filterLayout.setVisibility(GONE);
    }

    public void setFilterName(String name) {
        filterNameView.setText(name);
    }

    public void showFilterHint() {
        dateLayout.setVisibility(GONE);
        filterLayout.setVisibility(VISIBLE);
    }


    public void setOnDateItemClickListener(OnDateItemClickListener listener) {
        this.dateClickListener = listener;
    }

    public void setScrollTopostion(int setPostion) {
        List<MatchDateBean> data = dateAdapter.getData();
        if (data != null && setPostion < data.size()) {
            // A negative index picks the last entry, so -1 with seven entries gives 6. An index at
            // or past the end does nothing.
            int position = setPostion < 0 ? data.size() - 1 : setPostion;
            for (int i = 0; i < data.size(); i++) {
                MatchDateBean matchDateBean = data.get(i);
                boolean currentChanged = i == position;
                matchDateBean.setCurrent(currentChanged);
            }
            dateAdapter.notifyDataSetChanged();
            dateRecyclerView.scrollToPosition(setPostion < 0 ? data.size() - 1 : setPostion);
        }
    }

    public interface OnDateItemClickListener {
        public void onDateItemClick(MatchDateBean date, int position);
    }

    public void setSelectDateListener(View.OnClickListener listener) {
        dateSelectedView.setOnClickListener(listener);
    }

    public static class MatchDateAdapter extends BaseQuickAdapter<MatchDateBean, BaseViewHolder> {
        public MatchDateAdapter() {
            super(R.layout.d_j, new ArrayList<>());
        }

        @Override
        public void convert(BaseViewHolder holder, MatchDateBean item, int position) {
            if (holder == null || item == null) return;
            // Today is found by comparing formatted date strings against the clock at bind time,
            // so the label changes only when the row is rebound.
            String currentDate = TimeUtils.formatDate(new Date());
            String dateTime = TimeUtils.formatDate(item.getDate());
            // Today gets the fixed label 今日 at size 12. Other days show month-day text and a
            // weekday name at size 10.
            if (currentDate.equals(dateTime)) {
                holder.setText(R.id.imdWeekTv, "今日");
                holder.setTextSize(R.id.imdWeekTv, 12);
                holder.setGone(R.id.imdDateTv, false);
            } else {
                holder.setText(R.id.imdDateTv, TimeUtils.formatMonthDay(item.getDate().getTime()));
                holder.setText(R.id.imdWeekTv, TimeUtils.getChineseWeekday(item.getDate().getTime()));
                holder.setTextSize(R.id.imdWeekTv, 10);
                holder.setGone(R.id.imdDateTv, true);
            }
            // The current flag becomes the selected state of the background and both text views.
            holder.getView(R.id.rl_date_bg).setSelected(item.current);
            holder.getView(R.id.imdDateTv).setSelected(item.current);
            holder.getView(R.id.imdWeekTv).setSelected(item.current);
        }
    }

    /**
     * One entry of the date row. current is the highlight flag, and selected marks the entry that
     * toggleDate edits.
     */
    public static class MatchDateBean {
        public Date date;
        public Boolean current;
        public Boolean selected = false;

        public MatchDateBean(Date date, Boolean current) {
            this.date = date;
            this.current = current;
        }

        public Date getDate() {
            return date;
        }

        public void setDate(Date date) {
            this.date = date;
        }

        public void setCurrent(Boolean current) {
            this.current = current;
        }

        /**
         * Equal when TimeUtils.daysBetween gives 0 for the two dates, not when the Date values are
         * identical. containsDate, toggleDate's removal and List.remove all rely on this.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) return true;
            if (null == obj || getClass() != obj.getClass()) return false;
            MatchDateBean mdb = (MatchDateBean) obj;
            return TimeUtils.daysBetween(this.date, mdb.date) == 0;
        }
    }
}
