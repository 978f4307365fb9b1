/*
 * Shows the odds lists for one match as a tabbed pager of sub-fragments, fetching every list in
 * one view-model request and splitting the returned map by key across the tabs. initVM reads the
 * match parameters from the arguments, initView builds the tabs and sub-fragments from them, and
 * bindEvent wires refresh triggers, the half/full radio group and the result observer. Both
 * initView and bindEvent use params and viewModel, so they depend on initVM having run first. The
 * halfTime flag is shared state: each refresh sends it with the request, and each result hands it
 * to every sub-fragment.
 */
package com.bm.live2.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.base.event.TimeToRefreshScoreDataEvent;
import com.bm.live2.baselib.api.entity.RefreshIndexListEvent;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.score.R;
import com.bm.live2.score.data.IndexParams;
import com.bm.live2.score.data.MatchIndex;
import com.bm.live2.score.data.MatchItemBean;
import com.bm.live2.score.ui.detail.activity.IndexDetailActivity;
import com.bm.live2.score.ui.detail.adapter.IndexPagerAdapter;
import com.bm.live2.score.ui.detail.vm.IndexVM;
import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IndexFragment extends BaseRefreshFragment {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private PlaceholderView placeholderView;

    /**
     * Taken from the "params" argument, or a fresh empty IndexParams when that is absent or of
     * another type, so it is non-null once initVM has run.
     */
    private IndexParams params;
    /**
     * Held only in this field, not in the arguments Bundle, and may be null; callers then get
     * empty team names and a request flagged as not live.
     */
    private MatchItemBean matchItem;

    private IndexSubFragment firstSubFragment;
    private IndexSubFragment secondSubFragment;
    private IndexSubFragment thirdSubFragment;
    /**
     * Created only when the match type is 1, so it stays null otherwise and every use of it is
     * guarded by the same check.
     */
    private IndexSubFragment cornerSubFragment;

    private IndexVM viewModel;

    private SmartRefreshLayout refreshLayout;

    private boolean halfTime = false;

    /**
     * Builds the parameters for one sub-fragment by copying match type, time and id from this
     * fragment's params and adding team names, the current half flag and the given index type. It
     * runs in initView while halfTime is still false; later half changes reach sub-fragments
     * through showIndexes, not through these params.
     */
    private IndexParams createParams(int type) {
        IndexParams params = new IndexParams();
        params.setMatchType(this.params.getMatchType());
        params.setHalf(this.halfTime);
        params.setGuestName(matchItem == null ? "" : matchItem.getGuestTeamName());
        params.setHostName(matchItem == null ? "" : matchItem.getHostTeamName());
        params.setMatchTime(this.params.getMatchTime());
        params.setMatchId(this.params.getMatchId());
        params.setIndexType(type);
        return params;
    }

    /**
     * Any checked id other than the two known buttons leaves halfTime unchanged, but the data is
     * still reloaded with the page loader.
     */
    private void onHalfSelected(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_all) {
            halfTime = false;
        } else if (checkedId == R.id.rb_half) {
            halfTime = true;
        }
        refreshData(true);
    }

    @Override
    protected void processClick(View view) {

    }


    /**
     * 描述：获取一个实例
     */
    public static IndexFragment newInstance(IndexParams params, MatchItemBean matchItem) {
        // matchItem is assigned directly while params travels in the Bundle and is read back later
        // in initVM.
        IndexFragment fragment = new IndexFragment();
        fragment.matchItem = matchItem;
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Pull-to-refresh reloads without the page loading view; the observer ends the refresh
     * animation when the result arrives.
     */
    @Override
    protected void onRefresh() {
        refreshData(false);
    }

    @Override
    protected void bindEvent() {
        // Periodic refresh event: reloads quietly without the page loader.
        LiveEventBus.get("KEY_REFRESH_RATE_30S", TimeToRefreshScoreDataEvent.class)
                .observe(this, new Observer<TimeToRefreshScoreDataEvent>() {
                    @Override
                    public void onChanged(TimeToRefreshScoreDataEvent event) {
                        refreshData(false);
                    }
                });

        LiveEventBus.get("KEY_INDEX_REFRESH_INDEX_LIST", RefreshIndexListEvent.class)
                .observe(this, new Observer<RefreshIndexListEvent>() {
                    @Override
                    public void onChanged(RefreshIndexListEvent event) {
                        // The event can arrive before initView has set viewPager, so it is ignored
                        // then.
                        if (viewPager == null) {
                            return;
                        }
                        // Waits 300 ms on the pager's handler before reloading with the loader.
                        viewPager.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshData(true);
                            }
                        }, 300);
                    }
                });

        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class)
                .observe(this, new Observer<UserInfo>() {
                    @Override
                    public void onChanged(UserInfo info) {
                        refreshData(true);
                    }
                });

        // Loading indicators and the refresh header are cleared on both success and failure,
        // before the result is inspected.
        viewModel.indexLiveData.observe(this, new Observer<LiveDataResult<Map<String, List<MatchIndex>>>>() {
            @Override
            public void onChanged(LiveDataResult<Map<String, List<MatchIndex>>> result) {
                hideDialogLoading();
                hidePageLoading();
                refreshLayout.finishRefresh();
                if (result.isSuccessed()) {
                    Map<String, List<MatchIndex>> map = result.getData();
                    // The odds detail screen reads its books from here (IndexDetailActivity.matchIndexMap).
                    IndexDetailActivity.matchIndexMap.putAll(map);
                    // Each tab reads a fixed map key: tabs one to three take "001", "002" and
                    // "003", and the fourth tab (match type 1 only) takes "009", all passed
                    // through DefaultV.orEmpty.
                    firstSubFragment.showIndexes(DefaultV.orEmpty(map.get("001")), halfTime);
                    secondSubFragment.showIndexes(DefaultV.orEmpty(map.get("002")), halfTime);
                    thirdSubFragment.showIndexes(DefaultV.orEmpty(map.get("003")), halfTime);
                    // Mirrors the condition in initView, so the fourth tab is only filled when it
                    // was created.
                    if (params.getMatchType() == 1) {
                        cornerSubFragment.showIndexes(DefaultV.orEmpty(map.get("009")), halfTime);
                    }
                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        });

        ((RadioGroup) findView(R.id.radio_group)).setOnCheckedChangeListener((group, checkedId) -> onHalfSelected(group, checkedId));

        VibratorManager.instance.hookViews(findView(R.id.radio_group), tabLayout);
    }

    /**
     * The live flag is false whenever matchItem is null; halfTime is sent so the response matches
     * the currently checked radio button.
     */
    protected void refreshData(boolean isShowLoading) {
        if (isShowLoading) {
            showPageLoading();
        }
        viewModel.requestIndexes(params.getMatchId(),
                matchItem != null && matchItem.isMatchLiving(), halfTime);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_11;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        refreshData(false);
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(IndexVM.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("params");
            // The instanceof test also rejects null, so a missing or foreign argument falls
            // through to the default below.
            if (serializable != null && serializable instanceof IndexParams) {
                params = (IndexParams) serializable;
            }
        }
        if (params == null) {
            params = new IndexParams();
        }
    }

    @Override
    protected void initView() {
        tabLayout = findView(R.id.x_tab);
        viewPager = findView(R.id.viewPager);
        placeholderView = findView(R.id.placeholder);
        refreshLayout = findView(R.id.smart_refresh_layout);

        // Load-more is turned off because this screen only reloads the whole set of lists.
        initRefresh();
        setLoadMoreEnabled(false);
        setAutoLoadMoreEnabled(true);

        List<String> tabList = new ArrayList<>();

        // Match types 2, 3 and any other type get the same three labels, while type 1 gets four;
        // the label count must equal the fragment count built below (four for type 1, three
        // otherwise), or tabs and pages would not line up.
        if (params.getMatchType() == 2) {
            tabList.add(StringChartEncrypt.rang_f);
            tabList.add("\u80dc\u8d1f");
            tabList.add("\u603b\u5206");
        } else if (params.getMatchType() == 3) {
            tabList.add(StringChartEncrypt.rang_f);
            tabList.add("\u80dc\u8d1f");
            tabList.add("\u603b\u5206");
        } else if (params.getMatchType() == 1) {
            tabList.add(StringChartEncrypt.rang_q);
            tabList.add(StringChartEncrypt.sh_p_fu);
            tabList.add(StringChartEncrypt.da_x);
            tabList.add("\u89d2\u7403");
        } else {
            //其它
            tabList.add(StringChartEncrypt.rang_f);
            tabList.add("\u80dc\u8d1f");
            tabList.add("\u603b\u5206");
        }
        firstSubFragment = IndexSubFragment.newInstance(createParams(1));
        secondSubFragment = IndexSubFragment.newInstance(createParams(2));
        thirdSubFragment = IndexSubFragment.newInstance(createParams(3));

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(firstSubFragment);
        fragments.add(secondSubFragment);
        fragments.add(thirdSubFragment);
        if (params.getMatchType() == 1) {
            cornerSubFragment = IndexSubFragment.newInstance(createParams(9));
            fragments.add(cornerSubFragment);
        }

        IndexPagerAdapter adapter = new IndexPagerAdapter(getChildFragmentManager(), fragments, tabList);
        viewPager.setAdapter(adapter);
        // Keeping every page alive means each sub-fragment stays attached, so showIndexes on all
        // of them after each response reaches pages that are not on screen too.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        tabLayout.setViewPager(viewPager, tabList);
        viewPager.setCurrentItem(0);

        // The error placeholder's retry reloads with the page loader shown.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData(true);
            }
        });
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
