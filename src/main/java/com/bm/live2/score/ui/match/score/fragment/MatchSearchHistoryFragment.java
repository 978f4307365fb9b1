/*
 * Shows the search history as wrapped chips and hot searches in a two-column grid. Tapping an
 * entry in either list posts its name as a new HotSearch on "KEY_MATCH_SEARCH_EVENT". This
 * fragment listens on the same channel and records each posted search through addSearch, while
 * MatchSearchFragment runs the search. initData and the retry button request history and hot lists
 * separately, and each handler sets its section's visibility before calling updateEmptyState.
 * updateEmptyState shows a full-page empty or error state only once both lists are hidden, so
 * either result may arrive first.
 */
package com.bm.live2.score.ui.match.score.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.api.data.HotSearch;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.material.widget.GridSpaceItemDecoration;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.score.adapter.MatchSearchHistoryAdapter;
import com.bm.live2.score.ui.match.score.adapter.MatchSearchHotAdapter;
import com.bm.live2.score.ui.match.score.presenter.MatchSearchHistoryVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

/**
 * 说明：搜索 - 搜索历史
 */
public class MatchSearchHistoryFragment extends BaseRefreshFragment {

    private PlaceholderView placeholderView;

    private LinearLayout historyLayout;

    private LinearLayout clearHistoryLayout;
    private TextView hotTitleView;

    private RecyclerView historyRecycler;
    private RecyclerView hotRecycler;

    private MatchSearchHistoryAdapter historyAdapter;
    private MatchSearchHotAdapter hotAdapter;


    private MatchSearchHistoryVM viewModel;

    /**
     * Only asks the view model to clear; the screen changes when historyLiveData next emits.
     */
    private void onClearHistoryClick(View v) {
        viewModel.clearHistory();
    }

    /**
     * A successful result shows the history section even when the list is empty, while a failure
     * hides it; updateEmptyState then decides the page state.
     */
    private void onHistoryChanged(LiveDataResult<List<HotSearch>> result) {
        if (result.isSuccessed()) {
            historyLayout.setVisibility(View.VISIBLE);
            historyRecycler.setVisibility(View.VISIBLE);
            historyAdapter.setNewData(result.getData());
            // With the history list now visible, updateEmptyState just hides the loading state.
            updateEmptyState(STATE_COMMON, "暂无数据");
        } else {
            historyLayout.setVisibility(View.GONE);
            historyRecycler.setVisibility(View.GONE);
            updateEmptyState(STATE_EMPTY, "暂无数据");
        }
    }

    /**
     * Checks the position against the adapter's current data before reading, and skips entries
     * with no name.
     */
    private void onHistoryItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (historyAdapter.getData() == null || historyAdapter.getData().size() <= position) {
            return;
        }

        HotSearch hot = historyAdapter.getData().get(position);
        if (hot == null || TextUtils.isEmpty(hot.getName())) {
            return;
        }

