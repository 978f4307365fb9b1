/*
 * Holds one report photo as a file path string, an Android Uri and a boolean flag, all supplied
 * together through the constructor and changeable later by setters.
 */
package com.bm.live2.user.data;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

public class ReportPhotoBean {
    @SerializedName("reportPhotoPaths")
    private String reportPhotoPaths;
    @SerializedName("reportPhotoUri")
    private Uri reportPhotoUri;
    /**
     * The JSON key "isStatus" matches the field name, and the getter isStatus and the setter
     * setStatus both act on this one field.
     */
    @SerializedName("isStatus")
    private boolean isStatus;

    public ReportPhotoBean(String reportPhotoPaths, Uri reportPhotoUri, boolean isStatus) {
        this.reportPhotoPaths = reportPhotoPaths;
        this.reportPhotoUri = reportPhotoUri;
        this.isStatus = isStatus;
    }

    public String getReportPhotoPaths() {
        return reportPhotoPaths;
    }

    public Uri getReportPhotoUri() {
        return reportPhotoUri;
    }

    public boolean isStatus() {
        return isStatus;
    }

    public void setReportPhotoPaths(String reportPhotoPaths) {
        this.reportPhotoPaths = reportPhotoPaths;
    }

    public void setReportPhotoUri(Uri reportPhotoUri) {
        this.reportPhotoUri = reportPhotoUri;
    }

    public void setStatus(boolean status) {
        isStatus = status;
    }
}
