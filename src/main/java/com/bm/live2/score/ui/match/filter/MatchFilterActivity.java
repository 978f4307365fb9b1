/*
 * Hosts a tabbed match filter screen. start packs the filter type, status, date and toast text
 * into the intent, and initView reads them back and builds one filter fragment per tab from the
 * filter type and feature flags. The bottom bar's select-all, unselect-all and confirm buttons act
 * on the tab at currentIndex, which onPageSelected keeps current. Tabs report their selected and
 * unselected counts on "KEY_MATCH_FILTER", and only reports from the visible tab update the count
 * text and buttons. Confirm saves a toast label, lets the tab apply its filter, then closes the
 * screen.
 */
package com.bm.live2.score.ui.match.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseFragmentStateAdapter;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.statusbar.StatusBarUtils;
import com.bm.live2.config.match.MatchBasketballConfig;
import com.bm.live2.config.match.MatchFootballConfig;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.score.R;
import com.bm.live2.score.common.MatchFilterConstants;
import com.bm.live2.score.common.event.MatchFilterEvent;
import com.bm.live2.skin.SkinUpdateManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.google.android.material.widget.XViewPager;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;

public class MatchFilterActivity extends SystemBarActivity implements ViewPager.OnPageChangeListener {

    private XViewPager viewPager;
    private SlidingTabLayout tabLayout;
    /**
     * Index into fragments of the visible page. Every bottom bar action and the event check in
     * filterObserver read it.
     */
    private int currentIndex = 0;
    private View statusBarView;
    private TextView allSelectView;
    private TextView allUnselectView;
    private TextView matchCountView;
    private TextView okButton;
    /**
     * Tab pages, in the same order as the titles built in initView.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();


    /**
     * Field defaults that initView overwrites from the intent extras.
     */
    private int filterType = 1;
    private int status = 0;
    private int filterId = 0;
    private String date = TimeUtils.getCurrentDate();//时间
    private ImageView backButton;
    /**
     * Recomputed on each accepted count event.
     */
    private boolean isFull = true;
    private String toastTip = "";

    public static void start(
            Activity activity,
            int filterType,
            int status,
            String date,
            String toastTip
    ) {
        // The filter type is normalized before it is stored. No "filterId" extra is put, so
        // initView reads the default 0 for launches made through here.
        Intent intent = new Intent(activity, MatchFilterActivity.class);
        intent.putExtra("filterType",
                MatchFilterConstants.normalizeFilterType(filterType));
        intent.putExtra("status", status);
        // A null or empty date falls back to today's date; any other date is trimmed.
        intent.putExtra("date", TextUtils.isEmpty(date) ? TimeUtils.getCurrentDate() : date.trim());
        intent.putExtra("KEY_TOAST_TIP",
                toastTip.trim());
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_8t;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();

        if (null != intent) {
            // The extras overwrite the field defaults. The date, status and filter id are then
            // passed unchanged into every tab created below.
            date = intent.getStringExtra("date");
            filterType = intent.getIntExtra("filterType", 1);
            status = intent.getIntExtra("status", 0);
            filterId = intent.getIntExtra("filterId", 0);
            toastTip = intent.getStringExtra("KEY_TOAST_TIP");
        }
        statusBarView = findViewById(R.id.statusbar);
        // Sizes the spacer view to the status bar height, so the content starts below the
        // transparent status bar set in initImmersionBar.
        statusBarView.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        statusBarView.setVisibility(View.VISIBLE);
        allSelectView = findViewById(R.id.bottombar_allSlt);
        allUnselectView = findViewById(R.id.bottombar_allUnslt);
        matchCountView = findViewById(R.id.bottombar_matchCount);
        okButton = findViewById(R.id.bottombar_okBtn);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        backButton = (ImageView) findView(R.id.titlebar_back);
        // With counts 0 and 0, confirm, select-all and unselect-all start disabled until the first
        // count event arrives.
        updateButtonState(0, 0);

        ArrayList<String> titles = new ArrayList<>();
        // Type 1 gets up to four tabs: the event tab and the two odds tabs only behind their
        // feature flags, and the country tab always. Types 2, 3 and 5 get a single event filter
        // tab, type 2 only when its flag is on. Any other type gets no tab.
        if (1 == filterType) {
            if (MatchFootballConfig.isFootballFeature17()) {
                titles.add("赛事");
                fragments.add(MatchFilterFragment.newInstance(filterType, filterId, status, date));
            }

            if (MatchFootballConfig.isFootballFeature18()) {
                titles.add(StringChartEncrypt.rang_q);
                fragments.add(MatchOdsRqFilterFragment.newInstance(filterType, status, date, false));

                titles.add(StringChartEncrypt.da_x);
                fragments.add(MatchOdsDxFilterFragment.newInstance(filterType, status, date, false));
            }

            titles.add("国家/地区");
            fragments.add(MatchFilterCountryFragment.newInstance(filterType, status, date, false));
        } else if (2 == filterType) {
            if (MatchBasketballConfig.isBasketballFeature13()) {
                titles.add("赛事筛选");
                fragments.add(MatchFilterFragment.newInstance(filterType, filterId, status, date));
            }
        } else if (5 == filterType) {
            titles.add("赛事筛选");
            fragments.add(MatchFilterFragment.newInstance(filterType, filterId, status, date));
        } else if (3 == filterType) {
            titles.add("赛事筛选");
            fragments.add(MatchFilterFragment.newInstance(filterType, filterId, status, date));
        }

        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Keeps every tab alive off screen, so each tab keeps its loaded data and selection when
        // the user switches between tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager, titles);
    }

