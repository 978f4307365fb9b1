/*
 * Shows the standings page for a competition. It loads the group tabs for the current season
 * through MatchLibIntegralVM, builds one selectable tab per group, and places one child fragment
 * per group in the integral container: MatchLibIntegralFragmentNewSub for ordinary groups and
 * MatchLibIntegralFragmentNewTaoTai for groups whose promotionFlag is set. Children are cached by
 * group name as the fragment tag, so going back to a tab reuses that child and re-queries it
 * instead of adding a new one. A floating type tab (all, home, away and so on) reloads the current
 * Sub child, and it fades in after a gesture ends only while a non-promotion group is shown.
 * Season changes arrive on an event bus and trigger a fresh tab load.
 */
package com.bm.live2.score.ui.match.score.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.bm.live2.base.ScreenUtils;
import com.bm.live2.baselib.api.data.HidePageLoading;
import com.bm.live2.baselib.api.data.IntegralTabBean;
import com.bm.live2.baselib.api.data.MatchLibSeason;
import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshIntervalFragment;
import com.bm.live2.common.base.LifecycleHandler;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.AnimUtil;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.score.activity.MatchLibDetailActivity;
import com.bm.live2.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.bm.live2.score.ui.match.widget.MatchFloatTab;
import com.bm.live2.utils.DpUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class MatchLibIntegralFragmentNew extends BaseRefreshIntervalFragment {
    private SmartRefreshLayout refreshLayout;
    private NestedScrollView scrollView;
    private LinearLayout tabContainer;
    private FrameLayout integralContainer;

    /**
     * The child now on screen. It is hidden before another child is shown, and cleared when it is
     * removed because it is the wrong kind.
     */
    private Fragment currentFragment;

    private PlaceholderView placeholderView;

    private MatchLibIntegralVM viewModel;

    protected LifecycleHandler lifecycleHandler;
    private String seasonId; // 当前赛季id
    private String recentSeasonId; // 最新赛季id
    private MatchFloatTab floatTab;

    /**
     * Type passed to children when a tab is clicked. The floating tab sets it (1 to 5 for
     * football, 10 to 12 for basketball), and it starts at 1.
     */
    private int tabType = 1;
    private int sportType = 1;
    /**
     * True while the shown group is not a promotion group; the touch listener checks it before
     * fading the floating tab back in.
     */
    private boolean isPromotionTab = false;

    /**
     * Shows the child for one group, looked up by title in the child fragment manager. Example:
     * tapping group A with promotionFlag false while A is cached as a TaoTai child removes that
     * child and adds a new Sub; tapping A again later finds the Sub, updates its parameters and
     * calls initData to reload it. Every remove, add, hide and show step goes into one transaction
     * that is committed at the end.
     */
    private void showSubFragment(String groupId, String title, int type, boolean promotionFlag) {
        isPromotionTab = !promotionFlag; // 记录手指抬起时是否可以显示悬浮tab
        // 使用FragmentTransaction切换不同的Fragment
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // A cached child of the wrong kind for this flag is removed in the same transaction, so a
        // new child of the right kind is added below. currentFragment is cleared if it was that
        // child, so the removed child is not hidden afterwards.
        Fragment fragment = manager.findFragmentByTag(title);
        if (fragment != null && (promotionFlag ? !(fragment instanceof MatchLibIntegralFragmentNewTaoTai)
                : !(fragment instanceof MatchLibIntegralFragmentNewSub))) {
            transaction.remove(fragment);
            if (fragment == currentFragment) {
                currentFragment = null;
            }
            fragment = null;
        }
        if (!promotionFlag) {
            if (fragment == null) {
                fragment = MatchLibIntegralFragmentNewSub.newInstance(groupId, seasonId, recentSeasonId, type, title, sportType);
                transaction.add(R.id.fl_integral_container, fragment, title);
            } else {
                // A child of the other kind under this title was replaced above, so the cast holds.
                MatchLibIntegralFragmentNewSub fragmentSub = (MatchLibIntegralFragmentNewSub) fragment;
                // Only group, season, type and sport are updated; recentSeasonId and the title
                // keep the values the child was created with.
                fragmentSub.setParams(groupId, seasonId, type, sportType);
                fragmentSub.initData();
            }
        } else {
            // Promotion groups never show the floating type tab, so it is hidden at once rather
            // than on the next touch.
            floatTab.setVisibility(View.GONE);
            if (fragment == null) {
                fragment = MatchLibIntegralFragmentNewTaoTai.newInstance(groupId, seasonId, recentSeasonId, type, title, sportType);
                transaction.add(R.id.fl_integral_container, fragment, title);
            } else {
                MatchLibIntegralFragmentNewTaoTai fragmentTaoTai = (MatchLibIntegralFragmentNewTaoTai) fragment;
                fragmentTaoTai.setQueryParams(groupId, seasonId, type, sportType);
                fragmentTaoTai.initData();
            }
        }

        // 隐藏当前的Fragment
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }

        // 展示目标Fragment
        transaction.show(fragment);
        currentFragment = fragment;
        // 提交事务(允许状态丢失)
        transaction.commitAllowingStateLoss();
    }

    /**
     * Sport type and latest season id go into the arguments bundle and are read back in
     * getIntentData. The current season id is not stored here; it comes from the host activity.
     */
    public static MatchLibIntegralFragmentNew newInstance(int sportType, String recentSeasonId) {
        Bundle args = new Bundle();
        args.putInt("MATCH_LIB_SPORT_TYPE", sportType);
        args.putString("recentlySeasonId", recentSeasonId);
        MatchLibIntegralFragmentNew fragment = new MatchLibIntegralFragmentNew();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 展示浮动的tab
     */
    private void showFloatTab() {
        if (floatTab != null) {
            AnimUtil.fadeIn(floatTab, 50L);
        }
    }

    // 创建Tab标签显示
    private void renderTabs(List<IntegralTabBean> responseData) {
        // A null or empty list hides both tab rows and shows the empty placeholder; no child
        // fragment is shown or changed.
        if (responseData == null || responseData.size() <= 0) {
            tabContainer.setVisibility(View.GONE);
            floatTab.setVisibility(View.GONE);
            showPageEmpty("暂无数据");
            return;
        }

        tabContainer.removeAllViews(); // 清空之前的Tab标签
        int tabCount = responseData.size();
        if (tabCount == 1) { // 一个tab的时候，不显示
            // With a single group no tab row is shown, and that group's child is shown at once
            // with type 1.
            tabContainer.setVisibility(View.GONE);
            // 默认第一个tab展示的内容
            showSubFragment(
                    responseData.get(0).getGroupId(),
                    responseData.get(0).getGroupName(),
                    1,
                    responseData.get(0).promotionFlag
            );
            return;
        }
        int screenWidth = ScreenUtils.getScreenWidth();
        for (int i = 0; i < tabCount; i++) {
            // Copied into a final local so each click listener keeps its own position.
            final int index = i;
            TextView tabView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.h_fo, null);
            tabView.setText(responseData.get(i).getGroupName()); // 设置Tab标题
            // The first group is shown with type 1 while the tabs are being built, whatever
            // tabType holds from earlier floating-tab choices.
            if (i == 0) {
                tabView.setSelected(true); // 默认选中第一个Tab
                // 默认第一个tab展示的内容
                showSubFragment(
                        responseData.get(i).getGroupId(),
                        responseData.get(i).getGroupName(),
                        1,
                        responseData.get(0).promotionFlag
                );
            } else {
                tabView.setSelected(false); // 其他Tab未选中
            }

            LinearLayout.LayoutParams params;
            // Up to four tabs share the screen width: each is screenWidth / tabCount minus 16dp
            // wide, so on a 1080 px screen with 3 tabs each tab is 360 px less the pixel value of
            // 16dp. Five or more tabs get a fixed 100dp width, so with the 12dp margins the row
            // can be wider than the screen.
            if (tabCount <= 4) {
                // 计算每个Tab的宽度
                params = new LinearLayout.LayoutParams((screenWidth / tabCount) - DpUtil.dp2px(16.0F), DpUtil.dp2px(32.0F));
            } else {
                params = new LinearLayout.LayoutParams(DpUtil.dp2px(100.0F), DpUtil.dp2px(32.0F)); // 固定宽度
            }
            // Every tab gets a 12dp left margin and only the last one also gets a right margin, so
            // the outer edges match the gaps between tabs.
            params.leftMargin = DpUtil.dp2px(12.0F);
            if (i == tabCount - 1) {
                params.rightMargin = DpUtil.dp2px(12.0F); // 最后一个Tab右边距
            }
            tabView.setLayoutParams(params);
            tabContainer.addView(tabView);

            // 为每个Tab标签设置点击事件
            tabView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    VibratorManager.INSTANCE.vibrate(); //点击时触发震动
                    // Clicks pass the current tabType, so a type chosen on the floating tab
                    // carries over to the group switched to. The selection highlight is updated
                    // after the child is shown.
                    showSubFragment(
                            responseData.get(index).getGroupId(),
                            responseData.get(index).getGroupName(),
                            tabType,
                            responseData.get(index).promotionFlag
                    );
                    updateTabSelection(index);
                }
            });
        }

        tabContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 更新标签选中状态
     */
    private void updateTabSelection(int selectedIndex) {
        // 根据点击的位置动态设置选中的tab
        if (tabContainer == null || tabContainer.getChildCount() <= 0) {
            return;
        }
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TextView tabView = (TextView) tabContainer.getChildAt(i);
            if (i == selectedIndex) {
                tabView.setSelected(true); // 选中当前点击的Tab
            } else {
                tabView.setSelected(false); // 未选中其他Tab
            }
        }
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Pull-to-refresh reloads the group tabs for the current seasonId. Through the observer this
     * rebuilds the tab row and shows the first group again.
     */
    @Override
    protected void onRefresh() {
        // 刷新时重新加载积分tab
        viewModel.loadIntegralTabs(seasonId);
    }

    @Override
    protected void bindEvent() {
        // Each tab result first hides both loading indicators. Non-null data goes to renderTabs,
        // which handles an empty list. A result with null data shows its error message as the
        // empty text, and a null result shows the default empty page; in both of those cases both
        // tab rows are hidden.
        viewModel.integralTabs.observe(this, new Observer<LiveDataResult<List<IntegralTabBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<IntegralTabBean>> result) {
                hideDialogLoading();
                hidePageLoading();
                if (result != null && result.getData() != null) {
                    List<IntegralTabBean> data = result.getData();
                    // 如果没有数据，显示占位视图
                    renderTabs(data);
                } else {
                    if (result != null && result.getData() == null) {
                        showPageEmpty(result.getErrorMsg());
                    } else {
                        showPageEmpty();
                    }
                    tabContainer.setVisibility(View.GONE);
                    floatTab.setVisibility(View.GONE);
                }
            }
        });

        // 设置tab的切换事件
        floatTab.setOnMatchTabSelectedListener(new MatchFloatTab.OnMatchTabSelectedListener() {
            @Override
            public void onTabSelected(String tabName, int id) {
                // Maps the floating tab id to a type. Football all, home, away, first half and
                // second half give 1 to 5; basketball all, home and away give 10 to 12. Any other
                // id leaves tabType as it was. The current child is then reloaded with that type,
                // and later tab clicks reuse it.
                if (id == MatchEnum.MATCH_FOOTBALL_ALL.code) {
                    tabType = 1;
                } else if (id == MatchEnum.MATCH_FOOTBALL_HOST.code) {
                    tabType = 2;
                } else if (id == MatchEnum.MATCH_FOOTBALL_AWAY.code) {
                    tabType = 3;
                } else if (id == MatchEnum.MATCH_FOOTBALL_HALF_UP.code) {
                    tabType = 4;
                } else if (id == MatchEnum.MATCH_FOOTBALL_HALF_DOWN.code) {
                    tabType = 5;
                } else if (id == MatchEnum.MATCH_BASKETBALL_ALL.code) {
                    tabType = 10;
                } else if (id == MatchEnum.MATCH_BASKETBALL_HOST.code) {
                    tabType = 11;
                } else if (id == MatchEnum.MATCH_BASKETBALL_AWAY.code) {
                    tabType = 12;
                }
                // The cast expects the shown child to be a Sub; the floating tab is hidden
                // whenever a TaoTai child is shown.
                MatchLibIntegralFragmentNewSub fragmentSub = (MatchLibIntegralFragmentNewSub) currentFragment;
                fragmentSub.reloadByMatchType(tabType);
            }
        });

        // Children post this event when their scores arrive, which clears any loading indicator
        // still shown on this page.
        LiveEventBus.get("KEY_HIDE_LAST_PAGE_LOADING", HidePageLoading.class).observe(this, new Observer<HidePageLoading>() {
            @Override
            public void onChanged(HidePageLoading loading) {
                hideDialogLoading();
                hidePageLoading();
            }
        });

        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, new Observer<MatchLibSeason>() {
            @Override
            public void onChanged(MatchLibSeason season) {
                // Events with no season, or with an empty season id, are ignored. The full-page
                // loading view appears only when the event's tab name equals the literal checked
                // below; the tabs are reloaded for the new season either way.
                if (season != null && !TextUtils.isEmpty(season.getSeasonId())) {
                    seasonId = season.getSeasonId();
                    if ("积分".equals(season.getTabName())){
                        showPageLoading();
                    }
                    viewModel.loadIntegralTabs(seasonId);
                }
            }
        });

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getArguments() != null) {
            sportType = getArguments().getInt("MATCH_LIB_SPORT_TYPE");
            recentSeasonId = getArguments().getString("recentlySeasonId");
        }
        if (getActivity() instanceof MatchLibDetailActivity) {
            MatchLibDetailActivity detailActivity = (MatchLibDetailActivity) getActivity();
            seasonId = detailActivity.getSeasonId();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_ie;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // Shows full-page loading and requests the tabs; the tabs observer hides the loading
        // again.
        showPageLoading();
        viewModel.loadIntegralTabs(seasonId);
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchLibIntegralVM.class);
        lifecycleHandler = new LifecycleHandler(this);
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.srl_integral_refresh_layout);
        refreshLayout.setRefreshHeader(createRefreshHeader());
        scrollView = findViewById(R.id.nestedScrollView);
        tabContainer = findViewById(R.id.ll_tab_container);
        integralContainer = findViewById(R.id.fl_integral_container);
        placeholderView = findViewById(R.id.placeholder);
        floatTab = findViewById(R.id.matchFloatTabIntegral);
        floatTab.setSportType(sportType);

        // The listener only watches the gesture and returns false, so the scroll view still
        // scrolls. Any move hides the floating tab; when the finger lifts or the gesture is
        // cancelled, the tab fades back in only for non-promotion groups.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // 手指抬起时，显示悬浮tab
                        if (isPromotionTab) {
                            showFloatTab();
                        }
                        break;
                    case MotionEvent.ACTION_SCROLL:
                    case MotionEvent.ACTION_MOVE:
                        floatTab.setVisibility(View.GONE);
                        break;
                }
                return false;
            }
        });

        // Load-more is turned off, so pull-to-refresh is the only refresh gesture.
        setLoadMoreEnabled(false);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void processClick(View v) {

    }
}
