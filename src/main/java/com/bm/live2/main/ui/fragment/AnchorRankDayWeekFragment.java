/*
 * Shows one anchor's contribution ranking, either the day or the week list depending on type, in a
 * pull-to-refresh list backed by AnchorRankVM. initView reads the anchor id and type from the
 * arguments and starts the first load. Results arrive through the LiveData observer, which fills
 * the adapter or shows the empty or error page. Tapping a row opens AnchorDialog, from which the
 * user can open a homepage or toggle follow. A follow result is posted as a FollowState event,
 * which onFollowChanged uses to patch the matching rows, and login or logout events trigger a
 * reload.
 */
package com.bm.live2.main.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.base.event.MainEventUtil;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.live.data.AnchorContribution;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.baselib.widget.dialog.BFDialogLoading;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.data.bean.FollowState;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.config.zone.ZoneConfig;
import com.bm.live2.main.R;
import com.bm.live2.main.ui.adapter.AnchorRankAdapter;
import com.bm.live2.main.vm.AnchorRankVM;
import com.bm.live2.main.widget.AnchorDialog;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class AnchorRankDayWeekFragment extends BaseRefreshFragment {
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;
    private AnchorRankVM viewModel;
    private AnchorRankAdapter adapter;
    private BFDialogLoading loadingDialog;



    /**
     * Set only from the arguments; it stays null when there are none and is passed unchanged to
     * loadContributionRank.
     */
    private String anchorId;
    /**
     * Set first in readArguments and can be overwritten through setType by the parent before a
     * reload.
     */
    private int type; // 0 代表日榜 1 代表周榜

    public AnchorRankDayWeekFragment() {
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onRefresh() {
        // A pull-to-refresh passes true, so the floating dialog spinner is shown instead of the
        // full-page loader.
        loadData(true);
    }

    @Override
    protected void bindEvent() {
        registerEvents();
        observeRankData();
        bindClickListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.t_z;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(AnchorRankVM.class);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // readArguments already calls loadData(false) when arguments exist, so the first request
        // starts here; loadData skips the request when viewModel is still null.
        readArguments();
        initLoadingDialog();
        refreshLayout = findView(R.id.smart_refresh_layout);
        placeholderView = findView(R.id.placeholder);
        recyclerView = findView(R.id.rv_anchor_ranking);
        initRefresh();
        // The adapter starts empty, and onSuccess replaces its whole contents with setNewData.
        List<AnchorContribution> rankDatas = new ArrayList<>();
        adapter = new AnchorRankAdapter(rankDatas);
        recyclerView.setAdapter(adapter);
        // loadContributionRank takes no page argument, so the whole ranking comes from a refresh
        // and manual load-more is switched off below.
        setAutoLoadMoreEnabled(true);
        setLoadMoreEnabled(false);
        bindPageRetry();
    }

    @Override
    public void showDialogLoading() {
        // Any exception from show is caught and printed, so a dialog that cannot be shown does not
        // stop the request that follows.
        try {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void processClick(View view) {
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * false (first load, page retry) covers the list with the page loader; true (pull, tab switch,
     * login, logout, parent reload) shows the dialog over the current list. The data is not
     * returned here; it arrives later in observeRankData.
     */
    public void loadData(boolean isRefresh) {
        try {
            if (!isRefresh) {
                showPageLoading();
            } else {
                showDialogLoading();
            }
            if (viewModel != null) {
                viewModel.loadContributionRank(anchorId, type);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    private void onItemClick(AnchorContribution contribution) {
        showAnchorDialog(contribution);
    }

    private void bindClickListener() {
        // The adapter hands the tapped row's AnchorContribution to onItemClick.
        adapter.setOnClickListener(this::onItemClick);
    }

    /**
     * Each subscription is bound to this fragment as lifecycle owner, so the callbacks below only
     * run while it is alive.
     */
    private void registerEvents() {
        // 注册关注事件
        FollowState.registerFollowChangeEvent(this, this::onFollowChanged);
        // 注册登录事件
        MainEventUtil.observeUserLogin(this, this::onUserInfoChanged);
        // 注册退出登录事件
        MainEventUtil.observeLogout(this, this::onLogout);
    }

    private void observeRankData() {
        viewModel.getContributions().observe(this, new LiveDataObserver<List<AnchorContribution>>() {
            @Override
            public void onError(int code, String msg) {
                // finishLoading runs first on both paths, so whichever loader style loadData
                // showed gets closed.
                finishLoading();
                // A code of 200 arriving on the error path is treated as "no data" and shows the
                // empty page; any other code shows the error page, whose retry button leads to
                // onRetry and loadData(false).
                if (code == 200) {
                    showPageEmpty(getResources().getString(R.string.b_p));
                } else {
                    showPageError("");
                }
            }

            @Override
            public void onSuccess(List<AnchorContribution> data) {
                finishLoading();
                // A null or empty list shows the same empty page as the 200 error case.
                if (data != null && data.size() > 0) {
                    adapter.setNewData(data);
                } else {
                    showPageEmpty(getResources().getString(R.string.b_p));
                }

            }
        });
    }

    private void onUserInfoChanged(UserInfo userInfo) {
        // A null user is ignored; any non-null login reloads so the follow states match the new
        // account.
        if (userInfo != null) {
            loadData(true);
        }
    }

    private void onLogout(LogoutEvent event) {
        if (event != null) {
            loadData(true);
        }
    }

    private void onRetry(View view) {
        loadData(false);
    }


    /**
     * Closes all three loading indicators, because the caller does not track which one was
     * started.
     */
    private void finishLoading() {
        hidePageLoading();
        dismissLoadingDialog();
        finishLoadMore();
    }

    private void dismissLoadingDialog() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void gotoLogin() {
        // Opens login for a result with request code 3000 when an anonymous user tries to follow.
        ARouter.getInstance().build("/USER/LoginRegisterActivity")
                .navigation(getActivity(), 3000);
    }

    /**
     * 前往个人主页
     * @param userId
     */
    private void gotoHomepage(String userId) {
        // Navigation happens only when both zone flags are on; otherwise the confirm button just
        // closes the dialog.
        if (ZoneConfig.isZoneBaseEnabled()) {
            if (ZoneConfig.isIndexInfoZoneEnabled()) {
                ARouter.getInstance().build("/USER/PersonalHomepageActivity")
                        .withString("userId", userId)
                        .withInt("type", 0)
                        .navigation(getActivity(), 0);
            }
        }
    }

    /**
     * 显示主播信息
     * @param contribution
     */
    private void showAnchorDialog(AnchorContribution contribution) {
        try {
            Context context = getContext();
            if (context == null) {
                return;
            }
            // Stays false when logged out. When logged in, the uid is compared as a decimal
            // string, so uid 12345 matches userId "12345" but not "012345".
            boolean isSelf = false;
            if (isLoggedIn()) {
                long uid = LoginManager.getUid2();
                String userId = contribution.getUserId();
                isSelf = String.valueOf(uid).equals(userId);
            }
            AnchorDialog dialog = new AnchorDialog(context, isSelf);
            dialog.show();
            dialog.bindContribution(contribution);
            dialog.setSureOrCancelListener(new AnchorDialog.SureOrCancelListener() {
                @Override
                public void onSure() {
                    dialog.dismiss();
                    gotoHomepage(contribution.getUserId());
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                    // The cancel button acts as the follow toggle. A logged-out user is sent to
                    // login, and a tap on one's own row shows a toast without sending a request.
                    if (isLoggedIn()) {
                        String userId = String.valueOf(LoginManager.getUid2());
                        if (userId.equals(contribution.getUserId())) {
                            ToastUtils.showToast("不能关注自己");
                            return;
                        }
                        toggleFollow(contribution);
                    } else {
                        gotoLogin();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isLoggedIn() {
        return LoginManager.getUserInfo() != null;
    }

    /**
     * Handles follow events from any source, including toggleFollow here. A row changes only when
     * its userId matches and its state differs from the event. Example: a follow event for a row
     * with focus 0 and 9 fans sets focus 1 and 10 fans; a repeat of the same event finds focus 1
     * and is skipped, so the fan count is not raised twice.
     */
    private void onFollowChanged(FollowState followState) {
        if (followState != null) {
            if (adapter != null) {
                List<AnchorContribution> dataList = adapter.getData();
                if (dataList != null && !dataList.isEmpty()) {
                    String userId;
                    for (AnchorContribution item : dataList) {
                        if (item == null) {
                            continue;
                        }
                        userId = followState.getUserId();
                        if (userId.equals(item.getUserId())) {
                            if (followState.isFollow() == (item.getFocusStatus() == 0)) {
                                updateFollowState(followState.isFollow(), item);
                            }
                        }
                    }
                }
            }
        }
    }

    private void initLoadingDialog() {
        try {
            Context context = getContext();
            if (context != null) {
                loadingDialog = new BFDialogLoading(context);
                try {
                    Window window = loadingDialog.getWindow();
                    if (window != null) {
                        WindowManager.LayoutParams params = window.getAttributes();
                        if (params != null) {
                            // Moves the loading dialog's window by 100dp, converted to pixels,
                            // along y.
                            params.y = DensityUtil.dp2px(100);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindPageRetry() {
        placeholderView.setPageErrorRetryListener(this::onRetry);
    }


    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, so missing arguments fall back to type 0.
            anchorId = bundle.getString("anchorId");
            type = bundle.getInt("type");
            // The first load runs only when arguments exist; a fragment built without newInstance
            // waits for a refresh.
            loadData(false);
        }
    }

    /**
     * Stores the two keys that readArguments reads back.
     */
    public static AnchorRankDayWeekFragment newInstance(String anchorId, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("anchorId", anchorId);
        bundle.putInt("type", type);

        AnchorRankDayWeekFragment args = new AnchorRankDayWeekFragment();
        args.setArguments(bundle);
        return args;
    }


    private void toggleFollow(AnchorContribution anchorContribution) {
        if (anchorContribution == null) {
            return;
        }
        final String userId = anchorContribution.getUserId();
        showDialogLoading();
        // A focus status of 0 means not followed; any other value counts as followed and leads to
        // unfollow.
        boolean isFollow = !(anchorContribution.getFocusStatus() == 0);
        if (isFollow) {
            viewModel.unfollow(userId, new LifecycleCallback(AnchorRankDayWeekFragment.this) {
                @Override
                public void onFailed(int code, String msg) {
                    dismissLoadingDialog();
                    msg = TextUtils.isEmpty(msg) ? "取消关注失败" : msg;
                    ToastUtils.showToast(msg);
                }

                @Override
                public void onSuccess(Object data) {
                    dismissLoadingDialog();
                    ToastUtils.showToast("取消关注成功");
                    // The row is not edited here. The posted event reaches onFollowChanged, which
                    // flips the row and adjusts its fan count.
                    FollowState.postFollowChangeEvent(false, userId);
                }
            });
        } else {
            viewModel.follow(userId, new LifecycleCallback(AnchorRankDayWeekFragment.this) {
                @Override
                public void onFailed(int code, String msg) {
                    dismissLoadingDialog();
                    msg = TextUtils.isEmpty(msg) ? "关注失败" : msg;
                    ToastUtils.showToast(msg);
                }

                @Override
                public void onSuccess(Object data) {
                    dismissLoadingDialog();
                    ToastUtils.showToast("关注成功");
                    FollowState.postFollowChangeEvent(true, userId);
                }
            });
        }
    }

    /**
     * On follow, status becomes 1 and fans rise by one with a floor of 1 (0 becomes 1, and -3
     * becomes -2, which is clamped to 1). On unfollow, status becomes 0 and fans drop by one with
     * a floor of 0 (0 becomes -1, which is clamped to 0).
     */
    private void updateFollowState(boolean isFollow, AnchorContribution item) {
        if (isFollow) {
            if (item != null) {
                int followStatus = 1;
                item.setFocusStatus(followStatus);
                int fansCount = item.getFansCount();
                fansCount += followStatus;
                if (fansCount < 1) {
                    fansCount = 1;
                }
                item.setFansCount(fansCount);
            }
        } else {
            if (item != null) {
                int followStatus = 0;
                item.setFocusStatus(followStatus);
                int fansCount = item.getFansCount();
                fansCount--;
                if (fansCount < 0) {
                    fansCount = 0;
                }
                item.setFansCount(fansCount);
            }
        }
    }


}
