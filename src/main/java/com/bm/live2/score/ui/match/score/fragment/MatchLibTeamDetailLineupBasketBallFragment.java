/*
 * Shows a basketball team's coach card and its player list. initVM borrows the host activity's
 * view model and getIntentData restores the arguments. initView wires the RecyclerView, and
 * bindEvent observes the coach and player LiveData. initData then requests both, using the
 * activity's current season id. renderPlayers puts a header item in front of the players before
 * handing the list to the adapter.
 */
package com.bm.live2.score.ui.match.score.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.api.data.Coach;
import com.bm.live2.baselib.api.data.TeamDataBasketPlayer;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseRefreshIntervalFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.bm.live2.score.ui.match.score.adapter.MatchLibTeamDetailLineupBasketBallAdapter;
import com.bm.live2.score.ui.match.score.presenter.MatchLibTeamDetailVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * 描述 :  阵容
 */
public class MatchLibTeamDetailLineupBasketBallFragment extends BaseRefreshIntervalFragment {

    /**
     * Created with no data; renderPlayers fills it through setNewData.
     */
    MatchLibTeamDetailLineupBasketBallAdapter playerAdapter = new MatchLibTeamDetailLineupBasketBallAdapter(null);
    RecyclerView playerRecyclerView;
    PlaceholderView placeholderView;


    private MatchLibTeamDetailVM viewModel;

    private int teamId;
    private String seasonId="";
    private int dataType;



    @Override
    public void initVM() {
        this.viewModel = ((MatchLibTeamDetailActivity) getActivity()).getViewModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_h9;
    }

    @Override
    protected void getIntentData() {
        Bundle args = getArguments();
        if (args != null) {
            // Each default is the field's current value, so a missing key leaves the field
            // unchanged.
            teamId = args.getInt("teamId", teamId);
            seasonId = args.getString("seasonId", seasonId);
            dataType = args.getInt("dataType", dataType);
        }
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return (SmartRefreshLayout) findView(R.id.srl_match_lib_refresh_layout);
    }

    @Override
    protected void initView() {
        final SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findView(R.id.srl_match_lib_refresh_layout);
        refreshLayout.setRefreshHeader(createRefreshHeader());
        refreshLayout.setRefreshFooter(createRefreshFooter());
        playerRecyclerView = (RecyclerView) findView(R.id.rc_player);
        playerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        playerRecyclerView.setAdapter(playerAdapter);

        placeholderView = (PlaceholderView) findView(R.id.placeholder);
    }

    @Override
    protected void initData() {

            // The activity's season id replaces the one restored from the arguments.
            seasonId = ((MatchLibTeamDetailActivity) getActivity()).getSeasonId();

        // The coach is looked up by team and dataType, the players by team and season.
        this.viewModel.loadCoach(teamId,dataType);
        this.viewModel.loadBasketPlayers(teamId,seasonId);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void bindEvent() {
        viewModel.coach.observe(this, coachLiveDataResult -> renderCoach(coachLiveDataResult));
        viewModel.teamDataBasketPlayers.observe(this, listLiveDataResult -> renderPlayers(listLiveDataResult));
    }

    /**
     * Hides the coach block when the coach is null or getCnName is empty. The remark joins age and
     * nationality: age 45 with nationality N gives "45岁、N", and with no age it is "、N". The start
     * text keeps only what comes before the first space, or "--" when empty. The win line appends
     * "%" to getWRate.
     */
    private void renderCoach(LiveDataResult<Coach> result) {
        Coach coach = result.getData();
        if (coach == null || TextUtils.isEmpty(coach.getCnName())) {
            findView(R.id.ll_coach).setVisibility(View.GONE);
            return;
        } else {
            if (!TextUtils.isEmpty(coach.getPicUrl())) {
                ImgLoadUtil.loadWithoutPlaceholder(mContext, coach.getPicUrl(), (ImageView) findView(R.id.iv_coach_logo));
            }
            ((TextView) findView(R.id.tv_coach_name)).setText(coach.getCnName());
            String describe = "";
            if (null == coach.getAge()) {
                describe = "";
            } else {
                describe = coach.getAge() + "岁";
            }
            if (null != coach.getNationality()) {
                describe += "、" + coach.getNationality();
            }
            ((TextView) findView(R.id.tv_coach_remark)).setText(describe);
            String startDate = "--";
            if (!TextUtils.isEmpty(coach.getStart())) {
                startDate = coach.getStart().split(" ")[0];
            }
            ((TextView) findView(R.id.tv_coach_start)).setText(startDate + "起执教");
            ((TextView) findView(R.id.tv_coach_win)).setText(StringChartEncrypt.sl + coach.getWRate() + "%");
        }
    }

    /**
     * For an empty list the RecyclerView is hidden and "暂无数据" is shown, yet the adapter still
     * receives the header row. For a null list the adapter keeps its previous data.
     */
    private void renderPlayers(LiveDataResult<List<TeamDataBasketPlayer>> result) {
        if (result.getData() != null) {
            if (result.getData().size() == 0) {
                playerRecyclerView.setVisibility(View.GONE);
                placeholderView.showEmpty("暂无数据");
            } else {
                placeholderView.hide();
                playerRecyclerView.setVisibility(View.VISIBLE);
            }
            List<TeamDataBasketPlayer> dataBasketPlayers = new LinkedList<>();
            // 表头项
            TeamDataBasketPlayer headItem = new TeamDataBasketPlayer();
            // Item type 1 marks this placeholder as the header and first row of the adapter's
            // list.
            headItem.setItemType(1);
            dataBasketPlayers.add(headItem);
            dataBasketPlayers.addAll(result.getData());
            playerAdapter.setNewData(dataBasketPlayers);
        } else {
            playerRecyclerView.setVisibility(View.GONE);
            placeholderView.showEmpty("暂无数据");
        }
    }

    /**
     * The values are placed in the arguments Bundle and read back in getIntentData.
     */
    public static MatchLibTeamDetailLineupBasketBallFragment newInstance(int teamId, String seasonId, int dataType) {
        MatchLibTeamDetailLineupBasketBallFragment fragment = new MatchLibTeamDetailLineupBasketBallFragment();
        Bundle args = new Bundle();
        args.putInt("teamId", teamId);
        args.putString("seasonId", seasonId);
        args.putInt("dataType", dataType);
        fragment.setArguments(args);
        return fragment;
    }
}
