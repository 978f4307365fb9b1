/*
 * Binds rows of a followed-user list with a nickname, a fans line, a follow toggle, a resized
 * avatar, an optional level badge and a live badge. Each optional view is set to visible or gone
 * on every bind, so recycled rows start clean. Taps on the follow layout reach the adapter's
 * child-click callback with the row position.
 */
package com.bm.live2.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.NumberFormat;
import com.bm.live2.common.widget.FollowLayout2;
import com.bm.live2.user.R;
import com.bm.live2.user.data.AttentionItemData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AttentionListAdapter extends BaseQuickAdapter<AttentionItemData, BaseViewHolder>{

    public AttentionListAdapter(@Nullable List<AttentionItemData> data) {
        super(R.layout.b_z, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,final AttentionItemData item, int position) {
        helper.addOnClickListener(R.id.layout_follow);
        helper.setText(R.id.tvNickname,item.getNickname());
        // The fan count arrives as a string. StringParser.parseLong turns it into a number for
        // NumberFormat.formatLongCount, and the h_g3 text is placed in front.
        helper.setText(R.id.tvProfile, AppUtils.getString2(R.string.h_g3) +NumberFormat.formatLongCount(StringParser.parseLong(item.getFansCount())));
        FollowLayout2 layout_follow=helper.getView(R.id.layout_follow);
        layout_follow.setSelected(item.isIsAttention());


        // The avatar is loaded at the dp_44 size in both directions.
        ImgLoadUtil.loadResizedWithDefaultHolder(mContext, item.getHeadImgUrl(),helper.getView(R.id.headerImage),(int) AppUtils.getDimension2(R.dimen.dp_44), (int) AppUtils.getDimension2(R.dimen.dp_44));

        final ImageView ivAnchorLevelIcon = helper.getView(R.id.iv_anchor_level_icon);
        // An empty or null level image URL hides the badge rather than leaving an empty image
        // visible.
        if(!TextUtils.isEmpty(item.getLevelImg())) {
            ivAnchorLevelIcon.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadDefault(mContext, item.getLevelImg(), ivAnchorLevelIcon);
        }else{
            ivAnchorLevelIcon.setVisibility(View.GONE);
        }

        View rlOnline=helper.getView(R.id.rlOnline);
        ImageView ivOnLine=helper.getView(R.id.ivOnLine);
        // Only a live status of exactly "1" shows the online badge. Calling equals on the literal
        // sends a null status to the hidden branch.
        if("1".equals(item.getLiveStatus())){
            rlOnline.setBackgroundResource(R.drawable.h_pq);
            ImgLoadUtil.loadResource(mContext, R.drawable.n_o0, ivOnLine);
            rlOnline.setVisibility(View.VISIBLE);
        }else{
            rlOnline.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.layout_follow);

    }
}
