/*
 * Hosts the three fans ranking boards as ViewPager pages under a sliding tab bar. Each page is a
 * LiveRankFansDataFragment given load type 2, 3 or 0. Page selection toggles two divider views.
 * The tab layout pairs titles with pages by index, so the title and fragment lists must stay in
 * the same order.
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

public class LiveRankFansFragment extends BaseFragment {
    private ViewPager viewPager;
    private View lineView1, lineView2;

    public static LiveRankFansFragment newInstance() {
        Bundle args = new Bundle();
        LiveRankFansFragment fragment = new LiveRankFansFragment();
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
                // Position 2 is the total board and position 0 the weekly one. lineView1 shows
                // only on the total board, lineView2 only on the weekly board, and both are hidden
                // on the monthly page.
                boolean weekSelector = position == 2;
                boolean isToday = position == 0;
                lineView1.setVisibility(weekSelector ? View.VISIBLE : View.GONE);
                lineView2.setVisibility(isToday ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_0;
    }

    @Override
    protected void initView() {
        SlidingTabLayout tabLayout = findView(R.id.tabLayout);
        lineView1 = findViewById(R.id.view_line_1);
        lineView2 = findViewById(R.id.view_line_2);
        viewPager = findView(R.id.viewpager);
        List<String> titleList = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        titleList.add("周榜");
        titleList.add("月榜");
        titleList.add("总榜");
        // Load type per page is weekly 2, monthly 3 and total 0, in the same order as the titles
        // above.
        fragments.add(LiveRankFansDataFragment.newInstance(2));
        fragments.add(LiveRankFansDataFragment.newInstance(3));
        fragments.add(LiveRankFansDataFragment.newInstance(0));

        // The child fragment manager ties the pages to this fragment rather than to the activity.
        viewPager.setAdapter(new BaseFragmentStateAdapter(getChildFragmentManager(), fragments));
        tabLayout.setViewPager(viewPager, titleList);
        tabLayout.setSnapOnTabClick(false);
    }

    @Override
    protected void initData() {

    }
}
