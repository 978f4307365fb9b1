/*
 * Feeds a state-saving fragment pager from two parallel lists given at construction: the fragment
 * list sets the page count, and each position indexes both lists.
 */
package com.bm.live2.score.ui.detail.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class IndexCusPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The empty starting lists are replaced by the constructor's arguments, so the caller's own
     * list objects are used and later changes to them show through here.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // List.get throws if the title list is shorter than the fragment list, so both lists must
        // be kept the same length.
        return titles.get(position);
    }

    protected IndexCusPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

}
