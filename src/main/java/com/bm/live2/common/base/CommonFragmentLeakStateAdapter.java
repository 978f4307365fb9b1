/*
 * ViewPager adapter that owns its fragment list, which is filled one fragment at a time through
 * addFragment, with titles taken from a list of strings. Fragments stay in the FragmentManager
 * when off-screen, and only the current one is resumed. Restore failures are printed and
 * swallowed.
 */
package com.bm.live2.common.base;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommonFragmentLeakStateAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private String[] titles;

    public CommonFragmentLeakStateAdapter(FragmentManager fm, List<String> titles){
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // titles must be non-null; it is copied into an array, so later changes to the list are
        // not seen until setTitles is called.
        this.titles = titles.toArray(new String[0]);
    }

    /**
     * Once the adapter is set on a ViewPager, callers must call notifyDataSetChanged after adding,
     * because the pager checks that getCount did not change without notice.
     */
    public void addFragment(Fragment fragment){
        fragments.add(fragment);
    }

    public void setTitles(List<String> titles) {
        this.titles = titles.toArray(new String[0]);
    }

    @Override
    public int getCount() {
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
        // When titles is non-empty, it must have at least as many entries as there are fragments,
        // or a title lookup goes out of bounds.
        return titles == null || titles.length == 0 ? "" : titles[position];
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            super.restoreState(state, loader);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
