/*
 * Shows best-in-category rankings for teams (bestType 1) or players (bestType 2). initData asks
 * the view model for the stat categories (archives). onTeamArchiveResult marks the first category
 * selected, builds sortable column headers from its comma-separated column names, and requests the
 * ranking rows for its stat type. onBestResult rebuilds the row adapter with that category's
 * column count, then sorts and ranks the rows. Choosing a category reloads the rows for its stat
 * type, choosing a season reloads them for that season, and clicking a header re-sorts them
 * locally. bestType decides which pair of view model LiveData fields is observed, so team and
 * player results stay on separate streams.
 */
package com.bm.live2.score.ui.match.score.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.api.data.MatchLibBest;
import com.bm.live2.baselib.api.data.MatchLibSeason;
import com.bm.live2.baselib.api.data.TeamArchive;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.detail.widget.TextOrderView;
import com.bm.live2.score.ui.match.score.adapter.MatchLibBasketballTeamRcvAdapter;
import com.bm.live2.score.ui.match.score.adapter.MatchLibTeamArchiveRcvAdapter;
import com.bm.live2.score.ui.match.score.presenter.MatchLibDetailVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 篮球数据库-最佳-单项评分
 */
public class MatchLibBasketballBestChildFragment extends BaseRefreshFragment {

    // 下拉刷新控件
    private SmartRefreshLayout refreshLayout;
    // 球队占位容器
    private PlaceholderView teamPlaceholder;
    // 球队最佳列表
    private RecyclerView archiveRecycler;
    // 球员最佳列表
    private RecyclerView bestRecycler;
    // 球队最佳 rv 适配器
    private MatchLibBasketballTeamRcvAdapter teamAdapter;
    // 球员最佳/球队最佳
    private TextView nameTitle;
    // 赛季数据库赛季
    private String seasonId = "";
    // 运动类型
    private int sportType = 0;
    // 选中项下标
    private int selectedIndex = 0;
    // 技术统计类型
    private int statType = 0;
    // 单项评分类型 (1:球队; 2:球员)
    private int bestType = 1;
    // 单项评分列 默认为 1
    private int column = 1;
    // 球队 rv 适配器
    private MatchLibTeamArchiveRcvAdapter archiveAdapter;
    // 数据源
    private List<TeamArchive> archives = new ArrayList<>();
    // 球队单项评分数据
    private List<MatchLibBest> bests = new ArrayList<>();
    // 整体占位容器
    private PlaceholderView wholePlaceholder;
    // 数据层
    private MatchLibDetailVM viewModel;
    /**
     * Index of the header column the rows are sorted by; it starts at the first column.
     */
    int sortColumn = 0;
    /**
     * Sort direction of that column: 2 sorts descending and 3 ascending, and sortBests reorders
     * for no other value. Headers that are not sorted are given status 1.
     */
    int sortStatus = 2;

    /**
     * 处理单项记录结果
     */
    private void onTeamArchiveResult(LiveDataResult<List<TeamArchive>> result) {
        // All loading states are cleared before either outcome is handled.
        hideDialogLoading();
        hidePageLoading();
        wholePlaceholder.hide();
        if (result.isSuccessed()) {
            // 更新数据源
            this.archives.clear();
            // archives is cleared and refilled in place; it is the list handed to archiveAdapter
            // in setupArchiveList.
            this.archives.addAll(result.getData());
            // 处理默认选中
            if (!this.archives.isEmpty()) {
                // The first category is marked selected by default, its headers are built, and its
                // stat type is used to load the rows.
                TeamArchive archive = this.archives.get(0);
                archive.setSelectEnable(true);
                buildColumnHeaders(archive);
                this.statType = archive.getStatType();
                viewModel.loadBestMatches(seasonId, this.statType, bestType);
            } else {
                // With no categories there are no rows to load, so the whole page shows empty.
                wholePlaceholder.showEmpty("");
            }
            // 更新展示
            this.notifyArchiveChanged();
        } else {
            // An error here goes to the whole-page placeholder, whose retry (onTeamRetry) reloads
            // the categories.
            wholePlaceholder.showError(result.getErrorMsg());
        }
    }

