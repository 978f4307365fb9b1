/*
 * Shows a league's hero ranking as a table with a fixed left column and column titles that can be
 * tapped to sort. The view model loads rankings for the league and sport taken from the arguments.
 * On success the list is copied into rankingList and the title row is built. sortAndRefresh then
 * orders the list and rebuilds the left items and per-hero rows that feed HeroRankingAdapter. A
 * title tap calls the same sortAndRefresh with the column position and direction, so every sort
 * reorders the shared rankingList in place and rebuilds all rows from it.
 */
package com.bm.live2.match.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.HeroRankingBean;
import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.widget.excelpanel.ExcelPanel;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.match.R;
import com.bm.live2.match.base.BaseESportsFragment;
import com.bm.live2.match.ui.adapter.HeroRankingAdapter;
import com.bm.live2.match.vm.RankingVM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HeroRankingFragment extends BaseESportsFragment {


    private long leagueId;
    private int sportId;
    /**
     * Working copy of the loaded rankings, sorted in place, so each sort starts from the order the
     * previous one left.
     */
    private List<HeroRankingBean> rankingList;
    private List<HeroRankingBean.DataItem> titleList;
    /**
     * leftItemList and rowLists are parallel: entry i of each is built from rankingList entry i
     * after the latest sort.
     */
    private List<HeroRankingBean.DataItem> leftItemList;
    private List<List<HeroRankingBean.DataItem>> rowLists;

    private PlaceholderView placeholderView;
    private RankingVM viewModel;
    private ExcelPanel excelPanel;
    private HeroRankingAdapter adapter;


    @Override
    protected void bindListeners() {
        // adapter is created by setupAdapter in initView, so that must have run before this
        // listener is bound.
        adapter.setTitleSelectListener((pos, type) -> onSortChanged(pos, type));
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        leagueId = getArguments().getLong("leagueId");
        sportId = getArguments().getInt("sportId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.i_t;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // The lists are created here, so onRankingLoaded and sortAndRefresh depend on initData
        // having run; viewModel must already be set by initVM.
        rankingList = new ArrayList<>();
        titleList = new ArrayList<>();
        leftItemList = new ArrayList<>();
        rowLists = new ArrayList<>();

        viewModel.loadHeroRankings(leagueId, sportId);
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(RankingVM.class);
    }

    @Override
    protected void initView() {
        excelPanel = (ExcelPanel) findView(R.id.content_container);
        placeholderView = (PlaceholderView) findView(R.id.pv_placeholder);

        setupAdapter();
    }

    private void setupAdapter() {
        adapter = new HeroRankingAdapter(getContext());
        excelPanel.setAdapter(adapter);
    }

    private void onSortChanged(int pos, int type) {
        sortAndRefresh(pos, type);
    }

    // type 1 sorts ascending, anything else descending
    private static int compare(int pos, int type, HeroRankingBean o1, HeroRankingBean o2) {
        // pos picks the field by column index from 0 to 9; any other pos returns 0, which leaves
        // the order unchanged because the sort is stable.
        if (pos == 0) {
            if (type == 1) {
                return o1.matchCount - o2.matchCount;
            } else {
                return o2.matchCount - o1.matchCount;
            }
        } else if (pos == 1) {
            if (type == 1) {
                // Rates are compared by their exact values. Collections.sort is stable, so equal
                // values keep their previous order.
                return Double.compare(o1.adWR, o2.adWR);
            } else {
                return Double.compare(o2.adWR, o1.adWR);
            }
        } else if (pos == 2) {
            if (type == 1) {
                return Double.compare(o1.useRate, o2.useRate);
            } else {
                return Double.compare(o2.useRate, o1.useRate);
            }
        } else if (pos == 3) {
            if (type == 1) {
                // Scaling both counts by 100 keeps the sign of the difference: ascending with 3
                // and 5 bans returns -200, so the 3-ban hero comes first.
                return o1.banCount * 100 - o2.banCount * 100;
            } else {
                return o2.banCount * 100 - o1.banCount * 100;
            }
        } else if (pos == 4) {
            if (type == 1) {
                return Double.compare(o1.banRate, o2.banRate);
            } else {
                return Double.compare(o2.banRate, o1.banRate);
            }
        } else if (pos == 5) {
            if (type == 1) {
                return Double.compare(o1.kda, o2.kda);
            } else {
                return Double.compare(o2.kda, o1.kda);
            }
        } else if (pos == 6) {
            if (type == 1) {
                return Double.compare(o1.firstBloodRate, o2.firstBloodRate);
            } else {
                return Double.compare(o2.firstBloodRate, o1.firstBloodRate);
            }
        } else if (pos == 7) {
            if (type == 1) {
                return Double.compare(o1.firstTowerRate, o2.firstTowerRate);
            } else {
                return Double.compare(o2.firstTowerRate, o1.firstTowerRate);
            }
        } else if (pos == 8) {
            if (type == 1) {
                return Double.compare(o1.fiveKillRate, o2.fiveKillRate);
            } else {
                return Double.compare(o2.fiveKillRate, o1.fiveKillRate);
            }
        }else if (pos == 9) {
            if (type == 1) {
                return Double.compare(o1.tenKillRate, o2.tenKillRate);
            } else {
                return Double.compare(o2.tenKillRate, o1.tenKillRate);
            }
        }
        return 0;
    }

    @Override
    protected void observeEvent() {

    }

    public static HeroRankingFragment newInstance(long leagueId, int sportId) {
        Bundle bundle = new Bundle();
        bundle.putLong("leagueId", leagueId);
        bundle.putInt("sportId", sportId);
        HeroRankingFragment instance = new HeroRankingFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected void initAfterData() {
        viewModel.heroRankings.observe(this, new LiveDataObserver<List<HeroRankingBean>>(){

            @Override
            public void onError(int errorCode, @Nullable String errorMsg) {
                super.onError(errorCode, errorMsg);
                showPageEmpty("暂无数据");
            }

            @Override
            public void onSuccess(List<HeroRankingBean> data) {
                // A null or empty list shows the default empty page and leaves the table as it
                // was.
                if (data == null || data.size() == 0) {
                    showPageEmpty();
                } else {
                    onRankingLoaded(data);
                }
            }
        });
    }

    private void onRankingLoaded(List<HeroRankingBean> data) {
        rankingList.clear();
        rankingList.addAll(data);
        titleList.clear();
        // Titles use the same KOG flag and second argument that sortAndRefresh passes to
        // getRowList, so header and row columns line up.
        titleList.addAll(HeroRankingBean.getTitleList(sportId == MatchEnum.KOG.code, true));

        // Initial order: pos 0 with type 0 takes the descending branch, so heroes with the most
        // matches come first.
        sortAndRefresh(0, 0);
    }

    private void sortAndRefresh(int pos, int type) {
        Collections.sort(rankingList, (o1, o2) -> compare(pos, type, o1, o2));

        leftItemList.clear();
        rowLists.clear();
        for (int i = 0; i < rankingList.size(); i++) {
            HeroRankingBean bean = rankingList.get(i);
            rowLists.add(bean.getRowList(sportId == MatchEnum.KOG.code, true));
            leftItemList.add(bean.getLeftItem());
        }
        // rowLists is empty only when rankingList is, and then the adapter is given nulls instead
        // of empty lists.
        if (rowLists.size() == 0) {
            adapter.setAllData(null, null,null);
        } else {
            adapter.setAllData(leftItemList, titleList, rowLists);
        }
        // Header and footer are switched off on every refresh, before refreshAll redraws the whole
        // table.
        adapter.disableHeader();
        adapter.disableFooter();
        adapter.refreshAll();

    }
}
