/*
 * Fills one basketball row of the hot-match list and registers it under item type 2. It binds the
 * same header, team, focus, score, status and heat views as a plain row, and also drives a
 * flickering clock tag and a three-line odds area. For the odds, bindOdds picks one odds item from
 * the bean with selectOdds, based on the odds-type setting and the match status. It writes top,
 * middle and bottom text, and asks the handler-wide BasketBallOdsManager to compare these values
 * with the ones it stored for that match. It applies the highlights and then stores the new
 * values. A detach listener, kept one per row view through a view tag, clears those highlights
 * when the row leaves the window.
 */
package com.bm.live2.score.ui.match.scorelist.ui.hotmatch;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.bm.live2.baselib.data.match.ConstantStatusCode;
import com.bm.live2.baselib.data.match.MatchOdsBean;
import com.bm.live2.baselib.data.match.MatchOdsItemBean;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.baselib.widget.FlickerClock;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.shinebutton.ShineButton;
import com.bm.live2.config.match.MatchConfig;
import com.bm.live2.score.R;
import com.bm.live2.score.common.utils.Utils;
import com.bm.live2.score.data.HotMatchScoreBean;
import com.bm.live2.score.ui.match.scorelist.ui.MatchAdapterHelper;
import com.bm.live2.score.ui.match.scorelist.ui.basketball.BasketBallOdsManager;
import com.bm.live2.score.utils.Constants;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.scorenet.sncomponent.loglib.Logan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * < 篮球 >
 */
public class HotMatchDataBasketballHandler extends HotMatchDataHandler {
    /**
     * One manager lives for the life of this handler and keeps per-match odds between binds.
     * Because of that, compareOdds in a later bind sees what updateOddsTag stored in an earlier
     * one.
     */
    private BasketBallOdsManager oddsManager;
    /**
     * Set in the constructor to 8.5 dp converted to pixels.
     */
    private float oddSpacing = 0;

    public HotMatchDataBasketballHandler(Context context) {
        super(context);
        oddSpacing = ViewUtils.INSTANCE.dpToPxFloat(8.5f);
        oddsManager = new BasketBallOdsManager();
    }

    /**
     * Maps view type 2 to the basketball row layout; a new list is built on each call.
     */
    public List<ItemType> getItemTypes() {
        List<ItemType> data = new ArrayList<>();
        data.add(new ItemType(2, R.layout.item_hot_match_basketball));
        return data;
    }

