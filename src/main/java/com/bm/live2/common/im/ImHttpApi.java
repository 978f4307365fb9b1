/*
 * Wraps the server's IM-related HTTP endpoints as RxJava calls. Each request method builds an
 * RxHttp request from getBaseUrl() plus one path constant and passes it through getApi. It then
 * parses the body to the expected type and subscribes, sending the value to onSuccess and any
 * failure to an OnError adapter. Methods taking an OnUICallback return a Disposable the caller
 * must dispose. The ScopeCallback ones bind the subscription to callback.getOwner() through
 * RxLife. The static dispatch methods are the last step of those adapters: each hands an
 * ErrorInfo's code and message to onFailed.
 */
package com.bm.live2.common.im;

import com.bm.live2.baselib.utils.JsonUtils;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.callback.OnUICallback;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.im.entity.ChatMessageContent;
import com.bm.live2.common.im.entity.MsgCheckResult;
import com.rxjava.rxlife.RxLife;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.disposables.Disposable;

import java.util.List;

import rxhttp.RxHttp;

/**
 * im接口
 */
public class ImHttpApi extends BaseHttpApi {

    /**
     * These are path suffixes only; each is appended to getBaseUrl() when a request is built, so
     * the base URL is read per call, not fixed here.
     */
    private static final String ROOM_IDS_URL = StringChartEncrypt.qq + "-support/rong/getAllRoomId";
    private static final String RONG_TOKEN_URL = StringChartEncrypt.url_qiu + "-usercenter/getRongCloud/token";
    private static final String JUGGLE_TOKEN_URL = StringChartEncrypt.url_qiu + "-usercenter/getJuggle/token";
    private static final String JG_REGISTER_URL = StringChartEncrypt.url_qiu + "-usercenter/registerJg";
    private static final String NIM_ACCID_URL = StringChartEncrypt.url_qiu + "-usercenter/getNim/accid";
    private static final String JPUSH_REGISTRATION_URL = StringChartEncrypt.url_qiu + "-score/jpush/registration";
    private static final String CHAT_COMMON_FILTER_URL = StringChartEncrypt.url_qiu + "-news/app/chat/commonFilter";
    private static final String VISITOR_COMMON_FILTER_URL = StringChartEncrypt.url_qiu + "-news/app/chat/visitor/commonFilter";
    private static final String CHAT_INSPECTION_URL = StringChartEncrypt.url_qiu + "-news/app/chat/inspection";
    private static final String CHAT_FILTER_SEND_URL = StringChartEncrypt.url_qiu + "-news/app/chat/commonFilter/send";
    private static final String USER_AUTH_URL = StringChartEncrypt.url_qiu + "-support/im/message/userAuth";
    private static final String SEND_MESSAGE_URL = StringChartEncrypt.url_qiu + "-support/im/message/sendMessage";
    private static final String GLOBAL_BANNED_URL = StringChartEncrypt.url_qiu + "-support/im/message/globalBanned";
    private static final String GLOBAL_UNBANNED_URL = StringChartEncrypt.url_qiu + "-support/im/message/globalUnBanned";
    private static final String GLOBAL_MUTED_URL = StringChartEncrypt.url_qiu + "-support/im/message/globalMuted";
    private static final String GLOBAL_UNMUTED_URL = StringChartEncrypt.url_qiu + "-support/im/message/globalUnMuted";
    private static final String GLOBAL_NOTIFY_URL = StringChartEncrypt.url_qiu + "-support/im/message/globalNotify";
    private static final String ROOM_NOTIFY_URL = StringChartEncrypt.url_qiu + "-support/im/message/roomNotify";
    private static final String ROOM_BANNED_URL = StringChartEncrypt.url_qiu + "-support/im/message/roomBanned";
    private static final String ROOM_UNBANNED_URL = StringChartEncrypt.url_qiu + "-support/im/message/roomUnBanned";
    /**
     * Holds a %s that String.format fills with the conversation id; the whole joined URL, base
     * included, is the format pattern, so the base must contain no % sign.
     */
    private static final String ROOM_USER_STATUS_URL = StringChartEncrypt.url_qiu + "-usercenter/ry/chatRooms/%s/users/status";
    private static final String ROOM_UNMUTED_URL = StringChartEncrypt.url_qiu + "-support/im/message/roomUnMuted";
    private static final String JUGGLE_DOMAINS_URL = StringChartEncrypt.url_qiu + "-support/get/juggle/domains";

