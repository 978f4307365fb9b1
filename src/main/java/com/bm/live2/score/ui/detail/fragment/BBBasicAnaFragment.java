/*
 * Shows the basketball data analysis tab for one match: league standings, head-to-head history,
 * each team's recent results, two team feature tables and a half/full strip. The match passed to
 * newInstance is read back in initVM and handed to BBBasicAnaVM. initView wires each section's
 * table, adapter, selector and count switch, and bindEvent turns selector and switch changes into
 * view-model load calls. observeEvent sends each LiveData result to a success or error handler for
 * that section, which fills its adapter and closes loading. initData and pull-to-refresh both go
 * through reloadAll, which resets most filters and requests every section again.
 */
package com.bm.live2.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.base.utils.launcher.ActivityLauncher;
import com.bm.live2.base.utils.launcher.entity.MatchLibDetailParams;
import com.bm.live2.baselib.api.data.MatchHalfFullInfoBean;
import com.bm.live2.baselib.api.entity.AnalysisHistory;
import com.bm.live2.baselib.api.entity.LeaguePoint;
import com.bm.live2.baselib.api.entity.MatchTeamInfo;
import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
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
import com.bm.live2.score.ui.detail.adapter.AnaFeatureAdapter;
import com.bm.live2.score.ui.detail.adapter.AnaHistoryAdapter;
import com.bm.live2.score.ui.detail.adapter.AnaRankAdapter;
import com.bm.live2.score.ui.detail.adapter.chat.AnaBBHalfFullAdapter;
import com.bm.live2.score.ui.detail.vm.BBBasicAnaVM;
import com.bm.live2.score.ui.match.manager.BasketballDataManager;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// 比赛 - 篮球 - 分析 - 数据
public class BBBasicAnaFragment extends BaseAnaSubFragment {
    /**
     * Created in initVM. bindEvent, observeEvent and reloadAll all dereference it, so it must be
     * set before any of them runs.
     */
    private BBBasicAnaVM viewModel;
    /**
     * Match read from the fragment arguments. initVM replaces a missing one with an empty
     * MatchTeamInfo, so later code calls its getters without a null check.
     */
    private MatchTeamInfo matchInfo;

    /**
     * League standings section: a table, its adapter and a selector whose state is passed straight
     * to loadLeaguePoints.
     */
    private TableList rankTable;
    private AnaRankAdapter rankAdapter;
    private SelectorView rankSelector;

    /**
     * Head-to-head section. historySwitch index 0 asks for 6 games and index 1 for 10, and
     * historyProgress shows the win/lose bar built by bindHistoryProgress.
     */
    private TableList historyTable;
    private AnaHistoryAdapter historyAdapter;
    private SelectorView historySelector;
    private Selector historySwitch;
    private IntegralProgress historyProgress;

    /**
     * Host team recent-results section, built like the head-to-head one. Its selector chooses
     * loadHostSideHistory when selected and loadHostAllHistory when not.
     */
    private TableList hostRecentTable;
    private AnaHistoryAdapter hostRecentAdapter;
    private SelectorView hostRecentSelector;
    private Selector hostRecentSwitch;
    private IntegralProgress hostRecentProgress;

    /**
     * Guest team recent-results section, mirroring the host one with loadGuestSideHistory and
     * loadGuestAllHistory.
     */
    private TableList guestRecentTable;
    private AnaHistoryAdapter guestRecentAdapter;
    private SelectorView guestRecentSelector;
    private Selector guestRecentSwitch;
    private IntegralProgress guestRecentProgress;

    /**
     * Host feature table. Its adapter is built with the host team id and filled from the
     * hostRecentHistory stream.
     */
    private TableList hostFeatureTable;
    private AnaFeatureAdapter hostFeatureAdapter;
    private TextView hostFeatureTitle;

    /**
     * Guest feature table, built with the guest team id and filled from the guestRecentHistory
     * stream.
     */
    private TableList guestFeatureTable;
    private AnaFeatureAdapter guestFeatureAdapter;
    private TextView guestFeatureTitle;

