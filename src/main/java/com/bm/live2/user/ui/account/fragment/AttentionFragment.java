/*
 * Hosts four tabbed pages in a ViewPager, all for the user id taken from the arguments. The pages
 * are an AttentionListFragment with type 2, an AttentionExpertFragment with type 3, and two
 * AttentionNoneFragment pages with types 4 and 1. initView finds the tab layout and the pager,
 * then initData builds the titles and pages and connects them, so initView must run first.
 */
package com.bm.live2.user.ui.account.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.base.CommonFragmentStateAdapter;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.user.R;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class AttentionFragment extends BaseFragment {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private String userId;
    private List<String> titles;
    private List<Fragment> fragments;

    public static Fragment newInstance(String userId) {
        Fragment fragment = new AttentionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The lists are created here so that initData can append to them. Because it appends, each
     * call adds four more entries, so it expects to run once per instance.
     */
    public AttentionFragment() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    @Override
    protected void getIntentData() {
        if (getArguments() != null) {
            userId = getArguments().getString("userId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_ny;
    }

    @Override
    protected void initData() {
        // titles and fragments are parallel lists, where entry i of each forms tab i. Both add
        // sequences must keep the same order and length.
        titles.add(AppUtils.getString2(R.string.h_9a));
        titles.add(AppUtils.getString2(R.string.h_9e));
        titles.add(AppUtils.getString2(R.string.h_9s));
        titles.add(AppUtils.getString2(R.string.h_9f));
        fragments.add(AttentionListFragment.newInstance(2, userId));
        fragments.add(AttentionExpertFragment.newInstance(3, userId));
        fragments.add(AttentionNoneFragment.newInstance(4, userId));
        fragments.add(AttentionNoneFragment.newInstance(1, userId));


        // The child fragment manager is used because the pages are nested inside this fragment.
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager, titles);
        VibratorManager.Companion.hookView(tabLayout);
    }

    @Override
    protected void initView() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.x_tab_layout_attention_list);
        viewPager = (ViewPager) findViewById(R.id.vp_attention_list);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public void initVM() {

    }
}
