/*
 * Snaps a linear list so that an item's leading edge lines up with the list's start padding.
 * findSnapView picks the first visible item if at least half of it shows, otherwise the next item.
 * It returns null once the last item is fully visible, so the list is not pulled back from its
 * end. calculateDistanceToFinalSnap then measures how far the chosen view sits from the start. One
 * OrientationHelper per axis is created lazily and reused.
 */
package com.bm.live2.information.ui.personal.adapter.anchor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class StartSnapHelper extends LinearSnapHelper {
    @Nullable
    private OrientationHelper verticalHelper;
    @Nullable
    private OrientationHelper horizontalHelper;

    @NonNull
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // out[0] is the horizontal distance and out[1] the vertical one; an axis that cannot
        // scroll gets 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = this.distanceFromStart(targetView, this.getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = this.distanceFromStart(targetView, this.getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }

        return out;
    }


    /**
     * 找到首个可见View（或其后一个）进行起始对齐，列表已完整显示到末尾时不对齐
     */
    @Nullable
    private View findStartSnapView(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {

            LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) layoutManager);
            int firstChild = linearLayoutManager.findFirstVisibleItemPosition();
            // When the last item is fully visible, no snap is made, so the list stays at its end.
            boolean isLastItem = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
            if (firstChild == RecyclerView.NO_POSITION || isLastItem) {
                return null;
            }

            View child = layoutManager.findViewByPosition(firstChild);// child --> 第一个 item 的 view
            // The decorated end is how far the item reaches past the start. For a 300 px item, an
            // end at 160 keeps it (160 >= 150), while an end at 120 moves the snap to the next
            // position.
            if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2 && helper.getDecoratedEnd(child) > 0) {
                return child;
            } else {
                if (((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                    return null;
                } else {
                    return layoutManager.findViewByPosition(firstChild + 1);
                }
            }
        }

        return super.findSnapView(layoutManager);
    }

    @Nullable
    private OrientationHelper getVerticalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        // The helper is built once and stays bound to the layout manager first passed in.
        if (this.verticalHelper == null) {
            this.verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return this.verticalHelper;
    }


    private int distanceFromStart(@NonNull View targetView, @Nullable OrientationHelper helper) {
        // For example, a decorated start of 40 and a start padding of 16 give 24, so the list
        // scrolls forward 24 px to align the item.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    @Nullable
    @Override
    public View findSnapView(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            // The vertical helper is used whenever horizontal scrolling is not possible.
            if (layoutManager.canScrollHorizontally()) {
                return this.findStartSnapView(layoutManager, this.getHorizontalHelper(layoutManager));
            } else {
                return this.findStartSnapView(layoutManager, this.getVerticalHelper(layoutManager));
            }
        } else {
            return super.findSnapView(layoutManager);
        }

    }

    @Nullable
    private OrientationHelper getHorizontalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (this.horizontalHelper == null) {
            this.horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return this.horizontalHelper;
    }
}
