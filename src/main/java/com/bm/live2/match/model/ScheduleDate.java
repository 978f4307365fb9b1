/*
 * Represents one date cell in a schedule date strip: display texts, a selected flag and a
 * showDateIv flag, bound to JSON through the annotations. Selection is a plain per-object field,
 * and nothing here clears other cells, so code that moves the selection must reset the previous
 * cell itself. The setters and getters only store and return values, with no null handling.
 */
package com.bm.live2.match.model;

import com.google.gson.annotations.SerializedName;

/**
 * Function:赛事日程返回的日期
 */
public class ScheduleDate {


    /**
     * dateMonth : 19年7月
     * dateYear : 周一
     * dateStr : 10
     * selected : true
     */

    @SerializedName("dateMonth")
    private String dateMonth;
    @SerializedName("dateYear")
    private String dateYear;
    @SerializedName("dateStr")
    private String dateStr;
    @SerializedName("selected")
    private boolean selected;

    @SerializedName("showDateIv")
    private boolean showDateIv;

    public String getDateMonth() {
        return dateMonth;
    }

    public String getDateStr() {
        return dateStr;
    }

    public String getDateYear() {
        return dateYear;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isShowDateIv() {
        return showDateIv;
    }

    public void setDateMonth(String dateMonth) {
        this.dateMonth = dateMonth;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setDateYear(String dateYear) {
        this.dateYear = dateYear;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShowDateIv(boolean showDateIv) {
        this.showDateIv = showDateIv;
    }

    public ScheduleDate() {
    }

    /**
     * Leaves out showDateIv, so two cells that differ only in that flag print identically.
     */
    @Override
    public String toString() {
        return "ScheduleDate{" +
                "dateMonth='" + dateMonth + '\'' +
                ", dateYear='" + dateYear + '\'' +
                ", dateStr='" + dateStr + '\'' +
                ", selected=" + selected +
                '}';
    }

    /**
     * showDateIv is not a parameter, so it stays false unless setShowDateIv is called afterwards.
     */
    public ScheduleDate(String dateMonth, String dateYear, String dateStr, boolean selected) {
        this.dateMonth = dateMonth;
        this.dateYear = dateYear;
        this.dateStr = dateStr;
        this.selected = selected;
    }
}
