/*
 * Reuses MaterialAdapter's match binding and, after the inherited bindMatchResult runs, passes
 * false to setGone for layout_match, so this override decides that view's state last.
 */
package com.bm.live2.material.view.ui.adapter;

import com.bm.live2.information.R;
import com.bm.live2.material.model.entity.MaterialData;
import com.chad.library.adapter.base.BaseViewHolder;

public class MaterialMatchAdapter extends MaterialAdapter {

    @Override
    protected void bindMatchResult(BaseViewHolder helper, MaterialData item, int position) {
        super.bindMatchResult(helper, item, position);
        helper.setGone(R.id.layout_match, false);
    }
}
