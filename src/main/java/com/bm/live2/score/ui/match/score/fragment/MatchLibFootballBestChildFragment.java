/*
 * Shows a list of stat categories ("archives") and, for the selected one, a ranked table of best
 * teams or players that the user can re-sort by column. initData asks the view model for the
 * archives, and onArchiveResult selects the first one, builds its header row, takes its statType
 * and requests the best list. onBestResult fills bests, sorts them and renumbers their ranks.
 * Changes to the float tab, the season, the archive row, a pull refresh or a retry all re-request
 * with the shared fields seasonId, statType, sportType, bestType and matchType. The fields
 * sortIndex and sortOrder hold the sort state that buildTitleColumns, sortBests and
 * onArchiveSelected all read or reset.
 */
package com.bm.live2.score.ui.match.score.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.api.data.MatchLibBest;
import com.bm.live2.baselib.api.data.MatchLibSeason;
import com.bm.live2.baselib.api.data.TeamArchive;
import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.AnimUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.detail.widget.TextOrderView;
import com.bm.live2.score.ui.match.score.adapter.MatchLibTeamArchiveRcvAdapter;
import com.bm.live2.score.ui.match.score.adapter.MatchLibTeamRcvAdapter;
import com.bm.live2.score.ui.match.score.presenter.MatchLibDetailVM;
import com.bm.live2.score.ui.match.widget.MatchFloatTab;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MatchLibFootballBestChildFragment extends BaseRefreshFragment {
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView teamPlaceholder;
    private RecyclerView archiveRecycler;
    private MatchLibTeamArchiveRcvAdapter archiveAdapter;
    private MatchLibTeamRcvAdapter teamAdapter;
    private PlaceholderView wholePlaceholder;
    private TextView titleText;
    private MatchLibDetailVM detailVm;
    private RecyclerView teamRecycler;
    private MatchFloatTab floatTab;
    private LinearLayout titleLayout;

    /**
     * 类型：1.全部 2.主场 3.客场 4.上半场 5.下半场
     */
    private int matchType = 1;

    // 请求到的，球队档案列表
    private List<TeamArchive> archives = new ArrayList<>();
    // 最佳球队或者球员
    private List<MatchLibBest> bests = new ArrayList<>();

    // 赛季ID
    private String seasonId = "";
    // 体育类型
    private int sportType = 0;
    // 选中第几个
    private int selectedIndex = 0;
    // 数据类型
    private int statType = 0;

    // 列数
    private int column = 1;

    /**
     * Chooses which pair of view-model streams bindEvent observes and which title initView sets,
     * and is sent with every load request. A value other than 1 or 2 leaves both streams
     * unobserved.
     */
    private int bestType = 1; // 1 球队 2 球员

    /**
     * Fades the float tab in over 400 ms. It runs once from bindEvent and again each time the
     * table's scrolling goes idle.
     */
    private void animateFloatTab() {
        AnimUtil.fadeIn(floatTab, 400L);
    }

    /**
     * These argument keys must match the ones getIntentData reads back.
     */
    public static MatchLibFootballBestChildFragment newInstance(String seasonId, int sportType, int bestType) {
        Bundle bundle = new Bundle();
        bundle.putString("MATCH_SEASON_ID", seasonId);
        bundle.putInt("MATCH_LIB_SPORT_TYPE", sportType);
        bundle.putInt("MATCH_LIB_BEST_TYPE", bestType);
        MatchLibFootballBestChildFragment fragment = new MatchLibFootballBestChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Rebuilds the header row from scratch, with one TextOrderView per comma-separated column
     * name, each given an equal share of the container width. For example, a 900 px container with
     * the names "A,B,C" gives each header 300 px. The archive's column count is also stored here,
     * and refreshTeamAdapter later passes it to the table adapter.
     */
    private void buildTitleColumns(TeamArchive archive) {
        column = archive.getColumn();
        // 标题
        String[] names = archive.getColumnName().split(",");
        // 标题容器
        LinearLayout titles = (LinearLayout) findView(R.id.tv_title);
        // 清除之前的记录
        titles.removeAllViews();
        // 标题宽
        int width = titles.getWidth() / names.length;
        // 设置该标题
        for (int i = 0; i < names.length; i++) {
            TextOrderView textOrderView = new TextOrderView(mContext);
            textOrderView.setWidth(width);
            // Only the header at sortIndex shows the current sort state; every other header is
            // reset to state 1.
            if (i == sortIndex) {
                textOrderView.setStatue(sortOrder);
            } else {
                textOrderView.setStatue(1);
            }
            textOrderView.setIndex(i);
            textOrderView.setText(names[i]);
            // A header click calls onTitleOrderChanged, which rebuilds this row so that the new
            // active column is drawn.
            textOrderView.setOnChangeListener(this::onTitleOrderChanged);
            textOrderView.initView();
            titles.addView(textOrderView);
        }
    }

    /**
     * Does nothing until initArchiveList has created the adapter.
     */
    private void refreshArchiveAdapter() {
        if (archiveAdapter != null) archiveAdapter.notifyDataSetChanged();
    }

    /**
     * Gives the adapter the current column count before it redraws, so the table matches the
     * header row.
     */
    private void refreshTeamAdapter() {
        if (teamAdapter != null) {
            teamAdapter.setColumn(column);
            teamAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A pull refresh reloads only the best list with the current filters; the archive list is not
     * fetched again.
     */
    @Override
    protected void onRefresh() {
        detailVm.loadBestMatchesFiltered(seasonId, statType, sportType, bestType, matchType);
    }

    /**
     * A successful non-empty result selects the first archive and chains into the best-list
     * request. An empty result shows the full-page empty state, and a failure shows the full-page
     * error.
     */
    private void onArchiveResult(LiveDataResult<List<TeamArchive>> r) {
        // 取消等待弹窗
        hideDialogLoading();
        // 页面加载状态设置为加载完毕
        hidePageLoading();
        // 全部状态隐藏
        wholePlaceholder.hide();
        if (r.isSuccessed()) {
            // 清除之前的记录
            archives.clear();
            // 添加请求到的最新数据
            archives.addAll(r.getData());

            // The first archive is marked selected, which matches the initial selectedIndex value
            // of 0.
            if (!archives.isEmpty()) {
                // 取出第一个
                TeamArchive teamArchive = archives.get(0);
                // 设置选中
                teamArchive.setSelectEnable(true);
                // 创建头部标题，联动
                buildTitleColumns(teamArchive);
                // 同时请求
                statType = teamArchive.getStatType();
                // The result of this request arrives in onBestResult, whose observer bindEvent
                // registered.
                detailVm.loadBestMatchesFiltered(seasonId, statType, sportType, bestType, matchType);
            } else {
                // 空页面
                wholePlaceholder.showEmpty("");
            }
            // 刷新adapter
            refreshArchiveAdapter();
        } else {
            // 错误页面
            wholePlaceholder.showError(r.getErrorMsg());
        }
    }

    /**
     * Any exception raised here is caught and shown as a page error with the result's message.
     * This includes archives.get(selectedIndex) throwing when the archive list is empty.
     */
    private void onBestResult(LiveDataResult<List<MatchLibBest>> r) {
        try {
            // 如果有，取消上刷新状态
            finishLoadMore();
            // 取消等待弹窗
            hideDialogLoading();
            // 页面加载状态设置为加载完毕
            hidePageLoading();
            // 全部状态隐藏
            wholePlaceholder.hide();
            // A new adapter is built on each result, but it wraps the same bests list, so the
            // clear and addAll calls below are visible to it.
            initTeamList(archives.get(selectedIndex).getColumn());

            if (r.isSuccessed()) {
                // 清除之前的记录
                bests.clear();
                // Null or empty data still leaves bests cleared, so the rows from the previous
                // filter disappear behind the empty page.
                if (r.getData() != null && !r.getData().isEmpty()) { // 无空结果
                    // 添加请求到的最新数据
                    bests.addAll(r.getData());
                    // Sorting also writes the 1-based rank into each entry.
                    sortBests();
                } else {
                    showPageEmpty("");
                }
                // 刷新adapter
                refreshTeamAdapter();
            } else {
                // 错误页面
                showPageError(r.getErrorMsg());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            showPageError(r.getErrorMsg());
        }
    }

    /**
     * The adapter wraps the archives list itself, so changes to that list appear after
     * notifyDataSetChanged.
     */
    private void initArchiveList() {
        archiveAdapter = new MatchLibTeamArchiveRcvAdapter(archives);
        archiveRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        archiveRecycler.setAdapter(archiveAdapter);
        archiveAdapter.setOnTeamItemClickListener(this::onArchiveSelected);
    }

    private void initTeamList(int column) {
        teamAdapter = new MatchLibTeamRcvAdapter(getActivity(), bests, bestType);
        teamRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        teamRecycler.setAdapter(teamAdapter);
    }

    @Override
    protected void bindEvent() {
        // 信息监听
        if (bestType == 1) { // 球队
            // Team instances (bestType 1) listen only to the "First" streams.
            detailVm.teamArchivesFirst.observe(this, new Observer<LiveDataResult<List<TeamArchive>>>() {
                @Override
                public void onChanged(LiveDataResult<List<TeamArchive>> r) {
                    onArchiveResult(r);
                }
            });
            detailVm.bestMatchesFirst.observe(this, new Observer<LiveDataResult<List<MatchLibBest>>>() {
                @Override
                public void onChanged(LiveDataResult<List<MatchLibBest>> r) {
                    onBestResult(r);
                }
            });
        } else if (bestType == 2) { // 球员

            // Player instances (bestType 2) listen only to the "Second" streams.
            detailVm.teamArchivesSecond.observe(this, new Observer<LiveDataResult<List<TeamArchive>>>() {
                @Override
                public void onChanged(LiveDataResult<List<TeamArchive>> r) {
                    onArchiveResult(r);
                }
            });
            detailVm.bestMatchesSecond.observe(this, new Observer<LiveDataResult<List<MatchLibBest>>>() {
                @Override
                public void onChanged(LiveDataResult<List<MatchLibBest>> r) {
                    onBestResult(r);
                }
            });
        }
        // 页面错误重试
        wholePlaceholder.setPageErrorRetryListener(this::onWholeRetry);
        // The full-page retry reloads the archive list and so restarts the whole chain. The
        // list-area retry reloads only the best list.
        teamPlaceholder.setPageErrorRetryListener(this::onArchiveRetry);

        // The same season event is also observed by the parent fragment, which only stores the id.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, this::onSeasonSelected);

        animateFloatTab();
        // Dragging fades the float tab out over 100 ms and going idle fades it back in. The
        // settling state is ignored, so a fling does not change the tab.
        teamRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        AnimUtil.fadeOut(floatTab, 100L, sportType);
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        animateFloatTab();
                        break;
                }
            }
        });

        // Football and basketball tab codes map onto matchType values 1 to 5. An unlisted code
        // keeps the previous matchType, but the list is still reloaded.
        floatTab.setOnMatchTabSelectedListener(new MatchFloatTab.OnMatchTabSelectedListener() {
            @Override
            public void onTabSelected(String matchName, int type) {
                if (type == MatchEnum.MATCH_FOOTBALL_ALL.code) {
                    matchType = 1;
                } else if (type == MatchEnum.MATCH_FOOTBALL_HOST.code) {
                    matchType = 2;
                } else if (type == MatchEnum.MATCH_FOOTBALL_AWAY.code) {
                    matchType = 3;
                } else if (type == MatchEnum.MATCH_FOOTBALL_HALF_UP.code) {
                    matchType = 4;
                } else if (type == MatchEnum.MATCH_FOOTBALL_HALF_DOWN.code) {
                    matchType = 5;
                } else if (type == MatchEnum.MATCH_BASKETBALL_ALL.code) {
                    matchType = 1;
                } else if (type == MatchEnum.MATCH_BASKETBALL_HOST.code) {
                    matchType = 2;
                } else if (type == MatchEnum.MATCH_BASKETBALL_AWAY.code) {
                    matchType = 3;
                }
                showDialogLoading();
                detailVm.loadBestMatchesFiltered(seasonId, statType, sportType, bestType, matchType);
            }
        });
    }

    private void onWholeRetry(View v) {
        showDialogLoading();
        detailVm.loadArchivesByType(bestType, sportType);
    }

    private void onArchiveRetry(View v) {
        showDialogLoading();
        detailVm.loadBestMatchesFiltered(seasonId, statType, sportType, bestType, matchType);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Gives the base class the list-area placeholder rather than wholePlaceholder.
        return teamPlaceholder;
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Stores the new season and reloads the best list. The loading dialog appears only when the
     * tab name equals "最佳", but the request is sent either way.
     */
    private void onSeasonSelected(MatchLibSeason season) {
        Log.d("打印赛季选择器消息分发", "收到消息1");
        if (null != season) {
            seasonId = season.getSeasonId();
            if ("最佳".equals(season.getTabName())) {
                showDialogLoading();
            }
            detailVm.loadBestMatchesFiltered(seasonId, statType, sportType, bestType, matchType);
        }
    }

    private void onArchiveSelected(int index) {
        // A click on the row that is already selected is ignored, so no request is sent.
        if (index == selectedIndex) return;
        // The sort is reset to column 0, descending, before the header is rebuilt, so the new
        // header shows that state.
        sortIndex = 0;
        sortOrder = 2;
        // 更新选中index
        selectedIndex = index;
        // 设置选中归档
        for (TeamArchive archive : archives) {
            // All flags are cleared first so that exactly one archive is marked selected
            // afterwards.
            archive.setSelectEnable(false);
        }
        // 取出选中的元素
        TeamArchive archive = archives.get(index);
        // 设置选中
        archive.setSelectEnable(true);
        // 创建标题、联动排序
        buildTitleColumns(archive);
        // 统计类型
        statType = archive.getStatType();
        // 刷新adapter
        refreshArchiveAdapter();
        // 等待
        showDialogLoading();
        // 请求数据
        detailVm.loadBestMatchesFiltered(seasonId, statType, sportType, bestType, matchType);
    }

    @Override
    protected void initData() {
        // 等待
        showDialogLoading();
        // 请求队列数据
        detailVm.loadArchivesByType(bestType, sportType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_iz;
    }

    @Override
    public void initVM() {
        detailVm = getViewModel(MatchLibDetailVM.class);
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void initView() {
        // 下拉刷新布局
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_best_team_refresh_layout);
        // 队列列表状态
        teamPlaceholder = (PlaceholderView) findView(R.id.pv_best_team_placeholder);
        // 队列列表
        archiveRecycler = (RecyclerView) findView(R.id.rcv_best_team_archive);
        // 队列统计列表
        teamRecycler = (RecyclerView) findView(R.id.rcv_best_team_container);
        // 名称
        titleText = (TextView) findView(R.id.tv_best_name_title);
        // 全屏状态
        wholePlaceholder = (PlaceholderView) findView(R.id.pv_best_whole_placeholder);

        titleLayout = (LinearLayout) findView(R.id.llTeamTitleLayout);

        floatTab = (MatchFloatTab) findView(R.id.matchFloatTab);
        // The float tab is fixed to sport type 1, and its half-up and half-down tabs are hidden.
        floatTab.setSportType(1);
        floatTab.setHalfUpVisible(false);
        floatTab.setHalfDownVisible(false);

        // 初始化刷新
        initRefresh();

        // 禁止上滑刷新
        setAutoLoadMoreEnabled(true);
        setLoadMoreEnabled(false);

        // 初始化队列列表
        initArchiveList();
        // The heading follows bestType, and any other value leaves the layout's own text.
        if (bestType == 1) {
            titleText.setText("球队");
        } else if (bestType == 2) {
            titleText.setText("球员");
        }
        titleLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void getIntentData() {
        // With no arguments, the field defaults stay in place. A missing season key makes
        // getString return null.
        if (getArguments() == null) return;
        // seasonId
        seasonId = getArguments().getString("MATCH_SEASON_ID");
        // 获取运动类型
        sportType = getArguments().getInt("MATCH_LIB_SPORT_TYPE");
        // 获取数据类型
        bestType = getArguments().getInt("MATCH_LIB_BEST_TYPE");
    }

    /**
     * sortIndex picks the column used for ordering, from 0 to 2, and sortOrder is 2 for descending
     * or 3 for ascending. Their defaults sort on column 0, descending.
     */
    int sortIndex = 0; // 用作排序标识
    int sortOrder = 2;  //排序转态

    /**
     * Stores the clicked header's index and state, redraws the header, then re-sorts and refreshes
     * the table in place without a new request.
     */
    private Integer onTitleOrderChanged(Integer sort, Integer position) {
        sortIndex = position;
        sortOrder = sort;
        buildTitleColumns(archives.get(selectedIndex));
        sortBests();
        refreshTeamAdapter();
        return null;
    }

    /**
     * First gives each entry a numeric order parsed from the text of the chosen column, then sorts
     * and re-ranks. For example, "12" gives 12.0 and "3:2" gives 5.0, while "", "-" or text that
     * cannot be parsed gives -0.0. Empty text is rewritten to "-". A sortIndex above 2 leaves
     * every text empty, so all orders become -0.0. A sortOrder other than 2 or 3 skips sorting but
     * still renumbers the ranks.
     */
    void sortBests() {
        for (int i = 0; i < bests.size(); i++) {
            try {
                String orderNumbers = "";
                if (sortIndex == 0) {
                    orderNumbers = bests.get(i).getTotal();
                }
                if (sortIndex == 1) {
                    orderNumbers = bests.get(i).getExtraTotal();
                }
                if (sortIndex == 2) {
                    orderNumbers = bests.get(i).getThirdTotal();
                }
                if (TextUtils.isEmpty(orderNumbers) || orderNumbers.equals("-")) {
                    bests.get(i).setOrder(-0.0F);
                    if (sortIndex == 0) bests.get(i).setTotal("-");
                    if (sortIndex == 1) bests.get(i).setExtraTotal("-");
                    if (sortIndex == 2) bests.get(i).setThirdTotal("-");
                } else {
                    // A score of the form "A:B" is ordered by A+B, so "3:2" gives 5.0. Only the
                    // first two parts are used.
                    if (orderNumbers.contains(":")) {
                        Float float1 = Float.parseFloat(orderNumbers.split(":")[0]);
                        Float float2 = Float.parseFloat(orderNumbers.split(":")[1]);
                        bests.get(i).setOrder(float1 + float2);
                    } else {
                        Float orderFloat = Float.parseFloat(orderNumbers);
                        bests.get(i).setOrder(orderFloat);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                bests.get(i).setOrder(-0.0F);
            }
        }
        // 2 降序 3 升序
        if (sortOrder == 2) {
            // Collections.sort is stable, so entries with equal orders keep their current relative
            // order.
            Collections.sort(bests, (PreviousYearMatch1, PreviousYearMatch2) -> compareDesc(PreviousYearMatch1, PreviousYearMatch2));
        } else if (sortOrder == 3) {
            Collections.sort(bests, (PreviousYearMatch1, PreviousYearMatch2) -> compareAsc(PreviousYearMatch1, PreviousYearMatch2));
        }
        for (int i = 0; i < bests.size(); i++) {
            // Ranks are 1-based strings that follow the list position after sorting, so tied
            // entries still get distinct ranks.
            bests.get(i).setRank("" + (i + 1));
        }
    }

    /**
     * Puts larger orders first. The < and > checks treat -0.0 and 0.0 as equal, so blank entries
     * tie with real zeros.
     */
    private static int compareDesc(MatchLibBest match1, MatchLibBest match2) {
        if (match1.getOrder() > match2.getOrder()) {
            return -1;
        } else if (match1.getOrder() < match2.getOrder()) {
            return 1;
        }
        return 0;
    }

    /**
     * The mirror of compareDesc, putting smaller orders first.
     */
    private static int compareAsc(MatchLibBest match1, MatchLibBest match2) {
        if (match1.getOrder() > match2.getOrder()) {
            return 1;
        } else if (match1.getOrder() < match2.getOrder()) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
