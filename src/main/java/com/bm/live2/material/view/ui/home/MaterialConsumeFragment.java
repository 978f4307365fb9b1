/*
 * Lists the materials a user has bought and is routed at "/INFORMATION/MaterialConsumeFragment".
 * It supplies ConsumeMaterialVM to the base list logic. The list refreshes on first load, on
 * retry, after purchase or publish events, and when the follow state changes for the user in
 * params. The empty placeholder gets an extra inflated layout whose button posts a navigation
 * event for the fourth main tab.
 */
package com.bm.live2.material.view.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.data.bean.FollowState;
import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.common.utils.NavigationUtils;
import com.bm.live2.information.R;
import com.bm.live2.information.data.MaterialParams;
import com.bm.live2.material.model.entity.MaterialData;
import com.bm.live2.material.model.vm.ConsumeMaterialVM;
import com.bm.live2.material.view.ui.adapter.MaterialAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 我购买的的素材列表
 */
@Route(path = "/INFORMATION/MaterialConsumeFragment")
public class MaterialConsumeFragment extends BaseMaterialListFragment {

    /**
     * 视图
     */
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private Button forwardButton;

    /**
     * VM
     */
    private ConsumeMaterialVM viewModel;

    /**
     * 重试点击
     */
    private void onRetryClick(View v) {
        initData();
    }

    /**
     * 关注状态改变
     */
    private void onFollowChanged(FollowState followState) {
        // Reacts only to follow changes for the user in params, which initVM sets.
        if (followState != null && params.getUserId().equals(followState.getUserId())) {
            //当前用户信息
            initData();
        }
    }

    /**
     * Stores params under "params", the key that initVM reads back.
     */
    public static MaterialConsumeFragment newInstance(MaterialParams params) {
        MaterialConsumeFragment fragment = new MaterialConsumeFragment();
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected String getEmptyText() {
        return getString(R.string.r_o);
    }

    @Override
    public LoadMoreVM<MaterialData> getLoadMoreVM() {
        return viewModel;
    }

    @Override
    protected void onContentChanged(String contentId, int contentType) {
        // Any content change refreshes the whole list, whatever the id or type.
        viewModel.refresh();
    }

    @Override
    protected void bindEvent() {
        // The base call wires the VM observers and adapter listeners before this class adds its
        // own.
        super.bindEvent();
        placeholderView.setPageErrorRetryListener(this::onRetryClick);
        FollowState.registerFollowChangeEvent(this, this::onFollowChanged);
        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.postTaskIntegralEvent(NavigationUtils.MainTab.fourthTabTitle);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_0t;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // The page loader shown here is hidden by the base refresh result handling.
        showPageLoading();
        viewModel.refresh();
    }

    @Override
    public void initVM() {
        super.initVM();
        // The user id comes from params, which initVM sets to a default object when no arguments
        // were passed.
        viewModel = getViewModel(ConsumeMaterialVM.class);
        viewModel.setUserId(params.getUserId());
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        placeholderView = findView(R.id.placeholder);
        // The extra layout is inflated into the placeholder's empty container and attached to it.
        // That is where the btForward button used below is found.
        LinearLayout emptyContainer = placeholderView.findViewById(R.id.ll_place_holder_empty_container);
        LayoutInflater.from(getActivity()).inflate(R.layout.h_yh, emptyContainer, true);
        recyclerView = findView(R.id.recyclerView);
        forwardButton = (Button) emptyContainer.findViewById(R.id.btForward);
        forwardButton.setText(getString(R.string.q_8));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MaterialAdapter();
        recyclerView.setAdapter(adapter);
        initRefresh();
        // Auto load is on but load more starts disabled; the base onRefreshResult enables it after
        // a non-empty refresh.
        setAutoLoadMoreEnabled(true);
        setLoadMoreEnabled(false);
        setFooterNothingText(getString(R.string.q_t));
    }
}
