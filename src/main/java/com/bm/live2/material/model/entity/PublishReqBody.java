/*
 * Carries the publish request as a mutable bean with one getter and setter per field and no
 * validation. Every value is text except the nested odds object, and any field never set stays
 * null when the body is sent.
 */
package com.bm.live2.material.model.entity;

/**
 * Body of a tip published with {@code MaterialApi.publish}: the match, sport, play type and
 * odds chosen, title, reason, labels and price. The user id is not here: it comes from the session.
 */
public class PublishReqBody {
    private String matchId;
    private String sportId;
    private String playType;
    private String ods;
    /**
     * ods and hp exist here as flat texts and again inside prophecyOdsRequest. No setter copies
     * between them, so each place has to be filled on its own.
     */
    private String hp;
    private ProphecyOdsRequestBean prophecyOdsRequest;
    private String title;
    private String reason;
    /**
     * Labels travel as one string rather than a list, so several labels must be joined into it
     * before setLabels.
     */
    private String labels;
    private String price;

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public String getOds() {
        return ods;
    }

    public void setOds(String ods) {
        this.ods = ods;
    }

    public String getHp() {
        return hp;
    }

    public void setHp(String hp) {
        this.hp = hp;
    }

    public ProphecyOdsRequestBean getProphecyOdsRequest() {
        return prophecyOdsRequest;
    }

    public void setProphecyOdsRequest(ProphecyOdsRequestBean prophecyOdsRequest) {
        this.prophecyOdsRequest = prophecyOdsRequest;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
