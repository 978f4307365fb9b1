/*
 * A single best post with its circle id and name, sort order and content. CommunityHotAdapter
 * passes one of these to its best-post click handler, which opens the topic page by id.
 */
package com.bm.live2.information.ui.community;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class CommunityBestPost implements MultiItemEntity{
    @SerializedName("itemViewType")
    private int itemViewType = 1;

    @SerializedName("circleId")
    public String circleId;

    @SerializedName("id")
    public int id;

    @SerializedName("sorted")
    public int sorted;

    @SerializedName("content")
    public String content;

    @SerializedName("circleName")
    public String circleName;

    @Override
    public int getItemType() {
        return itemViewType;
    }
}
