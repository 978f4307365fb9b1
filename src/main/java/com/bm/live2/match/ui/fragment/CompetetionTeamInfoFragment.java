/*
 * Shows a league's team information as one mixed list. The list combines rows passed in as
 * arguments, teams from a first request, and a transfer section that switches between two types.
 * initData requests teams with a page size of 5, and that observer builds teamList; except for
 * KOG, it then chains a request for typed entries, whose observer appends them after teamList. On
 * first load, an empty type-0 result triggers one type-1 probe through advanceInitialLoad, and
 * firstLoad and transferType are shared by both observers and the click handler. Tapping a
 * transfer button reloads page 1 of the chosen type, and load more fetches further pages of it.
 */
package com.bm.live2.match.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.data.PageResponse;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.match.R;
import com.bm.live2.match.base.BaseRecyclerViewFragment;
import com.bm.live2.match.model.CompetetionTeamInfoBean;
import com.bm.live2.match.ui.activity.CompetetionMatchHonorActivity;
import com.bm.live2.match.ui.adapter.CompetetionTeamInfoAdapter;
import com.bm.live2.match.vm.CompetitionTeamVM;
import com.chad.library.adapternew.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompetetionTeamInfoFragment extends BaseRecyclerViewFragment {
    private CompetetionTeamInfoAdapter teamInfoAdapter;
    /**
     * Rows shown above the typed entries; rebuilt by the teamInfos observer and reused as the
     * prefix of every first page.
     */
    private List<CompetetionTeamInfoBean> teamList;
    /**
     * Created at most once, so the transfer header row is appended to teamList only the first time
     * typed data arrives.
     */
    private CompetetionTeamInfoBean headerBean;
    private CompetitionTeamVM viewModel;
    private int sportId;
    private int leagueId;
    private int transferType = 0; // 0 转入，1 转出
    /**
     * Rows passed in through newInstance; whenever present they lead teamList, on success and on
     * error alike.
     */
    private List<CompetetionTeamInfoBean> initialList;
    /**
     * Taken from the first argument row and passed on when opening the honor screen.
     */
    private String middleText;
    private boolean firstLoad = true; // 标记首次加载

    /**
     * Appends the header after everything already in teamList, so the order becomes argument rows,
     * middle row, teams, header, and the typed rows follow it.
     */
    private void addHeaderBean() {
        if (headerBean == null) {
            headerBean = new CompetetionTeamInfoBean();
            headerBean.titleType = 3;
            headerBean.postion = "0";
            teamList.add(headerBean);
        }
    }

    /**
     * 首次加载时，若类型 0 的列表没有数据，则改为加载类型 1 的列表
     * @return 如果本次发起了加载则返回 true，否则返回 false
     */
    private boolean advanceInitialLoad() {
        if (!firstLoad) {
            return false;
        }
        if (transferType == 0) {
            transferType = 1;
            // Probes type 1 from page 1 with page size 5; its observer then sees firstLoad still
            // true and transferType 1.
            viewModel.loadTypedTeamInfos(sportId, leagueId, 1, resetPageIndex(), 5);
            return true;
        } else {
            // 两种类型都已尝试过，结束首次加载
            transferType = 0;
            firstLoad = false;
        }
        return false;
    }

    /**
     * A tap on the already active type returns early, so no duplicate request is made; otherwise
     * the tapped row's transfer value is updated and redrawn before page 1 of the new type is
     * requested with size 10.
     */
    private void onTeamItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_inspect_more) {
            CompetetionMatchHonorActivity.start(getContext(), leagueId, sportId, middleText);
        } else if (view.getId() == R.id.tv_transfer_in) {
            if (transferType == 0) {
                return;
            }
            transferType = 0;
            teamList.get(position).transfer = 0;
            adapter.notifyItemChanged(position);
            showDialogLoading();
            viewModel.loadTypedTeamInfos(sportId, leagueId, transferType, resetPageIndex(), 10);
        } else if (view.getId() == R.id.tv_transfer_out) {
            if (transferType == 1) {
                return;
            }
            transferType = 1;
            teamList.get(position).transfer = 1;
            adapter.notifyItemChanged(position);
            showDialogLoading();
            viewModel.loadTypedTeamInfos(sportId, leagueId, transferType, resetPageIndex(), 10);
        }
    }

    /**
     * lists is stored as Serializable, so the caller must pass a Serializable list such as
     * ArrayList, or the cast throws ClassCastException.
     */
    public static CompetetionTeamInfoFragment newInstance(int leagueId, int sportId, List<CompetetionTeamInfoBean> lists) {
        Bundle args = new Bundle();
        args.putInt("leagueId", leagueId);
        args.putInt("sportId",sportId);
        args.putSerializable("lists", (Serializable) lists);
        CompetetionTeamInfoFragment fragment = new CompetetionTeamInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindListeners() {
        viewModel.teamInfos.observe(this, new LiveDataObserver<PageResponse<CompetetionTeamInfoBean>>() {
            @Override
            public void onError(int errorCode, @Nullable String error) {
                // Falls back to just the argument rows, then carries on as after a success:
                // non-KOG sports still request typed entries of type 0, and KOG shows the rows
                // directly with load more off.
                super.onError(errorCode, error);
                teamList = new ArrayList<>();
                if (initialList != null) {
                    teamList.addAll(initialList);
                }
                if (sportId != MatchEnum.KOG.code) {
                    viewModel.loadTypedTeamInfos(sportId, leagueId, 0, getPageIndex(), 10);
                }else {
                    teamInfoAdapter.getData().clear();
                    teamInfoAdapter.addData(teamList);
                    setLoadMoreEnabled(false);
                }
            }

            @Override
            public void onSuccess(PageResponse<CompetetionTeamInfoBean> data) {
                finishLoadMore();
                finishRefresh();
                hidePageLoading();
                hideDialogLoading();
                // Team rows are marked type 2; an empty or missing page keeps the previous
                // teamList, and a null one becomes an empty list.
                if (data != null && data.getList() != null && data.getList().size() > 0) {
                    teamList = data.getList();
                    for (int i = 0; i < teamList.size(); i++) {
                        teamList.get(i).titleType = 2;
                    }
                }
                if (teamList == null) {
                    teamList = new ArrayList<>();
                }
                if (initialList != null) {
                    // The middle row of type 1 is inserted only when teams exist. Example: 2
                    // argument rows and 3 teams give arg, arg, middle, team, team, team; with no
                    // teams the list is just arg, arg.
                    if (teamList.size() > 0) {
                        CompetetionTeamInfoBean middleBean = new CompetetionTeamInfoBean();
                        middleBean.titleType = 1;
                        teamList.add(0, middleBean);
                    }
                    teamList.addAll(0, initialList);
                }
                // KOG skips the typed section entirely; other sports request it with the current
                // transferType and page size 10.
                if (sportId != MatchEnum.KOG.code) {
                    viewModel.loadTypedTeamInfos(sportId, leagueId, transferType, getPageIndex(), 10);
                }else {
                    teamInfoAdapter.getData().clear();
                    teamInfoAdapter.addData(teamList);
                    setLoadMoreEnabled(false);
                }
            }
        });
        viewModel.typedTeamInfos.observe(this, new LiveDataObserver<PageResponse<CompetetionTeamInfoBean>>() {
            @Override
            public void onError(int errorCode, @Nullable String error) {
                super.onError(errorCode, error);
                finishLoadMore();
                finishRefresh();
                hidePageLoading();
                hideDialogLoading();
                // Errors on later pages leave the list as it is; only a first-page error may try
                // the other type or fall back to showing teamList alone.
                if (getPageIndex() != 1) {
                    return;
                }
                if (advanceInitialLoad()) {
                    return;
                }
                if (getPageIndex() == 1) {
                    teamInfoAdapter.getData().clear();
                    teamInfoAdapter.addData(teamList);
                }
            }

            @Override
            public void onSuccess(PageResponse<CompetetionTeamInfoBean> data) {
                finishLoadMore();
                finishRefresh();
                hidePageLoading();
                hideDialogLoading();
                if (data != null && data.getList() != null && data.getList().size() != 0) {
                    // A non-empty type-1 result during first load is only the probe: its rows are
                    // dropped and type 0 is restored, so the header appears above an empty type-0
                    // section.
                    if (firstLoad && transferType == 1) {
                        transferType = 0;
                        data.getList().clear();
                    }
                    addHeaderBean();
                    // From here on, empty results no longer trigger the type-1 probe.
                    firstLoad = false;
                    for (int i = 0; i < data.getList().size(); i++) {
                        data.getList().get(i).titleType = 4;
                    }
                    // Page 1 replaces the adapter contents with teamList followed by the typed
                    // rows; later pages append only the typed rows and advance pageIndex, which
                    // happens only once the page has arrived.
                    if (data.getPageNum() == 1) {
                        teamInfoAdapter.getData().clear();
                        data.getList().addAll(0, teamList);
                        teamInfoAdapter.addData(data.getList());
                    } else {
                        pageIndex++;
                        teamInfoAdapter.getData().addAll(data.getList());
                        teamInfoAdapter.notifyDataSetChanged();
                    }

                    // Example: page 2 of 3 keeps load more on; page 3 of 3 turns it off.
                    setLoadMoreEnabled(data.getPageNum() < data.getTotalPage());
                } else {
                    // An empty page during first load with type 0 starts the type-1 probe and
                    // waits for its result.
                    if (advanceInitialLoad()) {
                        return;
                    }
                    if (data.getPageNum() == 1) {
                        teamInfoAdapter.getData().clear();
                        teamInfoAdapter.addData(teamList);
                        setLoadMoreEnabled(false);
                    }
                }
            }
        });
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        leagueId = getArguments().getInt("leagueId");
        sportId = getArguments().getInt("sportId");
        initialList = (List<CompetetionTeamInfoBean>) getArguments().getSerializable("lists");
        if (initialList != null && initialList.size()>0) {
            middleText = initialList.get(0).middleText;
        }
    }

    @Override
    protected void observeEvent() {

    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        teamInfoAdapter = new CompetetionTeamInfoAdapter();
        teamInfoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onTeamItemChildClick(adapter, view, position);
        });
        return teamInfoAdapter;
    }

    @Override
    protected void initData() {
        // Starts the chain with the team request; the typed request is issued from its observer.
        viewModel.loadTeamInfos(sportId, leagueId, getPageIndex(), 5);
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(CompetitionTeamVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        setLoadMoreEnabled(true);
        // Load more runs only on demand, and loadMoreData asks for the next page of the current
        // type with size 10.
        setAutoLoadMoreEnabled(false);
    }

    @Override
    protected void loadMoreData() {
        viewModel.loadTypedTeamInfos(sportId, leagueId, transferType, getNextPageIndex(), 10);
    }

    @Override
    protected void retryLoad() {

    }

    @Override
    protected void reloadData() {

    }
}
