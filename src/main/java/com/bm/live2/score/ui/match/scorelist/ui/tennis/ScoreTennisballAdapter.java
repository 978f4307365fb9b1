/*
 * Binds a mixed list of tennis schedule rows to views: header items only get a title, while match
 * items get league, time, player names, status text, live and replay badges, set and point scores,
 * serve markers, odds, a heat counter and optional rankings. The constructor maps each item type
 * to a layout, and convert is called per row and branches on the item's class and its type value.
 * Odds values are sent through the shared oddsManager, which is compared with and updated by match
 * id on every bind, so odds highlight state spans rows and rebinds. A score flash runs while a
 * pushed score flag is set and clears that flag when it ends.
 */
package com.bm.live2.score.ui.match.scorelist.ui.tennis;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.data.match.ConstantStatusCode;
import com.bm.live2.baselib.data.match.MatchOdsBean;
import com.bm.live2.baselib.data.match.MatchOdsItemBean;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.widget.DialogInterface;
import com.bm.live2.common.widget.ScoreAnchorView;
import com.bm.live2.common.widget.shinebutton.ShineButton;
import com.bm.live2.config.match.MatchFootballConfig;
import com.bm.live2.config.match.MatchTennisballConfig;
import com.bm.live2.match.util.TeamNameUtils;
import com.bm.live2.score.R;
import com.bm.live2.score.common.utils.Utils;
import com.bm.live2.score.data.MatchScheduleScoreBean;
import com.bm.live2.score.data.MatchScoreRootBean;
import com.bm.live2.score.data.MatchTimeBean;
import com.bm.live2.score.ui.match.scorelist.ui.MatchAdapterHelper;
import com.bm.live2.score.ui.match.scorelist.ui.basketball.BasketBallOdsManager;
import com.bm.live2.score.utils.Constants;
import com.bm.live2.utils.ClickQuitUtil;
import com.bm.live2.utils.DpUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.scorenet.sncomponent.loglib.Logan;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 功能描述：网球option列表界面
 */
