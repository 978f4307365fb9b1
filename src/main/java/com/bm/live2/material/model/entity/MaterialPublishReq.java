/*
 * Carries one publish request as a single flat object: author, pricing, text and user fields,
 * together with one match's teams, league, time, status, odds and results, plus a
 * MaterialPublishReqMatchOdd. Its fields are those of MaterialPublishReqBody and
 * MaterialPublishReqMatch merged, with prophecyOdsRequest in place of matchOdd.
 * MaterialPublishReqList groups several of these as prophecyRequestList. Every getter except
 * getProphecyOdsRequest passes its field through DefaultV.ofString, and setters store values
 * unchanged.
 */
package com.bm.live2.material.model.entity;

import com.bm.live2.baselib.utils.DefaultV;

public class MaterialPublishReq {
    private String authorName;   //预言家名称
    /**
     * bothOds and bothPtResult are stored apart from ods and ptResult. No code here derives either
     * pair from the other, so callers fill each pair themselves.
     */
    private String bothOds;
    private String bothPtResult;
    private String guestTeamName;  //客队名称
    private String hostTeamName;   //主队名称
    /**
     * hp is also held on prophecyOdsRequest; nothing keeps the two copies equal.
     */
    private String hp;
    private String labels;
    private String leagueId;
    private String leagueName;
    private String levelLabel;
    private String matchId;
    private String matchStatus;
    /**
     * matchTime and matchStatus are plain strings, so no date or status format is checked here.
     */
    private String matchTime;
    private String ods;
    private String payType;
    /**
     * playType also appears on prophecyOdsRequest; the two are set separately and may differ.
     */
    private String playType;
    /**
     * price and payType are plain strings with no parsing here, unlike
     * MaterialDetailWallet.getBalance, which divides its parsed value by 100.
     */
    private String price;
    /**
     * Nested odds for the match. It is the only field returned without DefaultV.ofString, so it is
     * null until setProphecyOdsRequest runs.
     */
    private MaterialPublishReqMatchOdd prophecyOdsRequest;
    private String ptResult;
    private String reason;
    private String sportId;
    private String title;
    private String userId;

    public String getAuthorName() {
        return DefaultV.ofString(authorName);
    }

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

    public String getLevelLabel() {
        return DefaultV.ofString(levelLabel);
    }

    public String getMatchId() {
        return DefaultV.ofString(matchId);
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

    public String getPayType() {
        return DefaultV.ofString(payType);
    }

    public String getPlayType() {
        return DefaultV.ofString(playType);
    }

    public String getPrice() {
        return DefaultV.ofString(price);
    }

    public MaterialPublishReqMatchOdd getProphecyOdsRequest() {
        return prophecyOdsRequest;
    }

    public String getPtResult() {
        return DefaultV.ofString(ptResult);
    }

    public String getReason() {
        return DefaultV.ofString(reason);
    }

    public String getSportId() {
        return DefaultV.ofString(sportId);
    }

    public String getTitle() {
        return DefaultV.ofString(title);
    }

    public String getUserId() {
        return DefaultV.ofString(userId);
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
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

    public void setLevelLabel(String levelLabel) {
        this.levelLabel = levelLabel;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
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

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProphecyOdsRequest(
            MaterialPublishReqMatchOdd prophecyOdsRequest) {
        this.prophecyOdsRequest = prophecyOdsRequest;
    }

    public void setPtResult(String ptResult) {
        this.ptResult = ptResult;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
