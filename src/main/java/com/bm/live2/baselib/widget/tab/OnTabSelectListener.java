package com.bm.live2.baselib.widget.tab;

/**
 * The tab listener of the app's tab layouts: b(position) when another tab is selected,
 * a(position) when the selected tab is tapped again. It is FlycoTabLayout's listener, so the same
 * object can be handed to either kind of tab layout.
 */
public interface OnTabSelectListener extends com.flyco.tablayout.listener.OnTabSelectListener {
}
