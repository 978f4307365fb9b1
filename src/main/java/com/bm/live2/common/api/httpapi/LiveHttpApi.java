package com.bm.live2.common.api.httpapi;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import capture.utils.SchedulersUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.anchor.AnchorHotInfo;
import com.bm.live2.anchor.AnchorInfo;
import com.bm.live2.baselib.data.Gift;
import com.bm.live2.baselib.data.RegisterMoneyActivities;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.UserWealth;
import com.bm.live2.baselib.data.live.ChatUserInfo;
import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.baselib.data.live.GiftPointLive;
import com.bm.live2.baselib.data.live.GiftPointMatch;
import com.bm.live2.baselib.data.live.HornBean;
import com.bm.live2.baselib.data.live.NoticeBean;
import com.bm.live2.baselib.data.live.data.AnchorContribution;
import com.bm.live2.baselib.data.live.data.LiveAboutVideo;
import com.bm.live2.baselib.data.live.data.anchor.data.AnchorRankBean;
import com.bm.live2.baselib.data.live.data.anchor.data.AnchorVipSeatList;
import com.bm.live2.baselib.data.live.data.anchor.data.MatchAppointment;
import com.bm.live2.baselib.data.live.data.anchor.entity.MatchInfo;
import com.bm.live2.baselib.data.live.data.anchor.entity.MatchInfoGroup;
import com.bm.live2.baselib.data.live.data.entity.Anchor;
import com.bm.live2.baselib.data.live.data.entity.AnchorAppointment;
import com.bm.live2.baselib.data.live.data.entity.AnchorDetailEntity;
import com.bm.live2.baselib.data.live.data.entity.AnchorGroup;
import com.bm.live2.baselib.data.live.data.entity.AnchorHotMatch;
import com.bm.live2.baselib.data.live.data.entity.AnchorHotNum;
import com.bm.live2.baselib.data.live.data.entity.AnchorPublish;
import com.bm.live2.baselib.data.live.data.entity.AnchorResponse;
import com.bm.live2.baselib.data.live.data.entity.AttentionEntity;
import com.bm.live2.baselib.data.live.data.entity.AttentionLivingEntity;
import com.bm.live2.baselib.data.live.data.entity.Audience;
import com.bm.live2.baselib.data.live.data.entity.BtBalance;
import com.bm.live2.baselib.data.live.data.entity.BtInfo;
import com.bm.live2.baselib.data.live.data.entity.BtResultGiftData;
import com.bm.live2.baselib.data.live.data.entity.BtingInfo;
import com.bm.live2.baselib.data.live.data.entity.BtingRequest;
import com.bm.live2.baselib.data.live.data.entity.HotMatchEntity;
import com.bm.live2.baselib.data.live.data.entity.LiveActivities;
import com.bm.live2.baselib.data.live.data.entity.LiveActivitiesInvite;
import com.bm.live2.baselib.data.live.data.entity.LiveAd;
import com.bm.live2.baselib.data.live.data.entity.LiveDetailBasicEntity;
import com.bm.live2.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.bm.live2.baselib.data.live.data.entity.LiveDetailRecommendEntity;
import com.bm.live2.baselib.data.live.data.entity.LiveDetailRoomEntity;
import com.bm.live2.baselib.data.live.data.entity.LiveSearch;
import com.bm.live2.baselib.data.live.data.entity.LiveSearchPopular;
import com.bm.live2.baselib.data.live.data.entity.LuckyBox;
import com.bm.live2.baselib.data.live.data.entity.LuckyBoxGroup;
import com.bm.live2.baselib.data.live.data.entity.LuckyPkg;
import com.bm.live2.baselib.data.live.data.entity.NextNoticeMatch;
import com.bm.live2.baselib.data.live.data.entity.NotificationCount;
import com.bm.live2.baselib.data.live.data.entity.NotificationEntity;
import com.bm.live2.baselib.data.live.data.entity.PrivateChateSwitchEntity;
import com.bm.live2.baselib.data.live.data.entity.UserResources;
import com.bm.live2.baselib.data.live.data.entity.VipConfig;
import com.bm.live2.baselib.data.live.data.itemdata.HornData;
import com.bm.live2.baselib.data.live.data.itemdata.LoginGift;
import com.bm.live2.baselib.data.live.data.response.HotMatchResponse;
import com.bm.live2.baselib.data.match.BarrageList;
import com.bm.live2.baselib.data.match.ChatTxtColor;
import com.bm.live2.baselib.repository.FollowedRepository;
import com.bm.live2.baselib.repository.UserResourceRepository;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.api.ErrorInfo;
import rxhttp.wrapper.parse.ResponseParser;
import com.bm.live2.baselib.data.live.data.itemdata.TheHornItem;
import com.bm.live2.common.data.bean.ResponseListBean;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.AppendFile;
import com.bm.live2.common.utils.JsonUtil;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.vm.LiveSearchNewsHandler;
import com.bm.live2.information.data.ChatRoomIdentity;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.routerApi.IInfoHttpAPIProvider;
import com.bm.live2.score.data.ExchangeLimit;
import com.bm.live2.score.data.FileDataBean;
import com.bm.live2.score.data.MatchIndex;
import com.bm.live2.score.data.MatchItemBean;
import com.bm.live2.utils.GreenAnchorFillerUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.PageList;

@SuppressLint("CheckResult")
public class LiveHttpApi extends BaseHttpApi {

    /**
     * Starts at 1 and is overwritten by recordLiveType each time a room's basic info parses. Both
     * gift loaders read it as the sportId and lower any value above 100 to 7 in place, so after a
     * room of type 150 the field stays 7 until the next basic-info answer.
     */
    public static int liveType = 1;
    /**
     * The sport of the match detail last loaded (MatchDetailVM stores it when the followed state
     * of the match is known).
     */
    public static int sportId;
    /**
     * The kind of the last match request answered; CommonMatchVM.fetchMatchInfo sets 7 for each
     * parsed match info.
     */
    public static int requestType;

    /*
     * Paths under the names the chat, gift, match and gs screens use. The first four are the
     * requests above (userInfoUrl, packageListUrl, barrageCreateUrl, anchorMatchListUrl); the
     * others are this API's own.
     */
    public static final String USER_INFO_URL = StringChartEncrypt.url_qiu + "-usercenter/v1/user/info/{userId}";
    /**
     * Holds the same text as USER_INFO_URL and userInfoUrl, including the unfilled {userId}
     * segment.
     */
    public static final String USER_INFO_PATH = USER_INFO_URL;
    /**
     * Same path as packageListUrl while apiPrefix is empty.
     */
    public static final String LIVE_PACK_LIST_PATH = "/v1/package/list";
    public static final String PACK_LIST_PATH = LIVE_PACK_LIST_PATH;
    /**
     * Same path as barrageCreateUrl while apiPrefix is empty.
     */
    public static final String SEND_BARRAGE_PATH = "/v2.0/barrage/create";
    /**
     * Same path as anchorMatchListUrl while apiPrefix is empty.
     */
    public static final String MATCH_INFO_PATH = "/anonymous/v3/Anchor/match/List";
    /** Marks a match as visited by the anchor pages (the answer is not read). */
    public static final String MATCH_REQUEST_PATH = "/anonymous/v1/match/request";
    /**
     * Path behind fetchDirectUrl; this and the private paths after it are joined to getLiveBaseUrl
     * by the methods at the end of the class.
     */
    private static final String directUrlPath = "/anonymous/v1/live/direct/url";
    private static final String lineUrlPath = "/anonymous/v1/live/line/url";
    private static final String anchorListPath = "/anonymous/v1/anchor/list";
    private static final String matchAnchorsPath = "/anonymous/v1/match/anchors";
    private static final String dateAnchorsPath = "/anonymous/v1/date/anchors";
    /**
     * Path behind loadReservations, sent through getPage.
     */
    private static final String reservationListPath = "/v1/appointment/list";
    /**
     * Path behind the paged getHornList overload, sent through getPage.
     */
    private static final String hornListPath = "/horn/list";
    private static final String liveActionPath = "/v1/live/action";
    private static final String liveDetailPath = "/anonymous/v1/live/detail";
    /**
     * Unlike most constants, getMatchItem and getMatchItemWithFocus hand this to RxHttp.get as it
     * stands, with no getBaseUrl in front.
     */
    public static final String matchDetailLiteUrl = StringChartEncrypt.url_qiu
            + "-score/score/match/detail/lite";
    private static final String bannerPositionUrl = StringChartEncrypt.url_qiu
            + "-news/banner/find/position";

    /**
     * Every apiPrefix-based constant reads this once during class initialisation, which works only
     * because it is declared before them; changing it later leaves those URLs as they were built.
     */
    private static String apiPrefix = "";


    /**
     * Filled on first use by getInfoApi and reused afterwards; stays null while the router finds
     * no provider.
     */
    private IInfoHttpAPIProvider infoProvider;

    /**
     * 获取主播基本分类
     */
    private static final String anchorListUrl = apiPrefix + "/v1/anchors/anchorList";

    /**
     * 根据比赛类型获取赛事
     */
    private static final String roomMatchListUrl = apiPrefix + "/v1/rooms/getRoomMatchList";

    /**
     * Fetched by loadUserResources as raw text and parsed by hand in parseUserResources.
     */
    private static final String userResourcesUrl = StringChartEncrypt.url_qiu + "-usercenter/user/resources";
    /**
     * apiPrefix sits in front of the url_qiu part, so with the empty prefix this equals the other
     * usercenter URLs in form.
     */
    private static final String wealthLevelUrl = LiveHttpApi.apiPrefix + StringChartEncrypt.url_qiu + "-usercenter/v1/wealth/level";
    private static final String anchorContributionUrl = LiveHttpApi.apiPrefix + "/2.0/gift/queryAnchorContribution";
    private static final String liveRecommendUrl = LiveHttpApi.apiPrefix + "/v2.0/live/recommend/list";
    private static final String attentionListUrl = LiveHttpApi.apiPrefix + "/attentions/v2.0/list";
    private static final String attentionLivingUrl = LiveHttpApi.apiPrefix + "/anonymous/new/app/live/attentionList";
    private static final String anchorDetailUrl = LiveHttpApi.apiPrefix + "/v1/anchors/anchorDetail";
    private static final String anchorDetailByIdUrl = LiveHttpApi.apiPrefix + "/v1/anchors/anchorDetailById";
    private static final String hornPageUrl = LiveHttpApi.apiPrefix + "/horn/my/page";
    /**
     * Sent by getRewardActivity; regRuleUrl next to it serves both getLoginGifts and
     * getRegisterRules.
     */
    private static final String regReceiveUrl = StringChartEncrypt.url_qiu + "-usercenter/activity/reg/receive";
    private static final String regRuleUrl = StringChartEncrypt.url_qiu + "-usercenter/activity/reg/rule";

    /**
     * Public constants from here on are joined to getLiveBaseUrl by the methods that use them,
     * except the url_qiu ones, which go after getBaseUrl.
     */
    public static final String anchorTypeListUrl = LiveHttpApi.apiPrefix + "/anonymous/v1/anchor/all/type/list";
    public static final String multiGroupUrl = LiveHttpApi.apiPrefix + "/v2.0/live/multi/group";
    public static final String indexBannerUrl = LiveHttpApi.apiPrefix + "/anonymous/v1/index/banner";
    public static final String randomAnchorUrl = LiveHttpApi.apiPrefix + "/v1/find/random/anchor";
    public static final String liveListUrl = LiveHttpApi.apiPrefix + "/anonymous/v6/app/live/list";
    public static final String rookieLiveListUrl = LiveHttpApi.apiPrefix + "/anonymous/v5/app/live/list/rookie";
    public static final String anchorChatByChannelUrl = LiveHttpApi.apiPrefix + "/anonymous/getAnchorChatByChannel";
    public static final String hotAnchorListUrl = LiveHttpApi.apiPrefix + "/anonymous/v1/anchor/hot/list";
    public static final String addBrownUrl = LiveHttpApi.apiPrefix + "/v1/rooms/addBrown";
    public static final String anchorMatchListUrl = LiveHttpApi.apiPrefix + "/anonymous/v3/Anchor/match/List";
    public static final String liveListV3Url = LiveHttpApi.apiPrefix + "/anonymous/v3/live/list";
    public static final String matchPoolUrl = LiveHttpApi.apiPrefix + "/anonymous/v1/find/match/pool";

