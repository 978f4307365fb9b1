/*
 * Shows a popup for followed matches that are about to start. Each fetch asks FollowedHttpApi for
 * two lists through one shared callback. That callback counts the answers, sorts the combined
 * pendingMatches by start time once both have arrived, and then calls showUpcomingPrompt. A
 * refresh-rate event and a login event, observed without a lifecycle owner, trigger new fetches,
 * and checkUpcomingMatch lets callers defer a fetch or start one. Prompted matches are removed
 * from pendingMatches, and their ids are kept in notifiedMatches, which only a login clears.
 */
package com.bm.live2.score.ui.match.manager;

import android.app.Activity;

import com.bm.live2.base.event.TimeToRefreshScoreDataEvent;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.baseapp.AppManager;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.common.widget.dialog.MatchPromptDialog;
import com.bm.live2.common.widget.xpopup.XPopup;
import com.bm.live2.common.widget.xpopup.core.BasePopupView;
import com.bm.live2.common.widget.xpopup.util.XPopupUtils;
import com.bm.live2.score.data.FollowedHttpApi;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 日程提醒业务管理类
 */
public class MatchPromptManager {

    private static MatchPromptManager instance;
    private FollowedHttpApi followedApi;

    private SoftReference<Activity> activityRef;

    /**
     * 关注的即将开始的赛事，弹框提示后从列表中移除
     */
    private List<MatchScheduleListItemBean> pendingMatches;

    /**
     * Serves as a set of prompted matchIds; each value stored is the empty string.
     */
    private HashMap notifiedMatches;
    private int callbackCount = 0;
    private BasePopupView popupView;
    private MatchPromptDialog promptDialog;
    private int refreshIntervalMs; // 距开赛的提醒时间阈值，5分钟
    private boolean refreshDeferred; // 为true时下一次轮询重新拉取数据
    private boolean sameActivity; // 同一个界面显示的时候去判断是否刷新弹框的数据

    private MatchPromptManager() {
        followedApi = new FollowedHttpApi();
        pendingMatches = new ArrayList<>();
        notifiedMatches = new HashMap();

        refreshIntervalMs = 5 * 60 * 1000;
        refreshDeferred = false;

        sameActivity = false;

        LiveEventBus.get("KEY_REFRESH_RATE_30S", TimeToRefreshScoreDataEvent.class).observeForever(this::onRefreshTick);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observeForever(this::onUserLogin);
    }

    public static MatchPromptManager getInstance() {
        if (instance == null) {
            synchronized (MatchPromptManager.class) {
                if (instance == null) {
                    instance = new MatchPromptManager();
                    // The first fetch runs as soon as the instance exists, so a logged-in user can
                    // be prompted without waiting for a refresh event.
                    instance.fetchAttention(false);
                }
            }
        }

        return instance;
    }

    private void onRefreshTick(TimeToRefreshScoreDataEvent existEvent) {
        // 上一次检查时还没有即将开始的比赛，重新拉取数据
        if (refreshDeferred) {
            fetchAttention(false);
        } else {
            if (pendingMatches.size() > 0) {
                // 最早的一场关注赛事临近开赛时，刷新关注列表
                if (pendingMatches.get(0).getMatchTime() - System.currentTimeMillis() < refreshIntervalMs + 30 * 1000) {
                    fetchAttention(true);
                }
            }
        }
    }

    private void onUserLogin(UserInfo userInfo) {
        // Clearing the notified ids lets the newly logged-in user be prompted again for matches
        // that were already prompted.
        notifiedMatches.clear();
        fetchAttention(false);
    }

    private void fetchAttention(boolean needPeriod) {
        if (AppContext.isOtherAppOnTop()) {
            return;
        }

        if (!LoginManager.isLogin()) {
            return;
        }

        // The answer count and the list restart from zero before the two requests go out.
        callbackCount = 0;
        pendingMatches.clear();

        if (LoginManager.isLogin()) {
            // 登录后拉取赛前用户关注的赛事
            followedApi.matchAttention(1, 1, needPeriod, attentionCallback );
            followedApi.matchAttention(2, 1, needPeriod, attentionCallback );
        }
    }


