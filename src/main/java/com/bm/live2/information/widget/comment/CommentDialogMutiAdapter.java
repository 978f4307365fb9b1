package com.bm.live2.information.widget.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.home.bean.CommentBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The comments of the micro-video comment sheet: comments (type 1), replies (type 2) and the
 * "no comments yet" row (type 4). Taps on the row and on the like part go to the item child click
 * listener with the row type as the view's tag; the reply count opens the replies through the
 * EventClickListener.
 */
public class CommentDialogMutiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /** The replies of a comment are asked for. */
    public interface EventClickListener {
        void onEventClick(int position, CommentBean.ListBean comment);
    }

    private EventClickListener eventClickListener;

    public CommentDialogMutiAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(1, R.layout.item_obribex_comment);
        addItemType(2, R.layout.item_obribex_comment);
        addItemType(4, R.layout.item_obribex_comment_empty);
    }

    public void setEventClickListener(EventClickListener listener) {
        this.eventClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, final int position) {
        int type = helper.getItemViewType();
        helper.itemView.setTag(type);
        if (type == 4 || !(item instanceof CommentBean.ListBean)) {
            helper.addOnClickListener(R.id.ll_comment_empty);
            View empty = helper.getView(R.id.ll_comment_empty);
            if (empty != null) {
                empty.setTag(4);
            }
            return;
        }
        final CommentBean.ListBean comment = (CommentBean.ListBean) item;
        helper.setText(R.id.tv_comment_name, comment.getNickName());
        helper.setText(R.id.tv_comment_content, comment.getContent());
        helper.setText(R.id.tv_comment_time, comment.getCreatedDate());
        helper.setText(R.id.tv_comment_like_count, comment.getLikeCount() > 0 ? String.valueOf(comment.getLikeCount()) : "");
        ImageView like = helper.getView(R.id.iv_comment_like);
        if (like != null) {
            like.setSelected(comment.isIsLike());
        }
        ImageView head = helper.getView(R.id.iv_comment_head);
        if (head != null) {
            ImgLoadUtil.loadWithDefaultHolder(mContext, comment.getHeadImgUrl(), head);
        }
        TextView replies = helper.getView(R.id.tv_comment_reply_count);
        if (replies != null) {
            if (type == 1 && comment.getSonNum() > 0) {
                replies.setVisibility(View.VISIBLE);
                replies.setText(comment.getSonNum() + "条回复");
                replies.setOnClickListener(v -> {
                    if (eventClickListener != null) {
                        eventClickListener.onEventClick(position, comment);
                    }
                });
            } else {
                replies.setVisibility(View.GONE);
            }
        }
        // The row type tags the clicked views, so the child click listener knows the row kind.
        helper.getView(R.id.rl_group).setTag(type);
        helper.getView(R.id.ll_like).setTag(type);
        helper.addOnClickListener(R.id.rl_group, R.id.ll_like);
    }
}
