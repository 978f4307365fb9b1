/*
 * Backs a chat-room screen: it loads text colours, the horn list, the notice, VIP config, the top
 * banner and the user's room identity, and submits outgoing messages for checking, posting each
 * result to its own LiveData field. The requests are asynchronous and independent, and observers
 * receive values only when the matching callback runs; several failures post nothing at all. The
 * hasTxtColor and hashorn flags record whether the last colour or horn request returned data, for
 * callers that read them directly. containSelf, handleMsgLink and getMoute work only on data
 * passed in and make no request.
 */
package com.bm.live2.material.model.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.live.ChatMsgBody;
import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.baselib.data.live.HornBean;
import com.bm.live2.baselib.data.live.NoticeBean;
import com.bm.live2.baselib.data.live.UserVipInfo;
import com.bm.live2.baselib.data.live.data.entity.VipConfig;
import com.bm.live2.baselib.data.match.ChatTxtColor;
import com.bm.live2.baselib.data.match.LivePackData;
import com.bm.live2.baselib.utils.DefaultV;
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

import java.lang.reflect.Type;
import java.util.List;

public class TopicChatVM extends BaseViewModel {


    LiveHttpApi api = new LiveHttpApi();
    ImHttpApi imHttpApi = new ImHttpApi();
    private CommonApi commonApi = new CommonApi();

    /**
     * Receives the raw status string from checkMute; a null success posts nothing, and a failure
     * posts the server message with no fallback text.
     */
    public LiveDataWrap<String> muteUserDate = new LiveDataWrap<>();


    public MutableLiveData<UserVipInfo> userVipData = new MutableLiveData<>();

    public MutableLiveData<ChatTxtColor> chatColorData = new MutableLiveData<>();

    public MutableLiveData<List<LivePackData>> barrageData = new MutableLiveData<>();

    public MutableLiveData<List<HornBean>> hornInfo = new MutableLiveData<>();

    public MutableLiveData<Integer> identityData = new MutableLiveData<>();

    /**
     * Written by the five-argument checkMsg with whatever result the message helper hands back.
     */
    public MutableLiveData<LiveDataResult<ChatMsgBody>> msgCheckData = new MutableLiveData<>();

    /**
     * Always receives a LiveDataResult, holding data on success or an error on failure or an empty
     * notice value.
     */
    public MutableLiveData<LiveDataResult<NoticeBean>> noticeData = new MutableLiveData<>();

    public LiveDataWrap<CommonBannerInfo> topBannerData = new LiveDataWrap<>();



    /**
     * Set inside request callbacks, so they reflect only the latest completed request, not whether
     * one is still pending.
     */
    public boolean hasTxtColor = false;
    public boolean hasBarrage = false;
    public boolean hashorn = false;
    /**
     * Performs the send-and-check round trip used by checkMsg.
     */
    private final ImMessageHelper messageHelper = new ImMessageHelper();


    public TopicChatVM(@NonNull Application application) {
        super(application);
    }