    private ApiCallback<List<MatchScheduleListItemBean>> attentionCallback = new ApiCallback<List<MatchScheduleListItemBean>>() {
        @Override
        public void onSuccess(List<MatchScheduleListItemBean> t) {
            if(t!=null && t.size()>0){
                pendingMatches.addAll(t);
            }
            onAnswer();
        }

        @Override
        public void onFailed(int code, String message) {
            onAnswer();
        }

        // Once both answers have arrived, the collected matches are sorted and prompted.
        private void onAnswer() {
            callbackCount += 1;
            // Every answer, success or failure, clears refreshDeferred, and a failed answer still
            // counts toward the two needed before prompting.
            refreshDeferred = false;
            if (callbackCount == 2) {
                Collections.sort(pendingMatches, (o1, o2) -> Long.compare(o1.matchTime, o2.matchTime));
                showUpcomingPrompt();
            }
        }
    };

    public void checkUpcomingMatch(int sportType, long matchTime) {
        // 只处理今天的赛事
        String currDate = TimeUtil.getCurrentFormatted(TimeUtil.DATE_PATTERN);
        long currMatchTime = System.currentTimeMillis();
        String matchDate = TimeUtil.formatMillis(matchTime, TimeUtil.DATE_PATTERN);
        if (!currDate.equals(matchDate)) {
            return;
        }

        long residualMs = matchTime - currMatchTime;
        // Only matches dated today reach this point. A match 10 minutes away (600000 ms) exceeds
        // 330000, so it only sets refreshDeferred for the next tick. One 5 minutes 10 seconds away
        // (310000 ms) fetches now. At 300000 ms or less, nothing happens here.
        if (residualMs > refreshIntervalMs + 30 * 1000) {
            refreshDeferred = true;
        } else if(residualMs > refreshIntervalMs) {
            fetchAttention(false);
        }
    }

    public void showUpcomingPrompt() {
        long currTime = System.currentTimeMillis();
        List<MatchScheduleListItemBean> toPrompt = new ArrayList<>();
        if (pendingMatches.size() > 0) {
            // 即将在6分钟内开始的比赛，进入弹框提示区
            if (pendingMatches.get(0).matchTime - currTime < 6 * 60 * 1000) {
                // Iterating backwards keeps remove(i) from shifting entries not yet visited; as a
                // result, toPrompt holds the matches latest first.
                for (int i = pendingMatches.size() - 1; i >= 0; i--) {
                    if (pendingMatches.get(i).matchTime - currTime < 6 * 60 * 1000 && !notifiedMatches.containsKey(pendingMatches.get(i).matchId)) {
                        notifiedMatches.put(pendingMatches.get(i).matchId, "");
                        toPrompt.add(pendingMatches.remove(i));
                    }
                }
            }
        }

        if(toPrompt.size() > 0){
            // The chosen matches have already been removed and recorded in notifiedMatches, so
            // returning here does not put them back.
            if(AppContext.isOtherAppOnTop()){
                return;
            }
            if(LoginManager.isLogin()){
                Activity topActivity = AppManager.getInstance().getTopActivity();
                if (activityRef == null) {
                    activityRef = new SoftReference<>(topActivity);
                    sameActivity = false;
                } else {
                    // Compares the top activity with the softly held one. If that reference was
                    // cleared or the top activity changed, any showing popup is dismissed and a
                    // new dialog is built below.
                    if (activityRef.get() != topActivity) {
                        // 界面切换了，弹框需要关闭
                        if (popupView != null && popupView.isShow()) {
                            popupView.dismiss();
                        }
                        activityRef = new SoftReference<>(topActivity);
                        sameActivity = false;
                    } else {
                        sameActivity = true;
                    }
                }

                if (topActivity == null) {
                    return;
                }
                // On the same activity, the existing popupView and promptDialog are reused and
                // only their data is replaced.
                if (topActivity != null && !sameActivity) {
                    promptDialog = new MatchPromptDialog(topActivity);
                    popupView = new XPopup.Builder(topActivity).hasShadowBg(false).maxWidth(XPopupUtils.getScreenWidth(topActivity))
                            .dismissOnBackPressed(false)
                            .asCustom(promptDialog);
                }
                if(!popupView.isShow()){
                    popupView.show();
                }
                // Posting to the popup view defers setViewDatas until the view's queue runs it,
                // after show() has been requested.
                popupView.post(new Runnable() {
                    @Override
                    public void run() {
                        promptDialog.setViewDatas(toPrompt);
                    }
                });
            }
        }
    }
}
