/*
 * Gson-mapped odds for one match. Each numeric JSON key ("1", "2", "3", "9", "121", "122", "128",
 * "130") fills the MatchOdsItemBean field named by the same digits behind an underscore, since a
 * Java name cannot start with a digit. Any key missing from the JSON leaves its field null.
 */
package com.bm.live2.baselib.data.match;

import com.google.gson.annotations.SerializedName;

public class MatchOdsBean {
    @SerializedName("matchId")
    public int matchId;
    @SerializedName("1")
    public MatchOdsItemBean _1;
    @SerializedName("2")
    public MatchOdsItemBean _2;
    @SerializedName("3")
    public MatchOdsItemBean _3;
    @SerializedName("9")
    public MatchOdsItemBean _9;
    @SerializedName("121")
    public MatchOdsItemBean _121;
    @SerializedName("122")
    public MatchOdsItemBean _122;
    @SerializedName("128")
    public MatchOdsItemBean _128;
    @SerializedName("130")
    public MatchOdsItemBean _130;


    public MatchOdsBean() {
    }

    /**
     * Parameters run 1, 2, 3, 121, 128, 122, 9, 130, which is not field order, so callers must
     * follow this sequence. matchId stays 0 here.
     */
    public MatchOdsBean(MatchOdsItemBean bean1,
                        MatchOdsItemBean bean2,
                        MatchOdsItemBean bean3,
                        MatchOdsItemBean bean121,
                        MatchOdsItemBean bean128,
                        MatchOdsItemBean bean122,
                        MatchOdsItemBean bean9,
                        MatchOdsItemBean bean130
    ) {
        _1 = bean1;
        _2 = bean2;
        _3 = bean3;
        _121 = bean121;
        _128 = bean128;
        _122 = bean122;
        _9 = bean9;
        _130 = bean130;
    }

    public int getMatchId() {
        return matchId;
    }

    public MatchOdsItemBean get_1() {
        return _1;
    }

    public MatchOdsItemBean get_2() {
        return _2;
    }

    public MatchOdsItemBean get_3() {
        return _3;
    }

    public MatchOdsItemBean get_9() {
        return _9;
    }

    public MatchOdsItemBean get_121() {
        return _121;
    }

    public MatchOdsItemBean get_122() {
        return _122;
    }

    public MatchOdsItemBean get_128() {
        return _128;
    }

    public MatchOdsItemBean get_130() {
        return _130;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    /**
     * Of the item fields, only _9 and _130 have setters. The others are public and are set through
     * the constructor, by Gson or by direct field access.
     */
    public void set_130(MatchOdsItemBean _130) {
        this._130 = _130;
    }

    public void set_9(MatchOdsItemBean _9) {
        this._9 = _9;

    }
}
