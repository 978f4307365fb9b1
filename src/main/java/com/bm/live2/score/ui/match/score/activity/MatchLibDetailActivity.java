/*
 * Shows a league's detail page: an intent extra supplies the league id, season id, sport type and
 * starting tab, and the view model then loads the league info and the season list. The seasons
 * observer picks the active season and builds the tab pages for the sport. The league-info
 * observer fills the collapsing header, background colour and status bar. The attention button
 * sends one of two view-model requests depending on the follow flag, and the matching observers
 * flip that flag, redraw the button and post an event. A season picked in the dialog is posted on
 * LiveEventBus, tagged with the tab that was showing.
 */
package com.bm.live2.score.ui.match.score.activity;

import android.graphics.Color;
import android.text.TextUtils;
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
import com.bm.live2.base.utils.launcher.entity.MatchLibDetailParams;
import com.bm.live2.baselib.api.data.AttentionResultBean;
import com.bm.live2.baselib.api.data.LeagueAttentionEvent;
import com.bm.live2.baselib.api.data.LeagueInfo;
import com.bm.live2.baselib.api.data.MatchLibSeason;
import com.bm.live2.baselib.api.data.TabTypeIndex;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.base.CommonFragmentStateAdapter;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.statusbar.ColorUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.dialog.SeasonSelectDialog;
import com.bm.live2.score.ui.match.score.fragment.MatchLibBasketRankingFragment;
import com.bm.live2.score.ui.match.score.fragment.MatchLibBasketballBestFragment;
import com.bm.live2.score.ui.match.score.fragment.MatchLibDataFragment;
import com.bm.live2.score.ui.match.score.fragment.MatchLibFootballBestFragment;
import com.bm.live2.score.ui.match.score.fragment.MatchLibInfoBasketballNewFragment;
import com.bm.live2.score.ui.match.score.fragment.MatchLibInfoFootballFragmentNew;
import com.bm.live2.score.ui.match.score.fragment.MatchLibIntegralFragmentNew;
import com.bm.live2.score.ui.match.score.fragment.MatchLibRankFragment;
import com.bm.live2.score.ui.match.score.fragment.MatchLibScheduleFragment;
import com.bm.live2.score.ui.match.score.presenter.MatchLibDetailVM;
import com.bm.live2.skin.SkinUpdateManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Route(path = "/SCORE/MatchLibDetailActivity")
public class MatchLibDetailActivity extends BaseRefreshActivity {
    private AppBarLayout appBarLayout;
    private ImageView attentionIcon;
    private LinearLayout attentionLayout;
    public TextView attentionText;
    private ImageView backButton;
    private ImageView bgImage;
    public TextView cnNameText;
    public TextView enNameText;
    public TextView leagueNameText;
    private FrameLayout rootLayout;
    private LeagueInfo leagueInfo;
    private PlaceholderView placeholderView;
    private ImageView detailIcon;
    private RelativeLayout titleLayout;
    private ImageView titleIcon;
    private SlidingTabLayout tabLayout;
    private LinearLayout topRoot;
    public TextView teamNumText;
    public TextView playerNumText;
    public TextView worthText;
    public ViewPager viewPager;
    private MatchLibDetailVM viewModel;
    private LinearLayout seasonTitleLayout;
    /**
     * Holds the season list from the last successful load. The seasons observer clears and refills
     * this same list, and the season title and the dialog refuse to open while it is empty.
     */
    private java.util.List<MatchLibSeason> seasons = new ArrayList<MatchLibSeason>();

    /**
     * Defaults used when the intent carries no MatchLibDetailParams; getIntentData overwrites them
     * with the values from the params.
     */
    private String leagueId = "";
    private int sportType = 0;

    /**
     * Stays null until the seasons observer or the dialog picks a season, and is handed to the
     * dialog so it can mark the current choice.
     */
    private MatchLibSeason selectedSeason = null;

