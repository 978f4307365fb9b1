/*
 * Hosts a black frame whose inner fullScreenContainer, holding a top-left back button, moves
 * between this view and the activity's content root. A device orientation sensor sorts readings
 * into portrait, landscape and reverse-landscape bands. currentMode records the band last entered,
 * while orientationState records the mode last applied. Entering a landscape band requests that
 * orientation and goes full screen; entering portrait requests portrait and restores the normal
 * layout. Sensor events are delivered only while the view is visible, focused and
 * orientationEnabled is true.
 */
package com.bm.live2.common.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import com.bm.live2.baselib.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
public class LiveWebViewContainer extends FrameLayout {

    // Mode codes stored in orientationState and currentMode. orientationState starts at 0, which
    // matches none of them.
    public static int modePortrait = 1;
    public static int modeLandscape = 2;
    public static int modeReverseLandscape = 3;

    public LiveWebViewContainer(@NonNull Context context) {
        this(context, null);
    }

    // Sets the window FLAG_FULLSCREEN and moves fullScreenContainer into android.R.id.content so
    // it covers the whole activity. It is removed from both possible parents first because a view
    // can have only one parent, and addView throws if it still has one.
    private void enterFullScreen() {
        fullScreen = true;
        setFullScreen(getContext());
        Activity activity = null;
        if (getContext() instanceof Activity) {
            activity =(Activity) getContext();
        }
        if (activity != null) {
            removeView(fullScreenContainer);
            ViewGroup uiContent = activity.findViewById(android.R.id.content);
            uiContent.removeView(fullScreenContainer);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            uiContent.addView(fullScreenContainer, params);
        }
    }

    // Reverses enterFullScreen: clears the window flag and puts the container back into this view
    // at full size.
    private void exitFullScreen() {
        fullScreen = false;
        clearFullScreenFlag(getContext());
        Activity activity = null;
        if (getContext() instanceof Activity) {
            activity =(Activity) getContext();
        }
        if (activity != null) {
            ViewGroup uiContent = activity.findViewById(android.R.id.content);
            uiContent.removeView(fullScreenContainer);
            removeView(fullScreenContainer);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            this.addView(fullScreenContainer, params);
        }
    }

    // The back button is added to fullScreenContainer, not to this view, so it moves with the
    // container in and out of full screen. It has no click handler until setBackListener2 is
    // called.
    private void initViews() {
        orientationListener = new MyOrientationEventListener(getContext());
        setBackgroundColor(0xff000000);

        fullScreenContainer = new FrameLayout(getContext());
        fullScreenContainer.setBackgroundColor(0xff000000);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(fullScreenContainer, params);

        backButton = new ImageView(getContext());
        backButton.setImageResource(R.mipmap.h_5);
        int padding = (int) getContext().getResources().getDimension(R.dimen.dp_12);
        backButton.setPadding(padding, padding, padding, padding);
        backButton.setScaleType(ImageView.ScaleType.CENTER);

        LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params1.gravity = Gravity.TOP |Gravity.LEFT;
        fullScreenContainer.addView(backButton, params1);
    }

    protected FrameLayout fullScreenContainer;

    // When false, the sensor listener is disabled and any reading it still receives is ignored.
    boolean orientationEnabled = true;
    private MyOrientationEventListener orientationListener;
    // Mode last applied by a switchTo method, used to skip repeat switches.
    private int orientationState = 0;
    private boolean fullScreen = false;
    // Sensor band last entered, kept separate from orientationState so each band fires its switch
    // only once.
    private int currentMode = modePortrait;

    private boolean isFullScreen() {
        return fullScreen;
    }


    // In full screen, the back button returns to portrait; otherwise it calls backListener if one
    // is set.
    private void onBackClick(View v) {
        if (fullScreen){
            restorePortrait();
        } else {
            if (backListener != null){
                backListener.invoke();
            }
        }
    }

    public void clearFullScreenFlag(Context activity) {
        AppCompatActivity appCompatActivity = getActivity(activity);
        if (appCompatActivity != null) {
            appCompatActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    // Walks through appcompat ContextThemeWrapper layers to an AppCompatActivity. Any other
    // context type returns null, so the fullscreen flag methods then do nothing.
    AppCompatActivity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        } else {
            return context instanceof ContextThemeWrapper ? this.getActivity(((ContextThemeWrapper) context).getBaseContext()) : null;
        }
    }

    public LiveWebview getLiveWebView() {
        return liveWebView;
    }

