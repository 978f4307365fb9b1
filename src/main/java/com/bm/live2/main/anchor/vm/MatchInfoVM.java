/*
 * Loads match lists for the anchor match screen and ranks anchors by heat. loadMatches sends a
 * two-day window ending at the given time, with the sport type and a user or device id, and posts
 * a LiveDataResult to resultLiveData. When a window comes back empty, it steps back to the start
 * time the server returned and asks again, using lastStartTime so it does not repeat the same
 * window. The error code on each result tells observers whether it came from a first load, a
 * refresh or a load-more. setSportType must be called first, or sportType stays 0.
 */
package com.bm.live2.main.anchor.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.bm.live2.baselib.data.live.data.anchor.entity.MatchInfo;
import com.bm.live2.baselib.data.live.data.anchor.entity.MatchInfoGroup;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.score.data.FollowedHttpApi;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchInfoVM extends BaseViewModel {

    LiveHttpApi liveHttpApi = new LiveHttpApi();

    public MutableLiveData<LiveDataResult<List<MatchInfo>>> resultLiveData =
            new MutableLiveData<>();

    FollowedHttpApi followedApi = new FollowedHttpApi();

    /**
     * Start time of the window that last triggered an automatic step back. Posting any result or
     * failure resets it to empty, so a later empty window can step back again.
     */
    private String lastStartTime = "";


    // 赛事类型
    private int sportType;



    public MatchInfoVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取userId
     */
    private String getUserId() {

        // Logged-in users are identified by uid and others by device id; an exception or a null id
        // gives an empty string, so the request parameter is never null.
        String s;
        try {
            if (LoginManager.isLogin()) {
                s = "" + LoginManager.getUid2();
            }else {
                s = AppUtils.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
            s = "";
        }
        return s != null ? s : "";
    }

    /**
     * 按主播热度从高到低排列
     */
    private Comparator<AnchorInfo2> anchorHotComparator =
            (o1, o2) -> compareByHot(o1, o2);


    private static int compareByHot(AnchorInfo2 o1, AnchorInfo2 o2) {
        // Higher heat sorts first: for heats 500 and 200 the diff is 300, which returns -1 and
        // places 500 ahead. Equal heats keep their order because Collections.sort is stable.
        long diff = StringParser.parseLong(o1.getAnchorHot()) - StringParser.parseLong(o2.getAnchorHot());
        if (diff > 0) {
            return -1;
        }else if (diff < 0) {
            return 1;
        }
        return 0;
    }

    // 时间戳格式化为yyyy-MM-dd
    private String formatDate(String timestamp) {
        // Formats in the device's default time zone. A non-numeric string is caught and returns an
        // empty string, which is then sent as the date parameter.
        try {
            // 将字符串转换为长整型时间戳
            long currentTimeMillis = Long.valueOf(timestamp);

            // 创建Date对象
            Date date = new Date(currentTimeMillis);

            // 创建SimpleDateFormat对象，指定日期格式
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            // 格式化日期
            return sdf.format(date);
        }catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 将yyyy-MM-dd格式的日期解析为时间戳
     * @param date
     * @return
     */
    public long parseDateToMillis(String date) {
        try {
            // Parses to midnight of that day in the default time zone; a date that cannot be
            // parsed returns 0.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            java.util.Date date1 = sdf.parse(date);
            return date1.getTime();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 按主播热度从高到低排列，取主播热度最高的第一个主播ID
     * @param anchorInfoList
     * @return
     */
    public String getTopAnchorId(List<AnchorInfo2> anchorInfoList) {
        // Sorts the caller's list in place, so its order changes; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        Collections.sort(anchorInfoList, anchorHotComparator);
        return anchorInfoList.get(0).getAnchorId();
    }


    /**
     * 加载赛事信息相关逻辑
     */
    public void loadMatches(long time,boolean isLoadMore,boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("sportType", "" + sportType);
        params.put("userId", getUserId());
        // 开始日期向前推2天
        params.put("startDate", formatDate("" + (time - 86400000*2)));
        params.put("endDate", formatDate("" + time));
        liveHttpApi.getMatchInfoGroups(BaseHttpApi.getLiveBaseUrl() + LiveHttpApi.anchorMatchListUrl,
                params,
                new ScopeCallback<MatchInfoGroup>(this) {
                    @Override
                    public void onSuccess(MatchInfoGroup matchInfoGroup) {

                        LiveDataResult<List<MatchInfo>> resultMatches = new LiveDataResult<>();

                        // A null body is routed to onFailed with code -1 and an empty message, so
                        // observers get the default network-error text.
                        if (matchInfoGroup == null) {
                            onFailed(-1, "");
                            return;
                        }

                        List<MatchInfo> result = matchInfoGroup.getMatchInfos();
                        if (result == null || result.isEmpty()) {
                            // Steps back only on a non-refresh load, and only when the server
                            // gives a new start time. lastStartTime is set after the call because
                            // the next response arrives asynchronously, so the value is already in
                            // place when that response is checked. If the server returns the same
                            // start time again, the chain stops and an empty result is posted.
                            if (!TextUtils.isEmpty(matchInfoGroup.getStartTime())
                                    && !matchInfoGroup.getStartTime().equals(lastStartTime)
                                    && !isRefresh) {
                                // 当前时间段无赛事，从返回的开始时间继续加载
                                loadMatches(parseDateToMillis(matchInfoGroup.getStartTime()),isLoadMore,isRefresh);
                                lastStartTime = matchInfoGroup.getStartTime();
                                return;
                            }
                            lastStartTime = "";
                            // Observers tell the empty cases apart only by code; refresh is
                            // checked only when isLoadMore is false.
                            if (isLoadMore) {
                                resultMatches.setError(2147483646, "已加载全部");
                            }else if (isRefresh) {
                                resultMatches.setError(2147483644, "暂无更新数据");
                            }else {
                                resultMatches.setError(Integer.MIN_VALUE, "暂无数据");
                            }

                        }else {
                            lastStartTime = "";
                            resultMatches.setData(result);
                            // Data results also carry a code: 2147483645 for refresh and
                            // Integer.MAX_VALUE for load-more, with none for a first load. Here
                            // refresh is checked first, the reverse of the empty branch.
                            if (isRefresh) {
                                resultMatches.setErrorCode(2147483645);
                            }else if (isLoadMore) {
                                resultMatches.setErrorCode(Integer.MAX_VALUE);
                            }
                        }

                        resultLiveData.setValue(resultMatches);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Clears the step-back guard so a later empty window can step back again.
                        lastStartTime = "";
                        LiveDataResult<List<MatchInfo>> resultMatches = new LiveDataResult<>();

                        resultMatches.setError(code,
                                TextUtils.isEmpty(msg) ? "网络出了小差，连接失败~" : msg);

                        resultLiveData.setValue(resultMatches);
                    }
                });
    }

    /**
     * 获取比赛的主播数据
     * @param matchId 比赛ID
     * @param lifecycleCallback
     */
    public void fetchAnchorList(boolean isTheDate,String matchId,LifecycleCallback<String> lifecycleCallback) {

        // isTheDate selects the date endpoint or the match endpoint, and the caller's callback is
        // passed through unchanged.
        if (isTheDate) {
            liveHttpApi.getTheDateAnchors(matchId,lifecycleCallback);
        }else {
            liveHttpApi.getMatchAnchors(matchId, lifecycleCallback);
        }
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

}
