/*
 * Shows each search history entry's text in a single-text row. LiveSearchHotAdapter reuses this
 * layout and binding and only restyles the text.
 */
package com.bm.live2.main.ui.adapter;

import com.bm.live2.baselib.data.live.data.entity.LiveSearchPopular;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LiveSearchHistoryAdapter extends BaseQuickAdapter<LiveSearchPopular, BaseViewHolder> {

    public LiveSearchHistoryAdapter(List<LiveSearchPopular> data) {
        super(R.layout.c_r, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveSearchPopular item, int pos) {
        helper.setText(R.id.tvSearch, item.getContent());
    }

}
