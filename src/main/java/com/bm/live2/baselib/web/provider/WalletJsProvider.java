/*
 * Declares a one-call JavaScript bridge that lets a wallet page set the native screen title.
 */
package com.bm.live2.baselib.web.provider;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bm.live2.baselib.web.interact.BaseJsInterfaceProvider;

public interface WalletJsProvider extends BaseJsInterfaceProvider {
    String getName();

    void attach(Context context, WebView webView);

    @JavascriptInterface
    void showTitle(String title);
}
