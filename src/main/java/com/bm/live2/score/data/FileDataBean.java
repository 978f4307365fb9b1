/*
 * Pairs an image URL with an image path, mapped from the imgUrl and imgPath keys.
 */
package com.bm.live2.score.data;

import com.google.gson.annotations.SerializedName;

public class FileDataBean {
    @SerializedName(value = "imgUrl")
    public String imgUrl;
    @SerializedName(value = "imgPath")
    public String imgPath;

    public FileDataBean(String testImgUrl, String testImgPath) {
        imgUrl = testImgUrl;
        imgPath = testImgPath;
    }
}
