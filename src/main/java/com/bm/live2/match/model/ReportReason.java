/*
 * Represents one selectable reason in a report list: the reason text, an int type and a selection
 * flag, read from JSON through the annotations or built by the constructors. Constructors that
 * omit type leave it at 0, and those that omit selected leave it false. A reason made from text
 * alone therefore starts unselected with type 0.
 */
package com.bm.live2.match.model;

import com.google.gson.annotations.SerializedName;

/**
 * Description:举报原因
 */

public class ReportReason {

    @SerializedName("reason")
    private String reason;
    @SerializedName("type")
    private int type;
    @SerializedName("selected")
    private boolean selected;

    public String getReason() {
        return reason;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ReportReason() {
    }

    /**
     * Omits type, so two reasons that differ only in type print the same.
     */
    @Override
    public String toString() {
        return "ReportReason{" +
                "reason='" + reason + '\'' +
                ", selected=" + selected +
                '}';
    }

    public ReportReason(String reason) {
        this.reason = reason;
    }

    public ReportReason(String reason, boolean selected) {
        this.reason = reason;
        this.selected = selected;
    }

    public ReportReason(String reason, int type, boolean selected) {
        this.reason = reason;
        this.type = type;
        this.selected = selected;
    }

    public ReportReason(String reason, int type) {
        this.reason = reason;
        this.type = type;
    }
}
