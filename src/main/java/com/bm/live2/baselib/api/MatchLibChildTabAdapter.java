/*
 * Binds each MatchLibGroup row: the group's cnName goes into tv_name and its list fills an inner
 * four-column grid.
 */
package com.bm.live2.baselib.api;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.entity.MatchLibGroup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MatchLibChildTabAdapter extends BaseQuickAdapter<MatchLibGroup, BaseViewHolder> {
    public MatchLibChildTabAdapter() {
        super(R.layout.d_l);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLibGroup item, int position) {
        RecyclerView rvInside = helper.getView(R.id.rv_inside);
        // A fresh inner adapter and layout manager are set on every bind, so a recycled row shows
        // only the current group's list.
        MatchLibleagueAdapter adapter = new MatchLibleagueAdapter();
        rvInside.setAdapter(adapter);
        rvInside.setLayoutManager(new GridLayoutManager(rvInside.getContext(), 4));
        adapter.setNewData(item.getList());
        helper.setText(R.id.tv_name, item.getCnName());
    }
}
