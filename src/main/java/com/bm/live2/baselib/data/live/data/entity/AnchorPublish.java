/*
 * Carries a post's fields as public Gson-mapped members with no accessors, so callers read and
 * write them directly.
 */
package com.bm.live2.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AnchorPublish {

    @SerializedName("circleId")
    public long circleId;

    @SerializedName("userId")
    public String userId;

    @SerializedName("content")
    public String content;

    @SerializedName("replyId")
    public int replyId;

    @SerializedName("imgUrl")
    public String imgUrl;

    @SerializedName("videoUrl")
    public String videoUrl;

    /**
     * Starts as an empty list, so it is non-null unless something sets it to null.
     */
    @SerializedName("postImgLists")
    public List<String> postImgLists = new ArrayList<>();
}
