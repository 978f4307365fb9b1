/*
 * Hosts a web page inside the fragment and wires the base web fragment's hooks to this layout's
 * WebView, refresh layout and progress bar. prepareIntent registers JavaScript bridges chosen by
 * numeric type codes, and shouldInterceptUrl decides which links stay in the WebView and which go
 * to other apps. The file-chooser flow runs from handleFileChooser through openImageChooser to
 * onActivityResult under request code 1001. bindEvent subscribes to the login-success bus to
 * reload the page, and onDestroyView unsubscribes it, so the two must stay paired. Back presses
 * walk the web history before finishing the host activity.
 */
package com.bm.live2.baselib.web

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.bm.live2.baselib.R
import com.bm.live2.baselib.data.UserInfo
import com.bm.live2.baselib.web.interact.CommonJsInterface
import com.bm.live2.baselib.web.interact.MainInteract
import com.bm.live2.baselib.web.provider.AnchorApplyJsProvider
import com.bm.live2.baselib.web.provider.RegisterActivitiesJsProvider
import com.bm.live2.baselib.web.provider.WalletJsProvider
import com.bm.live2.baselib.widget.placeholder.PlaceholderView
import com.bm.live2.common.sharesdk.system.SystemShareUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout

open class WebNavFragment : BaseWebFragment() {
    /**
     * Pending file-chooser callbacks, held between launching the picker and its result;
     * filePathCallback takes the multi-URI path, and singleFileCallback receives one URI or null.
     */
    private var singleFileCallback: ValueCallback<Uri>? = null
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Resolved by id on each access rather than cached.
     */
    override val webView: WebView?
        get() = findView<WebView>(R.id.baseWebView)

    override val refreshLayout: SmartRefreshLayout?
        get() = findView<SmartRefreshLayout>(R.id.smartRefreshLayout)

    override fun getExtraLayoutRes(): Int {
        return com.bm.live2.baselib.R.layout.fragment_web_nav
    }

    override val progressBar: ProgressBar?
        get() = findView<ProgressBar>(R.id.baseWebProgressBar)

