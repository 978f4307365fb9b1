/*
 * One row of the score list, built either by Gson, which uses the empty constructor and fills the
 * public fields by their @SerializedName keys, or by the positional constructor, which copies a
 * chosen subset of its arguments. After creation, pushed updates overwrite single fields through
 * the setters. The boolean helpers derive everything from stored fields: status picks the waiting,
 * playing, finished or abnormal state, statusLable decides overtime, animUrl together with status
 * decides animation, and allLeagueName falling back to leagueName feeds the first-character
 * helpers. leagueColor stays null until initLegelColor has been called, unless Gson filled it.
 */
package com.bm.live2.baselib.data.match;

import android.text.TextUtils;

import com.bm.live2.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;

/**
 * 比分列表的一场比赛：赛程、比分、状态，以及合并进来的静态信息（联赛、队名）、扩展信息（直播、主播）
 * 和推送更新（阶段比分、点球、指数、事件）。status: 1 未开始，2 进行中，3 完场，4+ 异常。
 */
public class MatchScheduleListItemBean {

    @SerializedName("matchId")
    public int matchId;
    @SerializedName("sportType")
    public int sportType;
    @SerializedName("leagueId")
    public int leagueId;
    @SerializedName("leagueName")
    public String leagueName;
    @SerializedName("enLeagueName")
    public String enLeagueName;
    @SerializedName("tcLeagueName")
    public String tcLeagueName;
    @SerializedName("allLeagueName")
    public String allLeagueName;
    @SerializedName("leagueLogo")
    public String leagueLogo;
    /**
     * The positional constructor never fills this; initLegelColor computes it from fontColor and
     * leagueLevelColor, so it must run before getLeagueColor or the getter returns null.
     */
    @SerializedName("leagueColor")
    public String leagueColor;
    @SerializedName("leagueLevelColor")
    public String leagueLevelColor;
    @SerializedName("fontColor")
    public String fontColor;
    @SerializedName("seasonId")
    public int seasonId;
    @SerializedName("groupId")
    public int groupId;
    @SerializedName("level")
    public int level;
    @SerializedName("round")
    public String round;
    @SerializedName("jcRound")
    public String jcRound;
    @SerializedName("matchTime")
    public long matchTime;
    @SerializedName("status")
    public int status;
    @SerializedName("statusCode")
    public int statusCode;
    /**
     * Gson binds this field by the annotation, so the field can be renamed but the key text must
     * stay as spelled; isOverTime reads this label.
     */
    @SerializedName("statusLable")
    public String statusLable;
    @SerializedName("timePlayed")
    public long timePlayed;
    @SerializedName("timeInjuryAdd")
    public int timeInjuryAdd;
    @SerializedName("updateTimestamp")
    public long updateTimestamp;
    @SerializedName("focus")
    public int focus;
    @SerializedName("isHot")
    public int isHot;
    @SerializedName("hotValue")
    public int hotValue;
    @SerializedName("hasHot")
    public int hasHot;
    @SerializedName("hasTips")
    public int hasTips;
    @SerializedName("hasNews")
    public int hasNews;
    @SerializedName("hasLive")
    public int hasLive;
    @SerializedName("hasLiveSearch")
    public int hasLiveSearch;
    @SerializedName("hasVid")
    public int hasVid;
    @SerializedName("hasAnchor")
    public int hasAnchor;
    /**
     * anchorId, anchorImg and animUrl come only from Gson or direct field writes; the positional
     * constructor leaves them null, so canPlayAnim and isHasAnimLive are false for such rows.
     */
    @SerializedName("anchorId")
    public String anchorId;
    @SerializedName("anchorImg")
    public String anchorImg;
    @SerializedName("animUrl")
    public String animUrl;
    @SerializedName("sign")
    public int sign;
    @SerializedName("top")
    public boolean top;
    @SerializedName("isScorePush")
    public boolean isScorePush;
    @SerializedName("hostTeamName")
    public String hostTeamName;
    @SerializedName("guestTeamName")
    public String guestTeamName;
    @SerializedName("enHostTeamName")
    public String enHostTeamName;
    @SerializedName("enGuestTeamName")
    public String enGuestTeamName;
    @SerializedName("tcHostTeamName")
    public String tcHostTeamName;
    @SerializedName("tcGuestTeamName")
    public String tcGuestTeamName;
    @SerializedName("hostTeamFullName")
    public String hostTeamFullName;
    @SerializedName("guestTeamFullName")
    public String guestTeamFullName;
    @SerializedName("hostTeamLogo")
    public String hostTeamLogo;
    @SerializedName("guestTeamLogo")
    public String guestTeamLogo;
    @SerializedName("hostTeamRank")
    public String hostTeamRank;
    @SerializedName("guestTeamRank")
    public String guestTeamRank;
    @SerializedName("hostTeamScore")
    public int hostTeamScore;
    @SerializedName("guestTeamScore")
    public int guestTeamScore;
    @SerializedName("hostHalfScore")
    public int hostHalfScore;
    @SerializedName("guestHalfScore")
    public int guestHalfScore;
    @SerializedName("homeTeamNormalScore")
    public int homeTeamNormalScore;
    @SerializedName("awayTeamNormalScore")
    public int awayTeamNormalScore;
    @SerializedName("hostCorner")
    public int hostCorner;
    @SerializedName("guestCorner")
    public int guestCorner;
    @SerializedName("gameScore")
    public String gameScore;
    @SerializedName("hostGameScore")
    public String hostGameScore;
    @SerializedName("guestGameScore")
    public String guestGameScore;
    @SerializedName("hostCurrentDisk")
    public int hostCurrentDisk;
    @SerializedName("guestCurrentDisk")
    public int guestCurrentDisk;
    @SerializedName("side")
    public int side;
    @SerializedName("searchOds")
    public String searchOds;
    @SerializedName("ods")
    public MatchOdsBean ods;
    @SerializedName("adO")
    public MatchOdsBean adO;
    @SerializedName("period")
    public MatchScheduleTodayPeriodBean period;
    @SerializedName("penalty")
    public MatchScheduleTodayStatsResponseItemBean penalty;
    @SerializedName("incrementBean")
    public MatchScheduleIncrementBean incrementBean;
    @SerializedName("matchEventBean")
    public MatchEventBean matchEventBean;
    /**
     * LinkedHashMap keeps entries in insertion order, which for Gson is the order of keys in the
     * JSON object; a plain HashMap would lose that order.
     */
    @SerializedName("hostStatus")
    public LinkedHashMap<String, MatchStatus> hostStatus;
    @SerializedName("awayStatus")
    public LinkedHashMap<String, MatchStatus> awayStatus;

