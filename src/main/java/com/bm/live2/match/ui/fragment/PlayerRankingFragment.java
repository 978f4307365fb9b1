/*
 * Shows a league's player ranking as a table in an ExcelPanel, with sortable columns and a
 * position filter. initData creates the working lists and asks RankingVM for the rankings; the
 * observer passes a non-empty result to onDataLoaded, which picks the column titles for sportId
 * (DOTA, CS, LOL, or the Kog set for any other value), then sorts and draws it. sortAndShow sorts
 * a list in place with compareByColumn and hands it to updateTable, which builds the left column
 * and row cells and pushes them into rankingAdapter. Header taps reach onSortChanged through the
 * adapter listener, and the fields sortColumn, sortOrder and filterType carry the current sort and
 * filter between taps.
 */
package com.bm.live2.match.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.widget.excelpanel.ExcelPanel;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.match.R;
import com.bm.live2.match.base.BaseESportsFragment;
import com.bm.live2.match.model.CompetitionPlayerRankingBean;
import com.bm.live2.match.ui.adapter.CompetitionPlayerRankingAdapter;
import com.bm.live2.match.vm.RankingVM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 联赛-人物排名
 */
public class PlayerRankingFragment extends BaseESportsFragment {
    private PlaceholderView placeholderView;
    private ExcelPanel excelPanel;

    private RankingVM viewModel;
    /**
     * Full list from the last load; sorted in place by sortAndShow.
     */
    private List<CompetitionPlayerRankingBean> dataList;

    private long leagueId;
    private int sportId;

    /**
     * Players whose position matches filterType; created on first use and rebuilt from dataList on
     * every filter.
     */
    private List<CompetitionPlayerRankingBean> filteredList;

    /**
     * Header titles, the left column of each row, and each row's cells; leftItemList and rowList
     * share indexes and are rebuilt by updateTable.
     */
    private List<CompetitionPlayerRankingBean.DataItem> titleList;
    private List<CompetitionPlayerRankingBean.DataItem> leftItemList;
    private List<List<CompetitionPlayerRankingBean.DataItem>> rowList;
    private int sortColumn; // 当前选中的排序列
    private int sortOrder; // 当前排序方向（1-升序，其它-降序）
    private int filterType = 0; //  筛选的位置（0-全部）

    private CompetitionPlayerRankingAdapter rankingAdapter;

    private void onDataLoaded(List<CompetitionPlayerRankingBean> list) {
        // The list is non-null and non-empty here, since the observer checks it first.
        dataList.clear();
        dataList.addAll(list);
        titleList.clear();

        // The same sportId branches pick the row cells in updateTable, so titles and cells come
        // from the same sport set.
        if (sportId == MatchEnum.DOTA.code) {
            titleList.addAll(CompetitionPlayerRankingBean.getDotaTitleList());
        } else if (sportId == MatchEnum.CS.code) {
            titleList.addAll(CompetitionPlayerRankingBean.getCsgoTitleList());
        } else if (sportId == MatchEnum.LOL.code) {
            titleList.addAll(CompetitionPlayerRankingBean.getLolTitleList());

        } else {
            titleList.addAll(CompetitionPlayerRankingBean.getKogTitleList());
        }


        // The first display passes column 0 (kda) and order 0, which compareByColumn treats as
        // descending.
        sortAndShow(0, 0, dataList);
    }


    // 按列排序并刷新表格
    private void sortAndShow(int sortColumn, int sortOrder, List<CompetitionPlayerRankingBean> dataList) {
        // Collections.sort is stable, so players with equal values keep their previous relative
        // order.
        Collections.sort(dataList, (o1, o2) -> {
            return compareByColumn(sortColumn, sortOrder, o1, o2);
        });

        updateTable(dataList);
    }

    // 筛选位置
    private void filterByPosition(int position) {
        if (filteredList == null) {
            filteredList = new ArrayList<>();
        }
        filteredList.clear();

        // Only players whose position equals the chosen value are kept; the stored sortColumn and
        // sortOrder are then applied to the result.
        for (int i = 0; i < dataList.size(); i++) {

            if (dataList.get(i).getPosition() == position) {
                filteredList.add(dataList.get(i));
            }
        }
        sortAndShow(sortColumn, sortOrder, filteredList);
    }

