/*
 * Callback for a long press on a chat message, passing its position and a further int.
 */
package com.bm.live2.base.event;

import com.bm.live2.baselib.data.live.ChatMsgBody;

/**
 * 长按事件
 */
public interface ILiveLongChatClickListener {
    void onChatLongClick(ChatMsgBody chatMsg, int position, int BONUS_VIEW);
}
