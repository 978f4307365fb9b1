/*
 * Mutable holder pairing one chat message with its position in a message list and a flag marking
 * whether the message concerns the current user. The @SerializedName keys let Gson read and write
 * it under the same field names.
 */
package com.bm.live2.baselib.data;

import com.bm.live2.baselib.data.live.ChatMsgBody;
import com.google.gson.annotations.SerializedName;

public class ChatMsgAboutMe {
    @SerializedName("chatMsg")
    private ChatMsgBody chatMsg;

    /**
     * Index into a list kept elsewhere; nothing here checks it against that list's bounds, so it
     * stays valid only while the list is unchanged.
     */
    @SerializedName("currentMsgInListIndex")
    private int currentMsgInListIndex;

    @SerializedName("isAboutMeMessage")
    private boolean isAboutMeMessage;

    /**
     * All three values are stored as given, with no checks.
     */
    public ChatMsgAboutMe(ChatMsgBody chatMsg, int currentMsgInListIndex, boolean isAboutMeMessage) {
        this.chatMsg = chatMsg;
        this.currentMsgInListIndex = currentMsgInListIndex;
        this.isAboutMeMessage = isAboutMeMessage;
    }

    public ChatMsgBody getChatMsg() {
        return chatMsg;
    }

    public int getCurrentMsgInListIndex() {
        return currentMsgInListIndex;
    }

    public boolean isAboutMeMessage() {
        return isAboutMeMessage;
    }

    public void setAboutMeMessage(boolean aboutMeMessage) {
        isAboutMeMessage = aboutMeMessage;
    }

    public void setChatMsg(ChatMsgBody chatMsg) {
        this.chatMsg = chatMsg;
    }

    public void setCurrentMsgInListIndex(int currentMsgInListIndex) {
        this.currentMsgInListIndex = currentMsgInListIndex;
    }

    @Override
    public String toString() {
        // The flag is not included here, so two instances that differ only in it print the same
        // text.
        return "ChatMsgAboutMe{" +
                "chatMsg=" + chatMsg +
                ", currentMsgInListIndex=" + currentMsgInListIndex +
                '}';
    }
}
