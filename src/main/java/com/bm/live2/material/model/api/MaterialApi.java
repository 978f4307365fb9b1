/*
 * Builds and sends RxHttp requests for a group of content, ranking, publishing, chat-room and
 * expert-verification endpoints. Each endpoint is a constant made of the shared
 * StringChartEncrypt.url_qiu prefix and a path. Each public instance method adds its query, form
 * or JSON parameters, parses the reply into a model type and hands it to a callback. Most methods
 * taking an ApiCallback set subscribeOn(SchedulersUtils.io()) and observeOn the Android main
 * thread themselves, while those taking a LifecycleCallback bind the stream to the callback's
 * owner through RxLife.asOnMain. Several methods rewrite parsed data before delivery: odds values
 * for type ids 1, 121, 13 and 132 go through YPanTransformation.transform, the publish form is
 * split per match, and the rank list is pulled out of a raw JSON string. The class declares no
 * instance fields, so calls share no state and may be made in any order.
 */
package com.bm.live2.material.model.api;

import capture.utils.SchedulersUtils;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.callback.OnUICallback;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.information.ui.auth.data.SpecialReviewBean;
import com.bm.live2.material.entity.OdsBean;
import com.bm.live2.material.model.entity.BeforePublishDetailBean;
import com.bm.live2.material.model.entity.FocusListBean;
import com.bm.live2.material.model.entity.MatchItemBeanList;
import com.bm.live2.material.model.entity.MatchItemBeanList2;
import com.bm.live2.material.model.entity.MatchItemWholeBean;
import com.bm.live2.material.model.entity.MaterialAuthorSchemeList;
import com.bm.live2.material.model.entity.MaterialBuyList;
import com.bm.live2.material.model.entity.MaterialDetail;
import com.bm.live2.material.model.entity.MaterialDetailOdd;
import com.bm.live2.material.model.entity.MaterialFilterGroup;
import com.bm.live2.material.model.entity.MaterialMatchData;
import com.bm.live2.material.model.entity.MaterialPublishMatchViewModel;
import com.bm.live2.material.model.entity.MaterialPublishReq;
import com.bm.live2.material.model.entity.MaterialPublishReqBody;
import com.bm.live2.material.model.entity.MaterialPublishReqList;
import com.bm.live2.material.model.entity.MaterialPublishReqMatch;
import com.bm.live2.material.model.entity.MaterialPublishReqMatchOdd;
import com.bm.live2.material.model.entity.MaterialPublishRule;
import com.bm.live2.material.model.entity.MaterialRankRule;
import com.bm.live2.material.model.entity.MaterialResponseData;
import com.bm.live2.material.model.entity.MaterialSpecialSearch;
import com.bm.live2.material.model.entity.MaterialTrend;
import com.bm.live2.material.model.entity.MtlRecommendResBean;
import com.bm.live2.material.model.entity.OddInfoBean;
import com.bm.live2.material.model.entity.ProphecyListBean;
import com.bm.live2.material.model.entity.ProphecyOdsRequestBean;
import com.bm.live2.material.model.entity.PublishReqBody;
import com.bm.live2.material.model.entity.SpaceAnalysisBean;
import com.bm.live2.material.model.entity.TempFilter;
import com.bm.live2.material.model.entity.TopicChatConversation;
import com.bm.live2.material.model.entity.TopicChatConversationWrap;
import com.bm.live2.score.utils.YPanTransformation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.Response;

/**
 * Calls getApi, getMaterialApi, getBaseUrl, fillQuery and getUid without declaring them, so they
 * come from BaseHttpApi or its ancestors; which wrapper a method passes its RxHttp builder through
 * differs from method to method.
 */
public class MaterialApi extends BaseHttpApi {
    /**
     * Private path constant; the three getSelectMatchList methods all prepend
     * BaseHttpApi.getBaseUrl() to it before building the request.
     */
    private static final String SELECT_MATCH_LIST = StringChartEncrypt.url_qiu + "-news/app/prophecy/match/list";
    public static final String URL_HOT_RECOMMEND = StringChartEncrypt.url_qiu + "-news/app/prophecy/hot";
    /**
     * Used as is by getMaterial, with no getBaseUrl() in front; the banner, filter, anchor-list,
     * space-list and auth constants are passed the same way, while the rest get getBaseUrl()
     * prepended, so check how a constant is used before moving it between the two groups.
     */
    public static final String URL_MATERIAL_NEW_HOME_LIST = StringChartEncrypt.url_qiu + "-news/app/prophecy/2c1/home/list";
    public static final String URL_MATERIAL_BANNER = StringChartEncrypt.url_qiu + "-news/prophecy/banner/top";
    public static final String URL_MATERIAL_HOME_FILTER = StringChartEncrypt.url_qiu + "-news/app/prophecy/2c1/leagueList";
    public static final String URL_MATERIAL_SELECT_MATCH__FILTER = StringChartEncrypt.url_qiu + "-news/app/prophecy/match/filter";
    public static final String URL_MATERIAL_SELECT_MATCH__FILTER2 = StringChartEncrypt.url_qiu + "-news/app/prophecy/2c1/match/filter";
    public static final String URL_PROPHECY_RANK_PAGE = StringChartEncrypt.url_qiu + "-news/app/prophecy/rank/page";
    public static final String URL_PROPHECY_INDEX_PAGE = StringChartEncrypt.url_qiu + "-news/app/prophecy/rank/index/page";
    public static final String URL_PROPHECY_INDEX_PAGE_NEW = StringChartEncrypt.url_qiu + "-news/app/prophecy/rank/chosen/page";

