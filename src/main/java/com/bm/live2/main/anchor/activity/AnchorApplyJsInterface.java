/*
 * Connects JavaScript in the anchor application web page to its host AnchorApplyWebActivity.
 * attach or init stores the context cast to that activity. Most JavaScript-callable methods check
 * that reference and that the activity is not finishing before they act. UI work is posted with
 * runOnUiThread because JavaScript interface calls arrive on a WebView background thread. Each
 * method catches and prints its own exceptions, so a failing call returns quietly to the page, and
 * onDestroy drops both stored references.
 */
package com.bm.live2.main.anchor.activity;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.web.WebActivity;
import com.bm.live2.baselib.web.provider.AnchorApplyJsProvider;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.main.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.json.JSONObject;

@Route(path = "/LIVE/AnchorApplyJsInterface")
public class AnchorApplyJsInterface implements AnchorApplyJsProvider {
    private WebView webView;
    private AnchorApplyWebActivity activity;

    @Override
    public String getName() {
        return "anchorApplyJs";
    }

    @Override
    public void init(Context context) {
        if (null != context) {
            try {
                // A context that is not AnchorApplyWebActivity throws ClassCastException here. It
                // is caught, and activity keeps its earlier value (null on first use), so the
                // activity-dependent calls below then do nothing.
                activity = (AnchorApplyWebActivity) context;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void attach(Context context, WebView webView) {
        init( context);
        this.webView = webView;
    }

    @JavascriptInterface
    @Override
    public void back() {
        try {
            if (null != activity && !activity.isFinishing()) {
                activity.finish();
            }

            // This is posted even when the activity is null or already finishing.
            // AnchorApplyResultActivity observes this key and reloads the application result when
            // it fires.
            LiveEventBus.get("KEY_ANCHOR_APPLY_STATE_CHANGE", Boolean.class).post(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    @Override
    public String getAnchorApplySaveParams() {
        // This value is returned unchanged if building the JSON fails, so the page gets an empty
        // string instead of an exception.
        String result = "";

        try {
            JSONObject applySaveParamsObject = new JSONObject();
            String sign = LoginManager.getToken();
            UserInfo userInfo = LoginManager.getUserInfo();
            if (null != userInfo) {
                applySaveParamsObject.put("userId", userInfo.getUid());

                // The token on the user record is used only when LoginManager has none. For
                // example, an empty login token and a user token "t" give a token field of "t".
                if (TextUtils.isEmpty(sign)) {
                    sign = userInfo.getToken();
                }
            }

            // With no user info, only the token is written. If the token is null, org.json's put
            // removes the key and the page receives "{}".
            applySaveParamsObject.put("token", sign);
            result = applySaveParamsObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @JavascriptInterface
    @Override
    public void hideDialogLoading() {
        try {
            if (null != activity && !activity.isFinishing()) {
                // This is posted to the UI thread because the loading dialog is a view, and bridge
                // calls arrive off that thread.
                activity.runOnUiThread(this::dismissDialogOnUi);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissDialogOnUi() {
        activity.hideDialogLoading();
    }

    @JavascriptInterface
    @Override
    public void hidePageLoading() {
        try {
            if (null != activity && !activity.isFinishing()) {
                activity.runOnUiThread(this::hidePageLoadingOnUi);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hidePageLoadingOnUi() {
        activity.hidePageLoading();
    }

    @JavascriptInterface
    @Override
    public void login() {
        try {
            if (null != activity && !activity.isFinishing()) {
                // Request code 3000 comes back through AnchorApplyWebActivity.onActivityResult,
                // which only passes it to the superclass.
                activity.runOnUiThread(this::startLoginActivity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Clearing both references makes later bridge calls fail their null checks and do nothing.
        webView = null;
        if (null != activity) {
            activity = null;
        }
    }

    private void startLoginActivity() {
        ARouter.getInstance()
                .build("/USER/LoginRegisterActivity")
                .navigation(activity, 3000);
    }

    @JavascriptInterface
    @Override
    public void runAlbum(String callback) {
        try {
            if (null != activity && !activity.isFinishing()) {
                // This is called without runOnUiThread. The activity stores callback, then either
                // opens the image picker or asks for write-storage permission. The same id is
                // later sent to the page's onImgBack after the upload.
                activity.requestAlbumPermission(callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    @Override
    public void runCamera(String callback) {
        try {
            if (null != activity && !activity.isFinishing()) {
                // This follows the same flow as runAlbum, but it checks camera and read-storage
                // permissions under request code 1000.
                activity.requestCameraPermission(callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    @Override
    public void setOnBackPressed(String callback) {
        try {
            if (null != activity && !activity.isFinishing()) {
                // Once this is set, the activity's back key calls this JavaScript function instead
                // of navigating.
                activity.runOnUiThread(() -> applyBackPressedScript(callback));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyBackPressedScript(String callback) {
        activity.setBackPressedCallback(callback);
    }

    @JavascriptInterface
    @Override
    public void setPageTitle(String pageTitle) {
        try {
            if (null != activity && !activity.isFinishing()) {
                activity.runOnUiThread(() -> applyPageTitle(pageTitle));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyPageTitle(String pageTitle) {
        activity.setTitleText(pageTitle);
    }

    @JavascriptInterface
    @Override
    public void showDialogLoading() {
        try {
            if (null != activity && !activity.isFinishing()) {
                activity.runOnUiThread(this::showDialogLoadingOnUi);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialogLoadingOnUi() {
        activity.showDialogLoading();
    }

    @JavascriptInterface
    @Override
    public void showPageLoading() {
        try {
            if (null != activity && !activity.isFinishing()) {
                activity.runOnUiThread(this::showPageLoadingOnUi);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPageLoadingOnUi() {
        activity.showPageLoading();
    }

    @JavascriptInterface
    @Override
    public void showToastMsgLong(String message) {
        try {
            if (null != activity && !activity.isFinishing()) {
                activity.runOnUiThread(() -> showLongToastOnUi(message));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLongToastOnUi(String message) {
        activity.showToastMsgLong(message);
    }

    @JavascriptInterface
    @Override
    public void showToastMsgShort(String message) {
        try {
            if (null != activity && !activity.isFinishing()) {
                activity.runOnUiThread(() -> showShortToastOnUi(message));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showShortToastOnUi(String message) {
        activity.showToastMsgShort(message);
    }

    @JavascriptInterface
    @Override
    public void forward(String url) {
        try {
            if (null != activity && !activity.isFinishing()) {
                // This opens a generic WebActivity whose title is the web_title_format string
                // filled in with the app name.
                WebActivity.start(activity, url
                        , String.format(AppUtils.getString(R.string.web_title_format), AppUtils.getAppName()), true, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    @Override
    public void forward(String url, String title) {
        try {
            if (null != activity && !activity.isFinishing()) {
                // This works the same as the single-argument forward, but it uses the title that
                // the page supplies.
                WebActivity.start(activity, url
                        , title, true, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
