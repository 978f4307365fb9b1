/*
 * Connects the app to the Juggle IM SDK (JIM) behind the ThirdImClient interface, as a lazily
 * created singleton. init configures JIM once in the main process and registers this object for
 * the all-servers-failed event. login keeps the token and connects; join, leave, send and the two
 * observe methods wrap JIM listeners and calls with the app's callbacks. When every server fails
 * while not connected, onAllServersConnectFail probes two public sites with IMSniffTask. If one
 * answers, refreshServers fetches new server addresses, saves them, disconnects, and reconnects
 * with the kept token one second later.
 */
package com.bm.live2.common.im.juggle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bm.live2.common.api.ResourceConfigApi;
import com.bm.live2.common.api.SignKeyHelper;
import com.bm.live2.common.callback.OnUICallback;
import com.bm.live2.common.im.GetPushRoomId;
import com.bm.live2.common.im.ImHttpApi;
import com.bm.live2.common.im.ThirdImClient;
import com.bm.live2.common.im.entity.RCTextMessage;
import com.bm.live2.common.im.iminterface.ICallback;
import com.bm.live2.common.im.iminterface.IChatRoomOnlineStatus;
import com.bm.live2.common.im.iminterface.IIMUserOnlineStatus;
import com.bm.live2.common.im.iminterface.ILoginCallback;
import com.bm.live2.common.im.iminterface.ISendCallback;
import com.j.im.JIM;
import com.j.im.JIMConst;
import com.j.im.interfaces.IChatroomManager;
import com.j.im.interfaces.IConnectionManager;
import com.j.im.interfaces.IMessageManager;
import com.j.im.internal.logger.JLogConfig;
import com.j.im.internal.logger.JLogLevel;
import com.j.im.model.Conversation;
import com.j.im.model.Message;
import com.j.im.model.messages.TextMessage;
import com.scorenet.sncomponent.loglib.Logan;

import io.rong.imlib.RongIMClient.ConnectionStatusListener;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : juggle的初始化以及具体操作类
 * </pre>
 */
public class JuggleClient extends ThirdImClient implements IConnectionManager.IConnectionServerAllFailListener
{
    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile JuggleClient instance;
    private ImHttpApi imHttpApi = new ImHttpApi();
    /**
     * Runs the delayed reconnect and retry steps of refreshServers on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by each login with a non-empty token and reused by refreshServers to reconnect; until a
     * login sets it, refreshServers skips the connect.
     */
    private String token;
    private ILoginCallback loginCallback;
    /**
     * Guards init so that JIM is configured only once per process, even if init is called again.
     */
    private boolean initialized = false;
    /**
     * Updated on every status change seen by the login listener; onAllServersConnectFail does
     * nothing while it is true.
     */
    private boolean connected = false;

    private JuggleClient()
    {

    }

    /**
     * Asks the backend for the current Juggle server list. A non-empty list is saved, the
     * connection is dropped, and after one second JIM gets the saved list and reconnects if a
     * token is known. A failed request schedules another attempt two minutes later (2 * 60 * 1000
     * = 120000 ms), so failures keep retrying.
     */
    private void refreshServers()
    {
        imHttpApi.getJuggleDomains(new OnUICallback<List<String>>()
        {
            @Override
            public void onUISuccess(List<String> ret)
            {
                Logan.debug("JuggleClient", "changeServerUrlsAndReconnect onUISuccess=" + ret);
                // A null or empty list leaves the current servers in place and does not schedule a
                // retry.
                if (ret == null || ret.isEmpty())
                {
                    return;
                }
                // 保存最新的接入点地址
                SignKeyHelper.getInstance().setJuggleDomains(ret);
                JIM.getInstance().getConnectionManager().disconnect(true);
                mainHandler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Reads the list back from SignKeyHelper rather than using ret, so JIM
                        // gets whatever was just saved.
                        JIM.getInstance().setServerUrls(SignKeyHelper.getInstance().getJuggleDomains());
                        if (!TextUtils.isEmpty(token))
                        {
                            JIM.getInstance().getConnectionManager().connect(token);
                        }
                    }
                }, 1000);
            }

