/*
 * Adds an abstract progress callback taking RxHttp's Progress; subclasses implement it together
 * with onSuccess and onFailed.
 */
package com.bm.live2.common.callback;

import androidx.lifecycle.LifecycleOwner;

import rxhttp.wrapper.entity.Progress;

public abstract class LifecycleDownloadCallback<T> extends LifecycleCallback<T> {

    public LifecycleDownloadCallback(LifecycleOwner owner) {
        super(owner);
    }

    public abstract void onProgress(Progress progress);

}
