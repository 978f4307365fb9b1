/*
 * Builds a tab bar and ViewPager whose pages are the built-in tabs enabled in config, followed by
 * label tabs from NewLableDataManager, with titles and fragments filled in step so one index names
 * the same page in both. Selecting a label tab opens its URL in a web page and snaps back to the
 * first page. Selecting any other page refreshes the search and collect icons, records a page name
 * and sets the tab bar's elevation. The collect button opens the collection screen for the current
 * built-in tab.
 */
package com.bm.live2.information;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.web.WebActivity;
import com.bm.live2.circle.ui.widget.SlidingTabLayout3;
import com.bm.live2.common.api.NewLableDataManager;
import com.bm.live2.common.api.bean.NewLableBean;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.base.BlankFragment;
import com.bm.live2.common.base.CommonFragmentStateAdapter;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.statusbar.StatusBarUtils;
import com.bm.live2.common.thirdparty.umeng.UmengUtil;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.config.index.IndexConfig;
import com.bm.live2.config.index.IndexInfoConfig;
import com.bm.live2.information.ui.community.view.CommunityHomeFragment;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.manager.VibratorManager;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/INFORMATION/HomeInformationFragment")
public class HomeInformationFragment extends BaseFragment {


    /**
     * Passed to navigateToCollection: TAB_INFO for the info title, TAB_COMMUNITY for the community
     * title.
     */
    private static final int TAB_INFO = 0;
    private static final int TAB_COMMUNITY = 1;
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();
    private FrameLayout topLayout;
    private ViewGroup tabParent;

    @Override
    public int getLayoutId() {
        return R.layout.h_0p;
    }


    @Override
    public void initView() {
        initViews();
    }

    /**
     * Holds every label, including those skipped as tabs; onPageSelected uses it to tell label
     * tabs from built-in ones.
     */
    private List<NewLableBean> labelList;
    private ViewPager viewPager;
    private SlidingTabLayout3 tabLayout;
    private CommonFragmentStateAdapter pagerAdapter;
    private ImageView searchButton;
    private ImageView collectButton;

    @Override
    protected void initData() {

    }

    /**
     * Returns the first non-null label whose name equals the title, or null if the list is null or
     * nothing matches; a built-in title counts as a label tab only if some label shares its name.
     */
    private NewLableBean findLabelByName(String name) {
        if (labelList != null) {
            for (NewLableBean bean : labelList) {
                if (bean != null && TextUtils.equals(bean.getLableName(), name)) {
                    return bean;
                }
            }
        }
        return null;
    }

