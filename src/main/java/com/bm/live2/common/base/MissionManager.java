/*
 * Keeps one shared scheduler that fetches the logged-in user's mission data for the activity given
 * to bindActivity. Each success sets the next fetch for just after the next day boundary and, when
 * check-in is due, opens MissionActivity. Each failure retries after 30 seconds. Every fetch goes
 * through the same handler and refreshTask, and a new one is scheduled only after the pending one
 * is cancelled.
 */
package com.bm.live2.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.bm.live2.baselib.utils.DateUtil;
import com.bm.live2.common.activity.MissionActivity;
import com.bm.live2.common.api.ResourceConfigApi;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.data.bean.MissionBaseBean;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.score.data.FollowedHttpApi;
import com.chad.library.adapter.base.constant.BaseCommonConstant;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MissionManager {
    private static MissionManager instance;
    private FollowedHttpApi followedApi;
    private long nextDelay;
    private Handler handler;
    private Runnable refreshTask;
    private WeakReference<LifecycleOwner> activityRef;

    public static MissionManager getInstance() {
        if (instance == null) {
            instance = new MissionManager();
        }
        return instance;
    }

    public MissionManager() {
        followedApi = new FollowedHttpApi();
        nextDelay = 0;
        handler = new Handler();
        refreshTask = new Runnable() {
            @Override
            public void run() {
                // Does nothing until bindActivity has stored a reference; loadMissionData then
                // checks that the owner is still alive and the user is logged in.
                if (activityRef != null)
                    loadMissionData();
            }
        };
    }

    private long computeNextCheckDelay() {
        long endTime = 60 * 60 * 24 * 1000L;
        // The value from getServerTimeDiff is used here as the current time in milliseconds.
        long currentTimeMillis = ResourceConfigApi.getServerTimeDiff();
        //取出現在時間
        //計算出現在時間到下一天的時間
        String date = DateUtil.formatDate(currentTimeMillis + endTime, BaseCommonConstant.PATTERN_YYYY_MM_DD);
        // Adding a day, formatting to a date and parsing it back gives the next day's start, so at
        // 23:00 the delay is 3,600,000 ms, and 3,610,000 ms once the 10 seconds are added.
        long delay = DateUtil.parseDate(date, BaseCommonConstant.PATTERN_YYYY_MM_DD) - currentTimeMillis;
        //多加10秒
        long specialMS = 10 * 1000;
        return delay + specialMS;
    }


    public void loadMissionData() {
        LifecycleOwner owner = activityRef == null ? null : activityRef.get();
        if (LoginManager.isLogin() && owner != null) {
            followedApi.getMissionData(new LifecycleCallback<MissionBaseBean>(owner) {
                @Override
                public void onSuccess(MissionBaseBean result) {
                    boolean needCheckIn = false;
                    //满足所有条件才需要签到
                    if (result != null && result.getTaskList() != null && !result.getTaskList().isEmpty() && result.getUserCheckInVO() != null && !TextUtils.isEmpty(result.getUserCheckInVO().getCheckIn()) && "1".equals(result.getUserCheckInVO().getIsShow())) {
                        needCheckIn = true;
                    }
                    // Cancelling first keeps at most one refresh pending, even when
                    // loadMissionData runs again before the last one fires.
                    cancelScheduledRefresh();
                    nextDelay = computeNextCheckDelay();
                    handler.postDelayed(refreshTask, nextDelay);
                    if (needCheckIn && activityRef != null && activityRef.get() != null) {
                        LifecycleOwner needCheckAc = activityRef.get();
                        // Only an owner that is an Activity can serve as the Context that launches
                        // MissionActivity, so other owners get no pop-up.
                        if (needCheckAc instanceof Activity) {
//POP a mission check in.
                            MissionActivity.start((Context) needCheckAc, (ArrayList) result.getTaskList(), result.getUserCheckInVO().getCheckIn());
                        }
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorResp) {
                    cancelScheduledRefresh();
                    //三十秒後再次重試，以便於取得今天的需求資料
                    nextDelay = 30 * 1000;
                    handler.postDelayed(refreshTask, nextDelay);
                }
            });
        }
    }

    public void cancelScheduledRefresh() {
        if (handler != null && refreshTask != null)
            handler.removeCallbacks(refreshTask);
    }

    public void bindActivity(Activity act) {
        // An activity that is not a LifecycleOwner is ignored, and any earlier reference stays in
        // place.
        if (act instanceof LifecycleOwner) {
            activityRef = new WeakReference<>((LifecycleOwner) act);
        }
    }

}
