/*
 * Shows basketball standings for one league in a refreshable list. The first load and
 * pull-to-refresh both call loadBasketballRank with leagueId. The observer on basketballRank sorts
 * the returned categories into the east, west and other lists held in fields. For league "580" a
 * two-tab selector switches between the west list (tab 0) and the east list (tab 1) without
 * reloading; any other league hides the tabs and shows the other list. Missing or empty data at
 * any step shows the placeholder's empty state.
 */
package com.bm.live2.score.ui.match.score.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bm.live2.baselib.api.BasketRankingTabAdapter;
import com.bm.live2.baselib.api.data.BasketBallRankBean;
import com.bm.live2.baselib.api.data.HidePageLoading;
import com.bm.live2.baselib.api.data.IntegralBasketballUseData;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.widget.TabSelector;
import com.bm.live2.score.databinding.BasketballIntegralBinding;
import com.bm.live2.score.ui.match.score.adapter.BasketRankingAdapter;
import com.bm.live2.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BaseketballRankFragment extends BaseRefreshFragment {

    private BasketballIntegralBinding binding;
    private MatchLibIntegralVM viewModel;
    private BasketRankingAdapter rankAdapter;
    private BasketRankingTabAdapter tabAdapter;

    /**
     * Default used when the fragment has no arguments. getIntentData replaces it with the
     * "match_foot_rank_leagueid" argument, which is null if the bundle lacks that key.
     */
    private String leagueId = "580";
    /**
     * 东部联盟排名
     */
    private List eastData = new ArrayList();
    /**
     * 西部联盟排名
     */
    private List westData = new ArrayList();

    /**
     * 其他排名
     */
    private List otherData = new ArrayList();

    /**
     * Index of the chosen tab, where 0 is west and 1 is east, in the order set by createTabs. The
     * observer reads it, so a refresh keeps showing the same conference.
     */
    private int selectedTab = 0;

    /**
     * List order defines the tab indices: west at 0, marked selected at start, and east at 1.
     */
    private List<BasketRankingTabAdapter.TabBean> createTabs() {
        List<BasketRankingTabAdapter.TabBean> list = new ArrayList<>();
        list.add(new BasketRankingTabAdapter.TabBean("西部联盟", true));
        list.add(new BasketRankingTabAdapter.TabBean("东部联盟", false));
        return list;
    }

    /**
     * Puts the league id in the arguments bundle, from which getIntentData reads it back.
     */
    public static BaseketballRankFragment newInstance(String leagueId) {
        Bundle bundle = new Bundle();
        bundle.putString("match_foot_rank_leagueid", leagueId);
        BaseketballRankFragment fragment = new BaseketballRankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showRankData(List<IntegralBasketballUseData.IntegralBean> rankData) {
        rankAdapter.setNewData(rankData);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View viewBindRootView() {
        // Creates binding, which getRefreshLayout, getPlaceholderView, initView and the observer
        // all read, so this has to run before them.
        binding = BasketballIntegralBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    protected void onRefresh() {
        showPageLoading();
        viewModel.loadBasketballRank(leagueId);
    }

    @Override
    protected void bindEvent() {
        //篮球排名
        viewModel.basketballRank.observe(this, new Observer<LiveDataResult<BasketBallRankBean>>() {
            @Override
            public void onChanged(LiveDataResult<BasketBallRankBean> basketBallRankBeanLiveDataResult) {
                // Loading, the refresh spinner and the broadcast hide event are all cleared on
                // every result, including empty ones, before the data is checked.
                hidePageLoading();
                binding.refreshLayout.finishRefresh();
                LiveEventBus.get("KEY_HIDE_LAST_PAGE_LOADING", HidePageLoading.class).post(new HidePageLoading());
                if (basketBallRankBeanLiveDataResult == null || basketBallRankBeanLiveDataResult.getData() == null) {
                    showPageEmpty();
                } else {
                    BasketBallRankBean basketBallRankBean = basketBallRankBeanLiveDataResult.getData();
                    if (basketBallRankBean.getList() == null || basketBallRankBean.getList().size() <= 0) {
                        showPageEmpty();
                    } else {
                        List<BasketBallRankBean.ListDTO> data = basketBallRankBean.getList();
                        // Each category overwrites its field. If several categories are neither
                        // east nor west, only the last one stays in otherData. A category missing
                        // from this response keeps the list from the previous load.
                        for (BasketBallRankBean.ListDTO listDTO : data) {
                            if ("东部联盟".equals(listDTO.getCategoryName())) {
                                eastData = listDTO.replaceIntegralBean(listDTO, 1);
                            } else if ("西部联盟".equals(listDTO.getCategoryName())) {
                                westData = listDTO.replaceIntegralBean(listDTO, 1);
                            } else {
                                otherData = listDTO.replaceIntegralBean(listDTO, 1);
                            }
                        }
                        // Same league id check that makes the tabs visible in initView.
                        if ("580".equals(leagueId)) {
                            //篮球
                            List tabData = selectedTab == 0 ? westData : eastData;
                            // tabData is whatever replaceIntegralBean returned, so it is checked
                            // for null as well as for size.
                            if (tabData != null && tabData.size() > 0) {
                                // Shows the list of the currently selected tab.
                                showRankData(tabData);
                            } else {
                                showPageEmpty();
                            }
                        } else {
                            //其他联赛
                            if (otherData != null && otherData.size() > 0) {
                                showRankData(otherData);
                            } else {
                                showPageEmpty();
                            }
                        }
                    }
                }
            }
        });
        // Switching tabs shows the list cached by the last load and sends no new request; an empty
        // cached list shows the empty state.
        binding.tabSelector.setOnItemClickListener(new TabSelector.OnItemClickListener() {
            @Override
            public void onItem(Object object, int index) {
                tabAdapter.selectTab(index);
                // Saved before the list is chosen, so a later refresh result also shows this tab.
                selectedTab = index;
                if (selectedTab == 0) {
                    if (westData != null && westData.size() > 0) {
                        showRankData(westData);
                    } else {
                        showPageEmpty();
                    }
                } else {
                    if (eastData != null && eastData.size() > 0) {
                        showRankData(eastData);
                    } else {
                        showPageEmpty();
                    }
                }
            }
        });
    }

    @Override
    protected void getIntentData() {
        // Without arguments leagueId keeps the default "580".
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
        viewModel.loadBasketballRank(leagueId);
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchLibIntegralVM.class);
    }

    @Override
    protected void initView() {
        // Relies on leagueId having already been read by getIntentData; the tabs show only for
        // "580".
        binding.tabSelector.setVisibility("580".equals(leagueId) ? View.VISIBLE : View.GONE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        rankAdapter = new BasketRankingAdapter(new ArrayList<>(), getContext());
        binding.recyclerView.setAdapter(rankAdapter);
        tabAdapter = new BasketRankingTabAdapter();
        tabAdapter.setData(createTabs());
        binding.tabSelector.setAdapter(tabAdapter);
        initRefresh();
        setAutoLoadMoreEnabled(true);
        setLoadMoreEnabled(false);
    }
}
