/*
 * Pager adapter over a caller-supplied list of fragments with optional titles, built on
 * FragmentStatePagerAdapter, which saves the state of off-screen fragments and destroys them.
 */
package com.bm.live2.common.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bm.live2.common.utils.CollectionUtils;

import java.util.List;

public class BaseFragmentStateAdapter extends FragmentStatePagerAdapter {

    List<Fragment> fragments;

    private List<String> titles;

    public BaseFragmentStateAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Stores the caller's list by reference, so its size drives getCount.
        this.fragments = fragments;
    }


    public BaseFragmentStateAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no titles every label is empty. Otherwise titles needs an entry for every position.
        if(CollectionUtils.isEmpty(titles)){
            return "";
        }else{
            return titles.get(position);
        }
    }
}
