package com.bm.live2.base.event;

import com.bm.live2.baselib.data.live.ChatMsgBody;

import java.util.List;

/**
 * 聊天信息管理接口
 */
public interface IChatAdminManager {
    /**
     * Both the new message and the whole list are passed.
     */
    void onChatMessage(ChatMsgBody chatMsgBody, List<ChatMsgBody> msgList);

    void setAdminMode(boolean isAdminMode);

    void clearChat();

    void removeMessage(ChatMsgBody msg);

    void onDestroy();

    /**
     * The menu of a long-pressed message (delete it, or all of its sender's): what onChatMessage
     * shows for that message within the list.
     */
    default void showMessageMenu(ChatMsgBody msg, List<ChatMsgBody> msgList) {
        onChatMessage(msg, msgList);
    }

    /**
     * The admin dialog about the sender of msg (mute, ban). Managers that can act on users
     * override it; the others have nothing to show.
     */
    default void showUserDialog(ChatMsgBody msg) {
    }
}
