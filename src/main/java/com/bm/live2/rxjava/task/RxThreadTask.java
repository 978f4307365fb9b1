/*
 * Base for a thread-only task whose step returns Void, with an optional input that is fixed at
 * construction.
 */
package com.bm.live2.rxjava.task;

/**
 * 类描述：单独执行子线程任务
 */

public abstract class RxThreadTask<T> implements IRxThreadTask<T, Void> {
    private T data;

    public RxThreadTask() {
    }

    public RxThreadTask(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
