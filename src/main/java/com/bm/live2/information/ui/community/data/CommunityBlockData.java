/*
 * The blocked-users history as Gson reads it: the entries and the page count sit inside a nested
 * "page" object.
 */
package com.bm.live2.information.ui.community.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the blocked-users history: the page with its entries and the page count.
 */
public class CommunityBlockData {
    /**
     * null when the response has no "page" key, so callers must check it before calling getList or
     * getTotalPage. Its list may be null too.
     */
    @SerializedName("page")
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public static class PageBean {
        @SerializedName("totalPage")
        private int totalPage;
        @SerializedName("list")
        private List<CommunityBlockBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public List<CommunityBlockBean> getList() {
            return list;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setList(List<CommunityBlockBean> list) {
            this.list = list;
        }
    }
}
