/*
 * Backs a paged list of collected community posts and formats post dates for display. load passes
 * the inherited paging parameters and callback to the favorite-posts request. requestCollection
 * forwards a post id to the collection request. formatPostDate turns a timestamp into its date,
 * followed by either the today marker or the weekday name.
 */
package com.bm.live2.information.ui.community.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.http.InfoHttpApi;
import com.bm.live2.information.http.InforMationHttpApi;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 收藏的社区文章
 */
public class PostIndexCollectionVM extends LoadMoreVM<CommunityPost> {

    private InforMationHttpApi informationApi;
    private InfoHttpApi infoApi;

    public PostIndexCollectionVM(@NonNull Application application) {
        super(application);
        informationApi = new InforMationHttpApi();
        infoApi = new InfoHttpApi();
    }

    /**
     * Converts Calendar's Sunday-first numbering to Monday = 1 through Sunday = 7, so
     * Calendar.MONDAY (2) becomes 1 and Calendar.SUNDAY (1) becomes 7. SimpleDateFormat.parse
     * reads only the leading date and ignores any trailing time text. Input it cannot parse
     * throws.
     */
    public static int getDayOfWeek(String dateStr) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        Date date = sdf.parse(dateStr);
        calendar.setTime(date);
        if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
            return 7;
        }
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private static boolean isToday(String date) {
        Date today = new Date();
        String todayFormatString = new SimpleDateFormat("yyyy-MM-dd").format(today);
        // This is a plain text comparison, so the argument must be exactly in yyyy-MM-dd form to
        // match.
        return date.equals(todayFormatString);
    }

    public String formatPostDate(String postDate) {
        try {
            String result = "";
            String weekString = "";
            if (TextUtils.isEmpty(postDate)) {
                return result;
            }
            // Strings of ten characters or fewer are returned unchanged, with no weekday added.
            if (postDate.length() <= 10) {
                return postDate;
            }

            //只保留日期部分，再拼接今天或星期几
            String dateString = postDate.substring(0, 10).trim();

            boolean isToday = isToday(dateString);
            if (isToday) {
                result = dateString + " / 今天";
                return result;
            }

            try {
                // The full postDate is parsed here. If parsing fails, weekString stays empty and
                // the result ends in " / ".
                int weekDay = getDayOfWeek(postDate);
                switch (weekDay) {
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


            result = dateString + " / " + weekString;

            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Reached only when an unexpected exception escapes the steps above.
        return "";
    }


    /**
     * 取消/收藏
     */
    public void requestCollection(String pid, LifecycleCallback<String> callback) {
        informationApi.fetchCollectionPosts(pid, callback);
    }

    @Override
    public void load() {
        // The paging parameters and the callback both come from LoadMoreVM.
        infoApi.fetchFavoritePosts(getParams(), getScopeCallback());
    }

}
