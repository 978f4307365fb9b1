/*
 * Shows a basketball player's overview page: a profile header (team and country logos, birthday,
 * height/weight, draft pick, salary), the headline numbers of one season and a per-season career
 * table that switches between match types 1 and 2. The arguments supply playerId and teamId.
 * initVM must run before bindEvent and initData, which use viewModel. initData and each option
 * switch call loadCareerStats, and the careerStats observer fills both the header numbers and the
 * table. showPlayerInfo is public and fills the profile part from a BasketBallPlayerInfo that the
 * caller supplies.
 */
package com.bm.live2.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.api.data.BasketBallPlayerCareerStat;
import com.bm.live2.baselib.api.data.BasketBallPlayerInfo;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.detail.adapter.BasketBallPlayerCareerStatAadapter;
import com.bm.live2.score.ui.match.score.presenter.BasketBallPlayerDetailVM;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.List;

/**
 * 球员fragment 概况页面
 */

public class BasketballPlayerGernalFragment extends BaseRefreshFragment {

    /**
     * Outer list that only hosts the inflated header; initView sets it before calling
     * initHeaderView.
     */
    private RecyclerView listView;
    private BasketBallPlayerDetailVM viewModel;
    private BasketBallPlayerCareerStatAadapter careerAdapter;
    private String playerId;
    private String teamId;
    private TextView pointsView;
    private TextView reboundsView;
    private TextView assistsView;
    private TextView blocksView;
    private TextView stealsView;
    private TextView turnoversView;
    private TextView personalFoulsView;
    private TextView playerTimeView;
    private TextView matchType0View;
    private TextView matchType1View;
    /**
     * Nested list inside the header that shows the career rows through careerAdapter.
     */
    private RecyclerView matchListView;

    //选项 1 或 2
    private int matchType = 1;
    private TextView leagueNameView;


    /**
     * Inflates the header with no parent, caches its views, wires both lists and applies the
     * option-1 styling so it matches the initial matchType. It must run after listView is found,
     * or setLayoutManager throws a NullPointerException.
     */
    private void initHeaderView() {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.h_kf, null);
        teamLogoView = headerView.findViewById(R.id.iv_team_logo);
        countryLogoView = headerView.findViewById(R.id.iv_country_logo);
        birthdayView = headerView.findViewById(R.id.tv_birdday);
        bodyHeightView = headerView.findViewById(R.id.tv_body_height);
        rankView = headerView.findViewById(R.id.tv_rank);
        salaryView = headerView.findViewById(R.id.tv_salary);

        leagueNameView = headerView.findViewById(R.id.tv_league_name);
        pointsView = headerView.findViewById(R.id.tv_points);
        reboundsView = headerView.findViewById(R.id.tv_rebounds);
        assistsView = headerView.findViewById(R.id.tv_assists);
        blocksView = headerView.findViewById(R.id.tv_blocks);
        stealsView = headerView.findViewById(R.id.tv_steals);
        turnoversView = headerView.findViewById(R.id.tv_turnovers);
        personalFoulsView = headerView.findViewById(R.id.tv_personalFouls);
        playerTimeView = headerView.findViewById(R.id.tv_playerTime);

        matchType0View = headerView.findViewById(R.id.tv_match_type_0);
        matchType1View = headerView.findViewById(R.id.tv_match_type_1);
        matchListView = headerView.findViewById(R.id.rv_match_list);

        /**
         * 球员生涯
         */
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        matchListView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Carries only the header view for the outer list; loaded career rows are given to
        // careerAdapter instead.
        BasketBallPlayerCareerStatAadapter headerCareerAdapter = new BasketBallPlayerCareerStatAadapter(true);
        headerCareerAdapter.addHeaderView(headerView);
        listView.setAdapter(headerCareerAdapter);

        // Kept as a field so the careerStats observer can replace its rows.
        careerAdapter = new BasketBallPlayerCareerStatAadapter(true);
        matchListView.setAdapter(careerAdapter);
        // Highlights the first option, matching the default matchType of 1.
        setMatchTypeSelected(true);


