package com.bm.live2.user.data;

/**
 * The answer to a file upload: the address of the stored image.
 */
public class FileDataBean {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

}
