/*
 * Shows each Anchor as a row with a cover image, a live title and a nickname.
 */
package com.bm.live2.match.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.match.R;
import com.bm.live2.match.model.Anchor;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class MatchAnchorRcvAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {

    private Context context;

    @Override
    protected void convert(@NotNull BaseViewHolder helper, Anchor item, int position) {
        ImageView ivLive = helper.getView(R.id.iv_live);
        TextView tvTitle = helper.getView(R.id.tv_title);
        // The image is loaded with a placeholder drawable, and the context is taken from the
        // ImageView itself.
        ImgLoadUtil.loadWithPlaceholder(ivLive.getContext(), item.getAnchorImg(), ivLive, R.drawable.x_9);
        tvTitle.setText(item.getLiveTitle());
        helper.setText(R.id.tv_item_nickname, item.getAnchorname());
    }

    /**
     * The constructor is protected and passes 0 as the layout id to BaseQuickAdapter.
     */
    protected MatchAnchorRcvAdapter() {
        super(0);
    }
}
