/*
 * Applies one fixed set of WebSettings to a single WebView, covering JavaScript, DOM and database
 * storage, wide viewport, zoom, multiple windows, mixed content in compatibility mode and cookies.
 * It then removes one named JavaScript bridge and turns off overscroll and the vertical scrollbar.
 */
package com.bm.live2.baselib.newWeb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bm.live2.baselib.utils.WebUtils;

public class WebViewConfig {
    private final WebView webView;
    private final Context context;

    public WebViewConfig(WebView webView, Context context) {
        this.webView = webView;
        this.context = context;
    }

    /**
     * 配置 WebView 设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void applySettings() {
        WebSettings settings = webView.getSettings();

        // 基本设置
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setLoadsImagesAutomatically(true);

        // 视口设置
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(false);

        // 存储设置
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);

        // 缩放和窗口设置
        settings.setSupportZoom(true);
        settings.setSupportMultipleWindows(true);

        // Called after the basic settings, so anything it sets for the same options takes effect
        // over the values above.
        WebUtils.configureSettings(settings);

        // 安全设置
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Cookie 设置
        CookieManager.getInstance().setAcceptCookie(true);

        // 接口移除
        webView.removeJavascriptInterface("searchBoxJavaBridge_");

        // 长按支持
        webView.setLongClickable(true);

        // 关闭越界滚动并隐藏滚动条
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setVerticalScrollBarEnabled(false);
    }

    /**
     * 设置 WebContents Debugging
     */
    public void setWebContentsDebugging(boolean isDebuggable) {
        // A static WebView call: it switches remote debugging for every WebView in the app's
        // process, not only this one.
        WebView.setWebContentsDebuggingEnabled(isDebuggable);
    }
}
