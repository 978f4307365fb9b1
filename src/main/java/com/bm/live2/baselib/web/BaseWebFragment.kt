/*
 * Hosts a WebView inside a navigation fragment and runs its whole lifecycle from the fragment
 * arguments. onCreate first copies the arguments into an Intent and reads the URL, title,
 * right-hand text and JS type values from it. afterInitView then configures the refresh layout and
 * the WebView clients, and initData loads the URL and sets the title. The WebViewClient callbacks
 * share the pageLoaded, hasError and pageFinished flags to decide when to show an error page.
 * Subclasses supply the views and override hooks for URL interception, file choosing, progress
 * display and intent preparation.
 */
package com.bm.live2.baselib.web

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import com.bm.live2.baselib.R
import com.bm.live2.baselib.base.fragment.BaseNavJavaFragment
import com.bm.live2.baselib.utils.ViewUtils
import com.bm.live2.baselib.utils.WebUtils
import com.bm.live2.common.utils.NetWorkUtils
import com.bm.live2.score.utils.StringUtils
import com.bm.live2.skin.SkinUpdateManager
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout

abstract class BaseWebFragment : BaseNavJavaFragment() {
    /**
     * Built in readArguments from onCreate, so anything reading it (isTitleBarVisible,
     * checkIsBackEnabled, setupWebView) must run after onCreate or it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mIntent: Intent
    /**
     * Holds the argument URL after appendThemeParam, so it is never null once readArguments has
     * run; it becomes "" when the argument is absent.
     */
    private var url: String? = null
    private var pageTitle: String? = null
    private var rightText: String = ""
    /**
     * pageLoaded becomes true only when a page finishes with no error reported since the previous
     * finish; hasError is cleared at every finish, and pageFinished is false between onPageStarted
     * and onPageFinished.
     */
    private var pageLoaded = false
    private var hasError = false
    private var pageFinished = false
    /**
     * Read from the int extra KEY_WEB_JS_TYPE, defaulting to -1 when the key is absent.
     */
    var jsType = -1
        private set
    /**
     * The full-screen view passed to onShowCustomView, kept so that onHideCustomView and
     * finishActivity can remove it from the window.
     */
    private var customView: View? = null
    private var windowManager: WindowManager? = null
    private var statusView: View? = null
    /**
     * Read from the same key as jsType, so which of the two holds a non-default value depends on
     * whether the caller stored an int or an int array.
     */
    var jsTypes: IntArray? = null
        private set

    /**
     * A null view makes setupWebView return early and turns every lifecycle call on it into a
     * no-op.
     */
    abstract val webView: WebView?

    abstract val progressBar: ProgressBar?

    abstract val refreshLayout: SmartRefreshLayout?

    override fun getWebUrl(): String? {
        return url
    }

    override fun getRightText(): String {
        return rightText
    }

    /**
     * Every refresh and load-more gesture is switched off, so the refresh layout only acts as a
     * container around the WebView.
     */
    override fun afterInitView() {
        ViewUtils.setVisibleOrGone(progressBar, shouldShowProgress())
        refreshLayout?.setEnableOverScrollDrag(false)
        refreshLayout?.setEnableOverScrollBounce(false)
        refreshLayout?.setEnableAutoLoadMore(false)
        refreshLayout?.setEnableRefresh(false)
        refreshLayout?.setEnableLoadMore(false)
        setupWebView()
    }

    /**
     * The title bar is shown unless the caller passes KEY_WEB_SHOW_BACK as false.
     */
    override fun isTitleBarVisible() = mIntent.getBooleanExtra("KEY_WEB_SHOW_BACK", true)

    /**
     * The full-screen view is removed synchronously before the activity finishes, so it is not
     * left attached to the window.
     */
    override fun finishActivity() {
        customView?.let {
            windowManager?.removeViewImmediate(it)
            customView = null
        }
        requireActivity().finish()
    }

