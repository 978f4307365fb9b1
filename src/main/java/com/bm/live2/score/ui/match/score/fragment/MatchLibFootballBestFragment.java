/*
 * Hosts two child tables, team (bestType 1, tag "team") and player (bestType 2, tag "player"), and
 * switches between them with two tab views. A child is created only the first time its tag is
 * missing from the child manager, and only then does it receive the current seasonId and
 * sportType. After that it tracks season changes through its own event subscription. The season id
 * comes from the host activity in initData and is updated by season events, and the team child is
 * shown first.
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

public class MatchLibFootballBestFragment extends BaseRefreshIntervalFragment {
    // 当前使用的子Fragment
    private Fragment childFragment;
    // 赛季ID
    private String seasonId = "";
    private MatchLibDetailVM detailVm;
    // 体育类型
    private int sportType = 0;
    private TextView teamTab;
    private TextView countryTab;

    public static MatchLibFootballBestFragment newInstance(int sportType) {
        Bundle bundle = new Bundle();
        bundle.putInt("MATCH_LIB_SPORT_TYPE", sportType);
        MatchLibFootballBestFragment fragment = new MatchLibFootballBestFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bindEvent() {
        teamTab.setOnClickListener(this::onTeamTabClick);
        countryTab.setOnClickListener(this::onCountryTabClick);
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, this::onSeasonSelected);
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Finds or creates the child by tag, hides the one shown before, shows the chosen one and
     * commits while allowing state loss. On the first call childFragment is null, so every other
     * fragment already in the manager is hidden, which covers children restored after recreation.
     */
    private void showChildFragment(int bestType, String tag) {
        // 管理子Fragment
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // 最终要展示的Fragment
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = MatchLibFootballBestChildFragment.newInstance(seasonId, sportType, bestType);
            transaction.add(R.id.fl_best_container, fragment, tag);
        }
        // 隐藏之前使用的子Fragment
        if (childFragment != null) {
            transaction.hide(childFragment);
        } else {
            for (Fragment restored : manager.getFragments()) {
                if (restored != fragment) transaction.hide(restored);
            }
        }
        // 展示最终的Fragment
        transaction.show(fragment);
        // 设置当前使用的子Fragment
        childFragment = fragment;
        // 提交
        transaction.commitAllowingStateLoss();
    }

    /**
     * Vibrates, shows the team child, then swaps the selected state and text colors of the two
     * tabs.
     */
    private void onTeamTabClick(View v) {
        VibratorManager.INSTANCE.vibrate();
        showChildFragment(1, "team");
        teamTab.setSelected(true);
        countryTab.setSelected(false);
        teamTab.setTextColor(getResources().getColor(R.color.white));
        countryTab.setTextColor(getResources().getColor(R.color.color_959db0));
    }

    /**
     * The country tab opens the player child (bestType 2) and mirrors the team tab's styling swap.
     */
    private void onCountryTabClick(View v) {
        VibratorManager.INSTANCE.vibrate();
        showChildFragment(2, "player");
        teamTab.setSelected(false);
        countryTab.setSelected(true);
        teamTab.setTextColor(getResources().getColor(R.color.color_959db0));
        countryTab.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_i1;
    }

    @Override
    protected void initView() {
        teamTab = (TextView) findView(R.id.tvTeam);
        countryTab = (TextView) findView(R.id.tvCountry);
        teamTab.setSelected(true);
        countryTab.setSelected(false);
        teamTab.setTextColor(getResources().getColor(R.color.white));
        countryTab.setTextColor(getResources().getColor(R.color.color_959db0));
    }

    @Override
    protected void initData() {
        // The season id is read only when the host is MatchLibDetailActivity; otherwise it stays
        // "".
        if (getActivity() instanceof MatchLibDetailActivity) {
            // 获取赛季ID
            seasonId = ((MatchLibDetailActivity) getActivity()).getSeasonId();
        }
        if (getArguments() != null) {
            // 获取体育类型
            sportType = getArguments().getInt("MATCH_LIB_SPORT_TYPE");
        }
        // 默认展示球队档案
        showChildFragment(1, "team");
    }

    @Override
    public void initVM() {
        detailVm = getViewModel(MatchLibDetailVM.class);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Only updates the stored id, which is used when a child is created later. Children that
     * already exist observe the same event themselves.
     */
    private void onSeasonSelected(MatchLibSeason season) {
        Log.d("打印赛季选择器消息分发", "收到消息2");
        if (null != season) {
            seasonId = season.getSeasonId();
        }
    }
}
