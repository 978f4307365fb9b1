/*
 * A small JavaScript bridge that returns the app version code and opens further pages in
 * WebActivity. It keeps only the context from init, and initWebView ignores the WebView.
 */
package com.bm.live2.baselib.web.interact;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.web.WebActivity;

public class MainInteract implements BaseJsInterfaceProvider {
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    public void initWebView(Context context, WebView webView) {
        init(context);
    }


    @JavascriptInterface
    public String getVersionCode() {
        // The concatenation returns the version code to JS as text.
        return "" + AppUtils.getVersionCode();
    }

    @JavascriptInterface
    public void startWebPage(String url, String title) {
        try {
            // Unlike CommonJsInterface.goNextWebActivity, this passes the page's title and 3 as
            // the last argument.
            WebActivity.startSimple(context, url, title, true, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String getName() {
        return "MatchInteract";
    }
}