    /**
     * Each handler instance has its own formatter for "HH:mm" match times in the device locale.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public void bindItem(BaseViewHolder helper, HotMatchScoreBean item, int position) {
        MatchScheduleListItemBean bean = item.getMatch();

        // Returns before any view is touched when the item carries no match, leaving a recycled
        // row as it was last bound.
        if (bean == null) {
            return;
        }

        TextView tvLeaguename = helper.getView(R.id.tv_match_name);
        TextView tvMatchTime = helper.getView(R.id.tv_match_time);
        TextView tvMatchDetail = helper.getView(R.id.tv_match_live_time);

        ShineButton ivFocus = helper.getView(R.id.hisfrStarIv);

        //主队，对战队伍logo,
        ImageView teamLogoAway = helper.getView(R.id.iv_match_icon_away);
        ImageView teamLogoHome = helper.getView(R.id.iv_match_icon_home);

        TextView tvTeamNameAway = helper.getView(R.id.iv_match_name_away);
        TextView tvTeamNameHome = helper.getView(R.id.iv_match_name_home);

        TextView tvRankAway = helper.getView(R.id.tv_match_rank_away);
        TextView tvRankHome = helper.getView(R.id.tv_match_rank_home);

        TextView tvScoreAway = helper.getView(R.id.tv_match_away_score);
        TextView tvScoreHome = helper.getView(R.id.tv_match_home_score);
        //特殊标记
        ImageView ivSpecialIcon = helper.getView(R.id.iv_match_ani);

        // The same mode value picks the language variant for the league name and both team names.
        Constants.ScoreBasketballSet.Companion scoreBasketballSet = Constants.ScoreBasketballSet.Companion;

        //联赛名
        tvLeaguename.setText(Utils.getTeamName(scoreBasketballSet.getMode(), bean.leagueName, bean.tcLeagueName, bean.enLeagueName, 0, 0));

        //联赛名颜色
        tvLeaguename.setTextColor(Utils.parseColorOrDefault(bean.getLeagueColor(), SkinCompatResources.getColor(context, R.color.skin_505B71_CCFFFFFF)));

        //客队头像
        ImgLoadUtil.loadMipmapPlaceholder(context, bean.guestTeamLogo, teamLogoAway);
        //主队头像
        ImgLoadUtil.loadMipmapPlaceholder(context, bean.hostTeamLogo, teamLogoHome);

        //时间
        tvMatchTime.setText(TimeUtils.formatTime(bean.matchTime, timeFormat));
        //客队排名
        if (!TextUtils.isEmpty(bean.guestTeamRank)) {
            // A rank of "12" shows as "[12]"; null or empty clears the view so an old rank is not
            // left on a reused row.
            tvRankAway.setText("[" + bean.guestTeamRank + "]");
        } else {
            tvRankAway.setText("");
        }

        //主队排名
        if (!TextUtils.isEmpty(bean.hostTeamRank)) {
            tvRankHome.setText("[" + bean.hostTeamRank + "]");
        } else {
            tvRankHome.setText("");
        }

        //主队名称
        setTruncatedText(Utils.getTeamName(scoreBasketballSet.getMode(), bean.hostTeamName, bean.tcHostTeamName, bean.enHostTeamName, 1, 0), tvTeamNameHome);
        //客队名称
        setTruncatedText(Utils.getTeamName(scoreBasketballSet.getMode(), bean.guestTeamName, bean.tcGuestTeamName, bean.enGuestTeamName, 1, 0), tvTeamNameAway);

        //关注状态
        ivFocus.setChecked(bean.focus == 1);
        //竞彩标识
        MatchAdapterHelper.bindTextOrGone(helper, R.id.tv_jc, bean.getJcRound());
        //情报
        MatchAdapterHelper.bindVisibleByFootballConfigU(helper, R.id.tv_tip, bean.getHasTips());
        //资料
        MatchAdapterHelper.bindVisibleByFootballConfigV(helper, R.id.tv_material, bean.getHasHot());

        // The star is visible and clickable only for status 1; otherwise it is hidden and its
        // listener is nulled.
        if (bean.getStatus() == 1) {
            ivFocus.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.hisfrStarIv);
        } else {
            ivFocus.setVisibility(View.GONE);
            helper.setOnClickListener(R.id.hisfrStarIv, null);
        }
        //特殊动画
        MatchAdapterHelper.loadAnchorIcon(bean, ivSpecialIcon, context);

        //赔率
        bindOdds(helper, bean, position);

        int matchStatus = bean.status;
        int currTimeStatus = bean.statusCode;
        // True for status 4 or statusCode 41 or 42. Status 1 and 4 show grey dashes either way.
        // For other statuses the flag gives red "0" to "0", and without it the period scores are
        // shown, with null or -1 shown as empty.
        boolean canshowScore = 4 == matchStatus || 41 == currTimeStatus || 42 == currTimeStatus;
        if (canshowScore) {
            if (bean.getStatus() == 1 || bean.getStatus() == 4) {
                tvScoreHome.setText("-");
                tvScoreAway.setText("-");
                tvScoreHome.setTextColor(SkinCompatResources.getColor(context, R.color.skin_9BA7BD_66ffffff));
                tvScoreAway.setTextColor(SkinCompatResources.getColor(context, R.color.skin_9BA7BD_66ffffff));
            } else {
                tvScoreHome.setText("0");
                tvScoreAway.setText("0");
                tvScoreHome.setTextColor(ContextCompat.getColor(context, R.color.color_ff4343));
                tvScoreAway.setTextColor(ContextCompat.getColor(context, R.color.color_ff4343));
            }
        } else {
            if (bean.getStatus() == 1 || bean.getStatus() == 4) {
                tvScoreHome.setText("-");
                tvScoreAway.setText("-");
                tvScoreHome.setTextColor(SkinCompatResources.getColor(context, R.color.skin_9BA7BD_66ffffff));
                tvScoreAway.setTextColor(SkinCompatResources.getColor(context, R.color.skin_9BA7BD_66ffffff));
            } else {
                tvScoreHome.setText(scoreToString(MatchAdapterHelper.getPeriodScore(true, bean)));
                tvScoreAway.setText(scoreToString(MatchAdapterHelper.getPeriodScore(false, bean)));
                tvScoreHome.setTextColor(ContextCompat.getColor(context, R.color.color_ff4343));
                tvScoreAway.setTextColor(ContextCompat.getColor(context, R.color.color_ff4343));
            }
        }

        // The trailing 2 is the same value used for this row's item type and click listener.
        String strStatus = ConstantStatusCode.getSCString(bean.matchTime, bean.status, bean.statusCode, (int) bean.timePlayed, bean.getTimeInjuryAdd(), 2);
        tvMatchDetail.setText(strStatus);

        int statusColor;
        // Status 2 uses a fixed opaque red (0xFFFF4343); other statuses use the skin's grey.
        if (bean.status == 2) {
            statusColor = 0xFFFF4343;
        } else {
            statusColor = SkinCompatResources.getColor(context, R.color.skin_9BA7BD_66ffffff);
        }

        tvMatchDetail.setTextColor(statusColor);

        // In status 2 the clock tag is shown and flickers only when isScoreFormat accepts
        // statusLable. In every other status it is hidden and its flicker is stopped, so a
        // recycled row does not keep flashing.
        if (bean.status == 2) {
            boolean canshow = MatchAdapterHelper.isScoreFormat(bean.statusLable);
            helper.setGone(R.id.tvScoreTag, canshow);
            FlickerClock view = helper.getView(R.id.tvScoreTag);
            view.setFlickering(canshow);
        } else {
            helper.setGone(R.id.tvScoreTag, false);
            FlickerClock view = helper.getView(R.id.tvScoreTag);
            view.setFlickering(false);
        }

        //加分逻辑
        if (bean.isScorePush && bean.getStatus() == 2) {
            MatchAdapterHelper.highlightHigherScore(tvScoreHome, tvScoreAway, bean);
        }

        // Passes 2, matching the item type from getItemTypes.
        MatchAdapterHelper.setItemClickListener(helper.getView(R.id.adapterRoot), bean, 2);
        helper.addOnClickListener(R.id.end_view);

        //热度人数
        bindOnlinePeople(helper, bean.getHotValue());
    }

    /**
     * Above 9999 the count reads "9999+" in red, the icon is hidden and the animation plays. For
     * example, 10000 gives "9999+", while 9999 gives "9999" with the icon shown and the animation
     * hidden.
     */
    private void bindOnlinePeople(BaseViewHolder helper, int hotValue) {
        TextView tvOnlineNum = helper.getView(R.id.tv_online_people_num);
        ImageView ivOnlineIcon = helper.getView(R.id.iv_online_num_icon);
        LottieAnimationView envelopeAnimation = helper.getView(R.id.lav_hot_animation);
        if (hotValue > 9999) {
            tvOnlineNum.setText("9999+");
            tvOnlineNum.setTextColor(Color.parseColor("#ff4343"));
            ivOnlineIcon.setVisibility(View.GONE);
            envelopeAnimation.setVisibility(View.VISIBLE);
            envelopeAnimation.playAnimation();
        } else {
            tvOnlineNum.setText(hotValue + "");
            tvOnlineNum.setTextColor(SkinCompatResources.getColor(context, R.color.skin_9BA7BD_99FFFFFF));
            tvOnlineNum.setVisibility(View.VISIBLE);
            ivOnlineIcon.setVisibility(View.VISIBLE);
            envelopeAnimation.setVisibility(View.GONE);
        }
    }

