/*
 * Verifies one received chat message on a background thread and, if it passes, posts that message
 * on the UI thread to the chat-message event key. A type-14 message whose user id equals the
 * logged-in user's uid skips verification and is accepted.
 */
package com.bm.live.xmsport.service;

import com.bm.live2.baselib.data.live.ChatMsgBody;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.rxjava.task.RxAsyncTask;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

class ChatMessageVerifyTask extends RxAsyncTask<ChatMsgBody, Boolean> {
    final ChatMsgBody chatMsgBody;

    /**
     * The base task and this field both receive a message; IMMessageService passes the same object
     * for both, so the checked message is the one that gets posted.
     */
    ChatMessageVerifyTask(ChatMsgBody t, ChatMsgBody chatMsgBody) {
        super(t);
        this.chatMsgBody = chatMsgBody;
    }

    @Override
    public Boolean doInThread(ChatMsgBody chatMsgBody) {
        // 当前用户自己发出的 14 类型消息无需验签
        if(this.chatMsgBody.getMsgType() == 14
                && LoginManager.getUserInfo()!=null
                && this.chatMsgBody.getUserId().equals(""+LoginManager.getUserInfo().getUid())){
            return true;
        }

        boolean result = IMMessageService.verifyChatMsg(chatMsgBody);
        if (this.chatMsgBody != null) {
            Logan.info(IMMessageService.TAG, "验签结果result=" + result + "//content=" + this.chatMsgBody.toString());
        }
        return result;
    }

    @Override
    public void doInUIThread(Boolean result) {
        // A false result drops the message without any event, so observers only ever see messages
        // that passed.
        if (result) {
            LiveEventBus.get("KEY_IMReceiveChatMessageObserver")
                    .post(chatMsgBody);
        }
    }
}
