/*
 * Gson fills one page of a paged reply: the page number, the page count and the items of type T;
 * there are no setters.
 */
package com.bm.live2.baselib.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 分页数据：当前页、总页数与本页列表。
 */
public class PageResponse<T> {

    @SerializedName("pageNum")
    private int pageNum;
    @SerializedName("totalPage")
    private int totalPage;
    @SerializedName("list")
    private List<T> list;

    public int getPageNum() {
        return pageNum;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Null when the JSON has no list field, so check it before iterating.
     */
    public List<T> getList() {
        return list;
    }
}
