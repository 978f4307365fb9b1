/*
 * Base screen for the app's activities that runs a fixed setup sequence in onCreate and undoes its
 * registrations in onDestroy. onCreate lets a subclass stop setup through onBeforeCreate.
 * Otherwise it registers the activity with ActivityHelper, listens for connectivity broadcasts,
 * reads intent data and calls onAfterCreate. onAfterCreate sets the content view either directly
 * or through an asynchronous inflater, then runs initView, bindEvent, observeEvent and initData in
 * that order. The base also supplies helpers for toasts, a shared loading dialog, placeholder page
 * states, orientation and null-tolerant view setters. Font scale is held at 1 in getResources, and
 * a configuration change reapplies the skin when the system and app night modes differ.
 */
package com.bm.live2.common.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;
import androidx.core.view.LayoutInflaterCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bm.live2.baselib.utils.ActivityHelper;
import com.bm.live2.baselib.utils.DebugUtils;
import com.bm.live2.baselib.utils.SoftInputUtils;
import com.bm.live2.baselib.utils.Utils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.dialog.LoadingDialog;
import com.bm.live2.common.manager.levitation.PIPManager;
import com.bm.live2.common.receiver.NetWorkStateReceiver;
import com.bm.live2.common.receiver.ScreenStatusController;
import com.bm.live2.common.receiver.ScreenStatusListener;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.score.ScoreManager;
import com.bm.live2.skin.SkinUpdateManager;
import com.bm.live2.widget.pushView.FloatingView;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;
import com.scorenet.sncomponent.loglib.Logan;

