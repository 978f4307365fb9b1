package com.bm.live2.information.data;

import java.util.List;
import com.google.gson.annotations.SerializedName;

/**
 * One page of comments.
 */
public class CommitBeanList {
    @SerializedName("pageNum")
    private int pageNum;
    @SerializedName("totalPage")
    private int totalPage;
    @SerializedName("totalCount")
    private int totalCount;
    @SerializedName("list")
    private List<CommitBean> list;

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

    public List<CommitBean> getList() {
        return list;
    }

    public void setList(List<CommitBean> list) {
        this.list = list;
    }

}