            @Override
            public void onUIFailed(int code, String msg)
            {
                Logan.debug("JuggleClient", "getJuggleDomains onUIFailed" + msg);
                // 获取失败，等待2分钟后重试
                mainHandler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        refreshServers();
                    }
                }, 2 * 60 * 1000);
            }
        });
    }

    /**
     * Double-checked locking: the unlocked check skips synchronization once the instance exists,
     * and the second check inside the lock stops two threads from both creating one.
     */
    public static JuggleClient getInstance()
    {
        if (instance == null)
        {
            synchronized (JuggleClient.class)
            {
                if (instance == null)
                {
                    instance = new JuggleClient();
                }
            }
        }
        return instance;
    }

    @Override
    public GetPushRoomId buildGetPushRoomId()
    {
        return new JugglePushRoomId();
    }

    @Override
    public int getType()
    {
        return JUGGLEIM;
    }

    private String getAppKey()
    {
        String appkey = SignKeyHelper.getInstance().getJuggleAppId();
        Logan.debug("JuggleClient", "getJuggleAppkey:" + appkey);
        return appkey;
    }

    /**
     * super.init always runs. The Juggle setup after it runs only on the first call and only in
     * the process named after the package, so other processes of the app do not set up JIM.
     */
    @Override
    public void init(Context context)
    {
        super.init(context);

        if (initialized || !context.getApplicationInfo().packageName.equals(getCurProcessName(context)))
        {
            return;
        }
        initialized = true;
        Logan.debug("JuggleClient", "初始化init。。。");

        // Server URLs are handed to JIM ahead of its init, from the list that refreshServers
        // saves.
        JIM.getInstance().setServerUrls(SignKeyHelper.getInstance().getJuggleDomains());

        // 设置日志级别，便于定位问题。
        JIM.InitConfig config = new JIM.InitConfig.Builder()
                .setJLogConfig(new JLogConfig.Builder(context).setLogConsoleLevel(JLogLevel.JLogLevelVerbose).build())// VERBOSE日志级别最详细
                .build();
        // 初始化 SDK
        JIM.getInstance().init(context, getAppKey(), config);

        // 注册自定义消息类型
        JIM.getInstance().getMessageManager().registerContentType(RCTextMessage.class);
        // JIM reports failure of every server connection to the singleton's
        // onAllServersConnectFail.
        JIM.getInstance().getConnectionManager()
                .setServerAllFailListener(JuggleClient.getInstance());
    }

    /**
     * Asks JIM directly rather than reading connected, so the answer does not depend on a login
     * listener.
     */
    @Override
    public boolean isConnected()
    {
        return JIM.getInstance().getConnectionManager().getConnectionStatus()
                == JIMConst.ConnectionStatus.CONNECTED;
    }

    @Override
    public void joinChatRoom(String chatRoomId, ICallback joinCallback)
    {
        // -1 means no tag; the three-argument overload turns it into tag 0.
        joinChatRoom(chatRoomId, -1, joinCallback);
    }

    @Override
    public void leaveChatRoom(String chatRoomId, ICallback leaveCallback)
    {
        Logan.debug("JuggleClient", "退出聊天室 chatRoomId:" + chatRoomId);
        // One-element array so that the anonymous listener can set the flag; it makes the leave
        // callback fire at most once, for either success or failure.
        final boolean[] isSuccess = {false};
        // The listener is registered under the room id before quitChatroom is called below, so the
        // quit result has a listener to reach.
        JIM.getInstance().getChatroomManager().addListener(chatRoomId, new IChatroomManager.IChatroomListener()
        {
            @Override
            public void onChatroomJoin(String chatroomId)
            {

            }

            @Override
            public void onChatroomJoinFail(String chatroomId, int errorCode)
            {

            }

            @Override
            public void onChatroomDestroy(String chatroomId)
            {

            }

            @Override
            public void onChatroomKick(String chatroomId)
            {

            }

            @Override
            public void onChatroomQuit(String chatroomId)
            {
                Logan.debug("JuggleClient", "退出聊天室（+" + chatRoomId + "）成功");
                // Events for rooms other than chatRoomId are ignored.
                if (!chatroomId.equals(chatRoomId))
                {
                    return;
                }
                if (leaveCallback != null && !isSuccess[0])
                {
                    leaveCallback.onSuccess();
                    isSuccess[0] = true;
                }
            }

            @Override
            public void onChatroomQuitFail(String chatroomId, int errorCode)
            {
                Logan.debug("JuggleClient", "退出聊天室（+" + chatRoomId + "）失败");
                if (!chatroomId.equals(chatRoomId))
                {
                    return;
                }
                if (leaveCallback != null && !isSuccess[0])
                {
                    // A failure also sets the flag, so a later quit success for the same room is
                    // not reported.
                    leaveCallback.onFail(errorCode);
                    isSuccess[0] = true;
                }
            }
        });
        JIM.getInstance().getChatroomManager().quitChatroom(chatRoomId);
    }

    @Override
    public void setLoginCallback(ILoginCallback loginCallback)
    {
        this.loginCallback = loginCallback;
    }

    /**
     * An empty token returns without calling any callback. The token is kept so refreshServers can
     * reconnect. Both the per-call callback and the one from setLoginCallback are notified. Only
     * the first CONNECTED or FAILURE is reported. Every status change sets connected, which
     * onAllServersConnectFail reads.
     */
    @Override
    public void login(String userId, String token, ILoginCallback loginCallback)
    {
        if (token == null || token.isEmpty())
        {
            Logan.debug("JuggleClient", "login Token == null");
            return;
        }
        Logan.debug("JuggleClient", "连接juggle");
        this.token = token;
        final boolean[] isSuccess = {false};
        // The listener is registered under the token as its key before connect is called below.
        JIM.getInstance().getConnectionManager().addConnectionStatusListener(token, new IConnectionManager.IConnectionStatusListener()
        {
            @Override
            public void onDbOpen()
            {
                Logan.debug("JuggleClient", "本地数据库打开的状态:onDbOpen\n");
                if (loginCallback != null && !isSuccess[0])
                {
                }
            }

            @Override
            public void onDbClose()
            {
                Logan.debug("JuggleClient", "聊天室/onDbClose");
            }

            @Override
            public void onStatusChange(JIMConst.ConnectionStatus status, int errorCode, String msg)
            {
                Logan.debug("JuggleClient", "聊天室/onStatusChange");
                // Set on every status change, before the one-shot check, so connected keeps
                // tracking the link after login has been reported.
                connected = status == JIMConst.ConnectionStatus.CONNECTED;
                if (loginCallback != null && !isSuccess[0])
                {
                    if (status == JIMConst.ConnectionStatus.CONNECTED)
                    {
                        Logan.debug("JuggleClient", "聊天室/connect成功");
                        // The per-call callback is told first, then the one from setLoginCallback;
                        // both get JIM's current user id and the token.
                        loginCallback.onSuccess(JIM.getInstance().getCurrentUserId(), token);
                        if (JuggleClient.this.loginCallback != null)
                        {
                            JuggleClient.this.loginCallback.onSuccess(JIM.getInstance().getCurrentUserId(), token);
                        }
                        isSuccess[0] = true;
                    }
                    else if (status == JIMConst.ConnectionStatus.FAILURE)
                    {
                        // On FAILURE the flag is set between the two callbacks, but both are still
                        // notified.
                        Logan.debug("JuggleClient", "聊天室/connect失败/code=" + errorCode);
                        loginCallback.onFail(errorCode);
                        isSuccess[0] = true;
                        if (JuggleClient.this.loginCallback != null)
                        {
                            JuggleClient.this.loginCallback.onFail(errorCode);
                        }
                    }
                }
            }
        });
        JIM.getInstance().getConnectionManager().connect(token);
    }

    /**
     * This method itself changes neither token nor connected.
     */
    @Override
    public void logout()
    {
        JIM.getInstance().getConnectionManager().disconnect(false);
    }

    @Override
    public String getIMName()
    {
        return "Juggle_IM";
    }

    /**
     * Reports room join, join failure and quit for every room to statusCallback through a listener
     * registered under the fixed key IMUtil; chatRoomId is not used. A join gives onJoinStatus(1),
     * a quit gives onJoinStatus(2), and a failed join passes the SDK error code to onlineStatus.
     */
    @Override
    public void observeChatRoomOnlineStatus(String chatRoomId, IChatRoomOnlineStatus statusCallback)
    {
        JIM.getInstance().getChatroomManager().addListener("IMUtil", new IChatroomManager.IChatroomListener()
        {
            @Override
            public void onChatroomJoin(String chatroomId)
            {
                Logan.debug("JuggleClient", "onEvent chatroom onChatroomJoin id:" + chatroomId);
                if (statusCallback != null)
                {
                    statusCallback.onJoinStatus(1);
                }
            }

            @Override
            public void onChatroomJoinFail(String chatroomId, int errorCode)
            {
                Logan.debug("JuggleClient", "onEvent chatroom onChatroomJoinFail id:" + chatroomId);
                if (statusCallback != null)
                {
                    statusCallback.onlineStatus(errorCode);
                }
            }

            @Override
            public void onChatroomDestroy(String chatroomId)
            {

            }

            @Override
            public void onChatroomKick(String chatroomId)
            {

            }

            @Override
            public void onChatroomQuit(String chatroomId)
            {
                Logan.debug("JuggleClient", "onEvent chatroom onChatroomQuit id:" + chatroomId);
                if (statusCallback != null)
                {
                    statusCallback.onJoinStatus(2);
                }
            }

            @Override
            public void onChatroomQuitFail(String chatroomId, int errorCode)
            {
            }
        });
    }

    /**
     * Wraps the text in JIM's TextMessage for a CHATROOM conversation keyed by chatRoomId and
     * reports the outcome to sendCallback, which may be null.
     */
    @Override
    public void sendChatRoomTextMessage(String chatRoomId, String messageContent, ISendCallback sendCallback)
    {
        Logan.debug("JuggleClient", "发送消息 roomId:" + chatRoomId + "  messageContent:" + messageContent);
        Conversation.ConversationType conversationType = Conversation.ConversationType.CHATROOM;
        Conversation conversation = new Conversation(conversationType, chatRoomId);
        // 构造文本消息
        TextMessage txtMsg = new TextMessage(messageContent);
        // 调用 sendMessage 方法发送消息
        JIM.getInstance().getMessageManager().sendMessage(txtMsg, conversation, new IMessageManager.ISendMessageCallback()
        {
            @Override
            public void onSuccess(Message message)
            {
                // The log line applies only to plain TextMessage content; the send callback below
                // runs either way.
                if (message.getContent() instanceof TextMessage)
                {
                    TextMessage textMessage = (TextMessage) message.getContent();
                    Logan.debug("JuggleClient", "成功发送文本消息: " + textMessage.getContent());
                }
                if (sendCallback == null)
                {
                    return;
                }
                // The client message number is passed on as the sequence, or 0 when reading it
                // throws.
                long messageSeq = 0;
                try
                {
                    messageSeq = message.getClientMsgNo() != 0 ? message.getClientMsgNo() : 0l;
                }
                catch (Exception ex)
                {
                }

                // Sender, room id and timestamp come from the message object JIM returns, not from
                // the arguments.
                sendCallback.onSend(messageSeq, message.getSenderUserId(),
                        message.getConversation().getConversationId(), message.getTimestamp());
            }

            @Override
            public void onError(Message message, int code)
            {
                Logan.debug("JuggleClient", "发送消息失败，roomId:" + chatRoomId + " 错误码: " + code);
                if (sendCallback == null)
                {
                    return;
                }
                sendCallback.onFail(code);
            }
        });
    }

    @Override
    public void unObserveChatRoomOnlineStatus()
    {

    }

    /**
     * Translates JIM connection states into the RongIMClient status values the callers expect,
     * through a listener registered under the key IMUtil. IDLE maps to UNCONNECTED and
     * DISCONNECTED to SIGN_OUT, while FAILURE is split by error code.
     */
    @Override
    public void observeUserOnlineStatus(IIMUserOnlineStatus statusCallback)
    {
        JIM.getInstance().getConnectionManager().addConnectionStatusListener("IMUtil", new IConnectionManager.IConnectionStatusListener()
        {
            @Override
            public void onDbOpen()
            {
            }

            @Override
            public void onDbClose()
            {
            }

            @Override
            public void onStatusChange(JIMConst.ConnectionStatus status, int errorCode, String msg)
            {
                Logan.debug("JuggleClient", "observeUserOnlineStatus onChanged code" + status.name());
                if (statusCallback == null)
                {
                    return;
                }
                if (status == JIMConst.ConnectionStatus.IDLE)
                {
                    // 未连接
                    statusCallback.onimlineStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED.getValue());
                }
                else if (status == JIMConst.ConnectionStatus.CONNECTED)
                {
                    // 已连接
                    statusCallback.onimlineStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED.getValue());
                }
                else if (status == JIMConst.ConnectionStatus.DISCONNECTED)
                {
                    // 已断开
                    statusCallback.onimlineStatus(ConnectionStatusListener.ConnectionStatus.SIGN_OUT.getValue());
                }
                else if (status == JIMConst.ConnectionStatus.CONNECTING)
                {
                    // 连接中
                    statusCallback.onimlineStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING.getValue());
                }
                else if (status == JIMConst.ConnectionStatus.FAILURE)
                {
                    // 连接失败，根据错误码处理
                    if (errorCode == 11011)
                    {
                        statusCallback.onimlineStatus(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT.getValue());
                    }
                    else if (errorCode == 11002 || errorCode == 11004 || errorCode == 11005 || errorCode == 11006)
                    {
                        // Four codes share TOKEN_INCORRECT, and any failure code not listed here
                        // is reported as NETWORK_UNAVAILABLE.
                        statusCallback.onimlineStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT.getValue());
                    }
                    else if (errorCode == 11010)
                    {
                        statusCallback.onimlineStatus(ConnectionStatusListener.ConnectionStatus.CONN_USER_BLOCKED.getValue());
                    }
                    else
                    {
                        // 其他失败，默认处理
                        statusCallback.onimlineStatus(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE.getValue());
                    }
                }
            }
        });
    }

    @Override
    public void unObserveUserOnlineStatus()
    {

    }

    /**
     * Joins a room and reports the first join result for that room to joinCallback, once. A kick
     * is reported separately as failure 30001 each time it occurs.
     */
    @Override
    public void joinChatRoom(String chatRoomId, int tag, ICallback joinCallback)
    {
        final boolean[] isSuccess = {false};
        // -1 from the two-argument overload is sent to JIM as tag 0; other tags pass through
        // unchanged.
        if (tag == -1)
        {
            tag = 0;
        }
        JIM.getInstance().getChatroomManager().addListener(chatRoomId, new IChatroomManager.IChatroomListener()
        {
            @Override
            public void onChatroomJoin(String chatroomId)
            {
                Logan.debug("JuggleClient", "加入聊天室（" + chatRoomId + "）成功");
                if (!chatroomId.equals(chatRoomId))
                {
                    return;
                }
                if (joinCallback != null && !isSuccess[0])
                {
                    joinCallback.onSuccess();
                    isSuccess[0] = true;
                    // Stores the value of ResourceConfigApi.getServerTimeDiff for this room, and
                    // JuggleChatMsgHandler flags messages with earlier timestamps as history. This
                    // happens only when joinCallback is non-null.
                    ThirdImClient.enterTimeMap.put(chatRoomId, ResourceConfigApi.getServerTimeDiff());
                }
            }

            @Override
            public void onChatroomJoinFail(String chatroomId, int errorCode)
            {
                Logan.debug("JuggleClient", "加入聊天室（" + chatRoomId + "）失败");
                if (!chatroomId.equals(chatRoomId))
                {
                    return;
                }
                if (joinCallback != null && !isSuccess[0])
                {
                    // Two SDK codes are rewritten before they reach the caller, 21005 to -4 and
                    // 14008 to 23409; every other code passes unchanged.
                    if (errorCode == 21005)
                    {
                        errorCode = -4;
                    }
                    if (errorCode == 14008)
                    {
                        errorCode = 23409;
                    }
                    joinCallback.onFail(errorCode);
                    isSuccess[0] = true;
                }
            }

            @Override
            public void onChatroomKick(String chatroomId)
            {
                // Neither the room id nor the one-shot flag is checked here, so a kick is reported
                // even after a successful join.
                if (joinCallback != null)
                {
                    joinCallback.onFail(30001);
                }
            }

            @Override
            public void onChatroomDestroy(String chatroomId)
            {

            }

            @Override
            public void onChatroomQuit(String chatroomId)
            {

            }

            @Override
            public void onChatroomQuitFail(String chatroomId, int errorCode)
            {

            }
        });
        // Called after the listener is added, so the join result has a listener to reach.
        JIM.getInstance().getChatroomManager().joinChatroom(chatRoomId, tag, true);
    }

    @Override
    public void onAllServersConnectFail()
    {
        // While connected, a server-failure report is ignored, so the probe and the server refresh
        // run only while not connected.
        if (connected)
        {
            return;
        }
        Logan.debug("JuggleClient", "onAllServersConnectFail");
        // Two widely reachable sites are probed. If either answers 200, the network itself works
        // and new server addresses are fetched; if both fail, only a log line is written.
        List<String> urls = new ArrayList<>();
        // 查看一下能不能访问baidu/google，根据情况判断是否向服务器获取最新的juggle的接入点地址
        urls.add("https://www.baidu.com");
        urls.add("https://www.google.com");
        new IMSniffTask(urls, new IMSniffTask.IRequestCallback()
        {
            @Override
            public void onSuccess()
            {
                Logan.debug("JuggleClient", "IMSniffTask onSuccess");
                // Runs on an IMSniffTask probe thread, not the main thread.
                refreshServers();
            }

            @Override
            public void onError()
            {
                Logan.debug("JuggleClient", "IMSniffTask onError");
            }
        }).startProbes();
    }
}
