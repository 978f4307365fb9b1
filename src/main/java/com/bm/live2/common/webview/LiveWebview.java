/*
 * Hosts a WebView inside an inflated layout and puts a placeholder view in front of it that
 * follows the page's load state. initView builds the view tree, configures the WebView settings
 * and installs a client. That client shows loading when a page starts, records a main-frame error
 * and shows the error text, and hides the placeholder once a page finishes without an error.
 * loadUrl makes the container visible before loading. The placeholder's retry action reloads the
 * current page.
 */
package com.bm.live2.common.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.baselib.utils.WebUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderSmallView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
public class LiveWebview extends FrameLayout {

    private WebView webView;
    // Set only by a main-frame error and cleared at each page start, so onPageFinished can tell
    // whether the page that just ended failed.
    private boolean hasError;

    public LiveWebview(@NonNull Context context) {
        this(context, null);
    }

    public LiveWebview(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LiveWebview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates with attachToRoot true, so the layout's children become children of this
        // FrameLayout and the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.g_a, this, true);
        webView =  findViewById(R.id.webView);
        ImageView ivWebBack = findViewById(R.id.ivWebBack);
        ivWebBack.setVisibility(GONE);
        PlaceholderSmallView placeholderSmall = findViewById(R.id.placeholderSmall);
        placeholderSmall.setBackgroundColor(ViewUtils.Companion.getColor(R.color.text_black));
        // Retry reloads whatever page the WebView last tried, so the error state is left by a
        // fresh onPageStarted.
        placeholderSmall.setPageErrorRetryListener(v -> reloadPage(v));
        webView.clearCache(true);
        webView.clearHistory();
        webView.requestFocus();
        WebSettings settings = webView.getSettings();
        settings.setDatabaseEnabled(true);
        // The database files live under the app's cache directory in a "webcache" subfolder.
        settings.setDatabasePath(getContext().getApplicationContext().getCacheDir().getAbsolutePath()+"/webcache");
        webView.setDrawingCacheEnabled(true);
        // The shared helper runs before the explicit setters below, so for any setting set in both
        // places the value set below is the one the WebView keeps.
        WebUtils.applySettings(settings);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                // onReceivedError for the main frame comes before onPageFinished, so a failed load
                // keeps the error placeholder instead of hiding it.
                if (!hasError) {
                    placeholderSmall.hide();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                hasError = false;
                placeholderSmall.showLoading();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of images, scripts or subframes are ignored, so only a failed main
                // document shows the error.
                if (!request.isForMainFrame()) {
                    return;
                }
                hasError = true;
                placeholderSmall.showError("直播加载失败");
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every certificate error cancels that load and no error page is shown for it.
                handler.cancel();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // URLs starting with this prefix are consumed and nothing is loaded; every other
                // URL gets the default handling.
                if(request!=null && request.getUrl()!=null && request.getUrl().toString().startsWith("ugkaoshi")){
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links load in this same WebView and are reported as handled;
                // other schemes get the default handling.
                if(url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }else
                    return super.shouldOverrideUrlLoading(view, url);
            }
        });

        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setSupportMultipleWindows(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        try {
            // The debugging switch is looked up and called by reflection and is turned on only
            // when the app is built debuggable; any lookup or call failure is printed and ignored.
            Class webViewClass = Class.forName("android.webkit.WebView");
            Method m = webViewClass.getMethod("setWebContentsDebuggingEnabled", Boolean.TYPE);
            if (m != null) {
                m.setAccessible(true);
                m.invoke(null, (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        // Returning true consumes ACTION_MOVE, so drags never reach the WebView; taps and other
        // actions still pass through.
        webView.setOnTouchListener((v, event) -> isMoveEvent(v, event));
    }

    private void reloadPage(View view) {
        webView.reload();
    }

    private static boolean isMoveEvent(View v, MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }


    @SuppressLint("SetJavaScriptEnabled")
    public void loadUrl(String url){
        if(webView!=null){
            setVisibility(VISIBLE);
            webView.loadUrl(url);
        }
    }

    /** Shows the container and loads url (loadUrl). */
    public void loadPage(String url) {
        loadUrl(url);
    }
}