    // If the view is already full screen while recorded as portrait, only the state is updated and
    // nothing rotates. Otherwise it goes full screen if needed, locks the activity to landscape
    // and notifies the listener.
    protected void switchToLandscape(Activity activity) {
        if (activity == null) {
            return;
        }
        if (orientationState == modeLandscape) {
            return;
        }

        if (orientationState == modePortrait && isFullScreen()) {
            orientationState = modeLandscape;
            return;
        }
        orientationState = modeLandscape;
        if (!isFullScreen()) {
            enterFullScreen();
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (orientationChangeListener != null) {
            orientationChangeListener.onChange(isFullScreen());
        }
    }

    // Starting from landscape or reverse landscape while not full screen, only the state is
    // recorded. Any other case, including the initial state 0, locks the activity to portrait,
    // leaves full screen and notifies the listener.
    protected void switchToPortrait(Activity activity) {
        if (activity == null) {
            return;
        }
        if (orientationState == modePortrait) {
            return;
        }
        if (orientationState == modeLandscape || orientationState == modeReverseLandscape) {
            if (!isFullScreen()) {
                orientationState = modePortrait;
                return;
            }
        }

        orientationState = modePortrait;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        exitFullScreen();
        if (orientationChangeListener != null) {
            orientationChangeListener.onChange(isFullScreen());
        }
    }

    // Mirrors switchToLandscape with the reversed orientation, including recording the state
    // without rotating when already full screen in portrait.
    protected void switchToReverseLandscape(Activity activity) {
        if (activity == null) {
            return;
        }
        if (orientationState == modeReverseLandscape) {
            return;
        }
        if (orientationState == modePortrait) {
            if (isFullScreen()) {
                orientationState = modeReverseLandscape;
                return;
            }
        }

        orientationState = modeReverseLandscape;

        if (!isFullScreen()) {
            enterFullScreen();
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        if (orientationChangeListener != null) {
            orientationChangeListener.onChange(isFullScreen());
        }
    }

    // Does nothing unless the view is full screen and hosted directly in an Activity.
    public void restorePortrait() {
        if (isFullScreen()) {
            Activity activity = null;
            if (getContext() instanceof Activity) {
                activity =(Activity) getContext();
            }
            if (activity != null) {
                switchToPortrait(activity);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Focus changes affect the sensor only while orientation is enabled; when it is disabled,
        // the listener is left as it is.
        if (orientationEnabled){
            if (hasWindowFocus) {
                orientationListener.enable();
            } else {
                orientationListener.disable();
            }
        }
    }

    // This is the only place the back button gets its click handler, so setting a listener is what
    // makes the button respond.
    public void setBackListener2(Function0<Unit> backListener) {
        this.backListener = backListener;
        if (backButton != null){
            backButton.setOnClickListener(v -> onBackClick(v));
        }
    }

    // Enables or disables the sensor immediately, whatever the current visibility or focus.
    public void setEnableOrientation(boolean enabled ){
        this.orientationEnabled = enabled;
        if (enabled) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    public void setFullScreen(Context activity) {
        AppCompatActivity appCompatActivity = this.getActivity(activity);
        if (appCompatActivity != null) {
            appCompatActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void setOnScreenOrientationListener(ScreenOrientationChangeListener onScreenOrientationListener) {
        orientationChangeListener = onScreenOrientationListener;
    }

    // Uses the context given at creation and passes a null activity to the switchTo methods when
    // that context is not an Activity, and those methods then return early.
    private class MyOrientationEventListener extends OrientationEventListener {
        private Context context;
        public MyOrientationEventListener(Context context) {
            super(context);
            this.context = context;
        }
        @Override
        public void onOrientationChanged(int rotation) {
            if (!orientationEnabled) {
                return;
            }

            Activity activity = null;
            if (context instanceof Activity) {
                activity = (Activity) context;
            }

            // rotation is in degrees from the sensor, 0 to 359, or -1 when unknown, which matches
            // no band. Readings of 330 and up or below 30 mean portrait, 250 to 290 landscape, and 60 to 100
            // reverse landscape. Anything in between keeps the last mode, so 300 after 270 stays
            // landscape. currentMode makes each band trigger its switch only once, on entry.
            if (rotation >= 330 || (rotation >= 0 && rotation < 30)) {
                if (currentMode != modePortrait) {
                    currentMode = modePortrait;
                    switchToPortrait(activity);
                }
            } else if (rotation >= 250 && rotation <= 290) {
                if (currentMode != modeLandscape) {
                    currentMode = modeLandscape;
                    switchToLandscape(activity);
                }
            } else if (rotation >= 60 && rotation <= 100) {
                if (currentMode != modeReverseLandscape) {
                    currentMode = modeReverseLandscape;
                    switchToReverseLandscape(activity);
                }
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Any state other than VISIBLE stops sensor events; becoming visible restarts them only if
        // orientation is enabled.
        super.setVisibility(visibility);
        if (visibility == VISIBLE){
            if (orientationEnabled){
                orientationListener.enable();
            } else {
                orientationListener.disable();
            }
        }else {
            orientationListener.disable();
        }
    }

    public interface ScreenOrientationChangeListener {
        void onChange(boolean isFullScreen);
    }

    private ImageView backButton;
    protected Function0<Unit> backListener;
    private ScreenOrientationChangeListener orientationChangeListener ;
    private LiveWebview liveWebView;


    public LiveWebViewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // Every constructor chains here, so initViews runs exactly once per instance.
    public LiveWebViewContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
