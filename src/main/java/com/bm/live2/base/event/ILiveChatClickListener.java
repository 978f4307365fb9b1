/*
 * Callback for a tap on a chat message, passing its position and a further int.
 */
package com.bm.live2.base.event;

import com.bm.live2.baselib.data.live.ChatMsgBody;

/**
 * 点击事件
 */
public interface ILiveChatClickListener {
    void onChatClick(ChatMsgBody chatMsg, int position, int BONUS_VIEW);
}
