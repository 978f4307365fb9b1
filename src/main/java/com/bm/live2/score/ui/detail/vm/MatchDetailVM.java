/*
 * Holds the match detail screen's state in LiveDataWrap fields and fills them from HTTP requests,
 * the chat-room push service and in-memory push caches. loadMatchDetail merges a tips request,
 * whose Integer goes to matchIdValue, with the detail request; before posting the detail to
 * followedMatch it waits up to two seconds for a follow query. loadMatchInfo and
 * loadMatchTimeRunning fetch the match item and overlay newer cached push scores and the
 * basketball clock onto it. loadMatchRelate merges league, period/stats and odds requests for the
 * related-match list. loadVideoPlayUrl either uses a given stream name or requests a signed play
 * URL.
 */
package com.bm.live2.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.constant.BaseAppConfig;
import com.bm.live2.baselib.dao.DatabaseManager;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.response.MatchRelateResponse;
import com.bm.live2.baselib.entity.FollowedEntity;
import com.bm.live2.baselib.repository.FollowedRepository;
import com.bm.live2.baselib.repository.MatchListItemRepository;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.im.entity.PushScore;
import com.bm.live2.common.im.entity.PushStatus;
import com.bm.live2.common.im.iminterface.LiveDataICallback;
import com.bm.live2.common.im.iminterface.PushUtils;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.common.utils.VidLiveUtil;
import com.bm.live2.score.data.MatchItemBean;
import com.bm.live2.score.ui.match.manager.BasketballDataManager;
import com.bm.live2.score.ui.match.manager.BasketballTimeManager;
import com.bm.live2.score.ui.match.manager.FootballDataManager;
import com.bm.live2.score.ui.match.scorelist.vm.BaseScoreVM;
import com.bm.live2.score.ui.match.scorelist.vm.MatchListOdsResponseFunction;
import com.bm.live2.score.ui.match.scorelist.vm.MatchListPeriodAndStatsResponseFunction;
import com.bm.live2.score.ui.match.scorelist.vm.RefreshType;
import com.bm.live2.score.ui.match.scorelist.vm.RelateMatchConsumer;
import com.bm.live2.score.utils.Constants;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import rxhttp.RxHttp;

public class MatchDetailVM extends BaseScoreVM {
    private MatchHttpApi matchApi2 = new MatchHttpApi();
    /**
     * Zero means "not chosen yet"; getRandomId fills it on first call and keeps it for the life of
     * this view model.
     */
    private int randomId;

    /**
     * Filled only by loadMatchInfo, after the push-cache overlay has been applied to the bean.
     */
    private LiveDataWrap<MatchItemBean> matchInfo = new LiveDataWrap<>();
    /**
     * Filled only by loadMatchTimeRunning; it gets the same overlay as matchInfo, and basketball
     * beans also carry the caller's timeRunning.
     */
    private LiveDataWrap<MatchItemBean> matchRunningInfo = new LiveDataWrap<>();
    /**
     * Package-private so the nested MatchDetailCallback can write to it through its vm field.
     */
    LiveDataWrap<MatchItemBean> matchDetail = new LiveDataWrap<>();
    /**
     * Gets preName directly, the content parsed from the play-URL response, or an empty string
     * when that request fails.
     */
    public LiveDataWrap<String> videoPlayUrl = new LiveDataWrap<>();
    /** A backup video source address; the detail screen shows it in its video error view. */
    public LiveDataWrap<String> videoSourceUrl = new LiveDataWrap<>();
    /**
     * In this class it only receives errors, and only from the league request; successful results
     * go through RelateMatchConsumer.
     */
    public LiveDataWrap<String> relateMessage = new LiveDataWrap<>();

    /**
     * Receives the outcome of joining the match chat room in subscribeRoomPush.
     */
    public LiveDataWrap<Boolean> pushResult = new LiveDataWrap<>();
    /**
     * Carries the detail bean with its focus flag set from the follow query, or an error with code
     * 0.
     */
    public LiveDataWrap<MatchItemBean> followedMatch = new LiveDataWrap<>();
    public LiveDataWrap<Integer> matchIdValue = new LiveDataWrap<>();
    /**
     * Set to true only when both merged detail requests complete; not set after an error.
     */
    public LiveDataWrap<Boolean> finished = new LiveDataWrap<>();


    public MatchDetailVM(@NonNull Application application) {
        super(application);
    }

    public LiveDataWrap<MatchItemBean> getMatchRunningInfo() {
        return matchRunningInfo;
    }

