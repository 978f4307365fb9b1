/*
 * Chart data read from JSON: three string lists for dates, response values and win values, plus a
 * type that tells which series to show. The type is meant to hold one of the two constants below.
 * Getters return the lists as stored, so a key missing from the JSON comes back as null and
 * callers must check for it.
 */
package com.bm.live2.material.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MaterialLineChatViewData {

    public static final String SHOW_TYPE_WIN = "win";
    /**
     * Comparisons against type must use these exact values, "win" and "RES", including their case.
     */
    public static final String SHOW_TYPE_RESPONSE = "RES";

    public List<String> getDateList() {
        return dateList;
    }

    public List<String> getResponseList() {
        return responseList;
    }

    public String getType() {
        return type;
    }

    public List<String> getWinList() {
        return winList;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    public void setResponseList(List<String> responseList) {
        this.responseList = responseList;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWinList(List<String> winList) {
        this.winList = winList;
    }

    @SerializedName("dateList")
    private List<String> dateList;
    @SerializedName("responseList")
    private List<String> responseList;
    @SerializedName("winList")
    private List<String> winList;
    /**
     * {@link MaterialLineChatViewData#SHOW_TYPE_RESPONSE}
     * or
     * {@link MaterialLineChatViewData#SHOW_TYPE_WIN}
     */
    @SerializedName("type")
    private String type;
}
