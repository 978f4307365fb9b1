/*
 * Binds the started-match row of a basketball list item on top of ScoreBasketHostStartView, whose
 * bindExtra and getLayoutId hooks it overrides. bindExtra computes the totals and fills the point
 * difference and total. It then picks the handicap odds and shows them in an upper or lower view,
 * with change highlights from BasketBallOdsManager. After that it binds the quarter row and the
 * main scores. A detach listener held in a field clears the odds highlights when the row leaves
 * the window.
 */
package com.bm.live2.score.ui.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.match.MatchOdsBean;
import com.bm.live2.baselib.data.match.MatchOdsItemBean;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.scorelist.ui.MatchAdapterHelper;
import com.bm.live2.score.ui.match.scorelist.ui.basketball.BasketBallOdsManager;
import com.bm.live2.score.utils.YPanTransformation;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scorenet.sncomponent.loglib.Logan;

public class ScoreBasketHadStartView extends ScoreBasketHostStartView {

    /** The detach listener of the last bind, replaced on each bind so that only one is kept. */
    private OnAttachStateChangeListener oddsDetachListener;

    public ScoreBasketHadStartView(Context context) {
        super(context);
    }

    public ScoreBasketHadStartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoreBasketHadStartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    int getLayoutId() {
        // This layout has to contain every id looked up below, such as sbQuarterView, tvOddUp and
        // ll_right, or those lookups return null.
        return R.layout.h_j9;
    }


