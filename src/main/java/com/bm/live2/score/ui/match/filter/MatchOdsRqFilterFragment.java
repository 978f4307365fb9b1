/*
 * Shows a selectable list of odds filter entries from MatchOdsRqFilterVM, with a SideIndexBar
 * index, and reports selection counts over LiveEventBus. The fragment sets its view model in
 * initVM; initView then stores the date, category and period arguments there and builds the views
 * and an adapter of kind 5. initData starts the fetch, and observeEvent turns oddsLiveData into
 * rows through buildRqTitles, or into an error or empty state. Selection changes (single-item
 * events with refresh type 5, select all, unselect all), tab selection and a shown list each call
 * postFilterEvent. onConfirm posts the MatchFilterConfig built from the adapter rows.
 */
package com.bm.live2.score.ui.match.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.match.MatchFilterConfig;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.common.MatchFilterConstants;
import com.bm.live2.score.common.event.MatchFilterEvent;
import com.bm.live2.score.common.event.MatchFilterSingleEvent;
import com.bm.live2.score.common.event.MatchSettingEvent;
import com.bm.live2.score.component.widget.sideBar.SideIndexBar;
import com.bm.live2.score.data.FilterOdsAllBean;
import com.bm.live2.score.data.MatchEventFilterLeagueConfig;
import com.bm.live2.score.data.MatchFilterOdsTitleListBean;
import com.bm.live2.score.ui.match.filter.adapter.MatchFilterOdsAdapter;
import com.bm.live2.score.ui.match.filter.vm.MatchOdsRqFilterVM;
import com.bm.live2.score.ui.match.score.football.ScoreFootballSetActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Objects;

public class MatchOdsRqFilterFragment extends BaseMatchFilterFragment {
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;
    private SideIndexBar sideIndexBar;
    private TextView overlayText;
    private TextView promptText;
    /**
     * Constructed in initView with kind 5; its current rows are the input for selectAll, toggleAll
     * and buildFilterConfig.
     */
    private MatchFilterOdsAdapter adapter;
    private MatchOdsRqFilterVM viewModel;
    /**
     * Set to true after showFilterList has loaded a non-empty list into the adapter.
     */
    private boolean dataLoaded = false;

