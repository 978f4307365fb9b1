/*
 * Shows the professional basketball analysis tab for one match as four tables: single-game scores,
 * strength, point differences and 盘路 trends. Each table has a same-team toggle and a 10/20-game
 * switch. Team info arrives in the argument bundle, and initVM hands it to BBProAnalysisVM.
 * initView wires each table to an adapter, and bindEvent makes every control trigger a view-model
 * load. Results return through four LiveData fields whose observers fill the adapters and end the
 * loading indicators, while the first load, retry and pull-to-refresh all go through
 * loadAnalysisData.
 */
package com.bm.live2.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bm.live2.base.utils.launcher.ActivityLauncher;
import com.bm.live2.base.utils.launcher.entity.MatchLibDetailParams;
import com.bm.live2.baselib.api.data.HotScoreBottomData;
import com.bm.live2.baselib.api.entity.BasketFenChaBean;
import com.bm.live2.baselib.api.entity.MatchTeamInfo;
import com.bm.live2.baselib.api.entity.SingleScoreBean;
import com.bm.live2.baselib.api.entity.Trend;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.common.widget.Selector;
import com.bm.live2.common.widget.SelectorView;
import com.bm.live2.common.widget.TableList;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.detail.adapter.BasKetFenChaAdapter;
import com.bm.live2.score.ui.detail.adapter.PanLuAdapter;
import com.bm.live2.score.ui.detail.adapter.SingleScoreAdapter;
import com.bm.live2.score.ui.detail.adapter.TechnicalAdapter;
import com.bm.live2.score.ui.detail.vm.BBProAnalysisVM;
import com.bm.live2.score.ui.match.manager.BasketballDataManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 篮球赛事数据-专业版-分析子tab数据页面
 */
public class BBProAnaFragment extends BaseAnaSubFragment {
    /**
     * Each section has a switch and toggle pair, looked up in initView under that section's title
     * view; each pair supplies the count and same-team arguments of its section's load call.
     */
    private Selector singleScoreSwitch;
    private SelectorView singleScoreSameTeam;
    private SingleScoreAdapter singleScoreAdapter;

    private SelectorView strengthSameTeam;
    private Selector strengthSwitch;
    private TechnicalAdapter technicalAdapter;

    private SelectorView fenChaSameTeam;
    private Selector fenChaSwitch;
    private BasKetFenChaAdapter fenChaAdapter;

    private SelectorView panLuSameTeam;
    private Selector panLuSwitch;
    private PanLuAdapter panLuAdapter;

    /**
     * Read from the "data" argument in initVM, or replaced by an empty MatchTeamInfo when that
     * value is null, so the name getters used in initView have an object to call.
     */
    private MatchTeamInfo teamInfo;

    /**
     * initView reads teamInfo and bindEvent uses this view model, so both rely on initVM having
     * run before them.
     */
    private BBProAnalysisVM analysisViewModel;

    /**
     * Retry from the error page goes through initData so the full-page loader shows again;
     * pull-to-refresh calls loadAnalysisData directly, leaving the refresh header as its only
     * indicator.
     */
    private void reloadData(View v) {
        initData();
    }

    private void refreshData(RefreshLayout refreshLayout) {
        loadAnalysisData();
    }

    /**
     * Sets every section back to its first switch item and an unselected toggle, then reads those
     * same controls back to build the arguments of the four requests below.
     */
    private void loadAnalysisData() {
        singleScoreSameTeam.setSelected(false);
        singleScoreSwitch.setSelectItemNoAction(0);
        strengthSameTeam.setSelected(false);
        strengthSwitch.setSelectItemNoAction(0);
        fenChaSameTeam.setSelected(false);
        fenChaSwitch.setSelectItemNoAction(0);
        panLuSameTeam.setSelected(false);
        panLuSwitch.setSelectItemNoAction(0);
        // Position 0 ("10场") maps to "10" and any other position to "20", so a switch on item 1
        // sends "20". Argument order differs between loaders: count comes first here and in
        // loadTrend, while loadHotScore and loadBasketFenCha take the same-team flag first.
        analysisViewModel.loadSingleScore(singleScoreSwitch.getCurrentSelected() == 0 ? "10" : "20", singleScoreSameTeam.isSelected());
        analysisViewModel.loadHotScore(strengthSameTeam.isSelected(), strengthSwitch.getCurrentSelected() == 0 ? "10" : "20");
        analysisViewModel.loadBasketFenCha(fenChaSameTeam.isSelected(), fenChaSwitch.getCurrentSelected() == 0 ? "10" : "20");
        // Every loadTrend call in this fragment passes false as the third argument.
        analysisViewModel.loadTrend(panLuSwitch.getCurrentSelected() == 0 ? "10" : "20", panLuSameTeam.isSelected(), false);
    }

    /**
     * Stores the team info under "data", the key initVM reads back, so the fragment is meant to be
     * created through this method.
     */
    public static BBProAnaFragment newInstance(MatchTeamInfo teamInfo) {
        BBProAnaFragment fragment = new BBProAnaFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", teamInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        // Content layout for this tab; the base initView inflates it into its scroll container.
        return R.layout.h_k6;
    }

