package com.bm.live2.material.model.entity;

import java.io.Serializable;

/**
 * The odds a tip was given on: its play type and the win / draw / lose values, with the handicap
 * ({@code hp}) for handicap plays. Values are text as the server sends them; null when unset.
 */
public class ProphecyOdsVOBean implements Serializable {
    private String playType;
    private String win;
    private String draw;
    private String lose;
    private String hp;

    public String getPlayType() {
        return playType;
    }

    public String getWin() {
        return win;
    }

    public String getDraw() {
        return draw;
    }

    public String getLose() {
        return lose;
    }

    public String getHp() {
        return hp;
    }
}
