/*
 * Base for tasks that implement both contracts: the thread step maps T to R and the UI step
 * consumes R. Fields hold the input and an output slot, and the setters return the raw type for
 * chaining.
 */
package com.bm.live2.rxjava.task;

/**
 * 类描述：抽象异步执行任务
 */

public abstract class RxAsyncTask<T, R> implements IRxThreadTask<T, R>, IRxUITask<R> {
    private T InData;
    private R OutData;

    public RxAsyncTask(T data) {
        this.InData = data;
    }

    public T getInData() {
        return InData;
    }

    public R getOutData() {
        return OutData;
    }

    public RxAsyncTask setInData(T data) {
        this.InData = data;
        return this;
    }

    public RxAsyncTask setOutData(R data) {
        this.OutData = data;
        return this;
    }
}
