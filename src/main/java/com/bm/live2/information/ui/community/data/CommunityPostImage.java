/*
 * Gson-mapped post image: its URL, the owning post id and an integer id, all public and mutable.
 */
package com.bm.live2.information.ui.community.data;

import com.google.gson.annotations.SerializedName;

public class CommunityPostImage {

    @SerializedName("imgUrl")
    public String imgUrl;

    @SerializedName("postId")
    public String postId;

    @SerializedName("id")
    public int id;

    public CommunityPostImage(){

    }

}
