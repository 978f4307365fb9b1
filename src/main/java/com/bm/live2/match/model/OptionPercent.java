/*
 * Holds a Gson-bound pair of percentages for one named option. The getters normalise missing
 * values so display code can read them without null checks: both percentages fall back to "0", and
 * the name is routed through DefaultV.orEmpty.
 */
package com.bm.live2.match.model;

import android.text.TextUtils;

import com.bm.live2.common.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

public class OptionPercent {


    /**
     * name : 赛事名称
     * percentA : 30
     * percentB : 60
     */

    @SerializedName("name")
    private String name;
    @SerializedName("percentA")
    private String percentA;
    @SerializedName("percentB")
    private String percentB;

    public String getName() {
        return DefaultV.orEmpty(name);
    }

    /**
     * Null, empty and the literal four-character text "null" all read as "0". Any other text,
     * including non-numeric text, is returned unchanged, so callers that parse it still need to
     * handle bad numbers.
     */
    public String getPercentA() {
        if (TextUtils.isEmpty(percentA) || "null".equals(percentA)) {
            return "0";
        }
        return percentA;
    }

    /**
     * Applies the same normalisation as getPercentA to the B side.
     */
    public String getPercentB() {
        if (TextUtils.isEmpty(percentB) || "null".equals(percentB)) {
            return "0";
        }
        return percentB;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPercentA(String percentA) {
        this.percentA = percentA;
    }

    public void setPercentB(String percentB) {
        this.percentB = percentB;
    }


    /**
     * Prints the raw fields, so it shows null where the getters would report "0".
     */
    @Override
    public String toString() {
        return "OptionPercent{" +
                "name='" + name + '\'' +
                ", percentA='" + percentA + '\'' +
                ", percentB='" + percentB + '\'' +
                '}';
    }

    public OptionPercent() {
    }

    public OptionPercent(String name, String percentA, String percentB) {
        this.name = name;
        this.percentA = percentA;
        this.percentB = percentB;
    }
}
