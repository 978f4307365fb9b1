package com.bm.live2.common.callback;

/**
 * Callback that delivers one value.
 */
public interface Action1 <T>{

    /**
     * 回调方法
     *
     * @param result 数据
     */
    void call(T result);
}
