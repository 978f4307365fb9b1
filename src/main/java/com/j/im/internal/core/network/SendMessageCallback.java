package com.j.im.internal.core.network;

public abstract class SendMessageCallback implements IWebSocketCallback {

    /**
     * 发送失败
     *
     * @param errorCode 错误码
     * @param messageId 消息ID
     */
    public abstract void onSendFailed(int errorCode, long messageId);

    /**
     * 发送成功
     *
     * @param messageId  消息ID
     * @param messageUid 消息UID
     * @param timestamp  确认时间戳
     * @param sendTime   消息发送时间
     */
    public abstract void onSendSuccess(long messageId, String messageUid, long timestamp, long sendTime);

    private final long messageId;

    public SendMessageCallback(long messageId) {
        this.messageId = messageId;
    }

    public long getMessageId() {
        return messageId;
    }
}
