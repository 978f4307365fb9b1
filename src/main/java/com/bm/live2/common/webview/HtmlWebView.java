/*
 * Displays HTML content in a WebView and links it to Java in both directions. setDocHtml loads the
 * markup and keeps its image and link URL lists. When a page finishes, HtmlWebViewClient swaps
 * placeholder images for their alt URLs, attaches img click handlers, and later asks the page for
 * its height. Calls from the page arrive through HtmlJavascriptInterface, which maps clicks back
 * to list indexes and resizes the view. Script calls into the page's News object go through
 * evaluateWhenLoaded, which holds them until the flag set in onPageFinished is true.
 */
package com.bm.live2.common.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.github.zalsabex.support.widget.SkinCompatSupportable;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 内容格式修饰控件 实现了html格式文本内容的加载和显示
 **/

@SuppressLint("SetJavaScriptEnabled")
public class HtmlWebView extends LollipopFixedWebView implements SkinCompatSupportable {
    /**
     * Receives the results of onTagClick. It is called only when set, so clicks made before it is
     * assigned are dropped.
     */
    private OnElementClickListener elementClickListener;

    /**
     * Kept here rather than handed to View, so only the quick-tap check in the touch listener
     * fires it.
     */
    private View.OnClickListener onClickListener;
    /**
     * Time of the last ACTION_DOWN in milliseconds, compared against the matching ACTION_UP.
     */
    private long touchDownTime = 0;
    public static String javascriptInterfaceName="HtmlJavascriptInterface";
    /**
     * html is the last markup passed to setDocHtml and is what getImageUrls parses; showHtml is
     * recorded after it has been sent to the page.
     */
    private String showHtml, html;

    private AfterInitialLoadListener initialLoadListener;

    /**
     * Static, so one value is shared by every instance; replacePlaceholderImages reads it each
     * time a page finishes.
     */
    private static String placeholderImage = "file:///android_asset/img/loading_default_image.png";

    public String getLoadImgKey() {
        return "default_logo.png?mddImageUrl=";
    }

    public HtmlWebView(Context context) {
        super(context);
        initWebView();
    }

    private List<String> imageUrls = new ArrayList<>();
    private List<String> linkUrls = new ArrayList<>();

