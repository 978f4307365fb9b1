/*
 * Shows a pull-to-refresh list of activity banners loaded through ActiveCenterVM, and opens a
 * tapped banner's link in WebActivity. initData, the refresh gesture and the error-page retry all
 * call loadActiveList. The VM's bannerList LiveData delivers each result to handleResult, which
 * refills the banners list that the adapter was built with. When a tapped link's host matches the
 * app's web or API base host, login details are added to it as query parameters before it is
 * opened.
 */
package com.bm.live2.user.ui.account.activity;

import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.baselib.web.WebActivity;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.DomainCacheManager;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.skin.ServiceSettingManager;
import com.bm.live2.user.R;
import com.bm.live2.user.ui.account.activity.vm.ActiveCenterVM;
import com.bm.live2.user.ui.account.adapter.ActiveCenterRcvAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动中心
 **/
public class ActiveCenterListActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ActiveCenterRcvAdapter adapter;
    private ActiveCenterVM viewModel;
    /**
     * The adapter is given this list in setupRecyclerView. handleResult refills it in place
     * instead of reassigning it, so the adapter and the click handler keep reading the same items.
     */
    private List<CommonBannerInfo> banners = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.h_51;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        placeholderView = findViewById(R.id.placeholder);
        refreshLayout = findView(R.id.srl_account_refresh_layout);
        recyclerView = findView(R.id.rcv_account_container);

        // Only pull-down refresh is used, because loadActiveList takes no paging argument.
        refreshLayout.setEnableLoadMore(false);
        RefreshHeader refreshHeader = createRefreshHeader();
        // A subclass may override createRefreshHeader to return null, and then the layout keeps
        // its own header.
        if (refreshHeader != null) {
            refreshLayout.setRefreshHeader(refreshHeader);
        }
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ActiveCenterRcvAdapter(getContext(), banners);
        recyclerView.setAdapter(adapter);
    }

    protected RefreshHeader createRefreshHeader() {
        return new ClassicsHeader(this);
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void initData() {
        // viewModel must already be set by initVM here and in bindEvent, or these calls fail on a
        // null reference.
        showPageLoading();
        viewModel.loadActiveList();
    }

    @Override
    protected void bindEvent() {
        // Action codes 1 and 2 both close the page; other actions are ignored.
        titleBar.setListener((view, action, extra) -> {
            if (action == 2 || action == 1) {
                finish();
            }
        });

        // A pull-to-refresh runs the same load as initData, and its result comes back through the
        // same bannerList observer.
        refreshLayout.setOnRefreshListener(this::loadData);
        viewModel.bannerList.observe(this, this::handleResult);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // position indexes banners directly, and an empty list or a null entry makes
                    // the tap do nothing.
                    if (!banners.isEmpty() && banners.get(position) != null) {
                        Uri uri = Uri.parse(banners.get(position).getLink());
                        // the login goes only to the app's own web and API hosts
                        String host = uri.getHost();
                        // Hosts are compared without regard to case. For example, a link whose
                        // host equals the web base URL's host gets token, phone, areaNo and
                        // client_type=android appended. A link to any other host, or one with no
                        // host, is opened unchanged.
                        if (host != null && (host.equalsIgnoreCase(Uri.parse(ServiceSettingManager.getInstance().getWebBaseUrl()).getHost())
                                || host.equalsIgnoreCase(Uri.parse(DomainCacheManager.getInstance().getBaseUrl()).getHost()))) {
                            uri = uri.buildUpon()
                                    .appendQueryParameter("token", LoginManager.getToken())
                                    .appendQueryParameter("phone", LoginManager.getPhoneNum())
                                    .appendQueryParameter("areaNo", LoginManager.getAreaCode())
                                    .appendQueryParameter("client_type", "android").build();
                        }
                        WebActivity.startSimple(mContext, uri.toString(), "", true, -1);
                    }
                } catch (Exception e) {
                    // Any exception from an out-of-range position or from parsing and building the
                    // link is only printed, so a bad banner does nothing on tap.
                    e.printStackTrace();
                }
            }
        });
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry repeats the initial load and shows the loading state again.
                initData();
            }
        });
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(ActiveCenterVM.class);
    }

    private void loadData(RefreshLayout refreshLayout) {
        showPageLoading();
        viewModel.loadActiveList();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    private void handleResult(LiveDataResult<List<CommonBannerInfo>> result) {
        // The refresh spinner and the page loader are both stopped before branching, so every
        // result, success or error, ends the loading state.
        refreshLayout.finishRefresh();
        hidePageLoading();
        if (result.isSuccessed()) {
            List<CommonBannerInfo> list = result.getData();
            // An empty success shows the empty page and leaves banners as it was; only a non-empty
            // list replaces the items.
            if (!list.isEmpty()) {
                banners.clear();
                banners.addAll(list);
                notifyAdapter();
            } else {
                showPageEmpty("暂无活动");
            }
        } else {
            showPageError(result.getErrorMsg());
        }
    }

    private void notifyAdapter() {
        // adapter stays null until setupRecyclerView runs.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
