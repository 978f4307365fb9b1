/*
 * Builds a team points ranking page with one tab for each e-sport game whose MatchESportConfig
 * flag is on, in the fixed order DOTA, CS, LOL, KOG. initView finds the pager and tab strip and
 * then calls setupTabs. setupTabs pairs each enabled game's description with a ranking fragment
 * created from that game's code. The back button closes the activity.
 */
package com.bm.live2.match.ui.activity;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.common.widget.viewpager.NoScrollViewPager;
import com.bm.live2.config.match.MatchESportConfig;
import com.bm.live2.match.base.BaseESportsActivity;
import com.bm.live2.match.ui.adapter.CommonVpStateAdapter;
import com.bm.live2.match.ui.fragment.CompetitionTeamScoreRankingFragment;
import com.bm.live2.skin.SkinUpdateManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 战队积分排名页面
 */
@Route(path = "/E_MATCH/CompetitionTeamScoreRankingActivity")
public class CompetitionTeamScoreRankingActivity extends BaseESportsActivity {
    private NoScrollViewPager viewPager;
    private SlidingTabLayout tabLayout;

    /**
     * setupTabs appends to this field and never clears it, and in this class only initView calls
     * setupTabs.
     */
    private final List<String> titles = new ArrayList<>();

    private void setupTabs() {
        List<Fragment> fragments = new ArrayList<>();

        // Each enabled game adds its title and its fragment together, so index i of both lists
        // refers to the same game. For example, with only CS and LOL on, titles is [CS.desc,
        // LOL.desc] and two matching fragments follow.
        if (MatchESportConfig.isDotaEnabled()) {
            titles.add(MatchEnum.DOTA.desc);
            fragments.add(CompetitionTeamScoreRankingFragment.newInstance(MatchEnum.DOTA.code));
        }

        if (MatchESportConfig.isCsEnabled()) {
            titles.add(MatchEnum.CS.desc);
            fragments.add(CompetitionTeamScoreRankingFragment.newInstance(MatchEnum.CS.code));
        }

        if (MatchESportConfig.isLolEnabled()) {
            titles.add(MatchEnum.LOL.desc);
            fragments.add(CompetitionTeamScoreRankingFragment.newInstance(MatchEnum.LOL.code));
        }

        if (MatchESportConfig.isKogEnabled()) {
            titles.add(MatchEnum.KOG.desc);
            fragments.add(CompetitionTeamScoreRankingFragment.newInstance(MatchEnum.KOG.code));
        }

        // If every game is disabled, both lists are empty and the pager gets no adapter, so the
        // page shows no tabs. The offscreen limit equals the page count, which keeps every ranking
        // fragment alive once it has been created.
        if (!titles.isEmpty() && !fragments.isEmpty() && titles.size() == fragments.size()) {
            viewPager.setAdapter(new CommonVpStateAdapter(getSupportFragmentManager(), fragments));
            viewPager.setOffscreenPageLimit(fragments.size());
            tabLayout.setViewPager(viewPager, titles);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return com.bm.live2.match.R.layout.v_i;
    }

    @Override
    protected void initVM() {

    }

    @Override
    protected void initImmersionBar() {
        // Light status bar icons over a transparent bar; navigation bar icons are dark except in
        // night mode.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(com.bm.live2.match.R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .navigationBarDarkIcon(!SkinUpdateManager.getInstance().isNightMode())
                .init();
    }

    @Override
    protected void initView() {
        // setupTabs dereferences both views, so they must be looked up before it runs.
        viewPager = findView(com.bm.live2.match.R.id.vp_match_home);
        tabLayout = findView(com.bm.live2.match.R.id.stl_match_tab);

        setupTabs();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void observeEvent() {

    }

    @Override
    protected void bindListeners() {
        findViewById(com.bm.live2.match.R.id.iv_match_back).setOnClickListener(this::onBackClick);
    }
}
