/*
 * Binds past match rows with the league and date, a compact score line and three odds cells, one
 * of which is highlighted from the final score. The oddsType field decides which value fills the
 * middle cell and which formula feeds highlightResult. For values other than "1", "2" and "3", the
 * middle text and the highlight are not set. Parse failures are caught and printed, so a malformed
 * row still binds.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.bm.live2.baselib.api.entity.HistoryMatchBean;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.score.R;
import com.bm.live2.score.common.utils.ScorePercentUtil;
import com.bm.live2.score.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class HistoryTPAdapter extends BaseQuickAdapter<HistoryMatchBean, BaseViewHolder> {
    /**
     * Compared with "1", "2" and "3" in convert to choose the middle value and the highlight
     * formula.
     */
    private String oddsType;
    //是否只显示日期
    private boolean showDateOnly;

    //赢球方红色底白色字、平局绿色底白色字、输球方蓝色底白色字，其余白色底灰色字
    private void highlightResult(TextView tvWin, TextView tvDraw, TextView tvLose, float num) {
        // Only the sign of num matters: positive highlights the win cell, zero the draw cell and
        // negative the lose cell. The other two cells are reset to white, so recycled rows don't
        // keep old colors.
        if (num > 0) {//赢球
            tvWin.setBackgroundColor(mContext.getResources().getColor(R.color.color_e75959));
            tvWin.setTextColor(mContext.getResources().getColor(R.color.white));
            tvDraw.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tvDraw.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));
            tvLose.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tvLose.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));
        } else if (num == 0) {//平局
            tvWin.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tvWin.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));
            tvDraw.setBackgroundColor(mContext.getResources().getColor(R.color.color_559b05));
            tvDraw.setTextColor(mContext.getResources().getColor(R.color.white));
            tvLose.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tvLose.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));
        } else {
            tvWin.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tvWin.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));
            tvDraw.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tvDraw.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));
            tvLose.setBackgroundColor(mContext.getResources().getColor(R.color.color_61a0e6));
            tvLose.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryMatchBean item, int position) {
        if (item == null)
            return;
        String matchTime = item.getMatchTime();
        String date = "";
        // matchTime is parsed as a long and formatted as yy/MM/dd; if that throws, the exception
        // is printed and date stays empty.
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yy/MM/dd", Locale.getDefault());
            date = TimeUtils.formatTime(Long.parseLong(StringUtils.nullToEmpty(matchTime)), dateFormat);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView tvLeague = helper.getView(R.id.tv_leg_name_date);
        // In date-only mode the league name is dropped; otherwise the league sits above a grey
        // date, with a plain two-line fallback if HTML parsing throws.
        if (showDateOnly) {
            tvLeague.setText(date);
        } else {
            try {//防止解析错误导致崩溃
                tvLeague.setText(Html.fromHtml(item.getLeagueName() + "<br><font color='#999999'>" + date + "</font>"));
            } catch (Exception e) {
                e.printStackTrace();
                tvLeague.setText(item.getLeagueName() + "\n"+date);
            }
        }

        TextView tvTeamScore = helper.getView(R.id.tv_team_score);
        String hostTeamName = item.getHostTeamName();
        String guestTeamName = item.getGuestTeamName();
        String hostPrefix = ScorePercentUtil.truncateScore(hostTeamName);
        String guestPrefix = ScorePercentUtil.truncateScore(guestTeamName);

        StringBuffer buffer = new StringBuffer();
        // Builds the line from truncateScore of the host name, the host score, "-", the guest
        // score and truncateScore of the guest name.
        buffer.append(hostPrefix).append(item.getHostTeamScore()).append("-").append(item.getGuestTeamScore()).append(guestPrefix);
        tvTeamScore.setText(buffer.toString());

        TextView tv_win = helper.getView(R.id.tv_win);
        // The win and lose cells always show the type1 and type2 values; the middle cell shows
        // getOvalue for "1" and "3" and getOvalueForTypeX for "2".
        tv_win.setText(item.getOvalueForType1());
        TextView tv_draw = helper.getView(R.id.tv_draw);
        if ("1".equals(oddsType) || "3".equals(oddsType)) {
            tv_draw.setText(item.getOvalue());
        } else if ("2".equals(oddsType)) {
            tv_draw.setText(item.getOvalueForTypeX());
        }
        TextView tv_lose = helper.getView(R.id.tv_lose);
        tv_lose.setText(item.getOvalueForType2());

        //高亮
        if ("1".equals(oddsType)) {
            // For "1", num is the host score minus the guest score plus ovalue: 2-1 with -0.5
            // gives 0.5 and highlights the win cell, and 2-1 with -1 gives 0 and highlights the
            // draw cell.
            try {
                String hostTeamScore = item.getHostTeamScore();
                String guestTeamScore = item.getGuestTeamScore();
                String ovalueForType1 = item.getOvalue();
                float num = StringParser.parseFloat(hostTeamScore) - StringParser.parseFloat(guestTeamScore) + StringParser.parseFloat(ovalueForType1);
                highlightResult(tv_win, tv_draw, tv_lose, num);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("2".equals(oddsType)) {
            try {
                String team1Score = item.getHostTeamScore();
                String team2Score = item.getGuestTeamScore();
                // For "2", only the goal difference counts: 1-1 gives 0 and highlights the draw
                // cell.
                float num = StringParser.parseFloat(team1Score) - StringParser.parseFloat(team2Score);
                highlightResult(tv_win, tv_draw, tv_lose, num);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("3".equals(oddsType)) {
            try {
                String hostTeamScore = item.getHostTeamScore();
                String guestTeamScore = item.getGuestTeamScore();
                String ovalueForTypeDX = item.getOvalue();
                // For "3", num is the total goals minus ovalue: 1-1 with 2.5 gives -0.5 and
                // highlights the lose cell, and 2-1 with 2.5 gives 0.5 and highlights the win
                // cell.
                float num = StringParser.parseFloat(hostTeamScore) + StringParser.parseFloat(guestTeamScore) - StringParser.parseFloat(ovalueForTypeDX);
                highlightResult(tv_win, tv_draw, tv_lose, num);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        View mView = helper.getView(R.id.view_bot_cus);
        // The bottom view shows only on the last row.
        if (position == getItemCount() - 1) {
            mView.setVisibility(View.VISIBLE);
        } else {
            mView.setVisibility(View.GONE);
        }
    }

    protected HistoryTPAdapter() {
        super(0);
    }
}
