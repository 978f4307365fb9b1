// Stand-in for the JIM (Juggle IM) SDK's conversation (com.j.im.model.Conversation): a type and an
// id.
package com.j.im.model;

public class Conversation {
    public enum ConversationType {
        UNKNOWN, PRIVATE, GROUP, CHATROOM, SYSTEM
    }

    private final ConversationType conversationType;
    private final String conversationId;

    public Conversation(ConversationType conversationType, String conversationId) {
        this.conversationType = conversationType;
        this.conversationId = conversationId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationId() {
        return conversationId;
    }
}
