/*
 * Shows a league's team statistics as a scrollable table whose header, left column and body all
 * come from one sorted list of teams. The view model's result passes through observeData into
 * setRankingData, which copies it into rankingList, picks the header cells for the sport and calls
 * sortAndRefresh. Tapping a header reaches sortAndRefresh again through the adapter's title select
 * listener. sortAndRefresh reorders rankingList in place, rebuilds leftItemList and rowLists from
 * it and hands all three lists to the adapter.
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
import com.bm.live2.match.model.CompetitionTeamRankingBean;
import com.bm.live2.match.ui.adapter.CompetitionTeamRankingAdapter;
import com.bm.live2.match.vm.CompetitionTeamRankingVM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CompetitionTeamRankingFragment extends BaseESportsFragment {

    /**
     * Sport code from newInstance; it is compared with MatchEnum codes to choose both the header
     * cells and each team's row cells, and any code that matches none of DOTA, CS or LOL falls
     * back to the Kog lists.
     */
    private int sportId;
    private long leagueId = 0L;
    private PlaceholderView placeholderView;
    private ExcelPanel excelPanel;
    private CompetitionTeamRankingVM viewModel;

    /**
     * Teams in their current display order; sortAndRefresh sorts this list in place, so each sort
     * starts from the order the previous one left behind.
     */
    private List<CompetitionTeamRankingBean> rankingList;

    private List<CompetitionTeamRankingBean.DataItem> titleList;
    /**
     * One left-column cell per team, index-aligned with rowLists: entry i of each list is built
     * from the same element of rankingList.
     */
    private List<CompetitionTeamRankingBean.DataItem> leftItemList;
    private List<List<CompetitionTeamRankingBean.DataItem>> rowLists;
    private CompetitionTeamRankingAdapter adapter;

    /**
     * Stores both ids under the keys that getIntentData reads back, so a fragment created this way
     * always has arguments.
     */
    public static CompetitionTeamRankingFragment newInstance(long leagueId, int sportId) {
        Bundle bundle = new Bundle();
        bundle.putLong("leagueId", leagueId);
        bundle.putInt("sportId", sportId);
        CompetitionTeamRankingFragment fragment = new CompetitionTeamRankingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Receives the column index and sort type chosen on a header cell and re-sorts the teams
     * already held, without asking the view model to reload.
     */
    private void onSortChanged(int columIndex, int sortType) {
        sortAndRefresh(columIndex, sortType);
    }


    @Override
    protected void initVM() {
        viewModel = getViewModel(CompetitionTeamRankingVM.class);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Reads the arguments without a null check, so the fragment depends on having been built
        // by newInstance.
        leagueId = getArguments().getLong("leagueId");
        sportId = getArguments().getInt("sportId");
    }

    @Override
    protected void initView() {
        excelPanel = (ExcelPanel) findView(R.id.content_container);
        placeholderView = (PlaceholderView) findView(R.id.pv_placeholder);

        // The adapter is created here, so initView must run before bindListeners, which registers
        // the header listener on this adapter.
        initAdapter();
    }

    private void initAdapter() {
        adapter = new CompetitionTeamRankingAdapter(getContext());
        excelPanel.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // These lists must exist before any ranking result reaches setRankingData. On each update,
        // rankingList, titleList, leftItemList and rowLists are cleared and refilled in place.
        rankingList = new ArrayList<>();
        titleList = new ArrayList<>();
        leftItemList = new ArrayList<>();
        rowLists = new ArrayList<>();
        viewModel.loadRanking(leagueId, sportId);
    }

    @Override
    protected void bindListeners() {
        adapter.setTitleSelectListener((index, sortType) -> {
            onSortChanged(index, sortType);
        });
    }

    @Override
    protected void observeData() {
        viewModel.rankingList.observe(this, new LiveDataObserver<List<CompetitionTeamRankingBean>>() {
            @Override
            public void onSuccess(List<CompetitionTeamRankingBean> data) {
                // A null or empty result shows the empty page and leaves the table's lists as they
                // were.
                if (data == null || data.size() == 0) {
                    showPageEmpty();
                } else {
                    setRankingData(data);
                }
            }

            @Override
            public void onError(int code, @Nullable String message) {
                super.onError(code, message);
                // A failed load runs super.onError first and then shows the empty page with the
                // message 暂无数据 ("no data yet").
                showPageEmpty("暂无数据");
            }
        });
    }

    // 给上面的表填值
    private void setRankingData(List<CompetitionTeamRankingBean> data) {
        rankingList.clear();
        rankingList.addAll(data);
        titleList.clear();
        // The header cells are chosen once per result; sortAndRefresh reuses titleList unchanged,
        // so sorting never changes the column order.
        if (sportId == MatchEnum.DOTA.code) {
            titleList.addAll(CompetitionTeamRankingBean.getDotaTitleList());
        } else if (sportId == MatchEnum.CS.code) {
            titleList.addAll(CompetitionTeamRankingBean.getCsgoTitleList());
        } else if (sportId == MatchEnum.LOL.code) {
            titleList.addAll(CompetitionTeamRankingBean.getLolTitleList());
        } else {
            titleList.addAll(CompetitionTeamRankingBean.getKogTitleList());
        }
        // Column 0 with sort type 0 orders teams by matchCount, highest first: counts 5, 12 and 8
        // come out as 12, 8, 5.
        sortAndRefresh(0, 0);
    }

    // 排序、刷新
    private void sortAndRefresh(int columnIndex, int sortType) {
        // sortType 1 sorts ascending and every other value sorts descending. The column index
        // picks the compared field directly, whatever the sport, so index 2 always compares adWR.
        Collections.sort(rankingList, (left, right) -> {
            // matchCount is the only integer field and is ordered by subtraction; every other
            // column uses Double.compare on a double field.
            if (columnIndex == 0) {
                if (sortType == 1) {
                    return left.matchCount - right.matchCount;
                } else {
                    return right.matchCount - left.matchCount;
                }
            } else if (columnIndex == 1) {
                if (sortType == 1) {
                    // Rates are compared by their exact values. Collections.sort is stable, so
                    // equal values keep their previous order.
                    return Double.compare(left.kda, right.kda);
                } else {
                    return Double.compare(right.kda, left.kda);
                }
            } else if (columnIndex == 2) {
                if (sortType == 1) {
                    return Double.compare(left.adWR, right.adWR);
                } else {
                    return Double.compare(right.adWR, left.adWR);
                }
            } else if (columnIndex == 3) {
                if (sortType == 1) {
                    return Double.compare(left.firstBloodRate, right.firstBloodRate);
                } else {
                    return Double.compare(right.firstBloodRate, left.firstBloodRate);
                }
            } else if (columnIndex == 4) {
                if (sortType == 1) {
                    return Double.compare(left.firstTowerRate, right.firstTowerRate);
                } else {
                    return Double.compare(right.firstTowerRate, left.firstTowerRate);
                }
            } else if (columnIndex == 5) {
                if (sortType == 1) {
                    return Double.compare(left.fiveKillRate, right.fiveKillRate);
                } else {
                    return Double.compare(right.fiveKillRate, left.fiveKillRate);
                }
            } else if (columnIndex == 6) {
                if (sortType == 1) {
                    return Double.compare(left.tenKillRate, right.tenKillRate);
                } else {
                    return Double.compare(right.tenKillRate, left.tenKillRate);
                }
            } else if (columnIndex == 7) {
                if (sortType == 1) {
                    return Double.compare(left.ptime, right.ptime);
                } else {
                    return Double.compare(right.ptime, left.ptime);
                }
            } else if (columnIndex == 8) {
                if (sortType == 1) {
                    return Double.compare(left.ptowers, right.ptowers);
                } else {
                    return Double.compare(right.ptowers, left.ptowers);
                }
            } else if (columnIndex == 9) {
                if (sortType == 1) {
                    return Double.compare(left.pbreakLine, right.pbreakLine);
                } else {
                    return Double.compare(right.pbreakLine, left.pbreakLine);
                }
            } else if (columnIndex == 10) {
                if (sortType == 1) {
                    return Double.compare(left.adWRFive, right.adWRFive);
                } else {
                    return Double.compare(right.adWRFive, left.adWRFive);
                }
            } else if (columnIndex == 11) {
                if (sortType == 1) {
                    return Double.compare(left.adWRTen, right.adWRTen);
                } else {
                    return Double.compare(right.adWRTen, left.adWRTen);
                }
            } else if (columnIndex == 12) {
                if (sortType == 1) {
                    return Double.compare(left.drakesControlRate, right.drakesControlRate);
                } else {
                    return Double.compare(right.drakesControlRate, left.drakesControlRate);
                }
            } else if (columnIndex == 13) {
                if (sortType == 1) {
                    return Double.compare(left.pnashors, right.pnashors);
                } else {
                    return Double.compare(right.pnashors, left.pnashors);
                }
            } else if (columnIndex == 14) {
                if (sortType == 1) {
                    return Double.compare(left.nashorsControlRate, right.nashorsControlRate);
                } else {
                    return Double.compare(right.nashorsControlRate, left.nashorsControlRate);
                }
            } else {
                // Any index above 14 or below 0 makes every pair equal, so the stable sort keeps
                // the current order while the rows below are still rebuilt.
                return 0;
            }
        });

        leftItemList.clear();
        rowLists.clear();
        // The cells are rebuilt from scratch in the new order, and the row shape is chosen by the
        // same sportId test as the header cells so each row lines up with the titles.
        for (int i = 0; i < rankingList.size(); i++) {
            CompetitionTeamRankingBean rankingBean = rankingList.get(i);
            if (sportId == MatchEnum.DOTA.code) {
                rowLists.add(rankingBean.getDotaRowList());
            } else if (sportId == MatchEnum.CS.code) {
                rowLists.add(rankingBean.getCsgoRowList());
            } else if (sportId == MatchEnum.LOL.code) {
                rowLists.add(rankingBean.getLolRowList());
            } else {
                rowLists.add(rankingBean.getKogRowList());
            }
            leftItemList.add(rankingBean.getLeftItem());
        }

        // With no teams, all three arguments are null, the header list included.
        if (rowLists.size() == 0) {
            adapter.setAllData(null, null, null);
        } else {
            adapter.setAllData(leftItemList, titleList, rowLists);
        }

        // Header and footer are disabled on every refresh, and refreshAll runs last, after
        // setAllData has replaced the data.
        adapter.disableHeader();

        adapter.disableFooter();
        adapter.refreshAll();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.i_t;
    }

    @Override
    protected void observeEvent() {

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Returns the view found in initView, so it is null until initView has run.
        return placeholderView;
    }
}
