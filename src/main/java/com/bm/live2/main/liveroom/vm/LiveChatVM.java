/*
 * Drives a live-room chat panel: each load method sends one request through LiveHttpApi,
 * CommonApi, ImMessageHelper or RxHttp and publishes the outcome into one of the public
 * MutableLiveData or LiveDataWrap fields for observers. Several send methods pass a
 * caller-supplied LifecycleCallback straight to LiveHttpApi instead. Callbacks are ScopeCallback
 * instances constructed with this view model. sendGift and refreshUserInfo also write new balance
 * figures into the user cached by LoginManager before notifying observers. The chatColorsLoaded,
 * barrageLoaded and hornLoaded flags record whether a request for colours, barrage props or horns
 * has returned data.
 */
package com.bm.live2.main.liveroom.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.data.Gift;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.live.ChatMsgBody;
import com.bm.live2.baselib.data.live.ChatUserInfo;
import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.baselib.data.live.GiftPointLive;
import com.bm.live2.baselib.data.live.HornBean;
import com.bm.live2.baselib.data.live.NoticeBean;
import com.bm.live2.baselib.data.live.UserVipInfo;
import com.bm.live2.baselib.data.live.data.entity.VipConfig;
import com.bm.live2.baselib.data.match.BarrageList;
import com.bm.live2.baselib.data.match.ChatTxtColor;
import com.bm.live2.baselib.data.match.LivePackData;
import com.bm.live2.baselib.entity.GiftType;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.im.ImHttpApi;
import com.bm.live2.common.im.ImMessageHelper;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.config.api.CommonApi;
import com.bm.live2.information.data.ChatRoomIdentity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

public class LiveChatVM extends BaseViewModel {
    LiveHttpApi liveHttpApi = new LiveHttpApi();
    ImHttpApi imHttpApi = new ImHttpApi();
    private CommonApi commonApi = new CommonApi();

    /* 直播礼包 */
    public MutableLiveData<List<LivePackData>> livePacks = new MutableLiveData<>();
    /* 礼物列表 */
    public MutableLiveData<List<Gift>> gifts = new MutableLiveData<>();
    /* 送礼物结果 */
    public MutableLiveData<LiveDataResult<GiftPointLive>> giftPointResult = new MutableLiveData<>();

    /* 用户信息，用于更新货币余额 */
    public MutableLiveData<UserInfo> userInfo = new MutableLiveData<>();

    /* 弹幕错误信息 */
    public MutableLiveData<String> barrageError = new MutableLiveData<>();

    /* 聊天信息 */
    public MutableLiveData<ChatUserInfo> chatUserInfo = new MutableLiveData<>();

    /* 聊天贵族信息 */
    public MutableLiveData<UserVipInfo> userVipInfo = new MutableLiveData<>();

    /* 聊天文字颜色 */
    public MutableLiveData<ChatTxtColor> chatColor = new MutableLiveData<>();

    /* 弹幕道具列表 */
    public MutableLiveData<List<LivePackData>> barrageProps = new MutableLiveData<>();

    /* 喇叭道具列表 */
    public MutableLiveData<List<HornBean>> hornList = new MutableLiveData<>();

    /* 用户身份 */
    public MutableLiveData<Integer> userIdentity = new MutableLiveData<>();

    /* IM消息结果 */
    public MutableLiveData<LiveDataResult<ChatMsgBody>> chatMsgResult = new MutableLiveData<>();

    /* 公告信息 */
    public MutableLiveData<LiveDataResult<NoticeBean>> noticeResult = new MutableLiveData<>();

    /* 图片轮播 */
    public LiveDataWrap<CommonBannerInfo> topBanner = new LiveDataWrap<>();

    /**
     * 加载状态:【聊天颜色，弹幕道具，喇叭】
     */
    public boolean chatColorsLoaded = false;
    /**
     * chatColorsLoaded and barrageLoaded turn true on any non-null response, even one with an
     * empty list, while hornLoaded turns true only when the horn list itself is non-null; each
     * goes back to false when its request fails and otherwise keeps its value.
     */
    public boolean barrageLoaded = false;
    public boolean hornLoaded = false;


