/*
 * Runs an OnRxSubListener's work inside an RxJava Observable and hands any non-null result to an
 * OnRxMainListener. The work is subscribed on SchedulersUtils.background() and observed on the
 * Android main thread, and the returned Disposable lets the caller stop delivery. The class has
 * only static members and a private constructor.
 */
package com.bm.live2.common.baserx;

import android.annotation.SuppressLint;

import capture.utils.SchedulersUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class RxScheduler {

    private RxScheduler() {
    }

    @SuppressLint("CheckResult")
    public static <T> Disposable schedule(final OnRxSubListener<T> subListener,
                                          final OnRxMainListener<T> mainListener) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                if (emitter != null) {
                    try {
                        // A null subListener or a null result emits nothing, so onMainThread runs
                        // at most once and never with null; a NullPointerException from the work
                        // is caught here and the stream still completes.
                        T result = subListener != null ? subListener.onSubThread() : null;
                        if (result != null) {
                            emitter.onNext(result);
                        }
                    } catch (NullPointerException npe) {

                    }
                    emitter.onComplete();
                }
            }
        }).subscribeOn(SchedulersUtils.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mainListener::onMainThread);
    }

    /** The same as schedule: work on a background thread, the result on the main thread. */
    public static <T> Disposable execute(final OnRxSubListener<T> subListener,
                                         final OnRxMainListener<T> mainListener) {
        return schedule(subListener, mainListener);
    }

    /**
     * Emits whatever the listener returns with no null check or catch, then completes; with no
     * listener it only completes.
     */
    static class ListenerResultSource implements ObservableOnSubscribe<Object> {
        final OnRxSubListener listener;

        ListenerResultSource(OnRxSubListener listener) {
            this.listener = listener;
        }

        @Override
        public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
            if (emitter != null) {
                if (listener != null) {
                    emitter.onNext(listener.onSubThread());
                }
                emitter.onComplete();
            }
        }

    }
}
