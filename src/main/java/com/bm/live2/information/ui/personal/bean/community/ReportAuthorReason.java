/*
 * Gson-mapped report reason that holds text fields, int values for id, reportType and sort, an
 * untyped entity and an attached CommunityPost. The accessors are plain except the getters for
 * reason and topic, which never return null.
 */
package com.bm.live2.information.ui.personal.bean.community;

import com.bm.live2.information.data.CommunityPost;
import com.google.gson.annotations.SerializedName;

public class ReportAuthorReason {

    @SerializedName("content")
    private String content;
    /**
     * Declared as Object, so Gson fills it with whatever generic structure the JSON holds, such as
     * maps, lists, numbers or strings.
     */
    @SerializedName("entity")
    private Object entity;
    @SerializedName("id")
    private int id;
    @SerializedName("reason")
    private String reason;
    @SerializedName("reportType")
    private int reportType;
    @SerializedName("sort")
    private int sort;
    @SerializedName("topic")
    private CommunityPost topic;

    public String getContent() {
        return content;
    }

    public Object getEntity() {
        return entity;
    }

    public int getId() {
        return id;
    }

    /**
     * A null reason reads as an empty string, so callers can show or compare it without a null
     * check.
     */
    public String getReason() {
        return reason == null ? "" : reason;
    }

    public int getReportType() {
        return reportType;
    }

    public int getSort() {
        return sort;
    }

    /**
     * A null topic yields a new empty CommunityPost on each call, and it is not stored back, so
     * changes made to it are lost.
     */
    public CommunityPost getTopic() {
        return topic == null ? new CommunityPost() : topic;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEntity(Object entity) {
        this.entity = entity;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTopic(CommunityPost topic) {
        this.topic = topic;
    }
}
