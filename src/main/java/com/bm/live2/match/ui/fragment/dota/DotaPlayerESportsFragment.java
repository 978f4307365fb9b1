/*
 * Shows a side-by-side comparison of one left and one right DOTA player for a match, with one tab
 * per player position. The match arrives in the fragment arguments. Each refresh asks the view
 * model to load players for the match and both team ids, and the observer copies the result into
 * playerResList and builds the tab titles from it. selectedIndex picks one DotaPlayerRes, which
 * fills the header avatars and names and rebuilds percentList, the list the adapter was created
 * over. The view fields set in initView and the header set up in addTeamHeader are what the
 * observer and the tab listener later write into.
 */
package com.bm.live2.match.ui.fragment.dota;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.data.bean.MatchInfo;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.utils.ErrorUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.match.R;
import com.bm.live2.match.base.BaseRefreshESportsFragment;
import com.bm.live2.match.model.OptionPercent;
import com.bm.live2.match.model.dota.DotaPlayer;
import com.bm.live2.match.model.dota.DotaPlayerRes;
import com.bm.live2.match.ui.adapter.OutsPercentListRcvAdapter;
import com.bm.live2.match.vm.dota.DotaDetailVM;
import com.bm.live2.utils.NumUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this route path so the router can create the fragment by path.
 */
@Route(path = "/E_MATCH/DotaPlayerESportsFragment")
public class DotaPlayerESportsFragment extends BaseRefreshESportsFragment {

    private RecyclerView recyclerView; // 列表
    private SmartRefreshLayout refreshLayout;
    /**
     * placeholderView is passed to the base class through getPlaceholderView and gets the retry
     * listener; subPlaceholderView only covers the list area when the selected position has no
     * players.
     */
    private PlaceholderView placeholderView, subPlaceholderView; // 占位视图
    private SlidingTabLayout tabLayout; // 标签栏

    private DotaDetailVM detailVM; // 视图模型

    private OutsPercentListRcvAdapter adapter; // 适配器

    private MatchInfo matchInfo;
    /**
     * The adapter holds this same instance, so its contents are cleared and refilled in place and
     * the field is never reassigned.
     */
    private final List<OptionPercent> percentList = new ArrayList<>(); // 选项百分比集合

    /**
     * Set by addTeamHeader from the inflated header and rewritten by showPlayers on each
     * selection.
     */
    private TextView leftPlayerName, rightPlayerName;

    private ImageView leftAvatar, rightAvatar;

    private final List<String> tabTitles = new ArrayList<>();
    /**
     * Holds the latest non-empty load; entry i matches tab i, so a tab position can be used
     * directly as an index here.
     */
    private final List<DotaPlayerRes> playerResList = new ArrayList<>();
    /**
     * Kept across reloads so a refresh stays on the same tab, and reset to 0 when a new list is
     * too short for it.
     */
    private int selectedIndex = 0; // 当前选中的标签索引

