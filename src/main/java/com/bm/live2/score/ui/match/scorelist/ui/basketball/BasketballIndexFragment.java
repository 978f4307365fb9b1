/*
 * Builds the basketball score-list tab page. Each tab is a basketball list fragment paired with a
 * title, and most tabs are switched on or off by MatchBasketballConfig flags. createFragments and
 * createTitles are read together, so they must add entries in the same order under the same flags.
 * onCreate gives the shared BasketballDataManager singleton an animation helper bound to this
 * activity and starts it, and onDestroy releases it. BasketballNotHotIndexFragment starts and
 * releases the same singleton.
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

public class BasketballIndexFragment extends BaseIndexFragment {
    public static BasketballIndexFragment newInstance() {
        return new BasketballIndexFragment();
    }

    @Override
    protected List<BaseRefreshFragment> createFragments() {
        // The ints passed to newInstance are tab indexes, not list positions. Here the order is 0,
        // 5, 1, 2, 3, 4. For example, with only feature 10 enabled the list is [hot (5), going
        // (1)], and its titles must be ["热门", "进行中"].
        List<BaseRefreshFragment> fragments = new ArrayList<>();
        // Every flag checked here must be checked again in createTitles, in the same order.
        // Otherwise a tab would show the wrong title, or the two list sizes would differ.
        if (MatchBasketballConfig.isBasketballFeature7()) {
            fragments.add(AllBasketballFragment.newInstance(0));
        }
        // 热门
        fragments.add(AllBasketballFragment.newInstance(5));

        if (MatchBasketballConfig.isBasketballFeature10()) {
            fragments.add(GoingBasketballFragment.newInstance(1));
        }
        if (MatchBasketballConfig.isBasketballFeature11()) {
            fragments.add(OtherBasketballFragment.newInstance(2));
        }
        if (MatchBasketballConfig.isBasketballFeature9()) {
            fragments.add(OtherBasketballFragment.newInstance(3));
        }
        if (MatchBasketballConfig.isBasketballFeature8()) {
            fragments.add(CollectionBasketballFragment.newInstance(4));
        }
        return fragments;
    }

    @Override
    protected List<String> createTitles() {
        List<String> titles = new ArrayList<>();
        if (MatchBasketballConfig.isBasketballFeature7()) {
            titles.add("完整");
        }
        // The hot title is added without a flag check, matching the hot fragment, which
        // createFragments also always adds.
        titles.add("热门");
        if (MatchBasketballConfig.isBasketballFeature10()) {
            titles.add("进行中");
        }
        if (MatchBasketballConfig.isBasketballFeature11()) {
            titles.add("赛程");
        }
        if (MatchBasketballConfig.isBasketballFeature9()) {
            titles.add("赛果");
        }
        if (MatchBasketballConfig.isBasketballFeature8()) {
            titles.add("关注");
        }
        return titles;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected boolean isFilterEnabled() {
        return MatchBasketballConfig.isBasketballFeature16();
    }

    @Override
    protected int getMatchType() {
        // Match type 2 is the value this basketball page reports to BaseIndexFragment.
        // BasketballNotHotIndexFragment reports the same value.
        return 2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper takes getActivity(), so it is created in onCreate, after the fragment is
        // attached, and before the data manager is started.
        ScoreAnimationHelper animationHelper = new ScoreAnimationHelper(getActivity());
        BasketballDataManager.getInstance().setAnimationHelper(animationHelper);
        BasketballDataManager.getInstance().start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release comes after super.onDestroy(), so the shared manager stops once this page is
        // torn down.
        BasketballDataManager.getInstance().release();
    }
}
