/*
 * Shows the prize redemption history as a paged list with pull-to-refresh and load-more.
 * onRefresh, onLoadMore and initData set pageNo and isRefresh and then ask MemberVM for that page.
 * The exchangeHistory observer uses those two fields to replace or append rows, to turn off
 * loading more, or to step pageNo back when a load-more fails. Because the observer reads pageNo
 * when the result arrives, pageNo must still hold the page that was requested.
 */
package com.bm.live2.user.ui.member.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.manager.RouteManager;
import com.bm.live2.user.adapter.PrizeHistoryAdapter;
import com.bm.live2.user.databinding.FragmentPrizeRedemtionHistoryBinding;
import com.bm.live2.user.ui.member.bean.MemberQiupiaoChangeQiuzuanHistoryiBean;
import com.bm.live2.user.ui.member.vm.MemberVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PrizeRedemtionHistoryFragment extends BaseRefreshFragment {
    private FragmentPrizeRedemtionHistoryBinding binding;
    private MemberVM viewModel;
    /**
     * A page number starting at 1. It is raised before a load-more request and lowered again if
     * that request fails.
     */
    int pageNo = 1;
    private PrizeHistoryAdapter adapter;

    /**
     * true means the next result replaces the list; false means it is appended.
     */
    private boolean isRefresh = true;


    @Override
    protected int getLayoutId() {
        return 0;
    }

    public static PrizeRedemtionHistoryFragment newInstance(String title) {
        Bundle args = new Bundle();
        PrizeRedemtionHistoryFragment fragment = new PrizeRedemtionHistoryFragment();
        // Arguments are an empty bundle; the fragment reads none.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    /**
     * Links the layout's pull and load-more gestures to this fragment's onRefresh and onLoadMore.
     * initView calls it after the adapter is set.
     */
    @Override
    protected void initRefresh() {
        if (getRefreshLayout() != null) {
            getRefreshLayout().setRefreshHeader(createRefreshHeader());
            getRefreshLayout().setRefreshFooter(createRefreshFooter());
            getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    PrizeRedemtionHistoryFragment.this.onRefresh();
                }
            });
            getRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    PrizeRedemtionHistoryFragment.this.onLoadMore();
                }
            });
        }
    }

    @Override
    protected void onLoadMore() {
        isRefresh = false;
        // The number is raised before the request so the observer sees the page being asked for.
        // If page 2 fails, the observer sets pageNo back to 1, and the next load-more asks for
        // page 2 again.
        pageNo++;
        viewModel.loadExchangeHistory(pageNo);
    }

    @Override
    protected void onRefresh() {
        isRefresh = true;
        pageNo = 1;
        viewModel.loadExchangeHistory(pageNo);
    }

    @Override
    protected void bindEvent() {
        // Both refresh and load-more are finished on every result, because either gesture may have
        // started the request.
        viewModel.exchangeHistory.observe(this, new Observer<LiveDataResult<MemberQiupiaoChangeQiuzuanHistoryiBean>>() {
            @Override
            public void onChanged(LiveDataResult<MemberQiupiaoChangeQiuzuanHistoryiBean> result) {
                hideDialogLoading();
                hidePageLoading();
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                try {
                    MemberQiupiaoChangeQiuzuanHistoryiBean historyiBean = result.getData();
                    if (result.isSuccessed() && historyiBean != null) {
                        // Last page reached: no more data to load
                        if (historyiBean.getTotalPage() == pageNo) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        List<MemberQiupiaoChangeQiuzuanHistoryiBean.ListBean> listBeans = historyiBean.getList();
                        if (listBeans != null && listBeans.size() > 0) {
                            // Loading more is turned back on, since an earlier empty page may have
                            // turned it off.
                            binding.refreshLayout.setEnableLoadMore(true);
                            if (isRefresh) {
                                // The current rows are cleared before the new first page is set,
                                // so a refresh never leaves old pages below it.
                                adapter.getData().clear();
                                adapter.setNewData(listBeans);
                            } else {
                                adapter.addData(listBeans);
                            }
                        } else {
                            // An empty page shows the empty state on refresh; on load-more the
                            // rows already shown stay.
                            binding.refreshLayout.setEnableLoadMore(false);
                            if (isRefresh) {
                                showPageEmpty();
                            }
                        }

                    } else {
                        // A failed first page or refresh shows the empty page. A failed load-more
                        // only undoes the page increment, and the rows already shown stay.
                        if (isRefresh) {
                            binding.refreshLayout.setEnableLoadMore(false);
                            showPageEmpty();
                        } else {
                            pageNo--;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return binding.placeholderView;
    }

    @Override
    protected void initData() {
        // Starts again at page 1. isRefresh keeps whatever value it last had.
        showPageLoading();
        pageNo = 1;
        viewModel.loadExchangeHistory(pageNo);
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MemberVM.class);
    }

    @Override
    protected void initView() {
        RouteManager.instance.inject(this);
        binding.integralList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PrizeHistoryAdapter(new ArrayList<MemberQiupiaoChangeQiuzuanHistoryiBean.ListBean>());
        binding.integralList.setAdapter(adapter);
        initRefresh();

        // Load-more and auto load-more are turned on because this list is fetched page by page.
        setLoadMoreEnabled(true);
        setAutoLoadMoreEnabled(true);
    }

    @Override
    public View viewBindRootView() {
        binding = FragmentPrizeRedemtionHistoryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
