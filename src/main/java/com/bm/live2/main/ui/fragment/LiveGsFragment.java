/*
 * Hosts two pages in a ViewPager, a GsFragment for the match id and a GsRecordFragment, switched
 * by a two-item selector. The match id travels in the arguments bundle under "match_id":
 * newInstance writes it, initVM reads it, and initView then passes it to GsFragment. Selector
 * clicks move the pager through selectPage, while page changes update the selector with
 * setSelectItemNoAction, so neither calls back into the other.
 */
package com.bm.live2.main.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.base.constant.LiveConstant;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.main.R;
import com.bm.live2.main.databinding.FragmentLiveGsBinding;
import com.bm.live2.manager.VibratorManager;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.ArrayList;
import java.util.List;

public class LiveGsFragment extends BaseFragment {
    private FragmentLiveGsBinding binding;
    private String matchId;

    /**
     * Storing the id in the arguments bundle lets it survive the fragment being recreated by the
     * system.
     */
    public static LiveGsFragment newInstance(String matchId) {
        LiveGsFragment fragment = new LiveGsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("match_id", matchId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View viewBindRootView() {
        binding = FragmentLiveGsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    private void selectPage(int i) {
        binding.viewPager.setCurrentItem(i);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initVM() {
        super.initVM();
        // Without arguments, matchId stays null and GsFragment receives null.
        if (getArguments() != null) {
            this.matchId = getArguments().getString("match_id");
        }
    }

    @Override
    protected void initView() {
        View v = binding.selector;
        v.setBackground(SkinCompatResources.getDrawable(v.getContext(), R.drawable.bg_gs_tab));
        binding.selector.setItems(LiveConstant.jcText, "记录");
        List<Fragment> fragments = new ArrayList<>();

        fragments.add(GsFragment.newInstance(matchId));
        fragments.add(GsRecordFragment.newInstance());

        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        binding.viewPager.setAdapter(fragmentAdapter);
        // The limit equals the page count, two here, so both child fragments are kept alive while
        // the other page is shown.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setCurrentItem(0);
        binding.selector.setSelectItemNoAction(0);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                // Keeps the selector in step with swipes; the NoAction variant avoids firing
                // selectPage again.
                binding.selector.setSelectItemNoAction(position);
                try {
                    Fragment fragment = fragments.get(position);
                    // Only a page that is an AnchorRankDayWeekFragment is reloaded: position 0
                    // sets type 0 and any other position sets type 1, then loadData(true) runs.
                    // Exceptions from the lookup or the reload are printed and swallowed.
                    if (fragment != null && fragment instanceof AnchorRankDayWeekFragment) {
                        if (position == 0) {
                            ((AnchorRankDayWeekFragment)fragment).setType(0);
                            ((AnchorRankDayWeekFragment)fragment).loadData(true);
                        } else {
                            ((AnchorRankDayWeekFragment)fragment).setType(1);
                            ((AnchorRankDayWeekFragment)fragment).loadData(true);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }


            @Override
            public void onPageScrollStateChanged(int state) { }
        });
        binding.selector.setOnItemClickListener(this::selectPage);

        VibratorManager.INSTANCE.hookView(binding.selector);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected int getLayoutId() {
        // no use
        return 0;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Pages are the prebuilt instances from the list passed in, so getItem never creates fragments
     * and getCount follows the list size.
     */
    private static class FragmentAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments;

        public FragmentAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
