/*
 * Country and region tab of the match filter. It loads countries grouped under letter titles
 * through MatchFilterCountryVM, lists them in a RecyclerView, and drives a side letter index that
 * both scrolls the list and follows it. Selection changes come from the bottom bar hooks, from
 * per-item "MatchEventFilterRxBusEvent" events and from a reset event. Each change updates the
 * view model, redraws the adapter and reposts the selected and unselected counts on
 * "KEY_MATCH_FILTER" for the hosting activity. On confirm, the view model's config is posted on
 * "key_MatchEventFilterLeagueConfigOds".
 */
package com.bm.live2.score.ui.match.filter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.match.MatchFilterConfig;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.score.R;
import com.bm.live2.score.common.MatchFilterConstants;
import com.bm.live2.score.common.event.MatchFilterEvent;
import com.bm.live2.score.common.event.MatchFilterSingleEvent;
import com.bm.live2.score.component.widget.sideBar.SideIndexBar;
import com.bm.live2.score.data.MatchCountryResponse;
import com.bm.live2.score.data.MatchEventFilterLeagueConfig;
import com.bm.live2.score.data.MatchFilterDataTitleListBean;
import com.bm.live2.score.ui.match.filter.adapter.MatchFilterCountryAdapter;
import com.bm.live2.score.ui.match.filter.vm.MatchFilterCountryVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MatchFilterCountryFragment extends BaseMatchFilterFragment {

    /**
     * Builds the argument bundle that initView reads back. The filter id is always 0, the title is
     * fixed, and the flag is stored under "wordType". The "fitlerName" key must keep this spelling
     * to match initView.
     */
    public static MatchFilterCountryFragment newInstance(int matchType, int status, String date, boolean isSingleFilter) {
        MatchFilterCountryFragment fragment = new MatchFilterCountryFragment();
        Bundle argument = new Bundle();
        argument.putString("date", date);
        argument.putInt("filterType", matchType);
        argument.putInt("status", status);
        argument.putBoolean("wordType", isSingleFilter);
        argument.putInt("filterId", 0);
        argument.putString("fitlerName", "国家/地区");
        fragment.setArguments(argument);
        return fragment;
    }

    private MatchFilterCountryVM viewModel;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private SideIndexBar sideIndexBar;
    private TextView overlayText;
    private MatchFilterCountryAdapter adapter;
    /**
     * Letter titles in list order, so side bar index i maps to item i of the list handed to the
     * adapter.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private boolean isLoaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.h_1f;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchFilterCountryVM.class);
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The match type is fixed at 1 whatever filter type was passed, so getColumnCount
            // yields 3 columns. The category type comes from the filter id, which newInstance
            // always sets to 0.
            viewModel.setDate(arguments.getString("date", TimeUtils.getCurrentDate()));
            viewModel.setMatchType(1);
            viewModel.setStatus(arguments.getInt("status", 0));
            viewModel.setKeyword(arguments.getString("fitlerName"));
            viewModel.setCategoryType(arguments.getInt("filterId", 0));
        }
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        sideIndexBar = (SideIndexBar) findView(R.id.matchEventFilterSideBar);
        overlayText = (TextView) findView(R.id.tvMatchFilterSideBarOverlay);

        initRefresh();
        // The scroll listener and scrollToPosition cast the layout manager to LinearLayoutManager,
        // so it must stay one.
        if (getRecyclerView() != null) {
            getRecyclerView().setVerticalScrollBarEnabled(true);
            getRecyclerView().setHorizontalScrollBarEnabled(false);
            getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
            getRecyclerView().setHasFixedSize(true);
        }

        // Every refresh hook below returns false, so pull to refresh, load more and over-scroll
        // are all switched off.
        setupRefreshLayout();

        adapter = new MatchFilterCountryAdapter(mContext,
                viewModel.getCategoryType(),
                getColumnCount(viewModel.getMatchType()),
                viewModel.getMatchType());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Shows the loader first. observeEvent later hides it, or replaces it with the empty or
        // error page, once countryLiveData reports.
        showPageLoading();
        viewModel.requestCountries(true);
    }

    protected boolean isRefreshEnabled() {
        return false;
    }

    protected boolean isLoadMoreEnabled() {
        return false;
    }

    protected boolean isOverScrollEnabled() {
        return false;
    }

    protected boolean isAutoLoadMoreEnabled() {
        return false;
    }

    protected boolean isHeaderInsetEnabled() {
        return false;
    }

    protected boolean isHeaderTranslationEnabled() {
        return false;
    }

    @Override
    protected void bindEvent() {
        // super wires the placeholder retry button to initData, so a retry reloads the countries.
        super.bindEvent();
        // Tapping a side letter scrolls the list to that title, and scrolling the list moves the
        // side bar to the first visible item, keeping the two in step.
        sideIndexBar.setOverlayView(overlayText)
                .setOnIndexChangedListener((str, index) -> onSideIndexSelected(str, index));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int firstVisibleItem = ((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).findFirstVisibleItemPosition();
                sideIndexBar.setScrollPosition(firstVisibleItem);
            }
        });

        LiveEventBus.get("KEY_MATCH_FILTER_RESET", Boolean.class)
                .observe(MatchFilterCountryFragment.this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        // A true reset event restores the cached selection; false is ignored.
                        if (aBoolean) {
                            resetSelection();
                        }
                    }
                });
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        viewModel.countryLiveData.observe(this, new LiveDataObserver<MatchCountryResponse>() {
            @Override
            public void onError(int code, String msg) {
                // The error and no-data pages appear only when the observer's tag is Boolean true;
                // otherwise the page is left as it is.
                if (this.getTag() != null && this.getTag() instanceof Boolean && ((Boolean) this.getTag())) {
                    showErrorState();
                    // Counts are still posted, so the activity's bottom bar reflects the failed
                    // load.
                    postFilterEvent();
                }
            }

            @Override
            public void onSuccess(MatchCountryResponse response) {
                boolean hasValidData = response != null && response.getCountryLetter() != null;
                if (hasValidData) {
                    List<MatchFilterDataTitleListBean> matchFilterDataTitleListBeans = viewModel
                            .toTitleList(response.getCountryLetter());
                    // An empty title list shows the empty page but, unlike the null-data branch
                    // below, posts no counts.
                    if (!matchFilterDataTitleListBeans.isEmpty()) {
                        showCountryList(matchFilterDataTitleListBeans);
                    } else {
                        if (this.getTag() != null && this.getTag() instanceof Boolean && ((Boolean) this.getTag())) {
                            showEmptyState();
                        }
                    }
                } else {
                    if (this.getTag() != null && this.getTag() instanceof Boolean && ((Boolean) this.getTag())) {
                        showEmptyState();
                        postFilterEvent();
                    }
                }
            }
        });
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void selectAll() {
        // Does nothing before the adapter exists. Otherwise every item is selected through the
        // view model, the list is redrawn and the counts are reposted.
        if (adapter != null) {
            viewModel.selectAll(adapter.getDataList());
            adapter.notifyDataSetChanged();
            postFilterEvent();
        }
    }

    @Override
    public void onTabSelected() {
        // Reposts the counts so the activity's bottom bar switches to this tab's numbers.
        postFilterEvent();
    }

    @Override
    public void onConfirm() {
        MatchFilterConfig config = viewModel.buildConfig();
        // A null config means nothing is posted. The match type is normalized before it goes out.
        if (null != config) {
            LiveEventBus.get("key_MatchEventFilterLeagueConfigOds", MatchEventFilterLeagueConfig.class)
                    .post(new MatchEventFilterLeagueConfig(config,
                            MatchFilterConstants.normalizeMatchType(viewModel.getMatchType())));
        }
    }

    @Override
    public void unselectAll() {
        // Works like selectAll, but calls toggleSelection on the same list.
        if (adapter != null) {
            viewModel.toggleSelection(adapter.getDataList());
            adapter.notifyDataSetChanged();
            postFilterEvent();
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribed in onCreate against the fragment lifecycle.
        LiveEventBus.get("MatchEventFilterRxBusEvent", MatchFilterSingleEvent.class)
                .observe(this, event -> onSingleEvent(event));
    }

    private void onSingleEvent(MatchFilterSingleEvent matchEventFilterRxBusEvent) {
        // Applies only refresh type 3 events for this tab's category, which is 0 from newInstance.
        // The view model updates the item by id using the event's selected flag and size; the list
        // is then redrawn and the counts reposted.
        if (matchEventFilterRxBusEvent.getRefreshType() == 3
                && matchEventFilterRxBusEvent.getFilterId() == viewModel.getCategoryType()) {
            viewModel.updateSelection(
                    matchEventFilterRxBusEvent.isSelected(),
                    matchEventFilterRxBusEvent.getId(),
                    matchEventFilterRxBusEvent.getSize()
            );
            adapter.notifyDataSetChanged();
            postFilterEvent();
        }
    }

    private void resetSelection() {
        if (adapter != null) {
            // Puts back the selection held in the view model's cache over the adapter's list.
            viewModel.restoreCache(adapter.getDataList());
            adapter.notifyDataSetChanged();
            postFilterEvent();
        }
    }

    private void setupRefreshLayout() {
        // Each setting takes its value from one of the hooks above. With every hook false,
        // refresh, load more, auto load and over-scroll drag and bounce are all off, and the final
        // branch does not run.
        refreshLayout.setEnableRefresh(isRefreshEnabled());
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled());
        refreshLayout.setEnableAutoLoadMore(isHeaderTranslationEnabled());
        refreshLayout.setEnableLoadMoreWhenContentNotFull(isOverScrollEnabled());
        refreshLayout.setEnableOverScrollDrag(isHeaderInsetEnabled());
        refreshLayout.setEnableOverScrollBounce(isAutoLoadMoreEnabled());
        refreshLayout.setRefreshHeader(createRefreshHeader());
        refreshLayout.setRefreshFooter(createRefreshFooter());
        if (isAutoLoadMoreEnabled()) {
            refreshLayout.setEnableOverScrollDrag(true);
        }
    }

    public void showCountryList(List<MatchFilterDataTitleListBean> list) {
        hidePageLoading();
        // Clears the titles and adapter before adding, so a reload does not stack old rows on the
        // new ones.
        titles.clear();
        adapter.clear();
        for (MatchFilterDataTitleListBean bean : list) {
            // Titles follow the list order, which keeps each side bar index equal to the matching
            // list position.
            titles.add(bean.getTitle());
        }
        updateSideBarMargin();
        sideIndexBar.setIndexItems(titles);
        sideIndexBar.postInvalidate();
        adapter.addDataList(list);
        onFilterDataChanged();
        isLoaded = true;
        // Counts are posted last, once the adapter holds the new data.
        postFilterEvent();
    }

    private boolean isFilterEnabled() {
        // Used by updateSideBarMargin to decide whether the side bar is shown.
        return MatchFilterConstants.isValidFilterId(viewModel.getCategoryType());
    }

    private void onSideIndexSelected(String letter, int position) {
        scrollToPosition(position);
    }

    protected void scrollToPosition(int position) {
        if (recyclerView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Offset 0 places the target row at the top of the visible list.
            Objects.requireNonNull(layoutManager).scrollToPositionWithOffset(position, 0);
        }
    }

    public void postFilterEvent() {
        // Sends this tab's counts with its hashCode as the sender. The activity drops the event
        // unless this fragment is its visible tab.
        LiveEventBus.get("KEY_MATCH_FILTER", MatchFilterEvent.class)
                .post(new MatchFilterEvent(
                        viewModel.getSelectedCount(),
                        viewModel.getUnselectedCount(),
                        3,
                        0,
                        hashCode()
                ));
    }

    private int getColumnCount(int matchType) {
        // Three columns by default and one for match types 3 and 5. initView fixes the type at 1,
        // so this always yields 3 here.
        int columnCount = 3;
        if (matchType == 3 || matchType == 5) {
            columnCount = 1;
        }
        return columnCount;
    }

    public void onFilterDataChanged() {

    }

    public void updateSideBarMargin() {
        // With a valid category, the side bar is shown and the list gets an 18dp right margin to
        // clear it. Otherwise the margin is reset to 0 and the side bar's visibility is left
        // unchanged.
        if (isFilterEnabled()) {
            sideIndexBar.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) refreshLayout.getLayoutParams();
            lp.setMargins(0, 0, ViewUtils.dpToPx(18), 0);
            refreshLayout.setLayoutParams(lp);
        } else {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) refreshLayout.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            refreshLayout.setLayoutParams(lp);
        }
    }
}
