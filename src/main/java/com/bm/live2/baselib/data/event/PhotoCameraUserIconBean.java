/*
 * Holds an image chosen as the new user avatar in three public, mutable fields. The constructor
 * assigns them without checks, so imgUri or pathStr may be null.
 */
package com.bm.live2.baselib.data.event;

import android.net.Uri;

/**
 * 修改用户头像事件，包装图片
 */
public class PhotoCameraUserIconBean {
    public int photo_or_camera;
    /**
     * 拍照的URI，相册的Path
     */
    public Uri imgUri;
    public String pathStr;

    public PhotoCameraUserIconBean(int photo_or_camera, Uri imgUri, String pathStr) {
        this.photo_or_camera = photo_or_camera;
        this.imgUri = imgUri;
        this.pathStr = pathStr;
    }
}
