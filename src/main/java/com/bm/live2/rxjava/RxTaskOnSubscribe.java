/*
 * Holds one task for a FlowableOnSubscribe subclass, whose subscribe method reads it back with
 * getTask.
 */
package com.bm.live2.rxjava;

import io.reactivex.FlowableOnSubscribe;

/**
 * RxJava订阅任务
 */
public abstract class RxTaskOnSubscribe<T> implements FlowableOnSubscribe<T> {

    private T task;

    public RxTaskOnSubscribe(T task) {
        this.task = task;
    }

    public T getTask() {
        return task;
    }
}
