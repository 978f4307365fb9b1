package com.j.im.internal.core.network;

import com.j.im.internal.model.ConcreteConversationInfo;

import java.util.List;

/**
 * 会话同步回调
 */
public abstract class SyncConversationsCallback implements IWebSocketCallback {

    /**
     * 拉取成功
     *
     * @param addedOrUpdatedConversations 更新的会话列表
     * @param removedConversations        删除的会话列表
     * @param hasMore                     是否还有更多需要拉取
     */
    public abstract void onSuccess(List<ConcreteConversationInfo> addedOrUpdatedConversations, List<ConcreteConversationInfo> removedConversations, boolean hasMore);

    /**
     * 同步发生异常
     *
     * @param errorCode 错误码
     */
    public abstract void onError(int errorCode);
}
