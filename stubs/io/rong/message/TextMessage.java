// Stand-in for RongCloud message types (io.rong.message.TextMessage): a text.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

public class TextMessage extends MessageContent {
    private String content;

    protected TextMessage(String content) {
        this.content = content;
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text);
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        // Raw UTF-8 text here; RongCloud encodes a JSON object with content.
        return content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return "TextMessage{" + content + "}";
    }
}
