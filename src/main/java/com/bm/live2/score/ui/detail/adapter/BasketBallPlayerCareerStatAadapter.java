/*
 * Binds a player's or team's career statistics into a multi-type list. Type 0 rows use one fixed
 * layout. Type 1 rows use a layout picked by the constructor flag and get no binding in convert.
 * For type 0, teamMode picks one of two field sets: team stats such as points and rebounds, or
 * per-tournament figures with a team logo, minutes, goals, cards and a colour-banded rating.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.graphics.Color;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.bm.live2.baselib.api.data.BasketBallPlayerCareerStat;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BasketBallPlayerCareerStatAadapter extends BaseMultiItemQuickAdapter<BasketBallPlayerCareerStat, BaseViewHolder> {
    /**
     * Fixed at construction; it picks both the type 1 layout and the type 0 field set.
     */
    private boolean teamMode;

    public BasketBallPlayerCareerStatAadapter(boolean ti) {
        // Starts with no data; rows are supplied to the adapter later.
        super(null);
        this.teamMode = ti;
        addItemType(0, R.layout.h_al);
        addItemType(1, ti? R.layout.h_a6 : R.layout.h_ei);
    }

    @Override
    protected void convert(BaseViewHolder helper, BasketBallPlayerCareerStat item, int p) {
        switch (helper.getItemViewType()) {
            case 0:
                if(teamMode){
                    helper.setText(R.id.tv_0, item.getSeasonName());
                    helper.setText(R.id.tv_1, item.getTeamName());
                    // Each empty stat string shows as "-" so that no cell is left blank.
                    helper.setText(R.id.tv_2, TextUtils.isEmpty(item.playerCount) ? "-" : item.playerCount);
                    helper.setText(R.id.tv_3, TextUtils.isEmpty(item.points) ? "-" : item.points);
                    helper.setText(R.id.tv_4, TextUtils.isEmpty(item.rebounds) ? "-" : item.rebounds);
                    helper.setText(R.id.tv_5, TextUtils.isEmpty(item.assists) ? "-" : item.assists);
                    helper.setText(R.id.tv_6, TextUtils.isEmpty(item.steals) ? "-" : item.steals);
                    helper.setText(R.id.tv_7, TextUtils.isEmpty(item.blocks) ? "-" : item.blocks);
                    helper.setText(R.id.tv_8, TextUtils.isEmpty(item.turnovers) ? "-" : item.turnovers);
                    helper.setText(R.id.tv_9, TextUtils.isEmpty(item.personalFouls) ? "-" : item.personalFouls);
                    helper.setText(R.id.tv_10, TextUtils.isEmpty(item.plusMinus) ? "-" : item.plusMinus);
                    helper.setTextColor(R.id.tv_10, Color.parseColor("#f26161"));
                }else{
                    helper.setText(R.id.tv_0, item.getSeasonName());
                    helper.setText(R.id.tv_1, item.getTournamentName());
                    // Using the library's setGone(id, visible) convention, false hides tv_2 and
                    // true shows the logo container. Every later column therefore shifts one cell
                    // left of where team mode puts it.
                    helper.setGone(R.id.tv_2, false);

                    helper.setGone(R.id.ll_team_logo_layout, true);
                    ImgLoadUtil.loadMipmapPlaceholder(mContext, item.teamLogo, (ImageView) helper.getView(R.id.iv_team_logo));
                    helper.setText(R.id.tv_3, TextUtils.isEmpty(item.playerCount) ? "-" : item.playerCount);
                    helper.setText(R.id.tv_4, TextUtils.isEmpty(item.firstCount) ? "-" : item.firstCount);
                    // playerTime is numeric: 0 shows "-", and any other value is cast to int, so
                    // 35.7 becomes "35".
                    helper.setText(R.id.tv_5, item.playerTime == 0 ? "-" : (int) item.playerTime + "");
                    helper.setText(R.id.tv_6, TextUtils.isEmpty(item.goals) ? "-" : item.goals);
                    helper.setText(R.id.tv_7, TextUtils.isEmpty(item.assists) ? "-" : item.assists);
                    helper.setText(R.id.tv_8, TextUtils.isEmpty(item.yellowCards) ? "-" : item.yellowCards);
                    helper.setText(R.id.tv_9, TextUtils.isEmpty(item.redCards) ? "-" : item.redCards);
                    float score = item.score;
                    String scoreText;

                    // The branches are tested from highest to lowest, so each score takes the
                    // first band it exceeds. A score of 8.0 fails > 9.5 and > 8.5 and lands in the
                    // > 7.5 band. Exactly 6.5 falls through to the last colour.
                    if (score > 9.5) {
                        scoreText = "<font color=#fd5b5b>" + score + "</font>";
                    } else if (score > 8.5) {
                        scoreText = "<font color=#f5a623>" + score + "</font>";
                    } else if (score > 7.5) {
                        scoreText = "<font color=#639ef0>" + score + "</font>";
                    } else if (score > 6.5) {
                        scoreText = "<font color=#36c899>" + score + "</font>";
                    } else if(score==0){
                        scoreText = "<font color=#222222>" + "-" + "</font>";
                    }else {
                        scoreText = "<font color=#666666>" + score + "</font>";
                    }
                    TextView tv_10 = (TextView) helper.getView(R.id.tv_10);
                    // Html.fromHtml turns the font tag into a coloured span.
                    tv_10.setText(Html.fromHtml(scoreText));
                }
                break;
        }
    }
}
