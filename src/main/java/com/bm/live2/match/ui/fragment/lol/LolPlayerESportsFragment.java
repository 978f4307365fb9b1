/*
 * Shows a per-position stat comparison between one home player and one away player of an LoL
 * match. Each entry in playerResList is one tab. initView finds the views, creates the adapter
 * over percentList and builds the header. initData shows loading and calls onRefresh, which asks
 * LolDetailVM to load players for the match and both team ids. The observer set in initAfterData
 * stores the result in playerResList, rebuilds the tab titles and calls refreshCompareData. That
 * method reads the entry at tabIndex, uses homeIndex and awayIndex to pick each side's main and
 * substitute player, and fills the header and rows. Tab selection and the exchange icons change
 * those indices and call refreshCompareData again.
 */
package com.bm.live2.match.ui.fragment.lol;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.data.bean.MatchInfo;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.utils.ErrorUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.match.R;
import com.bm.live2.match.base.BaseRefreshESportsFragment;
import com.bm.live2.match.constant.PositionEnum;
import com.bm.live2.match.model.OptionPercent;
import com.bm.live2.match.model.lol.LolPlayer;
import com.bm.live2.match.model.lol.LolPlayerRes;
import com.bm.live2.match.ui.adapter.PercentListRcvAdapter;
import com.bm.live2.match.vm.lol.LolDetailVM;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: LOL电竞选手pk数据二级页
 */
@Route(path = "/E_MATCH/LolPlayerESportsFragment")
public class LolPlayerESportsFragment extends BaseRefreshESportsFragment {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * placeholderView covers load states for the whole page, while subPlaceholderView only covers
     * the comparison area when the selected position has no players.
     */
    private PlaceholderView placeholderView;
    private SlidingTabLayout tabLayout;

    /**
     * Created in initRecyclerView over percentList, so refreshCompareData updates that same list
     * in place and then notifies the adapter.
     */
    private PercentListRcvAdapter percentAdapter;//rcv适配器
    private final List<OptionPercent> percentList = new ArrayList<>();//赛事二级页列表数据
    private MatchInfo matchInfo;//当前赛事数据
    private final List<String> tabTitles = new ArrayList<>();
    /**
     * Holds one entry per tab, in the same order as tabTitles, so a tab position is also an index
     * into this list.
     */
    private final List<LolPlayerRes> playerResList = new ArrayList<>();
    /**
     * Kept across reloads; if a new list is shorter, the bounds check in refreshCompareData stops
     * at the guard instead of reading past the end.
     */
    private int tabIndex = 0;
    /**
     * homeIndex and awayIndex are always 0 or 1 and choose which of a side's first two players is
     * shown as main. They are not reset on tab change, so a swap carries over to the next
     * position.
     */
    private int homeIndex = 0;
    private int awayIndex = 0;
    private PlaceholderView subPlaceholderView;

    /**
     * Assigned in initVM; its playerLive delivers the loaded player lists to the observer set up
     * in initAfterData.
     */
    private LolDetailVM detailViewModel;

    // 头部视图相关
    private TextView homePlayerName;
    private TextView awayPlayerName;
    private ImageView homeAvatar;
    private ImageView awayAvatar;
    private ImageView homeExchangeIcon, homeSubstituteIcon;// 本队替补 可交换
    private ImageView awayExchangeIcon, awaySubstituteIcon;// 客队替补 可交换

    private TextView homeAlias; // 本队简称 line 1
    private TextView homeFullName; // 本队全名 line 2
    private TextView homeCountry; // 本队所在地区 line 3
    private TextView homeDivision; // 本队所在赛区 line 4

    private TextView awayAlias;
    private TextView awayFullName;
    private TextView awayCountry;
    private TextView awayDivision;

    /**
     * TextUtils.isEmpty is true for both null and "", so a missing country or alias is shown as
     * "-".
     */
    private String valueOrDash(String value) {
        return TextUtils.isEmpty(value) ? "-" : value;
    }

