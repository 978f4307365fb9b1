package com.bm.live2.material.model.entity;

/**
 * The odds a new tip is published on (sent as "prophecyOdsRequest"): play type, win / draw /
 * lose values and the handicap. Values are text as the odds screen holds them.
 */
public class ProphecyOdsRequestBean {
    private String playType;
    private String win;
    private String draw;
    private String lose;
    private String hp;

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public String getWin() {
        return win;
    }

    public void setWin(String win) {
        this.win = win;
    }

    public String getDraw() {
        return draw;
    }

    public void setDraw(String draw) {
        this.draw = draw;
    }

    public String getLose() {
        return lose;
    }

    public void setLose(String lose) {
        this.lose = lose;
    }

    public String getHp() {
        return hp;
    }

    public void setHp(String hp) {
        this.hp = hp;
    }
}
