/*
 * Receives an incoming chat message already parsed into a ChatMsgBody.
 */
package com.bm.live2.common.im.iminterface;

import com.bm.live2.baselib.data.live.ChatMsgBody;

/**
 * 类描述：接收到聊天消息
 */
public interface IReceiveChatMessageCallBack {
    void onChatMessage(ChatMsgBody chatMsgBody);
}
