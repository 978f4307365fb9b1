package com.bm.live2.common.baserx;

import androidx.annotation.NonNull;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Forwards ticks to action when it is set, and cancels the timer on error or completion.
 */
class RxTimer$1 implements Observer<Long> {
    RxTimer.RxAction action;
    RxTimer timer;

    @Override
    public void onNext(@NonNull Long aLong) {
        if (action != null) {
            action.onTick(aLong);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        timer.cancel();
    }

    @Override
    public void onComplete() {
        timer.cancel();
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // Saves the subscription so RxTimer.cancel() can stop this stream.
        timer.disposable = d;
    }

}
