/*
 * Same shape as LifecycleCallback but bound to an rxlife Scope instead of a LifecycleOwner, with
 * an optional tag that stays null until setTag.
 */
package com.bm.live2.common.callback;

import com.rxjava.rxlife.Scope;

public abstract class ScopeCallback<T> implements ApiCallback<T> {
    protected Scope owner;
    protected Object tag;

    public ScopeCallback(Scope owner) {
        this.owner = owner;
    }

    public Scope getOwner() {
        return owner;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
