/*
 * A fragment showing team statistics for one league and sport as a member header above a list.
 * initData starts two loads on the view model, one for the statistics and one for the tournament
 * list, and the observers registered in initAfterData put statistics into adapter11 and collect
 * tournament names. The first successful statistics load adds a header with the player list and a
 * tournament selector. Selections in that header go to onPlayerSelected, which reloads the
 * statistics filtered by tournament or by player position.
 */
package com.bm.live2.match.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.CompetetionDataBean;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.match.R;
import com.bm.live2.match.base.BaseRecyclerViewFragment;
import com.bm.live2.match.model.TeamtournamentBean;
import com.bm.live2.match.ui.adapter.CompetetionTeamDataFrgAdapter;
import com.bm.live2.match.vm.CompetitionTeamVM;
import com.bm.live2.match.widget.CompetetionTeamDataMemberHeadLayout;
import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CompetetionTeamDataFragment extends BaseRecyclerViewFragment {

    /**
     * Both ids come from the arguments written by newInstance.
     */
    private int leagueId;
    private int sportId;

    /**
     * Built with sportId, so getIntentData must have run before createAdapter.
     */
    private CompetetionTeamDataFrgAdapter adapter11;

    private CompetitionTeamVM viewModel;

    /**
     * Source of tournamentId lookups by position in onPlayerSelected.
     */
    private List<TeamtournamentBean> teamTournaments;

    public static CompetetionTeamDataFragment newInstance(int leagueId, int sportId) {
        Bundle bundle = new Bundle();
        bundle.putInt("leagueId", leagueId);
        bundle.putInt("sportId", sportId);
        CompetetionTeamDataFragment f = new CompetetionTeamDataFragment();
        f.setArguments(bundle);
        return f;
    }

    /**
     * Names given to the header's selector through setExtData.
     */
    private List<String> tournamentNames = new ArrayList<>();

    @Override
    protected void initAfterData() {
        super.initAfterData();
        viewModel.dataInfo.observe(this, new LiveDataObserver<CompetetionDataBean>() {
            @Override
            public void onError(int errCode, @Nullable String message) {
                super.onError(errCode, message);
                hideDialogLoading();
                // Before any header exists the whole page shows empty; once the header is there
                // only the list is cleared and a toast shown, so the header stays usable for
                // another choice.
                if (adapter.getHeaderLayoutCount() == 0) {
                    showPageEmpty("暂无数据");
                } else {
                    adapter11.setNewData(null);
                    ToastUtils.show(getContext(), "暂无数据");
                }
            }

            @Override
            public void onSuccess(CompetetionDataBean data) {
                hideDialogLoading();
                if (data == null) {
                    showPageEmpty();
                    return;
                }
                // Adds the header only on the first success; later loads just replace the list.
                addMemberHeader(data.getHeadViewData());
                // The rows to show are chosen by sportId.
                adapter11.setNewData(data.getRcvDataType(sportId));

            }
        });

        viewModel.tournamentList.observe(this, new LiveDataObserver<List<TeamtournamentBean>>() {
            @Override
            public void onSuccess(List<TeamtournamentBean> list) {
                teamTournaments = list;
                // A null or empty list leaves the names unchanged.
                if (list != null && list.size() > 0) {
                    for (TeamtournamentBean teamtournamentBean : list) {
                        tournamentNames.add(teamtournamentBean.tournamentName);
                    }
                }
            }
        });
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Arguments are expected to be set, as newInstance does; the keys match the ones it
        // writes.
        leagueId = getArguments().getInt("leagueId");
        sportId = getArguments().getInt("sportId");
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {

        this.adapter11 = new CompetetionTeamDataFrgAdapter(sportId);
        return adapter11;
    }

    @Override
    protected void initData() {
        // Initial load with no tournament (-1) and 1 as the last argument, the same request
        // onPlayerSelected sends for isShowAll with pos -1.
        viewModel.loadData(sportId, leagueId, -1, 1);
        // The league id is sent as a string here.
        viewModel.loadTournaments(sportId, String.valueOf(leagueId));
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(CompetitionTeamVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        setAutoLoadMoreEnabled(false);
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void reloadData() {

    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    protected void retryLoad() {

    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected void observeEvent() {

    }

    private void addMemberHeader(CompetetionDataBean.DataType dataType) {
        // Adds the header only when none exists, so repeated successes do not stack headers.
        if (this.adapter != null && this.adapter.getHeaderLayoutCount() <= 0) {
            final View headView = LayoutInflater.from(getContext()).inflate(R.layout.q_9, null);
            final CompetetionTeamDataMemberHeadLayout memberLayout = headView.findViewById(R.id.ll_root);
            memberLayout.setExtData(tournamentNames, sportId);
            memberLayout.setPlayerList(sportId, dataType != null ? dataType.players : null);
            // The selector reports whether "show all" is active and the picked position; both are
            // forwarded with the header.
            memberLayout.getPlayerExt().setOnSelectListener((isShowAll, pos, spinnerPos) ->
                    this.onPlayerSelected(memberLayout, isShowAll, pos, spinnerPos));
            this.adapter.addHeaderView(headView);
        }
    }

    private boolean onPlayerSelected(CompetetionTeamDataMemberHeadLayout memberLayout, boolean isShowAll, int pos, String pos1) {
        // Show-all with no position and no tournaments loaded: nothing is requested and false is
        // returned.
        if (pos == -1 && isShowAll && tournamentNames.size() == 0) {
            return false;
        }
        if (!isShowAll) { // 赛事选择
            if (tournamentNames == null || tournamentNames.isEmpty()) {
                showToastMsgShort("暂无数据");
                return false;
            } else if (teamTournaments == null || teamTournaments.isEmpty() || teamTournaments.size() <= pos) {
                showToastMsgShort("暂无数据");
                return false;
            }
            memberLayout.setExtData(this.tournamentNames, sportId); // 刷新赛事列表
        }
        showDialogLoading();
        // The third argument is a tournament id only for a tournament choice, else -1; the fourth
        // is a 1-based position only for show-all, else -1. For example, tournament choice with
        // pos 2 sends teamTournaments[2].tournamentId and -1; show-all with pos 3 sends -1 and 4;
        // show-all with pos -1 sends -1 and 1.
        viewModel.loadData(sportId, leagueId, !isShowAll ? teamTournaments.get(pos != -1 ? pos : 0).tournamentId : -1, isShowAll ? (pos == -1 ? 1 : pos + 1) : -1);
        // True once a reload has started.
        return true;
    }
}