    /**
     * Gson creates instances through this constructor and then sets fields reflectively; any key
     * missing from the JSON leaves its field at 0, false or null.
     */
    public MatchScheduleListItemBean() {
    }

    /**
     * Built from one row of the score stream (StringStreamParser). Parameters the list does not
     * keep (cards, remarks, bracket, lineup, durations, ad flag) are accepted and dropped.
     */
    public MatchScheduleListItemBean(int focus, int sportType, String leagueId, String groupId, String leagueName,
                                     int matchId, long matchTime, int seasonId, String hostTeamLogo, String remark,
                                     String guestTeamLogo, int level, String hostTeamName, String note2,
                                     String guestTeamName, int hostTeamScore, int guestTeamScore, int hostHalfScore,
                                     int guestHalfScore, int hasLive, int hostCorner, int guestCorner, int hostYellow,
                                     int guestYellow, int status, MatchOdsBean adO, long lastUpdateTime,
                                     String allLeagueName, String enLeagueName, String tcLeagueName, String round,
                                     long updateTimestamp, long timePlayed, int hostRed, int guestRed, int hasVid,
                                     String gameScore, String hostTeamRank, String guestTeamRank, int hasTips,
                                     int hasHot, int attackFlag, int side, String searchOds, int hostCurrentDisk,
                                     int guestCurrentDisk, String bracket, String lineupId, boolean isScorePush,
                                     boolean top, float oddsValue, int timeInjuryAdd,
                                     MatchScheduleTodayPeriodBean period, MatchScheduleTodayStatsResponseItemBean penalty,
                                     MatchOdsBean ods, int actualDuration, int totalScore, int curPeriodUpdateTime,
                                     int periodUpdateTime, String statusLable, int statusCode, String jcRound,
                                     String note3, MatchScheduleIncrementBean incrementBean, int adUrlFlag) {
        // Fields with no matching argument, such as anchorId, animUrl, fontColor,
        // leagueLevelColor, isHot, hotValue, enHostTeamName, tcHostTeamName, hostGameScore,
        // hostStatus and awayStatus, stay null or 0 after this constructor.
        this.focus = focus;
        this.sportType = sportType;
        // leagueId and groupId arrive as text while the fields are ints, so both go through toInt:
        // " 36 " becomes 36, and null, "" or "A1" become 0 rather than throwing.
        this.leagueId = toInt(leagueId);
        this.groupId = toInt(groupId);
        this.leagueName = leagueName;
        this.matchId = matchId;
        this.matchTime = matchTime;
        this.seasonId = seasonId;
        this.hostTeamLogo = hostTeamLogo;
        this.guestTeamLogo = guestTeamLogo;
        this.level = level;
        this.hostTeamName = hostTeamName;
        this.guestTeamName = guestTeamName;
        this.hostTeamScore = hostTeamScore;
        this.guestTeamScore = guestTeamScore;
        this.hostHalfScore = hostHalfScore;
        this.guestHalfScore = guestHalfScore;
        this.hasLive = hasLive;
        this.hostCorner = hostCorner;
        this.guestCorner = guestCorner;
        this.status = status;
        // adO and ods are separate arguments, each stored by reference, so later changes to the
        // passed odds objects show through this row.
        this.adO = adO;
        this.allLeagueName = allLeagueName;
        this.enLeagueName = enLeagueName;
        this.tcLeagueName = tcLeagueName;
        this.round = round;
        this.updateTimestamp = updateTimestamp;
        this.timePlayed = timePlayed;
        this.hasVid = hasVid;
        this.gameScore = gameScore;
        this.hostTeamRank = hostTeamRank;
        this.guestTeamRank = guestTeamRank;
        this.hasTips = hasTips;
        this.hasHot = hasHot;
        this.side = side;
        this.searchOds = searchOds;
        this.hostCurrentDisk = hostCurrentDisk;
        this.guestCurrentDisk = guestCurrentDisk;
        this.isScorePush = isScorePush;
        this.top = top;
        this.timeInjuryAdd = timeInjuryAdd;
        // period, penalty and incrementBean are kept as the same objects passed in, not copies.
        this.period = period;
        this.penalty = penalty;
        this.ods = ods;
        this.statusLable = statusLable;
        this.statusCode = statusCode;
        this.jcRound = jcRound;
        this.incrementBean = incrementBean;
    }

