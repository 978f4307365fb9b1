/*
 * Shows a player's profile for one esports match type, with a collapsing header, stats, common
 * heroes, match history and a follow toggle. start() checks the ids and passes matchType, playerId
 * and teamId as extras, and getIntentData reads them back under the same keys. initData asks
 * CompetitionTeamVM for the player info and the team's tournaments, and the observers registered
 * in initExtras bind the results into the header and child layouts. Picking a tournament in the
 * ext header reloads the player info for that tournament. Follow requests go through
 * CommonMatchVM; when the user is logged out, followPending defers the request until the
 * login-success event arrives.
 */
package com.bm.live2.match.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.vm.CommonMatchVM;
import com.bm.live2.match.R;
import com.bm.live2.match.base.BaseESportsActivity;
import com.bm.live2.match.constant.PositionEnum;
import com.bm.live2.match.model.PlayerDetailInfoData;
import com.bm.live2.match.model.TeamtournamentBean;
import com.bm.live2.match.vm.CompetitionTeamVM;
import com.bm.live2.match.widget.PlayerBasicsDataLayout;
import com.bm.live2.match.widget.PlayerCommonHeroLayout;
import com.bm.live2.match.widget.PlayerExtHeaderLayout;
import com.bm.live2.match.widget.PlayerMatchHistoryLayout;
import com.bm.live2.utils.WinUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.customimageviewlib.CustomImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter navigates to the screen by this path, while start() launches it by class with explicit
 * extras.
 */
@Route(path = "/E_MATCH/PlayerDetailActivity")
public class PlayerDetailActivity extends BaseESportsActivity {
    private TextView siteView;
    private TextView teamNameView, titleView, titleSubView;
    private ImageView backButton,teamLogoView,countryLogoView,followButton;
    private CustomImageView playerLogoView,titleLogoView;
    private View titleLineView;
    private AppBarLayout appBarLayout;
    private LinearLayout headerLayout;
    private Toolbar toolbar;
    /**
     * Compared against MatchEnum codes to choose how the position is shown; it defaults to DOTA
     * when the extra is missing.
     */
    private int matchType;
    private String playerId;
    private String teamId;
    /**
     * Null until the ext header reports a selection, so the first load in initData passes null;
     * the all option sets it to an empty string.
     */
    private String tournamentId;
    /**
     * Page number sent with every player-info request; only the all option changes it, and a
     * specific tournament reuses the last value.
     */
    private int page = 1;

    private CompetitionTeamVM competitionTeamVM;
    private CommonMatchVM commonMatchVM;

    private PlaceholderView placeholderView;

    /**
     * Filled by the tournamentList observer in server order, so each index lines up with
     * teamTournaments.
     */
    private List<String> tournamentNames = new ArrayList<>();

    private List<TeamtournamentBean> teamTournaments;
    private PlayerDetailInfoData playerInfo;
    private PlayerExtHeaderLayout extHeaderLayout;
    private PlayerBasicsDataLayout basicsDataLayout;
    private PlayerCommonHeroLayout commonHeroLayout;
    private PlayerMatchHistoryLayout matchHistoryLayout;

    /**
     * Refuses to open when either id parses to 0 and shows a no-data toast instead; the extra keys
     * must match those read in getIntentData.
     */
    public static void start(Context context, int matchType, String playId, String teamId) {
        if (context == null) return;
        if (StringParser.parseInt(playId) == 0 || StringParser.parseInt(teamId) == 0) {
            ToastUtils.showShort(context, "暂无数据");
            return;
        }
        Intent intent = new Intent(context, PlayerDetailActivity.class);
        intent.putExtra("matchType", matchType);
        intent.putExtra("playerId", playId);
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
    }

    /**
     * Set when follow is tapped while logged out; followAfterLogin consumes it after the
     * login-success event.
     */
    private boolean followPending = false;

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(this::onBackClick);
        followButton.setOnClickListener(this::onFollowClick);
        // The cast picks the OnOffsetChangedListener overload for the method reference.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onOffsetChanged);

        //赛事Ext
        extHeaderLayout.setOnSelectListener(this::onTournamentSelected);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The login check comes before the null check, so a logged-out tap is remembered even before
     * the player info loads; isFollow 0 means the request asks to follow.
     */
    private void onFollowClick(View view) {
        if (!LoginManager.isLogin()) {
            RouterIntent.openLoginRegister(getSelf());
            followPending = true;
            return;
        }
        if (playerInfo == null) return;
        commonMatchVM.setFollowState(playerId, matchType, playerInfo.isFollow == 0);
    }

