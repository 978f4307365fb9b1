package com.bm.live2.common.widget.dialog;

/**
 * 对话框监听器
 *
 * @param <T> 结果类型
 */
public interface DialogListener<T> {
    void onResult(T result);

    /**
     * Signals an end without a result value.
     */
    void cancel();
}
