/*
 * Reuses the hot-feed post layout for posts shown inside a circle. It hides each post's circle tag
 * and also reports clicks on the player container as item-child clicks.
 */
package com.bm.live2.information.ui.community;

import android.view.View;

import com.bm.live2.information.R;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.widget.CircleTag;
import com.chad.library.adapter.base.BaseViewHolder;

public class CommunityCircleAdapter extends CommunityHotAdapter {

    protected CommunityCircleAdapter() {
        // Starts with no data; items must be supplied to the adapter later.
        super(null);
    }

    @Override
    protected void bindPost(BaseViewHolder holder, CommunityPost post, int position) {
        super.bindPost(holder, post, position);
        CircleTag circleTag = holder.getView(R.id.circleTag);
        circleTag.setVisibility(View.GONE);
        holder.addOnClickListener(R.id.player_container);
    }
}
