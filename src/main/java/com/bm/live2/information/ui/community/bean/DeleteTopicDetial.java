/*
 * Gson-mapped holder pairing a topic id with an integer type code, serialized under the keys type
 * and topicId.
 */
package com.bm.live2.information.ui.community.bean;

import com.google.gson.annotations.SerializedName;

public class DeleteTopicDetial {

    @SerializedName("type")
    private int type;

    @SerializedName("topicId")
    private String topicId;

    public DeleteTopicDetial(int type, String topicId) {
        this.type = type;
        this.topicId = topicId;
    }

    public String getTopicId() {
        // A null topic id reads back as an empty string, so this getter never returns null.
        return topicId == null ? "" : topicId;
    }

    public int getType() {
        return type;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
