/*
 * Builds the basketball tab page that has no hot tab and no followed tab. Every tab is created
 * with its league filter turned on, and each is gated by the same MatchBasketballConfig flags as
 * in BasketballIndexFragment. It also reports isSpecialTab true. Like the main index page, it
 * starts the shared BasketballDataManager singleton with an animation helper in onCreate and
 * releases it in onDestroy.
 */
package com.bm.live2.score.ui.match.scorelist.ui.basketball;

import android.os.Bundle;

import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.config.match.MatchBasketballConfig;
import com.bm.live2.score.component.manager.ScoreAnimationHelper;
import com.bm.live2.score.ui.match.manager.BasketballDataManager;
import com.bm.live2.score.ui.match.scorelist.ui.BaseIndexFragment;

import java.util.ArrayList;
import java.util.List;

public class BasketballNotHotIndexFragment extends BaseIndexFragment {
    public static BasketballNotHotIndexFragment newInstance() {
        return new BasketballNotHotIndexFragment();
    }

    @Override
    protected List<BaseRefreshFragment> createFragments() {
        // There is no unconditional tab here, so if every flag is off both lists are empty. The
        // fragment list and the title list must still follow the same flag order.
        List<BaseRefreshFragment> fragments = new ArrayList<>();
        if (MatchBasketballConfig.isBasketballFeature7()) {
            // Each factory call passes true, which stores a flag in the child's arguments asking
            // it to filter matches by league.
            fragments.add(AllBasketballFragment.newInstanceWithLeagueFilter(0, true));
        }
        if (MatchBasketballConfig.isBasketballFeature10()) {
            fragments.add(GoingBasketballFragment.newFilterInstance(1, true));
        }
        if (MatchBasketballConfig.isBasketballFeature11()) {
            fragments.add(OtherBasketballFragment.newInstanceWithFilter(2, true));
        }
        if (MatchBasketballConfig.isBasketballFeature9()) {//赛果
            fragments.add(OtherBasketballFragment.newInstanceWithFilter(3, true));
        }
        return fragments;
    }

    @Override
    protected List<String> createTitles() {
        List<String> titles = new ArrayList<>();
        // The titles mirror createFragments one to one: full, in progress, schedule, results.
        if (MatchBasketballConfig.isBasketballFeature7()) {
            titles.add("完整");
        }
        if (MatchBasketballConfig.isBasketballFeature10()) {
            titles.add("进行中");
        }
        if (MatchBasketballConfig.isBasketballFeature11()) {
            titles.add("赛程");
        }
        if (MatchBasketballConfig.isBasketballFeature9()) {
            titles.add("赛果");
        }
        return titles;
    }

    @Override
    protected boolean isFilterEnabled() {
        return MatchBasketballConfig.isBasketballFeature16();
    }

    @Override
    protected int getMatchType() {
        return 2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The singleton is shared with BasketballIndexFragment. Whichever page is destroyed calls
        // release on that same instance.
        ScoreAnimationHelper animationHelper = new ScoreAnimationHelper(getActivity());
        BasketballDataManager.getInstance().setAnimationHelper(animationHelper);
        BasketballDataManager.getInstance().start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BasketballDataManager.getInstance().release();
    }

    @Override
    public boolean isSpecialTab() {
        // This page returns true where the main index page does not override isSpecialTab.
        return true;
    }
}
