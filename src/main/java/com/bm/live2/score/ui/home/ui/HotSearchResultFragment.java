/*
 * Shows hot-search match results in four tabs: all, in progress, not started and finished. A
 * sticky "KEY_MATCH_SEARCH_EVENT" event that carries a HotSearch starts a search through
 * MatchHotVM. Its matches LiveData then does one of two things: it fills allMatches and splits it
 * by status into three lists, or, on an error or an empty result, it clears every list.
 * showResults hands each list to one HotSearchResultSortFragment page. It reads pageFragments by
 * index 0 to 3, so initView must add the four pages before any result is shown.
 */
package com.bm.live2.score.ui.home.ui;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.baselib.api.data.HotSearch;
import com.bm.live2.baselib.widget.placeholder.HomePlaceholderView;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.base.CommonFragmentStateAdapter;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.score.R;
import com.bm.live2.score.data.HotMatchScoreBean;
import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class HotSearchResultFragment extends BaseFragment {
    private HomePlaceholderView placeholderView;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private MatchHotVM matchHotViewModel;
    /**
     * Holds the latest successful result in server order, nulls included. The three status lists
     * below are rebuilt from it by classifyMatches.
     */
    private List<HotMatchScoreBean> allMatches = new ArrayList<>();
    private List<HotMatchScoreBean> ongoingMatches = new ArrayList<>(); // 进行中
    private List<HotMatchScoreBean> notStartedMatches = new ArrayList<>(); // 未开始
    private List<HotMatchScoreBean> finishedMatches = new ArrayList<>(); // 已结束
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> pageFragments = new ArrayList<>();

    /**
     * Splits allMatches into the three status lists. Entries that are null or have no match are
     * dropped. A status other than 1, 2 or 3 appears only in the "all" tab. Example: statuses [2,
     * 1, 5] put the first entry in ongoingMatches and the second in notStartedMatches, leave
     * finishedMatches empty, and allMatches keeps all three.
     */
    private void classifyMatches() {
        // Clearing first stops a new search from appending to the previous search's lists.
        notStartedMatches.clear();
        finishedMatches.clear();
        ongoingMatches.clear();

        for (int i = 0; i < allMatches.size(); i++) {
            HotMatchScoreBean matchStatusBean = allMatches.get(i);

            if (matchStatusBean == null || matchStatusBean.getMatch() == null) {
                continue;
            }

            switch (matchStatusBean.getMatch().status) {
                case 1:
                    notStartedMatches.add(matchStatusBean);
                    break;
                case 2:
                    ongoingMatches.add(matchStatusBean);
                    break;
                case 3:
                    finishedMatches.add(matchStatusBean);
                    break;
            }
        }
    }

    /**
     * A null HotSearch, or one with an empty name, starts no search and shows no loading page.
     * Otherwise the loading page stays up until the matches observer hides it.
     */
    private void searchByHotWord(HotSearch hotSearch) {
        if (hotSearch != null && !TextUtils.isEmpty(hotSearch.getName())) {
            showPageLoading();
            matchHotViewModel.searchMatches(hotSearch.getName());
        }
    }
    public static HotSearchResultFragment newInstance() {
        return new HotSearchResultFragment();
    }

    /**
     * Switches back to the "all" tab and pushes each list to its page in tab order. When
     * showPlaceholder is true, all four lists are emptied first, so every page shows its empty
     * state with placeholderText, or its own default text when placeholderText is empty.
     */
    private void showResults(boolean showPlaceholder, String placeholderText) {
        tabLayout.setCurrentTab(0);
        if (showPlaceholder) {
            allMatches.clear();
            notStartedMatches.clear();
            finishedMatches.clear();
            ongoingMatches.clear();
        }

        // These indexes match the order in which initView adds pages and titles, so page i holds
        // the list for tabTitles i.
        HotSearchResultSortFragment fg1 = ((HotSearchResultSortFragment) pageFragments.get(0));
        HotSearchResultSortFragment fg2 = ((HotSearchResultSortFragment) pageFragments.get(1));
        HotSearchResultSortFragment fg3 = ((HotSearchResultSortFragment) pageFragments.get(2));
        HotSearchResultSortFragment fg4 = ((HotSearchResultSortFragment) pageFragments.get(3));

        fg1.setResults(allMatches, placeholderText);
        fg2.setResults(ongoingMatches, placeholderText);
        fg3.setResults(notStartedMatches, placeholderText);
        fg4.setResults(finishedMatches, placeholderText);
    }

    @Override
    public HomePlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void bindEvent() {
        // Both branches hide the loading page first, so it never outlives a response.
        matchHotViewModel.matches.observe(this, new LiveDataObserver<List<HotMatchScoreBean>>() {
            @Override
            public void onError(int code, String msg) {
                hidePageLoading();
                // Emptying the pages before showing the parent's empty state means a later tab
                // switch cannot reveal results from the previous search.
                showResults(true, msg);
                showPageEmpty(TextUtils.isEmpty(msg) ? "未搜索到相关内容" : msg);
            }

            @Override
            public void onSuccess(List<HotMatchScoreBean> hotMatchScoreBeans) {
                hidePageLoading();
                // A null or empty list is treated as "no results", not as an error.
                if (hotMatchScoreBeans == null || hotMatchScoreBeans.size() == 0) {
                    showResults(true, "");
                    showPageEmpty("未搜索到相关内容");
                } else {
                    hidePage();
                    // The list is replaced, not merged, so each search's results stand alone.
                    allMatches.clear();
                    allMatches.addAll(hotMatchScoreBeans);
                    classifyMatches();
                    showResults(false, "");
                }
            }
        });

        // observeSticky delivers the last posted search even if it was posted before this fragment
        // subscribed.
        LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).observeSticky(this, hotSearch -> searchByHotWord(hotSearch));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_i6;
    }

    @Override
    protected void initVM() {
        matchHotViewModel = getViewModel(MatchHotVM.class);
    }

    @Override
    protected void initView() {
        tabLayout = findView(R.id.x_tab);
        viewPager = findView(R.id.view_pager);
        placeholderView = findView(R.id.placeholder);

        tabTitles.add("全部");
        tabTitles.add("进行中");
        tabTitles.add("未开始");
        tabTitles.add("已结束");

        pageFragments.add(HotSearchResultSortFragment.newInstance());
        pageFragments.add(HotSearchResultSortFragment.newInstance());
        pageFragments.add(HotSearchResultSortFragment.newInstance());
        pageFragments.add(HotSearchResultSortFragment.newInstance());

        CommonFragmentStateAdapter fragmentStateAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), pageFragments);
        // A limit of 4 keeps all four pages alive, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(fragmentStateAdapter);
        tabLayout.setViewPager(viewPager, tabTitles);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pages copy entries into their own items list in setResults, so clearing these lists
        // does not empty what a page shows.
        allMatches.clear();
        notStartedMatches.clear();
        finishedMatches.clear();
        ongoingMatches.clear();
        allMatches = null;
        notStartedMatches = null;
        finishedMatches = null;
        ongoingMatches = null;
    }
}
