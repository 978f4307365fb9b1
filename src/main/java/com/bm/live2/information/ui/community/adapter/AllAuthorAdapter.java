/*
 * Binds one author row: the nickname, three counter lines each built as a localized label string
 * followed by the raw number, the avatar loaded through ImgLoadUtil with its default placeholder,
 * and the follow button's selected state taken from the author's attention flag. Taps on the
 * follow button, avatar and name are registered as child clicks, so they reach whichever
 * item-child listener the owner sets.
 */
package com.bm.live2.information.ui.community.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.community.bean.AuthorBeanList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AllAuthorAdapter extends BaseQuickAdapter<AuthorBeanList.ListBean, BaseViewHolder> {

    private Context context;

    @Override
    protected void convert(BaseViewHolder holder, AuthorBeanList.ListBean authorBean, int position) {
        ImageView ivHeader = holder.getView(R.id.ivUserHeader);
        holder.setText(R.id.tv_name, authorBean.getNickname());
        holder.setText(R.id.tv_populars, AppUtils.getString2(R.string.p_3) + authorBean.getPopularity());
        holder.setText(R.id.tv_fans, AppUtils.getString2(R.string.p_l) + authorBean.getFollowerCount());
        holder.setText(R.id.tv_post_count, AppUtils.getString2(R.string.p_n) + authorBean.getPostCount());
        TextView tvFollow = holder.getView(R.id.tv_attention);
        holder.addOnClickListener(R.id.tv_attention, R.id.ivUserHeader, R.id.tv_name);
        // Refreshed from each bound row's view, so it holds the context of the most recent bind.
        context = holder.itemView.getContext();
        ImgLoadUtil.loadWithDefaultHolder(context, authorBean.getHeadImgUrl(), ivHeader);
        tvFollow.setSelected(authorBean.isIsAttention());
    }

    protected AllAuthorAdapter() {
        super(0);
    }

}