    public HtmlWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }


    /**
     * Configures JavaScript, DOM storage and the database path under the app-private "db"
     * directory. It also installs a client with no listener, registers the bridge object and turns
     * quick taps into clicks.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initWebView() {
        setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        setDrawingCacheEnabled(false);
        WebSettings settings = getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setBlockNetworkImage(false);
        settings.setSupportZoom(false);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        String dir = getContext().getApplicationContext().getDir("db", Context.MODE_PRIVATE).getPath();
        settings.setDatabasePath(dir);

        String cacheDirPath = getContext().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Uses a null listener until setOnHtmlWebViewListener replaces the client with one that
        // has a listener.
        setWebViewClient(new HtmlWebViewClient(null));
        //加这个属性是为了在js调用android
        addJavascriptInterface(new HtmlJavascriptInterface(), javascriptInterfaceName);//供js调用android的内部方法
        // A down and up less than 200 ms apart counts as a click. For example, a down at 1000 and
        // an up at 1150 gives 150, so onClick runs and the up is consumed. Slower presses, or any
        // press with no listener set, return false and reach the page normally.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchDownTime = System.currentTimeMillis();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (onClickListener != null) {
                        if ((System.currentTimeMillis() - touchDownTime) < 200) {
                            onClickListener.onClick(HtmlWebView.this);
                            return true;
                        }
                    }

                }
                return false;
            }
        });
        // A zero color is fully transparent, so whatever is behind the view shows through.
        setBackgroundColor(0);
    }

    @Override
    public void applySkin() {
    }



    /**
     * Runs on the view's current page with no result callback, so any value the script returns is
     * discarded.
     */
    private void executeJavascript(final String script) {
        evaluateJavascript(script, null);
    }

    /**
     * NO_WRAP keeps the Base64 text on one line, which it must be to sit inside the single-quoted
     * JavaScript string built by setBackground.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bitmapBytes = baos.toByteArray();
        return Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);
    }

    /**
     * A BitmapDrawable hands back its own bitmap, so callers must not recycle that one. Other
     * drawables are drawn into a new ARGB_8888 bitmap at their intrinsic size. A size of zero or
     * less, such as a solid color with no size, is raised to 1, giving a 1x1 bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth();
        if (w <= 0) {
            w = 1;
        }
        int h = drawable.getIntrinsicHeight();
        if (h <= 0) {
            h = 1;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Draws over the whole canvas; a 200x100 canvas gets a 200x100 drawing.
        drawable.setBounds(0, 0, canvas.getWidth(),
                canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public String[] getImageUrls() {
        return HtmlUtils.extractImageUrls(html);
    }


    @Override
    public int getLayerType() {
        return super.getLayerType();
    }

    /**
     * Detaches the clients, turns off JavaScript and blanks the page before destroy(), and removes
     * the view from its parent first. Any exception is printed and swallowed, so a partly
     * torn-down view can remain.
     */
    public void destroyWebView() {
        try {
            setWebChromeClient(null);
            setWebViewClient(null);
            getSettings().setJavaScriptEnabled(false);
            clearCache(true);
            loadUrl("about:blank");
            stopLoading();
            if (getHandler() != null) {
                getHandler().removeCallbacksAndMessages(null);
            }
            removeAllViewsInLayout();
            removeAllViews();
            final ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parent.removeView(this);
            }
            setWebChromeClient(null);
            setWebViewClient(null);
            setTag(null);
            clearHistory();
            destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Handler handler = new Handler();

    /**
     * Runs the script right away once newsPageLoaded is true. Otherwise it re-posts itself on this
     * view every 100 ms until a finished page sets the flag. A page other than the news asset
     * keeps the flag false.
     */
    protected void evaluateWhenLoaded(final String script) {
        if (newsPageLoaded) {
            executeJavascript(script);
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    evaluateWhenLoaded(script);
                }
            }, 100);
        }
    }


    @Override
    @SuppressLint("NewApi")
    public void onPause() {
        // pauseTimers is not per-view: it pauses JavaScript timers for every WebView in the
        // process until resumeTimers is called in onResume.
        pauseTimers();
        super.onPause();
    }

    @Override
    @SuppressLint("NewApi")
    public void onResume() {
        super.onResume();
        resumeTimers();
    }

    @Override
    public void scrollTo(int x, int y) {
        // Ignores the requested position and always pins the content at 0,0. The view is meant to
        // grow to its content's height through resize instead of scrolling.
        super.scrollTo(0, 0);
    }

    @Override
    public void setBackground(Drawable background) {
        // Sends the drawable to the page as a PNG data URL. The bitmap is recycled only when it
        // was created here, because a BitmapDrawable's bitmap still belongs to the drawable.
        Bitmap bitmap = drawableToBitmap(background);
        String base64 = bitmapToBase64(bitmap);
        if (!(background instanceof BitmapDrawable)) {
            bitmap.recycle();
        }

        evaluateWhenLoaded("javascript:News.setBackgroundImage('url(data:image/png;base64,"
                + base64 + ")');");
    }

    public void setDocHtml(HtmlParseData htmlParseData) {
        // Null input leaves the current content and URL lists unchanged.
        if (htmlParseData == null) {
            return;
        }
        html = htmlParseData.getHtml();
        // These lists are what onTagClick searches to turn a clicked URL into an index.
        imageUrls = htmlParseData.getImageUrls();
        linkUrls = htmlParseData.getLinkUrls();
        // With a null base URL, the page has no origin of its own.
        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

    }


    @Override
    public void setLayerType(int layerType, Paint paint) {
        super.setLayerType(layerType, paint);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // Overridden to store the listener instead of registering it with View, so it fires only
        // through the under-200 ms tap test.
        this.onClickListener = onClickListener;
    }

    public void setOnElementClick(OnElementClickListener elementClickListener) {
        this.elementClickListener = elementClickListener;
    }

    public void setOnHtmlWebViewListener(OnHtmlWebViewListener listener) {
        // Replaces the whole client, including the one created in initWebView. The bridge object
        // is registered again under the same name.
        setWebViewClient(new HtmlWebViewClient(listener));
        addJavascriptInterface(new HtmlJavascriptInterface(), javascriptInterfaceName);//供js调用android的内部方法
    }

    public void setOnInitialLoadListener(AfterInitialLoadListener initialLoadListener) {
        this.initialLoadListener = initialLoadListener;
    }

    public void setPlaceholderImage(String imageSource) {
        // Writes the static field, so it changes the placeholder for every instance from the next
        // page finish onward.
        HtmlWebView.placeholderImage = imageSource;
    }


    public void setShowHtml(String showHtml) {
        // Null becomes an empty string. The text is URL-encoded so quotes or line breaks cannot
        // end the JavaScript string literal early. URLEncoder turns spaces into '+'.
        showHtml = showHtml == null ? "" : showHtml;
        try {
            evaluateWhenLoaded("javascript:News.setShowHtml('" + URLEncoder.encode(showHtml, "UTF-8") + "');");
        } catch (UnsupportedEncodingException e) {
        }
        this.showHtml = showHtml;
    }

    public void setBackground(String background) {
        // The value is placed inside a CSS url() in the script without any encoding.
        evaluateWhenLoaded("javascript:News.setBackgroundImage('url(" + background + ")');");
    }

    /**
     * Reports page start and finish to an optional listener. It routes image requests to
     * WebViewImageLoad and keeps http(s) navigation inside this view.
     */
    private class HtmlWebViewClient extends WebViewClient {

        private OnHtmlWebViewListener listener;


        public HtmlWebViewClient(OnHtmlWebViewListener listener) {
            this.listener = listener;
        }

        /**
         * Gives every img an onclick that reports its src, the image type code and its own
         * index to the Java bridge. onTagClick replaces that index whenever the src matches an
         * entry of imageUrls.
         */
        private void addImageClickHandler(WebView webView) {
            webView.loadUrl("javascript:(" +
                    "function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{    objs[i].imgIndex=i; objs[i].onclick=function()  " +
                    "{      window." + javascriptInterfaceName+".onTagClick(this.src, " + HtmlParseData.TYPE_IMAGE + ", this.imgIndex);" +
                    "      } " +
                    "} " + "" +
                    "})()");
        }

        /**
         * 替换占位图.
         */
        private void replacePlaceholderImages(WebView webView) {
            // For each img whose src contains placeholderImage, copies its alt attribute into src,
            // so the real image address is carried in alt until the page finishes. It also sends
            // the img count to the bridge's log method.
            webView.loadUrl("javascript:(" +
                    "function(){" +
                    "var objs = document.getElementsByTagName(\"img\");" +
                    "          window."+javascriptInterfaceName+".log(objs.length);" +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{     if(objs[i].src.indexOf" +
                    "(\"" + placeholderImage + "\")<0) {" +
                    "     } " +
                    "else { " +
                    "        objs[i].src = objs[i].alt;} " +
                    "} " + "" +
                    "})()");
        }

        @Override
        public void onPageFinished(final WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            view.getSettings().setBlockNetworkImage(false);
            if (!view.getSettings().getLoadsImagesAutomatically()) {
                view.getSettings().setLoadsImagesAutomatically(false);
            }
            super.onPageFinished(view, url);
            // Only the bundled news-text.html asset counts as loaded. Any other URL, including
            // about:blank from destroyWebView, resets the flag to false.
            newsPageLoaded = url.equalsIgnoreCase("file:///android_asset/news-text.html");
            if (initialLoadListener != null) {

                initialLoadListener.onInitialLoad(newsPageLoaded);
            }
            replacePlaceholderImages(view);
            addImageClickHandler(view);
            if (listener != null) {
                listener.onPageFinish();
            }
            //重新计算高度
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getContext() == null) {
                        return;
                    }
                    if (!(getContext() instanceof Activity)) {
                        return;
                    }
                    if (((Activity)getContext()).isFinishing() || ((Activity) getContext()).isDestroyed()) {
                        return;
                    }
                    // Makes the page report document.body.scrollHeight, in CSS pixels, to the
                    // bridge's resize method.
                    loadUrl("javascript:"+javascriptInterfaceName+".resize(document.body.scrollHeight)");
                }
            }, 500);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);

            if (listener != null) {
                listener.onPageStart();
            }


            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Image URLs are answered by WebViewImageLoad. Everything else goes to the default
            // loader, which returns null and lets the WebView fetch it itself.
            if (WebViewImageLoad.isImageUrl(url)) {
                return WebViewImageLoad.getInstance().createImageResponse(url);
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Always returns true, so the WebView never navigates on its own. Only http and https
            // links are loaded again in this view; other schemes and a null URL are dropped.
            String scheme = url == null ? null : Uri.parse(url).getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                view.loadUrl(url);
            }
            return true;
        }

        @RequiresApi(api = 21)
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url="";
            // A null request URL becomes an empty string so the image check gets a non-null value.
            if(request.getUrl()==null){
                url="";
            }else {
                url=request.getUrl().toString();
            }
            if (WebViewImageLoad.isImageUrl(url)) {
                return WebViewImageLoad.getInstance().createImageResponse(url);
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Handled the same way as the string overload above.
            return shouldOverrideUrlLoading(view, request.getUrl() == null ? null : request.getUrl().toString());
        }
    }

    public interface OnHtmlWebViewListener {
        void onPageStart();
        void onPageFinish();
    }

    private class HtmlJavascriptInterface {

        @JavascriptInterface
        public void onTagClick(String path, int type, int imgIndex) {
            if (path == null) {
                path = "";
            }

            if (elementClickListener != null) {
                List<String> urls = null;
                if (type == 2) {
                    urls = imageUrls;
                } else if (type == 1) {
                    urls = linkUrls;
                }
                if (urls != null) {
                    for (int i = 0; i < urls.size(); i++) {
                        String u = urls.get(i);
                        if (u == null) {
                            u = "";
                        }

                        try {
                            if (path.trim().equals(u.trim()) || Uri.parse(path).getPath().equals(Uri.parse(u).getPath())) {
                                imgIndex = i;
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                elementClickListener.onElementClick(path, type, imgIndex, urls);
            }
        }

        @JavascriptInterface
        public void openImage(final String url) {
            String[] imgUrls = getImageUrls();
            for (int i = 0; i < imgUrls.length; i++) {
                url.equals(imgUrls[i]);
            }
        }

        @JavascriptInterface
        public void resize(final int newHeight) {
            if (getContext() != null && getContext() instanceof Activity) {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getContext() == null) {
                            return;
                        }
                        if (((Activity) getContext()).isFinishing() || ((Activity) getContext()).isDestroyed()) {
                            return;
                        }
                        ViewGroup.LayoutParams params = getLayoutParams();
                        params.height = (int) (newHeight * getResources().getDisplayMetrics().density);
                        HtmlWebView.this.setLayoutParams(params);
                    }
                });
            }
        }

        @JavascriptInterface
        public void log(String value) {
        }

    }

    /**
     * Written by onPageFinished and read by evaluateWhenLoaded on the UI thread.
     */
    private boolean newsPageLoaded = false;

    /**
     * Called after each finished page with true only when the news asset was the page that loaded.
     */
    public interface AfterInitialLoadListener {
        void onInitialLoad(boolean success);
    }
}
