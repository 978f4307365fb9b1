package com.j.im.internal.core.network;

import com.j.im.internal.model.ConcreteConversationInfo;

/**
 * 创建会话回调
 */
public abstract class AddConversationCallback implements IWebSocketCallback {

    /**
     * 创建会话成功
     **/
    public abstract void onConversationAdded(long index, ConcreteConversationInfo conversationInfo);

    /**
     * 创建会话失败，会给错误码
     **/
    public abstract void onError(int errorCode);
}
