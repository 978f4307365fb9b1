/*
 * Pairs a parent comment with one page of its replies, both filled by Gson from the JSON keys
 * parent and sonComments.
 */
package com.bm.live2.information.data;

import com.google.gson.annotations.SerializedName;

/**
 * A comment with one page of its replies.
 */
public class SonCommentList {
    @SerializedName("parent")
    private CommitBean parent;
    @SerializedName("sonComments")
    private CommitBeanList sonComments;

    public CommitBean getParent() {
        return parent;
    }

    public void setParent(CommitBean parent) {
        this.parent = parent;
    }

    public CommitBeanList getSonComments() {
        return sonComments;
    }

    public void setSonComments(CommitBeanList sonComments) {
        this.sonComments = sonComments;
    }

}