    /**
     * type is saved under "status" and becomes the period type in initView. isFilter is saved
     * under "wordType".
     */
    public static MatchOdsRqFilterFragment newInstance(int filterType, int type, String date, boolean isFilter) {
        MatchOdsRqFilterFragment fragment = new MatchOdsRqFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putInt("filterType", filterType);
        bundle.putInt("status", type);
        bundle.putBoolean("wordType", isFilter);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchOdsRqFilterVM.class);
    }

    /**
     * Only the index is used; the bar's position is passed straight to scrollToPosition as an
     * adapter position.
     */
    private void onSideIndexChanged(String letter, int position) {
        scrollToPosition(position);
    }

    /**
     * Reacts only to "f_odd_company_id". It reads the name from the rq-specific preference key and
     * rebuilds the same prompt as initView, then refetches so the list follows the new company.
     */
    private void onSettingEvent(MatchSettingEvent event) {
        if ("f_odd_company_id".equals(event.getKey())) {
            String companyName = SpUtil.getStringOrDefault("f_odd_company_name_rq", StringChartEncrypt.bt);
            promptText.setText("根据您的设置，" + StringChartEncrypt.zh_sh + "以" + companyName + StringChartEncrypt.ch_p + "为准");
            viewModel.fetchOdsData(true);
        }
    }

    /**
     * Marks every row in the adapter's data as selected through the view model, redraws, and
     * reposts the counts.
     */
    @Override
    public void selectAll() {
        if (adapter != null) {
            viewModel.selectAll(adapter.getData());
            adapter.notifyDataSetChanged();
            postFilterEvent();
        }
    }

    @Override
    public void unselectAll() {
        if (adapter != null) {
            // Uses toggleAll and then follows the same redraw and post order as selectAll.
            viewModel.toggleAll(adapter.getData());
            adapter.notifyDataSetChanged();
            postFilterEvent();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribed in onCreate with this fragment as lifecycle owner. The handler relies on the
        // adapter, which initView creates later.
        LiveEventBus.get("MatchEventFilterRxBusEvent", MatchFilterSingleEvent.class)
                .observe(this, event -> onFilterSingleEvent(event));
    }

    private void onFilterSingleEvent(MatchFilterSingleEvent event) {
        // 5 is the kind given to this fragment's adapter; the Dx fragment listens for 4. This
        // keeps the two lists' selections apart.
        if (event.getRefreshType() == 5) {
            viewModel.updateSelection(event.isSelected(), event.getId(), event.getSize());
            // The whole list is redrawn because the view model has changed selection flags that
            // rows render.
            adapter.notifyDataSetChanged();
            postFilterEvent();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_ods_filter;
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // The overlay TextView shows the current index while the bar is touched.
        sideIndexBar.setOverlayView(overlayText)
                .setOnIndexChangedListener((letter, position) -> onSideIndexChanged(letter, position));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The cast and requireNonNull rely on initView having set a LinearLayoutManager;
                // without one this throws on the first scroll.
                int firstVisibleItemPosition = ((LinearLayoutManager) Objects.requireNonNull(recyclerView
                        .getLayoutManager())).findFirstVisibleItemPosition();
                sideIndexBar.setScrollPosition(firstVisibleItemPosition);
            }
        });
        // The settings listener is bound here, so the prompt refreshes whenever the settings
        // screen posts a company change.
        LiveEventBus.get("key_setting_event_football", MatchSettingEvent.class)
                .observe(this, event -> onSettingEvent(event));
    }

    @Override
    protected void initData() {
        // The loading view is hidden either by showFilterList or by onError.
        showPageLoading();
        viewModel.fetchOdsData(true);
    }

    @Override
    protected void initView() {
        Bundle argument = getArguments();
        if (argument != null) {
            // Without arguments the view model keeps its existing values. Missing keys default to
            // today, category 1 and period 0.
            viewModel.setMatchDate(argument.getString("date", TimeUtils.getCurrentDate()));
            viewModel.setCategoryId(argument.getInt("filterType", 1));
            viewModel.setPeriodType(argument.getInt("status", 0));
        }
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        sideIndexBar = (SideIndexBar) findView(R.id.matchEventFilterSideBar);
        overlayText = (TextView) findView(R.id.tvMatchFilterSideBarOverlay);
        promptText = (TextView) findView(R.id.ods_prompt);
        ViewGroup layoutSetOdd = (ViewGroup) findView(R.id.layout_set_odd);
        // The rq preference key is used here, the click handler and onSettingEvent. The fallback
        // is a constant for when no company has been chosen.
        String companyName = SpUtil.getStringOrDefault("f_odd_company_name_rq", StringChartEncrypt.bt);
        promptText.setText("根据您的设置，" + StringChartEncrypt.zh_sh + "以" + companyName + StringChartEncrypt.ch_p + "为准");
        layoutSetOdd.setVisibility(View.VISIBLE);
        layoutSetOdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A detached fragment has no activity, so the settings screen opens only while
                // attached.
                Context context = getActivity();
                if (context != null) {
                    Intent intent = new Intent(context, ScoreFootballSetActivity.class);
                    // The settings screen receives the same key that this fragment reads its
                    // company name from.
                    intent.putExtra("oddType", "f_odd_company_name_rq");
                    intent.putExtra("setOdd", true);
                    context.startActivity(intent);
                }
            }
        });
        initRefresh();
        if (getRecyclerView() != null) {
            getRecyclerView().setVerticalScrollBarEnabled(true);
            getRecyclerView().setHorizontalScrollBarEnabled(false);
            getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
            getRecyclerView().setHasFixedSize(true);
        }
        // Must run after refreshLayout is assigned above, or it throws on null.
        configureRefreshLayout();
        adapter = new MatchFilterOdsAdapter(getContext(), 5);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        viewModel.oddsLiveData.observe(this, new LiveDataObserver<FilterOdsAllBean>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Unlike the Dx fragment, loading is hidden and the error state shown in both
                // branches. The count event is posted only when getTag() is Boolean true.
                hidePageLoading();
                boolean isFilter = false;
                if (getTag() != null && getTag() instanceof Boolean) {
                    isFilter = (Boolean) getTag();
                }
                if (isFilter) {
                    showErrorState();
                    postFilterEvent();
                } else {
                    showErrorState();
                }
            }

            @Override
            public void onSuccess(FilterOdsAllBean allBean) {
                // buildRqTitles may return null or an empty list; both show the empty state only
                // for a true Boolean tag.
                List<MatchFilterOdsTitleListBean> list = viewModel.buildRqTitles(allBean);
                if (list != null && !list.isEmpty()) {
                    showFilterList(list);
                } else {
                    boolean isFilter = false;
                    if (getTag() != null && getTag() instanceof Boolean) {
                        isFilter = (Boolean) getTag();
                    }
                    if (isFilter) {
                        showEmptyState();
                        postFilterEvent();
                    }
                }
            }
        });
    }

    @Override
    public void onConfirm() {
        if (adapter != null) {
            // When buildFilterConfig returns null, no event is posted and the receiver keeps its
            // earlier filter.
            MatchFilterConfig filterConfig = viewModel.buildFilterConfig(adapter.getData());
            if (filterConfig != null) {
                LiveEventBus.get("key_MatchEventFilterLeagueConfigOds", MatchEventFilterLeagueConfig.class)
                        .post(new MatchEventFilterLeagueConfig(filterConfig, MatchFilterConstants.normalizeMatchType(viewModel.getCategoryId())));
            }
        }
    }

    /**
     * Offset 0 aligns the chosen item with the top of the list.
     */
    protected void scrollToPosition(int position) {
        if (recyclerView != null) {
            ((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager()))
                    .scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void onTabSelected() {
        // Reposting on tab selection makes the host show this tab's counts.
        postFilterEvent();
    }

    public void postFilterEvent() {
        // The log line reports only the selected count. The event carries selected and unselected
        // counts, 1 in the third slot (the Dx fragment uses 2), and this instance's hashCode().
        Logan.info(StringChartEncrypt.rang_q + "数量 = " + viewModel.getSelectedCount());
        LiveEventBus.get("KEY_MATCH_FILTER", MatchFilterEvent.class).post(
                new MatchFilterEvent(viewModel.getSelectedCount(), viewModel.getUnselectedCount(),
                        1, 0, hashCode()));
    }

    public void onFilterListShown() {
    }

    /**
     * The rows are cleared before adding, so repeated fetches replace the list. Counts are posted
     * last, after the new rows are in place.
     */
    public void showFilterList(List<MatchFilterOdsTitleListBean> data) {
        hidePageLoading();
        adapter.clear();
        adapter.addData(data);
        onFilterListShown();
        dataLoaded = true;
        postFilterEvent();
    }

    /**
     * All four flags return false, so configureRefreshLayout turns off refresh, load-more,
     * overscroll drag and bounce.
     */
    protected boolean isRefreshEnabled() {
        return false;
    }

    protected boolean isLoadMoreEnabled() {
        return false;
    }

    protected boolean isAutoRefresh() {
        return false;
    }

    protected boolean isNestedScrollEnabled() {
        return false;
    }

    private void configureRefreshLayout() {
        refreshLayout.setEnableRefresh(isRefreshEnabled());
        setLoadMoreEnabled(false);
        setAutoLoadMoreEnabled(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(isLoadMoreEnabled());
        refreshLayout.setEnableOverScrollDrag(isNestedScrollEnabled());
        refreshLayout.setEnableOverScrollBounce(isAutoRefresh());
        refreshLayout.setRefreshHeader(createRefreshHeader());
        refreshLayout.setRefreshFooter(createRefreshFooter());
        // Reached only if isAutoRefresh is overridden to true, which turns overscroll drag back on
        // after the earlier call disabled it.
        if (isAutoRefresh()) {
            refreshLayout.setEnableOverScrollDrag(true);
        }
    }
}
