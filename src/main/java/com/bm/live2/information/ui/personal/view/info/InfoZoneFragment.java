/*
 * Shows a user's profile content as a tab strip over a ViewPager of child list fragments. initVM
 * restores the PersonalInfo argument. initView builds the tab titles and child fragments from it:
 * five tabs when the profile belongs to the signed-in user, three otherwise. Children get this
 * fragment's hashCode() and their own tab index. After each load, a child posts a Count on a bus
 * key ending in that hash. bindEvent listens on the same key and rewrites that tab's title with
 * the new number.
 */
package com.bm.live2.information.ui.personal.view.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.SubStringUtil;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.base.CommonFragmentStateAdapter;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.information.R;
import com.bm.live2.information.data.PersonalInfo;
import com.bm.live2.micro_video.bean.Count;
import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Arrays;
import java.util.List;

public class InfoZoneFragment extends BaseFragment {

    /**
     * Never null after initVM, because a missing argument is replaced by an empty PersonalInfo;
     * createTitles and createFragments both dereference it without checks.
     */
    private PersonalInfo personalInfo;
    /**
     * Filled by createTitles as a fixed-size Arrays.asList view, so bindEvent can set entries in
     * place, but adding or removing an entry would throw.
     */
    private List<String> titles;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private CommonFragmentStateAdapter pagerAdapter;

    private <T> List<T> arrayToList(T... ts) {
        return Arrays.asList(ts);
    }

    /**
     * Matches only when the signed-in uid, printed in decimal, equals userId exactly: uid 42
     * matches "42" but not "042". An empty id or a uid of 0 is treated as no match.
     */
    private boolean isCurrentUser(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        long uid = LoginManager.getUid2();
        if (uid == 0L) {
            return false;
        }
        return String.valueOf(uid).equals(userId);
    }

    /**
     * The Serializable stored under "personalInfo" is read back in initVM; a null info is allowed
     * and becomes an empty PersonalInfo there.
     */
    public static InfoZoneFragment newInstance(PersonalInfo info) {
        InfoZoneFragment preparationFragment = new InfoZoneFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("personalInfo", info);
        preparationFragment.setArguments(bundle);
        return preparationFragment;
    }

    /**
     * The index passed to each child must equal its position in this list, because the child
     * reports counts with that index and bindEvent uses it to pick the title. The first three
     * pages are the same for every viewer; the owner also gets two more.
     */
    protected List<Fragment> createFragments() {
        List<Fragment> fragments;

        if (isCurrentUser(personalInfo.getId())) {
            // 页面是当前登录用户（我的）
            fragments = arrayToList(
                    InfoZonePublishFragment.newInstance(personalInfo.getId(), -1, 0, hashCode()),    // 发表 index:0
                    InfoZoneCommentFragment.newInstance(personalInfo.getId(), personalInfo.getNickname(), personalInfo.getHeadImgUrl(), 1, hashCode()),   // 评论 index:1
                    InfoZonePublishFragment.newInstance(personalInfo.getId(), 100, 2, hashCode()),    // 视频 index:2
                    InfoZoneCollectionFragment.newInstance(personalInfo.getId(), false, 3, hashCode()),     // 收藏 index:3
                    InfoZoneFootprintFragment.newInstance(personalInfo.getId(), 4, hashCode())    // 足迹 index:4
            );
        } else {
            // 页面是其他用户（他人的）
            fragments = arrayToList(
                    InfoZonePublishFragment.newInstance(personalInfo.getId(), -1, 0, hashCode()),    // 发表 index:0
                    InfoZoneCommentFragment.newInstance(personalInfo.getId(), personalInfo.getNickname(), personalInfo.getHeadImgUrl(), 1, hashCode()),   // 评论 index:1
                    InfoZonePublishFragment.newInstance(personalInfo.getId(), 100, 2, hashCode())    // 视频 index:2
            );
        }
        return fragments;
    }