    /**
     * Used by getLiveAnchorPage; newLiveListV2Url below is the variant behind getNewLiveAnchorPage
     * and getCachedLiveAnchorPage.
     */
    public static final String newLiveListUrl = LiveHttpApi.apiPrefix + "/anonymous/new/app/live/list";
    public static final String newLiveListV2Url = LiveHttpApi.apiPrefix + "/anonymous/new/app/live/list/v2";
    private static final String anchorRecordUrl = LiveHttpApi.apiPrefix + "/anonymous/v3/anchor/record";
    public static final String barrageCreateUrl = LiveHttpApi.apiPrefix + "/v2.0/barrage/create";
    public static final String giftListUrl = LiveHttpApi.apiPrefix + "/v1/gift/getGiftList";
    public static final String packageListUrl = LiveHttpApi.apiPrefix + "/v1/package/list";
    public static final String chatBlockUrl = LiveHttpApi.apiPrefix + "/v2.0/chat/getBlock";
    public static final String userInfoUrl = StringChartEncrypt.url_qiu + "-usercenter/v1/user/info/{userId}";
    /**
     * Day and week rank paths are fetched through getUserApi instead of getApi.
     */
    private static final String dayRankUrl = LiveHttpApi.apiPrefix + "/anonymous/day/rank";
    private static final String weekRankUrl = LiveHttpApi.apiPrefix + "/anonymous/week/rank";
    private static final String onlineAmountUrl = LiveHttpApi.apiPrefix + "/v1/room/online/amount";
    private static final String userWatchUrl = LiveHttpApi.apiPrefix + "/v1/user/watch";
    private static final String postingUrl = StringChartEncrypt.url_qiu + "-news/app/post/posting";
    private static final String inspectionCommentUrl = StringChartEncrypt.url_qiu + "-news/app/prophecy/inspection/comment";
    /**
     * Contains a %s slot for String.format; postAttentionCancelUrl has the same shape.
     */
    private static final String postAttentionUrl = StringChartEncrypt.url_qiu + "-news/app/post/attention/%s";
    private static final String postAttentionCancelUrl = StringChartEncrypt.url_qiu + "-news/app/post/attention/%s/cancel";

    private static final String roomMatchPath = "/live-product/get/room/match/" + StringChartEncrypt.gsing;//根据主播当前直播的赛事Id获取竞猜赛事列表
    private static final String recentlyEndedPath = "/live-product/get/recently/ended/" + StringChartEncrypt.gsing;//根据房间ID获取最近结束的赛事Id及本轮聊天室礼物表
    /**
     * Built from two StringChartEncrypt pieces joined by slashes; used by getBtBalance.
     */
    private static final String userBtingQzPath = "/live-product/get/" + StringChartEncrypt.gsing + "/" + StringChartEncrypt.bting + "/user/qz";//查询今天的冠豆
    /**
     * Base path for transferBt, which sends the receiver under the StringChartEncrypt.gsingId key.
     */
    private static final String btingPath = "/live-product/" + StringChartEncrypt.gsing + "/" + StringChartEncrypt.bting;

    public static final String addBlockUrl = LiveHttpApi.apiPrefix + "/v3.0/chat/addBlock";
    public static final String chatPopupUrl = LiveHttpApi.apiPrefix + "/v3.0/chat/chatPopup";
    public static final String boxListUrl = LiveHttpApi.apiPrefix + "/v1/box/list";
    public static final String boxOpenUrl = LiveHttpApi.apiPrefix + "/v1/box/open";
    public static final String boxOnlineUrl = LiveHttpApi.apiPrefix + "/v1/box/live/online";
    public static final String applyResultUrl = LiveHttpApi.apiPrefix + "/v1/apply/result";
    /**
     * Joins apiPrefix and url_qiu, so getNotice appends it to getBaseUrl.
     */
    public static final String systemNoticeUrl = LiveHttpApi.apiPrefix +
            StringChartEncrypt.url_qiu + "-support/cms/config/system/notice";
    public static final String nobilityColorUrl = LiveHttpApi.apiPrefix + "/live-product/nobility/page/system/color";
    public static final String appointmentAddUrl = StringChartEncrypt.url_qiu + "-score/anonymous/v1/app/appointment/add";
    public static final String appointmentCancelUrl = StringChartEncrypt.url_qiu + "-score/anonymous/v1/app/appointment/cancel";
    public static final String activityTopUrl = StringChartEncrypt.url_qiu + "-usercenter/activity/top";
    public static final String shareListUrl = StringChartEncrypt.url_qiu + "-usercenter/activity/share/list";
    public static final String shareReceiveUrl = StringChartEncrypt.url_qiu + "-usercenter/activity/share/receive";
    public static final String cashActivityUrl = StringChartEncrypt.url_qiu + "-usercenter/v1/query/cash/activity";
    /**
     * The three bells paths serve the notice list, unread count and mark-read calls.
     */
    private static final String bellsListUrl = StringChartEncrypt.url_qiu + "-sms/api/notice/bells/v1/list";
    private static final String bellsUnreadCountUrl = StringChartEncrypt.url_qiu + "-sms/api/notice/bells/v1/unread/count";
    private static final String bellsReadUrl = StringChartEncrypt.url_qiu + "-sms/api/notice/bells/v1/read";
    private static final String emulatorReportUrl =
            StringChartEncrypt.url_qiu + "-support/android/emulator/live/data/report";


    /**
     * 获取主播类型列表
     *
     * @return
     */
    public Observable<Anchor> getAnchorTypes() {
        // Returns the request unsubscribed, so nothing is sent until the caller subscribes, and
        // the caller picks threads and disposal.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + anchorTypeListUrl));
        return http.asResponse(Anchor.class);
    }

