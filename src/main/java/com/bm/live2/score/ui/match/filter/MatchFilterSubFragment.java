/*
 * Shows one filter category as a list of titled league groups with a side index bar, and reports
 * selected and unselected match counts to its parent. initView copies the arguments into
 * MatchFilterSubVM. initData then calls requestList or requestRefresh depending on
 * isSideIndexEnabled. Each of the two LiveData observers converts its response into title groups
 * and passes them to showTitles. Selection changes arrive in three ways: as parent calls
 * (selectAll, unselectAll, onConfirm), as the KEY_MATCH_FILTER_RESET broadcast, and as
 * single-league events on MatchEventFilterRxBusEvent. Each path changes the adapter data through
 * the VM, redraws the list and calls notifyParentCount. onConfirm posts the VM's built config on
 * two event keys.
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
import com.bm.live2.score.data.MatchEventFilterLeagueConfig;
import com.bm.live2.score.data.MatchEventFilterResponse;
import com.bm.live2.score.data.MatchFilterDataLeagueBean;
import com.bm.live2.score.data.MatchFilterDataTitleListBean;
import com.bm.live2.score.ui.match.filter.adapter.MatchFilterSubAdapter;
import com.bm.live2.score.ui.match.filter.vm.MatchFilterSubVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class MatchFilterSubFragment extends BaseMatchFilterFragment{

    private PlaceholderView placeholderView;
    /**
     * Public because the parent reads viewModel.getCategoryType() when its pager changes page.
     */
    public MatchFilterSubVM viewModel;
    private MatchFilterSubAdapter listAdapter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SideIndexBar sideIndexBar;
    private TextView overlayTextView;

    //存储索引字母列表
    private ArrayList<String> indexTitles = new ArrayList<>();
    //标记数据是否已加载
    private boolean titlesLoaded = false;
    //存储已访问的联赛ID，避免重复统计
    private Set<String> visitedLeagueIds = new HashSet<>();

    /**
     * Uses the same key layout as the parent: matchType goes under "filterType" and filterType
     * under "filterId". fitlerName is stored under "fitlerName" and read back into the VM keyword.
     */
    public static MatchFilterSubFragment newInstance(int matchType, int filterType, int status, String date, String fitlerName, boolean wordType) {
        MatchFilterSubFragment fragment = new MatchFilterSubFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putInt("filterId", filterType);
        bundle.putInt("filterType", matchType);
        bundle.putInt("status", status);
        bundle.putBoolean("wordType", wordType);
        bundle.putString("fitlerName",fitlerName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 计算选中和未选中的比赛数量
     * @return int[]{选中数量, 未选中数量}
     */
    private int[] countMatches() {
        // The same league id can sit in more than one title group. visitedLeagueIds, cleared at
        // the start of every call, makes each league count once. For example, league A (5 matches,
        // selected) listed under both "热" and "A", plus league B (3 matches, unselected), gives
        // {5, 3}.
        int selectedCount = 0;
        int unselectedCount = 0;
        visitedLeagueIds.clear();

        // 遍历所有标题项及其中的联赛，避免重复统计
        for (MatchFilterDataTitleListBean titleItem : listAdapter.getData()) {
            for (MatchFilterDataLeagueBean league : titleItem.getResultList()) {
                if (!visitedLeagueIds.contains(league.getId())) {
                    visitedLeagueIds.add(league.getId());
                    if (league.isSelected()) {
                        selectedCount += league.getMatchCount();
                    } else {
                        unselectedCount += league.getMatchCount();
                    }
                }
            }
        }

        return new int[]{selectedCount, unselectedCount};
    }

    /**
     * 判断是否启用侧边索引栏
     * @return 如果当前分类ID有效则返回true，否则返回false
     */
    private boolean isSideIndexEnabled() {
        // Decides both which request initData makes and whether updateRefreshLayoutMargin reserves
        // room for the index bar.
        return MatchFilterConstants.isValidFilterId(viewModel.getCategoryType());
    }

    /**
     * 数据展示后的回调，默认无操作
     */
    public void onDataReady(){
    }


    public void showTitles(List<MatchFilterDataTitleListBean> records) {
        // Clears the old index and adapter contents first, so repeated results replace the list
        // rather than add to it.
        hidePageLoading();

        indexTitles.clear();
        listAdapter.clear();

        for (MatchFilterDataTitleListBean record : records) {
            // Adds exactly one index entry per record, in order, so an index position lines up
            // with a group's place in records. "热门" is shortened to "热" for the bar.
            if("热门".equals(record.getTitle())){
                indexTitles.add("热");
            }else{
                indexTitles.add(record.getTitle());
            }
        }

        // 更新RefreshLayout边距以适应侧边索引栏
        updateRefreshLayoutMargin();

        // 设置索引列表并强制重绘
        sideIndexBar.setIndexItems(indexTitles);
        // Redraws the bar right after its items change.
        sideIndexBar.postInvalidate();

        listAdapter.addData(records);
        onDataReady();
        titlesLoaded = true;

        notifyParentCount();
    }


    /**
     * 更新RefreshLayout的边距
     * 根据侧边索引栏的可见性调整布局
     */
    public void updateRefreshLayoutMargin() {
        // Casting to ConstraintLayout.LayoutParams requires the refresh layout's parent to be a
        // ConstraintLayout. When enabled, an 18dp right margin keeps the list clear of the bar.
        // The else branch only resets the margin to 0.
        if (isSideIndexEnabled()) {
            // 启用侧边栏：显示侧边栏，设置右边距
            sideIndexBar.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) refreshLayout.getLayoutParams();
            int rightMargin = ViewUtils.dpToPx(18);
            params.setMargins(0, 0, rightMargin, 0);
            refreshLayout.setLayoutParams(params);
        } else {
            // 未启用侧边栏：移除右边距
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) refreshLayout.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            refreshLayout.setLayoutParams(params);
        }
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void selectAll() {
        if(listAdapter!=null){
            // Does nothing before initView creates the adapter. Otherwise the VM changes the
            // shared data, the list redraws and the parent gets new counts.
            viewModel.selectAll(listAdapter.getData());
            listAdapter.notifyDataSetChanged();
            notifyParentCount();
        }
    }

    public void refreshCount() {
        notifyParentCount();
    }


    @Override
    public void unselectAll() {
        if(listAdapter!=null){
            // Unselecting is done through viewModel.toggleSelection on the adapter's data,
            // followed by the same redraw and count update as selectAll.
            viewModel.toggleSelection(listAdapter.getData());
            listAdapter.notifyDataSetChanged();
            notifyParentCount();
        }
    }

    @Override
    public void onConfirm() {
        // When buildConfig returns null, nothing is posted. Otherwise one
        // MatchEventFilterLeagueConfig, with the match type normalized by MatchFilterConstants, is
        // posted under two different keys.
        MatchFilterConfig matchFilterConfig = viewModel.buildConfig();
        if(matchFilterConfig!=null){
            MatchEventFilterLeagueConfig mefl = new MatchEventFilterLeagueConfig(matchFilterConfig,MatchFilterConstants.normalizeMatchType(viewModel.getMatchType()));
            LiveEventBus.get("key_MatchEventFilterLeagueConfig", MatchEventFilterLeagueConfig.class).post(mefl);
            LiveEventBus.get("KEY_MATCH_EVENT_FILTER_LEAGUE_CONFIG", MatchEventFilterLeagueConfig.class).post(mefl);
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        // 侧边栏索引点击监听
        sideIndexBar.setOverlayView(overlayTextView).setOnIndexChangedListener(this::onSideIndexSelected);

        // 列表滚动监听，同步侧边栏位置
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // 获取第一个可见项的位置
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                Objects.requireNonNull(layoutManager);
                int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                sideIndexBar.setScrollPosition(firstVisibleItemPosition);
            }
        });

        //收到重置通知时恢复上次的筛选配置
        LiveEventBus.get("KEY_MATCH_FILTER_RESET", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Restores the cached selection when a page change in the parent posts true.
                if(aBoolean){
                    refreshSelection();
                }
            }
        });
    }

    /**
     * 处理侧边栏条目点击事件
     * @param char_sub 点击的索引字符
     * @param position 在列表中的位置
     */
    private void onSideIndexSelected(String char_sub, int position) {
        // 滚动到对应位置
        scrollToPosition(position);
    }

    public void onTabSelected() {
        notifyParentCount();
    }

    /**
     * 滚动列表到指定位置
     * @param position 目标位置
     */
    protected void scrollToPosition(int position) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            Objects.requireNonNull(layoutManager);
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position,0 );
        }
    }

    public void notifyParentCount() {
        if (getParentFragment() != null) {
            // Posts only while attached to a parent, and uses the parent's hashCode as the id so
            // the event matches the parent's own postFilterEvent. The third count is always 0.
            LiveEventBus.get("KEY_MATCH_FILTER", MatchFilterEvent.class)
                    .post(new MatchFilterEvent(countMatches()[0], countMatches()[1], 0, viewModel.getCategoryType(), getParentFragment().hashCode()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_1f;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * 刷新选择状态
     */
    private void refreshSelection() {

        if (listAdapter != null) {
            // The VM writes its cached selection back into the adapter's beans before the redraw
            // and count update.
            viewModel.restoreCache(listAdapter.getData());
            listAdapter.notifyDataSetChanged();
            notifyParentCount();
        }
    }

    @Override
    protected void initData() {
        showPageLoading();
        // The category type set in initView decides which request runs and therefore which
        // LiveData answers.
        if (isSideIndexEnabled()) {
            viewModel.requestList(true);
        } else {
            viewModel.requestRefresh(true);
        }
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchFilterSubVM.class);
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // "filterType" carries the match type and "filterId" the category. When absent,
            // "fitlerName" defaults to "完整" as the keyword.
            viewModel.setDate(arguments.getString("date", TimeUtils.getCurrentDate()));
            viewModel.setMatchType(arguments.getInt("filterType", 1));
            viewModel.setStatus(arguments.getInt("status", 0));
            viewModel.setCategoryType(arguments.getInt("filterId", 0));
            viewModel.setKeyword(arguments.getString("fitlerName", "完整"));
        }

        // A category accepted by isValidFilterId is replaced by the saved type for the match type.
        // This has to happen before the adapter is built below, because the adapter receives the
        // category type only once, at construction.
        if (isSideIndexEnabled()) {
            viewModel.setCategoryType(MatchFilterConstants.getSaveType(viewModel.getMatchType()));
        }

        refreshLayout = findView(R.id.smartRefreshLayout);
        placeholderView = findView(R.id.placeholder);
        recyclerView = findView(R.id.recyclerView);
        sideIndexBar = findView(R.id.matchEventFilterSideBar);
        overlayTextView = findView(R.id.tvMatchFilterSideBarOverlay);

        initRefresh();

        if (getRecyclerView() != null) {
            getRecyclerView().setVerticalScrollBarEnabled(true);
            getRecyclerView().setHorizontalScrollBarEnabled(false);
            // This must be a LinearLayoutManager, because scrollToPosition and the scroll listener
            // cast to it.
            getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
            getRecyclerView().setHasFixedSize(true);
        }

        setupRefreshLayout();

        // The adapter gets the final category type and a span count from getSpanCount: 1 for types
        // 3 and 5, 3 otherwise.
        listAdapter = new MatchFilterSubAdapter(
                getContext(),
                viewModel.getCategoryType(),
                getSpanCount(viewModel.getMatchType()),
                viewModel.getMatchType()
        );
        recyclerView.setAdapter(listAdapter);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 根据比赛类型获取列数
     * @param matchType 比赛类型
     * @return 列数
     */
    private int getSpanCount(int matchType) {
        if (matchType == 3 || matchType == 5) {
            return 1;
        }
        return 3;
    }

    /**
     * 子类可重写
     */
    protected boolean isSelectAllHidden(){
        // Each of these hooks returns false here, so every switch in setupRefreshLayout starts
        // off. Only a subclass that overrides a hook turns its switch on.
        return false;
    }

    /**
     * 子类可重写
     */
    protected boolean isSearchHidden(){
        return false;
    }

    protected boolean isDividerHidden(){
        return false;
    }

    /**
     * 子类可重写
     */
    protected boolean isHeaderHidden(){
        return false;
    }

    /**
     * 子类可重写
     */
    protected boolean isFooterHidden(){
        return false;
    }

    /**
     * 子类可重写
     */
    protected boolean isSideIndexForced(){
        return false;
    }


    /**
     * 设置RefreshLayout的交互功能
     */
    private void setupRefreshLayout() {
        // Each hook drives one switch. isSelectAllHidden controls pull-to-refresh, isSearchHidden
        // load-more, isDividerHidden auto load-more, isHeaderHidden load-more on short content,
        // isFooterHidden over-scroll drag, and isSideIndexForced over-scroll bounce.
        refreshLayout.setEnableRefresh(isSelectAllHidden());
        refreshLayout.setEnableLoadMore(isSearchHidden());

        refreshLayout.setEnableAutoLoadMore(isDividerHidden());
        refreshLayout.setEnableLoadMoreWhenContentNotFull(isHeaderHidden());
        refreshLayout.setEnableOverScrollDrag(isFooterHidden());
        refreshLayout.setEnableOverScrollBounce(isSideIndexForced());
        refreshLayout.setRefreshHeader(createRefreshHeader());
        refreshLayout.setRefreshFooter(createRefreshFooter());

        // A true isSideIndexForced also forces over-scroll drag on, overriding the isFooterHidden
        // setting above.
        if (isSideIndexForced()) {
            refreshLayout.setEnableOverScrollDrag(true);
        }

    }

    @Override
    protected void observeEvent() {
        // An error or an empty result changes the screen only when the observer's getTag() holds
        // Boolean true. In that case it shows the error or empty state and sends counts to the
        // parent; otherwise nothing happens.
        viewModel.resultLiveData.observe(this, new LiveDataObserver<MatchEventFilterResponse>() {
            @Override
            public void onError(int i, String s) {
                super.onError(i, s);
                boolean isAddState = false;
                if (getTag() != null && (getTag() instanceof Boolean)) {
                    isAddState = (boolean) getTag();
                }
                if (isAddState) {
                    showErrorState();
                    notifyParentCount();
                }
            }

            @Override
            public void onSuccess(MatchEventFilterResponse content) {
                List<MatchFilterDataTitleListBean> list = viewModel.toTitleListWithHot(content);
                // matchCounts is cleared on every success from this LiveData, including empty
                // results. The refreshLiveData path below does not clear it.
                viewModel.matchCounts.clear();
                if (list != null && !list.isEmpty()) {
                    showTitles(list);

                } else {
                    boolean isAddState = false;
                    if (getTag() != null && (getTag() instanceof Boolean)) {
                        isAddState = (boolean) getTag();
                    }
                    if (isAddState) {
                        showEmptyState();
                        notifyParentCount();
                    }
                }
            }
        });
        viewModel.refreshLiveData.observe(this, new LiveDataObserver<MatchEventFilterResponse>() {
            @Override
            public void onError(int i, String s) {
                super.onError(i, s);
                boolean isAddState = false;
                if (getTag() != null && (getTag() instanceof Boolean)) {
                    isAddState = (boolean) getTag();
                }
                if (isAddState) {
                    showErrorState();
                    notifyParentCount();
                }
            }

            @Override
            public void onSuccess(MatchEventFilterResponse content) {
                // Converts with toTitleList rather than toTitleListWithHot; the rest of the
                // handling matches the observer above.
                List<MatchFilterDataTitleListBean> list = viewModel.toTitleList(content);
                if (list != null && !list.isEmpty()) {
                    showTitles(list);

                } else {
                    boolean isAddState = false;
                    if (getTag() != null && (getTag() instanceof Boolean)) {
                        isAddState = (boolean) getTag();
                    }
                    if (isAddState) {
                        showEmptyState();
                        notifyParentCount();
                    }
                }
            }
        });



    }


    @Override
    protected void processClick(View view) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered in onCreate, so the observer is bound to this fragment's lifecycle. Only
        // refreshType 1 events for this page's category are applied. Every copy of the league id
        // is updated across all groups, matching the de-duplication in countMatches. The VM then
        // records the change along with the event's size.
        super.onCreate(savedInstanceState);

        LiveEventBus
                .get("MatchEventFilterRxBusEvent", MatchFilterSingleEvent.class)
                .observe(this, new Observer<MatchFilterSingleEvent>() {
                    @Override
                    public void onChanged(MatchFilterSingleEvent singleEvent) {
                        if (singleEvent.getRefreshType() == 1) {
                            if (singleEvent.getFilterId() == viewModel.getCategoryType()) {
                                for (MatchFilterDataTitleListBean item : listAdapter.getData()) {
                                    for (MatchFilterDataLeagueBean beanSub : item.getResultList()) {
                                        if (beanSub.getId().equals(singleEvent.getId())) {
                                            beanSub.setSelected(singleEvent.isSelected());
                                        }
                                    }
                                }
                                viewModel.updateSelection(singleEvent.isSelected(), singleEvent.getId(), singleEvent.getSize());
                                listAdapter.notifyDataSetChanged();
                                notifyParentCount();
                            }
                        }
                    }
                });
    }


}
