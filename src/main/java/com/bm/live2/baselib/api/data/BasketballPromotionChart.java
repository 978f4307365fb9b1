/*
 * Holds one basketball promotion chart as Gson reads it: the group, promotion and season ids, and
 * the chart's entries as BasketballPromotionEntity objects, all Serializable along with those
 * entries.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BasketballPromotionChart implements Serializable{

    @SerializedName("groupId")
    private String groupId;
    @SerializedName("promotionId")
    private int promotionId;
    @SerializedName("promotionListSize")
    private int promotionListSize;
    @SerializedName("seasonId")
    private int seasonId;
    /**
     * promotionListSize is read from its own key; nothing here derives it from promotionList, so
     * the two agree only if whoever fills them keeps them in step.
     */
    @SerializedName("promotionList")
    private List<BasketballPromotionEntity> promotionList;

    /**
     * The list argument comes before the size, unlike the field order, and the list is kept by
     * reference.
     */
    public BasketballPromotionChart(String groupId, int promotionId, List<BasketballPromotionEntity> promotionList, int promotionListSize, int seasonId) {
        this.groupId = groupId;
        this.promotionId = promotionId;
        this.promotionList = promotionList;
        this.promotionListSize = promotionListSize;
        this.seasonId = seasonId;
    }


    public String getGroupId() {
        return groupId;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public List<BasketballPromotionEntity> getPromotionList() {
        return promotionList;
    }

    public int getPromotionListSize() {
        return promotionListSize;
    }

    public int getSeasonId() {
        return seasonId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    /**
     * Replacing the list leaves promotionListSize as it was.
     */
    public void setPromotionList(List<BasketballPromotionEntity> promotionList) {
        this.promotionList = promotionList;
    }

    public void setPromotionListSize(int promotionListSize) {
        this.promotionListSize = promotionListSize;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

}
