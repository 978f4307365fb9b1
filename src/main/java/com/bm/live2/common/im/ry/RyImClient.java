/*
 * Adapts the Rong IM library to the app's ThirdImClient contract. It initialises the library,
 * connects with a token, joins and leaves chat rooms, sends text, and forwards library events to
 * the app's callback interfaces. One shared instance comes from getInstance. Only init calls
 * RongIMClient.init with the app key, so init is expected to run before connecting or joining.
 * Connect results go to both the callback given to login and the one stored by setLoginCallback.
 * Rong error codes are mostly passed on as integers, but a response timeout becomes 1 on join and
 * leave, and an incorrect token becomes 4 for login's own callback.
 */
package com.bm.live2.common.im.ry;

import android.content.Context;
import android.text.TextUtils;

import com.bm.live2.common.api.ResourceConfigApi;
import com.bm.live2.common.api.SignKeyHelper;
import com.bm.live2.common.im.GetPushRoomId;
import com.bm.live2.common.im.ThirdImClient;
import com.bm.live2.common.im.iminterface.ICallback;
import com.bm.live2.common.im.iminterface.IChatRoomOnlineStatus;
import com.bm.live2.common.im.iminterface.IIMUserOnlineStatus;
import com.bm.live2.common.im.iminterface.ILoginCallback;
import com.bm.live2.common.im.iminterface.ISendCallback;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.scorenet.sncomponent.loglib.Logan;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;
import io.rong.message.TextMessage;

public class RyImClient extends ThirdImClient {

    private static final String TAG = "RyImClient";
    /**
     * volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed instance.
     */
    private static volatile RyImClient mRyImClient;
    /**
     * Listener set by setLoginCallback. login reports each connect outcome to it as well as to the
     * callback passed in, except an already existing connection, which neither callback hears
     * about.
     */
    private ILoginCallback mIloginCallback;
    /**
     * Same value as RyIMUtils.RY_ERRCODE_FORBIDDEN_IN_CHATROOM; joinChatRoom compares the join
     * error code with it.
     */
    public static final int RY_ERRCODE_FORBIDDEN_IN_CHATROOM = 23408;

    private RyImClient() {
    }

    public static RyImClient getInstance() {

        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from building two instances.
        if (mRyImClient == null) {
            synchronized (RyImClient.class) {
                if (mRyImClient == null) {
                    mRyImClient = new RyImClient();
                }
            }
        }
        return mRyImClient;
    }

    @Override
    public GetPushRoomId buildGetPushRoomId() {
        // Builds a new RyGetPushRoomId on each call. It has no fields, so any instance gives the
        // same IDs.
        return  new RyGetPushRoomId();
    }

    @Override
    public int getType() {
        return RongYunIM;
    }

