/*
 * Holds the two image addresses of one grid cell, serializable and mapped by Gson under the keys
 * thumbnailUrl and bigImageUrl; NineGridView loads only the thumbnail.
 */
package com.bm.live2.common.widget.multiview;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 九宫格里的一张图：缩略图与大图地址。
 */
public class ImageInfo implements Serializable {

    @SerializedName("thumbnailUrl")
    public String thumbnailUrl;
    @SerializedName("bigImageUrl")
    private String bigImageUrl;

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }
}
