/*
 * Mutable Gson-mapped fields for composing a community post: user id, circle id, reply id, text,
 * image, video and image list.
 */
package com.bm.live2.information.ui.community.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CommunityNew{

    @SerializedName("userId")
    public String userId;

    @SerializedName("circleId")
    public long circleId;

    @SerializedName("replyId")
    public int replyId;

    @SerializedName("content")
    public String content;

    @SerializedName("imgUrl")
    public String imgUrl;

    @SerializedName("videoUrl")
    public String videoUrl;

    /**
     * Starts as an empty list rather than null, so images can be appended right after
     * construction.
     */
    @SerializedName("postImgLists")
    public List<String> postImgLists = new ArrayList<>();

    public CommunityNew(){

    }

}
