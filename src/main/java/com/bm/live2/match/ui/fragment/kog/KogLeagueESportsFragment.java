/*
 * Shows the league list for the "ES_League_Type_Kog" league type. onRefresh asks the view model
 * for leagues of that type, and the observer on leagueLive fills the adapter. initData shows the
 * loading placeholder first. A success hides the placeholder and replaces the rows, and an error
 * shows the error page, whose retry reruns initData. viewModel must be assigned in initVM before
 * initData runs, because onRefresh uses it unchecked.
 */
package com.bm.live2.match.ui.fragment.kog;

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

@Route(path = "/E_MATCH/KogLeagueESportsFragment")
public class KogLeagueESportsFragment extends BaseMatchESportsFragment {

    private KogDetailVM viewModel;
    private KogLeagueRcvAdapter adapter;

    private void initRecyclerView() {
        // The adapter is created only here, so the observer treats a null adapter as the empty
        // case.
        adapter = new KogLeagueRcvAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /*************************************** 事件 ***************************************/

    private void onRetry(View view) {
        initData();
    }

    @Override
    protected void onRefresh() {
        // The league type string selects which leagues load; the result arrives through
        // leagueLive, not as a return value.
        viewModel.loadLeagues(getMatchInfo(), "ES_League_Type_Kog");
    }

    /*************************************** 初始化 ***************************************/

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_esports_recycler;
    }

    @Override
    protected void initView() {
        super.initView();
        initRecyclerView();
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(KogDetailVM.class);
    }

    @Override
    protected void initData() {
        showPageLoading();
        onRefresh();
    }

    @Override
    protected void initAfterData() {
        // 观察联赛数据加载
        viewModel.leagueLive.observe(this, new LiveDataObserver<List<KogLeague>>() {
            @Override
            public void onError(int errorCode, @Nullable String errorMessage) {
                // The loading placeholder is not hidden here; showPageError switches the page to
                // the error view.
                finishLoadMore();
                showPageError(ErrorUtil.getErrorMessage(errorMessage));
            }

            @Override
            public void onSuccess(List<KogLeague> kogLeagues) {
                hidePageLoading();
                finishLoadMore();
                // A null list, or a result arriving before initView created the adapter, shows the
                // empty page without changing the rows.
                if (null == kogLeagues || null == adapter) {
                    showPageEmpty();
                    return;
                }
                // The backing list is edited directly, so notifyDataSetChanged below is what makes
                // the RecyclerView redraw the new rows.
                adapter.getData().clear();
                adapter.getData().addAll(kogLeagues);
                adapter.notifyDataSetChanged();
                // A non-null list of size 0 leaves no rows, so the empty page is shown after
                // clearing.
                if (adapter.getData().isEmpty()) {
                    showPageEmpty();
                }
            }
        });
    }

    /**
     * Retry reruns initData, so the loading placeholder returns before the leagues are requested
     * again.
     */
    @Override
    protected void bindListeners() {
        // 错误页点击加载按钮
        getPlaceholderView().setPageErrorRetryListener(this::onRetry);
    }
}
