// Stand-in for the JIM (Juggle IM) SDK's message content base (com.j.im.model.MessageContent):
// a content type tag and the encode/decode pair of each content.
package com.j.im.model;

public abstract class MessageContent {
    protected String mContentType;

    public String getContentType() {
        return mContentType;
    }

    public abstract byte[] encode();

    public abstract void decode(byte[] data);

    public String getSearchContent() {
        return "";
    }

    public String conversationDigest() {
        return "";
    }
}
