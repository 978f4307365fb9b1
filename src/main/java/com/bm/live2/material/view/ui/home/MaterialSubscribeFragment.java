/*
 * Shows the materials a user subscribes to, loaded through SubscribeMaterialVM with automatic
 * paging. The empty state and the forward button depend on whether the list belongs to the
 * logged-in user. It reloads on a refresh event carrying 111, on follow changes for the same user,
 * and after login when no user id was set. A loading-tip event is posted as true before each load
 * and as false after each result.
 */
package com.bm.live2.material.view.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.data.bean.FollowState;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.information.R;
import com.bm.live2.information.data.MaterialParams;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.material.model.entity.MaterialData;
import com.bm.live2.material.model.vm.SubscribeMaterialVM;
import com.bm.live2.material.view.ui.adapter.MaterialAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

@Route(path = "/INFORMATION/MaterialSubscribeFragment")
public class MaterialSubscribeFragment extends BaseMaterialListFragment {

    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;
    private SubscribeMaterialVM viewModel;
    private SmartRefreshLayout refreshLayout;
    private Button forwardButton;

    @Override
    protected void onContentChanged(String content, int action) {
        viewModel.refresh();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_0s;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public LoadMoreVM<MaterialData> getLoadMoreVM() {
        return viewModel;
    }

    @Override
    protected String getEmptyText() {
        // Example: params user "42" and a logged-in uid of 42 give the own-list text; any other
        // user, or no login, gives the other text.
        if (isCurrentUser(params.getUserId())) {
            return getString(R.string.q_z);
        } else {
            return getString(R.string.s_g);
        }
    }

    public static MaterialSubscribeFragment newInstance(MaterialParams params) {
        MaterialSubscribeFragment fragment = new MaterialSubscribeFragment();
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initVM() {
        super.initVM();
        viewModel = getViewModel(SubscribeMaterialVM.class);
        viewModel.setUserId(params.getUserId());
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        // Extra layout is inflated into the placeholder's empty container, so the forward button
        // is only seen in the empty state.
        LinearLayout emptyHolderView = placeholderView.findViewById(R.id.ll_place_holder_empty_container);
        View.inflate(getActivity(), R.layout.h_yh, emptyHolderView);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // Looked up in the empty container, not the page root, because that is where the layout
        // above placed it.
        forwardButton = emptyHolderView.findViewById(R.id.btForward);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MaterialAdapter();
        recyclerView.setAdapter(adapter);
        initRefresh();
        setAutoLoadMoreEnabled(true);
        setLoadMoreEnabled(false);
        setFooterNothingText(getString(R.string.q_k));

        // The forward button is only shown on the current user's own list
        if (isCurrentUser(params.getUserId())) {
            forwardButton.setVisibility(View.VISIBLE);
        } else {
            forwardButton.setVisibility(View.GONE);
        }

    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        placeholderView.setPageErrorRetryListener(view -> onRetryClick(view));
        LiveEventBus.get("KEY_REFRESH_EVENT_START_XX", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Integer payloads other than 111 are ignored; the comparison unboxes the value.
                if (integer == 111) {
                    initData();
                }
            }
        });
        FollowState.registerFollowChangeEvent(this, state -> onFollowChanged(state));

        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the material page at index 0.
                NavigateToDetailUtil.toMaterialPage(getActivity(), 0);
            }
        });

        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this,
                (UserInfo userInfo) -> onLoginSuccess(userInfo));
    }

    private void onRetryClick(View view) {
        initData();
    }

    @Override
    protected void initData() {
        // Paired with the false posted in onRefreshResult, so the tip is shown only while a load
        // is running.
        LiveEventBus.get("KEY_SHOW_LOADING_TIP", Boolean.class).post(true);
        viewModel.refresh();
    }

    private void onFollowChanged(FollowState state) {
        if (state == null) {
            return;
        }
        if (params.getUserId().equals(state.getUserId())) {
            initData();
        }
    }

    @Override
    protected void onRefreshResult(LiveDataResult<List<MaterialData>> result) {
        super.onRefreshResult(result);
        // Posted after the base class has handled the result, whether it succeeded or not.
        LiveEventBus.get("KEY_SHOW_LOADING_TIP", Boolean.class).post(false);
    }

    private boolean isCurrentUser(String userId) {
        // An empty id never matches, even when no one is logged in.
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        UserInfo userInfo = LoginManager.getUserInfo();
        // With no login or no uid the comparison is against an empty string, which a non-empty
        // userId never equals.
        String uid = userInfo != null && userInfo.getUid() != null ? "" + userInfo.getUid() : "";
        return userId.equals(uid);
    }

    private void onLoginSuccess(UserInfo userInfo) {
        // Only a list opened with no user id takes the new login's uid and reloads; a list for a
        // set user is left alone.
        if(params != null && TextUtils.isEmpty(params.getUserId())){
            params.setUserId(""+LoginManager.getUid2());
            viewModel.setUserId(params.getUserId());
            viewModel.refresh();
        }
    }
}
