/*
 * Binds the standard hot-match football row, view type 1. bindItem fills league, kickoff time,
 * logos, shortened team names, ranks, follow star, event timeline, card counts, score, status
 * text, period-lead markers and online count, then hands odds to bindOdds when the match has an
 * adO value. bindOdds uses selectOdsItem to pick an odds item from the odds-type setting and match
 * status, and writes up to three values. It then passes them to the handler's single
 * BasketBallOdsManager for comparison and highlighting. A detach listener stored on the item view
 * clears those highlights when the row leaves the window, and each bind replaces the previous
 * listener.
 */
package com.bm.live2.score.ui.match.scorelist.ui.hotmatch;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.bm.live2.baselib.data.match.ConstantStatusCode;
import com.bm.live2.baselib.data.match.MatchEventBean;
import com.bm.live2.baselib.data.match.MatchOdsBean;
import com.bm.live2.baselib.data.match.MatchOdsItemBean;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.bm.live2.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.baselib.widget.FlickerClock;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.widget.shinebutton.ShineButton;
import com.bm.live2.config.match.MatchConfig;
import com.bm.live2.score.R;
import com.bm.live2.score.common.utils.Utils;
import com.bm.live2.score.data.HotMatchScoreBean;
import com.bm.live2.score.ui.match.manager.MatchEventDataManager;
import com.bm.live2.score.ui.match.scorelist.ui.MatchAdapterHelper;
import com.bm.live2.score.ui.match.scorelist.ui.basketball.BasketBallOdsManager;
import com.bm.live2.score.ui.match.widget.ScoreListEventLayout;
import com.bm.live2.score.utils.Constants;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.scorenet.sncomponent.loglib.Logan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HotMatchDataFootballHandler extends HotMatchDataHandler {

    /**
     * Static and shared by every instance; the locale is fixed at class load, and times format as
     * 24-hour hour and minute.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * One manager per handler, shared by every row it binds; odds comparison, highlighting and
     * highlight clearing all go through it.
     */
    private BasketBallOdsManager ballOdsManager;
    private Paint textPaint = new Paint();

    public HotMatchDataFootballHandler(Context context) {
        super(context);
        textPaint.setTextSize(AppUtils.getDimension2(R.dimen.sp_14));
        ballOdsManager = new BasketBallOdsManager();
    }

    /**
     * Caps the count the same way as the animation row. Above 9999 it shows 9999+ in red with the
     * Lottie animation; otherwise it shows the exact count with the static icon.
     */
    private void isShowOnline(BaseViewHolder helper, int hotValue){
        TextView tv_online_people_num = helper.getView(R.id.tv_online_people_num);
        ImageView iv_online_num_icon = helper.getView(R.id.iv_online_num_icon);
        LottieAnimationView lav_hot_animation = helper.getView(R.id.lav_hot_animation);
        if(hotValue > 9999){
            tv_online_people_num.setText("9999+");
            tv_online_people_num.setTextColor(Color.parseColor("#ff4343"));
            iv_online_num_icon.setVisibility(View.GONE);
            lav_hot_animation.setVisibility(View.VISIBLE);
            lav_hot_animation.playAnimation();
        }else {
            tv_online_people_num.setText(hotValue + "");
            tv_online_people_num.setTextColor(SkinCompatResources.getColor(context, R.color.skin_9BA7BD_99FFFFFF));
            tv_online_people_num.setVisibility(View.VISIBLE);
            iv_online_num_icon.setVisibility(View.VISIBLE);
            lav_hot_animation.setVisibility(View.GONE);
        }
    }

    /**
     * Holds a single entry, view type 1 paired with layout h_z0.
     */
    public List<ItemType> getItemTypes() {
        List<ItemType> list = new ArrayList<>();
        list.add(new ItemType(1, R.layout.h_z0));
        return list;
    }

    /**
     * Returns before touching any view when the bean has no match. Otherwise each view is set on
     * every call because holders are recycled.
     */
    public void bindItem(BaseViewHolder dataOrigin, HotMatchScoreBean item, int position) {
        MatchScheduleListItemBean match = item.getMatch();
        if(match == null) {
            return;
        }
        TextView textViewName = dataOrigin.getView(R.id.tv_match_name);
        TextView tv_match_time = (TextView) dataOrigin.getView(R.id.tv_match_time);
        TextView tv_match_live_time = (TextView) dataOrigin.getView(R.id.tv_match_live_time);
        ShineButton hisfrStarIv = (ShineButton) dataOrigin.getView(R.id.hisfrStarIv);
        ImageView iv_match_icon_away = (ImageView) dataOrigin.getView(R.id.iv_match_icon_away);
        ImageView iv_match_icon_home = (ImageView) dataOrigin.getView(R.id.iv_match_icon_home);
        TextView iv_match_name_away = (TextView) dataOrigin.getView(R.id.iv_match_name_away);
        TextView iv_match_name_home = (TextView) dataOrigin.getView(R.id.iv_match_name_home);
        ImageView iv_sjx_icon_away = (ImageView) dataOrigin.getView(R.id.iv_sjx_icon_away);
        ImageView iv_sjx_icon_home = (ImageView) dataOrigin.getView(R.id.iv_sjx_icon_home);
        TextView tv_match_rank_away = (TextView) dataOrigin.getView(R.id.tv_match_rank_away);
        TextView tv_match_rank_home = (TextView) dataOrigin.getView(R.id.tv_match_rank_home);

        TextView tv_match_away_score = (TextView) dataOrigin.getView(R.id.tv_match_away_score);
        TextView tv_match_home_score = (TextView) dataOrigin.getView(R.id.tv_match_home_score);
        ImageView iv_match_ani = (ImageView) dataOrigin.getView(R.id.iv_match_ani);

        // 赛事名字
        String currentTeamName = Utils.getTeamName(
                Constants.ScoreBasketballSet.Companion.getMode(),
                match.leagueName,
                match.tcLeagueName,
                match.enLeagueName,
                0, 0);
        textViewName.setText(currentTeamName);
        textViewName.setTextColor(Utils.parseColorOrDefault(match.getLeagueColor(), SkinCompatResources.getColor(context, R.color.skin_505B71_CCFFFFFF)));

        ImgLoadUtil.loadMipmapPlaceholder(context, match.guestTeamLogo, iv_match_icon_away);
        ImgLoadUtil.loadMipmapPlaceholder(context, match.hostTeamLogo, iv_match_icon_home);

        tv_match_time.setText(TimeUtils.formatTime(match.matchTime, timeFormat));
        // A rank of 5 shows as [5]; an empty or null rank clears the text so a recycled row does
        // not keep an old one.
        if (!TextUtils.isEmpty(match.guestTeamRank)) {
            tv_match_rank_away.setText("["+match.guestTeamRank+"]");
        } else {
            tv_match_rank_away.setText("");
        }
        if (!TextUtils.isEmpty(match.hostTeamRank)) {
            tv_match_rank_home.setText("["+match.hostTeamRank+"]");
        } else {
            tv_match_rank_home.setText("");
        }

        // The same mode setting picks among the three name fields for each team, with 1 as the
        // fourth argument where the league name passes 0.
        String homeTeamName = Utils.getTeamName(
                Constants.ScoreBasketballSet.Companion.getMode(),
                match.hostTeamName,
                match.tcHostTeamName,
                match.enHostTeamName,
                1, 0);

        String awyTeamName = Utils.getTeamName(
                Constants.ScoreBasketballSet.Companion.getMode(),
                match.guestTeamName,
                match.tcGuestTeamName,
                match.enGuestTeamName,
                1, 0);
        setShortenedText(homeTeamName, iv_match_name_home);
        setShortenedText(awyTeamName, iv_match_name_away);

        // The star is checked when focus is 1. Only status 1 shows it and routes its clicks to the
        // adapter's child-click listener. Other statuses hide it and drop any listener left from
        // an earlier bind.
        hisfrStarIv.setChecked(match.focus == 1);
        if (match.getStatus() == 1) {
            hisfrStarIv.setVisibility(View.VISIBLE);
            dataOrigin.addOnClickListener(R.id.hisfrStarIv);
        } else {
            hisfrStarIv.setVisibility(View.GONE);
            dataOrigin.setOnClickListener(R.id.hisfrStarIv, null);
        }

        ScoreListEventLayout eventLayout = dataOrigin.getView(R.id.scoreListEventLayout);
        // The null check guards a layout that lacks this view. The timeline shows only for a
        // playing match with focus 1 and the f_Axis preference on, which defaults to true. The
        // event bean is fetched by matchId and also stored on the match.
        if ( eventLayout != null) {
            boolean axisEnabled = SpUtil.getBooleanOrDefault("f_Axis", true);
            if(match.isPlaying() && match.focus == 1 && axisEnabled){
                MatchEventBean eventBean = MatchEventDataManager.getInstance().getEvent(match.matchId);
                match.matchEventBean = eventBean;
                eventLayout.setVisibility(View.VISIBLE);
                eventLayout.bind(match.hostTeamLogo, match.guestTeamLogo, match.matchId, match.timePlayed, eventBean);
            }else {
                eventLayout.setVisibility(View.GONE);
            }
        }

        MatchAdapterHelper.loadAnchorIcon(match, iv_match_ani, context);
        // Red cards go through bindScoreChange with the match, and yellow cards through
        // bindCountOrGone. With no penalty data all four counts are bound with 0.
        MatchScheduleTodayStatsResponseItemBean penalty = match.penalty;
        if (penalty != null) {
            MatchAdapterHelper.bindScoreChange(dataOrigin, R.id.tv_red_card_home, penalty.getHostRed(), match);
            MatchAdapterHelper.bindCountOrGone(dataOrigin, R.id.tv_yellow_card_home, penalty.getHostYellow());
            MatchAdapterHelper.bindScoreChange(dataOrigin, R.id.tv_red_card_away, penalty.getGuestRed(), match);
            MatchAdapterHelper.bindCountOrGone(dataOrigin, R.id.tv_yellow_card_away, penalty.getGuestYellow());
        } else {
            MatchAdapterHelper.bindCountOrGone(dataOrigin, R.id.tv_red_card_home, 0);
            MatchAdapterHelper.bindCountOrGone(dataOrigin, R.id.tv_yellow_card_home, 0);
            MatchAdapterHelper.bindCountOrGone(dataOrigin, R.id.tv_red_card_away, 0);
            MatchAdapterHelper.bindCountOrGone(dataOrigin, R.id.tv_yellow_card_away, 0);
        }

        MatchAdapterHelper.bindTextOrGone(dataOrigin, R.id.tv_jc, match.getJcRound());
        MatchAdapterHelper.bindVisibleByFootballConfigU(dataOrigin, R.id.tv_tip, match.getHasTips());
        MatchAdapterHelper.bindVisibleByFootballConfigV(dataOrigin, R.id.tv_material, match.getHasHot());

        // The flag is set by status 4 or by statusCode 41 or 42. With the flag set, statusCode 41
        // and getStatus() 2 show 0 and 0 in red. getStatus() 1 or 4 shows grey dashes whether or
        // not the flag is set. Otherwise, for example getStatus() 3 without the flag, the scores
        // come from getScore through formatScore in red.
        boolean isZeroScore = (4 == match.status ||
                41 == match.statusCode ||
                42 == match.statusCode);
        if (!isZeroScore) {
            if (match.getStatus() == 1 || match.getStatus() == 4) {
                tv_match_home_score.setText("-");
                tv_match_away_score.setText("-");
                tv_match_home_score.setTextColor(SkinCompatResources.getColor(context, R.color.skin_9BA7BD_66ffffff));
                tv_match_away_score.setTextColor(SkinCompatResources.getColor(context, R.color.skin_9BA7BD_66ffffff));
            } else {
                tv_match_home_score.setText(formatScore(MatchAdapterHelper.getScore(true, match)));
                tv_match_away_score.setText(formatScore(MatchAdapterHelper.getScore(false, match)));
                tv_match_home_score.setTextColor(ContextCompat.getColor(context, R.color.color_ff4343));
                tv_match_away_score.setTextColor(ContextCompat.getColor(context, R.color.color_ff4343));
            }
        } else {
            if (match.getStatus() != 1  && match.getStatus() != 4) {
                tv_match_home_score.setText("0");
                tv_match_away_score.setText("0");
                tv_match_home_score.setTextColor(ContextCompat.getColor(context, R.color.color_ff4343));
                tv_match_away_score.setTextColor(ContextCompat.getColor(context, R.color.color_ff4343));
            } else {
                tv_match_home_score.setText("-");
                tv_match_away_score.setText("-");
                tv_match_home_score.setTextColor(SkinCompatResources.getColor(context, R.color.skin_9BA7BD_66ffffff));
                tv_match_away_score.setTextColor(SkinCompatResources.getColor(context, R.color.skin_9BA7BD_66ffffff));
            }
        }

        // Same status text as the animation row, but here status 2 colors the live-time view
        // rather than the kickoff time.
        String sc = ConstantStatusCode.getSCString(
                match.matchTime, match.status, match.statusCode,
                (int) match.timePlayed,
                match.getTimeInjuryAdd(),
                1);
        tv_match_live_time.setText(sc);
        tv_match_live_time.setTextColor(match.status == 2 ? 0xffff4343 : SkinCompatResources.getColor(context, R.color.skin_9BA7BD_66ffffff));
        // Only status 2 shows tvScoreTag and, when isScorePush is set, highlights the higher
        // score; other statuses hide the tag.
        if (match.status == 2) {
            boolean scoreFormat = MatchAdapterHelper.isScoreFormat(match.statusLable);
            dataOrigin.setGone(R.id.tvScoreTag, scoreFormat);
            FlickerClock flickerClock = dataOrigin.getView(R.id.tvScoreTag);
            flickerClock.setFlickering(scoreFormat);
            if (match.isScorePush) {
                MatchAdapterHelper.highlightHigherScore(tv_match_home_score, tv_match_away_score, match);
            }
        } else {
            dataOrigin.setGone(R.id.tvScoreTag, false);
            FlickerClock flickerClock = dataOrigin.getView(R.id.tvScoreTag);
            flickerClock.setFlickering(false);
        }
        // Both markers are reset first so recycled rows do not keep them. Only a level score looks
        // at the current period. For example, 1-1 overall with team1 2 and team2 1 marks home, the
        // reverse marks away, and a level period leaves both hidden.
        iv_sjx_icon_away.setVisibility(View.INVISIBLE);
        iv_sjx_icon_home.setVisibility(View.INVISIBLE);
        if (match.hostTeamScore == match.guestTeamScore) {
            MatchScheduleTodayPeriodBean period = match.period;
            if (period != null && period.getCurrent() != null) {
                if (match.period.getCurrent().getTeam1() > match.period.getCurrent().getTeam2()) {
                    iv_sjx_icon_home.setVisibility(View.VISIBLE);
                    iv_sjx_icon_away.setVisibility(View.INVISIBLE);
                } else if (match.period.getCurrent().getTeam1() < match.period.getCurrent().getTeam2()) {
                    iv_sjx_icon_home.setVisibility(View.INVISIBLE);
                    iv_sjx_icon_away.setVisibility(View.VISIBLE);
                }
            }
        }
        MatchAdapterHelper.bindFinalMatchInfo(match, dataOrigin, context);
        // 整体点击监听
        ViewGroup adapterRoot = dataOrigin.getView(R.id.adapterRoot);
        MatchAdapterHelper.setItemClickListener(adapterRoot, match, 1);

        isShowOnline(dataOrigin, match.getHotValue());

        // Without adO the odds block is set INVISIBLE, because setVisible in this holder uses
        // INVISIBLE rather than GONE, so its space stays.
        if(match.adO != null){
            bindOdds(dataOrigin, match, position);
        }else {
            dataOrigin.setVisible(R.id.layoutOdd, false);
        }
        //监听节目结束点击
        dataOrigin.addOnClickListener(R.id.end_view);
    }

    /**
     * A null holder or match returns at once. mode is the odds-type setting parsed as an int, or 1
     * when it cannot be parsed. A match that is not finished, playing or waiting returns before
     * layoutOdd is touched, so the block keeps its earlier visibility.
     */
    public void bindOdds(BaseViewHolder holder, MatchScheduleListItemBean match, int position) {
        if (holder == null || match == null) {
            return;
        }
        final int mode = StringParser.parseIntOrDefault(Constants.ScoreSetConstant.Companion.getOddsType(), 1);
        if (!(match.isFinished() || match.isPlaying() || match.isWaiting())) {
            return;
        }

        ViewGroup layoutOdd = holder.getView(R.id.layoutOdd);
        layoutOdd.setVisibility(View.VISIBLE);
        TextView textView0 = holder.getView(R.id.tv_odd_top);
        TextView textView1 = holder.getView(R.id.tv_odd_mid);
        TextView textView2 = holder.getView(R.id.tv_odd_bottom);
        // The previous bind's listener is kept in the item view's tag under R.id.layoutOdd and
        // removed first. Otherwise a recycled view would gather one listener per bind, each
        // holding older text views and positions.
        Object oldListener = holder.itemView.getTag(R.id.layoutOdd);
        if (oldListener instanceof View.OnAttachStateChangeListener) {
            holder.itemView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) oldListener);
        }
        View.OnAttachStateChangeListener detachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (ballOdsManager != null) {
                    ballOdsManager.clearHighlight(textView0);
                    ballOdsManager.clearHighlight(textView1);
                    ballOdsManager.clearHighlight(textView2);
                    Logan.log("0xdetach", "positon=" + position);
                }
            }
        };
        holder.itemView.addOnAttachStateChangeListener(detachListener);
        holder.itemView.setTag(R.id.layoutOdd, detachListener);
        // The final visibility follows the feature flag, and INVISIBLE keeps the block's space
        // when the flag is off.
        layoutOdd.setVisibility(MatchConfig.isMatchFeature5() ? View.VISIBLE : View.INVISIBLE);
        //盤碟
        int status = match.getStatus();
        MatchOdsItemBean ods = selectOdsItem(match.getOds(), mode, status);
        String ov0 = "";
        String ov1 = "";
        String ov2 = "";
        // With no odds item, the middle shows getSearchOds as text, and an item whose active value
        // is "0" shows the 封 marker in the middle. Otherwise statuses 1 and 2 read the current
        // values, and statuses 3 and 4 read the ...0 values. Mode 2 fills top with the type 2
        // value and bottom with the type 1 value; other modes fill only the middle. Any other
        // status leaves all three empty.
        if (ods != null) {
            if (!"0".equals(ods.getActive())) {
                if (status == 1 || status == 2) {
                    if (mode == 2) {
                        ov0 = ods.getValueForType2();
                        ov2 = ods.getValueForType1();
                    } else {
                        ov1 = ods.getOvalue();
                    }
                } else if (status == 3 || status == 4) {
                    if (mode == 2) {
                        ov0 = ods.getValue0ForType2();
                        ov2 = ods.getValue0ForType1();
                    } else {
                        ov1 = ods.getOvalue0();
                    }
                }
            } else {
                ov1 = "封";
            }
        } else {
            ov1 = match.getSearchOds() +"";
        }

        // A value that became the text null is skipped, so the view keeps its earlier text; an
        // empty string is still written and clears the view.
        if (!ov0.equals("null")) {
            textView0.setText(ov0);
        }
        if (!ov1.equals("null")) {
            textView1.setText(ov1);
        }
        if (!ov2.equals("null")) {
            textView2.setText(ov2);
        }
        int matchId = match.getMatchId();
        // The result's three entries drive the top, middle and bottom highlights; updateOddsTag
        // then receives the same matchId, mode and values.
        int[] oddsStatus = ballOdsManager.compareOdds(matchId, mode, ov0, ov1, ov2);
        ballOdsManager.highlightOdds(textView0, oddsStatus[0]);
        ballOdsManager.highlightOdds(textView1, oddsStatus[1]);
        ballOdsManager.highlightOdds(textView2, oddsStatus[2]);
        ballOdsManager.updateOddsTag(matchId, mode, ov0, ov1, ov2);
    }

    // Live matches use only the live odds item; otherwise it falls back to the base item
    private MatchOdsItemBean selectOdsItem(MatchOdsBean ods, int mode, int status) {
        if (ods == null) {
            return null;
        }
        MatchOdsItemBean odsItem = null;
        // Mode 1 uses get_121 with get_1 as the fallback, mode 2 uses get_128 then get_2, and mode
        // 3 uses get_122 then get_3. Any other mode returns null.
        if (mode == 1) {
            boolean live = status == 2;
            if (live) {
                odsItem = ods.get_121();
            } else {
                odsItem = ods.get_121();
                if (odsItem == null) {
                    odsItem = ods.get_1();
                }
            }
        } else if (mode == 2) {
            boolean live = status == 2;
            if (live) {
                odsItem = ods.get_128();
            } else {
                odsItem = ods.get_128();
                if (odsItem == null) {
                    odsItem = ods.get_2();
                }
            }
        } else if (mode == 3) {
            boolean live = status == 2;
            if (live) {
                odsItem = ods.get_122();
            } else {
                odsItem = ods.get_122();
                if (odsItem == null) {
                    odsItem = ods.get_3();
                }
            }
        }
        return odsItem;
    }

    /**
     * Both -1 and null give an empty string, and a score of 3 gives 3.
     */
    private String formatScore(Integer score) {
        return (score == null || score == -1) ? "" : String.valueOf(score);
    }

    /**
     * A name over six characters keeps its first six plus an ellipsis, so Manchester (10
     * characters) becomes Manche.... A name of six or fewer characters, and an empty or null one,
     * is set unchanged. Any exception falls back to the full text.
     */
    private void setShortenedText(String text, TextView textView) {
        try {
            if (!TextUtils.isEmpty(text) && text.length() > 6) {
                String shortenedText = text.substring(0, 6) + "...";
                textView.setText(shortenedText);
            } else {
                textView.setText(text);
            }
        } catch (Exception e) {
            textView.setText(text);
        }
    }
}
