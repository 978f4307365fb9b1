package com.bm.live2.common.baserx;

import android.content.Context;

import com.bm.live2.common.utils.ACache;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits the cached object for key if there is one. Otherwise it completes without a value.
 */
class RxCache$1 implements ObservableOnSubscribe<Object> {
    Context context;
    String key;

    @Override
    public void subscribe( ObservableEmitter<Object> emitter) throws Exception {
        Object mldata = ACache.getInstance(context).getAsObject(key);
        if (mldata != null) {
            emitter.onNext(mldata);
        } else {
            emitter.onComplete();
        }
    }

}
