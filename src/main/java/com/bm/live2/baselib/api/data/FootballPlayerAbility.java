/*
 * Holds a player's ability profile as raw strings mapped by Gson from their matching JSON keys.
 * The ratings att, cre, def, tac and tec arrive as text. getDoubleData turns such a rating into a
 * number, and getDefaultData gives text safe to display.
 */
package com.bm.live2.baselib.api.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class FootballPlayerAbility {

    @SerializedName("advantages")
    public String  advantages;
    @SerializedName("att")
    public String  att;
    @SerializedName("cre")
    public String cre;
    @SerializedName("def")
    public String def;
    @SerializedName("positions")
    public String  positions;
    @SerializedName("statisticsTime")
    public String  statisticsTime;
    @SerializedName("tac")
    public String tac;
    @SerializedName("tec")
    public String  tec;
    @SerializedName("weaknesses")
    public String  weaknesses;

    /**
     * 将接口原始数据转换保留小数位（除以100）
     * @param origin 原始数据（接口返回）
     * @return 保留小数位后的值
     */
    public double getDoubleData(String origin){
        // A null or empty input gives 0. Any other text must parse as a double, or
        // Double.parseDouble throws NumberFormatException. For example, "8550" becomes 85.5.
        if(!TextUtils.isEmpty(origin)){
            return Double.parseDouble(origin) / 100;
        }
        return 0;
    }

    /**
     * Returns "-" for a null or empty string and otherwise returns the input unchanged, so a blank
     * field still shows a visible placeholder.
     */
    public String getDefaultData(String origin){
        if(!TextUtils.isEmpty(origin)){
            return origin;
        }
        return "-";
    }

    @Override
    public String toString() {
        return "FootballPlayerAbility{" +
                "advantages='" + advantages + '\'' +
                ", att='" + att + '\'' +
                ", cre='" + cre + '\'' +
                ", def='" + def + '\'' +
                ", positions='" + positions + '\'' +
                ", statisticsTime='" + statisticsTime + '\'' +
                ", tac='" + tac + '\'' +
                ", tec='" + tec + '\'' +
                ", weaknesses='" + weaknesses + '\'' +
                '}';
    }
}
