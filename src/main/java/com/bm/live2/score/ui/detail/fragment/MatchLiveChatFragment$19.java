/*
 * Finishes a chat send for MatchLiveChatFragment. On success it stamps the returned identifiers
 * onto the local message and then shows or redraws it. On failure it flags only plain text
 * messages and redraws their rows.
 */
package com.bm.live2.score.ui.detail.fragment;

import com.bm.live2.baselib.data.live.ChatMsgBody;
import com.bm.live2.common.im.ChatContent;
import com.bm.live2.common.im.iminterface.ISendCallback;
import com.scorenet.sncomponent.loglib.Logan;

/**
 * 聊天消息发送结果回调
 */
class MatchLiveChatFragment$19 implements ISendCallback {
    /**
     * All four fields are used without null checks, so they must be set before the IM layer calls
     * either method.
     */
    ChatMsgBody message;
    ChatContent content;
    String infoStr;
    MatchLiveChatFragment fragment;

    @Override
    public void onSuccess(long id, String fromAccount, String msgUid, long timestamp) {
        message.setId(id);
        message.setFromAccount(fromAccount);
        message.setUserId(fromAccount);
        message.setMsgUid(msgUid);
        message.setStatus(1);
        // content.type holds the message type. 0 redraws the row that is already shown; 10 and 1
        // go through addChatMessage; any other type is only logged.
        int type = content.type;
        if (type == 0) {
            fragment.refreshMessageItem(message);
        } else if (type == 10) {
            if (message.getMsgType() == 10 && "进入直播间".equals(message.getContent())) {
                message.setContent("骑着 " + message.getMountName() + " 驾临");
            }
            fragment.addChatMessage(message);
            fragment.updateEmptyState();
        } else if (type == 1) {
            fragment.addChatMessage(message);
            fragment.updateEmptyState();
        }
        Logan.info("MatchLiveChatFragment", "IM=====消息发送成功:" + infoStr);
    }

    @Override
    public void onFail(int errorCode) {
        Logan.info("MatchLiveChatFragment", "IM=====消息发送失败:" + infoStr);
        if (content.type == 0) {
            // Status 2 marks the send as failed. refreshMessageItem finds the row by the message's
            // extra value and redraws it.
            message.setStatus(2);
            fragment.refreshMessageItem(message);
        }
    }
}
