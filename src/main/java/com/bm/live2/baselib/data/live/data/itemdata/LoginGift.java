package com.bm.live2.baselib.data.live.data.itemdata;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the result of a sign-in reward request. It carries the activity id, a prize type string
 * and a status code. It also holds text and image URLs for the closed and opened states, with
 * separate images for app and web. Callers compare getStatus with the GIFT_STATUS constants and
 * getPrizeType with the GIFT_TYPE strings. Only the prize type getter guards against null; the
 * other getters return the stored values as they are.
 */
public class LoginGift {

    /**
     * The status codes follow the getStatus doc: 0 means sign-in succeeded, 1 means already signed
     * in, 2 means it failed.
     */
    public static final int GIFT_STATUS_OK = 0x0;
    public static final int GIFT_STATUS_NO = 0x1;
    public static final int GIFT_STATUS_NOT = 0x2;

    /**
     * The prize type codes are strings, not ints, so they must be compared with equals against
     * getPrizeType.
     */
    public static final String GIFT_TYPE_DIAMOND = "1";
    public static final String GIFT_TYPE_HRON = "2";
    public static final String GIFT_TYPE_VIP = "3";

    @SerializedName("activityId")
    private String activityId;

    @SerializedName("prizeType")
    private String prizeType;

    /**
     * If the JSON has no status key, the field keeps the int default 0, which reads as
     * GIFT_STATUS_OK.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("copywriting")
    private String copywriting;

    @SerializedName("openCopywriting")
    private String openCopywriting;

    @SerializedName("appImg")
    private String appImg;

    @SerializedName("appOpenImg")
    private String appOpenImg;

    @SerializedName("webImg")
    private String webImg;

    @SerializedName("webOpenImg")
    private String webOpenImg;

    public String getActivityId() {
        return activityId;
    }

    public String getAppImg() {
        return appImg;
    }

    public String getAppOpenImg() {
        return appOpenImg;
    }

    public String getCopywriting() {
        return copywriting;
    }

    public String getOpenCopywriting() {
        return openCopywriting;
    }

    /**
     * 1-钻石，2-铜锣，3-vip
     *
     * @return 奖励对象
     */
    public String getPrizeType() {
        // A missing prizeType comes back as "" instead of null. For example, null becomes "",
        // which equals none of "1", "2" or "3", so no prize branch is taken.
        return defaultValue(prizeType);
    }

    /**
     * 0-签到成功， 1-签到重复，2-签到失败
     *
     * @return 签到状态
     */
    public int getStatus() {
        return status;
    }

    public String getWebImg() {
        return webImg;
    }

    public String getWebOpenImg() {
        return webOpenImg;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setAppImg(String appImg) {
        this.appImg = appImg;
    }

    public void setAppOpenImg(String appOpenImg) {
        this.appOpenImg = appOpenImg;
    }

    public void setCopywriting(String copywriting) {
        this.copywriting = copywriting;
    }

    public void setOpenCopywriting(String openCopywriting) {
        this.openCopywriting = openCopywriting;
    }

    public void setPrizeType(String prizeType) {
        this.prizeType = prizeType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWebImg(String webImg) {
        this.webImg = webImg;
    }

    public void setWebOpenImg(String webOpenImg) {
        this.webOpenImg = webOpenImg;
    }

    /**
     * This helper maps null to the empty string and returns any other value unchanged.
     */
    private String defaultValue(String value) {
        if (value == null) return "";
        return value;
    }

}
