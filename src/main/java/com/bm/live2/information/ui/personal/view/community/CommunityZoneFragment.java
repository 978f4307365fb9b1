/*
 * Shows a user's community zone as four tabbed child pages in a ViewPager linked to a sliding tab
 * bar, each tab title carrying a count. getIntentData loads the PersonalInfo argument, falling
 * back to an empty one, and initView then builds the titles and pages from it. Each child page
 * receives the user id, its tab index and this fragment's hash code. Children publish updated
 * counts on a LiveEventBus channel keyed by that hash code, and bindEvent rewrites the matching
 * tab title. Visibility hints are passed on to the page currently shown.
 */
package com.bm.live2.information.ui.personal.view.community;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.SubStringUtil;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.base.CommonFragmentStateAdapter;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.information.R;
import com.bm.live2.information.data.PersonalInfo;
import com.bm.live2.information.data.ZoneParams;
import com.bm.live2.information.ui.community.view.CommunityNewActivity;
import com.bm.live2.micro_video.bean.Count;
import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.Arrays;
import java.util.List;

public class CommunityZoneFragment extends BaseRefreshFragment {
    private ViewPager viewPager;
    private CommonFragmentStateAdapter adapter;
    private List<String> titles;
    private SlidingTabLayout tabLayout;
    private PersonalInfo personalInfo;


    /**
     * Arrays.asList gives a fixed-size list backed by the array, so set works (bindEvent relies on
     * it) but add or remove would throw.
     */
    private <T> List<T> listOf(T... objs) {
        return Arrays.asList(objs);
    }

    // 添加Fragment
    private List<Fragment> createFragments() {
        // Each page's index matches its title's position in createTitles, and the parent hash code
        // lets its count events reach the channel this fragment observes in bindEvent.
        return listOf(
                PersonalPostReleaseFragment.newInstance(new ZoneParams()
                        .setUserId(getUserId() + "")
                        .setIndex(0)
                        .setParentHashCode(this.hashCode()))
                , PersonalPostReplyFragment.newInstance(new ZoneParams()
                        .setUserId(getUserId() + "")
                        .setIndex(1)
                        .setParentHashCode(this.hashCode()))
                , PersonalPostCollectionFragment.newInstance(new ZoneParams()
                        .setUserId(getUserId() + "")
                        .setIndex(2)
                        .setParentHashCode(this.hashCode()))
                , PersonalPostHistoryFragment.newInstance(new ZoneParams()
                        .setUserId(getUserId() + "")
                        .setIndex(3)
                        .setParentHashCode(this.hashCode()))

        );
    }

    /**
     * Yields -1 when the info is missing, its id is empty or not numeric, so "123" gives 123 while
     * "abc" gives -1, which createFragments then passes on as the text "-1".
     */
    private int getUserId() {
        if (personalInfo == null) {
            return -1;
        } else if (TextUtils.isEmpty(personalInfo.getId())) {
            return -1;
        }
        int id = -1;
        try {
            id = Integer.valueOf(personalInfo.getId());
        } catch (NumberFormatException e) {
        }
        return id;
    }

    private void setupPager() {
        titles = createTitles();
        List<Fragment> fragments = createFragments();
        // If the lists are empty or differ in size, no adapter is created and setUserVisibleHint
        // returns early because adapter stays null.
        if (isNotEmpty(titles) && isNotEmpty(fragments) && titles.size() == fragments.size()) {
            adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);
            viewPager.setAdapter(adapter);
            //预加载cache页面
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

    public static CommunityZoneFragment newInstance(PersonalInfo info) {
        CommunityZoneFragment fragment = new CommunityZoneFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in getIntentData.
        bundle.putSerializable("personalInfo", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs personalInfo to be non-null; with a post count of 5 the first title is 发帖(5). Order
     * must match the page indices in createFragments.
     */
    protected List<String> createTitles() {
        return listOf("发帖(" + personalInfo.getPostCount() + ")", "回帖(" + personalInfo.getCommentCount() + ")",
                 "收藏(" + personalInfo.getFavoriteCount() + ")","足迹(" + personalInfo.getFootprintCount() + ")");
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void bindEvent() {
        // The key includes this.hashCode(), the same value handed to each child, so every zone
        // instance only hears its own pages; observing with this ties the subscription to the
        // fragment's lifecycle.
        LiveEventBus.get(("KEY_EVENT_COMMUNITY_ZONE_COUNT__" + this.hashCode()), Count.class)
                .observe(this, new Observer<Count>() {
                    @Override
                    public void onChanged(Count count) {
                        try {
                            if (count != null) {
                                // The event type is used as the tab index 0 to 3; an out-of-range
                                // type throws, is caught below, and leaves the titles unchanged.
                                String title = titles.get(count.getType());
                                if (title.contains("(")) {
                                    // The title is cut at the index of its first '(' and rebuilt
                                    // with the new count, so 回帖(3) with a count of 7 becomes 回帖(7)
                                    // when the cut keeps the text before that index.
                                    String prefix = SubStringUtil.truncate(title, title.indexOf("("));
                                    title = prefix + "(" + count.getCount() + ")";
                                } else {
                                    title += ("(" + count.getCount() + ")");
                                }
                                titles.set(count.getType(), title);
                            }
                            // Runs even for a null event, simply redrawing the current titles.
                            tabLayout.setTitles(titles);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle bundle = getArguments();
        // Missing arguments give an empty bundle, so the lookup returns null and an empty
        // PersonalInfo is used instead, which keeps createTitles from dereferencing null.
        if (bundle == null) {
            bundle = new Bundle();
        }
        personalInfo = (PersonalInfo) bundle.getSerializable("personalInfo");
        if (personalInfo == null) {
            personalInfo = new PersonalInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_o0;
    }

    @Override
    protected void initView() {
        tabLayout = (SlidingTabLayout) findView(R.id.xTab);
        viewPager = (ViewPager) findView(R.id.viewPager);
        tabLayout.setSnapOnTabClick(true);
        setupPager();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before initView has built the pager.
        if (adapter == null || viewPager == null) return;
        int currentIndex = viewPager.getCurrentItem();
        // Guards getItem against an index outside the adapter's range.
        if (adapter.getCount() <= currentIndex || currentIndex < 0) return;
        Fragment fragment = adapter.getItem(currentIndex);
        if (fragment != null)
            fragment.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initData() {

    }

    /**
     * Opens the new-post screen when onSuccess receives false and shows a toast otherwise; the
     * fragment field must be assigned before onSuccess runs, and a null Boolean would throw on
     * unboxing.
     */
    static class OpenNewPostCallback extends LifecycleCallback<Boolean> {
        CommunityZoneFragment fragment;

        @Override
        public void onSuccess(Boolean isLogin) {
            if (!isLogin) {
                CommunityNewActivity.start(fragment.getContext());
            } else {
                ToastUtils.show(AppUtils.getString2(
                        R.string.l_f));
            }
        }

        @Override
        public void onFailed(int errorCode, String message) {

        }

        protected OpenNewPostCallback() {
            super(null);
        }
    }
}
