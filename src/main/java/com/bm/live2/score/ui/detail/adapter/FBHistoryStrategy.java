package com.bm.live2.score.ui.detail.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.baselib.api.entity.AnalysisHistory;
import com.bm.live2.baselib.api.entity.MatchTeamInfo;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.MultTextView;
import com.bm.live2.common.widget.StyleString;
import com.bm.live2.score.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Binds the head-to-head history panel between the fixture's two teams. bindHeadView shows both
 * logos and names from getTeamInfo(). It sizes three weighted segments from the host's win, draw
 * and loss counts, and shows average goals per match, the match count and five column titles.
 * bindRowView fills each past match's date, league, full-time and half-time scores and handicap.
 * It also tints one team name by result. parseInt, buildWeightParams, colorByResult,
 * colorAsiaRate, formatDate and context come from the base strategy.
 */
public class FBHistoryStrategy extends HistoryStrategy
{

    @Override
    public View bindHeadView(View headView, AnalysisHistory analysisHistory)
    {
        ImageView ivTeamNameLeft = headView.findViewById(R.id.iv_team_name_left);
        ImageView ivTeamNameRight = headView.findViewById(R.id.iv_team_name_right);
        ImgLoadUtil.loadMipmapPlaceholder(context, analysisHistory.getTeamInfo().getHostTeamLogo(), ivTeamNameLeft);
        ImgLoadUtil.loadMipmapPlaceholder(context, analysisHistory.getTeamInfo().getGuestTeamLogo(), ivTeamNameRight);
        ((TextView) headView.findViewById(R.id.tv_team_name_left)).setText(analysisHistory.getTeamInfo().getHostTeamName());
        ((TextView) headView.findViewById(R.id.tv_team_name_right)).setText(analysisHistory.getTeamInfo().getGuestTeamName());

        // Counts come through the inherited parseInt helper rather than Integer.parseInt.
        int win  = parseInt(analysisHistory.getHostWinNum());
        int draw = parseInt(analysisHistory.getHostDrawNum());
        int lose = parseInt(analysisHistory.getHostLoseNum());

        TextView tvWin = headView.findViewById(R.id.tv_win);
        tvWin.setText(win + AppUtils.getString2(R.string.w_j));
        // The flag passed is true when this segment is empty or no non-empty segment follows it.
        // For example, counts 3/0/2 give false for win, true for draw and true for loss.
        tvWin.setLayoutParams(buildWeightParams(win, win <= 0 || (draw <= 0 && lose <= 0)));

        TextView tvDraw = headView.findViewById(R.id.tv_draw);
        tvDraw.setText(draw + AppUtils.getString2(R.string.w_d));
        // Draw is the last non-empty segment when loss is zero, e.g. counts 2/1/0 pass true here.
        tvDraw.setLayoutParams(buildWeightParams(draw, draw <= 0 || lose <= 0));

        TextView tvLose = headView.findViewById(R.id.tv_lose);
        tvLose.setText(lose + AppUtils.getString2(R.string.w_3));
        // Loss is the final segment, so its flag is always true.
        tvLose.setLayoutParams(buildWeightParams(lose, true));

        // Number of matches, used as the divisor for both averages; getMatches() must be non-null
        // here.
        int    sum         = analysisHistory.getMatches().size();
        String avgHostGoal = "";
        String avgGuestGoal = "";
        // Averages are computed only when there is at least one match, e.g. 7 goals over 5 matches
        // formats to "1.4". With no matches both stay empty strings.
        try {
            if (sum > 0) {
                avgHostGoal = String.format("%.1f", (parseInt(analysisHistory.getHostWinScore()) * 1.0f / sum));
                avgGuestGoal = String.format("%.1f", (parseInt(analysisHistory.getHostLoseScore()) * 1.0f / sum));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (avgHostGoal == null){avgHostGoal = "";}
        if (avgGuestGoal == null){avgGuestGoal = "";}

        MultTextView multTextView02 = headView.findViewById(R.id.mult_tv_02);
        // Three-part summary: host average on the left, match count in the middle, guest average
        // on the right.
        multTextView02.setTexts(
            new StyleString(AppUtils.getString2(R.string.w_l) + avgHostGoal).setAlign(Paint.Align.LEFT),
            new StyleString(AppUtils.getString2(R.string.w_6) + sum + AppUtils.getString2(R.string.w_5)),
            new StyleString(AppUtils.getString2(R.string.w_l) + avgGuestGoal).setAlign(Paint.Align.RIGHT));

        MultTextView multTextView03 = headView.findViewById(R.id.mult_tv_03);
        // Five column titles; the first is 65dp wide and left-aligned, the last is 35dp wide and
        // right-aligned.
        multTextView03.setTexts(
            new StyleString(AppUtils.getString2(R.string.u_j)).setAlign(Paint.Align.LEFT).setStrokeWidth(DensityUtil.dp2px(65)),
            new StyleString(AppUtils.getString2(R.string.u_l)),
            new StyleString(AppUtils.getString2(R.string.u_3)),
            new StyleString(AppUtils.getString2(R.string.u_d)),
            new StyleString(StringChartEncrypt.p_kou).setAlign(Paint.Align.RIGHT).setStrokeWidth(DensityUtil.dp2px(35)));

        return headView;
    }

    @Override
    public View bindRowView(View rowView, AnalysisHistory analysisHistory, MatchTeamInfo item)
    {
        // Despite its name this holds the row's host team id, compared below against the fixture's
        // guest.
        String currTeamId = item.getHostTeamId();
        // getTeamInfo() and its guest id must be non-null, since equals is called on it.
        String guestTeamId = analysisHistory.getTeamInfo().getGuestTeamId();

        ((TextView) rowView.findViewById(R.id.tv_date)).setText(formatDate(item.getMatchTime()));
        ((TextView) rowView.findViewById(R.id.tv_name)).setText(item.getLeagueName());

        // The tinted name is always the fixture guest's. With fixture A (host) vs B, row "B vs A"
        // tints the left name B, and row "A vs B" tints the right name B.
        if (guestTeamId.equals(currTeamId)){
            TextView tvHostTeamName = rowView.findViewById(R.id.tv_team_name_left);
            // The result is passed unchanged here, whereas the recent strategy negates it.
            tvHostTeamName.setText(colorByResult(item.getResult(), item.getHostTeamName()));
            ((TextView) rowView.findViewById(R.id.tv_team_name_right)).setText(item.getGuestTeamName());
        }else {
            ((TextView) rowView.findViewById(R.id.tv_team_name_left)).setText(item.getHostTeamName());

            TextView tvGuestTeamName = rowView.findViewById(R.id.tv_team_name_right);
            tvGuestTeamName.setText(colorByResult(item.getResult(), item.getGuestTeamName()));
        }
        ((TextView) rowView.findViewById(R.id.tv_score_01)).setText(item.getHostTeamScore() + "-" + item.getGuestTeamScore());
        ((TextView) rowView.findViewById(R.id.tv_score_02)).setText("(" + item.getHostTeamHalfScore() + "-" + item.getGuestTeamHalfScore() + ")");

        ((TextView) rowView.findViewById(R.id.tv_pk)).setText(colorAsiaRate(analysisHistory.getCurrTeamId(),item));

        // Unlike the recent strategy, this returns the filled row view.
        return rowView;
    }
}
