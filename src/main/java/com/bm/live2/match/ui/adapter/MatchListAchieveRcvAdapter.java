/*
 * Displays each MatchAchieveData as a single icon, set directly from the item's resource id.
 */
package com.bm.live2.match.ui.adapter;

import android.widget.ImageView;

import com.bm.live2.match.R;
import com.bm.live2.match.model.MatchAchieveData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MatchListAchieveRcvAdapter extends BaseQuickAdapter<MatchAchieveData, BaseViewHolder> {

    public MatchListAchieveRcvAdapter(List<MatchAchieveData> list) {
        super(R.layout.u_a, list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MatchAchieveData item, int position) {
        ImageView imageView = helper.getView(R.id.iv_item_achieve);
        // The id is applied without any check, and each bind replaces the icon the recycled view
        // held before.
        imageView.setImageResource(item.getResId());
    }
}
