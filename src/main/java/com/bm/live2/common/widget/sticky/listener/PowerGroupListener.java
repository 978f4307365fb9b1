package com.bm.live2.common.widget.sticky.listener;

import android.view.View;

import sticky.StickyGroupHelper;

/**
 * Tells a sticky decoration which group a list position belongs to and which view heads the
 * group. Positions with the same group name form one group.
 */
public interface PowerGroupListener {

    /** The group name of the position; null means the position belongs to no group. */
    String getGroupName(int position);

    /** The view drawn above the first row of the position's group. */
    View getGroupView(int position);

    /** Fills a group view for a row; nothing to do by default. */
    default void bindGroupView(View view, int position, View groupView) {
        StickyGroupHelper.bindGroupView(this, view, position, groupView);
    }

    /** The view pinned at the top of the list while the position's group is on screen. */
    default View getStickyView(int position) {
        return StickyGroupHelper.getStickyView(this, position);
    }
}