    private void updateTable(List<CompetitionPlayerRankingBean> dataList) {
        leftItemList.clear();
        rowList.clear();

        // For each player, one row of cells and one left-column item are added at the same index.
        for (int i = 0; i < dataList.size(); i++) {
            // 更新左侧数据
            CompetitionPlayerRankingBean bean = dataList.get(i);
            if (sportId == MatchEnum.DOTA.code) {
                rowList.add(bean.getOotaRowList());
            } else if (sportId == MatchEnum.CS.code) {
                rowList.add(bean.getCsgoRowList());
            } else if (sportId == MatchEnum.LOL.code) {
                rowList.add(bean.getLolRowList());
            } else {
                rowList.add(bean.getKogRowList());
            }

            // getLeftItem is told whether the sport is LOL.
            leftItemList.add(bean.getLeftItem(sportId == MatchEnum.LOL.code));
        }

        // An empty list, such as a position filter with no matches, clears the adapter with nulls
        // instead of passing empty lists.
        if (rowList.size() == 0) {
            rankingAdapter.setAllData(null, null, null);
        } else {
            rankingAdapter.setAllData(leftItemList, titleList, rowList);
        }
        // All three notify calls are needed so the header, the left column and the body redraw
        // together.
        rankingAdapter.notifyTopDataChanged();
        rankingAdapter.notifyLeftDataChanged();
        rankingAdapter.notifyMajorDataChanged();
    }

    private void onSortChanged(int columnIndex, int sortOrder) {

        // 当前是筛选
        if (columnIndex == -1) {
            filterType = sortOrder;
            // Position 0 returns to the full list, sorted by the stored column and direction.
            if (sortOrder == 0) {
                sortAndShow(sortColumn, this.sortOrder, dataList);

            } else {
                filterByPosition(sortOrder);
            }

        } else {
            // A column tap stores the column and direction and re-sorts whichever list is on
            // screen; after choosing position 2, tapping column 3 with direction 1 sorts
            // filteredList by kpr ascending.
            if (filterType == 0) {
                sortColumn = columnIndex;
                this.sortOrder = sortOrder;
                sortAndShow(sortColumn, sortOrder, dataList);
            } else {
                sortColumn = columnIndex;
                this.sortOrder = sortOrder;
                sortAndShow(sortColumn, sortOrder, filteredList);
            }
        }


    }

    /**
     * Values are compared exactly.
     * sortOrder 1 sorts ascending, any other value descending.
     */
    private static int compareByColumn(int sortColumn, int sortOrder, CompetitionPlayerRankingBean o1, CompetitionPlayerRankingBean o2) {

        // Column numbers 0 to 12 each map to one field, from kda to kast.
        if (sortColumn == 0) {
            if (sortOrder == 1) {
                return Double.compare(o1.kda, o2.kda);
            } else {
                return Double.compare(o2.kda, o1.kda);
            }
        } else if (sortColumn == 1) {
            if (sortOrder == 1) {
                // Multiplying both counts by 100 keeps the sign of their difference; 5 against 3
                // ascending gives 500 - 300 = 200, so the player with 3 comes first.
                return (o1.matchCount * 100 - o2.matchCount * 100);
            } else {
                return (o2.matchCount * 100 - o1.matchCount * 100);
            }
        } else if (sortColumn == 2) {
            if (sortOrder == 1) {
                return Double.compare(o1.warRate, o2.warRate);
            } else {
                return Double.compare(o2.warRate, o1.warRate);
            }
        } else if (sortColumn == 3) {
            if (sortOrder == 1) {
                return Double.compare(o1.kpr, o2.kpr);
            } else {
                return Double.compare(o2.kpr, o1.kpr);
            }
        } else if (sortColumn == 4) {
            if (sortOrder == 1) {
                return Double.compare(o1.apr, o2.apr);
            } else {
                return Double.compare(o2.apr, o1.apr);
            }
        } else if (sortColumn == 5) {
            if (sortOrder == 1) {
                return Double.compare(o1.dpr, o2.dpr);
            } else {
                return Double.compare(o2.dpr, o1.dpr);
            }
        } else if (sortColumn == 6) {
            if (sortOrder == 1) {
                return Double.compare(o1.gpm, o2.gpm);
            } else {
                return Double.compare(o2.gpm, o1.gpm);
            }
        } else if (sortColumn == 7) {
            if (sortOrder == 1) {
                return Double.compare(o1.pminHarm, o2.pminHarm);
            } else {
                return Double.compare(o2.pminHarm, o1.pminHarm);
            }
        } else if (sortColumn == 8) {
            if (sortOrder == 1) {
                return Double.compare(o1.xpm, o2.xpm);
            } else {
                return Double.compare(o2.xpm, o1.xpm);
            }
        } else if (sortColumn == 9) {
            if (sortOrder == 1) {
                return Double.compare(o1.killSoldier, o2.killSoldier);
            } else {
                return Double.compare(o2.killSoldier, o1.killSoldier);
            }
        } else if (sortColumn == 10) {
            if (sortOrder == 1) {
                return Double.compare(o1.pfrontKillSoldier, o2.pfrontKillSoldier);
            } else {
                return Double.compare(o2.pfrontKillSoldier, o1.pfrontKillSoldier);
            }
        } else if (sortColumn == 11) {
            if (sortOrder == 1) {
                return Double.compare(o1.poppoSiteKillSoldier, o2.poppoSiteKillSoldier);
            } else {
                return Double.compare(o2.poppoSiteKillSoldier, o1.poppoSiteKillSoldier);
            }
        } else if (sortColumn == 12) {
            if (sortOrder == 1) {
                return Double.compare(o1.kast, o2.kast);
            } else {
                return Double.compare(o2.kast, o1.kast);
            }
        }
        // Any other column compares all players as equal, so the stable sort leaves the order
        // unchanged.
        return 0;
    }


