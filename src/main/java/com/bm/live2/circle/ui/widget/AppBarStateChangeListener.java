/*
 * Maps the app bar's vertical offset to EXPANDED, COLLAPSED or IDLE and calls onStateChanged only
 * when that state changes.
 */
package com.bm.live2.circle.ui.widget;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Description : App bar状态变化监听类
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED, // 展开
        COLLAPSED, // 折叠
        IDLE
    }

    /**
     * Starts as IDLE, so a first IDLE offset reports nothing while a first EXPANDED or COLLAPSED
     * offset does.
     */
    private State currentState = State.IDLE;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Offset 0 is EXPANDED. An absolute offset at or past getTotalScrollRange is COLLAPSED;
        // for example, -300 with a range of 300. Anything between is IDLE.
        if (i == 0) {
            if (currentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            currentState = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (currentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            currentState = State.COLLAPSED;
        } else {
            if (currentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            currentState = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
