/*
 * Reports a sent message with sender uid, name, text and account uid, or an error code.
 */
package com.bm.live2.common.im.iminterface;

/**
 * 类描述：消息发送回调
 */
public interface ISendCallback {

    void onSend(long uid, String userName, String message, long accountUid);

    void onFail(int errCode);

}
