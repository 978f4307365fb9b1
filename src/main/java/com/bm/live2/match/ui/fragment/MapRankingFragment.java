/*
 * Lists a league's map rankings in a RecyclerView with one header row. The league id comes from
 * the arguments built by newInstance. initData asks the view model to load map rankings. The
 * observer set up in initAfterData then either shows the empty page or passes the list to
 * showData. The adapter starts with no data and gets each list through setNewData.
 */
package com.bm.live2.match.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.match.R;
import com.bm.live2.match.base.BaseESportsFragment;
import com.bm.live2.match.model.MapRankingBean;
import com.bm.live2.match.ui.adapter.MapRandingRcvAdapter;
import com.bm.live2.match.vm.RankingVM;

import java.util.List;

public class MapRankingFragment extends BaseESportsFragment {
    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;
    /**
     * Inflated on the first successful load and then kept, so the adapter receives the header only
     * once.
     */
    private View headerView;

    private RankingVM viewModel;
    private MapRandingRcvAdapter adapter;
    private long leagueId;




    @Override
    protected void bindListeners() {

    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created with null data; rows arrive later through setNewData in showData.
        adapter = new MapRandingRcvAdapter(null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        leagueId = getArguments().getLong("leagueId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.i_d;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // viewModel must already be set by initVM before this call.
        viewModel.loadMapRankings(leagueId);
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(RankingVM.class);
    }

    @Override
    protected void initView() {
        placeholderView = (PlaceholderView) findView(R.id.pv_placeholder);
        recyclerView = (RecyclerView) findView(R.id.rcv_view);
        initRecyclerView();
    }

    @Override
    protected void observeEvent() {

    }

    public static MapRankingFragment newInstance(long leagueId) {
        Bundle bundle = new Bundle();
        bundle.putLong("leagueId", leagueId);
        MapRankingFragment instance = new MapRankingFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected void initAfterData() {
        viewModel.mapRankings.observe(this, new LiveDataObserver<List<MapRankingBean>>() {

            @Override
            public void onError(int errorCode, @Nullable String errorMsg) {
                super.onError(errorCode, errorMsg);
                // An error shows the empty page with a fixed message; a null or empty success list
                // shows the default empty page instead.
                showPageEmpty("暂无数据");
            }

            @Override
            public void onSuccess(List<MapRankingBean> data) {
                if (data == null || data.size() == 0) {
                    showPageEmpty();
                } else {
                    showData(data);
                }
            }
        });
    }

    private void showData(List<MapRankingBean> data) {
        // The null check keeps later loads from adding a second header to the adapter.
        if (headerView == null) {
            headerView = LayoutInflater.from(getContext()).inflate(R.layout.q_6, null);
            adapter.addHeaderView(headerView);
        }
        adapter.setNewData(data);
        // The header's two column labels are rewritten on every load, prefixed with CT and T.
        if (headerView != null) {
            ((TextView)headerView.findViewById(R.id.tv1)).setText("CT" + StringChartEncrypt.sl);
            ((TextView)headerView.findViewById(R.id.tv2)).setText("T" + StringChartEncrypt.sl);
        }
    }
}
