/*
 * Shows the maps of one CS match as a list, following the same flow as the log screen. The
 * arguments give a MatchInfo, and initData shows loading and calls onRefresh, which asks
 * CsMatchDetailVM for the maps by match id. The maps observer is registered in observeEvent. On
 * success it replaces the rows or shows the empty page, and on failure it shows an error page
 * whose retry runs initData again.
 */
package com.bm.live2.match.ui.fragment.cs;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.common.data.bean.MatchInfo;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.utils.ErrorUtil;
import com.bm.live2.match.R;
import com.bm.live2.match.model.cs.CsMap;
import com.bm.live2.match.ui.adapter.cs.CsMapRcvAdapter;
import com.bm.live2.match.ui.fragment.BaseMatchESportsFragment;
import com.bm.live2.match.vm.cs.CsMatchDetailVM;

import java.util.List;

/**
 * Registers the fragment under this route path so it can be created by path through ARouter.
 */
@Route(path = "/E_MATCH/CsMapESportsFragment")
public class CsMapESportsFragment extends BaseMatchESportsFragment {
    private MatchInfo matchInfo3;
    private CsMatchDetailVM detailVM;
    private CsMapRcvAdapter adapter;

    private void initRecyclerView() {
        adapter = new CsMapRcvAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void onRetry(View view) {
        initData();
    }

    public static CsMapESportsFragment newInstance(MatchInfo matchInfo) {
        CsMapESportsFragment fragment = new CsMapESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onRefresh() {
        // No request is made when there was no arguments bundle. A bundle without a parcel still
        // sends the id of an empty MatchInfo.
        if (matchInfo3 == null) return;
        detailVM.loadMaps(matchInfo3.getMatchId());
    }

    @Override
    protected void bindListeners() {
        // The error page's retry calls initData, which shows loading again and repeats the maps
        // request.
        placeholderView.setPageErrorRetryListener(this::onRetry);
    }

    @Override
    protected void getIntentData() {
        Bundle b = getArguments();
        if (b == null) return;
        matchInfo3 = b.getParcelable("MATCH_INFO");
        if (matchInfo3 == null) {
            matchInfo3 = new MatchInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_esports_list;
    }

    @Override
    protected void initData() {
        showPageLoading();
        onRefresh();
    }

    @Override
    protected void initVM() {
        detailVM = getViewModel(CsMatchDetailVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        initRecyclerView();
    }

    @Override
    protected void observeEvent() {
        detailVM.maps.observe(this, new LiveDataObserver<List<CsMap>>() {
            @Override
            public void onError(int errorCode, @Nullable String errorMsg) {
                // A failure keeps the previous rows and switches to the error page with a message
                // from ErrorUtil.
                finishLoadMore();
                showPageError(ErrorUtil.getErrorMessage(errorMsg));
            }

            @Override
            public void onSuccess(List<CsMap> data) {
                hidePageLoading();
                finishLoadMore();
                // A null result or a missing adapter shows the empty page and keeps the old rows.
                if (data == null || adapter == null) {
                    showPageEmpty();
                } else {
                    adapter.getData().clear();
                    adapter.addData(data);
                    // An empty list from the server clears the rows and then shows the empty page.
                    if (adapter.getData().isEmpty()) {
                        showPageEmpty();
                    }
                }
            }
        });
    }

}
