/*
 * Wraps one match record and a sport type so that a list adapter using MultiItemEntity can pick a
 * row layout for it. getItemType turns the sport type, and whether the match can play its
 * animation, into a view type. getMatchDate and getMatchTime read from the wrapped match and guard
 * against it being null. A second constructor copies a search result item field by field into a
 * new MatchScheduleListItemBean, so search results and schedule lists share this row model.
 */
package com.bm.live2.score.data;

import android.util.Log;

import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.data.match.SearchScheduleListItemBean;
import com.bm.live2.baselib.utils.TimeUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class HotMatchScoreBean implements MultiItemEntity {

    /**
     * These values lie outside the sport types 1, 2, 3 and 5 that getItemType returns, so the two
     * sets of view types never collide.
     */
    public static final int ITEM_TYPE_TIME = 10;
    public static final int ITEM_TYPE_FOOTBALL_ANIM = 11;

    @SerializedName(value = "match")
    public MatchScheduleListItemBean match;

    public int sportType = 1;

    /**
     * Only the search constructor or setMatchDateLong sets this; otherwise it stays 0.
     */
    private long matchDateLong;

    public HotMatchScoreBean(MatchScheduleListItemBean match, int sportType) {
        this.match = match;
        this.sportType = sportType;
    }

    @Override
    public int getItemType() {
        // Football (sport type 1) with a match that can play its animation takes the animation
        // layout first. For example, sportType 1 with canPlayAnim true gives 11, while sportType 2
        // with canPlayAnim true falls through and gives 2.
        if (match != null && match.canPlayAnim() && sportType == 1) {
            return ITEM_TYPE_FOOTBALL_ANIM;
        }
        if (sportType == 1 || sportType == 2 || sportType == 5 || sportType == 3) {
            return sportType;
        }
        // Any other sport type, such as 0 or 4, falls back to the football layout 1.
        return 1;
    }

    public MatchScheduleListItemBean getMatch() {
        return match;
    }

    public String getMatchDate() {
        // A missing match, or a match time of 0 or less, yields an empty string instead of
        // formatting an invalid time.
        return defalutValue(match != null && match.getMatchTime() > 0 ? TimeUtils.formatDay(match.getMatchTime()) : "");
    }

    public long getMatchDateLong() {
        return matchDateLong;
    }

    public long getMatchTime() {
        return match == null ? 0 : match.getMatchTime();
    }

    public int getSportType() {
        return sportType;
    }

    public void setMatch(MatchScheduleListItemBean match) {
        this.match = match;
    }

    public void setMatchDateLong(long matchDateLong) {
        this.matchDateLong = matchDateLong;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    private String defalutValue(String value) {
        if (value == null) {
            return "";
        } else {
            return value;
        }
    }

    /**
     * Builds the bean from a search result item.
     */
    public HotMatchScoreBean(SearchScheduleListItemBean item) {
        // item is dereferenced before the try block, so a null item throws out of the constructor
        // rather than being caught below.
        this.sportType = item.sportType;
        // Any exception while copying is logged and swallowed. match then stays null and
        // matchDateLong stays 0, so getMatchTime returns 0 and getMatchDate returns an empty
        // string.
        try {
            MatchScheduleListItemBean matchBean = new MatchScheduleListItemBean();
            matchBean.matchId = item.getMatchId();
            matchBean.animUrl = item.getAnimUrl();
            matchBean.matchTime = item.getMatchTime();
            matchBean.hostTeamName = item.getHomeTeamName();
            matchBean.guestTeamName = item.getAwayTeamName();
            matchBean.hostTeamScore = item.getHomeTeamScore();
            matchBean.guestTeamScore = item.getAwayTeamScore();
            matchBean.status = item.getStatus();
            matchBean.statusCode = item.getStatusCode();
            matchBean.round = item.getRoundType();
            matchBean.hasHot = item.getIshot();
            matchBean.hostTeamLogo = item.getHostTeamLogo();
            matchBean.guestTeamLogo = item.getGuestTeamLogo();
            matchBean.hasTips = item.getHasTips();
            matchBean.hasNews = item.getHasProphecy();
            matchBean.anchorImg = item.getAnchorLogo();
            matchBean.hasLiveSearch = item.getHasLive();
            matchBean.leagueName = item.getLeagueName();
            matchBean.leagueLevelColor = item.getLeagueLevelColor();
            matchBean.jcRound = item.getJcRound();
            matchBean.focus = item.getFocus();
            matchBean.searchOds = item.getOds();
            matchBean.timePlayed = item.getTimePlayed();
            matchBean.leagueColor = item.getLeagueColor();
            // match is assigned only after every field copy above has succeeded, so a partly
            // filled record is never kept.
            this.match = matchBean;
            this.matchDateLong = item.getMatchDateLong();
        } catch (Exception e) {
            Log.d("justin", "e:" + e.toString());
        }
    }
}
