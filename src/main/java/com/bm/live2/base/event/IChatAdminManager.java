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
}
