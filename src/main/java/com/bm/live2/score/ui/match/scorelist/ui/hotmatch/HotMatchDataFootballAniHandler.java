/*
 * Binds the animation variant of a hot-match football row. bindAnimationItem sets up an embedded
 * MatchWebView that loads the match's animUrl with a timestamp parameter, then calls bindMatchInfo
 * to fill league, time, status text, tags and the online count. The web view's tag remembers the
 * matchId last loaded into it, so a recycled row reloads only when the match differs or the page
 * has not finished loading. getItemTypes registers view type 11 for this row's layout.
 */
package com.bm.live2.score.ui.match.scorelist.ui.hotmatch;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.data.match.ConstantStatusCode;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.baselib.widget.FlickerClock;
import com.bm.live2.common.webview.MatchWebView;
import com.bm.live2.score.R;
import com.bm.live2.score.common.utils.Utils;
import com.bm.live2.score.data.HotMatchScoreBean;
import com.bm.live2.score.ui.match.scorelist.ui.MatchAdapterHelper;
import com.bm.live2.score.utils.Constants;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HotMatchDataFootballAniHandler extends HotMatchDataHandler {

    /**
     * Static, so every instance shares it; the locale is fixed to the default when the class
     * loads, and times format as 24-hour hour and minute.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public HotMatchDataFootballAniHandler(Context context) {
        super(context);
    }

    /**
     * Appends a _tt parameter holding the current time in milliseconds, so each load gets a
     * distinct URL. A URL with no query gains ?_tt=..., and one that already has a query gains
     * &_tt=... instead. Empty or null input returns an empty string. URI.create throws
     * IllegalArgumentException on a string it cannot parse, and nothing here catches it.
     */
    private String urlAddStr(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String query = URI.create(url).getQuery();
        if (TextUtils.isEmpty(query)) {
            url += "?_tt=" + System.currentTimeMillis();
        } else {
            url += "&_tt=" + System.currentTimeMillis();
        }
        return url;
    }

    /**
     * Above 9999 the count is capped as 9999+ in red, the static icon is hidden and the Lottie
     * animation plays. At 9999 or less the exact number shows in the skin color, with the icon and
     * no animation. For example, 10000 shows 9999+ and 9999 shows 9999. Both branches set the icon
     * and animation visibility because holders are recycled.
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
     * Holds a single entry, view type 11 paired with layout h_zo.
     */
    public List<ItemType> getItemTypes() {
        List<ItemType> list = new ArrayList<>();
        list.add(new ItemType(11, R.layout.h_zo));
        return list;
    }

    /**
     * Returns without binding anything when the bean has no match.
     */
    public void bindAnimationItem(BaseViewHolder helper, HotMatchScoreBean item, int position) {
        MatchScheduleListItemBean match = item.getMatch();
        if (match == null) {
            return;
        }
        MatchWebView webView = helper.getView(R.id.matchWebView);
        webView.hideBackButton();
        webView.setSignalVisible(false);
        webView.setAutoRotate(false, null);
        // Both listeners are replaced on every bind and capture this bind's match, so a retry or
        // click after recycling acts on the match now shown.
        webView.setPageErrorRetryListener(v -> loadAnimation(webView, match, v));
        webView.setClickViewListener(view -> onMatchClick(match, view));
        // The tag holds the matchId last loaded into this web view. A different id means the
        // holder was recycled for another match, so it reloads. The same id reloads only if the
        // page has not loaded, so rebinding an unchanged row keeps the running animation. With no
        // Integer tag, as on a first bind, the page always loads.
        if(webView.getTag() != null && webView.getTag() instanceof Integer) {
            try {
                int id = (int) webView.getTag();
                if (match.matchId != id) {
                    loadAnimation(webView, match, helper.itemView);
                }else if(match.matchId == id) {
                    if(!webView.isPageLoaded()) {//界面没有加载
                        loadAnimation(webView, match, helper.itemView);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            loadAnimation(webView, match, helper.itemView);
        }
        // Recorded after loading so the next bind can compare against it.
        webView.setTag(match.matchId);
        bindMatchInfo(helper, item, position);
    }

    /**
     * Fills the text parts of the row and runs at the end of bindAnimationItem; a null match
     * leaves the views untouched.
     */
    public void bindMatchInfo(BaseViewHolder helper, HotMatchScoreBean item, int position) {
        MatchScheduleListItemBean match = item.getMatch();
        if (match == null) {
            return;
        }
        TextView tv_match_name = helper.getView(R.id.tv_match_name);
        TextView tv_match_time = helper.getView(R.id.tv_match_time);
        TextView tv_match_live_time = helper.getView(R.id.tv_match_live_time);
        // 赛事名字
        String currentTeamName = Utils.getTeamName(
                Constants.ScoreBasketballSet.Companion.getMode(),
                match.leagueName,
                match.tcLeagueName,
                match.enLeagueName,
                0, 0);
        tv_match_name.setText(currentTeamName);
        // Uses the league's own color through parseColorOrDefault, with the skin color as the
        // default.
        tv_match_name.setTextColor(Utils.parseColorOrDefault(match.getLeagueColor(), SkinCompatResources.getColor(context, R.color.skin_505B71_CCFFFFFF)));
        tv_match_time.setText(TimeUtils.formatTime(match.matchTime, timeFormat));
        if (match.status == 2) {
            boolean scoreFormat = MatchAdapterHelper.isScoreFormat(match.statusLable);
            helper.setGone(R.id.tvScoreTag, scoreFormat);
            FlickerClock flickerClock = helper.getView(R.id.tvScoreTag);
            flickerClock.setFlickering(scoreFormat);
        }

        // Builds the status text from kickoff time, status, status code, minutes played and injury
        // time.
        String sc = ConstantStatusCode.getSCString(
                match.matchTime, match.status, match.statusCode,
                (int) match.timePlayed,
                match.getTimeInjuryAdd(),
                 1);
        tv_match_live_time.setText(sc);
        // Status 2 turns the kickoff time red; every other status uses the skin grey.
        tv_match_time.setTextColor(match.status == 2 ? 0xfff26161 : SkinCompatResources.getColor(context, R.color.skin_9BA7BD_66ffffff));

        MatchAdapterHelper.bindTextOrGone(helper, R.id.tv_jc, match.getJcRound());
        MatchAdapterHelper.bindVisibleByFootballConfigU(helper, R.id.tv_tip, match.getHasTips());
        MatchAdapterHelper.bindVisibleByFootballConfigV(helper, R.id.tv_material, match.getHasHot());

        boolean isScoreFormat = MatchAdapterHelper.isScoreFormat(match.statusLable);
        helper.setGone(R.id.tvScoreTag, isScoreFormat);
        FlickerClock flickerClock = helper.getView(R.id.tvScoreTag);
        flickerClock.setFlickering(isScoreFormat);

        MatchAdapterHelper.bindFinalMatchInfo(match, helper, context);
        // 整体点击监听
        ViewGroup adapterRoot = helper.getView(R.id.adapterRoot);
        // The whole-row click passes 1, the same value onMatchClick gives RouterIntent.openMatch.
        MatchAdapterHelper.setItemClickListener(adapterRoot, match, 1);
        isShowOnline(helper, match.getHotValue());
    }


    /**
     * Web view clicks post the score event first and then open the match page for matchId.
     */
    private void onMatchClick(MatchScheduleListItemBean match, View view) {
        MatchAdapterHelper.postScoreEvent(match);
        RouterIntent.openMatch(context, match.matchId, 1);
    }

    /**
     * Each call builds a new _tt value, so a retry requests a URL different from the one that
     * failed.
     */
    private void loadAnimation(MatchWebView webView, MatchScheduleListItemBean matchInfo, View itemView) {
        webView.loadPageVisible(urlAddStr(matchInfo.animUrl), matchInfo.sportType, false);
    }
}
