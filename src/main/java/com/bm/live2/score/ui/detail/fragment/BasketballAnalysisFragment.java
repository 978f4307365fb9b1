/*
 * Hosts two analysis pages for a basketball match in a ViewPager with a sliding tab bar.
 * newInstance copies the match item's ids, names, logos, league id and asia rate into a
 * MatchTeamInfo and stores it as a Serializable under "data". getIntentData reads it back, and
 * initView hands that same object to both child fragments. The fragment loads no data itself;
 * bindEvent and initData are empty.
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

import java.util.ArrayList;
import java.util.List;

public class BasketballAnalysisFragment extends BaseRefreshFragment {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private MatchTeamInfo matchTeamInfo;

    private List<Fragment> createFragments() {
        // The page order must match createTabTitles: index 0 pairs with title x_e and index 1 with
        // x_s.
        List<Fragment> fs = new ArrayList<>(2);
        fs.add(BBBasicAnaFragment.newInstance(matchTeamInfo));
        fs.add(BBProAnaFragment.newInstance(matchTeamInfo));
        return fs;
    }

    private List<String> createTabTitles() {
        List<String> tabTitles = new ArrayList<>(2);
        tabTitles.add(AppUtils.getString2(R.string.x_e));
        tabTitles.add(AppUtils.getString2(R.string.x_s));
        return tabTitles;
    }

    public static BasketballAnalysisFragment newInstance(MatchItemBean matchItem) {
        // Returns null for a null match item, so callers have to handle a missing fragment.
        if (matchItem == null) return null;
        MatchTeamInfo info = new MatchTeamInfo();
        // MatchTeamInfo keeps the match id as a string, so the int id is converted here.
        info.setMatchId(String.valueOf(matchItem.getMatchId()));
        info.setLeagueId(matchItem.getLeagueId());
        info.setAsiaRate(matchItem.getAsiaRate());
        info.setHostTeamId(matchItem.getHostTeamId());
        info.setHostTeamName(matchItem.getHostTeamName());
        info.setHostTeamLogo(matchItem.getHostTeamLogo());
        info.setGuestTeamId(matchItem.getGuestTeamId());
        info.setGuestTeamName(matchItem.getGuestTeamName());
        info.setGuestTeamLogo(matchItem.getGuestTeamLogo());
        BasketballAnalysisFragment fragment = new BasketballAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        matchTeamInfo = (MatchTeamInfo) getArguments().get("data");
        // A missing "data" entry falls back to an empty MatchTeamInfo, so createFragments never
        // passes null to the child pages.
        if (matchTeamInfo == null) {
            matchTeamInfo = new MatchTeamInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_kz;
    }

    @Override
    protected void initView() {
        tabLayout = (SlidingTabLayout) findView(R.id.x_tab);
        viewPager = (ViewPager) findView(R.id.viewPager);
        List<Fragment> fragments = createFragments();
        List<String> titles = createTabTitles();
        BaseFragmentStateAdapter adapter =
                new BaseFragmentStateAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count (2), so neither page is destroyed when the
        // user swipes between them.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        tabLayout.setViewPager(viewPager, titles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Vibrates only when a different tab is tapped; tapping the selected tab again
                // does nothing.
                VibratorManager.instance.vibrate();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
