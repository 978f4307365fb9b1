// Stand-in for RongCloud IMLib (io.rong.imlib.model.Conversation): conversation types.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        PRIVATE, GROUP, CHATROOM, SYSTEM
    }
}
