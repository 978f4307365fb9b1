/*
 * Base WebView fragment: onCreate reads the URL, title, right text and script types from the
 * arguments before super.onCreate, afterInitView configures the progress bar, refresh layout and
 * WebView with its clients, script interfaces and back-key handler, and initData loads the page.
 * afterInitView must have run before initData, or the page loads without the clients that drive
 * the loading, pageLoaded, hasError and pageFinished flags. Those flags decide between the page,
 * the error placeholder and the loading indicators. Subclasses supply the views and may override
 * URL, file-chooser and progress hooks.
 */
package com.bm.live2.baselib.newWeb;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.base.fragment.BaseNavJavaFragment;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.skin.SkinUpdateManager;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Objects;

public abstract class BaseNewWebFragment extends BaseNavJavaFragment {
    protected int[] jsTypes;
    protected int jsType = -1;
    protected View customView;
    protected Intent intent;
    protected WindowManager windowManager;
    protected String webUrl, webTitle;
    /**
     * pageLoaded means the last finished load had no main-frame error; hasError marks an error in
     * the load in progress and is cleared on finish; pageFinished is false from onPageStarted
     * until onPageFinished.
     */
    protected boolean pageLoaded = false, hasError = false, pageFinished = false;
    protected View statusView;
    private WebViewConfig webViewConfig;
    private WebViewJsManager jsManager;
    private boolean loading = false; //是否加载中
    protected String rightText = "";
    private WebViewLifecycleManager lifecycleManager; // WebView 生命周期管理器

    @Override
    public void initData() {
        // The title passed in wins over page titles, since handlePageFinished and updateTitle only
        // use the page title when webTitle is empty.
        loadUrl2(webUrl);
        setTitle(webTitle);
        applyShowBackVisibility();
    }

    /**
     * 处理 KEY_WEB_SHOW_BACK
     */
    private void applyShowBackVisibility() {
        // 如果可以显示返回按钮，保持默认行为
        if (intent.getBooleanExtra(NewWebConstant.KEY_WEB_SHOW_BACK, true))return;
        // 否则添加状态栏并显示
        applyStatusBarPadding(statusView,true);
        // isTitleBarVisible reads the same extra, so statusView with status-bar padding is shown
        // only when the title bar is hidden.
        setVisible(statusView);
    }

    protected void onPageFinishedView(WebView view, String url) {
        // Hides the page-loading view that onPageStartedView shows when the progress bar is off,
        // and styles the finished page dark in night mode.
        getWebView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
        hidePageLoading();
        if (SkinUpdateManager.getInstance().isNightMode()) {
            injectStyle(view);
        }
    }

    protected void onPageStartedView(WebView view, String url, Bitmap favicon) {
        // One indicator per load: updateProgress drives an enabled progress bar, otherwise the
        // page-loading view is shown here.
        if (!isProgressEnabled()) {
            showPageLoading();
        }
    }

    public abstract ProgressBar getProgressBar();

    public abstract SmartRefreshLayout getRefreshLayout();

    public abstract WebView getWebView();

    @Override
    protected String getWebUrl() {
        return webUrl;
    }

    protected void setUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    //是否开启进度条
    protected boolean isProgressEnabled() {
        return true;
    }