        //所在俱乐部
        headerView.findViewById(R.id.ll_club).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the team page for sport 2. Integer.parseInt throws NumberFormatException
                // if teamId is null or not numeric, so the teamId argument must be a numeric
                // string.
                ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                        .withInt("sportId",2)
                        .withInt("teamId",Integer.parseInt(teamId))
                        .navigation(mContext);
            }
        });
        // The country row opens the same team route with the same teamId as the club row.
        headerView.findViewById(R.id.ll_belong_contry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                        .withInt("sportId",2)
                        .withInt("teamId",Integer.parseInt(teamId))
                        .navigation(mContext);
            }
        });
    }

    /**
     * Packs both ids into the arguments bundle, which getIntentData reads back, so the ids are
     * still there when the fragment is recreated.
     */
    public static BasketballPlayerGernalFragment newInstance(String playerId,String teamId) {

        Bundle args = new Bundle();
        args.putString("playerId", playerId);
        args.putString("teamId", teamId);
        BasketballPlayerGernalFragment fragment = new BasketballPlayerGernalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private ImageView teamLogoView;
    private ImageView countryLogoView;
    private TextView birthdayView;
    private TextView bodyHeightView;
    private TextView rankView;
    private TextView salaryView;
    

    /**
     * Fills the season summary. An empty string field shows "-" on its own, and a null stat resets
     * every number to "-" and clears the league title.
     */
    private void showCareerStat(BasketBallPlayerCareerStat stat) {
        if (stat != null) {
            pointsView.setText(TextUtils.isEmpty(stat.points) ? "-" : stat.points);
            reboundsView.setText(TextUtils.isEmpty(stat.rebounds) ? "-" : stat.rebounds);
            assistsView.setText(TextUtils.isEmpty(stat.assists) ? "-" : stat.assists);
            blocksView.setText(TextUtils.isEmpty(stat.blocks) ? "-" : stat.blocks);
            stealsView.setText(TextUtils.isEmpty(stat.steals) ? "-" : stat.steals);
            turnoversView.setText(TextUtils.isEmpty(stat.turnovers) ? "-" : stat.turnovers);
            personalFoulsView.setText(TextUtils.isEmpty(stat.personalFouls) ? "-" : stat.personalFouls);
            // Zero playing time shows "-"; any other value is cast to int, so a fractional value
            // such as 32.7 shows as 32.
            playerTimeView.setText(stat.playerTime != 0 ? "" + (int) stat.playerTime : "-");
            // A non-empty seasonName X becomes "X赛季数据概况"; an empty one leaves the title blank
            // rather than showing "-".
            leagueNameView.setText(TextUtils.isEmpty(stat.seasonName) ? "" : stat.seasonName + "赛季数据概况");
        } else {
            pointsView.setText("-");
            reboundsView.setText("-");
            assistsView.setText("-");
            blocksView.setText("-");
            stealsView.setText("-");
            turnoversView.setText("-");
            personalFoulsView.setText("-");
            playerTimeView.setText("-");

            leagueNameView.setText("");
        }
    }

    /**
     * 选项标题样式切换
     */
    private void setMatchTypeSelected(boolean isSelected0) {
        // Resource id 0 removes the background, so only one option carries the c_a background and
        // the theme color while the other uses the tip color.
        matchType0View.setBackgroundResource(isSelected0 ? R.drawable.c_a : 0);
        matchType1View.setBackgroundResource(isSelected0 ? 0 : R.drawable.c_a);
        matchType0View.setTextColor(SkinCompatResources.getColor(getContext(),
                isSelected0 ? R.color.color_theme_color : R.color.color_skin_mine_tip_msg));
        matchType1View.setTextColor(SkinCompatResources.getColor(getContext(),
                isSelected0 ? R.color.color_skin_mine_tip_msg : R.color.color_theme_color));
    }


    @Override
    protected void bindEvent() {
        // Both outcomes hide the loading dialog shown by the option clicks and keep the header
        // numbers and the table in step.
        viewModel.careerStats.observe(this, new LiveDataObserver<List<BasketBallPlayerCareerStat>>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hideDialogLoading();
                careerAdapter.setNewData(null);
                showCareerStat(null);
            }

            @Override
            public void onSuccess(List<BasketBallPlayerCareerStat> list) {
                hideDialogLoading();
                if (list != null && list.size() > 0) {
                    // The first item feeds the header numbers. This must happen before the insert
                    // below, because afterwards index 0 is the blank bean.
                    showCareerStat(list.get(0));
                    // Prepends a blank bean with itemType 1, so three seasons become four items.
                    // list.add needs a mutable list and changes the same list the LiveData
                    // delivered.
                    BasketBallPlayerCareerStat header = new BasketBallPlayerCareerStat();
                    header.itemType = 1;
                    list.add(0, header);
                    careerAdapter.setNewData(list);
                } else {
                    // A null or empty list clears the table and resets the header numbers, the
                    // same as an error.
                    careerAdapter.setNewData(null);
                    showCareerStat(null);
                }
            }
        });

        matchType0View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the option that is already active does nothing, so no duplicate request
                // is sent.
                if (matchType == 1) {
                    return;
                }
                matchType = 1;
                setMatchTypeSelected(true);
                showDialogLoading();
                viewModel.loadCareerStats(playerId, true, matchType);
            }
        });

        matchType1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (matchType == 2) {
                    return;
                }
                matchType = 2;
                setMatchTypeSelected(false);
                showDialogLoading();
                viewModel.loadCareerStats(playerId, true, matchType);
            }
        });


    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getArguments() != null) {
            playerId = getArguments().getString("playerId");
            teamId = getArguments().getString("teamId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_kh;
    }

    @Override
    protected void initData() {

        // The first load uses the current matchType, which is 1 unless an option was tapped
        // earlier.
        viewModel.loadCareerStats(playerId, true, matchType);
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(BasketBallPlayerDetailVM.class);
    }

    @Override
    protected void initView() {
        listView = (RecyclerView) findViewById(R.id.rv_list);
        initHeaderView();


    }

    @Override
    public boolean enableLazyData() {
        return true;
    }


    /**
     * Fills the profile fields from data the caller supplies; null is ignored and earlier values
     * stay. It must be called after initView, since the views are assigned in initHeaderView.
     */
    public void showPlayerInfo(BasketBallPlayerInfo playerInfo) {

        if (playerInfo != null) {
            ImgLoadUtil.loadMipmapPlaceholder(getContext(), playerInfo.teamLogo, teamLogoView);
            ImgLoadUtil.loadDefault(getContext(), playerInfo.countryLogo, countryLogoView);
            birthdayView.setText(TextUtils.isEmpty(playerInfo.birthdate) ? "-" : playerInfo.birthdate);
            bodyHeightView.setText(playerInfo.getBodyHeightOrBodyWeight());
            // A draftPick of 0 shows "-"; any other value shows its number, for example 5 shows
            // "5".
            rankView.setText(playerInfo.draftPick != 0 ? playerInfo.draftPick + "" : "-");
            salaryView.setText(playerInfo.getSalary());
        }
    }
}
