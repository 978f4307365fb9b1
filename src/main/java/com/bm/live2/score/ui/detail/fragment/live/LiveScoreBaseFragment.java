/*
 * Shared base for the per-sport match detail screens: it reads the match ID, anchor ID and screen
 * width from the fragment arguments, then asks the subclass to request match detail through
 * LiveScoreBaseVM. Subclasses observe the view model. On success they store matchItem and call
 * refreshTabs, which has the subclass refill the tab lists in buildTabs and rebinds the ViewPager
 * and SlidingTabLayout. On failure they call showLoadError. The placeholder view shows the loading
 * and error states, and its retry button runs requestData again. tabTitles and tabFragments are
 * parallel lists: entry i of each describes the same page.
 */
package com.bm.live2.score.ui.detail.fragment.live;

import android.os.BaseBundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.base.CommonFragmentStateAdapter;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.score.R;
import com.bm.live2.score.data.MatchItemBean;
import com.bm.live2.score.ui.detail.vm.LiveScoreBaseVM;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 比赛详情页面的基类
 */
public abstract class LiveScoreBaseFragment extends BaseFragment {
    // 当前比赛ID
    protected String matchId;
    // 当前的直播间ID
    protected String anchorId;
    // 当前比赛的对象
    protected MatchItemBean matchItem = null;
    // 显示方式
    protected int displayMode = 0;

    /**
     * Set in initVM; every subclass's requestData dereferences it, so initVM must have run before
     * initData or a retry calls requestData.
     */
    protected LiveScoreBaseVM viewModel;
    private SlidingTabLayout tabLayout;
    protected ViewPager viewPager;
    private PlaceholderView placeholderView;

    protected int screenWidth;
    /**
     * Parallel to tabFragments; both are cleared and refilled by buildTabs on every refresh, and
     * the titles are handed to the tab layout in this order.
     */
    protected List<String> tabTitles = new ArrayList<>();
    protected List<Fragment> tabFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.h_1q;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            matchId = arguments.getString("matchId");
            anchorId = arguments.getString("anchorId");
            // Stays 0 when the argument is absent; refreshTabs then falls back to the measured
            // screen width.
            screenWidth = arguments.getInt("screenWidth");
        }

        // Fetching starts as soon as the arguments are read; the result arrives through the view
        // model observer that subclasses register in bindEvent.
        requestData();
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(LiveScoreBaseVM.class);
    }

    @Override
    protected void initView() {
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        tabLayout = (SlidingTabLayout) findViewById(R.id.slidingTabLayout);
        tabLayout.setSnapOnTabClick(true);
        viewPager = (ViewPager) findView(R.id.viewPager);

        // Provisional value; refreshTabs replaces it with a limit that keeps every tab page alive.
        viewPager.setOffscreenPageLimit(2);

        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                requestData();
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Returns 0 when matchId is null or not a number, because Integer.parseInt throws
     * NumberFormatException for both; e.g. "12345" gives 12345 and "abc" gives 0.
     */
    protected int getMatchIdInt() {
        int matchIdInt = 0;
        try {
            matchIdInt = Integer.parseInt(matchId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return matchIdInt;
    }


    /**
     * True only when displayMode is 1; the football screen uses it to decide whether to add its
     * match tips tab.
     */
    protected boolean isLiveMode() {
        return 1 == displayMode;
    }

    // 展示加载的错误信息
    protected void showLoadError(int code, String msg) {
        hidePageLoading();
        // Only codes 200 and 100200 show the server's message; any other code, e.g. 500, shows the
        // error page with an empty message.
        if (code == 200 || code == 100200) {
            showPageError(msg);
        } else {
            showPageError("");
        }
    }

    // Tab变化调整
    protected abstract void buildTabs();

    /**
     * Rebuilds every page from the current matchItem: buildTabs refills the lists, then a new
     * adapter replaces the old one and the tab layout is bound again.
     */
    protected void refreshTabs() {
        buildTabs();
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), tabFragments);
        viewPager.setAdapter(adapter);
        // A limit of size minus one keeps every page in memory, e.g. 5 tabs gives a limit of 4.
        viewPager.setOffscreenPageLimit(tabFragments.size() - 1);
        if (screenWidth <= 0) {
            screenWidth = DisplayUtil.getScreenWidth(getContext());
        }

        // Failures while binding the tab layout are only printed, so the loading view below is
        // still hidden.
        try {
            // Tabs share the width equally, e.g. 1080 px over 4 titles gives 270 px per tab.
            float textWidth = (screenWidth * 1.0f) / tabTitles.size();
            tabLayout.setTabWidth(textWidth);
            tabLayout.setViewPager(viewPager, tabTitles);
            VibratorManager.INSTANCE.hookView(tabLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (matchItem != null) {
            // Replaces the argument ID with the loaded match's ID; buildTabs above has already run
            // with the previous value.
            matchId = "" + matchItem.getMatchId();
        }

        hidePageLoading();
    }

    protected abstract void requestData();
}
