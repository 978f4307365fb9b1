/*
 * Holds one match as parsed from JSON, with plain getters and setters only for values that change
 * while a match runs, such as scores, status, time played and focus. The is… methods derive
 * booleans from matchStatus and from which animation and video URLs are non-empty.
 * whichOneVideoSource picks a default source from the same URL checks. Parcelling reuses Gson:
 * writeToParcel writes the whole object as one JSON string and CREATOR parses it back, so the
 * parcel format is the JSON form.
 */
package com.bm.live2.score.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * 比赛详情页的比赛信息：联赛、两队（名称、队徽、排名）、比分（全场、半场、常规时间、加时、点球、
 * 局分/盘分）、状态与时间、场地天气，以及动画与视频直播地址。matchStatus: 1 未开始，2 进行中，3 已结束，
 * 4 取消（4 及以上为异常状态；4 为取消是此处的取值）。It travels between screens as a Parcelable
 * (its JSON form).
 */
public class MatchItemBean implements Parcelable {

    /**
     * Each key equals its field name, so the annotation pins the JSON key: renaming the Java field
     * keeps both the JSON and the parcel form working, while changing the string changes both.
     */
    @SerializedName("matchId")
    public int matchId;
    @SerializedName("sportId")
    public int sportId;
    /**
     * leagueId is a String while matchId, sportId and seasonId are ints, so compare it with
     * equals, not ==.
     */
    @SerializedName("leagueId")
    public String leagueId;
    @SerializedName("seasonId")
    public int seasonId;
    @SerializedName("leagueName")
    public String leagueName;
    /**
     * Private fields like this one have a getter only, so outside code can fill them only through
     * JSON or the parcel round trip.
     */
    @SerializedName("leagueNick")
    private String leagueNick;
    @SerializedName("leagueLogo")
    private String leagueLogo;
    @SerializedName("groupName")
    private String groupName;
    @SerializedName("round")
    private String round;
    @SerializedName("matchTime")
    public long matchTime;
    /**
     * The is… status checks read only matchStatus; matchStatusCode and matchStatusDesc are
     * separate values with their own setters.
     */
    @SerializedName("matchStatus")
    public int matchStatus;
    @SerializedName("matchStatusCode")
    public int matchStatusCode;
    @SerializedName("matchStatusDesc")
    private String matchStatusDesc;
    @SerializedName("periodType")
    private int periodType;
    @SerializedName("timePlayed")
    public long timePlayed;
    @SerializedName("timeRunning")
    private int timeRunning;
    @SerializedName("timeInjuryAdd")
    private int timeInjuryAdd;
    @SerializedName("updateTimestamp")
    private long updateTimestamp;
    /**
     * focus is public and also has a setter, so it may be changed either way; both write the same
     * field that the next parcel carries.
     */
    @SerializedName("focus")
    public int focus;
    @SerializedName("hostTeamId")
    public String hostTeamId;
    @SerializedName("guestTeamId")
    public String guestTeamId;
    @SerializedName("hostTeamName")
    private String hostTeamName;
    @SerializedName("guestTeamName")
    private String guestTeamName;
    @SerializedName("hostTeamFullName")
    private String hostTeamFullName;
    @SerializedName("guestTeamFullName")
    private String guestTeamFullName;
    @SerializedName("hostTeamName2")
    private String hostTeamName2;
    @SerializedName("guestTeamName2")
    private String guestTeamName2;
    @SerializedName("tcHostTeamName")
    private String tcHostTeamName;
    @SerializedName("tcGuestTeamName")
    private String tcGuestTeamName;
    @SerializedName("enHostTeamName")
    private String enHostTeamName;
    @SerializedName("enGuestTeamName")
    private String enGuestTeamName;
    @SerializedName("hostTeamLogo")
    public String hostTeamLogo;
    @SerializedName("guestTeamLogo")
    public String guestTeamLogo;
    @SerializedName("hostTeamLogo2")
    private String hostTeamLogo2;
    @SerializedName("guestTeamLogo2")
    private String guestTeamLogo2;
    @SerializedName("hostRank")
    private String hostRank;
    @SerializedName("guestRank")
    private String guestRank;
    @SerializedName("hostRankName")
    private String hostRankName;
    @SerializedName("guestRankName")
    private String guestRankName;
    /**
     * Score ints stay 0 when their key is absent from the JSON, so a 0 score cannot be told apart
     * from a missing one.
     */
    @SerializedName("hostTeamScore")
    private int hostTeamScore;
    @SerializedName("guestTeamScore")
    private int guestTeamScore;
    @SerializedName("hostHalfScore")
    private int hostHalfScore;
    @SerializedName("guestHalfScore")
    private int guestHalfScore;
    @SerializedName("hostTeamNormalScore")
    private int hostTeamNormalScore;
    @SerializedName("guestTeamNormalScore")
    private int guestTeamNormalScore;
    @SerializedName("footballOvertime")
    private boolean footballOvertime;
    @SerializedName("hostOvertime")
    private int hostOvertime;
    @SerializedName("guestOvertime")
    private int guestOvertime;
    @SerializedName("footballPenalties")
    private boolean footballPenalties;
    @SerializedName("hostPenalty")
    private int hostPenalty;
    @SerializedName("guestPenalty")
    private int guestPenalty;
    /**
     * Game and disk scores are strings rather than ints, are null when absent, and have setters so
     * a running match can replace them.
     */
    @SerializedName("hostGameScore")
    private String hostGameScore;
    @SerializedName("guestGameScore")
    private String guestGameScore;
    @SerializedName("hostCurrentDisk")
    private String hostCurrentDisk;
    @SerializedName("guestCurrentDisk")
    private String guestCurrentDisk;
    @SerializedName("side")
    private int side;
    @SerializedName("asiaRate")
    private String asiaRate;
    @SerializedName("hasLineup")
    private String hasLineup;
    @SerializedName("hasPlayerStat")
    private String hasPlayerStat;
    @SerializedName("stadiumInfo")
    private String stadiumInfo;
    @SerializedName("weatherDesc")
    private String weatherDesc;
    /**
     * This is a nested object that Gson reads from a JSON object and writes back into the same
     * parcel string as the other fields.
     */
    @SerializedName("weatherInfo")
    private WeatherInfoBean weatherInfo;
    @SerializedName("roomId")
    private String roomId;
    @SerializedName("showImType")
    private int showImType;
    @SerializedName("animUrl")
    private String animUrl;
    @SerializedName("obliqueAnimUrl")
    private String obliqueAnimUrl;
    @SerializedName("trendAnim")
    private String trendAnim;
    @SerializedName("vid")
    private String vid;
    @SerializedName("m3u8Uri")
    private String m3u8Uri;
    @SerializedName("liveFlvUrl")
    private String liveFlvUrl;
    @SerializedName("liveM3u8Url")
    private String liveM3u8Url;
    @SerializedName("rtmpUrl")
    private String rtmpUrl;
    @SerializedName("videoUrl")
    private String videoUrl;
    /**
     * videoSources is a stored JSON value; whichOneVideoSource does not read it and derives its
     * answer from the URLs instead.
     */
    @SerializedName("videoSources")
    private int videoSources;
    @SerializedName("test")
    private boolean test;

