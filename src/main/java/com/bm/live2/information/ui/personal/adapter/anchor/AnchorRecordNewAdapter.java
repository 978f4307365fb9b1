/*
 * Shows date-grouped records as a vertical list in which each row holds its own horizontal
 * RecyclerView, filled by AnchorRecordSubAdapter. convert sets the timeline line's top margin on
 * the first row and the bottom padding on the last row, then bindSubList gives that row's nested
 * list the group's records. A recycled row keeps its nested layout manager and adapter, so later
 * binds only swap the data. Taps on inner items are passed to this adapter's item-child click
 * listener, so one listener set on the outer adapter receives them.
 */
package com.bm.live2.information.ui.personal.adapter.anchor;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.anchor.AnchorRecordGroup;
import com.bm.live2.information.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AnchorRecordNewAdapter extends BaseQuickAdapter<AnchorRecordGroup, BaseViewHolder> {

    private Context context;
    private int lineTopMargin;
    private int bottomPadding;

    public AnchorRecordNewAdapter(Context context, List<AnchorRecordGroup> data) {
        super(R.layout.h_ok, data);
        this.context = context;
        // Both dimensions are read once, as pixels truncated to int, and reused on every bind.
        lineTopMargin = (int) context.getResources().getDimension(R.dimen.dp_20);
        bottomPadding = (int) context.getResources().getDimension(R.dimen.dp_8);
    }

    private void bindSubList(BaseViewHolder helper, AnchorRecordGroup item, int position) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_date, item.getDate());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);

        // Recycled holders keep their RecyclerView, so the layout manager is created only on the
        // first bind of a view.
        if (recyclerView.getLayoutManager() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
        }

        AnchorRecordSubAdapter subAdapter;
        if (recyclerView.getAdapter() == null) {
            subAdapter = new AnchorRecordSubAdapter(context, new ArrayList<>());
            recyclerView.setAdapter(subAdapter);
        } else {
            // The cast relies on the adapter on this view having been set by the branch above.
            subAdapter = (AnchorRecordSubAdapter) recyclerView.getAdapter();
        }

        // The listener is attached once per inner adapter. It looks up the outer item-child
        // listener at tap time, so a listener set on the outer adapter after binding is still
        // reached.
        if (subAdapter.getOnItemClickListener() == null) {
            subAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (getOnItemChildClickListener() != null) {
                        getOnItemChildClickListener().onItemChildClick(adapter, view, position);
                    }
                }
            });
        }
        subAdapter.setNewData(item.getList());
        subAdapter.notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorRecordGroup item, int position) {
        View iv_line = helper.getView(R.id.iv_line);
        if (iv_line != null) {
            // The cast requires iv_line's parent to be a FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_line.getLayoutParams();
            // The else branch writes 0 explicitly because a recycled row that was once row 0 would
            // otherwise keep the extra margin.
            if (position == 0) {
                layoutParams.topMargin = lineTopMargin;
            } else {
                layoutParams.topMargin = 0;
            }
            iv_line.setLayoutParams(layoutParams);
        }
        // Only the last row gets the bottom padding: with 3 groups, position 2 gets bottomPadding
        // and positions 0 and 1 are reset to 0.
        if (getItemCount() > 0 && position == getItemCount() - 1) {
            helper.itemView.setPadding(helper.itemView.getPaddingLeft(), helper.itemView.getPaddingTop(), helper.itemView.getPaddingRight(), bottomPadding);
        } else {
            helper.itemView.setPadding(helper.itemView.getPaddingLeft(), helper.itemView.getPaddingTop(), helper.itemView.getPaddingRight(), 0);
        }
        bindSubList(helper, item, position);
    }
}