    /**
     * The title is taken from the arguments here; when it is empty, onReceivedTitle or
     * onPageFinished fill it in later from the page.
     */
    override fun initData() {
        loadWebUrl(url)
        setTitle(pageTitle)
        val isShowTitle = mIntent.getBooleanExtra("KEY_WEB_SHOW_BACK", true)

        // With the title bar hidden, the status placeholder gets status-bar padding so the page
        // does not sit under the status bar.
        if (!isShowTitle) {
            //没有标题时，设置状态栏的占位view并使其可见
            applyStatusBarPadding(statusView, true)
            setVisible(statusView)
        }
    }

    /**
     * readArguments runs before super.onCreate, so the fields are already set when the base
     * class's onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        readArguments()
        super.onCreate(savedInstanceState)
    }

    /**
     * The WebView is detached from its parent, stopped, has JavaScript turned off and its children
     * removed, and only then destroyed; after destroy it must not be used.
     */
    override fun onDetach() {
        val view = webView
        val parent = view?.parent
        if (parent != null) {
            (parent as ViewGroup).removeView(view)
        }
        view?.stopLoading()
        view?.settings?.javaScriptEnabled = false
        view?.removeAllViews()
        view?.destroy()
        super.onDetach()
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun onPause() {
        // pauseTimers pauses layout, parsing and JavaScript timers for every WebView in the
        // process, and onResume resumes them.
        webView?.pauseTimers()
        super.onPause()
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun onResume() {
        super.onResume()
        webView?.resumeTimers()
    }

    open fun loadWebUrl(url: String?) {
        // Both the field url (checked inside checkNetworkAndUrl) and the parameter must be
        // non-empty; for example, an empty field shows the error page even when the parameter
        // holds a URL.
        if (checkNetworkAndUrl() && !StringUtils.isEmpty(url)) {
            webView?.loadUrl(url!!)
        }
    }

    protected open fun isAtHistoryStart(): Boolean {
        // Compares URLs rather than positions: with history [A, B, A] and A current, this returns
        // true, so the back key is not consumed.
        return webView?.copyBackForwardList()?.getItemAtIndex(0)?.url == webView?.copyBackForwardList()?.currentItem?.url
    }

    protected open fun checkIsBackEnabled(): Boolean {
        return mIntent.getBooleanExtra("KEY_WEB_BACK", true)
    }

    /**
     * Return true to stop the WebView from loading the URL itself.
     */
    protected open fun shouldInterceptUrl(view: WebView?, url: String?): Boolean {
        return false
    }

    protected open fun shouldShowProgress(): Boolean {
        return true
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // The local shadows the abstract property, so the clients below capture this non-null
        // instance.
        val webView = webView ?: return
        webView.isLongClickable = true
        webView.overScrollMode = View.OVER_SCROLL_NEVER
        webView.isVerticalScrollBarEnabled = false
        if (SkinUpdateManager.getInstance().isNightMode) {
            webView.setBackgroundColor(Color.parseColor("#002D2E30"))
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // A title from the arguments always takes priority over the page's own title.
                if (TextUtils.isEmpty(pageTitle)) {
                    setTitle(view?.title ?: "")
                }
                if (!hasError) {
                    pageLoaded = true
                }
                hasError = false
                pageFinished = true
                injectPageStyles(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                showLoadingOnPageStart(view, url, favicon)
                pageFinished = false
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                hasError = true
                // A later sub-resource error on a page that already loaded (pageFinished and
                // pageLoaded both true) leaves the page shown; otherwise the error page appears
                // only when the network is down.
                if (!pageFinished || !pageLoaded) {
                    pageLoaded = false
                    if (!NetWorkUtils.isNetworkAvailable()) {
                        showPageError(getString(R.string.h_q))
                    }
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                //处理特殊scheme(如tel等)
                val urlString = request?.url?.toString()
                // tel:, sms: and mailto: links go to an external app; true is returned even when
                // no app can handle them, so the WebView never tries to load these schemes.
                if (urlString != null && (urlString.startsWith("tel:") || urlString.startsWith("sms:") || urlString.startsWith("mailto:"))) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(urlString)
                        activity?.startActivity(intent)
                    } catch (ignored: ActivityNotFoundException) {
                    }
                    return true
                }
                return shouldInterceptUrl(view, request?.url?.toString())
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                if (shouldShowProgress()) {
                    progressBar?.apply { progress = newProgress }
                    // At 100 the bar is hidden, and any lower value shows it again, for example
                    // when a redirect starts a new load.
                    if (newProgress >= 100) ViewUtils.setGone(progressBar) else ViewUtils.setVisible(progressBar)
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(pageTitle)) {
                    setTitle(title)
                }
            }

            override fun onShowFileChooser(
                webView: WebView, filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: WebChromeClient.FileChooserParams
            ): Boolean {
                handleFileChooser(webView, filePathCallback)
                // Returning true means the WebView waits for handleFileChooser's override to
                // deliver a result through filePathCallback.
                return true
            }

            override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
                super.onShowCustomView(view, callback)
                windowManager?.addView(view, WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION))
                if (view != null) {
                    applyFullScreenFlags(view)
                }
                customView = view
                // Bottom padding equal to the navigation bar height keeps the full-screen content
                // above the navigation bar.
                if (ImmersionBar.hasNavigationBar(requireActivity())) {
                    val barHeight: Int = ImmersionBar.getNavigationBarHeight(requireActivity())
                    customView?.setPadding(-1, -1, -1, barHeight)
                }
            }

            override fun onHideCustomView() {
                windowManager?.removeViewImmediate(customView)
                customView = null
            }

            override fun onPermissionRequest(request: PermissionRequest) {
                // Permissions are granted only to requests whose scheme, host and port match the
                // page currently loaded.
                if (isSameOrigin(request.origin, webView.url)) {
                    request.grant(request.resources)
                } else {
                    request.deny()
                }
            }
        }
        // Back goes back in history only when history exists, the current page is not the first
        // entry and back is enabled; returning false lets the activity handle the key.
        webView.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webView.canGoBack()) {
                        if (!isAtHistoryStart() && checkIsBackEnabled()) {
                            webView.goBack()
                            return@setOnKeyListener true
                        }
                    }
                }
            }
            false
        }

        val settings: WebSettings = webView.settings
        settings.run {
            javaScriptEnabled = true
            webView.removeJavascriptInterface("searchBoxJavaBridge_") //移除searchBoxJavaBridge_接口，防止被js利用
            // The load time is stored before prepareIntent, so overrides can read it from the
            // intent.
            mIntent.putExtra("KEY_WEB_LOAD_URL_TIME", System.currentTimeMillis())
            prepareIntent(mIntent, webView)
            allowContentAccess = true
            loadsImagesAutomatically = true
            useWideViewPort = true
            loadWithOverviewMode = false
            databaseEnabled = true
            setSupportZoom(true)
            domStorageEnabled = true
            setSupportMultipleWindows(true)
            WebUtils.initSettings(webView)
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        CookieManager.getInstance().setAcceptCookie(true)
    }

    private fun readArguments() {
        statusView = findView(R.id.statusView)
        windowManager = activity?.windowManager
        // Remote debugging of web contents is switched on only when the app is built as
        // debuggable.
        WebView.setWebContentsDebuggingEnabled(requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
        mIntent = bundleToIntent(arguments)
        url = appendThemeParam(mIntent.getStringExtra("KEY_WEB_URL"))
        pageTitle = mIntent.getStringExtra("KEY_WEB_TITLE")
        // rightText stays "" when the key is absent or holds null.
        if (mIntent.hasExtra("KEY_WEB_RIGHT_TEXT")) {
            rightText = mIntent.getStringExtra("KEY_WEB_RIGHT_TEXT") ?: ""
        }
        jsTypes = mIntent.getIntArrayExtra("KEY_WEB_JS_TYPE")
        jsType = mIntent.getIntExtra("KEY_WEB_JS_TYPE", -1)
    }

    protected open fun prepareIntent(target: Intent?, webView: WebView?) {
    }

    /**
     * 页面开始加载时回调，不显示进度条时显示加载页
     */
    protected open fun showLoadingOnPageStart(view: WebView?, url: String?, favicon: Bitmap?) {
        // Without a progress bar, a loading page stands in for it until injectPageStyles hides it.
        if (!shouldShowProgress()) {
            showPageLoading()
        }
    }

    /**
     * 页面加载完成时回调
     */
    protected open fun injectPageStyles(view: WebView?, url: String?) {
        // In night mode, the injected script makes the body, h1 and h2 backgrounds transparent
        // with white text and gives table cells a white border; span elements are restyled too
        // only when rightText is empty.
        webView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        hidePageLoading()
        if (SkinUpdateManager.getInstance().isNightMode) {
            if (TextUtils.isEmpty(rightText)) {
                view?.evaluateJavascript(
                    ("javascript:document.body.style.background='transparent';document.body.style.color='#FFFFFF';"
                            + "var spans = document.getElementsByTagName('span');"
                            + "for(var i=0;i<spans.length;i++){ spans[i].style.background='transparent';spans[i].style.color='#FFFFFF';}"
                            + "var h1s = document.getElementsByTagName('h1');"
                            + "for(var i=0;i<h1s.length;i++){ h1s[i].style.background='transparent';h1s[i].style.color='#FFFFFF';}"
                            + "var h2s = document.getElementsByTagName('h2');"
                            + "for(var i=0;i<h2s.length;i++){ h2s[i].style.background='transparent';h2s[i].style.color='#FFFFFF';}"
                            + "var tds = document.getElementsByTagName('td');"
                            + "for(var k=0;k<tds.length;k++){ tds[k].style =" + "\'border:solid white 1.0pt;\'; }")
                ) { }
            } else {
                view?.evaluateJavascript(
                    ("javascript:document.body.style.background='transparent';document.body.style.color='#FFFFFF';"
                            + "var h1s = document.getElementsByTagName('h1');"
                            + "for(var i=0;i<h1s.length;i++){ h1s[i].style.background='transparent';h1s[i].style.color='#FFFFFF';}"
                            + "var h2s = document.getElementsByTagName('h2');"
                            + "for(var i=0;i<h2s.length;i++){ h2s[i].style.background='transparent';h2s[i].style.color='#FFFFFF';}"
                            + "var tds = document.getElementsByTagName('td');"
                            + "for(var k=0;k<tds.length;k++){ tds[k].style =" + "\'border:solid white 1.0pt;\'; }")
                ) { }
            }
        }
    }

    protected open fun handleFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>) {
    }

    /**
     * 检查网络和URL
     */
    protected fun checkNetworkAndUrl(): Boolean {
        // The network is checked first, so when the device is offline and the URL is empty, only
        // the network error is shown.
        if (!NetWorkUtils.isNetworkAvailable()) {
            showPageError(getString(R.string.h_h))
            return false
        }
        if (TextUtils.isEmpty(url)) {
            showPageError(getString(R.string.h_k))
            return false
        }
        return true
    }

    private fun bundleToIntent(bundle: Bundle?): Intent {
        // Returns an empty Intent for a null bundle, so every extra lookup falls back to its
        // default value.
        val target = Intent()
        if (bundle != null) {
            target.putExtras(bundle)
        }
        return target
    }

    private fun isSameOrigin(origin: Uri?, pageUrl: String?): Boolean {
        if (origin == null || pageUrl.isNullOrEmpty()) return false
        val page = Uri.parse(pageUrl)
        val host = origin.host ?: return false
        return origin.scheme.equals(page.scheme, true) &&
                host.equals(page.host, true) &&
                origin.port == page.port
    }

    private fun applyFullScreenFlags(fullScreenView: View) {
        // Hides the status and navigation bars and lays out the content as if they were absent.
        fullScreenView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LOW_PROFILE)
    }

    private fun appendThemeParam(url: String?): String {
        var url = url
        if (SkinUpdateManager.getInstance().isNightMode) {
            if (url != null && !StringUtils.isEmpty(url)) {
                url = url + if (url.contains("?")) "&theme=dark" else "?theme=dark"
            }
        }
        return url ?: ""
    }
}
