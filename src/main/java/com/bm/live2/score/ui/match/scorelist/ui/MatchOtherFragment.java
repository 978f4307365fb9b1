/*
 * Hosts tennis and baseball index pages in a pager that cannot be swiped, switched through a sport
 * tab control, a switch icon or a sport-type icon. initView binds the views and creates the
 * handler, initData builds one page per enabled sport from the configured other-sport tabs, and
 * bindEvent wires the listeners and event-bus observers. Choosing a sport moves the pager and
 * posts 1 for tennis or 2 for baseball on KEY_MATCH_BASE_TENNIS; a choice made on the tab control
 * also resets that sport's filter and stores the choice. A delayed runnable fades the tab control
 * out after inactivity and shows the type icon in its place, and most interactions restart that
 * delay.
 */
package com.bm.live2.score.ui.match.scorelist.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.utils.TextUtils;
import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.data.match.MatchFilterConfig;
import com.bm.live2.baselib.utils.ListUtil;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.common.api.bean.ScoreLeagueTabBean;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.base.CommonFragmentStateAdapter;
import com.bm.live2.common.base.LifecycleHandler;
import com.bm.live2.common.utils.AnimUtil;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.widget.viewpager.NoScrollViewPager;
import com.bm.live2.config.match.MatchConfig;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.score.R;
import com.bm.live2.score.common.MatchFilterConstants;
import com.bm.live2.score.ui.home.ui.HotSearchActivity;
import com.bm.live2.score.ui.match.scorelist.ui.baseball.BaseballIndexFragment;
import com.bm.live2.score.ui.match.scorelist.ui.tennis.TennisIndexFragment;
import com.bm.live2.score.ui.match.widget.MatchTennisBaseBallTab;
import com.bm.live2.score.util.ScoreTabUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class MatchOtherFragment extends BaseFragment {

    /**
     * Shown only while the tab control is auto-hidden; its image follows the chosen sport, and it
     * is hidden for good when no sport page exists.
     */
    private ImageView matchTypeIcon;
    protected MatchTennisBaseBallTab tennisBaseBallTab;
    private NoScrollViewPager viewPager;
    private ImageView switchIcon;

    /**
     * Created in initView and cleared in onDestroy; every scheduling of autoHideRunnable goes
     * through it, so the timer methods need initView to have run first.
     */
    protected LifecycleHandler handler;
    /**
     * Milliseconds of inactivity before autoHideRunnable fades out the tab control.
     */
    private int autoHideDelay = 5000;

    /**
     * Pages in the order initData added them; the pager index equals the list index, and the
     * switching code treats index 0 as tennis and 1 as baseball.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops a pending autoHideRunnable so it cannot animate views after the fragment is
            // destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        VibratorManager.INSTANCE.hookViews(switchIcon, tennisBaseBallTab, matchTypeIcon);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The search entry only opens HotSearchActivity; any other entry restarts the auto-hide
     * countdown, may switch page and resets a filter. An entry that is neither tennis nor baseball
     * leaves sportId at 5, so the tennis filter config is reset while the page stays as it is.
     */
    private void onTabSelected(String name, int sportID) {
        if (sportID == MatchEnum.SEARCH.code) {
            startActivity(new Intent(getActivity(), HotSearchActivity.class));
        } else {
            handler.removeCallbacks(autoHideRunnable);
            handler.postDelayed(autoHideRunnable, autoHideDelay);
            // sport type used for the filter config: 5 = tennis, 3 = baseball
            int sportId = 5;
            MatchFilterConfig currentSelectRangeConfig = new MatchFilterConfig();
            if (sportID == MatchEnum.TENNIS_BALL.code) {
                // Kept in step with the page so the switch icon and the fade-out animation know
                // which sport is shown.
                currentSportId = 5;
                LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(1);
                sportId = 5;
                if (fragments.get(0) != null) {
                    sportId = 5;
                    viewPager.setCurrentItem(0, false);
                    showTennisIcon();
                }
                // Stores the choice as 1 for tennis or 2 for baseball, the same codes posted on
                // KEY_MATCH_BASE_TENNIS.
                SpUtil.putInt("KEY_MAIN_TBA_SELECTED_WB", 1);
            } else if (sportID == MatchEnum.BASE_BALL.code) {
                currentSportId = 3;
                LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(2);
                sportId = 3;
                if (ListUtil.safeGet(fragments, 1) != null) {
                    sportId = 3;
                    viewPager.setCurrentItem(1, false);
                    showBaseballIcon();
                }
                SpUtil.putInt("KEY_MAIN_TBA_SELECTED_WB", 2);
            }
            // 网球和棒球切换之后 清空所有过滤状态
            currentSelectRangeConfig.isAll = true;
            // Saved after the branch so sportId names the sport just chosen; for example, picking
            // baseball saves an all-inclusive config under 3.
            MatchFilterConstants.saveFilterConfig(sportId, 1, currentSelectRangeConfig);
            // Posted after setCurrentItem, so the toast text comes from the newly shown page.
            LiveEventBus.get("MAIN_TOAST_TIP", String.class).post(getCurrentFragmentTitle());
        }
    }

    /**
     * Tapping the type icon brings the tab control back, hides the icon and restarts the
     * countdown.
     */
    private void onMatchTypeIconClick(View v) {
        resetAutoHideTimer();
    }

    /**
     * A false flag cancels the countdown and hides both the icon and the tab control, which stay
     * hidden until something calls resetAutoHideTimer again; a true flag counts as ordinary
     * activity.
     */
    private void onHotTennisFlagChanged(Boolean hot) {
        if (hot) {
            resetAutoHideTimer();
        } else {
            handler.removeCallbacks(autoHideRunnable);
            ViewUtils.INSTANCE.setGone(matchTypeIcon);
            ViewUtils.INSTANCE.setGone(tennisBaseBallTab);
        }

    }

    @Override
    protected void bindEvent() {
        tennisBaseBallTab.setOnMatchTabSelectedListener((name, sportID) -> MatchOtherFragment.this.onTabSelected(name, sportID));
        matchTypeIcon.setOnClickListener(this::onMatchTypeIconClick);
        LiveEventBus.get("SCORE_HOT_TENNIS_FLAG", Boolean.class).observe(this, this::onHotTennisFlagChanged);

        // Any start of the bar animation counts as activity and restarts the auto-hide countdown.
        LiveEventBus.get("KEY_BAR_ANIMATION_START", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                resetAutoHideTimer();
            }
        });

        // Toggles between the two sports without touching filters, the stored choice or the
        // countdown; if currentSportId is neither 3 nor 5 the click does nothing.
        switchIcon.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (currentSportId == 3) {
                    // 切换棒球到 网球
                    currentSportId = 5;
                    LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(1);
                    if (fragments.get(0) != null) {
                        viewPager.setCurrentItem(0, false);
                        showTennisIcon();
                    }
                } else if (currentSportId == 5) {
                    // 切换网球到 棒球
                    currentSportId = 3;
                    LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(2);
                    if (ListUtil.safeGet(fragments, 1) != null) {
                        viewPager.setCurrentItem(1, false);
                        showBaseballIcon();
                    }
                }
            }
        });
    }


    /**
     * Sport code of the shown page, 5 for tennis and 3 for baseball, starting at tennis; it is
     * also passed to fadeOut when the tab control hides.
     */
    private int currentSportId = 5;

    private void showBaseballIcon() {
        matchTypeIcon.setImageResource(R.drawable.h_e9);
        matchTypeIcon.setSelected(true);
    }

    private void showTennisIcon() {
        matchTypeIcon.setImageResource(R.drawable.h_ee);
        matchTypeIcon.setSelected(true);
    }

    /**
     * Each branch returns early when the icon is already in the requested state, so a repeated
     * call does not restart its slide animation.
     */
    private void setMatchTypeIconVisible(boolean visible) {
        if (visible) {
            if (matchTypeIcon.getVisibility() == View.VISIBLE) {
                return;
            }
            matchTypeIcon.setAnimation(android.view.animation.AnimationUtils.makeInAnimation(mContext, false));
            matchTypeIcon.setVisibility(View.VISIBLE);
        } else {
            if (matchTypeIcon.getVisibility() == View.GONE) {
                return;
            }
            matchTypeIcon.setVisibility(View.GONE);
            matchTypeIcon.setAnimation(android.view.animation.AnimationUtils.makeOutAnimation(mContext, true));
        }
    }

    /**
     * 重置自动隐藏的定时器
     */
    private void resetAutoHideTimer() {
        setMatchTypeIconVisible(false);
        AnimUtil.fadeIn(tennisBaseBallTab, 400L);
        // Removing before posting leaves one pending runnable, so each call pushes the hide a full
        // 5000 ms from now instead of stacking several.
        handler.removeCallbacks(autoHideRunnable);
        handler.postDelayed(autoHideRunnable, autoHideDelay);
    }

    /**
     * Runs on the handler once the delay elapses: it fades the tab control out with the current
     * sport code and slides the type icon in.
     */
    private final Runnable autoHideRunnable = new Runnable() {
        @Override
        public void run() {
            AnimUtil.fadeOut(tennisBaseBallTab, 400L, currentSportId);
            setMatchTypeIconVisible(true);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.h_hh;
    }

    @Override
    protected void initData() {

        // Each tab with a non-empty sport id adds a page: "3" gives a baseball page and any other
        // id gives a tennis page, each only if MatchConfig enables that sport.
        List<ScoreLeagueTabBean> otherTabs = ScoreTabUtil.INSTANCE.getOtherTabs();
        if (!ListUtil.isEmpty(otherTabs)) {
            for (ScoreLeagueTabBean leagueTabBean : otherTabs) {
                if (!TextUtils.isEmpty(leagueTabBean.getSportId())) {
                    if ("3".equals(leagueTabBean.getSportId())) {
                        //棒球
                        if (MatchConfig.isBaseballEnabled())
                            fragments.add(BaseballIndexFragment.newInstance(leagueTabBean));
                    } else {
                        //网球
                        if (MatchConfig.isTennisEnabled())
                            fragments.add(TennisIndexFragment.newInstance(leagueTabBean));
                    }
                }
            }
        }
        // 1=网球 2=棒球
        if (MatchConfig.isTennisEnabled() && MatchConfig.isBaseballEnabled()) {
            // When both sports are enabled, tennis is announced first, matching the default
            // currentSportId of 5.
            LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(1);
            showTennisIcon();
        } else if (MatchConfig.isTennisEnabled()) {
            LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(1);
            showTennisIcon();
        } else if (MatchConfig.isBaseballEnabled()) {
            LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(2);
            showBaseballIcon();
        }
        // With no pages there is nothing to switch to, so the type icon is hidden.
        if (fragments.size() == 0) {
            matchTypeIcon.setVisibility(View.GONE);
        }
        // The adapter is set only after the list is complete, so the pager starts on index 0.
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    /**
     * Returns the current page's own title, or an empty string when the pager is not bound yet,
     * the index has no page, or the page is not a BaseIndexFragment.
     */
    public String getCurrentFragmentTitle() {
        if (viewPager == null) {
            return "";
        }
        int i = viewPager.getCurrentItem();
        Fragment fragment = ListUtil.safeGet(fragments, i);
        if (fragment == null) {
            return "";
        }
        if (fragment instanceof BaseIndexFragment) {
            return ((BaseIndexFragment) fragment).getCurrentTitle();
        }
        return "";
    }

    @Override
    protected void initView() {
        viewPager = (NoScrollViewPager) findViewById(R.id.viewpager_other);
        matchTypeIcon = (ImageView) findViewById(R.id.iv_match_other_type);
        tennisBaseBallTab = (MatchTennisBaseBallTab) findView(R.id.tennisBaseMatchTypeTab);
        switchIcon = (ImageView) findView(R.id.ivSwitchIcon);
        // Bound to this fragment's lifecycle and created here because the listeners wired in
        // bindEvent post through it.
        handler = new LifecycleHandler(this);
        // Resets the stored choice to tennis each time the view is built, matching the initial
        // currentSportId of 5.
        SpUtil.putInt("KEY_MAIN_TBA_SELECTED_WB", 1);
    }

}
