/*
 * Runs as a service that keeps the IM client logged in and delivers verified chat messages to the
 * rest of the app. Startup reads the current user, logs the client out, fetches a token over HTTP
 * for either RongYun or Juggle, and logs in with it. A successful login registers the receive
 * callback, which runs each message through verifyChatMsg on a background task. Token failures,
 * login failures and event-bus signals for logout, login, relogin and gray switching are routed
 * through one Handler, mostly back to reLolinRyIM after a 3 s or 30 s delay. The static running
 * flag, cleared in onDestroy, stops token failures from scheduling further retries.
 */
package com.bm.live.xmsport.service;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.bm.live.xmsport.imp.IIMUserOnlineStatusRyStatus;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.live.ChatMsgBody;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.api.ResourceConfigApi;
import com.bm.live2.common.api.SignKeyData;
import com.bm.live2.common.api.SignKeyHelper;
import com.bm.live2.common.callback.OnUICallback;
import com.bm.live2.common.im.GrayImHelper;
import com.bm.live2.common.im.ImHttpApi;
import com.bm.live2.common.im.RSAUtils;
import com.bm.live2.common.im.ThirdImClient;
import com.bm.live2.common.im.iminterface.ILoginCallback;
import com.bm.live2.common.im.iminterface.IMMessageReceive;
import com.bm.live2.common.im.iminterface.IMUtils;
import com.bm.live2.common.im.iminterface.IReceiveChatMessageCallBack;
import com.bm.live2.common.im.ry.RyImClient;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.service.BaseService;
import com.bm.live2.rxjava.RxJavaUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天服务，用于维护 IM 的持续在线和接收各种聊天消息
 */
public class IMMessageService extends BaseService {
    public static final String TAG = "IMMessageService";
    public static final String SERVERNAME = "IMMessageService";
    public static final String CHANNEL_ID = "com.bm.live2.IMMessageService";
    private static final int LOGIN_SUCEESS = 1;
    private static final int JOIN_ROOM_FAIL = 3;

    // 收到聊天消息后异步验签
    private static IReceiveChatMessageCallBack mIReceiveChatMessageCallBack = chatMsgBody -> {
        Logan.info(TAG, "chatMsgBody:" + chatMsgBody);
        // The message is passed as both the task input and the message to post, so verification
        // and delivery act on the same object.
        RxJavaUtils.executeAsync(new ChatMessageVerifyTask(chatMsgBody, chatMsgBody));
    };
    protected ImHttpApi imHttpApi = new ImHttpApi();
    private ThirdImClient mThirdImClient;
    private UserInfo mUserInfo;
    /**
     * Static so isRunning can be read without an instance; true from initService until onDestroy.
     */
    private static boolean running;