    public static final String URL_PROPHECY_FOCUS = StringChartEncrypt.url_qiu + "-news/app/prophecy/focus";
    public static final String URL_PROPHECY_HOME_HOT_MATCH = StringChartEncrypt.url_qiu + "-news/app/prophecy/bullet/list";
    public static final String URL_PROPHECY_HOME_MATCH_COUNT = StringChartEncrypt.url_qiu + "-news/app/prophecy/match/count";
    public static final String URL_PROPHECY_HOME_HOT_NEWS = StringChartEncrypt.url_qiu + "-news/app/news/headlinebroadcast";
    /**
     * Shared by getMatchMaterial, which uses it without getBaseUrl(), and getProphecyMatchList,
     * which prepends getBaseUrl().
     */
    public static final String URL_PROPHECY_LIST_MATCH = StringChartEncrypt.url_qiu + "-news/app/prophecy/2c1/match/prophecy/list";
    public static final String URL_PROPHECY_LIST_LIVE = StringChartEncrypt.url_qiu + "-news/app/prophecy/2c1/match/prophecy/anchor/list";//主播有料列表
    public static final String URL_PUBLISH = StringChartEncrypt.url_qiu + "-news/app/prophecy/publish";
    /**
     * A String.format template with one %s slot; in this class it appears only as a getApiMap key,
     * still unformatted.
     */
    private static final String URL_BEFORE_PUBLISH = StringChartEncrypt.url_qiu + "-news/app/prophecy/match/detail/%s";
    public static final String URL_MATERIAL_SPACE_PUBLISH = StringChartEncrypt.url_qiu + "-news/app/prophecy/2c1/space/list";
    public static final String URL_MATERIAL_SPACE_TREND = StringChartEncrypt.url_qiu + "-news/app/prophecy/space/trend";
    public static final String URL_MATERIAL_SPACE_CONSUME = StringChartEncrypt.url_qiu + "-news/app/prophecy/2c1/space/consumption/list";
    public static final String URL_MATERIAL_SPACE_SUBSCRIBE = StringChartEncrypt.url_qiu + "-news/app/prophecy/2c1/space/subscription/list";
    public static final String URL_MATERIAL_SPACE_ANALYSIS = StringChartEncrypt.url_qiu + "-news/app/prophecy/2c1/space/analysis";
    public static final String URL_PROPHECY = StringChartEncrypt.url_qiu + "-news/app/prophecy/%s";
    public static final String URL_PROPHECY_BUY = StringChartEncrypt.url_qiu + "-news/app/prophecy/buy/%s";
    public static final String URL_PROPHECY_RECOMMEND = StringChartEncrypt.url_qiu + "-news/app/prophecy/prophecy/recommend";


    //获取用户信息
    private static final String MOCK_GET_USER_INFO =
            StringChartEncrypt.url_qiu + "-usercenter/v1/user/info/{userId}";


    /**
     * Posted to by inspection with a JSON body of text, code and nickname; the raw reply string
     * goes to the callback.
     */
    public static final String URL_INSPECTION = StringChartEncrypt.url_qiu +
            "-news/app/prophecy/inspection/comment";

    /// 有料认证
    public static final String URL_MATERIAL_AUTH_GET = StringChartEncrypt.url_qiu + "-news/special_review/get";
    /**
     * 有料认证保存
     */
    public static final String URL_MATERIAL_AUTH_SAVE = StringChartEncrypt.url_qiu + "-news/special_review/save";
    /**
     * Shares its JSON body layout with URL_MATERIAL_AUTH_SAVE; saveMaterialAuth and
     * updateMaterialAuth build identical objects and differ only in which of the two URLs they
     * post to.
     */
    public static final String URL_MATERIAL_AUTH_UPDATE = StringChartEncrypt.url_qiu + "-news/special_review/update";
    /**
     * 验证码
     */
    private static final String SMS_SEND_CODE = StringChartEncrypt.url_qiu + "-sms/sms/send/code";


    /************新有料相关**********/

    /**
     * 有料发布
     */
    public static final String URL_POST_MATERIAL_PUBLISH = StringChartEncrypt.url_qiu + "-news/app/prophecy/2c1/publish";

    /**
     * 获取有料详情包含赛事详情
     */
    public static final String URL_GET_MATERIAL_DETAIL = StringChartEncrypt.url_qiu + "-news/app/prophecy/2c1/info";

    /**
     * 获取其他方案列表
     */
    public static final String URL_GET_MATERIAL_AUTHOR_SCHEME_LIST = StringChartEncrypt.url_qiu + "-news/app/prophecy/2c1/author/other/prophecy/list";

    /**
     * 获取购买列表
     */
    public static final String URL_GET_MATERIAL_BUY_LIST = StringChartEncrypt.url_qiu + "-news/app/prophecy/buyList";
    /**
     * 获取用户关注资讯数量
     */
    public static final String URL_GET_MATERIAL_ATTENTION_COUNT = StringChartEncrypt.url_qiu + "-news/app/prophecy/2c1/subscription/count";
    /**
     * 获取赛事详细信息
     */
    public static final String URL_GET_MATERIAL_PUBLISH_MATCH = StringChartEncrypt.url_qiu + "-news/app/prophecy/2c1/match/detail";
    /**
     * 购买有料
     */
    public static final String URL_POST_MATERIAL_BUY = StringChartEncrypt.url_qiu + "-news/app/prophecy/2c1/buy";
    /**
     * 有料点赞
     */
    public static final String URL_POST_MATERIAL_LIKE = StringChartEncrypt.url_qiu + "-news/app/prophecy/like/%s";
    /**
     * 获取发布有料收费规则
     */
    public static final String URL_GET_MATERIAL_PUBLISH_PRICE_RULE = StringChartEncrypt.url_qiu + "-news/app/prophecy/2c1/rule";

    /**
     * 获取达人榜规则
     */
    public static final String URL_GET_MATERIAL_RANK_RULE = StringChartEncrypt.url_qiu + "-news/app/prophecy/2c1/leaderboard/rule";
    /**
     * 获取达人榜热门关注搜索列表
     */
    public static final String URL_GET_MATERIAL_HOT_SPECIAL = StringChartEncrypt.url_qiu + "-news/app/prophecy/rank/hot";


    /**
     * 获取达人榜热门关注搜索
     */
    public static final String URL_GET_MATERIAL_SPECIAL_SEARCH = StringChartEncrypt.url_qiu + "-news/app/prophecy/rank/search";


    /**
     * Both chat-room lists get getBaseUrl() in front: getTopChatRooms uses this top-ten path and
     * getChatRoomConversationList the group path below.
     */
    public static final String URL_GET_CHATROOMS_TOP = StringChartEncrypt.url_qiu + "-usercenter/ry/chatRooms/top10";
    public static final String URL_GET_CHATROOMS_GROUP = StringChartEncrypt.url_qiu + "-usercenter/ry/chatRooms/group";

    /**
     * The %s slot takes a chat room id; checkTopicChatRoomStatus joins getBaseUrl() with this
     * template and then formats in conversation.id.
     */
    public static final String URL_CHECK_CHAT_ROOMS_STATUS = StringChartEncrypt.url_qiu + "-usercenter/ry/chatRooms/%s/status";


