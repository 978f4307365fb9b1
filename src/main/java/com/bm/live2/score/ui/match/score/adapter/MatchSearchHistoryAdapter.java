/*
 * Shows past search terms as rows, each displaying only the HotSearch name; it starts with an
 * empty list, so entries must be supplied later through the adapter's data methods.
 */
package com.bm.live2.score.ui.match.score.adapter;

import com.bm.live2.baselib.api.data.HotSearch;
import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class MatchSearchHistoryAdapter extends BaseQuickAdapter<HotSearch, BaseViewHolder> {

    public MatchSearchHistoryAdapter() {
        super(R.layout.h_su, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, HotSearch item, int position) {
        holder.setText(R.id.tvSearch, item.getName());
    }
}
