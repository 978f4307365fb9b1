/*
 * Binds league standings rows. Each row gets a rank number, a colored marker for the first six
 * positions and alternating backgrounds. It also shows the team's played, win/draw/loss, goals,
 * goal difference and points, plus a Glide-loaded logo. Long-pressing the name shows the full name
 * in a BubblePopup, and tapping the row routes through ARouter to the team detail screen with
 * sportId 1 and the team's id.
 */
package com.bm.live2.score.ui.match.score.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.api.data.FootBallRankBean;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.score.widget.BubblePopup;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.List;

/**
 * <p> 足球  积分排名</p>
 */

public class FootballRankAdapter extends BaseQuickAdapter<FootBallRankBean.ListDTO.StatDTO, BaseViewHolder> {
    /**
     * A null list is allowed and passed on to BaseQuickAdapter.
     */
    public FootballRankAdapter(@Nullable List<FootBallRankBean.ListDTO.StatDTO> data) {
        super(R.layout.h_sn, data);
    }

    private void setItemData(BaseViewHolder helper, FootBallRankBean.ListDTO.StatDTO item) {
        // The check guards against a layout without this id, where getView gives null.
        if (helper.getView(R.id.iv_team_name_length) != null) {
            // The indicator appears only for names longer than 7 characters. Its background
            // depends on whether bgColor is empty.
            helper.setVisible(R.id.iv_team_name_length, item.getTeamName().length() > 7);
            if (item.getTeamName().length() > 7) {
                helper.setBackgroundRes(R.id.iv_team_name_length, TextUtils.isEmpty(item.getBgColor()) ? R.drawable.n_iz : R.drawable.n_is);
            }
        }

        helper.setText(R.id.tv_integral_team_name, item.getTeamName());
        // Long-press shows the untruncated name. Returning true consumes the event so it is not
        // treated as handled elsewhere.
        helper.getView(R.id.tv_integral_team_name).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showTeamNameDialog(v, item.getTeamName());
                return true;
            }
        });
        helper.setText(R.id.tv_integral_match_num, item.getTotalNum() + "");
        // Shown as wins/draws/losses, for example "10/3/2".
        helper.setText(R.id.tv_integral_win, item.getWinNum() + "/" + item.getDrawNum() + "/" + item.getLoseNum());
        helper.setText(R.id.tv_integral_had_lose, item.getGoals() + "/" + item.getLoseGoals());
        helper.setText(R.id.tv_win_num, item.getGoalDiffTotal() + "");
        helper.setText(R.id.tv_integral_integral, item.getScore() + "");

        ImageView iv_team_logo = (ImageView) helper.getView(R.id.iv_team_logo);
        // When the logo is null, any Glide request still attached to this recycled ImageView is
        // cleared first. This stops an earlier team's logo from landing here before the
        // placeholder is set.
        if (item.getTeamLogo() != null) {
            ((RequestBuilder) Glide.with(mContext).load(item.getTeamLogo()).placeholder(R.drawable.h_6l)).into(iv_team_logo);
        } else {
            Glide.with(mContext).clear(iv_team_logo);
            iv_team_logo.setImageResource(R.drawable.h_6l);
        }
    }

    private void showTeamNameDialog(View view, String teamName) {
        BubblePopup popup = new BubblePopup(mContext);
        popup.setTeamName(teamName);
        popup.showBelow(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, FootBallRankBean.ListDTO.StatDTO item, int position) {
        try {
            View rank_flag = helper.getView(R.id.rank_flag);
            RelativeLayout rl_foot_layout = helper.getView(R.id.rl_foot_item_layout);
            // Positions 0–5 show the marker and the rest keep its space as INVISIBLE. Only
            // positions 3–5 are recolored to #679dff here.
            rank_flag.setVisibility(position < 6 ? View.VISIBLE : View.INVISIBLE);
            if (position < 6 && position >= 3) {
                rank_flag.setBackgroundColor(Color.parseColor("#679dff"));
            }

            // Odd positions use the first skin color and even positions the second, which gives
            // alternating row shading.
            if (position % 2 != 0) {
                rl_foot_layout.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.skin_f6f7f9_14ffffff));
            } else {
                rl_foot_layout.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.skin_ffffff_05ffffff));
            }

            TextView tv_rank = ((TextView) helper.getView(R.id.tv_integral_rank));
            tv_rank.setTextColor(ContextCompat.getColor(mContext, R.color.color_959db0));
            tv_rank.setText(item.getRank() + "");

            setItemData(helper, item);
            rl_foot_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // sportId is fixed at 1 for this adapter, and teamId comes from the bound row.
                    ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity").withSerializable("sportId", 1).withSerializable("teamId", item.getTeamId()).navigation(mContext);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
