/*
 * Binds each followed anchor entry to a list row: nickname, formatted fan count, avatar, level
 * icon, live badge, and a follow toggle whose taps are forwarded through the adapter's child-click
 * listener. Every visibility switch sets both branches, so a recycled row never keeps the previous
 * item's state.
 */
package com.bm.live2.user.ui.account.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bm.live2.baselib.data.live.data.entity.AttentionEntity;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.NumberFormat;
import com.bm.live2.common.widget.FollowLayout1;
import com.bm.live2.user.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AccountAnchorAttionsAdapter extends BaseQuickAdapter<AttentionEntity, BaseViewHolder> {

    public AccountAnchorAttionsAdapter(List<AttentionEntity> data) {
        super(R.layout.h_5s, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionEntity item, int pos) {
        helper.setText(R.id.tvNickname, item.getNickName());
        // The fan count arrives as a string; it is parsed to a long and shortened by
        // formatLongCount before the label prefix is added.
        helper.setText(R.id.tvProfile, "粉丝数 " + NumberFormat.formatLongCount(StringParser.parseLong(item.getFansCount())));
        int[] ids = {R.id.layout_follow};
        FollowLayout1 followLayout = helper.getView(R.id.layout_follow);
        followLayout.setTextTheme(1);
        // The selected state mirrors whether the item is already followed, drawn with text theme
        // 1.
        followLayout.setSelected(item.isFollow());
        ImgLoadUtil.loadWithDefaultHolder(mContext, item.getHeadImageUrl(), (ImageView) helper.getView(R.id.headerImage));
        ImageView iv_anchor_level_icon = helper.getView(R.id.iv_anchor_level_icon);
        if (!TextUtils.isEmpty(item.getLevelImg())) {
            iv_anchor_level_icon.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadDefault(mContext, item.getLevelImg(), iv_anchor_level_icon);
        } else {
            iv_anchor_level_icon.setVisibility(View.GONE);
        }
        View ivOnLineLable = helper.getView(R.id.rlOnline);
        ImageView img = helper.getView(R.id.ivOnLine);
        // Only the exact string 1 marks the anchor as live. Any other value, including null, hides
        // the badge and loads the other drawable.
        if ("1".equals(item.getIsLive())) {
            ivOnLineLable.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadResource(mContext, R.drawable.n_o0, img);
        } else {
            ivOnLineLable.setVisibility(View.GONE);
            ImgLoadUtil.loadResource(mContext, R.drawable.n_0n, img);
        }
        // Registers the follow layout so that taps reach the adapter's OnItemChildClickListener
        // with this row's position.
        helper.addOnClickListener(ids);
    }
}
