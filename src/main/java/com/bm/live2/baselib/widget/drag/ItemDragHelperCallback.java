/*
 * Lets a RecyclerView reorder rows by dragging, with swiping turned off. Grids may drag in four
 * directions and other layouts only up and down. Long-press dragging is disabled, so a drag starts
 * only when code calls ItemTouchHelper.startDrag. Each accepted move goes to the adapter if it
 * implements OnItemMoveListener, and holders that implement OnDragVHListener are told when a drag
 * starts and when it ends.
 */
package com.bm.live2.baselib.widget.drag;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

        int dragFlags;
        // Grid cells have sideways neighbours, so they need LEFT and RIGHT as well as UP and DOWN.
        if (manager instanceof GridLayoutManager || manager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {

        //不同Type之间不可移动
        if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
            return false;
        }
        // The adapter must reorder its own data and notify; true is returned even when it is not a
        // listener, so the helper treats the move as done.
        if (recyclerView.getAdapter() instanceof OnItemMoveListener) {
            ((OnItemMoveListener) recyclerView.getAdapter()).onItemMove(srcHolder.getAdapterPosition(),
                    targetHolder.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With this false, a drag begins only through ItemTouchHelper.startDrag, which
        // MatchDragAdapter's listener callbacks can trigger.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }


    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only non-idle states such as a drag highlight the holder; the idle call, which carries
        // no holder, is skipped.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof OnDragVHListener) {
                OnDragVHListener itemViewHolder = (OnDragVHListener) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }


    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Runs when the gesture ends, after any animation, so the holder can drop its highlight.
        if (viewHolder instanceof OnDragVHListener) {
            OnDragVHListener itemViewHolder = (OnDragVHListener) viewHolder;
            itemViewHolder.onItemFinish();
        }
        super.clearView(recyclerView, viewHolder);
    }
}
