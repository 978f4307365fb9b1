/*
 * Wraps a WebView for a live page in a black FrameLayout and can move its content into the
 * activity's content view for fullscreen landscape playback. The WebView, back button and
 * placeholder are inflated into fullScreenContainer, and the WebViewClient moves the placeholder
 * between loading, hidden and error states. MyOrientationEventListener turns sensor angles into
 * the three switch methods. These share orientationState and fullScreen with enterFullScreen and
 * exitFullScreen, then report the new fullscreen flag to the optional
 * ScreenOrientationChangeListener. setVisibility, setEnableOrientation and the attach and detach
 * callbacks decide when the sensor listener runs.
 */
package com.bm.live2.common.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.baselib.utils.WebUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderSmallView;
import com.bm.live2.common.statusbar.StatusBarUtils;
import com.dueeeke.videoplayer.controller.BaseVideoController;

import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 直播页webView，支持部分横竖屏切换功能。
 *
 */
@SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
public class MatchWebViewOld extends FrameLayout {

    // Values stored in orientationState; its initial 0 matches none of them, so the first angle in
    // any recognised range triggers a switch.
    public static int PORTRAIT = 1; //正屏

    public static int LANDSCAPE = 2; //横向全屏

    public static int REVERSE_LANDSCAPE = 3; //反向横屏

    private WebView webView;

    private ImageView backButton;

    /**
     * 控制横屏时候的显示
     */
    protected FrameLayout fullScreenContainer;

    // Set by a main-frame error and cleared at every page start, so onPageFinished knows whether
    // to leave the error placeholder showing.
    boolean loadFailed = false;

    /**
     * 视频播放控制器。放在{@link #fullScreenContainer}中
     */
    @Nullable
    protected BaseVideoController videoController;

    /**
     * 屏幕方向改变监听
     */
    private ScreenOrientationChangeListener orientationChangeListener;

    // Gates the three switch methods as well as the sensor listener; it defaults to true, but that
    // alone does not start the listener.
    boolean orientationEnabled = true;

    // Last orientation handled by a switch method; it can change with no rotation request and no
    // fullscreen change when a switch returns early.
    private int orientationState = 0;

    private MyOrientationEventListener orientationListener;

    // Remembers at detach time whether the listener was meant to run, so onAttachedToWindow can
    // restart it.
    private boolean reenableOrientationOnAttach = false;

    // True between enterFullScreen and exitFullScreen, while fullScreenContainer lives in the
    // activity's content view instead of in this view.
    private boolean fullScreen = false;

    // Invoked by onBackClicked after the view is hidden; when it is null, a back click only hides
    // the view.
    protected Function0<Unit> backListener;

    public MatchWebViewOld(@NonNull Context context) {
        this(context, null);
    }