    private void initViews() {
        tabParent = findView(R.id.layout_tab_parent);
        topLayout = findView(R.id.fl_top);
        tabLayout = findView(R.id.xtablayout_info);
        viewPager = findView(R.id.viewPager_info);
        searchButton = findView(R.id.iv_search);
        searchButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ARouter.getInstance().build("/SCORE/MatchSearchActivity").navigation((Activity) mContext);
            }
        });
        collectButton = findView(R.id.rl_right_collect);
        final int height = StatusBarUtils.getStatusBarHeight(mContext);
        // The bar grows by the status bar height and pads its content down by the same amount; for
        // example, a 72 px status bar and a 132 px dp_44 give a 204 px bar.
        topLayout.getLayoutParams().height = AppUtils.getDimensionOffset(R.dimen.dp_44) + height;
        topLayout.setPadding(0, height, 0, 0);
        initTabs();

        // When collecting is disabled the button is hidden here, and updateRightIcons returns
        // before touching it, so it stays hidden.
        if (!IndexInfoConfig.isCollectEnabled()) {
            collectButton.setVisibility(View.GONE);
        }
    }

    /**
     * Tab order is info, community, match library, then labels; for example, with info and match
     * library enabled and labels A and B, titles become [info, match library, A, B], so the labels
     * sit at positions 2 and 3.
     */
    private void initTabs() {
        if (IndexConfig.isInfoEnabled()) {
            titles.add(AppUtils.getString2(R.string.i_8));
            fragments.add(MainInformationFragment.newInstance());
        }
        if (IndexConfig.isCommunityEnabled()) {
            titles.add(AppUtils.getString2(R.string.k_s));
            fragments.add(CommunityHomeFragment.newInstance());
        }
        if (IndexConfig.isMatchLibEnabled()) {
            titles.add(AppUtils.getString2(R.string.k_f));
            fragments.add(MatchLibFragment.newInstance());
        }

        final List<NewLableBean> beans = NewLableDataManager.getInstance().getLabelBeans();
        this.labelList = beans;
        if (beans != null) {
            for (NewLableBean bean : beans) {
                if (bean != null && !TextUtils.isEmpty(bean.getLableName())) {
                    // A label named exactly 欧洲杯 gets no tab, though it stays in labelList.
                    if(bean.getLableName().equals("欧洲杯")){
                        continue;
                    }
                    titles.add(bean.getLableName());
                    fragments.add(BlankFragment.newInstance());
                }
            }
        }

        pagerAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments, titles);

        viewPager.setAdapter(pagerAdapter);
        // Setting the limit to the page count keeps every page's fragment loaded; with four pages
        // the limit is 4.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager, titles);
        tabLayout.setCurrentTab(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position < titles.size()) {
                    final String title = titles.get(position);
                    final NewLableBean bean = findLabelByName(title);
                    // A label tab is never left selected: after its URL opens, the pager jumps to
                    // position 0 without animation, which fires onPageSelected for that page.
                    // Returning here skips the pause, icon and tracking steps for the label
                    // position.
                    if (bean != null) {
                        // Label tabs open their URL in a web page and the pager jumps back to the first tab
                        try {
                            if (bean.getUrl().contains("event-project/home?templateId=12")) {
                                final String url = bean.getUrl();
                                if (AppContext.getApplication().showEuropeanCup()) {
                                    // The URL already contains a query string, so the channel is
                                    // added with &; for example, ...templateId=12 becomes
                                    // ...templateId=12&channelCode=<channel>.
                                    final String urlRight = url + "&channelCode=" + AppUtils.getChannel();
                                    WebActivity.startWithRightView(getContext(), urlRight, "", true, true, 0, false);
                                } else {
                                    WebActivity.startSimple(getContext(), url, "", true, 0);
                                }
                            } else {
                                WebActivity.startSimple(getContext(), bean.getUrl(), "", true, 0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        viewPager.setCurrentItem(0, false);
                        return;
                    }
                }

                final Fragment fragment = fragments.get(position);
                // Only pages other than MainInformationFragment post the pause flag; returning to
                // the info page posts nothing.
                if (fragment != null && !(fragment instanceof MainInformationFragment)) {
                    final boolean pause = true;
                    LiveEventBus.get("KEY_INFO_PAUSE_PLAY").post(pause);
                }

                updateRightIcons();
                UmengUtil.trackPageName(mContext, AppUtils.getString2(R.string.i_t) + titles.get(position));

                try {
                    // indexOf gives -1 when no tab has the k_i title, so no valid position matches
                    // and the elevation stays 0.
                    if (position == titles.indexOf(AppUtils.getString2(R.string.k_i))) {
                        tabParent.setTranslationZ(DensityUtil.dip2px(mContext, 4.0F));
                    } else {
                        tabParent.setTranslationZ(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
                // Tapping the tab that is already selected broadcasts its position instead of
                // changing pages.
                LiveEventBus.get("KEY_INFO_TAB_BAR_SELECT_EVENT", Integer.class).post(position);
            }

            @Override
            public void onTabSelect(int position) {
                updateRightIcons();
            }
        });

        VibratorManager.INSTANCE.hookView(tabLayout);
        // Sets the icons for the starting page, because the page-change listener fires only on
        // later selections.
        updateRightIcons();
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * Only the info and community titles open a collection; on match library or label pages the
     * click does nothing.
     */
    private void onCollectClick(View view) {
        final int pos = viewPager.getCurrentItem();
        if (AppUtils.getString2(R.string.i_8).equals(titles.get(pos))) {
            NavigateToDetailUtil.navigateToCollection(getActivity(), TAB_INFO);
        } else if (AppUtils.getString2(R.string.k_s).equals(titles.get(pos))) {
            NavigateToDetailUtil.navigateToCollection(getContext(), TAB_COMMUNITY);
        }
    }

    /**
     * Match library shows search and hides collect, while info and community hide search and show
     * collect; any other title changes neither. With collecting disabled, only the search button
     * changes.
     */
    private void updateRightIcons() {
        final int pos = viewPager.getCurrentItem();
        final String title = titles.get(pos);
        if (AppUtils.getString2(R.string.k_f).equals(title)) {
            searchButton.setVisibility(View.VISIBLE);
            if (!IndexInfoConfig.isCollectEnabled()) {
                return;
            }
            collectButton.setVisibility(View.GONE);
        } else if (AppUtils.getString2(R.string.i_8).equals(title)) {
            searchButton.setVisibility(View.GONE);
            if (!IndexInfoConfig.isCollectEnabled()) {
                return;
            }
            collectButton.setVisibility(View.VISIBLE);
        } else if (AppUtils.getString2(R.string.k_s).equals(title)) {
            searchButton.setVisibility(View.GONE);
            if (!IndexInfoConfig.isCollectEnabled()) {
                return;
            }
            collectButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void bindEvent() {
        // collectButton is set in initViews, so this must run after initView or it throws a
        // NullPointerException.
        collectButton.setOnClickListener(this::onCollectClick);
    }
    
    @Override
    public boolean enableLazyData() {
        return true;
    }
}
