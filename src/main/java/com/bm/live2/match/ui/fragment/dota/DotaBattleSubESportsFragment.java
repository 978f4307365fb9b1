/*
 * Shows the battles of one game within a match, with one instance per page. The page index from
 * the arguments picks a battle id from the match's battle id list. onRefresh passes that id with
 * the match and host ids to the view model, and the battles observer fills the adapter or shows
 * the empty or error page. Retry reruns initData, which shows the loading page and requests again.
 */
package com.bm.live2.match.ui.fragment.dota;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bm.live2.common.data.bean.MatchInfo;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.utils.ErrorUtil;
import com.bm.live2.match.R;
import com.bm.live2.match.model.lol.DotaBattle;
import com.bm.live2.match.ui.adapter.dota.DotaBattleRcvAdapter;
import com.bm.live2.match.ui.fragment.BaseMatchESportsFragment;
import com.bm.live2.match.vm.dota.DotaDetailVM;

import java.util.List;

public class DotaBattleSubESportsFragment extends BaseMatchESportsFragment {

    private DotaDetailVM detailVM;
    private DotaBattleRcvAdapter battleAdapter;
    //当前页对应的对局id
    private String battleId = "";

    public static DotaBattleSubESportsFragment newInstance(MatchInfo matchInfo, int pageIndex) {
        DotaBattleSubESportsFragment fragment = new DotaBattleSubESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        bundle.putInt("pageIndex", pageIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        int pageIndex = bundle.getInt("pageIndex");

        List<String> battleIds = getMatchInfo().getBattleIds();
        // Picks by position: with battle ids [a, b], page 1 gets b, while page 2 is out of range
        // and keeps the empty id.
        if (battleIds != null && !battleIds.isEmpty() && pageIndex < battleIds.size()) {
            this.battleId = battleIds.get(pageIndex);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.u_j;
    }

    @Override
    public void initVM() {
        detailVM = getViewModel(DotaDetailVM.class);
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
        battleAdapter = new DotaBattleRcvAdapter(getHostActivity(), getMatchInfo());
        recyclerView.setAdapter(battleAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData() {
        showPageLoading();
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        // Uses the battleId chosen in getIntentData; the result arrives through the battles live
        // data rather than as a return value.
        detailVM.loadBattles(battleId, getMatchInfo().getMatchId(), getMatchInfo().getHostId());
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
        detailVM.battles.observe(this, new LiveDataObserver<List<DotaBattle>>() {
            @Override
            public void onSuccess(List<DotaBattle> data) {
                hidePageLoading();
                finishLoadMore();

                // Guards a null result and an adapter that initView has not created yet; the list
                // is left as it was.
                if (data == null || battleAdapter == null) {
                    showPageEmpty();
                    return;
                }
                // Clearing first makes each result replace the page's battles instead of adding to
                // them.
                battleAdapter.getData().clear();
                battleAdapter.addData(data);

                if (battleAdapter.getData().isEmpty()) {
                    showPageEmpty();
                }
            }

            @Override
            public void onError(int code, @Nullable String errMsg) {
                // Load-more is finished on both paths so its indicator does not stay active after
                // a failure.
                finishLoadMore();
                showPageError(ErrorUtil.getErrorMessage(errMsg));
            }
        });
    }
}
