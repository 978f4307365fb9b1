/*
 * Builds the esports match home screen: one tab and sub page per game that is switched on in
 * MatchESportConfig, shown in a ViewPager under a SlidingTabLayout. Game switches can come from
 * the floating match type tab, from bus events or from swiping pages. Each switch updates
 * currentCode and currentIndex, which the filter screen, score pushes, tag tracking and toast text
 * then read. A shared handler fades the match type tab out after a delay and shows the suspend
 * entry again while the sub fragment is on its first page. Live esports scores arrive as JSON and
 * go to the push view only for the game being shown.
 */
package com.bm.live2.match.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.entity.BaseBehavior;
import com.bm.live2.baselib.utils.ListUtil;
import com.bm.live2.common.base.LifecycleHandler;
import com.bm.live2.common.im.entity.ESportPush;
import com.bm.live2.common.im.entity.ESportPushEvent;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.AnimUtil;
import com.bm.live2.common.utils.JsonUtil;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.common.vm.CommonVM;
import com.bm.live2.config.match.MatchESportConfig;
import com.bm.live2.manager.BehaviorReportManger;
import com.bm.live2.match.R;
import com.bm.live2.match.base.BaseESportsFragment;
import com.bm.live2.match.manager.ESportPushManager;
import com.bm.live2.match.ui.activity.MatchFilterESportsActivity;
import com.bm.live2.match.ui.activity.MatchNoticeConfigESportsActivity;
import com.bm.live2.match.ui.adapter.CommonVpStateAdapter;
import com.bm.live2.match.ui.fragment.MatchHomeSubESportsFragment;
import com.bm.live2.match.util.MatchUtil;
import com.bm.live2.match.widget.MatchTypeTab;
import com.bm.live2.utils.TagIndexManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.List;

/**
 * 电竞数据首页
 */
@Route(path = "/E_MATCH/MatchHomeESportsFragment")
public class MatchHomeESportsFragment extends BaseESportsFragment {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private CommonVM viewModel;
    private ImageView filterButton;

    private MatchTypeTab matchTypeTab;
    private LinearLayout suspendLayout;
    private ImageView selectedTabIcon;

    /**
     * Position of the page inside the current sub fragment, reported through pageChangeListener;
     * the suspend entry is shown only while it is 0.
     */
    private int currentPosition;
    private Handler handler;
    /**
     * Milliseconds the match type tab stays visible after a selection before autoScrollRunnable
     * fades it out.
     */
    private final long autoScrollDelay = 5000;

    private List<Fragment> fragments;
    private final List<String> tabNames = new ArrayList<>();
    private String currentMatchName;
    /**
     * Placeholder until initTabs sets it from the first tab; it stays DOTA only when no game is
     * enabled.
     */
    private int currentCode = MatchEnum.DOTA.code;
    /**
     * Index into both tabNames and fragments, which initTabs fills in the same order, so one index
     * selects a matching name and page.
     */
    private int currentIndex;
    /**
     * Last date posted on MATCH_LIST_SELECT_DATE, passed on to the filter screen; it is null until
     * a date arrives.
     */
    private String matchDate;

    public MatchHomeESportsFragment() {
        currentMatchName = MatchEnum.LOL.desc;
        handler = new LifecycleHandler(this);
    }

    private Observer<String> matchObserver = this::onMatchData;