    private final ImMessageHelper messageHelper = new ImMessageHelper();

    public LiveChatVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Replaces every occurrence of the token with braces included, e.g. target "/user/{userId}",
     * placeholder "userId" and value 42 give "/user/42"; a null value is written as the text
     * "null" by String.valueOf.
     */
    private String replacePlaceholder(String target, String placeholder, Long value) {
        String key = "{" + placeholder + "}";
        return target.replace(key, String.valueOf(value));
    }

    /**
     * Treats an id of 0 from LoginManager.getUid2 as no user and returns null; any other id is
     * returned as is.
     */
    private Long getSelfUserId() {
        Long userId = LoginManager.getUid2();
        if (userId == 0) {
            return null;
        } else {
            return userId;
        }
    }

    /**
     * Method-reference target for ImMessageHelper; setValue is a main-thread-only LiveData call,
     * so this must be invoked on the main thread.
     */
    private void postChatMsgResult(LiveDataResult<ChatMsgBody> result) {
        chatMsgResult.setValue(result);
    }

    /**
     * Success handler for refreshUserInfo: merges the fresh integral amount and balance into the
     * cached user, saves it and posts it to userInfo. The balance is scaled by 100 first, e.g.
     * "12.5" is stored as "1250.0". A null response or no cached user changes nothing.
     */
    private void updateUserInfo(UserInfo info) throws Exception {
        if (info == null) return;
        UserInfo currentUser = LoginManager.getUserInfo();
        if (currentUser == null) return;
        currentUser.setIntegralAmount(info.getIntegralAmount());
        double balance = StringParser.parseDouble(info.getBalance()) * 100.00;
        currentUser.setBalance(balance + "");
        LoginManager.setUserInfo(currentUser);
        userInfo.setValue(currentUser);
    }

    /**
     * Checks a message with the LIVE_CHAT_ROOM menu and no remark, passing toUid as the uuid and
     * appId as the referId of the full overload.
     */
    public void checkMsg(ChatMsgBody body, String toUid, String appId) {
        checkMsg(body, "LIVE_CHAT_ROOM", null, toUid, appId);
    }

