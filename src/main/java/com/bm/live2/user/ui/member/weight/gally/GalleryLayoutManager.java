/*
 * Drives a RecyclerView as a snapping gallery: attach installs this manager, a LinearSnapHelper
 * and a scroll listener on the view. Every scroll step and every completed layout run
 * transformItems, which hands each attached child its clamped offset from the centre. When
 * scrolling goes idle, dispatchSelected asks the snap helper for the centred view and reports it
 * if its position changed. curSelectedPosition is the shared state: attach seeds it, the first
 * completed layout reports it at most once, and idle scrolls update it.
 */
package com.bm.live2.user.ui.member.weight.gally;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gallery over a RecyclerView: items scroll in one row (orientation 0 horizontal, 1 vertical),
 * the item nearest the centre snaps to it and is reported as selected, and an ItemTransformer
 * gets each visible item with its distance from the centre (0 at the centre, -1/1 one item
 * width away) after every layout and scroll.
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private ItemTransformer itemTransformer;
    private OnItemSelectedListener onItemSelectedListener;
    private RecyclerView recyclerView;
    private int curSelectedPosition = -1;

    public GalleryLayoutManager(int orientation) {
        // Any orientation other than 0, not only 1, gives a vertical list; the list is never
        // reversed.
        super(null, orientation == 0 ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false);
    }

    /** Makes this the layout manager of recyclerView and starts at selectedPosition. */
    public void attach(RecyclerView recyclerView, int selectedPosition) {
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(this);
        // The snap helper settles a fling so that one item's centre lines up with the list's
        // centre; dispatchSelected later asks this same helper which view that is.
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    dispatchSelected();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                transformItems();
            }
        });
        // A negative start is clamped to 0, e.g. -1 becomes the first item; a position past the
        // end is not clamped here.
        curSelectedPosition = Math.max(0, selectedPosition);
        scrollToPosition(curSelectedPosition);
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public int getCurSelectedPosition() {
        return curSelectedPosition;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        transformItems();
        // Reports the starting selection once only: after selectedReported is set, later relayouts
        // such as data changes or resizes don't report it again, and further selections come from
        // dispatchSelected.
        if (recyclerView != null && getChildCount() > 0 && curSelectedPosition >= 0) {
            View view = findViewByPosition(curSelectedPosition);
            if (view != null && onItemSelectedListener != null && !selectedReported) {
                selectedReported = true;
                onItemSelectedListener.onItemSelected(recyclerView, view, curSelectedPosition);
            }
        }
    }

    private boolean selectedReported;

    /**
     * Runs only when scrolling is idle; a fling that settles back on the same item leaves the
     * position unchanged and is not reported.
     */
    private void dispatchSelected() {
        View snap = snapHelper.findSnapView(this);
        if (snap == null || recyclerView == null) {
            return;
        }
        int position = getPosition(snap);
        if (position != curSelectedPosition) {
            curSelectedPosition = position;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(recyclerView, snap, position);
            }
        }
    }

    private void transformItems() {
        if (itemTransformer == null) {
            return;
        }
        boolean horizontal = getOrientation() == RecyclerView.HORIZONTAL;
        // Centre of this manager's own extent in pixels, e.g. 540 for a horizontal list 1080 wide.
        float center = horizontal ? getWidth() / 2f : getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            float size = horizontal ? child.getWidth() : child.getHeight();
            float childCenter = horizontal ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            // Offset in item sizes: a child 300 wide centred at 690, with the list centre at 540,
            // gives (690 - 540) / 300 = 0.5; an unmeasured child of size 0 counts as centred.
            float fraction = size <= 0 ? 0 : (childCenter - center) / size;
            // Children more than one item size away all get -1 or 1, so a transformer only ever
            // sees values from -1 to 1.
            itemTransformer.transformItem(this, child, Math.max(-1f, Math.min(1f, fraction)));
        }
    }

    /** Changes an item by its distance from the centre (-1..1). */
    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }
}
