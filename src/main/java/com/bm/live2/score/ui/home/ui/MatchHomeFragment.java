/*
 * Runs the score home screen: a ViewPager of sport list pages under a sliding tab strip, with
 * filter, sort, search and 回查 controls, and a bottom data-tracking panel that collapses to an
 * auto-flipping banner. initData builds the tabs, loads host tracking data and, for a logged-in
 * user, the followed match list whose ids feed the guest tracking load. It relies on initVM and
 * initView having run first, because it uses the view models and views they set. bindEvent wires
 * the tab, page and LiveEventBus listeners. Page changes update currentIndex and the static
 * sportType, move the push room keys and decide which buttons show. Because several listeners
 * write these fields, each handler acts on whatever the last page change or bus event left in
 * them.
 */
package com.bm.live2.score.ui.home.ui;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.base.event.TimeToRefreshScoreDataEvent;
import com.bm.live2.baselib.api.WorldCupDataManager;
import com.bm.live2.baselib.api.data.TeamDataTracking;
import com.bm.live2.baselib.api.data.WorldCupBean;
import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.utils.ListUtil;
import com.bm.live2.common.api.bean.ScoreLeagueTabBean;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.base.CommonFragmentStateAdapter;
import com.bm.live2.common.base.LifecycleHandler;
import com.bm.live2.common.im.ImPsParser;
import com.bm.live2.common.im.iminterface.PushUtils;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.statusbar.StatusBarUtils;
import com.bm.live2.common.thirdparty.umeng.UmengUtil;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.config.match.MatchConfig;
import com.bm.live2.config.match.MatchFootballConfig;
import com.bm.live2.manager.EcupSkinManager;
import com.bm.live2.manager.MatchNoticeManager;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.match.ui.activity.MatchFilterESportsActivity;
import com.bm.live2.score.R;
import com.bm.live2.score.common.event.MatchAttentionEvent;
import com.bm.live2.score.common.event.MatchCollectEvent;
import com.bm.live2.score.common.utils.SimpleAnimationListener;
import com.bm.live2.score.component.manager.MatchPushManager;
import com.bm.live2.score.ui.detail.adapter.FlipperTextAdapter;
import com.bm.live2.score.ui.detail.vm.FootballMatchOutsVM;
import com.bm.live2.score.ui.match.filter.MatchFilterActivity;
import com.bm.live2.score.ui.match.manager.MatchHomeDataManager;
import com.bm.live2.score.ui.match.score.ScoreUtils;
import com.bm.live2.score.ui.match.score.adapter.DatatrackingListAdapter;
import com.bm.live2.score.ui.match.scorelist.ui.MatchCollectionListActivity;
import com.bm.live2.score.ui.match.scorelist.ui.anima.AnimationViewUtils;
import com.bm.live2.score.ui.match.scorelist.ui.baseball.BaseballIndexFragment;
import com.bm.live2.score.ui.match.scorelist.ui.basketball.MatchTopBasketLeagueFragment;
import com.bm.live2.score.ui.match.scorelist.ui.basketball.MatchTopEsportsFragment;
import com.bm.live2.score.ui.match.scorelist.ui.basketball.MatchTopOhterFragment;
import com.bm.live2.score.ui.match.scorelist.ui.football.DataTrackingProvider;
import com.bm.live2.score.ui.match.scorelist.ui.football.MatchTopFootballLeagueFragment;
import com.bm.live2.score.ui.match.scorelist.ui.tennis.TennisIndexFragment;
import com.bm.live2.score.ui.match.scorelist.ui.worldcup.WorldCupFragmentFactory;
import com.bm.live2.score.ui.match.scorelist.vm.FollowedVM;
import com.bm.live2.score.ui.match.scorelist.vm.RefreshType;
import com.bm.live2.score.ui.match.widget.ScoreModelSelectionView;
import com.bm.live2.score.utils.Constants;
import com.bm.live2.score.utils.EsportsTabUtil;
import com.bm.live2.score.utils.OtherTabUtil;
import com.bm.live2.utils.TagIndexManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path, so callers can build it by route name. Its "currentTab"
 * argument picks the first page shown.
 */
@Route(path = "/SCORE/MatchHomeFragment")
public class MatchHomeFragment extends BaseFragment {

    /**
     * Shown by a sortImage click. It is hidden by its own click, by a mode selection, or when a
     * page without sorting is selected.
     */
    private ScoreModelSelectionView scoreSelectionView;

    /**
     * Padded at the top by the status bar height in initView, so its content starts below the bar.
     */
    private RelativeLayout skinBgLayout;
    /**
     * Its height is animated between 0 and expandedHeight by expand and collapse, and is set
     * directly while the drag handle moves.
     */
    private View datatrackingLayout;
    /**
     * Holds the last value posted on KEY_MAIN_TAB_SHADOW (the inverse of banner visibility).
     * onHiddenChanged re-posts it when the fragment is shown again.
     */
    private boolean shadowHidden;

    /**
     * Its background changes only while the ecup skin is selected; see updateTabBackground.
     */
    private RelativeLayout ecupShalingLayout;

    /**
     * Supplies the hostTracking and guestTracking LiveData that bindDataTracking renders.
     */
    private FootballMatchOutsVM footballVM;

    /**
     * Holds the panel inflated in initBannerLayout; setBannerVisible shows or hides the whole
     * container.
     */
    private FrameLayout bannerContainer;
    /**
     * Flips through tracking items on its own; setUserInputEnabled(false) in bindDataTracking
     * stops swiping.
     */
    private Banner banner;
    private RecyclerView datatrackingList;
    /**
     * Shown instead of the list when the tracking data yields no items, or when the followed match
     * list is empty.
     */
    private View emptyView;
    /**
     * Dim overlay behind the expanded list. Clicking it collapses the panel, and its alpha is
     * animated by expand and collapse.
     */
    private View containerBg;

    /**
     * The two all-data views and the two collection views work as pairs. switchDataTrackingTab
     * sets both views of a pair to the same selected state.
     */
    private TextView allData1;
    private TextView allData2;
    private ImageView collectionData1;
    private ImageView collectionData2;
    /**
     * 1 renders hostTracking and 2 renders guestTracking. switchDataTrackingTab stores a new value
     * only for a logged-in user.
     */
    private int trackingType = 1;