    /**
     * Half/full section: a horizontal list whose adapter is created on the first non-null result,
     * two filter selectors, and a switch where index 0 means 10 games and index 1 means 20.
     */
    private RecyclerView halfFullRecycler;
    private AnaBBHalfFullAdapter halfFullAdapter;
    private SelectorView sameMatchSelector;
    private SelectorView sameTeamSelector;
    private Selector halfFullSwitch;

    // 创建对应子页的实例
    public static BBBasicAnaFragment newInstance(MatchTeamInfo data) {
        // Stores the match under the "data" key. initVM reads the same key back, so both places
        // must change together.
        BBBasicAnaFragment fragment = new BBBasicAnaFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.h_kl;
    }

    @Override
    public void initVM() {
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance or be given arguments some other way.
        matchInfo = (MatchTeamInfo) getArguments().get("data");
        if (matchInfo == null) {
            matchInfo = new MatchTeamInfo();
        }
        viewModel = getViewModel(BBBasicAnaVM.class);
        if (matchInfo == null){
            matchInfo = new MatchTeamInfo();
        }

        // The view model receives the match here, before any load call made by reloadAll or by the
        // listeners.
        viewModel.setMatchInfo(matchInfo);

    }

    @Override
    protected void initView() {
        super.initView();
        // dataDetailsIcon comes from the base class. It is made visible here, and its click in
        // bindEvent opens the match library.
        dataDetailsIcon.setVisibility(View.VISIBLE);

        // 排名积分
        rankSelector = findView(R.id.title_rank).findViewById(R.id.selector_same_team);
        rankTable = findView(R.id.table_rank);
        // Each table takes its background color from SkinCompatResources, so it follows the
        // current skin.
        rankTable.setBackgroundColor(SkinCompatResources.getColor(getContext(), R.color.skin_ffffff_00ffffff));
        rankAdapter = new AnaRankAdapter();
        rankTable.setAdapter(rankAdapter);

        // 历史交锋
        historyTable = findView(R.id.table_history);
        historyTable.setBackgroundColor(SkinCompatResources.getColor(getContext(), R.color.skin_ffffff_00ffffff));
        TextView tv_title_name = findView(R.id.title_history).findViewById(R.id.tv_title_name);//历史交锋
        tv_title_name.setText(AppUtils.getString2(R.string.x_f));
        historyProgress = findViewById(R.id.tv_history_hint);
        historySwitch = findView(R.id.title_history).findViewById(R.id.switch_num);
        historySelector = findView(R.id.title_history).findViewById(R.id.selector_same_team);
        if (matchInfo != null) {
            ImageView iv_history_host_logo = findView(R.id.title_history).findViewById(R.id.iv_team_logo);
            // Only the host logo is loaded in this header; the team name next to it is cleared.
            ImgLoadUtil.loadWithHolder1t(mContext, matchInfo.getHostTeamLogo(), iv_history_host_logo);
            TextView tv_history_host_logo_name = findView(R.id.title_history).findViewById(R.id.tv_team_name);
            tv_history_host_logo_name.setText("");
        }
        historyAdapter = new AnaHistoryAdapter();
        historyTable.setAdapter(historyAdapter);
        // Items are added in this order, so position 0 maps to "6" and position 1 to "10" in the
        // listeners of bindEvent.
        historySwitch.addItemsWithLayout(R.layout.h_sq, "6场", "10场");
        // Starts on the 6-game item, which matches the "6" that reloadAll requests.
        historySwitch.setSelectItem(0);


        // 近期战绩
        // 主队
        tv_title_name = findView(R.id.title_recent_host).findViewById(R.id.tv_title_name);
        tv_title_name.setText(AppUtils.getString2(R.string.x_h));
        hostRecentSwitch = findView(R.id.title_recent_host).findViewById(R.id.switch_num);
        hostRecentSelector = findView(R.id.title_recent_host).findViewById(R.id.selector_same_team);
        hostRecentProgress = findViewById(R.id.tv_host_team_hint);

        hostRecentTable = findView(R.id.table_recent_host);
        hostRecentTable.setBackgroundColor(SkinCompatResources.getColor(getContext(), R.color.skin_ffffff_00ffffff));
        hostRecentAdapter = new AnaHistoryAdapter();
        hostRecentTable.setAdapter(hostRecentAdapter);
        // Same two items as the head-to-head switch, so positions map to "6" and "10" the same
        // way.
        hostRecentSwitch.addItemsWithLayout(R.layout.h_sq, "6场", "10场");
        hostRecentSwitch.setSelectItem(0);
        if (matchInfo != null) {
            ImageView iv_recent_host = findView(R.id.title_recent_host).findViewById(R.id.iv_team_logo);
            ImgLoadUtil.loadWithHolder1t(mContext, matchInfo.getHostTeamLogo(), iv_recent_host);
            TextView tv = findView(R.id.title_recent_host).findViewById(R.id.tv_team_name);
            tv.setText("");
        }
        // 客队
        tv_title_name = findView(R.id.title_recent_guest).findViewById(R.id.tv_title_name);
        tv_title_name.setText(AppUtils.getString2(R.string.x_i));
        guestRecentSwitch = findView(R.id.title_recent_guest).findViewById(R.id.switch_num);
        guestRecentSelector = findView(R.id.title_recent_guest).findViewById(R.id.selector_same_team);
        guestRecentProgress = findViewById(R.id.tv_guest_team_hint);

        guestRecentTable = findView(R.id.table_recent_guest);
        guestRecentTable.setBackgroundColor(SkinCompatResources.getColor(getContext(), R.color.skin_ffffff_00ffffff));
        guestRecentAdapter = new AnaHistoryAdapter();
        guestRecentTable.setAdapter(guestRecentAdapter);
        // Same two items again for the guest switch.
        guestRecentSwitch.addItemsWithLayout(R.layout.h_sq, "6场", "10场");
        guestRecentSwitch.setSelectItem(0);
        if (matchInfo != null) {
            ImageView iv_recent_guest = findView(R.id.title_recent_guest).findViewById(R.id.iv_team_logo);
            ImgLoadUtil.loadWithHolder1t(mContext, matchInfo.getGuestTeamLogo(), iv_recent_guest);
            TextView tv_guest = findView(R.id.title_recent_guest).findViewById(R.id.tv_team_name);
            tv_guest.setText("");
        }

        // 球队特征
        hostFeatureTable = findView(R.id.table_feature_host);
        hostFeatureTable.setBackgroundColor(SkinCompatResources.getColor(getContext(), R.color.skin_ffffff_00ffffff));
        tv_title_name = findView(R.id.title_feature_host).findViewById(R.id.tv_title_name);
        hostFeatureTitle = tv_title_name;
        // matchInfo is dereferenced here without a check. initVM makes it non-null, so initVM must
        // run before initView.
        hostFeatureAdapter = new AnaFeatureAdapter(matchInfo.getHostTeamId());
        hostFeatureTable.setAdapter(hostFeatureAdapter);
        hostFeatureTitle.setText(AppUtils.getString2(R.string.x_j));


        guestFeatureTable = findView(R.id.table_feature__guest);
        guestFeatureTable.setBackgroundColor(SkinCompatResources.getColor(getContext(), R.color.skin_ffffff_00ffffff));
        tv_title_name = findView(R.id.title_feature_guest).findViewById(R.id.tv_title_name);
        guestFeatureTitle = tv_title_name;
        guestFeatureAdapter = new AnaFeatureAdapter(matchInfo.getGuestTeamId());
        guestFeatureTable.setAdapter(guestFeatureAdapter);
        guestFeatureTitle.setText(AppUtils.getString2(R.string.x_d));

        // 半全场
        halfFullRecycler = findView(R.id.layout_half_full).findViewById(R.id.rv_match_half_full);
        // A horizontal LinearLayoutManager makes the half/full entries scroll sideways.
        halfFullRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        sameMatchSelector = findView(R.id.layout_half_full).findViewById(R.id.radio_history_same_match);
        sameTeamSelector = findView(R.id.layout_half_full).findViewById(R.id.radio_history_same_team);
        halfFullSwitch = findView(R.id.layout_half_full).findViewById(R.id.view_switch);
        if (matchInfo != null) {
            ImageView home_logo = findView(R.id.layout_half_full).findViewById(R.id.groupLogo);
            ImgLoadUtil.loadWithHolder1t(mContext, matchInfo.getHostTeamLogo(), home_logo);
            TextView tv_home = findView(R.id.layout_half_full).findViewById(R.id.groupName);
            // Unlike the other section headers, the half/full header shows both team names beside
            // their logos.
            tv_home.setText(matchInfo.getHostTeamName());

            ImageView guest_logo = findView(R.id.layout_half_full).findViewById(R.id.groupLogo2);
            ImgLoadUtil.loadWithHolder1t(mContext, matchInfo.getGuestTeamLogo(), guest_logo);
            TextView tv_guest = findView(R.id.layout_half_full).findViewById(R.id.groupName2);
            tv_guest.setText(matchInfo.getGuestTeamName());
        }

        TextView title = findView(R.id.layout_half_full).findViewById(R.id.tv_title_name);
        // Position 0 is the 10-game item and position 1 the 20-game item. Every loadHalfFullInfos
        // call in this class maps getCurrentSelected() the same way.
        halfFullSwitch.addItemsWithLayout(R.layout.h_sz, "10场", "20场");
        halfFullSwitch.setSelectItem(0);
        title.setText("半全场胜负");
    }

