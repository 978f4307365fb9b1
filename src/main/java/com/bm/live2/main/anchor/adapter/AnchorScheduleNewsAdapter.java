/*
 * Binds news rows: title, cover image, a play icon only for media type 1, a comment count in one
 * of two styles, and a divider under every row except the last data row.
 */
package com.bm.live2.main.anchor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bm.live2.baselib.data.live.data.anchor.data.AnchorScheduleNews;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AnchorScheduleNewsAdapter extends BaseQuickAdapter<AnchorScheduleNews,BaseViewHolder> {

    protected AnchorScheduleNewsAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorScheduleNews item, int position) {
        helper.setText(R.id.tvTitle,item.getTitle());
        ImgLoadUtil.loadSkinPlaceholder(mContext,item.getImgUrl(),(ImageView)helper.getView(R.id.IvImg));
        helper.getView(R.id.IvPlay).setVisibility(item.getMediaType() == 1 ? View.VISIBLE:View.GONE);
        ImageView ivComment = helper.getView(R.id.ivComment);
        TextView tvCommentCount = helper.getView(R.id.tvCommentCount);
        int commentCount = item.getCommentCount();
        // 评论数达到 99 时高亮显示
        if(commentCount>= 99){
            ivComment.setImageResource(R.drawable.n_rh);
            tvCommentCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_ef4d4d));
        }else{
            ivComment.setImageResource(R.drawable.n_rf);
            tvCommentCount.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        }
        // Zero or negative counts show the word "评论" instead of a number.
        tvCommentCount.setText(commentCount <=0 ? "评论": commentCount + "");

        View line = helper.getView(R.id.line);
        // Header rows are subtracted because getItemCount counts them as well; with one header,
        // ten items and nothing else counted, the target is 11-1-1 = 9, the last item's index.
        if(position == getItemCount()-1-getHeaderLayoutCount()){
            line.setVisibility(View.GONE);
        }else{
            line.setVisibility(View.VISIBLE);
        }
    }
}
