/*
 * One page of a post's comments as Gson reads it, with paging counters beside the entries. The
 * entries reuse CommunityPost.
 */
package com.bm.live2.information.ui.community.bean;

import java.util.List;
import com.bm.live2.information.data.CommunityPost;
import com.google.gson.annotations.SerializedName;

/**
 * One page of a post's comments.
 */
public class TopicComment {
    /**
     * pageNum and totalPage let a caller stop paging once pageNum reaches totalPage; both stay 0
     * when absent, and list stays null when there is no "list" key.
     */
    @SerializedName("pageNum")
    private int pageNum;
    @SerializedName("totalPage")
    private int totalPage;
    @SerializedName("totalCount")
    private int totalCount;
    @SerializedName("list")
    private List<CommunityPost> list;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<CommunityPost> getList() {
        return list;
    }

    public void setList(List<CommunityPost> list) {
        this.list = list;
    }

}
