/*
 * Shows the team results of a live search and opens a team's detail page on tap. newInstance
 * stores the keyword under "search", and initVM reads it back into LiveSearchResultTeamhVM.
 * bindEvent then routes every refreshData value into showTeamResult, which fills the adapter or
 * shows the "暂无相关球队" empty page or an error page. viewModel is null until initVM runs.
 */
package com.bm.live2.main.search.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.data.live.data.entity.Teams;
import com.bm.live2.common.base.BaseRcvFragment;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.main.R;
import com.bm.live2.main.anchor.adapter.AnchorSearchTeamAdapter;
import com.bm.live2.main.search.vm.LiveSearchResultTeamhVM;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class LiveSearchResultTeamFragment extends BaseRcvFragment {
    private LiveSearchResultTeamhVM viewModel;

    private AnchorSearchTeamAdapter teamAdapter = new AnchorSearchTeamAdapter(new ArrayList<>());

    /**
     * A failure shows as an empty page when the device is online and as the error message only
     * when it is offline; both cases clear the list. Unlike the post list, these results are not
     * filtered.
     */
    private void showTeamResult(LiveDataResult result) {
        finishLoading();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<Teams> data = (List<Teams>) result.getData();
            if (data != null && data.size() > 0) {
                teamAdapter.setNewData(data);
            } else {
                showPageEmpty("暂无相关球队");
            }
        } else {
            if (NetWorkUtils.isNetworkConnected(AppContext.getContext())) {
                teamAdapter.setNewData(new ArrayList<>());
                showPageEmpty("暂无相关球队");
            } else {
                teamAdapter.setNewData(new ArrayList<>());
                showPageError(result.getErrorMsg());
            }
        }

    }

    /**
     * The keyword goes into the arguments bundle rather than a field, so it comes back through
     * getArguments in initVM even when the system recreates the fragment.
     */
    public static LiveSearchResultTeamFragment newInstance(String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("search", keyword);

        LiveSearchResultTeamFragment fragment = new LiveSearchResultTeamFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected BaseQuickAdapter createAdapter() {
        return teamAdapter;
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The try block turns an out-of-range position or a null team into a printed stack trace
        // instead of a crash.
        try {
            Teams teams = teamAdapter.getData().get(position);
            ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                    .withSerializable("sportId", teams.getSportId()).withSerializable("teamId", teams.getTeamId()).navigation(mContext);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    protected void loadData() {
        viewModel.refresh();
    }

    /**
     * Child clicks are left without action, while the post list forwards them to onItemClick.
     */
    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        viewModel.refreshData.observe(this, result -> {
            showTeamResult(result);
        });
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(LiveSearchResultTeamhVM.class);

        Bundle bundle = getArguments();
        if (bundle != null) {
            String keyword = bundle.getString("search");
            viewModel.setKeyword(keyword);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The list sits in the SmartRefreshLayout, whose LayoutParams are MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        // Adds a 10 dp gap above the list. setLayoutParams is called again so the changed margin
        // takes effect.
        layoutParams.topMargin = DisplayUtil.dipToPx(10.0F);
        recyclerView.setLayoutParams(layoutParams);
        placeholderView.setEmptyImage(R.drawable.h_93);
        // Load-more is switched off, so only refreshes fill this list.
        setAutoLoadMoreEnabled(false);
        setLoadMoreEnabled(false);
    }


    @Override
    protected void loadMoreData() {
        viewModel.loadMore();
    }
}
