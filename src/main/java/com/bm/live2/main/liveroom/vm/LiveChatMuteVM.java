/*
 * Backs a live-room chat moderation screen: it sends admin actions (mute, kick, block or unblock
 * device or IP, grant or revoke room admin, recall messages) through one LiveHttpApi instance and
 * reports each outcome through LiveData. Every request carries the logged-in user's id from
 * getUserId as the operator. getCurrentChatUserInfo caches the viewer's own chat record, and
 * isRoomAdmin, isSuperAdmin and getWhells read that cache, so they report no privileges until that
 * call succeeds. Anchor checks compare against the id given to setAnchorUserId.
 */
package com.bm.live2.main.liveroom.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.live.ChatMsgBody;
import com.bm.live2.baselib.data.live.ChatUserInfo;
import com.bm.live2.baselib.entity.StringWheel;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.main.manager.LiveChatAdminManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 禁言管理
 */
public class LiveChatMuteVM extends BaseViewModel {

    /**
     * Holds the viewer's own chat record, set only by getCurrentChatUserInfo on a non-null
     * response.
     */
    public MutableLiveData<ChatUserInfo> currentUserInfoLiveData = new MutableLiveData<>();

    /**
     * Receives the record fetched by updateChatUserInfo, with the caller's display fields merged
     * in; it is never given an error.
     */
    public com.bm.live2.common.livedata.LiveDataWrap<ChatUserInfo> chatUserInfoLiveData = new com.bm.live2.common.livedata.LiveDataWrap<>();

    /**
     * Shared result channel for every admin operation: success text via setData, or the error code
     * with server text or a per-operation fallback via setError.
     */
    public com.bm.live2.common.livedata.LiveDataWrap<String> messageLiveData = new com.bm.live2.common.livedata.LiveDataWrap<>();

    /**
     * On success carries the message uids that were requested for recall, not a list returned by
     * the server.
     */
    public com.bm.live2.common.livedata.LiveDataWrap<List<String>> deletedMsgsLiveData = new com.bm.live2.common.livedata.LiveDataWrap<>();

    /**
     * Cache behind hasCurrentUserInfo, isRoomAdmin, isSuperAdmin and getWhells; null until
     * getCurrentChatUserInfo succeeds.
     */
    private ChatUserInfo currentUserInfo;

    private LiveHttpApi httpApi = new LiveHttpApi();

    /**
     * Stays null until setAnchorUserId is called, and while null or empty isAnchor returns false
     * for every id.
     */
    private String anchorUserId;

