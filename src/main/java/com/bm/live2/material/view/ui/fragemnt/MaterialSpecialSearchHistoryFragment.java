/*
 * Shows the user's search history and a hot-search grid before a search runs, and turns a tap on
 * either list into a search event. initData asks the view model for both lists. The historyData
 * and hotData observers show or hide their list, then call updateResultState, which only shows the
 * page-level empty or error state once both recycler views are gone. Search events are observed
 * here as well as posted here, so every search, including one started from a tap in this fragment,
 * is passed to updateHistory. A second placeholder shows or hides according to the outcome the
 * result fragment posts.
 */
package com.bm.live2.material.view.ui.fragemnt;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.base.ScreenUtils;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.information.R;
import com.bm.live2.material.model.entity.MaterialSpecialSearch;
import com.bm.live2.material.model.vm.MaterialSpecialSearchHistoryVM;
import com.bm.live2.material.view.ui.adapter.MaterialSpecialSearchHistoryAdapter;
import com.bm.live2.material.view.ui.adapter.MaterialSpecialSearchHotAdapter;
import com.bm.live2.material.widget.GridSpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class MaterialSpecialSearchHistoryFragment extends BaseFragment {

    private MaterialSpecialSearchHistoryVM viewModel;

    private LinearLayout historyLayout;

    private LinearLayout clearHistoryLayout;

    private RecyclerView historyRecyclerView;

    private TextView hotSearchTitle;

    private RecyclerView hotRecyclerView;

    private PlaceholderView placeholderView;

    private PlaceholderView emptyPlaceholderView;

    private MaterialSpecialSearchHistoryAdapter historyAdapter;

    private MaterialSpecialSearchHotAdapter hotAdapter;




    public static MaterialSpecialSearchHistoryFragment newInstance() {
        return new MaterialSpecialSearchHistoryFragment();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MaterialSpecialSearchHistoryVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_0a;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        emptyPlaceholderView = (PlaceholderView) findView(R.id.placeholder2);
        // The background colour is read through the skin resources, so it follows the active skin.
        emptyPlaceholderView.setBgColor(SkinCompatResources.getColor(emptyPlaceholderView.getContext(), R.color.skin_white_transparent));
        historyLayout = (LinearLayout) findView(R.id.llHistory);
        clearHistoryLayout = (LinearLayout) findView(R.id.llClearHistory);
        historyRecyclerView = (RecyclerView) findView(R.id.rvHistory);
        hotSearchTitle = (TextView) findView(R.id.tvHotSearch);
        hotRecyclerView = (RecyclerView) findView(R.id.rvHot);

        // A flexbox layout lets history entries of different widths wrap onto as many rows as they
        // need.
        historyRecyclerView.setLayoutManager(new FlexboxLayoutManager(mContext));
        historyAdapter = new MaterialSpecialSearchHistoryAdapter(new ArrayList<>());
        historyRecyclerView.setAdapter(historyAdapter);

        int spacing = (int) AppUtils.getDimension2(R.dimen.dp_10);
        float screenWidth = ScreenUtils.getScreenWidth() - AppUtils.getDimension2(R.dimen.dp_24);
        // The width left over in each of the four columns once four dp_80 items are placed; for
        // example, if the screen width minus dp_24 is 1008 px and dp_80 is 240 px, this gives
        // (1008 - 960) / 4 = 12.
        int itemWidth = (int) ((screenWidth - AppUtils.getDimension2(R.dimen.dp_80) * 4) / 4);
        // The span count of 4 must match the column count given to the decoration and used in the
        // width above.
        hotRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        hotRecyclerView.addItemDecoration(new GridSpaceItemDecoration(4, spacing, itemWidth));
        hotAdapter = new MaterialSpecialSearchHotAdapter(new ArrayList<>());
        hotRecyclerView.setAdapter(hotAdapter);

    }

    @Override
    protected void initData() {
        // The two requests are independent, and their results arrive through the observers
        // registered in bindEvent.
        viewModel.getHistory();
        viewModel.getHot();
    }

    @Override
    protected void bindEvent() {

        // Retry repeats both requests, because either one can leave the page in its error state.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                viewModel.getHistory();
                viewModel.getHot();
            }
        });
        clearHistoryLayout.setOnClickListener(this::onClearHistoryClick);
        viewModel.historyData.observe(this, this::onHistoryChanged);
        viewModel.hotData.observe(this, new Observer<LiveDataResult<List<MaterialSpecialSearch>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MaterialSpecialSearch>> result) {
                // Loading is shown again on each hot result and cleared by updateResultState when
                // a list is left visible.
                showPageLoading();
                if (result.isSuccessed()) {
                    // A null or empty list counts as empty (code 1), not as an error.
                    if (result.getData() != null && !result.getData().isEmpty()) {
                        hotRecyclerView.setVisibility(View.VISIBLE);
                        hotSearchTitle.setVisibility(View.VISIBLE);
                        hotAdapter.setNewData(result.getData());
                        updateResultState(0, getString(R.string.s_g));
                    } else {
                        hotRecyclerView.setVisibility(View.GONE);
                        hotSearchTitle.setVisibility(View.GONE);
                        updateResultState(1, getString(R.string.s_g));
                    }

                } else {
                    hotRecyclerView.setVisibility(View.GONE);
                    hotSearchTitle.setVisibility(View.GONE);
                    // Falls back to the l_1 string when the result carries no error message.
                    updateResultState(2, TextUtils.isEmpty(result.getErrorMsg()) ? getString(R.string.l_1) : result.getErrorMsg());
                }
            }
        });

        // Result of the search page: a "successed" flag means the search found nothing to show
        LiveEventBus.get("KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__", LiveDataResult.class).observe(this, new Observer<LiveDataResult>() {
            @Override
            public void onChanged(LiveDataResult result) {
                if (result.isSuccessed()){
                    emptyPlaceholderView.setVisibility(View.VISIBLE);
                    // An error code of -1 is what the result fragment sets when its search request
                    // failed, so the failure message (or l_1) is shown with that image; otherwise
                    // the search simply matched nothing and q_p is shown.
                    if(result.getErrorCode() == -1){
                        emptyPlaceholderView.setEmptyImage(R.drawable.o_r0);
                        emptyPlaceholderView.showEmpty(TextUtils.isEmpty(result.getErrorMsg()) ? getString(R.string.l_1) : result.getErrorMsg());

                    }else{
                        emptyPlaceholderView.showEmpty(getString(R.string.q_p));
                    }
                }else{
                    // The result fragment posts successed false when it has matches, so this
                    // placeholder is hidden.
                    emptyPlaceholderView.setVisibility(View.GONE);
                }
            }
        });

        LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class).observe(this, new Observer<MaterialSpecialSearch>() {
            @Override
            public void onChanged(MaterialSpecialSearch specialSearch) {
                if (specialSearch == null) {
                    return;
                }
                // Every search event is recorded, including those this fragment posts from its own
                // item taps.
                viewModel.updateHistory(specialSearch);
            }
        });

        historyAdapter.setOnItemClickListener(this::onHistoryItemClick);
        hotAdapter.setOnItemClickListener(this::onHotItemClick);
    }

    private void onClearHistoryClick(View view) {
        viewModel.clearHistory();
    }

    /**
     * A successful result shows the history section even when the list is empty. A failure hides
     * it and is reported as empty (code 1), not as an error.
     */
    private void onHistoryChanged(LiveDataResult<List<MaterialSpecialSearch>> result) {
        if (result.isSuccessed()) {
            historyLayout.setVisibility(View.VISIBLE);
            historyRecyclerView.setVisibility(View.VISIBLE);
            historyAdapter.setNewData(result.getData());
            updateResultState(0, getString(R.string.s_g));
        } else {
            historyLayout.setVisibility(View.GONE);
            historyRecyclerView.setVisibility(View.GONE);
            updateResultState(1, getString(R.string.s_g));
        }
    }

    // code: 0 = content, 1 = empty, 2 = error; only applied when both lists are hidden
    private void updateResultState(int code, String errorMsg) {
        // The decision rests on visibility, not data, so the outcome depends on which observer ran
        // last. For example, if history failed but hot is still visible, only the loading state is
        // cleared. Code 0 always follows making a list visible, so it always lands in the else
        // branch.
        if (hotRecyclerView.getVisibility() == View.GONE && historyRecyclerView.getVisibility() == View.GONE) {
            if (code == 1) {
                showPageEmpty(errorMsg);
                // The second placeholder is hidden so that only the page-level state shows.
                emptyPlaceholderView.setVisibility(View.GONE);
            } else if (code == 2) {
                showPageError(errorMsg);
                emptyPlaceholderView.setVisibility(View.GONE);
            }
        } else {
            hidePageLoading();
        }
    }

    private void onHistoryItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is checked against the adapter's current data before it is read.
        if (historyAdapter.getData() == null || historyAdapter.getData().size() <= position) {
            return;
        }
        MaterialSpecialSearch search = historyAdapter.getData().get(position);
        if (search == null || TextUtils.isEmpty(search.getNickname())) {
            return;
        }
        // Posts a new object carrying only the nickname. This fragment's own observer records it
        // in history, and the result fragment runs the search.
        LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class).post(new MaterialSpecialSearch(search.getNickname()));
    }

    private void onHotItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Same guards and event as a history tap, but reads from the hot list.
        if (hotAdapter.getData() == null || hotAdapter.getData().size() <= position) {
            return;
        }
        MaterialSpecialSearch search = hotAdapter.getData().get(position);
        if (search == null || TextUtils.isEmpty(search.getNickname())) {
            return;
        }
        LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class).post(new MaterialSpecialSearch(search.getNickname()));
    }

    @Override
    protected void processClick(View v) {

    }
}
