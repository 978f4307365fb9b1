/*
 * Hosts the community screen: a sliding tab strip over a pager whose pages are the hot feed and
 * the follow feed, each present only when its config flag is on. findViews locates the tab strip
 * and the pager, builds the pages, and then finds the collection button. bindEvent attaches the
 * click that opens the collection. Selecting a page calls that page's initData, so a tab loads
 * when it is shown.
 */
package com.bm.live2.information.ui.community.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.base.CommonFragmentStateAdapter;
import com.bm.live2.config.index.IndexCommunityConfig;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.manager.VibratorManager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class CommunityHomeFragment extends BaseRefreshFragment {
    private RelativeLayout collectLayout;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private CommonFragmentStateAdapter pagerAdapter;
    private SlidingTabLayout tabLayout;
    private ArrayList<String> titles = new ArrayList<>();
    private ViewPager viewPager;

    @Override
    protected void initData() {
    }

    public static CommunityHomeFragment newInstance() {
        return new CommunityHomeFragment();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public void initView() {
        findViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_0u;
    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    protected void bindEvent() {
        bindClickListeners();
    }

    private void bindClickListeners() {
        this.collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CommunityHomeFragment.this.onCollectClick(view);
            }
        });
    }

    private void findViews() {
        this.tabLayout = (SlidingTabLayout) findView(R.id.xtablayout_info);
        this.viewPager = (ViewPager) findView(R.id.viewPager_info);
        // Runs after both views are found, because setupViewPager needs them.
        setupViewPager();
        this.collectLayout = (RelativeLayout) findView(R.id.rl_right_collect);
    }

    /**
     * Titles and fragments are appended in the same order, so tab i always matches page i; with
     * both flags off the pager has no pages.
     */
    private void setupViewPager() {
        if (IndexCommunityConfig.isCommunityFeature4()) {
            this.titles.add("热门");
            this.fragments.add(CommunityHotFragmentNew.newInstance());
        }
        if (IndexCommunityConfig.isCommunityFeature3()) {
            this.titles.add("关注");
            this.fragments.add(CommunityFollowFragment.newInstance());
        }
        CommonFragmentStateAdapter commonFragmentStateAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), this.fragments);
        this.pagerAdapter = commonFragmentStateAdapter;
        this.viewPager.setAdapter(commonFragmentStateAdapter);
        // An offscreen limit equal to the page count keeps every page alive while the user
        // switches tabs.
        this.viewPager.setOffscreenPageLimit(this.fragments.size());
        this.tabLayout.setViewPager(this.viewPager, this.titles);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                // The size check skips any position outside the built pages.
                if (i < CommunityHomeFragment.this.fragments.size()) {
                    Fragment fragment = CommunityHomeFragment.this.fragments.get(i);
                    if (fragment instanceof CommunityHotFragmentNew) {
                        ((CommunityHotFragmentNew) fragment).initData();
                    } else if (fragment instanceof CommunityFollowFragment) {
                        ((CommunityFollowFragment) fragment).initData();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        VibratorManager.instance.hookViews(this.tabLayout);
    }

    /**
     * Opens the collection screen with argument 1; any exception is printed and swallowed, so a
     * failed navigation leaves the screen as it is.
     */
    private void onCollectClick(View view) {
        try {
            NavigateToDetailUtil.openCollection(getContext(), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
