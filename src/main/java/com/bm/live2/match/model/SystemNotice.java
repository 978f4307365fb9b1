/*
 * Holds a system notice with a title, content and display time, filled from JSON through the
 * annotations and exposed through plain getters and setters. Only the implicit default constructor
 * exists, so a missing displayTime reads as 0 because it is a primitive int, and a missing title
 * or content reads as null.
 */
package com.bm.live2.match.model;

import com.google.gson.annotations.SerializedName;

public class SystemNotice {


    /**
     * title : 标题
     * content : 内容
     * displayTime : 展示时长
     */

    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("displayTime")
    private int displayTime;

    public String getContent() {
        return content;
    }

    public int getDisplayTime() {
        return displayTime;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDisplayTime(int displayTime) {
        this.displayTime = displayTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "SystemNotice{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", displayTime=" + displayTime +
                '}';
    }
}
