/*
 * Holds one process-wide video height in a static int that any caller can read or overwrite.
 */
package com.bm.live2.utils;

public class CacheVideoHeightManager {

    /**
     * Starts at 0 until a setter runs, and every reader sees the last value written.
     */
    private static int videoHeight;

    public static int getVideoHeight() {
        return videoHeight;
    }

    public static void setVideoHeight(int videoHeight) {
        CacheVideoHeightManager.videoHeight = videoHeight;
    }

    /** The same as setVideoHeight (0 forgets the cached height). */
    public static void setHeight(int height) {
        setVideoHeight(height);
    }
}
