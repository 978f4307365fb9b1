/*
 * Shows league filter chips, starting from an empty list that is filled later; each chip is the
 * item view itself, styled from the skin with a color state list and background so that its
 * selected flag drives its look.
 */
package com.bm.live2.material.view.ui.adapter;

import android.widget.TextView;

import com.bm.live2.information.R;
import com.bm.live2.material.model.entity.MaterialFilter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.ArrayList;

public class MaterialFilterAdapter extends BaseQuickAdapter<MaterialFilter, BaseViewHolder> {
    public MaterialFilterAdapter(int layoutResId) {
        super(layoutResId, new ArrayList<MaterialFilter>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialFilter item, int positon) {
        // Null entries are skipped, leaving the recycled view as it was.
        if (item == null) {
            return;
        }
        // Styling applies only when the layout passed to the constructor has a TextView as its
        // root; any other root is left untouched.
        if (helper.itemView instanceof TextView) {
            ((TextView) helper.itemView).setTextColor(SkinCompatResources.getColorStateList(mContext, R.color.bg_material_sub_tab_layout_text));
            ((TextView)helper.itemView).setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.h_os));
            helper.itemView.setSelected(item.isSelected());
            ((TextView) helper.itemView).setText(item.getLeagueName());
        }
    }
}
