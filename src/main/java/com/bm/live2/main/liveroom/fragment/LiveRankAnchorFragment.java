/*
 * Hosts three LiveRankAnchorDataFragment pages in a ViewPager behind a sliding tab strip: weekly
 * (loadType 2), monthly (3) and total (0), in that order. Page selection toggles two divider
 * views. The title order, the fragment list and the positions checked in onPageSelected must stay
 * in step.
 */
package com.bm.live2.main.liveroom.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.base.BaseFragmentStateAdapter;
import com.bm.live2.main.R;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class LiveRankAnchorFragment extends BaseFragment {
    private ViewPager viewPager;
    private View lineView1;
    private View lineView2;

    /**
     * The arguments are empty; the page set is fixed in initView.
     */
    public static LiveRankAnchorFragment newInstance() {
        Bundle args = new Bundle();
        LiveRankAnchorFragment fragment = new LiveRankAnchorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindEvent() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions follow the fragment list: lineView1 shows only on the total tab
                // (position 2), lineView2 only on the weekly tab (position 0), and the monthly tab
                // hides both. Nothing here sets them before the first page change.
                final boolean isFirst = position == 2;
                final boolean isSecond = position == 0;
                lineView1.setVisibility(isFirst ? View.VISIBLE : View.GONE);
                lineView2.setVisibility(isSecond ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_rank_anchor;
    }

    @Override
    protected void initView() {
        SlidingTabLayout tabLayout = findView(R.id.tabLayout);
        lineView1 = findViewById(R.id.view_line_1);
        lineView2 = findViewById(R.id.view_line_2);
        viewPager = findView(R.id.viewpager);
        final List<String> titles = new ArrayList<>();
        final List<Fragment> fragmentList = new ArrayList<>();
        titles.add("周榜");
        titles.add("月榜");
        titles.add("总榜");

        fragmentList.add(LiveRankAnchorDataFragment.newInstance(2));
        fragmentList.add(LiveRankAnchorDataFragment.newInstance(3));
        fragmentList.add(LiveRankAnchorDataFragment.newInstance(0));

        // The child fragment manager ties the pages' lifecycle to this fragment.
        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager, titles);
        // With snapping off, a tab click scrolls the pager to its page with animation instead of
        // jumping.
        tabLayout.setSnapOnTabClick(false);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View v) {
    }
}