public class ScoreTennisballAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private SimpleDateFormat startTimeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Shared by every match-row bind to format the start time as hour:minute in the device's
     * default locale.
     */
    private SimpleDateFormat matchTimeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Compared with 3 to drop the favourite star and shift the name block, and passed to
     * Utils.getTeamName for every league and player name.
     */
    private int sportType;
    /**
     * Read on each bind, so a change only affects rows bound after it is set.
     */
    private boolean hideMatchName;
    /**
     * One instance for the whole adapter, so the odds values it records by match id persist across
     * rows and rebinds.
     */
    private BasketBallOdsManager oddsManager;

    /**
     * Builds a linear alpha tween without starting it; callers add repeat settings, e.g. 0.3 to 1
     * over 1000 ms with no delay for the score flash.
     */
    public static ObjectAnimator createFadeAnimator(View view, float startAlpha, float endAlpha, long duration, long startDelay) {
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", startAlpha, endAlpha);
        fadeAnimator.setInterpolator(new LinearInterpolator());
        fadeAnimator.setStartDelay(startDelay);
        fadeAnimator.setDuration(duration);
        return fadeAnimator;
    }

    /**
     * Each registered item type picks the layout inflated for an item whose type matches; header
     * items rely on their layouts containing vicTitleTv, and match rows on the score, odds and
     * badge views used in convert.
     */
    public ScoreTennisballAdapter(int sportType, List<MultiItemEntity> data) {
        super(data);
        this.sportType = sportType;
        oddsManager = new BasketBallOdsManager();
        addItemType(1, R.layout.h_za);
        addItemType(2, R.layout.h_zz);
        addItemType(0, R.layout.h_df);
        addItemType(3, R.layout.b_d);
    }

    //按盘口类型和比赛状态取赔率
    private MatchOdsItemBean getOdsItem(MatchOdsBean oddsBean, int oddsType, int status) {
        if (oddsBean == null) return null;
        if (oddsType == 1) {
            if (status == 2) {
                return oddsBean.get_121();
            }
            return oddsBean.get_121() != null ? oddsBean.get_121() : oddsBean.get_1();
        } else if (oddsType == 2) {
            if (status == 2) {
                return oddsBean.get_128();
            }
            return oddsBean.get_128() != null ? oddsBean.get_128() : oddsBean.get_2();
        } else if (oddsType == 3) {
            if (status == 2) {
                return oddsBean.get_122();
            }
            return oddsBean.get_122() != null ? oddsBean.get_122() : oddsBean.get_3();
        }
        return null;
    }

    @Override
    public void convert(BaseViewHolder helper, final MultiItemEntity item, final int position) {
        final MatchScheduleScoreBean bean;
        if (item instanceof MatchScheduleScoreBean) {
            bean = (MatchScheduleScoreBean) item;
        } else if (item instanceof MatchScoreRootBean) {
            helper.setText(R.id.vicTitleTv, ((MatchScoreRootBean) item).value);
            return;
        } else if (item instanceof MatchTimeBean) {
            helper.setText(R.id.vicTitleTv, ((MatchTimeBean) item).getValue());
            return;
        } else {
            bean = null;
        }
        final MatchScheduleListItemBean match = bean.getMatch();
        int type = bean.getType();
        int dataType = bean.getDataType();

        // Nearly all match-row binding sits under this check; the ranking section after it reads
        // match again.
        if (match != null && helper != null) {
            // setGone with false hides the league name, and true shows it and fills it.
            if (hideMatchName) {
                helper.setGone(R.id.hisfrMatchNameTv, false);
            } else {
                helper.setGone(R.id.hisfrMatchNameTv, true);
                // The league name is picked by the current display mode, and all spaces are
                // stripped, so "ATP Tour" becomes "ATPTour".
                helper.setText(R.id.hisfrMatchNameTv, Utils.getTeamName(Constants.ScoreTennisballSet.Companion.getMode(), match.leagueName, match.tcLeagueName, match.enLeagueName, 0, sportType).replace(" ", ""));
            }
            helper.setText(R.id.hisfrMatchTimeTv, TimeUtils.formatTime(match.matchTime, matchTimeFormat));
            // The full name is preferred, the short name is used when it is empty, and then the
            // mode-specific localised name is chosen with flag 2; the guest side below repeats the
            // same steps.
            String hostName = match.hostTeamFullName;
            if (TextUtils.isEmpty(hostName)) {
                hostName = match.hostTeamName;
            }
            hostName = Utils.getTeamName(Constants.ScoreTennisballSet.Companion.getMode(), hostName, match.tcHostTeamName, match.enHostTeamName, 2, sportType);
            TextView hisfrMatchTeamLeftTv = (TextView) helper.getView(R.id.hisfrMatchTeamLeftTv);// 球队名字
            ImageView hisfrMatchTeamLeftGradientIv = (ImageView) helper.getView(R.id.ivBtbHomeGradient);// 球队名字后取1字的渐变切图
            // The text is truncated through TeamNameUtils with arguments 5 and -1.
            bindTeamName(hostName, hisfrMatchTeamLeftTv, hisfrMatchTeamLeftGradientIv);

            String guestName = match.guestTeamFullName;
            if (TextUtils.isEmpty(guestName)) {
                guestName = match.guestTeamName;
            }
            guestName = Utils.getTeamName(Constants.ScoreTennisballSet.Companion.getMode(), guestName, match.tcGuestTeamName, match.enGuestTeamName, 2, sportType);
            TextView hisfrMatchTeamRightTv = (TextView) helper.getView(R.id.hisfrMatchTeamRightTv);// 球队名字
            ImageView hisfrMatchTeamRightGradientIv = (ImageView) helper.getView(R.id.ivBtbAwayGradient);// 球队名字后取1字的渐变切图
            bindTeamName(guestName, hisfrMatchTeamRightTv, hisfrMatchTeamRightGradientIv);
            int hisfrStarIvId = R.id.hisfrStarIv;
            // The star is made visible first, and for sportType 3 it is then removed and the name
            // block is moved 12dp from the left to fill its space, but only when the block's
            // parent uses RelativeLayout params.
            helper.setVisible(hisfrStarIvId, true);
            if (this.sportType == 3) {
                //去除收藏 logo
                helper.setVisibleGone(hisfrStarIvId, false);
                LinearLayout ll_tennis_ball_name_layout = helper.getView(R.id.ll_tennis_ball_name_layout);
                if (ll_tennis_ball_name_layout != null && ll_tennis_ball_name_layout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams) ll_tennis_ball_name_layout.getLayoutParams()).leftMargin = DpUtil.dp2px(12.0F);
                }
            }
            // Star taps reach the adapter's child-click listener; the checked state follows focus
            // == 1, so any other focus value shows it unchecked.
            helper.addOnClickListener(hisfrStarIvId);
            ShineButton shineButton = (ShineButton) helper.getView(hisfrStarIvId);
            shineButton.setChecked(match.focus == 1);

            /** -------------------------直播状态区域 start----------------------------*/
            if (match.isHasVideoLive() && match.getStatus() < 3) {
                if (MatchTennisballConfig.isTennisballEnabledForUser(String.valueOf(match.leagueId))) {
                    helper.setImageResource(R.id.hisfrLvModeIv, R.mipmap.b_0);
                } else {
                    helper.setImageResource(R.id.hisfrLvModeIv, R.drawable.n_j1);
                }
            } else if (match.isHasAnimLive()) {
                if (MatchTennisballConfig.isTennisballFeature2()) {
                    helper.setImageResource(R.id.hisfrLvModeIv, R.mipmap.g_5);
                } else {
                    helper.setImageResource(R.id.hisfrLvModeIv, R.drawable.n_j1);
                }
            } else {
                helper.setImageResource(R.id.hisfrLvModeIv, R.drawable.n_j1);
            }
            /** -----------------------------直播状态区域 end-------------------------*/
            /** ---------------------------回顾和直播区域 start-------------------------------*/
            ScoreAnchorView anchorView = helper.getView(R.id.anchor_view);
            {
                // Replay is shown only when hasAnchor is positive and an image exists; then the
                // live badge is hidden so the two never show together.
                if (MatchFootballConfig.isFootballFeature4()) {
                    String liveImg = match.getAnchorImg();
                    //是否显示回顾
                    boolean isShowReview = match.getHasAnchor() > 0 && !TextUtils.isEmpty(liveImg);
                    anchorView.setVisibility(isShowReview ? View.VISIBLE : View.INVISIBLE);
                    if (isShowReview) {
                        //隐藏直播标签
                        helper.getView(R.id.hisfrLvModeIv).setVisibility(View.INVISIBLE);
                    } else {
                        //显示直播标签
                        helper.getView(R.id.hisfrLvModeIv).setVisibility(View.VISIBLE);
                    }
                    //加载直播图标
                    if (isShowReview) {
                        anchorView.setAnchor(liveImg);
                    }
                    //停止播放直播推荐素材动画
                    if (2 == match.getStatus()) {
                        anchorView.stopAnimation(true);
                    }
                    // Tapping the anchor opens the match screen on tab index 5 with the live
                    // label.
                    anchorView.setOnClickListener(v -> {
                        RouterIntent.openMatchTab(mContext, match.matchId, 5, "直播");
                    });
                }
            }
            /** -------------------------------回顾和直播区域 end---------------------------*/
            int hisfrMatchGradeTvId = R.id.hisfrMatchGradeTv;
            // The status text is built from start time, status, status code, played time cut to
            // int, injury time and the value 5.
            helper.setText(hisfrMatchGradeTvId, ConstantStatusCode.getSCString(match.matchTime, match.status, match.statusCode, (int) match.timePlayed, match.getTimeInjuryAdd(), 5));
            //改变比赛状态的颜色
            if (match.isPlaying()) {
                helper.setTextColor(hisfrMatchGradeTvId, AppUtils.getSkinColor(R.color.color_ff4343));
            } else {
                ((TextView) helper.getView(hisfrMatchGradeTvId)).setTextAppearance(R.style.skin_text_color_afafaf_66ffffff);
            }

            //整个item布局
            helper.getView(R.id.adapterRoot).setOnClickListener(v -> onRowClick(item, position, match, v));
            // Only type 1 rows get scores, serve markers, score-area visibility, odds and the
            // score flash.
            if (type == 1) {
                MatchScheduleTodayPeriodBean periodBean = match.period;
                if (periodBean != null) {
                    MatchScheduleTodayPeriodItemBean period1 = periodBean.Period1;
                    MatchScheduleTodayPeriodItemBean period2 = periodBean.Period2;
                    MatchScheduleTodayPeriodItemBean period3 = periodBean.Period3;
                    MatchScheduleTodayPeriodItemBean period4 = periodBean.Period4;
                    MatchScheduleTodayPeriodItemBean period5 = periodBean.Period5;
                    MatchScheduleTodayPeriodItemBean period6 = periodBean.Period6;
                    MatchScheduleTodayPeriodItemBean period7 = periodBean.Period7;

                    //已有六局或七局时，只保留最后五局
                    if (period1 != null && period2 != null && period3 != null && period4 != null && period5 != null) {

                        if (period6 != null && period7 != null) {
                            period1 = period3;
                            period2 = period4;
                            period3 = period5;
                            period4 = period6;
                            period5 = period7;
                        } else if (period6 != null) {
                            period1 = period2;
                            period2 = period3;
                            period3 = period4;
                            period4 = period5;
                            period5 = period6;
                        }
                    }
                    // Host (team1) values are taken from the trimmed window, and a missing set
                    // leaves its slot null.
                    Integer score1Tv1 = null, score1Tv2 = null, score1Tv3 = null, score1Tv4 = null,
                            score1Tv5 = null;

                    if (period1 != null) {
                        score1Tv1 = period1.team1;
                    }
                    if (period2 != null) {
                        score1Tv2 = period2.team1;
                    }
                    if (period3 != null) {
                        score1Tv3 = period3.team1;
                    }
                    if (period4 != null) {
                        score1Tv4 = period4.team1;
                    }
                    if (period5 != null) {
                        score1Tv5 = period5.team1;
                    }

                }

                String guestGameScore = match.guestGameScore;
                // Null game scores become empty strings, so the view shows nothing rather than the
                // word null.
                if (guestGameScore == null) {
                    guestGameScore = "";
                }
                String hostGameScore = match.hostGameScore;
                if (hostGameScore == null) {
                    hostGameScore = "";
                }

                int hisfrMatchSocre1TvId = R.id.hisfrMatchSocre1Tv;
                helper.setText(hisfrMatchSocre1TvId, "" + hostGameScore);
                int hisfrMatchSocre2TvId = R.id.hisfrMatchSocre2Tv;
                helper.setText(hisfrMatchSocre2TvId, "" + guestGameScore);

                // Current point scores are shown on every type 1 bind.
                int currentGuestPointId = R.id.currentGuestPoint;
                helper.setGone(currentGuestPointId, true);
                helper.setText(currentGuestPointId, "" + match.guestTeamScore);

                int currentHostPointId = R.id.currentHostPoint;
                helper.setGone(currentHostPointId, true);
                helper.setText(currentHostPointId, "" + match.hostTeamScore);

                // Current set counts are set every time but only shown while the match is playing.
                int currentHostSocreId = R.id.currentHostSocre;
                //局数
                helper.setText(currentHostSocreId, String.valueOf(match.hostCurrentDisk));
                int currentGuestSocreId = R.id.currentGuestSocre;
                helper.setText(currentGuestSocreId, String.valueOf(match.guestCurrentDisk));

                //处理进行中和结束时的显示
                if (match.isPlaying()) {//进行中
                    helper.setGone(currentHostSocreId, true);
                    helper.setGone(currentGuestSocreId, true);
                } else {//结束和未开始
                    helper.setGone(currentHostSocreId, false);
                    helper.setGone(currentGuestSocreId, false);
                }

                // At status 3 or above both serve markers are hidden; otherwise side 1 marks the
                // host, side 2 the guest, and any other value neither.
                if (match.getStatus() >= 3) {
                    helper.setVisible(R.id.tennisball_host, false);
                    helper.setVisible(R.id.tennisball_guest, false);
                } else {
                    helper.setVisible(R.id.tennisball_host, true);
                    helper.setVisible(R.id.tennisball_guest, true);
                    if (match.side == 1) {
                        helper.setVisible(R.id.tennisball_guestImg, false);
                        helper.setVisible(R.id.tennisball_hostImg, true);
                    } else if (match.side == 2) {
                        helper.setVisible(R.id.tennisball_guestImg, true);
                        helper.setVisible(R.id.tennisball_hostImg, false);
                    } else {
                        helper.setVisible(R.id.tennisball_guestImg, false);
                        helper.setVisible(R.id.tennisball_hostImg, false);
                    }
                }

                //列表分数分局的展示与隐藏
                int status = match.status;
                int statusCode = match.statusCode;
                boolean isHide = (4 == status
                        || 41 == statusCode
                        || 42 == statusCode);
                helper.setVisible(R.id.layout_period_score, !isHide);
                helper.setVisible(R.id.layout_total_score, !isHide);
                bindOdds(helper, bean, position);

                //比分变化时闪烁
                if (match.isPlaying() && match.isScorePush) {
                    TextView scoreView2 = (TextView) helper.getView(hisfrMatchSocre2TvId);
                    String score2 = scoreView2.getText().toString();
                    TextView scoreView1 = (TextView) helper.getView(hisfrMatchSocre1TvId);
                    String score1 = scoreView1.getText().toString();
                    scoreView2.setTextColor(0xff88c31c);
                    scoreView1.setTextColor(0xff88c31c);
                    scoreView2.clearAnimation();
                    scoreView1.clearAnimation();
                    if (match.hostGameScore != null && !match.hostGameScore.isEmpty()) {
                        if (!match.hostGameScore.equals(score2) && !match.hostGameScore.equals("0")) {
                            flashScoreChange(scoreView1, match);
                            MatchAdapterHelper.startScoreAnimation(hisfrMatchTeamLeftTv, match, 4);
                        } else if (!score1.equals(match.guestGameScore) && !match.guestGameScore.equals("0")) {
                            flashScoreChange(scoreView2, match);
                            MatchAdapterHelper.startScoreAnimation(hisfrMatchTeamRightTv, match, 4);
                        }
                    }
                }
            }

            final TextView onlinePeopleTextView = (TextView) helper.getView(R.id.tv_online_people_num);
            final ImageView onlineNumIcon = (ImageView) helper.getView(R.id.iv_online_num_icon);
            final LottieAnimationView hotAnimationView = (LottieAnimationView) helper.getView(R.id.lav_hot_animation);
            // Heat over 9999 shows "9999+" in red with the Lottie animation instead of the icon,
            // e.g. 12000 gives "9999+". Otherwise the exact number is shown in the skin colour,
            // and both branches set both views so recycling cannot mix them.
            if (match.getHotValue() > 9999) { // 热力值超过9999
                onlinePeopleTextView.setText("9999+");
                onlinePeopleTextView.setTextColor(Color.parseColor("#ff4343"));
                onlineNumIcon.setVisibility(View.GONE);
                hotAnimationView.setVisibility(View.VISIBLE);
            } else {
                onlinePeopleTextView.setText(match.getHotValue() + "");
                onlinePeopleTextView.setTextColor(SkinCompatResources.getColor(onlinePeopleTextView.getContext(), R.color.skin_74829B_66ffffff));
                onlinePeopleTextView.setVisibility(View.VISIBLE);
                onlineNumIcon.setVisibility(View.VISIBLE);
                hotAnimationView.setVisibility(View.GONE);
            }
        }

        TextView tvAwayRank = helper.getView(R.id.tvAwayRank);
        TextView tvHomeRank = helper.getView(R.id.tvHomeRank);
        // Rankings show only when the "t_matchSort_tenis" preference is true; each rank is wrapped
        // in brackets, so "12" gives "[12]", and an empty rank clears the text.
        if (SpUtil.getBooleanOrDefault("t_matchSort_tenis", false)) {
            helper.setVisibleGone(R.id.tvHomeRank, true);
            helper.setVisibleGone(R.id.tvAwayRank, true);
            if (!TextUtils.isEmpty(match.hostTeamRank)) {
                tvHomeRank.setText("[" + match.hostTeamRank + "]");
            } else {
                tvHomeRank.setText("");
            }

            if (!TextUtils.isEmpty(match.guestTeamRank)) {
                tvAwayRank.setText("[" + match.guestTeamRank + "]");
            } else {
                tvAwayRank.setText("");
            }
        } else {
            helper.setVisibleGone(R.id.tvHomeRank, false);
            helper.setVisibleGone(R.id.tvAwayRank, false);
        }
    }

    /**
     * The odds type comes from settings and falls back to 1 when it cannot be parsed. Rows of any
     * type other than 1 or 2 are skipped before any view is touched.
     */
    private void bindOdds(BaseViewHolder helper, MatchScheduleScoreBean bean, int position) {
        if (helper == null || bean == null) return;
        int oddsType = StringParser.parseIntOrDefault(Constants.ScoreSetConstant.Companion.getOddsType(), 1);
        int type = bean.getType();
        if (type != 1 && type != 2) return;
        ViewGroup layoutOdd = helper.getView(R.id.layoutOdd);
        TextView tvOddUp = helper.getView(R.id.tvOddUp);
        TextView tvOddCenter = helper.getView(R.id.tvOddCenter);
        TextView tvOddDown = helper.getView(R.id.tvOddDown);

        // The detach listener is stored as a tag on itemView under the layoutOdd key, and the old
        // one is removed first, so rebinding a recycled holder keeps only one listener, which
        // clears the three odds highlights when the row leaves the window.
        Object oldDetachListener = helper.itemView.getTag(R.id.layoutOdd);
        if (oldDetachListener instanceof View.OnAttachStateChangeListener) {
            helper.itemView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) oldDetachListener);
        }
        View.OnAttachStateChangeListener detachListener = new View.OnAttachStateChangeListener() {

            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (oddsManager != null) {
                    oddsManager.clearHighlight(tvOddUp);
                    oddsManager.clearHighlight(tvOddCenter);
                    oddsManager.clearHighlight(tvOddDown);
                    Logan.log("0xdetach", "positon=" + position);
                }
            }
        };
        helper.itemView.addOnAttachStateChangeListener(detachListener);
        helper.itemView.setTag(R.id.layoutOdd, detachListener);
        MatchScheduleListItemBean match = bean.getMatch();
        // All three strings start empty, so a row with no match or no odds item shows blank odds.
        String centerString = "", upString = "", downString = "";
        int status;
        if (match != null) {
            status = match.getStatus();
            MatchOdsItemBean oddsItem = getOdsItem(match.getOds(), oddsType, status);
            if (oddsItem != null) {
                // An active flag of "0" shows "封" in the centre. Otherwise statuses 1 and 2 use
                // the current values and statuses 3 and 4 use the value0 getters, with type 2
                // filling the up and down cells and other types the centre cell. Other statuses
                // stay blank.
                if (!"0".equals(oddsItem.getActive())) {
                    if (status == 1 || status == 2) {
                        if (oddsType != 2) {
                            centerString = oddsItem.getOvalue();
                        } else {
                            upString = oddsItem.getValueForType2();
                            downString = oddsItem.getValueForType1();
                        }
                    } else if (status == 3 || status == 4) {
                        if (oddsType != 2) {
                            centerString = oddsItem.getOvalue0();
                        } else {
                            upString = oddsItem.getValue0ForType2();
                            downString = oddsItem.getValue0ForType1();
                        }
                    }
                } else {
                    centerString = "封";
                }
            }
        }
        tvOddUp.setText(upString);
        tvOddCenter.setText(centerString);
        tvOddDown.setText(downString);

        if (match != null) {
            // compareOdds runs before updateOddsTag records the new strings for this match id, and
            // the colours are indexed 0, 1 and 2 for the up, centre and down cells.
            int[] colors = oddsManager.compareOdds(match.getMatchId(), oddsType, upString, centerString, downString);

            oddsManager.highlightOdds(tvOddUp, colors[0]);
            oddsManager.highlightOdds(tvOddCenter, colors[1]);
            oddsManager.highlightOdds(tvOddDown, colors[2]);
            // DefaultV.ofString wraps each name before logging alongside the three colours.
            Logan.log("0xmatchhPush", "/gName=" + DefaultV.ofString(match.getGuestTeamName()) + "" +
                    "/hName=" + DefaultV.ofString(match.getHostTeamName()) + "" +
                    "/color1=" + colors[0] + "" +
                    "/color2=" + colors[1] + "" +
                    "/color3=" + colors[2]);
            oddsManager.updateOddsTag(match.getMatchId(), oddsType, upString, centerString, downString);
        }
    }

    /**
     * Name display is handed to TeamNameUtils; the gradient image view is passed in but not
     * touched here.
     */
    private void bindTeamName(String teamName, TextView hisfrTeamTv, ImageView bindGradientIv) {
        TeamNameUtils.setTruncatedText(teamName, hisfrTeamTv, 5, -1);
    }

    /**
     * A second tap inside the ClickQuitUtil window is ignored. The dialog callback gets the item
     * and position, and then navigation follows the same replay rule as the anchor view but
     * without the feature flag check: replay opens tab 5 labelled live, otherwise the plain match
     * page.
     */
    private void onRowClick(MultiItemEntity itemEntity, int position, MatchScheduleListItemBean mMatch, View view) {
        if (ClickQuitUtil.isDoubleClick()) return;
        DialogInterface customDialogInterface = this.customDialogInterface;
        if (customDialogInterface != null) {
            customDialogInterface.onItemSelected(itemEntity, position);
        }

        {
            boolean isShowReview = mMatch.getHasAnchor() > 0 && !TextUtils.isEmpty(mMatch.getAnchorImg());//是否显示回顾
            if (isShowReview) {
                RouterIntent.openMatchTab(mContext, mMatch.matchId, 5, "直播");
            } else {
                RouterIntent.openMatch(mContext, mMatch.matchId, 5);
            }
        }
    }

    private void flashScoreChange(final TextView scoreView, final MatchScheduleListItemBean match) {
        // The score gets green text, a highlight background and 2dp horizontal padding that the
        // end callback removes again.
        int oriGroundPadding = (int) AppUtils.getDimension2(R.dimen.dp_2);
        scoreView.setTextColor(0xff88c31c);
        scoreView.setBackgroundResource(R.drawable.o_pt);
        scoreView.setPadding(oriGroundPadding, 0, oriGroundPadding, 0);


        AnimatorSet animatorSet = new AnimatorSet();
        // Reverse mode with six repeats gives seven runs of 1000 ms, so one flash lasts about
        // seven seconds and ends at full alpha.
        ValueAnimator valueAnimator = createFadeAnimator(scoreView, 0.3f, 1, 1000, 0);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.setRepeatCount(3 * 2);
        animatorSet.play(valueAnimator);
        animatorSet.start();
        // The listener is attached just after start(), and its end callback runs when the repeats
        // finish, since the run takes seconds.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //恢复比分背景
                if (scoreView != null) {
                    // Restores the plain background and zero padding, and clears isScorePush so
                    // later binds of the same match do not flash again.
                    scoreView.setBackgroundResource(R.drawable.m_a);
                    scoreView.setPadding(0, 0, 0, 0);
                }

                if (match != null) {
                    match.isScorePush = false;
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
     * Rows already on screen keep their old league name visibility until they are bound again.
     */
    public void setHideMatchName(boolean hide) {
        hideMatchName = hide;
    }

    /**
     * Both fields must be set before run, which clears the score push flag, sets a brown text
     * colour and removes the score background.
     */
    static class EndScoreHighlightRunnable implements Runnable {
        MatchScheduleListItemBean match;

        TextView scoreView;

        @Override
        public void run() {
            match.isScorePush = false;
            scoreView.setTextColor(0xff9f6324);
            scoreView.setBackground(null);
        }
    }
}
