// Stand-in for FlycoTabLayout (com.flyco.tablayout, the app's customized fork): listener.OnTabSelectListener.
package com.flyco.tablayout.listener;

/**
 * Told when a tab is tapped: onTabSelect when a new tab was selected, onTabReselect when the
 * selected tab was tapped again.
 */
public interface OnTabSelectListener {
    default void onTabSelect(int position) {
    }

    default void onTabReselect(int position) {
    }
}
