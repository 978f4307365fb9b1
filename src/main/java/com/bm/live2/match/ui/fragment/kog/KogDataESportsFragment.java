/*
 * Shows a list of KogData match records and opens a match detail screen when a row other than a
 * typeFirst row is tapped. initData shows the loading placeholder and calls onRefresh, which asks
 * the view model to load history for getMatchInfo(). The result comes back through dataLive, whose
 * observer either replaces the adapter's rows or switches to the empty or error placeholder. The
 * error page's retry button reruns initData. viewModel must be set in initVM before onRefresh
 * runs, because onRefresh uses it without a null check.
 */
package com.bm.live2.match.ui.fragment.kog;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.utils.ErrorUtil;
import com.bm.live2.match.R;
import com.bm.live2.match.constant.ListItemType;
import com.bm.live2.match.model.kog.KogData;
import com.bm.live2.match.ui.activity.KogDetailESportsActivity;
import com.bm.live2.match.ui.adapter.kog.KogDataRcvAdapter;
import com.bm.live2.match.ui.fragment.BaseMatchESportsFragment;
import com.bm.live2.match.vm.kog.KogDetailVM;
import com.bm.live2.utils.ViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

@Route(path = "/E_MATCH/KogDataESportsFragment")
public class KogDataESportsFragment extends BaseMatchESportsFragment {

    private KogDetailVM viewModel;
    private KogDataRcvAdapter adapter;

    private void initRecyclerView() {
        // The adapter exists only after initView, so onSuccess checks it for null before touching
        // its rows.
        adapter = new KogDataRcvAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The listener is handed the quick adapter, but onItemClick reads rows through the field
        // this.adapter.
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Returns early when ViewUtil.isFastClick() reports true, before any bounds check.
        if (ViewUtil.isFastClick()) {
            return;
        }
        // Guards getItem against a stale position: with 5 rows, positions 0 to 4 pass and position
        // 5 is dropped.
        if (position >= 0 && position < this.adapter.getData().size()) {
            KogData item = this.adapter.getItem(position);
            // Rows of type typeFirst never navigate; every other row opens the detail screen with
            // its own match id.
            if (item != null && item.getItemType() != ListItemType.typeFirst) { // 跳转比赛详情
                KogDetailESportsActivity.startMatch(getHostActivity(), item.getMatchId());
            }
        }
    }

    /*************************************** 事件 ***************************************/

    private void onRetry(View view) {
        initData();
    }

    @Override
    protected void onRefresh() {
        // Nothing is returned here; the loaded list reaches the observer on dataLive registered in
        // initAfterData.
        viewModel.loadHistory(getMatchInfo());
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
        // The loading placeholder goes up first, so hidePageLoading in onSuccess or showPageError
        // in onError replaces it.
        showPageLoading();
        onRefresh();
    }

    @Override
    protected void initAfterData() {
        // 观察数据加载
        viewModel.dataLive.observe(this, new LiveDataObserver<List<KogData>>() {
            @Override
            public void onError(int errorCode, @Nullable String errorMessage) {
                // finishLoadMore runs on both the error and success paths, so the load-more state
                // ends whatever the outcome.
                finishLoadMore();
                showPageError(ErrorUtil.getErrorMessage(errorMessage));
            }

            @Override
            public void onSuccess(List<KogData> kogData) {
                finishLoadMore();
                hidePageLoading();
                // A null list, or data arriving before the adapter exists, shows the empty page
                // and leaves the rows untouched.
                if (null == kogData || null == adapter) {
                    showPageEmpty();
                    return;
                }
                // Clearing before adding replaces the old rows instead of appending to them on
                // every refresh.
                adapter.getData().clear();
                adapter.addData(kogData);
                // A non-null list of size 0 clears the old rows and then shows the empty page.
                if (adapter.getData().isEmpty()) {
                    showPageEmpty();
                }
            }
        });
    }

    /**
     * The error page's retry reruns initData, which shows the loading page again and repeats the
     * request.
     */
    @Override
    protected void bindListeners() {
        // 错误页点击加载按钮
        getPlaceholderView().setPageErrorRetryListener(this::onRetry);
    }
}
