/*
 * Lists search results from MatchSearch, one text row per result showing its getTintName value; it
 * begins empty and is filled later through the adapter's data methods.
 */
package com.bm.live2.score.ui.match.score.adapter;

import com.bm.live2.baselib.api.data.MatchSearch;
import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 搜索结果适配器
 */
public class MatchSearchResultAdapter extends BaseQuickAdapter<MatchSearch, BaseViewHolder> {

    public MatchSearchResultAdapter() {
        super(R.layout.h_s9, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, MatchSearch item, int position) {
        holder.setText(R.id.tv_name, item.getTintName());
    }
}
