/*
 * Gson model of a reply page response. The outer object wraps one sonComments object, which
 * carries the paging counters and the reply rows, each row reusing CommentBean.ListBean.
 */
package com.bm.live2.information.ui.home.bean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * A comment's replies, one page.
 */
public class SonCommentBeanList {
    @SerializedName("sonComments")
    private SonCommentsBean sonComments;

    public SonCommentsBean getSonComments() {
        return sonComments;
    }

    public void setSonComments(SonCommentsBean sonComments) {
        this.sonComments = sonComments;
    }

    /** One page of replies. */
    public static class SonCommentsBean {
        /**
         * The nested class has getters but no setters, so these values come only from Gson filling
         * the fields by reflection.
         */
        @SerializedName("pageNum")
        private int pageNum;
        @SerializedName("totalPage")
        private int totalPage;
        @SerializedName("totalCount")
        private int totalCount;
        /**
         * Gson leaves list null when the key is absent, so callers need a null check before
         * iterating.
         */
        @SerializedName("list")
        private List<CommentBean.ListBean> list;

        public int getPageNum() {
            return pageNum;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public List<CommentBean.ListBean> getList() {
            return list;
        }
    }
}
