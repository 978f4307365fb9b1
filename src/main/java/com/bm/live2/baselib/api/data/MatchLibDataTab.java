/*
 * Describes one statistics tab read from JSON: a stat name, a column key, a stat type and a list
 * of column names. Every getter passes its value through DefaultV before returning it, while the
 * setters store exactly what they are given.
 */
package com.bm.live2.baselib.api.data;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchLibDataTab {

    @SerializedName("statName")
    private String statName;
    @SerializedName("column")
    private String column;
    @SerializedName("statType")
    private String statType;
    @SerializedName("columnName")
    private List<String> columnName;

    public String getColumn() {
        return DefaultV.ofString(column);
    }

    /**
     * Returns DefaultV.ofList's result without writing it back, unlike MatchLibData.getTotal, so
     * the stored field is left as it was.
     */
    public List<String> getColumnName() {
        return DefaultV.ofList(columnName);
    }

    public String getStatName() {
        return DefaultV.ofString(statName);
    }

    public String getStatType() {
        return DefaultV.ofString(statType);
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public void setColumnName(List<String> columnName) {
        this.columnName = columnName;
    }

    public void setStatName(String statName) {
        this.statName = statName;
    }

    public void setStatType(String statType) {
        this.statType = statType;
    }
}