    /**
     * onShowFileChooser returns true, so WebView treats the chooser as handled and waits for
     * filePathCallback to be answered here.
     */
    protected void onFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback) {
    }

    /**
     * Receives every navigation except tel:, sms: and mailto:; true stops the WebView loading the
     * URL, false lets it load.
     */
    protected boolean onCustomUrlOverride(WebView webView, String url) {
        return false;
    }

    @Override
    public void afterInitView() {
        setupProgressBar();
        disableRefresh();
        setupWebView();
    }

    private void setupProgressBar() {
        ViewUtils.instance.setVisibleOrGone(getProgressBar(), isProgressEnabled());
    }

    private void disableRefresh() {
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setEnableOverScrollDrag(false);
            refreshLayout.setEnableOverScrollBounce(false);
            refreshLayout.setEnableAutoLoadMore(false);
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebView webView = getWebView();
        // Without a WebView nothing is set up and lifecycleManager stays null.
        if (webView == null) return;
        setupWebConfig(webView);
        setupWebViewClient(webView);
        setupChromeClient(webView);
        setupKeyListener(webView);
    }

    private void setupWebConfig(WebView webView) {
        // readArguments, run from onCreate, has already filled the jsTypes and jsType that the
        // script manager receives here.
        webViewConfig = new WebViewConfig(webView, getContext());
        webViewConfig.applySettings();
        webViewConfig.setWebContentsDebugging(isDebuggable());
        lifecycleManager = new WebViewLifecycleManager(webView);
        jsManager = new WebViewJsManager(webView, getContext(), jsTypes, jsType);
        jsManager.injectJsInterfaces();
        if (SkinUpdateManager.getInstance().isNightMode()) {
            // Color.parseColor reads #AARRGGBB, so the 00 alpha makes the background fully
            // transparent.
            webView.setBackgroundColor(Color.parseColor("#002D2E30"));
        }
    }

    private void setupWebViewClient(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return shouldOverrideUrl(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                handlePageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                handlePageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures show the error placeholder; failed subresources leave
                // the page in place.
                if (request.isForMainFrame()) {
                    handlePageError();
                }
            }
        });
    }

    private void setupChromeClient(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                onFileChooser(webView, filePathCallback);
                return true;
            }

            @Override
            public void onHideCustomView() {
                removeCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                updateProgress(newProgress);
            }

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // 权限请求处理
                grantPermission(request);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                updateTitle(title);
            }
        });
    }

    private void setupKeyListener(WebView webView) {
        webView.setOnKeyListener((v, keyCode, event) -> handleKeyEvent(webView, v, keyCode, event));
    }

    private void enableWebDebugging() {
        WebView.setWebContentsDebuggingEnabled(isDebuggable());
    }

    private boolean isDebuggable() {
        return (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private boolean shouldOverrideUrl(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // 处理特殊协议
        if (isSpecialScheme(url)) {
            // These schemes go to an outside app; returning true keeps the WebView from loading
            // them.
            openExternalUrl(url);
            return true;
        }
        // 让子类有机会处理自定义 URL
        return onCustomUrlOverride(view, url);
    }

    private boolean isSpecialScheme(String url) {
        return url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:");
    }

    private void openExternalUrl(String url) {
        // With no app to handle the URL the exception is dropped and the link still counts as
        // handled.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 当手机上没有 App 处理这类 Intent，捕获异常
        }
    }

    private void handlePageStarted(WebView view, String url, Bitmap favicon) {
        // Every navigation raises loading and clears pageFinished, so a following error counts
        // against this load.
        loading = true;
        onPageStartedView(view, url, favicon);
        pageFinished = false;
    }

    private void handlePageFinished(WebView view, String url) {
        loading = false;
        if (TextUtils.isEmpty(webTitle)) {
            setTitle(view.getTitle());
        }
        // pageLoaded turns true only if no main-frame error came since the start, so start, error,
        // finish leaves it false; hasError is reset for the next load.
        if (!hasError) {
            pageLoaded = true;
        }
        hasError = false;
        pageFinished = true;
        onPageFinishedView(view, url);
    }

    private void handlePageError() {
        loading = false;
        hasError = true;
        // An error after a successful finish, with no new start between, is ignored so the loaded
        // page stays; otherwise the error text replaces it.
        if (pageFinished && pageLoaded) return;
        pageLoaded = false;
        showPageError(getString(R.string.h_q));
    }

    private void removeCustomView() {
        windowManager.removeViewImmediate(customView);
        customView = null;
    }

    private static void onScriptResult(String value) {
    }

    private void injectStyle(WebView view) {
        // Without a right text the full script also restyles span elements; with one, only the
        // body, h1, h2 and td rules run.
        String js = TextUtils.isEmpty(rightText) ? getDarkScript() : getDarkScriptBasic();
        view.evaluateJavascript(js, BaseNewWebFragment::onScriptResult);
    }

    private void grantPermission(final PermissionRequest request) {
        Uri origin = request.getOrigin();
        String page = getWebView().getUrl();
        String host = TextUtils.isEmpty(page) ? null : Uri.parse(page).getHost();
        // Grants the requested resources only when the origin host equals the current page host,
        // ignoring case; a null origin, an empty page URL or another host is denied.
        if (origin != null && host != null && host.equalsIgnoreCase(origin.getHost())) {
            request.grant(request.getResources());
        } else {
            request.deny();
        }
    }

    private void updateProgress(int newProgress) {
        if (isProgressEnabled()) {
            getProgressBar().setProgress(newProgress);
            if (newProgress >= 100) {
                ViewUtils.instance.setGone(getProgressBar());
            }
        }
    }

    private void updateTitle(String title) {
        if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(webTitle)) {
            setTitle(title);
        }
    }

    private void setFullscreenUi(View view) {
        // Hides the status and navigation bars over a stable layout so the custom view fills the
        // screen.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        view.setSystemUiVisibility(flags);
    }

    private void showCustomView(View view) {
        // The view goes onto the activity window, not the fragment layout, so removeCustomView or
        // finishActivity has to take it off; a present navigation bar's height becomes bottom
        // padding.
        windowManager.addView(view, new WindowManager.LayoutParams(2));
        setFullscreenUi(view);
        customView = view;
        if (ImmersionBar.hasNavigationBar(getHostActivity())) {
            int statusHeight = ImmersionBar.getNavigationBarHeight(getHostActivity());
            customView.setPadding(-1, -1, -1, statusHeight);
        }
    }

    protected boolean isBackEnabled() {
        // false stops the WebView from going back, so the back key falls through to the host.
        return intent.getBooleanExtra(NewWebConstant.KEY_WEB_BACK, true);
    }

    private boolean handleKeyEvent(WebView webView, View v, int keyCode, KeyEvent event) {
        // Consumes only a back key down when the WebView can go back, the current entry is not the
        // history start and back is enabled; anything else returns false.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            if (!isAtHistoryStart() && isBackEnabled()) {
                webView.goBack();
                return true;
            }
        }
        return false;
    }

    @Override
    protected void finishActivity() {
        if (customView != null) {
            windowManager.removeViewImmediate(customView);
            customView = null;
        }
        getHostActivity().finish();
    }

    public boolean isLoading() {
        return loading;
    }

    protected boolean isAtHistoryStart() {
        boolean flag = true;
        // No WebView or an empty history counts as the start; otherwise the first and current
        // entries are compared by URL, so with history A, B, A and the last A current the result
        // is true.
        if (getWebView() == null || getWebView().copyBackForwardList().getSize() <= 0) {
            return flag;
        }
        String url = getWebView().copyBackForwardList().getItemAtIndex(0).getUrl();
        WebHistoryItem webHistoryItem = Objects.requireNonNull(
                getWebView().copyBackForwardList().getCurrentItem());
        if (!url.equals(webHistoryItem.getUrl())) {
            flag = false;
        }
        return flag;
    }

    @Override
    public String getRightText() {
        return rightText;
    }

    @Override
    public boolean isTitleBarVisible() {
        return intent.getBooleanExtra(NewWebConstant.KEY_WEB_SHOW_BACK, true);
    }

    public boolean isPageLoaded() {
        return pageLoaded;
    }

    public Intent createIntent(@Nullable Bundle arguments) {
        // Lets the fragment arguments be read through Intent getters; null arguments give an empty
        // Intent whose getters return the defaults passed in.
        Intent intent = new Intent();
        if (arguments != null) {
            intent.putExtras(arguments);
        }
        return intent;
    }

    private void findViews() {
        statusView = findView(R.id.statusView);
        windowManager = getActivity().getWindowManager();
    }

    private void readArguments() {
        intent = createIntent(getArguments());
        webUrl = intent.getStringExtra(NewWebConstant.KEY_WEB_URL);
        webTitle = intent.getStringExtra(NewWebConstant.KEY_WEB_TITLE);
        webUrl = appendThemeParam(webUrl); // 传递主题参数
        readRightText();
        readJsTypeArguments();
    }

    private void readRightText() {
        if (intent.hasExtra(NewWebConstant.KEY_WEB_RIGHT_TEXT)) {
            String rightTextS = intent.getStringExtra(NewWebConstant.KEY_WEB_RIGHT_TEXT);
            if (rightTextS != null) {
                // A missing or null extra keeps the empty default, which makes injectStyle pick
                // the full dark script.
                rightText = rightTextS;
            }
        }
    }

    private void readJsTypeArguments() {
        // Both read KEY_WEB_JS_TYPE, and Intent getters return the default on a type mismatch: an
        // int array extra fills jsTypes and leaves jsType -1, a plain int sets jsType and leaves
        // jsTypes null.
        jsTypes = intent.getIntArrayExtra(NewWebConstant.KEY_WEB_JS_TYPE);
        jsType = intent.getIntExtra(NewWebConstant.KEY_WEB_JS_TYPE, -1);
    }

    public void loadUrl2(String url) {
        // checkNetworkAndUrl tests the webUrl field, not url, so any call fails while webUrl is
        // empty; an empty url returns with no error view.
        if (!checkNetworkAndUrl()) {
            return;
        }
        if (TextUtils.isEmpty(url)) return;
        getWebView().loadUrl(url);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments and views are read before the base onCreate runs, so state it may read through
        // getWebUrl or getRightText is already set.
        initialize();
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化方法：集中调用所有初始化操作
     */
    private void initialize() {
        findViews();
        enableWebDebugging();
        readArguments();
    }

    @Override
    public void onPause() {
        // lifecycleManager exists only after setupWebView ran with a WebView, hence the null
        // checks here and in onResume and onDetach.
        if (lifecycleManager != null)lifecycleManager.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lifecycleManager != null)lifecycleManager.resume();
    }

    @Override
    public void onDetach() {
        if (lifecycleManager != null)lifecycleManager.destroy();
        super.onDetach();
    }

    private String getDarkScript() {
        StringBuilder sb = new StringBuilder();
        // Sets body, span, h1 and h2 to a transparent background with white text and gives each td
        // a thin solid white border.
        sb.append("javascript:")
                .append("document.body.style.background='transparent';")
                .append("document.body.style.color='#FFFFFF';")
                .append("var spans = document.getElementsByTagName('span');")
                .append("for(var i=0;i<spans.length;i++){ spans[i].style.background='transparent';spans[i].style.color='#FFFFFF';}")
                .append("var h1s = document.getElementsByTagName('h1');")
                .append("for(var i=0;i<h1s.length;i++){ h1s[i].style.background='transparent';h1s[i].style.color='#FFFFFF';}")
                .append("var h2s = document.getElementsByTagName('h2');")
                .append("for(var i=0;i<h2s.length;i++){ h2s[i].style.background='transparent';h2s[i].style.color='#FFFFFF';}")
                .append("var tds = document.getElementsByTagName('td');")
                .append("for(var k=0;k<tds.length;k++){ tds[k].style ='border:solid white 1.0pt;'; }");
        return sb.toString();
    }

    private String getDarkScriptBasic() {
        StringBuilder sb = new StringBuilder();
        sb.append("javascript:")
                .append("document.body.style.background='transparent';")
                .append("document.body.style.color='#FFFFFF';")
                .append("var h1s = document.getElementsByTagName('h1');")
                .append("for(var i=0;i<h1s.length;i++){ h1s[i].style.background='transparent';h1s[i].style.color='#FFFFFF';}")
                .append("var h2s = document.getElementsByTagName('h2');")
                .append("for(var i=0;i<h2s.length;i++){ h2s[i].style.background='transparent';h2s[i].style.color='#FFFFFF';}")
                .append("var tds = document.getElementsByTagName('td');")
                .append("for(var k=0;k<tds.length;k++){ tds[k].style ='border:solid white 1.0pt;'; }");
        return sb.toString();
    }


    /**
     * 拼接夜间模式标识到外链
     * @param url 原始链接
     * @return 拼接后的链接
     */
    public String appendThemeParam(String url) {
        // Example: /page becomes /page?theme=dark and /page?a=1 becomes /page?a=1&theme=dark;
        // outside night mode, or for an empty or null url, the input comes back unchanged.
        if (SkinUpdateManager.getInstance().isNightMode() && !TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                url = url + "&theme=dark";
            } else {
                url = url + "?theme=dark";
            }
        }
        return url;
    }

    public boolean checkNetworkAndUrl() {
        // Network is checked before webUrl, and each failure shows its own error text.
        if (!NetWorkUtils.isNetworkAvailable()) {
            showPageError(getString(R.string.h_h));
            return false;
        }
        if (TextUtils.isEmpty(webUrl)) {
            showPageError(getString(R.string.h_k));
            return false;
        }
        return true;
    }
}
