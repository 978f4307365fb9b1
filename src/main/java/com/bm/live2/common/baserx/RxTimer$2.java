package com.bm.live2.common.baserx;

import androidx.annotation.NonNull;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Same as RxTimer$1, but error and completion leave the stored subscription untouched.
 */
class RxTimer$2 implements Observer<Long> {
    RxTimer.RxAction action;
    RxTimer timer;

    @Override
    public void onNext(@NonNull Long aLong) {
        if (action != null) {
            action.onTick(aLong);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {}

    @Override
    public void onComplete() {}

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        timer.disposable = d;
    }

}
