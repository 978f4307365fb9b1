/*
 * Describes one odds filter option: match IDs, a selection flag, a key, a size and an odds value
 * string, each mapped from JSON. toMatchIds turns the ID list into strings, and the selection
 * state is kept on the bean through isSelected and setSelected.
 */
package com.bm.live2.score.data;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FilterOdsBean {
    @SerializedName(value = "matchIds")
    private List<Integer> matchIds;
    /**
     * Starts false and can be overwritten by the isSelected key or by setSelected.
     */
    @SerializedName(value = "isSelected")
    private boolean isSelected = false;
    @SerializedName(value = "selectKey")
    private String selectKey;
    @SerializedName(value = "size")
    private int size;
    @SerializedName(value = "ovalue")
    private String oValue;

    public List<Integer> getMatchIds() {
        return matchIds;
    }

    public String getSelectKey() {
        return selectKey;
    }

    public int getSize() {
        return size;
    }

    /**
     * Only oValue passes through DefaultV.ofString. The other getters return fields as stored.
     */
    public String getoValue() {
        return DefaultV.ofString(oValue);
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setMatchIds(List<Integer> matchIds) {
        this.matchIds = matchIds;
    }

    public void setSelectKey(String selectKey) {
        this.selectKey = selectKey;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setoValue(String oValue) {
        this.oValue = oValue;
    }

    /**
     * Returns a new list on every call, which is empty when matchIds is null or empty. Null
     * entries and IDs of 0 or below are dropped, so [3, null, 0, 12] gives ["3", "12"].
     */
    public List<String> toMatchIds() {
        List<String> list = new ArrayList<>();
        if (matchIds != null && !matchIds.isEmpty()) {
            for (Integer id : matchIds) {
                if (id != null && id > 0) {
                    list.add(String.valueOf(id));
                }
            }
        }
        return list;
    }
}
