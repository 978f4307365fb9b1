/*
 * Builds a tabbed information screen from a server-supplied list of labels. initData shows a
 * loading placeholder and asks InfoTabVM to load tabs, and the observer registered in bindEvent
 * turns the result into an error page, an empty page, or a call to setupTabs. setupTabs fills the
 * parallel titles and fragments lists on a worker thread, picking a page type for each label and
 * dropping labels whose feature switch is off, then binds them to the ViewPager and
 * SlidingTabLayout on the UI thread. Retry on the placeholder runs initData again, which rebuilds
 * the tabs from scratch.
 */
package com.bm.live2.information;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.base.CommonFragmentStateAdapter;
import com.bm.live2.common.base.H5WebFragment;
import com.bm.live2.common.base.LifecycleHandler;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.config.index.IndexConfig;
import com.bm.live2.config.index.IndexInfoConfig;
import com.bm.live2.information.ui.home.bean.TabEntity;
import com.bm.live2.information.ui.home.view.InfoHotListFragment;
import com.bm.live2.information.ui.home.view.InfoNewsListFragment;
import com.bm.live2.information.ui.home.view.InfoVideoListFragment;
import com.bm.live2.information.ui.home.vm.InfoTabVM;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.micro_video.fragment.ObriBexHomeFragment;
import com.bm.live2.rxjava.RxJavaUtils;
import com.bm.live2.rxjava.task.RxAsyncTask;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯
 */
@Route(path = "/INFORMATION/MainInformationFragment")
public class MainInformationFragment extends BaseRefreshFragment {
    private LifecycleHandler lifecycleHandler;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private PlaceholderView placeholderView;
    private InfoTabVM viewModel;
    /**
     * Pages in tab order; index n here must be the page for titles index n, because the adapter
     * reads this list and the tab layout reads titles.
     */
    private ArrayList<Fragment> fragments;
    private CommonFragmentStateAdapter pagerAdapter;
    private ArrayList<String> titles;

    public MainInformationFragment() {
        this.lifecycleHandler = new LifecycleHandler(this);
    }

