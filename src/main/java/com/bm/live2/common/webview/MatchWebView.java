/*
 * Plays a web page in a black container that can move between this view and the activity's content
 * view for full screen, with a loading overlay, an error overlay, a back button and a signal
 * label. loadPage or loadPageVisible styles the loading overlay by type and installs a new
 * MyWebViewClient. That client switches the overlays and the pageLoaded and errorOccurred flags.
 * An orientation sensor listener maps device angles onto requestPortrait, requestLandscape and
 * requestReverseLandscape. These share currentOrientation and fullScreen to decide when to rotate
 * the activity and when to move the container. The listener runs only after setAutoRotate has been
 * given an activity, and only while the view is visible and attached.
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
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import com.airbnb.lottie.LottieAnimationView;
import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.WebUtils;
import com.bm.live2.common.statusbar.StatusBarUtils;
import com.dueeeke.videoplayer.controller.BaseVideoController;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;

@SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
public class MatchWebView extends FrameLayout {

    private WebView webView;
    private LinearLayout errorLayout;
    private RelativeLayout loadingLayout;
    private LottieAnimationView loadingAnimation;
    private ImageView loadingBgImage;
    private ImageView ivWebBack;
    private boolean errorOccurred = false;
    private boolean pageLoaded = false;
    // Holds the whole inflated layout and any video controller. Full screen moves this container,
    // not this view, so everything inside it goes along.
    protected FrameLayout fullScreenContainer;
    private TextView errorText;
    private ImageView reloadIcon;
    private View clickView;
    private TextView signalName;
    private View.OnClickListener backListener;
    private ScreenOrientationChangeListener screenOrientationListener;
    // When false, the three request methods do nothing, so the sensor cannot rotate the activity
    // and back in full screen does not leave it.
    boolean autoRotate = true;
    private OnSwitchListener switchListener;


    private static HashMap<String, Boolean> cache = new HashMap<>();

    public static int portraitState = 1;
    public static int landscapeState = 2;
    public static int reverseLandscapeState = 3;
    // Starts at 0, which matches none of the three states, so the first sensor reading always
    // passes the "already there" check.
    private int currentOrientation = 0;
    private boolean fullScreen = false;
    private MyOrientationEventListener orientationListener;

    public MatchWebView(@NonNull Context context) {
        super(context);
        initView();
    }

    public MatchWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MatchWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    // Resets the overlays to their loading state: error hidden, reload icon hidden, click layer
    // invisible. It then picks colours and assets by type. For example, type 2 uses
    // anim/basketball.json and the 45 or 90 background by is45Degree, while type 4 or any other
    // unlisted value falls to the last branch. is45Degree matters only for types 1 and 2.
    private void setLoadingStyle(int type, boolean is45Degree) {
        errorLayout.setVisibility(GONE);
        reloadIcon.setVisibility(GONE);
        clickView.setVisibility(INVISIBLE);
        loadingAnimation.setVisibility(VISIBLE);
        if (type == 1) {
            loadingLayout.setBackgroundColor(Color.parseColor("#459b20"));
            loadingAnimation.setAnimation("anim/football.json");
            if (is45Degree) {
                loadingBgImage.setImageResource(R.drawable.football_loading_bg_45);
            } else {
                loadingBgImage.setImageResource(R.drawable.football_loading_bg_90);
            }
            reloadIcon.setImageResource(R.drawable.h_ei);
        } else if (type == 2) {
            loadingLayout.setBackgroundColor(Color.parseColor("#0a1f3c"));
            loadingAnimation.setAnimation("anim/basketball.json");
            if (is45Degree) {
                loadingBgImage.setImageResource(R.drawable.basketball_loading_bg_45);
            } else {
                loadingBgImage.setImageResource(R.drawable.basketball_loading_bg_90);
            }
            reloadIcon.setImageResource(R.drawable.h_py);
        } else if (type == 5) {
            loadingLayout.setBackgroundColor(Color.parseColor("#376899"));
            loadingAnimation.setAnimation("anim/tennisball.json");
            loadingBgImage.setImageResource(R.drawable.tennisball_loading_bg_90);
            reloadIcon.setImageResource(R.drawable.h_ei);
        } else if (type == 3) {
            loadingLayout.setBackgroundColor(Color.parseColor("#8f9132"));
            loadingAnimation.setAnimation("anim/baseball.json");
            loadingBgImage.setImageResource(R.drawable.baseball_loading_bg_90);
            reloadIcon.setImageResource(R.drawable.h_pg);
        } else {
            loadingLayout.setBackgroundColor(Color.parseColor("#111827"));
            loadingAnimation.setAnimation("anim/dianjing.json");
            loadingBgImage.setImageResource(R.drawable.dianjing_loading_bg_90);
            reloadIcon.setImageResource(R.drawable.h_py);
        }
        loadingAnimation.playAnimation();
    }

    // Sets the window full screen flag, detaches the container from this view and from the content
    // view in case it is already there, then adds it to the content view at full size. The back
    // icon gets a left margin equal to the status bar height. The cast needs ivWebBack to sit in a
    // RelativeLayout.
    private void enterFullScreen(Activity activity) {
        fullScreen = true;
        setFullScreen(getContext());
        if (activity != null) {
            removeView(fullScreenContainer);
            ViewGroup contentView = activity.findViewById(android.R.id.content);
            contentView.removeView(fullScreenContainer);
            final LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            contentView.addView(fullScreenContainer, params);
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) ivWebBack.getLayoutParams();
            int topMargin = StatusBarUtils.getStatusBarHeight(activity);
            params1.setMargins(topMargin, 0, 0, 0);
            ivWebBack.setLayoutParams(params1);
        }
    }

    // Adds the container first and inflates the layout into it, so the WebView and overlays live
    // in the container that full screen moves.
    private void initView() {
        fullScreenContainer = new FrameLayout(getContext());
        fullScreenContainer.setBackgroundColor(Color.BLACK);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(fullScreenContainer, params);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.g_z, fullScreenContainer);

        ivWebBack = view.findViewById(R.id.ivWebBack);
        reloadIcon = view.findViewById(R.id.reloadIcon);
        errorText = view.findViewById(R.id.errorText);

        loadingLayout = view.findViewById(R.id.loadingLayout);
        errorLayout = view.findViewById(R.id.errorLayout);
        loadingAnimation = view.findViewById(R.id.lottieAnimationView);
        loadingBgImage = view.findViewById(R.id.loadingBgIv);
        clickView = view.findViewById(R.id.clickView);
        webView = view.findViewById(R.id.webView);
        signalName = view.findViewById(R.id.tvSignalName);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);  //设置websetting支持缩放

        webView.getSettings().setDomStorageEnabled(true);
        webView.requestFocus();
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        WebUtils.applySettings(webView.getSettings());
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Turns on WebView content debugging only for debuggable builds; any reflection failure is
        // printed and ignored.
        try {
            Class webViewClass = Class.forName("android.webkit.WebView");
            Method m = webViewClass.getMethod("setWebContentsDebuggingEnabled", Boolean.TYPE);
            if (m != null) {
                m.setAccessible(true);
                m.invoke(null, (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Consumes drag moves so the WebView does not act on them; other touch actions pass
        // through.
        webView.setOnTouchListener((v, event) -> isMoveEvent(v, event));


    }

    private boolean isFullScreen() {
        return fullScreen;
    }

    private static boolean isMoveEvent(View v, MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }

    // In full screen, back asks for portrait, which also leaves full screen, and only when the
    // context is itself an Activity. Outside full screen it calls the listener from
    // setBackListener.
    private void onBackClick(View view) {
        if (isFullScreen()) {
            Activity activity = null;
            if (getContext() instanceof Activity) activity = (Activity) getContext();
            if (activity != null) requestPortrait(activity);
        } else {
            if (backListener != null) backListener.onClick(ivWebBack);
        }
    }

    // Trace: after landscape in full screen (currentOrientation 2, fullScreen true), a portrait
    // reading sets 1, rotates to portrait, exits full screen and reports false. If the view is
    // landscape but not full screen, it only records portrait and does nothing else.
    protected void requestPortrait(Activity activity) {
        if (activity == null) return;
        if (autoRotate && currentOrientation != portraitState) {
            if ((currentOrientation == landscapeState || currentOrientation == reverseLandscapeState) && !isFullScreen()) {
                currentOrientation = portraitState;
                return;
            }
            currentOrientation = portraitState;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            exitFullScreen();
            if (screenOrientationListener != null) screenOrientationListener.onChange(isFullScreen());
        }
    }

    // Reverses enterFullScreen: clears the full screen flag, takes the container out of the
    // content view and puts it back in this view at full size, with the back icon margin reset to
    // zero. The container only moves when getContext() is an Activity.
    private void exitFullScreen() {
        fullScreen = false;
        clearFullScreenFlag(getContext());
        Activity activity = null;
        if (getContext() instanceof Activity) activity = (Activity) getContext();
        if (activity != null) {
            ViewGroup contentView = activity.findViewById(android.R.id.content);
            contentView.removeView(fullScreenContainer);
            removeView(fullScreenContainer);
            final LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(fullScreenContainer, params);
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) ivWebBack.getLayoutParams();
            params1.setMargins(0, 0, 0, 0);
            ivWebBack.setLayoutParams(params1);
        }
    }

    protected void requestReverseLandscape(Activity activity) {
        if (activity == null) return;
        // Mirrors requestLandscape: reached from portrait while already full screen, it only
        // records the new state. Otherwise it enters full screen if needed, requests reverse
        // landscape and reports the full screen state.
        if (autoRotate && currentOrientation != reverseLandscapeState) {
            if (currentOrientation == portraitState && isFullScreen()) {
                currentOrientation = reverseLandscapeState;
                return;
            }
            currentOrientation = reverseLandscapeState;
            if (!isFullScreen()) enterFullScreen(activity);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            if (screenOrientationListener != null) screenOrientationListener.onChange(isFullScreen());
        }
    }

    // Each load installs a new instance; it switches the overlays, enables the WebView and sets
    // pageLoaded from the same events as a page load.
    class MyWebViewClient extends WebViewClient {


        @Override
        public void onPageFinished(WebView view, String url) {
            // A main-frame error is reported before this call, so a failed page keeps the error
            // overlay and pageLoaded stays false.
            if (!errorOccurred) {
                loadingLayout.setVisibility(GONE);
                loadingAnimation.setVisibility(GONE);
                errorLayout.setVisibility(GONE);
                webView.setEnabled(true);
                // The click layer shows only after a load ends without error; setLoadingStyle
                // hides it again for the next load.
                clickView.setVisibility(VISIBLE);
                pageLoaded = true;
            }
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            errorOccurred = false;
            loadingLayout.setVisibility(VISIBLE);
            loadingAnimation.setVisibility(VISIBLE);
            errorLayout.setVisibility(GONE);
            // The WebView does not take input while a page is loading, until onPageFinished
            // enables it.
            webView.setEnabled(false);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Subresource errors are ignored; a null request is treated as a main-frame error.
            if (request != null && !request.isForMainFrame()) return;
            errorOccurred = true;
            if (errorLayout != null) {
                errorText.setText("点击重新加载");
                reloadIcon.setVisibility(VISIBLE);
                errorLayout.setVisibility(VISIBLE);
                loadingAnimation.setVisibility(GONE);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every certificate error cancels that load.
            handler.cancel();
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            // URLs starting with this prefix are consumed without loading; the rest get the
            // default handling.
            if (request != null && request.getUrl() != null && request.getUrl().toString().startsWith("ugkaoshi")) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http and https links load in this same WebView and are reported as handled.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url);
                return true;
            } else
                return super.shouldOverrideUrlLoading(view, url);
        }
    }


    // Clears both flags before the new client is installed, so isPageLoaded returns false until
    // this load finishes cleanly.
    public void loadPage(String url, int type, boolean is45Degree) {
        pageLoaded = false;
        errorOccurred = false;
        setLoadingStyle(type, is45Degree);
        MyWebViewClient webViewCLient = new MyWebViewClient();
        webView.setWebViewClient(webViewCLient);
        webView.loadUrl(url);
    }

    // Always disables and drops any existing listener first, so repeated calls never leave two
    // sensors running. With a null activity no listener is kept, and the sensor stays off even if
    // autoRotate is true.
    public void setAutoRotate(boolean autoRotate, Activity activity) {
        this.autoRotate = autoRotate;
        if (this.orientationListener != null) {
            this.orientationListener.disable();
            this.orientationListener = null;
        }
        if (activity == null) return;
        orientationListener = new MyOrientationEventListener(activity);
        if (autoRotate) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }


    public void showBackButton() {
        if (ivWebBack != null) ivWebBack.setVisibility(View.VISIBLE);
    }

    public void setSignalVisible(boolean visible) {
        if (signalName != null) signalName.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public ImageView getIvWebBack() {
        return ivWebBack;
    }

    private class MyOrientationEventListener extends OrientationEventListener {

        private WeakReference<Context> contextRef;

        public MyOrientationEventListener(Context context) {
            super(context);
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {

            // A null activity, once the weak reference is cleared or when the context is not an
            // Activity, makes each request method return at once.
            if (contextRef == null) return;

            Context context = contextRef.get();
            Activity activity = null;
            if (context instanceof Activity) {
                activity = (Activity) context;
            }

            // 330 and above or below 30 counts as portrait. 250 to 290 is landscape and 60 to 100
            // is reverse landscape. Readings in the gaps, including
            // OrientationEventListener.ORIENTATION_UNKNOWN (-1), change nothing, so small tilts do
            // not flip the screen.
            if (orientation >= (330) || (orientation >= 0 && orientation < 30)) {  //竖屏
                requestPortrait(activity);
            } else if (orientation >= (250) && orientation <= (290)) {
                requestLandscape(activity);
            } else if (orientation >= (60) && orientation <= (100)) {
                requestReverseLandscape(activity);
            }
        }
    }

    // Trace from the initial state (currentOrientation 0, not full screen) with a reading of 270:
    // the state becomes 2, the container moves to full screen, the activity is set to landscape
    // and the listener gets true. A later 270 reading changes nothing because the state is already
    // 2.
    protected void requestLandscape(Activity activity) {
        if (activity == null) return;
        if (autoRotate && currentOrientation != landscapeState) {
            // Coming from portrait while still full screen, only the new state is recorded and no
            // rotation or layout change happens.
            if (currentOrientation == portraitState && isFullScreen()) {
                currentOrientation = landscapeState;
                return;
            }
            currentOrientation = landscapeState;
            if (!isFullScreen()) enterFullScreen(activity);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (screenOrientationListener != null) screenOrientationListener.onChange(isFullScreen());
        }
    }

    public interface ScreenOrientationChangeListener {
        void onChange(boolean isFullScreen);
    }


    public void clearFullScreenFlag(Context context) {
        AppCompatActivity activity = getActivity(context);
        if (activity != null)
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // Unwraps the androidx ContextThemeWrapper chain through base contexts until it finds an
    // AppCompatActivity. Any other context type ends the search with null, so the full screen
    // window flags are skipped.
    AppCompatActivity getActivity(Context context) {
        if (context == null) return null;
        if (context instanceof AppCompatActivity) {
            return ((AppCompatActivity) context);
        } else if (context instanceof ContextThemeWrapper) {
            return getActivity(((ContextThemeWrapper) context).getBaseContext());
        } else {
            return null;
        }
    }


    public void hideBackButton() {
        if (ivWebBack != null) ivWebBack.setVisibility(View.GONE);
    }

    // Clicks on the back icon go through onBackClick, so in full screen they request portrait
    // instead of reaching this listener.
    public void setBackListener(OnClickListener backListener) {
        this.backListener = backListener;
        if (ivWebBack != null) {
            ivWebBack.setOnClickListener(v -> onBackClick(v));
        }
    }

    public void setClickViewListener(OnClickListener onClickListener) {
        clickView.setOnClickListener(onClickListener);
    }

    public void setFullScreen(Context context) {
        AppCompatActivity activity = getActivity(context);
        if (activity != null) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void setOnScreenOrientationListener(MatchWebView.ScreenOrientationChangeListener screenOrientationListener) {
        this.screenOrientationListener = screenOrientationListener;
    }

    public void setOnSwitchListener(OnSwitchListener switchListener) {
        this.switchListener = switchListener;
        if (signalName != null) {
            // The listener is read when the click happens, so a later call to this setter replaces
            // it for the same click handler.
            signalName.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MatchWebView.this.switchListener != null) MatchWebView.this.switchListener.onSwitch(signalName);
                }
            });
        }
    }

    // Only the error text is clickable. It shows the loading animation and then calls the given
    // listener, which is left to start the reload.
    public void setPageErrorRetryListener(View.OnClickListener retryListener) {
        errorText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingAnimation.setVisibility(View.VISIBLE);
                if (null != retryListener) retryListener.onClick(v);
            }
        });
    }

    public void setSignalName(String name) {
        if (signalName != null) signalName.setText(name);
    }

    public interface OnSwitchListener {

        void onSwitch(TextView singal);
    }

    @Nullable
    protected BaseVideoController videoController;

    // The old controller is removed before the new one is added at full size on top of the
    // container, so at most one is attached and it follows the container into full screen.
    public void setVideoController(BaseVideoController mediaController) {
        fullScreenContainer.removeView(videoController);
        videoController = mediaController;
        if (videoController != null) {
            LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            fullScreenContainer.addView(videoController, params);
        }
    }

    // The sensor runs only while this view is visible and autoRotate is on; hiding the view always
    // stops it.
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            if (autoRotate && orientationListener != null) {
                orientationListener.enable();
            } else {
                if (orientationListener != null) orientationListener.disable();
            }

        } else {
            if (orientationListener != null) orientationListener.disable();
        }
    }

    public boolean isPageLoaded() {
        return pageLoaded;
    }

    // Same as loadPage, but it also makes the view visible first, which also starts the sensor
    // when autoRotate is on.
    public void loadPageVisible(String url, int type, boolean is45Degree) {
        pageLoaded = false;
        errorOccurred = false;
        setVisibility(VISIBLE);
        setLoadingStyle(type, is45Degree);
        MyWebViewClient webViewCLient = new MyWebViewClient();
        webView.setWebViewClient(webViewCLient);
        webView.loadUrl(url);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the sensor that onDetachedFromWindow stopped, under the same conditions
        // setVisibility uses.
        if (autoRotate && orientationListener != null && getVisibility() == View.VISIBLE) {
            orientationListener.enable();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The sensor stops when the page leaves the window, so a destroyed activity is not kept.
        if (orientationListener != null) orientationListener.disable();
        super.onDetachedFromWindow();
    }
}
