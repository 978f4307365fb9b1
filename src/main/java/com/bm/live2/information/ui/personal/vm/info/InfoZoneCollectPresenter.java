/*
 * Loads the current user's favourite news page by page through getFavorites and removes a
 * favourite through removeFavoriteNews. Display dates follow the same path as the other news
 * lists: assignShowDates calls formatShowDate for each item, which uses isToday and getDayOfWeek
 * and reads its labels from string resources. collectFlag is sent with every load, so
 * setCollectFlag must run before the load it should affect.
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
 * 个人中心-信息-收藏
 */
public class InfoZoneCollectPresenter extends LoadMoreVM<InfoNews> {

    private PersonalHttpApi httpApi = new PersonalHttpApi();

    /**
     * Defaults to false and is passed unchanged to getFavorites on each load.
     */
    private boolean collectFlag = false;

    public InfoZoneCollectPresenter(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        onScopeStart(httpApi.getFavorites(collectFlag, getParams(), getScopeCallback()));
    }

    /**
     * Sends removeFavoriteNews for id; the outcome goes to the caller's callback, not to the paged
     * list.
     */
    public void collect(String id, OnUICallback callback) {
        onScopeStart(httpApi.removeFavoriteNews(id, callback));
    }

    /**
     * Maps Calendar.DAY_OF_WEEK (Sunday 1 to Saturday 7) to Monday 1 through Sunday 7; a Thursday
     * arrives as 5 and is returned as 4. Only the leading yyyy-MM-dd is parsed, and a failure
     * throws back to formatShowDate.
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
     * A value longer than 10 characters, such as one in yyyy-MM-dd HH:mm:ss form, is cut to its
     * first 10 characters. Today's date gets the t_k resource appended directly; any other date
     * gets " / " plus a weekday resource.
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
        // A parse failure is caught here, so the label becomes the date followed by " / " and
        // nothing else.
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
     * Today is formatted in the default time zone with the same pattern, so only an exact
     * yyyy-MM-dd match counts.
     */
    private boolean isToday(String compareDate) {
        Date newDate = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String todayDate = dateFormat.format(newDate);
        return compareDate.equals(todayDate);
    }

    /**
     * Sets the show date on each item in place and returns a new list of the same objects in
     * order; compareDates gathers distinct non-empty labels only while the call runs.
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

    public void setCollectFlag(boolean collectFlag) {
        this.collectFlag = collectFlag;
    }
}
