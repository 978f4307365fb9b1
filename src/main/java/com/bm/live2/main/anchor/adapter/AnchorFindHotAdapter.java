/*
 * Binds AnchorFindHotData rows in a multi-type list: convert dispatches item types 1, 2 and 3 to a
 * matching handler, other types go straight on, and then the row's outer margins are set. Every
 * row gets 12dp on left, top and right; only the row at the final adapter position also gets a
 * 12dp bottom margin, so the list ends with space below it.
 */
package com.bm.live2.main.anchor.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.live.data.anchor.data.AnchorFindHotData;
import com.bm.live2.common.utils.DisplayUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AnchorFindHotAdapter extends BaseMultiItemQuickAdapter<AnchorFindHotData, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, AnchorFindHotData item, int position) {
        switch (item.getItemType()) {
            case 1:
                handleTypeOne();
                break;

            case 2:
                handleTypeTwo();
                break;

            case 3:
                handleTypeThree();
                break;
        }

        // 最后一项额外加底部间距
        View view = helper.itemView;
        // The cast holds for item views laid out by RecyclerView; a view carrying another
        // LayoutParams type would throw ClassCastException here.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (position == getItemCount() - 1) {
            lp.setMargins(DisplayUtil.dpToPx(12.0F), DisplayUtil.dpToPx(12.0F), DisplayUtil.dpToPx(12.0F),
                    DisplayUtil.dpToPx(12.0F));
        } else {
            // The zero bottom margin is set on purpose: a recycled holder that was last before
            // still carries the 12dp bottom margin otherwise.
            lp.setMargins(DisplayUtil.dpToPx(12.0F), DisplayUtil.dpToPx(12.0F), DisplayUtil.dpToPx(12.0F), 0);
        }
        view.setLayoutParams(lp);

    }

    private void handleTypeTwo() {

    }

    private void handleTypeOne() {
    }

    private void handleTypeThree() {
    }

    protected AnchorFindHotAdapter() {
        // A null list leaves the base adapter with an empty list of its own.
        super(null);
    }


}
