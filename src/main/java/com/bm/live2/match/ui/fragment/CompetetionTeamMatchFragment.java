/*
 * Hosts two tabs over a pager that cannot be swiped. Each tab is a
 * CompetetionTeamRecentMatchFragment for the same league and sport, the first built with isRecent
 * true and the second with false. Tapping a tab vibrates, switches the page, and swaps the two
 * tabs' backgrounds, selected state and text colors, with s_6 marking the selected tab and s_5 the
 * other. initView looks up the views and sets the starting backgrounds, and initData builds the
 * pager and marks the first tab selected, so initView must have run first.
 */
package com.bm.live2.match.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bm.live2.common.widget.viewpager.NoScrollViewPager;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.match.R;
import com.bm.live2.match.base.BaseESportsFragment;
import com.bm.live2.match.ui.adapter.CommonVpStateAdapter;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.ArrayList;
import java.util.List;

/**
 * 近期赛程fragment
 */
public class CompetetionTeamMatchFragment extends BaseESportsFragment {

    private TextView teamTab;
    private TextView countryTab;
    private NoScrollViewPager viewPager;
    /**
     * Read from the arguments and passed unchanged to both pages.
     */
    private int leagueId, sportId;

    private void setupViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(CompetetionTeamRecentMatchFragment.newInstance(leagueId,sportId,true));
        fragmentList.add(CompetetionTeamRecentMatchFragment.newInstance(leagueId,sportId,false));

        CommonVpStateAdapter mAdapter = new CommonVpStateAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(mAdapter);
        // Keeps both pages alive, so switching tabs does not recreate a page and reload its
        // matches.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // Swiping is off, so the page changes only through the tabs and the tab styling stays in
        // step with the shown page.
        viewPager.setScroll(false);

        teamTab.setOnClickListener(full -> onTeamTabClick(full));
        countryTab.setOnClickListener(full -> onCountryTabClick(full));
    }

    /**
     * Selects page 0 and gives the team tab the selected styling; onCountryTabClick mirrors this
     * for page 1.
     */
    private void onTeamTabClick(View view) {
        VibratorManager.INSTANCE.vibrate();
        viewPager.setCurrentItem(0);
        teamTab.setBackground(SkinCompatResources.getDrawable(mContext,(R.drawable.s_6)));
        countryTab.setBackground(SkinCompatResources.getDrawable(mContext,(R.drawable.s_5)));
        teamTab.setSelected(true);
        countryTab.setSelected(false);
        teamTab.setTextColor(getResources().getColor(R.color.white));
        countryTab.setTextColor(getResources().getColor(R.color.color_959db0));
    }

    private void onCountryTabClick(View view) {
        VibratorManager.INSTANCE.vibrate();
        teamTab.setBackground(SkinCompatResources.getDrawable(mContext,(R.drawable.s_5)));
        countryTab.setBackground(SkinCompatResources.getDrawable(mContext,(R.drawable.s_6)));
        viewPager.setCurrentItem(1);
        teamTab.setSelected(false);
        countryTab.setSelected(true);
        teamTab.setTextColor(getResources().getColor(R.color.color_959db0));
        countryTab.setTextColor(getResources().getColor(R.color.white));
    }

    public static CompetetionTeamMatchFragment newInstance(int leagueId , int sportId) {
        Bundle args = new Bundle();
        args.putInt("leagueId", leagueId);
        args.putInt("sportId",sportId);
        CompetetionTeamMatchFragment dataCenterFragment = new CompetetionTeamMatchFragment();
        dataCenterFragment.setArguments(args);
        return dataCenterFragment;
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        leagueId = getArguments().getInt("leagueId");
        sportId = getArguments().getInt("sportId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.i_0;
    }

    @Override
    protected void initData() {
        setupViewPager();
        // Matches the backgrounds set in initView, with page 0 showing first.
        teamTab.setSelected(true);
        countryTab.setSelected(false);
        teamTab.setTextColor(getResources().getColor(R.color.white));
        countryTab.setTextColor(getResources().getColor(R.color.color_959db0));
    }

    @Override
    protected void initView() {
        teamTab = (TextView) findView(R.id.tvTeam);
        countryTab = (TextView) findView(R.id.tvCountry);
        viewPager = (NoScrollViewPager) findView(R.id.vp_match_sub);
        teamTab.setBackground(SkinCompatResources.getDrawable(mContext, (R.drawable.s_6)));
        countryTab.setBackground(SkinCompatResources.getDrawable(mContext, (R.drawable.s_5)));

    }

    @Override
    protected void initVM() {

    }

    @Override
    protected void observeEvent() {

    }
}
