/*
 * Base for a UI step that carries a mutable data value through a getter and a setter.
 */
package com.bm.live2.rxjava.task;

/**
 * 类描述：抽象UI线程任务
 */

public abstract class RxUITask<T> implements IRxUITask<T> {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
