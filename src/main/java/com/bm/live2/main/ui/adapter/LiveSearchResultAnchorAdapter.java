/*
 * Binds each anchor found by a search, showing the avatar, nickname, fan count, an optional level
 * badge, live styling and a follow toggle whose taps go to the adapter's child-click listener. Row
 * margins vary by position, so the list has extra space above the first row and below the last.
 */
package com.bm.live2.main.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.live.data.entity.LiveSearchAnchor;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.NumberFormat;
import com.bm.live2.common.widget.FollowLayout;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LiveSearchResultAnchorAdapter extends BaseQuickAdapter<LiveSearchAnchor, BaseViewHolder> {
    public LiveSearchResultAnchorAdapter(List<LiveSearchAnchor> data) {
        super(R.layout.c_t, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveSearchAnchor item, int pos) {
        final View itemView = helper.itemView;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Every row gets 11.5dp side margins. The first row gets 8dp on top and later rows get
        // 5dp, and only the last row gets an 8dp bottom margin. With a single row, the first-row
        // branch wins, so that row has no bottom margin.
        if (pos == 0) {
            layoutParams.setMargins(DisplayUtil.dpToPx(11.5f), DisplayUtil.dpToPx(8), DisplayUtil.dpToPx(11.5f), DisplayUtil.dpToPx(0));
        } else if (pos == getItemCount() - 1) {
            layoutParams.setMargins(DisplayUtil.dpToPx(11.5f), DisplayUtil.dpToPx(5), DisplayUtil.dpToPx(11.5f), DisplayUtil.dpToPx(8));
        } else {
            layoutParams.setMargins(DisplayUtil.dpToPx(11.5f), DisplayUtil.dpToPx(5), DisplayUtil.dpToPx(11.5f), 0);
        }
        itemView.setLayoutParams(layoutParams);
        ImgLoadUtil.loadWithHolderNp(mContext, item.getHeadImageUrl(), (ImageView) helper.getView(R.id.headerImage));
        helper.setText(R.id.tvNickname, item.getNickname());
        helper.setText(R.id.tvProfile, "粉丝数 " + NumberFormat.formatLongCount(StringParser.parseLong(item.getFans())));
        FollowLayout followLayout = helper.getView(R.id.layout_follow);
        // Follow state is on only when getIsAttention() returns exactly "1".
        followLayout.setTextTheme(1);
        followLayout.setSelected("1".equals(item.getIsAttention()));

        ImageView levelIcon = helper.getView(R.id.iv_anchor_level_icon);
        // Visibility is set on both paths, so a reused holder drops a stale badge.
        if (!TextUtils.isEmpty(item.getAnchorLevelImg())) {
            levelIcon.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadDefault(mContext,
                    item.getAnchorLevelImg(), levelIcon);
        } else {
            levelIcon.setVisibility(View.GONE);
        }
        View onLiveBt = helper.getView(R.id.rlOnline);
        ImageView lineIcon = helper.getView(R.id.ivOnLine);
        // Live styling uses the same rule as the follow list: only "1" selects the live background
        // and icon.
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
