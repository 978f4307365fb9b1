/*
 * Send callback for one Rong text message. On success it copies the sent message's id, uid, send
 * time and room into msgBody and passes that body to callback.onSuccess. On error it logs and
 * passes the SDK's error code and message to callback.onFailed.
 */
package com.bm.live2.manager;

import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.data.CommonMsgBody;
import com.scorenet.sncomponent.loglib.Logan;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

class RongTextSendCallback implements  IRongCallback.ISendMessageCallback{
    /**
     * All three fields must be set before the send, since both result methods dereference them.
     */
    CommonMsgBody msgBody;
    TextMessage textMessage;
    ApiCallback callback;

    @Override
    public void onAttached(Message message) {

    }

    @Override
    public void onSuccess(Message message) {

        msgBody.setId(message.getMessageId());

        msgBody.setMsgUid(message.getUId());
        msgBody.setSendTime(message.getSentTime());
        msgBody.setRoomId(message.getTargetId());

        Logan.logValue("消息发送成功",textMessage);

        callback.onSuccess(msgBody);
    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
        Logan.logValue("消息发送失败",textMessage);
        Logan.logValue("消息发送失败",errorCode);
        callback.onFailed(errorCode.getValue(),errorCode.getMessage());
    }


}
