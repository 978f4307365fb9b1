package com.bm.live2.base.event;

import com.bm.live2.baselib.data.live.ChatMsgBody;

/**
 * 长按事件
 */
public interface ILiveLongChatClickListener {
    /**
     * Same parameters as onChatClick, used for long presses. The adapters pass the click type
     * (0) second and the item's position third. Listeners override this or onLongClick, which
     * it hands on to.
     */
    default void onChatLongClick(ChatMsgBody chatMsg, int position, int BONUS_VIEW) {
        onLongClick(chatMsg, position, BONUS_VIEW);
    }

    /** The long press under the match chat's name: message, click type, position. */
    default void onLongClick(ChatMsgBody chatMsg, int clickType, int position) {
    }
}
