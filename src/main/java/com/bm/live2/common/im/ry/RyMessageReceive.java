/*
 * Receives RongIMClient messages and routes them to registered callbacks. One shared instance
 * holds one callback per message kind, plus the match push room id given to init. Two listeners
 * are attached to RongIMClient separately. The routing listener passes text messages to the match,
 * anchor info, gray switch, domain update, member and active callbacks by comparing each message's
 * target id with room ids from PushUtils. The chat listener turns text messages from joined rooms
 * into ChatMsgBody for the chat callback, logs every message by content type and records its
 * message id.
 */
package com.bm.live2.common.im.ry;

import android.content.Context;

import com.bm.live2.baselib.data.live.ChatMsgBody;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.common.im.IMChatMsgHandler;
import com.bm.live2.common.im.iminterface.IMUtils;
import com.bm.live2.common.im.iminterface.IReceiveActiveMessageCallBack;
import com.bm.live2.common.im.iminterface.IReceiveAnchorInfoMessageCallBack;
import com.bm.live2.common.im.iminterface.IReceiveChatMessageCallBack;
import com.bm.live2.common.im.iminterface.IReceiveDomainUpdateMessageCallBack;
import com.bm.live2.common.im.iminterface.IReceiveImGraySwitchMessageCallBack;
import com.bm.live2.common.im.iminterface.IReceiveMatchMessageCallBack;
import com.bm.live2.common.im.iminterface.IReceiveMemberMessageCallBack;
import com.bm.live2.common.im.iminterface.PushUtils;
import com.bm.live2.score.log.ScoreLogUtils;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.scorenet.sncomponent.loglib.Logan;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.text.SimpleDateFormat;

public class RyMessageReceive {
    private static final String TAG = "RyMessageReceive";
    /**
     * Created when the class loads, so getInstance's double-checked lock only builds one if this
     * is null; volatile lets other threads see the fully built object.
     */
    private static volatile RyMessageReceive mRyMessageReceive = new RyMessageReceive();
    private Context mContext;
    /**
     * Id of the newest message seen by the chat listener, whatever its content type; 0 until one
     * arrives.
     */
    private int mLastMessageId;
    private IReceiveChatMessageCallBack mIReceiveChatMessageCallBack;
    private IReceiveMatchMessageCallBack mIReceiveMatchMessageCallBack;
    private IReceiveAnchorInfoMessageCallBack mIReceiveAnchorInfoMessageCallBack;
    private IReceiveImGraySwitchMessageCallBack mIReceiveImGraySwitchMessageCallBack;
    private IReceiveDomainUpdateMessageCallBack mIReceiveDomainUpdateMessageCallBack;
    private IReceiveMemberMessageCallBack mIReceiveMemberMessageCallBack;
    private IReceiveActiveMessageCallBack mActiveMessageCallBack;
    /**
     * Room whose messages the chat listener skips; null until init runs.
     */
    private String mMatchPushRoomId;

    private RyMessageReceive() {
    }

    /**
     * Builds a new RyGetPushRoomId on each call. The routing listener calls this for every text
     * message while a match callback is set.
     */
    public static boolean checkMessageRoomIdIsMatch(String chatroomId) {
        RyGetPushRoomId myGetPushRoomId = new RyGetPushRoomId();
        return myGetPushRoomId.checkRoomIdIsMatch(chatroomId);
    }

    public static RyMessageReceive getInstance() {
        if (mRyMessageReceive == null) {
            synchronized (RyMessageReceive.class) {
                if (mRyMessageReceive == null) {
                    mRyMessageReceive = new RyMessageReceive();
                }
            }
        }
        return mRyMessageReceive;
    }

    private void setLastMessageId(int lastMessageId) {
        mLastMessageId = lastMessageId;
    }

    public int getLastMessageId() {
        return mLastMessageId;
    }

    public String getMatchPushRoomId() {
        return mMatchPushRoomId;
    }