/**
 * Subclasses supply the layout (or a root view) and the four init hooks; every other hook has an
 * empty or fixed default.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, NetWorkStateReceiver.NetworkLisener, ScreenStatusListener {

    static int uiMode = -1;
    static Configuration originalConfig;
    public static boolean isReStart = false;
    /**
     * False after each onAfterCreate and set true by onConfigurationChanged, so subclasses can
     * tell whether a configuration change arrived after creation.
     */
    protected boolean isConfigChange = false;
    protected Context mContext;
    private NetWorkStateReceiver netWorkStateReceiver;
    /**
     * Returned by initScore(), which decides on each onResume whether ScoreManager binds to this
     * activity.
     */
    private boolean initScore = true;

    /**
     * Created in doBeforeSetcontentView and unregistered in onDestroy; it stays null if
     * construction or registration threw.
     */
    private ScreenStatusController mScreenStatusController = null;

    /**
     * Created on the first showDialogLoading and reused for every later show and hide in this
     * activity.
     */
    private LoadingDialog loadingDialog;

    protected float oldAlpha = 0;//原来透明度

    protected abstract void initView();

    /**
     * 获取布局id
     *
     * @return
     */
    public abstract int getLayoutId();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 绑定事件
     */
    protected abstract void bindEvent();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        boolean isReturn = false;
        try {
            // A subclass returning true here makes onCreate stop right after super.onCreate, so no
            // registration, layout or hooks run; an exception here is logged and counts as false.
            isReturn = onBeforeCreate(savedInstanceState);
        } catch (Exception e) {
            Log.e("BaseActivity", "onCreate: ", e);
        }

        try {
            // super.onCreate must run even on the early return, because Android fails an activity
            // whose onCreate does not call through.
            super.onCreate(savedInstanceState);
            if (isReturn) return;
            try {
                ActivityHelper.addActivity(this);
                // The receiver is reused if it already exists; CONNECTIVITY_ACTION broadcasts
                // reach onNetworkChanger through the listener added below.
                if (netWorkStateReceiver == null) {
                    netWorkStateReceiver = new NetWorkStateReceiver();
                }
                netWorkStateReceiver.addListener(this);
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                registerReceiver(netWorkStateReceiver, filter);
            } catch (Exception e) {
                Log.e("BaseActivity", "onCreate: ", e);
            }

            // Runs before onAfterCreate so subclasses can read extras before any view is built.
            getIntentData();
            onAfterCreate(savedInstanceState);

            //处理 画中画 显示问题
            LiveEventBus.get("KEY_LIVE_NATIFICATION_STATUS", Boolean.class).observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean isOpenLive) {
                    if (!isOpenLive) {
                        PIPManager.getInstance().resume();
                    } else {
                        PIPManager.getInstance().pause();
                    }
                }
            });
        } catch (Exception e) {
            Logan.error(e.toString());
            // A failure anywhere in the creation sequence is logged to Logan. It is rethrown only
            // when the build is not a debug build; in a debug build it is swallowed.
            if (!DebugUtils.isDebug()) {
                throw e;
            }
        }
    }

    private boolean openMonitor() {
        // Always false, so onBeforeCreate does not install the timing factory.
        return false;
    }

    @SuppressLint("RestrictedApi")
    protected boolean onBeforeCreate(@Nullable Bundle savedInstanceState) {
        if (openMonitor()) {
            setFactory2();
        }
        return false;
    }

    // 统计每个 View 的创建耗时
    private void setFactory2() {
        // Installed from onBeforeCreate, before super.onCreate, because a LayoutInflater accepts
        // only one Factory2 and AppCompat sets its own during onCreate.
        LayoutInflaterCompat.setFactory2(getLayouInflater(), new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                // Returning null leaves the parentless variant to the inflater's default handling.
                return null;
            }

            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                long startTime = System.currentTimeMillis();
                // Creation still goes through the delegate from getDelegate, so only the timing is
                // added. For example, a TextView taking 3 ms logs "TextView, cost=3ms".
                View view = getDelegate().createView(parent, name, context, attrs);
                long endTime = System.currentTimeMillis();
                long time = endTime - startTime;

                Logan.logWithTag(BaseActivity.class.getSimpleName(), name + ", cost=" + time + "ms");
                return view;
            }
        });
    }

    @Override
    @NonNull
    public AppCompatDelegate getDelegate() {
        // Views and configuration handled by AppCompat go through this skin-aware delegate instead
        // of the default one.
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    public View viewBindRootView() {
        // Used as the content view only when getLayoutId returns 0.
        return null;
    }

    protected LayoutInflater getLayouInflater() {
        return LayoutInflater.from(this);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            if (configuration != null) {
                // Pins fontScale to 1 on every resource lookup, so the system font-size setting
                // does not scale sp text. For example, a scale of 1.3 is reset to 1.0, and
                // updateConfiguration runs only when the value differs.
                if (configuration.fontScale != 1) {//非默认值
                    configuration.fontScale = 1;
                    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                }
            }
        }
        return resources;
    }

    @SuppressWarnings("unchecked")
    protected <T extends ViewModel> T getViewModel(@NonNull Class<T> modelClass) {
        // Scoped to this activity's ViewModelStore, so repeated calls with the same class return
        // the same instance while the store lives.
        return new ViewModelProvider(
                BaseActivity.this,
                new ViewModelProvider.AndroidViewModelFactory(getApplication())
        ).get(modelClass);
    }

    protected void initVM() {

    }

    protected void doBeforeAsyncLoad() {

    }

    protected boolean openAsyncLoadLayout() {
        return false;
    }

    protected void onAfterCreate(@Nullable Bundle savedInstanceState) {
        mContext = this;
        isConfigChange = false;
        DisplayUtil.resetFontScale(this);

        // Theme and the screen-state controller are set up, and view models created, before the
        // layout exists, so initView can use them.
        doBeforeSetcontentView();
        initVM();

        if (openAsyncLoadLayout()) {
            doBeforeAsyncLoad();

            // Inflation happens off the main thread with a null parent. The callback sets the
            // content, so initViewData runs after onCreate has returned rather than inside it.
            new AsyncLayoutInflatePlus(this).inflate(getLayoutId(), null, new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                @Override
                public void onInflateFinished(@NonNull View view, int resId, @Nullable ViewGroup parent) {
                    asyncInflateFinished(view, resId, parent);
                }
            });
        } else {
            // A layout id of 0 falls back to viewBindRootView().
            if (getLayoutId() != 0) {
                setContentView(getLayoutId());
            } else {
                setContentView(viewBindRootView());
            }
            doAfterSetcontentView();
            initViewData();
        }
    }

    private void asyncInflateFinished(@NonNull View view, int resId, @Nullable ViewGroup parent) {
        // Repeats the synchronous branch's steps once the asynchronously inflated view arrives.
        setContentView(view);
        doAfterSetcontentView();
        initViewData();
    }

    protected void getIntentData() {

    }

    public boolean isFullScreen() {
        // True for any orientation other than portrait, including undefined or square.
        return !isPortScreen();
    }

    boolean isPort() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    boolean isLand() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    boolean isPortScreen() {
        return isPort();
    }

    /**
     * 切换横屏或竖屏
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void setFullScreen(boolean isFullScreen) {
        // Requesting a fixed orientation triggers a configuration change or a recreation,
        // depending on how the activity handles orientation changes.
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    protected void doBeforeSetcontentView() {
        initTheme();
        // A failure creating or registering the controller is printed and leaves
        // mScreenStatusController null.
        try {
            mScreenStatusController = new ScreenStatusController(this);
            mScreenStatusController.setListener(this);
            mScreenStatusController.register();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initTheme() {
    }

    protected void doAfterSetcontentView() {
    }

    public void initViewData() {
        // An exception in any of the four steps stops the remaining ones and is only logged.
        try {
            initView();
            bindEvent();
            observeEvent();
            initData();
        } catch (Exception e) {
            Log.e("BaseActivity", "initViewData: ", e);
        }
    }

    protected void observeEvent() {
    }

    protected Context getContext() {
        return this;
    }

    @CallSuper
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so the score helper binds to whichever activity is in the
        // foreground.
        initScoreManager();
        Logan.log("当前页面--->  " + getClass().getSimpleName());
    }

    protected void initScoreManager() {
        // Binding is skipped when no helper exists or when initScore() returns false.
        if (ScoreManager.getHelper() != null) {
            if (initScore()) {
                ScoreManager.getHelper().bindActivity(this);
            }
        }
    }

    protected boolean initScore() {
        return initScore;
    }

    protected <E extends View> E findViewCompat(@IdRes int id) {
        // Both finders infer the return type from the call site, so assigning a result to the
        // wrong view type throws ClassCastException at that point.
        return super.findViewById(id);
    }

    protected <E extends View> E findView(@IdRes int id) {
        return findViewById(id);
    }

    protected <E extends View> E findChildView(@NonNull View view, @IdRes int id) {
        return view.findViewById(id);
    }

    @Override
    protected void onDestroy() {
        Utils.release(this);
        super.onDestroy();
        // Cleanup runs after super.onDestroy; any exception is printed and skips the remaining
        // steps in this block.
        try {
            if (mScreenStatusController != null) {
                mScreenStatusController.unregister();
            }

            if (netWorkStateReceiver != null) {
                netWorkStateReceiver.removeListener(this);
                unregisterReceiver(netWorkStateReceiver);
            }
            ActivityHelper.removeActivity(this);
            // Hides any placeholder state still showing, which only has an effect when
            // getPlaceholderView returns a view.
            hidePageLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes the view's clicks through onClick to processClick, as both bindClick overloads do.
     */
    protected <T extends View> void bindClickListener(@NonNull T view) {
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        processClick(v);
    }

    /**
     * Default does nothing; subclasses override it to handle views bound with bindClick.
     */
    protected void processClick(View v) {

    }

    protected boolean isTouchHideSoftInput() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isTouchHideSoftInput()) {
            // On a press outside the focused input, the soft keyboard is hidden before the event
            // is dispatched.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                if (SoftInputUtils.isTouchOutside(ev)) {
                    SoftInputUtils.hideSoftInput(this);
                }
            }
        }
        // An exception thrown while dispatching is printed, and the touch is reported as
        // unhandled.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    protected void bindClick(View view) {
        view.setOnClickListener(this);
    }

    protected void bindClick(int id) {
        // The id must exist in the current content view, otherwise findViewCompat returns null and
        // this call throws.
        findViewCompat(id).setOnClickListener(this);
    }

    @Override
    public boolean isChangingConfigurations() {
        SkinUpdateManager.getInstance().isSystemNightMode(getContext());
        SkinUpdateManager.getInstance().isNightMode();
        return super.isChangingConfigurations();
    }

    /**
     * 设置界面的亮与暗
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Marks that a configuration change reached this instance, since onAfterCreate last
        // cleared the flag.
        isConfigChange = true;

        boolean isSystemNightMode = SkinUpdateManager.getInstance().isSystemNightMode(getContext());
        boolean isNightMode = SkinUpdateManager.getInstance().isNightMode();
        // Reapplies the current skin type only when the two modes disagree. For example, if the
        // system switches to dark while the app is in light mode, the skin is reapplied.
        if (isSystemNightMode != isNightMode) {
            SkinUpdateManager.getInstance().applySkinMode(getContext(), SkinUpdateManager.getInstance().getSkinModeType(), false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The floating view follows the visible activity; it is attached in onStart and detached
        // in onStop.
        FloatingView.getInstance().attachToActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FloatingView.getInstance().detachFromActivity(this);
    }

    @Override
    public void onNetworkChanger(boolean isNet) {

    }

    @Override
    public void onScreenOn() {

    }

    @Override
    public void onScreenOff() {

    }

    @Override
    public void userPresent() {

    }

    protected void openActivity(Class<?> cls) {
        // Builds an explicit intent with no extras or flags.
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivity(intent);
    }

    protected void openActivityByIntent(Intent intent) {
        startActivity(intent);
    }

    public void showToastMsgShort(String msg) {
        ToastUtils.showShort(msg);
    }

    public void showToastMsgLong(String msg) {
        ToastUtils.showLong(msg);
    }

    /**
     * 文字宽度不小于90dp时显示跑马灯
     */
    public void openMarquee(TextView tv, String content) {
        if (tv == null || TextUtils.isEmpty(content)) {
            return;
        }
        Paint mTextPaint = tv.getPaint();
        float textLength = mTextPaint.measureText(content);
        // The text's measured width is compared with 90dp in pixels. At density 3, 90dp is 270px,
        // so 200px text returns early and 300px text gets the marquee.
        boolean isNeed = DensityUtil.dpToPx(tv.getContext(), 90) > textLength;
        if (isNeed) {
            return;
        }
        setTextMarquee(tv);
    }

    public void setTextMarquee(TextView tv) {
        if (tv == null) {
            return;
        }
        // A repeat limit of -1 makes the marquee repeat indefinitely.
        tv.setMarqueeRepeatLimit(-1);
        tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    public void setText(TextView tv, @StringRes int stringId) {
        if (tv != null) {
            tv.setText(stringId);
        }
    }

    public void setText(TextView tv, String text) {
        if (tv != null) {
            tv.setText(text);
        }
    }

    public void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setVisibility(View view, boolean isShow) {
        if (view == null) {
            return;
        }
        // False maps to GONE, not INVISIBLE, so a hidden view takes no layout space.
        int visibility = isShow ? View.VISIBLE : View.GONE;
        view.setVisibility(visibility);
    }

    protected void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Alpha applies to the whole window, from 0 (transparent) to 1 (opaque).
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 隐藏加载框
     */
    public void hideDialogLoading() {
        if (loadingDialog != null) {
            // Uses the state-loss variant so hiding after the activity has saved its state does
            // not throw.
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * 展示加载框
     */
    public void showDialogLoading() {
        showDialogLoading("", 0);
    }

    /**
     * 展示加载框
     *
     * @param msg 提示消息
     */
    public void showDialogLoading(String msg) {
        showDialogLoading(msg, 0);
    }

    /**
     * 展示加载框
     *
     * @param msg   提示消息
     * @param resId 图片资源
     */
    protected void showDialogLoading(String msg, @DrawableRes int resId) {
        // The dialog is created once with no dim. Showing it again while it is added is ignored by
        // BaseDialogFragment.showDialog, so repeated calls only update the text and image.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
            loadingDialog.setDimBackground(false);
        }
        loadingDialog.setText(msg).setImageRes(resId).showDialog(getSupportFragmentManager());
    }

    public void hidePageLoading() {
        if (getPlaceholderView() != null) {
            getPlaceholderView().hide();
        }
    }

    public void setPageErrorRetryListener(View.OnClickListener listener) {
        if (getPlaceholderView() == null) return;
        getPlaceholderView().setPageErrorRetryListener(listener);
    }

    public void showErrorTip(String msg) {
        showToastMsgShort(msg);
    }

    /**
     * 展示页面错误
     */
    public void showPageError(String msg) {
        if (getPlaceholderView() != null) {
            getPlaceholderView().showError(msg);
        }
    }

    /**
     * 展示页面缺省
     */
    public void showPageEmpty() {
        showPageEmpty("暂无数据");
    }

    /**
     * 展示页面缺省
     */
    public void showPageEmpty(String msg) {
        if (getPlaceholderView() != null) {
            getPlaceholderView().showEmpty(msg);
        }
    }

    /**
     * 展示页面加载中
     */
    public void showPageLoading() {
        if (getPlaceholderView() != null) {
            getPlaceholderView().showLoading();
        }
    }

    public PlaceholderView getPlaceholderView() {
        // Returns null, so every page-state method here does nothing until a subclass returns a
        // view.
        return null;
    }

    public int getStatusHeight() {
        // Values come from ImmersionBar for this activity's window, in pixels.
        return ImmersionBar.getStatusBarHeight(this);
    }

    public int getNotchHeight() {
        return ImmersionBar.getNotchHeight(this);
    }

    public boolean hasNotchHeight() {
        return ImmersionBar.hasNotchScreen(this);
    }
}
