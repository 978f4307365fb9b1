/*
 * Sends a chat message through the IM HTTP send endpoint and turns the server's check result back
 * into the caller's message. sendChatMessage wraps a ChatMsgBody in a ChatMessageContent, using
 * buildChatContent for the display fields, and calls ImHttpApi.sendChatMsg. On success it
 * overwrites that same ChatMsgBody with the server's values, splits link text with splitLinkParts
 * and reports it in a LiveDataResult. The caller's body is mutated and is the tag of every result.
 */
package com.bm.live2.common.im;

import android.text.TextUtils;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.live.ChatMsgBody;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.im.entity.ChatMessageContent;
import com.bm.live2.common.im.entity.MsgCheckResult;
import com.bm.live2.common.im.iminterface.IMUtils;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.rxjava.rxlife.Scope;

public class ImMessageHelper {
    /**
     * Receives at most one result per send: data on success, or an error code and message on
     * failure, with the sent body as tag either way.
     */
    public interface SendMessageCallBackListener {

        void onResult(LiveDataResult<ChatMsgBody> data);
    }

    private ImHttpApi imHttpApi = new ImHttpApi();


    /**
     * Copies the body's display fields into the content sent with the message; only the nickname
     * follows a rule of its own.
     */
    private ChatContent buildChatContent(ChatMsgBody chatMsgBody1) {
        ChatContent chatContent = new ChatContent();
        chatContent.content = chatMsgBody1.getContent();
        chatContent.type = chatMsgBody1.getMsgType();
        // Type 1 keeps its own nickname when set; any other type, or an empty name, takes the
        // logged-in user's nickname, or "" for a visitor, so type 2 with nickname "A" still sends
        // the user's name.
        if (chatMsgBody1.getMsgType() == 1 && !TextUtils.isEmpty(chatMsgBody1.getNickName())) {
            chatContent.nickname = chatMsgBody1.getNickName();
        } else {
            UserInfo userInfo = LoginManager.getUserInfo();
            chatContent.nickname = userInfo != null ? DefaultV.notNull(userInfo.getNickName()) : "";
        }
        chatContent.contentColor = chatMsgBody1.getContentColor();
        chatContent.nobleLevel = chatMsgBody1.getNobleLevel();
        chatContent.wealthLevel = chatMsgBody1.getWealthLevel();
        chatContent.leftUrl = chatMsgBody1.getLeftUrl();
        chatContent.centerUrl = chatMsgBody1.getCenterUrl();
        chatContent.rightUrl = chatMsgBody1.getRightUrl();
        chatContent.colorBarrageBotColor = chatMsgBody1.getColorBarrageBotColor();
        chatContent.colorBarrageLogoUrl = chatMsgBody1.getColorBarrageLogoUrl();
        chatContent.headUrl = chatMsgBody1.getHeadUrl();
        chatContent.wealthImgUrl = chatMsgBody1.getWealthImgUrl();
        chatContent.mountUrl = chatMsgBody1.getMountUrl();
        chatContent.mountName = chatMsgBody1.getMountName();
        chatContent.identity = chatMsgBody1.getIdentity();
        chatContent.userId = chatMsgBody1.getUserId();
        chatContent.sign = chatMsgBody1.getSign();
        chatContent.pushTime = chatMsgBody1.getPushTime();
        chatContent.isLink = chatMsgBody1.getIsLink();
        chatContent.linkUserId = chatMsgBody1.getLinkUserId();
        chatContent.linkNickName = chatMsgBody1.getLinkNickName();
        chatContent.experienceLevel = chatMsgBody1.getExperienceLevel();
        chatContent.sendSide = chatMsgBody1.getSendSide();
        return chatContent;
    }


    /**
     * 切分link，两个*，以此为规则
     */
    public void splitLinkParts(ChatMsgBody data) {
        if (data == null) {
            return;
        }
        //不是连接，不进行分割
        if (!"1".equals(data.getIsLink())) {
            return;
        }
        //检查是否包含**
        String content = data.getContent();
        if (TextUtils.isEmpty(content) || !content.contains("**")) {
            return;
        }
        // Splits on each literal **: "see **here** now" gives preLink "see ", link "here", sufLink
        // " now"; "a**b**c**d" gives sufLink "cd", as later parts are joined without the marker.
        String[] part = content.split("\\*\\*");
        // Java drops trailing empty parts, so content of just "**" or "****" splits to an empty
        // array and is left as is.
        if (part == null || part.length <= 0) {
            return;
        }
        // One part arises when the text ends in the marker, e.g. "x**" sets only link to "x".
        if (part.length == 1) {
            data.setLink(part[0]);
        } else {
            data.setPreLink(part[0]);
            data.setLink(part[1]);
            StringBuilder sufLink = new StringBuilder();
            for (int i = 2; i < part.length; i++) {
                sufLink.append(DefaultV.notNull(part[i]));
            }
            data.setSufLink(sufLink.toString());
        }
    }