    @Override
    protected void initImmersionBar() {
        // Night mode uses light status bar text and a fixed navigation bar color. Otherwise both
        // come from getNavigationBarColor and getStatusBarDarkFont.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(false)
                    .navigationBarColor(com.bm.live2.baselib.R.color.color_181920)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(getNavigationBarColor())
                    .statusBarDarkFont(getStatusBarDarkFont())
                    .init();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onAfterCreate(@Nullable Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // The observer is bound to the activity lifecycle, so count events stop being delivered
        // once the activity is destroyed.
        LiveEventBus.get("KEY_MATCH_FILTER", MatchFilterEvent.class).observe(this, filterObserver);
    }

    @Override
    protected void bindEvent() {
        // The activity is the click listener for these three views, and processClick handles them
        // by id.
        allSelectView.setOnClickListener(this);
        allUnselectView.setOnClickListener(this);
        okButton.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
        backButton.setOnClickListener(view -> onBackClick(view));
        VibratorManager.instance.hookViews(okButton);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void processClick(View v) {
        int vid = v.getId();
        // Each action is forwarded to the tab at currentIndex.
        if (vid == R.id.bottombar_allSlt) {
            ((BaseMatchFilterFragment) fragments.get(currentIndex)).selectAll();
        } else if (vid == R.id.bottombar_allUnslt) {
            ((BaseMatchFilterFragment) fragments.get(currentIndex)).unselectAll();
        } else if (vid == R.id.bottombar_okBtn) {
            // The toast label is "全部" by default, or the current sub-page's keyword, replaced by
            // "筛选" when that sub-page has any unselected item. If the tab is not a
            // MatchFilterFragment or any lookup throws, the exception is dropped and the label
            // keeps the value it had reached.
            String toast = "全部";
            try {
                BaseMatchFilterFragment currentFragment = (BaseMatchFilterFragment) fragments.get(currentIndex);
                toast = ((MatchFilterFragment) currentFragment).currentSubFragment.viewModel.getKeyword();
                int count = ((MatchFilterFragment) currentFragment).currentSubFragment.viewModel.getUnselectedCount();
                if (count > 0) {
                    toast = "筛选";
                }
            } catch (Exception e) {
            }

            // The label is saved, keyed by the normalized match type and status, before onConfirm
            // runs and the screen closes.
            MatchFilterConstants.saveFilterToast(MatchFilterConstants.normalizeMatchType(filterType), status, toast);
            ((BaseMatchFilterFragment) fragments.get(currentIndex)).onConfirm();
            finish();
        }
    }

    /**
     * Applies a count event only when the sender hash equals the visible tab's hashCode and the
     * filter id matches that tab's. Events from tabs kept alive off screen are therefore ignored.
     */
    private Observer<MatchFilterEvent> filterObserver = new Observer<MatchFilterEvent>() {
        @Override
        public void onChanged(MatchFilterEvent rxBusEvent) {
            Fragment fragment = fragments.get(currentIndex);
            if (null != fragment && fragment.hashCode() == rxBusEvent.getSenderHash() &&
                    getCurrentFilterId() == rxBusEvent.getFilterId()) {
                // Sets the enabled states from the counts first; the branch further down then
                // recolors the select and unselect texts.
                updateButtonState(rxBusEvent.getSelectedCount(), rxBusEvent.getSelectedCount() + rxBusEvent.getUnselectedCount());

                SpannableStringBuilder matchCountBuilder = new SpannableStringBuilder();
                matchCountBuilder.append("已选").append(String.valueOf(rxBusEvent.getSelectedCount()));
                // Colors from index 2, just after the two-character prefix, to the end of the
                // selected count. The span is set before "/total场" is appended and is exclusive at
                // its end, so the appended text keeps the default color. Example: 5 selected and 3
                // unselected give "已选5/8场" with only "5" colored.
                matchCountBuilder.setSpan(new ForegroundColorSpan(SkinCompatResources.getColor(mContext, R.color.color_85C5FF)), 2, matchCountBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                matchCountBuilder.append("/").append(String.valueOf(rxBusEvent.getSelectedCount() + rxBusEvent.getUnselectedCount())).append("场");

                // True when nothing is unselected, e.g. 8 of 8. With 0 selected and 0 unselected
                // it is also true.
                isFull = rxBusEvent.getSelectedCount() == rxBusEvent.getSelectedCount() + rxBusEvent.getUnselectedCount();
                Logan.info("已选 = " + rxBusEvent.getSelectedCount() + ">>>>>isFull=" + isFull);

                matchCountView.setText(matchCountBuilder);

                // Highlights the action that still applies. With nothing unselected, only
                // unselect-all is highlighted; with nothing selected, only select-all; with both
                // present, both; with an empty list, neither.
                if (rxBusEvent.getSelectedCount() == 0 && rxBusEvent.getUnselectedCount() == 0) {
                    allSelectView.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_101217_FFFFFF));
                    allUnselectView.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_101217_FFFFFF));
                } else if (rxBusEvent.getUnselectedCount() == 0) {
                    allUnselectView.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_color));
                    allSelectView.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_101217_FFFFFF));
                } else if (rxBusEvent.getSelectedCount() == 0) {
                    allUnselectView.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_101217_FFFFFF));
                    allSelectView.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_color));
                } else {
                    allUnselectView.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_color));
                    allSelectView.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_color));
                }
            }
        }
    };

    /**
     * Confirm needs at least one selected match, and select-all and unselect-all need a non-empty
     * list. Both texts take the theme color when the list is not empty, and the neutral color
     * otherwise.
     */
    private void updateButtonState(int selectedCount, int totalCount) {
        okButton.setEnabled(selectedCount > 0);
        allSelectView.setEnabled(totalCount > 0);
        allSelectView.setTextColor(SkinCompatResources.getColor(getContext(), totalCount <= 0 ? R.color.skin_101217_FFFFFF : R.color.color_theme_color));

        allUnselectView.setEnabled(totalCount > 0);
        allUnselectView.setTextColor(SkinCompatResources.getColor(getContext(), totalCount <= 0 ? R.color.skin_101217_FFFFFF : R.color.color_theme_color));
    }

    /**
     * Filter id of the visible tab, compared with each incoming event's filter id.
     */
    private int getCurrentFilterId() {
        return ((BaseMatchFilterFragment) fragments.get(currentIndex)).getFilterId();
    }

    @Override
    public void onPageSelected(int position) {
        // The index is updated before onTabSelected, so counts that the new tab posts pass the
        // current-tab check in filterObserver.
        currentIndex = position;
        ((BaseMatchFilterFragment) fragments.get(position)).onTabSelected();
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
