/*
 * Binds the recent-results table for one team. bindHeadView shows the team's logo and name, a
 * tinted win and loss summary, two one-decimal percentages (win rate and the "赢盘率" rate from the
 * PK counts), and a caption row. bindRowView fills one past match: guest on the left, host on the
 * right. The current team's name is coloured by result, and colorAsiaRate gets the opponent's id.
 * Helpers and context come from RecentStrategy.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.base.utils.TextTinter;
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
 * 近期战绩
 */
public class BBRecentStrategy extends RecentStrategy {

    @Override
    public View bindHeadView(View convertView, AnalysisHistory entity) {
        // These "0" defaults are shown when the percentage formatting below throws.
        String winPossibility = "0";
        String winPossibilityPK = "0";

        ImageView ivNameRight = (ImageView) convertView.findViewById(R.id.iv_team_name);
        ImgLoadUtil.loadMipmapPlaceholder(context, entity.getCurrTeamLogo(), ivNameRight);

        TextView tvNameRight = (TextView) convertView.findViewById(R.id.tv_team_name);
        tvNameRight.setText(entity.getCurrTeamName());

        //主队赢
        int hostWinNum = Integer.valueOf(entity.getHostWinNum());
        //主队平
        int hostDrawNum = Integer.valueOf(entity.getHostDrawNum());
        //主队输
        int hostLoseNum = Integer.valueOf(entity.getHostLoseNum());

        int hostPKWinNum = entity.getHostPKWinNum();
        int hostPKDrawNum = entity.getHostPKDrawNum();
        int hostPKLoseNum = entity.getHostPKLoseNum();
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // Only wins (color_ffda5f54) and losses (color_3cb8ff) appear in the summary, joined by a
        // bullet; draws are counted only in the rates.
        sb.append(TextTinter.tintWithRes(context, (hostWinNum + AppUtils.getString2(R.string.w_j)), R.color.color_ffda5f54))
                .append("  •  ")
                .append(TextTinter.tintWithRes(context, (hostLoseNum + AppUtils.getString2(R.string.w_3)), R.color.color_3cb8ff));

        TextView tvScore = (TextView) convertView.findViewById(R.id.tv_score);
        tvScore.setText(sb);

        try {
            // Wins over all games, as a percentage: 6 wins, 0 draws and 4 losses give 600f / 10 =
            // 60.0, shown as "60.0%".
            winPossibility = String.format("%.1f", (hostWinNum * 100f / (hostWinNum + hostDrawNum + hostLoseNum)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The same calculation, applied to the PK counts.
            winPossibilityPK = String.format("%.1f", (hostPKWinNum * 100f / (hostPKWinNum + hostPKDrawNum + hostPKLoseNum)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        SpannableStringBuilder sbPossible = new SpannableStringBuilder();
        // Both percentages are tinted color_ffda5f54, and their labels stay untinted.
        sbPossible.append(StringChartEncrypt.sl + " ")
                .append(TextTinter.tintWithRes(context, (winPossibility + "%"), R.color.color_ffda5f54))
                .append("  ")
                .append("赢盘率" + " ")
                .append(TextTinter.tintWithRes(context, (winPossibilityPK + "%"), R.color.color_ffda5f54));

        TextView tvWinPossible = (TextView) convertView.findViewById(R.id.tv_score_win_possible);
        tvWinPossible.setText(sbPossible);

        MultTextView mMultTextView = (MultTextView) convertView.findViewById(R.id.mult_tv_01);
        // The caption row uses a 65dp left-aligned first cell and a 35dp right-aligned last cell.
        mMultTextView.setTexts(new StyleString("日期赛事").setAlign(Paint.Align.LEFT).setStrokeWidth(DensityUtil.dp2px(65)),
                new StyleString("客队"),
                new StyleString("比分"),
                new StyleString("主队"),
                new StyleString(StringChartEncrypt.p_kou).setAlign(Paint.Align.RIGHT).setStrokeWidth(DensityUtil.dp2px(35)));
        return convertView;
    }

    @Override
    public View bindRowView(View convertView, AnalysisHistory entity, MatchTeamInfo history) {
        TextView tvNameDate = (TextView) convertView.findViewById(R.id.tv_date);
        tvNameDate.setText(formatDate(history.getMatchTime()));

        TextView tvLeagueName = (TextView) convertView.findViewById(R.id.tv_name);
        tvLeagueName.setText(history.getLeagueName());

        // getCurrTeamId must not be null, because equals is called on it.
        String currTeamId = entity.getCurrTeamId();
        String hostTeamId = history.getHostTeamId();
        String guestTeamId;
        // When the current team hosted, the host name on the right is coloured; otherwise the
        // guest name on the left is. Either way the coloured name is the current team's.
        if (currTeamId.equals(hostTeamId)) {
            // In both branches guestTeamId ends up holding the opponent's id, not necessarily the
            // guest's.
            guestTeamId = history.getGuestTeamId();
            TextView tvNameRight = (TextView) convertView.findViewById(R.id.tv_team_name_right);
            // The result's sign is flipped before colorByResult picks the colour.
            tvNameRight.setText(colorByResult(history.getResult() * -1, history.getHostTeamName()));

            TextView tvNameLeft = (TextView) convertView.findViewById(R.id.tv_team_name_left);
            tvNameLeft.setText(history.getGuestTeamName());
        } else {
            guestTeamId = history.getHostTeamId();
            TextView tvNameRight = (TextView) convertView.findViewById(R.id.tv_team_name_right);
            tvNameRight.setText(history.getHostTeamName());

            TextView tvNameLeft = (TextView) convertView.findViewById(R.id.tv_team_name_left);
            tvNameLeft.setText(colorByResult(history.getResult() * -1, history.getGuestTeamName()));
        }

        TextView tvScore01 = (TextView) convertView.findViewById(R.id.tv_score_01);
        // The score is written guest first, then host, matching the left and right name positions.
        tvScore01.setText(history.getGuestTeamScore() + "-" + history.getHostTeamScore());

        TextView tvScore02 = (TextView) convertView.findViewById(R.id.tv_score_02);
        tvScore02.setVisibility(View.GONE);

        TextView tvScro = (TextView) convertView.findViewById(R.id.tv_pk);
        // The rate text is computed from the opponent's id chosen above.
        tvScro.setText(colorAsiaRate(guestTeamId, history));
        return null;
    }

}
