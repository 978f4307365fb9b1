/*
 * Empty default callbacks; subclasses override only the cancel or selection event they need.
 */
package com.bm.live2.common.widget;

/**
 * 对话框的callback接口
 *
 * @param <T> list元素的数据类型
 */
public abstract class DialogInterface<T> {
    public void onCancel() {
    }

    public void onItemSelected(T selected, int position) {
    }
}