    /**
     * IM方式发送消息
     */
    public void sendChatMessage(final ChatMsgBody chatMsgBody, int type, String publishLoader, String conversationId,
                                String liveId, Scope mScope, final SendMessageCallBackListener mListener) {
        final UserInfo userInfo = LoginManager.getUserInfo();
        // Set before buildChatContent copies sendSide, so the outgoing content carries "android".
        chatMsgBody.setSendSide("android");
        // Taken before the request, so the stored send time is the moment of sending, not of the
        // reply.
        final long sendTime = System.currentTimeMillis();
        ChatMessageContent chatMessageContent = new ChatMessageContent();
        chatMessageContent.setContent(chatMsgBody.getContent());
        chatMessageContent.setClientSendContent(buildChatContent(chatMsgBody));
        chatMessageContent.setChatRoomId(conversationId);
        chatMessageContent.setLiveRoomId(liveId);
        chatMessageContent.setType(type);
        // No user or no uid means a visitor: enumItem becomes VISITOR_JOIN, publishLoader is
        // ignored and no userId is sent.
        if (userInfo == null || userInfo.getUid() == null) {
            chatMessageContent.setEnumItem("VISITOR_JOIN");
        } else {
            chatMessageContent.setEnumItem(publishLoader);
            chatMessageContent.setUserId(userInfo.getUid() + "");
        }

        imHttpApi.sendChatMsg(chatMessageContent, new ScopeCallback<MsgCheckResult>(mScope) {
            @Override
            public void onSuccess(MsgCheckResult checkResult) {
                // A null result always fails; an unsuccessful one fails only if a user is logged
                // in when the reply arrives, so a visitor's rejected message continues as sent.
                // The code reported is Integer.MIN_VALUE.
                if (checkResult == null || (!checkResult.isSuccess() && LoginManager.getUserInfo() != null)) {
                    this.onFailed(Integer.MIN_VALUE, checkResult != null ? checkResult.getDesc() : "");
                    return;
                }
                final LiveDataResult<ChatMsgBody> liveDataResult = new LiveDataResult<>();
                // data and chatMsgBody are one object, so every setter below changes the caller's
                // message.
                ChatMsgBody data = chatMsgBody;
                // userId and nickname are replaced only by non-empty server values; content, sign,
                // pushTime and isLink below are always overwritten.
                if (!TextUtils.isEmpty(checkResult.getUserId())) {
                    chatMsgBody.setUserId(checkResult.getUserId()); //真实的userId
                    chatMsgBody.setFromAccount(checkResult.getUserId());
                }
                if (!TextUtils.isEmpty(checkResult.getNickname())) {
                    chatMsgBody.setNickName(checkResult.getNickname()); //真实回调的内容
                }
                data.setContent(checkResult.getContent()); //真实回调的内容
                data.setSign(checkResult.getSign()); //真实回调的内容
                data.setPushTime(checkResult.getPushTime()); //真实回调的内容
                data.setIsLink(checkResult.getIsLink());
                // Runs after isLink and content are replaced, so the split follows the server's
                // values.
                splitLinkParts(chatMsgBody);
                // The RongYunIM client type takes rongMsgId as message id; every other type takes
                // juggleMsgId.
                if (IMUtils.getInstance().getCurrentType() == ThirdImClient.RongYunIM) {
                    data.setMsgUid(checkResult.getRongMsgId());
                } else {
                    data.setMsgUid(checkResult.getJuggleMsgId());
                }
                data.setSendTime(sendTime);
                data.setExtra(checkResult.getExtra());
                liveDataResult.setData(data);
                liveDataResult.setTag(chatMsgBody);
                mListener.onResult(liveDataResult);

            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                final LiveDataResult<ChatMsgBody> liveDataResult = new LiveDataResult<>();
                // An empty message falls back to the default failure text, which also covers the
                // empty desc passed above.
                liveDataResult.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "发送消息失败" : errorMsg);
                liveDataResult.setTag(chatMsgBody);
                mListener.onResult(liveDataResult);
            }
        });
    }


}
