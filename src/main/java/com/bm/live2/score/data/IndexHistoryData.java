/*
 * Models one bookmaker's odds history response. It holds a list of IndexHistoryItem inherited from
 * ResponseListBean, plus summary strings for that bookmaker and match. Id and name getters pass
 * through DefaultV.safeString, while odds and rate getters pass through DefaultV.valueOr with "-"
 * as the fallback. Each IndexHistoryItem can hold another IndexHistoryData, so the two types nest
 * inside each other.
 */
package com.bm.live2.score.data;

import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.data.bean.ResponseListBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The list field itself is declared in ResponseListBean; this class only overrides how it is read
 * and written.
 */
public class IndexHistoryData extends ResponseListBean<IndexHistoryItem> {
    @SerializedName("bookId")
    private String bookId;
    @SerializedName("bookName")
    private String bookName;
    @SerializedName("draw")
    private String draw;
    @SerializedName("drawRate")
    private String drawRate;
    @SerializedName("lose")
    private String lose;
    @SerializedName("loseRate")
    private String loseRate;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("value0")
    private String value0;
    @SerializedName("value1")
    private String value1;
    @SerializedName("valuex")
    private String valuex;
    /**
     * The JSON key adWR is reached through getWRate and setWRate, not under its own name.
     */
    @SerializedName("adWR")
    private String adWR;
    @SerializedName("win")
    private String win;

    public String getBookId() {
        return DefaultV.safeString(bookId);
    }

    public String getBookName() {
        return DefaultV.safeString(bookName);
    }

    public String getDraw() {
        // A null draw is shown as "-"; every odds and rate getter here uses the same fallback.
        return DefaultV.valueOr(draw, "-");
    }

    public String getDrawRate() {
        return DefaultV.valueOr(drawRate, "-");
    }

    public List<IndexHistoryItem> getList() {
        // Reads the inherited list through DefaultV.safeList instead of returning the field
        // directly.
        return DefaultV.safeList(this.list);
    }

    public void setList(List<IndexHistoryItem> list) {
        // Stores the given list as it is; only the getter applies DefaultV.safeList.
        this.list = list;
    }


    public String getLose() {
        return DefaultV.valueOr(lose, "-");
    }

    public String getLoseRate() {
        return DefaultV.valueOr(loseRate, "-");
    }

    public String getMatchId() {
        return DefaultV.safeString(matchId);
    }

    public String getValue0() {
        return DefaultV.valueOr(value0, "-");
    }

    public String getValue1() {
        return DefaultV.valueOr(value1, "-");
    }

    public String getValuex() {
        return DefaultV.valueOr(valuex, "-");
    }

    public String getWRate() {
        return DefaultV.valueOr(adWR, "-");
    }

    public String getWin() {
        return DefaultV.valueOr(win, "-");
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setDraw(String draw) {
        this.draw = draw;
    }

    public void setDrawRate(String drawRate) {
        this.drawRate = drawRate;
    }

    public void setLose(String lose) {
        this.lose = lose;
    }

    public void setLoseRate(String loseRate) {
        this.loseRate = loseRate;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setValue0(String value0) {
        this.value0 = value0;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public void setValuex(String valuex) {
        this.valuex = valuex;
    }

    public void setWRate(String adWR) {
        this.adWR = adWR;
    }

    public void setWin(String win) {
        this.win = win;
    }
}
