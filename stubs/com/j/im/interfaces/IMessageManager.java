// Stand-in for the JIM (Juggle IM) SDK's message manager interface (com.j.im.interfaces).
package com.j.im.interfaces;

import com.j.im.model.Conversation;
import com.j.im.model.Message;
import com.j.im.model.MessageContent;

import java.util.List;

public interface IMessageManager {
    Message sendMessage(MessageContent content, Conversation conversation, ISendMessageCallback callback);

    void registerContentType(Class<? extends MessageContent> messageContentClass);

    void addListener(String key, IMessageListener listener);

    void removeListener(String key);

    interface ISendMessageCallback {
        void onSuccess(Message message);

        void onError(Message message, int errorCode);
    }

    interface IMessageListener {
        void onMessageReceive(Message message);

        void onMessageRecall(Message message);

        void onMessageDelete(Conversation conversation, List<Long> clientMsgNos);

        void onMessageClear(Conversation conversation, long startTime, String senderId);
    }
}
