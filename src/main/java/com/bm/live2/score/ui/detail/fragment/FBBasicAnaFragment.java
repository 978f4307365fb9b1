/*
 * Builds a football match's "basic" analysis page, with sections for league standings, cup group
 * tables, head-to-head history, the recent form of each team, season features, injury and
 * suspension lists, and half/full-time results. newInstance stores a MatchTeamInfo in the
 * arguments. initVM reads it back and hands it to AnalysisFbVM, so it has to run before initView,
 * which reads team ids, names and logos from it. observeEvent ties each LiveData stream of the
 * view model to a callback that fills an adapter and clears the loading indicators. initData and
 * requestData start the loads. Selector switches and radio toggles in each section title
 * re-request that section with new filters.
 */
package com.bm.live2.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.base.utils.launcher.ActivityLauncher;
import com.bm.live2.base.utils.launcher.entity.MatchLibDetailParams;
import com.bm.live2.baselib.api.data.MatchHalfFullInfoBean;
import com.bm.live2.baselib.api.data.MatchLineup;
import com.bm.live2.baselib.api.data.MatchLineupItemBean;
import com.bm.live2.baselib.api.entity.AnalysisFbHistory;
import com.bm.live2.baselib.api.entity.AnalysisHistory;
import com.bm.live2.baselib.api.entity.LeagueCup;
import com.bm.live2.baselib.api.entity.LeagueCupStat;
import com.bm.live2.baselib.api.entity.LeaguePoint;
import com.bm.live2.baselib.api.entity.LeaguePointGroup;
import com.bm.live2.baselib.api.entity.MatchTeamInfo;
import com.bm.live2.baselib.api.entity.RecentHistory;
import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.data.bean.FootballPlayerInfoDetail;
import com.bm.live2.common.dialog.FootballPersonInfoDetailDialog;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.common.widget.Selector;
import com.bm.live2.common.widget.SelectorView;
import com.bm.live2.common.widget.TableList;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.score.R;
import com.bm.live2.score.component.widget.IntegralProgress;
import com.bm.live2.score.ui.detail.adapter.AnaFBCpaAdapter;
import com.bm.live2.score.ui.detail.adapter.AnaFBHistoryAdapter;
import com.bm.live2.score.ui.detail.adapter.AnaRecentAdapter;
import com.bm.live2.score.ui.detail.adapter.FBAnaRankAdapter;
import com.bm.live2.score.ui.detail.adapter.FBFeatureAdapter;
import com.bm.live2.score.ui.detail.adapter.FBSadAdapter;
import com.bm.live2.score.ui.detail.adapter.chat.AnaFBHalfFullAdapter;
import com.bm.live2.score.ui.detail.vm.AnalysisFbVM;
import com.bm.live2.score.ui.match.manager.FootballDataManager;
import com.bm.live2.score.ui.match.score.basketball.BasketBallPlayerDetailActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 基本面
 */
public class FBBasicAnaFragment extends BaseAnaSubFragment {
    /**
     * Match whose teams are analysed. It is read from the "data" argument and replaced by an empty
     * MatchTeamInfo when absent, so later code can dereference it without null checks.
     */
    private MatchTeamInfo matchInfo;
    /**
     * Source of every LiveData stream this fragment observes, and the target of every load
     * request. It is configured with matchInfo in initVM.
     */
    private AnalysisFbVM viewModel;

    /**
     * Tables of recent matches for the host and guest team. Their item clicks open the tapped
     * match.
     */
    private TableList hostRecentTable;
    private TableList guestRecentTable;
    private AnaRecentAdapter hostRecentAdapter;
    /**
     * Two-item switch for the host recent table: index 0 requests "6" matches, any other index
     * requests "10".
     */
    private Selector hostRecentSwitch;
    /**
     * When selected, the host recent loads use the loadHostRecentHome or loadHostLeagueRecentHome
     * variants instead of the "All" ones.
     */
    private SelectorView hostRecentSameTeamRadio;
    /**
     * When selected, the host recent loads use the league variants (loadHostLeague...) instead of
     * the plain ones.
     */
    private SelectorView hostRecentSameMatchRadio;
    /**
     * Summary bar above the host recent table. It is shown on a successful load and hidden on
     * error.
     */
    private IntegralProgress hostHintProgress;

    private AnaRecentAdapter guestRecentAdapter;
    /**
     * Guest counterpart of hostRecentSwitch, with the same index-to-count mapping of 0 to "6" and
     * otherwise "10".
     */
    private Selector guestRecentSwitch;
    /**
     * When selected, the guest recent loads use loadGuestAwayRecent or loadGuestAwayLeagueRecent
     * instead of the "All" variants.
     */
    private SelectorView guestRecentSameTeamRadio;
    private SelectorView guestRecentSameMatchRadio;
    private IntegralProgress guestHintProgress;

    /**
     * Season feature tables. Each adapter is built with the id of its own team.
     */
    private FBFeatureAdapter hostFeatureAdapter;
    private FBFeatureAdapter guestFeatureAdapter;
    /**
     * Injury and suspension adapters. showLineup creates them again on each lineup response.
     */
    private FBSadAdapter hostLineupAdapter;
    private FBSadAdapter guestLineupAdapter;

    private TableList historyTable;
    private AnaFBHistoryAdapter historyAdapter;
    /**
     * Head-to-head length switch, where index 0 requests "6" matches and index 1 requests "10".
     */
    private Selector historySwitch;
    /**
     * Head-to-head filter passed as the first boolean of loadFbHistory. historySameMatchRadio
     * supplies the second.
     */
    private SelectorView historySameTeamRadio;
    private SelectorView historySameMatchRadio;
    /**
     * Win/draw/loss bar and summary text for the head-to-head section, filled by bindHistoryStats.
     */
    private IntegralProgress historyHintProgress;