    @Override
    public String getIMName() {
        return "融云IM";
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // 只在主进程或融云推送进程中初始化
        if (context.getApplicationInfo().packageName.equals(getCurProcessName(context)) || "io.rong.push".equals(getCurProcessName(context))) {
            RongIMClient.init(context, getAppkey());
        }
        // Message types are registered in every process, including those where RongIMClient.init
        // was skipped. Any exception is printed and init still returns normally.
        try {
        RongIMClient.registerMessageType(FileMessage.class);
        RongIMClient.registerMessageType(CustomizeMessage.class);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void joinChatRoom(String joinRoomId, ICallback callback) {
        // Delegates with a message count of -1, which is passed unchanged to
        // RongIMClient.joinChatRoom.
        joinChatRoom(joinRoomId,-1,callback);
    }

    @Override
    public void unObserveChatRoomOnlineStatus() {
    }





    @Override
    public boolean isConnected() {

        // The status is fetched once for this log line and again for the comparison below.
        Logan.debug(TAG, "getCurrentConnectionStatus:" + RongIMClient.getInstance().getCurrentConnectionStatus());


        // Only CONNECTED counts; connecting, disconnected or any other status returns false.
        if (RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {

            return true;
        }
        return false;
    }

    @Override
    public void leaveChatRoom(final String leaveRoomId, final ICallback callback) {

        Logan.debug(TAG, "退出聊天室 chatRoomId:" + leaveRoomId);
        RongIMClient.getInstance().quitChatRoom(leaveRoomId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                Logan.debug(TAG, "退出聊天室（+" + leaveRoomId + "）成功");
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

                Logan.debug(TAG, "退出聊天室（+" + leaveRoomId + "）失败");

                if (callback != null) {

                    // A response timeout is reported as 1, matching joinChatRoom. Every other
                    // error passes on its integer value. With a null callback the outcome is only
                    // logged.
                    if(errorCode.getValue() == RongIMClient.ErrorCode.RC_MSG_RESP_TIMEOUT.getValue()){
                        callback.onFail(1);
                    }else {
                        callback.onFail(errorCode.getValue());
                    }
                }
            }
        });
    }

    @Override
    public void observeChatRoomOnlineStatus(final String roomId, final IChatRoomOnlineStatus chatRoomOnlineStatus) {

        // Sets one static listener on RongIMClient, so each call replaces the previous one. roomId
        // is not used, so events for any room arrive here. Join progress maps to onJoinStatus: 0
        // for joining, 1 for joined and 2 for quit. Errors go to onlineStatus with the Rong error
        // value instead.
        RongIMClient.setChatRoomActionListener(new RongIMClient.ChatRoomActionListener() {
            @Override
            public void onJoining(String s) {
                Logan.debug(TAG, "onEvent chatroom onJoining id:" + s);
                if (chatRoomOnlineStatus != null) {
                    chatRoomOnlineStatus.onJoinStatus(0);
                }
            }

            @Override
            public void onJoined(String s) {
                Logan.debug(TAG, "onEvent chatroom onJoined id:" + s);
                if (chatRoomOnlineStatus != null) {
                    chatRoomOnlineStatus.onJoinStatus(1);
                }
            }

            @Override
            public void onQuited(String s) {

                Logan.debug(TAG, "onEvent chatroom onQuited id:" + s);

                if (chatRoomOnlineStatus != null) {
                    chatRoomOnlineStatus.onJoinStatus(2);
                }
            }

            @Override
            public void onError(String s, RongIMClient.ErrorCode errorCode) {
                Logan.debug(TAG, "onEvent chatroom onError id:" + s);

                if (chatRoomOnlineStatus != null) {
                    chatRoomOnlineStatus.onlineStatus(errorCode.getValue());
                }
            }
        });


    }

    @Override
    public void logout() {
        // Leaves the stored login callback in place; only the library connection is ended.
        RongIMClient.getInstance().logout();
    }

    @Override
    public void setLoginCallback(ILoginCallback iloginCallback) {
        // Replaces any earlier listener; passing null stops the extra reporting from login.
        mIloginCallback = iloginCallback;
    }

    @Override
    public void login(String userId, String token, final ILoginCallback iloginCallback) {
        // A null or empty token returns before connecting and calls neither callback, so the
        // caller gets no result at all.
        if (token==null||token.isEmpty()){
            Logan.debug(TAG, "login Token == null");
            return;
        }
        Logan.debug(TAG, "连接融云");
        RongIMClient.connect(
                token, new RongIMClient.ConnectCallback() {


                    @Override
                    public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                        Logan.debug(TAG, "本地数据库打开的状态:" + databaseOpenStatus + "\n");
                    }

                    @Override
                    public void onSuccess(String userId) {
                        Logan.info("聊天室/connect", "成功");
                        if (iloginCallback != null) {
                            // Both listeners receive the user ID from the library and the token
                            // passed to login.
                            iloginCallback.onSuccess(userId, token);
                        }
                        if (mIloginCallback != null) {
                            mIloginCallback.onSuccess(userId, token);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ConnectionErrorCode e) {

                        // The try keeps an exception thrown by either callback from propagating
                        // out of onError; the exception is only printed.
                        try {
                            // The log line handles a null code.
                            Logan.info("聊天室/connect", "失败" + "/code=" + (e == null ? "null" : e.getValue()));

                            // Failures are reported to whichever of the two callbacks is non-null.
                            if (iloginCallback != null || mIloginCallback != null) {

                                // An existing connection is treated as no error: the method
                                // returns without notifying either callback.
                                if (e == RongIMClient.ConnectionErrorCode.RC_CONNECTION_EXIST) {
                                    return;// 正在连接中、重复连接
                                } else if (e == RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT) {
                                    if (iloginCallback != null) {
                                        // For an incorrect token, the per-call callback gets the
                                        // fixed code 4, while the stored listener still gets the
                                        // Rong value.
                                        iloginCallback.onFail(4);
                                    }
                                    if (mIloginCallback != null) {
                                        mIloginCallback.onFail(e.getValue());
                                    }
                                } else {
                                    if (iloginCallback != null) {
                                        iloginCallback.onFail(e.getValue());
                                    }
                                    if (mIloginCallback != null) {
                                        mIloginCallback.onFail(e.getValue());
                                    }
                                }
                            }

                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public void observeUserOnlineStatus(final IIMUserOnlineStatus imUserOnlineStatus) {

        RongIMClient.getInstance().setReconnectKickEnable(true);
        // Replaces any previous static connection listener. Each status change passes its integer
        // value to onimlineStatus and is then logged.
        RongIMClient.setConnectionStatusListener(connectionStatus -> {
            if (imUserOnlineStatus != null) {
                imUserOnlineStatus.onimlineStatus(connectionStatus.getValue());
            }
            Logan.debug(TAG, "observeUserOnlineStatus onChanged code" + connectionStatus.getValue());
        });

    }


    @Override
    public void unObserveUserOnlineStatus() {
    }


    @Override
    public void sendChatRoomTextMessage(String roomid, String messageContent,
                                        final ISendCallback sendCallback) {

        Logan.debug(TAG, "发送消息 roomId:" + roomid + "  messageContent:" + messageContent);

        //构建消息内容
        TextMessage content = TextMessage.obtain(messageContent);

        //发送消息
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.CHATROOM, roomid, content,
                null, null, new IRongCallback.ISendMessageCallback() {

                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode e) {
                        Logan.debug(TAG, "发送消息失败，roomId:" + roomid + " 错误码: " + e.getValue());

                        if (sendCallback != null) {
                            // Send failures pass on the raw Rong value, without the timeout
                            // mapping that join and leave apply.
                            sendCallback.onFail(e.getValue());
                        }

                    }

                    @Override
                    public void onSuccess(Message message) {
                        // Only text content is logged; other message types skip the log but still
                        // reach the callback.
                        if(message.getContent() instanceof TextMessage) {
                            Logan.debug(TAG,"成功发送文本消息: "+((TextMessage)message.getContent()).getContent());
                        }
                        if (sendCallback != null) {

                            // The callback gets the local message ID, the sender, the message UID
                            // and the sent time, all read from the returned Message.
                            sendCallback.onSend(message.getMessageId(), message.getSenderUserId(), message.getUId(), message.getSentTime());

                        }
                    }
                });
    }

    private String getAppkey() {
        // Read from SignKeyHelper and logged on each call; init is its only caller.
        String Appkey = SignKeyHelper.getInstance().getSignKeyAppId();
        Logan.debug(TAG,"getAppkey appkey:"+Appkey);
        return Appkey;
    }



    @Override
    public void joinChatRoom(String joinRoomId,int joinMsgCount, ICallback callback) {
        Logan.debug(TAG, "加入聊天室 chatRoomId:" + joinRoomId);
        RongIMClient.getInstance().joinChatRoom(joinRoomId, joinMsgCount,new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                Logan.debug(TAG, "加入聊天室（" + joinRoomId + "）成功");
                // Before the callback runs, the current ResourceConfigApi.getServerTimeDiff()
                // value is stored in enterTimeMap under the room ID.
                enterTimeMap.put(joinRoomId, ResourceConfigApi.getServerTimeDiff());
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {


                String erroeMessage;
                // A null code is replaced by UNKNOWN, so the log and the getValue calls below
                // always have a value.
                if (errorCode != null) {
                    errorCode.getValue();
                    erroeMessage = errorCode.getMessage();
                } else {
                    erroeMessage = "";
                    errorCode = RongIMClient.ErrorCode.UNKNOWN;
                }
                if (TextUtils.isEmpty(erroeMessage)) {
                    String isRelease = BaseCommonConstant.testAppName;
                }

                Logan.debug(TAG, "加入聊天室（" + joinRoomId + "）失败， errorCode:" + errorCode);

                if (callback != null) {
                    // Timeouts are reported as 1, as in leaveChatRoom. Any other code, including
                    // the forbidden-in-room value, is passed on unchanged.
                    if(errorCode.getValue() == RongIMClient.ErrorCode.RC_MSG_RESP_TIMEOUT.getValue()){
                        callback.onFail(1);
                    }else {
                        callback.onFail(errorCode.getValue());
                        if(errorCode.getValue()==RY_ERRCODE_FORBIDDEN_IN_CHATROOM){
                            // 被禁言
                        }
                    }
                }
            }
        });

    }
}
