/*
 * Lists a team's player transfers for one year, with a year picker. initData asks the view model
 * for the available years; the first year returned is selected and its transfers are requested.
 * The transfer result is flattened into one list for the recycler, where a header row comes before
 * the incoming transfers and another before the outgoing ones. The shared season dialog is reused
 * for the year picker by wrapping each year in a MatchLibTeamSeason.
 */
package com.bm.live2.score.ui.match.score.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.api.data.MatchLibTeamSeason;
import com.bm.live2.baselib.api.data.PlayerTransferIn;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.dialog.TeamSeasonSelectDialog;
import com.bm.live2.score.ui.match.score.adapter.MatchLibTeamDetailTransferAdapter;
import com.bm.live2.score.ui.match.score.presenter.MatchLibTeamDetailVM;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@Route(path = "/SCORE/MatchLibTeamDetailTransferActivity")
public class MatchLibTeamDetailTransferActivity extends BaseRefreshActivity {

    MatchLibTeamDetailVM viewModel;
    MatchLibTeamDetailTransferAdapter adapter;
    RecyclerView recyclerView;
    int teamId;
    String logoUrl;
    /**
     * Year whose transfers are shown; it stays 0 until the year list loads, and it is also used to
     * mark the current entry in the picker.
     */
    int selectedYear;
    int sportId;
    /**
     * Years offered by the picker. It is replaced wholesale by each year-list result and may be
     * null, in which case the picker does not open.
     */
    List<Integer> sessions;

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Picks the first year as the default and loads its transfers. If the list is null or empty,
     * nothing is requested and the empty state set in initView stays visible.
     */
    private void onSessionsLoaded(LiveDataResult<List<Integer>> result) {
        sessions = result.getData();
        if (sessions != null && sessions.size() > 0) {
            ((TextView) findView(R.id.tv_session)).setText(String.valueOf(sessions.get(0)));
            selectedYear = sessions.get(0);
            viewModel.loadPlayerTransfer(teamId, selectedYear, sportId);
        }
    }

    private void onSessionClick(View v) {
        showSessionDialog(sessions);
    }

    private void onSeasonSelected(MatchLibTeamSeason season) {
        if (null == season) {
            return;
        }
        ((TextView) findView(R.id.tv_session)).setText(season.getYear());
        // The year text came from String.valueOf on an int in showSessionDialog, so it parses back
        // to the same number.
        selectedYear = Integer.parseInt(season.getYear());
        viewModel.loadPlayerTransfer(teamId, selectedYear, sportId);
    }

