/*
 * Singleton that routes text messages from the JIM message manager to app callbacks through two
 * listeners registered under fixed keys. The match listener, added by startMatchReceive, sends
 * each RCTextMessage to the match callback when its conversation is a push room per
 * JugglePushRoomId, and to any of five other callbacks whose PushUtils room id equals the
 * conversation id. The chat listener, added by startChatReceive, turns room messages into
 * ChatMsgBody through JuggleChatMsgHandler and hands them to the chat callback. Callbacks live in
 * plain fields set by setters and read at delivery time, init supplies the room id the chat
 * listener compares against, and the stop methods remove listeners by key.
 */
package com.bm.live2.common.im.juggle;

import android.content.Context;

import com.bm.live2.baselib.data.live.ChatMsgBody;
import com.bm.live2.common.im.entity.RCTextMessage;
import com.bm.live2.common.im.iminterface.IMUtils;
import com.bm.live2.common.im.iminterface.IReceiveActiveMessageCallBack;
import com.bm.live2.common.im.iminterface.IReceiveAnchorInfoMessageCallBack;
import com.bm.live2.common.im.iminterface.IReceiveChatMessageCallBack;
import com.bm.live2.common.im.iminterface.IReceiveDomainUpdateMessageCallBack;
import com.bm.live2.common.im.iminterface.IReceiveImGraySwitchMessageCallBack;
import com.bm.live2.common.im.iminterface.IReceiveMatchMessageCallBack;
import com.bm.live2.common.im.iminterface.IReceiveMemberMessageCallBack;
import com.bm.live2.common.im.iminterface.PushUtils;
import com.bm.live2.score.log.ScoreLogUtils;
import com.j.im.JIM;
import com.j.im.interfaces.IMessageManager;
import com.j.im.model.Conversation;
import com.j.im.model.Message;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.List;

public class JuggleMessageReceive {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile JuggleMessageReceive instance;

    /**
     * Each callback is read by a listener when a message arrives; a null callback means that kind
     * of message is silently dropped.
     */
    private IReceiveChatMessageCallBack chatCallBack;
    private IReceiveMatchMessageCallBack matchCallBack;
    private IReceiveActiveMessageCallBack activeCallBack;
    private IReceiveDomainUpdateMessageCallBack domainUpdateCallBack;
    private IReceiveImGraySwitchMessageCallBack imGraySwitchCallBack;
    private IReceiveAnchorInfoMessageCallBack anchorInfoCallBack;
    private IReceiveMemberMessageCallBack memberCallBack;
    /**
     * Holds the application context rather than the one passed in, so an Activity given to init is
     * not retained by this singleton.
     */
    private Context context;
    /**
     * Conversation the chat listener excludes; null until init runs.
     */
    private String currentRoomId;

    private JuggleMessageReceive() {
    }

    /**
     * Creates a new JugglePushRoomId on every call and asks it whether the id is one of its list
     * rooms or its global room.
     */
    public static boolean isPushRoomId(String roomId) {
        return new JugglePushRoomId().isPushRoomId(roomId);
    }

