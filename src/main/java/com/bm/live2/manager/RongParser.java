/*
 * Turns a Rong text message whose JSON carries an integer type into a body for the chat stream, or
 * handles it as an event. Types 0–2 become CommonMsgBody with a history flag, 101–109 become
 * RpMsgBody, and 200 and 202–208 become CompeteFightMsgBody. These bodies get id, uid, sender,
 * send time and room copied from the Rong message. Types 201, 302 and 303 post kick or delete
 * events on LiveEventBus and return null, dropping messages sent before the room was entered.
 * Other types and any exception yield null.
 */
package com.bm.live2.manager;

import com.bm.live2.common.data.CommonMsgBody;
import com.bm.live2.common.data.CompeteFightMsgBody;
import com.bm.live2.common.data.RpMsgBody;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.JsonUtil;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import org.apache.commons.codec.binary.StringUtils;
import com.scorenet.sncomponent.loglib.Logan;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.json.JSONObject;

public class RongParser {

    /**
     * 解析融云文本消息, 不需要分发的消息返回null
     */
    public static CommonMsgBody parse(Message rongMessage) {

        if (rongMessage == null) {
            return null;
        }

        try {
            // The cast assumes TextMessage content; any other type throws ClassCastException,
            // which the catch turns into null.
            String content = ((TextMessage) rongMessage.getContent()).getContent();
            if (content == null) {
                return null;
            }

            JSONObject jsonObj = new JSONObject(content);

            CommonMsgBody msgBody = null;
            // A missing or non-integer "type" throws JSONException, which also ends in null.
            int msgType = jsonObj.getInt("type");
            switch (msgType) {
                case 0:
                case 1:
                case 2:
                    msgBody = new Gson().fromJson(content, CommonMsgBody.class);

                    // A message is history unless it was sent at or after enterChatRoomTime and a
                    // join has happened. For example, with enterChatRoomTime 12,000, sentTime
                    // 12,000 is live and 11,999 is history; with 0, every message is history.
                    msgBody.setHistoryMsg(rongMessage.getSentTime() >= RongManager.getInstance().getEnterChatRoomTime() && RongManager.getInstance().getEnterChatRoomTime()!=0 ? false : true);
                    break;
                case 101:
                case 102:
                case 103:
                case 104:
                case 105:
                case 106:
                case 107:
                case 108:
                case 109:
                    msgBody = new Gson().fromJson(content, RpMsgBody.class);
                    break;
                case 200:
                case 202:
                case 203:
                case 204:
                case 205:
                case 206:
                case 207:
                case 208:
                    msgBody = new Gson().fromJson(content, CompeteFightMsgBody.class);
                    break;
                case 201:
                    // 踢出
                    Logan.logWithTag("RongManager", "sentTime", rongMessage.getSentTime());
                    Logan.logWithTag("RongManager", "enterTime", RongManager.getInstance().getEnterChatRoomTime());
                    // Kick-outs sent before entry, or before any join, are ignored, so replayed
                    // history cannot kick the user.
                    if(rongMessage.getSentTime() < RongManager.getInstance().getEnterChatRoomTime()||RongManager.getInstance().getEnterChatRoomTime()==0){
                        return null;
                    }
                    String userId = jsonObj.getString("userId");
                    // COMPETE_KICK_OUT is posted only when the logged-in uid, as a string, equals
                    // userId; either way msgBody stays null, so the method returns null.
                    if (LoginManager.isLogin() && StringUtils.equals("" + LoginManager.getUid2(), userId)) {
                        LiveEventBus.get("COMPETE_KICK_OUT", Boolean.class).post(true);
                    }
                    break;
                case 303:
                    // 删除消息
                    if(rongMessage.getSentTime() < RongManager.getInstance().getEnterChatRoomTime()||RongManager.getInstance().getEnterChatRoomTime()==0){
                        return null;
                    }
                    // A deletion carries only the room and message uid; the body built here is
                    // posted as an event and is never returned.
                    String chatRoomId = jsonObj.getString("chatRoomId");
                    String msgId = jsonObj.getString("msgId");

                    CommonMsgBody commonMsgBody = new CommonMsgBody();
                    commonMsgBody.setRoomId(chatRoomId);
                    commonMsgBody.setMsgUid(msgId);


                    LiveEventBus.get("COMMON_PUSH_DELETE_MSG", CommonMsgBody.class).post(commonMsgBody);

                    break;
                case 302:
                    // 踢出
                    if(rongMessage.getSentTime() < RongManager.getInstance().getEnterChatRoomTime()||RongManager.getInstance().getEnterChatRoomTime()==0){
                        return null;
                    }

                    // The whole payload is posted as COMMON_PUSH_KICK_OUT; the method still
                    // returns null.
                    CommonMsgBody msgCommonBody = JsonUtil.fromJson(content, CommonMsgBody.class);
                    LiveEventBus.get("COMMON_PUSH_KICK_OUT", CommonMsgBody.class).post(msgCommonBody);

                    break;
            }


            // Reached with null for unknown types and for 201, 302 and 303.
            if (msgBody == null) {
                return null;
            }
            // These setters run after Gson parsing, so the Rong message's metadata overrides
            // matching fields from the JSON.
            msgBody.setId(rongMessage.getMessageId());
            msgBody.setMsgUid(rongMessage.getUId());
            msgBody.setFromAccount(rongMessage.getSenderUserId());
            msgBody.setSendTime(rongMessage.getSentTime());
            msgBody.setRoomId(rongMessage.getTargetId());
            return msgBody;

        } catch (Exception ex) {
            // Any exception during parsing gives the same null as a message that is not
            // dispatched.
            return null;
        }
    }
}