    /**
     * The titles must line up one-to-one with createFragments, since initView only builds the
     * pager when both lists have the same size. Each label starts with the count held in
     * personalInfo, and later refreshes replace the number in parentheses.
     */
    protected List<String> createTitles() {
        List<String> tabTitles;

        if (isCurrentUser(personalInfo.getId())) {
            // 页面是当前登录用户（我的）
            tabTitles = arrayToList("发表(" + personalInfo.getArticleCount() + ")",
                    "评论(" + personalInfo.getNewsCommentCount() + ")",
                    "视频(" + personalInfo.getVideoCount() + ")",
                    "收藏(" + personalInfo.getNewsFavoriteCount() + ")",
                    "足迹(" + personalInfo.getNewsFootprintCount() + ")");
        } else {
            // 页面是其他用户（他人的）
            tabTitles = arrayToList("发表(" + personalInfo.getArticleCount() + ")",
                    "评论(" + personalInfo.getNewsCommentCount() + ")",
                    "视频(" + personalInfo.getVideoCount() + ")");
        }
        return tabTitles;
    }

    protected boolean isNotEmpty(List<?> list) {
        return null != list && !list.isEmpty();
    }

    /**
     * The key matches the one children build from their parentHashCode argument. A type outside
     * the titles range, or an event that arrives before initView has built titles, throws inside
     * the try, and the exception is printed instead of crashing.
     */
    @Override
    protected void bindEvent() {
        // 接收个人中心各个模块的作品数量
        LiveEventBus.get("KEY_EVENT_INFO_ZONE_COUNT_" + this.hashCode(), Count.class).observe(this, new Observer<Count>() {
            @Override
            public void onChanged(Count count) {
                try {
                    if (count != null) {
                        // count.getType() carries the child's tab index, not a content type.
                        String title = titles.get(count.getType());
                        String newTitle;
                        if (title.contains("(")) {
                            int i = title.indexOf("(");
                            // The text before the first "(" is cut with SubStringUtil.truncate at
                            // that index, and the new count is appended in parentheses, so a label
                            // ending in "(3)" that gets a count of 7 ends in "(7)".
                            newTitle = SubStringUtil.truncate(title, i) + "(" + count.getCount() + ")";
                        } else {
                            newTitle = title + "(" + count.getCount() + ")";
                        }
                        titles.set(count.getType(), newTitle);
                    }
                    // Runs even for a null Count, so the strip is redrawn on every event.
                    tabLayout.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_oo;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initVM() {
        // A fragment created without newInstance has no arguments, so an empty Bundle stands in
        // and the null check below supplies an empty PersonalInfo.
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }

        personalInfo = (PersonalInfo) arguments.getSerializable("personalInfo");
        if (personalInfo == null) {
            personalInfo = new PersonalInfo();
        }
    }

    @Override
    protected void initView() {
        tabLayout = (SlidingTabLayout) findView(R.id.xTab);
        viewPager = (ViewPager) findView(R.id.viewPager);

        tabLayout.setSnapOnTabClick(true);

        if (null == personalInfo) {
            showPageEmpty(AppUtils.getString2(R.string.s_g));
            return;
        }

        // 获取标题
        titles = createTitles();
        List<Fragment> fragments = createFragments();

        // Fragment 和标题不为空，同时数量一致
        if (isNotEmpty(titles) && isNotEmpty(fragments) && titles.size() == fragments.size()) {
            // Reached only when both lists are non-empty and the same size. Both come from the
            // same isCurrentUser test, so they are 5 and 5 or 3 and 3. Otherwise the pager is left
            // without an adapter.
            tabLayout.setGradientIndicatorDrawable(R.drawable.s_d);
            pagerAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments, titles);
            viewPager.setAdapter(pagerAdapter);
            // A limit equal to the page count keeps every child page alive instead of destroying
            // pages that are swiped out of range.
            viewPager.setOffscreenPageLimit(fragments.size());
            viewPager.setCurrentItem(0);
            viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
            tabLayout.setViewPager(viewPager, titles);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint is passed to the page currently shown, so that child's own
        // setUserVisibleHint runs, for example to pause playback when this tab is hidden. Before
        // initView has built the adapter nothing is forwarded, and the bounds check guards the
        // lookup.
        if (pagerAdapter != null && viewPager != null) {
            int position = viewPager.getCurrentItem();
            if (pagerAdapter.getCount() > position && position > -1) {
                Fragment fragment = pagerAdapter.getItem(position);
                if (fragment != null) {
                    fragment.setUserVisibleHint(isVisibleToUser);
                }
            }
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void processClick(View v) {

    }
}
