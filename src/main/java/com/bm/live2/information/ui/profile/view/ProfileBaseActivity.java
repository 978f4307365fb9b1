package com.bm.live2.information.ui.profile.view;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.base.BaseFragmentAdapter;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.information.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base of the club and player profile pages: a header from the subclass's layout, then tabs over a
 * pager. The subclass loads its header data in loadData (called from initData) and calls setupTabs
 * once the data the tabs need has arrived. The layout holds profileTabLayout, profileViewPager and
 * profilePlaceholder.
 */
public abstract class ProfileBaseActivity extends SystemBarActivity {

    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    protected PlaceholderView placeholderView;

    /** The tab pages, in the order of getTabTitles. */
    protected abstract List<BaseFragment> createFragments();

    protected abstract int getLayoutResId();

    protected abstract String[] getTabTitles();

    protected abstract void loadData();

    @Override
    public int getLayoutId() {
        return getLayoutResId();
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.profileTabLayout);
        viewPager = findViewById(R.id.profileViewPager);
        placeholderView = findViewById(R.id.profilePlaceholder);
    }

    @Override
    protected void bindEvent() {
        if (placeholderView != null) {
            // A failed load is retried from the placeholder.
            placeholderView.setPageErrorRetryListener(v -> loadData());
        }
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Builds the pages and their titles; a second call replaces the first set. Extra titles or
     * pages beyond the shorter list are dropped so the two stay aligned.
     */
    protected void setupTabs() {
        if (viewPager == null) {
            return;
        }
        List<BaseFragment> pages = createFragments();
        List<String> titles = new ArrayList<>(Arrays.asList(getTabTitles()));
        int count = Math.min(pages.size(), titles.size());
        List<Fragment> fragments = new ArrayList<Fragment>(pages.subList(0, count));
        viewPager.setOffscreenPageLimit(Math.max(1, count));
        viewPager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles.subList(0, count)));
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(viewPager);
        }
    }
}
