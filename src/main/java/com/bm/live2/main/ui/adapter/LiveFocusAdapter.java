/*
 * Binds each followed-anchor entry to a row showing the nickname, fan count, avatar, an optional
 * level badge, live or offline styling and a follow toggle. Taps on the follow control are routed
 * through the adapter's child-click listener rather than the row itself.
 */
package com.bm.live2.main.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bm.live2.baselib.data.live.data.entity.AttentionEntity;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.NumberFormat;
import com.bm.live2.common.widget.FollowLayout2;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LiveFocusAdapter extends BaseQuickAdapter<AttentionEntity, BaseViewHolder> {

    public LiveFocusAdapter(List<AttentionEntity> data) {
        super(R.layout.b_z, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionEntity item, int pos) {
        helper.setText(R.id.tvNickname, item.getNickName());
        // The fan count arrives as a string. It is parsed to a long, formatted by
        // NumberFormat.formatLongCount, and then prefixed with the fan-count label.
        helper.setText(R.id.tvProfile, "粉丝数 " + NumberFormat.formatLongCount(StringParser.parseLong(item.getFansCount())));
        FollowLayout2 followLayout = helper.getView(R.id.layout_follow);
        followLayout.setSelected(item.isFollow());
        ImgLoadUtil.loadWithHolderNp(mContext, item.getHeadImageUrl(), (ImageView) helper.getView(R.id.headerImage));
        ImageView levelIcon = helper.getView(R.id.iv_anchor_level_icon);
        // Both branches set visibility, so a recycled row never keeps the previous entry's badge.
        if (!TextUtils.isEmpty(item.getLevelImg())) {
            levelIcon.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadDefault(mContext,
                    item.getLevelImg(), levelIcon);
        } else {
            levelIcon.setVisibility(View.GONE);
        }

        View onLiveBt = helper.getView(R.id.rlOnline);
        ImageView lineIcon = helper.getView(R.id.ivOnLine);
        // Only the exact string "1" counts as live. Any other value, including null, gets the
        // offline background and icon.
        if ("1".equals(item.getIsLive())) {
            onLiveBt.setBackgroundResource(R.drawable.h_pq);
            ImgLoadUtil.loadResource(mContext, R.drawable.n_o0, lineIcon);
        } else {
            onLiveBt.setBackgroundResource(R.drawable.h_p1);
            ImgLoadUtil.loadResource(mContext, R.drawable.n_0n, lineIcon);
        }
        helper.addOnClickListener(R.id.layout_follow);
    }
}