    public MatchWebViewOld(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchWebViewOld(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWebView();
    }

    private void initWebView() {

        // OrientationEventListener starts disabled, so this one stays idle until
        // setEnableOrientation(true), setVisibility(VISIBLE) or a re-attach enables it.
        orientationListener = new MyOrientationEventListener(getContext());

        setBackgroundColor(Color.BLACK);

        fullScreenContainer = new FrameLayout(getContext());
        fullScreenContainer.setBackgroundColor(Color.BLACK);
        // The container fills this view and everything inflated below sits inside it, so moving
        // the container moves the whole page, button and placeholder together.
        addView(fullScreenContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater.from(getContext()).inflate(R.layout.g_a, fullScreenContainer);

        // These lookups run while the container is still inside this view; the references are kept
        // because after enterFullScreen the container leaves this view's hierarchy.
        webView = findViewById(R.id.webView);

        backButton = findViewById(R.id.ivWebBack);

        PlaceholderSmallView placeholderView = findViewById(R.id.placeholderSmall);
        placeholderView.setBackgroundColor(ViewUtils.Companion.getColor(R.color.text_black));
        // Retry on the error placeholder reloads the current page, which fires onPageStarted again
        // and switches back to the loading state.
        placeholderView.setPageErrorRetryListener(this::reloadPage);

        //清缓存和历史记录
        webView.clearCache(true);
        webView.clearHistory();
        webView.requestFocus();

        //设置缓存
        WebSettings set = webView.getSettings();
        set.setDatabaseEnabled(true);
        set.setDatabasePath(getContext().getApplicationContext().getCacheDir().getAbsolutePath() + "/webcache");
        webView.setDrawingCacheEnabled(true);
        // Runs before the explicit setters below, so for any option both touch, the later call
        // here is the one that stays in effect.
        WebUtils.configureSettings(set);

        //禁止过度滚动效果
        webView.setOverScrollMode(OVER_SCROLL_NEVER);

        //是否显示垂直滚动条
        webView.setVerticalScrollBarEnabled(false);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Also called after failed loads; the flag keeps the error text from being
                // replaced by a hidden placeholder.
                if (!loadFailed) {
                    placeholderView.hide();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadFailed = false;
                placeholderView.showLoading();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Subresource failures, such as a missing image, are ignored; only a failed main
                // document shows the error state.
                if (request == null || !request.isForMainFrame()) {
                    return;
                }
                loadFailed = true;
                placeholderView.showError("直播加载失败");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不信任，取消加载
                handler.cancel();
            }

            /**
             * 判断url如果是这些协议的时候，直接拦截
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                //对一些默认不支持的协议的拦截
                if (request != null && request.getUrl() != null && request.getUrl().toString().startsWith("ugkaoshi")) {
                    // URLs with this prefix are consumed: returning true stops the WebView from
                    // loading them, and nothing else happens.
                    return true;
                }
                // The base implementation forwards to the String overload below, so every other
                // URL is decided there.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Non-HTTP(S) schemes get the default result of false, so the WebView handles them
                // itself; http and https are loaded into this same WebView explicitly and reported
                // as handled.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    view.loadUrl(url);
                    return true;
                }
            }
        });

        WebSettings webSettings = set;
        // 支持js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        // 支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        /**是否缩放到适应屏幕的大小*/
        webSettings.setLoadWithOverviewMode(false);
        /**开启适应屏幕
         * WebSettings.LayoutAlgorithm.SINGLE_COLUMN：所有的列宽等于WebView的宽度减去padding值，不能进行缩放
         * WebSettings.LayoutAlgorithm.NARROW_COLUMNS：可以使所有列宽小于或等于WebView的宽度减去padding值
         * WebSettings.LayoutAlgorithm.NORMAL：正常显示没有渲染变化，是默认值
         */
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 支持DOM存储
        webSettings.setDomStorageEnabled(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        // 支持自动打开新窗口
        webSettings.setSupportMultipleWindows(true);
        // 支持http及https混合模式,Android 5.0以上默认不支持Mixed Content
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // WebView.setWebContentsDebuggingEnabled is static, so it is looked up by name and invoked
        // with a null receiver. Remote debugging is turned on only when ApplicationInfo carries
        // FLAG_DEBUGGABLE; otherwise it is explicitly turned off. Any lookup or invocation failure
        // is printed, and construction continues.
        try {
            Class<?> clazz = Class.forName("android.webkit.WebView");
            Method method = clazz.getMethod("setWebContentsDebuggingEnabled", boolean.class);
            if (method != null) {
                method.setAccessible(true);
                boolean debuggable = (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                method.invoke(null, debuggable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returning true for ACTION_MOVE consumes every drag before the WebView sees it, so the
        // page cannot be scrolled by touch. Down and up events pass through, so taps still work.
        webView.setOnTouchListener((v, event) -> isMoveEvent(v, event));

    }

    private boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * 重新加载页面
     */
    private void reloadPage(View v) {
        webView.reload();
    }

    private static boolean isMoveEvent(View view, MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }

    // In fullscreen this first tries to return to portrait, which does nothing when orientation is
    // disabled or the state is already PORTRAIT. Hiding through setVisibility also disables the
    // sensor listener before the callback runs.
    private void onBackClicked(View v) {
        if (fullScreen) {
            Activity activity = null;
            if (getContext() instanceof Activity) {
                activity = (Activity) getContext();
            }
            if (activity != null) {
                switchToPortrait(activity);
            }
        }
        setVisibility(View.GONE);
        if (backListener != null) {
            backListener.invoke();
        }
    }

    // Removes the window's fullscreen flag only when getActivity finds an AppCompatActivity; other
    // contexts leave the window untouched.
    public void clearFullScreen(Context mContext) {
        Activity activity = getActivity(mContext);
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 从View所设置的context中获取activity
     */
    AppCompatActivity getActivity(Context mContext) {
        // Unwraps androidx ContextThemeWrapper layers recursively until an AppCompatActivity
        // appears; any other context, such as a plain Activity, yields null. With a plain
        // Activity, enterFullScreen and exitFullScreen still move the container, because they test
        // for Activity, but the window flag stays as it was.
        if (mContext == null) {
            return null;
        } else if (mContext instanceof AppCompatActivity) {
            return (AppCompatActivity) mContext;
        } else if (mContext instanceof ContextThemeWrapper) {
            return getActivity(((ContextThemeWrapper) mContext).getBaseContext());
        }
        return null;
    }

    /**
     * 切换到横屏
     */
    protected void switchToLandscape(Activity activity) {
        if (activity == null) {
            return;
        }
        // Example: with state 0, not fullscreen, and angle 270, the state becomes LANDSCAPE, the
        // container moves to the content view, the activity is locked to landscape and the
        // listener gets true. A PORTRAIT state while already fullscreen only records LANDSCAPE,
        // with no request and no callback.
        if (orientationEnabled && orientationState != MatchWebViewOld.LANDSCAPE) {
            if (orientationState == MatchWebViewOld.PORTRAIT && isFullScreen()) {
                orientationState = MatchWebViewOld.LANDSCAPE;
                return;
            }
            orientationState = MatchWebViewOld.LANDSCAPE;
            if (!isFullScreen()) {
                enterFullScreen();
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (orientationChangeListener != null) {
                orientationChangeListener.onChange(isFullScreen());
            }
        }
    }

    /**
     * 切换为竖屏
     */
    protected void switchToPortrait(Activity activity) {
        if (activity == null) {
            return;
        }
        // Continuing the example, angle 0 from LANDSCAPE while fullscreen makes the state
        // PORTRAIT, requests portrait, returns the container to this view and gives the listener
        // false. A landscape state without fullscreen only records PORTRAIT.
        if (orientationEnabled && orientationState != MatchWebViewOld.PORTRAIT) {
            if ((orientationState == MatchWebViewOld.LANDSCAPE || orientationState == MatchWebViewOld.REVERSE_LANDSCAPE) && !isFullScreen()) {
                orientationState = MatchWebViewOld.PORTRAIT;
                return;
            }
            orientationState = MatchWebViewOld.PORTRAIT;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            exitFullScreen();

            if (orientationChangeListener != null) {
                orientationChangeListener.onChange(isFullScreen());
            }
        }
    }

    /**
     * 反向横屏
     */
    protected void switchToReverseLandscape(Activity activity) {
        if (activity == null) {
            return;
        }
        // Same flow as switchToLandscape but with the reverse orientation. Going straight from
        // LANDSCAPE keeps fullscreen, so only the requested orientation changes and the listener
        // gets true again.
        if (orientationEnabled && orientationState != MatchWebViewOld.REVERSE_LANDSCAPE) {
            if (orientationState == MatchWebViewOld.PORTRAIT && isFullScreen()) {
                orientationState = MatchWebViewOld.REVERSE_LANDSCAPE;
                return;
            }
            orientationState = MatchWebViewOld.REVERSE_LANDSCAPE;
            if (!isFullScreen()) {
                enterFullScreen();
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            if (orientationChangeListener != null) {
                orientationChangeListener.onChange(isFullScreen());
            }
        }
    }

    // The back button gets its click handler only here, so before the first call a tap on it does
    // nothing; the handler reads backListener at click time.
    public void setBackListener(Function0<Unit> backListener) {
        this.backListener = backListener;
        if (backButton != null) {
            backButton.setOnClickListener(this::onBackClicked);
        }
    }


    // Created once with the view's own context; its callbacks run the switch methods, which do
    // nothing while orientationEnabled is false.
    private class MyOrientationEventListener extends OrientationEventListener {
        private Context mcontext;

        public MyOrientationEventListener(Context context) {
            super(context);
            this.mcontext = context;
        }

        @Override
        public void onOrientationChanged(int orientation) {

            Activity activity = null;
            if (mcontext instanceof Activity) {
                activity = (Activity) mcontext;
            }

            // Angles are in degrees: 330–359 and 0–29 mean portrait, 250–290 landscape and 60–100
            // reverse landscape. Everything else leaves the state untouched, including 30–59 and
            // the -1 reported when the device lies flat. A non-Activity context gives a null
            // activity, and every switch then returns early.
            if (orientation >= 330 || (orientation >= 0 && orientation < 30)) {
                switchToPortrait(activity);
            } else if (orientation >= 250 && orientation <= 290) {
                switchToLandscape(activity);
            } else if (orientation >= 60 && orientation <= 100) {
                switchToReverseLandscape(activity);
            }
        }
    }

    // The flag is set first, so it becomes true even when no Activity is found. When the context
    // is an Activity, the container is detached from both possible parents, because addView throws
    // if it still has one, and then fills the content view. The back button shifts right by the
    // status bar height; the cast requires its parent in R.layout.g_a to be a RelativeLayout.
    private void enterFullScreen() {
        fullScreen = true;
        setFullScreen(getContext());
        Activity activity = null;
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        }
        if (activity != null) {
            removeView(fullScreenContainer);
            ViewGroup vp = activity.findViewById(Window.ID_ANDROID_CONTENT);
            vp.removeView(fullScreenContainer);
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            vp.addView(fullScreenContainer, layoutParams);
            RelativeLayout.LayoutParams backLayoutParams = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
            backLayoutParams.setMargins(StatusBarUtils.getStatusBarHeight(activity), 0, 0, 0);
            backButton.setLayoutParams(backLayoutParams);
        }
    }

    // Mirror of enterFullScreen: the container is detached from the content view and from this
    // view, then added back here to fill it, and all four back button margins are reset to zero.
    private void exitFullScreen() {
        fullScreen = false;
        clearFullScreen(getContext());
        Activity activity = null;
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        }
        if (activity != null) {
            ViewGroup vp = activity.findViewById(Window.ID_ANDROID_CONTENT);
            vp.removeView(fullScreenContainer);
            removeView(fullScreenContainer);
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(fullScreenContainer, layoutParams);
            RelativeLayout.LayoutParams backLayoutParams = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
            backLayoutParams.setMargins(0, 0, 0, 0);
            backButton.setLayoutParams(backLayoutParams);
        }
    }

    // Unlike setVisibility, this enables the listener even when the view is hidden or detached.
    public void setEnableOrientation(boolean enableOrientation) {
        orientationEnabled = enableOrientation;
        if (orientationEnabled) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    public void setFullScreen(Context context) {
        Activity activity = getActivity(context);
        if (activity != null) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 设置屏幕方向改变监听。
     */
    public void setOnScreenOrientationListener(ScreenOrientationChangeListener listener) {
        this.orientationChangeListener = listener;
    }

    public interface ScreenOrientationChangeListener {

        void onChange(boolean fullscreen);
    }

    // The previous controller is removed from the container before the new one is added to fill
    // it; added last, the new one draws above the inflated page.
    public void setVideoController(BaseVideoController controller) {
        fullScreenContainer.removeView(this.videoController);
        videoController = controller;
        if (videoController != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            fullScreenContainer.addView(videoController, params);

        }
    }

    // GONE, INVISIBLE and any other value fall through to disabling the listener; VISIBLE enables
    // it only while orientationEnabled is true.
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        switch (visibility) {
            case View.GONE:
            case View.INVISIBLE:
            default:
                orientationListener.disable();
                break;
            case View.VISIBLE:
                if (orientationEnabled) {
                    orientationListener.enable();
                } else {
                    orientationListener.disable();
                }
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Example: if the view is visible and enabled when detached, the flag is set; on re-attach
        // the listener restarts only if both still hold, and the flag is cleared either way.
        if (reenableOrientationOnAttach && orientationEnabled && getVisibility() == View.VISIBLE) {
            orientationListener.enable();
        }
        reenableOrientationOnAttach = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        reenableOrientationOnAttach = orientationEnabled && getVisibility() == View.VISIBLE;
        orientationListener.disable();
        super.onDetachedFromWindow();
    }

}