    private void showSessionDialog(List<Integer> data) {
        if (null == data || data.isEmpty()) {
            return;
        }
        // Wraps each year as a season object carrying only its year, so the season dialog can list
        // it. For example, [2024, 2023] becomes two entries whose years are the strings "2024" and
        // "2023".
        List<MatchLibTeamSeason> seasons = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            MatchLibTeamSeason season = new MatchLibTeamSeason();
            season.setYear(String.valueOf(data.get(i)));
            seasons.add(season);
        }
        // The current year is passed as a new object that carries only the year, not as one of the
        // listed entries.
        MatchLibTeamSeason selectedSeason = new MatchLibTeamSeason();
        selectedSeason.setYear(String.valueOf(selectedYear));
        new TeamSeasonSelectDialog()
                .setTeamSeasons(seasons)
                .setSelectedTeamSeason(selectedSeason)
                .setOnSeasonSelectListener(season -> onSeasonSelected(season))
                .showDialog(getSupportFragmentManager());
    }

    @Override
    protected void bindEvent() {
        findView(R.id.im_back).setOnClickListener(this::onBackClick);
        // logoUrl comes from the intent, so getIntentData must already have run when this
        // executes.
        ImgLoadUtil.loadWithoutPlaceholder(mContext, logoUrl, (ImageView) findView(R.id.im_logo));
        viewModel.integerList.observe(this, result -> onSessionsLoaded(result));
        viewModel.playerTransfer.observe(this, result -> {
            // A result with no data is ignored, so the previous rows and page state stay in place.
            if (null == result.getData()) {
                return;
            }
            // When both lists are empty, the adapter rows are cleared and the page returns to the
            // empty state.
            if ((result.getData().getInList().size() > 0) || (result.getData().getOutList().size() > 0)){
                hidePageLoading();
                List<PlayerTransferIn> data = new LinkedList<>();
                // Each non-empty direction gets a header row followed by its transfers
                if (result.getData().getInList().size() > 0) {
                    // Header row for incoming transfers: UI type 1 marks a header and transfer
                    // type 1 marks the incoming direction. It carries the total fee and its unit.
                    // With two incoming and no outgoing transfers, the list becomes the header
                    // followed by those two rows.
                    PlayerTransferIn playerTransferIn = new PlayerTransferIn();
                    playerTransferIn.setUIType(1);
                    playerTransferIn.setTransferType(1);
                    playerTransferIn.setTransferFeeUnit(result.getData().getInTransferFeeUnit());
                    playerTransferIn.setTransferFee(result.getData().getInTransferFee());
                    data.add(playerTransferIn);
                    data.addAll(result.getData().getInList());
                }
                if (result.getData().getOutList().size() > 0) {
                    // Header row for outgoing transfers, marked with transfer type 2 and carrying
                    // the outgoing total fee and unit.
                    PlayerTransferIn playerTransferIn = new PlayerTransferIn();
                    playerTransferIn.setUIType(1);
                    playerTransferIn.setTransferType(2);
                    playerTransferIn.setTransferFee(result.getData().getOutTransferFee());
                    playerTransferIn.setTransferFeeUnit(result.getData().getOutTransferFeeUnit());
                    data.add(playerTransferIn);
                    data.addAll(result.getData().getOutList());
                }
                adapter.setNewData(data);
            } else {
                adapter.setNewData(new ArrayList<>());
                showPageEmpty("");
            }

        });
        // Both the year label and the separate button open the same picker.
        findView(R.id.tv_session).setOnClickListener(this::onSessionClick);
        findView(R.id.tv_sesion_button).setOnClickListener(v ->
                showSessionDialog(sessions)
        );
    }

    /**
     * Returns the platform status bar height in pixels, or 0 when the system dimension cannot be
     * found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier(
                "status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    @Override
    protected void getIntentData() {
        if (getIntent() != null) {
            // teamId and sportId default to 1. logo has no default, so the logo image may be
            // loaded with a null URL.
            teamId = getIntent().getIntExtra("teamId", 1);
            logoUrl = getIntent().getStringExtra("logo");
            sportId = getIntent().getIntExtra("sportId", 1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_he;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return (PlaceholderView) findView(R.id.pv_match_lib_placeholder);
    }

    @Override
    protected void initData() {
        viewModel.loadIntegerList(teamId, sportId);
    }

    @Override
    protected void initImmersionBar() {
        // The settings below run after the base class setup. The second statusBarColor call
        // overrides the first, leaving the status bar transparent.
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(getStatusBarColor())
                .statusBarColor(R.color.transparent)
                .navigationBarColor(com.bm.live2.baselib.R.color.transparent)
                .init();
    }

    @Override
    public void initVM() {
        viewModel = new MatchLibTeamDetailVM(getApplication(), this, getSupportFragmentManager());
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findView(R.id.rc_data);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no data and is filled through setNewData by the transfer
        // observer. The empty state is shown until a non-empty transfer result arrives.
        adapter = new MatchLibTeamDetailTransferAdapter(null);
        recyclerView.setAdapter(adapter);
        showPageEmpty("");

        // Push the content below the status bar
        int id = getStatusBarHeight();
        // Because the status bar is transparent, the container gets a top margin equal to its
        // height so content starts below it. When the height is 0, the layout is left unchanged.
        if (id>0){
            LinearLayout linearLayout = (LinearLayout)findView(R.id.container);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)linearLayout.getLayoutParams();
            layoutParams.setMargins(0, id, 0, 0);
            linearLayout.setLayoutParams(layoutParams);
        }
    }
}
