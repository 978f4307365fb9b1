/*
 * Reuses all of PostReleaseAdapter's post binding but always hides the review-status badge, so
 * history rows never show review state, even for the viewer's own posts.
 */
package com.bm.live2.information.ui.personal.adapter.community;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bm.live2.information.R;
import com.bm.live2.information.data.CommunityPost;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PostHistoryAdapter extends PostReleaseAdapter {

    public PostHistoryAdapter(Context context, List<CommunityPost> data) {
        super(context, data);
    }

    @Override
    protected void bindAuditStatus(BaseViewHolder helper, CommunityPost item, int position) {
        TextView tvAuditStatus = helper.getView(R.id.tv_audit);
        // The null check lets this work with a row layout that has no badge view.
        if (tvAuditStatus != null) {
            tvAuditStatus.setVisibility(View.GONE);
        }
    }
}
