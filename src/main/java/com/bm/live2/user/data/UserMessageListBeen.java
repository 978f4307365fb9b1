/*
 * A message list entry parsed by Gson that also derives display text. getCreateDataStamp turns
 * createdDate into milliseconds, getDifferText turns the message's age into a relative-time label,
 * and getUnReadNumText caps the unread badge. Both text getters cache their result in a field and
 * compute it only while that field is empty. Later changes to the clock, createdDate or
 * unreadCount therefore do not alter text that has already been built.
 */
package com.bm.live2.user.data;

import android.text.TextUtils;

import com.bm.live2.baselib.utils.TimeUtils;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class UserMessageListBeen {
    /**
     * Millisecond constants for the age buckets. A month counts as 30 days and a year as 365 days.
     */
    @SerializedName("oneMinute")
    private final long oneMinute = 60 * 1000;
    @SerializedName("oneHour")
    private final long oneHour = 60 * oneMinute;
    @SerializedName("oneDay")
    private final long oneDay = 24 * oneHour;
    @SerializedName("oneYear")
    private final long oneYear = 365 * oneDay;
    @SerializedName("minute15")
    private final long minute15 = 15 * oneMinute;

    @SerializedName("oneMonth")
    private final long oneMonth = 30 * oneDay;

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private int type;
    @SerializedName("unreadCount")
    private int unreadCount;
    @SerializedName("content")
    private String content;
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("senderUserId")
    public long senderUserId;
    /**
     * -1 marks the stamp as not yet parsed. Any negative value makes getCreateDataStamp parse
     * createdDate again on the next call.
     */
    @SerializedName("createDataStamp")
    private long createDataStamp = -1;
    @SerializedName("map")
    public Map<String, String> map = new HashMap<>();
    @SerializedName("differTimeText")
    private String differTimeText;
    @SerializedName("unReadNumText")
    public String unReadNumText;

    public String getContent() {
        return content;
    }

    public long getCreateDataStamp() {
        if (this.createDataStamp < 0) {
            this.createDataStamp = TimeUtils.INSTANCE.parseToMillis(this.createdDate);
        }
        return createDataStamp;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDifferText() {
        if (TextUtils.isEmpty(differTimeText)) {
            // Sorts the age into buckets and truncates by integer division. Under 15 minutes gives
            // the just-now label "刚刚". 40 minutes gives "40分钟前", 5 hours gives "5小时前", 45 days
            // gives "1月前" and 400 days gives "1年前".
            long differTime = System.currentTimeMillis() - getCreateDataStamp();
            if (differTime < minute15) {
                differTimeText = "刚刚";
            } else if (differTime < oneHour) {
                differTimeText = differTime / oneMinute + "分钟前";
            } else if (differTime < oneDay) {
                differTimeText = differTime / oneHour + "小时前";
            } else if (differTime < oneMonth) {
                differTimeText = differTime / oneDay + "天前";
            } else if (differTime < oneYear) {
                differTimeText = differTime / oneMonth + "月前";
            } else {
                differTimeText = differTime / oneYear + "年前";
            }
        }
        return differTimeText;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUnReadNumText() {
        if (TextUtils.isEmpty(unReadNumText)) {
            // Counts above 99 become "+99"; otherwise the count is shown as is. So 150 yields
            // "+99" and 7 yields "7".
            if (unreadCount > 99) {
                unReadNumText = "+99";
            } else {
                unReadNumText = String.valueOf(unreadCount);
            }
        }
        return unReadNumText;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setId(int id) {
        this.id = id;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
