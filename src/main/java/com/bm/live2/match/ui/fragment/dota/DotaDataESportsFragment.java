/*
 * Hosts the match data screen as two tab pages, head-to-head history and recent data, each a child
 * fragment built from the same match info. The match info comes from the arguments; this fragment
 * loads nothing itself, so its view model, data, listener and event hooks are left empty.
 */
package com.bm.live2.match.ui.fragment.dota;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.common.data.bean.MatchInfo;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.match.R;
import com.bm.live2.match.base.BaseESportsFragment;
import com.bm.live2.match.ui.adapter.CommonVpStateAdapter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/E_MATCH/DotaDataESportsFragment")
public class DotaDataESportsFragment extends BaseESportsFragment {

    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private MatchInfo matchInfo;

    public static DotaDataESportsFragment newInstance(MatchInfo matchInfo) {
        DotaDataESportsFragment fragment = new DotaDataESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        // A missing parcel is replaced by an empty MatchInfo so the child pages still get an
        // object; if there are no arguments at all, the field stays null.
        matchInfo = arguments.getParcelable("MATCH_INFO");
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.r_g;
    }

    @Override
    protected void initView() {
        tabLayout = findView(R.id.stl_tabLayout);
        viewPager = findView(R.id.vp_viewPager);
        setupViewPager();

    }

    /**
     * 设置viewpager
     */
    private void setupViewPager() {
        // Titles are matched to pages by position, so this array must stay in the same order as
        // fragmentList.
        final String[] tabTitles = new String[]{"历史交手", "近期数据"};
        final List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(DotaDataHistoryESportsFragment.newInstance(matchInfo));
        fragmentList.add(DotaDataRecentESportsFragment.newInstance(matchInfo));
        viewPager.setAdapter(new CommonVpStateAdapter(getChildFragmentManager(), fragmentList));
        tabLayout.setViewPager(viewPager, tabTitles);

        tabLayout.setSnapOnTabClick(true);
        // Keeping every page offscreen, here both, stops the pager from destroying and reloading a
        // page when the user switches tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        VibratorManager.INSTANCE.hookViews(tabLayout);
    }

    @Override
    protected void initVM() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected void observeEvent() {

    }

}
