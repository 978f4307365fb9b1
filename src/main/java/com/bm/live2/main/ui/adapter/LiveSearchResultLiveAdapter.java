/*
 * Binds live rooms found by a search into a grid, showing the cover, anchor avatar, title,
 * nickname, heat count and an optional corner mark image. It also toggles iv_jc from getIsGsing()
 * and shows a red-envelope icon. Mark size is read from dimension resources once and cached in
 * fields. Each bind also refreshes the item's stored timestamp when it has drifted by more than
 * ten minutes.
 */
package com.bm.live2.main.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bm.live2.anchor.MarkItem;
import com.bm.live2.baselib.data.live.data.entity.LiveSearchLive;
import com.bm.live2.baselib.repository.UserResourceRepository;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.NumberFormat;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.widget.STCircleImageView;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class LiveSearchResultLiveAdapter extends BaseQuickAdapter<LiveSearchLive, BaseViewHolder> {

    /**
     * Mark height and width are in pixels. Both stay zero until the first bind reads them from
     * resources.
     */
    private int markHeight;
    private int markWidth;

    public LiveSearchResultLiveAdapter(List<LiveSearchLive> data) {
        super(R.layout.k_a, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveSearchLive item, int pos) {
        if (item == null) return;

        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) helper.itemView.getLayoutParams();
        // Even positions get a 2dp left margin and odd positions a 2dp right margin, which insets
        // only the outer edges when the grid has two columns.
        if (pos % 2 == 0) {
            layoutParams.rightMargin = DensityUtil.dp2px(0);
            layoutParams.leftMargin = DensityUtil.dp2px(2);
        } else {
            layoutParams.rightMargin = DensityUtil.dp2px(2);
            layoutParams.leftMargin = DensityUtil.dp2px(0);
        }
        helper.itemView.setLayoutParams(layoutParams);
        ImageView ivAnchor = helper.getView(R.id.iv_anchor);
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvNick = helper.getView(R.id.tv_nick);
        TextView tvFollowNum = helper.getView(R.id.tv_follow_num);
        // 标记
        ImageView mark = helper.getView(R.id.iv_mark);
        // The zero check makes the resource lookup run once per adapter. The int cast truncates
        // the pixel sizes.
        if (markHeight == 0 || markWidth == 0) {
            markHeight = (int) mContext.getResources().getDimension(R.dimen.dp_46);
            markWidth = (int) mContext.getResources().getDimension(R.dimen.dp_92);
        }
        // The mark is hidden first so a recycled cell loses any previous mark. It becomes visible
        // only when the item has a mark with a non-empty image URL.
        mark.setVisibility(View.GONE);
        if (item.getMark() != null && !TextUtils.isEmpty(item.getMark().getImg())) {
            mark.setVisibility(View.VISIBLE);
            // 方位设置
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(markWidth, markHeight);
            MarkItem bean = item.getMark();
            boolean isShow = true;
            switch (bean.getPlace()) {
                case 1:
                    //右上
                    params.addRule(RelativeLayout.ALIGN_PARENT_END);
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    break;
                case 2:
                    //右下
                    params.addRule(RelativeLayout.ALIGN_PARENT_END);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    break;
                case 3:
                    //左上
                    params.addRule(RelativeLayout.ALIGN_PARENT_START);
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    break;
                case 4:
                    //左下
                    params.addRule(RelativeLayout.ALIGN_PARENT_START);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    break;
                // Any place value outside 1 to 4 hides the mark and skips loading its image.
                default:
                    isShow = false;
                    mark.setVisibility(View.GONE);
                    break;
            }
            if (isShow) {
                mark.setLayoutParams(params);
                ImgLoadUtil.loadDefault(mContext, bean.getImg(), mark);
            }
        }

        ImageView liveIcon = helper.getView(R.id.voiceAnimationView);
        ivPhoto.setVisibility(View.VISIBLE);
        tvNick.setVisibility(View.VISIBLE);
        tvFollowNum.setVisibility(View.VISIBLE);
        liveIcon.setVisibility(View.VISIBLE);

        // 超过十分钟则更新时间戳
        long currentTime = System.currentTimeMillis();
        // Math.abs makes the check work in both directions. A timestamp more than 600,000 ms in
        // the past or the future is reset to now, while one within ten minutes is kept.
        if (Math.abs(item.getTempTime() - currentTime) > 10 * 60 * 1000L) {
            item.setTempTime(currentTime);
        }
        boolean isGsing = "1".equals(item.getIsGsing());
        helper.setVisibleGone(R.id.iv_jc, isGsing);

        boolean hasRedPack = "1".equals(item.getIsEnvelope());
        View hasRedPackView = helper.getView(R.id.iv_has_red_pack);
        hasRedPackView.setVisibility(hasRedPack ? View.VISIBLE : View.GONE);

        // Only an STCircleImageView avatar gets the border. Red-envelope rooms use color_fa494f
        // and others get a transparent border, so recycled cells reset.
        if (ivPhoto instanceof STCircleImageView) {
            STCircleImageView cv_header_image = (STCircleImageView) ivPhoto;
            cv_header_image.setBorderColorRes(hasRedPack ? R.color.color_fa494f : R.color.transparent);
        }

        // The cover follows the same rule as the recommendation cards: the screenshot is used only
        // when the setting is on and the league is not blocked, and the room image otherwise.
        boolean leagueCheck = UserResourceRepository.isBlocked(item.getLeagueId());
        boolean showCover = SpUtil.getBooleanOrDefault("showLiveCover", false);
        String cover = item.getRoomImg();
        if (showCover && !leagueCheck) {
            cover = item.getScreenShotUrl();
        }

        ImgLoadUtil.loadWithPlaceholder(mContext, cover, ivAnchor, R.mipmap.liebiao_bg);
        ImgLoadUtil.loadWithHolderNp(
                ivAnchor.getContext(),
                item.getHeadImageUrl(),
                ivPhoto);
        tvName.setText(item.getTitle());
        tvNick.setText(item.getNickname());

        String hot = item.getAnchorHot();
        // The heat string is parsed to a long before formatting, so what StringParser returns for
        // empty or bad input decides the number shown.
        tvFollowNum.setText(NumberFormat.formatLongCount(StringParser.parseLong(hot)));
    }

}
