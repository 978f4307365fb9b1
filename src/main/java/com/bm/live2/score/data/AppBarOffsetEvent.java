/*
 * Event object carrying a single show flag, fixed at construction.
 */
package com.bm.live2.score.data;

public class AppBarOffsetEvent {
    public boolean show;

    public AppBarOffsetEvent(boolean testShow) {
        show = testShow;
    }
}