    /**
     * Keeps the application context rather than the one passed in, so a short-lived context such
     * as an Activity is not held by the singleton.
     */
    public void init(String matchPushRoomId, Context context) {
        mMatchPushRoomId = matchPushRoomId;
        mContext = context.getApplicationContext();
    }

    /**
     * This overload also attaches the chat listener. The other overloads only store a callback,
     * which is reached only after registerRyReceiveMessageListener attaches the routing listener.
     */
    public void registerReceiveMessageListener(IReceiveChatMessageCallBack callBack) {
        RongIMClient.addOnReceiveMessageListener(onReceiveMessageListener);
        mIReceiveChatMessageCallBack = callBack;
    }

    public void registerRyReceiveMessageListener() {
        RongIMClient.addOnReceiveMessageListener(onRyReceiveMessageListener);
    }

    /**
     * Detaches the listener but leaves mIReceiveChatMessageCallBack set.
     */
    public void removeOnReceiveMessageListener() {
        RongIMClient.removeOnReceiveMessageListener(onReceiveMessageListener);
    }

    public void removeOnRyReceiveMessageListener() {
        RongIMClient.removeOnReceiveMessageListener(onRyReceiveMessageListener);
    }

    public void registerReceiveMessageListener(IReceiveMatchMessageCallBack callBack) {
        mIReceiveMatchMessageCallBack = callBack;
    }

    public void registerReceiveMessageListener(IReceiveAnchorInfoMessageCallBack callBack) {
        mIReceiveAnchorInfoMessageCallBack = callBack;
    }

    public void registerReceiveMessageListener(IReceiveImGraySwitchMessageCallBack callBack) {
        mIReceiveImGraySwitchMessageCallBack = callBack;
    }

    public void registerReceiveMessageListener(IReceiveDomainUpdateMessageCallBack callBack) {
        mIReceiveDomainUpdateMessageCallBack = callBack;
    }

    public void registerReceiveMessageListener(IReceiveMemberMessageCallBack callBack) {
        mIReceiveMemberMessageCallBack = callBack;
    }

    public void registerReceiveMessageListener(IReceiveActiveMessageCallBack callBack) {
        mActiveMessageCallBack = callBack;
    }

    /**
     * The room checks are independent rather than else-if, so a target id equal to several
     * PushUtils room ids triggers each matching callback. Null messages and non-text content are
     * ignored.
     */
    private OnReceiveMessageWrapperListener onRyReceiveMessageListener = new OnReceiveMessageWrapperListener() {
        @Override
        public void onReceivedMessage(Message message, ReceivedProfile profile) {
            if (message != null && message.getContent() instanceof TextMessage) {
                TextMessage textMessage = (TextMessage) message.getContent();
                if (mIReceiveMatchMessageCallBack != null) {
                    String targetId = message.getTargetId();
                    // The match check runs only when a match callback exists, which avoids a
                    // RyGetPushRoomId lookup otherwise.
                    boolean isMatchRoomId = checkMessageRoomIdIsMatch(targetId);
                    if (isMatchRoomId)
                        mIReceiveMatchMessageCallBack.onMatchMessage(message.getTargetId(), message.getUId(), textMessage.getContent());
                }
                // String.valueOf turns the PushUtils room id into text so it can be compared with
                // the target id string.
                if (String.valueOf(PushUtils.getInstance().getLiveGlobalRoomId2()).equals(message.getTargetId()) && mIReceiveAnchorInfoMessageCallBack != null) {
                    mIReceiveAnchorInfoMessageCallBack.onAnchorInfoMessage(message.getTargetId(), textMessage.getContent());
                }
                if (String.valueOf(PushUtils.getInstance().getImGraySwitchRoomId2()).equals(message.getTargetId()) && mIReceiveImGraySwitchMessageCallBack != null) {
                    mIReceiveImGraySwitchMessageCallBack.onImGraySwitchMessage(message.getTargetId(), textMessage.getContent());
                }
                if (String.valueOf(PushUtils.getInstance().getDomainUpdateRoomId2()).equals(message.getTargetId()) && mIReceiveDomainUpdateMessageCallBack != null) {
                    mIReceiveDomainUpdateMessageCallBack.onDomainUpdateMessage(message.getTargetId(), textMessage.getContent());
                }
                if (String.valueOf(PushUtils.getInstance().getMemberLevelRoomId2()).equals(message.getTargetId()) && mIReceiveMemberMessageCallBack != null) {
                    mIReceiveMemberMessageCallBack.onMemberMessage(message.getTargetId(), textMessage.getContent());
                }
                if (String.valueOf(PushUtils.getInstance().getActiveSwitchRoomId2()).equals(message.getTargetId()) && mActiveMessageCallBack != null) {
                    mActiveMessageCallBack.onActiveMessage(message.getTargetId(), textMessage.getContent());
                }
            }
        }
    };

