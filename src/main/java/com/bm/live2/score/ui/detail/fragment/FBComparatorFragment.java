/*
 * Fragment comparing the two teams of one football match in three blocks: league standing
 * statistics, the goal-time distribution, and recent-form records with filters. initVM reads the
 * MatchTeamInfo from the arguments and passes it to the view model. initView fills in team names
 * and logos from it, so initView depends on initVM having run. loadAllData starts three
 * independent view-model loads, and each one has its own LiveData observer that writes into the
 * binding created in initContainer. The selectors and the match-count switch reload only the data
 * set they affect. Pull-to-refresh and error retry reset every filter and reload all three.
 */
package com.bm.live2.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.bm.live2.base.utils.launcher.ActivityLauncher;
import com.bm.live2.base.utils.launcher.entity.MatchLibDetailParams;
import com.bm.live2.baselib.api.entity.GoalDistributeResult;
import com.bm.live2.baselib.api.entity.MatchTeamInfo;
import com.bm.live2.baselib.api.entity.TeamIntegralRank;
import com.bm.live2.baselib.api.entity.TeamIntegralRecord;
import com.bm.live2.baselib.api.entity.TeamRecentRecord;
import com.bm.live2.baselib.api.entity.TeamRecentRecordData;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.utils.CommondUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.common.widget.PointsView;
import com.bm.live2.common.widget.RateBarView;
import com.bm.live2.common.widget.SelectorView;
import com.bm.live2.score.R;
import com.bm.live2.score.databinding.H10Binding;
import com.bm.live2.score.ui.detail.vm.FBComparatorVM;
import com.bm.live2.score.ui.match.manager.FootballDataManager;
import com.bm.live2.widget.PowerTextView;
import com.bm.live2.widget.RangeSeekBar;
import com.bm.live2.widget.TeamLogoLoader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the view model, the inflated binding, one logo loader shared by every team-name label, and
 * the match the comparison is about.
 */
public class FBComparatorFragment extends BaseAnaSubFragment {
    private FBComparatorVM viewModel;
    private H10Binding binding;
    private TeamLogoLoader logoLoader = new TeamLogoLoader();
    private MatchTeamInfo matchInfo;

    /**
     * Returns 0 because this fragment's views come from the binding that initContainer inflates
     * into the scroll container.
     */
    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    /**
     * Retry handler for the page error: clears the three selectors, moves the count switch back to
     * its first item without firing its click listener, restores the six-match tip, then reloads
     * everything with the full-page loader.
     */
    private void resetFilters(View v) {
        binding.sameTeamForGoalSelector.setSelected(false);
        binding.sameTeamForRecordSelector.setSelected(false);
        binding.sameLeagueForRecordSelector.setSelected(false);
        binding.numSwitch.setSelectItemNoAction(0);
        binding.wnRateDetails.setTipText("（近6场，由远及近）");
        initData();
    }

    /**
     * Shared by all three observers: it clears both loaders and ends the refresh animation, but it
     * replaces the page with the error view only when the network is unavailable; other failures
     * leave the current content on screen.
     */
    public void onLoadError(int code, String errorMsg) {
        hideDialogLoading();
        hidePageLoading();
        refreshLayout.finishRefresh();
        if (!NetWorkUtils.isNetworkAvailable()) {
            showPageError(errorMsg);
        }

    }

    @Override
    protected void initContainer(NestedScrollView nestContainer) {
        // Attaching to nestContainer places the comparison views inside the base scroll container;
        // binding must exist before bindEvent and initView touch it.
        binding = H10Binding.inflate(LayoutInflater.from(nestContainer.getContext()), nestContainer, true);

    }

