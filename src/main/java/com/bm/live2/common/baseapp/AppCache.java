/*
 * Holds default id, text and image path strings; the private constructor blocks outside
 * instantiation.
 */
package com.bm.live2.common.baseapp;

public class AppCache {
    private String defaultId = "10000";
    private String defaultText = "锋";
    private String defaultImagePath = "Image/20160819/1471570856669.jpeg";

    private AppCache() {
    }
}
