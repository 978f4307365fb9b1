/*
 * Shows one league's detail page: a header with logo, name, period, prize pool and city, a follow
 * button, and a tab pager whose pages depend on the game. getIntentData reads the league id, game
 * id, initial follow state and the followed-league list. initData asks MatchDataVM for the league
 * item, whose arrival fills the header. A follow click edits the list in the background and
 * uploads it through MatchLibVM; only a successful save result flips the follow state, stores the
 * list locally and posts a change event.
 */
package com.bm.live2.match.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.api.HotScheduleManager;
import com.bm.live2.baselib.api.MatchLibVM;
import com.bm.live2.baselib.data.MatchDataItem;
import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.entity.MatchLib;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.DefaultV;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.viewpager.NoScrollViewPager;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.match.R;
import com.bm.live2.match.base.BaseESportsActivity;
import com.bm.live2.match.ui.adapter.CommonVpStateAdapter;
import com.bm.live2.match.ui.fragment.CompetitionTeamFragment;
import com.bm.live2.match.ui.fragment.DataRankingFragment;
import com.bm.live2.match.ui.fragment.MatchIntegralFragment;
import com.bm.live2.match.ui.fragment.TournamentMatchListFragment;
import com.bm.live2.match.vm.MatchDataVM;
import com.bm.live2.rxjava.RxJavaUtils;
import com.bm.live2.rxjava.task.RxAsyncTask;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏赛事数据详情
 */
@Route(path = "/E_MATCH/GameDataDetailActivity")
public class GameDataDetailActivity extends BaseESportsActivity {
    private NoScrollViewPager viewPager;
    private SlidingTabLayout tabLayout;

    private ImageView logoView;
    private ImageView topBgView;
    private TextView nameView;
    private TextView timeView;
    private TextView rewardView;
    private TextView locationView;

    private ImageView addIconView;
    private TextView addText;
    private LinearLayout addButton;

    //data related
    private long leagueId;
    private int sportId;
    /**
     * Initial follow state from the intent. It is copied as 1 or 0 onto each loaded item, after
     * which matchItem.isFollow is the value that toggles.
     */
    private boolean isFollow;
    /**
     * The caller's followed-league list, possibly null. toggleFollow edits it, and the whole list
     * is uploaded and, on success, saved locally.
     */
    private List<MatchLib> matchLibs;

    private MatchDataItem matchItem;
    /**
     * Entry built from matchItem when the item loads; toggleFollow adds it when following.
     */
    private MatchLib matchLib;

    private MatchDataVM matchDataVM;
    private MatchLibVM matchLibVM;

    private void toggleFollow() {
        // Clicks before the league item has loaded do nothing, because the toggle needs its id and
        // follow state.
        if (matchItem == null) {
            return;
        }
        VibratorManager.instance.vibrate();

        // The intent may carry no list, so an empty one is created here.
        if (matchLibs == null) {
            matchLibs = new ArrayList<>();
        }

        showDialogLoading();
        RxJavaUtils.executeAsync(new RxAsyncTask<String, String>("") {
            @Override
            public String doInThread(String s) {
                // Unfollowing removes only the first entry whose tournament id equals matchItem.id
                // parsed as a long. If nothing matches, the list is uploaded unchanged.
                if (matchItem.isFollow == 1) {
                    MatchLib lib = null;
                    for (MatchLib m : matchLibs) {
                        if (m.getTournamentId() == StringParser.parseLong(matchItem.id)) {
                            lib = m;
                            break;
                        }
                    }
                    if (lib != null) {
                        matchLibs.remove(lib);
                    }
                } else {
                    // Appends the entry built from the loaded item in initExtras, unless an
                    // earlier unsaved attempt already added it.
                    if (!matchLibs.contains(matchLib)) {
                        matchLibs.add(matchLib);
                    }
                }
                return "";
            }

            @Override
            public void doInUIThread(String o) {
                // The edited list goes to matchLibVM. The outcome comes back through saveResult,
                // observed in initExtras, which calls handleFollowResult.
                matchLibVM.uploadLibOrder(matchLibs);
            }
        });
    }

