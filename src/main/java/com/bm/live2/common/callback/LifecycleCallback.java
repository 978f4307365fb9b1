/*
 * ApiCallback base that carries the LifecycleOwner given at construction and an optional
 * caller-set tag, null until setTag; subclasses still implement onSuccess and onFailed.
 */
package com.bm.live2.common.callback;

import androidx.lifecycle.LifecycleOwner;

public abstract class LifecycleCallback<T> implements ApiCallback<T> {
    protected LifecycleOwner owner;
    protected Object tag;

    public LifecycleCallback(LifecycleOwner owner) {
        this.owner = owner;
    }

    public LifecycleOwner getOwner() {
        return owner;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
