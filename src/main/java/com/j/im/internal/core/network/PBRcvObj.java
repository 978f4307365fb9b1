/*
 * Holds one decoded inbound frame: rcvType tags its kind, and the matching field among the nested
 * ack, message, notification and disconnect objects carries the data. Query acks share QryAck,
 * which copies index, code and timestamp from a Connect.QueryAckMsgBody at construction. Each
 * subclass adds payload fields that its constructor leaves unset, so they must be filled after
 * construction.
 */
package com.j.im.internal.core.network;

import app_messages.Connect;

import com.j.im.internal.model.ChatroomAttributeItem;
import com.j.im.internal.model.ConcreteConversationInfo;
import com.j.im.internal.model.ConcreteMessage;
import com.j.im.internal.model.upload.UploadOssType;
import com.j.im.internal.model.upload.UploadPreSignCred;
import com.j.im.internal.model.upload.UploadQiNiuCred;
import com.j.im.model.TimePeriod;
import com.j.im.model.UserInfo;

import java.util.List;

class PBRcvObj {
    /**
     * Read and written only through getRcvType and setRcvType; stays 0 until set.
     */
    private int rcvType;

    ConnectAck connectAck;
    PublishMsgBody publishMsgBody;
    PublishMsgAck publishMsgAck;
    SyncConvAck syncConvAck;
    QryHisMsgAck qryHisMsgAck;
    QryReadDetailAck qryReadDetailAck;
    SimpleQryAck simpleQryAck;
    TimestampQryAck timestampQryAck;
    QryFileCredAck qryFileCredAck;
    ConversationInfoAck conversationInfoAck;
    GlobalMuteAck globalMuteAck;
    ChatroomAttrsAck chatroomAttrsAck;
    PublishMsgNtf publishMsgNtf;
    DisconnectMsg disconnectMsg;

    public enum PBChatroomEventType {
        JOIN(0),

        QUIT(1),

        KICK(2),

        FALLOUT(3);

        private final int mValue;

        PBChatroomEventType(int mValue) {
            this.mValue = mValue;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * Scans values() for the constant whose number equals value. Any unmatched number falls
         * back to JOIN, so 3 gives FALLOUT but 7 or -1 gives JOIN.
         */
        public static PBChatroomEventType setValue(int value) {
            for (PBChatroomEventType type : values()) {
                if (value == type.mValue) {
                    return type;
                }
            }
            return JOIN;
        }
    }


    static class PBRcvType {
    }

    static class ConnectAck {
        String token;
        String userId;
        int code;
        String serverAddress;
    }

    static class PublishMsgAck {
        long sendTime;
        int index;
        long serverTime;
        int code;
        String messageId;
    }

    static class PublishMsgBody {
        ConcreteMessage message;
        int priority;
        int sendType;
    }

    static class QryAck {
        int index;
        int code;
        long timestamp;

        /**
         * Copies only the three shared header values; body must be non-null because its getters
         * are called directly.
         */
        QryAck(Connect.QueryAckMsgBody body) {
            this.index = body.getIndex();
            this.code = body.getCode();
            this.timestamp = body.getTimestamp();
        }
    }

    static class SyncConvAck extends QryAck {
        boolean hasMore;
        List<ConcreteConversationInfo> conversations;
        /**
         * Together with conversations and hasMore, these match the three arguments of
         * SyncConversationsCallback.onSuccess.
         */
        List<ConcreteConversationInfo> removedConversations;

        SyncConvAck(Connect.QueryAckMsgBody body) {
            super(body);
        }
    }

    static class QryHisMsgAck extends QryAck {
        boolean hasMore;
        List<ConcreteMessage> messages;

        QryHisMsgAck(Connect.QueryAckMsgBody body) {
            super(body);
        }
    }

    static class QryReadDetailAck extends QryAck {
        List<UserInfo> readUsers;
        List<UserInfo> unreadUsers;

        QryReadDetailAck(Connect.QueryAckMsgBody body) {
            super(body);
        }
    }

    static class SimpleQryAck extends QryAck {

        SimpleQryAck(Connect.QueryAckMsgBody body) {
            super(body);
        }
    }

    static class TimestampQryAck extends QryAck {

        /**
         * Second timestamp, held beside the timestamp inherited from the query header.
         */
        long timestamp2;

        TimestampQryAck(Connect.QueryAckMsgBody body) {
            super(body);
        }
    }

    static class QryFileCredAck extends QryAck {
        /**
         * The same trio of OSS type, Qiniu credential and pre-signed credential that
         * QryUploadFileCredCallback.onSuccess receives.
         */
        UploadOssType ossType;
        UploadQiNiuCred qiNiuCred;
        UploadPreSignCred preSignCred;

        QryFileCredAck(Connect.QueryAckMsgBody body) {
            super(body);
        }
    }

    static class DisconnectMsg {
        String reason;
        long timestamp;
        int code;
    }

    static class ConversationInfoAck extends QryAck {
        ConcreteConversationInfo conversationInfo;

        ConversationInfoAck(Connect.QueryAckMsgBody body) {
            super(body);
        }
    }

    static class ChatroomAttrsAck extends QryAck {
        List<ChatroomAttributeItem> attributes;

        ChatroomAttrsAck(Connect.QueryAckMsgBody body) {

            super(body);
        }
    }

    static class GlobalMuteAck extends QryAck {
        /**
         * enabled, userId and timePeriods line up with the enabled, operatorId and timePeriods
         * arguments of GetGlobalMuteCallback.onSuccess.
         */
        boolean enabled;
        String userId;
        List<TimePeriod> timePeriods;

        GlobalMuteAck(Connect.QueryAckMsgBody body) {
            super(body);
        }
    }

    static class PublishMsgNtf {
        PBChatroomEventType eventType;
        String operator;
        /**
         * Chatroom ID is held here as a long, unlike the String chatroomId on
         * ChatroomWebSocketCallback.
         */
        long chatroomId;
    }

    public int getRcvType() {
        return rcvType;
    }

    /**
     * Stores any int as given, with no check against the known frame kinds.
     */
    public void setRcvType(int rcvType) {
        this.rcvType = rcvType;
    }


}
