/*
 * Static helpers that bind one match row of a score list from a MatchScheduleListItemBean through
 * a BaseViewHolder: visibility driven by counts, text or config switches, scores, live icons, the
 * extra-time and penalty summary, the odds text, and the highlight animations. Rows share the
 * item's isScorePush flag. bindScoreChange only starts an animation while the flag is set, and
 * animatePushHighlight, flashScoreHighlight and startScoreAnimation clear it when they finish, so
 * a rebind does not replay the same push. startScoreAnimation keeps its running animator in the
 * TextView tag so that a later call can cancel it. bindFinalMatchInfo may replace item.period by
 * calling fillPeriodScores.
 */
package com.bm.live2.score.ui.match.scorelist.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.data.match.ConstantStatusCode;
import com.bm.live2.baselib.data.match.MatchOdsBean;
import com.bm.live2.baselib.data.match.MatchOdsItemBean;
import com.bm.live2.baselib.data.match.MatchScheduleIncrementBean;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.bm.live2.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.im.entity.EventBean;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.config.match.MatchBasketballConfig;
import com.bm.live2.config.match.MatchFootballConfig;
import com.bm.live2.score.R;
import com.bm.live2.score.common.utils.SimpleAnimationListener;
import com.bm.live2.score.ui.match.manager.FootballDataManager;
import com.bm.live2.score.ui.match.scorelist.bean.ScoreListAnimationBean;
import com.bm.live2.score.utils.Constants;
import com.bm.live2.utils.ClickQuitUtil;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * @desc : 比分列表 Adapter 辅助类
 */
public class MatchAdapterHelper {

    /**
     * Whole-string score check used by isScoreFormat: 1 to 4 digits, optional single whitespace,
     * optional '+', optional single digit. For example "12", "3+1" and "3 +1" match, while "12345"
     * and "3+12" do not.
     */
    private static Pattern scorePattern = Pattern.compile("^\\d{1,4}\\s?\\+?\\d?$");

    /**
     * 按足球配置开关及数字是否大于 0 控制可见性
     */
    public static void bindVisibleByFootballConfigV(BaseViewHolder helper, int viewId, int number) {
        // The view is shown only when the feature switch is on and number is positive. When the
        // switch is off, the view is hidden whatever the number. bindVisibleByFootballConfigU
        // follows the same rule with a different switch.
        if (MatchFootballConfig.isFootballFeature21()) {
            helper.setVisibleGone(viewId, number > 0);
        } else {
            // 功能关闭时，隐藏即可
            helper.setVisibleGone(viewId, false);
        }
    }

    /**
     * 按足球配置开关及数字是否大于 0 控制可见性
     */
    public static void bindVisibleByFootballConfigU(BaseViewHolder helper, int viewId, int number) {
        // Same rule as the V variant, but keyed on isFootballFeature20. A zero or negative number
        // hides the view even when the feature is on.
        if (MatchFootballConfig.isFootballFeature20()) {
            helper.setVisibleGone(viewId, number > 0);
        } else {
            // 功能关闭时，隐藏即可
            helper.setVisibleGone(viewId, false);
        }
    }

    /**
     * 绑定整型数字到文本，缺省隐藏
     */
    public static void bindCountOrGone(BaseViewHolder helper, int viewId, int number) {
        // Text is written only for positive numbers. For zero or negative numbers the old text
        // stays in the view but the view is hidden through setGone, so a recycled row never shows
        // a stale count.
        boolean visible = number > 0;
        String value = visible ? (number + "") : "";
        if (visible) {
            helper.setText(viewId, value);
        }
        helper.setGone(viewId, visible);
    }

    /**
     * 绑定字符串文本到 TextView，空则隐藏
     */
    public static void bindTextOrGone(BaseViewHolder helper, int viewId, String text) {
        // getView is needed because the text is set directly on the TextView. Null or empty text
        // skips setText and hides the view.
        TextView tv = helper.getView(viewId);
        boolean visible = !TextUtils.isEmpty(text);
        if (visible) {
            tv.setText(text);
        }
        helper.setGone(viewId, visible);
    }