    /**
     * @param leagueId 联赛id
     * @param sportId  电竞ID
     */
    public static PlayerRankingFragment newInstance(long leagueId, int sportId) {
        // The keys written here are read back by getIntentData.
        Bundle args = new Bundle();
        args.putLong("leagueId", leagueId);
        args.putInt("sportId", sportId);
        PlayerRankingFragment fragment = new PlayerRankingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        // A missing key reads as 0.
        leagueId = args.getLong("leagueId");
        sportId = args.getInt("sportId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.i_t;
    }

    @Override
    protected void initAfterData() {
        viewModel.playerRankings.observe(this, new LiveDataObserver<List<CompetitionPlayerRankingBean>>() {
            @Override
            public void onSuccess(List<CompetitionPlayerRankingBean> competitionPlayerRankingBeans) {
                // Null or empty results show the empty page and skip onDataLoaded, so dataList
                // keeps its previous contents.
                if (competitionPlayerRankingBeans == null || competitionPlayerRankingBeans.size() == 0) {
                    showPageEmpty();
                    return;
                }
                onDataLoaded(competitionPlayerRankingBeans);
            }

            @Override
            public void onError(int code, @Nullable String errorMessage) {
                super.onError(code, errorMessage);
                // After the base observer's error handling, the page shows the empty state with
                // "暂无数据".
                showPageEmpty("暂无数据");
            }
        });
    }

    @Override
    protected void initData() {
        // The working lists are created here before the request, because onDataLoaded and
        // updateTable fill them without creating them.
        dataList = new ArrayList<>();
        titleList = new ArrayList<>();
        leftItemList = new ArrayList<>();
        rowList = new ArrayList<>();
        viewModel.loadPlayerRankings(leagueId, sportId);
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(RankingVM.class);
    }

    @Override
    protected void initView() {
        excelPanel = (ExcelPanel) findView(R.id.content_container);
        placeholderView = (PlaceholderView) findView(R.id.pv_placeholder);

        initAdapter();
    }

    private void initAdapter() {
        // The adapter takes sportId, so getIntentData must have run before initView.
        rankingAdapter = new CompetitionPlayerRankingAdapter(getContext(), sportId);
        excelPanel.setAdapter(rankingAdapter);
    }

    @Override
    protected void observeEvent() {

    }

    @Override
    protected void bindListeners() {
        // The listener forwards the adapter's column and direction; a column of -1 carries a
        // position filter, as handled in onSortChanged.
        rankingAdapter.setTitleSelectListener((sortColumn, sortDirection) -> {
            onSortChanged(sortColumn, sortDirection);

        });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }
}