    private void setupViewPager() {
        List<Fragment> list = new ArrayList<>();
        // The first two pages are the same for every game.
        list.add(MatchIntegralFragment.newInstance(sportId, leagueId + "", false));
        list.add(TournamentMatchListFragment.newInstance(sportId, leagueId + ""));
        String[] titles;
        // KOG gets three pages with no team page; every other game gets four. Titles follow the
        // fragment order, so for CS the pages are MatchIntegralFragment,
        // TournamentMatchListFragment, CompetitionTeamFragment and DataRankingFragment, under 赛况,
        // 比赛, 战队 and 数据榜.
        if (sportId == MatchEnum.KOG.code) {
            titles = new String[]{"赛况", "比赛", "数据榜"};
            list.add(DataRankingFragment.newInstance(leagueId, sportId));
        } else {
            titles = new String[]{"赛况", "比赛", "战队", "数据榜"};
            list.add(CompetitionTeamFragment.newInstance(leagueId, sportId));
            list.add(DataRankingFragment.newInstance(leagueId, sportId));
        }

        // All pages stay alive offscreen; swiping is turned on and every page change vibrates.
        viewPager.setAdapter(new CommonVpStateAdapter(getSupportFragmentManager(), list));
        viewPager.setOffscreenPageLimit(list.size());

        tabLayout.setViewPager(viewPager, titles);
        viewPager.setScroll(true);
        tabLayout.setSnapOnTabClick(true);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                VibratorManager.instance.vibrate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void handleFollowResult(LiveDataResult result) {
        // The loading dialog shown by toggleFollow is dismissed on both success and failure.
        hideDialogLoading();
        if (result.isSuccessed()) {
            // Only success flips the state: Math.abs(1 - isFollow) turns 1 into 0 and 0 into 1.
            // The list is then saved through HotScheduleManager, and the league id is posted on
            // SCORE_HOT_SCHEDULE_CHANGE.
            matchItem.isFollow = Math.abs(1 - matchItem.isFollow);
            ToastUtils.show(matchItem.isFollow == 1 ? "关注成功" : "取消关注成功");
            updateFollowState();
            HotScheduleManager.saveHotMatchLibs(matchLibs);
            LiveEventBus.get("SCORE_HOT_SCHEDULE_CHANGE", Long.class).post(StringParser.parseLong(matchItem.id));
        } else {
            showToastMsgLong("操作失败");
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onFollowClick(View view) {
        toggleFollow();
    }

    private void updateFollowState() {
        // With isFollow 0 the add icon shows and "添加" is white. Otherwise the icon is hidden and
        // "已添加" is drawn in white at alpha 0x80, about half opacity.
        addButton.setBackgroundResource(matchItem.isFollow == 0 ? R.drawable.k_1 : R.drawable.x_q);
        addIconView.setVisibility(matchItem.isFollow == 0 ? View.VISIBLE : View.GONE);
        addText.setText(matchItem.isFollow == 0 ? "添加" : "已添加");
        addText.setTextColor(Color.parseColor(matchItem.isFollow == 0 ? "#ffffff" : "#80ffffff"));
    }

    private void bindMatchData() {
        ImgLoadUtil.loadWithHolder1p(this, matchItem.logoUrl, logoView);
        nameView.setText(matchItem.cnName);
        // The period reads "start - end", or "start - ?" when the end time is empty.
        this.timeView.setText(matchItem.startTime + " - " + (TextUtils.isEmpty(DefaultV.orEmpty(matchItem.endTime)) ? "?" : matchItem.endTime));
        rewardView.setText(matchItem.pricePool);
        locationView.setText(matchItem.cityName);
        updateFollowState();
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        // Without an intent every field keeps its default: ids 0, not followed, no list.
        if (intent == null) {
            return;
        }
        leagueId = intent.getLongExtra("leagueId", 0);
        sportId = intent.getIntExtra("sportId", 0);
        isFollow = intent.getBooleanExtra("isFollow", false);
        matchLibs = intent.getParcelableArrayListExtra("matchLibs");
    }

    @Override
    public int getLayoutId() {
        return R.layout.v_h;
    }

    @Override
    protected void initVM() {
        matchDataVM = getViewModel(MatchDataVM.class);
        matchLibVM = getViewModel(MatchLibVM.class);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.transparent)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    protected void initView() {
        viewPager = (NoScrollViewPager) findViewById(R.id.vp_match_sub);
        tabLayout = (SlidingTabLayout) findViewById(R.id.stl_match_sub_tab);
        logoView = findViewById(R.id.iv_league_logo);
        nameView = findViewById(R.id.tv_league_name);
        timeView = (TextView) findViewById(R.id.tv_league_time);
        rewardView = (TextView) findViewById(R.id.tv_league_reward);
        locationView = findViewById(R.id.tv_league_location);

        topBgView = findViewById(R.id.iv_top_bg);

        addButton = findViewById(R.id.ll_add);
        addIconView = findViewById(R.id.iv_add);
        addText = (TextView) findViewById(R.id.tv_add);

        // setupViewPager reads sportId and leagueId, so getIntentData must already have set them.
        setupViewPager();
    }

    @Override
    protected void initData() {

        // The header background depends on the game; any other sportId leaves the layout's own
        // background.
        if (sportId == MatchEnum.DOTA.code) {
            topBgView.setBackgroundResource(R.drawable.h_90);
        } else if (sportId == MatchEnum.CS.code) {
            topBgView.setBackgroundResource(R.drawable.h_p6);
        } else if (sportId == MatchEnum.LOL.code) {
            topBgView.setBackgroundResource(R.drawable.h_9l);
        } else if (sportId == MatchEnum.KOG.code) {
            topBgView.setBackgroundResource(R.drawable.h_9i);
        }

        // The item arrives through matchDataVM.matchDataItem, which initExtras observes.
        matchDataVM.loadMatchItem(leagueId, sportId);
    }

    @Override
    protected void observeEvent() {

    }

    @Override
    protected void bindListeners() {
        findView(R.id.iv_common_title_left_back).setOnClickListener(this::onBackClick);
        addButton.setOnClickListener(this::onFollowClick);
    }

    @Override
    protected void initExtras() {
        // On error the message is shown as a toast. A non-null item replaces matchItem, takes the
        // intent's follow state, produces matchLib and fills the header. A null item is ignored,
        // so the follow button stays inert.
        matchDataVM.matchDataItem.observe(this, new LiveDataObserver<MatchDataItem>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                super.onError(code, msg);
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(MatchDataItem item) {
                if (item != null) {
                    matchItem = item;
                    matchItem.isFollow = (isFollow ? 1 : 0);
                    matchLib = MatchLib.getMatchLib(matchItem);
                    bindMatchData();
                }
            }
        });

        // Each save result from matchLibVM, whether success or failure, goes to
        // handleFollowResult.
        matchLibVM.saveResult.observe(this, this::handleFollowResult);
    }
}
