/*
 * Tracks one chat room session: it joins and leaves the room through the IMUtils singleton and
 * forwards incoming messages for this room to a ReceiveCallback. It rejoins whenever the bus
 * reports an IM login of the default type or posts a rejoin request. The join outcome reaches the
 * ICallback given to setCallback on the UI thread. enterCount counts successful joins since the
 * last successful leave and backs isInRoom. All bus events are observed through the given
 * lifecycle owner, and both callbacks are read when results arrive, so they should be set before a
 * join completes.
 */
package com.bm.live2.common.manager;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.live.ChatMsgBody;
import com.bm.live2.baselib.data.live.callback.SendMsgCallback;
import com.bm.live2.baselib.entity.MsgType;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.api.ResourceConfigApi;
import com.bm.live2.common.im.iminterface.ICallback;
import com.bm.live2.common.im.iminterface.IMUtils;
import com.bm.live2.common.im.iminterface.ISendCallback;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.Date;

public class TopicChatManager {

    private Activity activity;
    private LifecycleOwner lifecycleOwner;

    /**
     * 聊天室id
     */
    private String chatId;

    /**
     * 服务器时间差
     */
    private long lastEnterTime;

    private ICallback callback;

    private ReceiveCallback receiveCallback;

    public interface ReceiveCallback {
        void onReceive(ChatMsgBody msg);
    }

    /**
     * Counts successful joins since the last successful leave. At 0, the next join asks for 50;
     * otherwise it asks for -1.
     */
    private int enterCount;

    public TopicChatManager(Activity activity, LifecycleOwner lifecycleOwner, String chatId) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;

        this.chatId = DefaultV.string(chatId);

        observeEvents();
    }

    private void observeEvents() {
        LiveEventBus.get("KEY_IMLoginCompleteObserver", Integer.class).observe(lifecycleOwner, new Observer<Integer>() {
            @Override
            public void onChanged(Integer code) {
                // The boxed code is compared by value with the default IM type; logins of other
                // types are ignored.
                if (code == IMUtils.defaultImType) {
                    enterChatRoom();
                }
            }
        });

        LiveEventBus.get("KEY_IMReceiveChatMessageObserver", ChatMsgBody.class).observe(lifecycleOwner, new Observer<ChatMsgBody>() {
            @Override
            public void onChanged(ChatMsgBody msg) {
                if (msg == null) {
                    return;
                }

                // An empty chatId accepts messages from any session. Otherwise the session id must
                // match, ignoring case.
                if (!TextUtils.isEmpty(chatId) && !chatId.equalsIgnoreCase(msg.getSessionId())) {
                    return;
                }

                // A null type list means no type filter. Otherwise only listed message types get
                // through.
                if (MsgType.toArray() != null && !MsgType.toArray().contains(msg.getMsgType())) {
                    return;
                }

                if (receiveCallback != null) {
                    receiveCallback.onReceive(msg);
                }
            }
        });

        LiveEventBus.get("KEY_IMRejoinChatRoomObserver", Boolean.class).observe(lifecycleOwner, new Observer<Boolean>() {
            // Any posted value, true or false, triggers a fresh join.
            @Override
            public void onChanged(Boolean rejoin) {
                enterChatRoom();
            }
        });

    }

    /**
     * 进入聊天室
     */
    public void enterChatRoom() {
        // The first join passes 50 and later joins pass -1. A successful leave resets enterCount,
        // so the next join passes 50 again.
        int defCount = enterCount == 0 ? 50 : -1;
        Logan.trace("聊天室/enter", "开始进入聊天室/chatId=" + DefaultV.string(chatId) + ", defCount=" + defCount);
        IMUtils.getInstance().joinChatRoom(DefaultV.string(chatId), defCount, new ICallback() {
            @Override
            public void onSuccess() {
                Logan.trace("聊天室/enter", "进入聊天室成功");

                lastEnterTime = new Date().getTime();
                lastEnterTime = ResourceConfigApi.getServerTimeDiff();

                // Only successful joins are counted, so a failed join leaves isInRoom unchanged.
                enterCount++;

                if (activity != null) {
                    // The result is relayed on the UI thread. With a null activity, the callback
                    // is never told.
                    activity.runOnUiThread(() -> notifySuccess());
                }
            }

            @Override
            public void onFail(int code) {
                Logan.trace("聊天室/enter", "进入聊天室失败code=" + code);

                // These two codes also post a relogin event with a null payload before the failure
                // is reported.
                if (code == -4 || code == 30001) {
                    LiveEventBus.get("KEY_RONGYUN_RELOGIN", UserInfo.class).post(null);
                }

                if (activity != null) {
                    activity.runOnUiThread(() -> notifyFail(code));
                }
            }

            private void notifyFail(int code){
                if (callback != null) {
                    callback.onFail(code);
                }
            }

            private void notifySuccess(){
                if (callback != null) {
                    callback.onSuccess();
                }
            }

        });
    }

    public boolean isInRoom() {
        return enterCount > 0;
    }

    /**
     * 离开聊天室
     */
    public void leaveChatRoom() {
        Logan.trace("聊天室/leave", "开始离开聊天室chatId=" + DefaultV.string(chatId));
        IMUtils.getInstance().leaveChatRoom(DefaultV.string(chatId), new ICallback() {
            @Override
            public void onSuccess() {
                Logan.trace("聊天室/leave", "--x--离开聊天室成功");
                // Reset only on success; after a failed leave, isInRoom stays true.
                enterCount = 0;
            }

            @Override
            public void onFail(int code) {
                Logan.trace("聊天室/leave", "--x--开始离开聊天室失败code=" + code);
            }
        });
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    public void setReceiveCallback(ReceiveCallback receiveCallback) {
        this.receiveCallback = receiveCallback;
    }

    /**
     * body and callback must be set before sending. On success the same body gets the server-side
     * id, the user id as both sender fields, the uid and the send time, and is then passed on.
     */
    static class SendResultCallback implements ISendCallback {
        ChatMsgBody body;
        SendMsgCallback callback;
        @Override
        public void onSend(long msgId, String userId, String msgUid, long sendTime) {
            Logan.trace("聊天室/send", "发送消息成功");
            body.setId(msgId);
            body.setUserId(userId);
            body.setFromAccount(userId);
            body.setMsgUid(msgUid);
            body.setSendTime(sendTime);
            callback.onSuccess(body);
        }

        @Override
        public void onFail(int errorCode) {
            Logan.trace("聊天室/send", "发送消息失败code=" + errorCode);
            // Reports the original body with the error code and a fixed failure message.
            callback.onFailed(body, errorCode, "发送消息失败");
        }
    };
}
