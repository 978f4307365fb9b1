package com.bm.live2.score.ui.detail.adapter;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.baselib.api.entity.AnalysisHistory;
import com.bm.live2.baselib.api.entity.MatchTeamInfo;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.MultTextView;
import com.bm.live2.common.widget.StyleString;
import com.bm.live2.score.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Binds the "recent form" panel for a single team. bindHeadView shows the team logo and name and a
 * win/draw/loss line with wins and losses tinted. It adds goals scored and conceded with a tinted
 * win percentage, then the column titles. bindRowView fills date, league, scores and handicap, and
 * tints the current team's own name by the negated result. This class overrides colorAsiaRate so
 * the handicap line is tinted by whether the current team beat it. context and the parse helpers
 * come from the base strategy.
 */
public class FBRecentStrategy extends RecentStrategy
{
    @Override
    public View bindHeadView(View headView, AnalysisHistory analysisHistory)
    {
        ImageView ivTeamNameLeft = headView.findViewById(R.id.iv_team_name);
        ImgLoadUtil.loadMipmapPlaceholder(context, analysisHistory.getCurrTeamLogo(), ivTeamNameLeft);
        TextView tvTeamName = headView.findViewById(R.id.tv_team_name);
        tvTeamName.setText(analysisHistory.getCurrTeamName());

        // Integer.valueOf throws NumberFormatException for null or non-integer counts, and nothing
        // here catches it, so these must be integer strings.
        int win  = Integer.valueOf(analysisHistory.getHostWinNum());
        int draw = Integer.valueOf(analysisHistory.getHostDrawNum());
        int lose = Integer.valueOf(analysisHistory.getHostLoseNum());

        SpannableStringBuilder spannableStringBuilderScore = new SpannableStringBuilder();
        // Wins and losses are tinted with different colors and draws stay plain, e.g. "5胜  •  2平
        // •  3负".
        spannableStringBuilderScore.append(TextTinter.tintWithRes(context, win + "胜", R.color.color_ffda5f54))
            .append("  •  " + draw + "平  •  ")
            .append(TextTinter.tintWithRes(context, lose + "负", R.color.color_3cb8ff));
        ((TextView) headView.findViewById(R.id.tv_score)).setText(spannableStringBuilderScore);

        String winPer;
        try {
            // Win share as a percentage to one decimal, e.g. 6 wins, 2 draws and 2 losses gives
            // "60.0". A zero total yields "0" instead of dividing by zero.
            winPer = (win + draw + lose) == 0 ? "0" : String.format("%.1f", (win * 100f / (win + draw + lose)));
        } catch (Exception e) {
            winPer = "0";
            e.printStackTrace();
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Goals scored and conceded as raw strings, followed by a separator string and the tinted
        // percentage.
        spannableStringBuilder.append("进" + analysisHistory.getHostWinScore() + "球 失" + analysisHistory.getHostLoseScore() + "球 " + StringChartEncrypt.sl)
            .append(TextTinter.tintWithRes(context, winPer + "%", R.color.color_ffda5f54));
        ((TextView) headView.findViewById(R.id.tv_score_win_possible)).setText(spannableStringBuilder);

        MultTextView multTextView01 = headView.findViewById(R.id.mult_tv_01);
        // Five column titles; the first is 65dp wide and left-aligned, the last is 35dp wide and
        // right-aligned.
        multTextView01.setTexts(
            new StyleString("日期赛事").setAlign(Paint.Align.LEFT).setStrokeWidth(DensityUtil.dp2px(65)),
            new StyleString("主队"),
            new StyleString("比分"),
            new StyleString("客队"),
            new StyleString(StringChartEncrypt.p_kou).setAlign(Paint.Align.RIGHT).setStrokeWidth(DensityUtil.dp2px(35)));

        return headView;
    }

    @Override
    public View bindRowView(View rowView, AnalysisHistory analysisHistory, MatchTeamInfo item)
    {
        ((TextView) rowView.findViewById(R.id.tv_date)).setText(formatDate(item.getMatchTime()));
        ((TextView) rowView.findViewById(R.id.tv_name)).setText(item.getLeagueName());

        // Whichever side matches the current team gets tinted: the left name when it is the host,
        // otherwise the right name. getCurrTeamId() must be non-null.
        if (analysisHistory.getCurrTeamId().equals(item.getHostTeamId())){
            TextView tvHostTeamName = rowView.findViewById(R.id.tv_team_name_left);
            // The result's sign is flipped before coloring, unlike the history strategy.
            tvHostTeamName.setText(colorByResult(item.getResult() * -1, item.getHostTeamName()));
            ((TextView) rowView.findViewById(R.id.tv_team_name_right)).setText(item.getGuestTeamName());
        }else {
            ((TextView) rowView.findViewById(R.id.tv_team_name_left)).setText(item.getHostTeamName());

            TextView tvGuestTeamName = rowView.findViewById(R.id.tv_team_name_right);
            tvGuestTeamName.setText(colorByResult(item.getResult() * -1, item.getGuestTeamName()));
        }

        ((TextView) rowView.findViewById(R.id.tv_score_01)).setText(item.getHostTeamScore() + "-" + item.getGuestTeamScore());
        ((TextView) rowView.findViewById(R.id.tv_score_02)).setText("(" + item.getHostTeamHalfScore() + "-" + item.getGuestTeamHalfScore() + ")");

        ((TextView) rowView.findViewById(R.id.tv_pk)).setText(colorAsiaRate(analysisHistory.getCurrTeamId(),item));

        // The row is filled in place, but callers get null back.
        return null;
    }

    @Override
    protected SpannableString colorAsiaRate(String currTeamId, MatchTeamInfo item)
    {
        // Empty or "-" handicaps are returned untinted, before any parsing.
        String asiaRate = item.getAsiaRate();
        if (TextUtils.isEmpty(asiaRate) || "-".equals(asiaRate)) {
            return new SpannableString(asiaRate);
        }
        // Scores and rate go through the inherited parseFloat helper.
        float hostTeamScore = parseFloat(item.getHostTeamScore());
        float guestTeamScore = parseFloat(item.getGuestTeamScore());
        float rate = parseFloat(asiaRate);

        // As host, the team covers when host score minus rate beats guest score. For example, 2-0
        // with rate 1.5 gives 0.5 > 0, so the first color applies. A 1-0 result with rate 1 gives
        // 0 > 0, which is false, so the second color applies.
        if (currTeamId.equals(item.getHostTeamId())) {
            if (hostTeamScore - rate > guestTeamScore) {
                return TextTinter.tintWithRes(context, asiaRate, R.color.color_ffda6055);
            } else {
                return TextTinter.tintWithRes(context, asiaRate, R.color.color_fff16a854);
            }
        } else if (currTeamId.equals(item.getGuestTeamId())) {
            // As guest, the rate is added instead. For example, a 1-1 draw with rate 0.5 gives 1.5
            // > 1, so the first color applies; ties fall to the second color.
            if (guestTeamScore + rate > hostTeamScore){
                return TextTinter.tintWithRes(context, asiaRate, R.color.color_ffda6055);
            }else {
                return TextTinter.tintWithRes(context, asiaRate, R.color.color_fff16a854);
            }

        } else {
            // A handicap for a match without the current team stays untinted.
            return new SpannableString(asiaRate);
        }
    }
}
