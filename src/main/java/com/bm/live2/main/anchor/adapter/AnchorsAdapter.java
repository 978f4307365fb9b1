/*
 * Binds live-anchor cards in a two-column grid. Dimensions are read from resources once, when the
 * adapter is built, and the mark size is read on the first bind. Each bind sets margins by column,
 * then shows or hides the badges (the iv_jc badge, red envelope and corner mark) from item flags.
 * It then chooses the cover image source and loads the images and text. Every visibility is set on
 * each bind, because holders are recycled between anchors.
 */
package com.bm.live2.main.anchor.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bm.live2.anchor.AnchorInfo;
import com.bm.live2.anchor.MarkItem;
import com.bm.live2.base.ScreenUtils;
import com.bm.live2.baselib.repository.UserResourceRepository;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.NumberFormat;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.widget.STCircleImageView;
import com.bm.live2.main.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AnchorsAdapter extends BaseQuickAdapter<AnchorInfo, BaseViewHolder> {

    /**
     * The outer gap is applied to the left edge of the left column and the right edge of the right
     * column.
     */
    private float itemMargin = (int) AppUtils.getDimension2(R.dimen.dp_6);
    private int avatarSize = (int) AppUtils.getDimension2(R.dimen.dp_32);
    private int itemWidth = (int) ((ScreenUtils.getScreenWidth() - AppUtils.getDimension2(R.dimen.dp_36)) / 2f);
    private int itemHeight = (int) AppUtils.getDimension2(R.dimen.dp_96);

    public AnchorsAdapter(@Nullable List<AnchorInfo> data) {
        super(R.layout.k_a, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorInfo item, int pos) {
        if (item == null) {
            return;
        }
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) helper.itemView.getLayoutParams();
        // Even positions are treated as the left column, which relies on a span count of 2 and
        // single-span items. Example: position 3 gets a 6dp right margin and a 0 left margin.
        if (pos % 2 == 0) {
            layoutParams.rightMargin = 0;
            layoutParams.leftMargin = (int) itemMargin;
        } else {
            layoutParams.rightMargin = (int) itemMargin;
            layoutParams.leftMargin = 0;
        }
        helper.itemView.setLayoutParams(layoutParams);
        // iv_jc is shown only when getIsGsing equals "1"; a null value hides it.
        helper.setVisibleGone(R.id.iv_jc, "1".equals(item.getIsGsing()));
        ImageView ivAnchor = helper.getView(R.id.iv_anchor);
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvNick = helper.getView(R.id.tv_nick);
        TextView tvFollowNum = helper.getView(R.id.tv_follow_num);
        ImageView ivMark = helper.getView(R.id.iv_mark);
        // Both fields start at 0, so the mark size is read from resources on the first bind and
        // reused after that.
        if (markHeight == 0 || markWidth == 0) {
            markHeight = (int) mContext.getResources().getDimension(R.dimen.dp_46);
            markWidth = (int) mContext.getResources().getDimension(R.dimen.dp_92);
        }
        // The mark is hidden first, so a recycled row loses the previous anchor's mark unless this
        // item has one with an image.
        ivMark.setVisibility(View.GONE);
        if (item.getMark() != null && !TextUtils.isEmpty(item.getMark().getImg())) {
            ivMark.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams itemLP = new RelativeLayout.LayoutParams(markWidth, markHeight);
            MarkItem markItem = item.getMark();
            boolean matched = true;
            // Places 1–4 select a corner using START/END rules, which follow the layout direction.
            // Any other place hides the mark and skips loading its image.
            switch (markItem.getPlace()) {
                case 1://右上
                    itemLP.addRule(RelativeLayout.ALIGN_PARENT_END);
                    itemLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    break;
                case 2://右下
                    itemLP.addRule(RelativeLayout.ALIGN_PARENT_END);
                    itemLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    break;
                case 3://左上
                    itemLP.addRule(RelativeLayout.ALIGN_PARENT_START);
                    itemLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    break;
                case 4://左下
                    itemLP.addRule(RelativeLayout.ALIGN_PARENT_START);
                    itemLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    break;
                default:
                    ivMark.setVisibility(View.GONE);
                    matched = false;
                    break;
            }
            if (matched) {
                ivMark.setLayoutParams(itemLP);
                // The mark image is loaded at the fixed mark size with placeholder 0.
                ImgLoadUtil.loadResizedWithPlaceholder(mContext, markItem.getImg(), ivMark, 0, markWidth, markHeight);
            }
        }

        // When getIsEnvelope is "1", the red-pack icon is shown and the avatar border uses the
        // fa494f skin color. Otherwise the border color is 0.
        boolean hasEnvelope = "1".equals(item.getIsEnvelope());
        helper.getView(R.id.iv_has_red_pack).setVisibility(hasEnvelope ? View.VISIBLE : View.GONE);
        if (ivPhoto instanceof STCircleImageView) {
            ((STCircleImageView) ivPhoto).setBorderColorRes(hasEnvelope ? AppUtils.getSkinColor(R.color.color_fa494f) : 0);
        }
        ImageView voiceAnimationView = helper.getView(R.id.voiceAnimationView);
        // These views are made visible on every bind, so a recycled row never keeps a hidden
        // state.
        ivPhoto.setVisibility(View.VISIBLE);
        tvNick.setVisibility(View.VISIBLE);
        tvFollowNum.setVisibility(View.VISIBLE);
        voiceAnimationView.setVisibility(View.VISIBLE);

        // The room image is used by default. The screenshot is used only when the "showLiveCover"
        // preference is true and the item's league is not blocked. Example: with the preference
        // true and the league blocked, the room image is used.
        boolean blockFlag = UserResourceRepository.isBlocked(item.getLeagueId());
        boolean showCover = SpUtil.getBooleanOrDefault("showLiveCover", false);
        String coverUrl = item.getRoomImg();
        if (showCover && !blockFlag) {
            coverUrl = item.getScreenShotUrl();
        }
        ImgLoadUtil.loadWithPlaceholder(mContext, coverUrl, ivAnchor, R.mipmap.liebiao_bg);
        ImgLoadUtil.loadResizedWithDefaultHolder(mContext, item.getHeadImageUrl(), ivPhoto, avatarSize, avatarSize);
        tvName.setText(item.getTitle());
        tvNick.setText(item.getNickName());
        // getAnchorHot is a string; it is parsed to a long and then formatted for display by
        // NumberFormat.
        tvFollowNum.setText(NumberFormat.formatLongCount(StringParser.parseLong(item.getAnchorHot())));
    }

    /**
     * These are zero until the first bind, and then cached for the life of the adapter.
     */
    private int markHeight;
    private int markWidth;
}
