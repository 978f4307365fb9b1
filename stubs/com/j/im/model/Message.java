// Stand-in for the JIM (Juggle IM) SDK's message (com.j.im.model.Message): ids, conversation,
// sender, time and content.
package com.j.im.model;

public class Message {
    public enum MessageState {
        UNKNOWN, SENDING, SENT, FAIL, UPLOADING
    }

    protected long clientMsgNo;
    protected String messageId;
    protected Conversation conversation;
    protected String senderUserId;
    protected long timestamp;
    protected MessageContent content;
    protected MessageState state = MessageState.UNKNOWN;

    public long getClientMsgNo() {
        return clientMsgNo;
    }

    public String getMessageId() {
        return messageId;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public MessageContent getContent() {
        return content;
    }

    public MessageState getState() {
        return state;
    }

    @Override
    public String toString() {
        return "Message{no=" + clientMsgNo + ", id=" + messageId + ", conversation="
                + (conversation == null ? null : conversation.getConversationId()) + ", sender=" + senderUserId
                + ", time=" + timestamp + ", state=" + state + "}";
    }
}
