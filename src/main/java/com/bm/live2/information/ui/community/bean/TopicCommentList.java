/*
 * Holds the same parent post and son comment pair as TopicCommentGroup under the same JSON keys,
 * but its fields are private and reachable only through getters and setters.
 */
package com.bm.live2.information.ui.community.bean;

import com.bm.live2.information.data.CommunityPost;
import com.google.gson.annotations.SerializedName;

public class TopicCommentList {


    @SerializedName("parent")
    private CommunityPost parent;
    @SerializedName("son")
    private TopicComment son;

    public CommunityPost getParent() {
        return parent;
    }

    public TopicComment getSon() {
        return son;
    }

    public void setParent(CommunityPost parent) {
        this.parent = parent;
    }

    public void setSon(TopicComment son) {
        this.son = son;
    }
}
