/*
 * Binds the head-to-head table for a match. bindHeadView lays out the guest on the left and the
 * host on the right. It fills three weighted result segments from the host's loss, draw and win
 * counts, then average points per match and a caption row. bindRowView fills one past match in the
 * same guest-left, host-right layout, colours one team name by result, and writes the score and
 * the colorAsiaRate text. parseInt, buildWeightParams, colorByResult, colorAsiaRate, formatDate
 * and context all come from HistoryStrategy.
 */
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
 * 历史对战
 */
public class BBHistoryStrategy extends HistoryStrategy {

    @Override
    public View bindHeadView(View convertView, AnalysisHistory entity) {

        // Logos follow the same sides as the names below: the host on the right, the guest on the
        // left.
        ImageView ivTeamNameRight = (ImageView) convertView.findViewById(R.id.iv_team_name_right);
        ImageView ivTeamNameLeft = (ImageView) convertView.findViewById(R.id.iv_team_name_left);

        ImgLoadUtil.loadMipmapPlaceholder(context, entity.getTeamInfo().getHostTeamLogo(), ivTeamNameRight);
        ImgLoadUtil.loadMipmapPlaceholder(context, entity.getTeamInfo().getGuestTeamLogo(), ivTeamNameLeft);

        TextView tvNameLeft = (TextView) convertView.findViewById(R.id.tv_team_name_left);
        tvNameLeft.setText(entity.getTeamInfo().getGuestTeamName());

        TextView tvNameRight = (TextView) convertView.findViewById(R.id.tv_team_name_right);
        tvNameRight.setText(entity.getTeamInfo().getHostTeamName());

        int hostLoseNum = parseInt(entity.getHostLoseNum());
        int hostDrawNum = parseInt(entity.getHostDrawNum());
        // && binds tighter than ||: losses 3, draws 0, wins 2 gives false, while losses 3, draws
        // 0, wins 0 gives true.
        int hostWinNum = parseInt(entity.getHostWinNum());

        // true when no further non-empty segment follows this one
        boolean winIsLast = hostLoseNum <= 0 || hostDrawNum <= 0 && hostWinNum <= 0;
        TextView tvNameWin = (TextView) convertView.findViewById(R.id.tv_win);
        // tv_win is filled from the host's loss count and tv_lose from the host's win count,
        // matching the guest-on-left layout.
        tvNameWin.setText(hostLoseNum + AppUtils.getString2(R.string.w_j));
        tvNameWin.setLayoutParams(buildWeightParams(hostLoseNum, winIsLast));

        TextView tvNameDraw = (TextView) convertView.findViewById(R.id.tv_draw);
        tvNameDraw.setText(hostDrawNum + AppUtils.getString2(R.string.w_d));
        // The draw segment is last when it is empty itself or no win segment follows it.
        tvNameDraw.setLayoutParams(buildWeightParams(hostDrawNum, hostDrawNum <= 0 || hostWinNum <= 0));

        TextView tvNameLose = (TextView) convertView.findViewById(R.id.tv_lose);
        tvNameLose.setText(hostWinNum + AppUtils.getString2(R.string.w_3));
        // The final segment is always flagged last.
        tvNameLose.setLayoutParams(buildWeightParams(hostWinNum, true));

        // Every average below divides by the number of matches in the list.
        int matchCount = entity.getMatches().size();
        String mHostTeamAverageWinScore = "";
        String mHostTeamAverageLossScore;
        try {
            // Float division keeps one decimal, for example 420 winning points over 4 matches
            // gives "105.0".
            mHostTeamAverageWinScore = String.format("%.1f", parseInt(entity.getHostWinScore()) * 1f / matchCount);
            mHostTeamAverageLossScore = String.format("%.1f", parseInt(entity.getHostLoseScore()) * 1f / matchCount);
        } catch (Exception e) {
            e.printStackTrace();
            // If the first format throws, the win average keeps its initial ""; if only the second
            // does, the win average keeps its computed value.
            mHostTeamAverageLossScore = "";
        }

        MultTextView mMultTextView02 = (MultTextView) convertView.findViewById(R.id.mult_tv_02);
        // The loss average sits on the left and the win average on the right, with the match count
        // between them.
        mMultTextView02.setTexts(new StyleString(AppUtils.getString2(R.string.w_l) + mHostTeamAverageLossScore).setAlign(Paint.Align.LEFT),
                new StyleString(AppUtils.getString2(R.string.w_6) + matchCount + AppUtils.getString2(R.string.w_5)),
                new StyleString(AppUtils.getString2(R.string.w_l) + mHostTeamAverageWinScore).setAlign(Paint.Align.RIGHT));

        MultTextView mMultTextView03 = (MultTextView) convertView.findViewById(R.id.mult_tv_03);
        // The caption row has a 65dp left-aligned first cell and a 35dp right-aligned last cell,
        // with three default cells between.
        mMultTextView03.setTexts(new StyleString(AppUtils.getString2(R.string.u_j))
                        .setAlign(Paint.Align.LEFT)
                        .setStrokeWidth(DensityUtil.dp2px(65)),
                new StyleString(AppUtils.getString2(R.string.u_d)),
                new StyleString(AppUtils.getString2(R.string.u_3)),
                new StyleString(AppUtils.getString2(R.string.u_l)),
                new StyleString(StringChartEncrypt.p_kou)
                        .setAlign(Paint.Align.RIGHT)
                        .setStrokeWidth(DensityUtil.dp2px(35)));

        return convertView;
    }

