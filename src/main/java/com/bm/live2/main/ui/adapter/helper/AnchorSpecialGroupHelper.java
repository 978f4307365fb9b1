/*
 * Shows special entries as a horizontally paged strip of single images, with no header or footer.
 * Each item view is itself an ImageView, loaded from the entity's image URL with a mipmap
 * placeholder. A tap reports the entity and its position to the listener.
 */
package com.bm.live2.main.ui.adapter.helper;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.live.data.entity.AnchorSpecial;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AnchorSpecialGroupHelper extends HorizentalRecycleViewGroupHelper<AnchorSpecial>{


    public AnchorSpecialGroupHelper(RecyclerView recyclerView, List<AnchorSpecial> list, OnAnchorItemClickListener<AnchorSpecial> listener) {
        super(recyclerView, list, listener);
        // A RecyclerView holds only one OnFlingListener, and PagerSnapHelper.attachToRecyclerView
        // throws IllegalStateException if one is already set. This check keeps a second helper
        // built on the same RecyclerView from crashing.
        if(recyclerView.getOnFlingListener() == null) {
            new PagerSnapHelper().attachToRecyclerView(recyclerView);
        }
    }

    @Override
    public int getHeaderLayoutId() {
        return 0;
    }

    @Override
    public void bindHeaderView(View headerView) {

    }

    @Override
    public int getFooterLayoutId() {
        return 0;
    }

    @Override
    public void bindFooterView(View footerView) {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.k_i;
    }

    @Override
    public void convertItem(BaseViewHolder helper, AnchorSpecial entity, int position) {
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(entity, position);
            }
        });
        // The cast requires the root view of the item layout to be an ImageView.
        ImageView iv = (ImageView) helper.itemView;
        ImgLoadUtil.loadWithPlaceholder(recyclerView.getContext(), entity.getImage(), iv,R.mipmap.liebiao_bg);
    }
}