    /**
     * Games are added in a fixed order: LOL, DOTA, CS, then KOG. The icon belongs to the first
     * enabled game. For example, with only DOTA and CS enabled, tabNames is [DOTA, CS], and the
     * icon is n_tf because CS keeps the icon DOTA already set.
     */
    private void initTabs() {
        fragments = new ArrayList<>();
        int icon = -1;
        if (MatchESportConfig.isESportFeature23()) {
            tabNames.add(MatchEnum.LOL.desc);
            Fragment fragment = MatchHomeSubESportsFragment.newInstance(MatchEnum.LOL, -1);
            ((MatchHomeSubESportsFragment)fragment).setOnPageChangeListener(pageChangeListener);
            fragments.add(fragment);
            icon = R.drawable.n_ti;
        }
        if (MatchESportConfig.isESportFeature21()) {
            tabNames.add(MatchEnum.DOTA.desc);
            Fragment fragment = MatchHomeSubESportsFragment.newInstance(MatchEnum.DOTA, -1);
            ((MatchHomeSubESportsFragment)fragment).setOnPageChangeListener(pageChangeListener);
            fragments.add(fragment);
            icon = icon == -1 ? R.drawable.n_tf : icon;
        }

        if (MatchESportConfig.isESportFeature20()) {
            tabNames.add(MatchEnum.CS.desc);
            Fragment fragment = MatchHomeSubESportsFragment.newInstance(MatchEnum.CS, -1);
            ((MatchHomeSubESportsFragment)fragment).setOnPageChangeListener(pageChangeListener);
            fragments.add(fragment);
            icon = icon == -1 ? R.drawable.n_ts : icon;
        }
        if (MatchESportConfig.isESportFeature22()) {
            tabNames.add(MatchEnum.KOG.desc);
            Fragment fragment = MatchHomeSubESportsFragment.newInstance(MatchEnum.KOG, -1);
            ((MatchHomeSubESportsFragment)fragment).setOnPageChangeListener(pageChangeListener);
            fragments.add(fragment);
            icon = icon == -1 ? R.drawable.n_th : icon;
        }
        // With no game enabled, the method returns before any adapter is set, so the pager stays
        // empty and later lookups fall back to defaults.
        if (tabNames.isEmpty() || fragments.isEmpty() || tabNames.size() != fragments.size()) {
            Logan.error("未开启显示任何电竞赛事");
            return;
        }
        selectedTabIcon.setImageResource(icon);
        viewPager.setAdapter(new CommonVpStateAdapter(getChildFragmentManager(), fragments));
        // The limit equals the page count, so every game's sub fragment stays alive when the user
        // swipes between games.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager, tabNames);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position < 0 || position >= tabNames.size()) return;
                // Marks the newly selected tag with false; onResume marks the current tag with
                // true.
                TagIndexManager.getInstance().update(2, buildTagKey(tabNames.get(position)), false);
                currentIndex = position;
                currentCode = MatchEnum.getCode(tabNames.get(position));
                // Tells listeners on MATCH_LIST_CHANGE which game is now shown.
                LiveEventBus.get("MATCH_LIST_CHANGE", Integer.class).post(currentCode);
            }
        });
        // Aligns currentCode with the first page, which is the page on screen when the pager
        // starts.
        currentCode = MatchEnum.getCode(tabNames.get(0));
    }

    /**
     * Each sub fragment receives this listener. On every sub page change it stores the position
     * and reruns autoScrollRunnable after 100 ms, so the suspend entry quickly follows the new
     * page.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener () {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            handler.removeCallbacks(autoScrollRunnable);
            handler.postDelayed(autoScrollRunnable, 100);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.r_9;
    }

    @Override
    protected void initData() {
        // The app start call is sent only for logged-in users, here and again in loadOnResume.
        if (LoginManager.isLogin()) {
            viewModel.commitAppStart();
        }
    }

    @Override
    protected void initView() {
        tabLayout = (SlidingTabLayout) findView(R.id.stl_match_tab);
        viewPager = (ViewPager) findView(R.id.vp_match_home);
        filterButton = (ImageView) findView(R.id.iv_match_filter);
        matchTypeTab = (MatchTypeTab) findView(R.id.matchTypeTab);
        suspendLayout = (LinearLayout) findView(R.id.ll_suspend);
        selectedTabIcon = (ImageView) findView(R.id.iv_selected_tab);
        ESportPushManager.getInstance().createPushView();
        initTabs();
        suspendLayout.setOnClickListener(this::onSuspendClick);
    }

    @Override
    protected void bindListeners() {
        matchTypeTab.setOnMatchTabSelectedListener(this::onMatchTabSelected);
        // A name posted here is handled exactly like a tap on matchTypeTab.
        LiveEventBus.get("key_esports_tab_change", String.class).observe(this, this::onTabChange);
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(CommonVM.class);
    }

    @Override
    protected void observeEvent() {
        LiveEventBus.get("MATCH_TAB_COLLECTION", Boolean.class).observe(this, this::onTabCollectionChanged);
        // The jump events are observed sticky, so a jump posted before this fragment subscribed
        // still selects that game.
        LiveEventBus.get("COMMON_JUMP_DOTA", Boolean.class).observeSticky(this, this::onDotaJump);
        LiveEventBus.get("COMMON_JUMP_LOL", Boolean.class).observeSticky(this, this::onLolJump);
        LiveEventBus.get("COMMON_JUMP_CS", Boolean.class).observeSticky(this, this::onCsJump);
        LiveEventBus.get("COMMON_JUMP_KOG", Boolean.class).observeSticky(this, this::onKogJump);
        LiveEventBus.get("MATCH_LIST_SELECT_DATE", String.class).observe(this, this::onDateSelected);
        LiveEventBus.get("MATCH_MATCH_FILTER", String.class).observe(this, this::onFilterSelected);
        LiveEventBus.get("MATCH_NOTICE_CONFIG", String.class).observe(this, this::onNoticeConfig);
        LiveEventBus.get("MATCH_LIST_SCROLL", String.class).observe(this, this::onMatchListScroll);
        LiveEventBus.get("esportScore", String.class).observe(this, matchObserver);
        LiveEventBus.get("KEY_BAR_SCOLL_TOTAST", Integer.class).observe(this, this::onToastTip);
    }

    private void onSuspendClick(View v) {
        // Taps are ignored while the entry is hidden.
        if (suspendLayout.getVisibility() == View.GONE) return;
        showSuspend();
    }

    private void onMatchData(String data) {
        Logan.log("matchObserver", data);
        // Scores are handled only while both stored selections hold these values; every other case
        // drops them.
        if (SpUtil.getIntOrDefault("KEY_MAIN_SCORE_TBA_SELECTED", 0) == 1 && SpUtil.getIntOrDefault("KEY_MAIN_TBA_SELECTED", -1) == 0) {
            if (TextUtils.isEmpty(data))  return;
            // A malformed payload is caught and printed here, so the observer keeps running.
            try {
                ESportPush escore = JsonUtil.fromJson(data, ESportPush.class);
                int sportId = escore.getSportId();
                // Pushes for a game other than the one shown are dropped.
                if (currentCode != sportId) return;
                List<ESportPushEvent> events = escore.getEvents();
                if (events == null || events.isEmpty()) return;
                LiveEventBus.get("MATCH_PUSH_SCORE", ESportPush.class).post(escore);
                ESportPushManager.getInstance().showPush(escore);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onNoticeConfig(String s) {
        MatchNoticeConfigESportsActivity.start(getHostActivity());
    }

    private void onMatchListScroll(String s) {
        handler.removeCallbacks(autoScrollRunnable);
        handler.postDelayed(autoScrollRunnable, 200);
    }

    private void onToastTip(Integer index) {
        // Only index 6 triggers the toast.
        if (index == 6) {
            LiveEventBus.get("MAIN_TOAST_TIP", String.class).post(buildToastText());
        }
    }

    private void onTabCollectionChanged(Boolean collected) {
        // INVISIBLE hides the filter button but keeps its space in the layout.
        if (collected) {
            filterButton.setVisibility(View.INVISIBLE);
        } else {
            filterButton.setVisibility(View.VISIBLE);
        }
    }

    private void onDotaJump(Boolean s) {
        switchToMatch(MatchEnum.DOTA.desc);
    }

    private void onLolJump(Boolean s) {
        switchToMatch(MatchEnum.LOL.desc);
    }

    private void onCsJump(Boolean s) {
        switchToMatch(MatchEnum.CS.desc);
    }

    private void onKogJump(Boolean s) {
        switchToMatch(MatchEnum.KOG.desc);
    }

    private void onDateSelected(String s) {
        matchDate = s;
    }

    private void onFilterSelected(String s) {
        // Opens the filter for the game shown, plus the last date received, which may be null.
        MatchFilterESportsActivity.start(getHostActivity(), currentCode, matchDate);
    }

    @Override
    protected void loadOnResume() {
        if (LoginManager.isLogin()) {
            viewModel.commitAppStart();
        }
    }

    private void onMatchTabSelected(String matchName) {
        // Choosing the game already shown does nothing, not even restarting the fade timer.
        if (currentCode == MatchEnum.getCode(matchName)) {
            return;
        }
        // A name that is not among the tabs maps to index 0.
        currentIndex = indexOfMatch(matchName);
        this.currentMatchName = matchName;
        // The toast is built after currentIndex changes, so it names the newly chosen game.
        LiveEventBus.get("MAIN_TOAST_TIP", String.class).post(buildToastText());
        switchToMatch(matchName);
        selectedTabIcon.setImageResource(MatchUtil.getMatchIcon(matchName));
        handler.removeCallbacks(autoScrollRunnable);
        // The tab stays visible for autoScrollDelay and then fades out.
        handler.postDelayed(autoScrollRunnable, autoScrollDelay);
    }

    /**
     * Same steps as onMatchTabSelected, so a change to one should be copied to the other.
     */
    private void onTabChange(String matchName) {
        if (currentCode == MatchEnum.getCode(matchName)) {
            return;
        }
        currentIndex = indexOfMatch(matchName);
        this.currentMatchName = matchName;
        LiveEventBus.get("MAIN_TOAST_TIP", String.class).post(buildToastText());
        switchToMatch(matchName);
        selectedTabIcon.setImageResource(MatchUtil.getMatchIcon(matchName));
        handler.removeCallbacks(autoScrollRunnable);
        handler.postDelayed(autoScrollRunnable, autoScrollDelay);
    }

    // Hides the match type tab and shows the suspend entry again when on the first sub page
    private final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            AnimUtil.fadeOut(matchTypeTab, 400, currentCode);
            // The suspend entry reappears only when the sub fragment is on its first page.
            setSuspendVisible(currentPosition == 0);
        }
    };

    /**
     * The early returns stop the in or out animation from replaying when the view is already in
     * the requested state.
     */
    private void setSuspendVisible(boolean b) {
        if (b) {
            if (suspendLayout.getVisibility() == View.VISIBLE) return;
            suspendLayout.setAnimation(AnimationUtils.makeInAnimation(getHostActivity(), false));
            suspendLayout.setVisibility(View.VISIBLE);
        } else {
            if (suspendLayout.getVisibility() == View.GONE) return;
            suspendLayout.setVisibility(View.GONE);
            suspendLayout.setAnimation(AnimationUtils.makeOutAnimation(getHostActivity(), true));
        }
    }

    private void showSuspend() {
        // With one entry or none there is nothing to choose, so the tab is not shown.
        if (matchTypeTab.getNum() <= 1) return;
        setSuspendVisible(false);
        AnimUtil.fadeIn(matchTypeTab, 400);
        // Removing the pending run first means only one fade-out is ever queued, and it ends
        // autoScrollDelay after the latest action.
        handler.removeCallbacks(autoScrollRunnable);
        handler.postDelayed(autoScrollRunnable, autoScrollDelay);
    }

    private void switchToMatch(String matchName) {
        if (tabNames.isEmpty() || TextUtils.isEmpty(matchName) || viewPager == null) return;
        // An unknown name selects page 0, because of how indexOfMatch falls back.
        viewPager.setCurrentItem(indexOfMatch(matchName));
    }

    private int indexOfMatch(String matchName) {
        // Returns 0 when there are no tabs, when the name is empty, before the pager is found, or
        // when no tab matches.
        if (tabNames.isEmpty() || TextUtils.isEmpty(matchName) || viewPager == null) return 0;
        for (int i = 0; i < tabNames.size(); i++) {
            if (matchName.equals(tabNames.get(i))) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ESportPushManager.getInstance().removePushView(getHostActivity());
        // Drops every queued fade-out, so none runs against views after destroy.
        handler.removeCallbacksAndMessages(null);
        ESportPushManager.getInstance().dismissPushView();
    }

    /**
     * 电竞tag分隔符
     */
    String separator = "-";

    /**
     * 构建 Tag Key
     */
    public String buildTagKey(String matchName) {
        // Builds the key as code, a hyphen, the name, then "$"; for example, a tab named X with
        // code 5 gives "5-X$".
        return MatchEnum.getCode(matchName) + "-" + matchName + "$";
    }


    @Override
    public void onResume() {
        super.onResume();
        // The push view is attached to the host activity on each resume and removed in onDestroy.
        ESportPushManager.getInstance().attachToActivity(getHostActivity());
        // currentIndex indexes tabNames, so it stays within the tabs built in initTabs. With no
        // tabs there is no tag to update.
        if (!tabNames.isEmpty()) {
            TagIndexManager.getInstance().update(2, buildTagKey(tabNames.get(currentIndex)), true);
        }
        // Schedules a delayed HOME_TAG upload, which onPause cancels if the screen leaves first.
        BehaviorReportManger.getInstance().scheduleDelayedUpload(BaseBehavior.BehaviorType.HOME_TAG);
    }

    @Override
    public void onPause() {
        BehaviorReportManger.getInstance().removeScheduledMessages(BaseBehavior.BehaviorType.HOME_TAG);
        super.onPause();
    }

    /**
     * Joins the game's description and the current sub tab title with separator. For example,
     * ["X", "Y"] gives "X-Y", and without a sub fragment the result is just "X". Requires at least
     * one tab, because it reads tabNames at currentIndex.
     */
    public String buildToastText() {
        List<String> contents = new ArrayList<>();

        // Turns the tab name into a code and back into an enum, so the text uses the MatchEnum
        // description.
        MatchEnum match = MatchEnum.typeOfValue(MatchEnum.getCode(tabNames.get(currentIndex)));
        contents.add(match.desc);

        // safeGet returns null for an index that is out of range, and then the title is left out.
        Fragment fragment = ListUtil.safeGet(fragments, currentIndex);
        if (fragment != null && fragment instanceof MatchHomeSubESportsFragment) {
            contents.add(((MatchHomeSubESportsFragment) fragment).getCurrentTabTitle());
        }

        return StringUtils.join(separator, contents);
    }
}
