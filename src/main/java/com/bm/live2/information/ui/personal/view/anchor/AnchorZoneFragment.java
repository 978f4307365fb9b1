/*
 * Hosts an anchor's zone as three tabs in a ViewPager: dynamics, a reservation list loaded through
 * an ARouter route, and recorded broadcasts. getIntentData reads the PersonalInfo and anchorId
 * arguments and replaces a missing PersonalInfo with a blank one. initView then builds one
 * AnchorZoneParams per tab, each tagged with its index and this fragment's hashCode. When the
 * profile belongs to the logged-in user, author-reply and comment events bump a count on
 * personalInfo and rebind the tab titles. Visibility changes are forwarded to the page currently
 * shown.
 */
package com.bm.live2.information.ui.personal.view.anchor;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.base.CommonFragmentStateAdapter;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.information.R;
import com.bm.live2.information.data.AnchorZoneParams;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.data.PersonalInfo;
import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Arrays;
import java.util.List;

/**
 * 主播专区
 */
public class AnchorZoneFragment extends BaseRefreshFragment {

    private List<String> titles;
    private PersonalInfo personalInfo;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private String anchorId;
    private CommonFragmentStateAdapter adapter;

    /**
     * Arrays.asList returns a fixed-size list, so the title and fragment lists must not be grown
     * or shrunk.
     */
    private <T> List<T> toList(T... t) {
        return Arrays.asList(t);
    }

    private void bindAuthorReplyEvent(){
        // 监听作者回复事件
        LiveEventBus.get("key_author_replay_tie", CommunityPost.class).observe(this, this::onAuthorReplyUpdated);
    }

