package com.bm.live2.common.baserx;

import io.reactivex.disposables.Disposable;

/**
 * Holds the timer subscription so cancel() can dispose it.
 */
public class RxTimer {

    Disposable disposable;

    /**
     * cancel timer
     */
    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public interface RxAction {
        void onTick(long aLong);
    }

}
