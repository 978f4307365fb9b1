/*
 * Holds the odds sent with a published match: win, draw and lose values, an hp value and the play
 * type, all as strings. Its fields are those of MaterialDetailOdd without matchId and prophecyId,
 * leaving identification to the object that holds it (MaterialPublishReq or
 * MaterialPublishReqMatch). Each getter goes through DefaultV.ofString.
 */
package com.bm.live2.material.model.entity;

import com.bm.live2.baselib.utils.DefaultV;

public class MaterialPublishReqMatchOdd {
    private String draw;
    private String hp;
    private String lose;
    private String playType;
    private String win;

    public String getDraw() {
        return DefaultV.ofString(draw);
    }

    public String getHp() {
        return DefaultV.ofString(hp);
    }

    public String getLose() {
        return DefaultV.ofString(lose);
    }

    public String getPlayType() {
        return DefaultV.ofString(playType);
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

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setWin(String win) {
        this.win = win;
    }
}