    /**
     * 创建百分比列表
     */
    private List<OptionPercent> buildPercentList(DotaPlayerRes playerRes) {
        // A null response or an empty player list returns no rows, which clears the comparison
        // list.
        List<OptionPercent> list = new ArrayList<>();
        if (playerRes == null) {
            return list;
        }
        List<DotaPlayer> players = playerRes.getPlayers();
        if (players == null || players.isEmpty()) {
            return list;
        }

        DotaPlayer leftPlayer = null;
        DotaPlayer rightPlayer = null;

        // Side 1 goes left and every other side goes right; if several players share a side, the
        // last one in the list is used.
        for (DotaPlayer player : players) {
            if (player.getSide() == 1) {
                leftPlayer = player;
            } else {
                rightPlayer = player;
            }
        }

        // A side with no player gets a blank DotaPlayer so the getters below can still be read for
        // it.
        if (leftPlayer == null) {
            leftPlayer = new DotaPlayer();
        }
        if (rightPlayer == null) {
            rightPlayer = new DotaPlayer();
        }

        // The adapter's layout weights are set for DOTA on each rebuild, before any rows are
        // returned.
        if (adapter != null) {
            adapter.updateLayoutWeights(MatchEnum.DOTA.code, 1, 2);
        }

        // Each row pairs the left and right values as strings from String.valueOf, in this fixed
        // display order.
        list.add(new OptionPercent("平均击杀", String.valueOf(leftPlayer.getKpr()), String.valueOf(rightPlayer.getKpr())));
        list.add(new OptionPercent("平均阵亡", String.valueOf(leftPlayer.getDpr()), String.valueOf(rightPlayer.getDpr())));
        list.add(new OptionPercent("XPM", String.valueOf(leftPlayer.getXpm()), String.valueOf(rightPlayer.getXpm())));
        list.add(new OptionPercent("GPM", String.valueOf(leftPlayer.getGpm()), String.valueOf(rightPlayer.getGpm())));
        list.add(new OptionPercent("平均正补", String.valueOf(leftPlayer.getSoldier()), String.valueOf(rightPlayer.getSoldier())));
        list.add(new OptionPercent("平均反补", String.valueOf(leftPlayer.getSelfSoldier()), String.valueOf(rightPlayer.getSelfSoldier())));
        list.add(new OptionPercent("KDA", String.valueOf(leftPlayer.getKda()), String.valueOf(rightPlayer.getKda())));
        list.add(new OptionPercent("团队经济占比", String.valueOf(leftPlayer.getGoldPer()), String.valueOf(rightPlayer.getGoldPer())));
        list.add(new OptionPercent("经济伤害转化率", String.valueOf(leftPlayer.getGoldDamageRate()), String.valueOf(rightPlayer.getGoldDamageRate())));
        list.add(new OptionPercent("补刀经济占比", String.valueOf(leftPlayer.getSoldierGoldPer()), String.valueOf(rightPlayer.getSoldierGoldPer())));
        list.add(new OptionPercent("发育得分", String.valueOf(leftPlayer.getGrowthScore()), String.valueOf(rightPlayer.getGrowthScore())));
        list.add(new OptionPercent("参战得分", String.valueOf(leftPlayer.getWarScore()), String.valueOf(rightPlayer.getWarScore())));
        list.add(new OptionPercent("推进得分", String.valueOf(leftPlayer.getPushOnsScore()), String.valueOf(rightPlayer.getPushOnsScore())));
        list.add(new OptionPercent("生存得分", String.valueOf(leftPlayer.getAliveScore()), String.valueOf(rightPlayer.getAliveScore())));
        list.add(new OptionPercent("输出得分", String.valueOf(leftPlayer.getDamageScore()), String.valueOf(rightPlayer.getDamageScore())));
        list.add(new OptionPercent("参战率", String.valueOf(leftPlayer.getWarRate()), String.valueOf(rightPlayer.getWarRate())));
        list.add(new OptionPercent("先手次数", String.valueOf(leftPlayer.getActiveNum()), String.valueOf(rightPlayer.getActiveNum())));
        list.add(new OptionPercent("团队承受伤害占比", String.valueOf(leftPlayer.getTeamBearDamageRate()), String.valueOf(rightPlayer.getTeamBearDamageRate())));
        list.add(new OptionPercent("对线期英雄伤害", String.valueOf(leftPlayer.getBattleDamage()), String.valueOf(rightPlayer.getBattleDamage())));
        list.add(new OptionPercent("囤野数", String.valueOf(leftPlayer.getJungleNum()), String.valueOf(rightPlayer.getJungleNum())));
        list.add(new OptionPercent("辅助道具购买", String.valueOf(leftPlayer.getProp()), String.valueOf(rightPlayer.getProp())));
        list.add(new OptionPercent("排眼数", String.valueOf(leftPlayer.getClearEyes()), String.valueOf(rightPlayer.getClearEyes())));

        // 全为0不显示
        for (int i = list.size() - 1; i >= 0; i--) {
            OptionPercent optionPercent = list.get(i);
            if (StringParser.parseFloat(optionPercent.getPercentA()) == 0 && StringParser.parseFloat(optionPercent.getPercentB()) == 0) {
                list.remove(i);
            }
        }

        return list;
    }

