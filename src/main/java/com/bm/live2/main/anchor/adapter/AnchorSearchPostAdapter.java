/*
 * Binds community posts into a list that uses a single row layout. convert hands each post to
 * CommunityContentView and forwards the expand/collapse tap on its title text to the adapter's
 * item click listener. It also registers the child ids whose taps reach the child-click listener,
 * and sets row margins according to whether the row is first, last or in between.
 */
package com.bm.live2.main.anchor.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.widget.textview.ExpandableTextView;
import com.bm.live2.common.widget.textview.StatusType;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.widget.CommunityContentView;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 描述：帖子列表adapter
 */
public class AnchorSearchPostAdapter extends BaseQuickAdapter<CommunityPost, BaseViewHolder> {

    /**
     * Controls whether ivShowBlock appears in every row. It is applied on each bind, so recycled
     * rows follow the current value.
     */
    private boolean showBlock = false;

    public AnchorSearchPostAdapter(List<CommunityPost> data) {
        super(R.layout.c_e, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommunityPost item, final int position) {
        CommunityContentView communityContent = helper.getView(R.id.communityContent);
        communityContent.setPost(item);
        helper.itemView.setTag(helper);
        helper.setVisible(R.id.ivShowBlock, showBlock);
        final ExpandableTextView expandableTextView = communityContent.findViewById(R.id.tvTitle);
        // The expand/collapse tap is reported as an ordinary item click, with the title text view
        // as the view argument. The item click listener must tell it apart from a row tap by that
        // view. The position is the one captured when the row was bound.
        expandableTextView.setExpandOrContractClickListener(new ExpandableTextView.OnExpandOrContractClickListener() {
            /**
             * 全文/收起点击事件
             *
             * @param state 当前点击状态
             */
            @Override
            public void onClick(StatusType state) {
                OnItemClickListener listener = getOnItemClickListener();
                if (null != listener) {
                    listener.onItemClick(AnchorSearchPostAdapter.this, expandableTextView, position);
                }
            }
        }, false);
        helper.addOnClickListener(R.id.iv_user_head_info, R.id.tv_name_info, R.id.ivShowBlock, R.id.avatar_comment,
                R.id.tv_name_comment, R.id.tv_attention, R.id.rlComment, R.id.rlLike, R.id.rlShare, R.id.circleTag);

        View mContentView = helper.itemView;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mContentView.getLayoutParams();
        // Side margins are always 11.5dp and the top margin is always 8dp. Only the last row gets
        // an 8dp bottom margin. With a single item, position 0 is also the last, but the first
        // branch wins, so its bottom margin is 0.
        if (position == 0) {
            layoutParams.setMargins(DisplayUtil.dipToPx(11.5f), DisplayUtil.dipToPx(8), DisplayUtil.dipToPx(11.5f), DisplayUtil.dipToPx(0));
        } else if (position == getItemCount() - 1) {
            layoutParams.setMargins(DisplayUtil.dipToPx(11.5f), DisplayUtil.dipToPx(8), DisplayUtil.dipToPx(11.5f), DisplayUtil.dipToPx(8));
        } else {
            layoutParams.setMargins(DisplayUtil.dipToPx(11.5f), DisplayUtil.dipToPx(8), DisplayUtil.dipToPx(11.5f), 0);
        }
        mContentView.setLayoutParams(layoutParams);
    }
}
