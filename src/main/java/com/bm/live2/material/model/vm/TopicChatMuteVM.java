/*
 * Issues chat-room moderation requests for the current user and reports their outcomes to
 * observers. Most actions call operateRoomUser with a fixed operation code and the caller id from
 * getUserId. Each then posts a fixed text to actionData on success, or on failure the server
 * message, falling back to a fixed text, as an error. Message deletion goes through deleteMsg,
 * which posts the sent id list to deleteData, and loaded target profiles go to targetUserData.
 * setAnchorUserId must be called before isAnchor can return true.
 */
package com.bm.live2.material.model.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.live.ChatMsgBody;
import com.bm.live2.baselib.data.live.ChatUserInfo;
import com.bm.live2.baselib.entity.StringWheel;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.im.ImHttpApi;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.manager.TopicChatAdminManager;

import java.util.ArrayList;
import java.util.List;

public class TopicChatMuteVM extends BaseViewModel {


    /**
     * Shared by every request below; each call is given a ScopeCallback constructed with this view
     * model.
     */
    private LiveHttpApi api = new LiveHttpApi();
    ImHttpApi imHttpApi = new ImHttpApi();

    public LiveDataWrap<String> muteUserDate = new LiveDataWrap<>();

    /**
     * Receives the profile loaded by getTargetUserInfo, with its id and level fields overwritten
     * from that call's arguments.
     */
    public LiveDataWrap<ChatUserInfo> targetUserData = new LiveDataWrap<>();

    /**
     * Single outcome channel shared by all moderation actions, so a value alone does not tell
     * which action produced it.
     */
    public LiveDataWrap<String> actionData = new LiveDataWrap<>();

    /**
     * Carries the same id list that deleteMsg sent, posted only after the server reports success.
     */
    public LiveDataWrap<List<String>> deleteData = new LiveDataWrap<>();

    /**
     * Null until setAnchorUserId is called; while null or empty, isAnchor returns false for every
     * id.
     */
    private String anchorUserId;


