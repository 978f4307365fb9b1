/*
 * Feeds a state-saving fragment pager from parallel fragment and title lists. Before handing out
 * each page, it writes that page's title into the fragment's argument bundle under "title". Every
 * listed fragment must be an IndexSubFragment whose arguments are already set.
 */
package com.bm.live2.score.ui.detail.adapter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bm.live2.score.ui.detail.fragment.IndexSubFragment;

import java.util.List;

public class IndexPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;


    public IndexPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The cast requires an IndexSubFragment at every position, and getArguments gives null for
        // a fragment created without a bundle.
        IndexSubFragment fragment = (IndexSubFragment) fragments.get(position);
        Bundle bundle = fragment.getArguments();
        String title = titles.get(position);
        // This is the fragment's own argument bundle, so the fragment can read the title from its
        // arguments once it is attached.
        bundle.putString("title", title);
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
