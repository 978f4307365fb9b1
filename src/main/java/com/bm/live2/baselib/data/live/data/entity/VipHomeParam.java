package com.bm.live2.baselib.data.live.data.entity;

import java.io.Serializable;

/**
 * What the noble (VIP) page is opened with: the room's anchor (id and name), the chat id, and the
 * tab to show first.
 */
public class VipHomeParam implements Serializable {
    private String anchorId;
    private String anchorName;
    private String chatId;
    private String tabName;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
