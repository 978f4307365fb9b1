/*
 * Shows one battle's detail page: bans and picks, four two-sided pie charts of team totals, an
 * expandable per-player list, and an economy and experience curve. getIntentData picks battleId
 * from the match's battle ids by the pageIndex argument. onRefresh asks DotaDetailVM for the four
 * data sets, skipping the curve for the KOG code. The observers registered in initAfterData push
 * each result into its own view, and the first three each clear the loading page and finish the
 * refresh, so whichever returns first ends the loading state. loadOnResume and the
 * COMMON_TIMER_POST_30 event both call onRefresh; the timer does so only for a live match's
 * current battle.
 */
package com.bm.live2.match.ui.fragment.dota;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.data.bean.MatchInfo;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.utils.ArithUtil;
import com.bm.live2.match.R;
import com.bm.live2.match.base.BaseRefreshESportsFragment;
import com.bm.live2.match.model.MatchStatus;
import com.bm.live2.match.model.PieInfo;
import com.bm.live2.match.model.dota.DotaBanPick;
import com.bm.live2.match.model.dota.DotaOutsPlayer;
import com.bm.live2.match.model.dota.DotaOutsStatistic;
import com.bm.live2.match.model.dota.DotaOutsStatisticRes;
import com.bm.live2.match.model.dota.EconomicXp;
import com.bm.live2.match.ui.adapter.dota.DotaOutsRcvAdapter;
import com.bm.live2.match.vm.dota.DotaDetailVM;
import com.bm.live2.match.widget.DotaBanPickLayout;
import com.bm.live2.match.widget.DotaCurveLayout;
import com.bm.live2.match.widget.DotaRoundPercentLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import org.apache.commons.codec.binary.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class DotaOutsSubESportsFragment extends BaseRefreshESportsFragment {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;

    private DotaBanPickLayout banPickLayout;
    private DotaRoundPercentLayout roundPercentLayout;
    private DotaCurveLayout curveLayout;
    private NestedScrollView scrollView;

    private DotaDetailVM viewModel;
    private DotaOutsRcvAdapter adapter;

    private MatchInfo matchInfo;
    /**
     * Stays empty when pageIndex is outside the match's battle ids, and that empty id is then sent
     * with every load.
     */
    private String battleId = "";
    /**
     * Copied from matchInfo in getIntentData. It is compared against MatchEnum codes to choose the
     * chart contents and titles, and whether the curve is loaded or shown.
     */
    private int matchType = 0;

    private void onRetry(View v) {
        initData();
    }

    private void initAdapter() {
        adapter = new DotaOutsRcvAdapter(getContext(), matchInfo);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The lambda's adapter parameter shadows the field, which is why onItemChildClick reads
        // rows through this.adapter.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);
        });
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Out-of-range positions are ignored rather than used to index the row list.
        if (position < 0 || position >= this.adapter.getData().size()) {
            return;
        }
        DotaOutsPlayer playerItem = this.adapter.getData().get(position);
        int id = view.getId();
        // Only the expand control reacts: the row's flag is flipped and the whole list redrawn, so
        // the row is shown in its new expand state.
        if (id == R.id.tv_expand) {
            //展开
            playerItem.setExpandSub(!playerItem.isExpandSub());
            this.adapter.notifyDataSetChanged();
        }
    }

    public static DotaOutsSubESportsFragment newInstance(MatchInfo matchInfo, int pageIndex) {
        DotaOutsSubESportsFragment fragment = new DotaOutsSubESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        bundle.putInt("pageIndex", pageIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Missing host or away statistics become empty objects, so the charts still draw with the
     * other side's numbers. The chart order for each game must match the titles set in initData.
     * DOTA shows gold and experience scaled by 1000, then towers and barracks. LOL shows nashors,
     * drakes, towers and barracks. KOG shows gold scaled by 1000, then towers, drakes and nashors.
     * Any other matchType leaves the charts untouched.
     */
    private void showStatistic(DotaOutsStatisticRes res) {
        if (roundPercentLayout == null) {
            return;
        }
        if (res == null) {
            return;
        }
        DotaOutsStatistic host = res.getHost();
        DotaOutsStatistic away = res.getAway();
        if (host == null) {
            host = new DotaOutsStatistic();
        }
        if (away == null) {
            away = new DotaOutsStatistic();
        }
        roundPercentLayout.setCampColors(matchInfo.getMatchType(), host.getCamp(), away.getCamp());
        if (matchType == MatchEnum.DOTA.code) {
            // Gold and experience go through ArithUtil.divideRounded with divisor 1000 and last
            // argument 1, matching the K-suffixed titles.
            roundPercentLayout.setPieChart0(new PieInfo(
                    ArithUtil.divideRounded(host.getGoldLead(), 1000, 1),
                    ArithUtil.divideRounded(away.getGoldLead(), 1000, 1)
            ));
            roundPercentLayout.setPieChart1(new PieInfo(
                    ArithUtil.divideRounded(host.getXpPer(), 1000, 1),
                    ArithUtil.divideRounded(away.getXpPer(), 1000, 1)
            ));
            roundPercentLayout.setPieChart2(new PieInfo(host.getTowers(), away.getTowers()));
            roundPercentLayout.setPieChart3(new PieInfo(host.getBarracks(), away.getBarracks()));
        } else if (matchType == MatchEnum.LOL.code) {
            roundPercentLayout.setPieChart0(new PieInfo(host.getNashors(), away.getNashors()));
            roundPercentLayout.setPieChart1(new PieInfo(host.getDrakes(), away.getDrakes()));
            roundPercentLayout.setPieChart2(new PieInfo(host.getTowers(), away.getTowers()));
            roundPercentLayout.setPieChart3(new PieInfo(host.getBarracks(), away.getBarracks()));
        } else if (matchType == MatchEnum.KOG.code) {
            roundPercentLayout.setPieChart0(new PieInfo(
                    ArithUtil.divideRounded(host.getGoldLead(), 1000, 1),
                    ArithUtil.divideRounded(away.getGoldLead(), 1000, 1)
            ));
            roundPercentLayout.setPieChart1(new PieInfo(host.getTowers(), away.getTowers()));
            roundPercentLayout.setPieChart2(new PieInfo(host.getDrakes(), away.getDrakes()));
            roundPercentLayout.setPieChart3(new PieInfo(host.getNashors(), away.getNashors()));
        }
    }


    @Override
    protected void onRefresh() {
        // Each load reports through its own LiveData field observed in initAfterData, so the views
        // fill in separately.
        viewModel.loadBanPicks(battleId, matchInfo.getMatchId());//英雄选择
        viewModel.loadOutsStatistic(battleId, matchInfo.getHostId(), matchInfo.getAwayId());//统计数据
        viewModel.loadOutsPlayers(battleId, matchInfo.getMatchId(), matchInfo.getHostId());//战绩
        // The curve is not requested for the KOG code, in line with initView hiding curveLayout
        // for that type.
        if (matchType != MatchEnum.KOG.code) {
            viewModel.loadEconomicXp(battleId);//经济经验曲线
        }
    }

    @Override
    protected void initAfterData() {
        //英雄选择
        viewModel.banPicks.observe(this, new LiveDataObserver<List<DotaBanPick>>() {
            @Override
            public void onError(int errCode, @Nullable String errMsg) {
                finishLoadMore();
                hidePageLoading();
            }

            @Override
            public void onSuccess(List<DotaBanPick> data) {
                finishLoadMore();
                hidePageLoading();
                // An empty pick list keeps the layout's previous contents instead of clearing
                // them.
                if (data == null || data.isEmpty() || banPickLayout == null) {
                    return;
                }
                banPickLayout.setPickData(data);
            }
        });
        //战绩
        viewModel.outsPlayers.observe(this, new LiveDataObserver<List<DotaOutsPlayer>>() {
            @Override
            public void onError(int errCode, @Nullable String errMsg) {
                finishLoadMore();
                hidePageLoading();
            }

            @Override
            public void onSuccess(List<DotaOutsPlayer> data) {
                finishLoadMore();
                hidePageLoading();
                // Rows are cleared before addData so that a refresh replaces the list; a null
                // result keeps the previous rows.
                if (data != null && adapter != null) {
                    adapter.getData().clear();
                    adapter.addData(data);
                }

            }
        });
        //统计数据——主队和客队的信息
        viewModel.outsStatistic.observe(this, new LiveDataObserver<DotaOutsStatisticRes>() {
            @Override
            public void onError(int errCode, @Nullable String errMsg) {
                finishLoadMore();
                hidePageLoading();
            }

            @Override
            public void onSuccess(DotaOutsStatisticRes data) {
                finishLoadMore();
                hidePageLoading();
                if (data == null) {
                    return;
                }
                showStatistic(data);
            }
        });
        //经济经验曲线
        viewModel.economicXp.observe(this, new LiveDataObserver<List<EconomicXp>>() {
            // This observer neither hides the loading page nor finishes the refresh; the other
            // three observers do that.
            @Override
            public void onSuccess(List<EconomicXp> data) {
                if (data == null || curveLayout == null) {
                    return;
                }
                curveLayout.setCurveData(data);
            }
        });
    }

    @Override
    protected void bindListeners() {
        // Retry reruns initData, which shows the loading page, reloads all data sets, and sets the
        // chart titles and curve again.
        placeholderView.setPageErrorRetryListener(this::onRetry);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY != oldScrollY || curveLayout != null) {
                    //滚动时重置曲线
                    curveLayout.resetCurve();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.r_u;
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(DotaDetailVM.class);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // getInt returns 0 when the key is absent, so a missing index selects the first battle.
        // For example, pageIndex 2 with ids [a, b] leaves battleId empty.
        int pageIndex = bundle.getInt("pageIndex");
        matchInfo = bundle.getParcelable("MATCH_INFO");
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
        }
        matchType = matchInfo.getMatchType();
        //从参数解析出battleId
        List<String> battleIds = matchInfo.getBattleIds();
        if (battleIds != null && !battleIds.isEmpty() && pageIndex < battleIds.size()) {
            battleId = battleIds.get(pageIndex);
        }
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findView(R.id.rcv_recycler);
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_refresh);
        placeholderView = (PlaceholderView) findView(R.id.pv_placeholder);

        banPickLayout = (DotaBanPickLayout) findView(R.id.dotaBanPickLayout);
        roundPercentLayout = (DotaRoundPercentLayout) findView(R.id.dotaRoundPercentLayout);
        curveLayout = (DotaCurveLayout) findView(R.id.dotaCurveLayout);
        scrollView = (NestedScrollView) findView(R.id.nsv_match_scroll);

        // Load-more is disabled because this page has no paging; only refresh is used.
        setLoadMoreEnabled(false);
        initRefreshLayout();
        initAdapter();

        if (matchType == MatchEnum.KOG.code){
            //王者荣耀不显示经济经验曲线
            curveLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void initData() {
        showPageLoading();
        onRefresh();
        banPickLayout.setMatchInfo(matchInfo);
        roundPercentLayout.setTeamNames(matchInfo.getHostName(), matchInfo.getAwayName());
        //饼状图标题名字
        if (matchType == MatchEnum.DOTA.code) {
            roundPercentLayout.setTitle(new String[]{"经济K", "经验K", "推塔", "兵营"});
        } else if (matchType == MatchEnum.LOL.code) {
            roundPercentLayout.setTitle(new String[]{"大龙", "小龙", "推塔", "水晶"});
        } else if (matchType == MatchEnum.KOG.code) {
            roundPercentLayout.setTitle(new String[]{"经济K", "推塔", "暴君", "主宰"});
        }
        //经济经验视图
        curveLayout.setMatchInfo(matchInfo);
        curveLayout.setCurveData(null);
    }

    @Override
    protected void loadOnResume() {
        onRefresh();
    }

    /**
     * 定时器刷新事件
     */
    @Override
    protected void observeEvent() {
        // The Boolean payload is ignored; each post only triggers the checks in onTimerRefresh.
        LiveEventBus.get("COMMON_TIMER_POST_30", Boolean.class)
                .observe(this, this::onTimerRefresh);
    }

    /**
     * 定时刷新：比赛进行中且本页是当前局时重新加载数据
     */
    private void onTimerRefresh(Boolean x) {
        //判断matchInfo.getStatus()==MatchStatus.MATCHING
        // 判断battleId==matchInfo.getCurrBattleId()
        if (matchInfo != null
                && matchInfo.getStatus() == MatchStatus.MATCHING.code
                && StringUtils.equals(battleId, matchInfo.getCurrBattleId())
                && isResumed()) {
            // Reloads only when the match is live, this page shows the match's current battle, and
            // the fragment is resumed. For example, with current battle b, the page for battle a
            // ignores the timer while the page for b reloads.
            onRefresh();
        }
    }
}