    /**
     * Its followed match list provides the match ids passed to footballVM.loadGuestTracking.
     */
    private FollowedVM followedVM;

    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private ImageView filterImage;
    private ImageView searchImage;
    private ImageView sortImage;
    private TextView scheduleText;
    /**
     * Position of the selected page, set in onPageSelected. It is compared against the sport index
     * fields to tell which sport is on screen.
     */
    private int currentIndex = 0;
    /**
     * Room key left behind on a switch. refreshPushRooms may exit it before joining the room named
     * by currentPushKey.
     */
    private String previousPushKey = "0";
    private String currentPushKey = "0";
    /**
     * Static, so every instance of this fragment shares it. switchPushRoom sets 1 for 足球, 2 for
     * 篮球, -2 for 电竞, -1 for 热门, and 5 or 3 for 其他, 网球 and 棒球.
     */
    private static int sportType = 1;
    /**
     * Page index read from the "currentTab" argument in setupTabs.
     */
    private int initialTab = 0;
    private int unusedCount = 0;
    /**
     * Parallel to titles: titles.get(i) is the tab label of fragments.get(i), and both are rebuilt
     * by setupTabs.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<String> tabKeys = new ArrayList<>();
    /**
     * True unless the football filter is enabled together with its league or status filter.
     * Example: filter enabled, league off, status off gives true.
     */
    private boolean filterHidden = false;
    private boolean basketFilterHidden = false;
    private FrameLayout esportGuideLayout;
    private FrameLayout viewPagerWrap;
    /**
     * Created in initView and bound to this fragment's lifecycle. setupTabs and refreshPushRooms
     * check it for null before posting delayed work.
     */
    private Handler handler = null;
    /**
     * Mirrors the last KEY_change_esport_Typesetting value, which is also pushed to
     * MatchNoticeManager.
     */
    private boolean listTypesetting = true;
    /**
     * Defaults used until setupTabs runs; onPageSelected compares a position against each one to
     * pick pageType. With no World Cup tabs and both sport features on, the titles are 足球, 篮球, 电竞,
     * 其他, giving other 3. That matches the tennis default of 3, and both branches yield pageType
     * 5.
     */
    int footballIndex = 0;
    int basketballIndex = 1;
    int tennisIndex = 3;
    int baseballIndex = 4;
    int esportsIndex = 2;
    int otherIndex = 5;

    /**
     * Set to 5 or 3 by the KEY_MATCH_BASE_TENNIS event. It picks the push room and sportType that
     * switchPushRoom uses for the 其他 tab.
     */
    private int otherSportType = 5;

    /**
     * Recomputed on each page change: 1 football, 2 basketball, 6 esports, 3 baseball, 5 tennis or
     * other, and 0 for any page matching none, such as a World Cup league.
     */
    private int pageType = 1;

    /**
     * Starts at 340dp. It is overwritten with the live height at each drag start and used as the
     * target when expanding or snapping back.
     */
    int expandedHeight = DisplayUtil.dpToPx(340);
    /**
     * Its background is chosen from the tracking item on screen: from item 0 when bound and from
     * each item as the banner page changes.
     */
    private FrameLayout bannerBg;

    @Override
    protected int getLayoutId() {
        return R.layout.h_1n;
    }