    private void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The ratio runs from 0 when fully expanded to 1 when fully collapsed; e.g. offset -150
        // with a scroll range of 300 gives 0.5, so the title alpha is 0.5 and the collapsed-bar
        // views get 0.25.
        float offsetPercent = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
        titleView.setAlpha(1 - offsetPercent);
        // The collapsed-bar views only reach half opacity while scrolling and jump to fully opaque
        // once the bar is completely collapsed.
        if (offsetPercent != 1) {
            offsetPercent = offsetPercent / 2f;
            titleSubView.setAlpha(offsetPercent);
            titleLogoView.setAlpha(offsetPercent);
            titleLineView.setAlpha(offsetPercent);
        } else {
            titleSubView.setAlpha(1);
            titleLogoView.setAlpha(1);
            titleLineView.setAlpha(1);
        }
    }

    /**
     * Returns whether a reload was started; false leaves the previous data in place.
     */
    private boolean onTournamentSelected(boolean isAll, int position, String name) {
        if (isAll) {
            tournamentId = "";
            // Position -1 maps to page 1, otherwise page is position + 1; e.g. position 2 requests
            // page 3.
            page = -1 == position ? 1 : position + 1;
            // 请求数据
            showDialogLoading();
            competitionTeamVM.loadPlayerInfo(matchType, playerId, teamId, tournamentId, page);
            return true;
        }

        if (tournamentNames == null || tournamentNames.isEmpty()) {
            showToastMsgShort("暂无数据");
            return false;
        }
        extHeaderLayout.setDataList(tournamentNames);

        // The size check rejects positions past the end, and -1 passes here and is then mapped to
        // the first tournament.
        if (teamTournaments == null || teamTournaments.isEmpty() || teamTournaments.size() <= position) {
            showToastMsgShort("暂无数据");
            return false;
        }
        int selectPos = position == -1 ? 0 : position;
        TeamtournamentBean teamtournamentBean = teamTournaments.get(selectPos);
        // Entries without a real tournament id are ignored without a toast.
        if (teamtournamentBean == null || teamtournamentBean.tournamentId == 0) {
            return false;
        }
        tournamentId = String.valueOf(teamtournamentBean.tournamentId);
        // 请求数据
        showDialogLoading();
        competitionTeamVM.loadPlayerInfo(matchType, playerId, teamId, tournamentId, page);
        return true;
    }

    /**
     * Needs a non-null playerInfo; the success observer guarantees this by substituting an empty
     * instance.
     */
    private void bindPlayerInfo() {
        titleView.setText(playerInfo.playerName);
        ImgLoadUtil.loadWithHolder19(this, playerInfo.playerPicUrl, playerLogoView);
        ImgLoadUtil.loadWithHolder19(this, playerInfo.playerPicUrl, titleLogoView);

        ImgLoadUtil.loadWithHolder1t(this, playerInfo.teamLogo, teamLogoView);
        ImgLoadUtil.loadWithHolder19(this, playerInfo.countryLogo, countryLogoView);
        // The team alias is preferred and the full team name is used only when the alias is empty.
        teamNameView.setText(TextUtils.isEmpty(playerInfo.aliasTeam) ? playerInfo.fullNameTeam : playerInfo.aliasTeam);
        // CS players get no position label; other games look up the parsed position, with the LOL
        // flag selecting that game's position names.
        if (matchType == MatchEnum.CS.code) {
            siteView.setVisibility(View.GONE);
            titleSubView.setText(playerInfo.playerName);

        } else {
            titleSubView.setText(playerInfo.playerName + "/" + PositionEnum.typeOfValue(StringParser.parseInt(playerInfo.position), matchType == MatchEnum.LOL.code));
            siteView.setText(PositionEnum.typeOfValue(StringParser.parseInt(playerInfo.position), matchType == MatchEnum.LOL.code));
        }
        // Resets first so a reload that reports isFollow 0 clears a previously selected state.
        followButton.setSelected(false);
        if (playerInfo.isFollow == 1) {
            followButton.setSelected(true);
        }
    }

    private void followAfterLogin() {
        // If the player info has not arrived yet, the flag stays set and the follow is not sent.
        if (!followPending || playerInfo == null) return;
        commonMatchVM.setFollowState(playerId, matchType, playerInfo.isFollow == 0);
        followPending = false;
    }

    private void onLoginSuccess(Boolean aBoolean) {
        // Posted 800 ms later on a view, so the follow request runs on the main thread after the
        // login flow has returned.
        headerLayout.postDelayed(this::followAfterLogin, 800);
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        matchType = intent.getIntExtra("matchType", MatchEnum.DOTA.code);
        playerId = intent.getStringExtra("playerId");
        teamId = intent.getStringExtra("teamId");

    }

    @Override
    public int getLayoutId() {
        return R.layout.a_l;
    }

    @Override
    protected void initData() {
        // The placeholder shows loading until the first player-info response; both the success and
        // error callbacks hide it.
        placeholderView.showLoading();
        competitionTeamVM.loadPlayerInfo(matchType, playerId, teamId, tournamentId, page);
        competitionTeamVM.loadTournaments(matchType, teamId);
    }

    @Override
    protected void initVM() {
        competitionTeamVM = getViewModel(CompetitionTeamVM.class);
        commonMatchVM = getViewModel(CommonMatchVM.class);
    }

    @Override
    protected void observeEvent() {
        LiveEventBus.get("USER_LOGIN_SUCCESS", Boolean.class).observe(this, this::onLoginSuccess);
    }

    @Override
    protected void initView() {
        backButton = findView(R.id.iv_match_back);
        titleLineView = findView(R.id.view_title_line);
        followButton = findView(R.id.iv_match_collection);
        teamLogoView = findView(R.id.iv_player_team);
        countryLogoView = findView(R.id.iv_player_country);
        titleView = findView(R.id.tv_title);
        titleSubView = findView(R.id.tv_title2);
        titleLogoView = findView(R.id.iv_title_player_logo);
        headerLayout = findView(R.id.ll_player_header);
        siteView = findView(R.id.tv_player_site);
        teamNameView = findView(R.id.tv_team_name);
        playerLogoView = findView(R.id.iv_player_logo);
        appBarLayout = findView(R.id.app_bar_layout);
        toolbar = findView(R.id.toolbar);

        //赛事ext
        placeholderView = findView(R.id.pv_placeholder);
        extHeaderLayout = findView(R.id.extHeaderLayout);
        basicsDataLayout = findView(R.id.player_basics_data_view);
        commonHeroLayout = findView(R.id.player_common_hero_view);
        matchHistoryLayout = findView(R.id.player_match_history_view);

        //初始化沉浸式
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
        //适配沉浸式
        int barHeight = ImmersionBar.getStatusBarHeight(this);
        int width = WinUtil.getScreenWidth(getSelf());
        //高度按照屏幕宽度的 8/15
        int showHeight = width / 15 * 8;

        //toolbar增加margin-Top
        CollapsingToolbarLayout.LayoutParams toolbarParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        // The status bar is transparent and the window does not fit system windows, so the toolbar
        // is pushed below it by the status bar height.
        toolbarParams.setMargins(0, barHeight, 0, 0);
        toolbar.setLayoutParams(toolbarParams);

        //见面图按照比例和barHeight显示
        FrameLayout.LayoutParams headerParams = (CollapsingToolbarLayout.LayoutParams) headerLayout.getLayoutParams();
        headerParams.width = width;
        // The header covers the status bar area plus the 8/15 image height; e.g. 63 + 576 = 639
        // px.
        headerParams.height = barHeight + showHeight;
        headerLayout.setLayoutParams(headerParams);
    }

    @Override
    protected void initExtras() {
        competitionTeamVM.playerInfo.observe(this, new LiveDataObserver<PlayerDetailInfoData>() {

            @Override
            public void onError(int code, @Nullable String msg) {
                hideDialogLoading();
                placeholderView.hide();

                showToastMsgShort("" + msg);
            }

            @Override
            public void onSuccess(PlayerDetailInfoData result) {
                hideDialogLoading();
                placeholderView.hide();
                // An empty model replaces a null result so the binding code can read its fields.
                if (null == result) {
                    result = new PlayerDetailInfoData();
                }
                playerInfo = result;
                bindPlayerInfo();
                basicsDataLayout.bindData(playerInfo, matchType);
                commonHeroLayout.bindData(playerInfo, matchType);

                matchHistoryLayout.setData(playerInfo);
            }
        });

        competitionTeamVM.tournamentList.observe(this, new LiveDataObserver<List<TeamtournamentBean>>() {
            @Override
            public void onSuccess(List<TeamtournamentBean> data) {
                teamTournaments = data;

                // Names are appended on each emission, and their order matches teamTournaments for
                // index lookups.
                if (data != null && data.size() > 0) {
                    for (TeamtournamentBean teamtournamentBean : data) {
                        tournamentNames.add(teamtournamentBean.tournamentName);
                    }
                }
            }
        });

        commonMatchVM.shareResult.observe(this, new LiveDataObserver<String>() {

            @Override
            public void onError(int code, @Nullable String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(String result) {
                // Flips between 0 and 1: 1 - 0 gives 1, and |1 - 1| gives 0.
                playerInfo.isFollow = Math.abs(1 - playerInfo.isFollow);
                ToastUtils.show(playerInfo.isFollow == 1 ? "关注成功" : "取消关注成功");
                followButton.setSelected(playerInfo.isFollow == 1);
            }
        });
    }

}
