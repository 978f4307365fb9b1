/*
 * Shows one team's profile page for a given sport, with a collapsing header, a follow button and
 * four tabbed pages tied to a chosen season. initData asks the view model for the team's base info
 * and its season list, and the observers set up in bindEvent react to each result. When seasons
 * arrive, a default season is picked, the tab pages are built with the current teamId, seasonId
 * and sportId, and the first page is told to load that season's stats. Choosing another season
 * from the dialog updates seasonId and selectedSeason, which the public getters expose, and asks
 * every page to reload.
 */
package com.bm.live2.score.ui.match.score.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.api.data.MatchLibTeamBaseInfo;
import com.bm.live2.baselib.api.data.MatchLibTeamSeason;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.base.CommonFragmentStateAdapter;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.dialog.TeamSeasonSelectDialog;
import com.bm.live2.score.ui.match.score.fragment.MatchLibTeamDetailDataBasketBallFragment;
import com.bm.live2.score.ui.match.score.fragment.MatchLibTeamDetailDataFooterBallFragment;
import com.bm.live2.score.ui.match.score.fragment.MatchLibTeamDetailInfoFragment;
import com.bm.live2.score.ui.match.score.fragment.MatchLibTeamDetailLineupBasketBallFragment;
import com.bm.live2.score.ui.match.score.fragment.MatchLibTeamDetailLineupFooterBallFragment;
import com.bm.live2.score.ui.match.score.fragment.MatchLibTeamDetailScheduleFragment;
import com.bm.live2.score.ui.match.score.presenter.MatchLibTeamDetailVM;
import com.bm.live2.score.utils.StringUtils;
import com.bm.live2.skin.SkinUpdateManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/SCORE/MatchLibDetailTeamActivity")
public class MatchLibTeamDetailActivity extends BaseRefreshActivity {

    private ImageView matchBgImage;
    public ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private ImageView backButton;
    private LinearLayout attentionLayout;
    private ImageView logoImage;

    public TextView cnNameView;
    public TextView enNameView;
    public TextView teamNumView;
    public TextView playerNumView;
    public TextView worthView;

    private LinearLayout topRoot;
    private AppBarLayout appBarLayout;
    private LinearLayout seasonLayout;
    public TextView seasonNameView;
    private RelativeLayout titleLayout;
    private ImageView detailIcon;
    public TextView leagueNameView;
    private FrameLayout rootLayout;
    public TextView attentionText;
    private ImageView attentionIcon;

    public int teamId;
    /**
     * Page index restored by setupTabs; it is private and stays 0 in this class, so the tabs
     * always open on the first page.
     */
    private int seasonIndex = 0;
    public int sportId;
    /**
     * Id of the selected season as returned by getSeasonIdArray; null until the season list has
     * loaded, and passed to every tab page when it is built.
     */
    public String seasonId;
    private PlaceholderView placeholderView;
    private MatchLibTeamDetailVM viewModel;
    /**
     * Filled in place by the season observer, so the same list instance is the one handed to the
     * season dialog.
     */
    private List<MatchLibTeamSeason> seasons = new ArrayList<>();
    /**
     * Stays null until seasons load; once set, the fallback to the first season no longer applies.
     */
    private MatchLibTeamSeason selectedSeason = null;
    /**
     * Mirrors what the follow button shows; it only changes through updateFollowState.
     */
    private boolean following = false;

    public String getSeasonId() {
        return seasonId;
    }

    public MatchLibTeamSeason getSelectedSeason() {
        return selectedSeason;
    }

    public MatchLibTeamDetailVM getViewModel() {
        return viewModel;
    }

