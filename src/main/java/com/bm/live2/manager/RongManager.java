/*
 * Keeps one RongIMClient connection and one chat-room membership, retrying failures. The path runs
 * from a network-up event to fetchRongToken, then connectIm, then enterChatRoom, which quits the
 * room and then calls joinChatRoom2. Token and connect failures are retried after 5 seconds
 * through RetryHandler. roomId and callback remember the latest join request, so a later connect
 * success replays it. connectionStatus gates joining, and enterChatRoomTime is read by RongParser
 * to separate history from live messages.
 */
package com.bm.live2.manager;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.data.CommonMsgBody;
import com.bm.live2.common.data.bean.UserAuth;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.vm.CommonHttpApi;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

import java.lang.ref.WeakReference;

public class RongManager implements NetworkManager.OnNetworkChangeListener {

    private final int msgNone = 0;
    /**
     * handleMessage compares msg.what with the literals 100 and 101, so these codes must keep
     * those values.
     */
    private final int msgRetryToken = 100;
    private final int msgRetryConnect = 101;

    /**
     * 融云重试间隔(毫秒)
     */
    private final int retryDelay = 5000;

    private final int joinRetryDelay = 5000;

    /**
     * Last room passed to joinChatRoom2, kept so a later connect success can re-enter it; empty
     * means no room was requested.
     */
    private String roomId = "";
    /**
     * Callback of that last join request, replayed together with roomId after a reconnect.
     */
    private ApiCallback<String> callback;

    /**
     * joinChatRoom2 joins only when this is 0, so -50 means no connect has succeeded yet.
     */
    private int connectionStatus = -50;

    /**
     * Created with the no-argument Handler constructor, so it runs on the Looper of the thread
     * that first calls getInstance.
     */
    private final RetryHandler retryHandler = new RetryHandler(new WeakReference<>(this));

    private RongManager() {
    }

    public static RongManager instance;

    //使用单例模式
    public static RongManager getInstance() {
        // Lazily creates the single instance on first use; the outer check skips locking once it
        // exists.
        if (instance == null) {
            synchronized (RongManager.class) {
                if (instance == null) {
                    instance = new RongManager();
                }
            }
        }
        return instance;
    }

    /**
     * 标志: 是否获取到了融云token
     */
    private boolean tokenFetched = false;

    /**
     * 融云token
     */
    private String rongToken = "";

    /**
     * 进入聊天室的时间（毫秒）
     */
    private long enterChatRoomTime = 0;

    /**
     * 融云token获取
     */
    private void fetchRongToken() {
        // Requests auth for the current uid. On success it stores the token and connects; on
        // failure it clears tokenFetched so the next network-up event or the 5-second retry
        // fetches again.
        CommonHttpApi.getUserAuth(LoginManager.getUidString(), new ApiCallback<UserAuth>() {
            @Override
            public void onSuccess(UserAuth data) {
                Logan.logValue("getToken success token", data);
                tokenFetched = true;
                // Cancels a token retry queued by an earlier failure or by TOKEN_INCORRECT, so the
                // fresh token is not fetched again.
                retryHandler.removeMessages(msgRetryToken);
                rongToken = data.getRongToken();
                connectIm(rongToken); // 连接rong im
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                Logan.logValue("getToken onFailed code", errorCode);
                Logan.logValue("getToken onFailed errorMsg", errorMsg);
                tokenFetched = false;
                scheduleTokenRetry();
            }
        });
    }

    /**
     * 连接rong im
     *
     * @param token 融云token
     */
    private void connectIm(String token) {
        //连接融云服务器。
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
            }

