/*
 * Turns a received RongCloud Message into the app's ChatMsgBody. The message's text is parsed as
 * JSON into ChatContent. Its fields are then copied onto a new body, together with ids and times
 * taken from the Message itself. The body is flagged as history when the message was sent before
 * the recorded entry time for its room. A null message, non-text content or unparsable JSON gives
 * null instead of throwing.
 */
package com.bm.live2.common.im;

import android.text.TextUtils;

import com.bm.live2.baselib.data.live.ChatMsgBody;
import com.google.gson.Gson;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class IMChatMsgHandler {

    /**
     * Returns null for a null message, content that is not a TextMessage (the cast throws and is
     * caught), null text, malformed JSON, or text that Gson parses to null, such as "null".
     */
    public static ChatMsgBody toChatMsgBody(Message msg) {
        if (msg == null) {
            return null;
        }

        String msgText;
        ChatContent content;
        try {
            msgText = ((TextMessage) msg.getContent()).getContent();
            if (msgText == null) {
                return null;
            }
            content = new Gson().fromJson(msgText, ChatContent.class);
        } catch (Exception e) {
            return null;
        }

        if (content == null) {
            return null;
        }

        boolean isHistoryMsg = isHistoryMessage(msg);

        ChatMsgBody body = new ChatMsgBody();
        // The int message id is widened to long for the body id.
        body.setId((long) msg.getMessageId());
        body.setMsgUid(msg.getUId());
        body.setSessionId(msg.getTargetId());
        // The userId inside the JSON wins; the Message sender id fills in only when it is null or
        // empty. fromAccount below always takes the sender id.
        String userId = TextUtils.isEmpty(content.userId) ? msg.getSenderUserId() : content.userId;
        body.setUserId(userId);
        body.setNickName(content.nickname);
        body.setMsgType(content.type);
        body.setContent(content.content);
        body.setCount(content.count);
        // These three have no source in ChatContent and get fixed blank values.
        body.setUserType("");
        body.setUserLevel("");
        body.setFontColor(null);
        body.setFromAccount(msg.getSenderUserId());
        body.setStatus(1);
        body.setCreatTime(content.creatTime);
        // Only roomRecordId and contentColor are turned from null into "" here; the other copied
        // strings pass through as null.
        body.setRoomRecordId(content.roomRecordId == null ? "" : content.roomRecordId);
        body.setSendTime(msg.getSentTime());
        body.setContentColor(content.contentColor == null ? "" : content.contentColor);
        body.setNobleLevel(content.nobleLevel);
        body.setWealthLevel(content.wealthLevel);
        body.setLeftUrl(content.leftUrl);
        body.setCenterUrl(content.centerUrl);
        body.setExperienceLevel(content.experienceLevel);
        body.setRightUrl(content.rightUrl);
        body.setColorBarrageBotColor(content.colorBarrageBotColor);
        body.setColorBarrageLogoUrl(content.colorBarrageLogoUrl);
        body.setColorBarrageName(content.colorBarrageName);
        body.setColorBarrageFont(content.colorBarrageFont);
        body.setHeadUrl(content.headUrl);
        body.setWealthImgUrl(content.wealthImgUrl);
        body.setMountUrl(content.mountUrl);
        body.setMountName(content.mountName);
        body.setContinuityStatus(content.continuityStatus);
        body.setAnimationUrl(content.animationUrl);
        body.setMultiple(content.multiple);
        body.setQz(content.qz);
        body.setIdentity(content.identity);
        body.setRoomShowType(content.roomShowType);
        body.setEnvelopeType(content.roomShowType);
        body.setIsLucky(content.roomShowType);
        body.setEnvelopeType(content.envelopeType);
        body.setIsLucky(content.isLucky);
        body.setPushTime(content.pushTime);
        body.setIsLink(content.isLink);
        //签名
        body.setSign(content.sign);
        body.setLinkUserId(content.linkUserId);
        body.setLinkNickName(content.linkNickName);
        body.setHistoryMsg(isHistoryMsg);
        // Extra comes from the Message content object, not from the JSON payload.
        body.setExtra(msg.getContent().getExtra());
        body.setSendSide(content.sendSide);
        return body;
    }

    // 消息发送时间早于进入房间的时间即视为历史消息
    private static boolean isHistoryMessage(Message msg) {
        if (msg == null) {
            return false;
        }
        String roomId = msg.getTargetId();
        long sendTime = msg.getSentTime();
        // A missing room id or a non-positive sent time cannot be compared, so the message counts
        // as live.
        if (TextUtils.isEmpty(roomId) || sendTime <= 0) {
            return false;
        }
        // Example: entry recorded at 1000 and message sent at 900 gives true. A message sent at
        // 1000 or later, or a room with no positive recorded entry time, gives false.
        Long enterTime = ThirdImClient.enterTimeMap.get(roomId);
        return enterTime != null
                && enterTime > 0
                && sendTime < enterTime;
    }
}
