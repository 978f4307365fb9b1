/*
 * Holds the Disposable of a running timer subscription so it can be cancelled later. Two Observer
 * classes forward each Long tick to an RxAction and store their subscription in the owning RxTimer
 * when subscribed; they differ only in whether error or completion also disposes it.
 */
package com.bm.live2.common.baserx;

import androidx.annotation.NonNull;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RxTimer {

    /**
     * Replaced by whichever observer subscribes last; null until the first subscription.
     */
    Disposable disposable;

    /**
     * cancel timer
     */
    public void cancel() {
        // Repeated calls, or a call before any subscription, do nothing.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public interface RxAction {
        void onTick(long aLong);
    }

    static class CancellingTickObserver implements Observer<Long> {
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
            // The timer field must be set before subscribing, or this line throws
            // NullPointerException.
            timer.disposable = d;
        }

    }

    /**
     * Same as CancellingTickObserver, but error and completion leave the stored subscription untouched.
     */
    static class NonCancellingTickObserver implements Observer<Long> {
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
}
