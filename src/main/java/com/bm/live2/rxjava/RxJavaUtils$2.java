package com.bm.live2.rxjava;

import com.bm.live2.rxjava.task.RxThreadTask;

import io.reactivex.functions.Consumer;

class RxJavaUtils$2 implements Consumer<RxThreadTask<Object>> {

    @Override
    public void accept(RxThreadTask<Object> task) throws Exception {
        // Runs the task's own data through doInThread; any returned value is not used.
        task.doInThread(task.getData());
    }
}
