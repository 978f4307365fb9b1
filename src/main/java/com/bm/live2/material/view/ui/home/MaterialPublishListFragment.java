/*
 * Lists the materials a user has published, filtered by the play type and sport type chosen in the
 * parent MaterialPublishFragment. Reloads go through refreshWithTab, which does nothing until both
 * choices are valid. It reloads on content changes, on tab switches posted for this parent's hash
 * code, and on follow changes for the same user. After each refresh it removes headers and posts
 * end-of-refresh events, and it resizes a spacer view as the app bar state changes.
 */
package com.bm.live2.material.view.ui.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.data.bean.FollowState;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.information.R;
import com.bm.live2.information.data.MaterialParams;
import com.bm.live2.material.model.entity.MaterialData;
import com.bm.live2.material.model.vm.MaterialPublishListVM;
import com.bm.live2.material.view.ui.adapter.MaterialAdapter;
import com.bm.live2.material.view.ui.fragemnt.MaterialPublishFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class MaterialPublishListFragment extends BaseMaterialListFragment {

    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;
    private MaterialPublishListVM viewModel;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected void onContentChanged(String content, int action) {
        // Goes through refreshWithTab, so a content change reloads nothing while the parent has no
        // valid selection.
        refreshWithTab();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_0z;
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
        return getString(R.string.q_q);
    }

    /**
     * Params travel in the fragment arguments, so they are kept when the system re-creates the
     * fragment.
     */
    public static MaterialPublishListFragment newInstance(MaterialParams params) {
        MaterialPublishListFragment fragment = new MaterialPublishListFragment();
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Keeps at most one header: the view is added only while the adapter has none, and nothing
     * happens before initView has created the adapter.
     */
    public void addHeaderView(View view) {
        if (adapter != null && adapter.getHeaderLayoutCount() == 0) {
            adapter.removeAllHeaderView();
            adapter.addHeaderView(view);
        }
    }

    /**
     * Needs the adapter from initView; removes headers, footers and all items, then redraws the
     * now empty list.
     */
    public void clearList() {
        adapter.removeAllHeaderView();
        adapter.removeAllFooterView();
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initVM() {
        super.initVM();
        viewModel = getViewModel(MaterialPublishListVM.class);
        viewModel.setUserId(params.getUserId());
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MaterialAdapter();
        // Per-item author info is hidden on this list.
        adapter.setUserInfoVisible(false);
        recyclerView.setAdapter(adapter);
        initRefresh();
        setAutoLoadMoreEnabled(false);
        // Unlike the match list, this list pages through manual load-more rather than automatic.
        setLoadMoreEnabled(true);
        setFooterNothingText(getString(R.string.q_t));
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        placeholderView.setPageErrorRetryListener(view -> onRetryClick(view));
        FollowState.registerFollowChangeEvent(this, state -> onFollowChanged(state));

        // Appending the parent's hash code means only tab switches posted for this parent reach
        // this fragment; the Integer payload itself is ignored.
        LiveEventBus.get("KEY_MATERIAL_ZONE_MATCH_TAB_SWITCH" + getParentFragment().hashCode(), Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                showDialogLoading();
                refreshWithTab();
            }
        });
        View view = findView(R.id.temp);
        // Resizes the spacer view as the app bar state changes
        LiveEventBus.get("KEY_PERSION_ACTIVITY_APP_BAR_STATE", Integer.class).observe(this, (Integer state) -> {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Example: state -200 gives abs(408) = 408; state -700 gives abs(-92) = 92.
            layoutParams.height = Math.abs(state + 608);
            view.setLayoutParams(layoutParams);
        });

    }

    private void onRetryClick(View view) {
        initData();
    }

    @Override
    protected void initData() {
        showDialogLoading();
        refreshWithTab();
    }

    // Reloads with the play type and sport type selected in the parent fragment
    private void refreshWithTab() {
        if (getParentFragment() != null &&
                getParentFragment() instanceof MaterialPublishFragment) {
            int filterSelect = ((MaterialPublishFragment) getParentFragment()).getFilterSelect();
            int matchSelect = ((MaterialPublishFragment) getParentFragment()).getMatchSelected();
            // A negative index counts as no selection, and then nothing reloads.
            if (filterSelect >= 0 && matchSelect >= 0) {
                viewModel.setSetPlayType(filterSelect);
                // The sport type is one-based: tab index 0 is sent as 1.
                viewModel.setSportType(matchSelect + 1);
                viewModel.refresh();
            }
        }
    }

    private void onFollowChanged(FollowState state) {
        if (state == null) {
            return;
        }
        // Reloads only when the followed or unfollowed user is the owner of this list;
        // params.getUserId() must not be null here.
        if (params.getUserId().equals(state.getUserId())) {
            initData();
        }
    }

    @Override
    protected void onRefreshResult(LiveDataResult<List<MaterialData>> result) {
        // Headers are removed before the base class handles the result, so each new page starts
        // without a header.
        adapter.removeAllHeaderView();
        // The key includes the parent hash from params, so only that parent learns that this
        // refresh ended.
        LiveEventBus.get("KEY_ANCHOR_REFRESH_END____" + params.getParentHashCode(), Integer.class).post(1);
        LiveEventBus.get("KEY_FINISH_REFRESH", Boolean.class).post(true);
        super.onRefreshResult(result);
    }
}
