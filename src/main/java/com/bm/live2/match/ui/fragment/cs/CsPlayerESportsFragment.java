/*
 * Compares one host player with one away player of a CS match. CsMatchDetailVM.loadPlayerDetail
 * loads both rosters, which appear as two horizontal avatar rows with a list of stat rows for the
 * selected pair. The rosters live in hostPlayers and awayPlayers, the same lists the avatar
 * adapters are built with, so the observer refills them in place and then runs refreshSelection
 * and refreshPercentList. Avatar clicks change selectedHostIndex or selectedAwayIndex and rerun
 * those two steps. Data loads on first show, on retry and again on each resume.
 */
package com.bm.live2.match.ui.fragment.cs;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.data.bean.MatchInfo;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.utils.ErrorUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.match.R;
import com.bm.live2.match.base.BaseRefreshESportsFragment;
import com.bm.live2.match.model.OptionPercent;
import com.bm.live2.match.model.cs.CsPlayer;
import com.bm.live2.match.model.cs.CsPlayerRes;
import com.bm.live2.match.ui.adapter.PercentListRcvAdapter;
import com.bm.live2.match.ui.adapter.cs.CsPlayerAvatarRcvAdapter;
import com.bm.live2.match.vm.cs.CsMatchDetailVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path, so it can be created by route as well as through
 * newInstance.
 */
@Route(path = "/E_MATCH/CsPlayerESportsFragment")
public class CsPlayerESportsFragment extends BaseRefreshESportsFragment {
    private LinearLayout contentLayout;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView topRecycler;
    private RecyclerView percentRecycler;
    private RecyclerView bottomRecycler;
    private ImageView hostLogo;
    private TextView hostName;
    private TextView hostRank;
    private ImageView awayLogo;
    private TextView awayName;
    private TextView awayRank;
    private MatchInfo matchInfo;

    /**
     * Handed to PercentListRcvAdapter; refreshPercentList changes the rows through the adapter's
     * getData and addData.
     */
    private final List<OptionPercent> percents = new ArrayList<>();
    private PercentListRcvAdapter percentAdapter;
    private CsPlayerAvatarRcvAdapter hostAdapter;
    private CsPlayerAvatarRcvAdapter awayAdapter;

    /**
     * The selection indexes survive reloads. When a new roster is shorter, no player on that side
     * is marked, and buildPercentList uses an empty CsPlayer for that side.
     */
    private int selectedHostIndex = 0;
    private int selectedAwayIndex = 0;

    /**
     * Shared by reference with the avatar adapters, so their contents are replaced with clear and
     * addAll and the fields are never reassigned.
     */
    private final List<CsPlayer> hostPlayers = new ArrayList<>();
    private final List<CsPlayer> awayPlayers = new ArrayList<>();

    private CsMatchDetailVM detailVm;

