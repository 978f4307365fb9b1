/*
 * Describes a promotion entry with an id, English and Chinese names and a colour string, each
 * mapped by Gson's SerializedName to the JSON key of the same name.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class Promotion {
    @SerializedName("promotionId")
    private int promotionId;
    @SerializedName("promotionEnName")
    private String promotionEnName;
    @SerializedName("promotionCnName")
    private String promotionCnName;
    @SerializedName("promotionColour")
    private String promotionColour;

    /**
     * Leaves promotionId at 0, so set it with setPromotionId. Gson does not run this constructor
     * when it parses JSON, because it only calls no-argument constructors; fields missing from the
     * JSON stay null or 0.
     */
    public Promotion(String promotionEnName, String promotionCnName, String promotionColour) {
        this.promotionEnName = promotionEnName;
        this.promotionCnName = promotionCnName;
        this.promotionColour = promotionColour;
    }

    public String getPromotionCnName() {
        return promotionCnName;
    }

    public String getPromotionColour() {
        return promotionColour;
    }

    public String getPromotionEnName() {
        return promotionEnName;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public void setPromotionCnName(String promotionCnName) {
        this.promotionCnName = promotionCnName;
    }

    public void setPromotionColour(String promotionColour) {
        this.promotionColour = promotionColour;
    }

    public void setPromotionEnName(String promotionEnName) {
        this.promotionEnName = promotionEnName;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }
}
