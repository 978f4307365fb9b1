/*
 * Runs on the main thread and is tied to a lifecycle owner: it registers as an observer when
 * built, and on ON_DESTROY it drops every pending message and callback (a null token matches all
 * of them) and unregisters. The owner is held weakly, so the handler does not keep it reachable.
 */
package com.bm.live2.common.base;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.ref.WeakReference;

public class LifecycleHandler extends Handler implements LifecycleObserver {

    private WeakReference<LifecycleOwner> ownerRef;

    public LifecycleHandler(LifecycleOwner owner) {
        super(Looper.getMainLooper());

        this.ownerRef = new WeakReference<>(owner);

        if (ownerRef.get() != null) {
            ownerRef.get().getLifecycle().addObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy(){
        removeCallbacksAndMessages(null);

        if (ownerRef.get() != null) {
            ownerRef.get().getLifecycle().removeObserver(this);
        }
    }
}
