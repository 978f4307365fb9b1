package com.bm.live2.rxjava;

import android.util.Log;

import com.bm.live2.rxjava.exception.RxException;
import com.bm.live2.rxjava.exception.RxExceptionHandler;

import io.reactivex.observers.DisposableObserver;

/**
 * An observer that is also its own Disposable (so a subscription can be kept and cancelled).
 * Subclasses get each value in onResult and an error, wrapped by RxExceptionHandler, in onFailure;
 * completion does nothing unless overridden.
 */
public abstract class BaseSubscriber<T> extends DisposableObserver<T> {

    /** One value of the stream. */
    public abstract void onResult(T t);

    /** The stream failed; the error comes wrapped with its code. */
    public abstract void onFailure(RxException e);

    @Override
    public void onNext(T t) {
        onResult(t);
    }

    @Override
    public void onError(Throwable e) {
        Log.e("BaseSubscriber", "onError", e);
        onFailure(RxExceptionHandler.wrap(e));
    }

    @Override
    public void onComplete() {
    }
}
