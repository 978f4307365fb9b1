/*
 * Holds an image chosen for identity verification in three public, mutable fields. The constructor
 * assigns them without checks, so imgUri or pathStr may be null.
 */
package com.bm.live2.baselib.data.event;

import android.net.Uri;

/**
 * 用户身份验证事件，包装图片
 */
public class PhotoCameraUserAuthenticationBean {
    public int photo_or_camera;
    /**
     * 拍照的URI，相册的Path
     */
    public Uri imgUri;
    public String pathStr;

    public PhotoCameraUserAuthenticationBean(int photo_or_camera, Uri imgUri, String pathStr) {
        this.photo_or_camera = photo_or_camera;
        this.imgUri = imgUri;
        this.pathStr = pathStr;
    }
}
