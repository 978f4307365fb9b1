/*
 * Abstract paging shape holding the page number and size, the page's records of type T, and total
 * counts.
 */
package com.bm.live2.common.data.bean;

import java.util.List;

/**
 * @param <T> 列表元素类型
 */
public abstract class ResponseListBean1<T> {
    public int pageNum;
    public int pageSize;
    public List<T> records;
    public int totalCount;
    public int totalPage;
}
