/*
 * Shows per-set and whole-match tennis statistics for one match as a tabbed, refreshable list. The
 * match item is handed in through newInstance before the view is built. initView uses its names
 * and logos for the header, and initData either shows an empty page for status code 0 or asks the
 * view model to load statistics by match id. The loaded list reaches onResultLoaded through the
 * observer registered in bindEvent, which builds one tab per list entry and fills the table. Index
 * 0 of the list backs the final total tab and indices 1 onward back the set tabs, so the set tab
 * at position p shows list index p + 1.
 */
package com.bm.live2.score.ui.detail.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.api.entity.TennisMatchStatisticsBean;
import com.bm.live2.baselib.api.entity.TennisMatchStatisticsUD;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.data.MatchItemBean;
import com.bm.live2.score.ui.detail.adapter.TennisMatchStatisticsAdapter;
import com.bm.live2.score.ui.detail.vm.TennisMatchStatisticsVM;
import com.bm.live2.score.util.NumberUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TennisMatchStatisticsFragment extends BaseRefreshFragment {

    RecyclerView recyclerView;
    TennisMatchStatisticsAdapter adapter;
    /**
     * Must be set before initView and initData run, since both read it without a null check.
     */
    MatchItemBean matchItem;
    /**
     * Last loaded list, kept so a tab switch can refill the table without a new request; null
     * until the first result arrives.
     */
    private List<TennisMatchStatisticsBean> statisticsList;
    private SlidingTabLayout tabLayout;
    /**
     * Titles in tab order. The tab listener finds the total tab by comparing against the same
     * total title text, so the two strings must stay identical.
     */
    private List<String> tabTitles = new ArrayList<>();
    private TennisMatchStatisticsVM viewModel;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;

    /**
     * 展示加载到的技术统计，并按盘数生成标签（最后一个为总盘）
     */
    private void onResultLoaded(LiveDataResult result) {
        // The cast expects the view model to post a list of TennisMatchStatisticsBean.
        statisticsList = (List<TennisMatchStatisticsBean>) result.getData();
        int size = statisticsList.size();
        // An empty result shows the empty page and returns before the tabs are cleared, so tabs
        // and table keep whatever they showed before.
        if (size == 0) {
            showPageEmpty("暂无数据");
            return;
        }
        hidePage();
        tabTitles.clear();
        // Adds size minus one set titles, then the total title; for example, size 3 gives titles
        // for set 1 and set 2 followed by the total.
        for (int i = 0; i < size - 1; i++) {
            tabTitles.add("第" + NumberUtils.toChineseNumber(i + 1) + "盘");
        }
        tabTitles.add("总盘");
        tabLayout.setTitles(tabTitles);
        // With more than one entry, index 1 (the first set, which the first tab maps to) is shown;
        // a single entry has only the total tab and shows index 0.
        if (statisticsList.size() > 1) {
            fillStatisticsTable(statisticsList, 1);
        } else {
            fillStatisticsTable(statisticsList, 0);
        }
    }

    private void requestStatistics() {
        // The result is not returned here; it reaches onResultLoaded through the statisticsData
        // observer set up in bindEvent.
        viewModel.loadStatistics(matchItem.getMatchId());
    }

    /**
     * Stores the match item directly in the field rather than in an arguments bundle.
     */
    public static TennisMatchStatisticsFragment newInstance(MatchItemBean matchItem) {
        TennisMatchStatisticsFragment fragment = new TennisMatchStatisticsFragment();
        fragment.setMatchItem(matchItem);
        return fragment;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onRefresh() {
        // Pull-to-refresh repeats the load for the same match id.
        requestStatistics();
    }

    /**
     * Builds sixteen rows from the entry at spinnerPosition and replaces the adapter data. Each
     * row carries a label, the host value, the guest value, and a host and a guest suffix, with
     * "%" on the rate rows. If the position is past the end of the list, an empty list is set,
     * which clears the table.
     */
    void fillStatisticsTable(List<TennisMatchStatisticsBean> statisticsList, int spinnerPosition) {

        List<TennisMatchStatisticsUD> list = new LinkedList<>();

        if (statisticsList.size() > spinnerPosition) {
            TennisMatchStatisticsBean item = statisticsList.get(spinnerPosition);

            list.add(new TennisMatchStatisticsUD(
                    "ACE- 直接得分",
                    item.getHostservedirectscore(),
                    item.getGuestservedirectscore(),
                    "",
                    ""
            ));

            list.add(new TennisMatchStatisticsUD(
                    "双发失误",
                    item.getHostdoublehairmistake(),
                    item.getGuestdoublehairmistake(),
                    "",
                    ""
            ));

            list.add(new TennisMatchStatisticsUD(
                    "总得分",
                    item.getHosttotalscore(),
                    item.getGuesttotalscore(),
                    "",
                    ""
            ));

            list.add(new TennisMatchStatisticsUD(
                    "一发总球",
                    item.getHostfirstcountserve(),
                    item.getGuestfirstcountserve(),
                    "",
                    ""
            ));

            list.add(new TennisMatchStatisticsUD(
                    "一发成功",
                    item.getHostfirstcountservesuccess(),
                    item.getGuestfirstcountservesuccess(),
                    "",
                    ""
            ));

            list.add(new TennisMatchStatisticsUD(
                    "一发成功率",
                    item.getHostfirstcountserverate(),
                    item.getGuestfirstcountserverate(),
                    "%",
                    "%"
            ));

            list.add(new TennisMatchStatisticsUD(
                    "二发总数",
                    item.getHosttwocountserve(),
                    item.getGuesttwocountserve(),
                    "",
                    ""
            ));

            list.add(new TennisMatchStatisticsUD(
                    "二发成功",
                    item.getHosttwoservesuccess(),
                    item.getGuesttwoservesuccess(),
                    "",
                    ""
            ));

            list.add(new TennisMatchStatisticsUD(
                    "二发成功率",
                    item.getHosttwocountserverate(),
                    item.getGuesttwocountserverate(),
                    "%",
                    "%"
            ));

            list.add(new TennisMatchStatisticsUD(
                    "破发总数",
                    item.getHostbreakcount(),
                    item.getGuestbreakcount(),
                    "",
                    ""
            ));

            list.add(new TennisMatchStatisticsUD(
                    "破发成功",
                    item.getHostbreakscore(),
                    item.getGuestbreakscore(),
                    "",
                    ""
            ));

            list.add(new TennisMatchStatisticsUD(
                    "破发成功率",
                    item.getHostbreaksuccessrate(),
                    item.getGuestbreaksuccessrate(),
                    "%",
                    "%"
            ));

            list.add(new TennisMatchStatisticsUD(
                    "一发得分",
                    item.getHostfirstserve(),
                    item.getGuestfirstserve(),
                    "",
                    ""
            ));

            list.add(new TennisMatchStatisticsUD(
                    "一发得分率",
                    item.getHostfirstserverate(),
                    item.getGuestfirstserverate(),
                    "%",
                    "%"
            ));

            list.add(new TennisMatchStatisticsUD(
                    "二发得分",
                    item.getHosttwoserve(),
                    item.getGuesttwoserve(),
                    "",
                    ""
            ));

            list.add(new TennisMatchStatisticsUD(
                    "二发得分率",
                    item.getHosttwoserverate(),
                    item.getGuesttwoserverate(),
                    "%",
                    "%"
            ));

        }

        // Runs even when no rows were built, so an out-of-range position leaves the table empty
        // rather than stale.
        adapter.setNewData(list);

    }

    public void setMatchItem(MatchItemBean matchItem) {
        this.matchItem = matchItem;
    }

    @Override
    protected void bindEvent() {
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                if (statisticsList != null) {
                    // Set tabs map position p to list index p + 1 because index 0 holds the total;
                    // for example, the second tab (p = 1) shows index 2.
                    if (position < statisticsList.size() && !tabTitles.get(position).equals("总盘")) {
                        fillStatisticsTable(statisticsList, position + 1);
                    }
                }
                // The total tab is recognized by its title rather than its position and shows
                // index 0.
                if (tabTitles.get(position).equals("总盘")) {
                    fillStatisticsTable(statisticsList, 0);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Uses the fragment as lifecycle owner, so results are delivered only while this
        // fragment's lifecycle allows it.
        viewModel.statisticsData.observe(this, this::onResultLoaded);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_qg;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // Status code 0 shows the empty-page message instead of requesting; any other code loads
        // statistics.
        if(matchItem.getMatchStatusCode() == 0){
            showPageEmpty(AppUtils.getString2(R.string.h_0j));
        }else {
            requestStatistics();
        }
    }

    @Override
    protected void initVM() {
        super.initVM();
        // The view model takes the application, this fragment and the activity's fragment manager,
        // so this needs the fragment attached to an activity.
        viewModel = new TennisMatchStatisticsVM(getActivity().getApplication(),this,getActivity().getSupportFragmentManager());
    }

    @Override
    protected void initView() {
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        refreshLayout = (SmartRefreshLayout) findView(R.id.smart_refresh_layout);
        recyclerView = (RecyclerView) findView(R.id.rc_statis);
        tabLayout = (SlidingTabLayout) findView(R.id.slide_tab);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        this.recyclerView.setLayoutManager(layoutManager);
        adapter = new TennisMatchStatisticsAdapter();
        this.recyclerView.setAdapter(adapter);

        // Each header side is filled only when its name is non-empty, with the logo drawn through
        // the blurred-background loader.
        if (!TextUtils.isEmpty(matchItem.getHostTeamName())) {
            ImgLoadUtil.loadBlurredBackground(getContext(), matchItem.getHostTeamLogo(), (ImageView) findView(R.id.v_hostTeamLogo));
            ((TextView) findView(R.id.tv_host_name)).setText(matchItem.getHostTeamName());
        }

        // When the second host name is empty, the view two levels above the second host logo is
        // hidden; the cast requires that grandparent to be a LinearLayout.
        if (!TextUtils.isEmpty(matchItem.getHostTeamName2())) {
            ImgLoadUtil.loadBlurredBackground(getContext(), matchItem.getHostTeamLogo2(), (ImageView) findView(R.id.v_hostTeamLogo2));
            ((TextView) findView(R.id.tv_host_name2)).setText(matchItem.getHostTeamName2());
        } else {

            ((LinearLayout) (findView(R.id.v_hostTeamLogo2).getParent().getParent())).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(matchItem.getGuestTeamName())) {
            ImgLoadUtil.loadBlurredBackground(getContext(), matchItem.getGuestTeamLogo(), (ImageView) findView(R.id.v_guestTeamLogo));
            ((TextView) findView(R.id.tv_guest_name)).setText(matchItem.getGuestTeamName());
        }

        // Same rule for the second guest, except the grandparent is reached from the name view
        // instead of the logo view.
        if (!TextUtils.isEmpty(matchItem.getGuestTeamName2())) {
            ImgLoadUtil.loadBlurredBackground(getContext(), matchItem.getGuestTeamLogo2(), (ImageView) findView(R.id.v_guestTeamLogo2));
            ((TextView) findView(R.id.tv_guest_name2)).setText(matchItem.getGuestTeamName2());
        } else {

            ((LinearLayout) (findView(R.id.tv_guest_name2).getParent().getParent())).setVisibility(View.GONE);
        }


    }



    @Override
    public boolean enableLazyData() {
        // Returning true opts this fragment into the base class's lazy data path.
        return true;
    }
}
