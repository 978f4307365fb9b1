/*
 * Shows a vertical list of leagues for one match, loaded through KogDetailVM with the fixed league
 * type key "ES_League_Type_Dota2". initData puts up the loading page and calls onRefresh. The
 * result arrives through the leagueLive observer registered in initAfterData, which replaces the
 * adapter's whole list or switches to the empty or error page. The page error retry button reruns
 * initData, so a retry repeats the same load with the loading page shown again.
 */
package com.bm.live2.match.ui.fragment.dota;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.utils.ErrorUtil;
import com.bm.live2.match.R;
import com.bm.live2.match.model.kog.KogLeague;
import com.bm.live2.match.ui.adapter.kog.KogLeagueRcvAdapter;
import com.bm.live2.match.ui.fragment.BaseMatchESportsFragment;
import com.bm.live2.match.vm.kog.KogDetailVM;

import java.util.List;

@Route(path = "/E_MATCH/DotaLeagueESportsFragment")
public class DotaLeagueESportsFragment extends BaseMatchESportsFragment {

    private KogDetailVM viewModel;

    private KogLeagueRcvAdapter adapter;//联赛Adapter

    private void initRecyclerView() {
        adapter = new KogLeagueRcvAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Takes a View so it can be passed as a method reference to setPageErrorRetryListener; the
     * clicked view itself is ignored.
     */
    private void onRetry(View v) {
        initData();
    }

    @Override
    protected void onRefresh() {
        viewModel.loadLeagues(getMatchInfo(), "ES_League_Type_Dota2");
    }

    @Override
    protected void initAfterData() {
        viewModel.leagueLive.observe(this, new LiveDataObserver<List<KogLeague>>() {
            @Override
            public void onError(int errCode, @Nullable String errMsg) {
                finishLoadMore();
                showPageError(ErrorUtil.getErrorMessage(errMsg));
            }

            @Override
            public void onSuccess(List<KogLeague> data) {
                hidePageLoading();
                finishLoadMore();
                // Null data or an adapter not yet created both lead to the empty page. Otherwise
                // the old rows are dropped before the new ones are added, so each refresh replaces
                // the list rather than appending to it.
                if (data != null && adapter != null) {
                    adapter.getData().clear();
                    adapter.getData().addAll(data);
                    adapter.notifyDataSetChanged();
                    if (adapter.getData().isEmpty()) {
                        showPageEmpty();
                    }
                } else {
                    showPageEmpty();
                }
            }
        });
    }

    @Override
    protected void bindListeners() {
        getPlaceholderView().setPageErrorRetryListener(this::onRetry);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.u_j;
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(KogDetailVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        initRecyclerView();
    }

    @Override
    protected void initData() {
        showPageLoading();
        onRefresh();
    }
}
