/*
 * Wraps the score service's follow endpoints and several anchor and mission endpoints as RxHttp
 * requests that return a Disposable. Follow and unfollow calls post a JSON body built by
 * buildAddObservable or buildCancelObservable. Only when the server answers with code 200 do they
 * write or delete the matching row through FollowedRepository, and they do so before calling the
 * caller back, so local follow state changes only after the server accepts. Callers are identified
 * either by device id or by logged-in user id, and the entity builders fill only the matching id
 * column. The paged matchAttention reconciles the server's followed list into the local database,
 * while the callback variant filters that list for display.
 */
package com.bm.live2.score.data;

import android.text.TextUtils;

import com.bm.live2.anchor.RandomAnchorInfo;
import com.bm.live2.baselib.dao.DatabaseManager;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.entity.FollowedEntity;
import com.bm.live2.baselib.repository.FollowedRepository;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.DomainCacheManager;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.data.bean.MissionAuthorBean;
import com.bm.live2.common.data.bean.MissionBaseBean;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.AppendFile;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.mission.MissionListBean;
import com.bm.live2.mission.MissionOtherBean;
import com.bm.live2.score.utils.YPanTransformation;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.Response;

/**
 * Extends BaseHttpApi, from which getApi, getDeviceId, loadUserId and getUid are used; the only
 * fields are static constants, so instances carry no per-request state.
 */
public class FollowedHttpApi extends BaseHttpApi {

    /**
     * api地址前缀
     */
    final static String PREFIX = StringChartEncrypt.url_qiu + "-score";

    /**
     * 添加关注接口
     */
    public final static String MATCH_FOLLOWED_ADD = PREFIX + "/user/match/followed/add";

    /**
     * 取消关注接口
     */
    public final static String MATCH_FOLLOWED_CANCEL = PREFIX + "/user/match/followed/cancel";

    /**
     * 赛事关注列表
     */
    public final static String MATCH_ATTENTION = PREFIX + "/v9/match/att";

    /**
     * Holds a path only: getAnchorHomeGuidInfo prefixes it with DomainCacheManager's live base URL
     * at call time, unlike the follow and mission URLs, which already carry the url_qiu prefix.
     */
    private final static String RANDOM_ANCHOR_URL = "/v1/find/random/anchor";//客户端首页浮窗

    private final static String RANDOM_ANCHOR_URL1 = "/v1/find/random/realanchor";//获取随机签约主播

    /**
     * Check-in endpoint used by getMissionData, posted as a form with the userId from
     * LoginManager.getUid2.
     */
    private static final String MISSION_URL = StringChartEncrypt.url_qiu + "-usercenter/usercheckin/checkInAndGetInfo170";
    //任务列表
    private static final String MISSION_LIST_URL = StringChartEncrypt.url_qiu + "-usercenter/taskconfig/findList";
    //添加好友
    private static final String MISSION_ADD_FRIEND_URL = StringChartEncrypt.url_qiu + "-news/shorturl";
    //作者任务列表
    private static final String MISSION_AUTHOR_LIST = StringChartEncrypt.url_qiu + "-usercenter/app/taskconfig/getReleaseAuthorList";

    /**
     * Builds a local follow row for a caller who is not logged in: the id passed as userId goes
     * into deviceId and userId is blanked, so device-keyed repository lookups find it. matchId is
     * stored as a decimal string, e.g. 1234 becomes "1234".
     */
    private FollowedEntity buildFollowed4Device(int matchId, int matchType, String userId, String leagueId) {
        FollowedEntity followedEntity = new FollowedEntity();
        followedEntity.setSportType(String.valueOf(matchType));
        followedEntity.setUserId("");
        followedEntity.setDeviceId(userId);
        followedEntity.setLeagueId(leagueId);
        followedEntity.setMatchId(matchId + "");
        return followedEntity;
    }

