/*
 * Holds the comment, like and share counts and the like flag of one item. The four-argument
 * constructor takes shareCount before isLike, which differs from the field order, so callers must
 * pass arguments in the constructor's order.
 */
package com.bm.live2.information.data;

import com.google.gson.annotations.SerializedName;

public class InfoFunctionItemData {
    @SerializedName("commentCount")
    public int commentCount;
    @SerializedName("likeCount")
    public int likeCount;
    @SerializedName("isLike")
    public boolean isLike;
    @SerializedName("shareCount")
    public int shareCount;

    public InfoFunctionItemData(int commentCount, int likeCount, int shareCount, boolean isLike) {
        this.commentCount = commentCount;
        this.likeCount = likeCount;
        this.shareCount = shareCount;
        this.isLike = isLike;
    }
    public InfoFunctionItemData(){
    }
}