    public IMMessageService() {
        // A Handler built without a Looper uses the constructing thread's looper; returning false
        // lets Handler.handleMessage also run, which does nothing by default.
        mHandler = new Handler(message -> {
            int what = message.what;
            switch (what) {
                case LOGIN_SUCEESS://登陆成功
                    LiveEventBus.get("KEY_IMLoginCompleteObserver")
                            .post(ThirdImClient.LOGIN_SUCCESS);
                    break;
                case LOGIN_FAIL_RY: // 融云登录失败
                    // arg1 holds the code that the login callback passed to onFail.
                    int retryCountRY = message.arg1;
                    handleRyLoginFail(retryCountRY);
                    break;
                case RELOGIN_IM_RY: // 与服务器交互 重新获取token 登陆融云
                    reLolinRyIM();
                    break;
                case LOGIN_FAIL_MQTT:
                    int retryCountMQTT = message.arg1;
                    handleMqttLoginFail(retryCountMQTT);
                    break;
                default:
                    break;
            }
            return false;
        });
        // Shared relogin runnable posted 3 s after a logout or a new login; pending RELOGIN_IM_RY
        // messages are removed first so a queued 30 s token retry does not start a second relogin.
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    mHandler.removeMessages(RELOGIN_IM_RY);
                    reLolinRyIM();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public void initService() {
        // Set before login so a token failure during startup can schedule a retry.
        running = true;
        addLiveEventBusObserve();
        mThirdImClient = IMUtils.getInstance().getClient();//获取聊天对象
        mUserInfo = LoginManager.getUserInfo();
        loginIM(mUserInfo);
    }

    private void loginIM(UserInfo mUserInfo) {
        try {
            observeUserOnlineStatus();
            // The device id is the guest identity: a null, zero or negative uid fetches a token
            // for the device with isLogin 0, while uid 123 fetches for "123" with isLogin 1.
            String deviceId32 = AppUtils.getDeviceId32();
            if (mUserInfo != null && mUserInfo.getUid() != null && mUserInfo.getUid() > 0) {
                getIMToken(String.valueOf(mUserInfo.getUid()), 1);
            } else {
                getIMToken(deviceId32, 0);
            }
        } catch (Exception e) {
            // Exceptions thrown here are swallowed and nothing is rescheduled.
            e.printStackTrace();
        }
    }

    private void observeUserOnlineStatus() {
        if (mThirdImClient == null) {
            Logan.warn(TAG, "mThirdImClient == null");
            return;
        }
        mThirdImClient
                .observeUserOnlineStatus(new IIMUserOnlineStatusRyStatus(mThirdImClient, this));
    }

    private static final int RELOGIN_IM_MQTT = 42;
    /**
     * Handler what codes; each must stay distinct from LOGIN_SUCEESS and the other codes so the
     * switch routes correctly.
     */
    private static final int LOGIN_FAIL_RY = 21;
    private static final int LOGIN_FAIL_MQTT = 22;
    private static final int RELOGIN_IM_RY = 41;
    private Handler mHandler;
    private Runnable runnable;

    @Override
    public String getChannelId() {
        return CHANNEL_ID;
    }

    @Override
    public String getServerName() {
        return SERVERNAME;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    public static boolean isRunning() {
        return running;
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Started-only service; returning null means clients cannot bind to it.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        if (null != mHandler) {
            // A null token removes every pending message and runnable, including the 3 s relogin
            // runnable and any 30 s retry.
            mHandler.removeCallbacksAndMessages(null);
        }
        deleteLiveEventBusObserve();
        if (mThirdImClient != null) {
            mThirdImClient.unObserveUserOnlineStatus();
            mThirdImClient.unObserveChatRoomOnlineStatus();
        }
    }

    /**
     * 根据 UID 获取对应聊天的 token
     */
    private void getIMToken(String uid, int isLogin) {
        Logan.info(TAG, "getRongYunToken uid:" + uid + " isLogin:" + isLogin);
        //抢先关停
        if (null != mThirdImClient) {
            // Any existing session is logged out before fetching a token, so the new login starts
            // from a closed session.
            mThirdImClient.logout();
        }
        //走融云
        if (null != mThirdImClient && mThirdImClient.getType() == ThirdImClient.RongYunIM) {
            imHttpApi.getRongToken(uid, isLogin, new OnUICallback<String>() {
                @Override
                public void onUIFailed(int errCode, String s) {
                    Logan.info(TAG, "getRongYunToken onFailed errCode:" + errCode);
                    if (null != mThirdImClient) {
                        Logan.info(TAG, "getRongYunToken isConnected:" + mThirdImClient.isConnected());
                    }
                    // The retry reaches reLolinRyIM through the handler, which repeats the whole
                    // token fetch and login.
                    if (running) {
                        //尝试30s后再次登陆
                        sendMessageDelayed(RELOGIN_IM_RY, 0, 30000);
                    }
                }

                @Override
                public void onUISuccess(String s) {
                    if (null != mThirdImClient) {
                        Logan.info(TAG, "getRongYunToken onSuccess Login 融云 游客登陆 rytoken::" + s);
                        // Only the token is supplied; the result arrives at mILoginCallback.
                        mThirdImClient.login(null, s, mILoginCallback);
                    }
                }
            });
        }
        //走Juggle
        else {
            imHttpApi.getJuggleToken(uid, isLogin, new OnUICallback<String>() {
                @Override
                public void onUIFailed(int errCode, String s) {
                    Logan.info(TAG, "getJuggleToken onFailed errCode:" + errCode);
                    if (null != mThirdImClient) {
                        Logan.info(TAG, "getJuggleToken isConnected:" + mThirdImClient.isConnected());
                    }
                    // Juggle failures reuse RELOGIN_IM_RY, so both backends retry through the same
                    // handler case.
                    if (running) {
                        //尝试30s后再次登陆
                        sendMessageDelayed(RELOGIN_IM_RY, 0, 30000);
                    }
                }

                @Override
                public void onUISuccess(String s) {
                    if (null != mThirdImClient) {
                        Logan.info(TAG, "getJuggleToken onSuccess Login juggle 游客登陆 juggletoken::" + s);
                        mThirdImClient.login(null, s, mILoginCallback);
                    }
                }
            });
        }
    }

    /**
     * 发送 Handler 消息
     */
    private void sendHnadlerMessage(int msgID, int parm) {
        if (null != mHandler) {
            // A fresh Message is built on each call; arg1 carries the value for the handler case.
            Message message = new Message();
            message.what = msgID;
            message.arg1 = parm;
            mHandler.sendMessage(message);
        }
    }

    /**
     * 延迟发送 Handler 消息
     */
    private void sendMessageDelayed(int msgID, int retryCount, long delayMillis) {
        if (null != mHandler) {
            Message message = new Message();
            message.what = msgID;
            message.arg1 = retryCount;
            mHandler.sendMessageDelayed(message, delayMillis);
        }
    }

    private void handleMqttLoginFail(int retryCountMQTT) {
        Logan.info(TAG, "handleMqttLoginFail code:" + retryCountMQTT);
        // Codes 2 and 4 end this path with a log and no retry; any other code schedules
        // RELOGIN_IM_MQTT in 30 s.
        if (2 == retryCountMQTT || 4 == retryCountMQTT) {
            Logan.info(TAG, "handleMqttLoginFail 服务端返回的token错误, code" + retryCountMQTT);
        } else {
            //尝试30s后再次登陆
            sendMessageDelayed(RELOGIN_IM_MQTT, 0, 30000);
        }
    }

    private void handleRyLoginFail(int retryCountRY) {
        Logan.info(TAG, "handleRyLoginFail code:" + retryCountRY);
        // Codes 2 and 4 fetch a new token at once, with no delay. Other codes retry after 30 s,
        // but only while RyImClient reports no connection, so a failure code arriving while
        // already connected schedules nothing.
        if (2 == retryCountRY || 4 == retryCountRY) {
            Logan.info(TAG, "handleRyLoginFail 服务端返回的token错误, code" + retryCountRY);
            reLolinRyIM(); //重新获取token登录融云
        } else {
            //尝试30s后再次登陆
            if (!RyImClient.getInstance().isConnected()) {
                sendMessageDelayed(RELOGIN_IM_RY, 0, 30000);
            }
        }
    }

    /**
     * 开启观察
     */
    private void addLiveEventBusObserve() {
        // observeForever does not tie these observers to any lifecycle, so
        // deleteLiveEventBusObserve in onDestroy is what releases them.
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class)
                .observeForever(userExitBeanBusObserver);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class)
                .observeForever(userLoginSuccessBusObserver);
        LiveEventBus.get("KEY_RONGYUN_RELOGIN", UserInfo.class)
                .observeForever(reloginBusObserver);
        LiveEventBus.get("KEY_IMReceiveGrayMessageObserver", Boolean.class)
                .observeForever(iMReceiveGrayMessageObserver);
    }

