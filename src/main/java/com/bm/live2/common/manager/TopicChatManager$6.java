package com.bm.live2.common.manager;

import com.bm.live2.baselib.data.live.ChatMsgBody;
import com.bm.live2.baselib.data.live.callback.SendMsgCallback;
import com.bm.live2.common.im.iminterface.ISendCallback;
import com.scorenet.sncomponent.loglib.Logan;

class  TopicChatManager$6 implements ISendCallback {
    ChatMsgBody body;
    SendMsgCallback callback;
    /**
     * On success the id, sender, uid and send time are copied onto the same body before it goes to
     * the callback.
     */
    @Override
    public void onSend(long msgId, String userId, String msgUid, long sendTime) {
        Logan.trace("聊天室/send", "发送消息成功");
        body.setId(msgId);
        body.setUserId(userId);
        body.setFromAccount(userId);
        body.setMsgUid(msgUid);
        body.setSendTime(sendTime);
        callback.onSuccess(body);
    }

    @Override
    public void onFail(int errorCode) {
        Logan.trace("聊天室/send", "发送消息失败code=" + errorCode);
        callback.onFailed(body, errorCode, "发送消息失败");
    }
};
