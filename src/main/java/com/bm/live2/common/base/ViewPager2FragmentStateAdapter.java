/*
 * Serves ViewPager2 pages from a fixed list of fragments. The page count is the list size, and
 * each page is looked up by position through ListUtil. The list is stored as passed, so it must be
 * non-null.
 */
package com.bm.live2.common.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bm.live2.baselib.utils.ListUtil;

import java.util.List;

public class ViewPager2FragmentStateAdapter extends FragmentStateAdapter {

    List<Fragment> fragments;

    public ViewPager2FragmentStateAdapter(@NonNull FragmentActivity activity,List<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @com.github.zalsabex.support.annotation.NonNull
    @Override
    public Fragment createFragment(int position) {
        return ListUtil.getItem(fragments,position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

}