    /**
     * 处理球队最佳记录结果
     */
    private void onBestResult(LiveDataResult<List<MatchLibBest>> result) {
        try {
            finishLoadMore();
            hideDialogLoading();
            hidePageLoading();
            this.wholePlaceholder.hide();
            //创建Best适配器
            setupBestAdapter(selectedIndex < archives.size() ? archives.get(selectedIndex).getColumn() : column);
            if (result.isSuccessed()) {
                // 更新球队数据
                bests.clear();
                // On null or empty data, bests stays cleared and the empty page shows.
                // notifyTeamChanged still runs, so old rows disappear.
                if (result.getData() == null || result.getData().isEmpty()) {
                    showPageEmpty("");
                } else {
                    bests.addAll(result.getData());
                    // Sorting uses the current sortColumn and sortStatus, so a pull refresh keeps
                    // the order the user chose.
                    sortBests();
                }
                notifyTeamChanged();
            } else {
                showPageError(result.getErrorMsg());
            }
        } catch (Exception e) {
            // Any exception while building or sorting the rows falls back to the error page with
            // the result's message.
            e.printStackTrace();

            showPageError(result.getErrorMsg());
        }
    }

    /**
     * 创建战绩列表
     */
    private void setupArchiveList() {
        // 适配
        archiveAdapter = new MatchLibTeamArchiveRcvAdapter(this.archives);
        archiveRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        archiveRecycler.setAdapter(archiveAdapter);
        archiveAdapter.setOnTeamItemClickListener(this::onTeamSelected);
    }

    /**
     * 创建适配器
     */
    private void setupBestAdapter(int column) {
        // 球员最佳适配
        teamAdapter = new MatchLibBasketballTeamRcvAdapter(getActivity(), bests, bestType, column);
        bestRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        bestRecycler.setAdapter(teamAdapter);
    }

    /**
     * 处理重试事件
     */
    private void onTeamRetry(View view) {
        // This retry reloads the categories, which in turn reload the rows.
        showDialogLoading();
        viewModel.loadArchivesByType(bestType,sportType);
    }

    /**
     * 处理球队重试事件
     */
    private void onPlayerRetry(View view) {
        // This retry reloads only the rows, for the current season and stat type.
        showDialogLoading();
        viewModel.loadBestMatches(seasonId, statType, bestType);
    }

    /**
     * 处理赛季选择事件
     */
    private void onSeasonSelected(MatchLibSeason season) {

        Log.d("打印赛季选择器消息分发","收到消息10");
        if (season != null) {
            // Only the season changes: the selected category (statType) and bestType are kept, and
            // its rows are reloaded for the new season.
            seasonId = season.getSeasonId();
            // 加载新的记录
            showDialogLoading();
            viewModel.loadBestMatches(seasonId, statType, bestType);
        }
    }

    /**
     * 处理球队改变事件
     */
    private void onTeamSelected(int index) {
        // Tapping the category that is already selected does nothing, which avoids a needless
        // reload.
        if (index == selectedIndex) {
            return;
        }
        // A new category resets sorting to the first column, descending. This must happen before
        // buildColumnHeaders so the new headers show that state.
        sortColumn = 0;
        sortStatus = 2;
        // 最后选中item
        selectedIndex = index;
        // 改变选中状态
        for (TeamArchive item : archives) {
            item.setSelectEnable(false);
        }
        TeamArchive archive = archives.get(selectedIndex);
        archive.setSelectEnable(true);
        buildColumnHeaders(archive);
        // 刷新记录展示
        this.statType = archive.getStatType();
        this.notifyArchiveChanged();
        // 加载新的类型
        showDialogLoading();
        viewModel.loadBestMatches(seasonId, statType, bestType);
    }

