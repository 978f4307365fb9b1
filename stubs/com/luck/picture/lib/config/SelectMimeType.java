// Stand-in for PictureSelector v3 (com.luck.picture.lib): config.SelectMimeType.
package com.luck.picture.lib.config;

/**
 * Lacks the library's ofAll and ofAudio.
 */
public final class SelectMimeType {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private SelectMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }
}
