/*
 * Single-method contract that maps an input of type T to a result of type R.
 */
package com.bm.live2.rxjava.task;

/**
 * 类描述：子线程任务
 */

public interface IRxThreadTask<T, R> {
    R doInThread(T data);
}