    @Override
    protected void bindExtra(MatchScheduleListItemBean scheduleListItemBean, BaseViewHolder holder, int matchCouponType, int matchResultDetailsHeadType, BasketBallOdsManager basketBallOdsManager) {
        // Totals from getMaxScore feed both the difference panel and updateScores at the end.
        int scoreHome = getMaxScore(true, scheduleListItemBean);
        int scoreAway = getMaxScore(false, scheduleListItemBean);

        updateScoreDiff(scheduleListItemBean, holder, scoreHome, scoreAway);

        TextView tvOddUp = (TextView) findViewById(R.id.tvOddUp);
        TextView tvOddDown = (TextView) findViewById(R.id.tvOddDown);
        // Removing the previous listener before adding a new one keeps a single listener per view
        // across rebinds; each listener holds the views and manager of the bind that created it.
        removeOnAttachStateChangeListener(oddsDetachListener);
        oddsDetachListener = new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                Logan.log("0xmatchhPush", "onViewAttachedToWindow");
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                Logan.log("0xmatchhPush", "onViewDetachedFromWindow");
                if (basketBallOdsManager != null) {
                    basketBallOdsManager.clearHighlight(tvOddUp);
                    basketBallOdsManager.clearHighlight(tvOddDown);
                }
            }
        };
        addOnAttachStateChangeListener(oddsDetachListener);

        int currentStatus = scheduleListItemBean.getStatus();
        // Always asks for type 1 odds; pickOdds chooses between the live and the fallback entry by
        // status.
        MatchOdsItemBean ods = pickOdds(scheduleListItemBean.getOds(), 1, currentStatus);

        String mOddsDelayUp = "";
        String mOddsDelayDown = "";
        String remainText = "";

        if (ods != null) {
            // Active "0" marks the odds as closed: both views show 封 and are coloured black below.
            if ("0".equals(ods.getActive())) {
                remainText = "封";
                mOddsDelayUp = remainText;
                mOddsDelayDown = remainText;
            } else {
                // Returns early when the status is not 2, 3 or 4, or the head type is not 1; on
                // that path the odds text, highlights, quarter row and main scores are not updated
                // by this bind.
                if (currentStatus != 2 && currentStatus != 3 && currentStatus != 4 || matchResultDetailsHeadType != 1) {
                    return;
                }

                // A non-negative value goes to the upper view and anything else to the lower; in
                // progress (status 2) uses the live ovalue, other statuses the ovalue0Slash field.
                // With ods null both stay empty.
                if (YPanTransformation.isNonNegativeNumber(ods.getOvalue())) {
                    mOddsDelayDown = "";
                    mOddsDelayUp = currentStatus == 2 ? ods.getOvalue() : ods.ovalue0Slash;
                } else {
                    mOddsDelayDown = currentStatus == 2 ? ods.getOvalue() : ods.ovalue0Slash;
                    mOddsDelayUp = "";
                }
            }
        }

        if ("封".equals(mOddsDelayUp)) {
            tvOddUp.setTextColor(AppUtils.getSkinColor(R.color.black));
        } else {
            tvOddUp.setTextColor(AppUtils.getSkinColor(R.color.color_fe9100));
        }

        if ("封".equals(mOddsDelayDown)) {
            tvOddDown.setTextColor(AppUtils.getSkinColor(R.color.black));
        } else {
            tvOddDown.setTextColor(AppUtils.getSkinColor(R.color.color_fe9100));
        }

        // Both views are always set, even to an empty value, so a reused row does not keep old
        // odds text.
        remainText = mOddsDelayUp;
        tvOddUp.setText(YPanTransformation.toAbsoluteValueString(remainText));

        remainText = mOddsDelayDown;
        tvOddDown.setText(YPanTransformation.toAbsoluteValueString(remainText));

        // compareOdds gets the match id, type 1, the upper value, "0" and the lower value; entries
        // 0 and 2 of the result drive the upper and lower highlights, and entry 1 is only logged.
        // It runs before updateOddsTag is handed the same values.
        int[] rets = basketBallOdsManager.compareOdds(scheduleListItemBean.getMatchId(), 1, mOddsDelayUp, "0", mOddsDelayDown);
        basketBallOdsManager.highlightOdds(tvOddUp, rets[0]);
        basketBallOdsManager.highlightOdds(tvOddDown, rets[2]);
        Logan.log("0xmatchhPush", "/gName=" + DefaultV.safeString(scheduleListItemBean.getGuestTeamName())
                + "/hName=" + DefaultV.safeString(scheduleListItemBean.getHostTeamName()) + "/color1=" + rets[0] + "/color2=" + rets[1] + "/color3=" + rets[2]);
        basketBallOdsManager.updateOddsTag(scheduleListItemBean.getMatchId(), 1, mOddsDelayUp, "0", mOddsDelayDown);

        ScoreBasketGoingQuarterSView sbQuarterView = findViewById(R.id.sbQuarterView);
        sbQuarterView.bindPeriods(scheduleListItemBean, holder, matchCouponType, matchResultDetailsHeadType);

        updateScores(scheduleListItemBean, holder, scoreHome, scoreAway);
    }

    /**
     * chose 1, 2 and 3 select _121, _128 and _122. In progress (status 2) only those are returned,
     * even if null; for other statuses _1, _2 or _3 is used when the first is null. Null odds or
     * any other chose give null.
     */
    private MatchOdsItemBean pickOdds(MatchOdsBean mOds, int chose/*让 大小*/, int status) {
        if (mOds == null) {
            return null;
        }
        //判断让球方
        if (chose == 1) {
            if (status == 2) {
                return mOds.get_121();
            } else {
                return mOds.get_121() != null ? mOds.get_121() : mOds.get_1();
            }
        } else if (chose == 2) {
            if (status == 2) {
                return mOds.get_128();
            } else {
                return mOds.get_128() != null ? mOds.get_128() : mOds.get_2();
            }
        } else if (chose == 3) {
            if (status == 2) {
                return mOds.get_122();
            } else {
                return mOds.get_122() != null ? mOds.get_122() : mOds.get_3();
            }
        } else {
            return null;
        }
    }

    /**
     * Same rule as in ScoreBasketGoingQuarterSView: the larger of the current-period score and the
     * item's team total, 0 for a null item.
     */
    private int getMaxScore(boolean home, MatchScheduleListItemBean item) {
        int maxScore = 0;
        if (item != null) {
            MatchScheduleTodayPeriodBean period = item.getPeriod();
            if (period != null && period.getCurrent() != null) {
                maxScore = home ? period.getCurrent().getTeam1() : period.getCurrent().getTeam2();
            }
            int holderScore = home ? item.hostTeamScore : item.guestTeamScore;
            maxScore = maxScore < holderScore ? holderScore : maxScore;
        }
        return maxScore;
    }

    /**
     * Null and -1 both become "0".
     */
    private String formatScore(Integer value) {
        return (value == null || value == -1) ? "0" : String.valueOf(value);
    }

    /**
     * On a pushed update of an in-progress match, the new totals are compared with the numbers
     * still on screen, so the reads must come before the setText calls. Only one side animates,
     * and a home rise wins over an away rise in the same update; unparsable text counts as 0.
     * Example: shown 50 and home 52 animate the left team name and blink the home score.
     */
    private void updateScores(MatchScheduleListItemBean item, BaseViewHolder holder, int home, int away) {
        TextView infoView1 = findViewById(R.id.hisfrMatchSocre1Tv);
        TextView infoView2 = findViewById(R.id.hisfrMatchSocre2Tv);
        // Animate only pushed score updates of matches in progress
        if (item.isScorePush && 2 == item.getStatus()) {
            int d1 = StringParser.parseIntOrDefault(infoView1.getText().toString(), 0);
            int d2 = StringParser.parseIntOrDefault(infoView2.getText().toString(), 0);
            TextView teamLeftName = (TextView) findViewById(R.id.hisfrMatchTeamLeftTv);
            TextView teamRightName = (TextView) holder.getView(R.id.hisfrMatchTeamRightTv);
            if (home > d1) {
                MatchAdapterHelper.startScoreAnimation(teamLeftName, item, 4);
                MatchAdapterHelper.blinkBackground(holder.getView(R.id.hisfrMatchSocre1Tv));
            } else if (away > d2) {
                MatchAdapterHelper.startScoreAnimation(teamRightName, item, 4);
                MatchAdapterHelper.blinkBackground(holder.getView(R.id.hisfrMatchSocre2Tv));
            }
        }
        infoView1.setText(formatScore(home));
        infoView2.setText(formatScore(away));
    }

    private void updateScoreDiff(MatchScheduleListItemBean item, BaseViewHolder holder, int home, int away) {
        // Outside status 2 and 3 the panel is hidden and nothing else is set. The difference is
        // home minus away and may be negative, e.g. 88 and 95 give 分差-7 and 总分183.
        if (item.getStatus() != 2 && item.getStatus() != 3) {
            holder.setVisibleGone(R.id.ll_right, false);
            return;
        }
        View llRight = findViewById(R.id.ll_right);
        TextView tvPontsDif = findViewById(R.id.tv_points_dif);
        TextView totalScore = findViewById(R.id.tv_total_score);
        ViewUtils.instance.setVisibleOrGone(llRight, true);
        tvPontsDif.setText("分差" + (home - away));
        totalScore.setText("总分" + (home + away));
    }
}