    /**
     * 初始化头部视图
     */
    private void initHeaderView() {
        // Inflated without a parent and handed to the adapter as its header. The player views
        // found below are kept in fields for later updates, while the team logo and name views
        // stay local because they are set only once.
        View headView = View.inflate(getContext(), R.layout.r_6, null);
        percentAdapter.addHeaderView(headView);

        ImageView ivLeftTeamLogo = headView.findViewById(R.id.iv_left_team_logo);
        TextView tvLeftTeamName = headView.findViewById(R.id.tv_left_team_name);
        ImageView ivRightTeamLogo = headView.findViewById(R.id.iv_right_team_logo);
        TextView tvRightTeamName = headView.findViewById(R.id.tv_right_team_name);

        homeAvatar = headView.findViewById(R.id.iv_left_avatar);
        homePlayerName = headView.findViewById(R.id.tv_left_player_name);
        awayAvatar = headView.findViewById(R.id.iv_right_avatar);
        awayPlayerName = headView.findViewById(R.id.tv_right_player_name);
        homeExchangeIcon = headView.findViewById(R.id.iv_left_exchange);
        homeSubstituteIcon = headView.findViewById(R.id.iv_left_substitute);
        awayExchangeIcon = headView.findViewById(R.id.iv_right_exchange);
        awaySubstituteIcon = headView.findViewById(R.id.iv_right_substitute);

        TextView tvCenter0 = headView.findViewById(R.id.tv_center_0);
        TextView tvCenter1 = headView.findViewById(R.id.tv_center_1);
        TextView tvCenter2 = headView.findViewById(R.id.tv_center_2);
        TextView tvCenter3 = headView.findViewById(R.id.tv_center_3);
        homeAlias = headView.findViewById(R.id.tv_left_0);
        homeFullName = headView.findViewById(R.id.tv_left_1);
        homeCountry = headView.findViewById(R.id.tv_left_2);
        homeDivision = headView.findViewById(R.id.tv_left_3);
        awayAlias = headView.findViewById(R.id.tv_right_0);
        awayFullName = headView.findViewById(R.id.tv_right_1);
        awayCountry = headView.findViewById(R.id.tv_right_2);
        awayDivision = headView.findViewById(R.id.tv_right_3);

        // Fixed row labels; row 0 to 3 match the alias, full name, region and division fields on
        // each side.
        tvCenter0.setText("战队简称");
        tvCenter1.setText("战队全称");
        tvCenter2.setText("所在地区");
        tvCenter3.setText("所在赛区");

        // Team logos and names come from matchInfo once and are not touched by later reloads, so
        // matchInfo must already be non-null here.
        ImgLoadUtil.loadWithHolder1t(getHostActivity(), matchInfo.getHostLogo(), ivLeftTeamLogo);
        tvLeftTeamName.setText(matchInfo.getHostName());
        ImgLoadUtil.loadWithHolder1t(getHostActivity(), matchInfo.getAwayLogo(), ivRightTeamLogo);
        tvRightTeamName.setText(matchInfo.getAwayName());
    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        // Must run before initHeaderView, which adds its header to percentAdapter.
        this.percentAdapter = new PercentListRcvAdapter(percentList);
        this.recyclerView.setAdapter(percentAdapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * 加载失败按钮点击事件
     */
    private void onRetryClick(View view) {
        // Reruns the full-page load: shows loading again, then requests the same data as
        // pull-to-refresh.
        initData();
    }

    private void onHomeSwitchClick(View view) {
        // 1 - x flips 0 to 1 and 1 to 0. With only one player on this side, refreshCompareData
        // ignores the value and keeps that player as main.
        homeIndex = 1 - homeIndex;
        refreshCompareData();
    }

    private void onAwaySwitchClick(View view) {
        awayIndex = 1 - awayIndex;
        refreshCompareData();
    }

    /**
     * 获取fragment实例
     */
    public static LolPlayerESportsFragment newInstance(MatchInfo matchInfo) {
        // The match is stored under "MATCH_INFO", the key getIntentData reads back.
        LolPlayerESportsFragment fragment = new LolPlayerESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void refreshCompareData() {
        // Stops before touching any view when no data has arrived yet (empty list, tabIndex 0) or
        // the selected tab has no entry.
        if (this.tabIndex >= this.playerResList.size() || this.playerResList.get(tabIndex) == null) {
            return;
        }
        LolPlayerRes lolPlayerRes = this.playerResList.get(tabIndex);
        List<LolPlayer> home = lolPlayerRes.getHome();
        List<LolPlayer> away = lolPlayerRes.getAway();
        // Only when both sides are null or empty is the list hidden and the empty message shown;
        // one side with players is enough to continue.
        if ((home == null || home.isEmpty()) && (away == null || away.isEmpty())) {
            subPlaceholderView.showEmpty("暂无比赛数据");
            recyclerView.setVisibility(View.GONE);
            return;
        }

        recyclerView.setVisibility(View.VISIBLE);
        subPlaceholderView.hide();


        final LolPlayer homeMainPlayer;
        final LolPlayer awayMainPlayer;
        final LolPlayer homeSubPlayer;
        final LolPlayer awaySubPlayer;

        if (home != null && !home.isEmpty()) {
            // A list shorter than the index gives null instead of throwing. With one player, that
            // player is always main, whatever homeIndex is.
            int homeShown = home.size() > 1 ? homeIndex : 0;
            // Example: home has 3 players and homeIndex is 1, so homeShown is 1, main is home[1]
            // and sub is home[0]; a third player is never shown. With 1 player, homeShown is 0 and
            // sub is null because 1 is not below the size.
            homeMainPlayer = home.size() > homeShown ? home.get(homeShown) : null;
            homeSubPlayer = home.size() > (1 - homeShown) ? home.get(1 - homeShown) : null;
        } else {
            homeMainPlayer = null;
            homeSubPlayer = null;
        }
        // An empty away list also gives null for both: awayShown is 0 and both size checks fail,
        // matching the home branch.
        if (away != null) {
            int awayShown = away.size() > 1 ? awayIndex : 0;
            awayMainPlayer = away.size() > awayShown ? away.get(awayShown) : null;
            awaySubPlayer = away.size() > (1 - awayShown) ? away.get(1 - awayShown) : null;
        } else {
            awayMainPlayer = null;
            awaySubPlayer = null;
        }

        // A missing main player is replaced by a blank LolPlayer, so the getters below need no
        // null checks.
        LolPlayer finalHomeMainPlayer = homeMainPlayer != null ? homeMainPlayer : new LolPlayer();
        LolPlayer finalAwayMainPlayer = awayMainPlayer != null ? awayMainPlayer : new LolPlayer();

        ImgLoadUtil.loadWithHolderNp(getContext(), finalHomeMainPlayer.getPlayerPicUrl(), homeAvatar);
        homePlayerName.setText(finalHomeMainPlayer.getPlayerName());
        ImgLoadUtil.loadWithHolderNp(getContext(), finalAwayMainPlayer.getPlayerPicUrl(), awayAvatar);
        awayPlayerName.setText(finalAwayMainPlayer.getPlayerName());

        // INVISIBLE keeps the icons' layout space, and an invisible exchange icon receives no
        // clicks, so a side without a substitute cannot be swapped.
        if (homeSubPlayer == null) {
            homeSubstituteIcon.setVisibility(View.INVISIBLE);
            homeExchangeIcon.setVisibility(View.INVISIBLE);
        } else {
            homeSubstituteIcon.setVisibility(View.VISIBLE);
            homeExchangeIcon.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadWithHolderNp(getContext(), homeSubPlayer.getPlayerPicUrl(), homeSubstituteIcon);
        }
        if (awaySubPlayer == null) {
            awaySubstituteIcon.setVisibility(View.INVISIBLE);
            awayExchangeIcon.setVisibility(View.INVISIBLE);
        } else {
            awaySubstituteIcon.setVisibility(View.VISIBLE);
            awayExchangeIcon.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadWithHolderNp(getContext(), awaySubPlayer.getPlayerPicUrl(), awaySubstituteIcon);
        }

        homeAlias.setText(valueOrDash(finalHomeMainPlayer.getAlias()));
        homeFullName.setText(valueOrDash(finalHomeMainPlayer.getFullName()));
        homeCountry.setText(valueOrDash(finalHomeMainPlayer.getCountry()));
        homeDivision.setText(valueOrDash(finalHomeMainPlayer.getDivision()));

        awayAlias.setText(valueOrDash(finalAwayMainPlayer.getAlias()));
        awayFullName.setText(valueOrDash(finalAwayMainPlayer.getFullName()));
        awayCountry.setText(valueOrDash(finalAwayMainPlayer.getCountry()));
        awayDivision.setText(valueOrDash(finalAwayMainPlayer.getDivision()));

        // Each row holds a label, the home value and the away value, all as strings. The order of
        // the adds is the display order.
        List<OptionPercent> listData = new ArrayList<>();
        listData.add(new OptionPercent("平均击杀", String.valueOf(finalHomeMainPlayer.getKpr()), String.valueOf(finalAwayMainPlayer.getKpr())));
        listData.add(new OptionPercent("平均阵亡", String.valueOf(finalHomeMainPlayer.getDpr()), String.valueOf(finalAwayMainPlayer.getDpr())));
        listData.add(new OptionPercent("场均助攻", String.valueOf(finalHomeMainPlayer.getApr()), String.valueOf(finalAwayMainPlayer.getApr())));
        listData.add(new OptionPercent("总杀人数", String.valueOf(finalHomeMainPlayer.getKills()), String.valueOf(finalAwayMainPlayer.getKills())));
        listData.add(new OptionPercent("总死亡数", String.valueOf(finalHomeMainPlayer.getDeath()), String.valueOf(finalAwayMainPlayer.getDeath())));
        listData.add(new OptionPercent("总助攻数", String.valueOf(finalHomeMainPlayer.getAssists()), String.valueOf(finalAwayMainPlayer.getAssists())));
        listData.add(new OptionPercent("伤害转化率", String.valueOf(finalHomeMainPlayer.getDamageRate()), String.valueOf(finalAwayMainPlayer.getDamageRate())));
        listData.add(new OptionPercent("伤害总数", String.valueOf(finalHomeMainPlayer.getDamage()), String.valueOf(finalAwayMainPlayer.getDamage())));
        listData.add(new OptionPercent("场均伤害", String.valueOf(finalHomeMainPlayer.getDamageAvg()), String.valueOf(finalAwayMainPlayer.getDamageAvg())));
        listData.add(new OptionPercent("分均伤害", String.valueOf(finalHomeMainPlayer.getDamageMin()), String.valueOf(finalAwayMainPlayer.getDamageMin())));
        listData.add(new OptionPercent("承伤总数", String.valueOf(finalHomeMainPlayer.getBearDamage()), String.valueOf(finalAwayMainPlayer.getBearDamage())));
        listData.add(new OptionPercent("场均承伤", String.valueOf(finalHomeMainPlayer.getBearDamageAvg()), String.valueOf(finalAwayMainPlayer.getBearDamageAvg())));
        listData.add(new OptionPercent("分均承伤", String.valueOf(finalHomeMainPlayer.getBearDamageMin()), String.valueOf(finalAwayMainPlayer.getBearDamageMin())));
        listData.add(new OptionPercent("场均补刀", String.valueOf(finalHomeMainPlayer.getSoldierAvg()), String.valueOf(finalAwayMainPlayer.getSoldierAvg())));
        listData.add(new OptionPercent("分均补刀", String.valueOf(finalHomeMainPlayer.getSoldierMin()), String.valueOf(finalAwayMainPlayer.getSoldierMin())));
        listData.add(new OptionPercent("经济总数", String.valueOf(finalHomeMainPlayer.getGoldPer()), String.valueOf(finalAwayMainPlayer.getGoldPer())));
        listData.add(new OptionPercent("场均经济", String.valueOf(finalHomeMainPlayer.getGoldPerAvg()), String.valueOf(finalAwayMainPlayer.getGoldPerAvg())));
        listData.add(new OptionPercent("分均经济", String.valueOf(finalHomeMainPlayer.getGoldPerMin()), String.valueOf(finalAwayMainPlayer.getGoldPerMin())));
        listData.add(new OptionPercent("参团率", String.valueOf(finalHomeMainPlayer.getWarRate()), String.valueOf(finalAwayMainPlayer.getWarRate())));
        listData.add(new OptionPercent("胜场数", String.valueOf(finalHomeMainPlayer.getWin()), String.valueOf(finalAwayMainPlayer.getWin())));
        listData.add(new OptionPercent("失败数", String.valueOf(finalHomeMainPlayer.getLose()), String.valueOf(finalAwayMainPlayer.getLose())));
        listData.add(new OptionPercent("游戏总场数", String.valueOf(finalHomeMainPlayer.getGames()), String.valueOf(finalAwayMainPlayer.getGames())));

        // Walks backwards so removing index i does not shift the entries still to be checked. A
        // row is dropped only when both values parse to 0, e.g. kills 0 vs 0 is removed but 5 vs 0
        // is kept.
        for (int i = listData.size() - 1; i >= 0; i--) {
            OptionPercent percent = listData.get(i);
            float percentA = StringParser.parseFloat(percent.getPercentA());
            float percentB = StringParser.parseFloat(percent.getPercentB());
            if (percentA == 0 && percentB == 0) {
                listData.remove(i);
            }
        }

        // percentAdapter is only set in initRecyclerView, so this guards calls made before the
        // views exist.
        if (this.percentAdapter == null) {
            return;
        }
        // Cleared and refilled rather than replaced, because the adapter holds this exact list
        // instance.
        this.percentList.clear();
        this.percentList.addAll(listData);
        percentAdapter.notifyDataSetChanged();
    }

    private void updateTabs(List<LolPlayerRes> playerResList) {
        // Titles are built in playerResList order, which keeps tab position equal to list index
        // for onTabSelect.
        this.tabTitles.clear();
        for (LolPlayerRes playerRes : playerResList) {
            this.tabTitles.add(PositionEnum.typeOfValue(playerRes.getPosition(), true));
        }
        // Five or fewer tabs share the width equally; more tabs use their own widths.
        if (this.tabTitles.size() <= 5) {
            tabLayout.setTabSpaceEqual(true);
        } else {
            tabLayout.setTabSpaceEqual(false);
        }
        this.tabLayout.setTitles(tabTitles);
    }

    /**
     * 下拉刷新
     */
    @Override
    protected void onRefresh() {
        // The result is not returned; it arrives through playerLive and is handled by the observer
        // in initAfterData.
        detailViewModel.loadPlayers(matchInfo.getMatchId(), matchInfo.getHostId(), matchInfo.getAwayId());
    }

    /**
     * 初始化数据后
     */
    @Override
    protected void initAfterData() {
        // Observed with the fragment as lifecycle owner, so delivery follows the fragment's
        // lifecycle.
        detailViewModel.playerLive.observe(this, new LiveDataObserver<List<LolPlayerRes>>() {
            @Override
            public void onError(int statusCode, @Nullable String msg) {
                finishLoadMore();
                // The error page shows the placeholder retry button, which bindListeners wires to
                // onRetryClick.
                showPageError(ErrorUtil.getErrorMessage(msg));
            }

            @Override
            public void onSuccess(List<LolPlayerRes> playerResList) {
                finishLoadMore();
                hidePageLoading();
                // An empty or null response shows the empty page and returns before clearing, so
                // the previous playerResList and tabs stay as they were.
                if (playerResList == null || playerResList.isEmpty()) {
                    showEmptyData();
                    return;
                }
                // Order matters: the list must be filled before updateTabs reads it and before
                // refreshCompareData indexes it with the kept tabIndex.
                LolPlayerESportsFragment.this.playerResList.clear();
                LolPlayerESportsFragment.this.playerResList.addAll(playerResList);
                updateTabs(LolPlayerESportsFragment.this.playerResList);
                refreshCompareData();
            }
        });
    }

    /**
     * 绑定监听事件
     */
    @Override
    protected void bindListeners() {
        this.placeholderView.setPageErrorRetryListener(this::onRetryClick);// 加载失败按钮
        this.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // tabIndex is set before refreshCompareData, which reads it; reselecting the
                // current tab does nothing.
                VibratorManager.instance.vibrate();
                tabIndex = position;
                refreshCompareData();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // homeExchangeIcon and awayExchangeIcon are assigned in initHeaderView, so this must run
        // after initView.
        homeExchangeIcon.setOnClickListener(this::onHomeSwitchClick);
        awayExchangeIcon.setOnClickListener(this::onAwaySwitchClick);
    }

    /**
     * 返回刷新控件
     */
    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * 获取意图数据
     */
    @Override
    protected void getIntentData() {
        // Without arguments matchInfo is left unset. With arguments but no parcel, an empty
        // MatchInfo is used so later getters have an object to call.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        this.matchInfo = bundle.getParcelable("MATCH_INFO");
        if (this.matchInfo == null) {
            this.matchInfo = new MatchInfo();
        }
    }

    /**
     * 返回布局文件
     */
    @Override
    protected int getLayoutId() {
        return R.layout.r_p;
    }

    /**
     * 返回占位图
     */
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * 观察liveData
     */
    @Override
    protected void observeEvent() {

    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // Shows the full-page loading state, then runs the same request as pull-to-refresh.
        showPageLoading();
        onRefresh();
    }

    /**
     * 初始化VM
     */
    @Override
    public void initVM() {
        this.detailViewModel = getViewModel(LolDetailVM.class);
    }

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        // Order matters: views are found first, then the adapter is created, then the header that
        // needs both the adapter and matchInfo.
        this.recyclerView = findView(R.id.rcv_recycler);
        this.refreshLayout = findView(R.id.srl_refresh);
        this.placeholderView = findView(R.id.pv_placeholder);
        this.tabLayout = findView(R.id.stl_tabLayout);
        this.subPlaceholderView = findView(R.id.pv_placeholder_sub);
        initRefreshLayout();// 初始化刷新布局
        initRecyclerView();// 初始化rcv
        initHeaderView();// 初始化头部布局
        setLoadMoreEnabled(false);// 禁用上拉加载更多
        // The color is read through SkinCompatResources so it comes from the current skin.
        refreshLayout.setBackgroundColor(SkinCompatResources.getColor(refreshLayout.getContext(), R.color.skin_white_transparent));
    }

    /**
     * 在onResume中加载数据
     */
    @Override
    protected void loadOnResume() {
        // Reloads without the full-page loading state; tabIndex, homeIndex and awayIndex keep
        // their values, so the same position and swap are shown after the reload.
        onRefresh();
    }
}
