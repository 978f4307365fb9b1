// Stand-in for RongCloud IMLib (io.rong.imlib.model.MessageContent): the base of message contents.
package io.rong.imlib.model;

public abstract class MessageContent {
    private String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public byte[] encode() {
        return new byte[0];
    }
}
