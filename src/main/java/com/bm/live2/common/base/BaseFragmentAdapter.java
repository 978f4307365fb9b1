/*
 * Pager adapter over a list of fragments with optional tab titles, able to swap the whole set at
 * runtime. replaceFragments removes the old fragments from the FragmentManager, installs the new
 * list and notifies the pager. getItemPosition then makes the pager drop pages whose fragment is
 * no longer in the list.
 */
package com.bm.live2.common.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.bm.live2.common.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentAdapter extends FragmentPagerAdapter {

    List<Fragment> fragments;

    private List<String> titles;

    /**
     * Keeps the caller's list itself, so later changes to it show up in getCount and getItem.
     */
    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }


    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        // Starts empty, so replaceFragments has nothing to remove before installing the given
        // list.
        this.fragments = new ArrayList<>();
        this.titles = titles;
       replaceFragments(fm,fragments,titles);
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
    public int getItemPosition(Object object) {
        // POSITION_NONE for a fragment missing from the current list makes the ViewPager destroy
        // its page after notifyDataSetChanged.
        return fragments.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
    }

    public void replaceFragments(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        this.titles = titles;
        if (this.fragments != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : this.fragments) {
                ft.remove(f);
            }
            // Executing at once removes the old fragments before FragmentPagerAdapter, which
            // reuses fragments it finds in the manager, asks for pages again.
            ft.commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no titles every tab label is empty. Otherwise titles needs an entry for every
        // position.
        if(CollectionUtils.isEmpty(titles)){
            return "";
        }else{
            return titles.get(position);
        }
    }
}
