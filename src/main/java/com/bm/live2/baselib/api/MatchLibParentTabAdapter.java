/*
 * Draws the parent tab strip from SelectorBean items. The selected tab gets a highlight colour and
 * background, and its immediate neighbours get their own backgrounds through the beforeSelected
 * and afterSelected flags. selectItem rewrites those flags across the whole list and redraws every
 * row.
 */
package com.bm.live2.baselib.api;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.bm.live2.baselib.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MatchLibParentTabAdapter extends BaseQuickAdapter<MatchLibSubTabAdapter.SelectorBean, BaseViewHolder> {
    public MatchLibParentTabAdapter() {
        super(R.layout.j_g);
    }

    @SuppressLint({"ResourceAsColor", "UseCompatLoadingForDrawables"})
    @Override
    protected void convert(BaseViewHolder helper, MatchLibSubTabAdapter.SelectorBean item, int position) {
        helper.setText(R.id.tv_name, item.text);
        TextView tvName = helper.getView(R.id.tv_name);
        helper.setTextColor(R.id.tv_name, helper.getConvertView().getResources().getColor(item.selected ? R.color.color_67B6FF : R.color.skin_20242D_B2FFFFFF));
        // Checks run in order: selected, then afterSelected, then beforeSelected. That way at most
        // one background is applied, even if flags overlap.
        if (item.selected) {
            tvName.setBackgroundDrawable(helper.getConvertView().getResources().getDrawable(R.drawable.r_o));
        } else if (item.afterSelected) {
            tvName.setBackgroundDrawable(helper.getConvertView().getResources().getDrawable(R.drawable.r_r));
        } else if (item.beforeSelected) {
            tvName.setBackgroundDrawable(helper.getConvertView().getResources().getDrawable(R.drawable.r_0));
        } else {
            tvName.setBackgroundDrawable(helper.getConvertView().getResources().getDrawable(R.drawable.r_g));
        }

        
    }

    /**
     * position must be a valid index. All three flags are cleared first, so stale neighbour marks
     * never survive. Example: with four items, position 2 marks index 1 as before and index 3 as
     * after.
     */
    public void selectItem(int position) {
        List<MatchLibSubTabAdapter.SelectorBean> list = getData();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).selected = false;
            list.get(i).beforeSelected = false;
            list.get(i).afterSelected = false;
        }
        list.get(position).selected = true;
        // Position 0 marks index 1 as afterSelected when a second item exists.
        if (position == 0) {
            if (list.size() > 1) {
                list.get(1).afterSelected = true;
            }
        } else if (position == list.size() - 1) {
            // In a one-item list, position 0 is also the last index. The position == 0 test runs
            // first, so index -1 is never read.
            list.get(position - 1).beforeSelected = true;
        } else {
            list.get(position - 1).beforeSelected = true;
            list.get(position + 1).afterSelected = true;
        }
        notifyDataSetChanged();
    }
}
