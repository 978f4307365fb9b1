/*
 * Lists CusDataBean entries (name and district) that the user can reorder by dragging and remove
 * through a per-row icon. convert binds each row, and a long press passes the holder and its
 * position to the OnDragAdapterListener set through setDragAdapterListener. onItemMove, from
 * OnItemMoveListener, moves the element within the adapter's own data list and tells the view
 * about the move. Taps on the remove icon are registered as child clicks, so they reach the base
 * adapter's child-click listener.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.view.View;

import com.bm.live2.baselib.api.entity.CusDataBean;
import com.bm.live2.baselib.widget.drag.OnDragAdapterListener;
import com.bm.live2.baselib.widget.drag.OnItemMoveListener;
import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyCompanyAdapter extends BaseQuickAdapter<CusDataBean, BaseViewHolder> implements OnItemMoveListener {
    private OnDragAdapterListener dragListener;

    public MyCompanyAdapter() {
        // Starts from an empty mutable list, because onItemMove removes and inserts directly in
        // getData().
        super(R.layout.item_my_company, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, CusDataBean item,final int position) {
        holder.setText(R.id.tv_book, item.getCnName());
        holder.setText(R.id.tv_nation, item.getDistrict());
        // The remove icon is hidden for entries where isBan() is true.
        holder.setVisible(R.id.iv_remove, !item.isBan());
        holder.addOnClickListener(R.id.iv_remove);
        // The listener keeps the position from this bind. It returns true to consume the long
        // press, so no ordinary click follows.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (dragListener != null) {
                    dragListener.onLongPress(holder, position);
                }
                return true;
            }
        });
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Removes the element and reinserts it at the target index. For example, moving 0 to 2 in
        // [A,B,C] gives [B,C] and then [B,C,A]. An out-of-range index throws inside the try; the
        // exception is only printed, and no move is notified.
        try {
            List<CusDataBean> data = getData();
            CusDataBean remove = data.get(fromPosition);
            data.remove(fromPosition);
            data.add(toPosition, remove);
            notifyItemMoved(fromPosition, toPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passing null turns off long-press dragging, because the long-click handler checks for null.
     */
    public void setDragAdapterListener(OnDragAdapterListener lst) {
        dragListener = lst;
    }
}