    public void checkMute(String targetUserId) {
        imHttpApi.getRoomUserStatus(targetUserId, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                if (s != null) {
                    muteUserDate.setData(s);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                muteUserDate.setError(errorCode, message);
            }
        });
    }

    /**
     * Convenience overload for room chat: fixes the type to "LIVE_CHAT_ROOM" and passes a null
     * user id.
     */
    public void checkMsg(ChatMsgBody body, String roomId, String authToken) {
        checkMsg(body, "LIVE_CHAT_ROOM", null, roomId, authToken);
    }

    /***
     * Whether the given JSON list of user ids contains the logged-in user.
     * @param msg
     */
    public boolean containSelf(String msg) {

        if (TextUtils.isEmpty(msg)) {
            return false;
        }
        if (!LoginManager.isLogin()) {
            return false;
        }
        UserInfo info = LoginManager.getUserInfo();
        if (info == null || info.getUid() == null) {
            return false;
        }

        String userId = "" + info.getUid();

        // Cheap substring test before parsing; it can pass falsely, e.g. uid 12 against ["123"],
        // which is why the parsed list is still checked for an exact entry.
        if (!msg.contains(userId)) {
            return false;
        }
        // Any parse failure, such as text that is not a JSON string array, is caught and falls
        // through to false.
        try {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> result = new Gson().fromJson(msg, type);
            if (result != null && result.contains(userId)) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return false;
    }


    /**
     * hasTxtColor becomes true for any non-null response, even one with an empty list, while
     * chatColorData is updated only when the list has entries, so the flag can be true with no
     * colours posted.
     */
    public void getChatColors() {

        api.getChatTextColors(new ScopeCallback<ChatTxtColor>(this) {

            @Override
            public void onSuccess(ChatTxtColor s) {
                if (s != null) {
                    List<ChatTxtColor.ColorList> result = s.getList();
                    hasTxtColor = true;
                    if (result != null && !result.isEmpty()) {
                        chatColorData.setValue(s);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                hasTxtColor = false;
            }
        });


    }

    public void getHornInfo() {

        api.getHornList(new ScopeCallback<List<HornBean>>(this) {
            @Override
            public void onSuccess(List<HornBean> chatHornInfo) {
                // A null list leaves both hornInfo and hashorn unchanged; an empty list is still
                // posted and sets hashorn.
                if (chatHornInfo != null) {
                    hornInfo.setValue(chatHornInfo);
                    hashorn = true;
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                hashorn = false;
            }
        });

    }

    public void getLiveNotice() {

        api.getLiveNotice(new ScopeCallback<NoticeBean>(this) {
            @Override
            public void onFailed(int errorCode, String message) {
                LiveDataResult<NoticeBean> result = new LiveDataResult<>();
                result.setError(errorCode, message);
                noticeData.setValue(result);
            }

            @Override
            public void onSuccess(NoticeBean noticeBean) {

                // A null notice, or one with an empty value, is treated as a failure, so observers
                // get an error result with code -1 instead of data.
                if (noticeBean != null && !TextUtils.isEmpty(noticeBean.getValue())) {
                    String value = noticeBean.getValue();
                    LiveDataResult<NoticeBean> result = new LiveDataResult<>();
                    result.setData(noticeBean);
                    noticeData.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }
        });

    }


    public void getUserVipInfo() {

        // A config without nobility posts null, replacing any earlier value; a null config or a
        // failed request posts nothing.
        api.getVipConfig(new ScopeCallback<VipConfig>(this) {
            @Override
            public void onSuccess(VipConfig vipConfig) {
                if (vipConfig != null) {

                    UserVipInfo vipInfo = vipConfig.getNobility();
                    if (vipInfo != null) {
                        userVipData.setValue(vipInfo);
                    } else {
                        userVipData.setValue(null);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {

            }
        });
    }

    /***
     * Splits link content at "**" into prefix, link and suffix.
     * @param item
     */
    public void handleMsgLink(ChatMsgBody item) {
        if (item == null) {
            return;
        }
        String isLinkStr = item.getIsLink();
        if (!"1".equals(isLinkStr)) {
            return;
        }
        String preLink;
        String content = item.getContent();
        if (TextUtils.isEmpty(content) || !content.contains("**")) {
            return;
        }
        // split drops trailing empty parts: "see **url** now" gives ["see ", "url", " now"],
        // "abc**" gives only ["abc"], and "**" alone gives an empty array, which the length check
        // skips.
        String[] arr = content.split("\\*\\*");
        if (arr != null && arr.length > 0) {
            // With one part, the whole text before the marker becomes the link and no prefix or
            // suffix is set.
            if (arr.length == 1) {
                preLink = arr[0];
                item.setLink(preLink);
            } else {
                String link = arr[1];
                item.setPreLink(arr[0]);
                item.setLink(link);

                StringBuilder builder = new StringBuilder();
                // Parts after the link are joined without their markers: "a**b**c**d" gives prefix
                // "a", link "b" and suffix "cd".
                for (int i = 2; i < arr.length; i++) {
                    builder.append(DefaultV.orEmpty(arr[i]));
                }
                item.setSufLink(builder.toString());
            }
        }

    }

    /***
     * @param currentRoomId
     * @param hornContent
     * @param useHitCount
     * @param targetUserId
     * @param targetUserRoomId
     * @param status
     * @param callback
     */
    public void sendHornMsg(String currentRoomId, String hornContent, String useHitCount, String targetUserId, String targetUserRoomId, String status, LifecycleCallback<List<HornBean>> callback) {
        // The result goes straight to the caller's callback; no field of this view model is
        // updated.
        api.sendHornMessage(currentRoomId, hornContent, useHitCount, targetUserId, targetUserRoomId, status, callback);
    }

    public void getChatRoomTopBanner() {
        // Only the first banner is used; an empty list, a null first entry or a failed request
        // leaves topBannerData unchanged.
        commonApi.fetchBannerListAsync(8, new ScopeCallback<List<CommonBannerInfo>>(this) {

            @Override
            public void onSuccess(List<CommonBannerInfo> bannerInfos) {
                if (bannerInfos != null && !bannerInfos.isEmpty()) {
                    CommonBannerInfo bannerInfo = bannerInfos.get(0);
                    if (bannerInfo != null) {
                        topBannerData.setData(bannerInfo);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {

            }
        });
    }

    public void checkMsg(ChatMsgBody msgBody, String msgType, String userId, String roomId, String authToken) {
        // A null message returns without posting to msgCheckData, so an observer of that field
        // receives nothing for this call.
        if (msgBody == null) {
            return;
        }
        messageHelper.sendChatMessage(msgBody, 3, msgType, roomId, authToken, this, result -> {
            this.msgCheckData.setValue(result);
        });
    }


    /***
     * @param backpackData
     * @return
     */
    public LivePackData getMoute(List<LivePackData> backpackData) {
        // Scans in list order and returns the first entry with article type 3 and user status 1;
        // null entries are skipped, and null is returned when none match.
        if (backpackData != null && !backpackData.isEmpty()) {
            int size = backpackData.size();
            for (int i = 0; i < size; i++) {
                LivePackData data = backpackData.get(i);
                if (data != null) {
                    int type = data.getArticleType();
                    if (3 == type && 1 == data.getUserStatus()) {
                        return data;
                    }
                }
            }

        }
        return null;
    }


    /**
     * Posts 0 = normal, 1 = room manager, 2 = admin, 3 = anchor.
     *
     * @param userId
     */
    public void getUserIdentity(String anchorId, String userId) {

        api.getChatRoomIdentity(anchorId, userId, new ScopeCallback<ChatRoomIdentity>(this) {
            @Override
            public void onSuccess(ChatRoomIdentity chatRoomIdentity) {
                // Flags are checked in the order admin, anchor, room manager, so a user flagged
                // both admin and anchor is posted as 2; matching is exact, so "TRUE" or null
                // counts as false, and a null response yields 0.
                int identity = 0;
                if (chatRoomIdentity != null) {

                    String isAdmin = chatRoomIdentity.getIsAdmin();
                    String isAnchor = chatRoomIdentity.getIsAnchor();
                    String isRoomManager = chatRoomIdentity.getIsRoomManager();
                    if ("true".equals(isAdmin)) {
                        identity = 2;
                    } else if ("true".equals(isAnchor)) {
                        identity = 3;
                    } else if ("true".equals(isRoomManager)) {
                        identity = 1;
                    }
                }
                identityData.setValue(identity);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                // A failed request posts 0, the same value as a normal user, so observers cannot
                // tell a failure from an ordinary identity.
                identityData.setValue(0);
            }
        });

    }


}
