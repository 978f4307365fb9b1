package com.bm.live2.common.im.ry;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/**
 * The app's own RongCloud message type (registered in RyImClient.init): a text content with the
 * time it was sent. RyMessageReceive logs both when such a message has been sent.
 */
public class CustomizeMessage extends MessageContent {

    private static final String CONTENT = "content";
    private static final String SEND_TIME = "sendTime";
    private static final String EXTRA = "extra";

    private String content;
    private long sendTime;

    public CustomizeMessage() {
    }

    public CustomizeMessage(String content) {
        this.content = content;
        this.sendTime = System.currentTimeMillis();
    }

    /** Rebuilds a message from the bytes written by encode(); unreadable bytes give an empty one. */
    public CustomizeMessage(byte[] data) {
        if (data == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = json.optString(CONTENT, null);
            sendTime = json.optLong(SEND_TIME, 0L);
            if (json.has(EXTRA)) {
                setExtra(json.optString(EXTRA));
            }
        } catch (JSONException ignored) {
        }
    }

    public static CustomizeMessage obtain(String content) {
        return new CustomizeMessage(content);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            if (content != null) {
                json.put(CONTENT, content);
            }
            json.put(SEND_TIME, sendTime);
            if (getExtra() != null) {
                json.put(EXTRA, getExtra());
            }
        } catch (JSONException ignored) {
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
