/*
 * Holds one lucky package record decoded by Gson. It adds a getDuration helper that turns
 * targetTime into the time left against the device's elapsed-realtime clock. getDuration is the
 * only method that computes anything, and it depends on targetTime having been set on that same
 * clock.
 */
package com.bm.live2.baselib.data.live.data.entity;

import android.os.SystemClock;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

/**
 * Lucky package entry. String getters go through DefaultV.ofString, and targetTime is a long that
 * defaults to 0.
 */
public class LuckyPkg {
    @SerializedName("amount")
    private String amount;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("id")
    private String id;
    @SerializedName("isLucky")
    private String isLucky;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("time")
    private String time;
    @SerializedName("userId")
    private String userId;
    @SerializedName("type")
    private String type;
    /**
     * targetTime stays fixed once set, while getDuration reads the clock on every call, so
     * repeated calls give shrinking values.
     */
    @SerializedName("targetTime")
    private long targetTime;

    public String getAmount() {
        return DefaultV.ofString(amount);
    }

    public String getCreateTime() {
        return DefaultV.ofString(createTime);
    }

    //距目标时间的剩余时长
    public long getDuration() {
        // SystemClock.elapsedRealtime counts milliseconds since boot, so targetTime must be a
        // point on that clock. For example, with targetTime 120000 and the clock at 100000, the
        // result is 20000 ms. Once the clock passes targetTime the value turns negative, and with
        // targetTime left at 0 it equals minus the uptime. Values of 0 or below therefore mean the
        // target has been reached.
        return targetTime - SystemClock.elapsedRealtime();
    }

    public String getId() {
        return DefaultV.ofString(id);
    }

    public String getIsLucky() {
        return DefaultV.ofString(isLucky);
    }

    public String getNickname() {
        return DefaultV.ofString(nickname);
    }

    public long getTargetTime() {
        return targetTime;
    }

    public String getTime() {
        return DefaultV.ofString(time);
    }

    public String getType() {
        return DefaultV.ofString(type);
    }

    public String getUserId() {
        return DefaultV.ofString(userId);
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsLucky(String isLucky) {
        this.isLucky = isLucky;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTargetTime(long targetTime) {
        this.targetTime = targetTime;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
