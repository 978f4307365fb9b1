// Stand-in for RxLife (com.rxjava.rxlife.Scope): something that holds subscriptions and ends
// them itself (a ViewModel disposes them when cleared).
package com.rxjava.rxlife;

import io.reactivex.disposables.Disposable;

public interface Scope {
    void onScopeStart(Disposable d);

    void onScopeEnd();
}
