/*
 * Binds one ranking row per RankingBean. Place icons or numbers come from the adapter position.
 * The divider margin depends on whether the row is the last one. One label is shown, either the
 * platform label or the level label. The win and reward columns change with the item's type
 * string, and the helpers enlarge the leading number of the reward text, greying its suffix in one
 * case. Clicks on the row root are reported through the adapter's child-click listener.
 */
package com.bm.live2.material.view.ui.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.STCircleImageView;
import com.bm.live2.information.R;
import com.bm.live2.material.model.entity.LevelLabel;
import com.bm.live2.material.model.entity.PlatformLabel;
import com.bm.live2.material.model.entity.ProphecyListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RankingDateAdapter extends BaseQuickAdapter<ProphecyListBean.RankingBean, BaseViewHolder> {
    /**
     * getDimension returns pixels, which matches what AbsoluteSizeSpan(int) expects. Only the
     * first part is enlarged; for "85" and "%" the text reads "85%", with "85" at the sp_26 size
     * and "%" at the view's own size.
     */
    private SpannableString buildSizedText(String firstText, String endText) {
        SpannableString ss = new SpannableString(firstText + endText);
        int firstLength = firstText.length();

        ss.setSpan(new AbsoluteSizeSpan((int) (mContext.getResources().getDimension(R.dimen.sp_26))), 0, firstLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }

    /**
     * Same enlargement as buildSizedText, plus grey for the suffix span from firstLength to the
     * full length. For "7" and a two-character suffix, the grey covers indices 1 to 3.
     */
    private SpannableString buildSizedColoredText(String firstText, String endText) {
        SpannableString ss = new SpannableString(firstText + endText);
        int firstLength = firstText.length();
        int endLength = (firstText + endText).length();

        ss.setSpan(new AbsoluteSizeSpan((int) (mContext.getResources().getDimension(R.dimen.sp_26))), 0, firstLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_999999)), firstLength, endLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProphecyListBean.RankingBean item, int position) {
        ImageView ivRanking = helper.getView(R.id.ivRanking);
        TextView tvRanking = helper.getView(R.id.tvRanking);
        STCircleImageView ivHeader = helper.getView(R.id.ivHeader);

        // The whole row is reported as a child click on rl_root, not through the plain item-click
        // listener.
        helper.addOnClickListener(R.id.rl_root);

        // The first three places show an icon, the rest show their number
        if (position == 0) {
            ivRanking.setImageResource(R.drawable.h_sp);
            ivRanking.setVisibility(View.VISIBLE);
            tvRanking.setVisibility(View.GONE);

        } else if (position == 1) {
            ivRanking.setImageResource(R.drawable.h_s9);
            ivRanking.setVisibility(View.VISIBLE);
            tvRanking.setVisibility(View.GONE);

        } else if (position == 2) {
            ivRanking.setImageResource(R.drawable.h_s8);
            ivRanking.setVisibility(View.VISIBLE);
            tvRanking.setVisibility(View.GONE);

        } else {
            // Positions are zero-based, so the fourth row (position 3) shows "4".
            tvRanking.setText((position + 1) + "");
            ivRanking.setVisibility(View.GONE);
            tvRanking.setVisibility(View.VISIBLE);
        }

        // The divider of the last item spans the full width
        View vDivider = helper.getView(R.id.vDivider);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vDivider.getLayoutParams();
        // Both branches set the margins explicitly because a recycled divider keeps the layout
        // params from its previous row.
        if (position == getItemCount() - 1) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins((int) mContext.getResources().getDimension(R.dimen.dp_110), 0, 0, 0);

        }
        vDivider.setLayoutParams(layoutParams);

        ImgLoadUtil.loadWithDefaultHolder(mContext,item.headImgUrl,ivHeader);
        helper.setText(R.id.tvName, item.nickname);
        helper.setVisible(R.id.tvRedContinuous, item.getContinuousRed() > 0)
                .setText(R.id.tvRedContinuous, item.continuousRed + AppUtils.getString2(R.string.s_z));
        helper.setVisible(R.id.tvNewCount, item.newCount > 0)
                .setText(R.id.tvNewCount, AppUtils.getString2(R.string.i_6) + item.newCount);


        // An exception thrown while resolving labels is only printed, so the label steps after it
        // are skipped but the win and reward columns below are still bound.
        try {
            int platformLabel = item.getPlatformLabel();
            // setGone shows layout_id_01 only for a positive platform value and hides it with GONE
            // otherwise.
            helper.setGone(R.id.layout_id_01, platformLabel > 0);
            if (platformLabel > 0) {
                PlatformLabel x1 = PlatformLabel.getPlatform(platformLabel);
                helper.setImageResource(R.id.iv_id_01, x1.getIcon());
                helper.setText(R.id.tv_id_01, x1.getName());
            }

            // The level label is bound on every row, even when its layout ends up hidden below.
            LevelLabel x2 = LevelLabel.getLevel(item.getLevelLabel());
            helper.setImageResource(R.id.iv_id_02, x2.getIcon());
            helper.setText(R.id.tv_id_02, x2.getName());

            View view01 = helper.getView(R.id.layout_id_01);
            View view02 = helper.getView(R.id.layout_id_02);
            // Exactly one label layout is shown: the level layout appears only when the platform
            // layout is not visible.
            if (view01.getVisibility() == View.VISIBLE) {
                view02.setVisibility(View.GONE);
            } else {
                view02.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        String type = item.type;
        // The constant is the receiver of equals, so a null type falls through to the last branch
        // and binds the response rate.
        if ("WIN".equals(type)) {
            // An empty sumCount shows "-"; for example an empty sumCount with winCount 3 reads
            // "-", then the s_d string, then "3".
            helper.setText(R.id.tvWin,
                    (TextUtils.isEmpty(item.sumCount) ? "-" : item.sumCount)
                            + AppUtils.getString2(R.string.s_d)
                            + item.winCount)
                    .setText(R.id.tvReward, TextUtils.isEmpty(item.adWR) ? "-" : buildSizedText(item.adWR, "%"));
        } else if ("STREAK".equals(type)) {
            helper.setText(R.id.tvWin,
                    AppUtils.getString2(R.string.i_5));
            // The leading "" turns the numeric maxStreakCount into a String for the span helper.
            helper.setText(R.id.tvReward, buildSizedColoredText("" + item.maxStreakCount, AppUtils.getString2(R.string.s_z)));
        } else {
            helper.setText(R.id.tvWin,
                    (TextUtils.isEmpty(item.sumCount) ? "-" : item.sumCount)
                            + AppUtils.getString2(R.string.s_d)
                            + item.winCount)
                    .setText(R.id.tvReward, TextUtils.isEmpty(item.responseRate) ? "-" : buildSizedText("" + item.responseRate, "%"));
        }

    }

    protected RankingDateAdapter() {
        super(0);
    }
}
