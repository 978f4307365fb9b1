/*
 * Keeps a queue of views inflated from one layout, so pop-up cards can be reused rather than
 * inflated for each score push. Each get() first calls fillIfNeeded, which grows the queue until
 * capacity is reached, then takes the head view or inflates a fresh one. recycle() returns views
 * to the queue and stamps lastRecycleTime, which fillIfNeeded uses to decide whether to top up
 * again.
 */
package com.bm.live2.score.ui.match.scorelist.ui.anima;

import android.view.LayoutInflater;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class AnimatorViewPool implements ViewPool {

    /**
     * Counts inflations made by the first branch of fillIfNeeded, including ones that produced
     * null; it is never decremented in the code here.
     */
    private int count;
    private final int minSize = 8;
    /**
     * Milliseconds without a recycle after which fillIfNeeded may add another view once the pool
     * is full.
     */
    private final int maxIdleTime = 4000;
    private final int maxRetry = 2;
    private int capacity = minSize;
    private LinkedList<View> views = new LinkedList<>();
    private LayoutInflater inflater;
    private int layoutId;
    private long interval = maxIdleTime;
    private long lastRecycleTime = 0;
    private int retryCount = 0;

    public AnimatorViewPool(LayoutInflater inflater, int layoutId) {
        this.inflater = inflater;
        this.layoutId = layoutId;
    }

    /**
     * Accepts only a non-null view that is not already queued, while the queue is below capacity;
     * anything else is just dropped.
     */
    private boolean canRecycle(View view) {
        return view != null && views.size() < getCapacity()
                && !views.contains(view);
    }

    private void adjustCount(boolean increase) {
        count += increase ? 1 : -1;
    }

    /**
     * Inflates with no parent, so the root's layout params are not applied; inflation errors are
     * printed and give null.
     */
    private View inflateView() {
        View view = null;
        try {
            view = inflater.inflate(layoutId, null);
        } catch (
                Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * The first 8 calls each inflate one view, because count starts at 0 and capacity at 8. After
     * that, a view is added only when no recycle has happened for over 4000 ms and fewer than 8
     * views are queued.
     */
    private void fillIfNeeded() {
        if (count < getCapacity()) {
            views.add(inflateView());
            adjustCount(true);
        } else {
            long now = System.currentTimeMillis();
            if (now - lastRecycleTime > getInterval()) {
                if (getSize() < getCapacity()) {
                    views.add(inflateView());
                }
            }
        }
    }

    @Override
    public void recycle(View view) {
        if (canRecycle(view)) {
            resetView(view);
            views.add(view);
            lastRecycleTime = System.currentTimeMillis();
        } else {
            WeakReference<View> removedViewRef = new WeakReference<>(view);
        }
    }

    private void resetView(View view) {
    }

    public int getSize() {
        return views.size();
    }

    /**
     * A null view is retried by calling get() again, with retryCount bounded by maxRetry 2. That
     * allows at most three attempts; the third returns whatever it got, even null, and resets the
     * counter.
     */
    @Override
    public View get() {
        fillIfNeeded();
        // An empty list gets a fresh inflate. A failed inflate can queue a null.
        View view = views.isEmpty() ? inflateView() : views.remove();
        if (retryCount >= maxRetry) {
            retryCount = 0;
        } else if (view == null) {
            retryCount++;
            view = get();
        } else {
            retryCount = 0;
        }

        return view;
    }

    public int getCapacity() {
        return capacity;
    }

    public long getInterval() {
        return interval;
    }
}
