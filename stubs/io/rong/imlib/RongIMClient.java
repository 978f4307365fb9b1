// Stand-in for RongCloud IMLib's client (io.rong.imlib.RongIMClient). There is no RongCloud server
// here: connecting answers that the service is not available here (a connection error), so the
// client stays unconnected; it keeps its connection state and tells the status listener of each
// change; chat room joins and sends made while unconnected fail with NOT_CONNECTED, a sent message
// being handed to its callback first (onAttached). Receive listeners are kept; nothing arrives.
package io.rong.imlib;

import android.content.Context;

import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongIMClient {

    public enum ErrorCode {
        UNKNOWN(-1, "unknown"),
        NOT_CONNECTED(-2, "not connected: RongCloud is not available here"),
        RC_MSG_RESP_TIMEOUT(-3, "response timeout"),
        PARAMETER_ERROR(-4, "parameter error");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public enum ConnectionErrorCode {
        RC_NET_UNAVAILABLE(-1, "RongCloud is not available here"),
        RC_CONNECTION_EXIST(-2, "connection exists"),
        RC_CONN_TOKEN_INCORRECT(-3, "token incorrect");

        private final int value;
        private final String message;

        ConnectionErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1),
            CONNECTED(0),
            CONNECTING(1),
            UNCONNECTED(2),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3),
            TOKEN_INCORRECT(4),
            CONN_USER_BLOCKED(6),
            SIGN_OUT(12);

            private final int value;

            ConnectionStatus(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }

        void onChanged(ConnectionStatus status);
    }

    public abstract static class ConnectCallback {
        public abstract void onDatabaseOpened(DatabaseOpenStatus status);

        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public interface ChatRoomActionListener {
        void onJoining(String chatRoomId);

        void onJoined(String chatRoomId);

        void onQuited(String chatRoomId);

        void onError(String chatRoomId, ErrorCode errorCode);
    }

    /** Intercepting receive listener: answers whether it consumed the message. */
    public abstract static class OnReceiveMessageWrapperListener {
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final List<io.rong.imlib.listener.OnReceiveMessageWrapperListener> receiveListeners = new CopyOnWriteArrayList<>();
    private static final Set<Class<? extends MessageContent>> messageTypes = new HashSet<>();
    private static ConnectionStatusListener statusListener;
    private static ChatRoomActionListener chatRoomActionListener;
    private static Context appContext;
    private static String appKey;

    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private boolean reconnectKickEnable;
    private final List<String> chatRooms = new ArrayList<>();

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String key) {
        // Only stores the context and key; RongCloud's client initialises its SDK and service
        // here.
        appContext = context;
        appKey = key;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        synchronized (messageTypes) {
            messageTypes.add(type);
        }
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static void setChatRoomActionListener(ChatRoomActionListener listener) {
        chatRoomActionListener = listener;
    }

    /**
     * Listeners are only stored and never called in this stub, while RongCloud's client hands each
     * of them every incoming message.
     */
    public static void addOnReceiveMessageListener(io.rong.imlib.listener.OnReceiveMessageWrapperListener listener) {
        if (listener != null && !receiveListeners.contains(listener)) receiveListeners.add(listener);
    }

    public static void removeOnReceiveMessageListener(io.rong.imlib.listener.OnReceiveMessageWrapperListener listener) {
        receiveListeners.remove(listener);
    }

    /** Connects with a token: RongCloud is not reachable here, so the callback hears an error. */
    public static void connect(String token, ConnectCallback callback) {
        // No server is reached: the status goes CONNECTING then UNCONNECTED, and the callback
        // always gets RC_NET_UNAVAILABLE, whereas RongCloud's client connects with the token and
        // reports onSuccess with the user id.
        INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
        if (callback != null) {
            callback.onError(ConnectionErrorCode.RC_NET_UNAVAILABLE);
        }
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus s) {
        ConnectionStatusListener l;
        synchronized (this) {
            if (status == s) return;
            status = s;
            l = statusListener;
        }
        if (l != null) l.onChanged(s);
    }

    public synchronized ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void setReconnectKickEnable(boolean enable) {
        reconnectKickEnable = enable;
    }

    public void logout() {
        synchronized (this) {
            chatRooms.clear();
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
    }

    private synchronized boolean isConnected() {
        return status == ConnectionStatusListener.ConnectionStatus.CONNECTED;
    }

    public void joinChatRoom(String chatRoomId, int defMessageCount, OperationCallback callback) {
        ChatRoomActionListener l = chatRoomActionListener;
        if (!isConnected()) {
            if (l != null) l.onError(chatRoomId, ErrorCode.NOT_CONNECTED);
            if (callback != null) callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        if (l != null) l.onJoining(chatRoomId);
        synchronized (this) {
            if (!chatRooms.contains(chatRoomId)) chatRooms.add(chatRoomId);
        }
        if (l != null) l.onJoined(chatRoomId);
        if (callback != null) callback.onSuccess();
    }

    public void quitChatRoom(String chatRoomId, OperationCallback callback) {
        boolean was;
        synchronized (this) {
            was = chatRooms.remove(chatRoomId);
        }
        if (!isConnected()) {
            if (callback != null) callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        ChatRoomActionListener l = chatRoomActionListener;
        if (was && l != null) l.onQuited(chatRoomId);
        if (callback != null) callback.onSuccess();
    }

    /**
     * Sends a message: it is handed to the callback (onAttached); unconnected, as always here, the
     * send then fails with NOT_CONNECTED.
     */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        Message message = Message.obtain(targetId, type, content);
        message.setUId(UUID.randomUUID().toString());
        message.setSentTime(System.currentTimeMillis());
        if (callback != null) callback.onAttached(message);
        // Nothing in this stub sets CONNECTED, so every send ends in onError right after
        // onAttached, and the message keeps messageId 0; RongCloud's client stores the message,
        // delivers it to its server and reports onSuccess.
        if (!isConnected()) {
            if (callback != null) callback.onError(message, ErrorCode.NOT_CONNECTED);
            return;
        }
        if (callback != null) callback.onSuccess(message);
    }
}