    @Override
    protected void bindEvent() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchLibTeamDetailActivity.this.finish();
            }
        });
        attentionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view-model request is sent first; updateFollowState then either flips the
                // button or, for a logged-out user, opens login and leaves following unchanged.
                VibratorManager.Companion.vibrate();
                if (following) {
                    viewModel.postTeamSport(teamId, sportId);
                    updateFollowState(false, true);
                } else {
                    viewModel.postTeamSportOption(teamId, sportId);
                    updateFollowState(true, true);
                }
            }
        });
        seasonNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorManager.Companion.vibrate();
                showSeasonDialog(seasons);
            }
        });
        // Failed or empty results are ignored, so the header keeps its layout defaults. The
        // Chinese name is shown both in the expanded header and in the collapsed title bar, and
        // follow state is applied with clickAction false so no toast or login redirect happens on
        // load.
        viewModel.baseInfo.observe(this, new Observer<LiveDataResult<MatchLibTeamBaseInfo>>() {
            @Override
            public void onChanged(LiveDataResult<MatchLibTeamBaseInfo> result) {
                MatchLibTeamBaseInfo data = result.getData();
                if (!result.isSuccessed() || data == null) {
                    return;
                }
                ImgLoadUtil.loadWithoutPlaceholder(getContext(), data.getLogoUrl(), logoImage);
                ImgLoadUtil.loadWithoutPlaceholder(getContext(), data.getLogoUrl(), detailIcon);
                leagueNameView.setText(data.getCnName());
                enNameView.setText(data.getEnName());
                cnNameView.setText(data.getCnName());
                updateFollowState(data.isFollowFlag(), false);
            }
        });
        viewModel.teamSeasons.observe(this, new Observer<LiveDataResult<List<MatchLibTeamSeason>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchLibTeamSeason>> result) {
                // Both loading indicators are cleared here, covering the first page load and the
                // dialog loading started by processClick.
                hideDialogLoading();
                hidePageLoading();
                if (result.isSuccessed()) {
                    seasons.clear();
                    seasons.addAll(result.getData());
                    if (seasons.isEmpty()) {
                        showPageEmpty("");
                    } else {
                        // Picks the first season flagged isDefaultActive. For example, with
                        // seasons [2023, 2024*] where only 2024 is flagged, 2024 becomes selected
                        // and its year is shown in the title.
                        for (MatchLibTeamSeason season : seasons) {
                            if (season.isDefaultActive()) {
                                selectedSeason = season;
                                seasonId = selectedSeason.getSeasonIdArray();
                                seasonNameView.setText(selectedSeason.getYear());
                                break;
                            }
                        }
                        // No default season flagged: fall back to the first one
                        if (selectedSeason == null && seasons.size() > 0) {
                            selectedSeason = seasons.get(0);
                            seasonId = selectedSeason.getSeasonIdArray();
                            seasonNameView.setText(selectedSeason.getYear());
                        }
                        // The tabs are rebuilt only after seasonId is set, because each page
                        // receives seasonId when it is created.
                        setupTabs();
                        // setupTabs has just moved to seasonIndex, which is 0, so the first page
                        // is normally the team-info fragment. The cast depends on that fragment
                        // being first in setupTabs.
                        if (viewPager.getCurrentItem() == 0) {
                            ((MatchLibTeamDetailInfoFragment) ((CommonFragmentStateAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem())).loadSeasonStats(selectedSeason.getYear());
                        }
                    }
                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // fraction goes from 0 with the header fully expanded to 1 with it fully
                // collapsed. With a scroll range of 300 and an offset of -150, fraction is 0.5,
                // the header content fades to alpha 0.5 and the title bar shows at 0.25. Only at
                // full collapse does the title bar jump to fully opaque.
                float fraction = (float) Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                topRoot.setAlpha(1 - fraction);
                if (fraction != 1) {
                    titleLayout.setAlpha(fraction / 2);
                } else {
                    titleLayout.setAlpha(1);
                }
            }
        });
    }

    /**
     * Builds four titles and four pages in matching order: info, schedule, data and lineup. The
     * data and lineup pages use the football variants when sportId is 1 and the basketball
     * variants for any other value. Calling it again replaces the adapter, so pages are created
     * afresh with the current seasonId.
     */
    private void setupTabs() {
        List<String> titleList = new ArrayList();
        List<Fragment> fragmentList = new ArrayList();
        titleList.add("概况");
        fragmentList.add(MatchLibTeamDetailInfoFragment.newInstance(teamId, seasonId, sportId));
        titleList.add("赛程");
        fragmentList.add(MatchLibTeamDetailScheduleFragment.newInstance(teamId, seasonId, sportId));
        titleList.add("数据");
        // sportId 1 is football, anything else uses the basketball pages
        if (sportId == 1) {
            fragmentList.add(MatchLibTeamDetailDataFooterBallFragment.newInstance(teamId, seasonId, sportId));
        } else {
            fragmentList.add(MatchLibTeamDetailDataBasketBallFragment.newInstance(teamId, seasonId, sportId));
        }
        titleList.add("阵容");

        if (sportId == 1) {
            fragmentList.add(MatchLibTeamDetailLineupFooterBallFragment.newInstance(teamId, seasonId, sportId));
        } else {
            fragmentList.add(MatchLibTeamDetailLineupBasketBallFragment.newInstance(teamId, seasonId, sportId));
        }

        // Titles are paired with pages by index, so the tab strip is only bound when both lists
        // have the same length.
        if (titleList.size() == fragmentList.size()) {
            CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(adapter);
            // Setting the offscreen limit to the page count keeps every page alive, which
            // selectSeason depends on when it reaches each page through adapter.getItem.
            viewPager.setOffscreenPageLimit(fragmentList.size());
            tabLayout.setViewPager(viewPager, titleList);
            viewPager.setCurrentItem(seasonIndex);
        }
    }

    /**
     * Does nothing for a null selection. Otherwise it updates the title, selectedSeason and
     * seasonId, then calls initDataExt on every page so each reloads for the new season. Every
     * page must be a BaseRefreshFragment for the cast, and an adapter must already exist, which is
     * the case once seasons have loaded.
     */
    private void selectSeason(MatchLibTeamSeason season) {
        if (null == season) {
            return;
        }
        selectedSeason = season;
        seasonNameView.setText(season.getYear());
        seasonId = season.getSeasonIdArray();
        CommonFragmentStateAdapter adapter = (CommonFragmentStateAdapter) viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            ((BaseRefreshFragment) adapter.getItem(i)).initDataExt();
        }
    }

    /**
     * Applies a follow state to the button. The login check only applies to user clicks. A
     * logged-out click opens the login screen with request code 3000 and returns before following
     * or the button change. When clickAction is true, a toast confirms the change.
     */
    private void updateFollowState(boolean follow, boolean clickAction) {
        if (!LoginManager.isLogin() && clickAction) {
            ARouter.getInstance()
                    .build("/USER/LoginRegisterActivity")
                    .navigation(this, 3000);
            return;
        }
        this.following = follow;
        if (follow) {
            attentionLayout.setVisibility(View.VISIBLE);
            attentionLayout.setClickable(true);
            attentionLayout.setBackground(getDrawable(R.drawable.k_8));
            attentionText.setText("- 取消");
            // The 80 alpha prefix draws the text at about half opacity, so the followed state
            // reads as muted. The not-followed branch uses opaque white.
            attentionText.setTextColor(Color.parseColor("#80ffffff"));
            attentionIcon.setVisibility(View.INVISIBLE);
            if (clickAction) {
                ToastUtils.showToast("关注成功,您将会收到该球队的比赛推送");
            }
        } else {
            attentionLayout.setVisibility(View.VISIBLE);
            attentionLayout.setClickable(true);
            attentionLayout.setBackground(getDrawable(R.drawable.k_1));
            attentionText.setText("关注");
            attentionText.setTextColor(Color.parseColor("#ffffff"));
            attentionIcon.setVisibility(View.VISIBLE);
            if (clickAction) {
                ToastUtils.showToast("取消关注球队");
            }
        }
    }

    /**
     * The dialog is skipped while the season list is empty, so tapping the season name before
     * seasons load does nothing. The current selection is passed in so the dialog can mark it, and
     * a pick is routed to selectSeason.
     */
    private void showSeasonDialog(List<MatchLibTeamSeason> data) {
        if (null == data || data.isEmpty()) {
            return;
        }
        new TeamSeasonSelectDialog()
                .setTeamSeasons(data)
                .setSelectedTeamSeason(selectedSeason)
                .setOnSeasonSelectListener(season -> selectSeason(season))
                .showDialog(getSupportFragmentManager());
    }


    @Override
    protected void getIntentData() {
        if (getIntent() == null) {
            return;
        }
        // sportId defaults to 1, which setupTabs and initView treat as football.
        sportId = getIntent().getIntExtra("sportId", 1);
        // teamId may arrive either as a string or as an int extra
        String teamId = getIntent().getStringExtra("teamId");
        if (StringUtils.isNullOrEmpty(teamId)) {
            this.teamId = getIntent().getIntExtra("teamId", 1);
        } else {
            this.teamId = StringParser.parseIntOrDefault(teamId, 1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_i0;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // The two requests are independent. Base info fills the header and follow button, and the
        // season list drives tab creation.
        viewModel.loadBaseInfo(teamId, sportId);
        viewModel.loadTeamSeasons(teamId, sportId);
    }

    @Override
    protected void initImmersionBar() {
        if (SkinUpdateManager.getInstance().isNightMode()) {
            // In night mode the status bar uses light font.
            ImmersionBar.with(this)
                    .statusBarDarkFont(false, 0.5f)
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(com.bm.live2.baselib.R.color.transparent)
                    .init();
        } else {
            // The second statusBarColor call overrides the first, so the status bar ends up
            // transparent in both modes.
            ImmersionBar.with(this)
                    .statusBarColor(getStatusBarColor())
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(com.bm.live2.baselib.R.color.transparent)
                    .init();
        }

    }

    @Override
    public void initVM() {
        // The view model is built directly with the activity and its fragment manager rather than
        // from a provider, and bindEvent observes its live data.
        viewModel = new MatchLibTeamDetailVM(getApplication(), this, getSupportFragmentManager());
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findView(R.id.vp_match_lib_container);
        matchBgImage = (ImageView) findView(R.id.iv_match_bg);
        tabLayout = (SlidingTabLayout) findView(R.id.stl_match_lib_tab_layout);
        backButton = (ImageView) findView(R.id.iv_match_lib_back);
        attentionLayout = (LinearLayout) findView(R.id.ll_match_lib_attention);
        attentionText = (TextView) findView(R.id.tv_match_lib_attention_text);
        attentionIcon = (ImageView) findView(R.id.iv_match_lib_attention_icon);
        logoImage = (ImageView) findView(R.id.iv_match_lib_detail_icon);
        cnNameView = (TextView) findView(R.id.tv_match_lib_detail_cn_name);
        enNameView = (TextView) findView(R.id.tv_match_lib_detail_en_name);
        teamNumView = (TextView) findView(R.id.tv_match_lib_detail_team_num);
        playerNumView = (TextView) findView(R.id.tv_match_lib_detail_player_num);
        worthView = (TextView) findView(R.id.tv_match_lib_detail_worth);
        appBarLayout = (AppBarLayout) findView(R.id.app_bar_layout);
        topRoot = (LinearLayout) findView(R.id.ll_match_lib_detail_top_root);
        seasonLayout = (LinearLayout) findView(R.id.ll_detail_title_season);
        seasonNameView = (TextView) findView(R.id.tv_detail_title_season_name);
        titleLayout = (RelativeLayout) findView(R.id.rl_detail_title);
        detailIcon = (ImageView) findView(R.id.iv_detail_title_icon);
        leagueNameView = (TextView) findView(R.id.tv_detail_title_league_name);
        rootLayout = (FrameLayout) findView(R.id.fl_match_lib_detail_root);
        placeholderView = (PlaceholderView) findView(R.id.pv_match_lib_placeholder);
        // The header artwork is chosen by sport: sportId 2 gets one image and every other value
        // gets the other. The background mipmap is keyed on sportId 1 instead.
        matchBgImage.setImageResource(2 == sportId ? R.drawable.h_89 : R.drawable.h_8t);
        if (sportId == 1) {
            findView(R.id.iv_match_bg).setBackgroundResource(R.mipmap.r);
        } else {
            findView(R.id.iv_match_bg).setBackgroundResource(R.mipmap.i);
        }

        rootLayout.setBackgroundColor(Color.parseColor("#000099"));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Gives haptic feedback on every tab change, matching the clicks wired up in
                // bindEvent.
                VibratorManager.Companion.vibrate();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void processClick(View v) {
        // Starts a dialog loading indicator; the season observer hides it when the next season
        // result arrives.
        showDialogLoading();
    }
}
