/*
 * Binds a mixed list of match-list rows: view type 0 is a root title, type 3 a time title, and
 * types 1 and 2 are match rows, with type 1 also showing scores, inning counts and the serving
 * side. convert reads the holder's view type and hands each row to one binder. The binders share
 * the adapter's sportType, the hideMatchName flag and one kickoff time formatter. Taps on a match
 * row go through handleItemClick, which notifies the selection listener and opens the match
 * screen. A pushed score makes one side's point label flash, and the end of that animation clears
 * the item's isScorePush flag.
 */
package com.bm.live2.score.ui.match.scorelist.ui.baseball;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.data.match.ConstantStatusCode;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.widget.ScoreAnchorView;
import com.bm.live2.common.widget.shinebutton.ShineButton;
import com.bm.live2.config.match.MatchBaseballConfig;
import com.bm.live2.config.match.MatchFootballConfig;
import com.bm.live2.match.util.TeamNameUtils;
import com.bm.live2.score.R;
import com.bm.live2.score.common.utils.Utils;
import com.bm.live2.score.data.MatchScheduleScoreBean;
import com.bm.live2.score.data.MatchScoreRootBean;
import com.bm.live2.score.data.MatchTimeBean;
import com.bm.live2.score.utils.Constants;
import com.bm.live2.utils.ClickQuitUtil;
import com.bm.live2.utils.DpUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * @ClassName: ScoreBaseballAdapter
 * @Description: 棒球赛程/赛事适配器
 */

