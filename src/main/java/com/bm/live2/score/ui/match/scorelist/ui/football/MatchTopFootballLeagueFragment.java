/*
 * Top-level football page: a league tab strip above a non-swipeable pager with two pages,
 * FootballIndexFragment at 0 and FootBallIndexNoHotFragment at 1. Tab 0 shows page 0 and every
 * other tab shows page 1. A selection publishes the chosen ScoreLeagueTabBean through
 * ScoreTabUtil's football LiveData, reports its tag to TagIndexManager, and refreshes the visible
 * score list. Tabs are loaded from ScoreTabUtil in initData and reloaded in onResume whenever its
 * football-changed flag is set. A preference-gated guide first highlights the strip and then page
 * 0's inner tabs.
 */
package com.bm.live2.score.ui.match.scorelist.ui.football;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.RelativeGuide;
import com.bm.live2.baselib.entity.BaseBehavior;
import com.bm.live2.baselib.utils.ListUtil;
import com.bm.live2.common.api.bean.ScoreLeagueTabBean;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.base.CommonFragmentStateAdapter;
import com.bm.live2.common.utils.AndroidSpUtils;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.common.widget.viewpager.NoScrollViewPager;
import com.bm.live2.manager.BehaviorReportManger;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.scorelist.ui.BaseIndexFragment;
import com.bm.live2.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.bm.live2.score.ui.match.scorelist.vm.RefreshType;
import com.bm.live2.score.util.ScoreTabUtil;
import com.bm.live2.utils.TagIndexManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 球赛列表
 */
public class MatchTopFootballLeagueFragment extends BaseFragment {

    private NoScrollViewPager viewPager;
    private SlidingTabLayout tabLayout;
    /**
     * Filled once in initData; the code relies on index 0 being the index page and index 1 the
     * no-hot page.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Position-aligned with the strip titles; it stays null until setupTabs runs.
     */
    private List<ScoreLeagueTabBean> tabBeans;
    private CommonFragmentStateAdapter pagerAdapter;
    /**
     * The last selected strip position, used by onResume to report the tag. It is reset to 0
     * whenever tabs are reloaded, so it stays a valid index.
     */
    private int currentTabIndex;

    String separator = "-";

    /**
     * The guide runs only when the stored flag is explicitly false; a missing key reads as true
     * and skips it. The flag is written as true before showing, so the guide appears at most once
     * per stored false.
     */
    private void showLeagueTabGuide() {
        //足球联赛tab的新手引导
        if (!AndroidSpUtils.getBoolean("MATCH_SPORT_GUIDE_FIVE_LEAGUE_TAB", Boolean.TRUE)) {
            AndroidSpUtils.put("MATCH_SPORT_GUIDE_FIVE_LEAGUE_TAB", Boolean.TRUE);
            NewbieGuide.with(getActivity())
                    .setLabel("MATCH_SPORT_GUIDE_FIVE_LEAGUE_TAB")
                    .alwaysShow(true)
                    .setOnGuideChangedListener(new OnGuideChangedListener() {
                        @Override
                        public void onRemoved(Controller controller) {
                            // When the first guide closes, a second one is chained onto page 0's
                            // inner tab layout. It is skipped when that page is absent or not a
                            // BaseIndexFragment.
                            View targetView = getGuideTargetView();
                            if (targetView == null) {
                                return;
                            }
                            NewbieGuide.with(getActivity())
                                    .setLabel("MATCH_SPORT_GUIDE_FIVE_LEAGUE_TAB")
                                    .alwaysShow(true)
                                    .addGuidePage(GuidePage.newInstance()
                                            .addHighLight(targetView, new RelativeGuide(R.layout.guide_league_sub_tab, 80, 30))
                                    ).show();
                        }

                        @Override
                        public void onShowed(Controller controller) {

                        }
                    })
                    .addGuidePage(GuidePage.newInstance()
                            .addHighLight(tabLayout, new RelativeGuide(R.layout.guide_league_tab, 80, 30))
                    ).show();
        }
    }

    private View getGuideTargetView() {
        Fragment fragment = ListUtil.getSafely(fragments, 0);
        if (fragment instanceof BaseIndexFragment) {
            return ((BaseIndexFragment) fragment).getTabLayout();
        } else {
            return null;
        }
    }

    private List<ScoreLeagueTabBean> loadTabBeans() {
        return ScoreTabUtil.INSTANCE.getFootballTabs();
    }

    public static MatchTopFootballLeagueFragment newInstance() {
        return new MatchTopFootballLeagueFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_top_football_league;
    }

    @Override
    protected void initView() {
        tabLayout = (SlidingTabLayout) getView().findViewById(R.id.sTabLayoutLeague);
        viewPager = (NoScrollViewPager) getView().findViewById(R.id.vpMatchContainer);
    }

    @Override
    protected void initData() {

        // The flag is cleared before building tabs so the next onResume does not reload what
        // setupTabs is about to load.
        ScoreTabUtil.INSTANCE.setFootballChanged(false);
        // This add order fixes the page indexes that selectIndexTab, selectOtherTab and
        // isOtherTabSelected depend on.
        fragments.add(com.bm.live2.score.ui.match.scorelist.ui.football.FootballIndexFragment.newInstance());
        fragments.add(FootBallIndexNoHotFragment.newInstance());
        pagerAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Page 0 is shown before tabs are wired, matching the strip's initial tab 0.
        selectIndexTab();
        setupTabs();
    }

    @Override
    protected void bindEvent() {
    }

