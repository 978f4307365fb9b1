/*
 * Holds one set of odds for a match and prophecy as plain strings: win, draw and lose values, an
 * hp value and a play type, keyed by matchId and prophecyId. Each getter hands its field through
 * DefaultV.ofString rather than returning it directly, and setters store values unchanged. The
 * fields are those of MaterialPublishReqMatchOdd plus the two identifiers.
 */
package com.bm.live2.material.model.entity;

import com.bm.live2.baselib.utils.DefaultV;

public class MaterialDetailOdd {
    private String draw;
    private String hp;
    private String lose;
    private String matchId;
    private String playType;
    private String prophecyId;
    private String win;

    public String getDraw() {
        return DefaultV.ofString(draw);
    }

    public String getHp() {
        // hp is kept as a string like the win, draw and lose values; nothing here parses it.
        return DefaultV.ofString(hp);
    }

    public String getLose() {
        return DefaultV.ofString(lose);
    }

    public String getMatchId() {
        return DefaultV.ofString(matchId);
    }

    public String getPlayType() {
        return DefaultV.ofString(playType);
    }

    public String getProphecyId() {
        return DefaultV.ofString(prophecyId);
    }

    public String getWin() {
        return DefaultV.ofString(win);
    }

    public void setDraw(String draw) {
        this.draw = draw;
    }

    public void setHp(String hp) {
        this.hp = hp;
    }

    public void setLose(String lose) {
        this.lose = lose;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setProphecyId(String prophecyId) {
        this.prophecyId = prophecyId;
    }

    public void setWin(String win) {
        this.win = win;
    }
}
