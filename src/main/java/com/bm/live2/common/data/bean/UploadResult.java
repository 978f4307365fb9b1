/*
 * Holds an upload response's int code and image URL, built either empty or with both values at
 * once.
 */
package com.bm.live2.common.data.bean;

public class UploadResult {
    private int code;
    private String imgUrl;

    public UploadResult() {
    }

    public int getCode() {
        return code;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public String toString() {
        return "UploadResult{" +
                "code=" + code +
                ", imgUrl='" + imgUrl + '\'' +
                '}';
    }

    /**
     * Sets both fields in one step, whereas the no-arg form leaves code at 0 and imgUrl null.
     */
    public UploadResult(int code, String imgUrl) {
        this.code = code;
        this.imgUrl = imgUrl;
    }
}
