/*
 * Page of comments that exposes the page number, page total, item total and list held by
 * ResponseListBean through getters.
 */
package com.bm.live2.information.data;

import com.bm.live2.common.data.bean.ResponseListBean;

import java.util.List;

/**
 * One page of comments (or of a comment's replies).
 */
public class CommitBeanList extends ResponseListBean<CommitBean> {

    public int getPageNum() {
        return pageNum;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<CommitBean> getList() {
        return list;
    }
}
