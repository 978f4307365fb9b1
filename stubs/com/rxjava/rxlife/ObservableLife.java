// Stand-in for RxLife (com.rxjava.rxlife.ObservableLife): an Observable whose subscription is
// tied to a Scope (handed to it) or a LifecycleOwner (disposed at ON_DESTROY).
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

public class ObservableLife<T> {
    private final Observable<T> upstream;
    private final Scope scope;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, Scope scope, LifecycleOwner owner) {
        this.upstream = upstream;
        this.scope = scope;
        this.owner = owner;
    }

    public Disposable subscribe() {
        return subscribe(Functions.emptyConsumer(), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
    }

    public Disposable subscribe(Consumer<? super T> onNext) {
        return subscribe(onNext, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(onNext, onError, Functions.EMPTY_ACTION);
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError,
                                Action onComplete) {
        if (scope != null) {
            Disposable d = upstream
                    .doFinally(scope::onScopeEnd)
                    .subscribe(onNext, onError, onComplete);
            // onScopeStart runs only after subscribe returns and only if the stream is still live,
            // while doFinally always runs onScopeEnd; a source that finishes at once thus ends
            // without a start, unlike RxLife, which calls onScopeStart from onSubscribe before any
            // item.
            if (!d.isDisposed()) scope.onScopeStart(d);
            return d;
        }
        Disposable d = upstream.subscribe(onNext, onError, onComplete);
        if (owner != null) bind(owner, d);
        return d;
    }

    /** Disposes d when owner reaches ON_DESTROY (at once if it already has). */
    private static void bind(LifecycleOwner owner, Disposable d) {
        Runnable add = () -> {
            Lifecycle lifecycle = owner.getLifecycle();
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                d.dispose();
                return;
            }
            if (d.isDisposed()) return;
            lifecycle.addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        d.dispose();
                    }
                }
            });
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            add.run();
        } else {
            new Handler(Looper.getMainLooper()).post(add);
        }
    }
}
