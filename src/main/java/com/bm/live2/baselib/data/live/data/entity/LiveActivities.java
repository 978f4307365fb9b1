/*
 * Gson-mapped record of one live activity, where every field is a String bound to the JSON key
 * named in its SerializedName. Reads pass through DefaultV.ofString, so callers get that helper's
 * result for each field rather than the raw value. Setters write the raw argument, so a value set
 * and then read back also goes through DefaultV.
 */
package com.bm.live2.baselib.data.live.data.entity;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

public class LiveActivities {

    /**
     * TOP is a String like every field here, so comparing it with a field value such as sorted
     * needs equals, not ==, since two equal strings need not be the same object.
     */
    public static final String TOP = "0";
    @SerializedName("appEntranceImg")
    private String appEntranceImg;

    @SerializedName("name")
    private String name;

    /**
     * Sort position is kept as text, so ordering by it without parsing is lexicographic: "10"
     * comes before "9" because '1' is less than '9'.
     */
    @SerializedName("sorted")
    private String sorted;

    @SerializedName("browserType")
    private String browserType;

    @SerializedName("targetType")
    private String targetType;

    @SerializedName("showAppImg")
    private String showAppImg;

    @SerializedName("activityType")
    private String activityType;

    @SerializedName("link")
    private String link;

    /**
     * The id is a String key, not a number, so "01" and "1" are different ids to equals.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("h5Addr")
    private String h5Addr;

    /**
     * Each getter returns DefaultV.ofString of the field, not the field itself. Setters store their
     * argument unchanged.
     */
    public String getActivityType() {
        return DefaultV.ofString(activityType);
    }

    public String getAppEntranceImg() {
        return DefaultV.ofString(appEntranceImg);
    }

    public String getBrowserType() {
        return DefaultV.ofString(browserType);
    }

    public String getH5Addr() {
        return DefaultV.ofString(h5Addr);
    }

    public String getId() {
        return DefaultV.ofString(id);
    }

    public String getLink() {
        return DefaultV.ofString(link);
    }

    public String getName() {
        return DefaultV.ofString(name);
    }

    public String getShowAppImg() {
        return DefaultV.ofString(showAppImg);
    }

    public String getSorted() {
        return DefaultV.ofString(sorted);
    }

    public String getTargetType() {
        return DefaultV.ofString(targetType);
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setAppEntranceImg(String appEntranceImg) {
        this.appEntranceImg = appEntranceImg;
    }

    public void setBrowserType(String browserType) {
        this.browserType = browserType;
    }

    public void setH5Addr(String h5Addr) {
        this.h5Addr = h5Addr;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowAppImg(String showAppImg) {
        this.showAppImg = showAppImg;
    }

    public void setSorted(String sorted) {
        this.sorted = sorted;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }
}
