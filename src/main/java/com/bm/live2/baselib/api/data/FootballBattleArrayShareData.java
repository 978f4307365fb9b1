/*
 * Holds the data for sharing a football match lineup view: an app download address, both teams'
 * names, logos, formations, coach names, scores and lineup lists, a guestPos0 and hostPos0 entry,
 * and the league, referee, round and a long time value. Some String getters pass the stored value
 * through DefaultV.orDefault, while the rest, along with the lists, the Pos0 entries and time,
 * return fields unchanged. Which getter is called therefore decides whether a null can reach the
 * caller.
 */
package com.bm.live2.baselib.api.data;

import com.bm.live2.baselib.utils.DefaultV;

import java.util.List;

/**
 * Getters that go through DefaultV.orDefault cover appDownloadUrl, guestLogo, guestName, hostLogo,
 * hostName, league, refereeName and round; coach names, formations and team scores return the raw
 * field and may be null.
 */
public class FootballBattleArrayShareData {
    private String appDownloadUrl;//app下载地址
    private String guestCoachName;//客队教练名字
    private String guestFormation;//客队阵型
    private List<MatchLineupItemBean> guestList;//客队首发公用
    private String guestLogo;//客队球队logo
    private String guestName;//客队名字
    /**
     * guestPos0 and hostPos0 are single MatchLineupItemBean values held apart from guestList and
     * hostList, and nothing here keeps them in step with those lists.
     */
    private MatchLineupItemBean guestPos0;
    /**
     * Scores are kept as Strings, so callers must parse them before any arithmetic.
     */
    private String guestTeamScore;//客队比分
    private String hostCoachName;//主队教练名字
    private String hostFormation;//主队阵型
    private List<MatchLineupItemBean> hostList;//主队首发公用
    private String hostLogo;//主队球队logo
    private String hostName;//主队名字
    private MatchLineupItemBean hostPos0;
    private String hostTeamScore;//主队比分
    private String league;//联赛名字
    private String refereeName;//主裁判

    private String round;
    /**
     * time is a primitive long, so an unset value reads 0; this class fixes no unit or time zone
     * for it.
     */
    private long time;

    public String getAppDownloadUrl() {
        return DefaultV.orDefault(appDownloadUrl);
    }

    public String getGuestCoachName() {
        return guestCoachName;
    }

    public String getGuestFormation() {
        return guestFormation;
    }

    /**
     * Returns the stored list itself with no copy, so changes through the returned reference alter
     * this object, and an unset list comes back null.
     */
    public List<MatchLineupItemBean> getGuestList() {
        return guestList;
    }

    public String getGuestLogo() {
        return DefaultV.orDefault(guestLogo);
    }

    public String getGuestName() {
        return DefaultV.orDefault(guestName);
    }

    public MatchLineupItemBean getGuestPos0() {
        return guestPos0;
    }

    public String getGuestTeamScore() {
        return guestTeamScore;
    }

    public String getHostCoachName() {
        return hostCoachName;
    }

    public String getHostFormation() {
        return hostFormation;
    }

    public List<MatchLineupItemBean> getHostList() {
        return hostList;
    }

    public String getHostLogo() {
        return DefaultV.orDefault(hostLogo);
    }

    public String getHostName() {
        return DefaultV.orDefault(hostName);
    }

    public MatchLineupItemBean getHostPos0() {
        return hostPos0;
    }

    public String getHostTeamScore() {
        return hostTeamScore;
    }

    public String getLeague() {
        return DefaultV.orDefault(league);
    }

    public String getRefereeName() {
        return DefaultV.orDefault(refereeName);
    }

    public String getRound() {
        return DefaultV.orDefault(round);
    }

    public long getTime() {
        return time;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    public void setGuestCoachName(String guestCoachName) {
        this.guestCoachName = guestCoachName;
    }

    public void setGuestFormation(String guestFormation) {
        this.guestFormation = guestFormation;
    }

    public void setGuestList(List<MatchLineupItemBean> guestList) {
        this.guestList = guestList;
    }

    public void setGuestLogo(String guestLogo) {
        this.guestLogo = guestLogo;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public void setGuestPos0(MatchLineupItemBean guestPos0) {
        this.guestPos0 = guestPos0;
    }

    public void setGuestTeamScore(String guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public void setHostCoachName(String hostCoachName) {
        this.hostCoachName = hostCoachName;
    }

    public void setHostFormation(String hostFormation) {
        this.hostFormation = hostFormation;
    }

    public void setHostList(List<MatchLineupItemBean> hostList) {
        this.hostList = hostList;
    }

    public void setHostLogo(String hostLogo) {
        this.hostLogo = hostLogo;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setHostPos0(MatchLineupItemBean hostPos0) {
        this.hostPos0 = hostPos0;
    }

    public void setHostTeamScore(String hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public void setRefereeName(String refereeName) {
        this.refereeName = refereeName;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
