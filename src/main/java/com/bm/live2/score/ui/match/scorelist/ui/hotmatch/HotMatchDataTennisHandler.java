/*
 * Fills one hot-match row of view type 5 from a HotMatchScoreBean: league name and color, both
 * logos, start time, bracketed ranks, shortened player names, favourite star, marker labels, score
 * pair, live status text and the hot-value counter. getItemTypes tells the adapter which layout
 * belongs to type 5. The adapter then calls bindMatch for each such item, on full binds and on
 * payload binds. The score pair is chosen by two nested checks on status and statusCode.
 * updateOnlineNum, formatScoreText and setTruncatedText are helpers called only from bindMatch,
 * and the time format is a static field shared by every instance.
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
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.shinebutton.ShineButton;
import com.bm.live2.score.R;
import com.bm.live2.score.common.utils.Utils;
import com.bm.live2.score.data.HotMatchScoreBean;
import com.bm.live2.score.ui.match.scorelist.ui.MatchAdapterHelper;
import com.bm.live2.score.utils.Constants;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HotMatchDataTennisHandler extends HotMatchDataHandler {

    /**
     * Pattern HH:mm gives a 24-hour hour and minute in the device's default locale; it is passed
     * to TimeUtils.formatTime for the start time.
     */
    private static SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public HotMatchDataTennisHandler(Context context) {
        super(context);
    }

    /**
     * Each call builds a new list holding one mapping, view type 5 to layout h_zr, which the
     * adapter registers in its constructor.
     */
    public List<ItemType> getItemTypes() {
        List<ItemType> itemTypes = new ArrayList<>();
        itemTypes.add(new ItemType(5, R.layout.h_zr));
        return itemTypes;
    }

    /**
     * Returns before touching any view when the bean has no match, so the row keeps whatever it
     * showed before.
     */
    public void bindMatch(BaseViewHolder baseViewHolder, HotMatchScoreBean hotMatchScoreBean, int pos) {
        MatchScheduleListItemBean match = hotMatchScoreBean.getMatch();
        if (match == null) return;

        // ============ 联赛名称 =============
        TextView tvMatchName = baseViewHolder.getView(R.id.tv_match_name);

        // ============ 比赛时间 =============
        TextView tvMatchTime = baseViewHolder.getView(R.id.tv_match_time);

        // ============ 比赛状态 =============
        TextView tvMatchLiveTime = baseViewHolder.getView(R.id.tv_match_live_time);
        ShineButton buttonStar = baseViewHolder.getView(R.id.hisfrStarIv);

        // ============ 客队图标 =============
        ImageView ivAwayTeamIcon = baseViewHolder.getView(R.id.iv_match_icon_away);

        // ============ 主队图标 =============
        ImageView ivHomeTeamIcon = baseViewHolder.getView(R.id.iv_match_icon_home);

        // ============ 客队名称 =============
        TextView ivAwayTeamName = baseViewHolder.getView(R.id.iv_match_name_away);

        // ============ 主队名称 =============
        TextView ivHomeTeamName = baseViewHolder.getView(R.id.iv_match_name_home);

        // ============ 客队排名 =============
        TextView ivAwayTeamRank = baseViewHolder.getView(R.id.tv_match_rank_away);

        // ============ 主队排名 =============
        TextView ivHomeTeamRank = baseViewHolder.getView(R.id.tv_match_rank_home);

        // ============ 客队盘数 =============
        TextView tvAwayScore = baseViewHolder.getView(R.id.tv_match_away_score);

        // ============ 主队盘数 =============
        TextView tvHomeScore = baseViewHolder.getView(R.id.tv_match_home_score);

        // ============ 比赛状态图标 =============
        ImageView ivMatchAni = baseViewHolder.getView(R.id.iv_match_ani);


        // The mode from this companion goes to every Utils.getTeamName call below, and each call
        // also receives the plain, tc and en variants of a name.
        Constants.ScoreBasketballSet.Companion companion = Constants.ScoreBasketballSet.Companion;

        // 联赛名称
        String leagueName = Utils.getTeamName(companion.getMode(), match.leagueName, match.tcLeagueName, match.enLeagueName, 0, 0);
        tvMatchName.setText(leagueName);

        // 联赛名称颜色
        int leagueColor = SkinCompatResources.getColor(context, R.color.skin_505B71_CCFFFFFF);
        // The league's own color string is tried first, with the skin color passed as the
        // fallback.
        int color = Utils.parseColorOrDefault(match.getLeagueColor(), leagueColor);
        tvMatchName.setTextColor(color);


        // 球队图标
        ImgLoadUtil.loadMipmapPlaceholder(context, match.guestTeamLogo, ivAwayTeamIcon);
        ImgLoadUtil.loadMipmapPlaceholder(context, match.hostTeamLogo, ivHomeTeamIcon);

        // 比赛时间
        String timeStr = TimeUtils.formatTime(match.matchTime, hourMinuteFormat);
        tvMatchTime.setText(timeStr);

        // 客队排名
        if (!TextUtils.isEmpty(match.guestTeamRank)) {
            // Rank text is wrapped in brackets, so "12" shows as "[12]"; the else branch clears
            // the text so a reused row does not keep an earlier rank.
            ivAwayTeamRank.setText("[" + match.guestTeamRank + "]");
        } else {
            ivAwayTeamRank.setText("");
        }

        // 主队排名
        if (!TextUtils.isEmpty(match.hostTeamRank)) {
            ivHomeTeamRank.setText("[" + match.hostTeamRank + "]");
        } else {
            ivHomeTeamRank.setText("");
        }

        //主队名
        String homeName = Utils.getTeamName(companion.getMode(), match.hostTeamName, match.tcHostTeamName, match.enHostTeamName, 1, 0);
        // Names longer than six characters are cut by setTruncatedText.
        setTruncatedText(homeName, ivHomeTeamName);


        //客队名
        String awayName = Utils.getTeamName(companion.getMode(), match.guestTeamName, match.tcGuestTeamName, match.enGuestTeamName, 1, 0);
        setTruncatedText(awayName, ivAwayTeamName);

        // 是否收藏 收藏样式
        buttonStar.setSelected((match.focus == 1));

        //竞彩标记
        MatchAdapterHelper.bindTextOrGone(baseViewHolder, R.id.tv_jc, match.getJcRound());

        //情报标记
        MatchAdapterHelper.bindVisibleByFootballConfigU(baseViewHolder, R.id.tv_tip, match.getHasTips());

        //资料标记
        MatchAdapterHelper.bindVisibleByFootballConfigV(baseViewHolder, R.id.tv_material, match.getHasHot());

        // 收藏按钮
        if (match.getStatus() == 1) {
            buttonStar.setVisibility(View.VISIBLE);
            baseViewHolder.addOnClickListener(R.id.hisfrStarIv);
        } else {
            buttonStar.setVisibility(View.GONE);
            baseViewHolder.setOnClickListener(R.id.hisfrStarIv, null);
        }


        // 比赛动画图标
        MatchAdapterHelper.loadAnchorIcon(match, ivMatchAni, this.context);

        // 比赛状态（进行中/结束）
        if (!(match.status == 4 || (match.statusCode == 41 || match.statusCode == 42))) {
            if (match.getStatus() == 1 || match.getStatus() == 4) {
                tvHomeScore.setText("-");
                tvAwayScore.setText("-");

                int disable = SkinCompatResources.getColor(context, R.color.skin_9BA7BD_66ffffff);

                tvHomeScore.setTextColor(disable);
                tvAwayScore.setTextColor(disable);
            } else {
                int homeScore = MatchAdapterHelper.getScore(true, match);

                // formatScoreText maps a score of -1 to an empty string, so a -1 from getScore
                // leaves the field blank.
                String homeScoreString = formatScoreText(Integer.valueOf(homeScore));
                tvHomeScore.setText(homeScoreString);

                int awayScore = MatchAdapterHelper.getScore(false, match);

                String awayScoreString = formatScoreText(Integer.valueOf(awayScore));
                tvAwayScore.setText(awayScoreString);

                // This red comes from ContextCompat rather than SkinCompatResources, so it stays
                // the same across skins, while the muted color above follows the skin.
                int active = ContextCompat.getColor(context, R.color.color_ff4343);
                tvHomeScore.setTextColor(active);
                tvAwayScore.setTextColor(active);
            }

        } else {
            if (match.getStatus() == 1 || match.getStatus() == 4) {
                tvHomeScore.setText("-");
                tvAwayScore.setText("-");
                int disable = SkinCompatResources.getColor(context, R.color.skin_9BA7BD_66ffffff);

                tvHomeScore.setTextColor(disable);
                tvAwayScore.setTextColor(disable);
            } else {
                tvHomeScore.setText("0");
                tvAwayScore.setText("0");
                int active = ContextCompat.getColor(context, R.color.color_ff4343);

                tvHomeScore.setTextColor(active);
                tvAwayScore.setTextColor(active);
            }
        }

        // 比赛时间
        String timeString = ConstantStatusCode.getSCString(match.matchTime, match.status, match.statusCode, (int) match.timePlayed, match.getTimeInjuryAdd(), 5);
        tvMatchLiveTime.setText(timeString);

        int liveTip = SkinCompatResources.getColor(context, R.color.skin_9BA7BD_66ffffff);
        // Red only while status is 2; every other status uses the muted skin color.
        int liveTextColor = match.status == 2 ? 0xffff4343 : liveTip;
        tvMatchLiveTime.setTextColor(liveTextColor);

        //推分闪烁
        if (match.isScorePush && match.getStatus() == 2) {
            MatchAdapterHelper.highlightHigherScore(tvHomeScore, tvAwayScore, match);
        }

        // Whole-row clicks are set up by the helper with this match and 5; end_view clicks go to
        // the adapter's child-click listener.
        MatchAdapterHelper.setItemClickListener((ViewGroup) baseViewHolder.getView(R.id.adapterRoot), match, 5);

        baseViewHolder.addOnClickListener(R.id.end_view);


        // 火焰动画
        updateOnlineNum(baseViewHolder, match.getHotValue());
    }

    /**
     * Counts above 9999 show "9999+" in red, hide the static icon and play the Lottie animation in
     * its place; for example, 10000 shows "9999+" while 9999 shows "9999". The lower branch resets
     * the visibility of all three views, so a reused row that had the animation shows the icon
     * again.
     */
    private void updateOnlineNum(BaseViewHolder baseViewHolder, int hotNum) {
        TextView tv_online_people_num = baseViewHolder.getView(R.id.tv_online_people_num);
        ImageView iv_online_num_icon = baseViewHolder.getView(R.id.iv_online_num_icon);
        LottieAnimationView lav_hot_animation = baseViewHolder.getView(R.id.lav_hot_animation);
        if (hotNum > 9999) {
            tv_online_people_num.setText("9999+");
            tv_online_people_num.setTextColor(Color.parseColor("#ff4343"));
            iv_online_num_icon.setVisibility(View.GONE);
            lav_hot_animation.setVisibility(View.VISIBLE);
            lav_hot_animation.playAnimation();
        } else {
            tv_online_people_num.setText("" + hotNum);
            tv_online_people_num.setTextColor(SkinCompatResources.getColor(context, R.color.skin_9BA7BD_99FFFFFF));
            tv_online_people_num.setVisibility(View.VISIBLE);
            iv_online_num_icon.setVisibility(View.VISIBLE);
            lav_hot_animation.setVisibility(View.GONE);
        }
    }

    /**
     * Null or -1 becomes an empty string; any other value becomes its decimal text, so 0 shows
     * "0".
     */
    private String formatScoreText(Integer score) {
        if (score == null || score == -1) {
            return "";
        }

        return String.valueOf(score);
    }

    /**
     * Text of six characters or fewer, including null or empty text, is set unchanged. Longer text
     * keeps its first six characters plus "...", so "ABCDEFGH" shows "ABCDEF...". Any exception
     * falls back to the full text.
     */
    private void setTruncatedText(String text, TextView tv) {
        try {
            if (TextUtils.isEmpty(text)) {
                tv.setText(text);
                return;
            }
            if (text.length() <= 6) {
                tv.setText(text);
                return;
            }
            String trunc = text.substring(0, 6);
            tv.setText(trunc + "...");
        } catch (Exception e) {
            tv.setText(text);
        }
    }
}
