// Stand-in for the JIM (Juggle IM) SDK's chat room attribute (com.j.im.internal.model).
package com.j.im.internal.model;

public class ChatroomAttributeItem {
    private String key;
    private String value;
    private long timestamp;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
