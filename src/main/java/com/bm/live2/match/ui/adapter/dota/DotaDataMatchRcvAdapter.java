/*
 * Binds a team's match history. A typeFirst header row shows the team name and logo, win, draw and
 * loss counts, a computed win rate, and an optional league filter toggle. It is followed by
 * typeDefault rows, each showing one match with its league, time, BO count, both teams' logos,
 * names, scores and values, and a win flag. The counts arrive as strings, and the win rate is
 * derived from them with ArithUtil. Clicks on ll_item_current_league are registered on every row
 * and reach the adapter's owner as item child clicks.
 */
package com.bm.live2.match.ui.adapter.dota;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.utils.ArithUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.match.R;
import com.bm.live2.match.constant.ListItemType;
import com.bm.live2.match.model.dota.DotaDataMatch;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class DotaDataMatchRcvAdapter extends BaseMultiItemQuickAdapter<DotaDataMatch, BaseViewHolder> {

    private Context context;

    public DotaDataMatchRcvAdapter(Context context) {
        super(new ArrayList<>());
        addItemType(ListItemType.typeFirst, R.layout.f_d);
        addItemType(ListItemType.typeDefault, R.layout.f_j);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, DotaDataMatch item, int position) {
        if (item == null) return;
        // Registered before the type branch, so it applies to every row; only the header binds
        // that view's visibility and selection.
        helper.addOnClickListener(R.id.ll_item_current_league);
        if (helper.getItemViewType() == ListItemType.typeFirst) {
            bindHeaderItem(helper, item);
        } else {
            bindMatchItem(helper, item);
        }
    }

    private void bindHeaderItem(@NotNull BaseViewHolder helper, DotaDataMatch dota) {
        // The title block is shown only when the item's host flag is set.
        helper.setGone(R.id.fl_item_title, dota.isHostFlag());
        helper.setText(R.id.tv_sl, StringChartEncrypt.sl);
        helper.setText(R.id.tv_item_title, "比赛记录");
        helper.setText(R.id.tv_item_team_name, dota.getTitleTeamName());
        ImgLoadUtil.loadWithHolder1t(context, dota.getTitleTeamLogo(), (ImageView) helper.getView(R.id.iv_item_team_logo));

        String winCount = dota.getWinCount();
        String matchCount = dota.getMatchCount();
        String drawCount = dota.getDrawCount();
        String winRate;
        // A match count of exactly "0" yields "0%" without dividing, which avoids a division by
        // zero.
        if ("0".equals(matchCount)) {
            winRate = "0%";
        } else {
            // Wins are divided by matches and rounded to two places, then multiplied by 100 with
            // no decimals; e.g. 7 of 9 gives 0.78, then "78%".
            winRate = ArithUtil.multiply3(ArithUtil.divideRounded(winCount, matchCount, 2), Integer.valueOf(100), 0) + "%";
        }

        // The draw flag and draw count appear only when the draw count is not "0"; both branches
        // set visibility because header views are recycled.
        if ("0".equals(drawCount)) {
            helper.setGone(R.id.tv_item_draw_flag, false);
            helper.setGone(R.id.tv_item_draw_count, false);
        } else {
            helper.setVisible(R.id.tv_item_draw_flag, true);
            helper.setVisible(R.id.tv_item_draw_count, true);
            helper.setText(R.id.tv_item_draw_count, drawCount);
        }

        helper.setText(R.id.tv_item_win_count, winCount);
        helper.setText(R.id.tv_item_lose_count, dota.getFailCount());
        helper.setText(R.id.tv_item_wt, winRate);
        // The filter toggle is shown only when the item allows it, and its selected state mirrors
        // isFilterLeague so the layout's drawables can mark an active filter.
        if (dota.isShowFilterLeague()) {
            LinearLayout rlLeagueFilter = helper.getView(R.id.ll_item_current_league);
            rlLeagueFilter.setVisibility(View.VISIBLE);
            rlLeagueFilter.setSelected(dota.isFilterLeague());
        } else {
            helper.setGone(R.id.ll_item_current_league, false);
        }
    }

    private void bindMatchItem(@NotNull BaseViewHolder helper, DotaDataMatch dota) {
        // The league banner appears only on rows flagged isShowLeague and is removed otherwise.
        if (dota.isShowLeague()) {
            helper.setVisible(R.id.fl_item_league, true);
            helper.setText(R.id.tv_item_league_name, dota.getLeagueName());
            ImgLoadUtil.loadWithHolder1t(context, dota.getLeagueLogo(), (ImageView) helper.getView(R.id.iv_item_league_logo));
        } else {
            helper.setGone(R.id.fl_item_league, false);
        }

        helper.setText(R.id.tv_item_time, dota.getMatchTimeStr());
        // The BO value is prefixed, e.g. 3 becomes "BO3".
        helper.setText(R.id.tv_item_bo, "BO" + dota.getBo());
        ImgLoadUtil.loadWithHolder1t(context, dota.getHomeTeamLogo(), (ImageView) helper.getView(R.id.iv_item_host_logo));
        ImgLoadUtil.loadWithHolder1t(context, dota.getAwayTeamLogo(), (ImageView) helper.getView(R.id.iv_item_away_logo));
        helper.setText(R.id.tv_item_host_name, dota.getHomeTeamName());
        helper.setText(R.id.tv_item_away_name, dota.getAwayTeamName());
        helper.setText(R.id.tv_item_host_score, dota.getHomeTeamScore());
        helper.setText(R.id.tv_item_away_score, dota.getAwayTeamScore());
        helper.setText(R.id.tv_item_host_ods, dota.getHomeValue());
        helper.setText(R.id.tv_item_away_ods, dota.getAwayValue());
        // A host win flag of 1 marks the host and -1 marks the away team; any other value, such as
        // 0, shows neither mark.
        helper.setVisible(R.id.iv_item_host_win_flag, dota.getHostWinFlag() == 1);
        helper.setVisible(R.id.iv_item_away_win_flag, dota.getHostWinFlag() == -1);
    }
}
