/*
 * Shows a team detail page: a collapsing header with logo, ranks, area and founding date, above
 * three tabbed fragments. initData requests the team data. When it arrives, bindData fills the
 * header and refills the teamInfos list that was handed to the info fragment at setup. The follow
 * icon toggles the team's follow state through CommonMatchVM. If the user is not logged in, the
 * request is remembered in pendingFollow and sent shortly after the login-success event.
 * Collapsing the app bar switches the title and tab colors, and leaving the collapsed state
 * restores white text and the sport-specific backgrounds.
 */
package com.bm.live2.match.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.data.CompetetionDataBean;
import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.common.vm.CommonMatchVM;
import com.bm.live2.circle.ui.widget.AppBarStateChangeListener;
import com.bm.live2.common.widget.viewpager.NoScrollViewPager;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.match.R;
import com.bm.live2.match.base.BaseESportsActivity;
import com.bm.live2.match.model.CompetetionTeamInfoBean;
import com.bm.live2.match.ui.adapter.CommonVpStateAdapter;
import com.bm.live2.match.ui.fragment.CompetetionTeamDataFragment;
import com.bm.live2.match.ui.fragment.CompetetionTeamInfoFragment;
import com.bm.live2.match.ui.fragment.CompetetionTeamMatchFragment;
import com.bm.live2.match.vm.CompetitionTeamVM;
import com.bm.live2.skin.SkinUpdateManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 战队详情页面
 */
