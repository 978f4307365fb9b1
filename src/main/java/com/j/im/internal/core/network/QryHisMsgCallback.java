package com.j.im.internal.core.network;

import com.j.im.internal.model.ConcreteMessage;

import java.util.List;

public abstract class QryHisMsgCallback implements IWebSocketCallback {

    /**
     * 查询成功
     *
     * @param messages 消息列表
     * @param hasMore  是否还有更多消息需要拉取
     */
    public abstract void onSuccess(List<ConcreteMessage> messages, boolean hasMore);

    /**
     * 查询失败
     *
     * @param errorCode 错误码
     */
    public abstract void onError(int errorCode);
}
