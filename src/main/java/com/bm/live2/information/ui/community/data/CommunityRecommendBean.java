/*
 * Gson-mapped recommendation payload with two public lists, recommended post authors and
 * recommended posts; a list is null when its key is absent.
 */
package com.bm.live2.information.ui.community.data;

import com.bm.live2.information.ui.community.CommunityBestPost;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommunityRecommendBean {

    @SerializedName("postAuthorRecommends")
    public List<CommunityPostAuthor> postAuthorRecommends;

    @SerializedName("postRecommends")
    public List<CommunityBestPost> postRecommends;

}
