package com.bm.live2.information.ui.home.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * The result of uploading an article's images: for each local path, the stored image url
 * (imgUrlMap) and its preview url (preImgUrlMap). uploadSuccess is true only when every image
 * went up.
 */
public class PublishArticleUploadFilePostBean {
    private boolean uploadSuccess;
    private final Map<String, String> imgUrlMap = new HashMap<>();
    private final Map<String, String> preImgUrlMap = new HashMap<>();

    public boolean isUploadSuccess() {
        return uploadSuccess;
    }

    public void setUploadSuccess(boolean uploadSuccess) {
        this.uploadSuccess = uploadSuccess;
    }

    public Map<String, String> getImgUrlMap() {
        return imgUrlMap;
    }

    public Map<String, String> getPreImgUrlMap() {
        return preImgUrlMap;
    }
}
