/*
 * Shows at most two recommended anchors side by side, each 154dp wide, with margins computed from
 * the screen width so the cards are evenly spaced. Each card gets a quality tag derived from the
 * numeric video type and a cover chosen by a user setting and the anchor's league. It also shows
 * the anchor's avatar and nickname, plus a heat count with an animation icon.
 */
package com.bm.live2.main.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.base.ScreenUtils;
import com.bm.live2.baselib.data.live.data.VideoType;
import com.bm.live2.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.bm.live2.baselib.repository.UserResourceRepository;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.NumberFormat;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class LiveRecommendAnchorAdapter extends BaseQuickAdapter<LiveDetailEntityV4.RecommendAnchorBean, BaseViewHolder> {
    public LiveRecommendAnchorAdapter(@Nullable List<LiveDetailEntityV4.RecommendAnchorBean> data) {
        super(R.layout.k_e, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveDetailEntityV4.RecommendAnchorBean item, int pos) {
        int w = ScreenUtils.getScreenWidth(mContext);
        int itemW = DensityUtil.dp2px(154);
        RecyclerView.LayoutParams layout = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();

        // A single card is centred. For example, with a 1080px screen and a 462px card, each side
        // gets 309px.
        if (getItemCount() == 1) {
            layout.leftMargin = layout.rightMargin = (int) ((w - itemW) * 1.0f / 2);
        } else {
            // For two cards, the spare width is split into three equal gaps. Even positions take
            // the full gap on the left and half a gap on the right, and odd positions mirror this.
            // Example: (1080 - 924) / 3 = 52, so the row reads 52, card, 26 + 26, card, 52,
            // filling 1080px.
            int m = (int) ((w - 2 * itemW) * 1.0f / 3);
            if (pos % 2 == 0) {
                layout.leftMargin = m;
                layout.rightMargin = m / 2;
            } else {
                layout.rightMargin = m;
                layout.leftMargin = m / 2;
            }
        }

        layout.width = DensityUtil.dp2px(154);
        helper.itemView.setLayoutParams(layout);

        ImageView ivAnchor = helper.getView(R.id.iv_anchor);
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        TextView tvNick = helper.getView(R.id.tv_nick);
        TextView tvType = helper.getView(R.id.tv_video_type);
        TextView tvFollowNum = helper.getView(R.id.tv_follow_num);
        // The video type arrives as a string, is parsed to an int and mapped to a label by
        // VideoType.name. That label then picks the tag background by the same substring rule the
        // video list uses.
        String videoType = VideoType.name(StringParser.parseInt(item.getVideoType()));
        if (TextUtils.isEmpty(videoType)) {
            tvType.setVisibility(View.GONE);
        } else {
            tvType.setText(videoType);
            tvType.setVisibility(View.VISIBLE);
            if (videoType.contains("标清")) {
                tvType.setBackgroundResource(R.drawable.h_de);
            } else if (videoType.contains("高清")) {
                tvType.setBackgroundResource(R.drawable.h_ds);
            } else if (videoType.contains("蓝光")) {
                tvType.setBackgroundResource(R.drawable.h_df);
            } else {
                tvType.setVisibility(View.GONE);
            }
        }

        // The live screenshot replaces the live image only when the "showLiveCover" setting is on
        // (it defaults to false) and UserResourceRepository does not report the anchor's league as
        // blocked.
        boolean leagueCheck = UserResourceRepository.isBlocked(item.getLeagueId());
        boolean showCover = SpUtil.getBooleanOrDefault("showLiveCover", false);
        String cover = item.getLiveImage();
        if (showCover && !leagueCheck) {
            cover = item.getScreenShotUrl();
        }

        ImgLoadUtil.loadWithPlaceholder(mContext, cover, ivAnchor, R.mipmap.liebiao_bg);
        ImgLoadUtil.loadWithHolderNp(
                ivAnchor.getContext(),
                item.getLiveHeadImage(),
                ivPhoto);

        String hot = item.getAnchorHot();
        // Without a heat value, both the count and the animation view are hidden. With one, the
        // count is formatted and the animation drawable is loaded.
        if (TextUtils.isEmpty(hot)) {
            tvFollowNum.setVisibility(View.GONE);
            // 直播动画
            helper.setVisible(R.id.voiceAnimationView, false);
        } else {
            tvFollowNum.setText(NumberFormat.formatLongCount(StringParser.parseLong(hot)));
            helper.setVisible(R.id.voiceAnimationView, true);
            ImgLoadUtil.loadResource(mContext, R.drawable.n_tk, (ImageView) helper.getView(R.id.voiceAnimationView));
        }
        tvNick.setText(item.getNickname());
        // The follow hint and name views exist in the row layout but are hidden for these cards.
        helper.setVisible(R.id.iv_follow_hint, false);
        helper.setVisible(R.id.tv_name, false);
    }

    @Override
    public int getItemCount() {
        return Math.min(getData().size(), 2);
    }
}
