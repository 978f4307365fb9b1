package com.bm.live2.baselib.api.data;

import java.io.Serializable;

/**
 * One statistic the team archive ("best") lists can be ranked by: its name and type code, the
 * column shown and its name, and whether it can be selected now.
 */
public class TeamArchive implements Serializable {
    private String statName;
    private int statType;
    private int column;
    private String columnName;
    private boolean selectEnable = true;

    public String getStatName() {
        return statName;
    }

    public int getStatType() {
        return statType;
    }

    public int getColumn() {
        return column;
    }

    public String getColumnName() {
        return columnName;
    }

    public boolean isSelectEnable() {
        return selectEnable;
    }

    public void setSelectEnable(boolean selectEnable) {
        this.selectEnable = selectEnable;
    }
}
