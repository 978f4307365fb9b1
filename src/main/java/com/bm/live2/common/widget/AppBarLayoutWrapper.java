/*
 * Adds a three-way state on top of raw app bar offsets: the listener maps each offset to EXPANDED,
 * COLLAPSED or IDLE and calls onStateChanged only when that differs from its stored state, and the
 * bar keeps one such listener registered as an ordinary offset listener.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/** An {@link AppBarLayout} that also reports whether it is expanded, collapsed or in between. */
public class AppBarLayoutWrapper extends AppBarLayout {

    /**
     * Hears the bar's offset and, when it changes, its state: EXPANDED at offset 0, COLLAPSED at
     * the full scroll range, IDLE between.
     */
    public abstract static class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

        public enum State {
            EXPANDED, COLLAPSED, IDLE
        }

        /**
         * Starts at IDLE, so a first offset in between reports nothing, while a first offset of 0
         * or of the full range does.
         */
        private State currentState = State.IDLE;

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            State state;
            if (verticalOffset == 0) {
                state = State.EXPANDED;
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                state = State.COLLAPSED;
            } else {
                state = State.IDLE;
            }
            if (state != currentState) {
                currentState = state;
                onStateChanged(appBarLayout, state);
            }
        }

        public State getCurrentState() {
            return currentState;
        }

        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
    }

    private AppBarStateChangeListener stateChangeListener;

    public AppBarLayoutWrapper(Context context) {
        super(context);
    }

    public AppBarLayoutWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAppBarStateChangeListener(AppBarStateChangeListener listener) {
        // The old listener is removed first so that a replacement doesn't leave both firing;
        // passing null only clears it.
        if (stateChangeListener != null) {
            removeOnOffsetChangedListener(stateChangeListener);
        }
        stateChangeListener = listener;
        if (listener != null) {
            addOnOffsetChangedListener(listener);
        }
    }
}
