/*
 * Binds followed-anchor rows with a nickname, a "粉丝数" count, a FollowLayout1 toggle, an avatar, an
 * optional level badge and a live badge. Each optional view is set both ways on every bind, so
 * recycled rows do not keep stale badges. Follow taps reach the adapter's child-click callback.
 */
package com.bm.live2.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.NumberFormat;
import com.bm.live2.common.widget.FollowLayout1;
import com.bm.live2.user.R;
import com.bm.live2.user.data.AttentionItemData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 *          主播关注列表adapter
 */
public class MyAnchorAttentionListAdapter extends BaseQuickAdapter<AttentionItemData, BaseViewHolder> {

    public MyAnchorAttentionListAdapter(@Nullable List<AttentionItemData> data) {
        super(R.layout.h_5s, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionItemData item, int position) {

        helper.setText(R.id.tvNickname, item.getNickname());
        // The fan count string is parsed to a long and then shortened by NumberFormat.
        helper.setText(R.id.tvProfile, "粉丝数 " + NumberFormat.formatLongCount(StringParser.parseLong(item.getFansCount())));
        FollowLayout1 layoutFollow = helper.getView(R.id.layout_follow);
        // Text theme 1 is applied before the selected state is set from isIsAttention.
        layoutFollow.setTextTheme(1);
        layoutFollow.setSelected(item.isIsAttention());


        ImgLoadUtil.loadWithDefaultHolder(mContext, item.getHeadImgUrl(),helper.getView(R.id.headerImage));

        final ImageView ivAnchorLevelIcon = helper.getView(R.id.iv_anchor_level_icon);
        // An empty or null level URL hides the badge.
        if(!TextUtils.isEmpty(item.getLevelImg())) {
            ivAnchorLevelIcon.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadDefault(mContext, item.getLevelImg(), ivAnchorLevelIcon);
        }else{
            ivAnchorLevelIcon.setVisibility(View.GONE);
        }

        View rlOnline=helper.getView(R.id.rlOnline);
        // Only "1" counts as live. A null or any other status hides the badge.
        if("1".equals(item.getLiveStatus())){
            rlOnline.setVisibility(View.VISIBLE);
        }else{
            rlOnline.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.layout_follow);

    }
}
