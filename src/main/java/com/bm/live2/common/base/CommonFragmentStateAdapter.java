/*
 * ViewPager adapter over a caller-supplied fragment list. Unlike FragmentPagerAdapter, it saves
 * and removes off-screen fragments and recreates them when needed, resuming only the current one.
 * Titles come from an optional list given to the second constructor.
 */
package com.bm.live2.common.base;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class CommonFragmentStateAdapter extends FragmentStatePagerAdapter {
    private String[] titles;
    private final List<Fragment> fragments;

    public CommonFragmentStateAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so getItem is never asked for a position.
        return fragments == null ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Without the constructor that takes titles, every page title is empty.
        return titles == null || titles.length == 0 ? "" : titles[position];
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // Restore failures are printed and swallowed instead of crashing the host.
        try {
            super.restoreState(state, loader);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CommonFragmentStateAdapter(FragmentManager fm, List<Fragment> fragments, List<String> tabTitles) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        // tabTitles must be non-null and, if non-empty, at least as long as fragments; it is
        // copied, so later changes to the list are not seen.
        this.titles = tabTitles.toArray(new String[tabTitles.size()]);
    }
}