    /**
     * Tells whether the current uid is an element of recMsg, a JSON array of id strings. The
     * substring test only filters; the parse confirms an exact match, so uid 42 with ["420","7"]
     * passes the substring test yet returns false. Empty input, no login, no uid or a parse error
     * give false.
     */
    public boolean containSelf(String recMsg) {
        if (TextUtils.isEmpty(recMsg) || !LoginManager.isLogin()) return false;
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo == null || userInfo.getUid() == null) return false;
        String currentUid = userInfo.getUid() + "";
        if (recMsg.contains(currentUid)) {
            try {
                Gson gson = new Gson();
                List<String> datas = gson.fromJson(recMsg, new TypeToken<List<String>>() {
                }.getType());
                return datas.contains(currentUid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * An empty or null colour list leaves chatColor unchanged yet still counts as loaded, because
     * the flag is set before the list check.
     */
    public void getChatColors() {
        liveHttpApi.getChatTxtColors(new ScopeCallback<ChatTxtColor>(this) {

            @Override
            public void onFailed(int code, String errMsg) {
                chatColorsLoaded = false;
            }

            @Override
            public void onSuccess(ChatTxtColor value) {
                if (value != null) {
                    List<ChatTxtColor.ColorList> colorLists = value.getList();
                    chatColorsLoaded = true;
                    if (colorLists != null && !colorLists.isEmpty()) {
                        chatColor.setValue(value);
                    }
                }
            }
        });
    }

    /**
     * Only the first banner is used; an empty list, a null first entry or a failure leaves
     * topBanner unchanged.
     */
    public void getChatRoomTopBanner() {
        commonApi.fetchBannerListAsync(8, new ScopeCallback<List<CommonBannerInfo>>(this) {
            @Override
            public void onSuccess(List<CommonBannerInfo> bannerList) {
                if (bannerList != null && !bannerList.isEmpty()) {
                    CommonBannerInfo info = bannerList.get(0);
                    if (info != null) {
                        topBanner.setData(info);
                    }
                }
            }

            @Override
            public void onFailed(int code, String errMsg) {
            }
        });
    }

    public void getHornInfo() {
        liveHttpApi.getHornInfo(new ScopeCallback<List<HornBean>>(this) {
            @Override
            public void onFailed(int code, String errMsg) {
                hornLoaded = false;
            }

            @Override
            public void onSuccess(List<HornBean> data) {
                // A null list neither posts anything nor changes hornLoaded.
                if (data != null) {
                    hornList.setValue(data);
                    hornLoaded = true;
                }
            }
        });
    }

    /**
     * A null notice or one with empty text goes through onFailed with code -1 and an empty
     * message, so observers see one error shape for a bad payload and a failed request.
     */
    public void getLiveNotice() {
        liveHttpApi.getNotice(new ScopeCallback<NoticeBean>(this) {
            @Override
            public void onSuccess(NoticeBean result) {
                if (result == null || TextUtils.isEmpty(result.getValue())) {
                    onFailed(-1, "");
                    return;
                }
                result.getValue();
                LiveDataResult<NoticeBean> ldr = new LiveDataResult<>();
                ldr.setData(result);
                noticeResult.setValue(ldr);
            }

            @Override
            public void onFailed(int code, String errMsg) {
                LiveDataResult<NoticeBean> ldr = new LiveDataResult<>();
                ldr.setError(code, errMsg);
                noticeResult.setValue(ldr);
            }
        });
    }

    /**
     * Scans in list order and returns the first non-null entry with articleType 3 and userStatus
     * 1; a null list or no match gives null.
     */
    public LivePackData getMoute(List<LivePackData> packDatas) {
        if (packDatas != null) {
            for (LivePackData data : packDatas) {
                if (data != null && 3 == data.getArticleType() && 1 == data.getUserStatus()) {
                    return data;
                }
            }
        }
        return null;
    }

    /**
     * Publishes one code: 2 if isAdmin is "true", else 3 if isAnchor is, else 1 if isRoomManager
     * is, else 0. The order sets precedence, so a user flagged both admin and anchor gets 2, and
     * matching is exact, so "TRUE" counts as false.
     */
    public void getUserIdentity(String appId, String uid) {
        liveHttpApi.getChatRoomIdentity(appId, uid, new ScopeCallback<ChatRoomIdentity>(this) {

            @Override
            public void onFailed(int code, String errMsg) {
                // Failure posts 0, the same value as an ordinary user.
                userIdentity.setValue(0);
            }

            @Override
            public void onSuccess(ChatRoomIdentity chatRoomIdentity) {
                int identity = 0;
                if (chatRoomIdentity != null) {
                    if ("true".equals(chatRoomIdentity.getIsAdmin())) {
                        identity = 2;
                    } else if ("true".equals(chatRoomIdentity.getIsAnchor())) {
                        identity = 3;
                    } else if ("true".equals(chatRoomIdentity.getIsRoomManager())) {
                        identity = 1;
                    }
                }
                userIdentity.setValue(identity);
            }
        });
    }

    /**
     * Reads the nobility part of the VIP config; a null config or a failure posts nothing.
     */
    public void getUserVipInfo() {
        liveHttpApi.getVipConfig(new ScopeCallback<VipConfig>(this) {

            @Override
            public void onSuccess(VipConfig vipConfig) {
                if (vipConfig != null) {
                    UserVipInfo vipInfo = vipConfig.getNobility();
                    if (vipInfo != null) {
                        userVipInfo.setValue(vipInfo);
                    }
                    userVipInfo.setValue(null);
                }
            }

            @Override
            public void onFailed(int code, String errMsg) {
            }
        });
    }

    /**
     * 加载弹幕数据
     */
    public void loadBarrage() {
        // Every outcome posts a list, with an empty one standing in for a null response, null
        // props or a failure, so observers always get a non-null list.
        liveHttpApi.getBarrageColor(new ScopeCallback<BarrageList>(this) {

            @Override
            public void onSuccess(BarrageList value) {
                if (value != null) {
                    barrageLoaded = true;
                    List<LivePackData> barrageProp = value.getProps();
                    if (barrageProp != null) {
                        barrageProps.setValue(barrageProp);
                    } else {
                        barrageProps.setValue(new ArrayList<>());
                    }
                } else {
                    barrageProps.setValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailed(int code, String errMsg) {
                barrageLoaded = false;
                barrageProps.setValue(new ArrayList<>());
            }
        });
    }

    /**
     * 发送聊天消息
     */
    public void sendChatRequest(String appId, String vsId, String chatText, LifecycleCallback<String> callback) {
        // The chat text goes to LiveHttpApi.cancelPackage and the outcome reaches only the given
        // callback, not any field here.
        liveHttpApi.cancelPackage(appId, vsId, chatText, callback);
    }

    /**
     * 获取本地缓存的礼物
     */
    public void loadGifts() {
        // Cached gifts show at once when the cache is non-empty; the fresh list then replaces
        // them, while a null response or a failure keeps whatever was shown.
        List<Gift> localGift = liveHttpApi.getCachedGifts();
        if (localGift != null && localGift.size() > 0) {
            gifts.setValue(localGift);
        }
        /* 加载最新礼物列表 */
        liveHttpApi.getGiftsForSportScope(new ScopeCallback<List<Gift>>(this) {

            @Override
            public void onSuccess(List<Gift> value) {
                if (value != null) {
                    gifts.setValue(value);
                }
            }

            @Override
            public void onFailed(int code, String errMsg) {
            }
        });
    }

    /**
     * 加载直播礼包列表
     */
    public void loadLivePacks() {
        // Requests the live base URL plus packageListUrl with no parameters, parsing each element
        // as LivePackData; a null result or a failure leaves livePacks as it was.
        liveHttpApi.getRequestList(BaseHttpApi.getLiveBaseUrl() + LiveHttpApi.packageListUrl, null, LivePackData.class, new ScopeCallback<List<LivePackData>>(this) {
            @Override
            public void onSuccess(List<LivePackData> result) {
                if (result != null) {
                    livePacks.setValue(result);
                }
            }

            @Override
            public void onFailed(int code, String errMsg) {
            }
        });
    }

    /**
     * 发送聊天消息
     */
    public void sendChatRequestAlt(String appId, String vsId, String chatText, LifecycleCallback<String> callback) {
        // Same shape as sendChatRequest but routed to LiveHttpApi.usePackage.
        liveHttpApi.usePackage(appId, vsId, chatText, callback);
    }

    /**
     * 送礼物
     *
     * @param sendCount     礼物数量
     * @param appId         appId
     * @param vsId          vsId
     * @param propId        道具id
     * @param gId           礼物id
     * @param giftTabHeader 礼物类型
     */
    public void sendGift(int sendCount, String appId, String vsId, String propId, String gId, int giftTabHeader) {
        // giftTabHeader is also set as the tag of every result, success or failure, so observers
        // can tell which tab a result belongs to.
        String giftHeader = giftTabHeader + "";
        String sendCountStr = sendCount + "";
        liveHttpApi.giveGift(propId, appId, vsId, gId, giftHeader, sendCountStr, new ScopeCallback<GiftPointLive>(this) {
            @Override
            public void onSuccess(GiftPointLive result) {
                if (result != null) {
                    // A missing or unparsable leftAmount becomes -1, which skips the cached-user
                    // update but still posts the result. type_qiupiao stores the amount as the
                    // integral amount and type_qiuzuan as the balance, e.g. "500" gives balance
                    // "500"; other types save the user unchanged.
                    long amount = StringParser.parseLongOrDefault(result.getLeftAmount(), -1);
                    UserInfo info = LoginManager.getUserInfo();
                    if (info != null && amount >= 0) {
                        if (giftTabHeader == GiftType.type_qiupiao) {
                            info.setIntegralAmount((int) amount);
                        } else if (giftTabHeader == GiftType.type_qiuzuan) {
                            info.setBalance(amount + "");
                        }
                        LoginManager.setUserInfo(info);
                    }
                    LiveDataResult<GiftPointLive> ldr = new LiveDataResult<>();
                    ldr.setData(result);
                    ldr.setTag(giftTabHeader);
                    giftPointResult.setValue(ldr);
                } else {
                    // A null result is reported through the failure path with code -1.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String errMsg) {
                LiveDataResult<GiftPointLive> ldr = new LiveDataResult<>();
                // An empty error message is replaced by a generic network-error text.
                errMsg = TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试！" : errMsg;
                ldr.setError(code, errMsg);
                ldr.setTag(giftTabHeader);
                giftPointResult.setValue(ldr);
            }
        });
    }


    /**
     * 发送喇叭消息
     */
    public void sendHornMsg(String appId, String vsId, String create, String picUrl, String content, String target, LifecycleCallback<List<HornBean>> callback) {
        // The updated horn list comes back only through the given callback; hornList is not
        // touched.
        liveHttpApi.useHorn(appId, vsId, create, picUrl, content, target, callback);
    }

    /**
     * 弹幕发送请求
     */
    public void sendBarrage(String properId, String articleId, String appId, String content) {
        // Content becomes barrageContent, appId chatId, properId createUserId and articleId
        // anchorId. Success is ignored; only a failure message is posted, to barrageError.
        Map<String, String> params = new HashMap<>();
        params.put("barrageContent", content);
        params.put("chatId", appId);
        params.put("createUserId", properId);
        params.put("anchorId", articleId);
        liveHttpApi.postRequest(BaseHttpApi.getLiveBaseUrl() + LiveHttpApi.barrageCreateUrl, params, String.class, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailed(int code, String errMsg) {
                barrageError.setValue(errMsg);
            }
        });
    }

    public void sendChatRequestWithParams(String appId, String propsId, String propertyId, String articleId, String anchorId, String uid, LifecycleCallback<String> callback) {
        // articleId moves to the first argument of useBarrage, ahead of appId, propsId,
        // propertyId, anchorId and uid.
        liveHttpApi.useBarrage(articleId, appId, propsId, propertyId, anchorId, uid, callback);
    }

    /**
     * 重新加载用户信息同步到应用内
     */
    public void refreshUserInfo() {
        // Without a cached user updateUserInfo would merge into nothing, so the request is
        // skipped.
        if (LoginManager.getUserInfo() == null) {
            return;
        }
        // {userId} in userInfoUrl becomes the own id; RxLife.asOnMain delivers the parsed UserInfo
        // on the main thread, bound to this view model, and errors go to LiveChatErrorListener.
        liveHttpApi
                .getApi(RxHttp.get(replacePlaceholder(LiveHttpApi.userInfoUrl, "userId", getSelfUserId())))
                .asResponse(UserInfo.class)
                .as(RxLife.asOnMain(this))
                .subscribe(this::updateUserInfo, new LiveChatErrorListener());
    }

    /**
     * 内容校验
     */
    public void checkMsg(ChatMsgBody body, String menu, String remark, String uuid, String referId) {
        // A null body posts no result; otherwise the helper gets the fixed value 2 with menu, uuid
        // and referId and reports back through postChatMsgResult into chatMsgResult.
        if (body == null) return;
        messageHelper.sendChatMessage(body, 2, menu, uuid, referId, this, this::postChatMsgResult);
    }

    /* 刷新用户信息失败时不做处理 */
    public static void onRefreshUserInfoError(ErrorInfo info) {
    }

    /**
     * Copies a non-null ChatUserInfo into vm.chatUserInfo and ignores failures; it is built with a
     * null scope and needs vm assigned before a response arrives.
     */
    static class ChatUserInfoCallback extends ScopeCallback<ChatUserInfo> {
        LiveChatVM vm;

        @Override
        public void onSuccess(ChatUserInfo value) {
            if (value != null) {
                vm.chatUserInfo.setValue(value);
            }
        }

        @Override
        public void onFailed(int code, String errMsg) {
        }

        protected ChatUserInfoCallback() {
            super(null);
        }
    }
}
