/*
 * Turns one match into a tabbed pager of child analysis pages. fromMatchItem copies a list item's
 * ids, names, logos, rate and season into a MatchTeamInfo and stores it under the key "data".
 * getIntentData reads that back and replaces a missing value with an empty object. initView then
 * builds the child fragments and their titles, hands both to a state adapter and ties the tab
 * strip to the pager. The same MatchTeamInfo instance is passed to all three children.
 */
package com.bm.live2.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.baselib.api.entity.MatchTeamInfo;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.base.BaseFragmentStateAdapter;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.score.R;
import com.bm.live2.score.data.MatchItemBean;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the basic, pro and comparison analysis tabs of a football match.
 */
public class FootballAnalysisFragment extends BaseRefreshFragment {
    private MatchTeamInfo matchInfo;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Returns null only when matchInfo is unset, and initView treats that as missing match info.
     * Otherwise the pages are basic, pro and comparison, in this order.
     */
    private List<Fragment> createFragments() {
        List<Fragment> fragments = null;
        if (matchInfo != null) {
            fragments = new ArrayList<>(2);
            fragments.add(FBBasicAnaFragment.newInstance(matchInfo));
            fragments.add(FBProAnaFragment.newInstance(matchInfo));
            fragments.add(FBComparatorFragment.newInstance(matchInfo));
        }
        return fragments;
    }

    /**
     * Titles are paired with pages by index, so this order must match createFragments. The third
     * title is a fixed literal rather than a resource.
     */
    private List<String> createTitles() {
        List<String> titles = new ArrayList<>(2);
        titles.add(AppUtils.getString(R.string.tab_basic_analysis));
        titles.add(AppUtils.getString(R.string.tab_pro_analysis));
        titles.add("对比面");
        return titles;
    }

    /**
     * Returns null for a null bean instead of a fragment.
     */
    public static FootballAnalysisFragment fromMatchItem(MatchItemBean bean) {
        if (bean == null) {
            return null;
        }
        MatchTeamInfo data = new MatchTeamInfo();
        data.setMatchId(String.valueOf(bean.getMatchId()));
        data.setLeagueId(bean.getLeagueId());
        // Concatenation turns the name into a String, so a null name becomes the text "null".
        data.setLeagueName("" + bean.leagueName);
        data.setAsiaRate(bean.getAsiaRate());
        data.setHostTeamId(bean.getHostTeamId());
        data.setHostTeamName(bean.getHostTeamName());
        data.setHostTeamLogo(bean.getHostTeamLogo());
        data.setGuestTeamId(bean.getGuestTeamId());
        data.setGuestTeamName(bean.getGuestTeamName());
        data.setGuestTeamLogo(bean.getGuestTeamLogo());
        data.setSeasonId(bean.seasonId + "");
        FootballAnalysisFragment fragment = new FootballAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Reads the MatchTeamInfo stored by fromMatchItem.
        matchInfo = (MatchTeamInfo) getArguments().get("data");

        if (matchInfo == null) {
            matchInfo = new MatchTeamInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_analysis;
    }

    @Override
    protected void initView() {
        tabLayout = (SlidingTabLayout) findView(R.id.x_tab);
        viewPager = (ViewPager) findView(R.id.viewPager);

        List<Fragment> fragmentList = createFragments();
        List<String> titleList = createTitles();
        // With no pages, a toast is shown and the pager stays without an adapter.
        if (fragmentList == null) {
            ToastUtils.show(AppUtils.getString(R.string.match_info_missing));
            return;
        }

        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // The limit equals the page count, so all three children stay alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        tabLayout.setViewPager(viewPager, titleList);
        viewPager.setCurrentItem(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                VibratorManager.INSTANCE.vibrate();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Tab selection vibrates through the listener above, and the strip is also handed to
        // VibratorManager.hookView.
        VibratorManager.INSTANCE.hookView(tabLayout);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View view) {

    }
}
