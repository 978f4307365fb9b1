/*
 * Fills the lower part of the search screen with saved search history, shown as wrapping tags, and
 * up to ten hot searches in a two-column grid, both loaded through MatchHotVM. Every HotSearch
 * posted on the "KEY_MATCH_SEARCH_EVENT" bus is saved to history, whether it comes from the
 * activity or from a tap here. A tap on a history or hot item posts that item's name, so the
 * activity fills the input and shows results. updateEmptyState chooses between content, the empty
 * page and the error page from the two lists' visibility. bindEvent and initData use viewModel, so
 * initVM has to run before them.
 */
package com.bm.live2.score.ui.home.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.base.ScreenUtils;
import com.bm.live2.baselib.api.data.HotSearch;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.dialog.CommonDialog;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.material.widget.GridSpaceItemDecoration;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.score.adapter.MatchSearchHistoryAdapter;
import com.bm.live2.score.ui.match.score.adapter.MatchSearchHotAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

public class HotSearchHistoryFragment extends BaseFragment {
    private PlaceholderView placeholderView;
    private LinearLayout historyLayout;
    private LinearLayout clearHistoryLayout;
    private RecyclerView historyList;
    private TextView hotTitleView;
    private RecyclerView hotList;
    private CommonDialog confirmDialog;

    private MatchHotVM viewModel;
    private MatchSearchHistoryAdapter historyAdapter;
    private MatchSearchHotAdapter hotAdapter;

    public static HotSearchHistoryFragment newInstance() {
        return new HotSearchHistoryFragment();
    }

    @Override
    protected void bindEvent() {
        // Confirm dismisses the dialog and asks the view model to clear history; cancel only
        // dismisses.
        confirmDialog.setListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                confirmDialog.dismiss();
            }

