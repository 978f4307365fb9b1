/*
 * Hosts a WebView inside a refreshable fragment and takes the page URL, a fixed title and the
 * JavaScript bridge types from the fragment arguments. onCreate reads the arguments before
 * anything else. initView binds the views, wires the retry button and configures the WebView;
 * initData shows the loading state and loads the URL after network and scheme checks. The WebView
 * clients keep pageLoading, pageFinished and hasError in step with load events and pass progress,
 * titles and back navigation to overridable hooks. onDetach removes the WebView from its parent
 * and destroys it.
 */
package com.bm.live2.common.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.baselib.utils.WebUtils;
import com.bm.live2.baselib.web.interact.CommonJsInterface;
import com.bm.live2.baselib.web.interact.MainInteract;
import com.bm.live2.baselib.web.provider.AnchorApplyJsProvider;
import com.bm.live2.baselib.web.provider.RegisterActivitiesJsProvider;
import com.bm.live2.baselib.web.provider.WalletJsProvider;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.score.utils.StringUtils;
import com.bm.live2.skin.SkinUpdateManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseWebFragment extends BaseRefreshFragment {
    protected WebView webView;
    private ProgressBar progressBar;
    protected PlaceholderView placeholderView;
    //bundle
    private String url;
    private String title;
    /**
     * 扩展JS接口类型
     */
    private int[] jsTypes = {};
    // 是否要扩展JS类型
    private int jsType = -1;
    /**
     * Built from the arguments in initArguments and written to again in setupWebView, so
     * setupWebView relies on onCreate having run first.
     */
    private Intent intent;
    /**
     * Kept in a field, unlike the other bridges, so that onDetach can release it.
     */
    private AnchorApplyJsProvider anchorApplyProvider;

    private SmartRefreshLayout refreshLayout;
    /**
     * Load-state flags written by the WebViewClient callbacks; hasError carries a failure from
     * onReceivedError to the next onPageFinished.
     */
    private boolean pageFinished = false;
    private boolean hasError = false;
    private boolean pageLoading = false;

    /**
     * An array of types from the arguments takes precedence when it has entries; the single int is
     * used only otherwise. If building a bridge throws, the exception is printed and the remaining
     * types in the loop are skipped.
     */
    private void injectJsInterfaces(WebView webView) {
        try {
            //注入JS
            if (jsTypes != null && jsTypes.length > 0) {
                for (int jsType : jsTypes) {
                    addJsInterface(jsType, webView);
                }
            } else if (jsType != -1) {
                addJsInterface(jsType, webView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("JavascriptInterface")
    private void addJsInterface(int jsType, WebView webView) {
        // Each type code selects one bridge, which is registered under the name the bridge itself
        // reports; unknown codes add nothing. Codes 204, 206 and 207 come from ARouter providers
        // and are skipped when the route returns null.
        if (jsType == 201) {
            CommonJsInterface jsInterface = new CommonJsInterface();
            jsInterface.bindLifecycle(mContext, webView, this);
            webView.addJavascriptInterface(jsInterface, jsInterface.getName());
        } else if (jsType == 204) {
            anchorApplyProvider = (AnchorApplyJsProvider) ARouter.getInstance().build("/LIVE/AnchorApplyJsInterface").navigation();
            if (anchorApplyProvider != null) {
                anchorApplyProvider.attach(mContext, webView);
                webView.addJavascriptInterface(anchorApplyProvider, anchorApplyProvider.getName());
            }
        } else if (jsType == 205) {
            MainInteract jsInterface = new MainInteract();
            jsInterface.initWebView(mContext, webView);
            webView.addJavascriptInterface(jsInterface, jsInterface.getName());
        } else if(jsType == 206){
            WalletJsProvider walletJsProvider = (WalletJsProvider) ARouter.getInstance().build("/USER/WalletJsInterface").navigation();
            if (walletJsProvider != null){
                walletJsProvider.attach(mContext,webView);
                webView.addJavascriptInterface(walletJsProvider,walletJsProvider.getName());
            }
        } else if (jsType == 207){
            RegisterActivitiesJsProvider registerActivitiesJsProvider = (RegisterActivitiesJsProvider) ARouter.getInstance().build("/LIVE/RegisterActivitiesJsInterface").navigation();
            if (registerActivitiesJsProvider != null){
                registerActivitiesJsProvider.attach(mContext,webView);
                webView.addJavascriptInterface(registerActivitiesJsProvider,registerActivitiesJsProvider.getName());
            }
        }
    }

    private String appendThemeParam(String loadUrl) {
        if (SkinUpdateManager.getInstance().isNightMode() && !StringUtils.isNullOrEmpty(loadUrl)) {
            if (loadUrl.contains("?")) {
                loadUrl += "&theme=dark";
            } else {
                loadUrl += "?theme=dark";
            }
        }
        return loadUrl;
    }

    /**
     * Wraps the arguments in an Intent so the typed extra getters with defaults can be used; null
     * arguments give an Intent with no extras.
     */
    private Intent bundleToIntent(Bundle bundle) {
        Intent newIntent = new Intent();
        if (bundle != null) {
            newIntent.putExtras(bundle);
        }
        return newIntent;
    }

    /**
     * 获取Arguments参数
     */
    private void initArguments() {
        // Remote debugging of web contents follows the app's debuggable flag.
        WebView.setWebContentsDebuggingEnabled((AppContext.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        intent = bundleToIntent(getArguments());
        url = intent.getStringExtra("KEY_WEB_URL");
        url = appendThemeParam(url);
        title = intent.getStringExtra("KEY_WEB_TITLE");
        // Both reads use the same key. Bundle getters return their default when the stored type
        // differs, so a stored int array leaves jsType at -1 and a stored plain int leaves jsTypes
        // null.
        jsTypes = intent.getIntArrayExtra("KEY_WEB_JS_TYPE");
        jsType = intent.getIntExtra("KEY_WEB_JS_TYPE", -1);
        // Runs during onCreate, before the fragment's view exists, so overrides must not touch
        // views here.
        onTitleChanged(title);
    }

    /**
     * 设置WebView的属性，包括：
     * 1.添加JS扩展类，用于扩展拦截JS请求
     * 2.WebView系列设置类，用于设置WebView的基本属性，包括：长按事件，滚动条，滑动属性，按键事件
     * 3.WebViewClient，设置网页加载监听
     * 4.WebSettings，基本设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // Relies on initView having bound webView; if it is null, nothing is configured.
        WebView webView = getWebView();
        if (webView == null) return;
        webView.setLongClickable(true);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pageLoading = false;
                try {
                    // The loading state is hidden in both branches; only a load without an error
                    // marks the page finished, and the error flag is then cleared for the next
                    // load.
                    if (!hasError) {
                        pageFinished = true;
                        hidePageLoading();
                    } else {
                        hidePageLoading();
                    }
                    hasError = false;
                    // A load can finish while the device is offline; the error view is shown in
                    // that case, but only while the fragment is active.
                    if (!NetWorkUtils.isNetworkAvailable(AppContext.getContext())) {
                        if (isActive()) {
                            showPageError(getString(R.string.h_h));
                        }
                    } else {
                        String title = view.getTitle();
                        // The page's own title is used only when the arguments gave none.
                        if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(BaseWebFragment.this.title)) {
                            onTitleChanged(title);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                // onWebPageStarted decides whether the full-page loading view is shown.
                pageLoading = true;
                super.onPageStarted(view, url, bitmap);
                onWebPageStarted(view, url, bitmap);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Clears pageFinished and leaves hasError set for onPageFinished to consume.
                hasError = true;
                pageFinished = false;
                pageLoading = false;
                hidePageLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load the URL itself; subclasses intercept loads
                // by overriding shouldOverrideUrl.
                return shouldOverrideUrl(view, request.getUrl().toString());
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // only the host of the page this fragment opened gets what it asks for; others are denied
                Uri origin = request.getOrigin();
                // The host is compared, ignoring case, with url as last set by loadUrl4; an empty
                // url denies every request.
                if (origin != null && origin.getHost() != null && !TextUtils.isEmpty(url)
                        && origin.getHost().equalsIgnoreCase(Uri.parse(url).getHost())) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                /**Progress Bar*/
                if (shouldShowProgress()) {
                    // The bar follows progress and is hidden once progress reaches 100; any lower
                    // value, as when the next page starts, shows it again.
                    getProgressBar().setProgress(newProgress);
                    if (newProgress >= 100) {
                        ViewUtils.instance.setGone(getProgressBar());
                    } else {
                        setVisible(getProgressBar());
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String t) {
                super.onReceivedTitle(view, t);
                String title = t;
                if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(BaseWebFragment.this.title)) {
                    onTitleChanged(title);
                }
            }


            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView the chooser is handled here, so the callback
                // passed to onFileChooser is the one that answers the request.
                onFileChooser(webView, filePathCallback);
                return true;
            }
        });

        /*set KeyListener*/
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Back steps through web history only when there is history and the current
                    // page differs from the first; otherwise returning false leaves the back key
                    // to the host.
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) { //表示按返回键

                        if (!isAtHomePage()) {
                            //后退
                            webView.goBack();
                            //已处理
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        /*set Setting*/
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Stamps the time setup ran into the argument intent held by this fragment.
        intent.putExtra("KEY_WEB_LOAD_URL_TIME", System.currentTimeMillis());

        injectJsInterfaces(webView);
        //移除searchBoxJavaBridge_接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");

        settings.setAllowContentAccess(true);
        // set the output image in WebView
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(false);
        //启用数据库。
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setSupportMultipleWindows(true);
        WebUtils.initWebSettings(settings);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        /*set cookie*/  //acceptCookies 是否允许WebView使用Cookies
        CookieManager.getInstance().setAcceptCookie(true);
    }

    protected void onWebPageStarted(WebView webView, String url, Bitmap bitmap) {
        // By default the full-page loading view is used only when the progress bar is turned off,
        // so this hook never shows both indicators together.
        if (!shouldShowProgress()) {
            showPageLoading();
        }
    }

    /**
     * Subclasses return false to hide the progress bar in initView and use the placeholder loading
     * view instead.
     */
    protected boolean shouldShowProgress() {
        return true;
    }

    protected void onFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback) {

    }

    protected boolean shouldOverrideUrl(WebView webView, String url) {
        return false;
    }

    protected void onTitleChanged(String title) {
    }

    protected boolean isAtHomePage() {
        // Treats the page as home when the current entry's URL equals the first history entry's.
        // With history a, b, a, the third entry counts as home and back is left to the host. Needs
        // a non-empty history; the key listener calls it only after canGoBack.
        WebBackForwardList webBackForwardList = getWebView().copyBackForwardList();
        String firstItemUrl = webBackForwardList.getItemAtIndex(0).getUrl();
        String itemAtCurrentIndex = webBackForwardList.getCurrentItem().getUrl();
        return TextUtils.equals(firstItemUrl, itemAtCurrentIndex);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void initData() {
        // Also run by the placeholder's retry listener, so each retry shows loading and reloads
        // the stored url.
        showPageLoading();
        if (getWebView() != null) {
            getWebView().setVisibility(View.VISIBLE);
        }
        loadUrl4(url);
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.smartRefreshLayout);
        placeholderView = findView(R.id.placeholder_web);
        webView = findView(R.id.baseWebView);
        progressBar = findView(R.id.baseWebProgressBar);
        initRefresh();
        setAutoLoadMoreEnabled(false);
        setLoadMoreEnabled(false);
        // Visibility is set here from shouldShowProgress; onProgressChanged changes it later only
        // when progress is enabled.
        if (shouldShowProgress()) {
            setVisible(getProgressBar());
        } else {
            setGone(getProgressBar());
        }
        if (getPlaceholderView() != null) {
            getPlaceholderView().setPageErrorRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initData();
                }
            });
        }
        setupWebView();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_9;
    }

    protected ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    public WebView getWebView() {
        return webView;
    }

    public void loadUrl4(String url) {
        // Stored before the checks, so the permission host check and a retry use this url even
        // when loading is refused; no theme parameter is added here.
        this.url = url;
        if (!checkLoadable()) {
            return;
        }
        getWebView().loadUrl(url);
    }

    public boolean checkLoadable() {
        if (!NetWorkUtils.isNetworkAvailable(getContext())) {
            showPageError(getString(R.string.h_h));
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            showPageError(getString(R.string.h_k));
            return false;
        }
        if (!url.startsWith("http")) {
            showPageEmpty(getString(R.string.h_1));
            return false;
        }
        return true;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are read before super.onCreate so that url, title and bridge types are set for
        // everything that follows.
        initArguments();
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDetach() {
        WebView webView = getWebView();
        if (webView != null) {
            // The WebView is removed from its parent first, then loading is stopped, JavaScript is
            // turned off and the WebView is destroyed; it must not be used after this.
            ViewParent parent = webView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeView(webView);
            }
            webView.stopLoading();
            //setting JS Enable
            webView.getSettings().setJavaScriptEnabled(false);
            webView.removeAllViews();
            webView.destroy();
        }
        // The other bridges are not held in fields, so only this provider is notified here.
        if (anchorApplyProvider != null) {
            anchorApplyProvider.onDestroy();
        }
        super.onDetach();
    }
}
