/*
 * Parameter object that holds a user id, a media type and a review status, all strings, which Gson
 * serializes under the keys userId, mediaType and reviewStatus. There is no no-arg constructor, so
 * any instance made in code starts with all three values supplied, and the setters can change them
 * later.
 */
package com.bm.live2.information.ui.personal.bean.info;

import com.google.gson.annotations.SerializedName;

public class InfoPublishLoadParams {

    @SerializedName("userId")
    private String userId;

    @SerializedName("mediaType")
    private String mediaType;

    @SerializedName("reviewStatus")
    private String reviewStatus;


    /**
     * Arguments are stored in the order userId, mediaType, reviewStatus; because all three are
     * String, swapping two of them still compiles.
     */
    public InfoPublishLoadParams(String userId, String mediaType, String reviewStatus) {
        this.userId = userId;
        this.mediaType = mediaType;
        this.reviewStatus = reviewStatus;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getReviewStatus() {
        return reviewStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setReviewStatus(String reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
