/*
 * Hosts five match-list tabs for one match type, optionally limited to one league, in a ViewPager
 * driven by a SlidingTabLayout. The arguments give matchType and leagueId. initView hides the
 * notice button when a league is set and builds the pager, giving each tab's
 * MatchListESportsFragment the list type that matches its title. The fifth tab has a badge showing
 * the size of MatchListManager's list for this match type; it is refreshed on the
 * collection-change event keyed by matchType and hidden on logout. currentPage tracks the selected
 * tab so onResume can restore it and report its title to TagIndexManager.
 */
package com.bm.live2.match.ui.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.data.MatchItem;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.manager.MatchListManager;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.match.R;
import com.bm.live2.match.base.BaseESportsFragment;
import com.bm.live2.match.ui.adapter.CommonVpStateAdapter;
import com.bm.live2.utils.TagIndexManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class MatchHomeSubESportsFragment extends BaseESportsFragment {
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private int matchType = 0;
    /**
     * -1 means no league filter; it is kept when the arguments lack leagueId and leaves the notice
     * button visible.
     */
    private int leagueId = -1;
    private String[] tabTitles = {"完整", "进行中", "赛程", "赛果", "关注"};
    private ViewPager.OnPageChangeListener pageChangeListener;

    private MsgView badgeView;
    /**
     * Index of the selected tab, set in onPageSelected and read back in onResume and
     * getCurrentTabTitle.
     */
    int currentPage =0;

    @Override
    protected void bindListeners() {
        findViewById(R.id.tvSet).setOnClickListener((v)-> onNoticeClick(v));
    }

    @Override
    protected void observeEvent() {
        // The key ends with matchType, so only collection changes for this match type reach the
        // badge.
        LiveEventBus.get("MATCH_COLLECTION_NUM_CHANGE" + matchType, Boolean.class).observe(this, (o) -> onCollectionNumChanged(o));
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, (e) -> onLogout(e));
    }

    public int getLeagueId() {
        return leagueId;
    }

    public String getCurrentTabTitle() {
        // A page index past the titles gives an empty title instead of throwing.
        if (tabTitles.length > currentPage) {
            return tabTitles[currentPage];
        }
        return "";
    }

    private void onLogout(LogoutEvent logoutEvent) {
        badgeView.setVisibility(View.INVISIBLE);
    }

    private static void onNoticeClick(View v) {
        LiveEventBus.get("MATCH_NOTICE_CONFIG", String.class).post("");
    }

    private void onCollectionNumChanged(Boolean needSort) {
        updateBadge();
    }

    private void updateBadge() {
        // badgeView is assigned only in setupViewPager, so events that arrive before then are
        // ignored.
        if (badgeView == null) {
            return;
        }
        List<MatchItem> matchItems = MatchListManager.getInstance().getMatchList(matchType);
        int len = matchItems.size();
        if (len == 0) {
            badgeView.setVisibility(View.INVISIBLE);
        } else if (len > 99) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText("99");
        } else {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(String.valueOf(matchItems.size()));
        }
    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            // Without arguments, matchType stays 0 and leagueId stays -1.
            return;
        }
        matchType = bundle.getInt("matchType");
        leagueId = bundle.getInt("leagueId", -1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.r_a;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initVM() {

    }

    @Override
    protected void initView() {
        tabLayout = (SlidingTabLayout) findView(R.id.stl_match_sub_tab);
        viewPager = (ViewPager) findView(R.id.vp_match_sub);

        if (getLeagueId() != -1) {
            findViewById(R.id.tvSet).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.tvSet).setVisibility(View.VISIBLE);
        }
        setupViewPager();
    }

    private void setupViewPager() {
        List<Fragment> mFragmentList = new ArrayList<>();  // type 0 完整, 1 赛程, 2 进行中, 3 赛果, 4 关注
        // Tab order differs from the type numbers: the second tab, titled 进行中, gets type 2, and
        // the third, 赛程, gets type 1, matching the mapping above.
        mFragmentList.add(MatchListESportsFragment.newInstanceWithType(matchType, 0, leagueId));
        mFragmentList.add(MatchListESportsFragment.newInstanceWithType(matchType,2, leagueId));
        mFragmentList.add(MatchListESportsFragment.newInstanceWithType(matchType,1, leagueId));
        mFragmentList.add(MatchListESportsFragment.newInstanceWithType(matchType,3, leagueId));
        mFragmentList.add(MatchListESportsFragment.newInstanceWithType(matchType,4, leagueId));
        CommonVpStateAdapter adapter = new CommonVpStateAdapter(getChildFragmentManager(), mFragmentList);
        viewPager.setAdapter(adapter);
        // The limit equals the page count, so all five list fragments stay alive while switching
        // tabs.
        viewPager.setOffscreenPageLimit(mFragmentList.size());

        tabLayout.setViewPager(viewPager, tabTitles);
        tabLayout.setSnapOnTabClick(true);
        // A listener handed over before the pager existed is attached here; one handed over later
        // is attached directly in setOnPageChangeListener.
        if (pageChangeListener != null) {
            viewPager.addOnPageChangeListener(pageChangeListener);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Selection reports with false; onResume reports the current tab again with true.
                TagIndexManager.getInstance().update(3, tabTitles[position], false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //设置角标
        badgeView = tabLayout.getMsgView(getBadgeTabIndex());
        // The badge sits on the tab given by getBadgeTabIndex, the 关注 tab; its text size, skin
        // colors, padding and rounded shape are set once here.
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        badgeView.setTextColor(SkinCompatResources.getColor(badgeView.getContext(), R.color.color_skin_txt));
        badgeView.setMinWidth((int) AppUtils.getDimension2(R.dimen.dp_14));
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setBackgroundColor(SkinCompatResources.getColor(badgeView.getContext(), R.color.color_theme_text_color));
        badgeView.setCornerRadius((int) AppUtils.getDimension2(R.dimen.dp_7));
        badgeView.setStrokeWidth(0);
        badgeView.setPadding((int) AppUtils.getDimension2(R.dimen.dp_2), (int) AppUtils.getDimension2(R.dimen.dp_1), (int) AppUtils.getDimension2(R.dimen.dp_2), (int) AppUtils.getDimension2(R.dimen.dp_1));

        tabLayout.setMsgMargin(getBadgeTabIndex(), (int) AppUtils.getDimension2(R.dimen.dp_5), (int) AppUtils.getDimension2(R.dimen.dp_3));
        // Shows the starting count without waiting for a change event.
        updateBadge();
    }

    private int getBadgeTabIndex() {
        return 4;
    }


    /**
     * 切换tab
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        pageChangeListener = onPageChangeListener;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    public static MatchHomeSubESportsFragment newInstance(MatchEnum matchEnum, int leagueId) {
        Bundle bundle = new Bundle();
        bundle.putInt("matchType", matchEnum.code);
        bundle.putInt("leagueId", leagueId);
        MatchHomeSubESportsFragment instance = new MatchHomeSubESportsFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onResume() {
        super.onResume();
        VibratorManager.INSTANCE.hookViews(tabLayout);
        // Reports and restores currentPage, so the pager reopens on the tab last selected.
        TagIndexManager.getInstance().update(3, tabTitles[currentPage], true);
        viewPager.setCurrentItem(currentPage);
    }
}