    /**
     * Unlike the routing listener, this one does not check for a null message before reading its
     * content.
     */
    private OnReceiveMessageWrapperListener onReceiveMessageListener = new OnReceiveMessageWrapperListener() {
        @Override
        public void onReceivedMessage(Message message, ReceivedProfile profile) {
            Logan.writeCategorized(TAG, "聊天室/Receive", "融云收到消息/");
            if (message.getContent() instanceof TextMessage) {
                // String.valueOf makes a null match room id compare as the text "null", so before
                // init no ordinary room is filtered out here.
                if (!String.valueOf(mMatchPushRoomId).equals(message.getTargetId())) {
                    // Messages for rooms IMUtils does not report as joined are still logged below
                    // but never delivered.
                    if (IMUtils.getInstance().isInRoom(message.getTargetId())) {
                        ScoreLogUtils.appendLog(message.getUId(), ((TextMessage) message.getContent()).getContent());//日志存放log接收的数据

                        if (mIReceiveChatMessageCallBack != null) {
                            ChatMsgBody chatMsgBody = IMChatMsgHandler.toChatMsgBody(message);
                            // toChatMsgBody can return null, and the message is then not
                            // delivered.
                            if (chatMsgBody != null) {
                                // Guarding the log line means a failure in toString or the logger
                                // cannot stop the callback below.
                                try {
                                    Logan.writeCategorized(TAG, "聊天室/Receive", "融云收到消息/content=" + chatMsgBody.toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                mIReceiveChatMessageCallBack.onChatMessage(chatMsgBody);
                            }
                        }
                    }
                }
            }
            // Runs for every message, including those filtered out above, so all received content
            // is logged.
            if (message.getContent() instanceof TextMessage) {
                String formatTime = TimeUtils.formatTime(message.getSentTime(), new SimpleDateFormat(BaseCommonConstant.k));
                Logan.write(TAG, formatTime + "-收到房间(" + message.getTargetId() + ")的文本消息: " + ((TextMessage) message.getContent()).getContent());
            } else if (message.getContent() instanceof ImageMessage) {
                ImageMessage imageMessage = (ImageMessage) message.getContent();
                Logan.write(TAG, "收到图片消息, Uri --> " + imageMessage.getThumUri() + "\n");
            } else if (message.getContent() instanceof VoiceMessage) {
                VoiceMessage voiceMessage = (VoiceMessage) message.getContent();
                Logan.write(TAG, "收到语音消息,Uri --> " + voiceMessage.getUri());
                Logan.write(TAG, "语音消息时长: " + voiceMessage.getDuration() + "\n");
            } else if (message.getContent() instanceof FileMessage) {
                FileMessage fileMessage = (FileMessage) message.getContent();
                Logan.write(TAG, "服务端 Uri --> " + fileMessage.getFileUrl() + "\n");
            } else if (message.getContent() instanceof CustomizeMessage) {
                CustomizeMessage customizeMessage = (CustomizeMessage) message.getContent();
                Logan.write(TAG, "成功发送自定义消息，它的时间戳: " + customizeMessage.getSendTime());
                Logan.write(TAG, "自定义消息的内容: " + customizeMessage.getContent() + "\n");
            }

            // Set after logging, for every content type, so getLastMessageId reflects the newest
            // message of any kind.
            setLastMessageId(message.getMessageId());
        }
    };
}
