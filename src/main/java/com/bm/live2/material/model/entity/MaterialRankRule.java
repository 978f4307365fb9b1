/*
 * Holds the thresholds for three ranking lists. Each list has a row limit, a minimum metric and a
 * minimum weekly publish count, all kept as strings. Every getter passes its field through
 * DefaultV.ofString, and every setter stores its argument unchanged.
 */
package com.bm.live2.material.model.entity;

import com.bm.live2.baselib.utils.DefaultV;

/**
 * Description: 达人排行规则
 */

public class MaterialRankRule {

    /**
     * Values stay strings here, so parsing them into numbers, and handling text that is not a
     * number, is left to whoever reads them.
     */
    private String hitrowListLimit;
    private String hitrowListLowestHitrowTimes;
    private String hitrowListLowestWeeklyPublish;

    /**
     * The response-list group mirrors the hitrow-list group, with a minimum response rate in place
     * of a minimum hitrow count.
     */
    private String responseListLimit;
    private String responseListLowestResponserate;
    private String responseListLowestWeeklyPublish;

    /**
     * These three fields back the accessors named WRateList. Field names and accessor names
     * differ, so code that binds by field name sees the adWR names, while code that binds by
     * getter or setter name sees the WRate names.
     */
    private String adWRListLimit;
    private String adWRListLowestHitrate;
    private String adWRListLowestWeeklyPublish;

    public String getHitrowListLimit() {
        return DefaultV.ofString(hitrowListLimit);
    }

    public String getHitrowListLowestHitrowTimes() {
        return DefaultV.ofString(hitrowListLowestHitrowTimes);
    }

    public String getHitrowListLowestWeeklyPublish() {
        return DefaultV.ofString(hitrowListLowestWeeklyPublish);
    }

    public String getResponseListLimit() {
        return DefaultV.ofString(responseListLimit);
    }

    public String getResponseListLowestResponserate() {
        return DefaultV.ofString(responseListLowestResponserate);
    }

    public String getResponseListLowestWeeklyPublish() {
        return DefaultV.ofString(responseListLowestWeeklyPublish);
    }

    public String getWRateListLimit() {
        return DefaultV.ofString(adWRListLimit);
    }

    public String getWRateListLowestHitrate() {
        return DefaultV.ofString(adWRListLowestHitrate);
    }

    public String getWRateListLowestWeeklyPublish() {
        return DefaultV.ofString(adWRListLowestWeeklyPublish);
    }

    public void setHitrowListLimit(String hitrowListLimit) {
        this.hitrowListLimit = hitrowListLimit;
    }

    public void setHitrowListLowestHitrowTimes(String hitrowListLowestHitrowTimes) {
        this.hitrowListLowestHitrowTimes = hitrowListLowestHitrowTimes;
    }

    public void setHitrowListLowestWeeklyPublish(String hitrowListLowestWeeklyPublish) {
        this.hitrowListLowestWeeklyPublish = hitrowListLowestWeeklyPublish;
    }

    public void setResponseListLimit(String responseListLimit) {
        this.responseListLimit = responseListLimit;
    }

    public void setResponseListLowestResponserate(String responseListLowestResponserate) {
        this.responseListLowestResponserate = responseListLowestResponserate;
    }

    public void setResponseListLowestWeeklyPublish(String responseListLowestWeeklyPublish) {
        this.responseListLowestWeeklyPublish = responseListLowestWeeklyPublish;
    }

    public void setWRateListLimit(String adWRListLimit) {
        this.adWRListLimit = adWRListLimit;
    }

    public void setWRateListLowestHitrate(String adWRListLowestHitrate) {
        this.adWRListLowestHitrate = adWRListLowestHitrate;
    }

    public void setWRateListLowestWeeklyPublish(String adWRListLowestWeeklyPublish) {
        this.adWRListLowestWeeklyPublish = adWRListLowestWeeklyPublish;
    }
}