    /**
     * Holds no state; instances share only the static paths, so any number of them behave alike.
     */
    public ImHttpApi() {
    }

    /**
     * 获取Juggle域名列表
     */
    public Disposable getJuggleDomains(final OnUICallback<List<String>> callback) {
        // Plain GET with no parameters; the body is parsed as a list of strings, and failures go
        // through UiFailureHandler to dispatchUiFailure.
        return getApi(RxHttp.get(getBaseUrl() + JUGGLE_DOMAINS_URL))
                .asResponseList(String.class)
                .subscribe(arrList -> callback.onSuccess(arrList), new UiFailureHandler(callback));
    }

    /**
     * Juggle Token
     */
    public Disposable getJuggleToken(String uid, int isLogin, final OnUICallback<String> callback) {
        // Form POST carrying userId, isLogin and a fixed source of "android"; the body is parsed
        // as one string and passed to onSuccess as is.
        return getApi(RxHttp
                .postForm(getBaseUrl() + JUGGLE_TOKEN_URL))
                .add("userId", uid)
                .add("isLogin", isLogin)
                .add("source", "android")
                .asResponse(String.class)
                .subscribe(s -> callback.onSuccess(s), new ImUiErrorDelegate(callback));
    }


    /**
     * NIM账号
     */
    public Disposable getNimAccount(String imei, int isLogin, final OnUICallback<String> callback) {
        // Same form as the token calls, except that the device id is sent under deviceId; failures
        // go through UiFailureRelay to dispatchNimAccountFailure.
        return getApi(RxHttp
                .postForm(getBaseUrl() + NIM_ACCID_URL))
                .add("deviceId", imei)
                .add("isLogin", isLogin)
                .add("source", "android")
                .asResponse(String.class)
                .subscribe(s -> callback.onSuccess(s), new UiFailureRelay(callback));
    }

    /**
     * 融云Token
     */
    public Disposable getRongToken(String uid, int isLogin, final OnUICallback<String> callback) {
        // Same parameters as getJuggleToken; only the path and the error adapter differ.
        return getApi(RxHttp
                .postForm(getBaseUrl() + RONG_TOKEN_URL))
                .add("userId", uid)
                .add("isLogin", isLogin)
                .add("source", "android")
                .asResponse(String.class)
                .subscribe(s -> callback.onSuccess(s), new ImUiErrorDelegateAlt(callback));
    }


    /**
     * 查询用户在某个房间的状态
     */
    public Disposable getRoomUserStatus(String conversationId, final ScopeCallback<String> callback) {
        // RxLife.asOnMain delivers the result on the main thread and disposes the request when the
        // callback's owner ends.
        return getApi(RxHttp
                .get(String.format(getBaseUrl() + ROOM_USER_STATUS_URL, conversationId))
        ).asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(s -> callback.onSuccess(s), new ImScopeErrorDelegate(callback));
    }

    /**
     * 新IM_发送聊天室消息接口
     */
    public void sendChatMsg(ChatMessageContent chatMessageBean, final ScopeCallback<MsgCheckResult> callback) {
        // Logs the whole serialized message at debug level; the same JsonUtils output becomes the
        // request body below.
        Logan.debug("ImHttpApi", "sendChatMsg" + JsonUtils.toJson(chatMessageBean));
        // setDecoderEnabled(false) turns off RxHttp's response decoder for this call only; the
        // subscription is bound to the callback owner, so it ends with that owner and nothing is
        // returned.
        getApi(RxHttp
                .postJson(getBaseUrl() + CHAT_FILTER_SEND_URL))
                .setJsonParams(JsonUtils.toJson(chatMessageBean))
                .setDecoderEnabled(false)
                .asResponse(MsgCheckResult.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new ScopeErrorListener(callback));
    }

    /**
     * 以下方法供各失败回调类把错误信息转交给回调
     */
    public static void dispatchRoomStatusFailure(ScopeCallback callback, ErrorInfo errorInfo) {
        // Hands over the code and message unchanged; errorInfo is dereferenced directly, so a null
        // one would throw here.
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Called by UiFailureHandler, the failure path of getJuggleDomains.
     */
    public static void dispatchUiFailure(OnUICallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Called by ScopeErrorListener, the failure path of sendChatMsg.
     */
    public static void dispatchSendFailure(ScopeCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void dispatchJuggleTokenFailure(OnUICallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Called by UiFailureRelay, the failure path of getNimAccount.
     */
    public static void dispatchNimAccountFailure(OnUICallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void dispatchRongTokenFailure(OnUICallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

}