    /**
     * Adapter for the league standings table. It is cleared with an empty list when the load
     * fails.
     */
    private FBAnaRankAdapter rankAdapter;
    private RelativeLayout rankTitleLayout;
    /**
     * Toggle in the standings title whose selected state is passed straight to loadLeaguePoints.
     */
    private SelectorView rankSameTeamRadio;

    /**
     * List of cup group tables. It is hidden when the group response fails or holds no groups.
     */
    RecyclerView cpaRecycler;
    AnaFBCpaAdapter cpaAdapter;

    private RecyclerView halfFullRecycler;
    /**
     * Created lazily by the first non-null half/full response, then reused through setNewData.
     */
    private AnaFBHalfFullAdapter halfFullAdapter;
    private SelectorView halfFullSameMatchRadio;
    private SelectorView halfFullSameTeamRadio;
    /**
     * Half/full result length switch. Index 0 requests "10" matches, any other index requests
     * "20".
     */
    private Selector halfFullSwitch;

    /**
     * The match is stored under the key "data", the same key initVM reads. putSerializable needs
     * MatchTeamInfo to be Serializable.
     */
    public static FBBasicAnaFragment newInstance(MatchTeamInfo data) {
        FBBasicAnaFragment fragment = new FBBasicAnaFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.h_kn;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // The placeholder background is made transparent before the inherited placeholder is
        // returned, so the page behind it shows through.
        placeholderView.setBackgroundResource(R.color.transparent);
        return placeholderView;
    }

    @Override
    public void initVM() {
        // getArguments is dereferenced directly, so the fragment is expected to be created through
        // newInstance.
        matchInfo = (MatchTeamInfo) getArguments().get("data");
        if (matchInfo == null) {
            matchInfo = new MatchTeamInfo();
        }
        // The view model is obtained first and then given the match, so its loads know which teams
        // and match to query.
        viewModel = getViewModel(AnalysisFbVM.class);
        if (matchInfo == null) {
            matchInfo = new MatchTeamInfo();
        }
        viewModel.setTeamInfo(matchInfo);
    }