    /**
     * Page the pager starts on, taken from the intent; setupPages applies it each time it rebuilds
     * the pages.
     */
    private int tabIndex = 0;
    private String seasonId = "";
    public TextView seasonNameText;
    /**
     * Title of the visible tab, kept current by the page listener so selectSeason can stamp it on
     * the season it posts.
     */
    private String tabName;

    /**
     * Builds the tab titles and fragments in pairs, so their sizes always match: sport type 1 gets
     * six pages and 2 gets four. Any other value leaves both lists empty, so no tab name is set.
     * Runs again on every successful season load and replaces the adapter and page listener each
     * time.
     */
    private void setupPages() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        if (sportType == 1) {
            titles.add("概况");
            fragments.add(MatchLibInfoFootballFragmentNew.newInstance(seasonId));
            titles.add("赛程");
            fragments.add(MatchLibScheduleFragment.newInstance(leagueId, sportType));
            titles.add("积分");
            fragments.add(MatchLibIntegralFragmentNew.newInstance(sportType, seasonId));
            titles.add("数据");
            fragments.add(MatchLibDataFragment.newInstance(sportType));
            titles.add("最佳");
            fragments.add(MatchLibFootballBestFragment.newInstance(sportType));
            titles.add("资料");
            fragments.add(MatchLibRankFragment.newInstance(sportType));
        } else if (sportType == 2) {
            titles.add("概况");
            fragments.add(MatchLibInfoBasketballNewFragment.newInstance(seasonId));
            titles.add("赛程");
            fragments.add(MatchLibScheduleFragment.newInstance(leagueId, sportType));
            titles.add("排名");
            fragments.add(MatchLibBasketRankingFragment.newInstance(seasonId));
            titles.add("最佳");
            fragments.add(MatchLibBasketballBestFragment.newInstance(sportType));
        }

