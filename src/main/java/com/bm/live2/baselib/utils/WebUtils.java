/*
 * Applies one fixed set of WebView settings; the two alias names and initSettings all funnel into
 * applySettings, the last taking the WebView and ignoring a null one.
 */
package com.bm.live2.baselib.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 应用内网页的通用 WebView 设置：启用 JS 与 DOM storage、按页面宽度布局、默认缓存策略、
 * 禁止访问本地文件。Callers set their own mixed content mode after this.
 */
public class WebUtils {

    public static void applySettings(WebSettings settings) {
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Wide viewport plus overview mode lays the page out at its own width and zooms out to fit
        // the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDefaultTextEncodingName("utf-8");
        // File access off stops the view loading file: URLs; media may autoplay without a tap.
        settings.setAllowFileAccess(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    public static void configureSettings(WebSettings settings) {
        applySettings(settings);
    }

    public static void initWebSettings(WebSettings settings) {
        applySettings(settings);
    }

    public static void initSettings(WebView webView) {
        if (webView != null) {
            applySettings(webView.getSettings());
        }
    }
}