    override fun handleFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>
    ) {
        // Stored before the picker launches so onActivityResult can answer this exact callback.
        this.filePathCallback = filePathCallback
        openImageChooser()
    }

    override fun shouldInterceptUrl(
        view: WebView?,
        url: String?
    ): Boolean {
        // Returning false lets the WebView load the URL itself; true means this method has handled
        // it.
        if (view == null || url == null) {
            return false
        }
        if (TextUtils.isEmpty(url)) {
            return false
        }
        // Payment-scheme links go to the system as a VIEW intent; startActivity throws
        // ActivityNotFoundException when no app resolves it.
        if (url.startsWith("weixin://wap/pay?")) {
            val intent = Intent();
            intent.action = Intent.ACTION_VIEW;
            intent.data = Uri.parse(url);
            startActivity(intent);
            return true
        } else if (url.endsWith(".apk")) {
            val intent =
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
                )
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            startActivity(intent)
            return true
        } else if (url.startsWith("http") || url.startsWith("https")) {
            // only the opened page's own host loads beside the JS bridges; other sites open outside
            val host = Uri.parse(url).host
            if (host != null && host.equals(Uri.parse(getWebUrl()).host, true)) {
                view.loadUrl(url)
            } else {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            return true
        }
        // Any other scheme falls through, and returning false leaves the WebView to load it.
        return false
    }

    @SuppressLint("JavascriptInterface")
    fun addJsInterfaceByType(
        integer: Int?,
        view: WebView?,
        intent: Intent?
    ) {
        // Each code registers one bridge under the name that bridge reports, and an unknown or
        // null code adds nothing. view!! throws when the WebView is null.
        when (integer) {
            201 -> {
                val commonInteract: CommonJsInterface = CommonJsInterface()
                commonInteract.bindLifecycle(
                    mContext,
                    view,
                    this@WebNavFragment
                )
                view!!.addJavascriptInterface(
                    commonInteract, commonInteract.name
                )
            }
            205 -> {
                val webJsInterface: MainInteract = MainInteract()
                webJsInterface.initWebView(mContext, view)
                view!!.addJavascriptInterface(
                    webJsInterface,
                    webJsInterface.getName()
                )
            }
            206 -> {
                // Providers for 204, 206 and 207 are looked up by ARouter path and cast; a route
                // that yields null or another type throws on the cast.
                val walletJsProvider: WalletJsProvider =
                    ARouter.getInstance().build("/USER/WalletJsInterface").navigation() as WalletJsProvider
                walletJsProvider.attach(mContext, view)
                view!!.addJavascriptInterface(
                    walletJsProvider, walletJsProvider.getName()
                )
            }
            204 -> {
                val anchorJsProvider: AnchorApplyJsProvider =
                    ARouter.getInstance()
                        .build("/LIVE/AnchorApplyJsInterface").navigation() as AnchorApplyJsProvider
                anchorJsProvider.attach(mContext, view)
                view!!.addJavascriptInterface(
                    anchorJsProvider,
                    anchorJsProvider.name
                )
            }
            207 -> {
                val registerActivitiesJsProvider: RegisterActivitiesJsProvider =
                    ARouter.getInstance()
                        .build("/LIVE/RegisterActivitiesJsInterface").navigation() as RegisterActivitiesJsProvider
                registerActivitiesJsProvider.attach(mContext, view)
                view!!.addJavascriptInterface(
                    registerActivitiesJsProvider,
                    registerActivitiesJsProvider.name
                )
            }
        }
    }

    /**
     * Back navigation steps through the page history first and finishes the host activity only at
     * the first page; with no WebView it does nothing.
     */
    override fun finishActivity() {
        if (webView != null) {
            if (!isAtHistoryStart()) {
                webView?.goBack()
            } else {
                hostActivity.finish()
            }
        }
    }

    override fun onRightViewClick() {
        if (webView != null) {
            // 关闭当前页面
            hostActivity.finish()
        }
    }

    override fun isRightContainerVisible(): Boolean {
        // Shows the right container by default when there are no arguments or the key is absent.
        return if (arguments != null)
            requireArguments().getBoolean("KEY_WEB_SHOW_RIGHT_VIEW", true)
        else true
    }

    override fun initView() {
        super.initView()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        // 1001 is the request code openImageChooser uses; results for other codes are left to the
        // superclass.
        if (requestCode != 1001) {
            return
        }
        if (singleFileCallback == null && filePathCallback == null) {
            return
        }

        // A cancelled pick or a missing intent becomes null, which the single-URI callback
        // receives as no file.
        val result =
            if (intent == null || resultCode != Activity.RESULT_OK) {
                null
            } else intent.data

        // The array callback takes precedence and builds its own result from the intent.
        if (filePathCallback != null) {
            handleFileChooserResult(requestCode, resultCode, intent)
        } else {
            singleFileCallback?.onReceiveValue(result)
            singleFileCallback = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // observeForever in bindEvent is not tied to a lifecycle, so without this removal the
        // observer would outlive the view and keep this fragment referenced.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo::class.java)
            .removeObserver(userLoginObserver)
    }

    override fun onResume() {
        super.onResume()
        SystemShareUtil.attachWebView(webView)
    }

    @TargetApi(21)
    private fun handleFileChooserResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        if (requestCode != 1001 || filePathCallback == null) {
            return
        }
        // Starts empty, so a cancel, a null intent or no URIs all end in onReceiveValue(null).
        var results: Array<Uri> = arrayOf()
        if (resultCode == Activity.RESULT_OK && intent != null) {
            val dataString = intent.dataString
            val clipData = intent.clipData
            // Multi-select picks arrive as clip data; for example, three images give a
            // three-element array. A non-null data string then replaces them with that single URI.
            if (clipData != null) {
                results = Array(clipData.itemCount) { i ->
                    clipData.getItemAt(i).getUri()
                }
            }
            if (dataString != null) {
                results = arrayOf(Uri.parse(dataString))
            }
        }
        if (results.isNotEmpty()) {
            filePathCallback?.onReceiveValue(results)
        } else {
            // Passing null rather than an empty array tells the WebView the pick was cancelled.
            filePathCallback?.onReceiveValue(null)
        }
        // Cleared so a later 1001 result cannot answer the same callback a second time.
        filePathCallback = null
    }

    private fun openImageChooser() {
        // GET_CONTENT with CATEGORY_OPENABLE limits the picker to images that can be opened as a
        // stream.
        val chooseFile = Intent(Intent.ACTION_GET_CONTENT)
        chooseFile.addCategory(Intent.CATEGORY_OPENABLE)
        chooseFile.type = "image/*"
        startActivityForResult(
            Intent.createChooser(
                chooseFile,
                "Image Chooser"
            ), 1001
        )
    }

    // titleText js 处理
    private fun openPageFromJs(webNavFragment: WebNavFragment, titleText: String) {
        webNavFragment.setTitle(titleText)
    }

    /**
     * Reloads the page whenever a non-null user arrives on the login-success channel.
     */
    private val userLoginObserver: Observer<UserInfo> =
        Observer<UserInfo> { userInfo ->
            if (userInfo != null) {
                if (webView != null) {
                    webView?.reload()
                }
            }
        }

    override fun bindEvent() {
        super.bindEvent()
        val placeholderView: PlaceholderView? =
            findView<PlaceholderView>(R.id.placeholder_web)
        // Retry hides the loading state and reruns initData to load the page again.
        placeholderView?.setPageErrorRetryListener { v -> retryLoad() }
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo::class.java)
            .observeForever(userLoginObserver)
    }

    private fun retryLoad() {
        hidePageLoading()
        initData()
    }

    @SuppressLint("AddJavascriptInterface")
    override fun prepareIntent(
        intent: Intent?,
        view: WebView?
    ) {
        try {
            // A non-empty jsTypes list wins over the single jsType. A jsType of -1 means neither
            // is set and falls back to the common bridge with a title listener. Any exception,
            // including a null view, is printed, and the bridges after the failing one in the list
            // stay unregistered.
            val jsTypes = jsTypes
            if (jsTypes != null && jsTypes.size > 0) {
                for (item in jsTypes) {
                    addJsInterfaceByType(item, view, intent)
                }
            } else if (jsType != -1) {
                addJsInterfaceByType(jsType, view, intent)
            } else {
                val commonInteract: CommonJsInterface = CommonJsInterface()
                // Only this default path forwards page titles to setTitle; code 201 registers the
                // same bridge without a title listener.
                commonInteract.setTitleListener { titleText ->
                    openPageFromJs(this@WebNavFragment, titleText)
                }
                commonInteract.bindLifecycle(mContext, view, this@WebNavFragment)
                view!!.addJavascriptInterface(
                    commonInteract, commonInteract.name
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
    }
}
