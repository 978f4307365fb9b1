/*
 * Binds each CompetitionTeamWorldRanking to a row of a score ranking list. The row background
 * alternates with the item's index. The first three rows show a rank image instead of a number,
 * and later rows show their 1-based rank as text. Logos load through ImgLoadUtil, and the change
 * column takes its icon and text color from changeType.
 */
package com.bm.live2.match.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.common.utils.DefaultV;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.match.R;
import com.bm.live2.match.model.CompetitionTeamWorldRanking;
import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import org.jetbrains.annotations.NotNull;

public class CompetitionScoreRankingRcvAdapter extends BaseQuickAdapter<CompetitionTeamWorldRanking, BaseViewHolder> {
    public CompetitionScoreRankingRcvAdapter() {
        super(R.layout.q_s, null);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, CompetitionTeamWorldRanking data) {
        // Parity comes from the item's index in the adapter data, so index 0 gets the first
        // skin-aware background and index 1 the second.
        if (getItemPosition(data) % 2 == 0) {    //偶数
            holder.getView(R.id.root).setBackground(SkinCompatResources.getDrawable(getContext(), R.color.skin_ffffff_05ffffff));
        } else {//奇数
            holder.getView(R.id.root).setBackground(SkinCompatResources.getDrawable(getContext(), R.color.skin_fbfbfb_OAFFFFFF));
        }
        //0,1,2排名
        if (holder.getLayoutPosition() == 0) {
            holder.setGone(R.id.iv_ranking_pic, false);
            holder.setImageResource(R.id.iv_ranking_pic, R.drawable.n_rp);
            holder.setText(R.id.tv_ranking_no, "");
        } else if (holder.getLayoutPosition() == 1) {
            holder.setGone(R.id.iv_ranking_pic, false);
            holder.setImageResource(R.id.iv_ranking_pic, R.drawable.n_qa);
            holder.setText(R.id.tv_ranking_no, "");
        } else if (holder.getLayoutPosition() == 2) {
            holder.setGone(R.id.iv_ranking_pic, false);
            holder.setImageResource(R.id.iv_ranking_pic, R.drawable.n_0i);
            holder.setText(R.id.tv_ranking_no, "");
        } else {
            // Integer addition runs before string concatenation, so layout position 3 gives "4".
            holder.setText(R.id.tv_ranking_no, holder.getLayoutPosition() + 1 + "");
            holder.setGone(R.id.iv_ranking_pic, true);
        }
        ImgLoadUtil.loadWithHolder1p(getContext(), data.teamLogo, holder.getView(R.id.iv_team_logo));
        holder.setText(R.id.tv_team_name, data.teamName);
        ImgLoadUtil.loadWithPlaceholderId(getContext(), data.countryLogo, holder.getView(R.id.iv_country_logo), R.drawable.n_r3);
        holder.setText(R.id.tv_score, data.score);
        TextView tv_ranking_change = holder.getView(R.id.tv_ranking_change);
        // changeType 1 and 2 each pick their own icon and opaque ARGB color. Any other value
        // leaves both at 0, and resource id 0 removes the compound drawable.
        int icon = 0, color = 0;
        if (data.changeType == 1) {
            icon = R.drawable.n_ay;
            color = 0xFFF94A4A;
        } else if (data.changeType == 2) {
            icon = R.drawable.n_ga;
            color = 0xFF2AD24D;
        }
        tv_ranking_change.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        tv_ranking_change.setTextColor(color);
        tv_ranking_change.setText(DefaultV.orEmpty(data.rankChange));
    }
}
