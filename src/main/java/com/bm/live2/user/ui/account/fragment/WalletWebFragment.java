package com.bm.live2.user.ui.account.fragment;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.bm.live2.baselib.newWeb.BaseScrollWebFragment;

public class WalletWebFragment extends BaseScrollWebFragment {

    /**
     * 返回是否消化处理逻辑
     */
    @Override
    protected boolean onCustomUrlOverride(WebView view, String url) {
        try {
            // A null url is reported as not handled.
            if (url == null) return false;

            if (url.startsWith("weixin://") //微信
                || url.startsWith("alipays://")) { //支付宝
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Throws when no installed app handles the scheme; the catch then shows the
                // matching not-installed toast and returns false.
                startActivity(intent);
                return true;
            }
        } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
            if (url.startsWith("weixin://")) {
                showToastMsgLong("未安装微信");
            }
            if (url.startsWith("alipays://")) {
                showToastMsgLong("未安装支付宝");
            }
            return false;
        }

        //其余url交给WebView加载
        view.loadUrl(url);
        return true;
    }

    @Override
    protected boolean isProgressEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        // Removes any key listener the base initView attached to the WebView, so key presses reach
        // its default handling.
        getWebView().setOnKeyListener(null);
    }
}