    /**
     * Left empty; every click is handled by the listeners set in bindEvent.
     */
    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        // 详情的点击事件
        historyTable.setOnItemClickListener(new TableList.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, long id) {
                // Guards the tap: the position must be inside the adapter list, its row must be
                // non-null and carry a non-empty match id, otherwise nothing opens. The id string
                // is converted with StringParser.parseInt before RouterIntent.openMatch.
                if (historyAdapter.getData().size() > position && historyAdapter.getData().get(position) != null) {
                    MatchTeamInfo data = historyAdapter.getData().get(position);
                    if (!TextUtils.isEmpty(data.getMatchId())) {
                        RouterIntent.openMatch(mContext, StringParser.parseInt(data.getMatchId()), 2);
                    }
                }
            }
        });
        // 详情的点击事件
        hostRecentTable.setOnItemClickListener(new TableList.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, long id) {
                // Same guard as the head-to-head table, applied to the host recent list.
                if (hostRecentAdapter.getData().size() > position && hostRecentAdapter.getData().get(position) != null) {
                    MatchTeamInfo data = hostRecentAdapter.getData().get(position);
                    if (!TextUtils.isEmpty(data.getMatchId())) {
                        RouterIntent.openMatch(mContext, StringParser.parseInt(data.getMatchId()), 2);
                    }
                }
            }
        });
        // 详情的点击事件
        guestRecentTable.setOnItemClickListener(new TableList.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, long id) {
                // Same guard again, applied to the guest recent list.
                if (guestRecentAdapter.getData().size() > position && guestRecentAdapter.getData().get(position) != null) {
                    MatchTeamInfo data = guestRecentAdapter.getData().get(position);
                    if (!TextUtils.isEmpty(data.getMatchId())) {
                        RouterIntent.openMatch(mContext, StringParser.parseInt(data.getMatchId()), 2);
                    }
                }
            }
        });
        // 打开数据库
        dataDetailsIcon.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Opens the match library for this match's league and season, then sets the
                // BasketballDataManager timestamp to 0.
                MatchLibDetailParams param = new MatchLibDetailParams(2,matchInfo.getLeagueId(), matchInfo.getSeasonId());
                ActivityLauncher.launchMatchLibDetail(getActivity(), param);
                BasketballDataManager.getInstance().updateTimestamp(0L);
            }
        });
        // 错误页面重新加载
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry runs initData, so the full-page loading view returns before every section
                // is requested again.
                initData();
            }
        });

        // 下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh skips the page loading view. The refresh indicator is closed
                // only by the league points callbacks, whether they succeed or fail.
                reloadAll();
            }
        });

        // 刷新当前模块联赛排名和积分的数据。
        rankSelector.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                // A filter change reloads only this section. The dialog is closed by
                // onLeaguePointsLoaded or onLeaguePointsError.
                VibratorManager.instance.vibrate();
                showDialogLoading();
                viewModel.loadLeaguePoints(selected);
            }
        });

        // 刷新当前模块历史交锋的数据。
        historySelector.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                VibratorManager.instance.vibrate();
                showDialogLoading();
                // Keeps the current count: switch index 0 sends "6" and index 1 sends "10".
                viewModel.loadFixedHistory(selected, false, historySwitch.getCurrentSelected() == 0 ? "6" : "10");
            }
        });

        // 刷新当前模块历史交锋的数据。
        historySwitch.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VibratorManager.instance.vibrate();
                showDialogLoading();
                // Uses the tapped position for the count and the selector's current state for the
                // filter, so both controls combine into one request.
                viewModel.loadFixedHistory(historySelector.isSelected(), false, position == 0 ? "6" : "10");
            }
        });

        // 刷新当前模块主队近期的数据。
        hostRecentSwitch.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VibratorManager.instance.vibrate();
                showDialogLoading();
                // The selector decides the kind of list and the tapped position decides its
                // length. For example, selector on and position 1 calls loadHostSideHistory("10").
                if (hostRecentSelector.isSelected()) {
                    viewModel.loadHostSideHistory(position == 0 ? "6" : "10");
                } else {
                    viewModel.loadHostAllHistory(position == 0 ? "6" : "10");
                }
            }
        });
        // 刷新当前模块主队近期的数据。
        hostRecentSelector.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                VibratorManager.instance.vibrate();
                // This listener sends its request without showing the loading dialog. The result
                // handler still calls hideDialogLoading.
                if (selected) {
                    viewModel.loadHostSideHistory(hostRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
                } else {
                    viewModel.loadHostAllHistory(hostRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
                }
            }
        });

        // 刷新当前模块客队近期的数据。
        guestRecentSwitch.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VibratorManager.instance.vibrate();
                showDialogLoading();
                // Same choice as the host switch. Selector off and position 0 calls
                // loadGuestAllHistory("6").
                if (guestRecentSelector.isSelected()) {
                    viewModel.loadGuestSideHistory(position == 0 ? "6" : "10");
                } else {
                    viewModel.loadGuestAllHistory(position == 0 ? "6" : "10");
                }
            }
        });
        // 刷新当前模块客队近期的数据。
        guestRecentSelector.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                VibratorManager.instance.vibrate();
                // The switch's current item supplies the count, so toggling the filter keeps the
                // chosen 6 or 10 games.
                if (selected) {
                    viewModel.loadGuestSideHistory(guestRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
                } else {
                    viewModel.loadGuestAllHistory(guestRecentSwitch.getCurrentSelected() == 0 ? "6" : "10");
                }
            }
        });

        // 刷新当前模块半全场的数据。
        halfFullSwitch.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VibratorManager.instance.vibrate();
                showDialogLoading();
                // The tapped position is recorded on the switch before the request reads
                // getCurrentSelected().
                halfFullSwitch.setLastSelected(position);
                viewModel.loadHalfFullInfos(sameMatchSelector.isSelected(), sameTeamSelector.isSelected(), halfFullSwitch.getCurrentSelected() == 0 ? "10" : "20");
            }
        });
        sameMatchSelector.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                VibratorManager.instance.vibrate();
                showDialogLoading();
                // The selector state is set before it is read, so the request combines the new
                // same-match value with the current same-team value and count.
                sameMatchSelector.setSelected(selected);
                viewModel.loadHalfFullInfos(sameMatchSelector.isSelected(), sameTeamSelector.isSelected(), halfFullSwitch.getCurrentSelected() == 0 ? "10" : "20");
            }
        });
        sameTeamSelector.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                VibratorManager.instance.vibrate();
                showDialogLoading();
                // Same order as the same-match listener: the new same-team value is set first,
                // then all three controls are read.
                sameTeamSelector.setSelected(selected);
                viewModel.loadHalfFullInfos(sameMatchSelector.isSelected(), sameTeamSelector.isSelected(), halfFullSwitch.getCurrentSelected() == 0 ? "10" : "20");
            }
        });
    }

    @Override
    protected void observeEvent() {
        // Each stream goes to one section's handlers: fixedHistory to head-to-head, and
        // hostHistory and guestHistory to the two recent-results tables.
        viewModel.fixedHistory.observe(this, new LiveDataObserver<AnalysisHistory>() {
            @Override
            public void onError(int code, String msg) {
                BBBasicAnaFragment.this.onHistoryError(code, msg);
            }

            @Override
            public void onSuccess(AnalysisHistory bbAnalysisHistory) {
                BBBasicAnaFragment.this.onHistoryLoaded(bbAnalysisHistory);
            }
        });

        viewModel.hostHistory.observe(this, new LiveDataObserver<AnalysisHistory>() {
            @Override
            public void onError(int code, String msg) {
                BBBasicAnaFragment.this.onHostRecentError(code, msg);
            }

            @Override
            public void onSuccess(AnalysisHistory bbAnalysisHistory) {
                BBBasicAnaFragment.this.onHostRecentLoaded(bbAnalysisHistory);
            }
        });

        viewModel.guestHistory.observe(this, new LiveDataObserver<AnalysisHistory>() {
            @Override
            public void onError(int code, String msg) {
                BBBasicAnaFragment.this.onGuestRecentError(code, msg);
            }

            @Override
            public void onSuccess(AnalysisHistory bbAnalysisHistory) {
                BBBasicAnaFragment.this.onGuestRecentLoaded(bbAnalysisHistory);
            }
        });

        // hostRecentHistory feeds the host feature table, not the host recent-results table.
        viewModel.hostRecentHistory.observe(this, new LiveDataObserver<AnalysisHistory>() {
            @Override
            public void onError(int code, String msg) {
                BBBasicAnaFragment.this.onHostFeatureError(code, msg);
            }

            @Override
            public void onSuccess(AnalysisHistory bbAnalysisHistory) {
                BBBasicAnaFragment.this.onHostFeatureLoaded(bbAnalysisHistory);
            }
        });

        // guestRecentHistory likewise feeds the guest feature table.
        viewModel.guestRecentHistory.observe(this, new LiveDataObserver<AnalysisHistory>() {
            @Override
            public void onError(int code, String msg) {
                BBBasicAnaFragment.this.onGuestFeatureError(code, msg);
            }

            @Override
            public void onSuccess(AnalysisHistory goalBasicAnalysisHistory) {
                BBBasicAnaFragment.this.onGuestFeatureLoaded(goalBasicAnalysisHistory);
            }
        });

        // Standings results go to the rank handlers, which also end pull-to-refresh.
        viewModel.leaguePoints.observe(this, new LiveDataObserver<List<LeaguePoint>>() {
            @Override
            public void onError(int code, String msg) {
                BBBasicAnaFragment.this.onLeaguePointsError(code, msg);
            }

            @Override
            public void onSuccess(List<LeaguePoint> data) {
                BBBasicAnaFragment.this.onLeaguePointsLoaded(data);
            }
        });

        viewModel.halfFullInfos.observe(this, new LiveDataObserver<List<MatchHalfFullInfoBean>>() {
            @Override
            public void onError(int code, String msg) {
                // Errors from the half-full request close the dialog and leave the other sections
                // as they are. The page error shows only when offline.
                BBBasicAnaFragment.this.hideDialogLoading();
                if (!NetWorkUtils.isConnected())// 断网
                    showPageError(msg);
            }

            @Override
            public void onSuccess(List<MatchHalfFullInfoBean> data) {
                BBBasicAnaFragment.this.hideDialogLoading();
                setHalfFullData(data);
            }
        });

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // The placeholder background is made transparent on each call before it is returned.
        placeholderView.setBackgroundResource(R.color.transparent);
        return placeholderView;
    }

    @Override
    protected void initData() {
        // Page loading is shown only on the first load and on retry. reloadAll then sends every
        // request.
        showPageLoading();
        reloadAll();
    }

    // 重新加载全部
    private void reloadAll() {
        // Resets the filters of the first four sections to their defaults, unselected and on the
        // 6-game item, so the loads below ask for default data even after the user has changed
        // filters.
        rankSelector.setSelected(false);
        historySwitch.setSelectItemNoAction(0);
        historySelector.setSelected(false);
        hostRecentSwitch.setSelectItemNoAction(0);
        hostRecentSelector.setSelected(false);
        guestRecentSwitch.setSelectItemNoAction(0);
        guestRecentSelector.setSelected(false);

        // All requests are sent together and each result lands in its own handler. The first
        // handler that calls hideDialogLoading also closes the page loading.
        viewModel.loadLeaguePoints(rankSelector.isSelected());
        viewModel.loadFixedHistory(historySelector.isSelected(), historySwitch.isSelected(), "6");
        viewModel.loadHostAllHistory("6");
        viewModel.loadGuestAllHistory("6");
        viewModel.loadHostRecentHistory();
        viewModel.loadGuestRecentHistory();
        // The half/full filters are not reset, so this request keeps the user's current
        // same-match, same-team and 10/20 choices.
        viewModel.loadHalfFullInfos(sameMatchSelector.isSelected(), sameTeamSelector.isSelected(), halfFullSwitch.getCurrentSelected() == 0 ? "10" : "20");
    }

    @Override
    public void hideDialogLoading() {
        // Also hides the page loading view, so each result handler that calls this clears both the
        // dialog and the full-page spinner.
        super.hideDialogLoading();
        hidePageLoading();

    }

    public void onHistoryError(int code, String msg) {
        hideDialogLoading();
        // On error the summary bar is hidden and the table gets an empty AnalysisHistory, which
        // replaces the previous rows. The page error shows only when the device is offline.
        historyProgress.setVisibility(View.GONE);
        historyAdapter.setAnalysisHistory(new AnalysisHistory());
        if (!NetWorkUtils.isConnected())// 断网
            showPageError(msg);
    }


    public void onHistoryLoaded(AnalysisHistory history) {
        hideDialogLoading();
        // Head-to-head passes isHost true, so its bar uses the host win and lose counts.
        bindHistoryProgress(history, historyProgress, true, true);
        historyAdapter.setAnalysisHistory(history);
    }

    private void bindHistoryProgress(@Nullable AnalysisHistory history, IntegralProgress progress, boolean isMatchProgress, boolean isHost) {
        // The bar is made visible again here, since an error handler may have hidden it.
        progress.setVisibility(View.VISIBLE);
        // 使用SpannableStringBuilder来拼接字符串
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // With no history the text shows placeholder values and 0% rates. Otherwise it shows the
        // per-game points and the three rate strings, each rate tinted with the same color, with
        // parts separated by "\r".
        if (history == null) {
            builder.append("场均得").append("xxx").append("分\r")
                    .append("失").append("xxx").append("分\r")
                    .append(TextTinter.tint("0%", 0xFFFF4343)).append("胜\r")
                    .append(TextTinter.tint("0%", 0xFFFF4343)).append("赢\r")
                    .append(TextTinter.tint("0%", 0xFFFF4343)).append("大\r");
        } else {
            builder.append("场均得").append(history.getPointsGetPerGame()).append("分\r")
                    .append("失").append(history.getPointsLostPerGame()).append("分\r")
                    .append(TextTinter.tint(history.getWRateStr(), 0xFFFF4343)).append("胜\r")
                    .append(TextTinter.tint(history.getAsiaRateStr(), 0xFFFF4343)).append("赢\r")
                    .append(TextTinter.tint(history.getDxRateStr(), 0xFFFF4343)).append("大\r");
        }
        // Bar counts come from text fields, and empty text counts as 0. With isHost true,
        // hostWinNum "4" and hostLoseNum "" the call is setWinLoseBars(4, 0, builder); a null
        // history gives setWinLoseBars(0, 0, builder).
        if (history == null)
            progress.setWinLoseBars(0, 0, builder);
        else if (isHost)// 选的主队
            progress.setWinLoseBars(Integer.parseInt(TextUtils.isEmpty(history.getHostWinNum()) ? "0" : history.getHostWinNum()), Integer.parseInt(TextUtils.isEmpty(history.getHostLoseNum()) ? "0" : history.getHostLoseNum()), builder);

        else
            progress.setWinLoseBars(Integer.parseInt(TextUtils.isEmpty(history.getWinNum()) ? "0" : history.getWinNum()), Integer.parseInt(TextUtils.isEmpty(history.getLoseNum()) ? "0" : history.getLoseNum()), builder);
    }


    public void onHostRecentError(int code, String msg) {
        hideDialogLoading();
        // Same error handling as onHistoryError, applied to the host recent section.
        hostRecentProgress.setVisibility(View.GONE);
        hostRecentAdapter.setAnalysisHistory(new AnalysisHistory());
        if (!NetWorkUtils.isConnected())// 断网
            showPageError(msg);
    }

    public void onHostRecentLoaded(AnalysisHistory history) {
        hideDialogLoading();
        // Passes isHost false, so the bar uses getWinNum and getLoseNum rather than the host
        // counts.
        bindHistoryProgress(history, hostRecentProgress, true, false);
        hostRecentAdapter.setAnalysisHistory(history);
    }

    public void onGuestRecentError(int code, String msg) {
        hideDialogLoading();
        // Same error handling as the other history sections, applied to the guest recent section.
        guestRecentProgress.setVisibility(View.GONE);
        guestRecentAdapter.setAnalysisHistory(new AnalysisHistory());
        if (!NetWorkUtils.isConnected())// 断网
            showPageError(msg);
    }

    public void onGuestRecentLoaded(AnalysisHistory history) {
        hideDialogLoading();
        // Also passes isHost false, so getWinNum and getLoseNum feed the bar.
        bindHistoryProgress(history, guestRecentProgress, false, false);
        guestRecentAdapter.setAnalysisHistory(history);
    }

    public void onGuestFeatureError(int code, String msg) {
        // An error clears the guest feature table with an empty AnalysisHistory, and the page
        // error shows only when offline.
        guestFeatureAdapter.setHistory(new AnalysisHistory());
        if (!NetWorkUtils.isConnected())// 断网
            showPageError(msg);
    }

    public void onGuestFeatureLoaded(AnalysisHistory history) {
        hideDialogLoading();
        guestFeatureAdapter.setHistory(history);
    }

    public void onHostFeatureError(int code, String msg) {
        hideDialogLoading();
        // An error clears the host feature table the same way.
        hostFeatureAdapter.setHistory(new AnalysisHistory());
        if (!NetWorkUtils.isConnected())// 断网
            showPageError(msg);
    }

    public void onHostFeatureLoaded(AnalysisHistory history) {
        hideDialogLoading();
        hostFeatureAdapter.setHistory(history);
    }

    public void onLeaguePointsError(int code, String msg) {
        hideDialogLoading();
        // Both league points handlers end the pull-to-refresh indicator, so the refresh finishes
        // when the standings answer, whatever the other sections do.
        refreshLayout.finishRefresh();
        // An empty list clears the rank table on error.
        rankAdapter.update(new ArrayList<LeaguePoint>());
        if (!NetWorkUtils.isConnected())// 断网
            showPageError(msg);
    }

    public void onLeaguePointsLoaded(List<LeaguePoint> data) {
        hideDialogLoading();
        refreshLayout.finishRefresh();
        // A reversed copy is shown, so the caller's list object keeps its order and the same
        // list reaching this method again gives the same result.
        if (data != null && !data.isEmpty()) {
            data = new ArrayList<>(data);
            // For example, a list arriving as A, B, C is shown as C, B, A.
            Collections.reverse(data);
        }
        if (data == null || data.size() == 0) {
            // The jfpm view is hidden for a null or empty list and shown otherwise. The adapter
            // still receives the list, null included.
            findViewById(R.id.jfpm).setVisibility(View.GONE);
        } else {
            findViewById(R.id.jfpm).setVisibility(View.VISIBLE);
        }
        rankAdapter.update(data);
    }

    private void setHalfFullData(List<MatchHalfFullInfoBean> data) {
        // A null list changes nothing, so the section keeps its previous rows and visibility.
        if (data != null) {
            // The adapter is created and attached on the first non-null list. Later lists replace
            // its data through setNewData.
            if (halfFullAdapter != null) {
                halfFullAdapter.setNewData(data);
            } else {
                halfFullAdapter = new AnaBBHalfFullAdapter(data, false);
                halfFullRecycler.setAdapter(halfFullAdapter);
            }
            // Visibility follows the adapter's data size after the update, so an empty list hides
            // the whole half/full section.
            if (halfFullAdapter.getData().size() == 0) {
                findView(R.id.layout_half_full).setVisibility(View.GONE);
            } else {
                findView(R.id.layout_half_full).setVisibility(View.VISIBLE);
            }
        }
    }
}
