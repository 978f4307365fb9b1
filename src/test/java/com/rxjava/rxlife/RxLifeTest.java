package com.rxjava.rxlife;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RxLifeTest {

    static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() { return registry; }
    }

    @Test
    public void subscriptionEndsWhenOwnerIsDestroyed() {
        Owner owner = new Owner();
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        PublishSubject<String> source = PublishSubject.create();

        Disposable d = source.as(RxLife.<String>a(owner)).subscribe(s -> { }, e -> { });

        assertFalse(d.isDisposed());
        owner.registry.setCurrentState(Lifecycle.State.DESTROYED);
        assertTrue(d.isDisposed());
        assertFalse(source.hasObservers());
    }

    @Test
    public void scopeGetsTheSubscriptionAndItsEnd() {
        Disposable[] started = new Disposable[1];
        boolean[] ended = new boolean[1];
        Scope scope = new Scope() {
            @Override
            public void onScopeStart(Disposable d) { started[0] = d; }

            @Override
            public void onScopeEnd() { ended[0] = true; }
        };
        PublishSubject<String> source = PublishSubject.create();

        Disposable d = source.as(RxLife.<String>e(scope)).b(s -> { }, e -> { });

        assertSame(d, started[0]);
        source.onComplete();
        assertTrue(ended[0]);
    }
}
