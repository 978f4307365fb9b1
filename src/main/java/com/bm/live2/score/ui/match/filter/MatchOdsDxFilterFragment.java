/*
 * Shows a selectable list of odds filter entries from MatchOdsDxFilterVM, with a SideIndexBar for
 * jumping through it, and reports the selection over LiveEventBus. The view model must be set by
 * initVM before initView runs, because initView writes the date, category and period arguments
 * into it. initData starts a fetch, and observeEvent turns the oddsLiveData result into adapter
 * rows through buildDxTitles. Single-item events with refresh type 4, select all, unselect all,
 * tab selection and a newly shown list all end in postFilterEvent, which posts the current
 * selected and unselected counts. onConfirm posts the config built from the adapter rows.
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
import com.bm.live2.score.ui.match.filter.vm.MatchOdsDxFilterVM;
import com.bm.live2.score.ui.match.score.football.ScoreFootballSetActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Objects;

public class MatchOdsDxFilterFragment extends BaseMatchFilterFragment {
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;
    private SideIndexBar sideIndexBar;
    private TextView overlayText;
    private TextView promptText;
    /**
     * Created in initView with kind 4. Its rows are handed to the view model for bulk selection
     * changes and for building the confirmed config.
     */
    private MatchFilterOdsAdapter adapter;
    private MatchOdsDxFilterVM viewModel;
    /**
     * Becomes true once showFilterList has put a non-empty list on screen.
     */
    private boolean dataLoaded = false;

    /**
     * position is stored under "status" and read back in initView as the period type. isFilter is
     * stored under "wordType".
     */
    public static MatchOdsDxFilterFragment newInstance(int filterType, int position, String date, boolean isFilter) {
        MatchOdsDxFilterFragment fragment = new MatchOdsDxFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putInt("filterType", filterType);
        bundle.putInt("status", position);
        bundle.putBoolean("wordType", isFilter);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchOdsDxFilterVM.class);
    }

    /**
     * The letter is ignored; the bar's position is used directly as an adapter index.
     */
    private void onSideIndexChanged(String letter, int position) {
        scrollToPosition(position);
    }

    /**
     * Only the "f_odd_company_id" key triggers a change. The prompt is rebuilt exactly as in
     * initView, from the name stored under the dx key, so both places must change together. A
     * refetch then reloads the list for the new setting.
     */
    private void onSettingEvent(MatchSettingEvent event) {
        if ("f_odd_company_id".equals(event.getKey())) {
            String companyName = SpUtil.getStringOrDefault("f_odd_company_name_dx", StringChartEncrypt.bt);
            promptText.setText("根据您的设置，" + StringChartEncrypt.zh_sh + "以" + companyName + StringChartEncrypt.ch_p + "为准");
            viewModel.fetchOdsData(true);
        }
    }

    /**
     * 4 matches the kind given to this fragment's adapter, while the Rq fragment filters on 5.
     * Events meant for the other list therefore leave this selection alone.
     */
    private void onFilterSingleEvent(MatchFilterSingleEvent event) {
        if (event.getRefreshType() == 4) {
            viewModel.updateSelection(event.isSelected(), event.getId(), event.getSize());
            // The view model changed selection state that the rows display, so the whole list is
            // redrawn before the new counts are posted.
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
        // The overlay TextView displays the touched index while the user drags along the bar.
        sideIndexBar.setOverlayView(overlayText)
                .setOnIndexChangedListener((letter, position) -> onSideIndexChanged(letter, position));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // requireNonNull throws if no layout manager is set. initView installs a
                // LinearLayoutManager before events are bound, so the cast holds.
                int firstVisibleItemPosition = ((LinearLayoutManager) Objects.requireNonNull(recyclerView
                        .getLayoutManager())).findFirstVisibleItemPosition();
                sideIndexBar.setScrollPosition(firstVisibleItemPosition);
            }
        });

        // Observed with this fragment as lifecycle owner, so settings changes are handled only
        // while the fragment is alive.
        LiveEventBus.get("key_setting_event_football", MatchSettingEvent.class)
                .observe(this, event -> onSettingEvent(event));
    }

    @Override
    protected void initData() {
        // The loading state stays until showFilterList hides it on a non-empty result.
        showPageLoading();
        viewModel.fetchOdsData(true);
    }

    @Override
    protected void initView() {
        Bundle argument = getArguments();
        if (argument != null) {
            // Missing keys fall back to today's date, category 1 and period 0. Without arguments
            // the view model keeps its own values.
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
        // The company name is read from the dx-specific preference key, with a constant fallback
        // when nothing has been stored yet.
        String companyName = SpUtil.getStringOrDefault("f_odd_company_name_dx", StringChartEncrypt.bt);
        promptText.setText("根据您的设置，" + StringChartEncrypt.zh_sh + "以" + companyName + StringChartEncrypt.ch_p + "为准");
        layoutSetOdd.setVisibility(View.VISIBLE);
        layoutSetOdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is null once the fragment is detached, so a late click does
                // nothing.
                Context context = getActivity();
                if (context != null) {
                    Intent intent = new Intent(context, ScoreFootballSetActivity.class);
                    intent.putExtra("oddType", "f_odd_company_name_dx");
                    intent.putExtra("setOdd", true);
                    context.startActivity(intent);
                }
            }
        });
        initRefresh();
        // getRecyclerView() returns the field just looked up, so this block is skipped only when
        // the layout lacks that view.
        if (getRecyclerView() != null) {
            getRecyclerView().setVerticalScrollBarEnabled(true);
            getRecyclerView().setHorizontalScrollBarEnabled(false);
            getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
            getRecyclerView().setHasFixedSize(true);
        }
        // This must follow the findView calls, since it dereferences refreshLayout.
        configureRefreshLayout();
        adapter = new MatchFilterOdsAdapter(getContext(), 4);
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
                // The error state and count event appear only when getTag() yields Boolean true;
                // with any other tag an error leaves the screen as it was.
                boolean isFilter = false;
                if (getTag() != null && getTag() instanceof Boolean) {
                    isFilter = (Boolean) getTag();
                }
                if (isFilter) {
                    showErrorState();
                    postFilterEvent();
                }
            }

            @Override
            public void onSuccess(FilterOdsAllBean allBean) {
                // A null or empty result takes the else branch. The empty state, like the error
                // state, shows only for a true Boolean tag.
                List<MatchFilterOdsTitleListBean> list = viewModel.buildDxTitles(allBean);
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
            // A null config means nothing is posted, so the receiver keeps its previous filter.
            MatchFilterConfig filterConfig = viewModel.buildFilterConfig(adapter.getData());
            if (filterConfig != null) {
                LiveEventBus.get("key_MatchEventFilterLeagueConfigOds", MatchEventFilterLeagueConfig.class)
                        .post(new MatchEventFilterLeagueConfig(filterConfig, MatchFilterConstants.normalizeMatchType(viewModel.getCategoryId())));
            }
        }
    }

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
            // The toggleAll call is followed by the same redraw-and-post sequence as selectAll.
            viewModel.toggleAll(adapter.getData());
            adapter.notifyDataSetChanged();
            postFilterEvent();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before any views exist. onFilterSingleEvent still dereferences
        // the adapter when it runs.
        LiveEventBus.get("MatchEventFilterRxBusEvent", MatchFilterSingleEvent.class)
                .observe(this, event -> onFilterSingleEvent(event));
    }

    /**
     * An offset of 0 places the target item's top at the list's top edge, instead of merely
     * bringing it into view.
     */
    protected void scrollToPosition(int position) {
        if (recyclerView != null) {
            ((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager()))
                    .scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void onTabSelected() {
        // Reposting when the tab is shown lets the host's counts reflect this tab rather than the
        // last one that posted.
        postFilterEvent();
    }

    public void postFilterEvent() {
        Logan.info("Dxq数量 = " + viewModel.getSelectedCount());
        // The third argument is 2 here and 1 in the Rq fragment. hashCode() ties the event to this
        // fragment instance.
        LiveEventBus.get("KEY_MATCH_FILTER", MatchFilterEvent.class).post(
                new MatchFilterEvent(viewModel.getSelectedCount(), viewModel.getUnselectedCount(),
                        2, 0, hashCode()));
    }

    public void onFilterListShown() {
    }

    /**
     * The adapter is cleared first, so a refetch after a settings change replaces the rows instead
     * of appending them.
     */
    public void showFilterList(List<MatchFilterOdsTitleListBean> data) {
        hidePageLoading();
        adapter.clear();
        adapter.addData(data);
        onFilterListShown();
        dataLoaded = true;
        postFilterEvent();
    }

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

    /**
     * With all four hooks returning false, pull-to-refresh, load-more, overscroll drag and bounce
     * are all off. The last branch turns drag back on only if isAutoRefresh is overridden to
     * return true.
     */
    private void configureRefreshLayout() {
        refreshLayout.setEnableRefresh(isRefreshEnabled());
        setLoadMoreEnabled(false);
        setAutoLoadMoreEnabled(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(isLoadMoreEnabled());
        refreshLayout.setEnableOverScrollDrag(isNestedScrollEnabled());
        refreshLayout.setEnableOverScrollBounce(isAutoRefresh());
        refreshLayout.setRefreshHeader(createRefreshHeader());
        refreshLayout.setRefreshFooter(createRefreshFooter());
        if (isAutoRefresh()) {
            refreshLayout.setEnableOverScrollDrag(true);
        }
    }
}
