package com.bm.live2.common.data.bean;

/**
 * 分页列表响应：字段见 {@link ResponseListBean1}。
 */
public class ResponseListBean<T> extends ResponseListBean1<T> {
}
