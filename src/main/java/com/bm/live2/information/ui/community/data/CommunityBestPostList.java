package com.bm.live2.information.ui.community.data;

import com.bm.live2.information.ui.community.CommunityBestPost;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wraps a list of best posts as one multi-type adapter row; getItemType returns itemViewType,
 * which defaults to 1, the value CommunityHotConstant names TYPE_BEST_POST.
 */
public class CommunityBestPostList implements MultiItemEntity {

    /**
     * The view type is serialized with the data, so a JSON value under itemViewType replaces the
     * default of 1.
     */
    @SerializedName("itemViewType")
    private int itemViewType = 1;
    @SerializedName("bestPosts")
    List<CommunityBestPost> bestPosts;

    public List<CommunityBestPost> getBestPosts() {
        return bestPosts;
    }

    @Override
    public int getItemType() {
        return itemViewType;
    }

    public void setBestPosts(List<CommunityBestPost> bestPosts) {
        this.bestPosts = bestPosts;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }
}
