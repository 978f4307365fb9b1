/*
 * Abstract base for the app's fragments: it inflates a root view, runs a fixed sequence of set-up
 * hooks, and resets its state when the view is destroyed. The set-up runs either straight from
 * onViewCreated or, when enableLazyData returns true, from lazyLoad. lazyLoad is triggered by
 * onResume, setUserVisibleHint or onHiddenChanged, and it waits until the view exists and onResume
 * has run. A connectivity receiver lives from onCreate to onDestroy. The screen-status controller
 * and the on-demand loading dialog are released in onDestroyView. The remaining methods are
 * helpers for placeholders, toasts, view lookup, ViewModels and launching activities.
 */
package com.bm.live2.common.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bm.live2.baselib.utils.DebugUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.dialog.LoadingDialog;
import com.bm.live2.common.dialog.PermissionDialog;
import com.bm.live2.common.receiver.NetWorkStateReceiver;
import com.bm.live2.common.receiver.ScreenStatusController;
import com.bm.live2.common.receiver.ScreenStatusListener;
import com.bm.live2.utils.PermissionUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.lang.ref.WeakReference;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the click, network and screen-status callbacks with empty defaults, so a subclass
 * overrides only the ones it needs. Clicks reach processClick through onClick.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener, NetWorkStateReceiver.NetworkLisener, ScreenStatusListener {
    /**
     * 当前 Fragment 是否活跃。
     */
    protected boolean active = false;
    /**
     * 以下参数用于处理懒加载
     */
    private boolean isViewCreated = false;          // 界面是否已创建完成
    /**
     * Set true in onCreateView and false in onDestroyView. Subclasses can read it to check whether
     * a view currently exists.
     */
    protected boolean isCreatedView = false;
    /**
     * Only lazyLoad sets this to true, so it stays false whenever lazy loading is off. It also
     * decides whether onResume calls loadOnResume.
     */
    private boolean isLazyLoadFinish = false;       // isLazyLoad 是否加载过数据
    /**
     * Updated from setUserVisibleHint, onHiddenChanged and onResume, and cleared in onDestroyView.
     */
    private boolean mIsVisibleToUser = false;       // 是否对用户可见
    /**
     * Lazy loading cannot start until onResume has run at least once for the current view.
     */
    private boolean isCallResume = false;           // 是否执行过 onResume()
    /**
     * Once a pager has supplied a hint, onResume stops deriving visibility from isHidden().
     */
    private boolean isCallUserVisibleHint = false;  // 是否执行过 setUserVisibleHint()
    /**
     * Activity 上下文
     */
    public Context mContext;
    protected Resources mResources;
    /**
     * Registered on the context in onCreate and unregistered in onDestroy, so it outlives
     * individual views.
     */
    private NetWorkStateReceiver netWorkStateReceiver;
    /**
     * Replaced on each addScreenStatusReceiver call and unregistered in onDestroyView.
     */
    private ScreenStatusController mScreenStatusController;
    /***
     * 由 getLayoutId() 加载的根布局
     */
    protected View mConvertView;
    protected LayoutInflater mInflater;

    /**
     * 初始化布局，未提供布局 id 时使用 {@link #viewBindRootView()}
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both flags are set before inflation and cleared again in onDestroyView.
        isCreatedView = true;
        active = true;

        // A layout id of 0 means no layout. mConvertView is then never assigned, so findView(int)
        // returns null and viewBindRootView supplies the root instead.
        if(getLayoutId() != 0){
            mConvertView = inflater.inflate(getLayoutId(), container,false);
            // By default the root is made clickable, so taps on blank areas stop here instead of
            // reaching views beneath. onViewStateRestored repeats this after a restore.
            if(disableDispatchEvent()) {
                mConvertView.setClickable(true);
            }
            return mConvertView;
        }

        return viewBindRootView();
    }

    /**
     * 联网与离线时发生回调
     * @param isExist true-在线   false-不在线
     */
    @Override
    public void onNetworkChanger(boolean isExist) {

    }

    /**
     * 未提供布局 id 时使用的根视图
     */
    public View viewBindRootView(){
        // Used only when getLayoutId returns 0. It builds a blank View with the activity as
        // context, and subclasses override it to return their own root.
        return new View(getActivity());
    }

    /**
     * 子类获取布局 R.layout.id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化 ViewModel
     */
    protected void initVM() {

    }

    /**
     * 界面初始化
     */
    protected abstract void initView();

    /**
     * 绑定事件
     */
    protected abstract void bindEvent();

    /**
     * 初始化对于数据监听
     */
    protected void observeEvent() {
    }

    /**
     * 数据初始化
     */
    protected abstract void initData();

    protected void getIntentData() {

    }

    /**
     * The dialog appears only while PermissionUtils.isPermission1Granted() returns true. Choosing
     * cancel stores true, so a later call can show it again; choosing sure stores false, so later
     * calls return at once.
     */
    public void applyPermission(){
        if(!PermissionUtils.isPermission1Granted()){
            return;
        }
        showPermissionDialog();
    }

    private void showPermissionDialog(){
        PermissionDialog permissionDialog = new PermissionDialog(getContext());
        permissionDialog.setSureOrCancelListener(new PermissionDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                permissionDialog.dismiss();
                PermissionUtils.setPermission1(true);
            }

            @Override
            public void sure() {
                permissionDialog.dismiss();
                PermissionUtils.setPermission1(false);
                // 0x4b4 equals 1204, the code that onRequestPermissionsResult below forwards to
                // EasyPermissions.
                EasyPermissions.requestPermissions(getActivity(),
                        "这个应用程序需要申请以下权限", 0x4b4,
                        "android.permission.READ_PHONE_STATE");
            }
        });
        permissionDialog.show();
    }

    // ================================
    // 以下是关于 Fragment 的懒加载的实现（别直接调用）
    // ================================

    /**
     * 是否使能懒加载数据
     *
     * @return
     */
    public boolean enableLazyData() {
        // The default false makes onViewCreated call initViewData immediately, and lazyLoad never
        // runs. Returning true defers initialization to lazyLoad.
        return false;
    }

    /**
     * Sets the flag lazyLoad checks. Passing false blocks a pending lazy load until onViewCreated
     * sets it again.
     */
    public void setViewCreated(boolean viewCreated) {
        isViewCreated = viewCreated;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set first because lazyLoad requires it. With lazy loading on, the real load still waits
        // for onResume, setUserVisibleHint or onHiddenChanged.
        isViewCreated = true;
        if (!enableLazyData()) {
            initViewData();
        } else {
            onLazyLoadBefore();
        }
    }

    /**
     * 初始化界面与数据
     */
    public void initViewData() {
        // Order matters: initView runs before bindEvent and initData, which use the views and
        // adapter it creates (BaseRcvFragment relies on this). Any exception stops the remaining
        // steps, so a failure in initView skips initData and the screen receiver. The exception is
        // logged to Logan and, outside release builds, to Logcat.
        try {
            active = true;
            getIntentData();
            initVM();
            initView();
            bindEvent();
            observeEvent();
            onLazyLoadAfter();
            initData();
            addScreenStatusReceiver();
        } catch (Exception e) {
            Logan.error(e.toString());
            if(!DebugUtils.isRelease()){
                Log.e("BaseFragment", "initViewData: ", e);
            }
        }
    }

    /**
     * Reruns only ViewModel and data set-up. Views, listeners and the screen receiver are left
     * untouched, and there is no try/catch around the calls.
     */
    public void initDataExt(){
        initVM();
        initData();
    }

    /**
     * Records the pager's hint and retries the lazy load, which still waits for onResume.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        isCallUserVisibleHint = true;
        lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding or showing through a FragmentTransaction lands here, and each change retries the
        // lazy load.
        mIsVisibleToUser = !hidden;
        lazyLoad();
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        Logan.info("当前页面--->  " + this.getClass().getSimpleName());
        isCallResume = true;
        // Without a pager hint, visibility comes from whether the fragment is hidden.
        if (!isCallUserVisibleHint){
            mIsVisibleToUser = !isHidden();
        }
        // Checked before lazyLoad, so the resume that performs the first lazy load skips
        // loadOnResume. The first resume runs initViewData and sets the flag; the second resume
        // calls loadOnResume. With lazy loading off the flag stays false, so loadOnResume is never
        // called.
        if (isLazyLoadFinish) {
            loadOnResume();
        }
        lazyLoad();
    }

    protected void loadOnResume(){

    }


    /**
     * 懒加载数据
     */
    private void lazyLoad() {
        // All four conditions must hold: lazy loading enabled, view created, not yet loaded for
        // this view, and onResume seen. For example, setUserVisibleHint(true) before the first
        // resume does nothing, and the following onResume then runs initViewData.
        if (enableLazyData() && isViewCreated && !isLazyLoadFinish && isCallResume) {
            initViewData();
            // Set after initViewData returns. onDestroyView clears it, so a recreated view loads
            // again.
            isLazyLoadFinish = true;
        }
    }

    /**
     * 懒加载之后执行
     */
    protected void onLazyLoadAfter() {

    }

    /**
     * 懒加载之前执行
     */
    protected void onLazyLoadBefore() {

    }

    /**
     * getter of isLazyLoadFinish
     */
    protected boolean isLazyLoadFinish() {
        return isLazyLoadFinish;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Context, resources and inflater are cached for subclasses from attach onward.
        mContext = context;
        mResources = mContext.getResources();
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Resetting every lazy-load flag makes a view recreated from the back stack go through
            // the lazy load again after its next onResume.
            active = false;
            isViewCreated = false;
            isCreatedView = false;
            isLazyLoadFinish = false;
            mIsVisibleToUser = false;
            isCallUserVisibleHint = false;
            isCallResume = false;
            removeScreenStatusReceiver();
            // Dismisses while the reference still points at the dialog. Clearing the reference
            // afterwards makes the next showDialogLoading build a fresh dialog.
            hideDialogLoading();
            loadingDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Removes this listener before unregistering, mirroring onCreate. Any exception, such
            // as a null context, is printed and ignored.
            if (netWorkStateReceiver != null) {
                netWorkStateReceiver.removeListener(this);
                getContext().unregisterReceiver(netWorkStateReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 1204 (0x4b4, used by showPermissionDialog) reaches EasyPermissions.
        // EasyPermissions then calls the PermissionCallbacks of this object if a subclass
        // implements them.
        if (requestCode == 1204) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    public boolean onBackPressed(){
        return false;
    }

    public void showToast(String msg){
        showToastMsgShort(msg);
    }

    public void showToastMsgLong(String msg){
        ToastUtils.showLong(msg);
    }

    public void showToastMsgShort(String msg){
        ToastUtils.showShort(msg);
    }

    /**
     * Returning false leaves the root's clickable state as inflated, so touches can fall through
     * to views underneath.
     */
    protected boolean disableDispatchEvent() {
        return true;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // mConvertView is null when the root came from viewBindRootView, so that case is skipped.
        if(mConvertView != null && disableDispatchEvent()) {
            //防止透传
            mConvertView.setClickable(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Every view registered through setOnClickListener(E) lands here and goes on to
        // processClick, which does nothing unless overridden.
        processClick(v);
    }

    protected void processClick(View view) {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The receiver is created once per instance. Adding this fragment as its listener lets
            // it call onNetworkChanger. getContext() is available here because onCreate follows
            // onAttach.
            if (null == netWorkStateReceiver) {
                netWorkStateReceiver = new NetWorkStateReceiver();
            }
            netWorkStateReceiver.addListener(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            //注册广播
            getContext().registerReceiver(netWorkStateReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * loading Dialog 弹窗
     */
    private WeakReference<LoadingDialog> loadingDialog;

    protected void showDialogLoading(String tips, @DrawableRes int icon) {
        try {
            // A new dialog is built when none exists or the weak reference has been cleared. The
            // dim setting is applied only at creation, while text and icon are reapplied on every
            // show.
            if (loadingDialog == null || loadingDialog.get() == null) {
                loadingDialog = new WeakReference<>(new LoadingDialog());
                loadingDialog.get().setDimBackground(false);
            }
            // Shown on the child fragment manager, so it belongs to this fragment. Any Throwable
            // is logged to Logan and swallowed.
            loadingDialog.get().setText(tips).setImageRes(icon).show( getChildFragmentManager());
        } catch (Throwable t) {
            Logan.error(getClass().getName() + " showDialogLoading crash:" + t.getMessage());
        }
    }

    public void hideDialogLoading() {
        try {
            if (null != loadingDialog && loadingDialog.get() != null) {
                // dismissAllowingStateLoss lets this run from onDestroyView, after the state may
                // already have been saved.
                loadingDialog.get().dismissAllowingStateLoss();
            }
        } catch (Throwable t) {
            Logan.error(getClass().getName() + " hideDialogLoading crash:" + t.getMessage());
        }
    }

    public int getStatusHeight(){
        return ImmersionBar.getStatusBarHeight(this);
    }

    /**
     * findById
     *
     * @param id
     * @param <E>
     * @return
     */
    protected <E extends View> E findView(@IdRes int id) {
        // Returns null before inflation or when the root came from viewBindRootView. The cast is
        // unchecked, so a wrong E fails with ClassCastException at the caller's assignment.
        if (null == mConvertView) {
            return null;
        }
        return (E) mConvertView.findViewById(id);
    }

    /**
     * Same lookup as findView(int), searching mConvertView.
     */
    protected <E extends View> E findViewById(@IdRes int id) {
        if (null == mConvertView) {
            return null;
        }
        return (E) mConvertView.findViewById(id);
    }

    protected <E extends View> void setOnClickListener(@NonNull E view){
        view.setOnClickListener(this);
    }

    /**
     * Searches any given root, such as an item or dialog view, with no null check, so rootView
     * must not be null.
     */
    protected <E extends View> E findView(@NonNull View rootView, @IdRes int id) {
        return rootView.findViewById(id);
    }

    protected <E extends View> E findViewById(@NonNull View rootView, @IdRes int id) {
        return rootView.findViewById(id);
    }

    /**
     * Scoped to this fragment, so the instance lives as long as the fragment. The factory needs
     * getActivity() to be non-null, so call this only after attach.
     */
    protected <T extends androidx.lifecycle.ViewModel> T getViewModel(Class<T> clazz){
        return new ViewModelProvider(this,new ViewModelProvider.AndroidViewModelFactory(getActivity().getApplication()))
                .get(clazz);
    }

    /**
     * Scoped to the given activity, so every fragment passing the same activity gets the same
     * instance.
     */
    protected <T extends ViewModel> T getViewModelWithActivity(Class<T> clazz, FragmentActivity activity){
        return new ViewModelProvider(activity,new ViewModelProvider.AndroidViewModelFactory(getActivity().getApplication()))
                .get(clazz);
    }

    public void setVisible(View view){
        if (null != view) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void setGone(View view){
        if (null != view) {
            view.setVisibility(View.GONE);
        }
    }

    public boolean isActive(){
        return this.active;
    }

    // 默认 Placeholder 视图，供子类覆盖
    public PlaceholderView getPlaceholderView() {
        // Null by default, which turns every showPage and hidePage method below into a no-op until
        // a subclass returns a view.
        return null;
    }

    // 显示默认空页面 Placeholder 视图（如无数据）
    public void showPageEmpty(){
        this.showPageEmpty("暂无数据");
    }

    // 显示空页面 Placeholder 视图（如文案）
    public void showPageEmpty(String emptyContent){
        if (getPlaceholderView() != null) {
            getPlaceholderView().showEmpty(emptyContent);
        }
    }

    // 显示空页面 Placeholder 视图（如文案）
    public void showPageEmptyAndGoBackHomePage(String emptyContent,String buttonName){
        if (getPlaceholderView() != null) {
            getPlaceholderView().showEmptyWithRetry(emptyContent, buttonName);
        }
    }

    // 显示默认出错页面 Placeholder 视图（如网络错误）
    public void showPageError(String errorMsg){
        if (getPlaceholderView() != null) {
            getPlaceholderView().showError(errorMsg);
        }
    }

    // 显示默认加载 Placeholder 视图（转圈圈）
    public void showPageLoading(){
        if (getPlaceholderView() != null) {
            getPlaceholderView().showLoading();
        }
    }

    // 使占位符不可见
    public void hidePage() {
        if (getPlaceholderView() != null) {
            // Hides the whole placeholder by setting it GONE, whereas hidePageLoading calls the
            // placeholder's own hide().
            getPlaceholderView().setVisibility(View.GONE);
        }
    }

    // 隐藏占位页面
    public void hidePageLoading() {
        if (getPlaceholderView() != null) {
            getPlaceholderView().hide();
        }
    }

    protected void showDialogLoading(String msg){
        // Icon 0 is passed to setImageRes; the no-argument overload also passes empty text.
        showDialogLoading(msg,0);
    }

    public void showDialogLoading(){
        showDialogLoading("",0);
    }

    public WeakReference<LoadingDialog> getLoadingDialog() {
        // Returns the weak reference itself, which is null before the first show and again after
        // onDestroyView.
        return loadingDialog;
    }


    //============================屏幕状态监听 start=============================
    private void removeScreenStatusReceiver(){
        // Does nothing when addScreenStatusReceiver never ran or threw before assigning the
        // controller.
        if(mScreenStatusController!=null){
            mScreenStatusController.unregister();
        }
    }

    protected void addScreenStatusReceiver(){
        try {
            // A new controller is built and registered on every call. initViewData calls this once
            // per view, and onDestroyView unregisters the latest one.
            mScreenStatusController = new ScreenStatusController(getContext());
            mScreenStatusController.setListener(this);
            mScreenStatusController.register();
        }catch (Exception e){
            e.printStackTrace();
        }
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
    //============================屏幕状态监听 end=============================

    //=================
    //拓展启动activity 方法

    public void startActivity(Class<?> targetActivityClass){
        startActivity(targetActivityClass,null);
    }

    public void startActivity(Class<?> targetActivityClass,Bundle args){
        // Builds an explicit intent with the activity as context and copies extras only when args
        // is non-null.
        Intent intent = new Intent();
        intent.setClass(getActivity(),targetActivityClass);
        if(args!=null){
            intent.putExtras(args);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> targetActivityClass,int requestCode){
        startActivityForResult(targetActivityClass,null,requestCode);
    }

    public void startActivityForResult(Class<?> targetActivityClass,Bundle args,int requestCode){
        Intent intent = new Intent();
        // The result returns through this fragment's onActivityResult with the same requestCode.
        intent.setClass(getActivity(),targetActivityClass);
        if(args!=null){
            intent.putExtras(args);
        }
        startActivityForResult(intent,requestCode);
    }

    public Context getApplication() {
        // Returns the context held by AppContext, not mContext.
        return AppContext.getContext();
    }

}