    /**
     * Gson calls this no-argument constructor when parsing, so each field keeps its Java default
     * (0, false or null) unless the JSON has its key.
     */
    public MatchItemBean() {
    }

    public int getMatchId() {
        return matchId;
    }

    public int getSportId() {
        return sportId;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public int getSeasonId() {
        return seasonId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getLeagueNick() {
        return leagueNick;
    }

    public String getLeagueLogo() {
        return leagueLogo;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getRound() {
        return round;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    public int getMatchStatusCode() {
        return matchStatusCode;
    }

    public void setMatchStatusCode(int matchStatusCode) {
        this.matchStatusCode = matchStatusCode;
    }

    public String getMatchStatusDesc() {
        return matchStatusDesc;
    }

    public void setMatchStatusDesc(String matchStatusDesc) {
        this.matchStatusDesc = matchStatusDesc;
    }

    public int getPeriodType() {
        return periodType;
    }

    public long getTimePlayed() {
        return timePlayed;
    }

    public void setTimePlayed(long timePlayed) {
        this.timePlayed = timePlayed;
    }

    public void setTimeRunning(int timeRunning) {
        this.timeRunning = timeRunning;
    }

    public int getTimeInjuryAdd() {
        return timeInjuryAdd;
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    public int getFocus() {
        return focus;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public String getHostTeamId() {
        return hostTeamId;
    }

    public String getGuestTeamId() {
        return guestTeamId;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getHostTeamFullName() {
        return hostTeamFullName;
    }

    public String getGuestTeamFullName() {
        return guestTeamFullName;
    }

    public String getHostTeamName2() {
        return hostTeamName2;
    }

    public String getGuestTeamName2() {
        return guestTeamName2;
    }

    public String getTcHostTeamName() {
        return tcHostTeamName;
    }

    public String getTcGuestTeamName() {
        return tcGuestTeamName;
    }

    public String getEnHostTeamName() {
        return enHostTeamName;
    }

    public String getEnGuestTeamName() {
        return enGuestTeamName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public String getHostTeamLogo2() {
        return hostTeamLogo2;
    }

    public String getGuestTeamLogo2() {
        return guestTeamLogo2;
    }

    public String getHostRank() {
        return hostRank;
    }

    public String getGuestRank() {
        return guestRank;
    }

    public String getHostRankName() {
        return hostRankName;
    }

    public String getGuestRankName() {
        return guestRankName;
    }

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public void setHostTeamScore(int hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public void setGuestTeamScore(int guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public int getHostHalfScore() {
        return hostHalfScore;
    }

    public void setHostHalfScore(int hostHalfScore) {
        this.hostHalfScore = hostHalfScore;
    }

    public int getGuestHalfScore() {
        return guestHalfScore;
    }

    public void setGuestHalfScore(int guestHalfScore) {
        this.guestHalfScore = guestHalfScore;
    }

    public int getHostTeamNormalScore() {
        return hostTeamNormalScore;
    }

    public int getGuestTeamNormalScore() {
        return guestTeamNormalScore;
    }

    public boolean getFootballOvertime() {
        return footballOvertime;
    }

    public int getHostOvertime() {
        return hostOvertime;
    }

    public int getGuestOvertime() {
        return guestOvertime;
    }

    public boolean getFootballPenalties() {
        return footballPenalties;
    }

    public int getHostPenalty() {
        return hostPenalty;
    }

    public int getGuestPenalty() {
        return guestPenalty;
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

    public String getHostCurrentDisk() {
        return hostCurrentDisk;
    }

    public void setHostCurrentDisk(String hostCurrentDisk) {
        this.hostCurrentDisk = hostCurrentDisk;
    }

    public String getGuestCurrentDisk() {
        return guestCurrentDisk;
    }

    public void setGuestCurrentDisk(String guestCurrentDisk) {
        this.guestCurrentDisk = guestCurrentDisk;
    }

    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public String getAsiaRate() {
        return asiaRate;
    }

    public String getHasLineup() {
        return hasLineup;
    }

    public String getHasPlayerStat() {
        return hasPlayerStat;
    }

    public String getStadiumInfo() {
        return stadiumInfo;
    }

    public String getWeatherDesc() {
        return weatherDesc;
    }

    public WeatherInfoBean getWeatherInfo() {
        return weatherInfo;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getShowImType() {
        return showImType;
    }

    public String getAnimUrl() {
        return animUrl;
    }

    public String getObliqueAnimUrl() {
        return obliqueAnimUrl;
    }

    public String getTrendAnim() {
        return trendAnim;
    }

    public String getVid() {
        return vid;
    }

    public String getM3u8Uri() {
        return m3u8Uri;
    }

    public String getLiveFlvUrl() {
        return liveFlvUrl;
    }

    public String getLiveM3u8Url() {
        return liveM3u8Url;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getVideoSources() {
        return videoSources;
    }

    public boolean isTest() {
        return test;
    }

    /**
     * This overload takes a boxed score: null becomes 0 instead of throwing on unboxing. An int
     * argument such as setHostTeamScore(3) picks the int overload above; an Integer variable picks
     * this one.
     */
    public void setHostTeamScore(Integer score) {
        this.hostTeamScore = score == null ? 0 : score;
    }

    /**
     * Same null-to-0 rule as for the host score.
     */
    public void setGuestTeamScore(Integer score) {
        this.guestTeamScore = score == null ? 0 : score;
    }

    /**
     * Each status check compares with one exact code. A status outside 1 to 4, such as 5, or the
     * default 0 when matchStatus is absent, makes all four checks return false.
     */
    public boolean isMatchUnStarted() {
        return matchStatus == 1;
    }

    public boolean isMatchLiving() {
        return matchStatus == 2;
    }

    public boolean isMatchFinished() {
        return matchStatus == 3;
    }

    public boolean isMatchCanceled() {
        return matchStatus == 4;
    }

    // 45 度斜视角动画：只有斜视角地址
    public boolean is45AnimUrl() {
        // TextUtils.isEmpty treats null and "" alike, so an animUrl of "" counts as missing:
        // animUrl "" plus an oblique URL gives true, and both URLs set gives false.
        return TextUtils.isEmpty(animUrl) && !TextUtils.isEmpty(obliqueAnimUrl);
    }

    public boolean isHasAnimLive() {
        // This is true whenever either URL is set, so it is true in every case where is45AnimUrl
        // is true.
        return !TextUtils.isEmpty(animUrl) || !TextUtils.isEmpty(obliqueAnimUrl);
    }

    public boolean isHasVideoLiveUrl() {
        // Any one of the three stream URLs is enough; vid and videoUrl are checked separately.
        return !TextUtils.isEmpty(liveFlvUrl) || !TextUtils.isEmpty(liveM3u8Url) || !TextUtils.isEmpty(rtmpUrl);
    }

    public boolean isHasVideoVidUrl() {
        return !TextUtils.isEmpty(vid);
    }

    public boolean isHasVideoLive() {
        // This is the widest check: it is true for a live URL, a vid or a plain videoUrl.
        return isHasVideoLiveUrl() || isHasVideoVidUrl() || !TextUtils.isEmpty(videoUrl);
    }

    // 默认视频源：0 直播流地址，1 点播 vid，没有视频为 -1
    public int whichOneVideoSource() {
        // Live URLs are tested first, so a match with both a live URL and a vid gives 0.
        if (isHasVideoLiveUrl()) {
            return 0;
        }
        // With no live URL, a vid gives 1; videoUrl is not consulted here, so a match with only
        // videoUrl gives -1.
        return isHasVideoVidUrl() ? 1 : -1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One string holds every instance field; Gson skips static fields such as CREATOR by
        // default. The flags argument is ignored, and with default Gson settings null fields are
        // left out of the JSON, so they come back null.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        // The value is 0 because the parcel carries only a string and no file descriptors.
        return 0;
    }

    /**
     * Android looks for this public static CREATOR when unparcelling; it must read exactly the one
     * string that writeToParcel wrote.
     */
    public static final Creator<MatchItemBean> CREATOR = new Creator<MatchItemBean>() {
        @Override
        public MatchItemBean createFromParcel(Parcel in) {
            // A new Gson is made for each call. Fields missing from the string keep the
            // no-argument constructor's defaults, and any extra write added to writeToParcel needs
            // a matching read here in the same order.
            return new Gson().fromJson(in.readString(), MatchItemBean.class);
        }

        @Override
        public MatchItemBean[] newArray(int size) {
            // Parcelable.Creator requires this for typed arrays; every slot starts out null.
            return new MatchItemBean[size];
        }
    };
}
