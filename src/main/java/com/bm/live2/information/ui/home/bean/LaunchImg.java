package com.bm.live2.information.ui.home.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A launch (splash) image: its url, order, file type and the downloaded local path.
 */
public class LaunchImg {
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("sort")
    private int sort;
    @SerializedName("fileType")
    private int fileType;
    @SerializedName("localPath")
    private String localPath;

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

}