    @Override protected int getLayoutId() { return R.layout.r_r; }
    @Override protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        matchInfo = bundle.getParcelable("MATCH_INFO");
        if (matchInfo == null) matchInfo = new MatchInfo();
    }

    @Override protected void initView() {
        contentLayout = findView(R.id.ll_content);
        refreshLayout = findView(R.id.srl_refresh);
        placeholderView = findView(R.id.pv_placeholder);
        topRecycler = findView(R.id.rcv_top);
        percentRecycler = findView(R.id.rcv_percent);
        bottomRecycler = findView(R.id.rcv_bottom);
        hostLogo = findView(R.id.iv_host_team_logo);
        hostName = findView(R.id.tv_host_team_name);
        hostRank = findView(R.id.tv_host_rank);
        awayLogo = findView(R.id.iv_away_team_logo);
        awayName = findView(R.id.tv_away_team_name);
        awayRank = findView(R.id.tv_away_rank);

        initRefreshLayout();
        initPlayerRecyclers();
        initPercentRecycler();

        // Only pull-to-refresh is used here; load-more is turned off.
        setLoadMoreEnabled(false);
        refreshLayout.setBackgroundColor(SkinCompatResources.getColor(refreshLayout.getContext(), R.color.skin_white_transparent));
    }

    @Override protected void initData() {
        // The team header comes from the arguments, so it shows before the roster request
        // finishes.
        hostName.setText(matchInfo.getHostName());
        ImgLoadUtil.loadWithHolder1t(getContext(), matchInfo.getHostLogo(), hostLogo);
        awayName.setText(matchInfo.getAwayName());
        ImgLoadUtil.loadWithHolder1t(getContext(), matchInfo.getAwayLogo(), awayLogo);
        showPageLoading();
        onRefresh();
    }

    @Override protected void onRefresh() {
        detailVm.loadPlayerDetail(matchInfo.getMatchId());
    }

    /**
     * Reloads every time the page resumes, not only on first load.
     */
    @Override protected void loadOnResume() {
        onRefresh();
    }

    @Override protected void observeEvent() {
        // none
    }

    @Override protected void initAfterData() {
        detailVm.playerDetail.observe(this, new LiveDataObserver<CsPlayerRes>() {
            @Override public void onError(int code, @Nullable String msg) {
                finishLoadMore();
                showPageError(ErrorUtil.getErrorMessage(msg));
            }

            @Override public void onSuccess(CsPlayerRes data) {
                hidePageLoading();
                finishLoadMore();
                // A null result hides the whole content block and shows the empty state.
                if (data == null) {
                    showEmptyData();
                    contentLayout.setVisibility(View.GONE);
                    return;
                }
                // A null roster keeps the previous list for that side; only a non-null list, even
                // an empty one, replaces it.
                if (data.getHostPlayers() != null) {
                    hostPlayers.clear();
                    hostPlayers.addAll(data.getHostPlayers());
                }
                if (data.getAwayPlayers() != null) {
                    awayPlayers.clear();
                    awayPlayers.addAll(data.getAwayPlayers());
                }
                // Content stays visible as long as either side has at least one player.
                if (hostPlayers.isEmpty() && awayPlayers.isEmpty()) {
                    showEmptyData();
                    contentLayout.setVisibility(View.GONE);
                } else {
                    contentLayout.setVisibility(View.VISIBLE);
                    refreshSelection();
                    refreshPercentList();
                }
            }
        });
    }

    @Override protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override protected void initVM() {
        detailVm = getViewModel(CsMatchDetailVM.class);
    }

    @Override protected void bindListeners() {
        placeholderView.setPageErrorRetryListener(v -> onRetryClick(v));
    }

    private void onRetryClick(View v) {
        initData();
    }

    public static CsPlayerESportsFragment newInstance(MatchInfo matchInfo) {
        CsPlayerESportsFragment fragment = new CsPlayerESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void refreshSelection() {
        if (hostAdapter != null && hostPlayers != null) {
            // Clears every flag first, so exactly one player per side is marked when the index is
            // in range and none when it is not; notifyDataSetChanged then redraws the whole row.
            for (CsPlayer p : hostPlayers) p.setSelect(false);
            if (selectedHostIndex < hostPlayers.size()) {
                hostPlayers.get(selectedHostIndex).setSelect(true);
            }
            hostAdapter.notifyDataSetChanged();
        }
        if (awayAdapter != null && awayPlayers != null) {
            for (CsPlayer p : awayPlayers) p.setSelect(false);
            if (selectedAwayIndex < awayPlayers.size()) {
                awayPlayers.get(selectedAwayIndex).setSelect(true);
            }
            awayAdapter.notifyDataSetChanged();
        }
    }

    private void refreshPercentList() {
        if (percentAdapter == null) return;
        // Clearing before adding replaces the rows instead of stacking a new set on each refresh.
        percentAdapter.getData().clear();
        percentAdapter.addData(buildPercentList());
    }

    // Builds the comparison rows for the selected players, dropping rows where both values are zero
    private List<OptionPercent> buildPercentList() {
        List<OptionPercent> list = new ArrayList<>();
        CsPlayer host = null;
        CsPlayer away = null;
        if (selectedHostIndex < hostPlayers.size()) {
            host = hostPlayers.get(selectedHostIndex);
        }
        if (selectedAwayIndex < awayPlayers.size()) {
            away = awayPlayers.get(selectedAwayIndex);
        }
        // A side with no selected player falls back to a new CsPlayer, whose values come from its
        // defaults.
        if (host == null) host = new CsPlayer();
        if (away == null) away = new CsPlayer();
        list.add(new OptionPercent("Rating评分", host.getRating(), away.getRating()));
        list.add(new OptionPercent("KPR每回合击杀", host.getKpr(), away.getKpr()));
        list.add(new OptionPercent("DPR每回合死亡", host.getDpr(), away.getDpr()));
        list.add(new OptionPercent("KAST", host.getKast(), away.getKast()));
        list.add(new OptionPercent("IMPACT伤害", host.getImpact(), away.getImpact()));
        list.add(new OptionPercent("ADR每回合平均伤害", host.getAdr(), away.getAdr()));
        // Walks backwards so that removing row i does not shift rows 0 to i-1, which are still to
        // be checked; for example, dropping row 3 leaves rows 0 to 2 where they were.
        for (int i = list.size() - 1; i >= 0; i--) {
            OptionPercent option = list.get(i);
            float a = StringParser.parseFloat(option.getPercentA());
            float b = StringParser.parseFloat(option.getPercentB());
            // A row goes only when both values parse to exactly 0; one nonzero side keeps it.
            if (a == 0f && b == 0f) list.remove(i);
        }
        return list;
    }

    private void initPlayerRecyclers() {
        hostAdapter = new CsPlayerAvatarRcvAdapter(hostPlayers, getContext());
        topRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        topRecycler.setAdapter(hostAdapter);
        // Nested scrolling is off so these horizontal rows do not dispatch nested scroll events to
        // their parents.
        topRecycler.setNestedScrollingEnabled(false);
        hostAdapter.setOnItemClickListener((adapter, view, position) -> onHostPlayerClick(adapter, view, position));

        awayAdapter = new CsPlayerAvatarRcvAdapter(awayPlayers, getContext());
        bottomRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        bottomRecycler.setAdapter(awayAdapter);
        bottomRecycler.setNestedScrollingEnabled(false);
        awayAdapter.setOnItemClickListener((adapter, view, position) -> onAwayPlayerClick(adapter, view, position));
    }

    private void initPercentRecycler() {
        percentAdapter = new PercentListRcvAdapter(percents);
        percentRecycler.setAdapter(percentAdapter);
        percentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void onHostPlayerClick(BaseQuickAdapter adapter, View view, int position) {
        // The click is used only when the position falls inside the host adapter's data.
        if (position >= 0 && position < hostAdapter.getData().size()) {
            selectedHostIndex = position;
            refreshSelection();
            refreshPercentList();
        }
    }

    private void onAwayPlayerClick(BaseQuickAdapter adapter, View view, int position) {
        // The away position is stored as given; refreshSelection and buildPercentList both check
        // it against awayPlayers before using it.
        selectedAwayIndex = position;
        refreshSelection();
        refreshPercentList();
    }
}