    /**
     * Mirror of buildFollowed4Device for a logged-in caller: the id fills userId and deviceId
     * stays empty, so rows from these two builders have exactly one non-empty id column.
     */
    private FollowedEntity buildFollowed4User(int matchId, int matchType, String userId, String leagueId) {
        FollowedEntity followedEntity = new FollowedEntity();
        followedEntity.setSportType(String.valueOf(matchType));
        followedEntity.setUserId(userId);
        followedEntity.setDeviceId("");
        followedEntity.setLeagueId(leagueId);
        followedEntity.setMatchId(matchId + "");
        return followedEntity;
    }

    private static FollowedEntity buildFollowedEntity(int matchId, int matchType, int matchShowType) {
        FollowedEntity followedEntity = new FollowedEntity();
        followedEntity.setUserId(getUid() == null ? "" : getUid() + "");
        followedEntity.setMatchId(matchId + "");
        return followedEntity;
    }

    /**
     * Returns a new map from each follow endpoint URL to a Chinese label for it, so callers may
     * change it without affecting later calls.
     */
    public static HashMap<String, String> getApiMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(MATCH_FOLLOWED_ADD, "赛事关注");
        map.put(MATCH_FOLLOWED_CANCEL, "赛事关注取消");
        map.put(MATCH_ATTENTION, "赛事关注列表");
        return map;
    }

    /**
     * Device-identified follow with no RxLife binding: the callback is not tied to a lifecycle
     * owner and runs on whichever thread the request emits on, and the returned Disposable is the
     * only way to cancel.
     */
    public Disposable addFollowed4Device(int matchId, int matchType, String leagueId, ApiCallback<Response<List<String>>> apiCallback) {
        String deviceId = getDeviceId();
        return buildAddObservable(deviceId, matchId, matchType)
                .subscribe(response -> {
                    // Only code 200 counts as success. The row is saved before onSuccess, so code
                    // reacting to the callback already sees the match as followed; any other code
                    // reaches onFailed with the server's code and message.
                    if (response != null && response.getCode() == 200) {
                        //先保存到本地
                        FollowedRepository.followMatch(buildFollowed4Device(matchId, matchType, deviceId, leagueId), deviceId);
                        apiCallback.onSuccess(response);
                    } else if (response != null) {
                        apiCallback.onFailed(response.getCode(), response.getMsg());
                    } else {
                        // A null response is reported as code -1 with an empty message.
                        apiCallback.onFailed(-1, "");
                    }
                }, new ApiErrorRelay(apiCallback));
    }

    /**
     * Same flow as addFollowed4Device but keyed by the logged-in user id and bound through
     * RxLife.asOnMain, so results arrive on the main thread and the request is disposed with the
     * callback's owner.
     */
    public Disposable addFollowed4User(int matchId, int matchType, String leagueId, LifecycleCallback<Response<List<String>>> lifecycleCallback) {
        // Read once and captured by the lambda, so the saved row uses the same id that was sent
        // even if login state changes while the request is in flight.
        String userId = loadUserId();
        return buildAddObservable(userId, matchId, matchType)
                .as(RxLife.asOnMain(lifecycleCallback.getOwner()))
                .subscribe(response -> {
                    if (response != null && response.getCode() == 200) {
                        //先保存到本地
                        FollowedRepository.followUser(buildFollowed4User(matchId, matchType, userId, leagueId), userId);
                        lifecycleCallback.onSuccess(response);
                    } else if (response != null) {
                        lifecycleCallback.onFailed(response.getCode(), response.getMsg());
                    } else {
                        lifecycleCallback.onFailed(-1, "");
                    }
                }, new LifecycleErrorReporter(lifecycleCallback));
    }

    /**
     * Builds but does not start the add request: a JSON body with matchId, userId and matchType
     * posted to MATCH_FOLLOWED_ADD, where userId carries either a device id or a user id. Nothing
     * is sent until a subscriber attaches.
     */
    public Observable<Response> buildAddObservable(String userId, int matchId, int matchType) {
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("matchId", matchId);
            paramJson.put("userId", userId);
            paramJson.put("matchType", matchType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is parsed into the raw Response type, so each caller reads code and msg itself
        // rather than getting unwrapped data.
        return getApi(RxHttp.postJson(MATCH_FOLLOWED_ADD)).setJsonParams(paramJson.toString())
                .setDomainToDefaultIfAbsent().asClass(Response.class);
    }

    /**
     * Cancel counterpart of buildAddObservable, with the same body shape posted to
     * MATCH_FOLLOWED_CANCEL.
     */
    public Observable<Response> buildCancelObservable(String userId, int matchId, int matchType) {
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("matchId", matchId);
            paramJson.put("userId", userId);
            paramJson.put("matchType", matchType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getApi(RxHttp.postJson(MATCH_FOLLOWED_CANCEL)).setJsonParams(paramJson.toString())
                .setDomainToDefaultIfAbsent().asClass(Response.class);
    }

    /**
     * Lifecycle-bound device unfollow: on code 200 the local row for this matchId, device id and
     * matchType is deleted before onSuccess, so listeners see it gone.
     */
    public Disposable cancelFollowed4Device(int matchId, int matchType, LifecycleCallback<Response<String>> callback) {
        String deviceId = getDeviceId();
        return buildCancelObservable(deviceId, matchId, matchType)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    if (response != null && response.getCode() == 200) {
                        FollowedRepository.deleteMatchFollow(matchId, deviceId, matchType);
                        callback.onSuccess(response);
                    } else if (response != null) {
                        callback.onFailed(response.getCode(), response.getMsg());
                    } else {
                        callback.onFailed(-1, "");
                    }
                }, new FollowedListErrorHandler(callback));
    }

    /**
     * Logged-in variant that deletes through deleteUserFollow using the user id instead of the
     * device id.
     */
    public Disposable cancelFollowed4User(int matchId, int matchType, LifecycleCallback<Response<String>> callback) {
        String userId = loadUserId();
        return buildCancelObservable(userId, matchId, matchType)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    if (response != null && response.getCode() == 200) {
                        FollowedRepository.deleteUserFollow(matchId, userId, matchType);
                        callback.onSuccess(response);
                    } else if (response != null) {
                        callback.onFailed(response.getCode(), response.getMsg());
                    } else {
                        callback.onFailed(-1, "");
                    }
                }, new LifecycleErrorRelay(callback));
    }

    /**
     * Overload of cancelFollowed4Device taking an ApiCallback: the request and local delete are
     * the same, but there is no lifecycle binding or main-thread delivery.
     */
    public Disposable cancelFollowed4Device(int matchId, int matchType, ApiCallback<Response<String>> callback) {
        String deviceId = getDeviceId();
        return buildCancelObservable(deviceId, matchId, matchType)
                .subscribe(response -> {
                    if (response != null && response.getCode() == 200) {
                        FollowedRepository.deleteMatchFollow(matchId, deviceId, matchType);
                        callback.onSuccess(response);
                    } else if (response != null) {
                        callback.onFailed(response.getCode(), response.getMsg());
                    } else {
                        callback.onFailed(-1, "");
                    }
                }, new FollowedApiCallbackErrorHandler(callback));
    }


    /**
     * 客户端首页浮窗
     */
    public Disposable getAnchorHomeGuidInfo(LifecycleCallback<RandomAnchorInfo> callback) {
        // The base URL is read from DomainCacheManager on every call, so a domain change applies
        // to the next request; results are delivered on the main thread and dropped once the owner
        // is destroyed.
        return getApi(RxHttp.get(DomainCacheManager.getInstance().getLiveBaseUrl() + RANDOM_ANCHOR_URL)).
                asResponse(RandomAnchorInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(anchorInfo -> {
                    callback.onSuccess(anchorInfo);
                }, new FollowedStateErrorHandler(callback));
    }

    /**
     * 获取随机签约主播
     */
    public Disposable getAnchorHomeGuidInfo1(LifecycleCallback<RandomAnchorInfo> callback) {
        // Same shape as getAnchorHomeGuidInfo; only the path differs.
        return getApi(RxHttp.get(DomainCacheManager.getInstance().getLiveBaseUrl() + RANDOM_ANCHOR_URL1)).
                asResponse(RandomAnchorInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(anchorInfo -> {
                    callback.onSuccess(anchorInfo);
                }, new FollowedEventErrorHandler(callback));
    }

    public Disposable getMissionData(LifecycleCallback<MissionBaseBean> callback) {
        // Takes the userId from LoginManager.getUid2, not from loadUserId as the follow calls do.
        return getApi(RxHttp.postForm(MISSION_URL))
                .add("userId", LoginManager.getUid2())
                .asResponse(MissionBaseBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> {
                    callback.onSuccess(data);
                }, new FollowedRecordErrorHandler(callback));
    }


    /**
     * 获取任务列表
     *
     * @param taskTypeId 任务类型
     */
    public Disposable getMissionList(int taskTypeId, LifecycleCallback<MissionListBean> callback) {
        // taskTypeId is sent as a form field, and the parsed MissionListBean goes straight to
        // onSuccess without filtering.
        return getApi(RxHttp.postForm(MISSION_LIST_URL))
                .add("taskTypeId", taskTypeId)
                .asResponse(MissionListBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> {
                    callback.onSuccess(data);
                }, new FollowedStatusErrorHandler(callback));
    }

    /**
     * 添加好友的请求
     */
    public Disposable getMissionAddFriend(int style, String url, LifecycleCallback<MissionOtherBean> callback) {
        // style and url are joined into the path as they are, with no encoding here, so a url
        // containing "/" adds path segments. Example: style 2 and url "abc" give
        // MISSION_ADD_FRIEND_URL + "/2/abc".
        return getApi(RxHttp.get(MISSION_ADD_FRIEND_URL + "/" + style + "/" + url))
                .asResponse(MissionOtherBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> {
                    callback.onSuccess(data);
                }, new FollowedTeamErrorHandler(callback));
    }


    /**
     * 获取作者任务列表
     */
    public Disposable getAuthorMissionList(String userId, LifecycleCallback<List<MissionAuthorBean>> callback) {
        // Uses the userId supplied by the caller rather than the login state, and asResponseList
        // yields a List of MissionAuthorBean.
        return getApi(RxHttp.get(MISSION_AUTHOR_LIST))
                .add("userId", userId)
                .asResponseList(MissionAuthorBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> {
                    callback.onSuccess(data);
                }, new LifecycleErrorNotifier(callback));
    }

    /*
      赛事关注列表
      include_near_start  是否包含赛事开始前5分钟  true包含  false不包含
         */
    public Disposable matchAttention(int matchType, int cacheType, boolean include_near_start, ApiCallback<List<MatchScheduleListItemBean>> apiCallback) {
        // Callers who are not logged in send their device id under the same userId key, so the
        // request always carries exactly one id field.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("sportType", matchType + "");
        paramMap.put("page", "");
        paramMap.put("sortType", cacheType + "");
        if (LoginManager.isLogin()) {
            paramMap.put("userId", loadUserId() + "");
        } else {
            paramMap.put("userId", getDeviceId() + "");
        }
        return getApi(RxHttp.get(MATCH_ATTENTION))
                .addAll(paramMap)
                .setDomainToDefaultIfAbsent()
                .asResponseList(MatchScheduleListItemBean.class)
                .map(list -> {
                    // 只保留状态为1、今天开赛且距开赛时间不小于最小间隔的比赛
                    if (list != null && list.size() > 0) {
                        String today = TimeUtil.getCurrentTime(TimeUtil.DATE_FORMAT);
                        long currentTimeMillis = System.currentTimeMillis();
                        // Minimum gap in milliseconds between now and kickoff for a match to stay.
                        // With include_near_start false, a match starting 200000 ms from now gives
                        // 200000 < 300005 and is dropped; with true the bound is 0, so this test
                        // only drops matches already past kickoff.
                        int minInterval = include_near_start ? 0 : 300005;
                        // Walks from the end so each remove(i) shifts only entries already
                        // visited. A kept match needs status 1, a kickoff on today's date as
                        // formatted with DATE_FORMAT, and a gap of at least minInterval.
                        for (int i = list.size() - 1; i >= 0; i--) {
                            MatchScheduleListItemBean bean = list.get(i);
                            if (bean.getStatus() != 1 || bean.getStatus() != 1
                                    || !today.equals(TimeUtil.formatTime(bean.matchTime, TimeUtil.DATE_FORMAT))
                                    || bean.matchTime - currentTimeMillis < minInterval) {
                                list.remove(i);
                            }
                        }
                    }
                    // Null or empty lists pass through unchanged; the list is filtered in place,
                    // so onSuccess gets the same instance.
                    return list;
                })
                .subscribe(data -> {
                    // No RxLife binding here, so onSuccess runs on the thread the request emits
                    // on.
                    apiCallback.onSuccess(data);
                }, new ApiErrorNotifier(apiCallback));
    }

    /**
     * 赛事关注列表，并把接口返回的关注数据补填到本地数据库
     */
    public Disposable matchAttention(int matchType, int page, int cacheType) {
        // Takes no callback and its subscriber only logs, so the database writes inside map are
        // this method's whole effect.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("sportType", matchType + "");
        paramMap.put("page", page + "");
        paramMap.put("sortType", cacheType + "");
        String userId;
        String deviceId;
        // Exactly one of userId and deviceId is set non-empty here, and later steps branch on
        // userId being empty. If loadUserId returns an empty id while logged in, both are empty
        // and the device branch runs with "".
        if (LoginManager.isLogin()) {
            userId = loadUserId();
            paramMap.put("userId", userId + "");
            deviceId = "";
        } else {
            deviceId = getDeviceId();
            paramMap.put("userId", deviceId + "");
            userId = "";
        }
        // Millisecond timestamp string used as a tag so the start, data and failure log lines of
        // one call can be matched; the same tag is passed to the error handler.
        String logTag = "" + System.currentTimeMillis();
        if (AppendFile.verboseLogging) {
            AppendFile.recordNotice("[" + logTag + "],start: --------------------------\n");
        }
        return getApi(RxHttp.get(MATCH_ATTENTION))
                .addAll(paramMap)
                .setDomainToDefaultIfAbsent()
                .asResponseList(MatchScheduleListItemBean.class)
                .map(list -> {
                    // Rewrites ovalueSlash of the _1 and _121 odds entries through
                    // YPanTransformation.toggleSign. Items without ods or without those entries
                    // are left as they are, and the changed beans are the ones the subscriber
                    // later logs.
                    if(list != null){
                        for (int i = 0; i < list.size(); i++) {
                            if(list.get(i).getOds() != null){
                                if(list.get(i).getOds()._1 != null){
                                    list.get(i).getOds()._1.ovalueSlash = YPanTransformation.toggleSign(list.get(i).getOds()._1.ovalueSlash);
                                }
                                if(list.get(i).getOds()._121 != null){
                                    list.get(i).getOds()._121.ovalueSlash = YPanTransformation.toggleSign(list.get(i).getOds()._121.ovalueSlash);
                                }
                            }
                        }
                        List<FollowedEntity> followedEntitiesTemp = new ArrayList<>();
                        List<String> matchIdList = new ArrayList<>();
                        // The count equals the list size, so every item must count down exactly
                        // once; both onSuccess and onError of each lookup do so. An empty list
                        // gives a count of 0, and await returns at once.
                        final CountDownLatch latch = new CountDownLatch(list.size());
                        for (MatchScheduleListItemBean data : list) {
                            matchIdList.add(String.valueOf(data.matchId));
                            if (!TextUtils.isEmpty(userId)) {
                                // A null lookup result means the server lists this follow but the
                                // local table lacks it, so a row is queued for insert; existing
                                // rows are left untouched.
                                FollowedRepository.queryUserFollowed(data.getMatchId(), data.getSportType(), userId, new DatabaseManager.DatabaseCallback<FollowedEntity>() {
                                    @Override
                                    public void onSuccess(FollowedEntity result) {
                                        //新的数据库中没有，需要保存到数据库
                                        if (result == null) {
                                            FollowedEntity followedEntity = buildFollowed4User(data.getMatchId(), data.getSportType(), userId,String.valueOf(data.leagueId));
                                            followedEntitiesTemp.add(followedEntity);
                                        }
                                        latch.countDown();
                                    }

                                    @Override
                                    public void onError(Exception error) {
                                        latch.countDown();
                                    }
                                });
                            } else {
                                FollowedRepository.queryFollowed(data.getMatchId(), data.getSportType(), deviceId, new DatabaseManager.DatabaseCallback<FollowedEntity>() {
                                    @Override
                                    public void onSuccess(FollowedEntity result) {
                                        //新的数据库中没有，需要保存到数据库
                                        if (result == null) {
                                            FollowedEntity followedEntity = buildFollowed4Device(data.getMatchId(), data.getSportType(), deviceId,String.valueOf(data.leagueId));
                                            followedEntitiesTemp.add(followedEntity);
                                        }
                                        latch.countDown();
                                    }

                                    @Override
                                    public void onError(Exception error) {
                                        latch.countDown();
                                    }
                                });

                            }
                            // Every item in the server's followed list is marked focused, whether
                            // or not a local row already existed.
                            data.setFocus(1);
                        }
                        try {
                            // Waits at most three seconds and blocks the thread running map.
                            // Whether the wait timed out is not checked, so saving goes ahead with
                            // whatever rows were queued by then.
                            latch.await(3, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        //调用关注列表接口拿到的关注数据如果数据表中没有，则补填数据库
                        FollowedRepository.saveFollowedEntities(followedEntitiesTemp);
                        FollowedRepository.saveFollowedList(userId, deviceId, matchType, matchIdList);
                    } else {
                        // A null list takes this branch: logged-in callers call unfollowMatch with
                        // the user id, and device callers call unfollowUser with the device id.
                        if (!TextUtils.isEmpty(userId)) {
                            FollowedRepository.unfollowMatch(userId, matchType);
                        } else {
                            FollowedRepository.unfollowUser(deviceId, matchType);
                        }
                    }
                    return list;
                })
                .subscribe(data -> {
                    // Success output goes only to the log, and only when verboseLogging is on; the
                    // whole list is serialized with Gson, so large lists produce long lines.
                    if (AppendFile.verboseLogging) {
                        if (data == null) {
                            AppendFile.recordNotice("[" + logTag + "],data: is null\n");
                        } else {
                            AppendFile.recordNotice("[" + logTag + "],data: " + new Gson().toJson(data) + "\n");
                        }
                    }
                }, new FollowedStringErrorHandler(logTag));
    }

    /**
     * Error ends of the requests above: each handler class (ApiErrorRelay, LifecycleErrorReporter,
     * ...) holds the callback and passes the parsed error here, which reports code and message.
     */
    static void onAddFollowed4DeviceError(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Same body as onAddFollowed4DeviceError but for a LifecycleCallback; errorInfo is
     * dereferenced, so it must not be null.
     */
    static void onAddFollowed4UserError(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * LifecycleCallback form for device cancel, matching the cancelFollowed4Device overload that
     * takes one; the ApiCallback form follows below.
     */
    static void onCancelFollowed4DeviceLifecycleError(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onCancelFollowed4UserError(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * ApiCallback form for device cancel, matching the cancelFollowed4Device overload with no
     * lifecycle binding.
     */
    static void onCancelFollowed4DeviceError(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * This and the five methods after it take a LifecycleCallback and forward the code and message
     * unchanged, matching the lifecycle-bound anchor and mission requests.
     */
    static void onAnchorHomeGuidInfoError(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onAnchorHomeGuidInfo1Error(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onMissionDataError(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onMissionListError(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onMissionAddFriendError(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    static void onAuthorMissionListError(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * ApiCallback form for the filtering matchAttention, which has no lifecycle binding.
     */
    static void onMatchAttentionError(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /** The paged follow list only logs a failed request, tagged with the request's logTag. */
    static void onMatchAttentionLogError(String logTag, ErrorInfo errorInfo) {
        // Writes only a fixed failure line, without the code or message from errorInfo, and
        // nothing at all when verboseLogging is off.
        if (AppendFile.verboseLogging) {
            AppendFile.recordNotice("[" + logTag + "],data: 请求失败 \n");
        }
    }

}