    /**
     * Parses text to int after trimming and returns 0 for null, empty, non-numeric or out-of-range
     * input, so 0 also means the id was missing; e.g. toInt("2147483648") is 0 because the value
     * overflows int.
     */
    private static int toInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getMatchId() {
        return matchId;
    }

    public int getSportType() {
        return sportType;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getEnLeagueName() {
        return enLeagueName;
    }

    public void setEnLeagueName(String enLeagueName) {
        this.enLeagueName = enLeagueName;
    }

    public String getTcLeagueName() {
        return tcLeagueName;
    }

    public String getLeagueColor() {
        return leagueColor;
    }

    public String getJcRound() {
        return jcRound;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Setters store values as given with no range or consistency check, so a pushed score update
     * replaces the stored score directly and the half-time scores are not touched.
     */
    public void setHostTeamScore(int hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public void setGuestTeamScore(int guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public void setHostCurrentDisk(int hostCurrentDisk) {
        this.hostCurrentDisk = hostCurrentDisk;
    }

    public void setGuestCurrentDisk(int guestCurrentDisk) {
        this.guestCurrentDisk = guestCurrentDisk;
    }

    public void setSide(int side) {
        this.side = side;
    }

    /**
     * Changing status moves the row between the state tests below; e.g. setting 3 makes isFinished
     * true and canPlayAnim false even when animUrl is set.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusLable() {
        return statusLable;
    }

    public void setStatusLable(String statusLable) {
        this.statusLable = statusLable;
    }

    /**
     * Returns a boxed Long made from the primitive field, so the result is never null; an unset
     * value reads as 0.
     */
    public Long getTimePlayed() {
        return timePlayed;
    }

    public void setTimePlayed(long timePlayed) {
        this.timePlayed = timePlayed;
    }

    public int getTimeInjuryAdd() {
        return timeInjuryAdd;
    }

    public void setTimeInjuryAdd(int timeInjuryAdd) {
        this.timeInjuryAdd = timeInjuryAdd;
    }

    public int getFocus() {
        return focus;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public int getHotValue() {
        return hotValue;
    }

    public void setHotValue(int hotValue) {
        this.hotValue = hotValue;
    }

    public int getHasHot() {
        return hasHot;
    }

    public int getHasTips() {
        return hasTips;
    }

    public int getHasLive() {
        return hasLive;
    }

    public int getHasAnchor() {
        return hasAnchor;
    }

    public String getAnchorImg() {
        return anchorImg;
    }

    public String getAnimUrl() {
        return animUrl;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getEnHostTeamName() {
        return enHostTeamName;
    }

    public String getEnGuestTeamName() {
        return enGuestTeamName;
    }

    public String getTcHostTeamName() {
        return tcHostTeamName;
    }

    public String getTcGuestTeamName() {
        return tcGuestTeamName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public int getHostHalfScore() {
        return hostHalfScore;
    }

    public int getGuestHalfScore() {
        return guestHalfScore;
    }

    public String getGameScore() {
        return gameScore;
    }

    public String getHostGameScore() {
        return hostGameScore;
    }

    public void setHostGameScore(String hostGameScore) {
        this.hostGameScore = hostGameScore;
    }

    public String getGuestGameScore() {
        return guestGameScore;
    }

    public void setGuestGameScore(String guestGameScore) {
        this.guestGameScore = guestGameScore;
    }

    public int getHostCurrentDisk() {
        return hostCurrentDisk;
    }

    public int getGuestCurrentDisk() {
        return guestCurrentDisk;
    }

    public int getSide() {
        return side;
    }

    public String getSearchOds() {
        return searchOds;
    }

    public MatchOdsBean getOds() {
        return ods;
    }

    public MatchScheduleTodayPeriodBean getPeriod() {
        return period;
    }

    public MatchScheduleTodayStatsResponseItemBean getPenalty() {
        return penalty;
    }

    public LinkedHashMap<String, MatchStatus> getHostStatus() {
        return hostStatus;
    }

    /**
     * Stores the passed map itself, replacing the whole map rather than merging entries into it.
     */
    public void setHostStatus(LinkedHashMap<String, MatchStatus> hostStatus) {
        this.hostStatus = hostStatus;
    }

    public LinkedHashMap<String, MatchStatus> getAwayStatus() {
        return awayStatus;
    }

    public void setAwayStatus(LinkedHashMap<String, MatchStatus> awayStatus) {
        this.awayStatus = awayStatus;
    }


    // 1 未开始，2 进行中，3 完场，4 及以上为推迟、取消、中断等
    public boolean isWaiting() {
        // A status of 0, as on a row Gson read without a status key, makes all four state tests
        // false.
        return status == 1;
    }

    public boolean isPlaying() {
        return status == 2;
    }

    public boolean isFinished() {
        return status == 3;
    }

    /**
     * Every value from 4 upward counts as abnormal, so a new abnormal code needs no change here;
     * negative values fall in no state.
     */
    public boolean isAbnormal() {
        return status >= 4;
    }

    // 加时赛：状态文字里带“加时”或 OT
    public boolean isOverTime() {
        // A null label gives false; otherwise the label is upper-cased and OT must stand alone,
        // not inside a word: "2OT" and "q4 ot" match because a digit or space borders OT, while
        // "BOTTOM" does not, as letters sit on both sides.
        return statusLable != null && (statusLable.contains("加时") || statusLable.toUpperCase().matches("(.*[^A-Z])?OT([^A-Z].*)?"));
    }

    // 有动画地址且未完场
    public boolean canPlayAnim() {
        // Animation needs a non-empty animUrl and a match that is not finished, so a waiting,
        // playing or abnormal match with a url qualifies.
        return !TextUtils.isEmpty(animUrl) && !isFinished();
    }

    /**
     * Unlike canPlayAnim this ignores status, so a finished match with an animUrl still reports an
     * animation.
     */
    public boolean isHasAnimLive() {
        return !TextUtils.isEmpty(animUrl);
    }

    /**
     * Only hasVid exactly 1 counts; 0 or any other code means no video.
     */
    public boolean isHasVideoLive() {
        return hasVid == 1;
    }

    /**
     * Either flag set to 1 is enough; values such as 2 do not count.
     */
    public boolean isHotBasketballMatch() {
        return isHot == 1 || hasHot == 1;
    }

    // 联赛颜色：有字体颜色时用字体颜色，否则用联赛等级颜色
    public void initLegelColor() {
        // An empty or null fontColor falls back to leagueLevelColor, which may itself be null; the
        // result overwrites any leagueColor set earlier.
        leagueColor = !TextUtils.isEmpty(fontColor) ? fontColor : leagueLevelColor;
    }

    public String getAllLeagueName() {
        // Never returns null: allLeagueName first, then leagueName, then "". An empty
        // allLeagueName is returned as is and does not fall back.
        return allLeagueName != null ? allLeagueName : leagueName != null ? leagueName : "";
    }

    /**
     * Setting null here makes getAllLeagueName fall back to leagueName, which changes what
     * isNumberOrChar and getFirstChar return.
     */
    public void setAllLeagueName(String allLeagueName) {
        this.allLeagueName = allLeagueName;
    }

    // 联赛名以数字或字母开头
    public boolean isNumberOrChar() {
        String name = getAllLeagueName();
        if (name.isEmpty()) {
            return false;
        }
        char c = name.charAt(0);
        // The c < 128 bound keeps this to ASCII, because Character.isLetterOrDigit is also true
        // for Chinese characters: "NBA" and "1. Liga" give true, while "英超" and "(U21)" give
        // false.
        return c < 128 && Character.isLetterOrDigit(c);
    }

    public int getFirstChar() {
        String name = getAllLeagueName();
        // Returns the upper-cased first character as its code, or 0 for an empty name; "nba" gives
        // 78 ('N'), and a Chinese first character comes back unchanged since it has no upper case.
        return name.isEmpty() ? 0 : Character.toUpperCase(name.charAt(0));
    }
}
