/*
 * Gson-mapped pair of a CommunityPost under the key parent and a TopicComment under the key son;
 * the fields are package-private, so classes in this package can also set them directly.
 */
package com.bm.live2.information.ui.community.bean;

import com.bm.live2.information.data.CommunityPost;
import com.google.gson.annotations.SerializedName;

public class TopicCommentGroup {

    @SerializedName("parent")
    CommunityPost parent;

    @SerializedName("son")
    TopicComment son;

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