            @Override
            public void sure() {
                confirmDialog.dismiss();
                viewModel.clearHistory();
            }
        });

        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading page and reloads both lists; their observers then hide
                // it or replace it.
                showPageLoading();
                viewModel.getHistory();
                viewModel.getHot();

            }
        });

        clearHistoryLayout.setOnClickListener(this::onClearClick);

        //搜索历史
        viewModel.history.observe(this, this::onHistoryResult);

        //监听搜索的关键字
        LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).observe(this, new Observer<HotSearch>() {
            @Override
            public void onChanged(HotSearch search) {
                // Null events are skipped; a search with an empty name is still passed to
                // saveHistory.
                if (search == null)
                    return;

                //保存搜索记录
                viewModel.saveHistory(search);
            }
        });

        historyAdapter.setOnItemClickListener(this::onHistoryItemClick);
        hotAdapter.setOnItemClickListener(this::onHotItemClick);

        //热门搜索
        viewModel.hotSearches.observe(this, new Observer<LiveDataResult<List<HotSearch>>>() {
            @Override
            public void onChanged(LiveDataResult<List<HotSearch>> result) {
                showPageLoading();
                if (result.isSuccessed()) {
                    // Null or empty data hides the hot section; the empty page appears only if
                    // history is hidden too.
                    if (result.getData() == null || result.getData().isEmpty()) {
                        hotList.setVisibility(View.GONE);
                        hotTitleView.setVisibility(View.GONE);
                        updateEmptyState(1, "暂无数据");
                        return;
                    }

                    hotList.setVisibility(View.VISIBLE);
                    hotTitleView.setVisibility(View.VISIBLE);

                    List<HotSearch> list = result.getData();
                    // The result list is trimmed in place. With 15 entries, subList(10,
                    // 15).clear() leaves indexes 0 to 9, so the grid shows at most 10.
                    if(list.size() > 10){
                        list.subList(10, list.size()).clear();
                    }
                    hotAdapter.setNewData(list);
                    updateEmptyState(0, "暂无数据");
                } else {
                    hotList.setVisibility(View.GONE);
                    hotTitleView.setVisibility(View.GONE);
                    // On failure the error page shows the result's message, or a fallback, but
                    // only when history is also hidden; otherwise the loading page is just hidden.
                    updateEmptyState(2, TextUtils.isEmpty(result.getErrorMsg()) ? "网络异常" : result.getErrorMsg());
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_q0;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        viewModel.getHistory();
        viewModel.getHot();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchHotVM.class);
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeholder);
        historyLayout = findView(R.id.llHistory);
        clearHistoryLayout = findView(R.id.llClearHistory);
        hotTitleView = findView(R.id.tvHotSearch);
        historyList = findView(R.id.rvHistory);
        hotList = findView(R.id.rvHot);
        hotTitleView.setText("热门搜索");

        //搜索历史
        historyList.setLayoutManager(new FlexboxLayoutManager(mContext));
        historyAdapter = new MatchSearchHistoryAdapter();
        historyList.setAdapter(historyAdapter);

        //热门搜索
        int space = (int) AppUtils.getDimension2(R.dimen.dp_10);
        // itemWidth is a column width: screen width minus dp_24 and twice dp_80, halved. With a
        // 1080 px screen and dimensions of 72 and 240 px, (1080 - 72 - 480) / 2 = 264. It goes
        // with space to GridSpaceItemDecoration for the two-column grid.
        int itemWidth = (int) ((ScreenUtils.getScreenWidth() - AppUtils.getDimension2(R.dimen.dp_24) - AppUtils.getDimension2(R.dimen.dp_80) * 2) / 2);
        hotList.setLayoutManager(new GridLayoutManager(mContext, 2));
        hotList.addItemDecoration(new GridSpaceItemDecoration(2, space, itemWidth));
        hotAdapter = new MatchSearchHotAdapter();
        hotList.setAdapter(hotAdapter);

        // Built once here and reused by every clear request; the confirm label is set after each
        // show.
        confirmDialog = new CommonDialog(mContext, "", "你确定要删除历史记录吗？", false);
    }

    @Override
    protected void processClick(View v) {
    }

    private void onClearClick(View v) {
        confirmDialog.show();
        confirmDialog.setSureText("确定");
    }

    //搜索历史
    private void onHistoryResult(LiveDataResult result) {
        // A failure hides the whole history section and asks for the empty page, which appears
        // only if the hot list is hidden too. The raw LiveDataResult makes the cast of getData
        // unchecked.
        if (result.isSuccessed()) {
            historyLayout.setVisibility(View.VISIBLE);
            historyList.setVisibility(View.VISIBLE);
            historyAdapter.setNewData((List<HotSearch>) result.getData());
            updateEmptyState(0, "暂无数据");
        } else {
            historyLayout.setVisibility(View.GONE);
            historyList.setVisibility(View.GONE);
            updateEmptyState(1, "暂无数据");
        }
    }

    //搜索历史
    private void onHistoryItemClick(BaseQuickAdapter adapter, View v, int position) {
        // Skips a position beyond the current data, a null entry or a blank name, so none of them
        // posts an event.
        if (historyAdapter.getData() == null || historyAdapter.getData().size() <= position)
            return;

        HotSearch hotSearch = historyAdapter.getData().get(position);
        if (hotSearch == null)
            return;

        String content = hotSearch.getName();
        if (TextUtils.isEmpty(content))
            return;

        // Posts a new HotSearch with the same name. Both the activity and this fragment's bus
        // observer receive it, so the query fills the input and is saved to history again.
        LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).post(new HotSearch(hotSearch.getName()));
    }

    //热门搜索
    private void onHotItemClick(BaseQuickAdapter adapter, View v, int position) {
        // Same path as a history tap, for the hot grid.
        if (hotAdapter.getData() == null || hotAdapter.getData().size() <= position)
            return;

        HotSearch hotSearch = hotAdapter.getData().get(position);
        if (hotSearch == null)
            return;

        String content = hotSearch.getName();
        if (TextUtils.isEmpty(content))
            return;

        LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).post(new HotSearch(hotSearch.getName()));
    }

    //空状态
    private void updateEmptyState(int emptyType, String message) {
        // emptyType 0 means content, 1 empty and 2 error. A page state is shown only when both
        // lists are GONE, and if either list is visible the loading page is just hidden. With both
        // lists GONE and type 0, nothing changes.
        if (hotList.getVisibility() == View.GONE && historyList.getVisibility() == View.GONE) {
            if (emptyType == 1)
                showPageEmpty(message);
            else if (emptyType == 2)
                showPageError(message);
        } else {
            hidePageLoading();
        }
    }
}
