package com.bm.live2.baselib.data.live.data.itemdata;

import java.io.Serializable;

/**
 * One horn (broadcast) record of the user: its text, when it was sent and its state (type, a
 * number as text).
 */
public class TheHornItem implements Serializable {
    private String content;
    private String createdDate;
    private String type;

    public String getContent() {
        return content;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getType() {
        return type;
    }
}
