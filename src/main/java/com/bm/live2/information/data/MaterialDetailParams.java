/*
 * Carries the arguments for a material detail view: an id, a show-video flag and a caller's hash
 * code. Only the id getter goes through DefaultV.ofString; the boolean and int are returned as
 * stored.
 */
package com.bm.live2.information.data;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MaterialDetailParams implements Serializable {

    @SerializedName("id")
    private String id;

    //用于标识是否显示视频(true:show)
    @SerializedName("isShowVideo")
    private boolean isShowVideo;

    //用于标识从哪一个activity来的 hashcode
    @SerializedName("fromActivityHasCode")
    private int fromActivityHasCode;

    /**
     * Leaves id null and both other fields at false and 0. This is also the constructor Gson can
     * use when it builds the object.
     */
    public MaterialDetailParams() {
    }

    /**
     * Sets only the id. isShowVideo stays false and fromActivityHasCode stays 0 until their
     * setters are called.
     */
    public MaterialDetailParams(String id) {
        this.id = id;
    }

    public int getFromActivityHasCode() {
        return fromActivityHasCode;
    }

    public String getId() {
        return DefaultV.ofString(id);
    }

    public boolean isShowVideo() {
        return isShowVideo;
    }

    public void setFromActivityHasCode(int fromActivityHasCode) {
        this.fromActivityHasCode = fromActivityHasCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The setter takes the bean name setShowVideo, while the field and the JSON key remain
     * isShowVideo.
     */
    public void setShowVideo(boolean showVideo) {
        isShowVideo = showVideo;
    }

}