    @Override
    protected void initData() {
        // Both keys start as the football list room. The first refreshPushRooms therefore sees no
        // earlier room to exit: currentIndex 0 is at or below basketballIndex, and previousPushKey
        // equals room 1. It then joins rooms 1 and 2.
        previousPushKey = currentPushKey = PushUtils.getInstance().getListRoomId(1);
        refreshPushRooms();
        setupTabs();
        // Starts the host tracking load with an empty id list; the result arrives through the
        // hostTracking observer below.
        footballVM.loadHostTracking(new ArrayList<>());
        // Only a logged-in user has a followed list. Without one, guest tracking is never
        // requested here.
        if (LoginManager.getUserInfo() != null) {
            followedVM.refreshMatchList(1, 1, -1, RefreshType.TIMER_LOADING);
        }
        footballVM.hostTracking.observe(this, new Observer<TeamDataTracking>() {
            @Override
            public void onChanged(TeamDataTracking teamDataTracking) {
                if (teamDataTracking != null) {
                    // The host observer binds only when the tracking setting is on and type 1 is
                    // active. The guest observer binds only when type 2 is active.
                    if (trackingType == 1 && footballVM.hostTracking.getValue() != null &&
                            SpUtil.getBooleanOrDefault("FOOTBALL_DATA_TRACKING", true)) {
                        bindDataTracking(teamDataTracking);
                    }
                }
            }
        });
        // Unlike the host observer, this one does not read the FOOTBALL_DATA_TRACKING setting.
        // bindDataTracking still hides the banner when that setting is off.
        footballVM.guestTracking.observe(this, new Observer<TeamDataTracking>() {
            @Override
            public void onChanged(TeamDataTracking teamDataTracking) {
                if (teamDataTracking != null) {
                    if (trackingType == 2) {
                        bindDataTracking(teamDataTracking);
                    }
                }
            }
        });
        followedVM.matchListLiveData.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Errors are handled only by the base observer, so the panel keeps whatever it
                // last showed.
                super.onError(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(List<MatchScheduleListItemBean> matchs) {
                // A null list is ignored, leaving the previous binding in place.
                if (matchs == null) {
                    return;
                }
                // Each item's matchId becomes an Integer id for the guest tracking request.
                List<Integer> matchIds = new ArrayList<>();
                for (int i = 0; i < matchs.size(); i++) {
                    matchIds.add(Integer.valueOf(matchs.get(i).matchId));
                }

                // With no followed matches, guest tracking is not loaded. The empty view is shown,
                // and the banner gets an empty adapter so it stops flipping old items.
                if (matchIds.size() > 0) {
                    footballVM.loadGuestTracking(matchIds);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    banner.setAdapter(new FlipperTextAdapter(new ArrayList<>(), getContext()));
                }
            }
        });
    }

    @Override
    protected void initVM() {
        super.initVM();
        // Both view models must exist before initData and initBannerLayout use them.
        footballVM = getViewModel(FootballMatchOutsVM.class);
        followedVM = getViewModel(FollowedVM.class);
    }

    @Override
    protected void initView() {
        // Delayed work posted to this handler is tied to the fragment's lifecycle.
        handler = new LifecycleHandler(this);
        skinBgLayout = findView(R.id.rl_skin_bg_match_layout);
        viewPager = findView(R.id.viewPager);
        ecupShalingLayout = findView(R.id.rl_one_leve_ecup_shaling);
        tabLayout = findView(R.id.scoreTabLayout);
        tabLayout.setSnapOnTabClick(true);
        scoreSelectionView = findView(R.id.scoreModelSelectionView);
        esportGuideLayout = findView(R.id.rl_esport_guide);
        viewPagerWrap = findView(R.id.vp_wrap_fl);
        filterImage = findView(R.id.ivMatchFilter);
        scheduleText = findView(R.id.tvMatchSchedule);
        searchImage = findView(R.id.iv_match_home_search);
        sortImage = findView(R.id.ivSortFilter);

        // sportType is static, so a new instance resets it to football here, whatever an earlier
        // instance left in it.
        sportType = 1;
        filterHidden = !(MatchFootballConfig.isFilterEnabled() && (MatchFootballConfig.isLeagueFilterEnabled()
                || MatchFootballConfig.isStatusFilterEnabled()));
        // The sort button starts visible; setupTabs and page changes narrow it down later.
        filterImage.setVisibility(filterHidden ? View.GONE : View.VISIBLE);
        sortImage.setVisibility(View.VISIBLE);
        skinBgLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(mContext), 0, 0);
        // The panel setup ends by calling switchDataTrackingTab(1), which checks footballVM for
        // null before reading host data.
        initBannerLayout();
    }

    /**
     * Selects the all-data (1) or collection (2) view of the tracking panel. Choosing 2 while
     * logged out opens the login screen with request code 3004 and returns, leaving selection and
     * data unchanged. onActivityResult then reloads the followed list. For a logged-in user, the
     * cached value of the chosen LiveData is bound at once, and later values arrive through the
     * observers.
     */
    private void switchDataTrackingTab(int type) {
        if (LoginManager.getUserInfo() != null) {
            this.trackingType = type;
        }

        if (type == 1) {
            allData1.setSelected(true);
            allData2.setSelected(true);
            collectionData1.setSelected(false);
            collectionData2.setSelected(false);
            // Each link is checked because this also runs from initBannerLayout, possibly before
            // any host data has arrived.
            if (footballVM != null && footballVM.hostTracking != null && footballVM.hostTracking.getValue() != null) {
                bindDataTracking(footballVM.hostTracking.getValue());
            }
        } else {
            if (LoginManager.getUserInfo() == null) {
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3004);
                return;
            }
            // Requests a fresh followed list, whose ids reload guest tracking. The cached guest
            // value is shown meanwhile.
            followedVM.refreshMatchList(1, 1, -1, RefreshType.TIMER_LOADING);
            allData1.setSelected(false);
            allData2.setSelected(false);
            collectionData1.setSelected(true);
            collectionData2.setSelected(true);
            if (footballVM.guestTracking != null && footballVM.guestTracking.getValue() != null) {
                bindDataTracking(footballVM.guestTracking.getValue());
            }
        }
    }

    /**
     * Any exception from updateTabBackground, such as an index past the end of titles, is printed
     * and dropped so tab selection continues.
     */
    private void updateTabBackgroundSafe(int position) {
        try {
            updateTabBackground(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fades the overlay from 1.0 to 0.2 and shrinks the panel from its current height to 0, both
     * over 200ms. When the height animation ends, the list is swapped for the banner row and the
     * overlay is hidden with its alpha reset. The panel's height is then set back to
     * expandedHeight.
     */
    private void collapseDataTracking() {
        AnimationViewUtils.animateAlpha(containerBg, 1.0f, 0.2f, 200, null);

        AnimationViewUtils.animateHeight(datatrackingLayout, datatrackingLayout.getHeight(), 0, 200, new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                findView(R.id.ll_list).setVisibility(View.GONE);
                findView(R.id.ll_banner).setVisibility(View.VISIBLE);
                containerBg.setVisibility(View.GONE);
                containerBg.setAlpha(1f);
                ViewGroup.LayoutParams layoutParams = datatrackingLayout.getLayoutParams();
                layoutParams.height = expandedHeight;
                datatrackingLayout.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Renders one tracking snapshot into both the list and the banner. Whether the banner
     * container shows depends on the football tab, the FOOTBALL_DATA_TRACKING setting and a loaded
     * host value, whichever snapshot is passed. Items come from DataTrackingProvider. An empty or
     * null result hides the list and banner and shows the empty view.
     */
    private void bindDataTracking(TeamDataTracking data) {

        if (isFootballTab() && SpUtil.getBooleanOrDefault("FOOTBALL_DATA_TRACKING", true)
                && footballVM.hostTracking.getValue() != null) {
            setBannerVisible(true);
        } else {
            setBannerVisible(false);
        }
        ArrayList<TeamDataTracking.TeamDataTrackingV3> datas = DataTrackingProvider.INSTANCE.buildTrackingList(data);

        datatrackingList.setAdapter(new DatatrackingListAdapter(datas));
        if (datas == null || datas.size() == 0) {
            datatrackingList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            datatrackingList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        datatrackingList.setAdapter(new DatatrackingListAdapter(datas));
        if (datas == null || datas.size() == 0) {
            banner.setVisibility(View.GONE);
        } else
            banner.setVisibility(View.VISIBLE);
        // The banner advances only on its own; after start() it flips automatically.
        banner.setUserInputEnabled(false);
        banner.setAdapter(new FlipperTextAdapter(datas, getContext()));
        banner.start();
        // The count check keeps getData(0) from running on an empty adapter.
        if (banner.getAdapter().getItemCount() != 0) {
            TeamDataTracking.TeamDataTrackingV3 e =
                    (TeamDataTracking.TeamDataTrackingV3) banner.getAdapter().getData(0);
            // An item whose description contains 胜, 赢 or 大 gets the o_uu background, and any other
            // item gets o_uy. The same rule runs in the banner's onPageSelected for each later
            // item.
            if (e.getTypeDes().contains("胜") || e.getTypeDes().contains("赢") ||
                    e.getTypeDes().contains("大")) {
                bannerBg.setBackground(getResources().getDrawable(R.drawable.o_uu));
            } else bannerBg.setBackground(getResources().getDrawable(R.drawable.o_uy));
        }
    }

    /**
     * Asks the fragment of the current sport for its label. The football branch returns the first
     * match immediately. The other branches keep scanning, so the last matching fragment wins. An
     * index matching no branch, or a page whose fragment type is absent, gives "".
     */
    private String getCurrentFragmentTitle() {
        String currentTITLE = "";
        if (currentIndex == footballIndex) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof MatchTopFootballLeagueFragment) {
                    return ((MatchTopFootballLeagueFragment) fragment).getPageLabel();
                }
            }
        } else if (currentIndex == basketballIndex) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof MatchTopBasketLeagueFragment) {
                    currentTITLE = ((MatchTopBasketLeagueFragment) fragment).buildTitle();
                }
            }
        } else if (currentIndex == esportsIndex) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof MatchTopEsportsFragment) {
                    currentTITLE = ((MatchTopEsportsFragment) fragment).getPageTitle();
                }
            }
        } else if (currentIndex == otherIndex) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof MatchTopOhterFragment) {
                    currentTITLE = ((MatchTopOhterFragment) fragment).getTrackingName();
                }
            }
        } else if (currentIndex == tennisIndex) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof TennisIndexFragment) {
                    currentTITLE = ((TennisIndexFragment) fragment).getCurrentTitle();
                }
            }
        } else if (currentIndex == basketballIndex) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof BaseballIndexFragment) {
                    currentTITLE = ((BaseballIndexFragment) fragment).getCurrentTitle();
                }
            }
        }
        return currentTITLE;
    }

    /**
     * Date of the current match held by MatchHomeDataManager; it is passed to both filter screens.
     */
    private String getCurrMatchDate() {
        return MatchHomeDataManager.getInstance().getCurrMatch().matchDate;
    }

    /**
     * Returns the current match's sportStatus. onPageSelected compares it with 4, and the filter
     * launch passes it as the kind argument.
     */
    private int getCurrMatchKind() {
        return MatchHomeDataManager.getInstance().getCurrMatch().sportStatus;
    }

    /**
     * Returns the current match's sportType. The filter click uses it as the sport unless the
     * other tab supplies a sport id.
     */
    private int getCurrMatchStatus() {
        return MatchHomeDataManager.getInstance().getCurrMatch().sportType;
    }

    private void openMatchCollection() {
        // Uses the shared static sportType, so the list opens for whichever sport the last switch
        // set.
        MatchCollectionListActivity.launch(getActivity(), sportType);
    }

    /**
     * Only under the ecup skin: the four built-in sport titles get a skin color, and any other
     * title, such as a World Cup league name, gets the h_ud drawable. An index outside titles
     * throws, which updateTabBackgroundSafe catches.
     */
    private void updateTabBackground(int selectedIndex) {
        if (EcupSkinManager.getInstance().isEcupSkinSelected()) {
            String title_score = titles.get(selectedIndex);
            switch (title_score) {
                default:
                    ecupShalingLayout.setBackgroundResource(R.drawable.h_ud);
                    break;
                case "足球":
                case "篮球":
                case "电竞":
                case "其他":
                    ecupShalingLayout.setBackgroundResource(R.color.skin_ffffff_181920_ecup);
                    break;
            }
        }
    }

    private void initBannerLayout() {
        bannerContainer = findView(R.id.ll_banner_container);
        // Inflated with no parent, so the layout params built below decide its size: full width,
        // wrap height, pinned to the bottom of bannerContainer.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.h_t3, null);

        banner = v.findViewById(R.id.tv_content);
        datatrackingList = v.findViewById(R.id.recycler_view);
        bannerBg = v.findViewById(R.id.fl_banner_bg);
        emptyView = v.findViewById(R.id.tv_empty);
        // Unlike the other panel views, the overlay is looked up in the fragment's own layout, not
        // in the inflated panel.
        containerBg = findViewById(R.id.container_bg);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;

        findViewById(R.id.container_bg).setOnClickListener(this::onContainerClick);

        bannerContainer.addView(v, layoutParams);
        // Updates the banner background for each item the banner flips to, by the same text rule
        // as bindDataTracking.
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                TeamDataTracking.TeamDataTrackingV3 e =
                        (TeamDataTracking.TeamDataTrackingV3) banner.getAdapter().getData(i);
                if (e.getTypeDes().contains("胜") || e.getTypeDes().contains("赢") ||
                        e.getTypeDes().contains("大")) {
                    bannerBg.setBackground(getResources().getDrawable(R.drawable.o_uu));
                } else bannerBg.setBackground(getResources().getDrawable(R.drawable.o_uy));
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        v.findViewById(R.id.iv_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the settings screen with code 10.
                ScoreUtils.startSetActivity(10, getContext());
            }
        });


        // 全部数据 tab 点击
        allData1 = v.findViewById(R.id.tv_all_data1);
        allData1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorManager.INSTANCE.vibrate();
                switchDataTrackingTab(1);
            }
        });

        allData2 = v.findViewById(R.id.tv_all_data2);
        allData2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorManager.INSTANCE.vibrate();
                switchDataTrackingTab(1);
            }
        });

        // 我的收藏 tab 点击
        collectionData1 = v.findViewById(R.id.tv_collection_data1);
        collectionData1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorManager.INSTANCE.vibrate();
                switchDataTrackingTab(2);
            }
        });

        collectionData2 = v.findViewById(R.id.tv_collection_data2);
        collectionData2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorManager.INSTANCE.vibrate();
                switchDataTrackingTab(2);
            }
        });


        // The banner layer and the arrow both expand the panel into the full list.
        findView(R.id.tv_banner_layer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expandDataTracking();
            }
        });
        findView(R.id.iv_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expandDataTracking();
            }
        });

        // Clicking the banner row inside the panel collapses it.
        v.findViewById(R.id.ll_banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collapseDataTracking();
            }
        });

        datatrackingList.setLayoutManager(new LinearLayoutManager(getContext()));

        datatrackingLayout = findView(R.id.flDatatracking);

        // Touching this handle drives a drag-to-dismiss gesture. It returns true for every event
        // so the handle keeps receiving the move and up events of the same gesture.
        View dragHandle = v.findViewById(R.id.touch_switch);

        dragHandle.setOnTouchListener(new View.OnTouchListener() {
            private float startX, startY;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = motionEvent.getRawX();
                        startY = motionEvent.getRawY();
                        // The height at touch-down becomes the height to snap back to if the drag
                        // is not far enough.
                        expandedHeight = datatrackingLayout.getHeight(); // 开始前保存展开高度
                        break;

                    case MotionEvent.ACTION_MOVE:
                        float currentY = motionEvent.getRawY();
                        float offsetY = currentY - startY;

                        int newExpandedHeight;
                        // Dragging upward leaves the height unchanged, so the panel can only
                        // shrink by hand.
                        if (offsetY > 0) { // 往下拉时才缩小
                            ViewGroup.LayoutParams layoutParams = datatrackingLayout.getLayoutParams();


                            // Clamped at 0. Example: expanded 900px, finger moved down 250px, so
                            // height becomes 650; a 1000px drag gives 0.
                            newExpandedHeight = expandedHeight - offsetY > 0 ? (int) (expandedHeight - offsetY) : 0;

                            layoutParams.height = newExpandedHeight;
                            datatrackingLayout.setLayoutParams(layoutParams);

                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        float x = motionEvent.getRawX() - startX;
                        float y = motionEvent.getRawY() - startY;
                        // Collapses only when the finger ended more than 100dp below its start and
                        // moved more vertically than horizontally. Example: dx 20px, dy 400px on a
                        // screen where 100dp is 300px collapses; dy 200px snaps back.
                        if (motionEvent.getRawY() - startY > DisplayUtil.dpToPx(100) && Math.abs(y) > Math.abs(x)) {
                            collapseDataTracking();
                        } else {
                            // 不满足渐变隐藏条件，直接回到原位置
                            AnimationViewUtils.animateHeight(datatrackingLayout, datatrackingLayout.getHeight(), expandedHeight, 200, null);
                        }
                        startX = 0;
                        startY = 0;
                        break;
                }
                return true;
            }
        });
        // Starts on the all-data view. That branch renders host data if it has already arrived.
        switchDataTrackingTab(1);
    }

    /**
     * Rebuilds the tab lists in order: one tab per World Cup entry that yields a fragment, then
     * football and basketball when their features are on, then esports and other every time. It
     * attaches the pager and strip, reads the starting tab from arguments, announces whether that
     * tab is football, and selects it on the UI thread. Half a second later it raises the
     * offscreen page limit.
     */
    private void setupTabs() {
        titles.clear();
        fragments.clear();
        // 获取世界杯列表
        List<WorldCupBean> datas = WorldCupDataManager.getInstance().getDatas();

        if (datas != null && datas.size() > 0) {
            // 遍历世界杯列表
            for (WorldCupBean data : datas) {
                BaseFragment fragment = WorldCupFragmentFactory.createFragment(data);
                // Entries or fragments that come back null are skipped, so titles and fragments
                // stay the same length.
                if (data != null && fragment != null) {
                    titles.add(data.getLeagueName());
                    fragments.add(fragment);
                }
            }

            // The first World Cup entry decides the sort button: sport type 1 shows it, and any
            // other type hides it. The filter button is hidden whenever World Cup tabs exist.
            if (datas.get(0).getSportType() == 1) {
                sortImage.setVisibility(View.VISIBLE);
            } else {
                sortImage.setVisibility(View.GONE);
            }
            filterImage.setVisibility(View.GONE);
        }

        if (MatchConfig.isMatchFeature4()) {
            titles.add("足球");
            fragments.add(MatchTopFootballLeagueFragment.newInstance());
            // Sport indices are positions counted after any World Cup tabs. With two World Cup
            // entries, football becomes 2 and basketball 3. The tennis and baseball indices are
            // never reassigned here and keep their field defaults.
            footballIndex = titles.size() - 1;
        }


        if (MatchConfig.isMatchFeature3()) {
            titles.add("篮球");
            fragments.add(MatchTopBasketLeagueFragment.Companion.newInstance());
            basketballIndex = titles.size() - 1;
        }

        titles.add("电竞");
        fragments.add(new MatchTopEsportsFragment());
        esportsIndex = titles.size() - 1;

        titles.add("其他");
        fragments.add(new MatchTopOhterFragment());
        otherIndex = titles.size() - 1;

        // Records the first title as the tag under key 1; onPageSelected updates it for later
        // pages.
        TagIndexManager.getInstance().update(1, titles.get(0), false);
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager, titles);

        // Expects arguments to be set. A missing "currentTab" falls back to page 0.
        initialTab = getArguments().getInt("currentTab", 0);
        WorldCupBean itemBean = WorldCupDataManager.getInstance().findByLeagueName(titles.get(initialTab));
        // && binds tighter than ||, so the tab counts as football when it is a World Cup league
        // with sport type 1, or when it is titled 足球.
        if (itemBean != null && itemBean.getSportType() == 1 || titles.get(initialTab).equals("足球")) {
            LiveEventBus.get("KEY_FOOTBALL_TAB_CHANGE", Boolean.class).post(true);
        } else
            LiveEventBus.get("KEY_FOOTBALL_TAB_CHANGE", Boolean.class).post(false);

        // With no World Cup tabs and the football feature on, page 0 is football, so sorting is
        // offered.
        if (initialTab == 0 && footballIndex == 0) {
            sortImage.setVisibility(View.VISIBLE);
        }

        if (getActivity() != null) {
            // Activity.runOnUiThread runs the task at once when already on the UI thread. It skips
            // the selection if the arguments are missing or no activity is attached.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (titles != null && !titles.isEmpty() && titles.size() > initialTab) {
                            tabLayout.onPageSelected(initialTab);
                            viewPager.setCurrentItem(initialTab);
                            updateTabBackground(initialTab);
                            String title = titles.get(initialTab);
                            MatchHomeDataManager manager = MatchHomeDataManager.getInstance();
                            // Remembers the starting sport title in MatchHomeDataManager.
                            manager.saveSelectedSport(title);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        if (handler != null) {
            // Keeps every page alive once built. Example: four tabs give a limit of 3, so no page
            // is destroyed when swiping across all of them.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        viewPager.setOffscreenPageLimit(fragments.size() - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
        }
        tabLayout.setCurrentTab(initialTab);
        onTabPosition(initialTab);
    }

    /**
     * True when the basketball fragment has its hot tab selected or the football fragment has its
     * other tab selected. Any other fragment at currentIndex gives false.
     */
    private boolean isCurrentFilterDisabled() {
        Fragment fragment = ListUtil.getOrNull(fragments, currentIndex);
        if (fragment != null && fragment instanceof MatchTopBasketLeagueFragment) {
            return ((MatchTopBasketLeagueFragment) fragment).isHotTabSelected();
        }
        if (fragment != null && fragment instanceof MatchTopFootballLeagueFragment) {
            return ((MatchTopFootballLeagueFragment) fragment).isOtherTabSelected();
        }
        return false;
    }

    private void onTabPosition(int position) {

    }

    private boolean isFootballTab() {
        return currentIndex == footballIndex;
    }

    /**
     * Joins the list rooms that fit the selected page. For any page up to basketballIndex,
     * including World Cup tabs before it, it exits the previous room unless that room is the
     * football or basketball room, then joins both. For later pages, it exits the previous room
     * only if it differs from the current one, and it also leaves the football room for 电竞, 棒球 or
     * 其他 sport types. The current room is joined after 300ms. Example: basketball to 电竞 exits room
     * 2 and room 1, then joins the esports room.
     */
    private void refreshPushRooms() {
        if (currentIndex <= basketballIndex) {
            if (!TextUtils.equals(previousPushKey, PushUtils.getInstance().getListRoomId(1)) &&
                    !TextUtils.equals(previousPushKey, PushUtils.getInstance().getListRoomId(2))) {
                MatchPushManager.getInstance().exitRoom(previousPushKey);
            }
            MatchPushManager.getInstance().joinRoom(PushUtils.getInstance().getListRoomId(1));
            MatchPushManager.getInstance().joinRoom(PushUtils.getInstance().getListRoomId(2));
        } else {
            if (!TextUtils.equals(currentPushKey, previousPushKey)) {
                MatchPushManager.getInstance().exitRoom(previousPushKey);
            }
            if (sportType == -2 || sportType == 3 || sportType == 5) {
                MatchPushManager.getInstance().exitRoom(PushUtils.getInstance().getListRoomId(1));
            }
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MatchPushManager.getInstance().joinRoom(currentPushKey);
                    }
                }, 300);
            }
        }
    }

    /**
     * Maps the selected esports title to a parser and room code: CS 101, LOL 102, KOG 103, DOTA
     * 104, and 6 for anything else. It shifts the keys and rejoins rooms with the new one.
     */
    private void onMatchListChange(Integer matchType) {
        int code;
        if (MatchEnum.CS.code == (matchType)) {
            code = 101;
        } else if (MatchEnum.KOG.code == (matchType)) {
            code = 103;
        } else if (MatchEnum.LOL.code == (matchType)) {
            code = 102;
        } else if (MatchEnum.DOTA.code == (matchType)) {
            code = 104;
        } else {
            code = 6;
        }
        ImPsParser.setParserType(code);
        previousPushKey = currentPushKey;
        currentPushKey = PushUtils.getInstance().getListRoomId(code);
        PushUtils.getInstance().notifyListRoomJoin(code);
        refreshPushRooms();
    }

    private void openSearch(View view) {
        startActivity(new Intent(getActivity(), HotSearchActivity.class));
    }

    private void onTypesettingChanged(Boolean isHomeMat) {
        // Stored locally and in MatchNoticeManager so notice handling follows the same list
        // layout.
        listTypesetting = isHomeMat;
        MatchNoticeManager.setListTypesetting(isHomeMat);
    }

    /**
     * Shows the banner only for a football tab with tracking enabled and host data loaded, and
     * only when currentIndex lies past every World Cup tab or there are none. Example: two World
     * Cup tabs; index 1 hides it, and index 2 (football) shows it.
     */
    private void onFootballTabChanged(Boolean isFootBall) {
        if (isFootBall && SpUtil.getBooleanOrDefault("FOOTBALL_DATA_TRACKING", true)
                && footballVM.hostTracking.getValue() != null) {
            List<WorldCupBean> data = WorldCupDataManager.getInstance().getDatas();

            if (data == null || data.size() <= 0 || currentIndex >= data.size()) {
                setBannerVisible(true);
            } else setBannerVisible(false);
        } else {
            setBannerVisible(false);
        }
    }

    private void onMatchCollect(MatchCollectEvent event) {
        // A collected match changes the followed list, so it is reloaded; its ids then reload
        // guest tracking.
        followedVM.refreshMatchList(1, 1, -1, RefreshType.TIMER_LOADING);
    }

    /**
     * Applies the filter-visibility request posted by onPageSelected. For esports types (-2, 6 to
     * 9) and other types (3, 5), the request is ignored: the filter shows unless that tab's
     * LiveData holds a tournament id. For the remaining types, false or null hides it.
     */
    private void onHideFilterButton(Boolean show) {
        if (show == null) {
            show = false;
        }
        switch (sportType) {
            case -2:
            case 6:
            case 7:
            case 8:
            case 9:
                ScoreLeagueTabBean value = EsportsTabUtil.INSTANCE.getESportsLiveData().getValue();
                if (value != null) {
                    if (!TextUtils.isEmpty(value.getTournamentId())) {
                        filterImage.setVisibility(View.GONE);
                    } else {
                        filterImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    filterImage.setVisibility(View.VISIBLE);
                }
                return;
            case 3:
            case 5:
                ScoreLeagueTabBean other = OtherTabUtil.INSTANCE.getOtherLiveData().getValue();
                if (other != null) {
                    if (!TextUtils.isEmpty(other.getTournamentId())) {
                        filterImage.setVisibility(View.GONE);
                    } else {
                        filterImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    filterImage.setVisibility(View.VISIBLE);
                }
                return;
            default:

                break;
        }
        if (!show) {
            filterImage.setVisibility(View.GONE);
        } else {
            // On page 0 the filter shows only when football is page 0. Example: two World Cup
            // tabs, currentIndex 0, footballIndex 2 hides it. Football and basketball then apply
            // their own hidden flags.
            if (currentIndex > 0 || footballIndex == 0) {
                filterImage.setVisibility(View.VISIBLE);
                if (1 == sportType) {
                    filterImage.setVisibility(filterHidden ? View.GONE : View.VISIBLE);
                } else if (2 == sportType) {
                    filterImage.setVisibility(!basketFilterHidden ? View.VISIBLE : View.GONE);
                }
            } else {
                filterImage.setVisibility(View.GONE);
            }
        }
    }

    private void onToastTip(Object o) {
        showToastTip();
    }

    private void onContainerClick(View view) {
        collapseDataTracking();
    }

    /**
     * Reverses collapseDataTracking: the overlay fades from 0.2 to 1.0, the list replaces the
     * banner row, and the panel grows from 0 to expandedHeight over 200ms.
     */
    private void expandDataTracking() {

        AnimationViewUtils.animateAlpha(containerBg, 0.2f, 1.0f, 200, null);

        findView(R.id.ll_list).setVisibility(View.VISIBLE);
        findView(R.id.ll_banner).setVisibility(View.GONE);
        containerBg.setVisibility(View.VISIBLE);

        AnimationViewUtils.animateHeight(datatrackingLayout, 0, expandedHeight, 200, new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                containerBg.setAlpha(1f);
            }
        });
    }

    /**
     * Sends a page name for the 热门, 足球, 篮球 and 电竞 titles. Any other title sends an empty name, and
     * an index past titles sends nothing.
     */
    private void trackTabPage(int position) {
        if (titles.size() <= position) {
            return;
        }
        String title = titles.get(position);
        String pageName = "";

        if ("热门".equals(title)) {
            pageName = "首页-赛事-热门";
        } else if ("足球".equals(title)) {
            pageName = "首页-赛事-足球";
        } else if ("篮球".equals(title)) {
            pageName = "首页-赛事-篮球";
        } else if ("电竞".equals(title)) {
            pageName = "首页-赛事-电竞";
        }
        UmengUtil.trackPageName(getContext(), pageName);
    }

    /**
     * Showing the banner gives viewPagerWrap a 38dp bottom margin; hiding it sets the margin to 0.
     * The cast assumes viewPagerWrap sits in a RelativeLayout.
     */
    private void setBannerVisible(boolean visible) {
        if (visible) {
            bannerContainer.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPagerWrap.getLayoutParams();
            params.bottomMargin = DisplayUtil.dpToPx(38);
            viewPagerWrap.setLayoutParams(params);

        } else {
            bannerContainer.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPagerWrap.getLayoutParams();
            params.bottomMargin = DisplayUtil.dpToPx(0);
            viewPagerWrap.setLayoutParams(params);
        }
        // Tells the host screen whether to draw its tab shadow; the value is kept for
        // onHiddenChanged.
        shadowHidden = !visible;
        LiveEventBus.get("KEY_MAIN_TAB_SHADOW", Boolean.class).post(shadowHidden);
    }

    /**
     * Moves the push state to the sport of the selected title. The previous key is saved first,
     * even when the position is out of range. 电竞 changes the room only when its tab has a sport
     * id. 热门 and World Cup titles leave the key alone, so refreshPushRooms finds no new room for
     * them. The title is saved, the sport is published, and a refresh event is posted before rooms
     * are refreshed.
     */
    private void switchPushRoom(int position) {
        previousPushKey = currentPushKey;
        if (titles.size() <= position) {
            return;
        }
        String title = titles.get(position);

        if ("足球".equals(title)) {
            ImPsParser.setParserType(1);
            currentPushKey = PushUtils.getInstance().getListRoomId(1);
            PushUtils.getInstance().notifyListRoomJoin(1);
            sportType = 1;
        } else if ("篮球".equals(title)) {
            ImPsParser.setParserType(2);
            currentPushKey = PushUtils.getInstance().getListRoomId(2);
            PushUtils.getInstance().notifyListRoomJoin(2);
            sportType = 2;
        } else if ("电竞".equals(title)) {
            sportType = -2;
            ImPsParser.setParserType(6);
            ScoreLeagueTabBean esportsBean = EsportsTabUtil.INSTANCE.getESportsLiveData().getValue();
            if (esportsBean != null) {
                if (!TextUtils.isEmpty(esportsBean.getSportId())) {
                    // Parses the sport id with parseIntSafe before using it as the room code, for
                    // example "101" gives room 101.
                    int parserType = StringUtils.parseIntSafe(esportsBean.getSportId());
                    currentPushKey = PushUtils.getInstance().getListRoomId(parserType);
                    PushUtils.getInstance().notifyListRoomJoin(parserType);
                }
            }

        } else if ("热门".equals(title)) {
            sportType = -1;
        } else if ("其他".equals(title)) {

            //其他标签页
            if (otherSportType == 5) {
                ImPsParser.setParserType(5);
                currentPushKey = PushUtils.getInstance().getListRoomId(5);
                PushUtils.getInstance().notifyListRoomJoin(5);
                sportType = 5;
            } else if (otherSportType == 3) {
                ImPsParser.setParserType(3);
                currentPushKey = PushUtils.getInstance().getListRoomId(3);
                PushUtils.getInstance().notifyListRoomJoin(3);
                sportType = 3;
            }

        } else if ("网球".equals(title)) {
            ImPsParser.setParserType(5);
            currentPushKey = PushUtils.getInstance().getListRoomId(5);
            PushUtils.getInstance().notifyListRoomJoin(5);
            sportType = 5;
        } else if ("棒球".equals(title)) {
            ImPsParser.setParserType(3);
            currentPushKey = PushUtils.getInstance().getListRoomId(3);
            PushUtils.getInstance().notifyListRoomJoin(3);
            sportType = 3;
        }

        SpUtil.putString("CUR_HOME_TAB_NAME", title);

        // Publishes the sport chosen above; a title with no branch republishes the unchanged
        // sportType.
        MatchHomeDataManager.getInstance().setCurrMatchStatus(sportType);

        trackTabPage(position);
        LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class)
                .post(new TimeToRefreshScoreDataEvent());
        refreshPushRooms();
    }

    private void showToastTip() {
        // Posts the current page's label as a toast tip only when it is non-empty.
        if (!StringUtils.isNullOrEmpty(getCurrentFragmentTitle())) {
            LiveEventBus.get("MAIN_TOAST_TIP", String.class).post(getCurrentFragmentTitle());
        }
    }


    @Override
    protected void bindEvent() {
        // Picks tennis (1) or baseball (2) inside the other tab. The choice updates parser, room
        // key, sportType and otherSportType, and it logs the page name. Any other value only
        // republishes the unchanged sportType. Rooms are rejoined on the next refreshPushRooms
        // call.
        LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer type) {
                String pageName = "";
                if (type == 1) {
                    ImPsParser.setParserType(5);
                    currentPushKey = PushUtils.getInstance().getListRoomId(5);
                    PushUtils.getInstance().notifyListRoomJoin(5);
                    sportType = 5;
                    otherSportType = 5;
                    pageName = "首页-赛事-网球";
                } else if (type == 2) {
                    ImPsParser.setParserType(3);
                    currentPushKey = PushUtils.getInstance().getListRoomId(3);
                    PushUtils.getInstance().notifyListRoomJoin(3);
                    sportType = 3;
                    otherSportType = 3;
                    pageName = "首页-赛事-棒球";
                }

                if (!TextUtils.isEmpty(pageName)) {
                    UmengUtil.trackPageName(getContext(), pageName);
                }
                MatchHomeDataManager.getInstance().setCurrMatchStatus(sportType);

            }
        });
        LiveEventBus.get("MATCH_LIST_CHANGE", Integer.class).observe(this, this::onMatchListChange);
        searchImage.setOnClickListener(this::openSearch);
        LiveEventBus.get("KEY_change_esport_Typesetting", Boolean.class).observe(this,
                this::onTypesettingChanged);
        LiveEventBus.get("KEY_FOOTBALL_TAB_CHANGE", Boolean.class).observe(this, this::onFootballTabChanged);
        LiveEventBus.get("KEY_MatchCollectEvent", MatchCollectEvent.class).observe(this, this::onMatchCollect);
        // Reselecting a tab asks the lists to refresh. Selecting one announces whether it is
        // football (same precedence rule as setupTabs) and updates the skin background.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
                LiveEventBus.get("KEY_DataRefresh", Boolean.class).post(true);
            }

            @Override
            public void onTabSelect(int position) {
                WorldCupBean itemBean = WorldCupDataManager.getInstance().findByLeagueName(titles.get(position));
                if (itemBean != null && itemBean.getSportType() == 1 || titles.get(position).equals("足球"))
                    LiveEventBus.get("KEY_FOOTBALL_TAB_CHANGE", Boolean.class).post(true);
                else
                    LiveEventBus.get("KEY_FOOTBALL_TAB_CHANGE", Boolean.class).post(false);

                onTabPosition(position);
                updateTabBackgroundSafe(position);
            }
        });

        LiveEventBus.get("KEY_MatchFilterEvent1", Boolean.class).observe(this, matchFilterObserver);

        LiveEventBus.get("key_hide_filter_button", Boolean.class).observe(this, this::onHideFilterButton);

        filterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the title at currentIndex to choose between the esports filter and the
                // general match filter.
                String title_score = titles.get(currentIndex);
                if ("电竞".equals(title_score)) {
                    int esportsId = 0;
                    ScoreLeagueTabBean esportsBean = EsportsTabUtil.INSTANCE.getESportsLiveData().getValue();
                    if (esportsBean != null) {
                        // With no esports tab or an empty sport id, the esports filter opens with
                        // id 0.
                        if (!TextUtils.isEmpty(esportsBean.getSportId())) {
                            esportsId = StringUtils.parseIntSafe(esportsBean.getSportId());
                        }
                    }
                    MatchFilterESportsActivity.start(getActivity(), esportsId, getCurrMatchDate());
                } else {
                    int score_sportType = getCurrMatchStatus();
                    // On the other tab, the sport id from its LiveData replaces the current
                    // match's sportType. Example: a sport id "3" opens the filter for sport 3.
                    if (sportType == 3 || sportType == 5) {

                        //其他标签页
                        ScoreLeagueTabBean otherBean = OtherTabUtil.INSTANCE.getOtherLiveData().getValue();
                        if (otherBean != null) {
                            score_sportType = StringUtils.parseIntSafe(otherBean.getSportId());
                        }
                    }

                    MatchFilterActivity.start(getActivity(), score_sportType, getCurrMatchKind(), getCurrMatchDate(),
                            getCurrentFragmentTitle());
                }
            }
        });

        sortImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scoreSelectionView.show();
            }
        });

        scoreSelectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scoreSelectionView.hide();
            }
        });

        // When the score model feature is off, the mode is forced to 0 in memory and in
        // preferences, so the icon below shows mode 0.
        if (!MatchFootballConfig.isScoreModelEnabled()) {
            Constants.ScoreSetConstant.Companion.setCountB(0);
            SpUtil.putInt("f_score_model", 0);
        }

        // Sets the sort icon for the stored modes 0, 1 or 2; any other count leaves the icon
        // unchanged.
        Constants.ScoreSetConstant.Companion instance = Constants.ScoreSetConstant.Companion;
        if (instance.getCountB() == 0) {
            sortImage.setImageResource(R.drawable.n_ol);
        } else if (instance.getCountB() == 1) {
            sortImage.setImageResource(R.drawable.n_rr);
        } else if (instance.getCountB() == 2) {
            sortImage.setImageResource(R.drawable.n_on);
        }

        scoreSelectionView.setOnScoreModeSelectionListener(new ScoreModelSelectionView
                .OnScoreModeSelectionListener() {
            @Override
            public void onScoreModeSelected(ScoreModelSelectionView.ScoreModeSelection selection, boolean send) {
                scoreSelectionView.hide();

                if (selection.mode == 0) {
                    sortImage.setImageResource(R.drawable.n_ol);
                } else if (selection.mode == 1) {
                    sortImage.setImageResource(R.drawable.n_rr);
                } else if (selection.mode == 2) {
                    sortImage.setImageResource(R.drawable.n_on);
                }

                // Other screens are told to re-sort only when the selection asks for it.
                if (send) {
                    LiveEventBus.get("key_home_sort_event", Boolean.class).post(true);
                }
            }
        });

        scheduleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only while the text reads 回查, which onPageSelected and matchFilterObserver
                // set.
                if (scheduleText.getText().equals("回查")) {
                    openMatchCollection();
                }
            }
        });

        // Runs on every page change. It updates currentIndex and pageType, shows the toast tip,
        // moves push rooms through switchPushRoom, saves the title, and decides the sort, 回查 and
        // filter controls. The final filter decision is posted on key_hide_filter_button for
        // onHideFilterButton.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                TagIndexManager.getInstance().update(1, titles.get(position), false);
                pageType = 0;
                currentIndex = position;
                if (position == footballIndex) {
                    pageType = 1;
                } else if (position == basketballIndex) {
                    pageType = 2;
                } else if (position == tennisIndex) {
                    pageType = 5;
                } else if (position == esportsIndex) {
                    pageType = 6;
                } else if (position == baseballIndex) {
                    pageType = 3;
                } else if (position == otherIndex) {
                    pageType = 5;
                }
                showToastTip();

                WorldCupBean itemBean = WorldCupDataManager.getInstance().findByLeagueName(titles.get(position));
                // First sort decision: a plain football page or a World Cup league with sport type
                // 1 keeps sorting.
                if ((pageType == 1 && itemBean == null) || (itemBean != null && itemBean.getSportType() == 1)) {
                    sortImage.setVisibility(View.VISIBLE);
                } else {
                    sortImage.setVisibility(View.GONE);
                    scoreSelectionView.hide();
                }
                esportGuideLayout.setVisibility(View.GONE);
                if (3 == sportType) {
                    LiveEventBus.get("KEY_FAST_ATTENTION").post(new MatchAttentionEvent(sportType));
                }
                switchPushRoom(position);
                // After switchPushRoom has updated sportType, this second check decides the sort
                // button again. Only sportType 1 keeps it.
                if (1 == sportType) {
                    sortImage.setVisibility(View.VISIBLE);
                } else {
                    sortImage.setVisibility(View.GONE);
                }
                String title = titles.get(position);

                MatchHomeDataManager.saveSelectedSport(title);


                scheduleText.setVisibility(View.GONE);
                boolean showFilter = true;
                // False for any World Cup league page, and when the current match's sportStatus is
                // 4.
                boolean defaultShowFilter = getCurrMatchKind() != 4 && itemBean == null;
                filterImage.setImageResource(R.drawable.o_oo);
                if ("篮球".equals(title)) {
                    if (basketFilterHidden || isCurrentFilterDisabled()) {
                        showFilter = false;
                    }

                } else if ("热门".equals(title)) {
                    searchImage.setVisibility(View.VISIBLE);

                    filterImage.setImageResource(R.drawable.n_91);

                } else {
                    // The 回查 text and style are set here while the view stays hidden;
                    // matchFilterObserver shows it when a filter result arrives.
                    scheduleText.setText("回查");
                    scheduleText.setBackgroundResource(R.drawable.o_h);
                    scheduleText.setTextColor(SkinCompatResources.getColor(mContext, R.color.color_skin_txt_ecup));
                    if (!filterHidden && !isCurrentFilterDisabled()) {
                        // 世界杯联赛页不显示筛选按钮
                        if (itemBean != null && footballIndex != 0) {
                            showFilter = defaultShowFilter;
                        }
                    } else {
                        showFilter = false;
                    }
                }

                LiveEventBus.get("key_hide_filter_button").post(showFilter);

            }

        });


        esportGuideLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Dismissal is saved to preferences under MATCH_ESPORT_GUIDE.
                esportGuideLayout.setVisibility(View.GONE);
                SpUtil.putBoolean("MATCH_ESPORT_GUIDE", true);
            }
        });
        // Bound to the view lifecycle rather than the fragment, so this observer stops when the
        // view is destroyed.
        LiveEventBus.get("KEY_SCORE_FOOT_BASKET_TOAST").observe(getViewLifecycleOwner(), this::onToastTip);
    }

    /**
     * A false value shows 回查 for football, basketball and the 3 and 5 sport types and hides
     * sorting; other types hide 回查. A true value hides 回查 and shows sorting again on football.
     */
    private Observer<Boolean> matchFilterObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            if (!aBoolean) {
                scheduleText.setText("回查");
                if (sportType == 5 || sportType == 3
                        || sportType == 1 || sportType == 2) {
                    scheduleText.setVisibility(View.VISIBLE);
                    sortImage.setVisibility(View.GONE);
                } else {
                    scheduleText.setVisibility(View.GONE);
                }
            } else {
                scheduleText.setVisibility(View.GONE);
                if (sportType == 1) {
                    sortImage.setVisibility(View.VISIBLE);
                }
            }
        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3004 is the request code used when switchDataTrackingTab sends a logged-out user to
        // login. A successful login reloads the followed list.
        if (resultCode == Activity.RESULT_OK && requestCode == 3004) {
            followedVM.refreshMatchList(1, 1, -1, RefreshType.TIMER_LOADING);
        }
    }

    @Override
    protected void processClick(View v) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaves the push rooms joined by this screen when the fragment is destroyed.
        MatchPushManager.getInstance().leaveRoom();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Re-posts the stored shadow state so the host matches this screen's banner again
            // after another tab was shown.
            LiveEventBus.get("KEY_MAIN_TAB_SHADOW", Boolean.class).post(shadowHidden);
        }
    }

    @Override
    public void onNetworkChanger(boolean success) {
        super.onNetworkChanger(success);
        // Lets the push manager react to network changes.
        MatchPushManager.getInstance().onNetworkChanged(success);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume, it rechecks the banner with the same rules as onFootballTabChanged. When the
        // banner shows, it re-binds the cached snapshot that matches trackingType, and a missing
        // snapshot leaves the old binding. The datatrackingList check skips this before
        // initBannerLayout has run.
        if (isFootballTab() && datatrackingList != null &&
                SpUtil.getBooleanOrDefault("FOOTBALL_DATA_TRACKING", true)) {
            List<WorldCupBean> data = WorldCupDataManager.getInstance().getDatas();
            if (data == null || data.size() <= 0 || currentIndex >= data.size()) {
                setBannerVisible(true);
                if (trackingType == 1 && footballVM.hostTracking.getValue() != null) {
                    bindDataTracking(footballVM.hostTracking.getValue());
                } else if (trackingType == 2 && footballVM.guestTracking.getValue() != null) {
                    bindDataTracking(footballVM.guestTracking.getValue());
                }
            } else setBannerVisible(false);
        } else {
            setBannerVisible(false);
        }
        // Re-hooks the tab strip on every resume.
        VibratorManager.INSTANCE.hookViews(tabLayout);
    }


}
