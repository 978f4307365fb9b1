/*
 * Renders each league filter as a row showing its name and count, and mirrors the item's selected
 * flag on the row, the check icon and the text colors.
 */
package com.bm.live2.match.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.match.R;
import com.bm.live2.match.model.MatchFilter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.List;

public class MatchFilterRcvAdapter extends BaseQuickAdapter<MatchFilter, BaseViewHolder> {

    public MatchFilterRcvAdapter(List<MatchFilter> list) {
        super(R.layout.u_g, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchFilter item, int position) {
        // Calling setSelected on the row and the icon lets state-based drawables and colors follow
        // the flag.
        helper.itemView.setSelected(item.isSelected());
        helper.setText(R.id.tv_filter_name, item.getLeagueName());
        // Appending an empty string turns the number into text, so 12 becomes "12"; an int passed
        // alone would be read as a string resource id.
        helper.setText(R.id.tv_filter_num, item.getNumber() + "");

        ImageView selectIv = helper.getView(R.id.ic_check);
        TextView tvName = helper.getView(R.id.tv_filter_name);
        TextView tvNum = helper.getView(R.id.tv_filter_num);

        selectIv.setSelected(item.isSelected());
        // Colors come from SkinCompatResources, so they follow the active skin; when unselected,
        // the name and the count use different colors.
        if (item.isSelected()) {
            tvName.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_67B6FF_A4D3FF));
            tvNum.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_67B6FF_A4D3FF));
        } else {
            tvName.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_B6BFCE_66FFFFFF));
            tvNum.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_d0d7e5_4cffffff));
        }
    }
}
