/*
 * Shows search history entries by writing each nickname into the tvSearch view, with one
 * constructor for a caller-chosen layout and one that defaults to h_yg.
 */
package com.bm.live2.material.view.ui.adapter;

import com.bm.live2.information.R;
import com.bm.live2.material.model.entity.MaterialSpecialSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MaterialSpecialSearchHistoryAdapter extends BaseQuickAdapter<MaterialSpecialSearch, BaseViewHolder> {

    /**
     * Lets subclasses supply their own layout, which must also contain a tvSearch view because
     * convert writes to it.
     */
    public MaterialSpecialSearchHistoryAdapter(int layoutResId, List<MaterialSpecialSearch> data) {
        super(layoutResId, data);
    }

    public MaterialSpecialSearchHistoryAdapter(List<MaterialSpecialSearch> data) {
        super(R.layout.h_yg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialSpecialSearch item, int positon) {
        helper.setText(R.id.tvSearch, item.getNickname());
    }
}
