package com.bm.live2.common.callback;

/**
 * Callback that delivers two values at once.
 */
public interface Action2<T,K> {

    /**
     * 回调方法
     *
     * @param result 数据
     */
    void call(T result,K result2);
}
