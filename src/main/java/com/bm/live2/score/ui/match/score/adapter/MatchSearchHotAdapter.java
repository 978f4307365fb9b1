/*
 * Shows hot search terms as chips whose item view is the TextView itself. Each name is cut by
 * SubStringUtil.truncateWithEllipsis with a limit of 6, and background and text color come from
 * the current skin on every bind.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.widget.TextView;

import com.bm.live2.baselib.api.data.HotSearch;
import com.bm.live2.baselib.utils.SubStringUtil;
import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.ArrayList;

public class MatchSearchHotAdapter extends BaseQuickAdapter<HotSearch, BaseViewHolder> {

    public MatchSearchHotAdapter() {
        super(R.layout.h_sp, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, HotSearch item, int position) {
        TextView tvName = (TextView) holder.itemView;
        tvName.setText(SubStringUtil.truncateWithEllipsis(item.getName(), 6));
        // Positions 0 to 2 are selected and every other row is explicitly unselected, so a
        // recycled chip never keeps the top-three state.
        tvName.setSelected(position < 3);
        tvName.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.g_r));
        tvName.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_505B71_CCFFFFFF));
    }
}
