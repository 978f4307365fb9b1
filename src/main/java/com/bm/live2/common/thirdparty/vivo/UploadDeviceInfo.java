/*
 * Holds a request payload for Gson: the top-level strings describe the source of the upload, and
 * dataList carries one DataItem per conversion record. Each @SerializedName fixes the JSON key, so
 * renaming a Java field does not change the wire format.
 */
package com.bm.live2.common.thirdparty.vivo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UploadDeviceInfo {
    @SerializedName("advertiserId")
    private String advertiserId;
    @SerializedName("pkgName")
    private String pkgName;
    @SerializedName("clientId")
    private String clientId;
    @SerializedName("srcId")
    private String srcId;
    @SerializedName("srcType")
    private String srcType;

    /**
     * Serialized as a JSON array, with one object per DataItem in list order.
     */
    @SerializedName("dataList")
    private List<DataItem> dataList;

    /**
     * Static, so Gson can create it without an enclosing UploadDeviceInfo instance.
     */
    public static class DataItem {
        @SerializedName("cvParam")
        private String cvParam;
        @SerializedName("cvType")
        private String cvType;
        @SerializedName("cvTime")
        private String cvTime;
        @SerializedName("dlrSrc")
        private String dlrSrc;
        @SerializedName("userId")
        private String userId;
        @SerializedName("userIdType")
        private String userIdType;
        @SerializedName("cvCustom")
        private String cvCustom;
    }
}
