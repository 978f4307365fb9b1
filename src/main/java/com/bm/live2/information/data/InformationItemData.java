/*
 * Represents one feed item as Gson reads it, with public fields that callers read and write
 * directly. toInfoFunctionItemData copies the comment count, like count and liked state into a
 * separate InfoFunctionItemData.
 */
package com.bm.live2.information.data;

import com.bm.live2.common.widget.multiview.ImageInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InformationItemData {

    @SerializedName("id")
    public String id;

    @SerializedName("mediaType")
    public int mediaType;

    @SerializedName("showType")
    public int showType;

    @SerializedName("isTop")
    public boolean isTop;

    /**
     * Starts true, so an item whose JSON omits this key still shows the user when Gson builds it
     * through the default constructor; only an explicit false turns it off.
     */
    @SerializedName("showUser")
    public boolean showUser = true;

    @SerializedName("gray")
    public boolean gray;

    @SerializedName("imgUrl")
    public String imgUrl;

    @SerializedName("title")
    public String title;

    @SerializedName("preview")
    public String preview;

    @SerializedName("playUrl")
    public String playUrl;

    @SerializedName("webShareUrl")
    public String webShareUrl;

    @SerializedName("commentCount")
    public int commentCount;

    @SerializedName("likeCount")
    public int likeCount;

    @SerializedName("isLike")
    public boolean isLike;

    @SerializedName("userInfoData")
    public UserInfoData userInfoData;

    @SerializedName("newsImgs")
    public List<ImageInfo> newsImgs;

    /**
     * Returns a new object on every call, filled with only these three values; since they are
     * primitives, a later change to one object doesn't reach the other.
     */
    public InfoFunctionItemData toInfoFunctionItemData() {
        InfoFunctionItemData data = new InfoFunctionItemData();
        data.commentCount = commentCount;
        data.likeCount = likeCount;
        data.isLike = isLike;
        return data;
    }
}