    /**
     * Runs the label-to-page mapping through RxJavaUtils.executeAsync so that building fragments
     * happens in doInThread and view binding happens afterwards in doInUIThread.
     */
    private void setupTabs(final List<TabEntity.CustomLablesBean> list) {
        try {
            RxJavaUtils.executeAsync(new RxAsyncTask<List<TabEntity.CustomLablesBean>, String>(list) {
                @Override
                public String doInThread(final List<TabEntity.CustomLablesBean> list2) {
                    // Fresh lists on every run, so a retry replaces the previous tabs instead of
                    // appending to them.
                    MainInformationFragment.this.fragments = new ArrayList<>();
                    MainInformationFragment.this.titles = new ArrayList<>();
                    // A null list leaves both lists empty, giving a pager with no pages.
                    if (list2 != null) {
                        for (final TabEntity.CustomLablesBean customLablesBean : list2) {
                            final String name = customLablesBean.getName();
                            final String id = customLablesBean.getId();
                            final int lableType = customLablesBean.getLableType();
                            final String categoryId = customLablesBean.getCategoryId();
                            final String mediaType = customLablesBean.getMediaType();
                            final String sportType = customLablesBean.getSportType();
                            final String jumpUrl = customLablesBean.getJumpUrl();
                            // This id check comes before the lableType switch, so a label with id
                            // "29" is handled here whatever its type, and is skipped entirely when
                            // the IndexConfig switch is off.
                            if ("29".equalsIgnoreCase(customLablesBean.getId())) {
                                if (!IndexConfig.isObriBexEnabled()) {
                                    continue;
                                }
                                MainInformationFragment.this.titles.add(customLablesBean.getName());
                                MainInformationFragment.this.fragments.add(ObriBexHomeFragment.newInstance());
                            } else {
                                switch (lableType) {
                                    // Although written first, default only catches lableType
                                    // values other than 1 and 0, for example 2, and makes a
                                    // hot-list page; each branch ends in continue, so no case
                                    // falls through into the next.
                                    default: {
                                        if (IndexInfoConfig.isHotListEnabled()) {
                                            MainInformationFragment.this.titles.add(MainInformationFragment.this.emptyIfNull(name));
                                            MainInformationFragment.this.fragments.add(InfoHotListFragment.newInstance(id, lableType, MainInformationFragment.this.emptyIfNull(categoryId), MainInformationFragment.this.emptyIfNull(mediaType), MainInformationFragment.this.emptyIfNull(sportType)));
                                            continue;
                                        }
                                        continue;
                                    }
                                    case 1: {
                                        MainInformationFragment.this.titles.add(MainInformationFragment.this.emptyIfNull(name));
                                        MainInformationFragment.this.fragments.add(H5WebFragment.newInstance(jumpUrl));
                                        continue;
                                    }
                                    case 0: {
                                        // Type 0 splits by mediaType: "1" gives a video page when
                                        // that switch is on, and any other value, null included,
                                        // goes through addNewsTab.
                                        if ("1".equals(mediaType)) {
                                            if (IndexInfoConfig.isVideoListEnabled()) {
                                                MainInformationFragment.this.titles.add(MainInformationFragment.this.emptyIfNull(name));
                                                MainInformationFragment.this.fragments.add(InfoVideoListFragment.newInstance(id, MainInformationFragment.this.emptyIfNull(categoryId), MainInformationFragment.this.emptyIfNull(mediaType), MainInformationFragment.this.emptyIfNull(sportType)));
                                                continue;
                                            }
                                            continue;
                                        } else {
                                            MainInformationFragment.this.addNewsTab(MainInformationFragment.this.titles, name, id, lableType, categoryId, mediaType, sportType);
                                            continue;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The returned string carries no data; doInUIThread works only from the fields
                    // filled above.
                    return "";
                }

                @Override
                public void doInUIThread(String w) {
                    // The child fragment manager is used because the pages live inside this
                    // fragment.
                    MainInformationFragment.this.pagerAdapter = new CommonFragmentStateAdapter(MainInformationFragment.this.getChildFragmentManager(), MainInformationFragment.this.fragments);
                    MainInformationFragment.this.viewPager.setAdapter(MainInformationFragment.this.pagerAdapter);
                    MainInformationFragment.this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(final int n, final float n2, final int n3) {
                        }

                        @Override
                        public void onPageSelected(final int n) {
                            // News-list pages get a direct onResume call when their page is
                            // selected, so their resume logic also runs on a swipe.
                            if (MainInformationFragment.this.fragments.get(n) instanceof InfoNewsListFragment) {
                                MainInformationFragment.this.fragments.get(n).onResume();
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(final int n) {
                        }
                    });
                    int n2;
                    // Keeps one third of the tab count alive off screen, with 3 when there are
                    // fewer than three tabs: 10 tabs give 3, 7 give 2, 2 give 3.
                    if (MainInformationFragment.this.titles.size() / 3 > 0) {
                        n2 = MainInformationFragment.this.titles.size() / 3;
                    } else {
                        n2 = 3;
                    }
                    MainInformationFragment.this.viewPager.setOffscreenPageLimit(n2);
                    // The tab layout takes titles while the adapter holds fragments, so both lists
                    // must have the same length and order.
                    MainInformationFragment.this.tabLayout.setViewPager(MainInformationFragment.this.viewPager, MainInformationFragment.this.titles);
                    MainInformationFragment.this.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                        @Override
                        public void onTabReselect(final int n) {
                        }

                        @Override
                        public void onTabSelect(final int n) {
                            // Same onResume call as for page selection, here for a tap on a tab.
                            if (MainInformationFragment.this.fragments.get(n) instanceof InfoNewsListFragment) {
                                MainInformationFragment.this.fragments.get(n).onResume();
                            }
                        }
                    });
                    MainInformationFragment.this.tabLayout.setCurrentTab(0);
                    VibratorManager.INSTANCE.hookViews(MainInformationFragment.this.tabLayout);
                }
            });
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds a news-list page for one label, writing the title into the list argument but the page
     * into this.fragments, so callers must pass this.titles to keep both lists aligned. Ten fixed
     * names are each gated by their own IndexInfoConfig switch; names are compared exactly with
     * equals.
     */
    private void addNewsTab(final ArrayList<String> list, final String s, final String s2, final int n, final String s3, final String s4, final String s5) {
        if ("英超".equals(s)) {
            if (IndexInfoConfig.isPremierLeagueEnabled()) {
                list.add(this.emptyIfNull(s));
                this.fragments.add(InfoNewsListFragment.newInstance(s2, n, this.emptyIfNull(s3), this.emptyIfNull(s4), this.emptyIfNull(s5)));
            }
        }
        else if ("意甲".equals(s)) {
            if (IndexInfoConfig.isSerieAEnabled()) {
                list.add(this.emptyIfNull(s));
                this.fragments.add(InfoNewsListFragment.newInstance(s2, n, this.emptyIfNull(s3), this.emptyIfNull(s4), this.emptyIfNull(s5)));
            }
        }
        else if ("德甲".equals(s)) {
            if (IndexInfoConfig.isBundesligaEnabled()) {
                list.add(this.emptyIfNull(s));
                this.fragments.add(InfoNewsListFragment.newInstance(s2, n, this.emptyIfNull(s3), this.emptyIfNull(s4), this.emptyIfNull(s5)));
            }
        }
        else if ("法甲".equals(s)) {
            if (IndexInfoConfig.isLigue1Enabled()) {
                list.add(this.emptyIfNull(s));
                this.fragments.add(InfoNewsListFragment.newInstance(s2, n, this.emptyIfNull(s3), this.emptyIfNull(s4), this.emptyIfNull(s5)));
            }
        }
        else if ("国内".equals(s)) {
            if (IndexInfoConfig.isDomesticEnabled()) {
                list.add(this.emptyIfNull(s));
                this.fragments.add(InfoNewsListFragment.newInstance(s2, n, this.emptyIfNull(s3), this.emptyIfNull(s4), this.emptyIfNull(s5)));
            }
        }
        else if ("西甲".equals(s)) {
            if (IndexInfoConfig.isLaLigaEnabled()) {
                list.add(this.emptyIfNull(s));
                this.fragments.add(InfoNewsListFragment.newInstance(s2, n, this.emptyIfNull(s3), this.emptyIfNull(s4), this.emptyIfNull(s5)));
            }
        }
        else if ("国际".equals(s)) {
            if (IndexInfoConfig.isInternationalEnabled()) {
                list.add(this.emptyIfNull(s));
                this.fragments.add(InfoNewsListFragment.newInstance(s2, n, this.emptyIfNull(s3), this.emptyIfNull(s4), this.emptyIfNull(s5)));
            }
        }
        else if ("篮球".equals(s)) {
            if (IndexInfoConfig.isBasketballEnabled()) {
                list.add(this.emptyIfNull(s));
                this.fragments.add(InfoNewsListFragment.newInstance(s2, n, this.emptyIfNull(s3), this.emptyIfNull(s4), this.emptyIfNull(s5)));
            }
        }
        else if ("有料".equals(s)) {
            if (IndexInfoConfig.isYouliaoEnabled()) {
                list.add(this.emptyIfNull(s));
                this.fragments.add(InfoNewsListFragment.newInstance(s2, n, this.emptyIfNull(s3), this.emptyIfNull(s4), this.emptyIfNull(s5)));
            }
        }
        else if ("精选".equals(s)) {
            if (IndexInfoConfig.isFeaturedEnabled()) {
                list.add(this.emptyIfNull(s));
                this.fragments.add(InfoNewsListFragment.newInstance(s2, n, this.emptyIfNull(s3), this.emptyIfNull(s4), this.emptyIfNull(s5)));
            }
        }
        else {
            // Any other name, including null, always gets a news page; a null name becomes an
            // empty title.
            list.add(this.emptyIfNull(s));
            this.fragments.add(InfoNewsListFragment.newInstance(s2, n, this.emptyIfNull(s3), this.emptyIfNull(s4), this.emptyIfNull(s5)));
        }
    }

    private void setPageRetryListener() {
        // Retry from the error page goes through onRetryClick, which reloads everything via
        // initData.
        this.placeholderView.setPageErrorRetryListener(view -> MainInformationFragment.this.onRetryClick(view));
    }

    @Override
    protected void bindEvent() {
        this.setPageRetryListener();
        this.bindExtraEvents();
        // Each result from loadTabs arrives here, including the results of retries.
        this.viewModel.tabLiveData.observe(this, new LiveDataObserver<TabEntity>() {
            @Override
            public void onError(final int n, final String s) {
                // The error code and message are not shown; the page always shows the generic
                // load-failed text.
                MainInformationFragment.this.showPageError(AppUtils.getString2(R.string.page_load_failed));
            }

            @Override
            public void onSuccess(final TabEntity tabEntity) {
                if (tabEntity != null) {
                    final List<TabEntity.CustomLablesBean> customLables = tabEntity.getCustomLables();
                    // A null entity and an empty or null label list all end on the same no-data
                    // page.
                    if (customLables != null && customLables.size() != 0) {
                        // The placeholder is hidden before tabs are built so the pager is visible
                        // once pages are attached.
                        MainInformationFragment.this.placeholderView.hide();
                        MainInformationFragment.this.setupTabs(customLables);
                        return;
                    }
                    MainInformationFragment.this.showPageEmpty(AppUtils.getString2(R.string.no_data));
                    return;
                }
                MainInformationFragment.this.showPageEmpty(AppUtils.getString2(R.string.no_data));
            }
        });
    }

    private void bindExtraEvents() {
    }

    private void bindViews() {
        // bindEvent, setupTabs and getPlaceholderView all read these fields, so they stay null
        // until initView has run.
        this.tabLayout = (SlidingTabLayout) this.findView(R.id.xtablayout_info);
        this.viewPager = (ViewPager) this.findView(R.id.viewPager_info);
        this.placeholderView = (PlaceholderView) this.findView(R.id.placeholder_new);
    }

    public static MainInformationFragment newInstance() {
        return new MainInformationFragment();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return this.placeholderView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_information;
    }

    @Override
    protected void initData() {
        // The loading state is shown first so that both the first load and each retry show
        // progress until the observer replaces it.
        this.showPageLoading();
        this.viewModel.loadTabs();
    }

    @Override
    protected void initVM() {
        super.initVM();
        // bindEvent and initData both call into viewModel, so it must be set before either runs.
        this.viewModel = this.getViewModel(InfoTabVM.class);
    }

    @Override
    public void initView() {
        this.bindViews();
    }

    @Override
    protected void processClick(final View view) {
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so null becomes "", "" stays "", and any
     * other string is returned unchanged.
     */
    private String emptyIfNull(final String s) {
        String s2;
        if (TextUtils.isEmpty(s)) {
            s2 = "";
        }
        else {
            s2 = s;
        }
        return s2;
    }

    /**
     * The view argument is ignored; a retry repeats the whole load, and the next success rebuilds
     * the tabs through setupTabs.
     */
    private void onRetryClick(final View view) {
        this.initData();
    }
}
