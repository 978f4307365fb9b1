/*
 * Route-registered WalletJsProvider that lets page script set the title of a WalletWebActivity
 * through showTitle; attach ignores the WebView and only runs init.
 */
package com.bm.live2.user.ui.presenter;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.web.provider.WalletJsProvider;
import com.bm.live2.user.ui.account.activity.WalletWebActivity;

@Route(path = "/USER/WalletJsInterface")
public class WalletJsInterface implements WalletJsProvider {

    private WalletWebActivity webActivity;

    @Override
    public void init(Context context) {
        try {
            // A context that is not a WalletWebActivity throws a ClassCastException, which is
            // caught and printed, leaving webActivity as it was.
            webActivity = ((WalletWebActivity) context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attach(Context context, WebView webView) {
        init(context);
    }

    @Override
    @JavascriptInterface
    public void showTitle(String title) {
        // The call is dropped when no activity is bound or the bound one is finishing.
        if (webActivity != null && !webActivity.isFinishing()) {
            webActivity.setTitleText(title);
        }
    }


    @Override
    public String getName() {
        return "KJPaymentJs";
    }
}
