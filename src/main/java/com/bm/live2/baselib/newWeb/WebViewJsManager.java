/*
 * Registers JavaScript bridge objects on one WebView, choosing them by integer ids given at
 * construction. injectJsInterfaces picks where the ids come from: the array when it has entries,
 * else the single id unless it is -1, else the common bridge alone. Each id maps to a bridge that
 * is either built locally or looked up through ARouter by path. The bridge is attached to the
 * context and WebView, then added under the name it reports.
 */
package com.bm.live2.baselib.newWeb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.web.interact.CommonJsInterface;
import com.bm.live2.baselib.web.interact.MainInteract;
import com.bm.live2.baselib.web.provider.AnchorApplyJsProvider;
import com.bm.live2.baselib.web.provider.RegisterActivitiesJsProvider;
import com.bm.live2.baselib.web.provider.WalletJsProvider;

public class WebViewJsManager {
    private final WebView webView;
    private final Context context;
    private final int[] jsInterfaceIds;
    private final int jsInterfaceId;

    public WebViewJsManager(WebView webView, Context context, int[] jsInterfaceIds, int jsInterfaceId) {
        this.webView = webView;
        this.context = context;
        this.jsInterfaceIds = jsInterfaceIds;
        this.jsInterfaceId = jsInterfaceId;
    }

    /**
     * 添加通用的 JsInterface
     */
    private void addCommonJsInterface(){
        // The common bridge is bound to the context and WebView, with null as the third argument,
        // before being exposed under its own name.
        CommonJsInterface commonJsInterface = new CommonJsInterface();
        commonJsInterface.bindLifecycle(context, webView, null);
        webView.addJavascriptInterface(commonJsInterface, commonJsInterface.getName());
    }
    /**
     * 根据ID添加相应的JavaScript接口
     */
    @SuppressLint("JavascriptInterface")
    private void addJsInterfaceById(int jsId) {
        // Ids other than 201 and 204 to 207 match no case and add nothing; for example {201, 206}
        // adds the common bridge, then the wallet bridge.
        switch (jsId) {
            case 204:
                // The route result is cast straight to the provider type, so a null or other-typed
                // result throws here and the caller's catch logs it.
                AnchorApplyJsProvider anchorApplyJsProvider = (AnchorApplyJsProvider) ARouter.getInstance().build("/LIVE/AnchorApplyJsInterface").navigation();
                anchorApplyJsProvider.attach(context, webView);
                webView.addJavascriptInterface(anchorApplyJsProvider, anchorApplyJsProvider.getName());
                break;
            case 206:
                WalletJsProvider walletJsProvider = (WalletJsProvider) ARouter.getInstance().build("/USER/WalletJsInterface").navigation();
                walletJsProvider.attach(context, webView);
                webView.addJavascriptInterface(walletJsProvider, walletJsProvider.getName());
                break;
            case 201:
                addCommonJsInterface();
                break;
            case 205:
                MainInteract localJsInterface = new MainInteract();
                localJsInterface.initWebView(context, webView);
                webView.addJavascriptInterface(localJsInterface, localJsInterface.getName());
                break;
            case 207:
                RegisterActivitiesJsProvider registerActivitiesJsProvider = (RegisterActivitiesJsProvider) ARouter.getInstance().build("/LIVE/RegisterActivitiesJsInterface").navigation();
                registerActivitiesJsProvider.attach(context, webView);
                webView.addJavascriptInterface(registerActivitiesJsProvider, registerActivitiesJsProvider.getName());
                break;

        }
    }

    /**
     * 注入所有 JavaScript 接口
     */
    @SuppressLint("AddJavascriptInterface")
    public void injectJsInterfaces() {
        try {
            // An empty array counts as unset and falls through to the single id; a failure on that
            // single id is caught only by the outer handler.
            if (jsInterfaceIds != null && jsInterfaceIds.length > 0) {
                // 如果设置了多个id，添加所有相应的接口
                for (int jsId : jsInterfaceIds) {
                    // Each id has its own try, so one failing bridge does not stop the later ids.
                    try {
                        addJsInterfaceById(jsId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (jsInterfaceId != -1) {
                // 如果只设置了单个id，添加相应的接口
                addJsInterfaceById(jsInterfaceId);
            } else {
                // 没有设置id，使用通用的 CommonJsInterface
                addCommonJsInterface();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
