/*
 * Shows football standings for one league in a refreshable list. The first load and
 * pull-to-refresh both call loadFootballRank with the league id from the arguments. The observer
 * takes the stat rows of the first list entry, marks every second row with a background color and
 * passes the rows to the adapter. A null result, an empty list or an empty first stat list shows
 * the empty state.
 */
package com.bm.live2.score.ui.match.score.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bm.live2.baselib.api.data.FootBallRankBean;
import com.bm.live2.baselib.api.data.HidePageLoading;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.manager.RouteManager;
import com.bm.live2.score.databinding.IntegralRankBinding;
import com.bm.live2.score.ui.match.score.adapter.FootballRankAdapter;
import com.bm.live2.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FootRankFragment extends BaseRefreshFragment {

    private IntegralRankBinding binding;
    private MatchLibIntegralVM viewModel;
    private FootballRankAdapter adapter;
    /**
     * Stays "" when there are no arguments, and becomes null if the bundle lacks the key.
     */
    private String leagueId = "";

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Puts the league id in the arguments bundle under the key that getIntentData reads back.
     */
    public static FootRankFragment newInstance(String leagueId) {
        Bundle bundle = new Bundle();
        bundle.putString("match_foot_rank_leagueid", leagueId);
        FootRankFragment fragment = new FootRankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stripes rows by index parity. Rows 0, 2 and 4 get "" and rows 1, 3 and 5 get "#fbfbfb". The
     * color is written into the row beans themselves, and that same list is then passed to the
     * adapter.
     */
    private void setRankData(List<FootBallRankBean.ListDTO.StatDTO> rankData) {
        for (int i = 0; i < rankData.size(); i++) {
            String bgColor;
            if (i % 2 == 0) {
                bgColor = "";
            } else {
                bgColor = "#fbfbfb";
            }
            rankData.get(i).setBgColor(bgColor);
        }
        adapter.setNewData(rankData);
    }

    @Override
    public View viewBindRootView() {
        // Creates binding, which getRefreshLayout, getPlaceholderView, initView and the observer
        // read, so this has to run before them.
        binding = IntegralRankBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    protected void onRefresh() {
        // Refresh shows the loading state and repeats the same request as initData; the observer
        // clears it when the result arrives.
        showPageLoading();
        viewModel.loadFootballRank(leagueId);
    }

    @Override
    protected void bindEvent() {
        //足球排名
        viewModel.footballRank.observe(this, new Observer<LiveDataResult<FootBallRankBean>>() {
            @Override
            public void onChanged(LiveDataResult<FootBallRankBean> footBallRankBeanLiveDataResult) {
                // Loading, the refresh spinner and the broadcast hide event are all cleared on
                // every result, including empty ones, before the data is checked.
                hidePageLoading();
                binding.refreshLayout.finishRefresh();
                LiveEventBus.get("KEY_HIDE_LAST_PAGE_LOADING", HidePageLoading.class).post(new HidePageLoading());
                if (footBallRankBeanLiveDataResult == null || footBallRankBeanLiveDataResult.getData() == null) {
                    showPageEmpty();
                } else {
                    FootBallRankBean footBallRankBean = footBallRankBeanLiveDataResult.getData();
                    if (footBallRankBean.getList() == null || footBallRankBean.getList().size() <= 0) {
                        showPageEmpty();
                    } else {
                        // Only the first entry of the list is shown; any further entries are
                        // ignored.
                        List<FootBallRankBean.ListDTO.StatDTO> rankData = footBallRankBean.getList().get(0).getStat();
                        // getStat can be null as well as empty, and either case shows the empty
                        // state.
                        if (rankData != null && rankData.size() > 0) {
                            setRankData(rankData);
                        } else {
                            showPageEmpty();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void getIntentData() {
        // Without arguments leagueId keeps "".
        if (getArguments() == null) return;
        leagueId = getArguments().getString("match_foot_rank_leagueid");
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return binding.placeholderView;
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.loadFootballRank(leagueId);
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchLibIntegralVM.class);
    }

    @Override
    protected void initView() {
        RouteManager.instance.inject(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new FootballRankAdapter(new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);
        setLoadMoreEnabled(false);
        initRefresh();
        setAutoLoadMoreEnabled(true);
    }
}
