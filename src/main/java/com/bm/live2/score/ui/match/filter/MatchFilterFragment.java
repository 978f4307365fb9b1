/*
 * Shows a tab strip over a ViewPager with one MatchFilterSubFragment page per filter category, and
 * passes select-all, unselect-all, confirm and tab-selection calls on to whichever page is
 * current. initView copies the arguments into MatchFilterVM. initData then either requests the
 * category list or builds a single page at once. On success, observeEvent hands the list to
 * setupFilterTabs, which prunes and renames entries, puts an "全部" page first and picks the
 * starting tab. Page changes update currentSubFragment and the VM's category type and broadcast
 * KEY_MATCH_FILTER_RESET. Count updates go out as MatchFilterEvent on KEY_MATCH_FILTER, carrying
 * this fragment's hashCode as their id.
 */
package com.bm.live2.score.ui.match.filter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseFragmentStateAdapter;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.config.match.MatchBasketballConfig;
import com.bm.live2.config.match.MatchFootballConfig;
import com.bm.live2.score.R;
import com.bm.live2.score.common.MatchFilterConstants;
import com.bm.live2.score.common.event.MatchFilterEvent;
import com.bm.live2.score.data.FilterConfig;
import com.bm.live2.score.ui.match.filter.vm.MatchFilterVM;
import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 二级筛选界面 父Fragment
 */
public class MatchFilterFragment extends BaseMatchFilterFragment {

    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private PlaceholderView placeholderView;
    private MatchFilterVM viewModel;
    private BaseFragmentStateAdapter pagerAdapter;