    public TopicChatMuteVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns the uid as text, or an empty string when nobody is logged in or the uid is null;
     * most callers pass that empty string on to the server, and only sendBlockUser stops on it.
     */
    public String getUserId() {
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null && userInfo.getUid() != null) {
            return "" + userInfo.getUid();
        }
        return "";
    }

    /**
     * Checks only that user info exists, not that it has a uid, so this can be true while
     * getUserId returns an empty string.
     */
    public boolean isLogin() {
        return LoginManager.getUserInfo() != null;
    }

    /**
     * Builds the picker entries in ascending order from 5 up to 60 * 24 * 7 = 10080; the returned
     * array holds seven entries.
     */
    public StringWheel[] getWhells() {

        StringWheel wheel1 = new StringWheel(5);
        StringWheel wheel2 = new StringWheel(30);
        StringWheel wheel3 = new StringWheel(60);
        StringWheel wheel4 = new StringWheel(60 * 2);
        StringWheel wheel5 = new StringWheel(60 * 24 * 2);
        StringWheel wheel6 = new StringWheel(60 * 24 * 3);
        StringWheel wheel8 = new StringWheel(60 * 24 * 7);

        StringWheel wheel9 = new StringWheel(Integer.MAX_VALUE);


        List<StringWheel> wheels = new ArrayList<>();
        wheels.add(wheel1);
        wheels.add(wheel2);
        wheels.add(wheel3);
        wheels.add(wheel4);
        wheels.add(wheel5);
        wheels.add(wheel6);

        wheels.add(wheel8);
        return wheels.toArray(new StringWheel[wheels.size()]);

    }

    /**
     * The reason goes in the slot that the mute and admin calls fill with the target user id, and
     * "0" is passed where sendMuteUser passes its time.
     */
    public void sendUnmuteUser(String roomId, String realUserId, String banReason) {

        api.operateRoomUser(roomId, realUserId, "5", getUserId(), banReason, "0", new ScopeCallback<String>(this) {


            @Override
            public void onSuccess(String s) {
                actionData.setData("\u89e3\u9664\u7981\u8a00\u6210\u529f");
            }

            @Override
            public void onFailed(int errorCode, String message) {
                // TextUtils.isEmpty covers both null and "", so a missing server message falls
                // back to the fixed text here and in every action below.
                actionData.setError(errorCode, TextUtils.isEmpty(message) ? "\u89e3\u7981\u5931\u8d25" : message);
            }
        });

    }

    /**
     * The time string is forwarded as given, with no parsing or range check.
     */
    public void sendMuteUser(String roomId, String realUserId, String userId, String time) {

        api.operateRoomUser(roomId, realUserId, "4", getUserId(), userId, time, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                actionData.setData("\u7981\u8a00\u6210\u529f");
            }

            @Override
            public void onFailed(int errorCode, String message) {
                actionData.setError(errorCode, TextUtils.isEmpty(message) ? "\u7981\u8a00\u5931\u8d25" : message);
            }
        });
    }

    /**
     * The nickname is used only to build the success text and is not sent; the reason takes the
     * slot other actions use for the target id.
     */
    public void sendKickOutRoom(String roomId, String realUserId, String userNickName, String reason) {

        api.operateRoomUser(roomId, realUserId, "3", getUserId(), reason, "0", new ScopeCallback<String>(this) {


            @Override
            public void onSuccess(String s) {
                actionData.setData(DefaultV.orEmpty(userNickName) + "\u5df2\u88ab\u8e22\u51fa\u623f\u95f4");
            }

            @Override
            public void onFailed(int errorCode, String message) {
                actionData.setError(errorCode, TextUtils.isEmpty(message) ? "\u8e22\u51fa\u5931\u8d25" : message);
            }
        });
    }


    /**
     * Same request shape as unSetRoomAdmin, differing only in the operation code and the posted
     * texts.
     */
    public void setRoomAdmin(String roomId, String realUserId, String userId) {

        api.operateRoomUser(roomId, realUserId, "1", getUserId(), userId, "0", new ScopeCallback<String>(this) {


            @Override
            public void onSuccess(String s) {
                actionData.setData("\u8bbe\u7f6e\u623f\u7ba1\u6210\u529f");
            }

            @Override
            public void onFailed(int errorCode, String message) {
                actionData.setError(errorCode, TextUtils.isEmpty(message) ? "\u8bbe\u7f6e\u623f\u7ba1\u5931\u8d25" : message);
            }
        });
    }

    public void unSetRoomAdmin(String roomId, String realUserId, String userId) {

        api.operateRoomUser(roomId, realUserId, "2", getUserId(), userId, "0", new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                actionData.setData("\u53d6\u6d88\u623f\u7ba1\u6210\u529f");
            }

            @Override
            public void onFailed(int errorCode, String message) {
                actionData.setError(errorCode, TextUtils.isEmpty(message) ? "\u53d6\u6d88\u623f\u7ba1\u5931\u8d25" : message);
            }
        });
    }


    /**
     * The IP and device actions also notify the caller's VisitNetSucess, calling onResult(true) on
     * both success and failure, so the flag tells only that the request finished, not how.
     */
    public void sendUnBanIP(String roomId, String realUserId, String userId, TopicChatAdminManager.VisitNetSucess visitNetSucess) {

        api.operateRoomUser(roomId, realUserId, "9", getUserId(), userId, "0", new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                actionData.setData("\u89e3\u5c01IP\u6210\u529f");
                visitNetSucess.onResult(true);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                // On failure the caller is notified before the error is posted, the reverse of the
                // success path's order.
                visitNetSucess.onResult(true);
                actionData.setError(errorCode, TextUtils.isEmpty(message) ? "\u89e3\u5c01IP\u5931\u8d25" : message);
            }
        });
    }

    public void sendBanIP(String roomId, String realUserId, String userId, TopicChatAdminManager.VisitNetSucess visitNetSucess) {

        api.operateRoomUser(roomId, realUserId, "7", getUserId(), userId, "0", new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                actionData.setData("\u5c01\u7981IP\u6210\u529f");
                visitNetSucess.onResult(true);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                visitNetSucess.onResult(true);
                actionData.setError(errorCode, TextUtils.isEmpty(message) ? "\u5c01\u7981IP\u5931\u8d25" : message);
            }
        });
    }

    /**
     * Uses blockUser instead of operateRoomUser and needs a logged-in uid: with an empty getUserId
     * result it returns without a request and posts nothing to actionData.
     */
    public void sendBlockUser(String userId) {
        String currentUserId = getUserId();
        if (TextUtils.isEmpty(currentUserId)) {
            return;
        }
        api.blockUser(currentUserId, userId, new ScopeCallback<String>(this) {

            @Override
            public void onSuccess(String s) {
                actionData.setData("\u5c01\u7981\u6210\u529f");
            }

            @Override
            public void onFailed(int errorCode, String message) {
                actionData.setError(errorCode, TextUtils.isEmpty(message) ? "\u5c01\u7981\u5931\u8d25" : message);
            }
        });
    }


    public void sendBanDevice(String roomId, String realUserId, String userId, TopicChatAdminManager.VisitNetSucess visitNetSucess) {

        api.operateRoomUser(roomId, realUserId, "6", getUserId(), userId, "0", new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                actionData.setData("\u5c01\u7981\u8bbe\u5907\u6210\u529f");
                visitNetSucess.onResult(true);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                visitNetSucess.onResult(true);
                actionData.setError(errorCode, TextUtils.isEmpty(message) ? "\u5c01\u7981\u8bbe\u5907\u5931\u8d25" : message);
            }
        });
    }

    public void sendUnBanDevice(String roomId, String realUserId, String userId, TopicChatAdminManager.VisitNetSucess visitNetSucess) {

        api.operateRoomUser(roomId, realUserId, "8", getUserId(), userId, "0", new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                actionData.setData("\u89e3\u5c01\u8bbe\u5907\u6210\u529f");
                visitNetSucess.onResult(true);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                visitNetSucess.onResult(true);
                actionData.setError(errorCode, TextUtils.isEmpty(message) ? "\u89e3\u5c01\u8bbe\u5907\u5931\u8d25" : message);
            }
        });
    }

    /**
     * Exact, case-sensitive match; a null userId gives false because equals(null) is false.
     */
    public boolean isAnchor(String userId) {

        return !TextUtils.isEmpty(anchorUserId) && anchorUserId.equals(userId);
    }

    /**
     * When logged out this compares the empty string, which never matches because an empty
     * anchorUserId is rejected first.
     */
    public boolean isAnchor() {

        String userId = getUserId();
        return isAnchor(userId);
    }

    /**
     * The response is completed with the caller's accid and levels before posting; a null response
     * is routed to onFailed, which posts nothing, so targetUserData stays unchanged on any
     * failure.
     */
    public void getTargetUserInfo(String accid, String anchorId, String nobleLevel, String wealthLevel) {
        api.getChatUserInfo(accid, anchorId, new ScopeCallback<ChatUserInfo>(this) {
            @Override
            public void onSuccess(ChatUserInfo chatUserInfo) {
                if (chatUserInfo != null) {
                    chatUserInfo.setUserId(accid);
                    chatUserInfo.setNobleLevel(nobleLevel);
                    chatUserInfo.setWealthLevelUrl(wealthLevel);
                    targetUserData.setData(chatUserInfo);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
            }
        });
    }

    public void getCurrentChatUserInfo(String userId) {
    }

    public void setAnchorUserId(String anchorUserId) {
        this.anchorUserId = anchorUserId;
    }

    /**
     * Shared by deleteItem and deleteBatch. The callback is built first so the empty-list case
     * reports through the same path: onFailed(-1, "") posts an error with the fixed fallback text
     * because the message is empty.
     */
    private void deleteMsg(String roomId, String realUserId, List<String> messages, String userId) {

        ScopeCallback<String> notiCallback = new ScopeCallback<String>(this) {
            @Override
            public void onFailed(int errorCode, String message) {
                deleteData.setError(errorCode, TextUtils.isEmpty(message) ? "\u5220\u9664\u5931\u8d25" : message);
            }

            @Override
            public void onSuccess(String o) {
                deleteData.setData(messages);
            }
        };

        if (messages == null || messages.isEmpty()) {
            notiCallback.onFailed(-1, "");
            return;
        }
        // message ids are sent as one comma-separated string
        StringBuilder builder = new StringBuilder();
        // Joins the ids with commas, e.g. ["a", "b", "c"] becomes "a,b,c"; the first id replaces
        // the builder so no leading comma is written.
        for (int i = 0; i < messages.size(); i++) {
            String msgid = DefaultV.orEmpty(messages.get(i));
            if (i == 0) {
                builder = new StringBuilder(msgid);
            } else {
                builder.append(",");
                builder.append(msgid);
            }
        }


        // The count sent is the list size, 3 in the example above, and the same list object is
        // posted to deleteData on success.
        api.deleteChatMessages(getUserId(), roomId, realUserId, builder.toString(), messages.size(), userId, notiCallback);
    }

    /**
     * An empty or null msgId leaves the list empty, which deleteMsg reports as an error without
     * sending any request.
     */
    public void deleteItem(String roomId, String realUserId, String msgId, String userId) {

        List<String> msgs = new ArrayList<>();
        if (!TextUtils.isEmpty(msgId)) {
            msgs.add(msgId);
        }
        deleteMsg(roomId, realUserId, msgs, userId);
    }

    /**
     * Keeps only entries with a non-empty message id whose user id equals roomId exactly; if none
     * match, deleteMsg reports the empty-list error.
     */
    public void deleteBatch(String roomId, String realUserId, List<ChatMsgBody> users, String userId) {
        List<String> msgs = new ArrayList<>();


        if (users != null && !users.isEmpty()) {
            for (ChatMsgBody msg : users) {
                if (msg != null) {
                    String userid = msg.getUserId();
                    String msgid = msg.getMsgUid();
                    if (!TextUtils.isEmpty(msgid) && !TextUtils.isEmpty(userid) && userid.equals(roomId)) {
                        msgs.add(msgid);
                    }
                }

            }
        }
        deleteMsg(roomId, realUserId, msgs, userId);
    }
}
