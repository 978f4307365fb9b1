package com.bm.live2.baselib.data.live.data.anchor.data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * An article or video on an anchor schedule (Gson): mediaType 1 is a video; commentCount
 * the number of comments.
 */
public class AnchorScheduleNews implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("mediaType")
    private int mediaType;
    @SerializedName("commentCount")
    private int commentCount;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getCommentCount() {
        return commentCount;
    }

}
