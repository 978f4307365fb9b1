/*
 * Declares the bridge that a web page for anchor applications calls from JavaScript, covering page
 * and dialog loading indicators, toasts, title, back handling, album and camera picks, login,
 * navigation and saved parameters. Only the methods marked with @JavascriptInterface are callable
 * from script, and those calls arrive on a WebView background thread, not the main thread.
 */
package com.bm.live2.baselib.web.provider;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bm.live2.baselib.web.interact.BaseJsInterfaceProvider;

public interface AnchorApplyJsProvider extends BaseJsInterfaceProvider {
    String getName();

    /**
     * Not reachable from script: the host binds the context and WebView before the page uses the
     * bridge.
     */
    void attach(Context context, WebView webView);

    @JavascriptInterface
    void showPageLoading();

    @JavascriptInterface
    void hidePageLoading();

    @JavascriptInterface
    void showToastMsgShort(String msg);

    @JavascriptInterface
    void showToastMsgLong(String msg);

    @JavascriptInterface
    void showDialogLoading();

    @JavascriptInterface
    void hideDialogLoading();

    @JavascriptInterface
    void setPageTitle(String title);

    @JavascriptInterface
    void setOnBackPressed( String clickCallBack);

    @JavascriptInterface
    void runAlbum(String clickCallBack);  // 从相册中选照片

    @JavascriptInterface
    void runCamera( String clickCallBack);  // 拍照

    @JavascriptInterface
    void login();  // 唤起登录

    @JavascriptInterface
    void forward(String url);

    @JavascriptInterface
    String getAnchorApplySaveParams();

    /**
     * JavaScript picks between the two forward methods by how many arguments it passes.
     */
    @JavascriptInterface
    void forward(String url, String flag);

    @JavascriptInterface
    void back();

    void onDestroy();
}
