/*
 * Feeds a ViewPager from a caller-supplied list of fragments, with optional page titles from a
 * parallel array, and only the visible page's fragment is resumed.
 */
package com.bm.live2.match.ui.adapter;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class CommonVpStateAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;

    private String[] titles;


    public CommonVpStateAdapter(@NonNull FragmentManager fm, List<Fragment> mFragments) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps off-screen fragments at STARTED, so only the
        // shown page reaches RESUMED.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = mFragments;
    }

    public CommonVpStateAdapter(FragmentManager supportFragmentManager, List<Fragment> mFragments, String[] titles) {
        super(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = mFragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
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
        // Without titles every page gets an empty title; otherwise titles[position] pairs with the
        // fragment at the same position.
        if (titles == null || titles.length == 0) return "";
        return titles[position];
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // Any exception from restoring saved pager state is printed and dropped, so it does not
        // reach the caller.
        try {
            super.restoreState(state, loader);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