    /**
     * 获取主播 VIP 配置
     *
     * @param callback
     * @return
     */
    public Disposable getVipConfig(ScopeCallback<VipConfig> callback) {
        // The path is inline rather than a constant; the answer goes through the common response
        // parser into VipConfig.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + "/nobility/info"));
        return http.asResponse(VipConfig.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取新的主播分组
     */
    public Disposable getAnchorGroups(ScopeCallback<List<AnchorGroup>> callback) {
        // Delivers the groups list as parsed; an empty list arrives through onSuccess, not
        // onFailed.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + multiGroupUrl));
        return http.asResponseList(AnchorGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                    callback.onSuccess(list);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 按等级开通尊贵 VIP
     *
     * @param callback
     * @return
     */
    public Disposable openNobility(String anchorId,
                                   String userId,
                                   String grade,
                                   ScopeCallback<String> callback) {
        // The argument names differ from the keys: userId is sent as chatId and grade as
        // nobilityId, next to anchorId.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + "/nobility/open"));
        return http.add("anchorId", anchorId)
                .add("chatId", userId)
                .add("nobilityId", grade)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取比赛资源池
     *
     * @return
     */
    public Observable<List<AnchorHotMatch>> getHotMatches() {
        // uuId carries the login uid, or the device id when logged out, so anonymous users still
        // get a pool; limit is fixed at 30.
        Map<String, String> params = new HashMap<>();
        params.put("uuId", getLoginUidOrDeviceId());
        params.put("limit", "30");
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + matchPoolUrl))
                .addAll(params);
        return http.asResponseList(AnchorHotMatch.class)
                .map(matches -> {
                    // Runs on the parsed list before any subscriber sees it, so each returned
                    // match already carries its appointed flag.
                    return markAppointedList(matches);
                });
    }

    /**
     * Lets the repository flag the matches the user has appointed and returns the same list
     * object.
     */
    private static List<AnchorHotMatch> markAppointedList(List<AnchorHotMatch> matches) throws Exception {
        UserResourceRepository.markAppointedMatches(matches);
        return matches;
    }

    /**
     * 获取消息列表
     *
     * @param callback
     */
    public void getNotifications(ScopeCallback<NotificationEntity> callback) {
        // Asks only for page 1 with up to 100 notices, so notices beyond the first 100 are never
        // loaded here.
        RxHttp http = getApi(RxHttp.get(getBaseUrl() + bellsListUrl))
                .add("pageSize", 100)   //每页数量
                .add("pageno", 1);       //页码
        http.asResponse(NotificationEntity.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> {
                    callback.onSuccess(result);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取比赛与主播关系
     */
    public Disposable getMatchLives(String tournamentId,
                                    ScopeCallback<AnchorHotInfo> callback) {
        // tournamentId is the only parameter; the answer parses into AnchorHotInfo.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + "/anonymous/match/lives"));
        return http
                .add("tournamentId", tournamentId)
                .asResponse(AnchorHotInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取私聊开关状态
     *
     * @param callback
     */
    public Disposable getPrivateChatSwitch(ApiCallback<PrivateChateSwitchEntity> callback) {
        // Not bound to an owner and not moved to the main thread, so the callback runs on the
        // thread that finishes the request and keeps running after a screen closes.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + anchorChatByChannelUrl));
        return http.asResponse(PrivateChateSwitchEntity.class)
                .subscribe(entity -> callback.onSuccess(entity),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取主播热度排行榜列表
     *
     * @param rankType 排行榜类型
     * @param callback
     */
    public Disposable getAnchorRankList(int rankType,
                                        ScopeCallback<List<AnchorRankBean>> callback) {
        // Logged out, userId is sent as an empty string; logged in with uid 42 it becomes "42".
        String userId = "";
        if (LoginManager.isLogin()) {
            userId = "" + LoginManager.getUid2();
        }
        RxHttp http = getApi(RxHttp.get(getBaseUrl() + "/live-product/anonymous/v1/rank/anchor/list"))
                .add("rankType", rankType)
                .add("userId", userId);
        return http.asResponseList(AnchorRankBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                    callback.onSuccess(list);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取直播间精彩推荐主播
     */
    public Disposable getLiveAnchors(String liveType,
                                     ScopeCallback<List<AnchorInfo>> callback) {
        // The liveType parameter shadows the static field, so this request sends the caller's
        // string, not the last room type; listType comes from GreenAnchorFillerUtil.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + liveListUrl))
                .add("liveType", liveType)
                .add("listType", GreenAnchorFillerUtil.INSTANCE.getListType());
        return http
                .asResponseList(AnchorInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取主播 VIP 座位列表信息
     *
     * @param item
     * @param callback
     * @return
     */
    public Disposable getVipSeats(String item,
                                  Map<String, String> seatMap,
                                  ScopeCallback<AnchorVipSeatList> callback) {
        // anchorId goes first, then every entry of seatMap is added as its own query parameter.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + "/nobility/vip/seats"));
        return http.add("anchorId", item)
                .addAll(seatMap)
                .asResponse(AnchorVipSeatList.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item1 -> callback.onSuccess(item1),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取比赛预约列表信息
     *
     * @param params
     * @param callback
     * @return
     */
    public Disposable getMatchAppointments(Map<String, String> params,
                                           ScopeCallback<MatchAppointment> callback) {
        // userId comes from getUid in the base class and is added before the caller's params.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + "/anonymous/v2/app/appointment/page"))
                .add("userId", getUid());
        return http.addAll(params)
                .asResponse(MatchAppointment.class)
                .map(appointment -> {
                    // Flags the page's matches before delivery, using the bookings cached by
                    // loadUserResources.
                    return markBookedMatches(appointment);
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 根据用户已预约的比赛标记预约状态
     */
    private static MatchAppointment markBookedMatches(MatchAppointment appointment) throws Exception {
        // Reads the cache filled by parseUserResources; when it is null or has no bookMatchIds the
        // appointment passes through unchanged.
        UserResources resources = UserResourceRepository.userResources;
        if (resources != null && resources.getBookMatchIds() != null) {
            // Each match is compared against every booked id, so the cost is matches times
            // bookings.
            for (MatchInfo info : appointment.list) {
                int[] bookMatchIds = resources.getBookMatchIds();
                int length = bookMatchIds.length;
                for (int i = 0; i < length; i++) {
                    // Booked ids are ints and match ids strings, so the int is turned into text
                    // first: booked 123 flags a match whose id is "123". Flags are only ever set
                    // true here, never cleared.
                    if (("" + bookMatchIds[i]).equals(info.getMatchId())) {
                        info.setUserIsAppointment(true);
                    }
                }
            }
        }
        return appointment;
    }

    /**
     * 热门比赛列表
     *
     * @param callback
     * @return
     */
    public Disposable getHotMatchList(int matchType,
                                      LifecycleCallback<List<HotMatchEntity>> callback) {
        // matchType is the only parameter; the list arrives through a LifecycleCallback owner.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + roomMatchListUrl))
                .add("matchType", matchType);
        return http.asResponseList(HotMatchEntity.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                    callback.onSuccess(list);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取我的关注列表
     *
     * @param userId
     * @param callback
     * @return
     */
    public Disposable getAttentions(long userId,
                                    ScopeCallback<List<AttentionEntity>> callback) {
        // userId is sent as the long the caller passes, not the logged-in user.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + attentionListUrl))
                .add("userId", userId);
        return http.asResponseList(AttentionEntity.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取直播记录的饱满度参数
     *
     * @param recordId
     * @param callback
     */
    public void getAnchorRecordQz(String recordId,
                                  ScopeCallback<AnchorHotNum> callback) {
        // Returns void, so the caller cannot dispose the request; RxLife still drops it when the
        // owner ends.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + "/app/getAnchorRecordQz"))
                .add("recordId", recordId);
        http.asResponse(AnchorHotNum.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取高人气列表
     *
     * @param roomId
     * @param currentUserId
     * @param callback
     * @return
     */
    public Disposable getOnlineAudience(String roomId,
                                        String currentUserId,
                                        ScopeCallback<List<Audience>> callback) {
        // The caller supplies both ids; the online list comes from getBaseUrl, not getLiveBaseUrl.
        RxHttp http = getApi(RxHttp.get(getBaseUrl() + "/live-product/anonymous/v1/room/online/list"))
                .add("roomId", roomId)
                .add("userId", currentUserId);
        return http.asResponseList(Audience.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取未读消息数
     *
     * @param callback
     */
    public void getNotificationCount(ScopeCallback<NotificationCount> callback) {
        // Void like getNotifications; the count arrives only through the callback.
        RxHttp http = getApi(RxHttp.get(getBaseUrl() + bellsUnreadCountUrl));
        http.asResponse(NotificationCount.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> {
                    callback.onSuccess(result);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取用户弹幕颜色
     *
     * @param callback
     * @return
     */
    public Disposable getBarrageColor(ScopeCallback<BarrageList> callback) {
        // Colour data comes back as a BarrageList.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + "/nobility/user/color"));
        return http.asResponse(BarrageList.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    callback.onSuccess(item);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取用户可兑换次数功能
     *
     * @param callback
     * @return
     */
    public Disposable getExchangeLimit(LifecycleCallback<ExchangeLimit> callback) {
        // The full integral path is built inline from url_qiu.
        RxHttp http = getApi(RxHttp.get(getBaseUrl() + StringChartEncrypt.url_qiu + "-integral/integral/exchange/privilege/detail/get"));
        return http.asResponse(ExchangeLimit.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    callback.onSuccess(item);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Looks up the rights of one user in one room and delivers them as a ChatRoomIdentity.
     */
    public Disposable getChatRoomIdentity(String userId,
                                          String roomId,
                                          ScopeCallback<ChatRoomIdentity> callback) {
        RxHttp http = getApi(RxHttp.get(getBaseUrl() + "/live-product/anonymous/v1/room/online/user/rights"))
                .add("roomId", roomId)
                .add("userId", userId);
        return http.asResponse(ChatRoomIdentity.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));

    }

    /**
     * 打开宝箱
     *
     * @param userId
     * @param callback
     * @return
     */
    public Disposable openLuckyBox(String userId,
                                   String id,
                                   ScopeCallback<String> callback) {
        // asClass hands over the body text as it came, without the response parser, so the
        // callback sees the whole answer.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + boxOpenUrl))
                .add("userId", userId)
                .add("boxId", id);
        return http.asClass(String.class).as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> callback.onSuccess(result),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));

    }

    /**
     * 获取主播热度，贡献，价值排行榜列表
     *
     * @param rankType 排行榜类型
     * @param callback
     */
    public Disposable getPriceRankList(int rankType,
                                       ScopeCallback<List<AnchorRankBean>> callback) {
        // Same userId rule as getAnchorRankList: empty when logged out, the uid as text when
        // logged in.
        String userId = "";
        if (LoginManager.isLogin()) {
            userId = "" + LoginManager.getUid2();
        }
        RxHttp http = getApi(RxHttp.get(getBaseUrl() + "/live-product/anonymous/v1/price/rank/anchor/list"))
                .add("rankType", rankType)
                .add("userId", userId);
        return http.asResponseList(AnchorRankBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                    callback.onSuccess(list);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取用户权益
     *
     * @return
     */
    public Disposable loadUserResources() {
        // Not tied to any owner; the answer is parsed on the thread that delivers it, and failures
        // are dropped, so the old cache stays.
        RxHttp http = getApi(RxHttp.get(getBaseUrl() + userResourcesUrl));
        return http
                .asString()
                .subscribe(result -> parseUserResources(result), (OnError) info -> {
                    // 失败时忽略
                });
    }

    /**
     * Any exception from the login checks, or a null, yields an empty string, so callers never get
     * null.
     */
    private String getLoginUidOrEmpty() {
        String userId;
        try {
            if (LoginManager.isLogin()) {
                userId = "" + LoginManager.getUid2();
            } else {
                userId = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            userId = "";
        }
        return userId != null ? userId : "";
    }

    /**
     * Logged in gives the uid, logged out the device id; an exception or a null device id gives an
     * empty string.
     */
    private String getLoginUidOrDeviceId() {
        String userId;
        try {
            if (LoginManager.isLogin()) {
                userId = "" + LoginManager.getUid2();
            } else {
                userId = AppUtils.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
            userId = "";
        }
        return userId != null ? userId : "";
    }

    /**
     * An entry that getInt cannot read is logged and left at 0, so [1, "x", 3] becomes {1, 0, 3}
     * and the length always matches the JSON array.
     */
    private int[] parseIntArray(JSONArray jsonArray) {
        int[] array = new int[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                array[i] = jsonArray.getInt(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return array;

    }

    /**
     * An entry that cannot be read stays null in the array, which keeps the JSON array's length.
     */
    private String[] parseStringArray(JSONArray jsonArray) {
        String[] array = new String[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                array[i] = jsonArray.getString(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return array;

    }

    /**
     * A null answer leaves the cache untouched.
     */
    private void parseUserResources(String result) {
        if (result != null) {
            try {

                JSONObject jsonObject = new JSONObject(result);
                // getJSONObject throws when "data" is missing or not an object, which jumps to the
                // catch and skips the assignment below.
                JSONObject dataObject = jsonObject.getJSONObject("data");
                UserResources userResources = new UserResources();
                if (dataObject != null) {
                    // ip and both blocking flags are required; if any is missing the whole parse
                    // is abandoned.
                    userResources.setIp(dataObject.getString("ip"));
                    userResources.setBlockingByDeviceId(dataObject.getBoolean("blockingByDeviceId"));
                    userResources.setBlockingByIp(dataObject.getBoolean("blockingByIp"));
                    // A JSON null reads back as the text "null", so this test skips null arrays
                    // and leaves that field unset instead of failing the parse.
                    if (dataObject.get("blockingLeagueIds") != null && !"null".equalsIgnoreCase(dataObject.get("blockingLeagueIds").toString())) {
                        userResources.setBlockingLeagueIds(parseIntArray(dataObject.getJSONArray("blockingLeagueIds")));
                    }
                    if (dataObject.get("bookMatchIds") != null && !"null".equalsIgnoreCase(dataObject.get("bookMatchIds").toString())) {
                        userResources.setBookMatchIds(parseIntArray(dataObject.getJSONArray("bookMatchIds")));
                    }
                    if (dataObject.get("followingAnchors") != null && !"null".equalsIgnoreCase(dataObject.get("followingAnchors").toString())) {
                        userResources.setFollowingAnchors(parseIntArray(dataObject.getJSONArray("followingAnchors")));
                    }
                    if (dataObject.get("interestedMatchIds") != null && !"null".equalsIgnoreCase(dataObject.get("interestedMatchIds").toString())) {
                        userResources.setInterestedMatchIds(parseIntArray(dataObject.getJSONArray("interestedMatchIds")));
                    }
                    if (dataObject.get("managerOfRooms") != null && !"null".equalsIgnoreCase(dataObject.get("managerOfRooms").toString())) {
                        userResources.setManagerOfRooms(parseIntArray(dataObject.getJSONArray("managerOfRooms")));
                    }
                    if (dataObject.get("userRoles") != null && !"null".equalsIgnoreCase(dataObject.get("userRoles").toString())) {
                        userResources.setUserRoles(parseStringArray(dataObject.getJSONArray("userRoles")));
                    }
                }
                // Reached only when every step above succeeded, so a partly broken answer never
                // replaces the previous cache.
                UserResourceRepository.userResources = userResources;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 主播操作聊天用户
     *
     * @param chatId
     * @param roomId
     * @param operatorType
     * @param operatorUserId
     * @param setUserId
     * @param time
     * @param callback
     * @return
     */
    public Disposable operateChatUser(String chatId,
                                      String roomId,
                                      String operatorType,
                                      String operatorUserId,
                                      String setUserId,
                                      String time,
                                      ScopeCallback<String> callback) {
        // An empty or null time is sent as "0".
        if (TextUtils.isEmpty(time)) {
            time = "0";
        }
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + "/anonymous/v2/room/online/user/operator"))
                .add("chatId", chatId)
                .add("roomId", roomId)
                .add("operatorType", operatorType)
                .add("operatorUserId", operatorUserId)
                .add("setUserId", setUserId)
                .add("time", time);
        return http.asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取直播间精彩推荐主播
     */
    public Observable<PageList<AnchorInfo>> getRecommendAnchors(int pageNum) {
        // Page size is fixed at 4; pageNum is the caller's page number as text.
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "4");

        // The answer parses as a PageList, so the caller gets paging data with the items.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + "/anonymous/new/app/live/recommendList")).addAll(params);
        return http.asResponsePageList(AnchorInfo.class);
    }

    /**
     * 发送聊天用户信息弹窗
     *
     * @param userId
     * @param roomId
     * @param callback
     * @return
     */
    public Disposable getChatUserInfo(String userId,
                                      String roomId,
                                      ScopeCallback<ChatUserInfo> callback) {
        // userId and roomId choose whose popup data is fetched.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + chatPopupUrl))
                .add("userId", userId)
                .add("roomId", roomId);
        return http.asResponse(ChatUserInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 操作聊天用户
     *
     * @param chatContent    聊天内容
     * @param chatId         用户
     * @param roomId         房间id
     * @param operatorType   操作类型
     * @param operatorUserId 操作者id
     * @param setUserId      被操作者id
     * @param time           时间，为空时传 0
     * @param callback
     * @return
     */
    public Disposable operateChatUserWithText(String chatContent, String chatId,
                                              String roomId,
                                              String operatorType,
                                              String operatorUserId,
                                              String setUserId,
                                              String time,
                                              ScopeCallback<String> callback) {
        // Same request as operateChatUser with chatContent added last; an empty time is again sent
        // as "0".
        if (TextUtils.isEmpty(time)) {
            time = "0";
        }
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + "/anonymous/v2/room/online/user/operator"))
                .add("chatId", chatId)
                .add("roomId", roomId)
                .add("operatorType", operatorType)
                .add("operatorUserId", operatorUserId)
                .add("setUserId", setUserId)
                .add("time", time)
                .add("chatContent", chatContent);
        return http.asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取全服喇叭数据
     *
     * @param params
     * @param callback
     */
    public Disposable getHornData(Map<String, String> params,
                                  ScopeCallback<HornData> callback) {
        // Every entry of params is added as a query parameter; the page size and number come from
        // the caller.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + hornPageUrl))
                .addAll(params);
        return http.asResponse(HornData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取用户信息, 如等级，同时缓存用户信息
     *
     * @param callback
     */
    public Disposable getUserWealthInfo(ScopeCallback<UserWealth> callback) {
        // Same request as getUserWealth; only the callback type differs.
        RxHttp http = getApi(RxHttp.get(getBaseUrl() + wealthLevelUrl));
        return http.asResponse(UserWealth.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> {
                    callback.onSuccess(result);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 已读消息
     *
     * @param ids      id列表
     * @param callback
     */
    public void markNoticesRead(List<String> ids, ScopeCallback<String> callback) {
        // The body is the ids list as a JSON array, e.g. ["a","b"]; if Gson throws, the body is
        // the empty string set above.
        RxHttp http = getApi(RxHttp.postJson(getBaseUrl() + bellsReadUrl));
        String idsText = "";
        try {
            idsText = new Gson().toJson(ids);
        } catch (Exception e) {
            e.printStackTrace();
        }
        http.setJsonParams(idsText)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取喇叭信息列表
     *
     * @param callback
     * @return
     */
    public Disposable getHornInfo(ScopeCallback<List<HornBean>> callback) {
        // The answer is a list of HornBean.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + "/horn/info"));
        return http.asResponseList(HornBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    callback.onSuccess(item);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));

    }

    /**
     * 获取登录后可领取的免费的礼物列表
     *
     * @param callback
     */
    public Disposable getLoginGifts(ScopeCallback<List<LoginGift>> callback) {
        // The user id is read once, before the first request, and reused for the second.
        String userId = getLoginUidOrEmpty();
        RxHttp http = getApi(RxHttp.get(getBaseUrl() + activityTopUrl));
        // Chains two requests: the activity list first, then the rules of the first activity whose
        // type is "2".
        return http.asResponseList(LiveActivities.class)
                .flatMap(new Function<List<LiveActivities>, ObservableSource<List<LoginGift>>>() {
                    @Override
                    public ObservableSource<List<LoginGift>> apply(@NonNull List<LiveActivities> liveActivities) throws Exception {
                        String activityId = "";
                        for (LiveActivities item : liveActivities) {
                            // Only the first matching activity counts; later ones of type "2" are
                            // ignored.
                            if ("2".equals(item.getActivityType())) {
                                activityId = item.getId();
                                break;
                            }
                        }
                        if (TextUtils.isEmpty(activityId)) {
                            // With no such activity the second request is skipped and the caller
                            // gets an empty list, not an error.
                            return Observable.just(new ArrayList<>());
                        } else {
                            RxHttp http = getApi(RxHttp.get(getBaseUrl() + regRuleUrl))
                                    .add("activityId", activityId)
                                    .add("userId", userId);
                            // subscribeOnCurrent sends the rule request on the thread that
                            // delivered the activity list instead of switching threads again.
                            return http.subscribeOnCurrent().asResponseList(LoginGift.class);
                        }

                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    callback.onSuccess(item);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));

    }


    /**
     * 添加预约
     *
     * @param matchId
     * @param callback
     * @return
     */
    public Disposable addAppointment(String matchId,
                                     LifecycleCallback<String> callback) {
        // With postJson, the added fields go into the JSON body; userId comes from getUid.
        RxHttp http = getApi(RxHttp.postJson(getBaseUrl() + appointmentAddUrl))
                .add("userId", getUid())
                .add("matchId", matchId);
        return http.asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 使用喇叭
     *
     * @param anchorId
     * @param articleId
     * @param chatId
     * @param content
     * @param linkUserId
     * @param linkNickName
     * @param callback
     * @return
     */
    public Disposable useHorn(String anchorId,
                              String articleId,
                              String chatId,
                              String content,
                              String linkUserId,
                              String linkNickName,
                              LifecycleCallback<List<HornBean>> callback) {
        // Every field goes as a query parameter of a GET; the answer is the updated horn list.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + "/horn/use"))
                .add("anchorId", anchorId)
                .add("articleId", articleId)
                .add("chatId", chatId)
                .add("content", content)
                .add("linkUserId", linkUserId)
                .add("linkNickName", linkNickName);
        return http.asResponseList(HornBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                    callback.onSuccess(list);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 领取红包
     *
     * @param roomId
     * @param id
     * @param callback
     */
    public void receiveEnvelope(String roomId,
                                String id,
                                ScopeCallback<String> callback) {
        // roomId and id go in a JSON body.
        RxHttp http = getApi(RxHttp.postJson(getLiveBaseUrl() + "/v1/envelope/get"))
                .add("roomId", roomId)
                .add("id", id);
        http.asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 添加预约
     *
     * @param matchId
     * @param anchorId
     * @param callback
     * @return
     */
    public Disposable addAppointment(String matchId,
                                     String anchorId,
                                     ApiCallback<String> callback) {
        // Like the LifecycleCallback overload but also sends anchorId, and it is not tied to an
        // owner: it subscribes on SchedulersUtils.io and delivers on the main thread.
        RxHttp http = getApi(RxHttp.postJson(getBaseUrl() + appointmentAddUrl))
                .add("userId", getUid())
                .add("matchId", matchId)
                .add("anchorId", anchorId);
        return http.asResponse(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) info -> {
                    // 错误码为 200 时不回调失败
                    if (info.getErrorCode() != 200) {
                        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
                    }
                });
    }

    /**
     * 获取最新直播
     *
     * @param params
     * @param callback
     */
    public Disposable getAnchorResponse(Map<String, String> params,
                                        ScopeCallback<AnchorResponse> callback) {
        // With an owner the delivery is tied to its lifecycle; without one the result is only
        // moved to the main thread and is delivered even after the screen is gone.
        if (callback.getOwner() != null) {
            return getLiveAnchorPage(params).as(RxLife.asOnMain(callback.getOwner()))
                    .subscribe(result -> {
                        callback.onSuccess(result);
                    }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
        } else {
            return getLiveAnchorPage(params).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        callback.onSuccess(result);
                    }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
        }
    }

    /**
     * 取消预约
     *
     * @param matchId
     * @param callback
     * @return
     */
    public Disposable cancelAppointment(String matchId,
                                        ApiCallback<String> callback) {
        // Not owner-bound, like the ApiCallback addAppointment; the request runs on
        // SchedulersUtils.io and results arrive on the main thread.
        RxHttp http = getApi(RxHttp.postJson(getBaseUrl() + appointmentCancelUrl))
                .add("userId", getUid())
                .add("matchId", matchId);
        return http.asResponse(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, (OnError) info -> {
                    // 错误码为 200 时不回调失败
                    if (info.getErrorCode() != 200) {
                        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
                    }
                });
    }

    /**
     * 获取最新直播
     *
     * @param params
     * @return
     */
    public Observable<AnchorResponse> getLiveAnchorPage(Map<String, String> params) {
        // Caller params come first, then listType from GreenAnchorFillerUtil.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + newLiveListUrl))
                .addAll(params)
                .add("listType", GreenAnchorFillerUtil.INSTANCE.getListType());
        return http.asResponse(AnchorResponse.class);
    }

    /**
     * 搜索
     *
     * @param keyword
     * @param searchType
     * @param newsHandler
     * @param callback
     * @return
     */
    public Disposable searchLive(String keyword, String searchType, final LiveSearchNewsHandler newsHandler, ScopeCallback<LiveSearch> callback) {
        // keyword, searchType and listType go in a JSON body.
        RxHttp http = getApi(RxHttp.postJson(getLiveBaseUrl() + "/anonymous/v1/search"))
                .add("keyword", keyword)
                .add("searchType", searchType)
                .add("listType", GreenAnchorFillerUtil.INSTANCE.getListType());
        return http.asResponse(LiveSearch.class)
                .map(new Function<LiveSearch, LiveSearch>() {
                    @Override
                    public LiveSearch apply(@NonNull LiveSearch liveSearch) throws Exception {
                        // With a null handler the search result passes through with its news list
                        // untouched; otherwise the handler builds the news list from the result
                        // before delivery.
                        if (liveSearch != null && newsHandler != null) {
                            liveSearch.setNewsList(newsHandler.getSearchNews(liveSearch));
                        }
                        return liveSearch;
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> {
                    callback.onSuccess(result);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取最新直播
     *
     * @param params
     * @return
     */
    public Observable<AnchorResponse> getNewLiveAnchorPage(Map<String, String> params) {
        // Same as getLiveAnchorPage but against newLiveListV2Url.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + newLiveListV2Url))
                .addAll(params)
                .add("listType", GreenAnchorFillerUtil.INSTANCE.getListType());
        return http.asResponse(AnchorResponse.class);
    }

    /**
     * Posts params as a JSON body to a full URL the caller gives and parses the answer into clz; a
     * null params map is replaced by an empty one, so the body is then an empty object.
     */
    public <T> Disposable getGenericRequest(String url,
                                            Map<String, String> params,
                                            Class<T> clz,
                                            ScopeCallback<T> callback) {
        if (params == null) {
            params = new HashMap<>();
        }
        RxHttp http = getApi(RxHttp.postJson(url))
                .addAll(params);
        return http.asResponse(clz)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取比赛指数
     *
     * @param matchId
     * @return
     */
    public Observable<List<MatchIndex>> getMatchIndexes(String matchId) {
        Map<String, String> params = new HashMap<>();
        // bookId is always "31"; only matchId changes between calls.
        params.put("bookId", "31");
        params.put("matchId", matchId);
        RxHttp http = getApi(RxHttp.get(getBaseUrl() + StringChartEncrypt.url_qiu + "-score/v8/queryO"))
                .addAll(params);
        return http.asResponseList(MatchIndex.class);
    }

    /**
     * 获取最新直播
     *
     * @param params
     * @return
     */
    public Disposable getCachedLiveAnchorPage(Map<String, String> params,
                                              ScopeCallback<AnchorResponse> callback) {
        // Same owner rule as getAnchorResponse, but the page comes from getNewLiveAnchorPage.
        if (callback.getOwner() != null) {
           return getNewLiveAnchorPage(params).as(RxLife.asOnMain(callback.getOwner()))
                    .subscribe(result -> {
                        callback.onSuccess(result);
                    }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
        } else {
            return getNewLiveAnchorPage(params).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        callback.onSuccess(result);
                    }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
        }
    }

    /**
     * 拉黑聊天用户
     *
     * @param adminId
     * @param userId
     * @param callback
     * @return
     */
    public Disposable setAdmin(String adminId,
                               String userId,
                               ScopeCallback<String> callback) {
        // Sends to addBlockUrl with adminId and userId; the answer is the raw body text.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + addBlockUrl))
                .add("adminId", adminId)
                .add("userId", userId);
        return http.asClass(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 赠送主播赛事直播礼物
     *
     * @param giftId
     * @param anchorId
     * @param chatId
     * @param count
     * @param type
     * @param continuityStatus
     * @param callback
     * @return
     */
    public Disposable giveGift(String giftId,
                               String anchorId,
                               String chatId,
                               String count,
                               String type,
                               String continuityStatus,
                               ScopeCallback<GiftPointLive> callback) {
        // postForm sends the fields form-encoded, unlike the JSON body of sendMatchGift.
        RxHttp http = getApi(RxHttp.postForm(getBaseUrl() + "/live-product/v1/gift/giveGift"))
                .add("giftId", giftId)
                .add("anchorId", anchorId)
                .add("chatId", chatId)
                .add("count", count)
                .add("type", type)
                .add("continuityStatus", continuityStatus);
        return http.asResponse(GiftPointLive.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    callback.onSuccess(item);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取主播推荐视频列表的参数
     *
     * @param anchorId
     * @param callback
     * @return
     */
    public Disposable getAboutVideos(String anchorId,
                                     ScopeCallback<List<LiveAboutVideo>> callback) {

        // anchorId and listType choose the recommended videos.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + liveRecommendUrl))
                .add("anchorId", anchorId)
                .add("listType", GreenAnchorFillerUtil.INSTANCE.getListType());
        return http.asResponseList(LiveAboutVideo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 赠送比赛直播礼物详情
     *
     * @param chatId
     * @param continuityStatus
     * @param count
     * @param giftId
     * @param matchId
     * @param callback
     * @return
     */
    public Disposable sendMatchGift(String chatId,
                                    String continuityStatus,
                                    String count,
                                    String giftId,
                                    String matchId,
                                    ScopeCallback<GiftPointMatch> callback) {
        // The five fields go in a JSON body to the score-live gift path.
        RxHttp http = getApi(RxHttp.postJson(getBaseUrl() + "/live-product/v1/scoreLive/sendGift"))
                .add("chatId", chatId)
                .add("continuityStatus", continuityStatus)
                .add("count", count)
                .add("giftId", giftId)
                .add("matchId", matchId);
        return http.asResponse(GiftPointMatch.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取交互广告
     *
     * @param roomId
     * @param callback
     */
    public void getInteractiveAd(String roomId,
                                 ScopeCallback<LiveAd> callback) {
        // The room id is sent under the key anchorId.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + "/anonymous/rooms/selectInteractive"))
                .add("anchorId", roomId);
        http.asClass(String.class)
                .map(new Function<String, LiveAd>() {
                    @Override
                    public LiveAd apply(@NonNull String data) throws Exception {
                        LiveAd ad = null;

                        // A quick text check: an empty body, or one without "200" anywhere, skips
                        // JSON parsing.
                        if (TextUtils.isEmpty(data) || !data.contains("200")) {
                            return ad;
                        }
                        JSONObject json = new JSONObject(data);
                        // The code field must be exactly "200"; anything else skips reading data.
                        if (!"200".equals(json.optString("code"))) {
                            return ad;
                        }
                        try {
                            // A Gson failure is logged and leaves ad null, handled just below.
                            ad = new Gson().fromJson(json.optString("data"), LiveAd.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // When data is missing or unreadable the callback still gets an ad, marked
                        // hidden.
                        if (ad == null) {
                            ad = new LiveAd();
                            ad.setHidden(true);
                        }
                        return ad;
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));

    }

    /**
     * 赠送红包
     *
     * @param roomId
     * @param chatId
     * @param anchorId
     * @param amount
     * @param num
     * @param isLucky
     * @param type
     * @param callback
     */
    public void giveEnvelope(String roomId,
                             String chatId,
                             String anchorId,
                             int amount,
                             int num,
                             int isLucky,
                             int type,
                             ScopeCallback<String> callback) {
        // All seven fields go in a JSON body; amount, num, isLucky and type are sent as numbers.
        RxHttp http = getApi(RxHttp.postJson(getLiveBaseUrl() + "/v1/envelope/give"))
                .add("amount", amount)
                .add("anchorId", anchorId)
                .add("chatId", chatId)
                .add("isLucky", isLucky)
                .add("num", num)
                .add("roomId", roomId)
                .add("type", type);
        http.asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取主播每日贡献榜
     *
     * @param anchorId
     * @param callback
     * @return
     */
    public Disposable getAnchorContributionDay(String anchorId,
                                               ScopeCallback<List<AnchorContribution>> callback) {
        // Goes through getUserApi, and currentUserId is the logged-in uid turned into text.
        RxHttp http = getUserApi(RxHttp.get(getLiveBaseUrl() + dayRankUrl))
                .add("anchorId", anchorId)
                .add("currentUserId", String.valueOf(LoginManager.getUid2()));
        return http
                .asResponseList(AnchorContribution.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    callback.onSuccess(item);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 上报在线时长
     *
     * @param userId
     * @param time
     * @param callback
     * @return
     */
    public Disposable reportOnlineDuration(String userId,
                                           int time,
                                           LifecycleCallback<String> callback) {
        // The caller's time is sent as duration.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + boxOnlineUrl))
                .add("userId", userId)
                .add("duration", time);
        return http.asClass(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取主播间每周贡献榜
     *
     * @param anchorId
     * @param callback
     * @return
     */
    public Disposable getAnchorContributionWeek(String anchorId,
                                                ScopeCallback<List<AnchorContribution>> callback) {
        // Same as getAnchorContributionDay but against weekRankUrl.
        RxHttp http = getUserApi(RxHttp.get(getLiveBaseUrl() + weekRankUrl))
                .add("anchorId", anchorId)
                .add("currentUserId", String.valueOf(LoginManager.getUid2()));
        return http.asResponseList(AnchorContribution.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    callback.onSuccess(item);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Hands the id, parsed by StringParser, to the info provider's fetchInfo; with no provider the
     * callback gets code 0 and a failure message; with a null callback nothing happens.
     */
    public void unfollowAnchor(String id, ScopeCallback callback) {
        if (getInfoApi() != null) {
            getInfoApi().fetchInfo(StringParser.parseInt(id), callback);
        } else if (callback != null) {
            callback.onFailed(0, "取消关注失败");
        }
    }

    /**
     * No parameters; the path is userBtingQzPath after getBaseUrl.
     */
    public void getBtBalance(ScopeCallback<BtBalance> callback) {
        RxHttp http = getApi(RxHttp.get(getBaseUrl() + userBtingQzPath));
        http.asResponse(BtBalance.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    callback.onSuccess(item);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 上传文件
     *
     * @param file
     * @param callback
     */
    public Disposable uploadFileWithLifecycle(File file,
                                              String type,
                                              int waterMark,
                                              LifecycleCallback<FileDataBean> callback) {
        // The _tt query value is the current time, so each upload URL differs; the file, uid, type
        // and isNeedWater go in one form.
        RxHttp http = getUploadApi(RxHttp.postForm(getUploadBaseUrl() + "?_tt=" + System.currentTimeMillis()))
                .addFile("file", file)
                .add("uid", LoginManager.getUid2())
                .add("type", type)
                .add("isNeedWater", waterMark);
        return http.asResponse(FileDataBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    callback.onSuccess(item);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));

    }

    /**
     * 获取比赛竞猜数据
     *
     * @param roomId
     * @param matchId
     * @param callback
     */
    public void getBtInfoList(String roomId, String matchId, ScopeCallback<List<BtInfo>> callback) {
        // roomId and matchId go to roomMatchPath under getBaseUrl.
        RxHttp http = getApi(RxHttp.get(getBaseUrl() + roomMatchPath))
                .add("roomId", roomId)
                .add("matchId", matchId);
        http.asResponseList(BtInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    callback.onSuccess(item);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 上传文件
     *
     * @param file
     * @param callback
     */
    public Disposable uploadFileWithScope(File file,
                                          String type,
                                          int waterMark,
                                          ScopeCallback<FileDataBean> callback) {
        // Same upload as uploadFileWithLifecycle; only the callback type differs.
        RxHttp http = getUploadApi(RxHttp.postForm(getUploadBaseUrl() + "?_tt=" + System.currentTimeMillis()))
                .addFile("file", file)
                .add("uid", LoginManager.getUid2())
                .add("type", type)
                .add("isNeedWater", waterMark);
        return http.asResponse(FileDataBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    callback.onSuccess(item);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));

    }

    /**
     * 查询主播刚结束的比赛的礼物
     *
     * @param roomId
     * @param callback
     */
    public void getBtResultGifts(String roomId, ScopeCallback<BtResultGiftData> callback) {
        // roomId alone selects the recently ended data.
        RxHttp http = getApi(RxHttp.get(getBaseUrl() + recentlyEndedPath))
                .add("roomId", roomId);
        http.asResponse(BtResultGiftData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    callback.onSuccess(item);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 使用弹幕
     *
     * @param content
     * @param articleId
     * @param anchorId
     * @param chatId
     * @param linkUserId
     * @param linkNickName
     * @param callback
     * @return
     */
    public Disposable useBarrage(String content,
                                 String articleId,
                                 String anchorId,
                                 String chatId,
                                 String linkUserId,
                                 String linkNickName,
                                 LifecycleCallback<String> callback) {
        // The nickname key is spelled "linkNickname" here, while useHorn sends "linkNickName".
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + "/v1/use/barrage"))
                .add("content", content)
                .add("anchorId", anchorId)
                .add("articleId", articleId)
                .add("chatId", chatId)
                .add("linkUserId", linkUserId)
                .add("linkNickname", linkNickName);
        return http.asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    callback.onSuccess(item);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取聊天文字颜色
     *
     * @param callback
     * @return
     */
    public Disposable getChatTxtColors(ScopeCallback<ChatTxtColor> callback) {
        // nobilityColorUrl goes after getBaseUrl, not getLiveBaseUrl.
        RxHttp http = getApi(RxHttp.get(getBaseUrl() + nobilityColorUrl));
        return http.asResponse(ChatTxtColor.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    callback.onSuccess(item);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 使用道具
     *
     * @param articleId
     * @param anchorId
     * @param chatId
     * @param callback
     * @return
     */
    public Disposable usePackage(String articleId,
                                 String anchorId,
                                 String chatId,
                                 LifecycleCallback<String> callback) {
        // anchorId, articleId and chatId name the item and where it is used; cancelPackage undoes
        // it with the same fields.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + "/v1/package/use"))
                .add("anchorId", anchorId)
                .add("articleId", articleId)
                .add("chatId", chatId);
        return http.asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    callback.onSuccess(item);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取直播间基本信息
     *
     * @param params
     * @return
     */
    public Observable<LiveDetailBasicEntity> getLiveBasicInfo(Map<String, String> params) {
        // params usually come from buildLiveParams; this is one of the three sources getLiveDetail
        // merges.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + "/anonymous/v1/room/basic/info"))
                .addAll(params);
        return http.asResponse(LiveDetailBasicEntity.class)
                .map(item -> {
                    // Stores the room's liveType in the static field before delivery.
                    return recordLiveType(item);
                })
                .onErrorResumeNext(Observable.just(new LiveDetailBasicEntity()));
    }

    /**
     * Writes the static liveType, later read by getGiftsForSport and getGiftsForSportScope.
     */
    private static LiveDetailBasicEntity recordLiveType(LiveDetailBasicEntity item) throws Exception {
        liveType = item.getLiveType();
        return item;
    }


    /**
     * 构建主播直播间参数, 包括 anchorId currentUserId userId recordId
     * anchorId 主播Id
     * currentUserId: 当前用户Id
     * userId：用户空间者的Id
     * recordId：直播回放时使用
     *
     * @param anchorId
     * @return
     */
    public Map<String, String> buildLiveParams(String anchorId,
                                               Long currentUserId,
                                               String recordId) {
        // Example: anchorId "a1", currentUserId 5, a logged-in uid 9 and an empty recordId give
        // {anchorId=a1, currentUserId=5, userId=9}; a null currentUserId or an empty recordId
        // leaves that key out.
        Map<String, String> params = new HashMap<>();
        params.put("anchorId", anchorId);
        if (currentUserId != null) {
            params.put("currentUserId", currentUserId + "");
        }
        // userId is always the logged-in user, whatever currentUserId the caller passes.
        UserInfo loginInfo = LoginManager.getUserInfo();
        if (loginInfo != null) {
            Long userId = loginInfo.getUid();
            if (userId != null) {
                params.put("userId", userId + "");
            }
        }
        if (!TextUtils.isEmpty(recordId)) {
            params.put("recordId", recordId);
        }
        return params;
    }

    /**
     * 获取直播间推荐主播
     *
     * @param params
     * @return
     */
    public Observable<List<LiveDetailRecommendEntity>> getLiveRecommend(Map<String, String> params) {
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + "/anonymous/v2/room/recommend/info"))
                .addAll(params)
                .add("listType", GreenAnchorFillerUtil.INSTANCE.getListType());
        // On any failure this empty list is emitted instead, so this source always emits exactly
        // one item.
        List<LiveDetailRecommendEntity> list = new ArrayList<>();    //默认空列表
        return http.asResponseList(LiveDetailRecommendEntity.class)
                .onErrorResumeNext(Observable.just(list));
    }


    /**
     * 获取直播间推流参数和直播信息
     *
     * @param params
     * @return
     */
    public Observable<LiveDetailRoomEntity> getLiveRoomInfo(Map<String, String> params) {
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + "/anonymous/v1/room/pull/info"))
                .addAll(params);
        // A failure becomes an empty room entity, so getLiveDetail still gets its third item.
        return http.asResponse(LiveDetailRoomEntity.class)
                .onErrorResumeNext(Observable.just(new LiveDetailRoomEntity()));
    }

    /**
     * 获取用户信息, 如等级，同时缓存用户信息
     *
     * @param callback
     */
    public Disposable getUserWealth(LifecycleCallback<UserWealth> callback) {
        // Same request as getUserWealthInfo with a LifecycleCallback.
        RxHttp http = getApi(RxHttp.get(getBaseUrl() + wealthLevelUrl));
        return http.asResponse(UserWealth.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> {
                    callback.onSuccess(result);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取主播直播间信息
     *
     * @param anchorId
     * @param currentUserId
     * @param callback
     * @return
     */
    public Disposable getLiveDetail(String anchorId,
                                    Long currentUserId,
                                    String recordId,
                                    ScopeCallback<LiveDetailEntityV4> callback) {
        // One params map serves all three requests.
        Map<String, String> params = buildLiveParams(anchorId, currentUserId, recordId);
        // Merges three sources that each emit one item, in whatever order they finish.
        return Observable.merge(getLiveBasicInfo(params),
                getLiveRoomInfo(params),
                getLiveRecommend(params))
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(new Consumer<Object>() {
                    // These fields live in the one consumer object, so they gather the three items
                    // of this call only.
                    LiveDetailBasicEntity basicEntity = null;
                    LiveDetailRoomEntity roomEntity = null;
                    List<LiveDetailRecommendEntity> entity = null;
                    int count = 0;

                    @Override
                    public void accept(Object obj) throws Exception {
                        // Counts every item; the result is built only on the third.
                        count++;
                        if (obj instanceof LiveDetailBasicEntity) {
                            basicEntity = (LiveDetailBasicEntity) obj;
                        } else if (obj instanceof LiveDetailRoomEntity) {
                            roomEntity = (LiveDetailRoomEntity) obj;
                        } else if (obj instanceof List) {
                            entity = (List<LiveDetailRecommendEntity>) obj;
                            // The recommend list is trimmed by GreenAnchorFillerUtil before it is
                            // stored.
                            entity = GreenAnchorFillerUtil.INSTANCE.trimRecommendList(entity);
                        }
                        // Fails with code -1 only when all three slots are still empty at the
                        // third item; otherwise the detail is built from whatever arrived.
                        if (count == 3 && basicEntity == null && roomEntity == null && entity == null) {
                            callback.onFailed(-1, "网络开了小差~");
                        } else if (count == 3) {
                            LiveDetailEntityV4 detailEntity = LiveDetailEntityV4.build(basicEntity, roomEntity, entity);
                            callback.onSuccess(detailEntity);
                        }
                    }
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }


    /**
     * 发帖
     *
     * @param callback
     */
    public Disposable publishPost(AnchorPublish publish,
                                  ScopeCallback<CommunityPost> callback) {
        // Goes to postingUrl through getUserApi as a JSON body, with type always 2.
        RxHttp http = getUserApi(RxHttp.postJson(postingUrl))
                .add("content", publish.content)
                .add("imgUrl", publish.imgUrl)
                .add("postImgLists", publish.postImgLists)
                .add("userId", publish.userId)
                .add("videoUrl", publish.videoUrl)
                .add("type", 2);

        // replyId and circleId are sent only when positive, so 0 or a negative leaves the key out.
        if (publish.replyId > 0) {
            http.add("replyId", publish.replyId);
        }
        if (publish.circleId > 0) {
            http.add("circleId", publish.circleId);
        }
        return http.asResponse(CommunityPost.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    callback.onSuccess(item);
                    // Broadcasts the new post on LiveEventBus after the callback has run.
                    LiveEventBus.get("KEY_LIVE_ANCHOR_PUBLISH", CommunityPost.class).post(item);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取赛事礼物
     */
    public Disposable getGiftsForSport() {
        // 大于 100 的类型按 7 请求
        if (liveType > 100) {
            // The static field itself is changed, so later readers also see 7.
            liveType = 7;
        }
        // sportId is the static liveType.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + giftListUrl))
                .add("sportId", liveType);
        return http.asResponseList(Gift.class)
                .subscribeOn(SchedulersUtils.io())
                .subscribe(gifts ->
                        {
                            // The list is only saved, not delivered; no caller gets it back from
                            // this method.
                            persistGiftList(gifts);
                        },
                        (OnError) info -> {
                            // 失败时忽略
                        });
    }

    /**
     * 内容审核接口
     *
     * @param text
     * @param code
     * @param callback
     * @return
     */
    public Disposable inspection(String text,
                                 String code,
                                 LifecycleCallback<String> callback) {
        // The body is the JSON text built below; if a put throws, the keys added before it are
        // still sent.
        RxHttp http = getUserApi(RxHttp.postJson(inspectionCommentUrl));
        JSONObject json = new JSONObject();
        try {
            json.put("text", text);
            json.put("code", code);
            // Sends an empty nickname when there is no logged-in user info.
            json.put("nickname", LoginManager.getUserInfo() != null ? LoginManager.getUserInfo().getNickName() : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return http.setJsonParams(json.toString())
                .asString()
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    callback.onSuccess(item);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }


    /**
     * 玩法竞猜
     */
    public Disposable requestBting(BtingRequest request,
                                   LifecycleCallback<Object> callback) {
        // The path is built from url_qiu and StringChartEncrypt.bting.
        RxHttp http = getApi(RxHttp.postJson(getBaseUrl() + StringChartEncrypt.url_qiu + "-score/v1/" + StringChartEncrypt.bting));
        String json = new Gson().toJson(request);
        // The whole request object is serialised by Gson as the body; the callback is not
        // owner-bound and not moved to the main thread here.
        return http.setJsonParams(json)
                .asResponse(Object.class)
                .subscribe(item -> {
                    callback.onSuccess(item);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取赛事礼物
     */
    public Disposable getGiftsForSportScope(ScopeCallback<List<Gift>> callback) {
        // 大于 100 的类型按 7 请求
        if (liveType > 100) {
            // Same cap as getGiftsForSport, also changing the static field.
            liveType = 7;
        }
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + giftListUrl))
                .add("sportId", liveType);
        return http.asResponseList(Gift.class)
                .as(RxLife.asOnMain(callback.getOwner()))

                .subscribe(gifts ->
                        {
                            deliverGiftList(callback, gifts);
                        },
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取用户竞猜列表
     */
    public Disposable getBtingList(Map<String, String> params,
                                   LifecycleCallback<PageList<BtingInfo>> callback) {
        // Caller params are sent as they are; the answer parses as a PageList.
        RxHttp http = getApi(RxHttp.get(getBaseUrl() + StringChartEncrypt.url_qiu + "-score/v1/" + StringChartEncrypt.bttingList))
                .addAll(params);
        return http.asResponsePageList(BtingInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    callback.onSuccess(item);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * The callback gets the list first; saving comes after, so a slow save does not delay the
     * screen.
     */
    private void deliverGiftList(ScopeCallback<List<Gift>> callback, List<Gift> gifts) throws Exception {
        callback.onSuccess(gifts);
        saveGiftList(gifts);
    }

    /**
     * Exists so the sport gift loader has a named success step; it only saves.
     */
    private void persistGiftList(List<Gift> gifts) throws Exception {
        saveGiftList(gifts);
    }

    /**
     * 返回主页开始信息
     *
     * @param callback
     * @return
     */
    public Disposable getRoomsIndex(LifecycleCallback<HotMatchResponse> callback) {
        // No parameters; the answer parses into HotMatchResponse.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + "/v1/rooms/index"));
        return http.asResponse(HotMatchResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    callback.onSuccess(item);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取缓存礼物
     */
    public List<Gift> getCachedGifts() {
        // Reads the list saved by saveGiftList; a parse failure is logged and an empty list is
        // returned.
        List<Gift> gs = new ArrayList<>();
        try {
            gs = JsonUtil.parseList(SpUtil.getString("LIVEGIFTLIST_KEY"), Gift.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gs;
    }


    /**
     * Fetches systemNoticeUrl after getBaseUrl and delivers it as a NoticeBean.
     */
    public Disposable getNotice(ScopeCallback<NoticeBean> callback) {
        RxHttp http = getApi(RxHttp.get(getBaseUrl() + systemNoticeUrl));
        return http.asResponse(NoticeBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    callback.onSuccess(item);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * A null or empty list is not written, so the previous cache survives an empty answer.
     */
    public void saveGiftList(List<Gift> gits) {
        if (gits != null && !gits.isEmpty()) {
            SpUtil.putString("LIVEGIFTLIST_KEY", JsonUtil.toJson(gits));
        }
    }

    /**
     * 在线人数
     *
     * @param roomId
     * @param callback
     * @return
     */
    public Disposable getOnlineAmount(String roomId,
                                      ScopeCallback<String> callback) {
        // roomId alone selects the count; it arrives as text.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + onlineAmountUrl))
                .add("roomId", roomId);
        return http.asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 取消竞猜
     */
    public Disposable cancelBting(String id,
                                  LifecycleCallback<Object> callback) {
        // The id is appended straight after StringChartEncrypt.cancelBting in the path, not sent
        // as a parameter.
        RxHttp http = getApi(RxHttp.get(getBaseUrl() + StringChartEncrypt.url_qiu + "-score/v1/" + StringChartEncrypt.cancelBting + id));
        return http.asResponse(Object.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    callback.onSuccess(item);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 观看时长
     *
     * @param userId
     * @param anchorId
     * @param callback
     * @return
     */
    public Disposable watchUser(String userId,
                                String anchorId,
                                long time,
                                ScopeCallback<String> callback) {
        // The long time is sent as text under the key second.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + userWatchUrl))
                .add("anchorId", anchorId)
                .add("second", "" + time)
                .add("userId", userId);
        return http.asClass(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 已使用道具取消使用
     *
     * @param articleId
     * @param anchorId
     * @param chatId
     * @param callback
     * @return
     */
    public Disposable cancelPackage(String articleId,
                                    String anchorId,
                                    String chatId,
                                    LifecycleCallback<String> callback) {
        // Same fields as usePackage, sent to the cancel path.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + "/v1/package/cancel"))
                .add("anchorId", anchorId)
                .add("articleId", articleId)
                .add("chatId", chatId);
        return http.asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    callback.onSuccess(item);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }


    /**
     * 获取热门搜索内容
     *
     * @param callback
     * @return
     */
    public Disposable getPopularSearches(ScopeCallback<List<LiveSearchPopular>> callback) {
        // No parameters; the list is delivered as parsed.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + "/popular/search/list"));
        return http
                .asResponseList(LiveSearchPopular.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 转账
     *
     * @param receiveId
     * @param money
     * @param type
     */
    public void transferBt(String receiveId,
                           int money,
                           int type,
                           ScopeCallback<BtBalance> callback) {
        // Goes as a JSON body; the receiver id sits under the StringChartEncrypt.gsingId key with
        // money and type.
        RxHttp http = getApi(RxHttp.postJson(getBaseUrl() + btingPath))
                .add(StringChartEncrypt.gsingId, receiveId)
                .add("money", money)
                .add("type", type);
        http
                .asResponse(BtBalance.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    callback.onSuccess(item);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 关注的在播主播列表
     */
    public Disposable getAttentionLiving(ScopeCallback<AttentionLivingEntity> callback) {
        // Asks for page 1 with up to 1000 entries, so one call returns the whole followed live
        // list the server allows.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + attentionLivingUrl))
                .add("pageNum", "1")
                .add("pageSize", "1000");
        return http
                .asResponse(AttentionLivingEntity.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 撤回消息
     *
     * @param chatId
     * @param type   1 撤回整个房间的消息，2撤回指定用户的消息
     * @param data   消息id
     */
    public void recallChatMessages(String userId,
                                   String chatId,
                                   String roomId,
                                   String data,
                                   int type, String time,
                                   ScopeCallback<String> callback) {
        // An empty time is replaced by the current millisecond time, e.g. "1700000000000".
        if (TextUtils.isEmpty(time)) {
            time = "" + System.currentTimeMillis();
        }
        // type 1 recalls a single message by msgId; any other value goes to the user path, which
        // takes msgIds.
        if (type == 1) {
            // userId is sent as adminId and chatId as userId.
            RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + "/v2.0/chat/recallChatRoom"))
                    .add("adminId", userId)
                    .add("userId", chatId)
                    .add("chatRoomId", roomId)
                    .add("msgId", data)
                    .add("sentTime", time);
            http
                    .asResponse(String.class)
                    .as(RxLife.asOnMain(callback.getOwner()))
                    .subscribe(item -> callback.onSuccess(item),
                            (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
        } else {
            RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + "/v2.0/chat/recallChatRoom/user"))
                    .add("adminId", userId)
                    .add("userId", chatId)
                    .add("chatRoomId", roomId)
                    .add("msgIds", data)
                    .add("sentTime", time);
            http
                    .asResponse(String.class)
                    .as(RxLife.asOnMain(callback.getOwner()))
                    .subscribe(item -> callback.onSuccess(item),
                            (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
        }
    }

    /**
     * 领取注册活动奖励
     *
     * @param activityId
     * @return
     */
    public Disposable getRewardActivity(String activityId,
                                        String rewardType,
                                        ScopeCallback<String> callback) {
        // Logged out, userId stays empty; logged in, getLoginUidOrDeviceId returns the uid, so the
        // device id is never sent here.
        String userId = "";
        if (LoginManager.isLogin()) {
            userId = getLoginUidOrDeviceId();
        }
        RxHttp http = getApi(RxHttp.get(getBaseUrl() + regReceiveUrl))
                .add("activityId", activityId)
                .add("rewardType", rewardType)
                .add("userId", userId);
        return http
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 冠豆兑换金币
     *
     * @param amount
     * @param exchangeRate
     * @param callback
     */
    public Disposable exchangeCoins(String amount,
                                    String exchangeRate,
                                    LifecycleCallback<Object> callback) {
        // exchangeAmount and exchangeRate are sent as the caller's strings in a JSON body.
        RxHttp http = getApi(RxHttp.postJson(getBaseUrl() + StringChartEncrypt.url_qiu + "-integral/integral/exchange"))
                .add("exchangeAmount", amount)
                .add("exchangeRate", exchangeRate);
        return http.asResponse(Object.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    callback.onSuccess(item);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取注册活动规则
     *
     * @param activityId
     * @param callback
     * @return
     */
    public Disposable getRegisterRules(String activityId,
                                       ScopeCallback<List<LoginGift>> callback) {
        // Same userId rule as getRewardActivity: the uid when logged in, empty otherwise.
        String userId = "";
        if (LoginManager.isLogin()) {
            userId = getLoginUidOrDeviceId();
        }
        RxHttp http = getApi(RxHttp.get(getBaseUrl() + regRuleUrl))
                .add("activityId", activityId)
                .add("userId", userId);
        return http.asResponseList(LoginGift.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    callback.onSuccess(item);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Same shape as unfollowAnchor but calls fetchInfoList, with failure code 0 when no provider
     * is found.
     */
    public void followAnchor(String id, ScopeCallback callback) {
        if (getInfoApi() != null) {
            getInfoApi().fetchInfoList(StringParser.parseInt(id), callback);
        } else if (callback != null) {
            callback.onFailed(0, "关注失败");
        }
    }

    /**
     * Resolves the provider through ARouter on first use and caches it; a null result is tried
     * again on the next call.
     */
    private IInfoHttpAPIProvider getInfoApi() {
        if (infoProvider == null) {
            infoProvider = (IInfoHttpAPIProvider) ARouter.getInstance().build("/INFORMATION/info_http_api_provider")
                    .navigation();
        }
        return infoProvider;
    }

    /**
     * 获取一个列表的宝箱列表
     *
     * @param userId
     * @param callback
     * @return
     */
    public Disposable getLuckyBoxes(String userId,
                                    ScopeCallback<LuckyBoxGroup> callback) {
        // The raw list is turned into a LuckyBoxGroup with counts and pointers before delivery.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + boxListUrl))
                .add("userId", userId);
        return http.asResponseList(LuckyBox.class)
                .map(new Function<List<LuckyBox>, LuckyBoxGroup>() {
                    @Override
                    public LuckyBoxGroup apply(List<LuckyBox> item) {
                        LuckyBoxGroup group = new LuckyBoxGroup();
                        // A null or empty list gives a group with an empty box list and no counts
                        // or pointers set.
                        if (item == null || item.isEmpty()) {
                            group.setBoxes(new ArrayList<>());
                        } else {
                            int opentCount = 0;
                            int enableCount = 0;
                            LuckyBox nextBox = null;
                            LuckyBox currentBox = null;
                            LuckyBox previousBox = null;
                            LuckyBox box = null;
                            // Example with statuses "1","1","3","3": opentCount is 2, enableCount
                            // 0, box 2 becomes next, box 1 current, and box 3 is marked last.
                            for (int i = 0; i < item.size(); i++) {
                                box = item.get(i);
                                // A null entry is skipped without updating previousBox, so the
                                // next box treats the last non-null box as its previous one.
                                if (box == null) {
                                    continue;
                                }
                                // Each box keeps its position in the list, null entries included
                                // in the numbering.
                                box.setIndex(i);
                                if (box.getOpenStatus().equals("1")) {
                                    opentCount++;
                                } else if (box.getOpenStatus().equals("2")) {
                                    enableCount++;
                                } else if (box.getOpenStatus().equals("3") && nextBox == null) {
                                    box.setNext(true);
                                    // 当前宝箱为下一个宝箱的前一个，没有前一个时就是它本身
                                    nextBox = box;
                                    // If the first "3" box has no non-null box before it, it is
                                    // also the current box.
                                    currentBox = previousBox == null ? box : previousBox;
                                }
                                // Only the final list position is marked last; if that entry is
                                // null, no box is marked.
                                if (i == item.size() - 1) {
                                    box.setLast(true);
                                }
                                previousBox = box;
                            }
                            group.setBoxes(item);
                            group.setNext(nextBox);
                            group.setEnableCount(enableCount);
                            group.setOpentCount(opentCount);
                            group.setCurrent(currentBox);
                        }
                        return group;
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    callback.onSuccess(item);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取分享列表
     *
     * @param activityId
     * @param callback
     * @return
     */
    public Disposable getActivityInvites(String activityId,
                                         ScopeCallback<List<LiveActivitiesInvite>> callback) {
        // activityId selects whose invites are listed.
        RxHttp http = getApi(RxHttp.get(getBaseUrl() + shareListUrl))
                .add("activityId", activityId);
        return http
                .asResponseList(LiveActivitiesInvite.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    callback.onSuccess(item);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));

    }

    /**
     * 获取主播当前可领取的红包
     *
     * @param anchorId
     * @param callback
     */
    public void getLuckyPkgs(String anchorId,
                             ScopeCallback<List<LuckyPkg>> callback) {
        // The anchor id is sent under the key roomId.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + "/anonymous/v1/envelope/list"))
                .add("roomId", anchorId);
        http.asResponseList(LuckyPkg.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 领取分享奖励
     *
     * @param activityId
     * @param ruleId
     * @param callback
     */
    public Disposable receiveShareReward(String activityId,
                                         String ruleId,
                                         LifecycleCallback<String> callback) {
        // Uses getLoginUidOrDeviceId directly, so logged-out users send the device id.
        RxHttp http = getApi(RxHttp.get(getBaseUrl() + shareReceiveUrl))
                .add("activityId", activityId)
                .add("ruleId", ruleId)
                .add("userId", getLoginUidOrDeviceId());
        return http.asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    callback.onSuccess(item);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));


    }


    /**
     * 赛事列表
     *
     * @param url
     * @param params
     * @param callback
     * @return
     */
    public Disposable getMatchInfoGroups(String url,
                                         Map<String, String> params,
                                         ScopeCallback<MatchInfoGroup> callback) {
        // A null params map becomes an empty one; url is used as the full address.
        if (params == null) {
            params = new HashMap<>();
        }
        RxHttp http = getApi(RxHttp.get(url))
                .addAll(params);
        // Reads the body as text and parses the day-keyed JSON by hand below.
        return http.asResponse(String.class)
                .map(new Function<String, MatchInfoGroup>() {
                    /**
                     * 添加赛事
                     * @param list
                     * @param json
                     * @param matchDate
                     */
                    private void addMatches(List<MatchInfo> list,
                                            JSONObject json,
                                            String matchDate) {
                        // Reads the "matches" array of one state object; a missing, empty or "[]"
                        // value adds nothing.
                        if (json != null) {
                            Gson gson = new Gson();
                            String dataText = json.optString("matches");
                            if (!TextUtils.isEmpty(dataText) && !dataText.equals("[]")) {
                                List<MatchInfo> item = gson.fromJson(dataText, new TypeToken<ArrayList<MatchInfo>>() {
                                }.getType());
                                if (item != null && item.isEmpty() == false) {
                                    // Each match gets the day key as its date before it joins the
                                    // list.
                                    applyMatchDate(item, matchDate);
                                    list.addAll(item);
                                }
                            }
                        }
                    }

                    private void applyMatchDate(List<MatchInfo> list,
                                                String date) {
                        if (list == null) {
                            return;
                        }
                        for (MatchInfo item : list) {
                            item.setMatchDate(date);
                        }
                    }

                    @Override
                    public MatchInfoGroup apply(String data) throws Exception {
                        MatchInfoGroup matchInfoGroup = new MatchInfoGroup();
                        List<MatchInfo> itemList = new ArrayList<>();
                        if (!TextUtils.isEmpty(data)) {
                            JSONObject json = new JSONObject(data);
                            // "keys" lists the day keys, and each key names a sibling object in
                            // the same JSON.
                            JSONArray days = json.optJSONArray("keys");
                            // A do-while(false) block, so the break below can leave the day loop
                            // early.
                            do {
                                if (days == null || days.length() <= 0) {
                                    break;
                                }
                                JSONObject item = null;
                                JSONObject temp = null;
                                String day = null;
                                for (int i = 0; i < days.length(); i++) {
                                    day = days.optString(i);
                                    item = json.optJSONObject(day);
                                    // A day key without a matching object is skipped.
                                    if (item == null) {
                                        continue;
                                    }

                                    /**
                                     * 添加已结束赛事
                                     */
                                    try {
                                        // finished, going and uncoming are read in that order, so
                                        // each day's list keeps that order.
                                        temp = item.optJSONObject("finished");
                                        addMatches(itemList, temp, day);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    /**
                                     * 添加比赛中的赛事
                                     */
                                    try {
                                        temp = item.optJSONObject("going");
                                        addMatches(itemList, temp, day);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    /**
                                     * 添加未开始的赛事
                                     */
                                    try {
                                        temp = item.optJSONObject("uncoming");
                                        addMatches(itemList, temp, day);
                                    } catch (Exception e) {
                                    }
                                    // Marks whatever is last in the whole list after each day;
                                    // example: day 1 adds a and b, day 2 adds c, so b and then c
                                    // are marked, and a day adding nothing marks the previous
                                    // day's last again.
                                    try {
                                        if (!itemList.isEmpty()) {
                                            MatchInfo itemLast = itemList.get(itemList.size() - 1);
                                            if (itemLast != null) {
                                                itemLast.setLast(true);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } while (false);
                            // Only when no match was found is startTime read from the top level.
                            if (itemList.isEmpty()) {
                                try {
                                    String startTime = json.optString("startTime");
                                    matchInfoGroup.setStartTime(startTime);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            // Set even when empty; a blank body yields a group with neither
                            // matches nor startTime set.
                            matchInfoGroup.setMatchInfos(itemList);
                        }
                        return matchInfoGroup;

                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    callback.onSuccess(item);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取通用广告条
     *
     * @param position
     * @param callback
     * @return
     */
    public Disposable getCommonBanners(String position,
                                       ScopeCallback<List<CommonBannerInfo>> callback) {
        // client is always "APP/H5"; position chooses the banner slot.
        RxHttp http = getApi(RxHttp.get(getBaseUrl() + bannerPositionUrl))
                .add("client", "APP/H5")
                .add("position", position);
        return http.asResponseList(CommonBannerInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    callback.onSuccess(item);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Returns the request unsubscribed; loadUserId supplies the userId parameter.
     */
    public Observable<MatchItemBean> getMatchItem(String matchId) {
        RxHttp http = getApi(RxHttp.get(matchDetailLiteUrl))
                .add("id", matchId)
                .add("userId", loadUserId());
        return http.asResponse(MatchItemBean.class);
    }

    /**
     * 获取申请信息
     *
     * @param callback
     * @return
     */
    public Disposable getApplyResult(LifecycleCallback<String> callback) {
        // Same request as getApplyResultText with a LifecycleCallback.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + applyResultUrl));
        return http.asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    callback.onSuccess(item);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Same request as getMatchItem, with a focus flag added and optional logging.
     */
    public Disposable getMatchItemWithFocus(String matchId,
                                            ScopeCallback<MatchItemBean> callback) {
        // The start time marks the log line so it can be matched to this request.
        final String startKey = "" + System.currentTimeMillis();
        RxHttp http = getApi(RxHttp.get(matchDetailLiteUrl))
                .add("id", matchId)
                .add("userId", loadUserId());
        return http
                .asResponse(MatchItemBean.class)
                .map(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean item) throws Exception {
                        // Focus is set to 1 when FollowedRepository finds the match followed,
                        // otherwise to 0.
                        boolean hasFollowed = FollowedRepository.hasFollowed(item.getMatchId(),
                                item.sportId, loadUserId(), getDeviceId());
                        if (hasFollowed) {
                            item.setFocus(1);
                        } else {
                            item.setFocus(0);
                        }
                        return item;
                    }
                })
                .map(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(@NonNull MatchItemBean item) throws Exception {
                        // Logging runs only when AppendFile.verboseLogging is set; the item is returned
                        // unchanged either way.
                        if (AppendFile.verboseLogging) {
                            final StringBuilder builder = new StringBuilder();
                            builder.append(startKey).append(", end matchItemBean");
                            if (item == null) {
                                builder.append(": is null\n");
                            } else {
                                // The logged line is the start key, ", end matchItemBean:", and
                                // the item as JSON.
                                builder.append(":").append(new Gson().toJson(item)).append("\n");
                            }
                            AppendFile.recordMessage(builder.toString());
                        }
                        return item;
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    callback.onSuccess(item);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取申请信息
     *
     * @param callback
     * @return
     */
    public Disposable getApplyResultText(ScopeCallback<String> callback) {
        // Same request as getApplyResult with a ScopeCallback.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + applyResultUrl));
        return http.asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> {
                    callback.onSuccess(result);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取现金活动信息
     *
     * @param callback
     */
    public void getCashActivity(ScopeCallback<RegisterMoneyActivities> callback) {
        // No parameters; the answer parses into RegisterMoneyActivities.
        RxHttp http = getApi(RxHttp.get(getBaseUrl() + cashActivityUrl));
        http.asResponse(RegisterMoneyActivities.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item ->
                                {
                                    callback.onSuccess(item);
                                },
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取主播约单列表
     *
     * @param anchorId
     * @param callback
     */
    public Disposable getAnchorAppointments(String anchorId,
                                            ApiCallback<List<AnchorAppointment>> callback) {
        // Not owner-bound; subscribes on SchedulersUtils.io and delivers on the main thread.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + "/v1/anchor/order/list"))
                .add("anchorId", anchorId);
        return http
                .asResponseList(AnchorAppointment.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 关注的正在直播的主播
     *
     * @param pageNum
     * @return
     */
    public Observable<PageList<AnchorInfo>> getAttentionPage(int pageNum) {
        // Page size fixed at 6; the path is the same as attentionLivingUrl, written inline.
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "6");
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + "/anonymous/new/app/live/attentionList")).addAll(params);
        return http.asResponsePageList(AnchorInfo.class);
    }

    /**
     * 获取主播详情
     *
     * @param userId
     * @param callback
     * @return
     */
    public Disposable getAnchorDetail(String userId,
                                      LifecycleCallback<AnchorDetailEntity> callback) {
        // The userId argument goes to anchorDetailByIdUrl.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + anchorDetailByIdUrl)).add("userId", userId);
        return http.asResponse(AnchorDetailEntity.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    callback.onSuccess(item);
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));

    }


    /**
     * 获取主播下一场开始预约的比赛
     *
     * @param anchorId
     * @param callback
     * @return
     */
    public Disposable getNextNoticeMatch(String anchorId,
                                         ApiCallback<NextNoticeMatch> callback) {
        // Not owner-bound; runs on SchedulersUtils.io and delivers on the main thread.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + "/anonymous/next/notice/match"))
                .add("anchorId", anchorId);
        return http.asResponse(NextNoticeMatch.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /*
     * Error relays of ApiErrorHandler, LifecycleErrorHandler1..2 and ScopeErrorHandler1..16: each
     * hands the failure to its callback as code and message, as the inline error lambdas do.
     */
    public static void onApiError(ApiCallback callback, ErrorInfo info) {
        // Passes the error code and message as they are; the callback must not be null.
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onLifecycleError1(LifecycleCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onLifecycleError2(LifecycleCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onScopeError1(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onScopeError2(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onScopeError3(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onScopeError4(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onScopeError5(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onScopeError6(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onScopeError7(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onScopeError8(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onScopeError9(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onScopeError10(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onScopeError11(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onScopeError12(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onScopeError13(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onScopeError14(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onScopeError15(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    public static void onScopeError16(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /*
     * The calls of the chat, horn, gift and follow screens under the names they use: each is the
     * request above that does the same job, with the arguments in the same order.
     */

    /** Follows an anchor (followAnchor). */
    public void attention(String id, ScopeCallback callback) {
        // Same arguments in the same order as followAnchor.
        followAnchor(id, callback);
    }

    /** Unfollows an anchor (unfollowAnchor). */
    public void cancelAttention(String id, ScopeCallback callback) {
        unfollowAnchor(id, callback);
    }

    /** The anchors a user follows (getAttentions). */
    public Disposable getAttentionList(long userId, ScopeCallback<List<AttentionEntity>> callback) {
        return getAttentions(userId, callback);
    }

    /** A room admin operation on a chat user: mute, kick and the like (operateChatUser). */
    public Disposable operateRoomUser(String chatId, String roomId, String operatorType, String operatorUserId,
                                      String setUserId, String time, ScopeCallback<String> callback) {
        // Passes every argument through unchanged, so an empty time is still sent as "0".
        return operateChatUser(chatId, roomId, operatorType, operatorUserId, setUserId, time, callback);
    }

    /** Withdraws chat messages of a user (recallChatMessages). */
    public void deleteChatMessages(String userId, String chatId, String roomId, String data, int type,
                                   String time, ScopeCallback<String> callback) {
        recallChatMessages(userId, chatId, roomId, data, type, time, callback);
    }

    /** The chat text colours (getChatTxtColors). */
    public Disposable getChatTextColors(ScopeCallback<ChatTxtColor> callback) {
        return getChatTxtColors(callback);
    }

    /** The live notice (getNotice). */
    public Disposable getLiveNotice(ScopeCallback<NoticeBean> callback) {
        return getNotice(callback);
    }

    /** The horns the user holds (getHornInfo). */
    public Disposable getHornList(ScopeCallback<List<HornBean>> callback) {
        return getHornInfo(callback);
    }

    /** Sends a horn message (useHorn). */
    public Disposable sendHornMessage(String anchorId, String articleId, String chatId, String content,
                                      String linkUserId, String linkNickName, LifecycleCallback<List<HornBean>> callback) {
        return useHorn(anchorId, articleId, chatId, content, linkUserId, linkNickName, callback);
    }

    /** The gift list kept from the last load (getCachedGifts). */
    public List<Gift> getCachedGiftList() {
        // Returns a fresh parse of the saved gift JSON each time it is called.
        return getCachedGifts();
    }

    /** Loads the gift list (getGiftsForSportScope). */
    public Disposable getGiftList(ScopeCallback<List<Gift>> callback) {
        // Also caps the static liveType above 100 to 7, like the method it calls.
        return getGiftsForSportScope(callback);
    }

    /** Sends a gift in a match chat room (sendMatchGift). */
    public Disposable sendGift(String chatId, String continuityStatus, String count, String giftId, String matchId,
                               ScopeCallback<GiftPointMatch> callback) {
        return sendMatchGift(chatId, continuityStatus, count, giftId, matchId, callback);
    }

    /** Blocks a user in a chat room (setAdmin, which posts to addBlockUrl). */
    public Disposable blockUser(String adminId, String userId, ScopeCallback<String> callback) {
        return setAdmin(adminId, userId, callback);
    }

    /** Reports the watched time that a lucky box counts down (reportOnlineDuration). */
    public Disposable loadLuckyBoxState(String userId, int time, LifecycleCallback<String> callback) {
        return reportOnlineDuration(userId, time, callback);
    }

    /** Buys a VIP level in an anchor's room; the answer is the pay URL (openNobility). */
    public Disposable submitVipOrder(String anchorId, String chatId, String vipId, ScopeCallback<String> callback) {
        return openNobility(anchorId, chatId, vipId, callback);
    }

    /** Reloads the user's rights and blocks after start-up or login (loadUserResources). */
    public Disposable refreshUserStatus() {
        return loadUserResources();
    }

    /** The play URL of a stream source, taken directly. */
    public Disposable fetchDirectUrl(String src, LifecycleCallback<String> callback) {
        // src is the only parameter; the answer is the raw body text.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + directUrlPath))
                .add("src", src);
        return http.asClass(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /** The play URL of a stream source on the chosen line. */
    public Disposable fetchLineUrl(String src, String lineNo, LifecycleCallback<String> callback) {
        // lineNo selects the line; the answer is the raw body text.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + lineUrlPath))
                .add("src", src)
                .add("lineNo", lineNo);
        return http.asClass(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /** The anchors of a match, as the raw answer. */
    public Disposable getMatchAnchors(String matchId, LifecycleCallback<String> callback) {
        // The raw answer is handed over for the caller to parse.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + matchAnchorsPath))
                .add("matchId", matchId);
        return http.asClass(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /** The anchors live on the match's date, as the raw answer. */
    public Disposable getTheDateAnchors(String matchId, LifecycleCallback<String> callback) {
        // matchId is sent to dateAnchorsPath; the raw answer is handed over.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + dateAnchorsPath))
                .add("matchId", matchId);
        return http.asClass(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /** One page of anchors (params carry pageNum and pageSize). */
    public Disposable getAnchorList(Map<String, String> params, ScopeCallback<ResponseListBean<AnchorInfo>> callback) {
        // The empty braces make an anonymous subclass, so the full generic type survives erasure
        // and the parser can read it.
        return getPage(anchorListPath, params, new ResponseParser<ResponseListBean<AnchorInfo>>() {
        }, callback);
    }

    /** One page of the user's match reservations. */
    public Disposable loadReservations(Map<String, String> params, ScopeCallback<ResponseListBean<MatchInfo>> callback) {
        return getPage(reservationListPath, params, new ResponseParser<ResponseListBean<MatchInfo>>() {
        }, callback);
    }

    /** One page of the user's horn records. */
    public Disposable getHornList(Map<String, String> params, ScopeCallback<ResponseListBean<TheHornItem>> callback) {
        return getPage(hornListPath, params, new ResponseParser<ResponseListBean<TheHornItem>>() {
        }, callback);
    }

    /**
     * A null params map sends the request with no parameters; the parser decides the result type.
     */
    private <T> Disposable getPage(String path, Map<String, String> params, ResponseParser<T> parser,
                                   ScopeCallback<T> callback) {
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + path));
        if (params != null) {
            http.addAll(params);
        }
        return http.asParser(parser)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /** Reports the user's action in a live room; the answer is not read. */
    public Disposable requestAction(String liveId, ScopeCallback callback) {
        // liveId goes in a JSON body; the callback gets the raw body text.
        RxHttp http = getApi(RxHttp.postJson(getLiveBaseUrl() + liveActionPath))
                .add("liveId", liveId);
        return http.asClass(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /** The live room detail of an anchor. */
    public Disposable requestLiveDetail(String anchorUserId, ScopeCallback callback) {
        // anchorUserId selects the room; the raw answer is handed over.
        RxHttp http = getApi(RxHttp.get(getLiveBaseUrl() + liveDetailPath))
                .add("anchorUserId", anchorUserId);
        return http.asClass(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /** The anchors' matches grouped by date, from url (getMatchInfoGroups). */
    public Disposable request(String url, Map<String, String> params, ScopeCallback<MatchInfoGroup> callback) {
        // Same parsing as getMatchInfoGroups, including the null params rule.
        return getMatchInfoGroups(url, params, callback);
    }
}