public class ScoreBaseballAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private SimpleDateFormat timeFormat;
    /**
     * Formats kickoff times as hour and minute, such as 19:05. SimpleDateFormat keeps internal
     * state, so one shared instance should be used only from the thread that binds rows.
     */
    private SimpleDateFormat matchTimeFormat;
    /**
     * Passed to Utils.getTeamName for every name lookup. The value 3 hides the favourite star and
     * shifts the name block left.
     */
    private int sportType;
    /**
     * Read on every bind, so a change only shows on rows that are bound again after the setter is
     * called.
     */
    private boolean hideMatchName;

    /**
     * Each item's getItemType must return one of the four registered types. Any other value still
     * reaches the time title binder through the fallback in convert.
     */
    public ScoreBaseballAdapter(int sportType, List<MultiItemEntity> data) {
        super(data);

        this.timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        this.matchTimeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

        this.sportType = sportType;

        // Types 1 and 2 are both match rows. They share ids, because bindScheduleItem reads the
        // same views for both, and only type 1 fills the score block.
        addItemType(1, R.layout.h_zy);
        addItemType(2, R.layout.h_zg);
        addItemType(0, R.layout.h_df);
        addItemType(3, R.layout.b_d);

    }

    /**
     * 隐藏联赛名称
     */
    public void setHideMatchName(boolean hideMatchName) {
        this.hideMatchName = hideMatchName;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, int i) {

        // The dispatch uses the holder's view type rather than the item's class. Type 3 and any
        // other unlisted type fall to bindTimeTitle.
        int type = helper.getItemViewType();
        if (type == 1) {
            bindScheduleItem(helper, item, i, true);
        } else if (type == 2) {
            bindScheduleItem(helper, item, i, false);
        } else if (type == 0) {
            bindRootTitle(helper, item, i);
        } else {
            bindTimeTitle(helper, item, i);
        }
    }

    private void bindTimeTitle(BaseViewHolder helper, MultiItemEntity item, int i) {
        // If the item is not a MatchTimeBean, nothing is set, and the recycled view keeps whatever
        // title it showed before.
        if (item instanceof MatchTimeBean) {
            MatchTimeBean matchTimeBean = (MatchTimeBean) item;
            String time = matchTimeBean.getValue();
            helper.setText(R.id.vicTitleTv, time);
        }
    }

    /**
     * isShowVideo is true only for type 1 rows. It switches on the score, inning and serve
     * section, which type 2 rows skip entirely.
     */
    private void bindScheduleItem(BaseViewHolder helper, MultiItemEntity item, int i, boolean isShowVideo) {
        if (item instanceof MatchScheduleScoreBean) {


            MatchScheduleScoreBean bean = (MatchScheduleScoreBean) item;
            bean.getDataType();
            MatchScheduleListItemBean itemBean = bean.getMatch();

            if (hideMatchName) {
                // setGone takes a visibility flag: false collapses the league label and true shows
                // it. It is not a "make gone" switch.
                helper.setGone(R.id.hisfrMatchNameTv, false);
            } else {
                helper.setGone(R.id.hisfrMatchNameTv, true);
                // The current display mode picks one of the three language variants of the league
                // name. All spaces are then stripped, so "Major League" is shown as "MajorLeague".
                helper.setText(R.id.hisfrMatchNameTv, Utils.getTeamName(
                        Constants.ScoreBaseballSet.Companion.getMode(),
                        itemBean.getLeagueName(),
                        itemBean.getTcLeagueName(),
                        itemBean.getEnLeagueName(),
                        0,
                        sportType
                ).replace(" ", ""));
            }
            helper.setText(R.id.hisfrMatchTimeTv, TimeUtils.formatTime(itemBean.getMatchTime(), matchTimeFormat));

            // The full team name is preferred. The short name is used when the full name is null
            // or empty.
            String hostTeamName = itemBean.hostTeamFullName;
            if (TextUtils.isEmpty(hostTeamName)) {
                hostTeamName = itemBean.hostTeamName;
            }
            String mHostTeamName = Utils.getTeamName(
                    Constants.ScoreBaseballSet.Companion.getMode(),
                    hostTeamName,
                    itemBean.tcHostTeamName,
                    itemBean.enHostTeamName, 2, sportType);
            // 主队名称
            TextView hisfrMatchTeamLeftTv = helper.getView(R.id.hisfrMatchTeamLeftTv);

            //背景
            ImageView background = helper.getView(R.id.ivBtbHomeGradient);

            // Truncation of the displayed name is delegated to TeamNameUtils.
            bindTeamName(mHostTeamName, hisfrMatchTeamLeftTv, background);

            String guestTeamName = itemBean.guestTeamFullName;
            if (TextUtils.isEmpty(guestTeamName)) {
                guestTeamName = itemBean.guestTeamName;
            }
            String mGuestTeamName = Utils.getTeamName(
                    Constants.ScoreBaseballSet.Companion.getMode(),
                    guestTeamName,
                    itemBean.tcGuestTeamName,
                    itemBean.enGuestTeamName, 2, sportType);
            // 客队名称
            TextView hisfrMatchTeamRightTv = helper.getView(R.id.hisfrMatchTeamRightTv);

            // 背景
            ImageView backgroundAway = helper.getView(R.id.ivBtbAwayGradient);

            bindTeamName(mGuestTeamName, hisfrMatchTeamRightTv, backgroundAway);


            //星星
            int favoriteId = R.id.hisfrStarIv;
            // The star is shown first, then removed from layout for sportType 3. There the 12dp
            // left margin on the name block takes the space, but only when that block sits in a
            // RelativeLayout.
            helper.setVisible(favoriteId, true);
            if (this.sportType == 3) {
                helper.setVisibleGone(favoriteId, false);

                LinearLayout linearLayout = helper.getView(R.id.ll_tennis_ball_name_layout);
                if (linearLayout != null) {
                    if (linearLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams nameParams = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
                        nameParams.leftMargin = DpUtil.dp2px(12.0F);
                    }

                }
            }

            // Star taps go to the adapter's child-click listener rather than the row click, so
            // toggling favourite does not open the match.
            helper.addOnClickListener(favoriteId);
            ShineButton shineButton = helper.getView(favoriteId);

            // A null focus value counts as 0. Only exactly 1 checks the star, so any other number
            // leaves it unchecked.
            Integer isFavorite = itemBean.getFocus();
            if (isFavorite == null) {
                isFavorite = 0;
            }
            shineButton.setChecked(isFavorite == 1);


            // 动画直播，视频直播
            boolean hasVideoLive = itemBean.isHasVideoLive();
            boolean hasAnimLive = itemBean.isHasAnimLive();

            // The video icon needs three things: video live, status below 3, and the league
            // enabled in the config. A video match with status 3 or above falls through to the
            // animation check. With no match, the default icon is set so recycled rows lose stale
            // icons.
            if (hasVideoLive && itemBean.getStatus() < 3) {
                if (MatchBaseballConfig.isBaseballEnabledForUser(String.valueOf(itemBean.leagueId))) {

                    helper.setImageResource(R.id.hisfrLvModeIv, R.mipmap.b_0);
                } else {
                    helper.setImageResource(R.id.hisfrLvModeIv, R.drawable.n_j1);
                }

            } else if (hasAnimLive) {
                if (MatchBaseballConfig.isBaseballFeature2()) {

                    helper.setImageResource(R.id.hisfrLvModeIv, R.mipmap.g_5);
                } else {
                    helper.setImageResource(R.id.hisfrLvModeIv, R.drawable.n_j1);
                }
            } else {
                helper.setImageResource(R.id.hisfrLvModeIv, R.drawable.n_j1);
            }

            ScoreAnchorView anchorView = helper.getView(R.id.anchor_view);
            if (MatchFootballConfig.isFootballFeature4()) {
                String avator = itemBean.getAnchorImg();
                // An anchor counts only when the count is positive and the avatar URL is
                // non-empty. handleItemClick repeats this test, so the row and the avatar open the
                // same live tab.
                boolean hasAnchor = itemBean.getHasAnchor() > 0 && !TextUtils.isEmpty(avator);
                // INVISIBLE rather than GONE keeps the anchor slot's space, so the layout does not
                // shift between rows with and without an anchor.
                anchorView.setVisibility(hasAnchor ? View.VISIBLE : View.INVISIBLE);
                if (hasAnchor) {
                    helper.getView(R.id.hisfrLvModeIv).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.hisfrLvModeIv).setVisibility(View.VISIBLE);
                }
                if (hasAnchor) {
                    anchorView.setAnchor(avator);
                }
                // The anchor animation is stopped only for status 2. Other statuses leave it as
                // the view last had it.
                if (2 == itemBean.getStatus()) {
                    anchorView.stopAnimation(true);
                }
                anchorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RouterIntent.openMatchTab(mContext, itemBean.matchId, 0x03, "直播");
                    }
                });
            }


            // 已比赛时长
            Long time = itemBean.getTimePlayed();
            // A null played time becomes 0 before intValue, so building the status text cannot
            // fail on a missing value.
            if (time == null) {
                time = 0L;
            }

            //比分中间详细信息
            int hisfrMatchGradeTvId = R.id.hisfrMatchGradeTv;
            // The middle status text comes from kickoff time, status, status code, elapsed time
            // and added time, all resolved by ConstantStatusCode.
            String gradeInfo = ConstantStatusCode.getSCString(
                    itemBean.getMatchTime(),
                    itemBean.getStatus(),
                    itemBean.getStatusCode(),
                    time.intValue(),
                    itemBean.getTimeInjuryAdd(),
                    3);
            helper.setText(hisfrMatchGradeTvId, gradeInfo);

            TextView hisfrMatchGradeTv = helper.getView(hisfrMatchGradeTvId);
            // Live matches get the red skin color. Other states reset to a styled appearance so a
            // recycled live row does not stay red. setTextAppearance(int) needs API 23 or later.
            if (itemBean.isPlaying()) {
                helper.setTextColor(hisfrMatchGradeTvId, AppUtils.getSkinColor(R.color.color_ff4343));
            } else {
                hisfrMatchGradeTv.setTextAppearance(R.style.skin_text_color_afafaf_66ffffff);
            }

            View rootView = helper.getView(R.id.adapterRoot);
            if (rootView != null) {
                // A new listener is set on each bind and captures the item and position from this
                // bind. The row handles its own click instead of using the adapter's item-click
                // mechanism.
                rootView.setOnClickListener(view -> {
                    handleItemClick(item, i, itemBean, view);
                });

            }

            if (isShowVideo) {

                // Scores default to 0 so a row with no data shows 0 rather than an old value.
                int mTeam1 = 0;
                int mTeam2 = 0;

                MatchScheduleTodayPeriodBean periodBean = itemBean.getPeriod();
                if (periodBean != null) {
                    MatchScheduleTodayPeriodItemScoreBean scoreItem = periodBean.getCurrent();
                    // Finished matches always show the total score. Unfinished ones show the
                    // current period's score when present, otherwise the totals. For example, a
                    // live game whose current period reads 2–1 shows 2 and 1 even if the totals
                    // differ.
                    if (itemBean.isFinished()) {
                        mTeam1 = getTeamScore(itemBean, true);
                        mTeam2 = getTeamScore(itemBean, false);
                    } else {
                        if (scoreItem != null) {
                            mTeam1 = scoreItem.getTeam1();
                            mTeam2 = scoreItem.getTeam2();
                        } else {
                            mTeam1 = getTeamScore(itemBean, true);
                            mTeam2 = getTeamScore(itemBean, false);
                        }
                    }
                } else {
                    mTeam1 = getTeamScore(itemBean, true);
                    mTeam2 = getTeamScore(itemBean, false);
                }
                //主队比分
                helper.setText(R.id.hisfrMatchSocre1Tv, mTeam1 + "");
                //客队比分
                helper.setText(R.id.hisfrMatchSocre2Tv, mTeam2 + "");


                // Only live matches show the point labels, inning counts and serve marker. The
                // else branch hides all of them for scheduled or finished rows.
                if (itemBean.isPlaying()) {
                    // 正在比赛
                    helper.setGone(R.id.currentGuestPoint, true);
                    helper.setGone(R.id.currentHostPoint, true);
                    // 是否需要刷新动画
                    if (itemBean.isScorePush) {
                        // 更新比分,刷新闪烁动画
                        TextView currentHostPoint = helper.getView(R.id.currentHostPoint);

                        String textHost = currentHostPoint.getText().toString();

                        TextView currentGuestPoint = helper.getView(R.id.currentGuestPoint);
                        String textGuest = currentGuestPoint.getText().toString();

                        currentHostPoint.clearAnimation();
                        currentGuestPoint.clearAnimation();
                        // At most one side flashes per bind, and the host is checked first. For
                        // example, a label showing "15" with hostGameScore "30" flashes the host.
                        // A pushed score of "0" never flashes.
                        if (!itemBean.hostGameScore.equals(textHost) && !itemBean.hostGameScore.equals("0")) {
                            // 首先执行主队闪烁
                            playScorePushAnimation(currentHostPoint, itemBean);
                        } else if (!textGuest.equals(itemBean.guestGameScore) && !itemBean.guestGameScore.equals("0")) {
                            // 执行客队闪烁
                            playScorePushAnimation(currentGuestPoint, itemBean);
                        }
                    }

                // Null inning counts are shown as "0" rather than left blank.
                Integer hostDisk = itemBean.getHostCurrentDisk();
                String hostBoutsString = hostDisk != null ? hostDisk + "" : "0";

                Integer guestDisk = itemBean.getGuestCurrentDisk();
                String guestBoutString = guestDisk != null ? guestDisk + "" : "0";

                    // 局分显示
                    int value1Tv1 = R.id.hisfrMatchSocre1Value1Tv;
                    helper.setGone(value1Tv1, true);
                    helper.setText(value1Tv1, hostBoutsString);


                    int value1Tv2 = R.id.hisfrMatchSocre2Value1Tv;
                    helper.setGone(value1Tv2, true);
                helper.setText(value1Tv2, guestBoutString);

                    // Side 1 marks the host and side 2 marks the guest. Any other value hides both
                    // markers, and setVisible keeps their space so the names do not move.
                    int serving = itemBean.getSide();
                    if (serving == 1) {
                        helper.setVisible(R.id.tennisball_guestImg, false);
                        helper.setVisible(R.id.tennisball_hostImg, true);
                    } else if (serving == 2) {
                        helper.setVisible(R.id.tennisball_guestImg, true);
                        helper.setVisible(R.id.tennisball_hostImg, false);
                    } else {
                        // 获取不到就隐藏
                        helper.setVisible(R.id.tennisball_guestImg, false);
                        helper.setVisible(R.id.tennisball_hostImg, false);
                    }

                } else {
                    // 未开赛（或完赛）隐藏红点及分数
                    helper.setGone(R.id.currentGuestPoint, false);
                    helper.setGone(R.id.currentHostPoint, false);
                    helper.setVisible(R.id.tennisball_guestImg, false);
                    helper.setVisible(R.id.tennisball_hostImg, false);

                    helper.setGone(R.id.hisfrMatchSocre1Value1Tv, false);
                    helper.setGone(R.id.hisfrMatchSocre2Value1Tv, false);
                }
            }

            // Runs for both match row types, whether or not the score section was shown.
            bindOnlineCount(helper, itemBean);

            //客队排名
            TextView tvAwayRank = helper.getView(R.id.tvAwayRank);

            //主队排名
            TextView tvHomeRank = helper.getView(R.id.tvHomeRank);

            // Rank display is a user preference read on every bind and defaults to off.
            boolean isShowRank = SpUtil.getBooleanOrDefault("base_t_matchSort_Base", false);

            if (isShowRank) {
                helper.setVisibleGone(R.id.tvHomeRank, true);
                helper.setVisibleGone(R.id.tvAwayRank, true);
                // Ranks are shown in brackets, such as "[5]". An empty rank clears the text so a
                // recycled row does not keep another team's rank.
                if (!TextUtils.isEmpty(itemBean.hostTeamRank)) {
                    tvHomeRank.setText("[" + itemBean.hostTeamRank + "]");
                } else {
                    tvHomeRank.setText("");
                }
                if (!TextUtils.isEmpty(itemBean.guestTeamRank)) {
                    tvAwayRank.setText("[" + itemBean.guestTeamRank + "]");
                } else {
                    tvAwayRank.setText("");
                }
            } else {
                helper.setVisibleGone(R.id.tvHomeRank, false);
                helper.setVisibleGone(R.id.tvAwayRank, false);
            }
        }
    }

    private void bindRootTitle(BaseViewHolder helper, MultiItemEntity item, int i) {
        // As with the time title, a mismatched item leaves the previous text in place.
        if (item instanceof MatchScoreRootBean) {
            MatchScoreRootBean bean = (MatchScoreRootBean) item;
            String title = bean.getValue();
            helper.setText(R.id.vicTitleTv, title);
        }
    }

    private void bindOnlineCount(BaseViewHolder helper, MatchScheduleListItemBean itemBean) {
        TextView tvOnlinePeople = helper.getView(R.id.tv_online_people_num);
        ImageView ivOnlineNum = helper.getView(R.id.iv_online_num_icon);
        LottieAnimationView mHotAnimationView = helper.getView(R.id.lav_hot_animation);

        // Values above 9999 are capped. For example, 12000 shows "9999+" in red, with the static
        // icon hidden and the Lottie animation shown. 9999 itself still shows as "9999".
        int hotValue = itemBean.getHotValue();
        if (hotValue > 9999) {
            tvOnlinePeople.setText("9999+");
            tvOnlinePeople.setTextColor(Color.parseColor("#ff4343"));
            ivOnlineNum.setVisibility(View.GONE);
            mHotAnimationView.setVisibility(View.VISIBLE);
        } else {
            tvOnlinePeople.setText(hotValue + "");
            // Resets the skin text style so a row that was previously capped and red returns to
            // the normal color.
            SkinCompatResources.setTextAppearance(tvOnlinePeople,
                    R.style.skin_text_color_9ba7bd_66ffffff, R.color.skin_959db0_66ffffff);
            tvOnlinePeople.setVisibility(View.VISIBLE);
            ivOnlineNum.setVisibility(View.VISIBLE);
            mHotAnimationView.setVisibility(View.GONE);
        }

    }

    /**
     * Animates the view's alpha property linearly. The start delay runs before the duration, so
     * the total time is statrDelay plus duration.
     */
    public static ObjectAnimator createAlphaAnimator(View target, float from, float to, long duration, long statrDelay) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", from, to);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.setStartDelay(statrDelay);
        alpha.setDuration(duration);
        return alpha;
    }

    /**
     * A null item or a null score gives 0, so callers can print the result directly.
     */
    private int getTeamScore(MatchScheduleListItemBean item, boolean isHost) {
        if (item == null) {
            return 0;
        }
        if (isHost) {
            Integer mTeam1 = item.getHostTeamScore();
            return mTeam1 != null ? mTeam1 : 0;
        } else {
            Integer mTeam2 = item.getGuestTeamScore();
            return mTeam2 != null ? mTeam2 : 0;
        }
    }

    /**
     * 比分推送闪烁动画
     *
     * @param targetView
     */
    private void playScorePushAnimation(View targetView, MatchScheduleListItemBean itemBean) {
        // The highlight background and 2dp horizontal padding last only for the flash and are
        // undone in onAnimationEnd.
        targetView.setBackgroundResource(R.drawable.o_e);
        int padding = (int) AppUtils.getDimension2(R.dimen.dp_2);
        targetView.setPadding(padding, 0, padding, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        // The view fades from 0.3 to 1.0 alpha over 1000 ms per pass.
        ValueAnimator mValueAnimator = createAlphaAnimator(targetView, 0.3f, 1.0f, 1000, 0);
        mValueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        // A repeat count of 6 means 7 passes, about 7 seconds. In REVERSE mode the passes
        // alternate up and down, and the seventh pass runs upward, so the view ends fully opaque.
        mValueAnimator.setRepeatCount(3 * 2);
        animatorSet.play(mValueAnimator);
        animatorSet.start();
        // The listener is attached after start, but it still gets the end callback, which arrives
        // only after the passes finish. Cancelling the set also reports an end, so cleanup runs in
        // both cases.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Restores the plain background and zero padding, so the label looks the same as
                // an unflashed one.
                if (targetView != null) {
                    targetView.setBackgroundResource(R.drawable.m_a);
                    targetView.setPadding(0, 0, 0, 0);
                }
                // Clearing isScorePush stops the next bind of this item from replaying the flash
                // for the same score.
                if (itemBean != null) {
                    // 重置比分推送状态
                    itemBean.isScorePush = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void handleItemClick(MultiItemEntity item, int i, MatchScheduleListItemBean itemBean, View view) {
        // Rapid repeated taps are dropped before any listener or navigation runs.
        if(ClickQuitUtil.isDoubleClick()){
            // 短时间重复点击
            return;
        }
        // The selection listener hears about the tap first, with the item and the position
        // captured at bind time. Navigation follows.
        if (customDialogInterface != null) {
            customDialogInterface
                    .onItemSelected(item, i);
        }


        // 跳转详情
        String avator = itemBean.getAnchorImg();
        // Same anchor test as in bindScheduleItem. Rows with a live anchor open the live tab, and
        // all others open the plain match page with the same 0x03 type.
        boolean hasAnchor = itemBean.getHasAnchor() > 0 && !TextUtils.isEmpty(avator);
        if (hasAnchor) {
            RouterIntent.openMatchTab(mContext, itemBean.matchId, 0x03, "直播");
        } else {
            RouterIntent.openMatch(mContext, itemBean.matchId, 0x03);
        }
    }

    /**
     * 绑定名称
     */
    private void bindTeamName(String name, TextView targetTv, ImageView backgroundImageView) {

        TeamNameUtils.setTruncatedText(name, targetTv, 3, -1);
    }
}
