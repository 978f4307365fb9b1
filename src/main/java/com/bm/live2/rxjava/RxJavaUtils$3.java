package com.bm.live2.rxjava;

import com.bm.live2.rxjava.task.RxThreadTask;

import io.reactivex.functions.Consumer;

class RxJavaUtils$3 implements Consumer<RxThreadTask<Object>> {

    @Override
    public void accept(RxThreadTask<Object> task) throws Exception {
        // Same behaviour as RxJavaUtils$2; the two are interchangeable.
        task.doInThread(task.getData());
    }
}