    /**
     * 添加 头部
     */
    private void addTeamHeader() {
        // The header is added to the adapter, so initAdapter has to run before this method; the
        // view is inflated with no parent.
        View teamInfo = View.inflate(getContext(), R.layout.r_d, null);
        adapter.addHeaderView(teamInfo);

        ImageView ivHomeLogo = teamInfo.findViewById(R.id.iv_left_team_logo);
        TextView homeTeamName = teamInfo.findViewById(R.id.tv_left_team_name);
        ImageView ivAwayLogo = teamInfo.findViewById(R.id.iv_right_team_logo);
        TextView awayTeamName = teamInfo.findViewById(R.id.tv_right_team_name);

        // These four views are kept in fields because showPlayers refills them on every load and
        // tab change.
        leftAvatar = teamInfo.findViewById(R.id.iv_left_avatar);
        leftPlayerName = teamInfo.findViewById(R.id.tv_left_player_name);
        rightAvatar = teamInfo.findViewById(R.id.iv_right_avatar);
        rightPlayerName = teamInfo.findViewById(R.id.tv_right_player_name);

        TextView tvCenter0 = teamInfo.findViewById(R.id.tv_center_0);
        tvCenter0.setVisibility(View.GONE);

        // Team logos and names are set once from matchInfo and are not touched by later reloads.
        ImgLoadUtil.loadWithHolder1t(getHostActivity(), matchInfo.getHostLogo(), ivHomeLogo);
        homeTeamName.setText(matchInfo.getHostName());
        ImgLoadUtil.loadWithHolder1t(getHostActivity(), matchInfo.getAwayLogo(), ivAwayLogo);
        awayTeamName.setText(matchInfo.getAwayName());
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        adapter = new OutsPercentListRcvAdapter(percentList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * 加载错误 点击重试
     */
    private void onRetry(View v) {
        initData();
    }

    /**
     * Stores the match under "MATCH_INFO", the same key that getIntentData reads back.
     */
    public static DotaPlayerESportsFragment newInstance(MatchInfo matchInfo) {
        DotaPlayerESportsFragment fragment = new DotaPlayerESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    // 显示选手数据
    private void showPlayers(DotaPlayerRes playerRes) {
        // A null entry leaves the header and the list as they were.
        if (playerRes == null) {
            return;
        }
        List<DotaPlayer> players = playerRes.getPlayers();
        // With no players, only the list area shows the empty message. The page-level state and
        // the tabs stay as they are.
        if (players == null || players.isEmpty()) {
            subPlaceholderView.showEmpty("暂无比赛数据");
            recyclerView.setVisibility(View.GONE);
            return;
        }
        // Undoes the empty state that an earlier selection may have left.
        recyclerView.setVisibility(View.VISIBLE);
        subPlaceholderView.hide();
        DotaPlayer leftPlayer = null;
        DotaPlayer rightPlayer = null;

        for (DotaPlayer player : players) {
            if (player.getSide() == 1) {
                leftPlayer = player;
            } else {
                rightPlayer = player;
            }
        }

        if (leftPlayer == null) {
            leftPlayer = new DotaPlayer();
        }
        if (rightPlayer == null) {
            rightPlayer = new DotaPlayer();
        }

        // 显示选手头像和名字
        ImgLoadUtil.loadWithHolderNp(getContext(), leftPlayer.getPlayerPicUrl(), leftAvatar);
        leftPlayerName.setText(leftPlayer.getPlayerName());

        ImgLoadUtil.loadWithHolderNp(getContext(), rightPlayer.getPlayerPicUrl(), rightAvatar);
        rightPlayerName.setText(rightPlayer.getPlayerName());
    }

    // 更新百分比列表
    private void updatePercentList(DotaPlayerRes playerRes) {
        if (adapter == null) {
            return;
        }
        // Rebuilt in place so the adapter, which holds this list, sees the new rows after
        // notifyDataSetChanged.
        percentList.clear();
        percentList.addAll(buildPercentList(playerRes));
        adapter.notifyDataSetChanged();
    }

    // 更新标签栏
    private void updateTabs(List<DotaPlayerRes> list) {
        // Titles follow list order, one per entry, so tab positions line up with playerResList
        // indices.
        tabTitles.clear();
        for (DotaPlayerRes playerRes : list) {
            tabTitles.add(NumUtil.toChineseNumeral(playerRes.getPosition()) + "号位");
        }
        // 标签数量不超过 5 时均分宽度
        if (tabTitles.size() <= 5) {
            tabLayout.setTabSpaceEqual(true);
        } else {
            tabLayout.setTabSpaceEqual(false);
        }
        tabLayout.setTitles(tabTitles);
    }

    @Override
    protected void onRefresh() {
        // The response is not returned here; it arrives through the playerResList observer
        // registered in initAfterData.
        detailVM.loadPlayers(matchInfo.getMatchId(), matchInfo.getHostId(), matchInfo.getAwayId());
    }

    @Override
    protected void initAfterData() {
        // 选手数据
        detailVM.playerResList.observe(this, new LiveDataObserver<List<DotaPlayerRes>>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                // Ends the load state, then shows the page error with the message from ErrorUtil.
                finishLoadMore();
                showPageError(ErrorUtil.getErrorMessage(msg));
            }

            @Override
            public void onSuccess(List<DotaPlayerRes> playerResList) {
                finishLoadMore();
                hidePageLoading();
                // A null or empty result shows the page empty state and hides the tabs, leaving
                // the stored list and percentList with their old contents.
                if (playerResList == null || playerResList.isEmpty()) {
                    showEmptyData();
                    // 隐藏标签栏
                    tabLayout.setVisibility(View.GONE);
                    return;
                }
                tabLayout.setVisibility(View.VISIBLE);
                // Copies the result into the field because the tab listener reads from it later.
                DotaPlayerESportsFragment.this.playerResList.clear();
                DotaPlayerESportsFragment.this.playerResList.addAll(playerResList);
                // For example, if tab 4 was selected and the reload returns only 3 positions,
                // selection falls back to tab 0.
                if (selectedIndex >= DotaPlayerESportsFragment.this.playerResList.size()) {
                    selectedIndex = 0;
                }
                // 更新标签栏
                updateTabs(DotaPlayerESportsFragment.this.playerResList);
                // 显示选手信息
                showPlayers(DotaPlayerESportsFragment.this.playerResList.get(selectedIndex));
                // 更新百分比列表
                updatePercentList(DotaPlayerESportsFragment.this.playerResList.get(selectedIndex));
            }
        });
    }

    @Override
    protected void bindListeners() {
        // Retry runs initData, so the loading state shows again before the request is sent.
        placeholderView.setPageErrorRetryListener(v -> onRetry(v));

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching a tab only re-renders from the stored list and makes no new request.
                VibratorManager.INSTANCE.vibrate();
                selectedIndex = position;
                // 显示选手信息
                showPlayers(playerResList.get(selectedIndex));
                // 更新百分比列表
                updatePercentList(playerResList.get(selectedIndex));
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void getIntentData() {
        // With no arguments, matchInfo is left null.
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        matchInfo = arguments.getParcelable("MATCH_INFO");
        // A missing parcel is replaced by an empty MatchInfo, so the header and the requests still
        // have an object to read from.
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.r_p;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // Shows the page loading state, then sends the same request that a refresh sends.
        showPageLoading();
        onRefresh();
    }

    @Override
    public void initVM() {
        detailVM = getViewModel(DotaDetailVM.class);
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.rcv_recycler);
        refreshLayout = findView(R.id.srl_refresh);
        placeholderView = findView(R.id.pv_placeholder);
        tabLayout = findView(R.id.stl_tabLayout);
        subPlaceholderView = findView(R.id.pv_placeholder_sub);

        // The views are found first, and initAdapter comes before addTeamHeader because the header
        // is attached to the adapter.
        initRefreshLayout();
        initAdapter();
        addTeamHeader();
        // Only pull-to-refresh is used, because the data has no paging.
        setLoadMoreEnabled(false);

        refreshLayout.setBackgroundColor(SkinCompatResources.getColor(refreshLayout.getContext(), R.color.skin_white_transparent));
    }

    @Override
    protected void loadOnResume() {
        // Each call refetches the players; the current tab is kept if the new list still has that
        // index.
        onRefresh();
    }

    @Override
    protected void observeEvent() {

    }

}
