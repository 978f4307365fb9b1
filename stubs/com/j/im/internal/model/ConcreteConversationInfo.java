// Stand-in for the JIM (Juggle IM) SDK's internal conversation info
// (com.j.im.internal.model.ConcreteConversationInfo).
package com.j.im.internal.model;

import com.j.im.model.Conversation;

public class ConcreteConversationInfo {
    private Conversation conversation;
    private int unreadCount;
    private long sortTime;
    private ConcreteMessage lastMessage;

    public Conversation getConversation() {
        return conversation;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public long getSortTime() {
        return sortTime;
    }

    public void setSortTime(long sortTime) {
        this.sortTime = sortTime;
    }

    public ConcreteMessage getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(ConcreteMessage lastMessage) {
        this.lastMessage = lastMessage;
    }
}
