/*
 * Shows the league list for a match: a view model loads leagues with a fixed type key, and an
 * observer moves the result into a list adapter. initData shows the loading page and calls
 * onRefresh, which only starts the request; the list is filled later by the observer set up in
 * initAfterData. The retry button on the error page reruns initData.
 */
package com.bm.live2.match.ui.fragment.cs;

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

@Route(path = "/E_MATCH/CsgoLeagueESportsFragment")
public class CsgoLeagueESportsFragment extends BaseMatchESportsFragment {

    /**
     * Used by both onRefresh and initAfterData, so initVM must have set it before either of them
     * runs.
     */
    private KogDetailVM detailVM;
    //rcv adapter
    private KogLeagueRcvAdapter leagueAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.u_j;
    }

    @Override
    protected void initVM() {
        detailVM = getViewModel(KogDetailVM.class);
    }

    @Override
    protected void initView() {
        super.initView();


        setupRecyclerView();
    }

    /**
     * 设置列表
     */
    private void setupRecyclerView() {
        leagueAdapter = new KogLeagueRcvAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(leagueAdapter);
    }

    @Override
    protected void initData() {
        // The loading page stays until the observer answers: it is hidden on success and replaced
        // by the error page on failure.
        showPageLoading();
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        detailVM.loadLeagues(getMatchInfo(), "ES_League_Type_CsGo");
    }

    @Override
    protected void bindListeners() {
        getPlaceholderView().setPageErrorRetryListener(this::onRetry);
    }

    /**
     * 处理错误页
     */
    private void onRetry(View tvRetry) {
        initData();
    }

    @Override
    protected void initAfterData() {
        detailVM.leagueLive.observe(this, new LiveDataObserver<List<KogLeague>>() {
            @Override
            public void onSuccess(List<KogLeague> data) {
                hidePageLoading();
                finishLoadMore();

                // A null list, or an adapter that initView has not built yet, shows the empty page
                // and leaves the list as it was.
                if (data == null || leagueAdapter == null) {
                    showPageEmpty();
                    return;
                }

                // Replaces rather than appends: a list of 3 leagues followed by a result of 5
                // shows 5, then redraws the whole list once.
                leagueAdapter.getData().clear();
                leagueAdapter.getData().addAll(data);
                leagueAdapter.notifyDataSetChanged();

                if (leagueAdapter.getData().isEmpty()) {
                    showPageEmpty();
                }
            }

            @Override
            public void onError(int code, @Nullable String errMsg) {
                finishLoadMore();
                showPageError(ErrorUtil.getErrorMessage(errMsg));
            }
        });
    }


}