    @Override
    protected void initView() {
        // The base setup runs first because dataDetailsIcon, placeholderView and refreshLayout are
        // inherited fields used below and in bindEvent.
        super.initView();
        dataDetailsIcon.setVisibility(View.VISIBLE);
        TableList rankTableList = findView(R.id.table_rank);
        rankTitleLayout = findView(R.id.title_rank);
        cpaRecycler = findView(R.id.rv_cpa_match);
        // The cup adapter starts with an empty list and keeps both team names. Rows arrive later
        // through the leaguePointGroupData observer.
        cpaAdapter = new AnaFBCpaAdapter(new ArrayList<>(), matchInfo.getHostTeamName(), matchInfo.getGuestTeamName());
        cpaRecycler.setAdapter(cpaAdapter);
        rankSameTeamRadio = rankTitleLayout.findViewById(R.id.selector_same_team);
        // The adapter is assigned to the field inside the call, so onRankLoaded and onRankError
        // can update the same instance the table uses.
        rankTableList.setAdapter(rankAdapter = new FBAnaRankAdapter());

        historyTable = findView(R.id.table_history);
        // The history title, switch and radios all live inside the title_history header. Each
        // lookup goes through that header view.
        TextView tvHistory = findView(R.id.title_history).findViewById(R.id.tv_title_name);
        historyHintProgress = findViewById(R.id.tv_history_hint);

        tvHistory.setText(AppUtils.getString2(R.string.x_f));
        // The team-name text is cleared and only the host logo is shown in the history header.
        if (matchInfo != null) {
            ((TextView) findView(R.id.title_history).findViewById(R.id.tv_team_name)).setText("");
            ImageView ivTeamLogo = findView(R.id.title_history).findViewById(R.id.iv_team_logo);
            ImgLoadUtil.loadWithHolder1t(mContext, matchInfo.getHostTeamLogo(), ivTeamLogo);
        }
        historySwitch = findView(R.id.title_history).findViewById(R.id.view_switch);
        historySameMatchRadio = findView(R.id.title_history).findViewById(R.id.radio_history_same_match);
        historySameTeamRadio = findView(R.id.title_history).findViewById(R.id.radio_history_same_team);

        // The history adapter is keyed by the host team id, so each row is presented from the
        // host's side.
        historyAdapter = new AnaFBHistoryAdapter(matchInfo.getHostTeamId());
        historyTable.setAdapter(historyAdapter);
        // The switch gets two items built from layout h_sz. Selecting item 0 makes the first
        // requestData ask for "6" matches.
        historySwitch.addItemsWithLayout(R.layout.h_sz, "6场", "10场");
        historySwitch.setSelectItem(0);

        //近期交锋====主队
        TextView tvHostRecent = findView(R.id.title_recent_host).findViewById(R.id.tv_title_name);
        tvHostRecent.setText(AppUtils.getString2(R.string.x_h));
        if (matchInfo != null) {
            ImageView ivHostLogo = findView(R.id.title_recent_host).findViewById(R.id.iv_team_logo);
            ImgLoadUtil.loadWithHolder1t(mContext, matchInfo.getHostTeamLogo(), ivHostLogo);
            ((TextView) findView(R.id.title_recent_host).findViewById(R.id.tv_team_name)).setText("");
        }
        hostRecentSameMatchRadio = findView(R.id.title_recent_host).findViewById(R.id.radio_history_same_match);
        hostRecentSameTeamRadio = findView(R.id.title_recent_host).findViewById(R.id.radio_history_same_team);
        hostRecentSwitch = findView(R.id.title_recent_host).findViewById(R.id.view_switch);
        // The summary bar sits outside the title header, so it is looked up from the fragment's
        // root and not from title_recent_host.
        hostHintProgress = findViewById(R.id.tv_host_team_hint);

        hostRecentTable = findView(R.id.table_recent_host);
        // The host recent adapter is keyed by the host team id. The guest adapter below uses the
        // guest id.
        hostRecentAdapter = new AnaRecentAdapter(matchInfo.getHostTeamId());
        hostRecentTable.setAdapter(hostRecentAdapter);
        hostRecentSwitch.addItemsWithLayout(R.layout.h_sz, "6场", "10场");
        hostRecentSwitch.setSelectItem(0);

        //近期交锋====客队
        TextView tvGuestRecent = findView(R.id.title_recent_guest).findViewById(R.id.tv_title_name);
        tvGuestRecent.setText(AppUtils.getString2(R.string.x_i));
        if (matchInfo != null) {
            ImageView ivGuestLogo = findView(R.id.title_recent_guest).findViewById(R.id.iv_team_logo);
            ImgLoadUtil.loadWithHolder1t(mContext, matchInfo.getGuestTeamLogo(), ivGuestLogo);
            ((TextView) findView(R.id.title_recent_guest).findViewById(R.id.tv_team_name)).setText("");
        }
        guestRecentSameMatchRadio = findView(R.id.title_recent_guest).findViewById(R.id.radio_history_same_match);
        guestRecentSameTeamRadio = findView(R.id.title_recent_guest).findViewById(R.id.radio_history_same_team);
        guestRecentSwitch = findView(R.id.title_recent_guest).findViewById(R.id.view_switch);
        guestHintProgress = findViewById(R.id.tv_guest_team_hint);

        guestRecentTable = findView(R.id.table_recent_guest);
        // The guest recent section mirrors the host setup, with the guest logo, the guest id and
        // the same 6/10 switch.
        guestRecentAdapter = new AnaRecentAdapter(matchInfo.getGuestTeamId());
        guestRecentTable.setAdapter(guestRecentAdapter);
        guestRecentSwitch.addItemsWithLayout(R.layout.h_sz, "6场", "10场");
        guestRecentSwitch.setSelectItem(0);

        //主队赛季特征
        TextView tvHostFeature = findView(R.id.title_feature_host).findViewById(R.id.tv_title_name);
        tvHostFeature.setText(AppUtils.getString2(R.string.x_j));

        TableList rvHostFeature = findView(R.id.table_host_feature);
        // Each feature adapter is bound to its team id at construction. onHostFeatureLoaded and
        // onGuestFeatureLoaded later pass the data.
        hostFeatureAdapter = new FBFeatureAdapter(matchInfo.getHostTeamId());
        rvHostFeature.setAdapter(hostFeatureAdapter);

        //客队赛季特征
        TextView tvGuestFeature = findView(R.id.title_feature_guest).findViewById(R.id.tv_title_name);
        tvGuestFeature.setText(AppUtils.getString2(R.string.x_d));

        TableList rvGuestFeature = findView(R.id.table_gust_feature);
        guestFeatureAdapter = new FBFeatureAdapter(matchInfo.getGuestTeamId());
        rvGuestFeature.setAdapter(guestFeatureAdapter);

        //伤停信息
        TextView tvShangqing = findView(R.id.title_shangqing).findViewById(R.id.tv_title_name);
        // The injury section title is set from a literal, unlike the other titles, which come from
        // string resources.
        tvShangqing.setText("伤停信息");

        // Team headers above the injury tables show host and guest logos and names. These are the
        // groupLogo and groupName views in two separate includes.
        if (matchInfo != null) {
            ImageView imageView = findView(R.id.title_ana_team1).findViewById(R.id.groupLogo);
            ImgLoadUtil.loadWithHolder1t(mContext, matchInfo.getHostTeamLogo(), imageView);
            TextView textView = findView(R.id.title_ana_team1).findViewById(R.id.groupName);
            textView.setText(matchInfo.getHostTeamName());

            ImageView imageView2 = findView(R.id.title_ana_team2).findViewById(R.id.groupLogo);
            ImgLoadUtil.loadWithHolder1t(mContext, matchInfo.getGuestTeamLogo(), imageView2);
            TextView textView2 = findView(R.id.title_ana_team2).findViewById(R.id.groupName);
            textView2.setText(matchInfo.getGuestTeamName());
        }

//半全场赛果
        halfFullRecycler = findView(R.id.layout_half_full).findViewById(R.id.rv_match_half_full);
        halfFullRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        halfFullSameMatchRadio = findView(R.id.layout_half_full).findViewById(R.id.radio_history_same_match);
        halfFullSameTeamRadio = findView(R.id.layout_half_full).findViewById(R.id.radio_history_same_team);
        halfFullSwitch = findView(R.id.layout_half_full).findViewById(R.id.view_switch);
        if (matchInfo != null) {

            ImageView imageView = findView(R.id.layout_half_full).findViewById(R.id.groupLogo);
            ImgLoadUtil.loadWithHolder1t(mContext, matchInfo.getHostTeamLogo(), imageView);
            TextView textView = findView(R.id.layout_half_full).findViewById(R.id.groupName);
            textView.setText(matchInfo.getHostTeamName());

            ImageView imageView2 = findView(R.id.layout_half_full).findViewById(R.id.groupLogo2);
            ImgLoadUtil.loadWithHolder1t(mContext, matchInfo.getGuestTeamLogo(), imageView2);
            TextView textView2 = findView(R.id.layout_half_full).findViewById(R.id.groupName2);
            textView2.setText(matchInfo.getGuestTeamName());
        }

        TextView tvHalf = findView(R.id.layout_half_full).findViewById(R.id.tv_title_name);
        // The half/full switch offers "10场" and "20场". Selecting item 0 makes requestData ask for
        // "10".
        halfFullSwitch.addItemsWithLayout(R.layout.h_sz, "10场", "20场");
        halfFullSwitch.setSelectItem(0);
        tvHalf.setText("半全场胜负");
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // Each observe call is tied to this fragment's lifecycle. LiveDataObserver routes each
        // emission to onError or onSuccess.
        viewModel.fbHistoryData.observe(this, new LiveDataObserver<AnalysisFbHistory>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                onHistoryError(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(AnalysisFbHistory data) {
                onHistoryLoaded(data);
            }
        });

        // Lineup, half/full and analysis-list failures share onAnalysisListError, which only
        // clears loading and may show the page error.
        viewModel.lineupData.observe(this, new LiveDataObserver<MatchLineup>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                onAnalysisListError(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(MatchLineup data) {
                showLineup(data);
            }
        });

        // hideDialogLoading runs before the data is bound, so the dialog opened by a half/full
        // filter change closes even when data is null.
        viewModel.halfFullInfoData.observe(this, new LiveDataObserver<List<MatchHalfFullInfoBean>>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                onAnalysisListError(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(List<MatchHalfFullInfoBean> data) {
                hideDialogLoading();
                showHalfFullData(data);
            }
        });


        // Every host recent query variant (all, home, league) reports through this one stream,
        // whichever filter combination was requested.
        viewModel.hostRecentHistoryData.observe(this, new LiveDataObserver<RecentHistory>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                onHostRecentError(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(RecentHistory data) {
                onHostRecentLoaded(data);
            }
        });
        viewModel.guestRecentHistoryData.observe(this, new LiveDataObserver<RecentHistory>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                onGuestRecentError(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(RecentHistory data) {
                onGuestRecentLoaded(data);
            }
        });
        // Feature data for host and guest arrives on separate streams and goes to separate
        // adapters.
        viewModel.hostAnalysisHistoryData.observe(this, new LiveDataObserver<AnalysisHistory>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                onHostFeatureError(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(AnalysisHistory data) {
                onHostFeatureLoaded(data);
            }
        });
        viewModel.guestAnalysisHistoryData.observe(this, new LiveDataObserver<AnalysisHistory>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                onGuestFeatureError(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(AnalysisHistory data) {
                onGuestFeatureLoaded(data);
            }
        });
        // The list payload is handed to onAnalysisListLoaded, which only clears loading
        // indicators.
        viewModel.analysisHistoryListData.observe(this, new LiveDataObserver<List<AnalysisHistory>>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                onAnalysisListError(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(List<AnalysisHistory> data) {
                onAnalysisListLoaded(data);
            }
        });
        // Both branches end the pull-to-refresh, because onRankLoaded and onRankError are the only
        // callbacks here that call finishRefresh.
        viewModel.leaguePointListData.observe(this, new LiveDataObserver<List<LeaguePoint>>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                onRankError(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(List<LeaguePoint> data) {
                onRankLoaded(data);
            }
        });

        // Player detail comes from the nested battleArrayVM. A successful response opens a
        // FootballPersonInfoDetailDialog after hiding the loading dialog.
        viewModel.battleArrayVM.footballPlayerDetailData.observe(this, new LiveDataObserver<FootballPlayerInfoDetail>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                hideDialogLoading();
            }

            @Override
            public void onSuccess(FootballPlayerInfoDetail data) {
                hideDialogLoading();
                new FootballPersonInfoDetailDialog(getContext(), data).show();
            }
        });
        // Cup group standings are flattened into one typed list for cpaAdapter. An error hides the
        // list entirely.
        viewModel.leaguePointGroupData.observe(this, new LiveDataObserver<LeaguePointGroup>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                cpaRecycler.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(LeaguePointGroup data) {
                // Rows are collected in order, with item types 0 title, 1 header, 2 team stat and
                // 3 footer. The adapter presumably picks a row layout from the type.
                List<LeagueCupStat> l = new LinkedList<>();
                List<LeagueCup> cupAll = data.getCupAll();
                // With no groups the list is hidden and the adapter keeps whatever rows it had.
                if (cupAll == null || cupAll.size() == 0) {
                    cpaRecycler.setVisibility(View.GONE);
                } else {
                    cpaRecycler.setVisibility(View.VISIBLE);
                    // Each group adds 3 rows plus one per team. For example, 2 groups of 4 teams
                    // give 2 × (1 + 1 + 4 + 1) = 14 rows.
                    for (int i = 0; i < cupAll.size(); i++) {
                        LeagueCupStat leagueCupStat = new LeagueCupStat();
                        leagueCupStat.setItemType(0);
                        // The title row joins the tournament name with the group name and uses the
                        // tournament logo.
                        leagueCupStat.setTeamName(data.getTournamentCnName() + cupAll.get(i).getGroupName());
                        leagueCupStat.setTeamLogo(data.getTournamentLogoUrl());
                        l.add(leagueCupStat);

                        //head
                        LeagueCupStat check = new LeagueCupStat();
                        check.setItemType(1);
                        l.add(check);

                        // The stat objects from the response are added as they are, after their
                        // item type is set to 2 in place.
                        for (int j = 0; j < cupAll.get(i).getStat().size(); j++) {
                            LeagueCupStat leagueCupStatItem = cupAll.get(i).getStat().get(j);
                            leagueCupStatItem.setItemType(2);
                            l.add(leagueCupStatItem);
                        }

                        LeagueCupStat footer = new LeagueCupStat();
                        footer.setItemType(3);
                        l.add(footer);
                    }
                    // The whole list replaces the adapter data in one call, so the previous groups
                    // are discarded.
                    cpaAdapter.setNewData(l);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The page-level loading view covers the first load. Filter changes use the dialog loader
        // instead.
        showPageLoading();
        requestData();
    }

    private void requestData() {
        // The standings load starts with the same-team filter off. This matches the reset done on
        // refresh and retry.
        viewModel.loadLeaguePoints(false);

        // The current switch positions are turned into count strings. After initView selects item
        // 0, the first call asks for "6".
        String historyLen = historySwitch.getCurrentSelected() == 0 ? "6" : "10";
        //历史交锋
        viewModel.loadFbHistory(historySameTeamRadio.isSelected(), historySameMatchRadio.isSelected(), historyLen);

        // The first recent loads use the "All" variants, which match both radios being unselected.
        String hostRecentLen = hostRecentSwitch.getCurrentSelected() == 0 ? "6" : "10";
        viewModel.loadHostRecentAll(hostRecentLen);

        String guestRecentLen = guestRecentSwitch.getCurrentSelected() == 0 ? "6" : "10";
        viewModel.loadGuestRecentAll(guestRecentLen);

        //赛季特征
        viewModel.loadHostAnalysisHistory();

        // The lineup and half/full loads need a match id. When it is empty neither is requested,
        // and their sections are left unfilled.
        if (matchInfo != null && !TextUtils.isEmpty(matchInfo.getMatchId())) {
            // The match id string is parsed into an int for the lineup request.
            viewModel.loadLineup(Integer.parseInt(matchInfo.getMatchId()));
            String lenHalfFullLen = halfFullSwitch.getCurrentSelected() == 0 ? "10" : "20";
            // The argument order here is same-match then same-team, the reverse of loadFbHistory.
            viewModel.loadHalfFullInfo(halfFullSameMatchRadio.isSelected(), halfFullSameTeamRadio.isSelected(), lenHalfFullLen);
        }

    }

    @Override
    protected void bindEvent() {
        // Item taps open the match of that row. The position is checked against the adapter size
        // and null rows are ignored.
        historyTable.setOnItemClickListener(new TableList.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, long id) {

                if (historyAdapter.getData().size() > position) {
                    if (null == historyAdapter.getData().get(position)) {
                        return;
                    }

                    MatchTeamInfo dataOfPosition = historyAdapter.getData().get(position);
                    // Rows without a match id do nothing. Otherwise the id is parsed with
                    // StringParser and passed to RouterIntent.openMatch along with 1.
                    if (!TextUtils.isEmpty(dataOfPosition.getMatchId())) {
                        RouterIntent.openMatch(mContext, StringParser.parseInt(dataOfPosition.getMatchId()), 1);
                    }
                }

            }
        });

        // Same tap handling as the history table, reading from hostRecentAdapter.
        hostRecentTable.setOnItemClickListener(new TableList.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, long id) {

                if (hostRecentAdapter.getData().size() > position) {
                    if (null == hostRecentAdapter.getData().get(position)) {
                        return;
                    }

                    MatchTeamInfo dataOfPosition = hostRecentAdapter.getData().get(position);
                    if (!TextUtils.isEmpty(dataOfPosition.getMatchId())) {
                        RouterIntent.openMatch(mContext, StringParser.parseInt(dataOfPosition.getMatchId()), 1);
                    }
                }

            }
        });
        // Same tap handling again, for the guest recent table.
        guestRecentTable.setOnItemClickListener(new TableList.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, long id) {

                if (guestRecentAdapter.getData().size() > position) {
                    if (null == guestRecentAdapter.getData().get(position)) {
                        return;
                    }
                    MatchTeamInfo dataOfPosition = guestRecentAdapter.getData().get(position);
                    if (!TextUtils.isEmpty(dataOfPosition.getMatchId())) {
                        RouterIntent.openMatch(mContext, StringParser.parseInt(dataOfPosition.getMatchId()), 1);
                    }
                }

            }
        });

        // The retry handler shows the dialog loader and reruns initData, which also shows the page
        // loader and issues every request.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogLoading();
                initData();
            }
        });
        // Pull-to-refresh puts the rank radio and the history, host and guest filters back to
        // defaults before requesting everything again.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                rankSameTeamRadio.setSelected(false);

                // Index 0 is selected so the requestData below reads "6" for each of these tables.
                historySwitch.setSelectItemNoAction(0);
                historySameMatchRadio.setSelected(false);
                historySameTeamRadio.setSelected(false);

                hostRecentSwitch.setSelectItemNoAction(0);
                hostRecentSameMatchRadio.setSelected(false);
                hostRecentSameTeamRadio.setSelected(false);

                guestRecentSwitch.setSelectItemNoAction(0);
                guestRecentSameMatchRadio.setSelected(false);
                guestRecentSameTeamRadio.setSelected(false);
                // Half/full filters are not reset above, so requestData sends them in their
                // current state.
                requestData();
            }
        });

        // Opens the match library detail for this match's league and season, passing 1 as the
        // first parameter, then resets the FootballDataManager schedule time to 0.
        dataDetailsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.launchMatchLibDetail(getActivity(),
                        new MatchLibDetailParams(1, matchInfo.getLeagueId(), matchInfo.getSeasonId()));
                FootballDataManager.getInstance().setScheduleTime(0L);
            }
        });
        // Each toggle vibrates, shows the dialog loader and reloads only the standings. The loader
        // closes in onRankLoaded or onRankError.
        rankSameTeamRadio.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                viewModel.loadLeaguePoints(selected);
            }
        });
        // The radio's own state is set to the new value before the request, so later reads of
        // isSelected agree with it.
        historySameMatchRadio.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                historySameMatchRadio.setSelected(selected);
                // The same-team value is read from the other radio, while same-match comes from
                // this event.
                viewModel.loadFbHistory(historySameTeamRadio.isSelected(), selected, historySwitch.getCurrentSelected() == 0 ? "6" : "10");
            }
        });
        historySameTeamRadio.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                historySameTeamRadio.setSelected(selected);
                // The mirror case: same-team comes from this event and same-match from the other
                // radio.
                viewModel.loadFbHistory(selected, historySameMatchRadio.isSelected(), historySwitch.getCurrentSelected() == 0 ? "6" : "10");
            }
        });
        // setLastSelected records the tapped item, and the request uses the tapped position
        // directly for the count.
        historySwitch.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                historySwitch.setLastSelected(position);
                viewModel.loadFbHistory(historySameTeamRadio.isSelected(), historySameMatchRadio.isSelected(), position == 0 ? "6" : "10");
            }
        });

        // Host recent filters map onto four view-model calls. Same-team plus same-match calls
        // loadHostLeagueRecentHome, same-team only calls loadHostRecentHome, same-match only calls
        // loadHostLeagueRecentAll, and neither calls loadHostRecentAll.
        hostRecentSwitch.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                // radio1 is the same-match radio and radio2 the same-team radio. Both are read at
                // tap time while the count comes from the tapped position.
                boolean radio1Selected = hostRecentSameMatchRadio.isSelected();
                boolean radio2Selected = hostRecentSameTeamRadio.isSelected();

                if (radio2Selected == true) {
                    if (radio1Selected == true) {
                        viewModel.loadHostLeagueRecentHome(position == 0 ? "6" : "10");
                    } else {
                        viewModel.loadHostRecentHome(position == 0 ? "6" : "10");
                    }
                } else {
                    if (radio1Selected == true) {
                        viewModel.loadHostLeagueRecentAll(position == 0 ? "6" : "10");
                    } else {
                        viewModel.loadHostRecentAll(position == 0 ? "6" : "10");
                    }
                }

            }
        });

        // This uses the same four-way mapping as the host switch, with the new same-team value
        // taken from the event. For example, selecting it while same-match is off calls
        // loadHostRecentHome with "6" or "10".
        hostRecentSameTeamRadio.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                boolean radio1Selected = hostRecentSameMatchRadio.isSelected();
                if (selected == true) {
                    if (radio1Selected == true) {
                        viewModel.loadHostLeagueRecentHome(hostRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
                    } else {
                        viewModel.loadHostRecentHome(hostRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
                    }
                } else {
                    if (radio1Selected == true) {
                        viewModel.loadHostLeagueRecentAll(hostRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
                    } else {
                        viewModel.loadHostRecentAll(hostRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
                    }
                }


            }
        });

        // This uses the same mapping with the new same-match value taken from the event. Turning
        // it on while same-team is on calls loadHostLeagueRecentHome.
        hostRecentSameMatchRadio.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                boolean radio2Selected = hostRecentSameTeamRadio.isSelected();
                if (selected == true) {
                    if (radio2Selected == true) {
                        viewModel.loadHostLeagueRecentHome(hostRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
                    } else {
                        viewModel.loadHostLeagueRecentAll(hostRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
                    }
                } else {
                    if (radio2Selected == true) {
                        viewModel.loadHostRecentHome(hostRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
                    } else {
                        viewModel.loadHostRecentAll(hostRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
                    }
                }


            }
        });

        // Guest filters map onto the away variants. Same-team plus same-match calls
        // loadGuestAwayLeagueRecent, same-team only calls loadGuestAwayRecent, same-match only
        // calls loadGuestLeagueRecentAll, and neither calls loadGuestRecentAll.
        guestRecentSwitch.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                boolean radio1Selected = guestRecentSameMatchRadio.isSelected();
                boolean radio2Selected = guestRecentSameTeamRadio.isSelected();
                if (radio2Selected == true) {
                    if (radio1Selected == true) {
                        viewModel.loadGuestAwayLeagueRecent(position == 0 ? "6" : "10");
                    } else {
                        viewModel.loadGuestAwayRecent(position == 0 ? "6" : "10");
                    }
                } else {
                    if (radio1Selected == true) {
                        viewModel.loadGuestLeagueRecentAll(position == 0 ? "6" : "10");
                    } else {
                        viewModel.loadGuestRecentAll(position == 0 ? "6" : "10");
                    }
                }

            }
        });

        // This is the guest same-team toggle, using the mapping above with the new value from the
        // event and same-match read from its radio.
        guestRecentSameTeamRadio.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                boolean radio1Selected = guestRecentSameMatchRadio.isSelected();
                if (selected == true) {
                    if (radio1Selected == true) {
                        viewModel.loadGuestAwayLeagueRecent(guestRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
                    } else {
                        viewModel.loadGuestAwayRecent(guestRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
                    }
                } else {
                    if (radio1Selected == true) {
                        viewModel.loadGuestLeagueRecentAll(guestRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
                    } else {
                        viewModel.loadGuestRecentAll(guestRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
                    }
                }

            }
        });

        // This is the guest same-match toggle, using the mapping above with the new value from the
        // event and same-team read from its radio.
        guestRecentSameMatchRadio.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                boolean radio2Selected = guestRecentSameTeamRadio.isSelected();
                if (selected == true) {
                    if (radio2Selected == true) {
                        viewModel.loadGuestAwayLeagueRecent(guestRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
                    } else {
                        viewModel.loadGuestLeagueRecentAll(guestRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
                    }
                } else {
                    if (radio2Selected == true) {
                        viewModel.loadGuestAwayRecent(guestRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
                    } else {
                        viewModel.loadGuestRecentAll(guestRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
                    }
                }
            }
        });

        // This retry handler resets the rank, history and recent filters, the same way as refresh,
        // before rerunning initData.
        placeholderView.setPageErrorRetryListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                rankSameTeamRadio.setSelected(false);

                historySwitch.setSelectItemNoAction(0);
                historySameMatchRadio.setSelected(false);
                historySameTeamRadio.setSelected(false);

                hostRecentSwitch.setSelectItemNoAction(0);
                hostRecentSameMatchRadio.setSelected(false);
                hostRecentSameTeamRadio.setSelected(false);

                guestRecentSwitch.setSelectItemNoAction(0);
                guestRecentSameMatchRadio.setSelected(false);
                guestRecentSameTeamRadio.setSelected(false);
                initData();
            }
        });

        // Any change to the half/full switch or either radio reloads with the full current state,
        // in the order same-match, same-team, count.
        halfFullSwitch.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                // The tapped position is recorded before the count is read back through
                // getCurrentSelected.
                halfFullSwitch.setLastSelected(position);
                viewModel.loadHalfFullInfo(halfFullSameMatchRadio.isSelected(), halfFullSameTeamRadio.isSelected(), halfFullSwitch.getCurrentSelected() == 0 ? "10" : "20");
            }
        });
        halfFullSameMatchRadio.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                // The radio's state is updated before the request so that isSelected in the next
                // line returns the new value.
                halfFullSameMatchRadio.setSelected(selected);
                viewModel.loadHalfFullInfo(halfFullSameMatchRadio.isSelected(), halfFullSameTeamRadio.isSelected(), halfFullSwitch.getCurrentSelected() == 0 ? "10" : "20");
            }
        });
        halfFullSameTeamRadio.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                halfFullSameTeamRadio.setSelected(selected);
                viewModel.loadHalfFullInfo(halfFullSameMatchRadio.isSelected(), halfFullSameTeamRadio.isSelected(), halfFullSwitch.getCurrentSelected() == 0 ? "10" : "20");
            }
        });
    }


    /**
     * The summary bar is bound before the table rows. Both loaders are cleared because this may be
     * either the first page load or a filter change.
     */
    public void onHistoryLoaded(AnalysisFbHistory data) {
        hideDialogLoading();
        hidePageLoading();
        bindHistoryStats(data, historyHintProgress, true);
        historyAdapter.setHistory(data);
    }

    /**
     * On failure the table is emptied with a blank history. The full-page error appears only when
     * the network is unavailable; otherwise the section is just left empty.
     */
    public void onHistoryError(int errorCode, String errorMsg) {
        hideDialogLoading();
        hidePageLoading();
        historyAdapter.setHistory(new AnalysisFbHistory());
        if (!NetWorkUtils.isNetworkAvailable()) {
            showPageError(errorMsg);
        }
    }

    private void bindHistoryStats(AnalysisFbHistory history, IntegralProgress progress, boolean isHome) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        // A missing history, or one whose three rate strings all equal "-%", is treated as no data
        // and draws an empty bar with no text.
        if (history == null || (history.getWRateStr().equals("-%") && history.getAsiaRateStr().equals("-%") && history.getDxRateStr().equals("-%"))) {
            progress.setResult(0, 0, 0, null);
        } else {
            // The summary text lists goals for and against, then the three rates, each tinted
            // 0xFFFF4343 and followed by its label. Items are separated by "\r".
            stringBuilder.append("进").append(history.getHostScore()).append("球\r")
                    .append("失").append(history.getGuestScore()).append("球\r")
                    .append(TextTinter.tint(history.getWRateStr(), 0xFFFF4343))
                    .append("胜\r")
                    .append(TextTinter.tint(history.getAsiaRateStr(), 0xFFFF4343))
                    .append("赢\r")
                    .append(TextTinter.tint(history.getDxRateStr(), 0xFFFF4343))
                    .append("大\r");
            // Empty counts become 0 before parsing. For example, win "3", draw "" and loss "2"
            // give setResult(3, 0, 2, text).
            progress.setResult(
                    Integer.parseInt(TextUtils.isEmpty(history.getHostWinNum()) ? "0" : history.getHostWinNum()),
                    Integer.parseInt(TextUtils.isEmpty(history.getHostDrawNum()) ? "0" : history.getHostDrawNum()),
                    Integer.parseInt(TextUtils.isEmpty(history.getHostLoseNum()) ? "0" : history.getHostLoseNum()),
                    stringBuilder);
        }
    }

    /**
     * The bar is made visible again because a previous error may have hidden it.
     */
    public void onHostRecentLoaded(RecentHistory data) {
        hideDialogLoading();
        hidePageLoading();
        hostHintProgress.setVisibility(View.VISIBLE);
        bindRecentStats(data, hostHintProgress, true);
        hostRecentAdapter.setHistory(data);
    }

    public void onHostRecentError(int errorCode, String errorMsg) {
        hideDialogLoading();
        hidePageLoading();
        // The host bar is hidden and the table emptied. The page error is shown only when the
        // network is unavailable.
        hostHintProgress.setVisibility(View.GONE);
        hostRecentAdapter.setHistory(new RecentHistory());
        if (!NetWorkUtils.isNetworkAvailable()) {
            showPageError(errorMsg);
        }
    }

    /**
     * Same flow as the host side, but filling the guest bar and table.
     */
    public void onGuestRecentLoaded(RecentHistory data) {
        hideDialogLoading();
        hidePageLoading();
        guestHintProgress.setVisibility(View.VISIBLE);
        bindRecentStats(data, guestHintProgress, false);
        guestRecentAdapter.setHistory(data);
    }

    /**
     * This mirrors onHostRecentError for the guest bar and table.
     */
    public void onGuestRecentError(int errorCode, String errorMsg) {
        hideDialogLoading();
        hidePageLoading();
        guestHintProgress.setVisibility(View.GONE);
        guestRecentAdapter.setHistory(new RecentHistory());
        if (!NetWorkUtils.isNetworkAvailable()) {
            showPageError(errorMsg);
        }
    }

    private void bindRecentStats(RecentHistory history, IntegralProgress progress, boolean isHome) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        // The "-%" placeholder check is the same one bindHistoryStats uses. A history counted as
        // empty clears the bar through setWinLoseBars instead of setResult.
        if (history == null || (history.getWRateStr().equals("-%") && history.getAsiaRateStr().equals("-%") && history.getDxRateStr().equals("-%"))) {
            progress.setWinLoseBars(0, 0, null);
        } else {
            stringBuilder.append("进").append(history.getHostScore()).append("球\r")
                    .append("失").append(history.getGuestScore()).append("球\r")
                    .append(TextTinter.tint(history.getWRateStr(), 0xFFFF4343))
                    .append("胜\r")
                    .append(TextTinter.tint(history.getAsiaRateStr(), 0xFFFF4343))
                    .append("赢\r")
                    .append(TextTinter.tint(history.getDxRateStr(), 0xFFFF4343))
                    .append("大\r");
            // Counts come from getWinNum, getDrawNum and getLoseNum, the team's own results,
            // rather than the host-side counts used for head-to-head.
            progress.setResult(
                    Integer.parseInt(TextUtils.isEmpty(history.getWinNum()) ? "0" : history.getWinNum()),
                    Integer.parseInt(TextUtils.isEmpty(history.getDrawNum()) ? "0" : history.getDrawNum()),
                    Integer.parseInt(TextUtils.isEmpty(history.getLoseNum()) ? "0" : history.getLoseNum()),
                    stringBuilder);
        }
    }

    /**
     * Each lineup response builds fresh adapters, attaches them to the two injury tables and fills
     * them from the host and guest lists.
     */
    private void showLineup(MatchLineup data) {

        TableList hostLineup = findView(R.id.table_host_shangqing);
        hostLineupAdapter = new FBSadAdapter();
        hostLineup.setAdapter(hostLineupAdapter);
        hostLineupAdapter.setData(data.getHostTeamMatchLineupList());
        // A table with no rows is hidden, and one with rows is shown.
        if (hostLineupAdapter.getData().size() == 0) {
            hostLineup.setVisibility(View.GONE);
        } else {
            hostLineup.setVisibility(View.VISIBLE);
        }
        TableList guestLineup = findView(R.id.table_gust_shangqing);
        guestLineupAdapter = new FBSadAdapter();
        guestLineup.setAdapter(guestLineupAdapter);
        guestLineupAdapter.setData(data.getGuestTeamMatchLineupList());
        if (guestLineupAdapter.getData().size() == 0) {
            guestLineup.setVisibility(View.GONE);
        } else {
            guestLineup.setVisibility(View.VISIBLE);
        }
        // When both lists are empty the whole injury container ll_sad is hidden, including its
        // team headers.
        if (hostLineupAdapter.getData().size() == 0 && guestLineupAdapter.getData().size() == 0) {
            findView(R.id.ll_sad).setVisibility(View.GONE);
        }


        // Tapping a row passes that row's player id, as a string, to
        // BasketBallPlayerDetailActivity.start with false.
        hostLineup.setOnItemClickListener(new TableList.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, long id) {

                MatchLineupItemBean matchLineupItemBean = hostLineupAdapter.getData().get(position);
                BasketBallPlayerDetailActivity.start(mContext, String.valueOf(matchLineupItemBean.getPlayerId()), false);

            }
        });
        guestLineup.setOnItemClickListener(new TableList.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, long id) {

                MatchLineupItemBean matchLineupItemBean = guestLineupAdapter.getData().get(position);
                BasketBallPlayerDetailActivity.start(mContext, String.valueOf(matchLineupItemBean.getPlayerId()), false);

            }
        });


    }


    /**
     * The pull-to-refresh ends here. An empty standings list hides the jfpm section, and a
     * non-empty one shows it and updates the table.
     */
    public void onRankLoaded(List<LeaguePoint> data) {
        refreshLayout.finishRefresh();
        hideDialogLoading();
        hidePageLoading();
        if (data.size() == 0) {
            findView(R.id.jfpm).setVisibility(View.GONE);
        } else {
            findView(R.id.jfpm).setVisibility(View.VISIBLE);
            rankAdapter.update(data);
        }
    }

    /**
     * The refresh ends and the standings are cleared with an empty list. The page error is shown
     * only without network.
     */
    public void onRankError(int errorCode, String errorMsg) {
        refreshLayout.finishRefresh();
        hideDialogLoading();
        hidePageLoading();
        rankAdapter.update(new ArrayList<>());
        if (!NetWorkUtils.isNetworkAvailable()) {
            showPageError(errorMsg);
        }
    }

    /**
     * Both loaders are cleared so a request waiting on this stream does not leave them showing.
     */
    public void onAnalysisListLoaded(List<AnalysisHistory> data) {
        hidePageLoading();
        hideDialogLoading();
    }

    /**
     * This error handler is shared by the lineup, half/full and analysis-list streams. It clears
     * loading and shows the page error only when the network is unavailable.
     */
    public void onAnalysisListError(int errorCode, String errorMsg) {
        hideDialogLoading();
        hidePageLoading();
        if (!NetWorkUtils.isNetworkAvailable()) {
            showPageError(errorMsg);
        }
    }


    /**
     * The adapter receives the whole AnalysisHistory through setHistory and presumably builds its
     * own rows from it.
     */
    public void onHostFeatureLoaded(AnalysisHistory data) {
        hideDialogLoading();
        hidePageLoading();
        hostFeatureAdapter.setHistory(data);
    }

    /**
     * On failure the rows are cleared through setData with an empty list, a different path from
     * setHistory.
     */
    public void onHostFeatureError(int errorCode, String errorMsg) {
        hideDialogLoading();
        hidePageLoading();
        hostFeatureAdapter.setData(new ArrayList<>());
        if (!NetWorkUtils.isNetworkAvailable()) {
            showPageError(errorMsg);
        }
    }

    /**
     * Guest counterpart of onHostFeatureLoaded.
     */
    public void onGuestFeatureLoaded(AnalysisHistory data) {
        hideDialogLoading();
        hidePageLoading();
        guestFeatureAdapter.setHistory(data);
    }

    /**
     * Guest counterpart of onHostFeatureError, clearing the guest feature table.
     */
    public void onGuestFeatureError(int errorCode, String errorMsg) {
        hideDialogLoading();
        hidePageLoading();
        guestFeatureAdapter.setData(new ArrayList<>());
        if (!NetWorkUtils.isNetworkAvailable()) {
            showPageError(errorMsg);
        }
    }


    private void showHalfFullData(List<MatchHalfFullInfoBean> data) {
        // A null list changes nothing, so the section keeps its previous content and visibility.
        if (null != data) {
            // The adapter and its attachment to halfFullRecycler happen once. Later responses only
            // replace the adapter data.
            if (null != halfFullAdapter) {
                halfFullAdapter.setNewData(data);
            } else {
                halfFullAdapter = new AnaFBHalfFullAdapter(data, true);
                halfFullRecycler.setAdapter(halfFullAdapter);
            }
            // The half/full section is hidden when the response is empty and shown again when a
            // later response has rows.
            if (0 == halfFullAdapter.getData().size()) {
                findView(R.id.layout_half_full).setVisibility(View.GONE);
            } else {
                findView(R.id.layout_half_full).setVisibility(View.VISIBLE);
            }
        }

    }


}