    /**
     * Pages in tab order, so a ViewPager position indexes straight into this list. Only
     * setupFilterTabs fills it, by appending without clearing first.
     */
    private ArrayList<MatchFilterSubFragment> subFragments = new ArrayList<>();
    //  筛选id  默认9  足球固定为9
    private int selectedFilterId = 9;
    private FrameLayout tabLayoutParent;
    /**
     * The keys do not match the parameter names: filterType is stored under "filterId" and
     * matchType under "filterType". initView reads them back under the same keys, so both sides
     * must change together.
     */
    public static MatchFilterFragment newInstance(int matchType,int filterType,int status,String date) {
        MatchFilterFragment fragment = new MatchFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putInt("filterId", filterType);
        bundle.putInt("filterType", matchType);
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stays null until setupFilterTabs runs, so the forwarding methods below do nothing if they
     * are called before the tabs exist.
     */
    public MatchFilterSubFragment currentSubFragment = null;

    @Override
    public void selectAll() {
        if (currentSubFragment != null) {
            currentSubFragment.selectAll();
        }
    }


    @Override
    public void onTabSelected() {
        // Posts a zero-count event for the parent first; the page's own onTabSelected then posts
        // the real counts.
        postFilterEvent();
        if (currentSubFragment != null) {
            currentSubFragment.onTabSelected();
        }
    }

    @Override
    public int getFilterId() {
        // Tracks the visible page, because onPageSelected and setupFilterTabs both write the
        // category type.
        return viewModel.getCategoryType();
    }

    @Override
    public void unselectAll() {
        if (currentSubFragment != null) {
            currentSubFragment.unselectAll();
        }
    }

    @Override
    public void onConfirm() {
        if (currentSubFragment != null) {
            currentSubFragment.onConfirm();
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // A position outside subFragments skips the page update, but the reset broadcast
                // below is still posted.
                if (position < subFragments.size()) {
                    currentSubFragment = subFragments.get(position);
                    // Copies the page's category so that getFilterId and postFilterEvent describe
                    // the page now on screen.
                    viewModel.setCategoryType(currentSubFragment.viewModel.getCategoryType());
                    currentSubFragment.onTabSelected();
                }
                //通知子列表恢复上次的选择状态
                LiveEventBus.get("KEY_MATCH_FILTER_RESET",Boolean.class).post(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //通知筛选数量刷新
    public void postFilterEvent() {
        // Counts are zero. The id is this fragment's hashCode, the same value each page's
        // notifyParentCount sends through getParentFragment().hashCode(), so a listener can match
        // events from parent and pages.
        LiveEventBus
                .get("KEY_MATCH_FILTER", MatchFilterEvent.class)
                .post(new MatchFilterEvent(0, 0, 0, viewModel.getCategoryType(), this.hashCode()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_1h;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

/**
 * 根据筛选配置初始化所有子fragment和页签
 */
    public void setupFilterTabs(List<FilterConfig> list) {
        // Pruning uses iterator.remove, so the caller's list is changed in place. An exception
        // while pruning is caught and printed, and the tabs are still built from whatever entries
        // remain.
        hidePageLoading();
       if(list!=null){
           try{

               if(!list.isEmpty()){
                   Iterator<FilterConfig> iterator = list.iterator();
                   while(iterator.hasNext()){
                       FilterConfig  filterConfig = iterator.next();
                       if(filterConfig!=null && !TextUtils.isEmpty(filterConfig.name)){
                           String strName = filterConfig.name;
                           // For match type 1, entries named StringChartEncrypt.j_cai or "北单" are
                           // kept only while their MatchFootballConfig switch is on, and
                           // StringChartEncrypt.zc is always removed. For type 2, only j_cai is
                           // gated, by MatchBasketballConfig.
                           if(1 == viewModel.getMatchType()){
                                if(StringChartEncrypt.j_cai.equals(strName)){//功能开关关闭时移除
                                    if(!MatchFootballConfig.isFootballFeature16()){
                                        iterator.remove();
                                    }
                                }else if("北单".equals(strName)){
                                    if(!MatchFootballConfig.isFootballFeature15()){
                                        iterator.remove();
                                    }
                                }else if(StringChartEncrypt.zc.equals(strName)){    // 足球移除足彩
                                    iterator.remove();
                                }
                           }else if(2 == viewModel.getMatchType()) {
                               if(StringChartEncrypt.j_cai.equals(strName)){//功能开关关闭时移除
                                   if(!MatchBasketballConfig.isBasketballFeature12()){
                                       iterator.remove();
                                   }
                               }
                           }

                       }
                   }
               }
           }catch (Exception e){
               e.printStackTrace();
           }
       }
        // Inserts an entry with id 0 named "全部" at index 0, so the first tab is that page. Its
        // page is later created with wordType true, because that flag is filterConfig.id == 0.
        list.add(0, new FilterConfig(0, "全部", 99, 1));
        ArrayList<String> titles = new ArrayList<>(list.size());
        ArrayList<Fragment> pageFragments = new ArrayList<>(list.size());
        int clickPosition = 0;
        int selectedIndex = 0;
        for (FilterConfig filterConfig : list) {
            titles.add(filterConfig.name);


            // Rewrites id 401 to 9 in place, so that entry can match the default selectedFilterId
            // of 9.
            if (filterConfig.id == 401) {
                filterConfig.id = 9;
            }

            String fragmentTitle;
            int matchType = viewModel.getMatchType();
            // Only "全部" (and, for type 1, "热门") titles get a sport prefix. For example, type 2
            // with name "全部" gives "篮球-全部", and any other name is passed through unchanged.
            if(1==matchType){
                fragmentTitle = "全部".equals(filterConfig.name)?"足球-全部":"热门".equals(filterConfig.name)?"足球-热门":filterConfig.name;

            }else if(2==matchType){
                fragmentTitle = "全部".equals(filterConfig.name)?"篮球-全部":filterConfig.name;
            }else if(5==matchType){
                fragmentTitle = "全部".equals(filterConfig.name)?"网球-全部":filterConfig.name;
            }else if(3==matchType){
                fragmentTitle = "全部".equals(filterConfig.name)?"棒球-全部":filterConfig.name;
            }else{
                fragmentTitle = filterConfig.name;
            }
            MatchFilterSubFragment fragment = MatchFilterSubFragment.newInstance(
                    matchType,
                    filterConfig.id,
                    viewModel.getStatus(),
                    viewModel.getKeyword(),
                    fragmentTitle,
                    filterConfig.id == 0
            );
            pageFragments.add(fragment);
            subFragments.add(fragment);
            // Because the loop keeps overwriting, the last entry whose id equals selectedFilterId
            // wins, and the index stays 0 if none matches. For example, with [全部(0), 热门(9), X(12)]
            // and selectedFilterId 9, selectedIndex is 1.
            if (selectedFilterId == filterConfig.id) {
                selectedIndex = clickPosition;
            }
            clickPosition++;
        }

        // A match past index 0 keeps selectedFilterId. Otherwise, including the case
        // selectedFilterId 0 matching the "全部" entry, the category falls back to
        // MatchFilterConstants.getSaveType for the match type.
        if(selectedIndex > 0){
            viewModel.setCategoryType(selectedFilterId);
        }else{
            viewModel.setCategoryType(MatchFilterConstants.getSaveType(viewModel.getMatchType()));
        }

        currentSubFragment = subFragments.get(selectedIndex);

        pagerAdapter = new BaseFragmentStateAdapter(getChildFragmentManager(), pageFragments);
        viewPager.setAdapter(pagerAdapter);
        // Sets the offscreen limit to the page count, so every page stays created, keeping its
        // selections and its KEY_MATCH_FILTER_RESET observer.
        viewPager.setOffscreenPageLimit(pageFragments.size());
        tabLayout.setViewPager(viewPager, titles);
        tabLayout.setCurrentTab(selectedIndex);
        viewPager.setCurrentItem(selectedIndex, true);
    }

    @Override
    protected void initData() {
        showPageLoading();
        // Types that MatchFilterConstants.isFilterType rejects hide the tabs and get an empty
        // list, which produces only the "全部" page.
        if (MatchFilterConstants.isFilterType(viewModel.getMatchType())) {
            viewModel.requestFilters(this.hashCode());
        } else {
            tabLayout.setVisibility(View.GONE);
            setupFilterTabs(new ArrayList<>());
        }
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(MatchFilterVM.class);
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The "date" argument is stored as the VM keyword. setupFilterTabs passes it on to
            // each page as that page's date.
            viewModel.setKeyword(arguments.getString("date",TimeUtils.getCurrentDate()));
            viewModel.setMatchType(arguments.getInt("filterType", 1));
            viewModel.setStatus(arguments.getInt("status", 0));
            // Defaults to 0 when the argument is absent. Match type 1 always ends up with 9,
            // whatever was passed.
            selectedFilterId = arguments.getInt("filterId", 0);
            ///  足球默认选中id为9的页签
            if(1==viewModel.getMatchType()){
                selectedFilterId = 9;
            }

        }
        tabLayout = findView(R.id.tabLayout);
        tabLayoutParent = findView(R.id.tablayoutParent);
        viewPager = findView(R.id.viewPager);
        placeholderView = findView(R.id.placeholder);
        if(tabLayoutParent!=null){
            //网球-全部 棒球 - 全部 隐藏头部筛选器
            if(5==viewModel.getMatchType()
                    ||3==viewModel.getMatchType()){
                tabLayoutParent.setVisibility(View.GONE);
            }else{
                tabLayoutParent.setVisibility(View.VISIBLE);

            }

        }
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // On an error or an empty list, the observer shows a placeholder state and posts a
        // zero-count event, so KEY_MATCH_FILTER listeners still get an update. When getTag()
        // yields an Integer, it is used as that event's id; otherwise the id is 0.
        viewModel.filterLiveData.observe(this, new LiveDataObserver<List<FilterConfig>>() {
            @Override
            public void onError(int i, String s) {
                showErrorState();

                final int tag = getTag() != null && (getTag() instanceof Integer)
                        ? (int) getTag()
                        : 0;
                LiveEventBus
                        .get("KEY_MATCH_FILTER", MatchFilterEvent.class)
                        .post(new MatchFilterEvent(0, 0, 0, 0, tag));
            }

            @Override
            public void onSuccess(List<FilterConfig> list) {
                boolean isEmpty = list == null || list.isEmpty();
                if (!isEmpty) {
                    setupFilterTabs(list);
                } else {
                    showEmptyState();

                    final int tag = getTag() != null && (getTag() instanceof Integer)
                            ? (int) getTag()
                            : 0;
                    LiveEventBus
                            .get("KEY_MATCH_FILTER", MatchFilterEvent.class)
                            .post(new MatchFilterEvent(0, 0, 0, 0, tag));
                }
            }
        });
    }

    @Override
    protected void processClick(View view) {

    }
}