        // Posting a fresh HotSearch makes this fragment add it to history again and makes the
        // results fragment search for it.
        LiveEventBus
                .get("KEY_MATCH_SEARCH_EVENT", HotSearch.class)
                .post(new HotSearch(hot.getName()));
    }

    /**
     * Same as a history tap: bounds and empty-name checks, then the name is posted to the search
     * channel.
     */
    private void onHotItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (hotAdapter.getData() == null || hotAdapter.getData().size() <= position) {
            return;
        }

        HotSearch hot = hotAdapter.getData().get(position);
        if (hot == null || TextUtils.isEmpty(hot.getName())) {
            return;
        }

        LiveEventBus
                .get("KEY_MATCH_SEARCH_EVENT", HotSearch.class)
                .post(new HotSearch(hot.getName()));
    }

    public static MatchSearchHistoryFragment newInstance() {
        return new MatchSearchHistoryFragment();
    }

    /**
     * STATE_COMMON matches no case in updateEmptyState, so it only ever hides the loading state.
     */
    private static final int STATE_COMMON = 0;
    private static final int STATE_EMPTY = 1;
    private static final int STATE_ERROR = 2;

    private void updateEmptyState(int state, String content) {
        // If either list is showing, a failure in the other is not surfaced; for example, a failed
        // hot request with history visible only hides the loading state.
        if (hotRecycler.getVisibility() != View.GONE || historyRecycler.getVisibility() != View.GONE) {
            hidePageLoading();
            return;
        }

        switch (state) {
            case STATE_EMPTY:
                showPageEmpty(content);
                break;
            case STATE_ERROR:
                showPageError(content);
                break;
        }
    }

    /**
     * 绑定事件
     */
    @Override
    protected void bindEvent() {
        // Retry reloads both lists, and each result runs its own visibility and page-state update.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                viewModel.getHistory();
                viewModel.getHot();
            }
        });

        clearHistoryLayout.setOnClickListener(this::onClearHistoryClick);
        viewModel.historyLiveData.observe(this, this::onHistoryChanged);

        // Plain, not sticky, observation: only searches posted after this fragment subscribes are
        // added to history.
        LiveEventBus
                .get("KEY_MATCH_SEARCH_EVENT", HotSearch.class)
                .observe(this, new Observer<HotSearch>() {
                    @Override
                    public void onChanged(HotSearch hotSeach) {
                        if (hotSeach == null) {
                            return;
                        }
                        viewModel.addSearch(hotSeach);
                    }
                });

        historyAdapter.setOnItemClickListener(this::onHistoryItemClick);
        hotAdapter.setOnItemClickListener(this::onHotItemClick);

        viewModel.hotSearchLiveData.observe(this, new Observer<LiveDataResult<List<HotSearch>>>() {
            @Override
            public void onChanged(LiveDataResult<List<HotSearch>> result) {
                // Every hot result first shows the loading state; updateEmptyState then hides it
                // or replaces it with an empty or error page.
                showPageLoading();

                if (result.isSuccessed()) {
                    if (result.getData() != null && !result.getData().isEmpty()) {
                        hotRecycler.setVisibility(View.VISIBLE);
                        hotTitleView.setVisibility(View.VISIBLE);
                        hotAdapter.setNewData(result.getData());

                        updateEmptyState(STATE_COMMON, "暂无数据");
                    } else {
                        hotRecycler.setVisibility(View.GONE);
                        hotTitleView.setVisibility(View.GONE);

                        updateEmptyState(STATE_EMPTY, "暂无数据");
                    }
                } else {
                    hotRecycler.setVisibility(View.GONE);
                    hotTitleView.setVisibility(View.GONE);

                    // A failure with no message falls back to "网络异常" (network error).
                    updateEmptyState(STATE_ERROR, TextUtils.isEmpty(result.getErrorMsg()) ? "网络异常" : result.getErrorMsg());
                }
            }
        });
    }

    /**
     * 返回内容视图的ID
     *
     * @return ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.h_q0;
    }

    /**
     * 返回界面的占位符视图
     *
     * @return PlaceholderView
     */
    @Override
    public PlaceholderView getPlaceholderView() {
        return this.placeholderView;
    }

    @Override
    protected void processClick(View v) {

    }


    @Override
    protected void initData() {
        // The two requests are independent and may complete in either order, which is why
        // updateEmptyState checks both lists.
        viewModel.getHistory();
        viewModel.getHot();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchSearchHistoryVM.class);
    }


    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        historyLayout = (LinearLayout) findView(R.id.llHistory);
        clearHistoryLayout = (LinearLayout) findView(R.id.llClearHistory);
        hotTitleView = (TextView) findView(R.id.tvHotSearch);
        historyRecycler = (RecyclerView) findView(R.id.rvHistory);
        hotRecycler = (RecyclerView) findView(R.id.rvHot);

        // Flexbox wraps the history chips onto as many rows as they need.
        historyRecycler.setLayoutManager(new FlexboxLayoutManager(mContext));
        historyAdapter = new MatchSearchHistoryAdapter();
        historyRecycler.setAdapter(historyAdapter);

        // dp_10 is used for both the horizontal and vertical gaps of the two-column hot grid.
        int spaceSize = (int) AppUtils.getDimension2(R.dimen.dp_10);
        hotRecycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        hotRecycler.addItemDecoration(new GridSpaceItemDecoration(2, spaceSize, spaceSize));
        hotAdapter = new MatchSearchHotAdapter();
        hotRecycler.setAdapter(hotAdapter);
    }
}
