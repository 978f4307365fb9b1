/*
 * Renders a basketball match's per-period score row into five pairs of home and away text views
 * inflated from its own layout. bindPeriods first reads the match totals through getMaxScore. It
 * then lets ensurePeriods fill in placeholder periods on the item bean for an in-progress match.
 * Next it writes each period's scores and raises the last present period so the row adds up to the
 * totals. It may also derive an overtime score and store it back on the bean, so later binds of
 * the same bean see that change. The fifth column shows period five when present, otherwise
 * overtime.
 */
package com.bm.live2.score.ui.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.supportappcompat.widget.SkinCompatFrameLayout;

/**
 * Keeps no state of its own: everything shown comes from the bean passed to bindPeriods, so the
 * same view can be rebound for another list item.
 */
public class ScoreBasketGoingQuarterSView extends SkinCompatFrameLayout {


    public ScoreBasketGoingQuarterSView(Context context) {
        super(context);
        initView();
    }

    public ScoreBasketGoingQuarterSView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScoreBasketGoingQuarterSView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflating with this view as root attaches the layout to it, so the findViewById calls in
     * bindPeriods resolve inside this view; every constructor calls it.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.h_jk, this);
    }

    /**
     * Null and -1 both show as "0"; any other value, including 0 or other negatives, is printed as
     * it is.
     */
    private String formatScore(Integer value) {
        return (value == null || value == -1) ? "0" : String.valueOf(value);
    }

    public void bindPeriods(MatchScheduleListItemBean scheduleListItemBean, BaseViewHolder holder, int period, int matchResultDetailsHeadType) {
        //不仅仅是进行中 而是比赛中的所有情况
        int scoreHome = getMaxScore(true, scheduleListItemBean);
        int scoreAway = getMaxScore(false, scheduleListItemBean);

        // The views are named by period then team: infoView31 is period three for team1 (home,
        // compared with scoreHome), infoView32 the same period for team2.
        TextView infoView11 = findViewById(R.id.hisfrMatchSocre1Value1Tv);
        TextView infoView12 = findViewById(R.id.hisfrMatchSocre2Value1Tv);
        TextView infoView21 = findViewById(R.id.hisfrMatchSocre1Value2Tv);
        TextView infoView22 = findViewById(R.id.hisfrMatchSocre2Value2Tv);
        TextView infoView31 = findViewById(R.id.hisfrMatchSocre1Value3Tv);
        TextView infoView32 = findViewById(R.id.hisfrMatchSocre2Value3Tv);
        TextView infoView41 = findViewById(R.id.hisfrMatchSocre1Value4Tv);
        TextView infoView42 = findViewById(R.id.hisfrMatchSocre2Value4Tv);
        TextView infoView51 = findViewById(R.id.hisfrMatchSocre1Value5Tv);
        TextView infoView52 = findViewById(R.id.hisfrMatchSocre2Value5Tv);

        if (scheduleListItemBean.isWaiting() && matchResultDetailsHeadType == 1) {
            infoView11.setText("-");
            infoView12.setText("-");
        }


        // Must run before p is read, because for status 2 it may create the period bean and its
        // entries on the item, and the code below then displays them.
        ensurePeriods(scheduleListItemBean);

        MatchScheduleTodayPeriodBean p = scheduleListItemBean.period;
        if (p != null) {
            MatchScheduleTodayPeriodItemBean period1 = p.Period1;
            MatchScheduleTodayPeriodItemBean period2 = p.Period2;
            MatchScheduleTodayPeriodItemBean period3 = p.Period3;
            MatchScheduleTodayPeriodItemBean period4 = p.Period4;
            MatchScheduleTodayPeriodItemBean period5 = p.Period5;
            // Normal-time and overtime totals sit beside the five period entries; period6sc may be
            // replaced by a derived value further down.
            MatchScheduleTodayPeriodItemScoreBean period5sc = p.Normaltime;
            MatchScheduleTodayPeriodItemScoreBean period6sc = p.Overtime;

            //real max period
            int len = 0;
            // len counts non-null periods, not the index of the last one: with Period1 to Period3
            // set and the rest null, len is 3, so only column three gets the catch-up below.
            if (period1 != null) {
                len++;
            }
            if (period2 != null) {
                len++;
            }
            if (period3 != null) {
                len++;
            }
            if (period4 != null) {
                len++;
            }
            if (period5 != null) {
                len++;
            }

            // Period1
            boolean data11 = period1 != null && (period1.team1 != null || period1.team2 != null);
            // A period has data when either team's score is non-null; the views are then shown or
            // hidden to match, which also hides a column left visible by an earlier bind of a
            // reused view.
            if (period1 != null && data11) {
                infoView11.setText(formatScore(period1.team1));
                infoView12.setText(formatScore(period1.team2));
            }
            // With only period one present, its shown score is raised to the match total when the
            // total is larger, e.g. team1 18 and scoreHome 22 give inc 4 and show 22; a smaller
            // total leaves the period value.
            if (len == 1 && data11) {
                if (period1.team1 != null && scoreHome > period1.team1) {
                    int inc = (scoreHome - period1.team1);
                    infoView11.setText(formatScore(period1.team1 + inc));
                }
                if (period1.team2 != null && scoreAway > period1.team2) {
                    int inc = (scoreAway - period1.team2);
                    infoView12.setText(formatScore(period1.team2 + inc));
                }
            }
            ViewUtils.instance.setVisibleOrGone(infoView11, data11);
            ViewUtils.instance.setVisibleOrGone(infoView12, data11);

            boolean data21 = period2 != null && (period2.team1 != null || period2.team2 != null);
            if (period2 != null && data21) {
                infoView21.setText(formatScore(period2.team1));
                infoView22.setText(formatScore(period2.team2));
            }
            // The last present period shows total minus the earlier periods when that is larger,
            // e.g. periods 25 and 10 with scoreHome 40 give inc 5 and show 15, so the columns add
            // up to the total. The sums use raw values, so a -1 entry lowers a sum by one.
            if (len == 2 && data21 && period1 != null) {
                if (scoreHome > (period1.team1 + period2.team1)) {
                    int inc = (scoreHome - (period1.team1 + period2.team1));
                    infoView21.setText(formatScore(period2.team1 + inc));
                }
                if (scoreAway > (period1.team2 + period2.team2)) {
                    int inc = (scoreAway - (period1.team2 + period2.team2));
                    infoView22.setText(formatScore(period2.team2 + inc));
                }
            }
            ViewUtils.instance.setVisibleOrGone(infoView21, data21);
            ViewUtils.instance.setVisibleOrGone(infoView22, data21);

            boolean data31 = period3 != null && (period3.team1 != null || period3.team2 != null);
            if (period3 != null && data31) {
                infoView31.setText(formatScore(period3.team1));
                infoView32.setText(formatScore(period3.team2));
            }
            // Same catch-up with three periods in the sum.
            if (len == 3 && data31 && period1 != null && period2 != null) {
                if (scoreHome > (period1.team1 + period2.team1 + period3.team1)) {
                    int inc = (scoreHome - (period1.team1 + period2.team1 + period3.team1));
                    infoView31.setText(formatScore(period3.team1 + inc));
                }
                if (scoreAway > (period1.team2 + period2.team2 + period3.team2)) {
                    int inc = (scoreAway - (period1.team2 + period2.team2 + period3.team2));
                    infoView32.setText(formatScore(period3.team2 + inc));
                }
            }
            ViewUtils.instance.setVisibleOrGone(infoView31, data31);
            ViewUtils.instance.setVisibleOrGone(infoView32, data31);

            boolean data41 = period4 != null && (period4.team1 != null || period4.team2 != null);
            if (period4 != null && data41) {
                infoView41.setText(formatScore(period4.team1));
                infoView42.setText(formatScore(period4.team2));
            }
            // Period four gets the catch-up only when there is no overtime score, because
            // otherwise part of the total belongs to overtime and would be credited to the fourth
            // quarter.
            if (len == 4 && data41 && period6sc == null) {
                if (scoreHome > (period1.team1 + period2.team1 + period3.team1 + period4.team1)) {
                    int inc = (scoreHome - (period1.team1 + period2.team1 + period3.team1 + period4.team1));
                    infoView41.setText(formatScore(period4.team1 + inc));
                }
                if (scoreAway > (period1.team2 + period2.team2 + period3.team2 + period4.team2)) {
                    int inc = (scoreAway - (period1.team2 + period2.team2 + period3.team2 + period4.team2));
                    infoView42.setText(formatScore(period4.team2 + inc));
                }
            }
            ViewUtils.instance.setVisibleOrGone(infoView41, data41);
            ViewUtils.instance.setVisibleOrGone(infoView42, data41);


            // Period five is shown as received, with no catch-up, and when it exists it holds the
            // fifth column, so overtime is not shown next to it.
            boolean data51 = period5 != null && (period5.team1 != null || period5.team2 != null);
            if (period5 != null && data51) {
                infoView51.setText(formatScore(period5.team1));
                infoView52.setText(formatScore(period5.team2));
            }
            ViewUtils.instance.setVisibleOrGone(infoView51, data51);
            ViewUtils.instance.setVisibleOrGone(infoView52, data51);

            /**
             * 加时
             */
            boolean data6 = false;
            // Overtime is derived only for a finished match (see isFinished) that has a
            // normal-time score but no overtime score and whose period count is 2 or 4.
            boolean canAddOvertime = period5sc != null && period6sc == null && isFinished(scheduleListItemBean.status, scheduleListItemBean.statusCode);
            canAddOvertime = canAddOvertime && (len == 2 || len == 4);
            if (canAddOvertime) { // 算加时
                data6 = true;
                // The totals are read again here as the base for splitting off the overtime
                // points.
                scoreHome = getMaxScore(true, scheduleListItemBean);
                scoreAway = getMaxScore(false, scheduleListItemBean);
                //分差大于0
                boolean scoreDiff = (scoreHome > period5sc.team1 && scoreAway >= period5sc.team1)
                        || (scoreAway > period5sc.team2 && scoreHome >= period5sc.team1);
                //靠上面两个行计算对
                boolean scoreVaild = scoreDiff && (period5sc.team1.equals(period5sc.team2)) && period5sc.team1 > 0;
                // A score is derived only when normal time ended level above zero and both totals
                // are at least that level with one above it, e.g. normal time 90-90 and totals
                // 98-95 give overtime 8-5. Writing it into p.Overtime as well makes later binds of
                // the same bean treat it as received data and skip this step.
                if (scoreVaild && (period5sc.team1 > 0 || period5sc.team2 > 0)) {
                    period6sc = p.Overtime = new MatchScheduleTodayPeriodItemScoreBean(scoreHome - period5sc.team1, scoreAway - period5sc.team2);
                }
            }
            // Recomputed from whatever period6sc now holds, whether it came with the bean or was
            // just derived.
            data6 = period6sc != null && (period6sc.team1 != null || period6sc.team2 != null);
            if (period6sc != null && data6) {
                // Overtime borrows the fifth column only when there is no period five.
                if (period5 == null) {
                    infoView51.setText(formatScore(period6sc.team1));
                    infoView52.setText(formatScore(period6sc.team2));
                    ViewUtils.instance.setVisibleOrGone(infoView51, data6);
                    ViewUtils.instance.setVisibleOrGone(infoView52, data6);
                }
            } else {
                //没有加时逻辑的还需要清空
                if (period5 == null) {
                    // Without overtime or period five, column five is hidden so a reused view does
                    // not keep an earlier overtime score.
                    ViewUtils.instance.setVisibleOrGone(infoView51, false);
                    ViewUtils.instance.setVisibleOrGone(infoView52, false);
                }
            }

        } else {
            //由于使用了缓存View 所以必须在这里对View 做清空
            infoView11.setText("");
            // Only the text is cleared here; each view keeps the visibility it had.
            infoView12.setText("");
            infoView21.setText("");
            infoView22.setText("");
            infoView31.setText("");
            infoView32.setText("");
            infoView41.setText("");
            infoView42.setText("");
            infoView51.setText("");
            infoView52.setText("");
        }
    }


    public boolean isFinished(int status, int statusCode) {
        // && binds tighter than ||, so this is status 3, or status 2 with statusCode 20; e.g.
        // status 2 with code 14 is not finished.
        return status == 3 || status == 2 && statusCode == 20;
    }

    /**
     * Acts only for status 2 and creates the period bean on the item when missing, so after such a
     * call item.period is non-null. For codes 11 to 14 it makes sure periods one up to the current
     * quarter exist, and for 20 also the overtime score. Missing entries get placeholder beans and
     * existing ones have corrector() called; any other code leaves the entries untouched.
     */
    private void ensurePeriods(MatchScheduleListItemBean itemBean) {
        if (itemBean.status == 2) {
            MatchScheduleTodayPeriodBean period = itemBean.period != null ? itemBean.period : (itemBean.period = new MatchScheduleTodayPeriodBean());
            // 11-14: quarters in progress, 20: overtime
            switch (itemBean.statusCode) {
                // Each case repeats the earlier cases and adds one more period, so an earlier
                // quarter that never arrived still gets an entry.
                case 11:
                    if (period.Period1 == null) {
                        period.Period1 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        period.Period1.corrector();
                    }
                    break;
                case 12:
                    if (period.Period1 == null) {
                        period.Period1 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        period.Period1.corrector();
                    }
                    if (period.Period2 == null) {
                        period.Period2 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        period.Period2.corrector();
                    }
                    break;
                case 13:
                    if (period.Period1 == null) {
                        period.Period1 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        period.Period1.corrector();
                    }
                    if (period.Period2 == null) {
                        period.Period2 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        period.Period2.corrector();
                    }
                    if (period.Period3 == null) {
                        period.Period3 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        period.Period3.corrector();
                    }
                    break;
                case 14:
                    if (period.Period1 == null) {
                        period.Period1 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        period.Period1.corrector();
                    }
                    if (period.Period2 == null) {
                        period.Period2 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        period.Period2.corrector();
                    }
                    if (period.Period3 == null) {
                        period.Period3 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        period.Period3.corrector();
                    }
                    if (period.Period4 == null) {
                        period.Period4 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        period.Period4.corrector();
                    }
                    break;
                case 20:
                    if (period.Period1 == null) {
                        period.Period1 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        period.Period1.corrector();
                    }
                    if (period.Period2 == null) {
                        period.Period2 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        period.Period2.corrector();
                    }
                    if (period.Period3 == null) {
                        period.Period3 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        period.Period3.corrector();
                    }
                    if (period.Period4 == null) {
                        period.Period4 = new MatchScheduleTodayPeriodItemBean(0, 0, "", -1, -1);
                    } else {
                        period.Period4.corrector();
                    }
                    if (period.Overtime == null) {
                        // A placeholder overtime of (0, 0) is non-null, so bindPeriods will not
                        // derive overtime for this bean afterwards.
                        period.Overtime = new MatchScheduleTodayPeriodItemScoreBean(0, 0);
                    } else {
                        period.Overtime.corrector();
                    }
                    break;
            }

        }
    }

    /**
     * Takes the larger of the current period's team score and the item's host or guest total, e.g.
     * current 52 with hostTeamScore 50 gives 52; a null item gives 0.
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
}
