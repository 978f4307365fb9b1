/*
 * Holds a group id and name with a list of Promotion entries and a list of ScoreDataBean stats, as
 * Gson parses them.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScoreBasketballData {
    @SerializedName("groupId")
    public String groupId;
    @SerializedName("groupName")
    public String groupName;
    /**
     * The JSON key promotions maps to promotionsList, and stat maps to statList. Renaming these
     * fields keeps the mapping, but changing the annotation strings breaks it.
     */
    @SerializedName("promotions")
    private List<Promotion> promotionsList;
    @SerializedName("stat")
    public List<ScoreDataBean> statList;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<Promotion> getPromotionsList() {
        return promotionsList;
    }

    public List<ScoreDataBean> getStatList() {
        return statList;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setPromotionsList(List<Promotion> promotionsList) {
        this.promotionsList = promotionsList;
    }

    public void setStatList(List<ScoreDataBean> statList) {
        this.statList = statList;
    }
}
