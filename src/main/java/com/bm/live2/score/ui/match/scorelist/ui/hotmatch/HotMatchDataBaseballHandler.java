/*
 * Fills one baseball row of the hot-match list from the match bean carried by a HotMatchScoreBean,
 * and registers that row layout under item type 3. bindItem sets, in order, the league name and
 * colour, team logos, start time, bracketed ranks, shortened team names, focus star, marker views,
 * the score pair, status text and colour, and click listeners. It then calls bindOnlinePeople for
 * the heat counter. The scores are written before highlightHigherScore runs, so the highlight acts
 * on the text and red colour set in the same bind.
 */
package com.bm.live2.score.ui.match.scorelist.ui.hotmatch;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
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

public class HotMatchDataBaseballHandler extends HotMatchDataHandler {

    public HotMatchDataBaseballHandler(Context context) {
        super(context);
    }

    /**
     * Maps view type 3 to the baseball row layout; a new one-element list is built on each call.
     */
    public List<ItemType> getItemTypes() {
        List<ItemType> data = new ArrayList<>();
        data.add(new ItemType(3, R.layout.item_hot_match_baseball));
        return data;
    }

    /**
     * Static, so every instance of this handler shares one formatter, which turns matchTime into
     * 24-hour "HH:mm" text in the device locale.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public void bindItem(BaseViewHolder helper, HotMatchScoreBean item, int position) {
        MatchScheduleListItemBean bean = item.getMatch();

        // Returns before touching any view when the item has no match, so a recycled row keeps
        // whatever an earlier bind wrote.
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

        // The same mode value picks the language variant for the league name and both team names
        // below.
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
            // A rank of "5" shows as "[5]"; the else branch clears the text so a recycled row
            // never keeps another match's rank.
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

        // The star is shown and clickable only for status 1; in every other status it is hidden
        // and its listener is set to null, so a reused row drops an earlier listener.
        if (bean.getStatus() == 1) {
            ivFocus.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.hisfrStarIv);
        } else {
            ivFocus.setVisibility(View.GONE);
            helper.setOnClickListener(R.id.hisfrStarIv, null);
        }
        //特殊动画
        MatchAdapterHelper.loadAnchorIcon(bean, ivSpecialIcon, context);

        int matchStatus = bean.status;
        int currTimeStatus = bean.statusCode;
        // The flag is true when status is 4 or statusCode is 41 or 42. Status 1 and 4 show grey
        // dashes in both branches, so the flag only matters for other statuses: for example,
        // status 2 with statusCode 41 gives red "0" to "0" instead of the period scores.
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
                // getPeriodScore with true gives the home score and with false the away score;
                // scoreToString turns null or -1 into empty text.
                tvScoreHome.setText(scoreToString(MatchAdapterHelper.getPeriodScore(true, bean)));
                tvScoreAway.setText(scoreToString(MatchAdapterHelper.getPeriodScore(false, bean)));
                tvScoreHome.setTextColor(ContextCompat.getColor(context, R.color.color_ff4343));
                tvScoreAway.setTextColor(ContextCompat.getColor(context, R.color.color_ff4343));
            }
        }

        // The last argument, 3, is the same value this handler uses for its item type and for the
        // row click listener.
        String strStatus = ConstantStatusCode.getSCString(bean.matchTime, bean.status, bean.statusCode, (int) bean.timePlayed, bean.getTimeInjuryAdd(), 3);

        tvMatchDetail.setText(strStatus);

        int statusColor;
        // Status 2 gets a fixed opaque red (0xFFFF4343); every other status uses the skin's grey.
        if (bean.status == 2) {
            statusColor = 0xFFFF4343;
        } else {
            statusColor = SkinCompatResources.getColor(context, R.color.skin_9BA7BD_66ffffff);
        }

        tvMatchDetail.setTextColor(statusColor);

        //加分逻辑
        if (bean.isScorePush && bean.getStatus() == 2) {
            MatchAdapterHelper.highlightHigherScore(tvScoreHome, tvScoreAway, bean);
        }

        // Passes 3, matching the item type registered in getItemTypes.
        MatchAdapterHelper.setItemClickListener(helper.getView(R.id.adapterRoot), bean, 3);
        helper.addOnClickListener(R.id.end_view);

        //热度人数
        bindOnlinePeople(helper, bean.getHotValue());
    }

    /**
     * For example, a value of 12000 shows "9999+" in red, hides the icon and starts the Lottie
     * animation. A value of 9999 shows "9999" in the skin colour, shows the icon and hides the
     * animation. Only the else branch sets the count view to VISIBLE.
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
     * Both null and -1 map to an empty string; any other value becomes its decimal text, for
     * example 7 becomes "7".
     */
    private String scoreToString(Integer score) {
        if (score == null || score == -1) {
            return "";
        }

        return String.valueOf(score);
    }

    /**
     * Text longer than 6 chars keeps its first 6 plus "...", so "ABCDEFGH" shows as "ABCDEF...".
     * Text of 6 or fewer chars, empty text or null is set unchanged, and any exception falls back
     * to setting the full text.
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