    /**
     * Builds a new HashMap on every call, so a caller may change its copy freely. It holds 18
     * entries from endpoint constant to a short Chinese label. Keys are the constants without
     * getBaseUrl(), and the three expert-verification URLs share one label, so the map cannot be
     * turned around from label to URL.
     */
    public static HashMap<String, String> getApiMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(URL_PROPHECY_INDEX_PAGE, "有料首页");
        map.put(URL_PROPHECY_FOCUS, "有料关注列表");
        map.put(URL_PROPHECY_HOME_HOT_MATCH, "获取子弹赛事推送");
        map.put(URL_PROPHECY_LIST_MATCH, "有料赛事落地页");
        map.put(URL_PUBLISH, "发布有料");
        // This key and the URL_PROPHECY and URL_PROPHECY_BUY keys still contain their %s slot, so
        // matching a real, formatted request URL against them needs the template form.
        map.put(URL_BEFORE_PUBLISH, "获取赛事详情以及有料详情");
        map.put(URL_MATERIAL_SPACE_PUBLISH, "有料个人空间");
        map.put(URL_MATERIAL_SPACE_CONSUME, "有料个人空间消费数据");
        map.put(URL_MATERIAL_SPACE_SUBSCRIBE, "有料个人空间订阅数据");
        map.put(URL_MATERIAL_SPACE_ANALYSIS, "有料个人空间分析");
        map.put(URL_PROPHECY, "获取有料详情");
        map.put(URL_PROPHECY_BUY, "有料购买");
        map.put(URL_PROPHECY_RECOMMEND, "有料推荐列表");
        map.put(URL_INSPECTION, "有料敏感词高亮");
        map.put(URL_MATERIAL_AUTH_GET, "有料专家认证");
        map.put(URL_MATERIAL_AUTH_SAVE, "有料专家认证");
        map.put(URL_MATERIAL_AUTH_UPDATE, "有料专家认证");
        map.put(SMS_SEND_CODE, "发送验证码");
        return map;
    }
    //发布前获取赛事信息
    public Disposable beforePublishGetDetail(String matchId, ApiCallback<BeforePublishDetailBean> callback) {
        // Fetches a match's odds before publishing, converts selected odds values in place on the
        // main thread, then calls onSuccess once with the same object. The loop reads getOds() and
        // getTypeId() without null checks. A reply with no odds list, or an entry with a null type
        // id, throws inside the consumer. RxJava 2's lambda observer catches that and passes it to
        // the error consumer, so onSuccess is not called.
        return getMaterialApi(RxHttp.get(BaseHttpApi.getBaseUrl() +URL_GET_MATERIAL_PUBLISH_MATCH))
                .add("matchId", matchId)
                .asResponse(BeforePublishDetailBean.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(beforePublishDetailBean -> {
                    // handicap play types carry values that need converting
                    for (int x = 0; x < beforePublishDetailBean.getOds().size(); x++) {
                        OddInfoBean baseOddBean = beforePublishDetailBean.getOds().get(x);
                        // Type ids are compared as strings, so only exact text matches; both
                        // ovalue and ovalue0 of a matching entry are replaced. Example: an entry
                        // with typeId "121" has both fields rewritten, one with typeId "2" is left
                        // untouched.
                        if (baseOddBean.getTypeId().equals("1") ||
                                baseOddBean.getTypeId().equals("121") ||
                                baseOddBean.getTypeId().equals("13") ||
                                baseOddBean.getTypeId().equals("132")) {
                            baseOddBean.setOvalue(YPanTransformation.transform(baseOddBean.getOvalue()));
                            baseOddBean.setOvalue0(YPanTransformation.transform(baseOddBean.getOvalue0()));
                        }
                    }
                    // Runs only after the loop, so the callback sees converted values; passing the
                    // returned object through transform again would convert it a second time.
                    callback.onSuccess(beforePublishDetailBean);
                },new PublishDetailErrorRelay(callback));
    }


    /**
     * Returns a cold Observable: no request is sent until the caller subscribes, and the caller
     * owns the resulting Disposable. Only observeOn(main) is applied here, so the subscriber
     * receives the status string on the main thread.
     */
    public Observable<String> checkTopicChatRoomStatus(TopicChatConversation conversation) {
        // conversation.id fills the %s slot; a null conversation throws on the calling thread
        // before any request is built.
        return getApi(RxHttp.get(String.format(getBaseUrl() + URL_CHECK_CHAT_ROOMS_STATUS,
                conversation.id))).asResponse(String.class).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Anchor-list query: every map entry becomes a query parameter.
     */
    public Disposable getAnchorMatchMaterial(Map<String, String> map, ApiCallback<MaterialResponseData> callback) {
        return getMaterialApi(RxHttp.get(URL_PROPHECY_LIST_LIVE))
                .addAll(map)
                .asResponse(MaterialResponseData.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,new AnchorMatchMaterialErrorRelay(callback));
    }

    /**
     * Requests a verification code by JSON post. Both number conversions run on the caller's
     * thread before the request exists, so a phone or type that is not a plain integer throws
     * NumberFormatException to the caller instead of reaching the error forwarder.
     */
    public Disposable getAuthCode(String phone, String areaNo, String type, ApiCallback<String> callback) {
        // Drops one leading zero before parsing: "013800" becomes 13800, and "0013800" becomes
        // "013800", which parseLong also reads as 13800. An empty phone, or "0" alone, leaves an
        // empty string and throws.
        long p = Long.parseLong(phone.startsWith("0") ? phone.substring(1) : phone);
        int t = Integer.parseInt(type);
        // phone and type go out as numbers in the JSON body, while areaNo stays a string.
        return getApi(RxHttp.postJson(SMS_SEND_CODE))
                .add("phone", p)
                .add("type", t)
                .add("areaNo", areaNo)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new AuthCodeErrorForwarder(callback));
    }

    /**
     * Returns nothing, so callers cannot cancel the request. It sets no schedulers, so onSuccess
     * and the error object run on whatever thread the RxHttp stream emits on, not necessarily the
     * main thread.
     */
    public void getChatRoomConversationList(ApiCallback<List<TopicChatConversationWrap>> callback) {
        getApi(RxHttp.get(getBaseUrl() + URL_GET_CHATROOMS_GROUP))
                .asResponseList(TopicChatConversationWrap.class)
                .subscribe(callback::onSuccess, new ChatRoomConversationListErrorRelay(callback));
    }
    /**
     * Consumption list for the personal space; all query parameters come from the map.
     */
    public Disposable getConsumeMaterial(Map<String, String> map, ApiCallback<MaterialResponseData> callback) {
        return getMaterialApi(RxHttp.get(URL_MATERIAL_SPACE_CONSUME))
                .addAll(map)
                .asResponse(MaterialResponseData.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,new ConsumeMaterialErrorRelay(callback));
    }

    /**
     * Takes no parameters beyond the callback and hands the count over as a String, leaving any
     * number parsing to the caller.
     */
    public Disposable getExpertAttentionNewsCount(ApiCallback<String> callback) {
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + URL_GET_MATERIAL_ATTENTION_COUNT))
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new ExpertAttentionNewsCountErrorForwarder(callback));
    }
    /**
     * Query parameters come only from the map, delivered through an ApiCallback rather than a
     * lifecycle binding.
     */
    public Disposable getMatchMaterial(Map<String, String> map, ApiCallback<MaterialResponseData> callback) {
        return getMaterialApi(RxHttp.get(URL_PROPHECY_LIST_MATCH))
                .addAll(map)
                .asResponse(MaterialResponseData.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,new MatchMaterialErrorRelay(callback));
    }

    /**
     * leagueIds is added after the map's entries as one more query parameter.
     */
    public Disposable getMaterial(Map<String,String> map, String leagueIds, ApiCallback<MaterialResponseData> callback) {
        return getMaterialApi(RxHttp.get(URL_MATERIAL_NEW_HOME_LIST))
                .addAll(map)
                .add("leagueIds", leagueIds)
                .asResponse(MaterialResponseData.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,new MaterialErrorRelay(callback));
    }



    /**
     * Posts a JSON body holding only the type field and reads the reply through
     * asClass(String.class), not the asResponse parser most methods here use.
     */
    public Disposable getMaterialAuth(int type, ApiCallback<String> callback) {
        return getApi(RxHttp.postJson(URL_MATERIAL_AUTH_GET))
                .add("type", type)
                .asClass(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new MaterialAuthErrorForwarder(callback));
    }



    /**
     * focusUserId and prophecyId are added first, then every map entry, all as query parameters.
     */
    public Disposable getMaterialAuthorSchemeList(
            String focusUserId,
            String prophecyId, Map<String,String> map,
            ApiCallback<MaterialAuthorSchemeList> callback) {
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + URL_GET_MATERIAL_AUTHOR_SCHEME_LIST))
                .add("focusUserId", focusUserId)
                .add("prophecyId", prophecyId)
                .addAll(map)
                .asResponse(MaterialAuthorSchemeList.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,new MaterialAuthorSchemeListErrorRelay(callback));
    }

    /**
     * RxLife.asOnMain delivers on the main thread and disposes the request when the callback's
     * lifecycle owner is destroyed, so a closed screen does not receive the banner list.
     */
    public Disposable getMaterialBanner(LifecycleCallback<List<CommonBannerInfo>> callback) {
        return getMaterialApi(RxHttp.get(URL_MATERIAL_BANNER))
                .asResponseList(CommonBannerInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data),new MaterialBannerErrorRelay(callback));
    }



    /**
     * Buyer list for one item; prophecyId and then the map's entries go out as query parameters.
     */
    public Disposable getMaterialBuyList(String prophecyId,Map<String,String>map, ApiCallback<MaterialBuyList> callback) {
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + URL_GET_MATERIAL_BUY_LIST))
                .add("prophecyId", prophecyId)
                .addAll(map)
                .asResponse(MaterialBuyList.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new MaterialBuyListErrorForwarder(callback));
    }


    /**
     * Fetches one item with its matches and, before onSuccess, converts the draw value of each
     * match's odds whose play type is 1, 121, 13 or 132.
     */
    public Disposable getMaterialDetail(String id, ApiCallback<MaterialDetail> callback) {
        return getMaterialApi(RxHttp.get(BaseHttpApi.getBaseUrl() + URL_GET_MATERIAL_DETAIL))
                .add("id", id)
                .asResponse(MaterialDetail.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(materialDetail -> {
                    // Unlike the odds loop in beforePublishGetDetail, this one skips a null match
                    // list, null entries and null odds objects.
                    if (materialDetail.getMatchList() != null) {

                        for (int a = 0; a < materialDetail.getMatchList().size(); a++) {
                            if (materialDetail.getMatchList().get(a) != null) {
                                MaterialDetailOdd detailFB = materialDetail.getMatchList().get(a).getMatchOds();
                                if (detailFB != null) {
                                    // getPlayType() is not null-checked, so an odds object without
                                    // a play type throws inside the consumer and the error
                                    // forwarder runs instead of onSuccess. Only draw is converted
                                    // on this path.
                                    if (detailFB.getPlayType().equals("1") ||
                                            detailFB.getPlayType().equals("121") ||
                                            detailFB.getPlayType().equals("13") ||
                                            detailFB.getPlayType().equals("132")) {
                                        detailFB.setDraw(YPanTransformation.transform(detailFB.getDraw()));
                                    }
                                }
                            }
                        }
                    }
                    // Called once the whole list is processed, with the same object that was
                    // changed in place.
                    callback.onSuccess(materialDetail);
                }, new MaterialDetailErrorForwarder(callback));
    }

    /**
     * The sportId argument goes out under the query key sportType.
     */
    public Disposable getMaterialHomeFilter(int sportId, ApiCallback<MaterialFilterGroup> callback) {
        return getMaterialApi(RxHttp.get(URL_MATERIAL_HOME_FILTER))
                .add("sportType", sportId)
                .asResponse(MaterialFilterGroup.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new MaterialHomeFilterErrorForwarder(callback));
    }


    /**
     * No parameters; the reply is parsed with asResponseList into MaterialSpecialSearch objects.
     */
    public Disposable getMaterialHotSpecial(ApiCallback<List<MaterialSpecialSearch>> callback) {
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + URL_GET_MATERIAL_HOT_SPECIAL))
                .asResponseList(MaterialSpecialSearch.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,new MaterialHotSpecialErrorRelay(callback));
    }

    /**
     * Same sportId-to-sportType mapping as getMaterialHomeFilter, but against the match filter
     * path and parsed as a list of TempFilter.
     */
    public Disposable getMaterialMatchFilter(int sportId, ApiCallback<List<TempFilter>> callback) {
        return getMaterialApi(RxHttp.get(URL_MATERIAL_SELECT_MATCH__FILTER2))
                .add("sportType", sportId)
                .asResponseList(TempFilter.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,new MaterialMatchFilterErrorRelay(callback));
    }

    /**
     * Hits the same match detail endpoint as beforePublishGetDetail, but through getApi instead of
     * getMaterialApi, and parses the reply as MaterialPublishMatchViewModel; the odds conversion
     * and its behaviour on null are the same.
     */
    public Disposable getMaterialPublishMatchInfo(String matchId, ApiCallback<MaterialPublishMatchViewModel> callback) {
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + URL_GET_MATERIAL_PUBLISH_MATCH))
                .add("matchId", matchId)
                .asResponse(MaterialPublishMatchViewModel.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(materialPublishMatchViewModel -> {
                    // Example: an ods list with type ids "1", "5" and "132" ends with the first
                    // and third entries having ovalue and ovalue0 passed through transform and the
                    // second unchanged.
                    for (int x = 0; x < materialPublishMatchViewModel.getOds().size(); x++) {
                        OddInfoBean baseOddBean = materialPublishMatchViewModel.getOds().get(x);
                        if (baseOddBean.getTypeId().equals("1") ||
                                baseOddBean.getTypeId().equals("121") ||
                                baseOddBean.getTypeId().equals("13") ||
                                baseOddBean.getTypeId().equals("132")) {
                            baseOddBean.setOvalue(YPanTransformation.transform(baseOddBean.getOvalue()));
                            baseOddBean.setOvalue0(YPanTransformation.transform(baseOddBean.getOvalue0()));
                        }
                    }
                    callback.onSuccess(materialPublishMatchViewModel);
                },new MaterialPublishMatchInfoErrorRelay(callback));
    }


    /**
     * Publish price rules; no parameters are sent.
     */
    public Disposable getMaterialPublishRule(ApiCallback<MaterialPublishRule> callback) {
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + URL_GET_MATERIAL_PUBLISH_PRICE_RULE))
                .asResponse(MaterialPublishRule.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new MaterialPublishRuleErrorForwarder(callback));
    }


    /**
     * leaderboardAuthorType is passed through as a query parameter without checks.
     */
    public Disposable getMaterialRankRule(String leaderboardAuthorType, ApiCallback<MaterialRankRule> callback) {
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + URL_GET_MATERIAL_RANK_RULE))
                .add("leaderboardAuthorType", leaderboardAuthorType)
                .asResponse(MaterialRankRule.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new MaterialRankRuleErrorForwarder(callback));
    }


    /**
     * The search term goes out under the key nickname, and each hit is parsed as
     * FocusListBean.FocusBean.
     */
    public Disposable getMaterialSpecialSearch(String nickName, ApiCallback<List<FocusListBean.FocusBean>> callback) {
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + URL_GET_MATERIAL_SPECIAL_SEARCH))
                .add("nickname", nickName)
                .asResponseList(FocusListBean.FocusBean.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,new MaterialSpecialSearchErrorForwarder(callback));
    }


    /**
     * Always requests page 1 with a page size of 10 and an empty playType, so the callback gets at
     * most that one page.
     */
    public Disposable getMaterialTrend(String focusUserId, ApiCallback<List<MaterialTrend>> callback) {
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + URL_MATERIAL_SPACE_TREND))
                .add("focusUserId", focusUserId)
                .add("pageNum", 1)
                .add("pageSize", 10)
                .add("playType", "")
                .asResponseList(MaterialTrend.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,new MaterialTrendErrorRelay(callback));

    }


    /**
     * Paged follow list tied to the callback's lifecycle owner; pageNum and pageSize are sent as
     * given, so the caller keeps the paging counters.
     */
    public Disposable getProphecyFocus(int pageNum, int pageSize, LifecycleCallback<FocusListBean> callback) {
        return getMaterialApi(RxHttp.get(BaseHttpApi.getBaseUrl() + URL_PROPHECY_FOCUS))
                .add("pageNum", pageNum)
                .add("pageSize", pageSize)
                .asResponse(FocusListBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data),new ProphecyFocusErrorRelay(callback));
    }

    /**
     * All six arguments go straight into the query with no defaults or checks.
     */
    public Disposable getProphecyList(String playType, String dateRange, String order, String orderField, int pageNum,
                                      int pageSize, LifecycleCallback<ProphecyListBean> callback) {
        return getMaterialApi(RxHttp.get(BaseHttpApi.getBaseUrl() + URL_PROPHECY_RANK_PAGE))
                .add("playType", playType)
                .add("dateRange", dateRange)
                .add("order", order)
                .add("orderField", orderField)
                .add("pageNum", pageNum)
                .add("pageSize", pageSize)
                .asResponse(ProphecyListBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data),new ProphecyListErrorForwarder(callback));
    }

    /**
     * Fixed-shape version of the match list request: matchId, orderBy and paging are explicit
     * parameters, and delivery is bound to the lifecycle owner.
     */
    public Disposable getProphecyMatchList(int matchId, String orderBy, int pageNum, int pageSize,
                                           LifecycleCallback<MaterialResponseData> callback) {
        return getMaterialApi(RxHttp.get(BaseHttpApi.getBaseUrl() + URL_PROPHECY_LIST_MATCH))
                .add("matchId", matchId)
                .add("orderBy", orderBy)
                .add("pageNum", pageNum)
                .add("pageSize", pageSize)
                .asResponse(MaterialResponseData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data),new ProphecyMatchListErrorForwarder(callback));
    }


    /**
     * Published-items list for the personal space; query parameters come only from the map.
     */
    public Disposable getPublishMaterial(Map<String,String> map, ApiCallback<MaterialResponseData> callback) {
        return getMaterialApi(RxHttp.get(URL_MATERIAL_SPACE_PUBLISH))
                .addAll(map)
                .asResponse(MaterialResponseData.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,new PublishMaterialErrorForwarder(callback));
    }

    /**
     * Map entries become query parameters, and the reply is parsed as a list of
     * MatchItemWholeBean.
     */
    public Disposable getPushMatch(Map<String,String> map, ApiCallback<List<MatchItemWholeBean>> callback) {
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + URL_PROPHECY_HOME_HOT_MATCH))
                .addAll(map)
                .asResponseList(MatchItemWholeBean.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,new PushMatchErrorForwarder(callback));
    }

    /**
     * Reads the chosen-rank page as a raw string and extracts the list itself. The list field of
     * the JSON is parsed with Gson into RankingBean objects inside map(), which sits before
     * observeOn and so runs off the main thread.
     */
    public Disposable getRanks(Map<String,String> map, ApiCallback<List<ProphecyListBean.RankingBean>> callback) {
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + URL_PROPHECY_INDEX_PAGE_NEW))
                .addAll(map)
                .asResponse(String.class)
                .map(new Function<String, List<ProphecyListBean.RankingBean>>() {
                    @Override
                    public List<ProphecyListBean.RankingBean> apply(@NonNull String s) {
                        // Stays null when parsing fails or the list field is absent, and that null
                        // is what DefaultV.orDefault receives.
                        List<ProphecyListBean.RankingBean> list = null;
                        try {
                            JSONObject json = new JSONObject(s);
                            // optString returns "" when the key is missing, and Gson.fromJson
                            // returns null for an empty string, so an absent list ends up as a
                            // null list rather than an exception.
                            String dataString = json.optString("list");
                            Gson gson = new Gson();
                            TypeToken<ArrayList<ProphecyListBean.RankingBean>> token =
                                    new TypeToken<ArrayList<ProphecyListBean.RankingBean>>() {
                                    };
                            // The TypeToken is needed because a generic ArrayList's element type
                            // is erased at runtime; with ArrayList.class alone Gson would build
                            // maps instead of RankingBean objects.
                            list =
                                    gson.fromJson(dataString, token.getType());
                        } catch (Exception e) {
                            // A body that is not a JSON object, or any Gson failure, is only
                            // printed here, so map() still returns the DefaultV.orDefault result
                            // and parse problems do not surface as stream errors.
                            e.printStackTrace();
                        }

                        return DefaultV.orDefault(list);
                    }
                })
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,new RanksErrorRelay(callback));
    }

    /**
     * The caller supplies the full URL, used without getBaseUrl(), and page size is fixed at 15.
     * timeOrder true sends orderBy=time, false sends orderBy=win. playType "0" is sent as an empty
     * string; any other value, null included, is sent unchanged, since "0".equals(null) is false.
     */
    public Disposable getRecommend(String url, int pageNum, boolean timeOrder, String playType,
                                   LifecycleCallback<MaterialResponseData> callback) {
        return getMaterialApi(RxHttp.get(url))
                .add("pageNum", pageNum)
                .add("pageSize", 15)
                .add("orderBy", timeOrder ? "time" : "win")
                .add("playType", ("0".equals(playType) ? "" : playType))
                .asResponse(MaterialResponseData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data),new RecommendErrorRelay(callback));
    }

    /**
     * Match list for selection with sortType fixed to "1"; getSelectMatchList2 sends the same
     * request and differs only in parsing the reply as MatchItemBeanList2.
     */
    public Disposable getSelectMatchList(int pageNum, int pageSize,
                                         LifecycleCallback<MatchItemBeanList> callback) {
        return getMaterialApi(RxHttp.get(BaseHttpApi.getBaseUrl() + SELECT_MATCH_LIST))
                .add("pageNum", pageNum)
                .add("pageSize", pageSize)
                .add("sortType", "1")
                .asResponse(MatchItemBeanList.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data),new SelectMatchListErrorRelay(callback));
    }

    /**
     * Shares URL and parameters with getSelectMatchList, so a change to one request usually
     * belongs in both.
     */
    public Disposable getSelectMatchList2(int pageNum, int pageSize,
                                          LifecycleCallback<MatchItemBeanList2> callback) {
        return getMaterialApi(RxHttp.get(BaseHttpApi.getBaseUrl() + SELECT_MATCH_LIST))
                .add("pageNum", pageNum)
                .add("pageSize", pageSize)
                .add("sortType", "1")
                .asResponse(MatchItemBeanList2.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data),new SelectMatchList2ErrorRelay(callback));
    }

    /**
     * Same match list URL and fixed sortType "1", with the caller's map supplying the other
     * parameters; the odds of every listed match are converted before delivery.
     */
    public Disposable getSelectMatchList3(Map<String,String> map, ApiCallback<MaterialMatchData> callback) {
        return getMaterialApi(RxHttp.get(BaseHttpApi.getBaseUrl() + SELECT_MATCH_LIST))
                .addAll(map)
                .add("sortType", "1")
                .asResponse(MaterialMatchData.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MaterialMatchData>() {
                    @Override
                    public void accept(MaterialMatchData materialMatchData) throws Exception {
                        // Neither getList() nor any getOds() is null-checked, so a missing list
                        // throws inside accept and the error relay runs instead of onSuccess.
                        for(int i =0;i<materialMatchData.getList().size();i++){
                            for (int z =0;z<materialMatchData.getList().get(i).getOds().size();z++){
                                OdsBean odsBean = materialMatchData.getList().get(i).getOds().get(z);
                                // OdsBean type ids are ints, so this compares numbers rather than
                                // strings as beforePublishGetDetail does; the same four ids are
                                // converted.
                                if (odsBean.getTypeId() == 1 || odsBean.getTypeId() == 121 || odsBean.getTypeId() == 13 || odsBean.getTypeId() == 132) {
                                    odsBean.setOvalue(YPanTransformation.transform(odsBean.getOvalue()));
                                    odsBean.setOvalue0(YPanTransformation.transform(odsBean.getOvalue0()));
                                }
                            }
                        }
                        // A single onSuccess call after every match and every odds entry has been
                        // visited.
                        callback.onSuccess(materialMatchData);
                    }
                },new SelectMatchList3ErrorRelay(callback));
    }
    /**
     * Subscription list for the personal space; the map supplies all query parameters.
     */
    public Disposable getSubscribeMaterial(Map<String,String> map, ApiCallback<MaterialResponseData> callback) {
        return getMaterialApi(RxHttp.get(URL_MATERIAL_SPACE_SUBSCRIBE))
                .addAll(map)
                .asResponse(MaterialResponseData.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,new SubscribeMaterialErrorRelay(callback));
    }
    /**
     * Top chat rooms parsed as TopicChatConversation objects; an element's id is what
     * checkTopicChatRoomStatus formats into its URL.
     */
    public Disposable getTopChatRooms(ApiCallback<List<TopicChatConversation>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + URL_GET_CHATROOMS_TOP))
                .asResponseList(TopicChatConversation.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,new TopChatRoomsErrorRelay(callback));
    }

    /**
     * Fetches the current user's info. No schedulers are set, so onSuccess and the error forwarder
     * run on the thread the stream emits on.
     */
    public Disposable getUserInfoAmount(OnUICallback<UserInfo> callback) {
        // fillQuery gets the template, the placeholder key userId and getUid(), and its result is
        // joined after getBaseUrl().
        return getMaterialApi(RxHttp.get(getBaseUrl() + fillQuery(MOCK_GET_USER_INFO, "userId", getUid())))
                .asResponse(UserInfo.class)
                .subscribe(callback::onSuccess, new UserInfoAmountErrorForwarder(callback));
    }


    /**
     * Sends text for checking and delivers the raw reply string; asString is used, so no model
     * parsing happens here.
     */
    public Disposable inspection(String text, String type, LifecycleCallback<String> callback) {
        JSONObject js = new JSONObject();
        try {
            js.put("text", text);
            js.put("code", type);
            // getUserInfo() is read twice; when it returns null the nickname is sent as an empty
            // string. The type argument is sent under the key code.
            js.put("nickname", LoginManager.getUserInfo() != null ? LoginManager.getUserInfo().getNickName(): "");
        } catch (JSONException e) {
            // A JSONException is only printed, so the post still goes out with whatever keys were
            // added before it.
            e.printStackTrace();
        }
        // The body is the JSONObject's string form, set with setJsonParams, and the request ends
        // when the lifecycle owner is destroyed.
        return getMaterialApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + URL_INSPECTION))
                .setJsonParams(js.toString())
                .asString()
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data),new InspectionErrorRelay(callback));
    }

    /**
     * Recommendations shown with an item: page 1 with five entries, both sent as strings, plus
     * author, item and play type.
     */
    public Disposable mtlRecommend(String focusUserId, String playType, String prophecyId, LifecycleCallback<MtlRecommendResBean> callback) {
        return getMaterialApi(RxHttp.get(BaseHttpApi.getBaseUrl() + URL_PROPHECY_RECOMMEND))
                .add("focusUserId", focusUserId)
                .add("prophecyId", prophecyId)
                .add("playType", playType)
                .add("pageSize", "5")
                .add("pageNum", "1")
                .asResponse(MtlRecommendResBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data),new MtlRecommendErrorRelay(callback));
    }

    /**
     * Buys an item by form post with prophecyId; the reply is parsed as MaterialDetail, the same
     * type getMaterialDetail returns, but without its draw conversion.
     */
    public Disposable postMaterialBuy(String prophecyId, ApiCallback<MaterialDetail> callback) {
        return getMaterialApi(RxHttp.postForm(BaseHttpApi.getBaseUrl() + URL_POST_MATERIAL_BUY))
                .add("prophecyId", prophecyId)
                .asResponse(MaterialDetail.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,new MaterialBuyErrorRelay(callback));
    }


    /**
     * The prophecy id fills the %s in the path, and the post carries no body parameters.
     */
    public Disposable postMaterialLike(String prophecyId, ApiCallback<String> callback) {
        return getMaterialApi(RxHttp.postForm(BaseHttpApi.getBaseUrl() + String.format(URL_POST_MATERIAL_LIKE, prophecyId)))
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,new MaterialLikeErrorRelay(callback));
    }

    /**
     * Turns one publish form into a list of per-match requests and posts it as JSON. Form-level
     * fields (author name, level label, pay type, price, reason, title) are copied into every
     * request, match-level fields come from each match, and userId is the logged-in id from
     * LoginManager.getUid2().
     */
    public Disposable postMaterialPublish(@NotNull
                                                  MaterialPublishReqBody materialPublishReqBody, ApiCallback<String> callback) {
        MaterialPublishReqList reqList = new MaterialPublishReqList();
        List<MaterialPublishReq> publishReqList = new ArrayList<>();
        // Example: a form with two matches yields two MaterialPublishReq entries sharing title,
        // price and reason but each carrying its own teams, league and odds.
        List<MaterialPublishReqMatch> matchList = materialPublishReqBody.getMatchList();
        // With a null or empty match list the loop is skipped and setProphecyRequestList is never
        // called, yet reqList is still serialized and posted.
        if (matchList != null && !matchList.isEmpty()) {
            for (int a = 0; a < matchList.size(); a++) {
                MaterialPublishReqMatch material = matchList.get(a);
                MaterialPublishReq p = new MaterialPublishReq();
                p.setAuthorName(materialPublishReqBody.getAuthorName());
                p.setBothOds(material.getBothOds());
                p.setBothPtResult(material.getBothPtResult());
                p.setGuestTeamName(material.getGuestTeamName());
                p.setHp(material.getHp());
                p.setHostTeamName(material.getHostTeamName());
                p.setLabels(material.getLabels());
                p.setLeagueId(material.getLeagueId());
                p.setLeagueName(material.getLeagueName());
                p.setLevelLabel(materialPublishReqBody.getLevelLabel());
                p.setMatchId(material.getMatchId());
                p.setMatchStatus(material.getMatchStatus());
                p.setMatchTime(material.getMatchTime());
                p.setOds(material.getOds());
                p.setPayType(materialPublishReqBody.getPayType());
                p.setPlayType(material.getPlayType());
                p.setPtResult(material.getPtResult());
                p.setPrice(materialPublishReqBody.getPrice());
                p.setReason(materialPublishReqBody.getReason());
                p.setSportId(material.getSportId());
                p.setTitle(materialPublishReqBody.getTitle());
                p.setUserId(String.valueOf(LoginManager.getUid2()));
                // getMatchOdd() is not null-checked; a null odds object throws on the calling
                // thread when play type is "1" or "5", and for other play types a null is attached
                // as is.
                MaterialPublishReqMatchOdd odds = material.getMatchOdd();
                // Only play type "1" has its draw converted here, a narrower set than the four ids
                // converted when odds are fetched. A null play type throws on the calling thread
                // before any request is built.
                if (material.getPlayType().equals("1")) {
                    odds.setDraw(YPanTransformation.transform(odds.getDraw()));
                }
                // For play type "5" the odds object is also stamped with "5"; other play types
                // leave the odds object's play type as it was.
                if (p.getPlayType().equals("5")) {
                    odds.setPlayType("5");
                }
                // Attached after both adjustments, so the JSON carries the converted draw and any
                // stamped play type.
                p.setProphecyOdsRequest(odds);
                publishReqList.add(p);
            }
            reqList.setProphecyRequestList(publishReqList);
        }
       // Gson serializes the whole reqList as the body, and the reply is read as a String through
       // asResponse.
       return getMaterialApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + URL_POST_MATERIAL_PUBLISH))
                .setJsonParams(new Gson().toJson(reqList))
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,new MaterialPublishErrorRelay(callback));
    }


    /**
     * Builds a flat JSON body for one match with a nested prophecyOdsRequest object and posts it.
     * Android's JSONObject.put drops a key when given null, so null fields of the body are left
     * out of the JSON rather than sent as null.
     */
    public Disposable publish(@NotNull PublishReqBody body, LifecycleCallback<Response> callback) {
        JSONObject js = new JSONObject();
        try {
            // With no odds on the body this object stays empty and is still sent as {}.
            JSONObject propheryObj = new JSONObject();
            ProphecyOdsRequestBean odds = body.getProphecyOdsRequest();
            if (odds != null) {
                propheryObj.put("draw", odds.getDraw());
                propheryObj.put(StringChartEncrypt.hp, odds.getHp());
                propheryObj.put("lose", odds.getLose());
                propheryObj.put("playType", odds.getPlayType());
                propheryObj.put("win", odds.getWin());
            }
            // Two keys come from StringChartEncrypt.hp and StringChartEncrypt.ods rather than
            // literals; hp is used both here and in the nested object, so changing those constants
            // renames the JSON keys.
            js.put(StringChartEncrypt.hp, body.getHp());
            js.put("labels", body.getLabels());
            js.put("matchId", body.getMatchId());
            js.put(StringChartEncrypt.ods, body.getOds());
            js.put("playType", body.getPlayType());
            js.put("price", body.getPrice());
            js.put("prophecyOdsRequest", propheryObj);
            js.put("reason", body.getReason());
            js.put("sportId", body.getSportId());
            js.put("title", body.getTitle());
            // userId is read from LoginManager.getUid2() at call time and sent as a string, never
            // taken from the body.
            js.put("userId", String.valueOf(LoginManager.getUid2()));
        } catch (Exception e) {
            // Any exception while building is printed and swallowed, so the post goes out with the
            // keys set before it.
            e.printStackTrace();
        }
        // Parsed with asClass(Response.class), so the callback receives the rxhttp Response object
        // itself.
        return getMaterialApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + URL_PUBLISH))
                .setJsonParams(js.toString())
                .asClass(Response.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data),new PublishErrorRelay(callback));
    }

    /**
     * Saves the verification form as JSON; updateMaterialAuth sends the same ten fields to the
     * update URL. The URL is used without getBaseUrl(), and the reply is read through
     * asClass(String.class).
     */
    public Disposable saveMaterialAuth(SpecialReviewBean bean, ApiCallback<String> callback) {
        JSONObject js = new JSONObject();
        try {
            // Null values from the bean are dropped by put, so an absent id is simply missing from
            // the body.
            js.put("id", bean.getId());
            js.put("idCard", bean.getIdCard());
            js.put("idUrl", bean.getIdUrl());
            js.put("imgUrl", bean.getImgUrl());
            js.put("name", bean.getName());
            js.put("phoneNum", bean.getPhoneNum());
            js.put("code", bean.getCode());
            js.put("bankCard", bean.getBankCard());
            js.put("bankName", bean.getBankName());
            js.put("type", bean.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getApi(RxHttp.postJson(URL_MATERIAL_AUTH_SAVE))
                .setJsonParams(js.toString())
                .asClass(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,new SaveMaterialAuthErrorForwarder(callback));
    }


    /**
     * focusId is sent under the key userId and top under dateRange.
     */
    public Disposable spaceAnalysis(String focusId, String top, ApiCallback<SpaceAnalysisBean> callback) {
        return getMaterialApi(RxHttp.get(BaseHttpApi.getBaseUrl() + URL_MATERIAL_SPACE_ANALYSIS))
                .add("userId", focusId)
                .add("dateRange", top)
                .asResponse(SpaceAnalysisBean.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,new SpaceAnalysisErrorRelay(callback));
    }

    /**
     * Same ten-field body as saveMaterialAuth; keep the two key lists identical when a field is
     * added.
     */
    public Disposable updateMaterialAuth(SpecialReviewBean bean, ApiCallback<String> callback) {
        JSONObject js = new JSONObject();
        try {
            js.put("id", bean.getId());
            js.put("idCard", bean.getIdCard());
            js.put("idUrl", bean.getIdUrl());
            js.put("imgUrl", bean.getImgUrl());
            js.put("name", bean.getName());
            js.put("phoneNum", bean.getPhoneNum());
            js.put("code", bean.getCode());
            js.put("bankCard", bean.getBankCard());
            js.put("bankName", bean.getBankName());
            js.put("type", bean.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getApi(RxHttp.postJson(URL_MATERIAL_AUTH_UPDATE))
                .setJsonParams(js.toString())
                .asClass(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,new UpdateMaterialAuthErrorForwarder(callback));
    }


    /**
     * The static helpers from here to the end all read the ErrorInfo's code and message and pass
     * them to the callback's onFailed. Raw callback types let one helper accept any callback
     * regardless of its type argument, and a null ErrorInfo throws NullPointerException. This one
     * takes an OnUICallback, the type getUserInfoAmount uses.
     */
    public static void  getUserInfoAmountFailed(OnUICallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }

    public static void getMaterialAuthFailed(ApiCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }

    public static void getSubscribeMaterialFailed(ApiCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }

    public static void getMaterialFailed(ApiCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }

    public static void postMaterialPublishFailed(ApiCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }

    public static void getMaterialRankRuleFailed(ApiCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }

    public static void postMaterialLikeFailed(ApiCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }
    /**
     * LifecycleCallback variant, matching the callback type publish takes.
     */
    public static void publishFailed(LifecycleCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }

    public static void getMatchMaterialFailed(ApiCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }

    public static void updateMaterialAuthFailed(ApiCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }
    public static void getMaterialDetailFailed(ApiCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }
    public static void getTopChatRoomsFailed(ApiCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }

    public static void getSelectMatchList2Failed(LifecycleCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }

    public static void getPushMatchFailed(ApiCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }

    public static void getPublishMaterialFailed(ApiCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }

    public static void getConsumeMaterialFailed(ApiCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }

    public static void getSelectMatchList3Failed(ApiCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }

    public static void getAnchorMatchMaterialFailed(ApiCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }

    public static void getChatRoomConversationListFailed(ApiCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }

    public static void getProphecyListFailed(LifecycleCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }

    public static void getMaterialPublishMatchInfoFailed(ApiCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }

    public static void getMaterialHotSpecialFailed(ApiCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }

    public static void getMaterialBuyListFailed(ApiCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }

    public static void getMaterialHomeFilterFailed(ApiCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }

    public static void getMaterialTrendFailed(ApiCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }

    public static void saveMaterialAuthFailed(ApiCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }

    public static void getProphecyMatchListFailed(LifecycleCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }

    public static void getAuthCodeFailed(ApiCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }

    public static void getProphecyFocusFailed(LifecycleCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }

    public static void spaceAnalysisFailed(ApiCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }

    public static void getMaterialAuthorSchemeListFailed(ApiCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }


    public static void mtlRecommendFailed(LifecycleCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }

    public static void getRecommendFailed(LifecycleCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }

    public static void getSelectMatchListFailed(LifecycleCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }

    public static void postMaterialBuyFailed(ApiCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }

    public static void getMaterialPublishRuleFailed(ApiCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }

    public static void beforePublishGetDetailFailed(ApiCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }

    public static void getMaterialSpecialSearchFailed(ApiCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }
    public static void getMaterialBannerFailed(LifecycleCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }

    public static void inspectionFailed(LifecycleCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }

    public static void getMaterialMatchFilterFailed(ApiCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }

    /**
     * Takes the ApiCallback type getRanks uses; JSON parse problems in getRanks are swallowed
     * inside its map step and do not arrive as stream errors.
     */
    public static void getRanksFailed(ApiCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }


    /**
     * Same forwarding as the helpers above, for the ApiCallback type getExpertAttentionNewsCount
     * takes.
     */
    public static void getExpertAttentionNewsCountFailed(ApiCallback callback, ErrorInfo s) {
        callback.onFailed(s.getErrorCode(),s.getErrorMsg());
    }
}
