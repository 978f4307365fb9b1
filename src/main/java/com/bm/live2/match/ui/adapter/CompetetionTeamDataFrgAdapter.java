/*
 * Binds a team-statistics screen built from four item types: a statistics header, a graph, a hero
 * ranking table and map data, each handed to its own view. The hero ranking table is driven by one
 * CompetionTeamHeroRankingAdapter, created on the first bind of a type-3 item and reused after
 * that. Its column taps call refreshSort, which records the chosen column and direction.
 * setHeroList and sortAndRefresh then reorder the heroes and rebuild the left column and row cells
 * that the table shows.
 */
package com.bm.live2.match.ui.adapter;

import com.bm.live2.baselib.data.CompetetionDataBean;
import com.bm.live2.baselib.data.HeroRankingBean;
import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.widget.CompetetionTeamDataStatisticsHeadLayout;
import com.bm.live2.baselib.widget.excelpanel.ExcelPanel;
import com.bm.live2.match.R;
import com.bm.live2.match.widget.CompetetionTeamDataGraphHeadLayout;
import com.bm.live2.match.widget.CompetetionTeamDataMapHeadLayout;
import com.chad.library.adapternew.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CompetetionTeamDataFrgAdapter extends BaseMultiItemQuickAdapter<CompetetionDataBean.DataType, BaseViewHolder> {

    /**
     * Created lazily in convert; refreshSort and sortAndRefresh use it, so they depend on a type-3
     * item having been bound first.
     */
    private CompetionTeamHeroRankingAdapter heroRankingAdapter;
    /**
     * Working copy of the hero list; sorting reorders this copy, not the list held by the item.
     */
    private List<HeroRankingBean> heroRankings = new ArrayList<>();
    /**
     * Column headers, filled once and kept for later data sets.
     */
    private List<HeroRankingBean.DataItem> titleItems = new ArrayList<>();
    /**
     * leftItems and rowLists are rebuilt together on every sort, so left cell i and row i always
     * come from the same hero.
     */
    private List<HeroRankingBean.DataItem> leftItems = new ArrayList<>();
    private List<List<HeroRankingBean.DataItem>> rowLists = new ArrayList<>();
    /**
     * The last column and direction chosen; they carry over when new data arrives.
     */
    private int selectedSort = 0;
    private int selectedOrder = 0;
    private List<String> headerLabels = new ArrayList<>();
    private int matchType;

    public CompetetionTeamDataFrgAdapter(int matchType) {
        super(null);
        this.matchType = matchType;

        // These type numbers must match what each DataType's getItemType returns, because convert
        // branches on the same numbers.
        addItemType(1, R.layout.q_8);
        addItemType(2, R.layout.q_y);
        addItemType(3, R.layout.q_u);
        addItemType(4, R.layout.q_p);
    }

    private void refreshSort(int index, int order) {
        selectedSort = index;
        selectedOrder = order;
        sortAndRefresh(index, order);
    }

    /**
     * order 1 sorts ascending, and any other order sorts descending. Fractional fields are
     * compared exactly with Double.compare. An unknown index returns 0, and the stable sort then
     * keeps the current order.
     */
    private static int compareHeroRanking(int index, int order, HeroRankingBean sourceData, HeroRankingBean targetData) {
        if (index == 0) {
            if (order == 1) {
                // Example: with order 0, counts 12 and 8 give 8 - 12 = -4, so the hero with 12
                // comes first.
                return sourceData.matchCount - targetData.matchCount;
            } else {
                return targetData.matchCount - sourceData.matchCount;
            }
        } else if (index == 1) {
            if (order == 1) {
                return Double.compare(sourceData.adWR, targetData.adWR);
            } else {
                return Double.compare(targetData.adWR, sourceData.adWR);
            }
        } else if (index == 2) {
            if (order == 1) {
                return Double.compare(sourceData.useRate, targetData.useRate);
            } else {
                return Double.compare(targetData.useRate, sourceData.useRate);
            }
        } else if (index == 3) {
            if (order == 1) {
                // Scaling both counts by 100 leaves the sign of the difference, and so the order,
                // as it would be without scaling.
                return sourceData.banCount * 100 - targetData.banCount * 100;
            } else {
                return targetData.banCount * 100 - sourceData.banCount * 100;
            }
        } else if (index == 4) {
            if (order == 1) {
                return Double.compare(sourceData.banRate, targetData.banRate);
            } else {
                return Double.compare(targetData.banRate, sourceData.banRate);
            }
        } else if (index == 5) {
            if (order == 1) {
                return Double.compare(sourceData.kda, targetData.kda);
            } else {
                return Double.compare(targetData.kda, sourceData.kda);
            }
        } else if (index == 6) {
            if (order == 1) {
                return Double.compare(sourceData.firstBloodRate, targetData.firstBloodRate);
            } else {
                return Double.compare(targetData.firstBloodRate, sourceData.firstBloodRate);
            }
        } else if (index == 7) {
            if (order == 1) {
                return Double.compare(sourceData.firstTowerRate, targetData.firstTowerRate);
            } else {
                return Double.compare(targetData.firstTowerRate, sourceData.firstTowerRate);
            }
        } else if (index == 8) {
            if (order == 1) {
                return Double.compare(sourceData.fiveKillRate, targetData.fiveKillRate);
            } else {
                return Double.compare(targetData.fiveKillRate, sourceData.fiveKillRate);
            }
        } else if (index == 9) {
            if (order == 1) {
                return Double.compare(sourceData.tenKillRate, targetData.tenKillRate);
            } else {
                return Double.compare(targetData.tenKillRate, sourceData.tenKillRate);
            }
        } else if (index == 10) {
            if (order == 1) {
                return Double.compare(sourceData.ptime, targetData.ptime);
            } else {
                return Double.compare(targetData.ptime, sourceData.ptime);
            }
        } else if (index == 11) {
            if (order == 1) {
                return Double.compare(sourceData.kpr, targetData.kpr);
            } else {
                return Double.compare(targetData.kpr, sourceData.kpr);
            }
        } else if (index == 12) {
            if (order == 1) {
                return Double.compare(sourceData.apr, targetData.apr);
            } else {
                return Double.compare(targetData.apr, sourceData.apr);
            }
        } else if (index == 13) {
            if (order == 1) {
                return Double.compare(sourceData.dpr, targetData.dpr);
            } else {
                return Double.compare(targetData.dpr, sourceData.dpr);
            }
        }
        return 0;
    }

    private void setHeroList(List<HeroRankingBean> listData) {
        heroRankings.clear();
        // A null or empty list leaves the copy empty, which then clears the table.
        if (listData != null && listData.size() > 0) {
            heroRankings.addAll(listData);
        }
        if (titleItems.size() == 0) {
            boolean isKog = matchType == MatchEnum.KOG.code;
            // The title set is chosen once from the match type; KOG has its own list.
            titleItems.addAll(HeroRankingBean.getTitleList(isKog, false));
        }

        // Every data set is sorted by the selected column, by default match count, descending.
        sortAndRefresh(selectedSort, selectedOrder);
    }

    private void sortAndRefresh(int index, int order) {
        // Collections.sort is stable, so heroes equal on the chosen column keep their previous
        // relative order.
        Collections.sort(heroRankings, (sourceData, targetData) -> {
            return compareHeroRanking(index, order, sourceData, targetData);
        });
        leftItems.clear();
        rowLists.clear();
        for (int i = 0; i < heroRankings.size(); i++) {
            HeroRankingBean item = heroRankings.get(i);
            // Row cells also depend on whether the match type is KOG.
            rowLists.add(item.getRowList(matchType == MatchEnum.KOG.code, false));
            leftItems.add(item.getLeftItem());
        }
        // With no heroes, all three data sets are passed as null rather than as empty lists.
        if (rowLists.size() == 0) {
            heroRankingAdapter.setAllData(null, null, null);
        } else {
            heroRankingAdapter.setAllData(leftItems, titleItems, rowLists);
        }

        // All three regions are notified so the headers, the left column and the cells redraw in
        // the new order.
        heroRankingAdapter.notifyLeftChanged();
        heroRankingAdapter.notifyTopChanged();
        heroRankingAdapter.notifyContentChanged();
    }


    @Override
    protected void convert(@NotNull BaseViewHolder helper, CompetetionDataBean.DataType item) {
        if (item.getItemType() == 1) {
            CompetetionTeamDataStatisticsHeadLayout headLayout = (CompetetionTeamDataStatisticsHeadLayout) helper.getView(R.id.layout_root);
            headLayout.setData(item.list, matchType);
        } else if (item.getItemType() == 2) {
            CompetetionTeamDataGraphHeadLayout ctgl = (CompetetionTeamDataGraphHeadLayout) helper.getView(R.id.ctgl_root);
            ctgl.setTeamData(item.teamName, item.list);
        } else if (item.getItemType() == 3) {//英雄排名
            // The table adapter and its sort listener are set up once; later binds reuse them, so
            // the chosen sort survives rebinding.
            if (heroRankingAdapter == null) {
                heroRankingAdapter = new CompetionTeamHeroRankingAdapter(getContext());
                heroRankingAdapter.setTitleSelectListener((index, order) -> {
                    refreshSort(index, order);
                });
            }
            ExcelPanel panel = helper.getView(R.id.content_container);
            panel.setAdapter(heroRankingAdapter);
            // Every bind re-sorts the item's heroes with the stored column and direction.
            setHeroList(item.heroList);
        } else if (item.getItemType() == 4) {//地图数据
            CompetetionTeamDataMapHeadLayout ctml = (CompetetionTeamDataMapHeadLayout) helper.getView(R.id.ctml_root);
            ctml.setDataList(item.mapList);
        }
    }


}
