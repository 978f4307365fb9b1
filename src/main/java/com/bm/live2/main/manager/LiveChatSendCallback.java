/*
 * Adapts an IM send result to a SendMsgCallback. On success it copies the assigned id, sender,
 * message uid and send time onto the pending ChatMsgBody and reports it; on failure it reports the
 * same message with the code.
 */
package com.bm.live2.main.manager;

import com.bm.live2.baselib.data.live.ChatMsgBody;
import com.bm.live2.baselib.data.live.callback.SendMsgCallback;
import com.bm.live2.common.im.iminterface.ISendCallback;
import com.scorenet.sncomponent.loglib.Logan;

class LiveChatSendCallback implements ISendCallback {
    /**
     * Both fields must be assigned before the send completes, since each method dereferences them
     * without checks.
     */
    SendMsgCallback callback;
    ChatMsgBody message;

    @Override
    public void onSend(long id, String userId, String msgUid, long sendTime) {
        Logan.trace("聊天室/send", "发送消息成功");

        message.setId(id);
        message.setUserId(userId);
        message.setFromAccount(userId);
        message.setMsgUid(msgUid);
        message.setSendTime(sendTime);

        callback.onSuccess(message);
    }

    @Override
    public void onFail(int code) {
        Logan.trace("聊天室/send", "发送消息失败code=" + code);

        callback.onFailed(message, code, "发送消息失败");
    }
}
