/*
 * Loads the user's viewing footprints page by page through getFootprints and deletes one through
 * deleteFootprints. assignShowDates labels each item from its footprint date rather than its
 * creation date, passing it through formatShowDate, which uses isToday, getDayOfWeek and string
 * resources. The only field is the API client, so nothing needs setting before load.
 */
package com.bm.live2.information.ui.personal.vm.info;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.callback.OnUICallback;
import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.information.R;
import com.bm.live2.information.data.InfoNews;
import com.bm.live2.information.http.PersonalHttpApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 个人中心-信息-足迹
 */
public class InfoZoneFootprintPresenter extends LoadMoreVM<InfoNews> {

    private PersonalHttpApi httpApi = new PersonalHttpApi();

    public InfoZoneFootprintPresenter(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        onScopeStart(httpApi.getFootprints(getParams(), getScopeCallback()));
    }

    /**
     * The result of the delete goes to the caller's callback.
     */
    public void removeFootprint(String id, OnUICallback callback) {
        onScopeStart(httpApi.deleteFootprints(id, callback));
    }

    /**
     * Shifts Calendar.DAY_OF_WEEK so that Monday is 1 and Sunday is 7; a Tuesday arrives as 3 and
     * leaves as 2. Parsing reads only the leading yyyy-MM-dd and throws on input it cannot read.
     */
    private int getDayOfWeek(String day) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        Date date;
        date = format.parse(day);
        c.setTime(date);
        // 一周的第几天
        int w = c.get(Calendar.DAY_OF_WEEK);
        if (w == 1) {
            w = 7;
        } else {
            w = w - 1;
        }
        return w;
    }

    /**
     * Empty input gives "", and 10 characters or fewer pass through. Longer input becomes its
     * first 10 characters plus the t_k resource when it is today, or plus " / " and a weekday
     * resource otherwise.
     */
    private String formatShowDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        if (date.length() <= 10) {
            return date;
        }
        String day = date.substring(0, 10).trim();
        boolean isToday = isToday(day);
        if (isToday) {
            return day + AppUtils.getString2(R.string.t_k);
        }
        int dayOfWeek;
        String weekString = "";
        // getDayOfWeek sees the full timestamp; if parsing fails, the weekday part is left empty.
        try {
            dayOfWeek = getDayOfWeek(date);
            switch (dayOfWeek) {
                case 1:
                    weekString = AppUtils.getString2(R.string.t_1);
                    break;
                case 2:
                    weekString = AppUtils.getString2(R.string.t_q);
                    break;
                case 3:
                    weekString = AppUtils.getString2(R.string.t_z);
                    break;
                case 4:
                    weekString = AppUtils.getString2(R.string.t_a);
                    break;
                case 5:
                    weekString = AppUtils.getString2(R.string.t_e);
                    break;
                case 6:
                    weekString = AppUtils.getString2(R.string.t_s);
                    break;
                case 7:
                    weekString = AppUtils.getString2(R.string.t_f);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return day + " / " + weekString;
    }

    /**
     * Compares against the current date formatted in the default time zone with the same pattern.
     */
    private boolean isToday(String compareDate) {
        Date newDate = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String todayDate = dateFormat.format(newDate);
        return compareDate.equals(todayDate);
    }

    /**
     * Uses getFootprintDate for each item, sets the result in place and returns a new list of the
     * same objects; a null list throws NullPointerException.
     */
    public List<InfoNews> assignShowDates(List<InfoNews> bean) {
        List<InfoNews> newBean = new ArrayList<>();
        List<String> compareDates = new ArrayList<>();
        for (InfoNews b : bean) {
            String showDate = formatShowDate(b.getFootprintDate());
            if (!compareDates.contains(showDate) && !TextUtils.isEmpty(showDate)) {
                compareDates.add(showDate);
            }
            b.setShowDate(showDate);
            newBean.add(b);
        }
        return newBean;
    }
}