            @Override
            public void onSuccess(String s) {
                Logan.logValue("connect onSuccess", s);
                // Drops any queued reconnect and sets the status to 0, which lets joinChatRoom2
                // proceed. It then replays the remembered room if a join was requested before the
                // connection existed.
                retryHandler.removeMessages(msgRetryConnect);
                setConnectionStatus(0);
                if (!TextUtils.isEmpty(roomId)) {
                    getInstance().enterChatRoom(roomId, callback);
                }
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                Logan.logValue("connect onError", errorCode);
                //连接融云失败
                if (errorCode == RongIMClient.ConnectionErrorCode.RC_CONNECTION_EXIST) {
                    // An already existing connection counts as connected: the same steps as
                    // success run, and no retry is scheduled.
                    setConnectionStatus(0);
                    if (!TextUtils.isEmpty(roomId)) {
                        getInstance().enterChatRoom(roomId, callback);
                    }
                    return;
                }

                // Any other error retries connectIm with the stored token after 5 seconds.
                scheduleConnectRetry();
            }
        });
    }

    private void joinChatRoom2(String roomId, ApiCallback<String> callback) {
        // The request is stored before the status check, so a call made while disconnected is not
        // lost: connectIm replays it after it connects.
        this.roomId = roomId;
        this.callback = callback;

        // 0: 融云已连接
        if (connectionStatus != 0) {
            return;
        }

        // 50 is passed as the SDK's default message count for the join.
        RongIMClient.getInstance().joinChatRoom(roomId, 50, new RongIMClient.OperationCallback() {
            // Messages sent before this time, 2 seconds after the join completes, count as history
            // in RongParser; for example, a join at 10,000 ms gives 12,000, so a message sent at
            // 11,500 is history.
            @Override
            public void onSuccess() {

                // 进入时间记为当前时间后2秒
                enterChatRoomTime = System.currentTimeMillis() + 2000;
                Logan.logValue("joinChatRoom success enterChatRoomTime", enterChatRoomTime);
                if (null != callback) {
                    callback.onSuccess(roomId);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

                Logan.logValue("joinChatRoom onFail code", e);

                // A failed join is treated as a connection problem: after 5 seconds RetryHandler
                // reconnects, and connect success re-enters roomId.
                scheduleConnectRetry();
            }


        });

    }

    /**
     * 延迟重连融云
     */
    private void scheduleConnectRetry() {
        // Removing first keeps at most one reconnect pending, so repeated failures do not stack
        // retries.
        retryHandler.removeMessages(msgRetryConnect);
        retryHandler.sendEmptyMessageDelayed(msgRetryConnect, retryDelay);
    }

    private static class RetryHandler extends Handler {
        WeakReference<RongManager> managerRef;

        public RetryHandler(WeakReference<RongManager> managerRef) {
            this.managerRef = managerRef;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 100) { // 重新获取token
                managerRef.get().fetchRongToken();
            } else if (msg.what == 101) { // 重新连接
                // With no token stored yet, it fetches a new token instead of connecting with an
                // empty one.
                String token = managerRef.get().rongToken;
                if (TextUtils.isEmpty(token)) {
                    managerRef.get().scheduleTokenRetry();
                } else {
                    managerRef.get().connectIm(token);
                }
            }
        }
    }

    /**
     * Same single-pending rule as scheduleConnectRetry, applied to token fetches.
     */
    private void scheduleTokenRetry() {
        retryHandler.removeMessages(msgRetryToken);
        retryHandler.sendEmptyMessageDelayed(msgRetryToken, retryDelay);
    }

    /**
     * 融云连接状态
     */
    private static class OnConnectStatusImpl implements RongIMClient.ConnectionStatusListener {
        @Override
        public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {

            Logan.logValue("RongConnectStatusImpl", connectionStatus);

            // Stores the SDK's numeric status; joinChatRoom2 proceeds only while it is 0, so any
            // other state blocks joins until a connect succeeds again.
            RongManager.getInstance().setConnectionStatus(connectionStatus.getValue());
            switch (connectionStatus) {
                case TOKEN_INCORRECT:
                    Logan.logMessage("TOKEN_INCORRECT");
                    // An invalid token leads to a fresh token fetch after 5 seconds.
                    RongManager.getInstance().scheduleTokenRetry();
                    break;
            }
        }
    }

    private void setConnectionStatus(int status) {
        connectionStatus = status;
    }

    /**
     * 拦截消息
     */
    private static class OnReceiveMessageImpl extends RongIMClient.OnReceiveMessageWrapperListener {

        @Override
        public boolean onReceived(io.rong.imlib.model.Message message, int left, boolean hasPackage, boolean offline) {

            // Only text messages are parsed, and every path returns false.
            if (!(message.getContent() instanceof TextMessage)) {
                return false;
            }

            Logan.logValue("onReceived receiveMsg", ((TextMessage) message.getContent()).getContent());

            CommonMsgBody result = RongParser.parse(message);
            // null comes back for unparsable content, for unknown types and for the types
            // RongParser handles itself, so only chat bodies reach the event bus.
            if (result == null) {
                return false;
            }
            LiveEventBus.get("KEY_IMReceiveChatMessageObserver").post(result);
            return false;
        }
    }

    @Override
    public void onNetworkChanged(boolean hasNetwork) {
        // Any broadcast with network fetches only while no token has been obtained.
        if (hasNetwork && !tokenFetched) {
            fetchRongToken();
        }
    }

    /**
     * Stays 0 until the first successful join; RongParser treats 0 as meaning no message is live
     * yet.
     */
    public long getEnterChatRoomTime() {
        return enterChatRoomTime;
    }

    /**
     * 进入聊天室: 先退出再加入
     *
     * @param roomId   房间号
     * @param callback 回调
     */
    public void enterChatRoom(String roomId, ApiCallback<String> callback) {

        // An empty room id does nothing, and the callback is never called.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        // Quits the same room first, and both outcomes continue to joinChatRoom2, so a repeated
        // enter always rejoins.
        leaveChatRoom(roomId, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                joinChatRoom2(roomId, callback);
            }

            @Override
            public void onFailed(int errorcod, String errormsg) {
                joinChatRoom2(roomId, callback);
            }
        });

    }

    /**
     * 退出房间
     *
     * @param roomId   房间号
     * @param listener 回调
     */
    public void leaveChatRoom(String roomId, ApiCallback<String> listener) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        RongIMClient.getInstance().quitChatRoom(roomId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                Logan.logMessage("leaveChatRoom success");
                if (listener != null) {
                    listener.onSuccess("success");
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                Logan.logValue("leaveChatRoom onFail code", e);

                if (listener != null) {
                    // Quit errors are reported as onSuccess("failed"), so onFailed is never called
                    // from here and enterChatRoom always goes on to join.
                    listener.onSuccess("failed");
                }
            }
        });
    }

}
