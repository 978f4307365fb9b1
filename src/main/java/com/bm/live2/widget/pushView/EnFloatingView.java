package com.bm.live2.widget.pushView;

public class EnFloatingView extends FloatingMagnetView {
    /**
     * Delegates to the single-argument constructor, which also runs initView.
     */
    protected EnFloatingView() {
        super(null);
    }
}
