/*
 * Shows a profile's video lists as pages of a ViewPager under a sliding tab strip. There are three
 * tabs (works, likes, favorites) when the profile id matches the logged-in uid, and two (works,
 * likes) otherwise. getIntentData reads the PersonalInfo argument, and initView then builds the
 * pager through setupViewPager, which pairs getTitles with createFragments. bindEvent listens on a
 * LiveEventBus channel for Count messages and rewrites the matching entry of the shared titles
 * list, so the tab shows the new number. personalInfo must be set before setupViewPager runs,
 * because both the tab count and the page count depend on it.
 */
package com.bm.live2.micro_video.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.base.CommonFragmentStateAdapter;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.information.R;
import com.bm.live2.information.data.PersonalInfo;
import com.bm.live2.micro_video.bean.Count;
import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Arrays;
import java.util.List;

/**
 * 作品，喜欢，收藏
 */
public class ObriBexZoneFragment extends BaseRefreshFragment {

    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private PersonalInfo personalInfo;
    private List<String> titles;

    /**
     * Arrays.asList returns a fixed-size list backed by the array, so set() works, as the count
     * observer needs, but add or remove would throw UnsupportedOperationException.
     */
    private <T> List<T> listOf(T... items) {
        return Arrays.asList(items);
    }

    /**
     * Page order must match getTitles index by index: the type argument 1, 2 and 3 sits at
     * position 0, 1 and 2, which is also where bindEvent writes counts for types 1, 2 and 3.
     */
    private List<Fragment> createFragments() {
        if (isCurrentUser()) {
            return listOf(
                    ObriBexReleaseFragment.newInstance(personalInfo, 1),
                    ObriBexReleaseFragment.newInstance(personalInfo, 2),
                    ObriBexReleaseFragment.newInstance(personalInfo, 3)
            );
        }
        return listOf(
                ObriBexReleaseFragment.newInstance(personalInfo, 1),
                ObriBexReleaseFragment.newInstance(personalInfo, 2)
        );
    }

    private void setupViewPager() {

        titles = getTitles();
        List<Fragment> fragments = createFragments();
        // If the lists are empty or differ in size, no adapter is set and the pager stays blank.
        if (isNotEmpty(titles) && isNotEmpty(fragments) && titles.size() == fragments.size()) {
            CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getChildFragmentManager(),
                    fragments, titles);
            viewPager.setAdapter(adapter);
            // A limit equal to the page count keeps every page alive, so switching tabs does not
            // rebuild a list.
            viewPager.setOffscreenPageLimit(fragments.size());
            viewPager.setCurrentItem(0);
            viewPager.setOffscreenPageLimit(adapter.getCount());
            tabLayout.setViewPager(viewPager, titles);
            tabLayout.setGradientIndicatorDrawable(R.drawable.s_d);
        }
    }

    private boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * Compares the logged-in uid, turned into a string, with the profile id; a null personalInfo
     * or a null id gives false.
     */
    private boolean isCurrentUser() {
        if (personalInfo != null) {
            String id = personalInfo.getId();
            return String.valueOf(LoginManager.getUid2()).equals(id);
        }
        return false;
    }


    /**
     * The key "personalInfo" must match the one read back in getIntentData.
     */
    public static ObriBexZoneFragment newInstance(PersonalInfo personalInfo) {

        ObriBexZoneFragment fragment = new ObriBexZoneFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("personalInfo", personalInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {

    }

    /**
     * Every title starts at a count of 0 and is updated later by the Count events; the list size
     * here must equal the fragment count from createFragments.
     */
    protected List<String> getTitles() {
        if (personalInfo == null) {
            return listOf("作品(0)",
                    "喜欢(0)");
        }
        if (isCurrentUser()) {
            return listOf("作品(0)",
                    "喜欢(0)",
                    "收藏(0)");
        }

        return listOf("作品(0)", "喜欢(0)");
    }

    @Override
    protected void bindEvent() {
        // The observer is tied to this fragment's lifecycle, and type N updates title index N-1;
        // for example, Count type 2 with count 15 turns index 1 into "喜欢(15)".
        LiveEventBus.get("KEY_EVENT_MICRO_VIDEO_ZONE_COUNT_",
                Count.class).observe(this, count -> {
            // On another user's profile titles has two entries, so a type 3 event throws
            // IndexOutOfBoundsException; the catch below logs it and leaves the tabs unchanged.
            try {
                if (count != null) {
                    if (count.getType() == 1) {
                        titles.set(0, String.format("作品(%s)", count.getCount()));
                    } else if (count.getType() == 2) {
                        titles.set(1, String.format("喜欢(%s)", count.getCount()));
                    } else if (count.getType() == 3) {
                        titles.set(2, String.format("收藏(%s)", count.getCount()));
                    }
                }

                // Runs for a null count as well and simply redraws the current titles.
                tabLayout.setTitles(titles);

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_0j;
    }

    @Override
    protected void initView() {

        tabLayout = findView(R.id.xTab);
        viewPager = findView(R.id.viewPager);
        tabLayout.setSnapOnTabClick(true);
        setupViewPager();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();

        Bundle bundle = getArguments();
        // Missing arguments are handled like an empty bundle, so the lookup below yields null
        // rather than throwing.
        if (bundle == null) {
            bundle = new Bundle();
        }
        personalInfo = (PersonalInfo) bundle.getSerializable("personalInfo");
        // Falling back to an empty PersonalInfo means later code never sees null here; its null id
        // makes isCurrentUser false, so a viewer gets the two-tab layout.
        if (personalInfo == null) {
            personalInfo = new PersonalInfo();
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
