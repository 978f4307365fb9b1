package com.bm.live2.common.data.bean;

import java.util.List;

/**
 * 分页列表响应。The paging fields (pageNum, pageSize, totalCount, totalPage) come from
 * {@link ResponseListBean1}; this form carries its items under "list".
 *
 * @param <T> 列表元素类型
 */
public class ResponseListBean<T> extends ResponseListBean1<T> {
    public List<T> list;
}