    private void setupTabs() {
        tabBeans = loadTabBeans();
        // An empty or missing tab list hides the strip. getPageLabel and isOtherTabSelected then
        // take their hidden-strip paths.
        if (ListUtil.isEmpty(tabBeans)) {
            tabLayout.setVisibility(View.GONE);
            tabLayout.getDrawingCache();
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setTitles(ScoreTabUtil.INSTANCE.toCnAliases(tabBeans));
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // The tag is reported with false on selection; onResume reports the current
                    // tag with true.
                    TagIndexManager.getInstance().update(2, tabBeans.get(position).getTag(), false);
                    ScoreLeagueTabBean tab = tabBeans.get(position);
                    currentTabIndex = position;
                    ScoreTabUtil.INSTANCE.getFootballLiveData().setValue(tab);
                    Fragment fragment = null;
                    // Only position 0 maps to the index page; every other league tab shares page
                    // 1, whose content follows the LiveData value set above.
                    if (position == 0) {
                        selectIndexTab();
                        Fragment indexFragment = ListUtil.getSafely(fragments, 0);
                        if (indexFragment instanceof BaseIndexFragment) {
                            ((BaseIndexFragment) indexFragment).updateFilterButton();
                            fragment = ((BaseIndexFragment) indexFragment).getCurrentFragment();
                        }
                    } else {
                        // The hide-filter event is posted with false before switching to page 1.
                        LiveEventBus.get("key_hide_filter_button").post(false);
                        selectOtherTab();
                        Fragment otherFragment = ListUtil.getSafely(fragments, 1);
                        if (otherFragment instanceof BaseIndexFragment) {
                            ((BaseIndexFragment) otherFragment).updateFilterButton();
                            fragment = ((FootBallIndexNoHotFragment) otherFragment).getCurrentFragment();
                        }
                    }
                    // Only a child that is a score list gets the tab-change event and a
                    // TAB_LOADING refresh. The toast event below is posted on every selection.
                    if (fragment instanceof BaseScoreListFragment) {
                        //有比分列表
                        LiveEventBus.get("KEY_CHANGE_TAB_EVENT").post(true);
                        ((BaseScoreListFragment) fragment).refreshData(RefreshType.TAB_LOADING);
                    }
                    LiveEventBus.get("KEY_SCORE_FOOT_BASKET_TOAST").post(true);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
        }
    }

    private void selectOtherTab() {
        viewPager.setCurrentItem(1);
    }

    private void selectIndexTab() {
        viewPager.setCurrentItem(0);
    }

    /**
     * Returns "" before the view exists. Example: with the strip visible on tab "X" and page 0 on
     * its "热门" tab, the result is "足球-X-热门". On page 1 it is "足球-X", and with the strip hidden on
     * page 0 it is "足球-热门".
     */
    public String getPageLabel() {

        List<String> li = new ArrayList<>();
        li.add("足球");

        if (tabLayout == null) {
            return "";
        }
        if (tabLayout.getVisibility() == View.VISIBLE) {

            int index = tabLayout.getCurrentTab();
            li.add(tabLayout.getTitleView(index).getText().toString());

            int i = viewPager.getCurrentItem();
            Fragment f = fragments.get(i);
            if (f instanceof com.bm.live2.score.ui.match.scorelist.ui.football.FootballIndexFragment) {
                li.add(((FootballIndexFragment) f).getCurrentTitle());
            }
            return StringUtils.join(separator, li);
        } else {
            int i = viewPager.getCurrentItem();
            Fragment f = fragments.get(i);
            if (f instanceof com.bm.live2.score.ui.match.scorelist.ui.football.FootballIndexFragment) {
                li.add(((FootballIndexFragment) f).getCurrentTitle());
            }
            return StringUtils.join(separator, li);
        }
    }

    /**
     * True only when the view exists, the strip is visible, and the pager shows page 1.
     */
    public boolean isOtherTabSelected() {
        if (tabLayout == null) {   //tabLayout为null可能因为view未创建
            return false;
        }

        if (tabLayout.getVisibility() != View.VISIBLE) {
            return false;
        }

        int pos = viewPager.getCurrentItem();
        Fragment f = fragments.get(pos);
        return f instanceof FootBallIndexNoHotFragment;
    }

    @Override
    public void onPause() {
        // Cancels the scheduled home-tag upload; onResume schedules it again.
        BehaviorReportManger.getInstance().removeScheduledMessages(BaseBehavior.BehaviorType.HOME_TAG);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Called on every resume; the preference check inside keeps it from repeating.
        showLeagueTabGuide();
        VibratorManager.instance.hookView(tabLayout);

        //动态改变当前tab的按钮，直接重新赋值
        if (ScoreTabUtil.INSTANCE.isFootballChanged()) {
            ScoreTabUtil.INSTANCE.setFootballChanged(false);
            if (pagerAdapter != null) {
                tabBeans = loadTabBeans();
                if (ListUtil.isEmpty(tabBeans)) {
                    tabLayout.setVisibility(View.GONE);
                    tabLayout.getDrawingCache();
                } else {
                    tabLayout.setVisibility(View.VISIBLE);
                    tabLayout.setTitles(ScoreTabUtil.INSTANCE.toCnAliases(tabBeans));
                }
                tabLayout.setCurrentTab(0);
                currentTabIndex = 0;
                viewPager.setCurrentItem(0);
            }
        }

        // Reports the current tab's tag. This relies on currentTabIndex being a valid position in
        // tabBeans, which the reset above keeps true after a reload.
        if (!ListUtil.isEmpty(tabBeans)) {
            TagIndexManager.getInstance().update(2, tabBeans.get(currentTabIndex).getTag(), true);
        }
        BehaviorReportManger.getInstance().scheduleDelayedUpload(BaseBehavior.BehaviorType.HOME_TAG);
    }
}
