/*
 * Single-method contract that consumes a value of type T and returns nothing.
 */
package com.bm.live2.rxjava.task;

/**
 * 类描述：UI线程任务
 */

public interface IRxUITask<T> {
    void doInUIThread(T data);
}
