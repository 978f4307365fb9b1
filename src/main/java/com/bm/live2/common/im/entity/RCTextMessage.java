/*
 * Text message content for the IM library: it tags itself RC:TxtMsg and moves a content string and
 * an optional extra string to and from UTF-8 JSON bytes through encode and decode.
 */
package com.bm.live2.common.im.entity;

import android.text.TextUtils;

import com.j.im.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class RCTextMessage extends MessageContent {

    private static final String CONTENT = "content";
    private static final String EXTRA = "extra";

    private String mContent;
    private String mExtra;

    public RCTextMessage() {
        mContentType = "RC:TxtMsg";
    }

    public RCTextMessage(String mContent) {
        this();
        this.mContent = mContent;
    }

    public String getContent() {
        return mContent;
    }

    public String getExtra() {
        return mExtra;
    }

    public void setExtra(String extra) {
        mExtra = extra;
    }

    /**
     * Returns an empty string rather than null when there is no content; conversationDigest does
     * the same.
     */
    @Override
    public String getSearchContent() {
        if (TextUtils.isEmpty(mContent)) {
            return "";
        } else {
            return mContent;
        }
    }

    @Override
    public String conversationDigest() {
        if (!TextUtils.isEmpty(mContent)) {
            return mContent;
        } else {
            return "";
        }
    }

    /**
     * Null data is ignored, a parse failure is swallowed, and a missing key leaves that field as
     * it was, so decoding into a used instance can keep stale values.
     */
    @Override
    public void decode(byte[] data) {
        if (data == null) {
            return;
        }
        String jsonString = new String(data, StandardCharsets.UTF_8);
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject.has(CONTENT)) {
                this.mContent = jsonObject.optString(CONTENT);
            }
            if (jsonObject.has(EXTRA)) {
                this.mExtra = jsonObject.optString(EXTRA);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Null or empty fields are left out, so a message with neither encodes as {} and decodes back
     * with both fields unchanged.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(mContent)) {
                jsonObject.put(CONTENT, mContent);
            }
            if (!TextUtils.isEmpty(mExtra)) {
                jsonObject.put(EXTRA, mExtra);
            }
        } catch (JSONException e) {
        }
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }
}
