/*
 * Hosts two child pages in a view pager under a sliding tab strip, opening on the second page, and
 * opens a search screen from the search icon. Lists titles and pages stay index-aligned; this
 * fragment loads no data itself, so all loading is left to the child pages.
 */
package com.bm.live2.material.view.ui.home;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.base.CommonFragmentStateAdapter;
import com.bm.live2.common.widget.viewpager.NoScrollViewPager;
import com.bm.live2.information.R;
import com.bm.live2.material.view.ui.activity.MaterialSpecialSearchActivity;
import com.bm.live2.material.view.ui.fragemnt.ExpertFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class ProgrammeFragment extends BaseFragment {


    private NoScrollViewPager viewPager;
    private SlidingTabLayout tabLayout;
    /**
     * Titles and pages are parallel lists: the title at index i labels the page at index i.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> pages = new ArrayList<>();

    public static ProgrammeFragment newInstance() {
        return new ProgrammeFragment();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_03;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initVM() {

    }

    @Override
    protected void initView() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.x_tab_layout_attention);
        viewPager = (NoScrollViewPager) findViewById(R.id.vp_attention);

        // The order here must match the order of the pages added below.
        titles.add("专家榜");
        titles.add("有料");

        pages.add(ExpertFragment.newInstance());
        pages.add(MaterialHomeFragment.newInstance());

        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager, titles);
        // A limit of 2 keeps both pages alive while the other one is shown.
        viewPager.setOffscreenPageLimit(2);
        // Index 1 selects the second page on opening.
        tabLayout.setCurrentTab(1);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {

            }
        });
    }

    @Override
    protected void bindEvent() {
        // The search icon is looked up directly, so it must exist in this layout.
        findViewById(R.id.iv_search).setOnClickListener(v -> onSearchClick(v));
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void onSearchClick(View view) {
        MaterialSpecialSearchActivity.launch(getActivity());
    }
}
