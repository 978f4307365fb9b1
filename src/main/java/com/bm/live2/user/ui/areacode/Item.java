/*
 * Base row type holding one payload in the public data field, which adapters read directly.
 */
package com.bm.live2.user.ui.areacode;

public abstract class Item<T> {

    // 每个Item中存放的真实数据
    public T data;

    public Item(T data) {
        this.data = data;
    }
}