@Route(path = "/E_MATCH/TEAM_DATA_DETAIL_ACTIVITY")
public class CompetetionTeamDataDetailActivity extends BaseESportsActivity {
    private CompetitionTeamVM teamViewModel;
    private CommonMatchVM commonMatchViewModel;
    private int leagueId;
    private int sportId;
    private NoScrollViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private ImageView backIcon;
    private ImageView teamLogo;
    private ImageView titleLogo;
    private TextView centerText;
    private TextView rankNoText;
    private TextView scoreText;
    private TextView areaText;
    private TextView publishTimeText;
    private ImageView collectionIcon;
    private FrameLayout bgLayout;
    private FrameLayout titleLayout;
    private FrameLayout tabLayoutBg;
    private AppBarLayout appBarLayout;
    /**
     * Null until the first non-null data arrives. Follow taps and pending follows are ignored
     * while it is null.
     */
    private CompetetionDataBean teamData;
    /**
     * Passed to CompetetionTeamInfoFragment.newInstance in setupViewPager. bindData clears and
     * refills this same list rather than replacing it.
     */
    private List<CompetetionTeamInfoBean> teamInfos = new ArrayList<>();
    /**
     * Set when a logged-out user taps follow. It is cleared only once performPendingFollow
     * actually sends the request.
     */
    private boolean pendingFollow = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_competetion_team_data_detail;
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        leagueId = intent.getIntExtra("leagueId", 0);
        sportId = intent.getIntExtra("sportId", 0);
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.vp_match_sub);
        tabLayout = findViewById(R.id.stl_match_sub_tab);
        backIcon = findViewById(R.id.iv_back);
        teamLogo = findViewById(R.id.iv_team_logo);
        titleLogo = findViewById(R.id.iv_title_logo);
        centerText = findViewById(R.id.tv_center_text);
        rankNoText = findViewById(R.id.tv_rank_no);
        scoreText = findViewById(R.id.tv_score);
        areaText = findViewById(R.id.tv_team_area);
        publishTimeText = findViewById(R.id.tv_publish_time);
        collectionIcon = findViewById(R.id.iv_collection);
        bgLayout = findViewById(R.id.fl_bg);
        titleLayout = findViewById(R.id.fl_title);
        tabLayoutBg = findViewById(R.id.fl_tablayout_bg);
        appBarLayout = findViewById(R.id.app_bar_layout);
        // The fragments are created here with leagueId and sportId, so those ids must already have
        // been read from the intent.
        setupViewPager();

    }

    @Override
    protected void initData() {
        // Applies the sport backgrounds before any data is loaded. Sports outside the four handled
        // cases keep the layout's own backgrounds.
        updateBackgroundBySport();
        // The result comes back through the dataInfo observer in initObserver.
        teamViewModel.loadData(sportId, leagueId, -1, 1);
    }

    @Override
    protected void bindListeners() {
        backIcon.setOnClickListener(view -> onBackClick(view));
        collectionIcon.setOnClickListener(view -> onCollectionClicked(view));
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // On collapse, the small title logo appears and the title and tab backgrounds take
                // the skin color. The back icon is first set dark, then replaced by the white one
                // in night mode.
                if (state == State.COLLAPSED) {
                    titleLogo.setVisibility(View.VISIBLE);
                    centerText.setTextColor(SkinCompatResources.getInstance().getColor(R.color.skin_505B71_CCFFFFFF));
                    backIcon.setImageResource(R.drawable.ic_back_dark);
                    if (SkinUpdateManager.getInstance().isNightMode()) {
                        backIcon.setImageResource(R.drawable.ic_back_white);
                    }
                    titleLayout.setBackgroundColor(SkinCompatResources.getColor(getContext(), R.color.skin_ffffff_181920));
                    tabLayoutBg.setBackgroundColor(SkinCompatResources.getColor(getContext(), R.color.skin_ffffff_181920));
                    tabLayout.setBackgroundResource(0);
                    tabLayout.setTextSelectColor(SkinCompatResources.getColor(getContext(), R.color.color_67B6FF));
                    tabLayout.setTextUnSelectColor(SkinCompatResources.getColor(getContext(), R.color.skin_505b71_696E82_ecup));
                    tabLayout.setGradientIndicatorDrawable(R.drawable.indicator_tab_collapsed);
                } else {
                    titleLogo.setVisibility(View.GONE);
                    centerText.setTextColor(AppUtils.getSkinColor(R.color.color_white));
                    titleLayout.setBackgroundColor(0);
                    backIcon.setImageResource(R.drawable.ic_back_white);
                    tabLayout.setBackgroundResource(R.drawable.bg_team_tab_layout);
                    updateBackgroundBySport();
                    tabLayout.setTextSelectColor(Color.parseColor("#ffffff"));
                    tabLayout.setTextUnSelectColor(Color.parseColor("#99FFFFFF"));
                    tabLayout.setGradientIndicatorDrawable(R.drawable.indicator_tab_expanded);
                }
            }
        });
    }

    @Override
    protected void initVM() {
        teamViewModel = getViewModel(CompetitionTeamVM.class);
        commonMatchViewModel = getViewModel(CommonMatchVM.class);
    }

    @Override
    protected void initImmersionBar() {
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImmersionBar.with(this).statusBarDarkFont(false).fitsSystemWindows(false).statusBarColor(R.color.transparent).navigationBarColor(R.color.white).navigationBarDarkIcon(true).init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).statusBarColor(R.color.transparent).navigationBarColor(R.color.white).navigationBarDarkIcon(true).init();
        }
    }

    @Override
    protected void observeEvent() {
        // A login-success event is the trigger for sending a follow that was requested while
        // logged out.
        LiveEventBus.get("USER_LOGIN_SUCCESS", Boolean.class)
                .observe(this, t -> onLoginSuccess(t));
    }

    @Override
    protected void initObserver() {
        teamViewModel.dataInfo.observe(this, new LiveDataObserver<CompetetionDataBean>() {
            @Override
            public void onError(int code, @Nullable String message) {
                super.onError(code, message);

            }

            @Override
            public void onSuccess(CompetetionDataBean bean) {
                // A null payload is ignored, keeping any earlier teamData and header.
                if (bean == null) {
                    return;
                }
                teamData = bean;
                bindData(bean);
            }
        });
        commonMatchViewModel.statusResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int code, @Nullable String message) {
                super.onError(code, message);
                ToastUtils.show(message);
            }

            @Override
            public void onSuccess(String data) {
                // Flips the local state only after the server call succeeds: 1 becomes 0 and 0
                // becomes 1. Any other value v becomes |1 - v|, so 2 becomes 1.
                teamData.isFollow = Math.abs(1 - teamData.isFollow);
                ToastUtils.show(teamData.isFollow == 1 ? "关注成功" : "取消关注成功");
                collectionIcon.setImageResource(teamData.isFollow == 0 ? R.drawable.ic_team_follow : R.drawable.ic_team_followed);
            }
        });
    }

    private void setupViewPager() {
        // The titles must stay in the same order as fragList: data, matches, info.
        String[] mTitles = {"数据", "比赛", "资料"};
        List<Fragment> fragList = new ArrayList<>();
        fragList.add(CompetetionTeamDataFragment.newInstance(leagueId, sportId));
        fragList.add(CompetetionTeamMatchFragment.newInstance(leagueId, sportId));
        fragList.add(CompetetionTeamInfoFragment.newInstance(leagueId, sportId, teamInfos));
        CommonVpStateAdapter mAdapter = new CommonVpStateAdapter(getSupportFragmentManager(), fragList);
        viewPager.setAdapter(mAdapter);
        // The limit equals the page count, so none of the three pages is destroyed when switching
        // tabs.
        viewPager.setOffscreenPageLimit(fragList.size());
        tabLayout.setViewPager(viewPager, mTitles);
        viewPager.setScroll(false);
        // With swiping turned off, tab clicks are the way to change pages, and each click snaps
        // straight to its page.
        tabLayout.setSnapOnTabClick(true);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                //震动
                VibratorManager.instance.vibrate();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Uses the same rule as a direct tap: it requests a follow when isFollow is 0 and an unfollow
     * otherwise. If teamData is still null, the flag stays set for a later login event.
     */
    private void performPendingFollow() {
        if (pendingFollow && teamData != null) {
            commonMatchViewModel.setPushState(teamData.id, sportId, teamData.isFollow == 0 ? true : false);
            pendingFollow = false;
        }
    }

    private void onLoginSuccess(Boolean data) {
        // Waits 800 ms after the login event before sending. The event's Boolean value is not
        // checked.
        viewPager.postDelayed(() -> performPendingFollow(), 800);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onCollectionClicked(View v) {
        // Taps before the first successful load do nothing.
        if (teamData == null) {
            return;
        }
        if (!LoginManager.isLogin()) {
            // Opens login and remembers the tap. The follow is then sent from onLoginSuccess.
            RouterIntent.openLoginRegister(getSelf());
            pendingFollow = true;
            return;
        }
        // An isFollow of 0 means not yet followed, so true asks to follow. The statusResult
        // observer updates the icon once the call succeeds.
        boolean isFollow = teamData.isFollow == 0;
        commonMatchViewModel.setPushState(teamData.id, sportId, isFollow);
    }

    public static void start(Activity activity, int leagueId, int sportId) {
        // Puts in the two extras that getIntentData reads. The class can also be reached through
        // its Route path.
        Intent intent = new Intent(activity, CompetetionTeamDataDetailActivity.class);
        intent.putExtra("leagueId", leagueId);
        intent.putExtra("sportId", sportId);
        activity.startActivity(intent);
    }

    private void bindData(CompetetionDataBean bean) {
        centerText.setText(bean.getCompetetionTeamName());
        ImgLoadUtil.loadWithHolder1p(this, bean.logoUrl, teamLogo);
        ImgLoadUtil.loadWithHolder1p(this, bean.logoUrl, titleLogo);
        // A rank of 0 is shown as "-". For example, a worldRank of 12 is shown as "12".
        rankNoText.setText(bean.worldRank == 0 ? "-" : bean.worldRank + "");
        scoreText.setText(bean.tournamentRank == 0 ? "-" : bean.tournamentRank + "");
        areaText.setText(TextUtils.isEmpty(bean.countryName) ? "-" : bean.countryName);
        // A non-empty establishDate is parsed to milliseconds and reformatted as yyyy-MM-dd. An
        // empty or null date shows "-".
        publishTimeText.setText(TextUtils.isEmpty(bean.establishDate) ? "-" : TimeUtil.formatTimestamp(TimeUtil.parseDateTimeToMillis(bean.establishDate), "yyyy-MM-dd"));
        collectionIcon.setImageResource(bean.isFollow == 0 ? R.drawable.ic_team_follow : R.drawable.ic_team_followed);
        // Rebuilt with four rows in a fixed order: full name, region, player age and total
        // earnings.
        teamInfos.clear();
        CompetetionTeamInfoBean bean1 = new CompetetionTeamInfoBean();
        bean1.leftText = "全称";
        bean1.leftDrawable = R.drawable.ic_team_full_name;
        // Only the name row carries the logo URL, in middleText.
        bean1.middleText = bean.logoUrl;
        bean1.rightText = bean.getCompetetionTeamName();
        teamInfos.add(bean1);

        CompetetionTeamInfoBean bean2 = new CompetetionTeamInfoBean();
        bean2.leftText = "赛区";
        bean2.leftDrawable = R.drawable.ic_team_region;
        bean2.rightText = TextUtils.isEmpty(bean.region) ? "-" : bean.region;
        teamInfos.add(bean2);

        CompetetionTeamInfoBean bean3 = new CompetetionTeamInfoBean();
        bean3.leftText = "选手年龄";
        bean3.leftDrawable = R.drawable.ic_team_player_age;
        bean3.rightText = TextUtils.isEmpty(bean.playerAge) ? "-" : bean.playerAge;
        teamInfos.add(bean3);

        CompetetionTeamInfoBean bean4 = new CompetetionTeamInfoBean();
        // The label is "总" followed by StringChartEncrypt.jq, the same value used as the reward
        // title on the honor screen.
        bean4.leftText = "总" + StringChartEncrypt.jq;
        bean4.leftDrawable = R.drawable.ic_team_total_earnings;
        bean4.rightText = TextUtils.isEmpty(bean.totalEarnings) ? "-" : bean.totalEarnings;
        teamInfos.add(bean4);
    }

    private void updateBackgroundBySport() {
        // sportId is matched against the MatchEnum codes in turn. The first match sets both
        // backgrounds, and an unmatched sportId changes neither.
        if (sportId == MatchEnum.DOTA.code) {
            bgLayout.setBackgroundResource(R.drawable.bg_team_head_dota);
            tabLayoutBg.setBackgroundResource(R.drawable.bg_team_tab_dota);
        } else if (sportId == MatchEnum.CS.code) {
            bgLayout.setBackgroundResource(R.drawable.bg_team_head_cs);
            tabLayoutBg.setBackgroundResource(R.drawable.bg_team_tab_cs);
        } else if (sportId == MatchEnum.LOL.code) {
            bgLayout.setBackgroundResource(R.drawable.bg_team_head_lol);
            tabLayoutBg.setBackgroundResource(R.drawable.bg_team_tab_lol);
        } else if (sportId == MatchEnum.KOG.code) {
            bgLayout.setBackgroundResource(R.drawable.bg_team_head_kog);
            tabLayoutBg.setBackgroundResource(R.drawable.bg_team_tab_kog);
        }
    }
}
