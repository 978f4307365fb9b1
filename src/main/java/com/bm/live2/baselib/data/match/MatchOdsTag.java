/*
 * Holds one odds tag for a match, filled from JSON by Gson through the SerializedName keys.
 * Getters pass each String field through DefaultV.orDefault, while setters store their argument
 * unchanged, so a getter's result can differ from what was stored. oddType is a primitive and
 * reads 0 when its key is absent.
 */
package com.bm.live2.baselib.data.match;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

public class MatchOdsTag {


    @SerializedName("matchId")
    private String matchId;

    @SerializedName("oddType")
    private int oddType;

    @SerializedName("value")
    private String value;

    @SerializedName("valueForType1")
    private String valueForType1;

    @SerializedName("valueForType2")
    private String valueForType2;


    /**
     * Shared color constants exposed for callers; no method in this class selects among them or
     * ties one to oddType.
     */
    public static final int defColor = 0xfffe9100;

    public static final int upColor = 0xfff26161;

    public static final int downColor = 0xff16a854;


    public String getMatchId() {
        return DefaultV.orDefault(matchId);
    }

    public int getOddType() {
        return oddType;
    }

    public String getValue() {
        return DefaultV.orDefault(value);
    }

    public String getValueForType1() {
        return DefaultV.orDefault(valueForType1);
    }


    public String getValueForType2() {
        return DefaultV.orDefault(valueForType2);
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setOddType(int oddType) {
        this.oddType = oddType;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueForType1(String valueForType1) {
        this.valueForType1 = valueForType1;
    }

    public void setValueForType2(String valueForType2) {
        this.valueForType2 = valueForType2;
    }
}