    /**
     * 设置 item 点击进入详情（带事件上报）
     */
    public static void setItemClickListener(final ViewGroup viewGroup, final MatchScheduleListItemBean bean, final int position) {
        // Without a container or bean no listener is attached, and any click listener already on
        // the view is left in place.
        if (viewGroup == null || bean == null) {
            return;
        }
        try {
            viewGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeated taps that isDoubleClick reports are dropped before the event is
                    // posted. Otherwise one tap burst would post several events and open the match
                    // screen several times.
                    if (ClickQuitUtil.isDoubleClick()) return;
                    // The score event is posted before navigation, and the adapter position is
                    // passed through to openMatch unchanged.
                    postScoreEvent(bean);
                    RouterIntent.openMatch(viewGroup.getContext(), bean.matchId, position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定比分，并根据加分/状态触发高亮动画
     */
    public static void bindScoreChange(BaseViewHolder helper, int viewId, int number, MatchScheduleListItemBean item) {
        // A missing view ends the binding silently, so callers may pass ids that some row layouts
        // lack.
        TextView tv = helper.getView(viewId);
        if (tv == null) {
            return;
        }
        // The old value is read before the new text is written. That is what lets a rise be
        // detected: old text "1" and number 2 during status 2 with isScorePush set starts the
        // pulse. Non-numeric old text counts as 0.
        String oldValeStr = tv.getText().toString();
        int oldNum = StringParser.parseIntOrDefault(oldValeStr, 0);
        boolean visible = number > 0;
        if (visible) {
            tv.setText(String.valueOf(number));
            // The animation runs only when all three hold: a push is pending, status equals 2, and
            // the score went up. A correction downward or an equal value only updates the text.
            if (item.isScorePush && 2 == item.getStatus() && number > oldNum) {
                animatePushHighlight(tv, item);
            }
        }
        helper.setGone(viewId, visible);
    }

    /**
     * 取得主/客队比分
     */
    public static int getScore(boolean isHome, MatchScheduleListItemBean scheduleBean) {
        // Returns the raw total from the bean with no null check, unlike getPeriodScore, which
        // also looks at the current period.
        return isHome ? scheduleBean.hostTeamScore : scheduleBean.guestTeamScore;
    }

    /**
     * 绑定动画主播图标/视频直播图标等
     */
    public static void loadAnchorIcon(MatchScheduleListItemBean item, ImageView imageView, Context context) {
        // Icon priority: anchor image URL (loaded with a circle crop), then video live for a
        // league the basketball config enables and a match not yet finished, then an animation URL
        // with an icon chosen by sport type 2 versus any other type, then the default drawable.
        if (item == null) return;
        if (!TextUtils.isEmpty(item.getAnchorImg())) {
            ImgLoadUtil.loadUrl(context, item.getAnchorImg(), imageView, 0, RequestOptions.bitmapTransform(new CircleCrop()), false);
        } else if (item.isHasVideoLive() && MatchBasketballConfig.isBasketballEnabledForUser(String.valueOf(item.leagueId)) && !item.isFinished()) {
            imageView.setImageResource(R.mipmap.b_0);
        } else if (!TextUtils.isEmpty(item.getAnimUrl())) {
            if (item.getSportType() == 2) {
                imageView.setImageResource(R.mipmap.g_n);
            } else {
                imageView.setImageResource(R.mipmap.g_5);
            }
        } else {
            imageView.setImageResource(R.drawable.n_j1);
        }
    }

    /**
     * 高亮比分变化行
     */
    public static void highlightHigherScore(TextView homeScore, TextView awayScore, MatchScheduleListItemBean item) {
        // Each call resets both views to the plain red style before deciding which side, if
        // either, should flash.
        if (awayScore == null || homeScore == null || item == null) {
            return;
        }
        homeScore.setBackground(null);
        awayScore.setBackground(null);
        // 先重置背景和文字颜色
        homeScore.setTextColor(SkinCompatResources.getColor(awayScore.getContext(), R.color.color_ff4343));
        awayScore.setTextColor(SkinCompatResources.getColor(awayScore.getContext(), R.color.color_ff4343));
        // Displayed scores are parsed from the views. Empty or non-numeric text leaves 0, which
        // makes any positive period score look like a rise.
        int homeScoreNum = 0;
        try {
            homeScoreNum = Integer.parseInt(homeScore.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        int awayScoreNum = 0;
        try {
            awayScoreNum = Integer.parseInt(awayScore.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        int periodHomeScore = getPeriodScore(true, item);
        int periodAwayScore = getPeriodScore(false, item);
        // Only one side flashes per call. The home side wins when both rose. For example,
        // displayed "1"/"0" against period scores 2/1 flashes only home, and away waits for a
        // later bind.
        if (homeScoreNum < periodHomeScore) {
            flashScoreHighlight(homeScore, item);
        } else if (awayScoreNum < periodAwayScore) {
            flashScoreHighlight(awayScore, item);
        }
    }

    /**
     * 取主队/客队的小节比分，取较高值
     */
    public static int getPeriodScore(boolean isHomeData, MatchScheduleListItemBean scheduleBean) {
        // Returns the larger of the current period's team score and the match total for that side,
        // or 0 for a null bean. For example, current team1 = 3 and hostTeamScore = 5 gives 5.
        int score = 0;
        if (scheduleBean != null) {
            MatchScheduleTodayPeriodBean scheduleTodayPeriodBean = scheduleBean.getPeriod();
            if (null != scheduleTodayPeriodBean && null != scheduleTodayPeriodBean.getCurrent()) {
                score = isHomeData ? scheduleTodayPeriodBean.getCurrent().getTeam1() : scheduleTodayPeriodBean.getCurrent().getTeam2();
            }
            int teamScore = isHomeData ? scheduleBean.hostTeamScore : scheduleBean.guestTeamScore;
            score = score < teamScore ? teamScore : score;

        }
        return score;
    }

    /**
     * 绑定加时-点球比分/最终对阵信息等
     */
    public static void bindFinalMatchInfo(MatchScheduleListItemBean item, BaseViewHolder helper, Context context) {
        try {
            // Both summary lines and their container are cleared first. A recycled row therefore
            // keeps nothing from the previous match when this method returns early or throws.
            if (null != helper) {
                helper.setText(R.id.tvFinalMatchScoreInfo, "");
                helper.setText(R.id.tvFinalMatchInfo, "");
                helper.setGone(R.id.tvFinalMatchScoreInfo, false);
                helper.setGone(R.id.tvFinalMatchInfo, false);
                helper.setVisibleGone(R.id.overtimeLayout, false);
            }

            if (item == null || context == null) return;
            MatchScheduleTodayPeriodBean period = item.period;
            // The increment data is used only when it is present and carries the same matchId.
            // Otherwise it is treated as absent.
            MatchScheduleIncrementBean matchScheduleIncrementBen = item.incrementBean != null && item.matchId == item.incrementBean.matchId ? item.incrementBean : null;

            // During overtime or penalties, missing period entries are created from the current
            // totals. Writing the result back to item.period keeps later binds of the same item
            // consistent with this text.
            if (ConstantStatusCode.isOverTime(item.statusCode, 1) || ConstantStatusCode.isPenalties(item.statusCode)) {
                // This fills missing period entries on item.period. The local period is updated
                // too, so the text below is built from the filled entries.
                period = fillPeriodScores(ConstantStatusCode.isPenalties(item.statusCode), period, item.hostTeamScore, item.guestTeamScore);
                item.period = period;
            }

            SpannableStringBuilder builder = new SpannableStringBuilder();

            String matchScoreInfo = null;

            // Nothing is built unless there is period data or matching increment data. The summary
            // then stays empty and the line stays hidden.
            if (period != null || matchScheduleIncrementBen != null) {
                MatchScheduleTodayPeriodItemScoreBean pts = (period != null) ? period.Penalties : null;
                MatchScheduleTodayPeriodItemScoreBean normalTime = period != null ? period.Normaltime : null;
                MatchScheduleTodayPeriodItemScoreBean overtime = period != null ? period.Overtime : null;
                MatchScheduleTodayPeriodItemScoreBean ot = period != null ? period.ot : null;
                MatchScheduleTodayPeriodItemScoreBean pt = period != null ? period.pt : null;
                // The summary body is written only when a normal-time score exists alongside some
                // extra data: increment info, penalties, overtime, ot or pt.
                boolean hasInValid = normalTime != null && (matchScheduleIncrementBen != null || pts != null || overtime != null || ot != null || pt != null);
                // When ot is present and overtime or no increment data exists, only the bare
                // neutral-venue label can be added. Otherwise a neutral match gets the label, a
                // slash and the arena name.
                if (ot != null && (overtime != null || matchScheduleIncrementBen == null)) {
                    if (matchScheduleIncrementBen != null && matchScheduleIncrementBen.isMiddleMatch == 1) {
                        builder.append("中立场");
                    }
                } else if (matchScheduleIncrementBen != null && matchScheduleIncrementBen.isMiddleMatch == 1) {
                    builder.append("中立场/" + matchScheduleIncrementBen.ballArenaName + " ");
                }

                if (hasInValid) {
                    // The ot/pt branch always starts with the 90-minute score. The ot score then
                    // uses the formatted resource when any penalty data follows, or a red "加时"
                    // score when it is the last part.
                    if (ot != null || pt != null) {
                        builder.append("/90分钟" + normalTime.team1 + "-" + normalTime.team2);
                        if (ot != null) {
                            int away = ot.team2;
                            int home = ot.team1;
                            if (pt != null || pts != null) {
                                builder.append(String.format(",  " + context.getString(R.string.f_o), home, away));
                            } else {
                                builder.append(",  加时");
                                matchScoreInfo = String.format("%s-%s", home, away);
                                SpannableString ss = new SpannableString(matchScoreInfo);
                                ss.setSpan(new ForegroundColorSpan(SkinCompatResources.getColor(context, R.color.color_ff4343)), 0, matchScoreInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.append(ss);
                            }
                        }
                        if (pt != null) {
                            builder.append(", 点球");
                            matchScoreInfo = String.format("%s-%s", pt.team1, pt.team2);
                            SpannableString matchInfoSp = new SpannableString(matchScoreInfo);
                            matchInfoSp.setSpan(new ForegroundColorSpan(SkinCompatResources.getColor(context, R.color.color_ff4343)), 0, matchScoreInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.append(matchInfoSp);
                        }
                    }
                    // With pts data, the penalty score is added only when pt did not already add
                    // one. The winner adds overtime goals to the penalty goals: pts 4-3 plus
                    // overtime 1-1 gives 5-4, so "主队胜出" is appended.
                    if (pts != null) {
                        if (pt == null) {
                            builder.append(", 点球");
                            matchScoreInfo = String.format("%s-%s", pts.team1, pts.team2);
                            SpannableString matchInfoSp = new SpannableString(matchScoreInfo);
                            matchInfoSp.setSpan(new ForegroundColorSpan(SkinCompatResources.getColor(context, R.color.color_ff4343)), 0, matchScoreInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.append(matchInfoSp);
                        }
                        if (item.isFinished() || item.isOverTime()) {
                            int home = pts.team1;
                            int away = pts.team2;
                            if (overtime != null) {
                                home += overtime.team1;
                                away += overtime.team2;
                            }
                            builder.append(away == home ? ", 平局" : home > away ? ", 主队胜出" : ", 客队胜出");
                        }
                    } else if (overtime != null) {
                        if (item.isFinished() && (item.isOverTime() || ot != null || pt != null)) {
                            builder.append(normalTime.team1 + overtime.team1 == normalTime.team2 + overtime.team2 ? ", 平局" : normalTime.team1 + overtime.team1 > normalTime.team2 + overtime.team2 ? ", 主队胜出" : ", 客队胜出");
                        }
                    } else {
                        if (item.isFinished() && (item.isOverTime() || ot != null || pt != null)) {
                            builder.append(", " + String.format(context.getString(R.string.f_g), normalTime.team1, normalTime.team2));
                            builder.append(normalTime.team1 == normalTime.team2 ? ", 平局" : normalTime.team1 > normalTime.team2 ? ", 主队胜出" : ", 客队胜出");
                        }
                    }
                }
            }
            // The trimmed text serves both as the emptiness test below and as the reference for
            // stripping one leading and one trailing separator from the builder. The end is cut
            // before the start so that index 0 still points at the first character.
            matchScoreInfo = builder.toString().trim();
            try {
                if (matchScoreInfo != null && (matchScoreInfo.endsWith(",") || matchScoreInfo.endsWith("/"))) {
                    builder.delete(matchScoreInfo.length() - 1, matchScoreInfo.length());
                }
                if (matchScoreInfo != null && (matchScoreInfo.startsWith(",") || matchScoreInfo.startsWith("/"))) {
                    builder.delete(0, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The styled builder, not the plain string, is set as the text, so the red score
                // spans survive.
                if (TextUtils.isEmpty(matchScoreInfo)) {
                    helper.setText(R.id.tvFinalMatchInfo, "");
                    helper.setGone(R.id.tvFinalMatchInfo, false);
                } else {
                    helper.setGone(R.id.tvFinalMatchInfo, true);
                    helper.setText(R.id.tvFinalMatchInfo, builder);
                }

                // The leg line is built only from matching increment data with a non-zero boutNum.
                // boutNum 1 reads "一", and any other value reads "二".
                if (null != matchScheduleIncrementBen && 0 != matchScheduleIncrementBen.boutNum) {
                    StringBuilder info = new StringBuilder();
                    String boutNum;
                    if (matchScheduleIncrementBen.boutNum == 1) {
                        boutNum = "一";
                    } else {
                        boutNum = "二";
                    }
                    info.append(matchScheduleIncrementBen.roundCountChineseName + "第" + boutNum + "回合");
                    // From the second leg on, the previous leg's result is appended. For example,
                    // boutNum 2 gives "<round>第二回合,上回合<host> 1-0 <away>".
                    if (matchScheduleIncrementBen.boutNum > 1) {
                        info.append(",上回合" + matchScheduleIncrementBen.upBoutHostName + " " + matchScheduleIncrementBen.upBoutHostTeamGetScore + "-" + matchScheduleIncrementBen.upBoutAwayTeamGetScore + " " + matchScheduleIncrementBen.upBoutAwayName);
                    }
                    String scoresInfo = info.toString().trim();
                    try {
                        if (!TextUtils.isEmpty(scoresInfo)) {
                            if (scoresInfo.endsWith(",") || scoresInfo.endsWith("/")) {
                                scoresInfo = scoresInfo.substring(0, scoresInfo.length() - 1);
                            }
                            if (scoresInfo.startsWith(",") || scoresInfo.startsWith("/")) {
                                scoresInfo = scoresInfo.substring(1, scoresInfo.length());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.isEmpty(scoresInfo)) {
                        helper.setText(R.id.tvFinalMatchScoreInfo, "");
                        helper.setGone(R.id.tvFinalMatchScoreInfo, false);
                    } else {
                        helper.setGone(R.id.tvFinalMatchScoreInfo, true);
                        helper.setText(R.id.tvFinalMatchScoreInfo, scoresInfo);
                    }
                }

                // The container is shown when at least one summary view is both visible and
                // non-empty. This recheck covers the leg line when it was never rebuilt for this
                // row.
                boolean matchInfoIsVisible = helper.getView(R.id.tvFinalMatchInfo) != null && helper.getView(R.id.tvFinalMatchInfo).getVisibility() == View.VISIBLE;
                boolean scoreInfoIsVisible = helper.getView(R.id.tvFinalMatchScoreInfo) != null && helper.getView(R.id.tvFinalMatchScoreInfo).getVisibility() == View.VISIBLE;
                matchInfoIsVisible = !TextUtils.isEmpty(((TextView) helper.getView(R.id.tvFinalMatchInfo)).getText()) && matchInfoIsVisible;
                scoreInfoIsVisible = !TextUtils.isEmpty(((TextView) helper.getView(R.id.tvFinalMatchScoreInfo)).getText()) && scoreInfoIsVisible;
                helper.setVisibleGone(R.id.overtimeLayout, matchInfoIsVisible || scoreInfoIsVisible);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 为小节比分行创建/补齐数据
     */
    public static MatchScheduleTodayPeriodBean fillPeriodScores(boolean hasPenalties, MatchScheduleTodayPeriodBean scheduleTodayPeriodBean, int scoreHome, int scoreAway) {
        // A null period is replaced by a new bean. Existing entries are never overwritten.
        if (scheduleTodayPeriodBean == null) {
            scheduleTodayPeriodBean = new MatchScheduleTodayPeriodBean();
        }
        MatchScheduleTodayPeriodItemScoreBean normalTime = scheduleTodayPeriodBean.Normaltime;
        // Normal time defaults to the current totals and overtime to 0-0. Penalties default to 0-0
        // only when hasPenalties is set. For example, a null period with totals 2-2 during
        // penalties yields Normaltime 2-2, Overtime 0-0 and Penalties 0-0.
        scheduleTodayPeriodBean.Normaltime = normalTime == null ? new MatchScheduleTodayPeriodItemScoreBean(scoreHome, scoreAway) : normalTime;
        MatchScheduleTodayPeriodItemScoreBean overtime = scheduleTodayPeriodBean.Overtime;
        scheduleTodayPeriodBean.Overtime = overtime == null ? new MatchScheduleTodayPeriodItemScoreBean(0, 0) : overtime;
        if (hasPenalties) {
            MatchScheduleTodayPeriodItemScoreBean pts = scheduleTodayPeriodBean.Penalties;
            scheduleTodayPeriodBean.Penalties = pts == null ? new MatchScheduleTodayPeriodItemScoreBean(0, 0) : pts;
        }
        return scheduleTodayPeriodBean;
    }

    /**
     * 构造比赛事件并交给 FootballDataManager 处理
     */
    public static void postScoreEvent(MatchScheduleListItemBean item) {
        if (item != null) {
            // Corner counts default to 0 when the item carries no stats from getPenalty.
            int hostCorner = 0;
            int guestCorner = 0;
            MatchScheduleTodayStatsResponseItemBean stats = item.getPenalty();
            if (stats != null) {
                hostCorner = stats.getHostCorner();
                guestCorner = stats.getGuestCorner();
            }
            EventBean eventBean = new EventBean(item.matchId, 0, item.getHostTeamName(),
                    item.getTcHostTeamName(), item.getEnHostTeamName(), item.getGuestTeamName(),
                    item.getTcGuestTeamName(), item.getEnGuestTeamName(),
                    hostCorner, guestCorner, item.getTimePlayed(), item.getMatchTime());
            // The event type is fixed at 30 before forwarding. Without an animation helper on
            // FootballDataManager the event is built and dropped.
            eventBean.setEventType(30);
            if (FootballDataManager.getInstance().getAnimationHelper() != null) {
                FootballDataManager.getInstance().getAnimationHelper().handleEventPush(eventBean, false);
            }
        }
    }

    /**
     * 进球推送高亮动画
     */
    public static void animatePushHighlight(View target, MatchScheduleListItemBean item) {
        // Alpha goes from 0.3 to 1 over 1000 ms and reverses, with 10 repeats, so 11 passes run
        // for about 11 seconds in total.
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animator = createAlphaAnimator(target, 0.3f, 1f, 1000, 0);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(10);
        set.play(animator);
        set.start();
        // The listener is attached after start. It still receives the end callback, which clears
        // isScorePush so that rebinding the row does not restart the pulse.
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (item != null) {
                    item.isScorePush = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * 比分高亮闪烁效果
     */
    public static void flashScoreHighlight(TextView textView, MatchScheduleListItemBean item) {
        // White text on the highlight background is held for 3000 ms, then the red text and empty
        // background return. item must be non-null because the delayed task writes to it.
        textView.setBackground(ContextCompat.getDrawable(textView.getContext(), R.drawable.h_y1));
        textView.setTextColor(Color.WHITE);
        // A no-argument Handler posts to the calling thread's Looper, so this must be called on a
        // thread that has one, such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                item.isScorePush = false;
                textView.setTextColor(SkinCompatResources.getColor(textView.getContext(), R.color.color_ff4343));
                textView.setBackground(null);
            }
        }, 3000);
    }

    /**
     * The "0.##" pattern keeps at most two decimals and drops trailing zeros. For example, 1.50
     * becomes "1.5" and 2.0 becomes "2".
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("0.##");

    /**
     * 构造赔率显示文本
     */
    public static String formatOdds(MatchOdsBean ods) {
        // All three parts start empty. A null bean, a missing entry or an odds type other than
        // "1", "2" or "3" therefore formats the resource with empty strings.
        String ovalueSlash = "";
        String valueForType1 = "";
        String valueForType2 = "";
        if (ods != null) {
            // The global odds-type setting picks which entry supplies the middle value:
            // ovalueSlash for "1", valueForTypeX for "2", and the numeric ovalueNum run through
            // decimalFormat for "3".
            switch (Constants.ScoreSetConstant.INSTANCE.getOddsType()) {
                case "1":
                    MatchOdsItemBean _1 = ods._1;
                    if (_1 != null) {
                        ovalueSlash = nullToEmpty(_1.ovalueSlash);
                        valueForType1 = nullToEmpty(_1.valueForType1);
                        valueForType2 = nullToEmpty(_1.valueForType2);
                    }
                    break;
                case "2":
                    MatchOdsItemBean _2 = ods._2;
                    if (_2 != null) {
                        ovalueSlash = nullToEmpty(_2.valueForTypeX);
                        valueForType1 = nullToEmpty(_2.valueForType1);
                        valueForType2 = nullToEmpty(_2.valueForType2);
                    }
                    break;
                case "3":
                    MatchOdsItemBean _3 = ods._3;
                    if (_3 != null) {
                        // 0.## 格式去掉多余的尾随 0
                        ovalueSlash = decimalFormat.format(_3.ovalueNum);
                        valueForType1 = nullToEmpty(_3.valueForType1);
                        valueForType2 = nullToEmpty(_3.valueForType2);
                    }
                    break;
            }
        }
        // Arguments are passed in the order valueForType1, middle value, valueForType2 into the
        // resource format.
        return AppUtils.getFormattedString(R.string.f_e, valueForType1, ovalueSlash, valueForType2);
    }

    /**
     * 空安全转字符串
     */
    public static String nullToEmpty(String value) {
        // Turns null into an empty string so the odds text never contains the word "null".
        if (value == null) {
            return "";
        }
        return value;
    }

    /**
     * 比分动画（loading、闪动等），返回用来外部 cancel 的 ValueAnimator
     */
    public static ValueAnimator startScoreAnimation(final TextView scoreView, final MatchScheduleListItemBean bean, final int seconds) {
        // An animation still running on this view is cancelled and the tag cleared first, so two
        // pulses never fight over one view when a row is rebound quickly.
        Object object = scoreView.getTag();
        if (object != null) {
            if (object instanceof ScoreListAnimationBean && ((ScoreListAnimationBean) object).animatorSet != null) {
                ((ScoreListAnimationBean) object).animatorSet.cancel();
            }
            scoreView.setTag(null);
        }
        final Drawable drawable = SkinCompatResources.getInstance().getDrawable(R.drawable.o_e);
        final ColorStateList originalTextColors = scoreView.getTextColors();
        // Horizontal padding of 2 dp keeps the digits off the edges of the pulsing background.
        // Both listeners reset it to 0.
        int padding = AppUtils.getDimensionOffset(R.dimen.dp_2);
        scoreView.setPadding(padding, 0, padding, 0);
        // Each one-second pass reverses, and seconds repeats give seconds + 1 passes. For example,
        // seconds = 3 runs for about 4 seconds.
        ValueAnimator loadingWithPrcoessAnim = ValueAnimator.ofFloat(0.3f, 1f);
        loadingWithPrcoessAnim.setDuration(1000);
        loadingWithPrcoessAnim.setRepeatMode(ValueAnimator.REVERSE);
        loadingWithPrcoessAnim.setRepeatCount(seconds);
        loadingWithPrcoessAnim.start();
        scoreView.setTextColor(Color.WHITE);
        // The animated fraction is mapped to drawable alpha, so 0.3 becomes 76 and 1 becomes 255,
        // and the drawable is set again on each frame.
        loadingWithPrcoessAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                drawable.setAlpha((int) (value * 255));
                scoreView.setBackground(drawable);
            }
        });
        // Cancel and end run the same restore: the plain background, zero padding, the saved text
        // colors, a cleared push flag and an empty tag. A cancelled pulse therefore leaves the
        // view as a finished one would.
        loadingWithPrcoessAnim.addListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                scoreView.setBackgroundResource(R.drawable.m_a);
                scoreView.setPadding(0, 0, 0, 0);
                if (bean != null) {
                    bean.isScorePush = false;
                }
                scoreView.setTag(null);
                scoreView.setTextColor(originalTextColors);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                scoreView.setBackgroundResource(R.drawable.m_a);
                scoreView.setPadding(0, 0, 0, 0);
                if (bean != null) {
                    bean.isScorePush = false;
                }
                scoreView.setTag(null);
                scoreView.setTextColor(originalTextColors);
            }
        });
        // The tag stores the match id and animator. The next call for this view finds it and
        // cancels it, and the returned animator lets callers cancel it too.
        scoreView.setTag(new ScoreListAnimationBean(bean.matchId, loadingWithPrcoessAnim));
        return loadingWithPrcoessAnim;
    }

    /**
     * 闪烁背景动画
     */
    public static void blinkBackground(View view) {
        // The highlight drawable comes from the match module's resources and is removed on end
        // with resource 0.
        view.setBackground(SkinCompatResources.getDrawable(view.getContext(), com.bm.live2.match.R.drawable.h_y1));
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animator = createAlphaAnimator(view, 0.3f, 1f, 1000, 0);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        // Four reversing repeats give five one-second passes, about 5 seconds of blinking.
        animator.setRepeatCount(4); //4*1000
        set.play(animator);
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setBackgroundResource(0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * 校验比分文本格式
     */
    public static boolean isScoreFormat(String score) {
        // Null input returns false. matches() requires the whole string to fit scorePattern, not
        // just a prefix.
        if (score != null) {
            try {
                return scorePattern.matcher(score).matches();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 透明度渐变动画（延迟）
     */
    public static ObjectAnimator createAlphaAnimator(View view, float from, float to, long duration, long delay) {
        // Animates the View "alpha" property linearly and returns it unstarted, so callers can set
        // repeats before starting it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;
    }
}
