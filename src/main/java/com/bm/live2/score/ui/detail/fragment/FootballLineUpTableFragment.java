/*
 * Shows one match's lineup for either the host or the guest team, with the coach's picture and
 * name above a list of players. The fragment arguments supply the side, match, team and season.
 * initData hands them to FootballLineupTableVM and starts the first loads. Every later reload goes
 * through loadAll, whether it comes from pull-to-refresh, the error-page retry or the 60-second
 * refresh broadcast. When lineupData arrives, showCoachInfo fills the coach header and reads the
 * lineup for the side the switch selects; toggling the switch re-reads lists the view model
 * already holds, and an empty list swaps the recycler for the empty page.
 */
package com.bm.live2.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.base.event.TimeToRefreshScoreDataEvent;
import com.bm.live2.baselib.api.data.FootballLineupThisMatchData;
import com.bm.live2.baselib.api.data.FootballPlayerListBean;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.SwitchView;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.detail.adapter.FootballLineUpThisAdapter;
import com.bm.live2.score.ui.detail.vm.FootballLineupTableVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class FootballLineUpTableFragment extends BaseRefreshFragment {

    private NestedScrollView scrollView;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private ImageView coachLogo;
    private TextView coachName;
    private SwitchView switchView;
    private RecyclerView lineupRecyclerView;

    private FootballLineUpThisAdapter lineupAdapter;
    private FootballLineupTableVM viewModel;

    /**
     * The subscription is tied to this fragment's lifecycle, and it is only made once valid
     * arguments have been read in initData.
     */
    private void observeRefreshEvent() {
        LiveEventBus.get("KEY_REFRESH_RATE_60S", TimeToRefreshScoreDataEvent.class)
                .observe(this, this::onRefreshEvent);
    }

    /**
     * Supplies the refresh layout to BaseRefreshFragment; the field is assigned in initView, so
     * this returns null before that has run.
     */
    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onRefresh() {
        viewModel.loadAll();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_1g;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {

        // Unchecked means refreshLineupList and showCoachInfo read the host lineup, so the page
        // always opens on that side.
        switchView.setChecked(false);
        lineupRecyclerView.setVisibility(View.VISIBLE);
        lineupAdapter = new FootballLineUpThisAdapter();
        lineupRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        lineupRecyclerView.setAdapter(lineupAdapter);
        lineupRecyclerView.setNestedScrollingEnabled(true);

        Bundle bundle = getArguments();
        // Without arguments nothing is loaded and the refresh broadcast is never subscribed, so
        // the empty adapter is all that is shown.
        if (null == bundle) {
            return;
        }

        boolean isHost = bundle.getBoolean("isHost");
        int matchId = bundle.getInt("matchId");
        String teamId = bundle.getString("teamId");
        int seasonId = bundle.getInt("seasonId");

        // The loading page stays until the first lineupData result reaches showCoachInfo or
        // showLoadError.
        showPageLoading();
        viewModel.setHostSide(isHost);
        viewModel.loadMatchLineup(matchId);
        viewModel.loadPlayerList(teamId, seasonId);
        observeRefreshEvent();
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(FootballLineupTableVM.class);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initView() {

        scrollView = (NestedScrollView) findView(R.id.scroll_line_up);
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        coachLogo = (ImageView) findView(R.id.iv_line_up_logo);
        coachName = (TextView) findView(R.id.tv_line_up_name);
        switchView = (SwitchView) findView(R.id.switch_line_up);
        lineupRecyclerView = (RecyclerView) findView(R.id.recycler_football_lineup_this);

        placeholderView.setPageErrorRetryListener(this::retryLoad);
        initRefresh();
        setLoadMoreEnabled(false);
    }

    @Override
    protected void bindEvent() {
        switchView.setOnClickCheckedListener(this::refreshLineupList);
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();

        // The observed value is the bean that carries the coach; the lineup rows are read from the
        // view model's host and guest getters, not from this value.
        viewModel.lineupData.observe(this, new LiveDataObserver<FootballPlayerListBean>() {

            @Override
            public void onError(int status, String msg) {
                super.onError(status, msg);
                showLoadError(status, msg);
            }

            @Override
            public void onSuccess(FootballPlayerListBean data) {
                showCoachInfo(data, true);
            }
        });
    }

    /**
     * Runs on each switch click and makes no request, only re-reading lineups the view model
     * already holds. Example: checking the switch reads getGuestLineup, and if that is null or
     * empty the r_8 message is shown instead of the list.
     */
    private void refreshLineupList() {

        List<FootballLineupThisMatchData> playList;
        // true 表示客队
        if (switchView.isChecked()) {
            playList = viewModel.getGuestLineup();
        } else {
            playList = viewModel.getHostLineup();
        }

        if (null == playList || playList.isEmpty()) {
            showPageEmpty(AppUtils.getString2(R.string.r_8));
            return;
        }

        hidePageLoading();
        lineupRecyclerView.setVisibility(View.VISIBLE);
        // Undoes the fill-viewport set by showPageEmpty, so the list scrolls at its natural height
        // again.
        scrollView.setFillViewport(false);
        lineupAdapter.setNewData(playList);
    }

    private void retryLoad(View view) {
        viewModel.loadAll();
    }

    private void onRefreshEvent(TimeToRefreshScoreDataEvent event) {
        viewModel.loadAll();
    }

    /**
     * status is not used; only msg reaches the error page.
     */
    public void showLoadError(int status, String msg) {
        hidePageLoading();
        finishLoadMore();
        showPageError(msg);
    }

    /**
     * The list is hidden and the scroll view is stretched to its full viewport, so the empty page
     * takes the whole scroll area.
     */
    @Override
    public void showPageEmpty(String message) {
        super.showPageEmpty(message);
        lineupRecyclerView.setVisibility(View.GONE);
        scrollView.setFillViewport(true);
    }

    /**
     * When isBackgroundLoading is true the coach picture and name are read from playerListBean, so
     * the bean must then be non-null; when it is false only the lineup list is refreshed. Unlike
     * refreshLineupList, an empty list here shows the empty page with blank text.
     */
    public void showCoachInfo(FootballPlayerListBean playerListBean, boolean isBackgroundLoading) {

        if (isBackgroundLoading) {
            hidePageLoading();
            ImgLoadUtil.loadMipmapPlaceholder(mContext, playerListBean.coachPic, coachLogo);
            coachName.setText(playerListBean.coachName);
        }

        finishLoadMore();
        List<FootballLineupThisMatchData> playList;
        // true 表示客队
        if (switchView.isChecked()) {
            playList = viewModel.getGuestLineup();
        } else {
            playList = viewModel.getHostLineup();
        }

        if (null == playList || playList.isEmpty()) {
            showPageEmpty("");
            return;
        }

        hidePageLoading();
        lineupRecyclerView.setVisibility(View.VISIBLE);
        lineupAdapter.setNewData(playList);
    }

}
