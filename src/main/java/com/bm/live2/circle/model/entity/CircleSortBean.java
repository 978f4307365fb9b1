/*
 * Serializable filter for one circle's post list: the circle id, the recommend status and the sort
 * order, with the last two stored as Constants codes. The activity builds one and passes it to the
 * fragment through Bundle arguments, and it posts new ones on the event bus. The fragment copies
 * the three values into its own instance, and CircleVM turns them into request parameters.
 */
package com.bm.live2.circle.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CircleSortBean implements Serializable {

    public CircleSortBean(long circleId, String recommendStatus, String sort) {
        this.circleId = circleId;
        this.recommendStatus = recommendStatus;
        this.sort = sort;
    }

    /**
     * 圈子id
     */
    @SerializedName("circleId")
    private long circleId;

    /**
     * 全部:0,精品:1
     */
    @SerializedName("recommendStatus")
    private String recommendStatus;

    /**
     * 排序方式:回复:0,发帖:1
     */
    @SerializedName("sort")
    private String sort;


    public long getCircleId() {
        return circleId;
    }

    public String getRecommendStatus() {
        return recommendStatus;
    }

    public String getSort() {
        return sort;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public void setRecommendStatus(String recommendStatus) {
        this.recommendStatus = recommendStatus;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
