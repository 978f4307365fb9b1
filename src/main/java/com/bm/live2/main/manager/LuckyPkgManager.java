/*
 * Runs a room's lucky-package feature. It keeps a list of packages loaded through an
 * activity-scoped view model and shows them in a dialog whose home, edit, list and pay subviews
 * are switched by one shared click listener. While packages exist, a tick runs once per second and
 * looks only at the first package. The tick pushes that package's remaining duration to the home
 * view and listener, opens the dialog when about ten seconds remain, and under one second removes
 * the package and reloads the list after that remainder. Successful list results replace the list
 * and restart the tick, and release() dismisses the dialog and clears all handler work.
 */
package com.bm.live2.main.manager;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.base.manager.LiveAnimationPreference;
import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.data.live.data.entity.LuckyPkg;
import com.bm.live2.baselib.data.live.data.entity.LuckyPkgParams;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.main.R;
import com.bm.live2.main.vm.LuckyPkgVM;
import com.bm.live2.main.widget.LuckyPkgDialog;
import com.bm.live2.main.widget.LuckyPkgEditView;
import com.bm.live2.main.widget.LuckyPkgHomeView;
import com.bm.live2.main.widget.LuckyPkgListView;
import com.bm.live2.main.widget.LuckyPkgPayView;
import com.bm.live2.main.widget.LuckyPkgView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LuckyPkgManager {

    private Fragment fragment;
    private LuckyPkgVM viewModel;

    private LuckyPkgView luckyPkgView;
    private LuckyPkgDialog luckyPkgDialog;
    /**
     * Set by the first showDialog and never reset, so a package with under ten seconds left opens
     * the dialog automatically only once per manager, unless exactly ten seconds remain.
     */
    private boolean dialogShown;

    private LuckyPkgHomeView homeView;
    private LuckyPkgEditView editView;
    private LuckyPkgListView listView;
    private LuckyPkgPayView payView;

    /**
     * Supplies room, chat and anchor ids for loads and sends; the constructor ensures it is never
     * null.
     */
    private LuckyPkgParams pkgParams;

    /**
     * Half-screen mode scales the dialog to 0.7, hides the home tip and triggers onPlayRequested
     * when the edit page opens.
     */
    private boolean halfScreen;

    /**
     * Shared with the list view through setNewData and changed in place by the observer and the
     * tick.
     */
    private List<LuckyPkg> packages = new ArrayList<>();

    private Handler handler = new Handler();
    /**
     * Posted instead of tickRunnable; it is created once, on the first non-empty list.
     */
    private WeakReferenceRunnable tickTask;
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Returns without rescheduling once the host activity is gone or finishing, which ends
            // the tick loop.
            if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing())
                return;
            if (listView != null)
                listView.notifyDataChanged();
            // With an empty list the tick still reposts itself every second and only refreshes the
            // list view.
            if (hasPackages()) {
                LuckyPkg pkg = packages.get(0);
                if (pkg != null) {
                    //倒计时单位：ms
                    long interval = pkg.getDuration();
                    if (homeView != null)
                        homeView.updateState(interval, pkg, packages.size());
                    if (pkgListener != null)
                        pkgListener.onDurationChanged(interval);
                    //红包对话框弹出
                    long seconds = interval / 1000;
                    // Example: a remaining 10,400 ms gives 10 seconds and always qualifies, while
                    // 7,200 ms gives 7 and qualifies only if the dialog was never shown; the
                    // preference for this dialog id must also be set.
                    if (seconds == 10 || (!dialogShown && seconds <= 10)) {
                        if (LiveAnimationPreference.isPreferenceShown("ID_SHOW_LUCKY_PKG_DIALOG")) {
                            // If the dialog is open on a page other than home, it is closed and
                            // reopened so showDialog resets it to home; if it is open on home,
                            // nothing changes.
                            if (isDialogShowing()) {
                                if (homeView != null && homeView.getVisibility() == View.GONE) {
                                    //重置对话框
                                    dismissDialog();
                                    showDialog();
                                }
                            } else {
                                //首次弹出显示首页
                                showDialog();
                            }
                        }
                    }
                    // With under a second left the package is removed and the list reloaded after
                    // exactly that remainder, e.g. 400 ms.
                    if (interval < 1000) {
                        //包过期，移除
                        packages.remove(pkg);
                        if (listView != null)
                            listView.notifyDataChanged();
                        refreshRoomAfterDelay(interval);
                    }
                }
            }
            //继续下一次刷新
            if (handler != null && tickTask != null)
                handler.postDelayed(tickTask, 1000);
        }
    };
    private LuckyPkgListener pkgListener;
    /**
     * Type codes from the subviews: 0 closes, 1 opens the list, 2 opens the edit page after a
     * login check, 3 goes back from the list, 5 closes edit and pay, 7 leaves pay for the wallet;
     * codes 4, 6 and 8 arrive with params.
     */
    private OnViewClickListener clickListener = new OnViewClickListener() {
        @Override
        public void onClick(int type) {
            if (type == 0) {
                //关闭对话框
                dismissDialog();
            } else if (type == 2) {
                if (!LoginManager.isLogin()) {
                    openLogin();
                    return;
                }
                //显示发红包页面
                editView.show(true);
                homeView.setVisibility(View.GONE);
                if (halfScreen && pkgListener != null) {
                    pkgListener.onPlayRequested();
                }
            } else if (type == 1) {
                //显示红包列表页面
                listView.setVisibility(View.VISIBLE);
                listView.setNewData(packages);
                homeView.setVisibility(View.GONE);
            } else if (type == 3) {
                //从红包列表页面返回
                homeView.showState(hasPackages());
                listView.setVisibility(View.GONE);
            } else if (type == 5) {
                editView.show(false);
                payView.setVisibility(View.GONE);
                // Posts true on the shared event-bus key; a successful send or open result posts
                // the same value.
                LiveEventBus.get("KEY_LIVE_ACTIVITYS_GET_QZ_", Boolean.class).post(true);
            } else if (type == 7) {
                payView.setVisibility(View.GONE);
                dismissDialog();
                if (fragment != null && fragment.getActivity() != null)
                    RouterIntent.openWallet(fragment.getActivity());
            }
        }

        @Override
        public void onClickWithParams(int type, LuckyPkgParams params) {
            // 4 opens the pay view with the edited params and current balance; 6 copies room, chat
            // and anchor ids into the params, sends, and closes the dialog; 8 needs login and
            // copies only the room id before opening a package.
            if (type == 4) {
                editView.setVisibility(View.GONE);
                payView.show(params, viewModel.getBalance());
            } else if (type == 6) {
                if (params == null || pkgParams == null)
                    return;
                params.setRoomId(pkgParams.getRoomId());
                params.setChatId(pkgParams.getChatId());
                params.setAnchorId(pkgParams.getAnchorId());
                viewModel.sendLuckyPkg(params);
                dismissDialog();
            } else if (type == 8) {
                //抢红包
                if (!LoginManager.isLogin()) {
                    openLogin();
                    return;
                }
                if (params == null || pkgParams == null)
                    return;
                params.setRoomId(pkgParams.getRoomId());
                viewModel.openLuckyPkg(params);
            }
        }
    };

    /**
     * A null params argument is replaced with an empty instance so later getRoomId calls have an
     * object; views are built before the observers register, because the list observer uses the
     * home and list views.
     */
    public LuckyPkgManager(Fragment fragment, LuckyPkgParams pkgParams) {
        this.fragment = fragment;
        this.pkgParams = pkgParams;
        if (this.pkgParams == null)
            this.pkgParams = new LuckyPkgParams();
        viewModel = AppUtils.getViewModel(fragment.getActivity(), LuckyPkgVM.class);
        //View
        initViews();
        //Data
        observeData();
    }

    /**
     * Negative remainders are clamped to zero, so the reload is posted with no delay.
     */
    private void refreshRoomAfterDelay(long diff) {
        if (diff < 0)
            diff = 0;
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skipped if the view model or params are gone; otherwise reloads the room's
                    // list, whose result comes back through the list observer.
                    if (viewModel == null || pkgParams == null)
                        return;
                    //重新请求列表
                    viewModel.loadLuckyPkgs(pkgParams.getRoomId());
                }
            }, diff);
        }
    }

    private void observeData() {
        viewModel.pkgListData.observe(fragment, new Observer<LiveDataResult<List<LuckyPkg>>>() {
            @Override
            public void onChanged(LiveDataResult<List<LuckyPkg>> result) {
                // Failed results are ignored, keeping the current list and tick.
                if (result.isSuccessed()) {
                    packages.clear();
                    if (result.getData() != null && !result.getData().isEmpty()) {
                        packages.addAll(result.getData());
                    }
                    // The home state is refreshed only while home is the visible page.
                    if (homeView.getVisibility() == View.VISIBLE)
                        homeView.showState(hasPackages());
                    listView.setNewData(packages);
                    if (pkgListener != null)
                        pkgListener.onCountChanged(packages.size());
                    // A pending tick is removed before a new one is posted, so repeated results
                    // never leave two tick loops running; an empty list leaves the loop stopped.
                    if (tickTask != null)
                        handler.removeCallbacks(tickTask);
                    if (hasPackages()) {
                        if (tickTask == null)
                            tickTask = new WeakReferenceRunnable(tickRunnable);
                        handler.post(tickTask);
                    }
                }
            }
        });

        viewModel.sendResultData.observe(fragment, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                // A successful send or open shows a toast, reloads the room's packages and posts
                // true on the shared event-bus key; a failure shows the error message.
                if (result.isSuccessed()) {
                    ToastUtils.show("操作成功");
                    //房间红包状态刷新
                    if (pkgParams != null)
                        viewModel.loadLuckyPkgs(pkgParams.getRoomId());
                    LiveEventBus.get("KEY_LIVE_ACTIVITYS_GET_QZ_", Boolean.class).post(true);
                } else
                    ToastUtils.show(result.getErrorMsg());
            }
        });
    }

    private void initViews() {
        luckyPkgView = new LuckyPkgView(fragment.getActivity());
        luckyPkgDialog = new LuckyPkgDialog(fragment.getActivity(), luckyPkgView);
        homeView = luckyPkgView.getLuckyPkgHomeView();
        homeView.setOnViewClickListener(clickListener);
        editView = luckyPkgView.getLuckyPkgEditView();
        editView.setOnViewClickListener(clickListener);
        listView = luckyPkgView.getLuckyPkgListView();
        listView.setOnViewClickListener(clickListener);
        payView = luckyPkgView.getLuckyPkgPayView();
        payView.setOnViewClickListener(clickListener);
    }

    /**
     * Returns early if the dialog is already showing; otherwise marks dialogShown, resets the
     * content to the home page and reloads the room's packages, whose result refreshes the home
     * state again.
     */
    public void showDialog() {
        if (luckyPkgDialog != null) {
            if (isDialogShowing())
                return;
            luckyPkgDialog.show();
            dialogShown = true;
            // 刷新
            adjustDialogLayout();
            homeView.showState(hasPackages());
            editView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            payView.setVisibility(View.GONE);
            // 请求当前房间红包包接口
            viewModel.loadLuckyPkgs(pkgParams.getRoomId());
        }
    }

    protected void openLogin() {
        if (fragment != null && fragment.getActivity() != null)
            ARouter.getInstance()
                    .build("/USER/LoginRegisterActivity")
                    .navigation(fragment.getActivity(), 3000);
    }

    /**
     * Posted so it runs after the dialog has attached the view, and the parent's layout params
     * must be FrameLayout params; it sets a fixed size from two dimensions, centres the parent and
     * scales it to 0.7 in half-screen mode, 1 otherwise.
     */
    public void adjustDialogLayout() {
        if (luckyPkgView == null)
            return;
        luckyPkgView.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup root = (ViewGroup) luckyPkgView.getParent();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) root.getLayoutParams();
                if (params != null) {
                    int w = (int) AppUtils.getDimension2(R.dimen.dp_294);
                    int h = (int) AppUtils.getDimension2(R.dimen.dp_410);
                    params.width = w;
                    params.height = h;
                    params.gravity = Gravity.CENTER;
                    root.setLayoutParams(params);
                    float scale = halfScreen ? 0.7f : 1f;
                    root.setScaleY(scale);
                    root.setScaleX(scale);
                }
            }
        });
    }

    public void dismissDialog() {
        if (luckyPkgDialog != null && luckyPkgDialog.isShowing())
            luckyPkgDialog.dismiss();
    }

    public boolean hasPackages() {
        return packages != null && !packages.isEmpty();
    }

    public void refreshPackages() {
        //房间红包状态刷新
        viewModel.loadLuckyPkgs(pkgParams.getRoomId());
    }

    public boolean isDialogShowing() {
        return luckyPkgDialog != null && luckyPkgDialog.isShowing();
    }

    /**
     * Removing every callback also drops the tick and any pending delayed reload, so ticking
     * resumes only when a new non-empty list arrives.
     */
    public void release() {
        dismissDialog();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    /**
     * The new layout applies at once only to a showing dialog; otherwise the next showDialog
     * applies it.
     */
    public void setHalfScreen(boolean halfScreen) {
        this.halfScreen = halfScreen;
        if (isDialogShowing())
            adjustDialogLayout();
        if (homeView != null) {
            homeView.setTipVisibility(halfScreen ? View.GONE : View.VISIBLE);
        }
    }

    public void setPkgListener(LuckyPkgListener listener) {
        this.pkgListener = listener;
    }

    /**
     * Holds its target weakly and does nothing once the target has been collected; the manager
     * keeps tickRunnable in a field, so the target stays reachable as long as the manager does.
     */
    private static class WeakReferenceRunnable implements Runnable {

        private WeakReference<Runnable> target;

        public WeakReferenceRunnable(Runnable target) {
            this.target = new WeakReference<>(target);
        }

        @Override
        public void run() {
            if (this.target != null) {
                Runnable target = this.target.get();
                if (target != null)
                    target.run();
            }
        }
    }

    /**
     * Implemented once by the manager and shared by all four subviews; the type codes are listed
     * at clickListener.
     */
    public interface OnViewClickListener {
        //无参事件
        void onClick(int type);

        //包含数据
        void onClickWithParams(int type, LuckyPkgParams params);
    }

    /**
     * onDurationChanged gets the first package's remaining time on every tick, onCountChanged gets
     * the list size after each successful load, and onPlayRequested fires when the edit page opens
     * in half-screen mode.
     */
    public interface LuckyPkgListener {
        //倒计时间隔(ms)
        void onDurationChanged(long duration);

        //红包数量
        void onCountChanged(int count);

        void onPlayRequested();
    }
}
