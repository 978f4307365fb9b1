/*
 * Shows a single-choice list of SelectorBean labels. It swaps the rl_bg background through the
 * skin resources and mirrors selection on the label's selected state. selectItem moves the one
 * selected flag and redraws all rows.
 */
package com.bm.live2.baselib.api;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.live2.baselib.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

public class MatchLibSubTabAdapter extends BaseQuickAdapter<MatchLibSubTabAdapter.SelectorBean, BaseViewHolder> {
    public MatchLibSubTabAdapter() {
        super(R.layout.j_u);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectorBean item, int position) {
        TextView tvName = helper.getView(R.id.tv_name);
        RelativeLayout rlBg = helper.getView(R.id.rl_bg);
        tvName.setSelected(item.selected);
        if (item.selected) {
            rlBg.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.h_k8));
        } else {
            rlBg.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.n_jg));
        }
        tvName.setText(item.text);
        tvName.setSelected(item.selected);
    }

    /**
     * Clears every item before setting one, so a valid position leaves exactly one item selected;
     * a position outside the data range throws.
     */
    public void selectItem(int position) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).selected = false;
        }
        getData().get(position).selected = true;
        notifyDataSetChanged();
    }

    /**
     * Tab model used by the three tab adapters. beforeSelected and afterSelected are read by
     * MatchLibParentTabAdapter's rendering, while this adapter uses only text and selected.
     */
    public static class SelectorBean {
        public boolean selected;
        public boolean beforeSelected;
        public boolean afterSelected;
        public String text;

        public SelectorBean(String text, boolean selected) {
            this.text = text;
            this.selected = selected;
        }
    }
}