    @Override
    protected void bindEvent() {
        // Opens the league library detail for this match's league and season, then resets the
        // FootballDataManager time to 0.
        dataDetailsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.launchMatchLibDetail(getActivity(), new MatchLibDetailParams(1, matchInfo.getLeagueId(), matchInfo.getSeasonId()));
                FootballDataManager.getInstance().setTime(0L);
            }
        });
        // Retry goes through resetFilters so the filter UI matches the default-filter request that
        // loadAllData sends.
        placeholderView.setPageErrorRetryListener(this::resetFilters);
        // Performs the same reset as resetFilters, so a refresh always returns to unfiltered data
        // for six matches.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                binding.sameTeamForGoalSelector.setSelected(false);
                binding.sameTeamForRecordSelector.setSelected(false);
                binding.sameLeagueForRecordSelector.setSelected(false);
                binding.numSwitch.setSelectItemNoAction(0);
                binding.wnRateDetails.setTipText("（近6场，由远及近）");
                initData();
            }
        });

        // The goal selector reloads only the standing statistics, using its state as the flag; the
        // count switch and the home/away selector reload only the recent records.
        binding.sameTeamForGoalSelector.addSelectedListener(this::reloadRecent);
        binding.numSwitch.setOnItemClickListener(this::onGoalRangeSelected);
        binding.sameTeamForRecordSelector.addSelectedListener(this::onHomeAwaySelected);

        // Each recent-record filter change sends all three current filter values, so the count,
        // same-team and same-league choices always combine.
        binding.sameLeagueForRecordSelector.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean isSelected) {
                showDialogLoading();
                viewModel.loadRecentRecords(mapRecentCount(binding.numSwitch.getCurrentSelected()), binding.sameTeamForRecordSelector.isSelected(), isSelected);
            }
        });

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Makes the placeholder background transparent before handing it to the base class.
        placeholderView.setBackgroundResource(R.color.transparent);
        return placeholderView;
    }

    @Override
    protected void initData() {
        showPageLoading();
        loadAllData();
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(FBComparatorVM.class);
        //init arguments
        Bundle arguments = getArguments();
        // If there is no arguments bundle, matchInfo stays null and the view model is not given a
        // match.
        if (arguments != null) {
            matchInfo = (MatchTeamInfo) arguments.get("data");
            // A bundle without a "data" entry falls back to an empty MatchTeamInfo, so the getters
            // used later do not run on null.
            if (matchInfo == null) {
                matchInfo = new MatchTeamInfo();
            }
            viewModel.setMatchInfo(matchInfo);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The win-rate row's name label is StringChartEncrypt.sl followed by a percent sign.
        binding.wnRateForRecordPoints.getTvName().setText(StringChartEncrypt.sl + "%");
        // Each label gets a factory, but all six factories return the same logoLoader instance.
        binding.homeNameForPointsAlt.setImageLoaderFactory(() -> imageLoaderHomeTop());
        binding.homeNameForPoints.setImageLoaderFactory(() -> imageLoaderHomeMid());
        binding.homeNameForRecord.setImageLoaderFactory(() -> imageLoaderHomeBottom());
        binding.homeNameForPointsAlt.setDrawableLeft(matchInfo.getHostTeamLogo());
        binding.homeNameForPoints.setDrawableLeft(matchInfo.getHostTeamLogo());
        binding.homeNameForRecord.setDrawableLeft(matchInfo.getHostTeamLogo());

        ImgLoadUtil.loadMipmapPlaceholder(getContext(), matchInfo.getHostTeamLogo(), binding.wnRateDetails.getHomeLogo());
        ImgLoadUtil.loadMipmapPlaceholder(getContext(), matchInfo.getHostTeamLogo(), binding.winOrLoseRateDetails.getHomeLogo());
        ImgLoadUtil.loadMipmapPlaceholder(getContext(), matchInfo.getHostTeamLogo(), binding.highScoreDetails.getHomeLogo());

        binding.awayNameForPointsAlt.setImageLoaderFactory(() -> imageLoaderAwayTop());
        binding.awayNameForPoints.setImageLoaderFactory(() -> imageLoaderAwayMid());
        binding.awayNameForRecord.setImageLoaderFactory(() -> imageLoaderAwayBottom());
        // The away logo is drawn on the left in the alt points row and on the right in the other
        // two rows.
        binding.awayNameForPointsAlt.setDrawableLeft(matchInfo.getGuestTeamLogo());
        binding.awayNameForPoints.setDrawableRight(matchInfo.getGuestTeamLogo());
        binding.awayNameForRecord.setDrawableRight(matchInfo.getGuestTeamLogo());
        ImgLoadUtil.loadMipmapPlaceholder(getContext(), matchInfo.getGuestTeamLogo(), binding.winOrLoseRateDetails.getAwayLogo());
        ImgLoadUtil.loadMipmapPlaceholder(getContext(), matchInfo.getGuestTeamLogo(), binding.wnRateDetails.getAwayLogo());
        ImgLoadUtil.loadMipmapPlaceholder(getContext(), matchInfo.getGuestTeamLogo(), binding.highScoreDetails.getAwayLogo());

        binding.homeNameForPointsAlt.setText(matchInfo.getHostTeamName());
        binding.homeNameForPoints.setText(matchInfo.getHostTeamName());
        binding.homeNameForRecord.setText(matchInfo.getHostTeamName());

        binding.awayNameForPointsAlt.setText(matchInfo.getGuestTeamName());
        binding.awayNameForPoints.setText(matchInfo.getGuestTeamName());
        binding.awayNameForRecord.setText(matchInfo.getGuestTeamName());

        // Switch indexes 0, 1 and 2 become 6, 10 and 20 matches through mapRecentCount; index 0
        // matches the 6 used by loadAllData.
        binding.numSwitch.setItems("6场", "10场", "20场");
        binding.numSwitch.setSelectItem(0);

        // The tip is shown only on the win-rate chart, and its text follows the count switch.
        binding.wnRateDetails.showTip();
        binding.wnRateDetails.setTipText("（近6场，由远及近）");
        // All three detail charts get the same drawable for keys 1, -1 and 0, so their icon rows
        // look alike.
        binding.wnRateDetails.setChartDrawable(1, R.drawable.h_e0);
        binding.winOrLoseRateDetails.setChartDrawable(1, R.drawable.h_e0);
        binding.highScoreDetails.setChartDrawable(1, R.drawable.h_e0);

        binding.wnRateDetails.setChartDrawable(-1, R.drawable.h_a6);
        binding.winOrLoseRateDetails.setChartDrawable(-1, R.drawable.h_a6);
        binding.highScoreDetails.setChartDrawable(-1, R.drawable.h_a6);

        binding.wnRateDetails.setChartDrawable(0, R.drawable.h_a5);
        binding.winOrLoseRateDetails.setChartDrawable(0, R.drawable.h_a5);
        binding.highScoreDetails.setChartDrawable(0, R.drawable.h_a5);


    }

    /**
     * Each of the six accessors returns the shared logoLoader.
     */
    private PowerTextView.ImageLoader imageLoaderHomeTop() {
        return logoLoader;
    }

    private PowerTextView.ImageLoader imageLoaderHomeMid() {
        return logoLoader;
    }

    private PowerTextView.ImageLoader imageLoaderHomeBottom() {
        return logoLoader;
    }

    private PowerTextView.ImageLoader imageLoaderAwayTop() {
        return logoLoader;
    }

    private PowerTextView.ImageLoader imageLoaderAwayMid() {
        return logoLoader;
    }

    private PowerTextView.ImageLoader imageLoaderAwayBottom() {
        return logoLoader;
    }

    /**
     * Despite its name, this reloads the standing statistics, not the recent records, with the
     * goal selector's state.
     */
    private void reloadRecent(boolean isSelected) {
        showDialogLoading();
        viewModel.loadIntegralRecord(isSelected);
    }

    /**
     * The tip takes the switch's label, so picking "10场" shows "（近10场，由远及近）"; the record reload
     * keeps both selector states.
     */
    private void onGoalRangeSelected(int index) {
        showDialogLoading();
        binding.wnRateDetails.setTipText(String.format("（近%s，由远及近）", binding.numSwitch.getCurrentSelectedName()));
        viewModel.loadRecentRecords(mapRecentCount(index), binding.sameTeamForRecordSelector.isSelected(), binding.sameLeagueForRecordSelector.isSelected());
    }

    /**
     * Reloads recent records with the new home/away state and the current count and league state.
     */
    private void onHomeAwaySelected(boolean isSelected) {
        showDialogLoading();
        viewModel.loadRecentRecords(mapRecentCount(binding.numSwitch.getCurrentSelected()), isSelected, binding.sameLeagueForRecordSelector.isSelected());
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // On success, sets the two goal totals and each side's tick-mark values, and highlights
        // each side's largest part as given by getMaxPart.
        viewModel.goalDistribution.observe(this, new LiveDataObserver<GoalDistributeResult>() {
            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                onLoadError(code, errorMsg);
            }

            @Override
            public void onSuccess(GoalDistributeResult data) {
                hideDialogLoading();
                hidePageLoading();
                refreshLayout.finishRefresh();
                showGoalTimeRange(data.getMostGoalPeriod());
                binding.homeTotal.setText(data.getHostTeamTotalGoal());
                binding.awayTotal.setText(data.getGuestTeamTotalGoal());
                binding.homePeriodResult.setHighText(data.getHostTeamGoalDistribute().getMaxPart());
                binding.awayPeriodResult.setHighText(data.getGuestTeamGoalDistribute().getMaxPart());
                binding.homePeriodResult.setTickMarkTextArray(data.getHostTeamGoalDistribute().toArray());
                binding.awayPeriodResult.setTickMarkTextArray(data.getGuestTeamGoalDistribute().toArray());

            }
        });

        // All rows here are bound with hiding off, so a row with no data stays visible and shows
        // "-" on both sides.
        viewModel.recentRecord.observe(this, new LiveDataObserver<TeamRecentRecord>() {
            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                onLoadError(code, errorMsg);
            }

            @Override
            public void onSuccess(TeamRecentRecord data) {
                hideDialogLoading();
                hidePageLoading();
                refreshLayout.finishRefresh();

                TeamRecentRecordData home = data.getHomeTeamRecord();
                TeamRecentRecordData away = data.getAwayTeamRecord();

                //进球率
                bindPointsRow(binding.goalPointsForRecord, home.getHostGoalsRate(), away.getHostGoalsRate(),
                        formatTotalWithAvg(home.getTotalGoals(), home.getPointsGetPerGame()), formatAvgWithTotal(away.getTotalGoals(), away.getPointsGetPerGame()), false);
                //失球率
                bindPointsRow(binding.concedePointsForRecord, home.getHostLoseGoalsRate(), away.getHostLoseGoalsRate(),
                        formatTotalWithAvg(home.getTotalLoseGoals(), home.getPointsLostPerGame()), formatAvgWithTotal(away.getTotalLoseGoals(), away.getPointsLostPerGame()), false);

                //胜负
                String hostScore = home.getWRate();
                // A blank win rate is shown as "-", but the bar still uses parseIntSafe's result
                // for the rate.
                String hostScoreTxt = isBlankText(hostScore) ? "-" : hostScore;
                String awayScore = away.getWRate();
                String awayScoreTxt = isBlankText(awayScore) ? "-" : awayScore;

                // Percent strings become bar fractions, so a win rate of "45" gives 0.45.
                bindPointsRow(binding.wnRateForRecordPoints, CommondUtil.parseIntSafe(home.getWRate()) / 100f, CommondUtil.parseIntSafe(away.getWRate()) / 100f, hostScoreTxt, awayScoreTxt, false);
                //亚盘 盘口
                bindPointsRow(binding.winOrLoseForRecordPoints, CommondUtil.parseIntSafe(home.getAsiaRate()) / 100f, CommondUtil.parseIntSafe(away.getAsiaRate()) / 100f, formatTotalWithAvg(home.getAsiaRate(), home.getAsiaLostRate()), formatAvgWithTotal(away.getAsiaRate(), away.getAsiaLostRate()), false);

                // The home streak text shows on the left, in win_red when it contains "胜" and in
                // the muted skin color otherwise; a blank streak hides the label.
                if (!isBlankText(home.getContinuousStatus())) {
                    binding.winOrLoseForRecordPoints.getTvDuplicateSeqLeft().setVisibility(View.VISIBLE);
                    binding.winOrLoseForRecordPoints.getTvDuplicateSeqLeft().setText(home.getContinuousStatus());
                    if (home.getContinuousStatus().contains("胜")) {
                        binding.winOrLoseForRecordPoints.getTvDuplicateSeqLeft().setTextColor(getResources().getColor(R.color.win_red));
                    } else {
                        binding.winOrLoseForRecordPoints.getTvDuplicateSeqLeft().setTextColor(getResources().getColor(R.color.skin_74829B_66FFFFFF));
                    }
                } else {
                    binding.winOrLoseForRecordPoints.getTvDuplicateSeqLeft().setVisibility(View.GONE);
                }

                // Same rule as the home streak, applied to the right label for the away team.
                if (!isBlankText(away.getContinuousStatus())) {
                    binding.winOrLoseForRecordPoints.getTvDuplicateSeqRight().setVisibility(View.VISIBLE);
                    binding.winOrLoseForRecordPoints.getTvDuplicateSeqRight().setText(away.getContinuousStatus());
                    if (away.getContinuousStatus().contains("胜")) {
                        binding.winOrLoseForRecordPoints.getTvDuplicateSeqRight().setTextColor(getResources().getColor(R.color.win_red));
                    } else {
                        binding.winOrLoseForRecordPoints.getTvDuplicateSeqRight().setTextColor(getResources().getColor(R.color.skin_74829B_66FFFFFF));
                    }
                } else {
                    binding.winOrLoseForRecordPoints.getTvDuplicateSeqRight().setVisibility(View.GONE);
                }
                //大小球
                String hostOu = home.getDxRate();
                String hostOuTxt = isBlankText(hostOu) ? "-" : hostOu;
                String awayOu = away.getDxRate();
                String awayOuTxt = isBlankText(awayOu) ? "-" : awayOu;

                // Over/under rates follow the win-rate pattern: parsed to a fraction for the bar,
                // and raw text or "-" for the label.
                bindPointsRow(binding.highScorePointsForRecord, CommondUtil.parseIntSafe(home.getDxRate()) / 100f, CommondUtil.parseIntSafe(away.getDxRate()) / 100f, hostOuTxt, awayOuTxt, false);

                // Only the home lists are reversed in groups of ten before display; the away lists
                // go to the charts unchanged. The reversal happens in place, so the record's own
                // home lists change too.
                List<String> winList = reverseInGroups(home.getWinList());
                binding.wnRateDetails.getHomeChat().setStringIcons(winList);
                binding.wnRateDetails.getAwayChat().setStringIcons(away.getWinList());

                List<String> asiaList = reverseInGroups(home.getAsiaList());
                binding.winOrLoseRateDetails.getHomeChat().setStringIcons(asiaList);
                binding.winOrLoseRateDetails.getAwayChat().setStringIcons(away.getAsiaList());

                List<String> dxList = reverseInGroups(home.getDxList());
                binding.highScoreDetails.getHomeChat().setStringIcons(dxList);
                binding.highScoreDetails.getAwayChat().setStringIcons(away.getDxList());

            }
        });

        // Every standing row is bound through showPointsRow, so a row disappears when both teams'
        // text is "-".
        viewModel.integralRecord.observe(this, new LiveDataObserver<TeamIntegralRecord>() {
            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                onLoadError(code, errorMsg);
            }

            @Override
            public void onSuccess(TeamIntegralRecord data) {
                hideDialogLoading();
                hidePageLoading();
                refreshLayout.finishRefresh();
                TeamIntegralRank home = data.getHomeTeamRecord();
                TeamIntegralRank away = data.getAwayTeamRecord();
                showPointsRow(binding.pointOrRankPoints, home.getHostScoreRate(), away.getHostScoreRate(), formatScoreRank(home.getScore(), home.getRank()), formatScoreRank(away.getScore(), away.getRank()));
                showPointsRow(binding.winOrLosePoints, home.getWRate(), away.getWRate(), formatWinLoseDraw(home.getWinNum(), home.getLoseNum(), home.getDrawNum()), formatWinLoseDraw(away.getWinNum(), away.getLoseNum(), away.getDrawNum()));
                showPointsRow(binding.goalPoints, home.getHostGoalsRate(), away.getHostGoalsRate(), formatTotalWithAvg(home.getTotalGoals(), home.getAvgGoals()), formatAvgWithTotal(away.getTotalGoals(), away.getAvgGoals()));
                showPointsRow(binding.concedePoints, home.getHostLoseGoalsRate(), away.getHostLoseGoalsRate(), formatTotalWithAvg(home.getLoseGoals(), home.getAvgLoseGoals()), formatAvgWithTotal(away.getLoseGoals(), away.getAvgLoseGoals()));
                showPointsRow(binding.penaltyWonPoints, home.getHostPenaltiesRate(), away.getHostPenaltiesRate(), formatTotalWithAvg(home.getPenalties(), home.getAvgPenalties()), formatAvgWithTotal(away.getPenalties(), away.getAvgPenalties()));
                showPointsRow(binding.shotPoints, home.getHostGoalKicksRate(), away.getHostGoalKicksRate(), formatTotalWithAvg(home.getGoalKicks(), home.getAvgGoalKicks()), formatAvgWithTotal(away.getGoalKicks(), away.getAvgGoalKicks()));
                showPointsRow(binding.onTargetPoints, home.getHostShotsOnGoalRate(), away.getHostShotsOnGoalRate(), formatTotalWithAvg(home.getShotsOnGoal(), home.getAvgShotsOnGoal()), formatAvgWithTotal(away.getShotsOnGoal(), away.getAvgShotsOnGoal()));


            }
        });

    }

    /**
     * Values outside 0..2 fall back to 6, the same as the default.
     */
    private int mapRecentCount(int index) {
        if (index == 0) {
            return 6;
        } else if (index == 1) {
            return 10;
        } else if (index == 2) {
            return 20;
        }
        return 6;
    }

    /**
     * Picks bar drawables by comparing the rates: home leading gives n_3/n_j, away leading gives
     * n_i/n_l, and a tie gives n_i/n_j, so neither side is highlighted.
     */
    private void setRateColors(RateBarView home, RateBarView away, float hostRate, float guestRate) {
        if (hostRate > guestRate) {
            home.setHigh(R.drawable.n_3);
            away.setHigh(R.drawable.n_j);
        } else if (hostRate < guestRate) {
            home.setHigh(R.drawable.n_i);
            away.setHigh(R.drawable.n_l);
        } else {
            home.setHigh(R.drawable.n_i);
            away.setHigh(R.drawable.n_j);
        }
    }

    /**
     * Reverses the list in chunks of ten. A list of ten or fewer is reversed in place and returned
     * itself. A list of 12 items a1..a12 becomes a10..a1, a12, a11; because the chunks are subList
     * views, the input list is reordered as well.
     */
    public static List<String> reverseInGroups(List<String> list) {
        List<String> result = new ArrayList<>();
        if (list.size() <= 10) {
            Collections.reverse(list);
            return list;
        }

        List<List<String>> group = partitionList(list, 10);

        for (List<String> item : group) {
            Collections.reverse(item);
        }
        for (List<String> item : group) {
            result.addAll(item);
        }
        return result;
    }


    /**
     * Binds a points row that is hidden when neither team has data.
     */
    private void showPointsRow(PointsView v, float hostRate, float guestRate, String hostNum, String guestNum) {
        bindPointsRow(v, hostRate, guestRate, hostNum, guestNum, true);
    }

    /**
     * Hiding happens only when both texts are exactly "-" and isHiddenNull is true. Otherwise the
     * row is made visible again, because it may have been hidden by an earlier bind. Colors are
     * chosen from the same rates that are then set on the bars.
     */
    private void bindPointsRow(PointsView v, float hostRate, float guestRate, String hostNum, String guestNum, boolean isHiddenNull) {
        if ("-".equals(hostNum) && "-".equals(guestNum) && isHiddenNull) {
            v.setVisibility(View.GONE);
            return;
        }
        v.setVisibility(View.VISIBLE);
        setRateColors(v.getHomeRateBar(), v.getAwayRateBar(), hostRate, guestRate);
        v.getHomeRateBar().setRate(hostRate);
        v.getAwayRateBar().setRate(guestRate);
        v.getTvHome().setText(hostNum);
        v.getTvAway().setText(guestNum);
    }


    /**
     * Each integer k marks a 15-minute slot from (k-1)*15 to k*15. For [3, 6] the text becomes
     * "两队最易进球时间段为30'-45'，75'-90'" and the seek bar gets the ranges (30,45) and (75,90). A start of
     * 0 is written as "00", so k=1 gives "00'-15'". A zero or negative value starts at 0.
     */
    private void showGoalTimeRange(List<Integer> list) {
        // A null or empty list clears the seek bar and shows a fixed placeholder period.
        if (list == null || list.size() == 0) {
            binding.outcomeSeekBar.setProgress(null);
            binding.easyResultPeriod.setText("两队最易进球时间段为00‘-00’");
            return;
        }

        StringBuilder sb = new StringBuilder("两队最易进球时间段为");

        List<RangeSeekBar.Range> ranges = new ArrayList<>(list.size());
        int time = 15;
        int count = 0;
        for (Integer integer : list) {
            if (count != 0) {
                sb.append("，");
            }
            int min = integer > 0 ? integer - 1 : 0;
            int start = min * time;
            int end = integer * time;

            if (start == 0) {
                sb.append("00");
            } else {
                sb.append(start);
            }
            sb.append("'-").append(end).append("'");

            ranges.add(new RangeSeekBar.Range(start, end));

            count++;

        }
        binding.outcomeSeekBar.setProgress(ranges);
        binding.easyResultPeriod.setText(sb.toString());
    }

    /**
     * Splits the list into consecutive subList views, not copies, of partitionSize items; the last
     * chunk may be shorter. With 25 items and size 10, the chunks cover indexes [0,10), [10,20)
     * and [20,25).
     */
    public static List<List<String>> partitionList(List<String> list, int partitionSize) {
        List<List<String>> result = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i += partitionSize) {
            result.add(list.subList(i, Math.min(i + partitionSize, size)));
        }
        return result;
    }

    //积分/排名
    private String formatScoreRank(String score, String rank) {
        // Gives "-" only when both parts are blank; otherwise each blank part is replaced by "-",
        // so score "30" with a blank rank gives "30/-".
        if (isBlankText(score) && isBlankText(rank)) {
            return "-";
        }
        return String.format("%s/%s",
                isBlankText(score) ? "-" : score,
                isBlankText(rank) ? "-" : rank);
    }

    //胜/负/平
    private String formatWinLoseDraw(String win, String lose, String draw) {
        // Gives a single "-" when all three counts are blank; otherwise "5/3/-" when only the draw
        // count is missing.
        if (isBlankText(win) && isBlankText(lose) && isBlankText(draw)) {
            return "-";
        }
        return String.format("%s/%s/%s",
                isBlankText(win) ? "-" : win,
                isBlankText(lose) ? "-" : lose,
                isBlankText(draw) ? "-" : draw);
    }

    //总数(平均)
    private String formatTotalWithAvg(String total, String avg) {
        // Home-side format with the total first, for example "15(1.5)"; gives a single "-" when
        // both are blank.
        if (isBlankText(total) && isBlankText(avg)) {
            return "-";
        }
        return String.format("%s(%s)",
                isBlankText(total) ? "-" : total,
                isBlankText(avg) ? "-" : avg);
    }

    //（平均）总数
    private String formatAvgWithTotal(String total, String avg) {
        // Mirror of formatTotalWithAvg for the away column, with the average first, for example
        // "(1.5)15"; note that the parameter order is still total, avg.
        if (isBlankText(total) && isBlankText(avg)) {
            return "-";
        }
        return String.format("(%s)%s",
                isBlankText(avg) ? "-" : avg,
                isBlankText(total) ? "-" : total);
    }

    /**
     * Only null or empty counts as blank; a string of spaces is treated as text.
     */
    public boolean isBlankText(String text) {
        return text == null || text.length() == 0;
    }


    /**
     * Sends all three requests with default filters, matching the reset UI state of unselected
     * selectors and six matches. Each observer hides the loaders on its own success, so the first
     * reply to arrive ends the page loading.
     */
    private void loadAllData() {
        viewModel.loadIntegralRecord(false);
        viewModel.loadGoalDistribution(false);
        viewModel.loadRecentRecords(6, false, false);
    }

    /**
     * Stores the match as a Serializable under "data", the key that initVM reads back.
     */
    public static FBComparatorFragment newInstance(MatchTeamInfo info) {
        FBComparatorFragment fragment = new FBComparatorFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", info);
        fragment.setArguments(bundle);
        return fragment;
    }
}