    /**
     * 停止观察
     */
    private void deleteLiveEventBusObserve() {
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class)
                .removeObserver(userExitBeanBusObserver);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class)
                .removeObserver(userLoginSuccessBusObserver);
        LiveEventBus.get("KEY_RONGYUN_RELOGIN", UserInfo.class)
                .removeObserver(reloginBusObserver);
        LiveEventBus.get("KEY_IMReceiveGrayMessageObserver", Boolean.class)
                .removeObserver(iMReceiveGrayMessageObserver);
        // Also drops the receive listener so no more messages are verified after the service is
        // destroyed.
        IMMessageReceive.getInstance().removeReceiveMessageListener();
    }

    /**
     * 重新登陆聊天
     */
    private void reLolinRyIM() {
        // The receive listener is registered again only in mILoginCallback.onSuccess, so messages
        // stop arriving until a new login succeeds.
        IMMessageReceive.getInstance().removeReceiveMessageListener();// 删除消息监听
        // Rereads the user from LoginManager, so whatever the observers stored in mUserInfo is
        // replaced by the current login state.
        mUserInfo = LoginManager.getUserInfo();
        loginIM(mUserInfo);
    }

    /**
     * 融云连接状态变化处理
     */
    public void handleRongYunStatus(int status) {
        Logan.info(TAG, "handleRongYunStatus 融云网络变化：status：" + status);
        // Statuses 0, 1, -1, 2, 3 and 6 are posted unchanged to KEY_IMStatusChangeObserver; 4 and
        // 5 are only logged, and unknown values are ignored.
        switch (status) {
            //连接成功。
            case 0:
                Logan.info(TAG, "连接成功");
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class)
                        .post(status);
                break;
            //连接中。
            case 1:
                Logan.info(TAG, "连接中");
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class)
                        .post(status);
                break;
            //网络不可用
            case -1:
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class)
                        .post(status);
                Logan.info(TAG, "Network is unavailable.");
                break;
            //用户账户在其他设备登录，本机会被踢掉线
            case 3:
                Logan.info(TAG, "Login on the other device, and be kicked offline.");
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class)
                        .post(status);
                break;
            //Token 失效的状态
            case 4:
                Logan.info(TAG, "Token incorrect.");
                break;
            //当前用户主动断开链接
            case 2:
                Logan.info(TAG, "当前用户主动断开链接");
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class)
                        .post(status);
                break;
            //服务器不可用
            case 5:
                Logan.info(TAG, "Server invalid.");
                break;
            //当前用户被管理员屏蔽
            case 6:
                Logan.info(TAG, "User blocked by admin");
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class)
                        .post(status);
                break;
            default:
                break;
        }

    }

    /**
     * 重新入房间
     */
    private void rejoinChatRoom(boolean sendMsgImport) {
        // When false, nothing is scheduled.
        if (sendMsgImport) {
            // The active type is checked again after the 1 s delay, so a change to anything but
            // "1" in that time cancels the rejoin event.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ("1".equals(GrayImHelper.getInstance().getActiveType())) {
                        LiveEventBus.get("KEY_IMRejoinChatRoomObserver")
                                .post(true);
                    }
                }
            }, 1000);
        }
    }

    /**
     * 用户退出的观察器
     */
    private Observer<LogoutEvent> userExitBeanBusObserver = userExitBean -> {
        Logan.info(TAG, "LogoutEvent 退出");
        // Clearing the stored user means a later login event for the same uid is not treated as a
        // duplicate.
        mUserInfo = null;
        if (null != mThirdImClient) {
            mThirdImClient.logout();
        }
        IMMessageReceive.getInstance().removeReceiveMessageListener();// 删除消息监听

        // 3s之后再重连融云
        if (null != mHandler && null != runnable) {
            // A successful login on active type "1" removes this runnable, cancelling the delayed
            // relogin.
            mHandler.postDelayed(runnable, 3000);
        }
    };

    /**
     * 用户登陆的观察器
     */
    private Observer<UserInfo> userLoginSuccessBusObserver = userInfo -> {
        Logan.info(TAG, "userLoginSuccessBusObserver 登陆");
        // An event for the uid already stored is ignored, e.g. uid 5 followed by uid 5 again; a
        // null event or a null stored uid always falls through to logout and relogin.
        if (mUserInfo != null && userInfo != null && mUserInfo.getUid() != null
                && mUserInfo.getUid().equals(userInfo.getUid())) {
            Logan.info(TAG, "userLoginSuccessBusObserver 重复用户信息");
            return;
        }
        mUserInfo = userInfo;
        if (null != mThirdImClient) {
            mThirdImClient.logout();
        }

        // 3s之后再重连融云
        if (null != mHandler && null != runnable) {
            mHandler.postDelayed(runnable, 3000);
        }
    };

    /**
     * 融云/Juggle 重新登录的观察器
     */
    private Observer<UserInfo> reloginBusObserver = userInfo -> {
        // Acts only for RongYun or Juggle clients; reLolinRyIM reaches getIMToken, which logs out
        // again, and exceptions here are swallowed.
        if (null != mThirdImClient && (ThirdImClient.RongYunIM == mThirdImClient.getType()
                || ThirdImClient.JUGGLEIM == mThirdImClient.getType())) {
            try {
                mThirdImClient.logout();
                reLolinRyIM();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 灰度消息的观察器
     */
    private Observer<Boolean> iMReceiveGrayMessageObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean sendMsgImport) {
            // With active type "1", a connected RyImClient rejoins and clears the gray flag;
            // otherwise a relogin starts and the flag stays set, so onSuccess performs the rejoin
            // later. Other types rejoin and clear the flag directly.
            if ("1".equals(GrayImHelper.getInstance().getActiveType())) {
                if (RyImClient.getInstance().isConnected()) {
                    rejoinChatRoom(sendMsgImport);
                    GrayImHelper.getInstance().setGrayEnabled(false);
                } else {
                    reLolinRyIM();
                }
            } else {
                rejoinChatRoom(sendMsgImport);
                // 清除灰度标识
                GrayImHelper.getInstance().setGrayEnabled(false);
            }
        }
    };


    /**
     * Returns true, meaning deliver, for a null or history message, for type 2, and when sign key
     * data is missing or its flag is off; otherwise it checks freshness, then an RSA signature
     * over selected fields.
     */
    static boolean verifyChatMsg(ChatMsgBody chatMsgBody) {
        if (null == chatMsgBody || chatMsgBody.isHistoryMsg()) {
            return true;
        }
        if (chatMsgBody.getMsgType() == 2) {
            return true;
        }
        SignKeyData signKeyData = SignKeyHelper.getInstance().getSignKeyData();
        if (signKeyData == null || !signKeyData.isInfoOpenFlag()) {
            return true;
        }

        String publicKey = signKeyData.getInfoPublicKey();
        long pushTime = StringParser.parseLong(chatMsgBody.getPushTime());

        long refTime = ResourceConfigApi.getCurrentTimeMillis();
        long threshold = 10 * 1000L; // 时间戳容差默认
        // A message is fresh while pushTime plus the key data's threshold plus 10 s is at least
        // the reference time. For example, pushTime 1000000 and threshold 5000 give a cutoff of
        // 1015000, so reference time 1015001 rejects the message.
        boolean effective = (pushTime + signKeyData.getTimeThreshold() + threshold >= refTime);
        if (!effective) {
            Logan.info(TAG, " 消息是否已失效");
            return false;
        }
        // The signed fields depend on the message type, and empty fields are left out; pushTime is
        // added unconditionally below.
        Map<String, String> bodyMap = new HashMap<>();

        // Types 0, 1 and 10 sign content, userId and nickname; every other type signs content and
        // the numeric type.
        if (chatMsgBody.getMsgType() == 0
                || chatMsgBody.getMsgType() == 1
                || chatMsgBody.getMsgType() == 10) {
            if (!TextUtils.isEmpty(chatMsgBody.getContent())) {
                bodyMap.put("content", chatMsgBody.getContent());
            }
            if (!TextUtils.isEmpty(chatMsgBody.getUserId())) {
                bodyMap.put("userId", chatMsgBody.getUserId());
            }
            if (!TextUtils.isEmpty(chatMsgBody.getUserId())) {
                bodyMap.put("nickname", chatMsgBody.getNickName());
            }
        } else {
            if (!TextUtils.isEmpty(chatMsgBody.getContent())) {
                bodyMap.put("content", chatMsgBody.getContent());
            }
            if (!TextUtils.isEmpty(chatMsgBody.getUserId())) {
                bodyMap.put("type", String.valueOf(chatMsgBody.getMsgType()));
            }
        }
        bodyMap.put("pushTime", chatMsgBody.getPushTime());

        // The key data's public key checks the message's sign field against the query string built
        // from bodyMap.
        boolean verifySuc = RSAUtils
                .verifySignature(RSAUtils.buildSortedQuery(bodyMap), chatMsgBody.getSign(),
                        publicKey);
        // 类型 1 的消息验签通过后，仅接受进入直播间的内容
        if (verifySuc && chatMsgBody.getMsgType() == 1) {
            // Any other content under type 1 is rejected even with a valid signature; a failed
            // signature returns false through the final return.
            if ("进入直播间".equals(chatMsgBody.getContent())) {
                return true;
            }
            return false;
        }
        return verifySuc;
    }


    /**
     * Shared by both token paths: onSuccess starts message delivery, and onFail sends the code to
     * handleRyLoginFail through LOGIN_FAIL_RY.
     */
    private ILoginCallback mILoginCallback = new ILoginCallback() {
        @Override
        public void onSuccess(String s, String s1) {
            Logan.info(TAG, "IM login success");
            // 登陆成功后开启 IM 消息接收
            IMMessageReceive.getInstance().registerReceiveMessageListener2(mIReceiveChatMessageCallBack);
            // Stores the two values the client reported on login.
            mThirdImClient.saveIMLoginInfo(s, s1);
            // Only for active type "1" does login post LOGIN_SUCEESS, cancel the pending 3 s
            // relogin and rejoin when the gray flag is set; other types only start receiving.
            if ("1".equals(GrayImHelper.getInstance().getActiveType())) {
                sendHnadlerMessage(LOGIN_SUCEESS, 0);
                // 取消待执行的重连
                if (null != mHandler && null != runnable) {
                    try {
                        mHandler.removeCallbacks(runnable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // 重新进入聊天室
                if (GrayImHelper.getInstance().isGrayEnabled()) {
                    // The gray flag is true here, so the rejoin is always scheduled, and the flag
                    // is cleared right after so a later login does not rejoin again.
                    rejoinChatRoom(GrayImHelper.getInstance().isGrayEnabled());
                    GrayImHelper.getInstance().setGrayEnabled(false);
                }
            }
        }

        @Override
        public void onFail(int code) {
            Logan.info(TAG, "IM login fail code:" + code);
            // Login failures from both RongYun and Juggle end up in handleRyLoginFail via this
            // message.
            sendHnadlerMessage(LOGIN_FAIL_RY, code);
        }
    };


}
