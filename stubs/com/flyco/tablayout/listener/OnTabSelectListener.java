// Stand-in for FlycoTabLayout (com.flyco.tablayout, the app's customized fork): listener.OnTabSelectListener.
package com.flyco.tablayout.listener;

/**
 * Told when a tab is tapped. The tab layouts call b (a new tab was selected) and a (the selected
 * tab was tapped again); callers override either those or onTabSelect / onTabReselect, which b and
 * a hand on to.
 */
public interface OnTabSelectListener {
    /** onTabSelect. */
    default void b(int position) {
        onTabSelect(position);
    }

    /** onTabReselect. */
    default void a(int position) {
        onTabReselect(position);
    }

    default void onTabSelect(int position) {
    }

    default void onTabReselect(int position) {
    }
}
