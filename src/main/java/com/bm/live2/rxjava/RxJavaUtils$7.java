package com.bm.live2.rxjava;

import com.bm.live2.rxjava.task.RxIteratorTask;

import io.reactivex.functions.Consumer;

class RxJavaUtils$7 implements Consumer<Object> {
    RxIteratorTask iteratorTask;

    @Override
    public void accept(Object o) throws Exception {
        // iteratorTask must be assigned before accept runs; each item goes to doInUIThread.
        iteratorTask.doInUIThread(o);
    }
}
