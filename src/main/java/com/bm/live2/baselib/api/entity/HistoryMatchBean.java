/*
 * Describes one past match: ids, names and scores for host and guest, the league, the match id and
 * time, and four ovalue texts. The score getters and the three typed ovalue getters use
 * TextUtils.isEmpty to replace null or empty text with "0" or "0.00". Ids, names, league, time and
 * the plain ovalue are returned as stored. The class is Serializable, which HistoryFirstBean's
 * list needs when that bean is serialized.
 */
package com.bm.live2.baselib.api.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class HistoryMatchBean implements Serializable {
    private String ovalue;
    private String ovalueForType1;
    private String ovalueForType2;
    private String ovalueForTypeX;

    private String guestTeamId;

    private String guestTeamName;

    private String guestTeamScore;

    private String hostTeamId;

    private String hostTeamName;

    private String hostTeamScore;

    private String leagueId;

    private String leagueName;

    private String matchId;

    private String matchTime;

    /**
     * TextUtils.isEmpty treats null and "" alike, so both become "0.00". Any other text, even
     * whitespace or non-numeric text, is returned unchanged.
     */
    private String checkStringValue(String src){
        return TextUtils.isEmpty(src) ? "0.00" : src;
    }

    public String getGuestTeamId() {
        return guestTeamId;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getGuestTeamScore() {
        // A null or empty score reads as "0", so a missing score looks the same as a real zero.
        return TextUtils.isEmpty(guestTeamScore) ? "0" : guestTeamScore;
    }

    public String getHostTeamId() {
        return hostTeamId;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getHostTeamScore() {
        return TextUtils.isEmpty(this.hostTeamScore) ? "0" : this.hostTeamScore;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getOvalue() {
        // The plain ovalue gets no fallback, unlike the three typed variants, and may be null.
        return ovalue;
    }

    public String getOvalueForType1() {
        // For example, null or "" gives "0.00", while "1.85" is returned as "1.85".
        return checkStringValue(this.ovalueForType1);
    }

    public String getOvalueForType2() {
        return checkStringValue(this.ovalueForType2);
    }

    public String getOvalueForTypeX() {
        return checkStringValue(this.ovalueForTypeX);
    }

    public void setGuestTeamId(String guestTeamId) {
        this.guestTeamId = guestTeamId;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public void setGuestTeamScore(String guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public void setHostTeamId(String hostTeamId) {
        this.hostTeamId = hostTeamId;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public void setHostTeamScore(String hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setOvalue(String ovalue) {
        this.ovalue = ovalue;
    }

    public void setOvalueForType1(String ovalueForType1) {
        this.ovalueForType1 = ovalueForType1;
    }

    public void setOvalueForType2(String ovalueForType2) {
        this.ovalueForType2 = ovalueForType2;
    }

    public void setOvalueForTypeX(String ovalueForTypeX) {
        this.ovalueForTypeX = ovalueForTypeX;
    }
}
