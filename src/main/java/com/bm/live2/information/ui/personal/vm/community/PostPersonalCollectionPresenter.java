/*
 * Loads a user's favourite posts page by page through getSpaceFavorites and offers static helpers
 * that turn a timestamp string into a display label. formatShowDate cuts the value to its date
 * part, uses isToday to pick the today label and otherwise getDayOfWeek to pick a weekday label,
 * each read as a string resource. The static helpers hold no state, so they can be called without
 * a presenter instance.
 */
package com.bm.live2.information.ui.personal.vm.community;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.information.R;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.data.ZoneParams;
import com.bm.live2.information.http.PersonalHttpApi;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 个人中心-我的收藏
 */
public class PostPersonalCollectionPresenter extends LoadMoreVM<CommunityPost> {

    private PersonalHttpApi httpApi = new PersonalHttpApi();

    private ZoneParams zoneParams;

    public PostPersonalCollectionPresenter(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        onScopeStart(httpApi.getSpaceFavorites(parseUserId(), getParams(), getScopeCallback()));
    }

    private int parseUserId() {
        return zoneParams == null ? 0 : StringParser.parseInt(zoneParams.getUserId());
    }

    public void setZoneParams(ZoneParams zoneParams) {
        this.zoneParams = zoneParams;
    }


    /**
     * Parses the leading yyyy-MM-dd part of day and remaps Calendar.DAY_OF_WEEK, which counts
     * Sunday as 1 through Saturday as 7, so that Monday is 1 and Sunday is 7; a Wednesday arrives
     * as 4 and is returned as 3. parse ignores text after the date, and an unparsable string
     * throws ParseException to the caller.
     */
    public static int getDayOfWeek(String day) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        Date date;
        date = format.parse(day);
        c.setTime(date);
        // 一周的第几天
        int w = c.get(Calendar.DAY_OF_WEEK);
        // Sunday arrives as 1 and moves to the end of the week; every other day shifts down by
        // one.
        if (w == 1) {
            w = 7;
        } else {
            w = w - 1;
        }
        return w;
    }

    /**
     * Returns "" for null or empty input, the input unchanged when it has 10 or fewer characters,
     * and otherwise its first 10 characters followed by the today resource or by " / " and a
     * weekday resource.
     */
    public static String formatShowDate(String createdDate) {
        try {
            if (TextUtils.isEmpty(createdDate)) {
                return "";
            }
            // Values of 10 characters or fewer are treated as already formatted and skip all
            // parsing.
            if (createdDate.length() <= 10) {
                return createdDate;
            }
            // For a value in yyyy-MM-dd HH:mm:ss form, 19 characters long, only the first 10 are
            // kept for the label.
            String date = createdDate.substring(0, 10).trim();
            boolean isToday = isToday(date);
            if (isToday) {
                return date + AppUtils.getString2(R.string.t_k);
            }
            String weekString = "";
            // The full createdDate, not the cut date, is parsed here; a parse failure only leaves
            // weekString empty, giving "date / ".
            try {
                int day = getDayOfWeek(createdDate);
                switch (day) {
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
            return date + " / " + weekString;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Formats the current time with the same yyyy-MM-dd pattern in the default time zone, so only
     * an exact string match counts as today.
     */
    private static boolean isToday(String date) {
        Date newDate = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String today = dateFormat.format(newDate);
        return date.equals(today);
    }

}
