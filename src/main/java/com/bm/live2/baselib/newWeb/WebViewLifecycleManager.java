/*
 * Wraps pause, resume and teardown of one WebView, each doing nothing when the WebView is null.
 */
package com.bm.live2.baselib.newWeb;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

public class WebViewLifecycleManager {
    private final WebView webView;

    public WebViewLifecycleManager(WebView webView) {
        this.webView = webView;
    }

    /**
     * 销毁 WebView
     */
    public void destroy() {
        if (webView != null) {
            // Detaches from the parent first, then stops loading and disables JavaScript before
            // destroy, so the view is out of the hierarchy and idle when released.
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * 暂停 WebView
     */
    public void pause() {
        if (webView != null) {
            webView.onPause();
            // pauseTimers is process-wide: it halts timers of every WebView in the app, and
            // resumeTimers restarts them all the same way.
            webView.pauseTimers();
        }
    }

    /**
     * 恢复 WebView
     */
    public void resume() {
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }
}
