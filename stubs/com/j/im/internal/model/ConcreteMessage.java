// Stand-in for the JIM (Juggle IM) SDK's internal message (com.j.im.internal.model.ConcreteMessage):
// a Message whose fields the SDK sets.
package com.j.im.internal.model;

import com.j.im.model.Conversation;
import com.j.im.model.Message;
import com.j.im.model.MessageContent;

public class ConcreteMessage extends Message {
    public void setClientMsgNo(long no) {
        clientMsgNo = no;
    }

    public void setMessageId(String id) {
        messageId = id;
    }

    public void setConversation(Conversation c) {
        conversation = c;
    }

    public void setSenderUserId(String id) {
        senderUserId = id;
    }

    public void setTimestamp(long t) {
        timestamp = t;
    }

    public void setContent(MessageContent c) {
        content = c;
    }

    public void setState(MessageState s) {
        state = s;
    }
}
