/*
 * Request outcome callback: data on success, an int code and message on failure.
 */
package com.bm.live2.common.callback;

public interface ApiCallback<T> {

    /**
     * 数据请求成功，返回数据是第一个参数的泛型
     */
    void onSuccess(T data);

    /**
     * //获取失败
     */
    void onFailed(int code, String error);
}
