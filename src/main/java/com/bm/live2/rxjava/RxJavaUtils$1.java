package com.bm.live2.rxjava;

import com.bm.live2.rxjava.task.RxUITask;

import io.reactivex.functions.Consumer;

class RxJavaUtils$1 implements Consumer<RxUITask<Object>> {

    @Override
    public void accept(RxUITask<Object> task) throws Exception {
        // Passes the task's own data to its UI-side callback; nothing is computed here.
        task.doInUIThread(task.getData());
    }
}
