/*
 * Hosts three ranking pages for one league behind a tab strip: team and player rankings for every
 * sport, then a map ranking for CS or a hero ranking for any other sport. initData builds the
 * pages in setupTabs from the league and sport ids that getIntentData read from the arguments set
 * by newInstance.
 */
package com.bm.live2.match.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.widget.tab.OnTabSelectListener;
import com.bm.live2.common.widget.ScoreInfoTabLayout;
import com.bm.live2.common.widget.viewpager.NoScrollViewPager;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.match.R;
import com.bm.live2.match.base.BaseESportsFragment;
import com.bm.live2.match.ui.adapter.CommonVpStateAdapter;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.ArrayList;
import java.util.List;

public class DataRankingFragment extends BaseESportsFragment {
    private NoScrollViewPager viewPager;
    private ScoreInfoTabLayout tabLayout;

    // 赛事ID
    private long leagueId;

    // 比赛种类ID
    private int sportId;

    public static DataRankingFragment newInstance(long leagueId, int sportId) {
        Bundle bundle = new Bundle();
        bundle.putLong("leagueId", leagueId);
        bundle.putInt("sportId", sportId);
        DataRankingFragment fragment = new DataRankingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle arguments = getArguments();
        // Without arguments both ids keep their default 0, and setupTabs still builds the pages
        // from those values.
        if (arguments == null) {
            return;
        }
        leagueId = arguments.getLong("leagueId");
        sportId = arguments.getInt("sportId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.i_s;
    }

    @Override
    protected void bindListeners() {
    }

    @Override
    protected void initVM() {
    }

    @Override
    protected void initView() {
        viewPager = (NoScrollViewPager) findView(R.id.vp_match_sub);
        tabLayout = (ScoreInfoTabLayout) findView(R.id.stl_tabLayout);
    }

    @Override
    protected void initData() {
        setupTabs();
    }

    private void setupTabs() {
        List<Fragment> fragments = new ArrayList<>();
        String[] titles;
        // Titles and fragments are added in the same order, so title i labels page i;
        // MapRankingFragment receives only the league id.
        if (sportId == MatchEnum.CS.code) {
            titles = new String[]{"战队榜", "选手榜", "地图榜"};
            fragments.add(CompetitionTeamRankingFragment.newInstance(leagueId, sportId));
            fragments.add(PlayerRankingFragment.newInstance(leagueId, sportId));
            fragments.add(MapRankingFragment.newInstance(leagueId));
        } else {
            titles = new String[]{"战队榜", "选手榜", "英雄榜"};
            fragments.add(CompetitionTeamRankingFragment.newInstance(leagueId, sportId));
            fragments.add(PlayerRankingFragment.newInstance(leagueId, sportId));
            fragments.add(HeroRankingFragment.newInstance(leagueId, sportId));
        }
        CommonVpStateAdapter adapter = new CommonVpStateAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // The offscreen limit is set to the page count, three in both branches, so no page falls
        // outside that limit.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager);
        // 设置选中时样式
        tabLayout.setGradientIndicatorDrawable(SkinCompatResources.getDrawable(getContext(), R.drawable.n_s));
        tabLayout.setUnSelectIndicatorDrawable(SkinCompatResources.getDrawable(getContext(), R.drawable.s_5));
        tabLayout.setSnapOnTabClick(true);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each tab change triggers VibratorManager's vibrate; reselecting the current tab
                // does nothing.
                VibratorManager.Companion.vibrate();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.setScroll(false);
    }

    @Override
    protected void observeEvent() {

    }
}