        if (titles.size() == fragments.size()) {
            viewPager.setAdapter(new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments));
            // Keeps every page alive, so switching tabs does not rebuild fragments that have
            // already loaded.
            viewPager.setOffscreenPageLimit(fragments.size());
            tabLayout.setViewPager(viewPager, titles);
            viewPager.setCurrentItem(tabIndex);
        }
        if (!titles.isEmpty()) {
            // Reads the title at the pager's actual position. This covers a tabIndex past the page
            // count, which the pager clamps to a valid page.
            tabName = titles.get(viewPager.getCurrentItem());
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabName = titles.get(position);
                // Only a selected page updates tabName; scroll callbacks are left empty.
                VibratorManager.INSTANCE.vibrate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Flag 0 sends the add request and flag 1 the remove request. Flag 2 does nothing here, and
     * updateAttentionState also makes the button unclickable in that state. Without league info
     * the click is ignored.
     */
    private void onAttentionClicked(View view) {
        if (leagueInfo == null) {
            return;
        }

        com.bm.live2.manager.VibratorManager.INSTANCE.vibrate();
        if (leagueInfo.getFollowFlag() == 0) {
            viewModel.requestAttention(leagueId, sportType);
        } else if (leagueInfo.getFollowFlag() == 1) {
            viewModel.requestAttentionSecond(leagueId, sportType);
        }
    }

    /**
     * League info is reloaded only if no result has ever arrived. The season list is always
     * reloaded, because only its success path rebuilds the pages.
     */
    private void onRetryClicked(View view) {
        showPageLoading();
        if (leagueInfo == null) {
            viewModel.loadLeagueInfo(leagueId);
        }
        viewModel.loadSeasons(leagueId);
    }

    /**
     * Makes the dialog's choice current and posts it, carrying the current tab name, on the
     * season-select key so other parts can reload for that season. The pages are not rebuilt here.
     */
    private void selectSeason(MatchLibSeason season) {
        if (season == null) {
            return;
        }
        selectedSeason = season;
        seasonId = season.getSeasonId();
        seasonNameText.setText(season.getSeasonName());
        season.setTabName(tabName);
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).post(season);
    }

    // Updates the attention button to match the league's follow flag.
    private void updateAttentionState(int followFlag) {
        if (followFlag == 1) {
            attentionLayout.setVisibility(View.VISIBLE);
            attentionLayout.setClickable(true);
            attentionLayout.setBackground(getDrawable(R.drawable.k_8));
            attentionText.setText("- 移除");
            attentionText.setTextColor(Color.parseColor("#80ffffff"));
            attentionIcon.setVisibility(View.GONE);
        } else if (followFlag == 2) {
            attentionLayout.setVisibility(View.VISIBLE);
            attentionLayout.setClickable(false);
            attentionLayout.setBackground(getDrawable(R.drawable.k_8));
            attentionText.setText("已添加");
            attentionText.setTextColor(Color.parseColor("#80ffffff"));
            attentionIcon.setVisibility(View.GONE);
        } else {
            attentionLayout.setVisibility(View.VISIBLE);
            attentionLayout.setClickable(true);
            attentionLayout.setBackground(getDrawable(R.drawable.k_1));
            attentionText.setText("添加");
            attentionText.setTextColor(Color.parseColor("#ffffff"));
            attentionIcon.setVisibility(View.VISIBLE);
        }
    }

    private void onSeasonTitleClicked(View view) {
        if (seasons == null || seasons.isEmpty()) {
            return;
        }

        com.bm.live2.manager.VibratorManager.INSTANCE.vibrate();
        showSeasonDialog(seasons);
    }

    /**
     * Fills the header from the league info. Team, player and third stat texts are replaced only
     * when the value is non-empty; otherwise the "--" placeholders from initView stay. Sport type
     * 1 shows player value in euros, and any other type shows the foreign-player count.
     */
    private void bindLeagueInfo(LeagueInfo leagueInfo) {
        if (leagueInfo == null) {
            return;
        }
        ImgLoadUtil.loadMipmapPlaceholder(this, leagueInfo.getLogoUrl(), detailIcon);
        ImgLoadUtil.loadMipmapPlaceholder(this, leagueInfo.getLogoUrl(), titleIcon);

        updateAttentionState(leagueInfo.getFollowFlag());
        // Stores the Chinese league name with a fixed suffix under this key via SpUtil.
        SpUtil.putString("ZI_LIAO_KU_FOOTBALL_MATCH_NAME", leagueInfo.getCnName() + "规则");
        cnNameText.setText(leagueInfo.getCnName());
        leagueNameText.setText(leagueInfo.getCnName());
        enNameText.setText(leagueInfo.getEnName());
        if (!TextUtils.isEmpty(leagueInfo.getTeamNum())) {
            teamNumText.setText("球队" + leagueInfo.getTeamNum());
        }
        if (!TextUtils.isEmpty(leagueInfo.getPlayerNum())) {
            playerNumText.setText("球员" + leagueInfo.getPlayerNum());
        }
        if (sportType == 1) {
            if (!TextUtils.isEmpty(leagueInfo.getPlayerValue())) {
                worthText.setText("身价" + leagueInfo.getPlayerValue() + "欧元");
            }
        } else {
            if (!TextUtils.isEmpty(leagueInfo.getForeignNum())) {
                worthText.setText("外援" + leagueInfo.getForeignNum() + "人");
            }
        }
        String leagueColor = leagueInfo.getLeagueColor();
        if (!TextUtils.isEmpty(leagueColor)) {
            // Accepts colours with or without the leading hash: "1A2B3C" becomes "#1A2B3C" before
            // parsing.
            if (!leagueColor.startsWith("#")) {
                leagueColor = "#" + leagueColor;
            }
            // Color.parseColor throws IllegalArgumentException for an unknown colour string. The
            // catch then leaves the background and status bar as they were.
            try {
                rootLayout.setBackgroundColor(Color.parseColor(leagueColor));
                // The status bar gets the skin's fg_lib colour blended with the league colour, so
                // it matches the header beneath it.
                applyStatusBarColor(ColorUtil.blendColors(AppUtils.getSkinColor(R.color.fg_lib), Color.parseColor(leagueColor)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no league colour, the same fixed dark colour is used for both the background
            // and the blend.
            rootLayout.setBackgroundColor(Color.parseColor("#383955"));
            applyStatusBarColor(ColorUtil.blendColors(AppUtils.getSkinColor(R.color.fg_lib), Color.parseColor("#383955")));
        }
    }

    /**
     * Keeps the status bar font light in both modes and only changes the navigation bar. Night
     * mode uses a dark bar with light icons; day mode uses a white bar with dark icons.
     */
    private void applyStatusBarColor(int color) {
        // The two branches differ only in the colour resource and the icon flag near the end of the
        // chain.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImmersionBar.with(this).statusBarDarkFont(false).fitsSystemWindows(true).statusBarColorInt(color).navigationBarColor(R.color.color_181920).navigationBarDarkIcon(false).init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(false).fitsSystemWindows(true).statusBarColorInt(color).navigationBarColor(R.color.white).navigationBarDarkIcon(true).init();
        }
    }

    /**
     * The dialog's listener routes the pick through selectSeason, so the field update, title text
     * and event post all happen in one place.
     */
    private void showSeasonDialog(List<MatchLibSeason> seasons) {
        if (seasons == null || seasons.isEmpty()) {
            return;
        }
        new SeasonSelectDialog()
                .setSeasons(seasons)
                .setSelectedSeason(selectedSeason)
                .setOnSeasonSelectListener(season -> selectSeason(season))
                .show(getSupportFragmentManager());
    }

    @Override
    protected void bindEvent() {
        backButton.setOnClickListener(view -> onBackClicked(view));
        seasonTitleLayout.setOnClickListener(view -> onSeasonTitleClicked(view));
        attentionLayout.setOnClickListener(view -> onAttentionClicked(view));
        placeholderView.setPageErrorRetryListener(view -> onRetryClicked(view));
        // Fades the expanded header out as the app bar collapses and brings in the compact title
        // bar. With a 200px scroll range and offset -100, alpha is 0.5, the header is at 0.5 and
        // the title at 0.25. The title reaches full opacity only when fully collapsed.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float alpha = ((float) Math.abs(verticalOffset)) / ((float) appBarLayout.getTotalScrollRange());
                topRoot.setAlpha(1.0f - alpha);

                if (alpha != 1.0f) {
                    titleLayout.setAlpha(alpha / 2.0f);
                } else {
                    titleLayout.setAlpha(1.0f);
                }
            }
        });

        // Each result clears both loading indicators first. An empty success shows the empty page,
        // and a failure shows the error page, which offers the retry path.
        viewModel.seasons.observe(this, new Observer<LiveDataResult<List<MatchLibSeason>>>() {

            @Override
            public void onChanged(LiveDataResult<List<MatchLibSeason>> result) {
                hideDialogLoading();
                hidePageLoading();
                if (result.isSuccessed()) {
                    seasons.clear();
                    seasons.addAll(result.getData());
                    if (seasons.isEmpty()) {
                        showPageEmpty("");
                    } else {
                        // Prefers the season id from the intent. With "2" requested and seasons
                        // "1","2","3", the second entry becomes current; with an id not in the
                        // list, the first entry is used.
                        boolean matched = false;
                        for (MatchLibSeason season : seasons) {
                            if (season != null && TextUtils.equals(seasonId, season.getSeasonId())) {
                                selectedSeason = season;
                                seasonId = selectedSeason.getSeasonId();
                                seasonNameText.setText(season.getSeasonName());
                                matched = true;
                                break;
                            }
                        }
                        // Fall back to the first season when the requested one is not in the list
                        if (!matched) {
                            selectedSeason = seasons.get(0);
                            seasonId = selectedSeason.getSeasonId();
                            seasonNameText.setText(selectedSeason.getSeasonName());
                        }
                        // Pages are built only after a season is settled, because several
                        // fragments receive seasonId when they are created.
                        setupPages();
                    }
                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        });

        // Keeps the returned LeagueInfo object so the attention observers can change its follow
        // flag in place later.
        viewModel.leagueInfo.observe(this, new Observer<LiveDataResult<LeagueInfo>>() {
            @Override
            public void onChanged(LiveDataResult<LeagueInfo> leagueInfoLiveDataResult) {
                hideDialogLoading();
                hidePageLoading();
                if (leagueInfoLiveDataResult.isSuccessed()) {
                    leagueInfo = leagueInfoLiveDataResult.getData();
                    bindLeagueInfo(leagueInfo);
                } else {
                    showPageError(leagueInfoLiveDataResult.getErrorMsg());
                }
            }
        });

        // A successful add sets the flag to 1 and toasts the count against the limit from the
        // response. It then posts the league-attention event so other screens can refresh. A null
        // body does nothing.
        viewModel.attentionResult.observe(this, new Observer<LiveDataResult<AttentionResultBean>>() {
            @Override
            public void onChanged(LiveDataResult<AttentionResultBean> liveDataResult) {
                hideDialogLoading();
                hidePageLoading();
                if (liveDataResult.isSuccessed()) {
                    AttentionResultBean bean = liveDataResult.getData();
                    if (bean != null) {
                        if (leagueInfo != null) {
                            leagueInfo.setFollowFlag(1);
                            updateAttentionState(leagueInfo.getFollowFlag());
                        }
                        ToastUtils.show("添加热门成功（" + bean.getNum() + "/" + bean.getMaxNum() + ")");
                        LiveEventBus.get("KEY_MATCH_LIB_LEAGUE_ATTENTION", LeagueAttentionEvent.class).post(new LeagueAttentionEvent());
                    }
                } else {
                    ToastUtils.show(liveDataResult.getErrorMsg());
                }
            }
        });

        // Mirror of the add observer: a successful remove sets the flag back to 0 before the toast
        // and the event.
        viewModel.attentionResultSecond.observe(this, new Observer<LiveDataResult<AttentionResultBean>>() {
            @Override
            public void onChanged(LiveDataResult<AttentionResultBean> liveDataResult) {
                hideDialogLoading();
                hidePageLoading();
                if (liveDataResult.isSuccessed()) {
                    AttentionResultBean bean = liveDataResult.getData();
                    if (bean != null) {
                        if (leagueInfo != null) {
                            leagueInfo.setFollowFlag(0);
                            updateAttentionState(leagueInfo.getFollowFlag());
                        }
                        ToastUtils.show("移出热门成功（" + bean.getNum() + "/" + bean.getMaxNum() + ")");
                        LiveEventBus.get("KEY_MATCH_LIB_LEAGUE_ATTENTION", LeagueAttentionEvent.class).post(new LeagueAttentionEvent());
                    }
                } else {
                    ToastUtils.show(liveDataResult.getErrorMsg());
                }
            }
        });

        // Origin source 1 or 2 switches to page index 1, which is the schedule tab in both sport
        // layouts. Other sources leave the pager where it is.
        LiveEventBus.get("KEY_ToMatchList_Tab", TabTypeIndex.class).observe(this, new Observer<TabTypeIndex>() {
            @Override
            public void onChanged(TabTypeIndex tabTypeIndex) {
                int originSource = tabTypeIndex.originSource;
                if (originSource == 1 || originSource == 2) {
                    viewPager.setCurrentItem(1);
                }
            }
        });
    }

    /**
     * Returns the header's Chinese name text, which stays at its layout value until league info
     * has been bound.
     */
    public String getLeagueName() {
        if (cnNameText != null) {
            return cnNameText.getText().toString();
        } else {
            return "";
        }
    }

    /**
     * Tracks the current season: first the intent value, then whichever season the seasons
     * observer or the dialog last chose.
     */
    public String getSeasonId() {
        return seasonId;
    }

    /**
     * The extra is used only when it is a MatchLibDetailParams; anything else leaves the default
     * ids, sport type 0 and tab 0.
     */
    @Override
    protected void getIntentData() {
        if (getIntent() != null) {
            Serializable serializable = getIntent().getSerializableExtra("params");
            if (serializable != null && (serializable instanceof MatchLibDetailParams)) {
                MatchLibDetailParams params = (MatchLibDetailParams) serializable;
                seasonId = params.getSeasonId();
                leagueId = params.getLeagueId();
                sportType = params.getSportType();
                tabIndex = params.getTabIndex();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_hn;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Starts both loads at once. Each observer hides the loading state on its own result, so
     * whichever arrives first clears it.
     */
    @Override
    protected void initData() {
        viewModel.loadLeagueInfo(leagueId);
        viewModel.loadSeasons(leagueId);
    }

    @Override
    protected void initImmersionBar() {
        // The night branch asks for light status-bar text; both branches end with a transparent
        // status bar and navigation bar until applyStatusBarColor sets the league colour.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImmersionBar.with(this).statusBarDarkFont(false, 0.5f).statusBarColor(R.color.transparent).navigationBarColor(com.bm.live2.baselib.R.color.transparent).init();
        } else {
            ImmersionBar.with(this).statusBarColor(getStatusBarColor()).statusBarColor(R.color.transparent).navigationBarColor(com.bm.live2.baselib.R.color.transparent).init();
        }
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchLibDetailVM.class);
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findView(R.id.vp_match_lib_container);
        bgImage = (ImageView) findView(R.id.iv_match_bg);
        tabLayout = (SlidingTabLayout) findView(R.id.stl_match_lib_tab_layout);
        backButton = (ImageView) findView(R.id.iv_match_lib_back);
        attentionLayout = (LinearLayout) findView(R.id.ll_match_lib_attention);
        attentionText = (TextView) findView(R.id.tv_match_lib_attention_text);
        attentionIcon = (ImageView) findView(R.id.iv_match_lib_attention_icon);

        detailIcon = (ImageView) findView(R.id.iv_match_lib_detail_icon);
        cnNameText = (TextView) findView(R.id.tv_match_lib_detail_cn_name);
        enNameText = (TextView) findView(R.id.tv_match_lib_detail_en_name);
        teamNumText = (TextView) findView(R.id.tv_match_lib_detail_team_num);
        playerNumText = (TextView) findView(R.id.tv_match_lib_detail_player_num);
        worthText = (TextView) findView(R.id.tv_match_lib_detail_worth);

        appBarLayout = (AppBarLayout) findView(R.id.app_bar_layout);
        topRoot = (LinearLayout) findView(R.id.ll_match_lib_detail_top_root);
        seasonTitleLayout = (LinearLayout) findView(R.id.ll_detail_title_season);
        seasonNameText = (TextView) findView(R.id.tv_detail_title_season_name);
        titleLayout = (RelativeLayout) findView(R.id.rl_detail_title);
        titleIcon = (ImageView) findView(R.id.iv_detail_title_icon);
        leagueNameText = (TextView) findView(R.id.tv_detail_title_league_name);
        rootLayout = (FrameLayout) findView(R.id.fl_match_lib_detail_root);
        placeholderView = (PlaceholderView) findView(R.id.pv_match_lib_placeholder);
        bgImage.setImageResource(2 == sportType ? R.drawable.h_89 : R.drawable.h_8t);
        teamNumText.setText("球队--");
        playerNumText.setText("球员--");
        if (sportType == 1) {
            worthText.setText("身价--欧元");
        } else {
            worthText.setText("外援--人");
        }
    }

    @Override
    protected void processClick(View view) {
    }
}
