/*
 * Hosts a web page in a fragment whose base class supplies the WebView, progress bar and refresh
 * layout through the view lookups here. URL loads are steered here: payment and APK links go to
 * outside apps, same-host http links stay in the view, and other hosts open outside. A page's file
 * request opens an image picker, and the picked URIs go back through the stored callback. A login
 * event reloads the page while the view exists. Back navigation walks the web history before
 * closing the host activity.
 */
package com.bm.live2.baselib.newWeb;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.sharesdk.system.SystemShareUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WebNewNavFragment extends BaseNewWebFragment {
    private ValueCallback<Uri> fileCallback = null;
    /**
     * Held from onFileChooser until the picker result arrives, then cleared so each page request
     * is answered once.
     */
    private ValueCallback<Uri[]> filePathCallback = null;
    private PlaceholderView placeholderView2;

    /**
     * Kept as a field so the very same instance registered in bindEvent can be removed in
     * onDestroyView; a fresh method reference would not match it.
     */
    private final Observer<UserInfo> userLoginObserver = this::reloadOnLogin;

    /**
     * Error placeholder retry hides the page loading state and reruns initData to load the page
     * again.
     */
    private void onPlaceholderRetry(View view) {
        hidePageLoading();
        initData();
    }

    /**
     * Null users are ignored, and the reload runs only while a WebView is present.
     */
    private void reloadOnLogin(UserInfo userInfo) {
        if (userInfo != null && getWebView() != null) {
            getWebView().reload();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int reqCode, int resCode, Intent intent) {
        // Requests other than 1001, or with no pending callback, are ignored. Multi-select picks
        // arrive as ClipData and a single pick as the data string; when both are present the
        // single URI replaces the clip list.
        if (reqCode == 1001 && filePathCallback != null) {
            Uri[] results = null;
            if (resCode == Activity.RESULT_OK && intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
            // A cancelled or empty pick passes null, which still releases the page's pending
            // request.
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        }
    }

    private void openImageChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // 1001 is the request code that onActivityResult and handleFileChooserResult match
        // against.
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 1001);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
    }

    @Override
    public WebView getWebView() {
        return (WebView) findView(R.id.baseWebView);
    }

    @Override
    protected int getExtraLayoutRes() {
        return R.layout.h_8;
    }

    @Override
    protected void finishActivity() {
        if (getWebView() != null) {
            // Each call walks back one history entry; only at the first entry does it close the
            // host activity. Without a WebView nothing happens.
            if (!isAtHistoryStart()) {
                getWebView().goBack();
            } else {
                getHostActivity().finish();
            }
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        placeholderView2.setPageErrorRetryListener(this::onPlaceholderRetry);
        // observeForever ignores this fragment's lifecycle, so the matching removal in
        // onDestroyView is what stops reloads once the view is gone.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observeForever(userLoginObserver);
    }

    @Override
    protected void onRightViewClick() {
        if (getWebView() != null) {
            getHostActivity().finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        placeholderView2 = (PlaceholderView) findView(R.id.placeholder_web);
    }

    @Override
    protected void onFileChooser(WebView webView, ValueCallback<Uri[]> callback) {
        filePathCallback = callback;
        openImageChooser();
    }

    @Override
    protected boolean onCustomUrlOverride(WebView view, String url) {
        // Returning true means the URL was handled here; false leaves it unhandled by this method.
        if (view == null || TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.startsWith("weixin://wap/pay?")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                // With no app able to take the payment link the exception is only logged, yet the
                // URL still counts as handled.
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        } else if (url.endsWith(".apk")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            startActivity(intent);
            return true;
        } else if (url.startsWith("http") || url.startsWith("https")) {
            // only the opened page's own host loads beside the JS bridges; other sites open outside
            String host = Uri.parse(url).getHost();
            // Hosts compare ignoring letter case, so a link whose host differs from the opened
            // page's host only in case loads in place, while a link with a different host or with
            // no host goes to an outside viewer.
            if (host != null && host.equalsIgnoreCase(Uri.parse(getWebUrl()).getHost())) {
                view.loadUrl(url);
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
            return true;
        }
        // Any other scheme falls through unhandled.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            // A result arriving with no pending callback is dropped.
            if (fileCallback == null && filePathCallback == null) {
                return;
            }
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            if (filePathCallback != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (fileCallback != null) {
                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).removeObserver(userLoginObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the share helper is attached to this fragment's current WebView.
        SystemShareUtil.attachWebView(getWebView());
    }

    @Override
    public ProgressBar getProgressBar() {
        return (ProgressBar) findView(R.id.baseWebProgressBar);
    }

}
