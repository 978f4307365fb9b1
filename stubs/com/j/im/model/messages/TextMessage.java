// Stand-in for the JIM (Juggle IM) SDK's text message (com.j.im.model.messages.TextMessage).
package com.j.im.model.messages;

import com.j.im.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class TextMessage extends MessageContent {
    private String content;

    public TextMessage(String content) {
        this.mContentType = "jg:text";
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        try {
            o.put("content", content == null ? "" : content);
        } catch (JSONException ignored) {
        }
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void decode(byte[] data) {
        if (data == null) return;
        try {
            content = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("content");
        } catch (JSONException ignored) {
        }
    }

    @Override
    public String getSearchContent() {
        return content == null ? "" : content;
    }

    @Override
    public String conversationDigest() {
        return content == null ? "" : content;
    }
}
