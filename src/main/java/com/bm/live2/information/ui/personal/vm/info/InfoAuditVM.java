/*
 * Loads a user's news items page by page through getHomepageNews and labels each item with a
 * display date built from its creation time. assignShowDates runs formatShowDate on each item;
 * formatShowDate uses isToday and getDayOfWeek to choose between a today suffix and a Chinese
 * weekday name written inline. setUserId must run before load for the request to carry the user
 * id.
 */
package com.bm.live2.information.ui.personal.vm.info;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.information.data.InfoNews;
import com.bm.live2.information.http.PersonalHttpApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class InfoAuditVM extends LoadMoreVM<InfoNews> {

    private String userId;

    private PersonalHttpApi httpApi = new PersonalHttpApi();

    private int pageIndex = 1;

    public InfoAuditVM(@NonNull Application application) {
        super(application);
    }


    @Override
    protected void load() {
        httpApi.getHomepageNews(userId, getParams(), getScopeCallback());
    }


    /**
     * Empty input gives "", and 10 characters or fewer are returned as they are. Longer values
     * become their first 10 characters plus " / 今天" (today), or plus " / " and a weekday name from
     * 星期一 (Monday) to 星期日 (Sunday).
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
            return day + " / 今天";
        }
        int dayOfWeek;
        String weekString = "";
        // getDayOfWeek reads the full, uncut date; if it throws, the label ends as "day / " with
        // no weekday.
        try {
            dayOfWeek = getDayOfWeek(date);
            switch (dayOfWeek) {
                case 1:
                    weekString = "星期一";
                    break;
                case 2:
                    weekString = "星期二";
                    break;
                case 3:
                    weekString = "星期三";
                    break;
                case 4:
                    weekString = "星期四";
                    break;
                case 5:
                    weekString = "星期五";
                    break;
                case 6:
                    weekString = "星期六";
                    break;
                case 7:
                    weekString = "星期日";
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
     * Today is formatted in the default time zone with the same pattern, so the check is exact
     * string equality.
     */
    private boolean isToday(String compareDate) {
        Date newDate = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String todayDate = dateFormat.format(newDate);
        return compareDate.equals(todayDate);
    }

    /**
     * Returns Monday as 1 through Sunday as 7 by moving Calendar's Sunday value of 1 to 7 and
     * shifting the rest down by one; a Saturday arrives as 7 and leaves as 6. Only the leading
     * yyyy-MM-dd is parsed.
     */
    public int getDayOfWeek(String day) throws Exception {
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
     * Sets a show date on every item in place and returns a new list holding the same objects in
     * the same order; a null list throws NullPointerException. compareDates keeps each distinct
     * non-empty label once, in first-seen order, and exists only for the length of the call.
     */
    public List<InfoNews> assignShowDates(List<InfoNews> bean) {
        List<InfoNews> newBean = new ArrayList<>();
        List<String> compareDates = new ArrayList<>();
        for (InfoNews b : bean) {
            String showDate = formatShowDate(b.getCreatedDate());
            if (!compareDates.contains(showDate) && !TextUtils.isEmpty(showDate)) {
                compareDates.add(showDate);
            }
            b.setShowDate(showDate);
            newBean.add(b);
        }
        return newBean;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
