/*
 * Holds one match's share of a publish request: team names, league, time, status, sport id,
 * labels, play type, odds strings, results and a nested MaterialPublishReqMatchOdd.
 * MaterialPublishReqBody keeps a list of these, one per match, while the author and price fields
 * live on the body. Every string getter passes its field through DefaultV.ofString, and
 * getMatchOdd returns matchOdd as stored.
 */
package com.bm.live2.material.model.entity;

import com.bm.live2.baselib.utils.DefaultV;

public class MaterialPublishReqMatch {
    /**
     * bothOds and bothPtResult sit beside ods and ptResult. Each of the four is set on its own,
     * and none is computed from another.
     */
    private String bothOds;
    private String bothPtResult;
    private String guestTeamName;
    private String hostTeamName;
    /**
     * hp is also carried on matchOdd; the two copies are set separately and nothing keeps them
     * equal.
     */
    private String hp;
    private String labels;
    private String leagueId;
    private String leagueName;
    /**
     * matchId and sportId are plain strings here with ordinary setters that return nothing, unlike
     * the chained setters of MaterialPublishMatch.
     */
    private String matchId;
    private String matchStatus;
    private String matchTime;
    private String ods;
    /**
     * playType is repeated on matchOdd, with no link kept between the two values.
     */
    private String playType;
    private String ptResult;
    private String sportId;

    /**
     * Nested odds object, null until setMatchOdd runs, since getMatchOdd applies no default.
     */
    private MaterialPublishReqMatchOdd matchOdd;

    public String getBothOds() {
        return DefaultV.ofString(bothOds);
    }

    public String getBothPtResult() {
        return DefaultV.ofString(bothPtResult);
    }

    public String getGuestTeamName() {
        return DefaultV.ofString(guestTeamName);
    }

    public String getHostTeamName() {
        return DefaultV.ofString(hostTeamName);
    }

    public String getHp() {
        return DefaultV.ofString(hp);
    }

    public String getLabels() {
        return DefaultV.ofString(labels);
    }

    public String getLeagueId() {
        return DefaultV.ofString(leagueId);
    }

    public String getLeagueName() {
        return DefaultV.ofString(leagueName);
    }

    public String getMatchId() {
        return DefaultV.ofString(matchId);
    }

    public MaterialPublishReqMatchOdd getMatchOdd() {
        return matchOdd;
    }

    public String getMatchStatus() {
        return DefaultV.ofString(matchStatus);
    }

    public String getMatchTime() {
        return DefaultV.ofString(matchTime);
    }

    public String getOds() {
        return DefaultV.ofString(ods);
    }

    public String getPlayType() {
        return DefaultV.ofString(playType);
    }

    public String getPtResult() {
        return DefaultV.ofString(ptResult);
    }

    public String getSportId() {
        return DefaultV.ofString(sportId);
    }

    public void setBothOds(String bothOds) {
        this.bothOds = bothOds;
    }

    public void setBothPtResult(String bothPtResult) {
        this.bothPtResult = bothPtResult;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public void setHp(String hp) {
        this.hp = hp;
    }

    public void setLabels(String labels) {
        this.labels = labels;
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

    public void setMatchOdd(MaterialPublishReqMatchOdd matchOdd) {
        this.matchOdd = matchOdd;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setOds(String ods) {
        this.ods = ods;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setPtResult(String ptResult) {
        this.ptResult = ptResult;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }
}
