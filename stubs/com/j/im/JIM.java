// Stand-in for the JIM (Juggle IM) SDK entry (com.j.im.JIM).
// No Juggle IM server is reachable from this build: connecting answers that it is not available
// here (FAILURE, JIMConst.ERROR_NOT_AVAILABLE), so the client keeps its connection state (IDLE,
// CONNECTING, FAILURE, DISCONNECTED) and tells its status listeners of each change; chat room joins
// and sends made while unconnected fail with ERROR_NOT_CONNECTED, a sent message being handed to
// the send callback. Message listeners are kept; nothing arrives.
package com.j.im;

import android.content.Context;

import com.j.im.interfaces.IChatroomManager;
import com.j.im.interfaces.IConnectionManager;
import com.j.im.interfaces.IMessageManager;
import com.j.im.internal.logger.JLogConfig;
import com.j.im.internal.model.ConcreteMessage;
import com.j.im.model.Conversation;
import com.j.im.model.Message;
import com.j.im.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class JIM {
    private static final JIM INSTANCE = new JIM();

    private Context context;
    private String appKey;
    private InitConfig config;
    private final List<String> serverUrls = new ArrayList<>();
    private final ConnectionManager connectionManager = new ConnectionManager();
    private final MessageManager messageManager = new MessageManager();
    private final ChatroomManager chatroomManager = new ChatroomManager();

    private JIM() {
    }

    public static JIM getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, InitConfig config) {
        this.context = context;
        this.appKey = appKey;
        this.config = config;
    }

    public synchronized void setServerUrls(List<String> urls) {
        serverUrls.clear();
        if (urls != null) serverUrls.addAll(urls);
    }

    /** The signed-in user: none, since no connection is ever made here. */
    public String getCurrentUserId() {
        return connectionManager.userId;
    }

    public IConnectionManager getConnectionManager() {
        return connectionManager;
    }

    public IMessageManager getMessageManager() {
        return messageManager;
    }

    public IChatroomManager getChatroomManager() {
        return chatroomManager;
    }

    public static class InitConfig {
        private final JLogConfig logConfig;

        private InitConfig(Builder b) {
            logConfig = b.logConfig;
        }

        public JLogConfig getJLogConfig() {
            return logConfig;
        }

        public static class Builder {
            private JLogConfig logConfig;

            /** Sets the log configuration. */
            public Builder setJLogConfig(JLogConfig config) {
                logConfig = config;
                return this;
            }

            /** Builds the configuration. */
            public InitConfig build() {
                return new InitConfig(this);
            }
        }
    }

    private static class ConnectionManager implements IConnectionManager {
        private JIMConst.ConnectionStatus status = JIMConst.ConnectionStatus.IDLE;
        private final Map<String, IConnectionStatusListener> listeners = new LinkedHashMap<>();
        private IConnectionServerAllFailListener allFailListener;
        private String token;
        private String userId;

        @Override
        public void connect(String token) {
            synchronized (this) {
                this.token = token;
            }
            // Unlike the SDK, which opens a network connection with the token, this stub reports
            // CONNECTING and then FAILURE with ERROR_NOT_AVAILABLE on the caller's thread, so
            // status listeners run before connect returns and CONNECTED is never reached.
            change(JIMConst.ConnectionStatus.CONNECTING, 0, "");
            change(JIMConst.ConnectionStatus.FAILURE, JIMConst.ERROR_NOT_AVAILABLE, "Juggle IM is not available here");
        }

        @Override
        public void disconnect(boolean receivePush) {
            synchronized (this) {
                if (status == JIMConst.ConnectionStatus.IDLE) return;
            }
            change(JIMConst.ConnectionStatus.DISCONNECTED, 0, "");
        }

        private void change(JIMConst.ConnectionStatus s, int code, String extra) {
            List<IConnectionStatusListener> ls;
            synchronized (this) {
                status = s;
                ls = new ArrayList<>(listeners.values());
            }
            for (IConnectionStatusListener l : ls) l.onStatusChange(s, code, extra);
        }

        @Override
        public synchronized JIMConst.ConnectionStatus getConnectionStatus() {
            return status;
        }

        synchronized boolean isConnected() {
            return status == JIMConst.ConnectionStatus.CONNECTED;
        }

        @Override
        public synchronized void addConnectionStatusListener(String key, IConnectionStatusListener listener) {
            if (key != null && listener != null) listeners.put(key, listener);
        }

        @Override
        public synchronized void removeConnectionStatusListener(String key) {
            listeners.remove(key);
        }

        @Override
        public synchronized void setServerAllFailListener(IConnectionServerAllFailListener listener) {
            // The listener is kept but never called in this stub, unlike the SDK, which calls it
            // when no server can be reached.
            allFailListener = listener;
        }
    }

    private class MessageManager implements IMessageManager {
        private final Map<String, IMessageListener> listeners = new LinkedHashMap<>();
        private final Map<String, Class<? extends MessageContent>> contentTypes = new HashMap<>();
        private final AtomicLong clientMsgNo = new AtomicLong();

        @Override
        public Message sendMessage(MessageContent content, Conversation conversation, ISendMessageCallback callback) {
            ConcreteMessage message = new ConcreteMessage();
            message.setClientMsgNo(clientMsgNo.incrementAndGet());
            message.setConversation(conversation);
            message.setContent(content);
            message.setSenderUserId(getCurrentUserId());
            message.setTimestamp(System.currentTimeMillis());
            message.setState(Message.MessageState.SENDING);
            if (!connectionManager.isConnected()) {
                message.setState(Message.MessageState.FAIL);
                if (callback != null) callback.onError(message, JIMConst.ERROR_NOT_CONNECTED);
                return message;
            }
            message.setState(Message.MessageState.SENT);
            if (callback != null) callback.onSuccess(message);
            return message;
        }

        @Override
        public synchronized void registerContentType(Class<? extends MessageContent> type) {
            if (type == null) return;
            String key = type.getName();
            try {
                String tag = type.getDeclaredConstructor().newInstance().getContentType();
                if (tag != null) key = tag;
            } catch (ReflectiveOperationException | RuntimeException ignored) {
            }
            contentTypes.put(key, type);
        }

        @Override
        public synchronized void addListener(String key, IMessageListener listener) {
            if (key != null && listener != null) listeners.put(key, listener);
        }

        @Override
        public synchronized void removeListener(String key) {
            listeners.remove(key);
        }
    }

    private class ChatroomManager implements IChatroomManager {
        private final Map<String, IChatroomListener> listeners = new LinkedHashMap<>();
        private final List<String> joined = new ArrayList<>();

        private synchronized List<IChatroomListener> snapshot() {
            return new ArrayList<>(listeners.values());
        }

        @Override
        public void joinChatroom(String chatroomId, int prevMessageCount, boolean isAutoCreate) {
            if (!connectionManager.isConnected()) {
                for (IChatroomListener l : snapshot()) l.onChatroomJoinFail(chatroomId, JIMConst.ERROR_NOT_CONNECTED);
                return;
            }
            synchronized (this) {
                if (!joined.contains(chatroomId)) joined.add(chatroomId);
            }
            for (IChatroomListener l : snapshot()) l.onChatroomJoin(chatroomId);
        }

        @Override
        public void quitChatroom(String chatroomId) {
            boolean was;
            synchronized (this) {
                was = joined.remove(chatroomId);
            }
            if (!connectionManager.isConnected()) {
                for (IChatroomListener l : snapshot()) l.onChatroomQuitFail(chatroomId, JIMConst.ERROR_NOT_CONNECTED);
                return;
            }
            for (IChatroomListener l : snapshot()) {
                if (was) {
                    l.onChatroomQuit(chatroomId);
                } else {
                    l.onChatroomQuitFail(chatroomId, JIMConst.ERROR_NOT_IN_CHATROOM);
                }
            }
        }

        @Override
        public synchronized void addListener(String key, IChatroomListener listener) {
            if (key != null && listener != null) listeners.put(key, listener);
        }

        @Override
        public synchronized void removeListener(String key) {
            listeners.remove(key);
        }
    }
}
