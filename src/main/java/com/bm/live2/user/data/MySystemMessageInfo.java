package com.bm.live2.user.data;

import java.io.Serializable;

/**
 * A system message of the user; passed to the detail screen as a Serializable extra.
 */
public class MySystemMessageInfo implements Serializable {
    private String content;
    private String createdDate;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

}
