/*
 * Basketball row variant that shows live scores and each team's status nodes. bindExtra first
 * works out each side's score as the larger of the current-period value and the bean's total.
 * bindScore then reads the numbers currently on screen before writing the new ones. That order
 * lets it detect an increase and animate it when the bean is a status 2 push.
 */
package com.bm.live2.score.ui.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.scorelist.ui.MatchAdapterHelper;
import com.bm.live2.score.ui.match.scorelist.ui.basketball.BasketBallOdsManager;
import com.bm.live2.widget.BasketMatchStatusView;
import com.chad.library.adapter.base.BaseViewHolder;

public class ScoreBasketHotItemView extends ScoreBasketHostStartView {

    public ScoreBasketHotItemView(Context context) {
        super(context);
    }

    public ScoreBasketHotItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoreBasketHotItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    int getLayoutId() {
        // The layout must contain the score, vs and status-node ids looked up in this class as
        // well as the ids the parent expects.
        return R.layout.h_j8;
    }

    @Override
    protected void bindExtra(MatchScheduleListItemBean bean, BaseViewHolder holder, int sId, int status, BasketBallOdsManager mOdsManager) {
        int score1 = getMaxScore(true, bean);
        int score2 = getMaxScore(false, bean);
        bindScore(bean, holder, score1, score2);

        BasketMatchStatusView homeStatusView = findViewById(R.id.vHostMatchStatus);
        BasketMatchStatusView guestStatusView = findViewById(R.id.vGsMatchStatus);
        // Host and away status nodes are reset from the bean on every bind.
        homeStatusView.setNodes(bean.getHostStatus());
        guestStatusView.setNodes(bean.getAwayStatus());
    }

    /**
     * Example: current period team1 55 and hostTeamScore 53 give 55; with no period, a total of 53
     * gives 53; a total of -1 with no period leaves 0; a null bean gives 0.
     */
    private int getMaxScore(boolean isHome, MatchScheduleListItemBean matchBean) {
        int maxScore = 0;
        if (matchBean != null) {
            MatchScheduleTodayPeriodBean todayPeriodBean = matchBean.getPeriod();
            if (todayPeriodBean != null && todayPeriodBean.getCurrent() != null) {
                MatchScheduleTodayPeriodItemScoreBean itemScoreBean = todayPeriodBean.getCurrent();
                maxScore = isHome ? itemScoreBean.getTeam1() : itemScoreBean.getTeam2();
            }
            int score = isHome ? matchBean.hostTeamScore : matchBean.guestTeamScore;
            if (maxScore < score) {
                maxScore = score;
            }
        }
        return maxScore;
    }

    /**
     * Example: 87 becomes "87", and the -1 value becomes "0"; the callers here pass int, so the
     * null case never occurs from this class.
     */
    private String formatScore(Integer score) {
        if (score == null || score == -1) {
            return "0";
        }
        return String.valueOf(score);
    }

    private void bindScore(final MatchScheduleListItemBean bean, BaseViewHolder holder, int hostScore, int guestScore) {
        TextView tv1 = findViewById(R.id.hisfrMatchScoreLeftTv);
        TextView tv2 = findViewById(R.id.hisfrMatchScoreRightTv);
        TextView tx_vs = findViewById(R.id.tx_vs);

        // Status 1 or 4 shows an unselected "VS" and hides both scores while keeping their space;
        // any other status shows a selected "-" with the scores.
        boolean isNoStart = bean.status == 1 || bean.status == 4;
        if (isNoStart) {
            tx_vs.setText("VS");
            tx_vs.setSelected(false);
            tv1.setVisibility(View.INVISIBLE);
            tv2.setVisibility(View.INVISIBLE);
        } else {
            tx_vs.setText("-");
            tx_vs.setSelected(true);
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
        }

        // The numbers already on screen act as the previous score, and text that does not parse
        // counts as 0. For example, "80" shown with a new host score of 82 animates the host name
        // and blinks the left score.
        if (bean.isScorePush && 2 == bean.getStatus()) {
            int hScore = StringParser.parseIntOrDefault(tv1.getText().toString(), 0);
            int gScore = StringParser.parseIntOrDefault(tv2.getText().toString(), 0);
            TextView hostNameTv = findViewById(R.id.hisfrMatchTeamLeftTv);
            TextView guestNameTv = holder.getView(R.id.hisfrMatchTeamRightTv);

            // The guest check is an else branch, so when both sides rise in the same bind only the
            // host side is animated.
            if (hostScore > hScore) {
                MatchAdapterHelper.startScoreAnimation(hostNameTv, bean, 4);
                MatchAdapterHelper.blinkBackground(holder.getView(R.id.hisfrMatchScoreLeftTv));
            } else if (guestScore > gScore) {
                MatchAdapterHelper.startScoreAnimation(guestNameTv, bean, 4);
                MatchAdapterHelper.blinkBackground(holder.getView(R.id.hisfrMatchScoreRightTv));
            }
        }

        // Writing happens after the comparison, so the next push compares against these values.
        tv1.setText(formatScore(hostScore));
        tv2.setText(formatScore(guestScore));
    }
}