    public static JuggleMessageReceive getInstance() {
        // First check skips the lock once the instance exists; the second check inside the lock
        // stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (JuggleMessageReceive.class) {
                if (instance == null) {
                    instance = new JuggleMessageReceive();
                }
            }
        }

        return instance;

    }

    /**
     * Call before startChatReceive so the room filter has a value; context must not be null
     * because getApplicationContext is called on it.
     */
    public void init(String currentRoomID, Context context) {
        currentRoomId = currentRoomID;
        this.context = context.getApplicationContext();
    }

    public void setActiveCallBack(IReceiveActiveMessageCallBack callBack) {
        this.activeCallBack = callBack;
    }

    public void setAnchorInfoCallBack(IReceiveAnchorInfoMessageCallBack callback) {
        this.anchorInfoCallBack = callback;
    }

    public void startChatReceive(IReceiveChatMessageCallBack callBack) {
        // Clears the chat key first so the listener is registered fresh under it.
        stopChatReceive();
        JIM.getInstance().getMessageManager().addListener("chatReceiveMessageKey", chatListener);
        // Assigned after addListener, so a message delivered in between reaches the previously set
        // callback, or none if it was null.
        this.chatCallBack = callBack;
    }

    public void setDomainUpdateCallBack(IReceiveDomainUpdateMessageCallBack callBack) {
        this.domainUpdateCallBack = callBack;
    }

    public void setImGraySwitchCallBack(IReceiveImGraySwitchMessageCallBack callBack) {
        this.imGraySwitchCallBack = callBack;
    }

    public void setMatchCallBack(IReceiveMatchMessageCallBack callBack) {
        this.matchCallBack = callBack;
    }

    public void setMemberCallBack(IReceiveMemberMessageCallBack callBack) {
        this.memberCallBack = callBack;
    }

    /**
     * Takes no callback: the match listener reads the callback fields when each message arrives,
     * so setters may run before or after this.
     */
    public void startMatchReceive() {
        stopMatchReceive();
        JIM.getInstance().getMessageManager().addListener("matchReceiveMessageKey", matchListener);
    }

    /**
     * Handles only RCTextMessage content; other content types and null messages do nothing.
     */
    IMessageManager.IMessageListener matchListener = new IMessageManager.IMessageListener() {

        @Override
        public void onMessageReceive(Message message) {
            if (message != null) {
                if (message.getContent() instanceof RCTextMessage) {
                    RCTextMessage raw2 = (RCTextMessage) message.getContent();
                    Logan.log("JuggleMessageReceive", "push/Receive", "juggle收到消息/content=" + message);
                    // The match callback receives the conversation id, message id and text, but
                    // only for conversations isPushRoomId accepts.
                    if (matchCallBack != null && isPushRoomId(message.getConversation().getConversationId())) {
                        matchCallBack.onMatchMessage(message.getConversation().getConversationId(), message.getMessageId(), raw2.getContent());
                    }
                    // String.valueOf turns whatever PushUtils returns into text, so a null id
                    // becomes "null" and matches no real conversation. The checks are separate
                    // ifs, not else-if, so one message reaches every callback whose room id
                    // matches.
                    if (String.valueOf(PushUtils.getInstance().getLiveGlobalRoomId2()).equals(message.getConversation().getConversationId())) {
                        if (anchorInfoCallBack != null) {
                            anchorInfoCallBack.onAnchorInfoMessage(message.getConversation().getConversationId(), raw2.getContent());
                        }
                    }
                    if (String.valueOf(PushUtils.getInstance().getImGraySwitchRoomId2()).equals(message.getConversation().getConversationId())) {
                        if (imGraySwitchCallBack != null) {
                            imGraySwitchCallBack.onImGraySwitchMessage(message.getConversation().getConversationId(), raw2.getContent());
                        }
                    }
                    if (String.valueOf(PushUtils.getInstance().getDomainUpdateRoomId2()).equals(message.getConversation().getConversationId())) {
                        if (domainUpdateCallBack != null) {
                            domainUpdateCallBack.onDomainUpdateMessage(message.getConversation().getConversationId(), raw2.getContent());
                        }
                    }
                    if (String.valueOf(PushUtils.getInstance().getMemberLevelRoomId2()).equals(message.getConversation().getConversationId())) {
                        if (memberCallBack != null) {
                            memberCallBack.onMemberMessage(message.getConversation().getConversationId(), raw2.getContent());
                        }
                    }

                    if (String.valueOf(PushUtils.getInstance().getActiveSwitchRoomId2()).equals(message.getConversation().getConversationId())) {
                        if (activeCallBack != null) {
                            activeCallBack.onActiveMessage(message.getConversation().getConversationId(), raw2.getContent());
                        }
                    }
                }
            }
        }

        // Delete, recall and clear events are ignored by this listener.
        @Override
        public void onMessageDelete(Conversation conversation, List<Long> messageIds) {

        }

        @Override
        public void onMessageRecall(Message message) {

        }

        @Override
        public void onMessageClear(Conversation conversation, long sendTime, String userId) {

        }
    };

    /**
     * Forwards text messages from rooms the user is in, other than currentRoomId, to the chat
     * callback.
     */
    IMessageManager.IMessageListener chatListener = new IMessageManager.IMessageListener() {

        @Override
        public void onMessageReceive(final Message message) {
            if (message.getContent() instanceof RCTextMessage) {
                String cid = message.getConversation().getConversationId();
                // Messages from currentRoomId are skipped; if init never ran, String.valueOf(null)
                // gives "null", so no real conversation is skipped here.
                if (!String.valueOf(currentRoomId).equals(cid)) {
                    // The conversation must also be one IMUtils reports as joined.
                    if (IMUtils.getInstance().isInRoom(message.getConversation().getConversationId())) {
                        // Logged before the callback check, so the message is recorded even when
                        // no chat callback is set.
                        ScoreLogUtils.appendLog(message.getMessageId(), ((RCTextMessage) message.getContent()).getContent());
                        if (chatCallBack != null) {
                            ChatMsgBody chatMsgBody = JuggleChatMsgHandler.toChatMsgBody(message);
                            // Messages that toChatMsgBody cannot convert come back as null and are
                            // dropped.
                            if (chatMsgBody != null) {
                                // A failure while building the log line is printed and does not
                                // stop delivery to the callback below.
                                try {
                                    Logan.log("JuggleMessageReceive", "聊天室/Receive", "juggle收到消息/content=" + ((RCTextMessage) message.getContent()).getContent());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                chatCallBack.onChatMessage(chatMsgBody);
                            }
                        }
                    }
                }
            }
        }

        // Delete, recall and clear events are ignored by the chat listener too.
        @Override
        public void onMessageDelete(Conversation conversation, List<Long> messageIds) {

        }

        @Override
        public void onMessageRecall(Message message) {

        }

        @Override
        public void onMessageClear(Conversation conversation, long sendTime, String userId) {

        }
    };

    /**
     * Removes only the listener; chatCallBack stays set until startChatReceive replaces it.
     */
    public void stopChatReceive() {
        JIM.getInstance().getMessageManager().removeListener("chatReceiveMessageKey");
    }

    public void stopMatchReceive() {
        JIM.getInstance().getMessageManager().removeListener("matchReceiveMessageKey");
    }
}
