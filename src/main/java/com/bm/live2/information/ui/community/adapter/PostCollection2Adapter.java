/*
 * Binds collected posts on top of PostReleaseAdapter with the h_rd layout. The audit badge is
 * hidden, the content view has its function tags cleared after the parent binds it, and a bottom
 * spacer separates date groups. The collect icon gets its own click listener that forwards to the
 * adapter's item-child listener, so the owner handles it in the same callback as other child
 * clicks.
 */
package com.bm.live2.information.ui.community.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.information.R;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.http.InforMationHttpApi;
import com.bm.live2.information.ui.personal.adapter.community.PostReleaseAdapter;
import com.bm.live2.information.widget.CommunityContentView;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 收藏的帖子列表
 */
public class PostCollection2Adapter extends PostReleaseAdapter {
    private InforMationHttpApi api = new InforMationHttpApi();

    public PostCollection2Adapter(Context context, @Nullable List<CommunityPost> data) {
        super(context, R.layout.h_rd, data);
    }

    @Override
    protected void bindAuditStatus(BaseViewHolder holder, CommunityPost item, int position) {
        TextView auditStatusTextView = holder.getView(R.id.tv_audit);
        if (auditStatusTextView != null) {
            auditStatusTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 去掉所有功能标签
     */
    @Override
    protected void bindContent(CommunityContentView contentView, CommunityPost item) {
        super.bindContent(contentView, item);
        // Runs after super.bindContent so it clears whatever tags the parent just bound.
        contentView.resetFunctions();
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityPost item, int position) {
        super.convert(helper, item, position);
        try {
            // Despite its name, the flag is true when the next post's date differs, and then the
            // spacer is hidden. The spacer stays visible when the next post shares the date or
            // this is the last item. A null post date throws, is printed, and leaves the spacer as
            // the recycled view last had it.
            boolean isLastItemSame = false;
            if (getData() != null && getData().size() > position + 1) {
                CommunityPost next = getData().get(position + 1);
                if (next != null) {
                    isLastItemSame = !next.getPostDate().equals(item.getPostDate());
                }
            }
            helper.getView(R.id.bottom_space).setVisibility(isLastItemSame ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindPostItem(BaseViewHolder holder, CommunityPost item, int position) {
        super.bindPostItem(holder, item, position);
        ImageView ivCollect = holder.getView(R.id.iv_collect);
        // The position is captured at bind time, so the forwarded position is the one this row was
        // bound with.
        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCollectClicked(ivCollect, position, v);
            }
        });
    }

    private void onCollectClicked(ImageView ivCollect, int position, View v) {
        if (getOnItemChildClickListener() != null) {
            getOnItemChildClickListener().onItemChildClick(this, ivCollect, position);
        }
    }
}
