/*
 * Builds the football tabs without a hot tab, creating fragments and titles from the same four
 * feature flags in the same order so each title lines up with its fragment. Each fragment's index
 * is fixed by its slot (0 to 3) rather than by its position, and every fragment gets the
 * league-filter flag.
 */
package com.bm.live2.score.ui.match.scorelist.ui.football;

import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.config.match.MatchFootballConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 足球-无热门Tab
 */
public class FootBallIndexNoHotFragment extends FootballIndexFragment {
    public static FootBallIndexNoHotFragment newInstance() {
        return new FootBallIndexNoHotFragment();
    }

    @Override
    protected List<BaseRefreshFragment> createFragments() {
        // When an earlier flag is off, the later fragments keep their fixed index, so a tab's
        // index can differ from its position in this list.
        List<BaseRefreshFragment> fragments = new ArrayList<>();
        if (MatchFootballConfig.isFootballFeature9()) {
            fragments.add(AllFootballFragment.createWithLeagueFilter(0, true));
        }
        if (MatchFootballConfig.isFootballFeature12()) {
            fragments.add(GoingFootballFragment.newInstanceWithFilter(1, true));
        }
        if (MatchFootballConfig.isFootballFeature13()) {
            // Indexes 2 and 3 both use OtherFootballFragment and differ only in the index they are
            // given.
            fragments.add(OtherFootballFragment.newInstanceWithFilter(2, true));
        }
        if (MatchFootballConfig.isFootballFeature11()) {
            fragments.add(OtherFootballFragment.newInstanceWithFilter(3, true));
        }
        return fragments;
    }
    @Override
    public boolean isSpecialTab() {
        return true;
    }

    @Override
    protected List<String> createTitles() {
        // Must check the flags in the same order as createFragments, or titles would be paired
        // with the wrong fragments.
        ArrayList<String> titles = new ArrayList<>();
        if (MatchFootballConfig.isFootballFeature9()) {
            titles.add("完整");
        }
        if (MatchFootballConfig.isFootballFeature12()) {
            titles.add("进行中");
        }
        if (MatchFootballConfig.isFootballFeature13()) {
            titles.add("赛程");
        }
        if (MatchFootballConfig.isFootballFeature11()) {
            titles.add("赛果");
        }
        return titles;
    }
}
