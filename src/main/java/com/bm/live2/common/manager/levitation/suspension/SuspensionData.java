/*
 * Carries one floating-window entry: identity, display text, priority, and string-coded status and
 * source type, plus checks derived from those codes. The identity and priority fields are
 * package-private and set by the constructor, while the rest arrive through setters. getStatusText
 * turns a status code into a label. shouldSuppress, isUrgent, isTypeOne and isTypeTwo classify the
 * entry by comparing the codes as exact strings.
 */
package com.bm.live2.common.manager.levitation.suspension;

import android.text.TextUtils;

public class SuspensionData {

    /**
     * Unique identity. SuspensionManager uses it as the map key, so two entries with the same key
     * replace each other.
     */
    String key;//@作为唯一标识

    String title;//标题
    String name;
    int priority;//优先级


    long createTime;

    private String sourceType;
    private String avatar;

    private String source;

    private String desc;
    private String jumpUrl;
    private String status;
    private long lastUpdateTime;

    /**
     * Only key, title, name, priority and createTime are set here. Every other field stays null or
     * 0 until its setter runs.
     */
    public SuspensionData(String key, String title, String name, int priority , long createTime) {
        this.key = key;
        this.title = title;
        this.name = name;
        this.priority = priority;
        this.createTime = createTime;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Unlisted codes fall through to the default label. status must be set first, because a switch
     * on a null String throws NullPointerException.
     */
    public String getStatusText() {
        switch (status) {
            case "12":
            case "40":
                return "取消";
            case "44":
                return "弃赛";
            case "42":
                return "推迟";
            case "15":
            case "45":
                return "待定";
            case "43":
            case "11":
                return "中断";
            case "41":
            case "13":
                return "延期";
            case "14":
                return "腰斩";
            default:
                return "已取消";

        }
    }

    public String getDesc() {
        return desc;
    }

    public String getSource() {
        return source;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getTitle() {
        return title;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * 根据优先级、状态和来源类型判断要不要抑制
     */
    public boolean shouldSuppress() {
        // Priority 3 or lower is suppressed for status codes 40 to 45, and priority above 5 for
        // codes 11 to 15. Priority 4 or 5 is never suppressed by status. TextUtils.equals treats a
        // null status as matching none of the codes. Example: priority 2 with status "41" returns
        // true here, while priority 6 with "41" passes on to the source-type check.
        if (priority <= 3) {
            boolean flag = false;
            if (TextUtils.equals(status, "40") || TextUtils.equals(status, "41")
                    || TextUtils.equals(status, "42") || TextUtils.equals(status, "43")
                    || TextUtils.equals(status, "44") || TextUtils.equals(status, "45")) {
                flag = true;
            }
            if (flag) {
                return true;
            }
        } else if (priority > 5){
            boolean flag = false;
            if ((TextUtils.equals(status, "11")||TextUtils.equals(status, "12")||
                    TextUtils.equals(status, "13")||TextUtils.equals(status, "14")||
                    TextUtils.equals(status, "15"))){
                flag = true;
            }
            if (flag) {
                return true;
            }
        }
        // Source type "4" suppresses regardless of priority and status.
        if (TextUtils.equals(sourceType, "4")) {
            return true;
        }
        return false;
    }

    public boolean isUrgent(){
        // Either source type "3" or status "100" is enough on its own.
        return TextUtils.equals(sourceType, "3") || TextUtils.equals(status, "100");
    }

    public boolean isTypeTwo() {
        return TextUtils.equals(sourceType, "2");
    }

    public boolean isTypeOne(){
        return TextUtils.equals(sourceType, "1");
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