    public LiveDataWrap<MatchItemBean> getMatchDetail() {
        return matchDetail;
    }

    public void loadMatchDetail(int matchId) {
        // The tips request falls back to an empty stream on error, so its failure neither blocks
        // the detail result nor reaches handleError. A detail failure ends the merged stream
        // through handleError. Both results arrive in one consumer, and handleMatchData tells them
        // apart by type.
        Observable.merge(
                matchApi2.getApi(RxHttp.get(String.format(MatchHttpApi.tipsUrl, matchId)))
                        .asResponse(Integer.class)
                        .onErrorResumeNext(Observable.empty()),
                matchApi2.getApi(RxHttp.get(MatchHttpApi.matchDetailUrl)).add("id", matchId).add("userId", BaseHttpApi.loadUserId()).asResponse(MatchItemBean.class)
        ).as(RxLife.asOnMain(this)).subscribe(
                o -> {
                    handleMatchData(o);
                }, e -> {
                    handleError(e);
                }, () -> {
                    handleComplete();
                }
        );
    }

    public int getRandomId() {
        // nextInt(899999) returns 0..899998, so adding 100000 gives 100000..999998. The result is
        // always six digits and never 0, so it is generated only once.
        if (randomId == 0) {
            Random random = new Random();
            randomId = random.nextInt(899999) + 100000;
        }
        return randomId;
    }

    public void loadMatchRelate(String leagueId, int matchId, int sportType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("date", TimeUtil.formatDate(new Date(), TimeUtil.DATE_PATTERN));
        params.put("sportType", sportType);
        params.put("bookId", String.valueOf(Constants.ScoreSetConstant.Companion.getBookId()));
        // The null check comes first because the comparison unboxes the uid; guests and
        // non-positive uids send no userId.
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0) {
            params.put("userId", BaseHttpApi.getUid());
        }
        params.put("isFormated", 1);
        // Status read back from params by the inherited getStatus; an empty string or "0" counts
        // as empty here.
        String status = this.getStatus(params);
        boolean emptyStatus = "".equals(status) || status.equals("0");
        // isComplete is the opposite of the repository's flag for this sport; finishMatchIds is
        // added only when that flag is set and the status is empty.
        boolean complete = !MatchListItemRepository.isFlagged(sportType);
        params.put("isComplete", complete ? 1 : 0);
        if (!complete && emptyStatus) {
            params.put("finishMatchIds", MatchListItemRepository.getTodayMatchIds(sportType));
        }
        // The league request is subscribed on the io scheduler; the other two come from inherited
        // helpers built from the same params.
        Observable<MatchRelateResponse> matchRelate = matchApi2.getApi(RxHttp
                .get(BaseHttpApi.getBaseUrl() + MatchHttpApi.appLeagueListUrl))
                .add("leagueId", leagueId)
                .asResponse(MatchRelateResponse.class).subscribeOn(SchedulersUtils.io());
        // Period/stats and odds failures are replaced with empty responses, so only a league
        // failure reaches OnError and relateMessage. Each of the three emissions goes to
        // RelateMatchConsumer with this matchId and sportType on the main thread. The subscription
        // is handed to onScopeStart.
        onScopeStart(Observable.merge(
                requestPeriodAndStats(params)
                        .onErrorResumeNext(Observable.just(MatchListPeriodAndStatsResponseFunction.emptyPeriodAndStatsResponse())),
                requestOds(params)
                        .onErrorResumeNext(Observable.just(MatchListOdsResponseFunction.emptyOdsResponse())),
                matchRelate
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new RelateMatchConsumer(this, matchId, sportType),
                new OnError() {
                    @Override
                    public void handleErrorInfo(@NonNull ErrorInfo errorInfo) throws Exception {
                        Logan.log("matchRelate--> onError, getThrowable=" + errorInfo.getThrowable());
                        relateMessage.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                }
        ));
        // Only when the sport type read back from params is 1 is the event list also refreshed,
        // with RefreshType.NO_LOADING.
        if (getSportType(params) == 1) {
            this.refreshEventList(params, RefreshType.NO_LOADING);
        }
    }

