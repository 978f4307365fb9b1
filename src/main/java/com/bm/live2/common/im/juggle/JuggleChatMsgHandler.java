/*
 * Turns a Juggle message whose content is an RCTextMessage carrying a JSON body into a ChatMsgBody
 * for the chat UI. toChatMsgBody parses the JSON into ChatContent and copies its fields together
 * with the message's ids, sender and timestamp. isHistoryMessage flags messages sent before the
 * entry value that JuggleClient stores for the room in ThirdImClient.enterTimeMap when it joins.
 */
package com.bm.live2.common.im.juggle;

import android.text.TextUtils;

import com.bm.live2.baselib.data.live.ChatMsgBody;
import com.bm.live2.common.im.ChatContent;
import com.bm.live2.common.im.ThirdImClient;
import com.bm.live2.common.im.entity.RCTextMessage;
import com.google.gson.Gson;
import com.j.im.model.Message;

/**
 * <p>📝 类作用：将 Juggle IM 消息转换为 ChatMsgBody</p>
 */
public class JuggleChatMsgHandler
{
    /**
     * 将 Juggle IM Message 转换为 ChatMsgBody
     *
     * @param message Juggle IM 消息对象
     * @return ChatMsgBody 或 null（解析失败）
     */
    public static ChatMsgBody toChatMsgBody(Message message)
    {
        if (message == null)
        {
            return null;
        }
        ChatContent entity = null;
        try
        {
            // Content of another type, or malformed JSON, throws inside this try, and the catch
            // turns either case into a null result.
            String content = ((RCTextMessage) message.getContent()).getContent();
            if (content == null)
            {
                return null;
            }
            entity = new Gson().fromJson(content, ChatContent.class);
            if (entity == null)
            {
                return null;
            }
        }
        catch (Exception e)
        {
            return null;
        }

        // 判断是否为历史消息
        boolean isHistoryMessage = isHistoryMessage(message);

        // Past the parse, entity is non-null, so the copies below read its fields directly.
        ChatMsgBody bean = new ChatMsgBody();
        bean.setId(message.getClientMsgNo());
        bean.setMsgUid(message.getMessageId());
        bean.setSessionId(message.getConversation().getConversationId());
        // userId 为空时使用发送者ID
        bean.setUserId(TextUtils.isEmpty(entity.userId) ? message.getSenderUserId() : entity.userId);
        bean.setNickName(entity.nickname);
        bean.setMsgType(entity.type);
        bean.setContent(entity.content);
        bean.setCount(entity.count);

        // These fields are not carried in the JSON; they get fixed empty or default values, and
        // status is always 1.
        bean.setUserType("");
        bean.setUserLevel("");
        bean.setFontColor(null);
        // fromAccount is always the IM sender, while userId above prefers the id in the JSON body.
        bean.setFromAccount(message.getSenderUserId());
        bean.setStatus(1);
        bean.setCreatTime(entity.creatTime);
        // 确保 roomRecordId 不为 null
        String roomRecordId = entity.roomRecordId;
        bean.setRoomRecordId(roomRecordId == null ? "" : roomRecordId);
        // sendTime comes from the IM message timestamp, while creatTime is taken from the JSON
        // body.
        bean.setSendTime(message.getTimestamp());
        // 确保 contentColor 不为 null
        String contentColor = entity.contentColor;
        bean.setContentColor(contentColor == null ? "" : contentColor);
        bean.setNobleLevel(entity.nobleLevel);
        bean.setWealthLevel(entity.wealthLevel);
        bean.setLeftUrl(entity.leftUrl);
        bean.setCenterUrl(entity.centerUrl);
        bean.setExperienceLevel(entity.experienceLevel);
        bean.setRightUrl(entity.rightUrl);
        bean.setColorBarrageBotColor(entity.colorBarrageBotColor);
        bean.setColorBarrageLogoUrl(entity.colorBarrageLogoUrl);
        bean.setColorBarrageName(entity.colorBarrageName);
        bean.setColorBarrageFont(entity.colorBarrageFont);
        bean.setHeadUrl(entity.headUrl);
        bean.setWealthImgUrl(entity.wealthImgUrl);
        bean.setMountUrl(entity.mountUrl);
        bean.setMountName(entity.mountName);
        bean.setContinuityStatus(entity.continuityStatus);
        bean.setAnimationUrl(entity.animationUrl);
        bean.setMultiple(entity.multiple);
        bean.setQz(entity.qz);
        bean.setIdentity(entity.identity);
        bean.setRoomShowType(entity.roomShowType);
        bean.setEnvelopeType(entity.roomShowType);
        bean.setIsLucky(entity.roomShowType);
        bean.setEnvelopeType(entity.envelopeType);
        bean.setIsLucky(entity.isLucky);
        bean.setPushTime(entity.pushTime);
        bean.setIsLink(entity.isLink);
        bean.setSign(entity.sign);
        bean.setLinkUserId(entity.linkUserId);
        bean.setLinkNickName(entity.linkNickName);
        bean.setHistoryMsg(isHistoryMessage);
        // extra is read from the RCTextMessage wrapper, not the JSON body; the same cast already
        // succeeded in the try above.
        bean.setExtra(((RCTextMessage) message.getContent()).getExtra());
        bean.setSendSide(entity.sendSide);

        return bean;
    }

    /**
     * 判断是否为历史消息
     */
    private static boolean isHistoryMessage(Message message)
    {
        // Returns true only when the conversation has a recorded entry value and the message
        // timestamp is earlier. Missing ids, non-positive timestamps or a missing entry all give
        // false.
        if (message == null)
        {
            return false;
        }
        String targetId = message.getConversation().getConversationId();
        long sentTime = message.getTimestamp();

        if (TextUtils.isEmpty(targetId) || sentTime <= 0)
        {
            return false;
        }
        Long roomEnterTime = ThirdImClient.enterTimeMap.get(targetId);
        if (roomEnterTime == null || roomEnterTime <= 0)
        {
            return false;
        }
        // For example, with an entry value of 1000, a message stamped 900 is history and one
        // stamped 1000 is not.
        return sentTime < roomEnterTime;
    }
}
