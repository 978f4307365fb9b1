/*
 * Shows each best post as a single text line from its content field in the h_r1 layout, and
 * registers that text view as a child click so the owner's item-child listener receives taps on
 * it.
 */
package com.bm.live2.information.ui.community.adapter;

import androidx.annotation.Nullable;

import com.bm.live2.information.R;
import com.bm.live2.information.ui.community.CommunityBestPost;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommunityBestPostAdapter extends BaseQuickAdapter<CommunityBestPost, BaseViewHolder> {
    public CommunityBestPostAdapter(@Nullable List<CommunityBestPost> data) {
        super(R.layout.h_r1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityBestPost item, int position) {
        helper.setText(R.id.tv_item_community_best_post, item.content);
        helper.addOnClickListener(R.id.tv_item_community_best_post);
    }
}
