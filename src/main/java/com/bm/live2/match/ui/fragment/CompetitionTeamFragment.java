/*
 * Shows a league's team members in a three-column grid, with a checkbox that toggles whether
 * players are shown. initView finds the views and installs an adapter with no data. initData asks
 * the view model for members, and the observer registered in initAfterData either fills the
 * adapter or shows the empty page. Each onResume redraws the adapter.
 */
package com.bm.live2.match.ui.fragment;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.match.R;
import com.bm.live2.match.base.BaseESportsFragment;
import com.bm.live2.match.model.CompetitionTeamMemberBean;
import com.bm.live2.match.ui.adapter.CompetitionTeamRcvAdapter;
import com.bm.live2.match.vm.CompetitionTeamVM;

import java.util.List;

/**
 * 电竞赛程 -> 联赛 -> 战队
 */
public class CompetitionTeamFragment extends BaseESportsFragment {

    private CheckBox showAllNameCheckBox;
    private RecyclerView teamRecyclerView;
    private PlaceholderView placeholderView;

    private CompetitionTeamRcvAdapter teamAdapter;
    private CompetitionTeamVM teamVM;

    /**
     * Held as a long and read with getLong to match how newInstance stores it.
     */
    private long leagueId;
    private int sportId;

    public static CompetitionTeamFragment newInstance(long leagueId, int sportId) {
        Bundle args = new Bundle();
        args.putLong("leagueId", leagueId);
        args.putInt("sportId",sportId);
        CompetitionTeamFragment dataCenterFragment = new CompetitionTeamFragment();
        dataCenterFragment.setArguments(args);
        return dataCenterFragment;
    }

    @Override
    protected void bindListeners() {
        // Toggling only changes what the adapter shows; no new request is made.
        showAllNameCheckBox.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)(buttonView, isChecked) -> {
            this.onShowAllNameChanged(buttonView, isChecked);
        });
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        leagueId = getArguments().getLong("leagueId");
        sportId = getArguments().getInt("sportId");
    }

    private void onShowAllNameChanged(CompoundButton buttonView, boolean isChecked) {
        teamAdapter.setShowPlayers(isChecked);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.i_8;
    }

    @Override
    protected void observeEvent() {

    }

    private void setupRecyclerView() {
        teamRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Starts with no data; rows arrive through setNewData once the members load.
        teamAdapter = new CompetitionTeamRcvAdapter(null, sportId);
        teamRecyclerView.setAdapter(teamAdapter);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        teamVM.loadMembers(leagueId, sportId);
    }

    @Override
    protected void initVM() {
        teamVM = getViewModel(CompetitionTeamVM.class);
    }

    @Override
    protected void initView() {
        showAllNameCheckBox = (CheckBox) findView(R.id.cb_show_all_name);
        teamRecyclerView = (RecyclerView) findView(R.id.rv_team);
        placeholderView = (PlaceholderView) findView(R.id.pv_placeholder);

        setupRecyclerView();
    }

    @Override
    protected void initAfterData() {
        super.initAfterData();

        teamVM.memberList.observe(this, new LiveDataObserver<List<CompetitionTeamMemberBean>>() {
            @Override
            public void onError(int errorCode, @Nullable String error) {
                // An error shows the empty page with a no-data message, while a null or empty
                // success shows the default empty page.
                super.onError(errorCode, error);
                showPageEmpty("暂无数据");
            }

            @Override
            public void onSuccess(List<CompetitionTeamMemberBean> memberBeanList) {
                if (memberBeanList != null && memberBeanList.size()!=0) {
                    // Replaces any rows already shown with the loaded members.
                    teamAdapter.setNewData(memberBeanList);
                } else {
                    showPageEmpty();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // teamAdapter is null until setupRecyclerView has run, so the redraw is skipped before
        // then.
        if (teamAdapter != null) {
            teamAdapter.notifyDataSetChanged();
        }
    }
}