    /**
     * Maps null and -1 to an empty string and other values to decimal text, for example 95 becomes
     * "95".
     */
    private String scoreToString(Integer score) {
        if (score == null || score == -1) {
            return "";
        }

        return String.valueOf(score);
    }

    /**
     * Returns at once on a null holder or bean. The odds type is read from the settings with 1
     * passed as the default.
     */
    private void bindOdds(BaseViewHolder helper, MatchScheduleListItemBean bean, int position) {
        if (helper == null || bean == null) {
            return;
        }

        int oddsType = StringParser.parseIntOrDefault(Constants.ScoreSetConstant.Companion.getOddsType(), 1);
        // Only finished, playing or waiting matches reach the odds logic; any other match has the
        // odds area made INVISIBLE in the else branch.
        if (bean.isFinished() || bean.isPlaying() || bean.isWaiting()) {
            // 赔率区域
            final ViewGroup layoutOdds = helper.getView(R.id.layoutOdd);
            final TextView topView = helper.getView(R.id.tv_basket_odd_top);
            final TextView midView = helper.getView(R.id.tv_basket_odd_mid);
            final TextView bottomView = helper.getView(R.id.tv_basket_odd_bottom);


            // The previous detach listener is kept as a tag on the row view. Removing it before
            // adding a new one keeps exactly one listener per row. Without this, each rebind would
            // stack another listener holding old views and an old position.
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
                        oddsManager.clearHighlight(topView);
                        oddsManager.clearHighlight(midView);
                        oddsManager.clearHighlight(bottomView);
                        Logan.log("0xdetach", "positon=" + position);
                    }
                }
            };
            helper.itemView.addOnAttachStateChangeListener(detachListener);
            helper.itemView.setTag(R.id.layoutOdd, detachListener);

            // VISIBLE here with feature 5 and INVISIBLE otherwise, so the odds area keeps its
            // layout space whether or not odds are shown.
            layoutOdds.setVisibility(MatchConfig.isMatchFeature5() ? View.VISIBLE : View.INVISIBLE);

            // 设置赔率数据
            int playStatus = bean.getStatus();
            // May be null when the bean has no odds or no matching item; the else branch below
            // then handles the middle view.
            MatchOdsItemBean ods = selectOdds(bean.getOds(), oddsType, playStatus);

            String topVal = "";
            String midVal = "";
            String bottomVal = "";

            if (ods != null) {
                // An active value of "0" puts only "封" in the middle; top and bottom stay empty
                // strings.
                if ("0".equals(ods.getActive())) {
                    midVal = "封";
                } else if (playStatus == 1 || playStatus == 2) {
                    if (oddsType == 2) {
                        topVal = ods.getValueForType2();
                        bottomVal = ods.getValueForType1();
                    } else {
                        midVal = ods.getOvalue();
                    }
                } else if (playStatus == 3 || playStatus == 4) {
                    if (oddsType == 2) {
                        topVal = ods.getValue0ForType2();
                        bottomVal = ods.getValue0ForType1();
                    } else {
                        midVal = ods.getOvalue0();
                    }
                }
            } else {
                // String concatenation turns the value into text. If it is a null reference, it
                // becomes "null", and the check below turns that into an empty middle view.
                midVal = bean.getSearchOds() + "";
            }
            // A "null" string leaves the top or bottom view's previous text in place and clears the
            // middle view. The value is still passed to compareOdds and updateOddsTag.
            if (!topVal.equals("null")) {
                topView.setText(topVal);
            }
            if (!midVal.equals("null")) {
                midView.setText(midVal);
            } else {
                midView.setText("");
            }
            if (!bottomVal.equals("null")) {
                bottomView.setText(bottomVal);
            }
            // 比较赔率
            int[] results = oddsManager.compareOdds(bean.getMatchId(), oddsType, topVal, midVal, bottomVal);

            // 应用赔率高亮
            oddsManager.highlightOdds(topView, results[0]);
            oddsManager.highlightOdds(midView, results[1]);
            oddsManager.highlightOdds(bottomView, results[2]);

            // 更新赔率值
            oddsManager.updateOddsTag(bean.getMatchId(), oddsType, topVal, midVal, bottomVal);
        } else {
            // 隐藏赔率区域
            final ViewGroup layoutOdds = helper.getView(R.id.layoutOdd);
            // INVISIBLE rather than GONE, so the row keeps the odds area's space.
            layoutOdds.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A null odds bean gives null. Types 1, 2 and 3 prefer _121, _128 and _122, and fall back to
     * _1, _2 and _3. With status 2 only the preferred item is returned, with no fallback, so it
     * can be null. For example, type 2, status 1 and a null _128 return _2. Any other type gives
     * null.
     */
    private MatchOdsItemBean selectOdds(MatchOdsBean matchOdds, int oddType, int status) {
        if (matchOdds == null) {
            return null;
        }
        if (oddType == 1) {
            if (status == 2) {
                return matchOdds.get_121();
            }
            return matchOdds.get_121() != null ? matchOdds.get_121() : matchOdds.get_1();
        } else if (oddType == 2) {
            if (status == 2) {
                return matchOdds.get_128();
            }
            return matchOdds.get_128() != null ? matchOdds.get_128() : matchOdds.get_2();
        } else if (oddType == 3) {
            if (status == 2) {
                return matchOdds.get_122();
            }
            return matchOdds.get_122() != null ? matchOdds.get_122() : matchOdds.get_3();
        } else {
            return null;
        }
    }

    /**
     * Text over 6 chars becomes its first 6 plus "...", for example "Los Angeles" becomes "Los
     * An...". Shorter, empty or null text is set as is, and an exception falls back to the full
     * text.
     */
    private void setTruncatedText(String fullText, TextView textView) {
        try {
            if (!TextUtils.isEmpty(fullText) && fullText.length() > 6) {
                String truncatedText = fullText.substring(0, 6) + "...";
                textView.setText(truncatedText);
            } else {
                textView.setText(fullText);
            }
        } catch (Exception e) {
            textView.setText(fullText);
        }
    }

}
