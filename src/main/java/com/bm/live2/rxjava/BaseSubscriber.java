package com.bm.live2.rxjava;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;

/**
 * An observer that is also its own Disposable (so a subscription can be kept and cancelled).
 * Subclasses handle the values; errors are logged and completion does nothing unless overridden.
 */
public abstract class BaseSubscriber<T> extends DisposableObserver<T> {

    @Override
    public void onError(Throwable e) {
        Log.e("BaseSubscriber", "onError", e);
    }

    @Override
    public void onComplete() {
    }
}