    public LiveChatMuteVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Joins the uids into one comma-separated string and sends it with their count. An empty or
     * null list never reaches the network.
     */
    private void deleteMsg(final String targeUserId, final String roomId, final List<String> deleteUids, final String origins) {

        // The callback is built before validation so the empty-list case reports through the same
        // failure path as a server error.
        ScopeCallback<String> scopeCallback = new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                deletedMsgsLiveData.setData(deleteUids);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                deletedMsgsLiveData.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "删除失败" : errorMsg);
            }
        };

        if (deleteUids == null || deleteUids.isEmpty()) {
            // An empty message makes onFailed substitute the fallback delete-failure text.
            scopeCallback.onFailed(-1, "");
            return;
        }

        // Example: ["a", "b", "c"] gives "a,b,c" with count 3. The first item replaces the
        // builder, so the string has no leading comma.
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < deleteUids.size(); i++) {
            String item = DefaultV.nonNull(deleteUids.get(i));
            if (i == 0) {
                stringBuilder = new StringBuilder(item);
            } else {
                stringBuilder.append(",");
                stringBuilder.append(item);
            }
        }

        httpApi.recallChatMessages(getUserId(), targeUserId, roomId, stringBuilder.toString(),
                deleteUids.size(), origins, scopeCallback);

    }

    /**
     * Keeps only messages sent by targeUserId that have both a sender and a message uid. Example:
     * three messages, one from another user and one with an empty uid, yields a single uid. If
     * nothing survives, deleteMsg reports failure instead of sending.
     */
    public void deleteBatch(String targeUserId, String roomId, List<ChatMsgBody> msgBodies, String origins) {
        List<String> uids = new ArrayList<>();
        if (msgBodies != null && !msgBodies.isEmpty()) {
            for (ChatMsgBody msgBody : msgBodies) {
                if (msgBody == null) {
                    continue;
                }
                String targetUserId = msgBody.getUserId();
                String msgUid = msgBody.getMsgUid();

                if (TextUtils.isEmpty(msgUid) || TextUtils.isEmpty(targetUserId)) {
                    continue;
                }

                // Compared against the target passed in, so messages by other users in the same
                // batch are never recalled.
                if (!targetUserId.equals(targeUserId)) {
                    continue;
                }

                uids.add(msgUid);
            }

        }
        deleteMsg(targeUserId, roomId, uids, origins);
    }

    /**
     * An empty msgUid leaves the list empty, which deleteMsg turns into a failure result.
     */
    public void deleteItem(String targeUserId, String roomId, String msgUid, String origins) {
        List<String> uids = new ArrayList<>();
        if (!TextUtils.isEmpty(msgUid)) {
            uids.add(msgUid);
        }
        deleteMsg(targeUserId, roomId, uids, origins);
    }

    /**
     * Fetches the target's chat record, then overwrites its user id, noble level, wealth-level URL
     * and content with the caller's values before publishing.
     */
    public void updateChatUserInfo(final String content, final String userId, final String targetUserId,
                                   final String nobleLevel, final String wealthLevelUrl) {

        httpApi.getChatUserInfo(userId, targetUserId, new ScopeCallback<ChatUserInfo>(this) {
            @Override
            public void onSuccess(ChatUserInfo data) {
                if (data != null) {
                    data.setUserId(userId);
                    data.setNobleLevel(nobleLevel);
                    data.setWealthLevelUrl(wealthLevelUrl);
                    data.setContent(content);
                    chatUserInfoLiveData.setData(data);
                    return;
                }
                // A null response is routed to onFailed, which is empty, so observers receive no
                // update and no error.
                onFailed(-1, "");

            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {

            }
        });


    }

    /**
     * Uses the logged-in user as requester. The stored result decides the admin checks and the
     * duration options offered.
     */
    public void getCurrentChatUserInfo(String userId) {
        httpApi.getChatUserInfo(getUserId(), userId, new ScopeCallback<ChatUserInfo>(this) {
            @Override
            public void onSuccess(ChatUserInfo data) {
                if (data != null) {
                    currentUserInfo = data;
                    // setValue, unlike postValue, must run on the main thread, so this depends on
                    // the callback arriving there.
                    currentUserInfoLiveData.setValue(data);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Returns "" when nobody is logged in or the uid is null. Operations still send that empty id,
     * except sendBlockUser, which checks for it.
     */
    public String getUserId() {
        UserInfo userInfo = LoginManager.getUserInfo();
        String uid = "";
        if (userInfo != null && userInfo.getUid() != null) {
            uid = userInfo.getUid() + "";
        }

        return uid;
    }

    /**
     * Builds the duration options in ascending order. The Integer.MAX_VALUE entry is appended last
     * and only for a super admin, so it is absent until the current user's record is loaded.
     */
    public StringWheel[] getWhells() {

        List<StringWheel> data = new ArrayList<>();
        StringWheel five = new StringWheel(5);
        StringWheel halfhour = new StringWheel(30);
        StringWheel onehour = new StringWheel(60);
        StringWheel twohour = new StringWheel(120);
        StringWheel twoday = new StringWheel(2880);
        StringWheel threeDay = new StringWheel(4320);
        StringWheel aWeek = new StringWheel(10080);
        StringWheel ever = new StringWheel(Integer.MAX_VALUE);

        data.add(five);
        data.add(halfhour);
        data.add(onehour);
        data.add(twohour);
        data.add(twoday);
        data.add(threeDay);
        data.add(aWeek);

        if (isSuperAdmin()) {
            data.add(ever);
        }

        return data.toArray(new StringWheel[data.size()]);
    }

    /**
     * True once getCurrentChatUserInfo has stored a record.
     */
    public boolean hasCurrentUserInfo() {
        return currentUserInfo != null;
    }

    public boolean isRoomAdmin() {
        return currentUserInfo != null && currentUserInfo.isRoomAdmin();
    }

    /**
     * Example: not logged in and no anchor id set gives "" against null, so the result is false.
     */
    public boolean isAnchor() {
        return isAnchor(getUserId());
    }

    /**
     * Checks only that login info exists, not that it has a uid.
     */
    public boolean isLogin() {
        UserInfo userInfo = LoginManager.getUserInfo();
        return userInfo != null;
    }

    /**
     * Same cache rule as isRoomAdmin: false whenever the current user's record has not been
     * loaded.
     */
    public boolean isSuperAdmin() {
        return currentUserInfo != null && currentUserInfo.isSuperAdmin();
    }

    /**
     * 封禁设备
     */
    public void blockDevice(String userId, String duration, String liveRoomId, final LiveChatAdminManager.VisitNetSucess visitNetSucess) {
        // Of the four block and unblock methods, only this literal code differs between them. The
        // callback also tells the caller through visitNetSucess.
        httpApi.operateChatUser(userId, duration, "6", getUserId(), liveRoomId, "0"
                , new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                messageLiveData.setData("封禁设备成功");
                visitNetSucess.onResult(true);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {

                visitNetSucess.onResult(false);
                messageLiveData.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "封禁设备失败" : errorMsg);
            }
        });
    }

    /**
     * 封禁ip
     */
    public void blockIp(String userId, String duration, String liveRoomId, final LiveChatAdminManager.VisitNetSucess visitNetSucess) {

        // Same request shape as blockDevice, with a different operation code and messages.
        httpApi.operateChatUser(userId, duration, "7", getUserId(), liveRoomId, "0", new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                messageLiveData.setData("封禁IP成功");
                visitNetSucess.onResult(true);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                visitNetSucess.onResult(false);
                messageLiveData.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "封禁IP失败" : errorMsg);
            }
        });
    }

    /**
     * Uses the text variant of the API so the target's user name and origin go with the request.
     */
    public void muteUser(String muteDuration, String muteUserId, String liveRoomId, String userName, String origins) {

        httpApi.operateChatUserWithText(muteDuration, muteUserId, liveRoomId, "4", getUserId(),
                userName, origins, new ScopeCallback<String>(this) {
                    @Override
                    public void onSuccess(String data) {
                        messageLiveData.setData("禁言成功");
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        messageLiveData.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "禁言失败" : errorMsg);
                    }
                });
    }

    /**
     * 解封设备
     */
    public void unblockDevice(String userId, String duration, String liveRoomId, final LiveChatAdminManager.VisitNetSucess visitNetSucess) {
        // On failure the caller is told before the error text is posted, in the same order as the
        // other block methods.
        httpApi.operateChatUser(userId, duration, "8", getUserId(), liveRoomId, "0", new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                messageLiveData.setData("解封设备成功");
                visitNetSucess.onResult(true);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                visitNetSucess.onResult(false);
                messageLiveData.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "解封设备失败" : errorMsg);
            }
        });
    }

    /**
     * 解封ip
     */
    public void unblockIp(String userId, String duration, String liveRoomId, final LiveChatAdminManager.VisitNetSucess visitNetSucess) {

        // Mirrors unblockDevice with the IP operation code.
        httpApi.operateChatUser(userId, duration, "9", getUserId(), liveRoomId, "0",

                new ScopeCallback<String>(this) {
                    @Override
                    public void onSuccess(String data) {
                        messageLiveData.setData("解封IP成功");
                        visitNetSucess.onResult(true);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        visitNetSucess.onResult(false);
                        messageLiveData.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "解封IP失败" : errorMsg);
                    }
                });

    }

    /**
     * Returns silently, posting no message, when no user is logged in. Otherwise it sends the
     * operator's own uid and the room id to setAdmin.
     */
    public void sendBlockUser(String roomId) {
        String uid = getUserId();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        httpApi.setAdmin(uid, roomId, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                messageLiveData.setData("封禁成功");
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                messageLiveData.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "封禁失败" : errorMsg);
            }
        });

    }

    /**
     * Here liveRoomId and origins take the second and fifth argument positions, where the block
     * methods pass duration and liveRoomId.
     */
    public void sendKickOutRoom(String userId, String liveRoomId, final String userName, String origins) {
        httpApi.operateChatUser(userId, liveRoomId, "3", getUserId(), origins, "0"
                , new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                // A null user name is passed through DefaultV.nonNull before the kick message is
                // built.
                messageLiveData.setData(DefaultV.nonNull(userName) + "已被踢出房间");
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                messageLiveData.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "踢出失败" : errorMsg);
            }
        });
    }

    /**
     * Same argument layout as sendKickOutRoom, with its own operation code.
     */
    public void sendUnmuteUser(String userId, String liveRoomId, String origins) {
        httpApi.operateChatUser(userId, liveRoomId, "5", getUserId(), origins, "0", new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                messageLiveData.setData("解除禁言成功");
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                messageLiveData.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "解禁失败" : errorMsg);
            }
        });
    }

    /**
     * Must be called before isAnchor can return true.
     */
    public void setAnchorUserId(String anchorUserId) {
        this.anchorUserId = anchorUserId;
    }

    /**
     * The user name takes the second argument position, where the block methods pass a duration.
     */
    public void setRoomAdmin(String userId, String userNmae, String origins) {
        httpApi.operateChatUser(userId, userNmae, "1", getUserId(), origins, "0"
                , new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                messageLiveData.setData("设置房管成功");
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                messageLiveData.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "设置房管失败" : errorMsg);
            }
        });
    }

    /**
     * Mirrors setRoomAdmin apart from the operation code and messages.
     */
    public void unSetRoomAdmin(String userId, String userName, String origins) {
        httpApi.operateChatUser(userId, userName, "2", getUserId(), origins, "0", new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                messageLiveData.setData("取消房管成功");
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                messageLiveData.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "取消房管失败" : errorMsg);
            }
        });
    }

    /**
     * The empty check stops an unset anchor from matching a logged-out user whose id is "".
     */
    public boolean isAnchor(String userId) {
        return !TextUtils.isEmpty(anchorUserId) && anchorUserId.equals(userId);
    }
}