    private void bindLikeCommentEvent(){
        // 监听评论事件
        LiveEventBus.get("KEY_TOPIC_LIKE_PUBLIC_COMMENT", CommunityPost.class).observe(this, new Observer<CommunityPost>() {
            @Override
            public void onChanged(CommunityPost communityPost) {
                if(communityPost == null) return;
                // Only the owner's own zone reacts to the event, and only after setupViewPager has
                // created the adapter.
                if (isSelf() && adapter != null) {
                    titles = buildCommentTitles();
                    if (tabLayout != null && viewPager != null) {
                        tabLayout.setViewPager(viewPager, titles.toArray(new String[0]));
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private List<String> buildPostTitles(){
        if (personalInfo == null) {
            return toList(getString(isSelf() ? R.string.k_p : R.string.k_9), getString(R.string.k_8), getString(R.string.k_t));
        }
        // This increments the stored post count by one; the titles returned are the same three
        // labels buildTitles produces.
        int count = personalInfo.getPostCount() + 1;
        personalInfo.setPostCount(count);
        return toList(getString(isSelf() ? R.string.k_p : R.string.k_9), getString(R.string.k_8), getString(R.string.k_t));
    }

    private List<String> buildCommentTitles(){
        if (personalInfo == null) {
            return toList(getString(isSelf() ? R.string.k_p : R.string.k_9), getString(R.string.k_8), getString(R.string.k_t));
        }
        // This increments the stored comment count by one; the titles returned are the same three
        // labels buildTitles produces.
        int count = personalInfo.getCommentCount() + 1;
        personalInfo.setCommentCount(count);
        return toList(getString(isSelf() ? R.string.k_p : R.string.k_9), getString(R.string.k_8), getString(R.string.k_t));
    }

    private List<Fragment> createTabFragments() {
        // **************************** Fragment1 主播动态 ********************************** //
        AnchorZoneParams params1 = new AnchorZoneParams();
        params1.setAnchorId(anchorId);
        // personalInfo is non-null here because getIntentData substitutes a blank instance for a
        // missing one.
        params1.setUserId(personalInfo.getId());
        params1.setIndex(0);
        // The parent hash code lets child pages scope their LiveEventBus keys to this particular
        // zone instance.
        params1.setParentHashCode(hashCode());
        // **************************** Fragment2 预约列表 ********************************** //
        AnchorZoneParams params2 = new AnchorZoneParams();
        params2.setAnchorId(anchorId);
        // Only the reservation tab is tagged with "zone"; the record tab keeps its default from
        // value.
        params2.setFrom("zone");
        params2.setUserId(personalInfo.getId());
        params2.setIndex(1);
        params2.setParentHashCode(hashCode());
        // **************************** Fragment3 录播列表 ********************************** //
        AnchorZoneParams params3 = new AnchorZoneParams();
        params3.setAnchorId(anchorId);
        params3.setUserId(personalInfo.getId());
        params3.setIndex(2);
        params3.setParentHashCode(hashCode());

        // The fragment order must match the title order from buildTitles, because the pager pairs
        // them by position.
        return toList(
                AnchorDynamicFragment.newInstance(params1),
                (Fragment) ARouter.getInstance()
                        .build("/LIVE/AnchorReservationRcvFragment")
                        .withSerializable("params", params2)
                        .navigation(),
                AnchorRecordFragment.newInstance(params3)
        );
    }

    private void setupViewPager() {
        titles = buildTitles();
        List<Fragment> fragments = createTabFragments();

        // If either list is empty or their sizes differ, no adapter is set. The pager stays blank,
        // and the event handlers skip their work because adapter is null.
        if (!isNonEmpty(titles) || !isNonEmpty(fragments)) {
            return;
        }

        if (titles.size() != fragments.size()) {
            return;
        }
        // setup new adapter
        adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        // With three pages the limit is 2, so every tab stays alive when the user switches between
        // them.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setCurrentItem(0);
        tabLayout.setSnapOnTabClick(true);
        tabLayout.setViewPager(viewPager, titles);
        tabLayout.setGradientIndicatorDrawable(R.drawable.s_d);

    }

    private boolean isNonEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    private boolean isSelf() {
        // Compares the logged-in uid, as a String, with the profile id. A null personalInfo counts
        // as not the owner.
        if (this.personalInfo != null) {
            String userId = this.personalInfo.getId();
            return String.valueOf(LoginManager.getUid2()).equals(userId);
        }
        return false;
    }

    private void onAuthorReplyUpdated(CommunityPost event) {
        // The event is ignored when the zone belongs to someone else or the pager has not been set
        // up.
        if (event != null && isSelf() && adapter != null) {
            titles = buildPostTitles();
            if (tabLayout != null && viewPager != null) {
                tabLayout.setViewPager(viewPager, titles.toArray(new String[0]));
            }
            adapter.notifyDataSetChanged();
        }

    }

    public static AnchorZoneFragment newInstance(PersonalInfo personalInfo, String anchorId) {
        AnchorZoneFragment fragment = new AnchorZoneFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("personalInfo", personalInfo);
        // getIntentData reads these same two keys back.
        bundle.putString("anchorId", anchorId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bindEvent() {
        bindAuthorReplyEvent();
        bindLikeCommentEvent();
    }

    @Override
    protected void getIntentData() {
        // This must run before initView, because createTabFragments reads personalInfo and
        // anchorId.
        super.getIntentData();
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        personalInfo = (PersonalInfo) bundle.getSerializable("personalInfo");
        anchorId = bundle.getString("anchorId");
        if (personalInfo == null) {
            personalInfo = new PersonalInfo();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_o0;
    }

    @Override
    protected void processClick(View v) {

    }

    protected List<String> buildTitles() {
        // Both branches return the same three labels. The first label depends on whether the zone
        // belongs to the logged-in user.
        if (personalInfo == null) {
            return toList(getString(isSelf() ? R.string.k_p : R.string.k_9), getString(R.string.k_8), getString(R.string.k_t));
        }
        return toList(getString(isSelf() ? R.string.k_p : R.string.k_9), getString(R.string.k_8), getString(R.string.k_t));
    }

    @Override
    protected void initView() {
        tabLayout = (SlidingTabLayout) findView(R.id.xTab);
        viewPager = (ViewPager) findView(R.id.viewPager);

        // The tabs are built as soon as the views are found; initData is left empty.
        setupViewPager();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // The visibility change is passed on only to the page at the current index, after the
        // index is bounds-checked against the adapter count.
        if (adapter != null && viewPager != null) {
            int index = viewPager.getCurrentItem();
            if (adapter.getCount() > index && index > -1) {
                Fragment current = adapter.getItem(index);
                if (current != null) {
                    // This lets the selected child page see the parent's visibility change, for
                    // example to start lazy loading.
                    current.setUserVisibleHint(visible);
                }
            }

        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
