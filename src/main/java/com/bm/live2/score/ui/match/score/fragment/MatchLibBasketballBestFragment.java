/*
 * Hosts a team child (bestType 1, tag "team") and a player child (bestType 2, tag "player") in one
 * container and switches between them with two tabs. initData takes the season id from the host
 * activity when it is a MatchLibDetailActivity and the sport type from the arguments, then shows
 * the team child. switchChild reuses the child found by its tag or creates one with the current
 * seasonId and hides the other, so each child is created once and keeps its state. Season events
 * only update seasonId for children created later; children that already exist listen for the same
 * event themselves.
 */
package com.bm.live2.score.ui.match.score.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bm.live2.baselib.api.data.MatchLibSeason;
import com.bm.live2.common.base.BaseRefreshIntervalFragment;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.score.activity.MatchLibDetailActivity;
import com.bm.live2.score.ui.match.score.presenter.MatchLibDetailVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 篮球数据库-最佳
 */
public class MatchLibBasketballBestFragment extends BaseRefreshIntervalFragment {

    // 球队Tab
    private TextView teamTab;
    // 球员Tab
    private TextView playerTab;
    // 当前展示的子 Fgm
    private Fragment currentChild;
    // 赛季数据库赛季
    private String seasonId = "";
    //运动类型
    private int sportType = 0;
    // ViewModel
    private MatchLibDetailVM viewModel;

    /**
     * 展示新的child
     */
    private void switchChild(int bestType, String tag) {
        FragmentManager fgmMgr = getChildFragmentManager();
        FragmentTransaction ft = fgmMgr.beginTransaction();
        // Looking children up by tag means each tab creates its child only on first use; later
        // switches show the existing one.
        Fragment child = fgmMgr.findFragmentByTag(tag);
        if (child == null) {
            child = MatchLibBasketballBestChildFragment.newInstance(seasonId, sportType, bestType);
            // A new child receives the seasonId current at that moment.
            ft.add(R.id.fl_best_container, child, tag);
        }
        // 隐藏当前child
        if (currentChild != null) {
            // When the same tab is clicked again, child is currentChild; it is hidden and then
            // shown in the same transaction, so it stays visible.
            ft.hide(currentChild);
        } else {
            // After recreation the previously shown child may have been restored; hide it too.
            Fragment restored = fgmMgr.findFragmentByTag("team".equals(tag) ? "player" : "team");
            if (restored != null) {
                ft.hide(restored);
            }
        }
        ft.show(child);
        currentChild = child;

        // This commits even after the state has been saved, at the cost that the switch may not be
        // restored with that state.
        ft.commitAllowingStateLoss();
    }

    /**
     * 处理球队点击事件
     */
    private void onTeamTabClick(View view) {
        // After switching the child, the tab selection and text colours are updated by hand to
        // match it.
        VibratorManager.instance.vibrate();
        switchChild(1, "team");
        teamTab.setSelected(true);
        playerTab.setSelected(false);
        teamTab.setTextColor(getResources().getColor(R.color.white));
        playerTab.setTextColor(getResources().getColor(R.color.color_959db0));
    }

    /**
     * 处理球员点击事件
     */
    private void onPlayerTabClick(View view) {
        VibratorManager.instance.vibrate();
        switchChild(2, "player");
        teamTab.setSelected(false);
        playerTab.setSelected(true);
        teamTab.setTextColor(getResources().getColor(R.color.color_959db0));
        playerTab.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * 处理赛季选择事件
     */
    private void onSeasonSelected(MatchLibSeason season) {
        Log.d("打印赛季选择器消息分发","收到消息11");
        if (season != null) {
            // Only the stored id changes; no child is reloaded here.
            seasonId = season.getSeasonId();
        }
    }

    /**
     * 创建实例
     */
    public static MatchLibBasketballBestFragment newInstance(int sportType) {
        Bundle args = new Bundle();
        // The sport type is read back in initData.
        args.putInt("MATCH_LIB_SPORT_TYPE", sportType);
        MatchLibBasketballBestFragment fragment = new MatchLibBasketballBestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindEvent() {
        teamTab.setOnClickListener(this::onTeamTabClick);
        playerTab.setOnClickListener(this::onPlayerTabClick);

        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class)
                .observe(this, this::onSeasonSelected);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_i1;
    }

    @Override
    protected void initData() {
        // 获取参数
        if (getActivity() instanceof MatchLibDetailActivity) {
            // Other host activities leave seasonId empty.
            seasonId = ((MatchLibDetailActivity) getActivity()).getSeasonId();
        }
        // Arguments are optional here: without them sportType stays 0. The team child is then
        // shown first.
        if (getArguments() != null) {
            sportType = getArguments().getInt("MATCH_LIB_SPORT_TYPE");
        }
        // 加载球队列表
        switchChild(1, "team");
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchLibDetailVM.class);
    }

    @Override
    protected void initView() {
        teamTab = findView(R.id.tvTeam);
        playerTab = findView(R.id.tvCountry);
        // This initial tab state matches the team child that initData shows.
        teamTab.setSelected(true);
        teamTab.setTextColor(getResources().getColor(R.color.white));
        playerTab.setTextColor(getResources().getColor(R.color.color_959db0));
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
