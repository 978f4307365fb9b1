/*
 * Shows the event log of one CS match as a list. getIntentData takes the MatchInfo from the
 * arguments. initData shows the loading page and calls onRefresh, which asks CsMatchDetailVM for
 * the logs by match id. The observer registered in initAfterData replaces the rows, shows the
 * empty page or shows an error page whose retry runs initData again.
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
import com.bm.live2.match.model.cs.CsLogData;
import com.bm.live2.match.ui.adapter.cs.CsLogAdapter;
import com.bm.live2.match.ui.fragment.BaseMatchESportsFragment;
import com.bm.live2.match.vm.cs.CsMatchDetailVM;

import java.util.List;

/**
 * 类描述: 电竞赛事详情中---CS的比赛日志
 *
 */
@Route(path = "/E_MATCH/CsLogESportsFragment")
public class CsLogESportsFragment extends BaseMatchESportsFragment {

    private MatchInfo matchInfo2;
    private CsMatchDetailVM detailVM;

    private CsLogAdapter adapter;

    private void initRecyclerView() {
        adapter = new CsLogAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void onRetry(View view) {
        initData();
    }

    public static CsLogESportsFragment newInstance(MatchInfo matchInfo) {
        CsLogESportsFragment fragment = new CsLogESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onRefresh() {
        // With no arguments bundle matchInfo2 stays null, so no request is ever made. With a
        // bundle but no parcel, an empty MatchInfo is used and its match id is still sent.
        if (matchInfo2 == null) return;
        detailVM.loadLogs(matchInfo2.getMatchId());
    }

    @Override
    protected void initAfterData() {
        detailVM.logs.observe(this, new LiveDataObserver<List<CsLogData>>() {
            @Override
            public void onError(int errorCode, @Nullable String errorMsg) {
                // A failure leaves the old rows in place and shows the error page with a message
                // from ErrorUtil. Its retry is bound in bindListeners.
                super.onError(errorCode, errorMsg);
                finishLoadMore();
                showPageError(ErrorUtil.getErrorMessage(errorMsg));
            }

            @Override
            public void onSuccess(List<CsLogData> data) {
                finishLoadMore();
                hidePageLoading();
                // A null result or an adapter not yet built shows the empty page and leaves the
                // old rows untouched.
                if (data == null || adapter == null) {
                    showPageEmpty();
                } else {
                    adapter.getData().clear();
                    adapter.addData(data);
                    // An empty list from the server also ends on the empty page, after the old
                    // rows have been cleared.
                    if (adapter.getData().isEmpty()) {
                        showPageEmpty();
                    }
                }
            }
        });
    }

    @Override
    protected void bindListeners() {
        // Retry goes through initData, so the loading page shows again before the new request.
        getPlaceholderView().setPageErrorRetryListener(this::onRetry);
    }

    @Override
    protected void getIntentData() {
        Bundle b = getArguments();
        if (b == null) return;
        matchInfo2 = b.getParcelable("MATCH_INFO");
        // A parcel that is missing gives an empty MatchInfo rather than null, so onRefresh still
        // sends a request.
        if (matchInfo2 == null) {
            matchInfo2 = new MatchInfo();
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
        // initRecyclerView sets up the inherited recyclerView, and it is called only after
        // super.initView.
        super.initView();
        initRecyclerView();
    }
}
