package com.bm.live2.common.baserx;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits the listener's result, then completes. The result must be non-null, because RxJava 2
 * rejects null in onNext.
 */
class RxScheduler$2 implements ObservableOnSubscribe<Object> {
    final OnRxSubListener listener;

    RxScheduler$2(OnRxSubListener listener) {
        this.listener = listener;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
        if (emitter != null) {
            // A null listener completes without emitting.
            if (listener != null) {
                emitter.onNext(listener.onSubThread());
            }
            emitter.onComplete();
        }
    }

}
