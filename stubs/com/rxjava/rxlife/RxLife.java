// Stand-in for RxLife (com.rxjava.rxlife.RxLife): converters for Observable.as(..) that tie the
// subscription to a lifecycle. R8 names: e(Scope) asOnMain(scope) (its callers, the ViewModels,
// set LiveData values in the callbacks, so results come on the main thread); d(LifecycleOwner) asOnMain(owner)
// (results on the main thread); a(LifecycleOwner) as(owner).
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class RxLife {
    private RxLife() {
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> e(Scope scope) {
        return upstream -> new ObservableLife<>(upstream.observeOn(AndroidSchedulers.mainThread()), scope, null);
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> d(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream.observeOn(AndroidSchedulers.mainThread()), null, owner);
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> a(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, null, owner);
    }
}
