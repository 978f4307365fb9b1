/*
 * Shows hot search entries, replacing the history adapter's binding. The nickname is passed
 * through SubStringUtil.truncateWithEllipsis with a limit of 4, and the skin text color and g_r
 * background are applied on each bind.
 */
package com.bm.live2.material.view.ui.adapter;

import android.widget.TextView;

import com.bm.live2.baselib.utils.SubStringUtil;
import com.bm.live2.information.R;
import com.bm.live2.material.model.entity.MaterialSpecialSearch;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.List;

public class MaterialSpecialSearchHotAdapter extends MaterialSpecialSearchHistoryAdapter {

    public MaterialSpecialSearchHotAdapter(List<MaterialSpecialSearch> data) {
        // Passes h_yy to the parent's layout constructor, so that layout must contain tvSearch.
        super(R.layout.h_yy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialSpecialSearch item, int positon) {
        helper.setText(R.id.tvSearch, SubStringUtil.truncateWithEllipsis(item.getNickname(), 4));
        TextView textView = helper.getView(R.id.tvSearch);
        // The color is read from the skin on each bind, so a skin change shows up on rebound rows.
        helper.setTextColor(R.id.tvSearch, SkinCompatResources.getColor(mContext, R.color.skin_B6BFCE_66FFFFFF));
        helper.setBackgroundRes(R.id.tvSearch, R.drawable.g_r);
    }
}