    @Override
    protected void bindEvent() {
        // Opens the match library detail for this match's league and season, then sets
        // BasketballDataManager's schedule time to 0.
        dataDetailsIcon.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ActivityLauncher.launchMatchLibDetail(getActivity(), new MatchLibDetailParams(2, teamInfo.getLeagueId(), teamInfo.getSeasonId()));
                BasketballDataManager.getInstance().setScheduleTime(0L);
            }
        });
        placeholderView.setPageErrorRetryListener(v -> reloadData(v));
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshData(refreshLayout));

        // The four observers share one pattern: end all loading indicators and show non-null data.
        // On null, they show the page error when the network is unavailable, or clear the table
        // with an empty list when it is available, so an empty table while online is the
        // null-result case.
        analysisViewModel.hotScoreData.observe(this, new Observer<List<HotScoreBottomData>>() {
            @Override
            public void onChanged(List<HotScoreBottomData> data) {
                hideDialogLoading();
                if (data != null) {
                    technicalAdapter.update(data);
                } else {
                    if (!NetWorkUtils.isNetworkAvailable()) {
                        showPageError(AppUtils.getString2(R.string.e_u));
                    } else {
                        technicalAdapter.update(new ArrayList<>());
                    }
                }
            }
        });

        analysisViewModel.basketFenChaData.observe(this, new Observer<List<BasketFenChaBean>>() {
            @Override
            public void onChanged(List<BasketFenChaBean> data) {
                hideDialogLoading();
                if (data != null) {
                    fenChaAdapter.update(data);
                } else {
                    if (!NetWorkUtils.isNetworkAvailable()) {
                        showPageError(AppUtils.getString2(R.string.e_u));
                    } else {
                        fenChaAdapter.update(new ArrayList<>());
                    }
                }
            }
        });

        analysisViewModel.singleScoreData.observe(this, new Observer<List<SingleScoreBean>>() {
            @Override
            public void onChanged(List<SingleScoreBean> data) {
                hideDialogLoading();
                if (data != null) {
                    singleScoreAdapter.update(data);
                } else {
                    if (!NetWorkUtils.isNetworkAvailable()) {
                        showPageError(AppUtils.getString2(R.string.e_u));
                    } else {
                        singleScoreAdapter.update(new ArrayList<>());
                    }
                }
            }
        });
        analysisViewModel.trendData.observe(this, new Observer<List<Trend>>() {
            @Override
            public void onChanged(List<Trend> data) {
                hideDialogLoading();
                panLuAdapter.update(data);
                if (data != null) {
                    panLuAdapter.update(data);
                } else {
                    if (!NetWorkUtils.isNetworkAvailable()) {
                        showPageError(AppUtils.getString2(R.string.e_u));
                    } else {
                        panLuAdapter.update(new ArrayList<>());
                    }
                }
            }
        });

        // Each toggle and switch listener below vibrates, shows the dialog loader and reloads only
        // its own section. It combines the changed value with the current state of that section's
        // other control; the observer's hideDialogLoading call then dismisses the loader.
        singleScoreSameTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                analysisViewModel.loadSingleScore(singleScoreSwitch.getCurrentSelected() == 0 ? "10" : "20",
                        singleScoreSameTeam.isSelected());
            }
        });
        singleScoreSwitch.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                analysisViewModel.loadSingleScore(position == 0 ? "10" : "20",
                        singleScoreSameTeam.isSelected());
            }
        });

        // This listener takes the toggle state from the callback's selected argument, whereas the
        // single-score listener reads it back from the toggle.
        strengthSameTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                analysisViewModel.loadHotScore(selected, strengthSwitch.getCurrentSelected() == 0 ? "10" : "20");
            }
        });
        strengthSwitch.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                analysisViewModel.loadHotScore(strengthSameTeam.isSelected(), position == 0 ? "10" : "20");
            }
        });

        fenChaSameTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                analysisViewModel.loadBasketFenCha(selected, fenChaSwitch.getCurrentSelected() == 0 ? "10" : "20");
            }
        });
        fenChaSwitch.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                analysisViewModel.loadBasketFenCha(fenChaSameTeam.isSelected(), position == 0 ? "10" : "20");
            }
        });

        panLuSameTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                analysisViewModel.loadTrend(panLuSwitch.getCurrentSelected() == 0 ? "10" : "20", selected, false);
            }
        });
        panLuSwitch.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                analysisViewModel.loadTrend(position == 0 ? "10" : "20", panLuSameTeam.isSelected(), false);
            }
        });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Sets a transparent background, replacing the colour that the base class's
        // getPlaceholderView applies.
        placeholderView.setBackgroundResource(R.color.transparent);
        return this.placeholderView;
    }

    /**
     * This also hides the page loader and calls finishRefresh() on the refresh layout, so one call from any
     * observer ends whichever indicator the request started with. The null check covers calls made
     * before initView assigned the layout.
     */
    @Override
    public void hideDialogLoading() {
        super.hideDialogLoading();
        hidePageLoading();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    protected void initData() {
        // The full-page loader shown here is hidden by the hideDialogLoading call in whichever
        // observer fires.
        showPageLoading();
        loadAnalysisData();
    }

    /**
     * Left empty; all click handling for this tab is registered in bindEvent.
     */
    @Override
    protected void processClick(View v) {

    }

    @Override
    public void initVM() {
        // Reads the Serializable that newInstance stored; the cast expects a MatchTeamInfo.
        teamInfo = (MatchTeamInfo) getArguments().get("data");
        if (teamInfo == null) {
            teamInfo = new MatchTeamInfo();
        }
        analysisViewModel = getViewModel(BBProAnalysisVM.class);
        // Handed over here, before bindEvent or initData can issue any load call.
        analysisViewModel.setTeamInfo(teamInfo);
    }

    @Override
    protected void initView() {
        // Must run first: the base assigns refreshLayout, placeholderView, container and
        // dataDetailsIcon and inflates this tab's content layout, so the section views looked up
        // below exist.
        super.initView();
        // Made visible so the click handler set in bindEvent can be reached.
        dataDetailsIcon.setVisibility(View.VISIBLE);
        techRootView = findView(R.id.ll_tech_root_view);
        //单场得分
        ((TextView) findView(R.id.title_single_score).findViewById(R.id.tv_title_name)).setText(AppUtils.getString2(R.string.x_3));
        // All four sections reuse one title layout, so the same child IDs are searched under a
        // different title view for each section.
        singleScoreSameTeam = findView(R.id.title_single_score).findViewById(R.id.selector_same_team);
        singleScoreSwitch = findView(R.id.title_single_score).findViewById(R.id.switch_num);
        TableList singleScoreTable = findViewById(R.id.table_single_score);
        singleScoreAdapter = new SingleScoreAdapter();
        singleScoreTable.setAdapter(singleScoreAdapter);
        // This item order fixes the mapping every loader uses: index 0 is the 10-game option and
        // index 1 the 20-game option.
        singleScoreSwitch.addItemsWithLayout(R.layout.h_sq, "10场", "20场");
        singleScoreSwitch.setSelectItem(0);
        //单赛实力
        ((TextView) findView(R.id.title_strength).findViewById(R.id.tv_title_name)).setText(AppUtils.getString2(R.string.x_l));
        strengthSwitch = findView(R.id.title_strength).findViewById(R.id.switch_num);
        strengthSameTeam = findView(R.id.title_strength).findViewById(R.id.selector_same_team);
        LinearLayout header = findViewById(R.id.ll_technical_statistics_header);
        TextView hostName = header.findViewById(R.id.tv_technical_host_name);
        // The technical header uses the shortened team names, whereas the 盘路 adapter below
        // receives the full names.
        hostName.setText(teamInfo.getHostTeamNameLen4());
        TextView guestName = header.findViewById(R.id.tv_technical_guest_name);
        guestName.setText(teamInfo.getGuestTeamNameLen4());
        TableList scoreStrengthTable = findViewById(R.id.table_technical);
        technicalAdapter = new TechnicalAdapter();
        scoreStrengthTable.setAdapter(technicalAdapter);
        strengthSwitch.addItemsWithLayout(R.layout.h_sq, "10场", "20场");
        strengthSwitch.setSelectItem(0);
        //篮球分差
        ((TextView) findView(R.id.title_fen_cha).findViewById(R.id.tv_title_name)).setText(AppUtils.getString2(R.string.x_6));
        fenChaSwitch = findView(R.id.title_fen_cha).findViewById(R.id.switch_num);
        fenChaSameTeam = findView(R.id.title_fen_cha).findViewById(R.id.selector_same_team);
        TableList fenChaTable = findView(R.id.table_fen_cha);
        fenChaAdapter = new BasKetFenChaAdapter();
        fenChaTable.setAdapter(fenChaAdapter);
        fenChaSwitch.addItemsWithLayout(R.layout.h_sq, "10场", "20场");
        fenChaSwitch.setSelectItem(0);
        //盘路
        ((TextView) findView(R.id.title_panlu).findViewById(R.id.tv_title_name)).setText(AppUtils.getString2(R.string.x_5));
        panLuSwitch = findView(R.id.title_panlu).findViewById(R.id.switch_num);
        panLuSameTeam = findView(R.id.title_panlu).findViewById(R.id.selector_same_team);
        TableList panLuTable = findView(R.id.table_pan_lu);
        // The names are passed once at construction, so the adapter keeps the values teamInfo held
        // when initView ran.
        panLuAdapter = new PanLuAdapter(teamInfo.getHostTeamName(), teamInfo.getGuestTeamName());
        panLuTable.setAdapter(panLuAdapter);
        panLuSwitch.addItemsWithLayout(R.layout.h_sq, "10场", "20场");
        panLuSwitch.setSelectItem(0);
    }
}
