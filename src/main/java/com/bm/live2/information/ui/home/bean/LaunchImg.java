/*
 * Describes one splash image: Gson fills the server fields by their keys, while localPath and
 * bitmap hold what the device has made of it, the path being written to JSON like the rest and the
 * Bitmap left out. Whether it shows depends on status and the date window, and what a tap does
 * depends on jumpType and jumpUrl.
 */
package com.bm.live2.information.ui.home.bean;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

/**
 * A launch (splash) image: its url, order, file type and the downloaded local path.
 */
public class LaunchImg {
    @SerializedName("imageUrl")
    private String imageUrl;
    /**
     * sort and fileType are plain ints, so a missing key reads as 0.
     */
    @SerializedName("sort")
    private int sort;
    @SerializedName("fileType")
    private int fileType;
    /**
     * localPath carries a SerializedName, so once set it is kept whenever the object is written to
     * JSON, unlike bitmap.
     */
    @SerializedName("localPath")
    private String localPath;
    /** Shown only while now lies in [startDate, endDate], dates in BaseCommonConstant.dateTimeFormat. */
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("endDate")
    private String endDate;
    /** 1 = enabled. */
    @SerializedName("status")
    private int status;
    /** 2 = a tap opens jumpUrl. */
    @SerializedName("jumpType")
    private int jumpType;
    /**
     * Used as the tap target only when jumpType is 2, per the note above; nothing in this class
     * checks that it is set.
     */
    @SerializedName("jumpUrl")
    private String jumpUrl;
    /** The decoded local image, set on the device only; never stored. */
    private transient Bitmap bitmap;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

}