    @Override
    public View bindRowView(View convertView, AnalysisHistory curHistory, MatchTeamInfo history) {
        // Despite its name, currTeamId is the past match's host team id.
        String currTeamId = history.getHostTeamId();
        // getTeamInfo() and its guest id must be non-null, because equals is called on the guest
        // id.
        String guestTeamId = curHistory.getTeamInfo().getGuestTeamId();

        TextView tvNameDate = (TextView) convertView.findViewById(R.id.tv_date);
        tvNameDate.setText(formatDate(history.getMatchTime()));

        TextView tvLeagueName = (TextView) convertView.findViewById(R.id.tv_name);
        tvLeagueName.setText(history.getLeagueName());

        // Both branches colour the same side of the current match: when the row's host is the
        // current guest, the row's guest is the current host. This holds when every row is between
        // these two teams.
        if (guestTeamId.equals(currTeamId)) {
            TextView tvNameRight = (TextView) convertView.findViewById(R.id.tv_team_name_right);
            tvNameRight.setText(history.getHostTeamName());

            TextView tvNameLeft = (TextView) convertView.findViewById(R.id.tv_team_name_left);
            // The result's sign is flipped before colorByResult picks the colour.
            tvNameLeft.setText(colorByResult(history.getResult() * -1, history.getGuestTeamName()));

        } else {
            TextView tvNameRight = (TextView) convertView.findViewById(R.id.tv_team_name_right);
            tvNameRight.setText(colorByResult(history.getResult() * -1, history.getHostTeamName()));

            TextView tvNameLeft = (TextView) convertView.findViewById(R.id.tv_team_name_left);
            tvNameLeft.setText(history.getGuestTeamName());
        }

        TextView tvScore01 = (TextView) convertView.findViewById(R.id.tv_score_01);
        // The score is written guest first, then host, matching the left and right name positions.
        tvScore01.setText(history.getGuestTeamScore() + "-" + history.getHostTeamScore());

        TextView tvScore02 = (TextView) convertView.findViewById(R.id.tv_score_02);
        tvScore02.setVisibility(View.GONE);

        TextView tvScro = (TextView) convertView.findViewById(R.id.tv_pk);
        // The rate text is computed against the current team id of the analysed match.
        tvScro.setText(colorAsiaRate(curHistory.getCurrTeamId(), history));
        return convertView;
    }

}
