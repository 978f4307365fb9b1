/*
 * Binds collected posts with PostReleaseAdapter's default layout. It uses the audit-status hook to
 * hide the audit badge and to set each item's bottom margin from date grouping. Display dates are
 * formatted once from the created date and cached on the post objects through setTempDate, for
 * both the current and the next item, so binding also changes the list data.
 */
package com.bm.live2.information.ui.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.information.R;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.ui.personal.adapter.community.PostReleaseAdapter;
import com.bm.live2.information.ui.personal.vm.community.PostPersonalCollectionPresenter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 收藏的帖子列表
 */
public class PostCollectionAdapter extends PostReleaseAdapter {

    public PostCollectionAdapter(Context context, List<CommunityPost> data) {
        super(context, data);
    }

    @Override
    protected void bindAuditStatus(BaseViewHolder holder, CommunityPost item, int position) {
        TextView auditStatusTextView = holder.getView(R.id.tv_audit);
        if (auditStatusTextView != null) {
            auditStatusTextView.setVisibility(View.GONE);
        }

        try {
            if (TextUtils.isEmpty(item.getTempDate())) {
                String parsedDate = PostPersonalCollectionPresenter.formatShowDate(item.getCreatedDate());
                item.setTempDate(parsedDate);
            }
            boolean isLastItemSame = false;
            //与下一条帖子日期不同时,去掉底部margin
            if (getData() != null && getData().size() > position + 1) {
                CommunityPost next = getData().get(position + 1);
                if (next != null) {
                    if (TextUtils.isEmpty(next.getTempDate())) {
                        String nextParsedDate = PostPersonalCollectionPresenter.formatShowDate(next.getCreatedDate());
                        next.setTempDate(nextParsedDate);
                    }
                    isLastItemSame = !next.getTempDate().equals(item.getTempDate());
                }
            }
            // The cast assumes RecyclerView layout params; a failed cast or a null formatted date
            // is printed and the margin stays as previously set.
            ViewGroup.MarginLayoutParams lpFoot = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            if (isLastItemSame) {
                lpFoot.bottomMargin = 0;
            } else {
                // The last item, or one whose next post shares its date, keeps the dp_5 gap.
                float gap = holder.itemView.getResources().getDimension(R.dimen.dp_5);
                lpFoot.bottomMargin = (int) gap;
            }
            holder.itemView.setLayoutParams(lpFoot);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
