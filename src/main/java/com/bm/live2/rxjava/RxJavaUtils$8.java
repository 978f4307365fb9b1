package com.bm.live2.rxjava;

import com.bm.live2.rxjava.task.RxIteratorTask;

import io.reactivex.functions.Function;

class RxJavaUtils$8 implements Function<Object, Object> {
    RxIteratorTask iteratorTask;

    @Override
    public Object apply(Object o) throws Exception {
        // Each item is replaced by what doInThread returns; iteratorTask must be set first.
        return iteratorTask.doInThread(o);
    }
}
