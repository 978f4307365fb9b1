/*
 * Builds the football score home page as a tabbed container whose child pages and titles come from
 * two parallel methods that check the same feature flags in the same order, so both lists stay
 * equal in length and aligned by position. The hot page is the only page added unconditionally;
 * the full, in-progress, schedule, results and followed pages appear only when their flags are on.
 * onCreate hands one score animation helper to both ScoreManager and the FootballDataManager
 * singleton and then starts that manager, and onDestroy releases it again.
 */
package com.bm.live2.score.ui.match.scorelist.ui.football;

import android.os.Bundle;

import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.config.match.MatchFootballConfig;
import com.bm.live2.score.ScoreManager;
import com.bm.live2.score.ui.match.manager.FootballDataManager;
import com.bm.live2.score.ui.match.scorelist.ui.BaseIndexFragment;
import com.bm.live2.score.ui.match.scorelist.ui.anima.ScoreAnimationHelperFoot;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 足球比分列表主页
 */
public class FootballIndexFragment extends BaseIndexFragment {

    public static FootballIndexFragment newInstance() {
        return new FootballIndexFragment();
    }

    @Override
    protected List<BaseRefreshFragment> createFragments() {
        // Each page receives an index argument (0 full, 5 hot, 1 in-progress, 2 schedule, 3
        // results, 4 followed), but its tab position comes from the order it is added here. For
        // example, with Feature9 and Feature12 on and the rest off, the pages are [0, 5, 1] and
        // createTitles gives ["完整", "热门", "进行中"].
        List<BaseRefreshFragment> fragments = new ArrayList<>();
        if(MatchFootballConfig.isFootballFeature9()){
            fragments.add(AllFootballFragment.createWithLeagueFilter(
                    0,
                    false   //首页不需要过滤
            ));
        }
        // The hot page is the only page added without a flag check, so the list is never empty.
        fragments.add(AllFootballFragment.createWithLeagueFilter(
                5,
                false   //首页不需要过滤
        ));

        if (MatchFootballConfig.isFootballFeature12()) {
            //进行中
            fragments.add(GoingFootballFragment.newInstanceWithFilter(
                    1, false    //首页不需要过滤
            ));
        }
        // Schedule and results use the same fragment class and differ only by index 2 versus 3.
        if (MatchFootballConfig.isFootballFeature13()) {
            fragments.add(OtherFootballFragment.newInstanceWithFilter(2,false));
        }
        if (MatchFootballConfig.isFootballFeature11()) {
            fragments.add(OtherFootballFragment.newInstanceWithFilter(3,false));
        }
        if (MatchFootballConfig.isFootballFeature10()) {
            //首页不需要过滤
            fragments.add(CollectionFootballFragment.createWithLeagueFilter(
                    4, false
            ));
        }

        return fragments;
    }

    @Override
    protected List<String> createTitles() {
        List<String> titles = new ArrayList<>();
        // Every flag test here must mirror createFragments exactly, or titles would shift onto the
        // wrong pages.
        if(MatchFootballConfig.isFootballFeature9()){
            titles.add("完整");
        }
        titles.add("热门");
        if (MatchFootballConfig.isFootballFeature12()) titles.add("进行中");
        if (MatchFootballConfig.isFootballFeature13()) titles.add("赛程");
        if (MatchFootballConfig.isFootballFeature11()) titles.add("赛果");
        if (MatchFootballConfig.isFootballFeature10()) titles.add("关注");
        return titles;
    }

    @Override
    protected boolean isFilterEnabled() {
        return MatchFootballConfig.isFootballFeature23();
    }

    @Override
    protected int getMatchType() {
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One helper instance, built on the hosting activity, is shared by ScoreManager and
        // FootballDataManager. It is set before start() so the manager already has it when it
        // begins.
        ScoreAnimationHelperFoot scoreAnimationHelperFoot = new ScoreAnimationHelperFoot(getActivity());
        ScoreManager.setHelper(scoreAnimationHelperFoot);
        FootballDataManager.getInstance().setAnimationHelper(scoreAnimationHelperFoot);
        FootballDataManager.getInstance().start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with start() in onCreate, so each create/destroy cycle of this fragment starts and
        // releases the shared singleton once.
        FootballDataManager.getInstance().release();
    }
}