    /**
     * Returns 0 when the bean is null or its roomId does not parse as a long. For example, "abc"
     * is caught and logged and gives 0, while "123" gives 123.
     */
    public Long parseRoomId(MatchItemBean matchItemBean) {
        long roomId = 0L;
        if (matchItemBean != null) {
            try {
                roomId = Long.parseLong(matchItemBean.getRoomId());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return roomId;
    }

    public void loadVideoPlayUrl(String vid, String preName) {
        // A non-empty preName is used as-is with no request, unless it is the text "null" in any
        // letter case, which falls through to the signed request.
        if (!TextUtils.isEmpty(preName) && !"null".equalsIgnoreCase(preName)){
            videoPlayUrl.setData(preName);
        } else {
            // The sign is computed over the string built from appid, vid and the current
            // millisecond time. It must be put after those three so it covers them and is not
            // itself part of the signed string.
            HashMap<String, String> params = new HashMap<>();
            params.put("appid", "YOUR_APP_ID");
            params.put("vid", vid);
            params.put("time", String.valueOf(System.currentTimeMillis()));
            params.put("sign", new VidLiveUtil().signParams(new VidLiveUtil().buildParamString(params)));

            // The raw response text is parsed by handleVideoPlayUrl; any failure makes
            // videoPlayUrl an empty string.
            matchApi2.getApi(RxHttp.get(BaseAppConfig.getLiveM3u8Url()))
                    .addAll(params)
                    .asClass(String.class)
                    .as(RxLife.asOnMain(this)).subscribe(s -> {
                handleVideoPlayUrl(s);
            }, throwable -> {
                handleVideoPlayError(throwable);
            });
        }
    }

    public LiveDataWrap<String> getVideoPlayUrl() {
        return videoPlayUrl;
    }


    public void subscribeRoomPush(MatchItemBean matchItemBean) {
        // The room id is used as the chat-room id; LiveDataICallback reports the join result into
        // pushResult.
        String roomPushId = String.valueOf(matchItemBean.getRoomId());
        PushUtils.getInstance().joinChatRoom(roomPushId, new LiveDataICallback(pushResult));
    }

    public void loadMatchInfo(int matchId) {
        // The fetched bean is patched in place and only then published, so observers never see it
        // without the overlay.
        onScopeStart(matchApi2.fetchMatchItemCallback(matchId, new ScopeCallback<MatchItemBean>(this) {
            @Override
            public void onSuccess(MatchItemBean matchItemBean) {
                // Football: a PushScore cached under "PushScore_" plus the match id replaces time
                // and scores only when its updateTimestamp is strictly newer. For example, push
                // 1005 against bean 1000 applies; equal timestamps keep the bean's values.
                // matchTime is copied only when positive.
                if (matchItemBean.sportId == 1) {
                    Object cached = FootballDataManager.getInstance().getScoreCache().get("PushScore_" + matchItemBean.matchId);
                    if (cached instanceof PushScore) {
                        PushScore pushScore = (PushScore) cached;
                        Logan.logInfo("---loadMatchInfo, TYPE_FOOT: data.updateTimestamp=" + pushScore.updateTimestamp + ", bean.getUpdateTimestamp=" + matchItemBean.getUpdateTimestamp() + ", matchId=" + pushScore.matchId);
                        if (pushScore.updateTimestamp > matchItemBean.getUpdateTimestamp()) {
                            if (pushScore.matchTime > 0)
                                matchItemBean.setMatchTime(pushScore.matchTime);
                            matchItemBean.setTimePlayed(pushScore.timePlayed);
                            matchItemBean.setHostTeamScore(pushScore.getHostTeamScore());
                            matchItemBean.setGuestTeamScore(pushScore.getGuestTeamScore());
                        }
                    }
                } else if (matchItemBean.sportId == 2) {
                    Object cached = BasketballDataManager.getInstance().getScoreCache().get("PushScore_" + matchItemBean.matchId);
                    if (cached instanceof PushScore) {
                        PushScore score = (PushScore) cached;
                        Logan.logInfo("---loadMatchInfo, TYPE_BASKET: data.updateTimestamp=" + score.updateTimestamp + ", bean.getUpdateTimestamp=" + matchItemBean.getUpdateTimestamp() + ", matchId=" + score.matchId);
                        if (score.updateTimestamp > matchItemBean.getUpdateTimestamp()) {
                            if (score.matchTime > 0) matchItemBean.setMatchTime(score.matchTime);
                            matchItemBean.setTimePlayed(score.timePlayed);
                            matchItemBean.setHostTeamScore(score.getHostTeamScore());
                            matchItemBean.setGuestTeamScore(score.getGuestTeamScore());
                        }
                    }
                    // Basketball clock: on a tie the pushed countdown state wins (>=), unlike the
                    // strictly newer rule for scores. When the bean is newer, its time, status and
                    // status code are written back into BasketballTimeManager so the manager does
                    // not keep older values.
                    BasketballTimeManager instance = BasketballTimeManager.instance;
                    PushStatus status = instance.getCountdownBean(instance.countdownKey(matchItemBean.matchId));
                    if (status != null) {
                        if (status.getUpdateTimestamp() >= matchItemBean.getUpdateTimestamp()) {
                            matchItemBean.setTimePlayed(status.getTimePlayed());
                            matchItemBean.setMatchStatus(status.getStatus());
                            matchItemBean.setMatchStatusCode(status.getStatusCode());
                        } else {
                            //推送数据比详情接口还要早追尾取值
                            instance.update(matchItemBean.matchId, matchItemBean.timePlayed, matchItemBean.matchStatus, matchItemBean.matchStatusCode, matchItemBean.getUpdateTimestamp());
                        }

                    }


                }
                // Published for both sports and for any other sportId, which gets no overlay.
                matchInfo.setData(matchItemBean);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                // A failed fetch leaves the earlier matchInfo data and reports the error code and
                // message instead.
                matchInfo.setError(errorCode, errorMessage);
            }
        }));
    }

    public void loadMatchTimeRunning(int matchId, int timeRunning) {
        // Same fetch and overlay as loadMatchInfo; it differs only in the timeRunning step and in
        // publishing to matchRunningInfo.
        onScopeStart(matchApi2.fetchMatchItemCallback(matchId, new ScopeCallback<MatchItemBean>(this) {
            @Override
            public void onSuccess(MatchItemBean matchItemBean) {
                if (matchItemBean.sportId == 1) {
                    Object cached = FootballDataManager.getInstance().getScoreCache().get("PushScore_" + matchItemBean.matchId);
                    if (cached instanceof PushScore) {
                        PushScore pushScore = (PushScore) cached;
                        Logan.logInfo("---loadMatchInfo, TYPE_FOOT: data.updateTimestamp=" + pushScore.updateTimestamp + ", bean.getUpdateTimestamp=" + matchItemBean.getUpdateTimestamp() + ", matchId=" + pushScore.matchId);
                        if (pushScore.updateTimestamp > matchItemBean.getUpdateTimestamp()) {
                            if (pushScore.matchTime > 0) {
                                matchItemBean.setMatchTime(pushScore.matchTime);
                            }
                            matchItemBean.setTimePlayed(pushScore.timePlayed);
                            matchItemBean.setHostTeamScore(pushScore.getHostTeamScore());
                            matchItemBean.setGuestTeamScore(pushScore.getGuestTeamScore());
                        }
                    }
                } else if (matchItemBean.sportId == 2) {
                    Object cached = BasketballDataManager.getInstance().getScoreCache().get("PushScore_" + matchItemBean.matchId);
                    if (cached instanceof PushScore) {
                        PushScore score = (PushScore) cached;
                        Logan.logInfo("---loadMatchInfo, TYPE_BASKET: data.updateTimestamp=" + score.updateTimestamp + ", bean.getUpdateTimestamp=" + matchItemBean.getUpdateTimestamp() + ", matchId=" + score.matchId);
                        if (score.updateTimestamp > matchItemBean.getUpdateTimestamp()) {
                            if (score.matchTime > 0) {
                                matchItemBean.setMatchTime(score.matchTime);
                            }
                            matchItemBean.setTimePlayed(score.timePlayed);
                            matchItemBean.setHostTeamScore(score.getHostTeamScore());
                            matchItemBean.setGuestTeamScore(score.getGuestTeamScore());
                        }
                    }
                    //先在manager里取缓存，manager里取不到就用bean里的值
                    BasketballTimeManager instance = BasketballTimeManager.instance;
                    PushStatus status = instance.getCountdownBean(instance.countdownKey(matchItemBean.matchId));
                    if (status != null) {
                        if (status.getUpdateTimestamp() >= matchItemBean.getUpdateTimestamp()) {
                            matchItemBean.setTimePlayed(status.getTimePlayed());
                            matchItemBean.setMatchStatus(status.getStatus());
                            matchItemBean.setMatchStatusCode(status.getStatusCode());
                        } else {
                            //推送数据比详情接口还要早追尾取值
                            instance.update(matchItemBean.matchId, matchItemBean.timePlayed, matchItemBean.matchStatus, matchItemBean.matchStatusCode, matchItemBean.getUpdateTimestamp());
                        }
                    }
                    // Set only for basketball beans, after the clock overlay; football beans keep
                    // whatever timeRunning the response had.
                    matchItemBean.setTimeRunning(timeRunning);
                }
                matchRunningInfo.setData(matchItemBean);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                matchRunningInfo.setError(errorCode, errorMessage);
            }
        }));
    }

    public LiveDataWrap<MatchItemBean> getMatchInfo() {
        return matchInfo;
    }

    // Runs on the request's thread (it waits for the followed-state query), so results are posted.
    private void handleMatchData(Object o) throws Exception {
        // The Integer comes from the tips request and is forwarded unchanged to matchIdValue.
        if (o instanceof Integer) {
            matchIdValue.postData((int) o);
        } else if (o instanceof MatchItemBean) {
            MatchItemBean bean = (MatchItemBean) o;
            UserInfo userInfo = LoginManager.getUserInfo();
            // The latch counts down in both onSuccess and onError, so the wait ends as soon as the
            // follow query finishes either way. The one-element array lets the anonymous callbacks
            // hand the entity back.
            CountDownLatch countDownLatch = new CountDownLatch(1);
            final FollowedEntity[] followedEntityTemp = new FollowedEntity[1];
            // Logged-in users are looked up by uid; everyone else by device id.
            if (userInfo != null) {
                FollowedRepository.queryUserFollowed(bean.getMatchId(), bean.sportId, String.valueOf(userInfo.getUid()), new DatabaseManager.DatabaseCallback<FollowedEntity>() {
                    @Override
                    public void onSuccess(FollowedEntity data) {
                        followedEntityTemp[0] = data;
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onError(Exception e) {
                        countDownLatch.countDown();
                    }
                });
            } else {
                FollowedRepository.queryFollowed(bean.getMatchId(), bean.sportId, BaseHttpApi.getDeviceId(), new DatabaseManager.DatabaseCallback<FollowedEntity>() {
                    @Override
                    public void onSuccess(FollowedEntity data) {
                        followedEntityTemp[0] = data;
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onError(Exception e) {
                        countDownLatch.countDown();
                    }
                });
            }
            try {
                // wait at most 2 seconds for the followed-state query
                countDownLatch.await(2, TimeUnit.SECONDS);
                // await's timeout result is ignored, so a query slower than two seconds leaves the
                // entity null and the match is shown as not followed (focus 0).
                if (followedEntityTemp[0] != null) {
                    bean.setFocus(1);
                } else {
                    bean.setFocus(0);
                }
                followedMatch.postData(bean);

                // The match chat asks for the gifts of this sport (getGiftsForSport reads liveType).
                LiveHttpApi.liveType = bean.getSportId();
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the error is posted; liveType is not updated
                // in this case.
                Thread.currentThread().interrupt();
                followedMatch.postError(0, e.getMessage());
            }
        }
    }

    private void handleError(Throwable e) throws Exception {
        // Because tip errors are swallowed, this is in practice the detail request's failure,
        // posted with error code 0 and the throwable's message.
        followedMatch.postError(0, e.getMessage());
    }

    private void handleComplete() throws Exception {
        // onComplete fires only after both merged requests finish without error.
        finished.postData(true);
    }

    private void handleVideoPlayUrl(String s) throws Exception {
        Logan.log("getVideoPlayUrl s:" + s);
        Gson gson = new Gson();
        // The response is JSON for VidLiveUtil.LiveBean; its content field becomes the play URL.
        VidLiveUtil.LiveBean liveBean = gson.fromJson(s, VidLiveUtil.LiveBean.class);
        videoPlayUrl.setData(liveBean.getContent());
    }

    private void handleVideoPlayError(Throwable throwable) throws Exception {
        Logan.log("getVideoPlayUrl throwable:" + throwable);
        // An empty string tells observers that no play URL could be obtained.
        videoPlayUrl.setData("");
    }

    /**
     * Its vm must be assigned before a result arrives, since both callbacks write through it to
     * matchDetail; the constructor passes a null scope to ScopeCallback.
     */
    static class MatchDetailCallback extends ScopeCallback<MatchItemBean> {
        MatchDetailVM vm;
        @Override
        public void onSuccess(MatchItemBean matchItemBean) {
            vm.matchDetail.setData(matchItemBean);
        }

        @Override
        public void onFailed(int errorCode, String errorMessage) {
            vm.matchDetail.setError(errorCode, errorMessage);
        }

        protected MatchDetailCallback() {
            super(null);
        }
    }
}
