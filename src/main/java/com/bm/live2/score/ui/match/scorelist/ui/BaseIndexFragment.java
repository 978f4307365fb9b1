/*
 * Hosts a ViewPager of score-list pages with a sliding tab strip, and keeps shared match state in
 * step with the selected tab. Subclasses supply the titles and pages. initVM must run first
 * because it creates the delayed handler and FollowedVM. initData then fills titles and fragments,
 * wires the adapter, styles the badge on the filter tab and loads the followed count. bindEvent
 * listens on LiveEventBus keys for login, logout, attention and collect events, and reacts to page
 * changes. Several paths restore the cached tab 800 ms later. The followed count flows from
 * loadFollowedCount into setBadgeCount and setFilterVisible, which decide whether the badge on the
 * filter tab shows.
 */
package com.bm.live2.score.ui.match.scorelist.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.baselib.repository.FollowedRepository;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.base.CommonFragmentStateAdapter;
import com.bm.live2.common.base.LifecycleHandler;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.config.match.MatchFootballConfig;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.score.R;
import com.bm.live2.score.common.event.AttentionCountEvent;
import com.bm.live2.score.common.event.MatchAttentionEvent;
import com.bm.live2.score.common.event.MatchCollectEvent;
import com.bm.live2.score.ui.match.manager.MatchHomeDataManager;
import com.bm.live2.score.ui.match.score.ScoreUtils;
import com.bm.live2.score.ui.match.scorelist.vm.FollowedVM;
import com.bm.live2.score.ui.match.scorelist.vm.RefreshType;
import com.bm.live2.score.utils.Constants;
import com.bm.live2.utils.TagIndexManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseIndexFragment extends BaseFragment {
    ViewPager viewPager;
    SlidingTabLayout tabLayout;
    private PlaceholderView placeholderView;
    /**
     * Badge drawn on the filter tab. It stays null when there are too few titles to reach
     * getFilterTabIndex(), and the badge methods return early in that case.
     */
    protected MsgView msgView;
    private ImageView filterImage;
    protected FollowedVM followedVM;

    /**
     * Pages and titles are kept in matching order: pager position i uses fragments.get(i) and
     * titles.get(i).
     */
    private List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    /**
     * Index of the page last chosen by swipe, tab click or restoreSavedTab; getCurrentFragment and
     * getCurrentTitle bound-check it before use.
     */
    int selectedIndex = 0;
    /**
     * Created in initVM as a LifecycleHandler. Every delayed tab restore is posted through it, so
     * initVM must run before initData, onResume or a tab-change event.
     */
    private Handler handler;

    /**
     * Handles KEY_CHANGE_TAB_EVENT. After 800 ms it jumps without animation to the cached tab,
     * then writes that tab's title back to TagIndexManager slot 3 and syncs the tab strip.
     * restoreSavedTab has already updated selectedIndex before the title lookup.
     */
    private void onChangeTabEvent(Object o) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(restoreSavedTab(),false);
                TagIndexManager.getInstance().update(3,titles.get(selectedIndex),false);
                tabLayout.setCurrentTab(selectedIndex);
            }
        },800);
    }

    @Override
    protected void bindEvent() {
        // An attention event may send the pager back to page 0 (see onMatchAttentionChanged); a
        // count event updates the badge.
        LiveEventBus.get("KEY_MATCH_ATTENTION_EVENT",MatchAttentionEvent.class)
                .observe(this, new Observer<MatchAttentionEvent>() {
                    @Override
                    public void onChanged(MatchAttentionEvent matchAttentionEvent) {
                        onMatchAttentionChanged(matchAttentionEvent);
                    }
                });
        LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT",AttentionCountEvent.class).observe(this, new Observer<AttentionCountEvent>() {
            @Override
            public void onChanged(AttentionCountEvent attentionCountEvent) {
                onAttentionCountChanged(attentionCountEvent);
            }
        });
        // The login and logout observers are field initializers, so they already exist when
        // bindEvent runs.
        LiveEventBus.get("KEY_LogoutEvent",LogoutEvent.class).observe(this,logoutObserver);
        LiveEventBus.get("KEY_UserLoginSuccess",UserInfo.class).observe(this,loginObserver);
        // A collect event only needs the badge recounted, not a list reload.
        LiveEventBus.get("KEY_MatchCollectEvent",MatchCollectEvent.class).observe(this, new Observer<MatchCollectEvent>() {
            @Override
            public void onChanged(MatchCollectEvent event) {
                loadFollowedCount();
            }
        });
        LiveEventBus.get("inthe_score", Boolean.class).observe(this, BaseIndexFragment::handleInTheScore);
        // Page changes drive most shared state: the cached tab title, the saved position, the
        // current match kind and date in MatchHomeDataManager, a reload of the new page and the
        // badge visibility.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                TagIndexManager.getInstance().update(3,titles.get(position),false);
                // KEY_FOOTBALL_TAB_CHANGE gets true only when the match type is 1 and the position
                // is 0, 1, 2 or 5; every other case posts false.
                if (getMatchType() == 1 && (position == 0 || position == 1 || position == 2 || position == 5)) {
                    LiveEventBus.get("KEY_FOOTBALL_TAB_CHANGE", Boolean.class).post(true);
                } else {
                    LiveEventBus.get("KEY_FOOTBALL_TAB_CHANGE", Boolean.class).post(false);
                }
                
                // Stores the raw position; restoreSavedTab reads the title cache instead, not this
                // value.
                SpUtil.putInt("KEY_MAIN_SCORE_FOOTBALL_TBA_SELECTED",position);
                Fragment fragment = fragments.get(position);
                selectedIndex = position;
                // SCORE_HOT_TENNIS_FLAG receives true only while the first page is selected.
                LiveEventBus.get("SCORE_HOT_TENNIS_FLAG", Boolean.class).post(selectedIndex == 0);
                // Pages that are not BaseScoreListFragment skip the match-manager updates, the
                // reload and updateFilterButton.
                if (fragment != null && fragment instanceof BaseScoreListFragment) {
                    BaseScoreListFragment scoreFragment = (BaseScoreListFragment) fragment;
                    String tabDate = scoreFragment.getTimeString();
                    MatchHomeDataManager.getInstance().getCurrMatch().currIndex = scoreFragment.tabIndex;
                    MatchHomeDataManager.getInstance().setCurrMatchStatus(getMatchType());
                    // Maps the position to a match kind; a position without a branch leaves the
                    // previous kind in place. Example: for type 1 or 2, position 1 gives kind 5
                    // and position 3 gives kind 1. For other types, positions 0 and 1 both give 0
                    // and position 2 gives 1.
                    if (getMatchType() == 1 || getMatchType() == 2) {
                        if (position == 0) {
                            MatchHomeDataManager.getInstance().setCurrMatchKind(0);
                        } else if (position == 2) {
                            MatchHomeDataManager.getInstance().setCurrMatchKind(2);
                        } else if (position == 3) {
                            MatchHomeDataManager.getInstance().setCurrMatchKind(1);
                        } else if (position == 4) {
                            MatchHomeDataManager.getInstance().setCurrMatchKind(3);
                        } else if (position == 1) {
                            MatchHomeDataManager.getInstance().setCurrMatchKind(5);
                        }
                    } else {
                        if (position == 0 || position == 1) {
                            MatchHomeDataManager.getInstance().setCurrMatchKind(0);
                        } else if (position == 2) {
                            MatchHomeDataManager.getInstance().setCurrMatchKind(1);
                        } else if (position == 3) {
                            MatchHomeDataManager.getInstance().setCurrMatchKind(3);
                        }
                    }
                    MatchHomeDataManager.getInstance().setCurrMatchDate(tabDate);
                    // The reload comes after kind and date are set, so the page loads with the new
                    // values.
                    scoreFragment.refreshData(RefreshType.TAB_LOADING);
                    updateFilterButton();
                }

                // On the filter tab the badge is hidden and KEY_MatchFilterEvent1 gets false.
                // Elsewhere it gets true, and the badge returns only if its current text is
                // non-blank and not "0": "3" or "99+" show, "0" stays hidden.
                if (position == getFilterTabIndex()){
                    setFilterVisible(false);
                    LiveEventBus.get("KEY_MatchFilterEvent1").post(false);
                }else {
                    LiveEventBus.get("KEY_MatchFilterEvent1").post(true);
                    if (msgView!=null){
                        String s = msgView.getText().toString();
                        setFilterVisible(!TextUtils.isEmpty(s) && s.trim().length()>0
                                && !"0".equals(s));
                    }
                }
            }
        });
        // Bound to the view lifecycle owner, unlike the other observers, which use the fragment
        // itself.
        LiveEventBus.get("KEY_CHANGE_TAB_EVENT").observe(getViewLifecycleOwner(),this::onChangeTabEvent);
    }

    public SlidingTabLayout getTabLayout(){
        return tabLayout;
    }

    /**
     * True when the current page is the filter tab (5 by default), the basket tab (1 by default)
     * or a page the subclass marks special. updateFilterButton uses this.
     */
    public boolean isOnFilterTab(){
        return selectedIndex == getFilterTabIndex()
                || selectedIndex == getBasketTabIndex() || isSpecialTab();
    }

    @Override
    public boolean enableLazyData(){
        return true;
    }

    /**
     * Returns null while selectedIndex is past the end, such as before initData has filled the
     * list.
     */
    public Fragment getCurrentFragment(){
        if (fragments.size()<=selectedIndex)
            return null;
        return fragments.get(selectedIndex);
    }

    /**
     * Looks up the title cached in TagIndexManager slot 3 among the current titles, stores the
     * result in selectedIndex and returns it. Example: with titles [A, B, C], a cached "B" gives
     * 1. A title not in the list makes indexOf return -1, which is clamped to 0. An empty cache or
     * an empty title list also gives 0.
     */
    public int restoreSavedTab(){
        String css = TagIndexManager.getInstance().getCachedValue(3);
        if (!TextUtils.isEmpty(css)){
            if (titles.size()>0){
                selectedIndex = titles.indexOf(css);
                if (selectedIndex<=0){
                    selectedIndex = 0;
                }
            }else {
                 selectedIndex = 0;
            }
        }else {
            selectedIndex = 0;
        }
        return selectedIndex;
    }

    /**
     * Must return the pages in the same order as createTitles returns the titles.
     */
    protected abstract List<BaseRefreshFragment> createFragments();

    protected abstract List<String> createTitles();

    protected abstract boolean isFilterEnabled();

    public boolean isSpecialTab(){
        return false;
    }

    protected int getBasketTabIndex(){
        return 1;
    }

    /**
     * Subclasses override this and getBasketTabIndex to move those tabs; the filter index also
     * decides which tab carries the badge.
     */
    protected int getFilterTabIndex(){
        return 5;
    }


    @Override
    protected void processClick(View view) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_index;
    }

    @Override
    protected void initVM(){
        super.initVM();
        // The handler and view model are created here; later steps post to the handler and call
        // followedVM, so this must run first.
        handler = new LifecycleHandler(this);
        followedVM = getViewModel(FollowedVM.class);
        followedVM.setOwner(this);
    }

    @Override
    protected void initView() {
        getView().setBackgroundColor(0);
        getView().setBackgroundColor(AppUtils.getSkinColor(R.color.transparent));
        viewPager = (ViewPager) findView(R.id.viewPagerScore);
        tabLayout = (SlidingTabLayout) findView(R.id.slidingTabLayout);
        tabLayout.setSnapOnTabClick(true);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        filterImage = (ImageView) findView(R.id.ivMatchFilter);
        View view = findView(R.id.tvSet);
        // INVISIBLE rather than GONE keeps the filter entry's space in the layout when filtering
        // is disabled.
        view.setVisibility(isFilterEnabled()?View.VISIBLE:View.INVISIBLE);
        view.setOnClickListener(v -> onFilterClick(v));
        // A tab click only records the index and posts the toast key; the pager's page-change
        // listener does the rest of the state work.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectedIndex = position;
                LiveEventBus.get("KEY_SCORE_FOOT_BASKET_TOAST").post(true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        
    }

    private void onFilterClick(View view) {
        ScoreUtils.startSetActivity(getMatchType(),getActivity());
    }

    @Override
    protected void initData() {
        // Clearing first keeps a repeated initData from appending a second copy of the titles and
        // pages.
        titles.clear();
        fragments.clear();
        this.titles.addAll(createTitles());
        this.fragments.addAll(createFragments());
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getChildFragmentManager(),fragments,titles);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager, titles);
        // An offscreen limit equal to the page count keeps every page alive once created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Jumps to the cached tab 800 ms later, after this method has finished wiring the pager.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(restoreSavedTab(),false);
            }
        },800L);
        // The badge exists only when the filter tab index is inside the title list, e.g. at least
        // 6 titles for the default index 5.
        if (titles.size()>getFilterTabIndex()) {
            msgView = tabLayout.getMsgView(getFilterTabIndex());
            msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            msgView.setTextColor(SkinCompatResources.getColor(msgView.getContext(),R.color.color_skin_txt));
            msgView.setMinWidth((int) AppUtils.getDimension2(R.dimen.dp_14));
            msgView.setGravity(Gravity.CENTER);
            msgView.setBackgroundColor(SkinCompatResources.getColor(msgView.getContext(),R.color.color_theme_text_color));
            msgView.setCornerRadius((int) AppUtils.getDimension2(R.dimen.dp_7));
            msgView.setStrokeWidth(0);
            msgView.setPadding((int) AppUtils.getDimension2(R.dimen.dp_2), (int) AppUtils.getDimension2(R.dimen.dp_1),
                    (int) AppUtils.getDimension2(R.dimen.dp_2), (int) AppUtils.getDimension2(R.dimen.dp_1));
            tabLayout.setMsgMargin(getFilterTabIndex(), (int) AppUtils.getDimension2(R.dimen.dp_5), (int) AppUtils.getDimension2(R.dimen.dp_3));
        }
         // The badge count loads for every match type; the followed-list refresh below is skipped
         // for type 1.
         loadFollowedCount();

        if (getMatchType() != 1) {
            // Refreshes the followed list without a loading indicator, using the sort choice from
            // getAttentionType.
            followedVM.refreshMatchList(getMatchType(), getAttentionType(), -1, RefreshType.NO_LOADING);
        }
    }

    protected abstract int getMatchType();

    /**
     * Reads the followed ids on a new thread and shows their count as the badge on the main
     * thread. A logged-in user is looked up by user id with an empty device id; a guest is looked
     * up by device id with an empty user id. A null list counts as 0.
     */
    @SuppressLint("CheckResult")
    protected void loadFollowedCount() {
        Observable.just("")
                .subscribeOn(Schedulers.newThread())
                .map(new Function<String, List<String>>() {
                    @Override
                    public List<String> apply(@io.reactivex.annotations.NonNull String s) {
                        UserInfo userInfo = LoginManager.getUserInfo();
                        String userId = "";
                        String deviceId = "";
                        if (userInfo != null) {
                            userId = BaseHttpApi.loadUserId();
                        }else{
                            deviceId = BaseHttpApi.getDeviceId();
                        }
                        return FollowedRepository.getFollowedIds(userId, deviceId, getMatchType());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> strings) throws Exception {
                        setBadgeCount(strings == null ? 0 : strings.size());
                    }
                });
    }


    /**
     * Held in fields so that bindEvent registers these exact instances.
     */
    private Observer<LogoutEvent> logoutObserver = logoutEvent -> onLogout(logoutEvent);


    private Observer<UserInfo> loginObserver = userInfo -> onUserLogin(userInfo);




    /**
     * A null flag is treated as false before it reaches MatchHomeDataManager.
     */
    private static void handleInTheScore(Boolean isShow) {
        if (isShow == null) {
            isShow = false;
        }
        MatchHomeDataManager.getInstance().setNeedRefresh(isShow);
    }

    /**
     * Reloads the followed list after login unless the filter tab is showing.
     */
    private void onUserLogin(UserInfo userInfo) {
        if (selectedIndex != getFilterTabIndex()) {
            followedVM.refreshMatchList(getMatchType(), getAttentionType(), getLayoutId(), RefreshType.NO_LOADING);
        }
    }

    /**
     * Logout hides the badge at once. The reload that follows, skipped on the filter tab, leads to
     * a fresh count through observeEvent.
     */
    private void onLogout(LogoutEvent logoutEvent) {
        setFilterVisible(false);
        if (selectedIndex != getFilterTabIndex()) {
            followedVM.refreshMatchList(getMatchType(), getAttentionType(), getLayoutId(), RefreshType.NO_LOADING);
        }
    }

    /**
     * Returns 1 when the match-sort setting is on, else 2.
     */
    protected int getAttentionType() {
        return Constants.ScoreSetConstant.INSTANCE.getMatchSort() ? 1 : 2;
    }

    /**
     * Compares the event's matchId with this fragment's match type; on a match it returns to page
     * 0 without animation.
     */
    public  void onMatchAttentionChanged(MatchAttentionEvent event) {
        if (event.matchId == getMatchType()) {
            viewPager.setCurrentItem(0,false);
        }
    }

    /**
     * Shows the badge only for a positive count while a tab other than the filter tab is selected,
     * then caps the text. Example: 150 shows "99+" and 7 shows "7". A count of 0 writes "0" and
     * hides the badge.
     */
    protected void setBadgeCount(int count) {
        if (msgView == null)
            return;
        if (count > 0 && selectedIndex != getFilterTabIndex()) {
            setFilterVisible(true);
        } else {
            setFilterVisible(false);
        }

        if (count > 99) {
            msgView.setText("99+");
        } else {
            msgView.setText(String.valueOf(count));
        }

        if (count<=0){
            setFilterVisible(false);
        }
    }

    /**
     * For the five MatchEnum codes listed, visibility follows the flag. For any other type it
     * follows the flag only when MatchFootballConfig.isFootballFeature10() is true and the page is
     * not special; otherwise the badge is GONE.
     */
    private void setFilterVisible(boolean b) {
        if (msgView == null)
            return;
        if (getMatchType() == MatchEnum.E_SPORT.code || getMatchType() == MatchEnum.LOL.code
                || getMatchType() == MatchEnum.DOTA.code || getMatchType() == MatchEnum.CS.code ||
                getMatchType() == MatchEnum.KOG.code) {
            if (b) {
                msgView.setVisibility(View.VISIBLE);
            } else {
                msgView.setVisibility(View.GONE);
            }
        } else {
            if (MatchFootballConfig.isFootballFeature10() && !isSpecialTab()) {
                if (b) {
                    msgView.setVisibility(View.VISIBLE);
                } else {
                    msgView.setVisibility(View.GONE);
                }
            } else {
                msgView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only counts for this match type with leagueId -1 update the badge; other events are ignored.
     */
    public  void onAttentionCountChanged(AttentionCountEvent event) {
        if (event.sportType == getMatchType() && msgView != null && event.leagueId == -1) {
            setBadgeCount(event.count);
        }
    }

    /**
     * Subclasses must call super so that the followed-list observer is registered.
     */
    @CallSuper
    @Override
    protected void observeEvent() {
        super.observeEvent();
        followedVM.matchListLiveData.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }

            @Override
            public void onSuccess(List<MatchScheduleListItemBean> data) {
                // Each successful list load recounts the followed ids for the badge.
                loadFollowedCount();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers the tab strip with VibratorManager each time the fragment resumes.
        VibratorManager.INSTANCE.hookViews(tabLayout);
        // Resume also restores the cached tab 800 ms later, so a tab cached in TagIndexManager
        // wins over the pager's own position.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(restoreSavedTab(),false);
            }
        },800L);
    }

    /**
     * Posts false on key_hide_filter_button while isOnFilterTab holds, and true otherwise.
     */
    public void updateFilterButton(){
        if (isOnFilterTab()) {
            LiveEventBus.get("key_hide_filter_button").post(false);
        } else {
            LiveEventBus.get("key_hide_filter_button").post(true);
        }
    }

    /**
     * Returns null when selectedIndex is past the end of the titles.
     */
    public String getCurrentTitle() {
        if (titles.size()<=selectedIndex) {
            return null;
        }
        return titles.get(selectedIndex);
    }

}
