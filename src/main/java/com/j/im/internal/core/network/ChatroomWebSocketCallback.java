package com.j.im.internal.core.network;

/**
 * 聊天室WebSocket回调基类
 */
public class ChatroomWebSocketCallback implements IWebSocketCallback {

    /**
     * 聊天室ID
     */
    public String chatroomId;
}