    /**
     * Puts larger order values first; rows with order 15 and 9 end up as 15, 9.
     */
    private static int compareOrderDesc(MatchLibBest lhs, MatchLibBest rhs) {
        if (lhs.getOrder() > rhs.getOrder()) {
            return -1;
        } else if (lhs.getOrder() < rhs.getOrder()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Puts smaller order values first; rows with order 15 and 9 end up as 9, 15.
     */
    private static int compareOrderAsc(MatchLibBest lhs, MatchLibBest rhs) {
        if (lhs.getOrder() > rhs.getOrder()) {
            return 1;
        } else if (lhs.getOrder() < rhs.getOrder()) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Called by a TextOrderView header with its new status and its column index. Headers are
     * rebuilt so every other column goes back to status 1. Rows are re-sorted in place without a
     * reload. The listener's signature requires an Integer result, so null is returned.
     */
    private Integer onSortChanged(Integer statue, Integer index) {
        sortColumn = index;
        sortStatus = statue;
        TeamArchive archive = archives.get(selectedIndex);
        buildColumnHeaders(archive);
        sortBests();
        notifyTeamChanged();
        return null;
    }

    /**
     * 创建实例
     */
    public static MatchLibBasketballBestChildFragment newInstance(String seasonId, int sportType, int bestType) {
        // These keys are read back in getIntentData.
        Bundle args = new Bundle();
        args.putString("MATCH_SEASON_ID", seasonId);
        args.putInt("MATCH_LIB_SPORT_TYPE", sportType);
        args.putInt("MATCH_LIB_BEST_TYPE", bestType);
        MatchLibBasketballBestChildFragment fragment = new MatchLibBasketballBestChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return this.refreshLayout;
    }

    @Override
    protected void onRefresh() {
        // A pull refresh reloads only the rows, not the category list.
        viewModel.loadBestMatches(seasonId, statType, bestType);
    }

    /**
     * 创建表头
     */
    private void buildColumnHeaders(TeamArchive archive) {
        //根据不同statType生成不同列数
        column = archive.getColumn();
        String columnName = archive.getColumnName();
        // Each comma-separated name becomes one header cell, and the row's width is split evenly.
        // For example, "A,B,C" over 300px gives three 100px headers.
        String[] names = columnName.split(",");
        LinearLayout tvTitle = findView(R.id.tv_title);
        tvTitle.removeAllViews();
        int width = tvTitle.getWidth() / names.length;
        for (int i = 0; i < names.length; i++) {
            TextOrderView textOrderView = new TextOrderView(mContext);
            textOrderView.setWidth(width);
            // Only the sorted column shows sortStatus; all others show status 1.
            if (i == sortColumn) {
                textOrderView.setStatue(sortStatus);
            }else {
                textOrderView.setStatue(1);
            }
            textOrderView.setIndex(i);
            textOrderView.setText(names[i]);
            // Each header reports its own index i to onSortChanged when it is toggled.
            textOrderView.setOnChangeListener(this::onSortChanged);
            textOrderView.initView();
            tvTitle.addView(textOrderView);
        }
    }

    /**
     * 更新战绩展示
     */
    private void notifyArchiveChanged() {
        // A null check guards the call in case archiveAdapter has not been set up yet.
        if (archiveAdapter != null) {
            archiveAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新球队展示
     */
    private void notifyTeamChanged() {
        // teamAdapter is created only in setupBestAdapter, so it stays null until the first row
        // result arrives.
        if (teamAdapter != null) {
            teamAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void bindEvent() {
        // bestType selects which LiveData pair this child listens to. Any value other than 1 or 2
        // observes neither pair.
        if (bestType == 1) {
            viewModel.teamArchivesFirst.observe(this, new Observer<LiveDataResult<List<TeamArchive>>>() {
                @Override
                public void onChanged(LiveDataResult<List<TeamArchive>> result) {
                    onTeamArchiveResult(result);
                }
            });
            viewModel.bestMatchesFirst.observe(this, new Observer<LiveDataResult<List<MatchLibBest>>>() {
                @Override
                public void onChanged(LiveDataResult<List<MatchLibBest>> result) {
                    onBestResult(result);
                }
            });
        } else if (bestType == 2) {
            viewModel.teamArchivesSecond.observe(this, new Observer<LiveDataResult<List<TeamArchive>>>() {
                @Override
                public void onChanged(LiveDataResult<List<TeamArchive>> result) {
                    onTeamArchiveResult(result);
                }
            });
            viewModel.bestMatchesSecond.observe(this, new Observer<LiveDataResult<List<MatchLibBest>>>() {
                @Override
                public void onChanged(LiveDataResult<List<MatchLibBest>> result) {
                    onBestResult(result);
                }
            });
        }
        // The whole-page placeholder retries the category load, and the row placeholder retries
        // the row load.
        wholePlaceholder.setPageErrorRetryListener(this::onTeamRetry);
        teamPlaceholder.setPageErrorRetryListener(this::onPlayerRetry);
        // 赛季选择事件监听
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, this::onSeasonSelected);
    }

    @Override
    protected void getIntentData() {
        // Without arguments the defaults stay in place: an empty seasonId, sportType 0 and
        // bestType 1.
        if (getArguments() == null) {
            return;
        }
        seasonId = getArguments().getString("MATCH_SEASON_ID");
        // 运动类型
        sportType = getArguments().getInt("MATCH_LIB_SPORT_TYPE");
        // 单项评分类型 (1:球队; 2:球员)
        bestType = getArguments().getInt("MATCH_LIB_BEST_TYPE");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_ik;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return teamPlaceholder;
    }

    @Override
    protected void initData() {
        // Only the categories are requested here; the rows follow from onTeamArchiveResult once a
        // category is selected.
        showDialogLoading();
        viewModel.loadArchivesByType(bestType,sportType);
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchLibDetailVM.class);
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.srl_best_team_refresh_layout);
        teamPlaceholder = findView(R.id.pv_best_team_placeholder);
        archiveRecycler = findView(R.id.rcv_best_team_archive);
        bestRecycler = findView(R.id.rcv_best_team_container);
        nameTitle = findView(R.id.tv_best_name_title);
        wholePlaceholder = findView(R.id.pv_best_whole_placeholder);
        initRefresh();
        setAutoLoadMoreEnabled(true);
        setLoadMoreEnabled(false);
        // The category list is wired up during view setup, so archiveAdapter already exists when
        // the first result arrives.
        setupArchiveList();
        // The name column title follows bestType; any other value leaves the layout's own text.
        if (bestType == 1) {
            nameTitle.setText("球队");
        } else if (bestType == 2) {
            nameTitle.setText("球员");
        }
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * Turns the sorted column's text in each row into a numeric order value, sorts by it, then
     * rewrites ranks from 1 to n. Plain numbers parse directly: "45.5" gives 45.5. A sortColumn
     * above 2 leaves every str empty, so all rows get order -0 and no cell text is changed.
     */
    void sortBests() {
        for (int i = 0; i < bests.size(); i++) {
            try {
                String str = "";
                if (sortColumn == 0) {
                    str = bests.get(i).getTotal();
                }
                if (sortColumn == 1) {
                    str = bests.get(i).getExtraTotal();
                }
                if (sortColumn == 2) {
                    str = bests.get(i).getThirdTotal();
                }
                if (TextUtils.isEmpty(str) || str.equals("-")) {
                    // An empty or "-" cell sorts as -0 and is rewritten as "-", so empty cells
                    // display the same way as dashes.
                    bests.get(i).setOrder(-0.f);
                    if (sortColumn == 0) {
                        bests.get(i).setTotal("-");
                    }
                    if (sortColumn == 1) {
                        bests.get(i).setExtraTotal("-");
                    }
                    if (sortColumn == 2) {
                        bests.get(i).setThirdTotal("-");
                    }
                } else if (str.contains(":")) {
                    // A score pair is sorted by its sum; "12:3" gives order 15. A cell that fails
                    // to parse is logged and sorts as -0.
                    bests.get(i).setOrder(Float.parseFloat(str.split(":")[0]) + Float.parseFloat(str.split(":")[1]));
                } else {
                    bests.get(i).setOrder(Float.parseFloat(str));
                }
            } catch (Exception e) {
                e.printStackTrace();
                bests.get(i).setOrder(-0.f);
            }
        }
        // Collections.sort is stable, so rows with equal order keep their incoming order. Any
        // status other than 2 or 3 leaves the order as it is, but ranks are still rewritten.
        if (sortStatus == 2) {
            Collections.sort(bests, (lhs, rhs) -> compareOrderDesc(lhs, rhs));
        } else if (sortStatus == 3) {
            Collections.sort(bests, (lhs, rhs) -> compareOrderAsc(lhs, rhs));
        }
        for (int i = 0; i < bests.size(); i++) {
            // Ranks are strings based on position after sorting: the first row gets "1" and the
            // tenth "10".
            bests.get(i).setRank((i + 1) + "");
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
