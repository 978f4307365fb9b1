/*
 * Shows a basketball or football player's profile, with the sport chosen by the isBasketball
 * extra. initData asks BasketBallPlayerDetailVM for the player info and the team seasons, and
 * bindEvent observes both results. Player info fills the header, records teamId and only then
 * builds the two-tab pager, because the overview fragment is created with that teamId. Seasons can
 * arrive before or after the pager exists, so both observers pass the selected season to the match
 * fragment once it is there. Scrolling the app bar cross-fades the compact middle layout against
 * the detail header.
 */
package com.bm.live2.score.ui.match.score.basketball;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.api.data.BasketBallPlayerInfo;
import com.bm.live2.baselib.api.data.MatchLibTeamSeason;
import com.bm.live2.common.base.BaseFragmentStateAdapter;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.detail.fragment.BasketballPlayerGernalFragment;
import com.bm.live2.score.ui.detail.fragment.BasketballPlayerMatchFragment;
import com.bm.live2.score.ui.detail.fragment.FootballPlayerGernalFragment;
import com.bm.live2.score.ui.match.dialog.TeamSeasonSelectDialog;
import com.bm.live2.score.ui.match.score.presenter.BasketBallPlayerDetailVM;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 篮球 或者 足球球员页
 */
public class BasketBallPlayerDetailActivity extends SystemBarActivity {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private BasketBallPlayerDetailVM detailVm;
    /**
     * Id of the shown player, read from the "playerId" extra and passed to both view model loads
     * and to both fragments.
     */
    private String playerId;
    /**
     * Chooses the sport everywhere on this screen: the background drawable, the overview fragment
     * type, the team page sportId and the flag given to the match fragment. It stays true when the
     * extra is absent.
     */
    private boolean isBasketball = true;
    private ImageView avatarImage, playerAvatarImage;
    private TextView timeSelectText, cnNameText, nameText, enNameText, clubNoText, positionText;
    /**
     * Null until setupViewPager runs after the first player info arrives, so every season update
     * checks it before calling setSeasons.
     */
    private BasketballPlayerMatchFragment matchFragment;
    private List<MatchLibTeamSeason> teamSeasons;
    /**
     * Set to the first season of the loaded list until the user picks another one in the dialog.
     */
    private MatchLibTeamSeason selectedTeamSeason = null;
    private ImageView backImage;
    private ImageView matchBgImage;
    /**
     * Holds a BasketballPlayerGernalFragment or a FootballPlayerGernalFragment according to
     * isBasketball; applyPlayerInfo casts it back using that same flag.
     */
    private Fragment generalFragment;
    /**
     * Empty until player info arrives, which keeps a tap on the player number row from doing
     * anything before then.
     */
    private String teamId;
    private AppBarLayout appBarLayout;
    private LinearLayout middleLayout;
    private ConstraintLayout detailLayout;

    /**
     * The extra keys here must match the ones read in getIntentData.
     */
    public static void start(Context context, String playerId, boolean isBasketball) {
        Intent intent = new Intent(context, BasketBallPlayerDetailActivity.class);
        intent.putExtra("playerId", playerId);
        intent.putExtra("isBasketball", isBasketball);
        context.startActivity(intent);
    }

    @Override
    protected boolean hasImmersionBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_80;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        // Without an intent the defaults stay in place: a null playerId and basketball.
        if (intent == null) return;
        playerId = intent.getStringExtra("playerId");
        isBasketball = intent.getBooleanExtra("isBasketball", true);
    }

    @Override
    protected void initVM() {
        super.initVM();
        detailVm = getViewModel(BasketBallPlayerDetailVM.class);
    }

    @Override
    protected void initView() {
        tabLayout = findView(R.id.x_tab);
        viewPager = findView(R.id.viewPager);
        avatarImage = findViewById(R.id.iv_avatar);
        playerAvatarImage = findViewById(R.id.iv_player_avator);
        timeSelectText = findViewById(R.id.tv_time_slect);
        cnNameText = findViewById(R.id.tv_player_name_cn);
        enNameText = findViewById(R.id.tv_player_name_en);
        nameText = findViewById(R.id.tv_player_name);
        clubNoText =     findViewById(R.id.tv_club_no);
        positionText = findViewById(R.id.tv_pos_name);
        backImage = findViewById(R.id.iv_back);
        matchBgImage = findViewById(R.id.iv_match_bg);
        appBarLayout = findView(R.id.app_bar_layout);
        middleLayout = findView(R.id.ll_middle_layout);
        detailLayout = findView(R.id.cl_detail);
        // Reads isBasketball, so it depends on getIntentData having already run.
        matchBgImage.setBackgroundResource(isBasketball ? R.drawable.n_hu : R.drawable.n_jo);
    }

    @Override
    protected void initData() {
        detailVm.loadPlayerInfo(playerId, isBasketball);
        detailVm.loadTeamSeasons(playerId, isBasketball);
    }

    @Override
    protected void bindEvent() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when fully expanded to minus the total scroll range
                // when collapsed, so alpha goes from 0 to 1. For a range of 300 and an offset of
                // -150, both layouts sit at 0.5.
                float alpha = Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();

                middleLayout.setAlpha(alpha);
                detailLayout.setAlpha(1 - alpha);
            }
        });
        detailVm.playerInfo.observe(this, new LiveDataObserver<BasketBallPlayerInfo>() {
            @Override
            public void onSuccess(BasketBallPlayerInfo playerInfo) {
                applyPlayerInfo(playerInfo);
            }
        });

        detailVm.teamSeasons.observe(this, new LiveDataObserver<List<MatchLibTeamSeason>>() {
            @Override
            public void onSuccess(List<MatchLibTeamSeason> seasons) {
                // A null or empty season list is ignored, keeping any earlier list and selection.
                if (seasons != null && seasons.size() > 0) {
                    teamSeasons = seasons;
                    selectedTeamSeason = seasons.get(0);
                    timeSelectText.setText(seasons.get(0).getYear());
                    if(matchFragment != null) {
                        // This call only happens when the pager already exists; otherwise
                        // applyPlayerInfo passes the season on after it builds the pager.
                        matchFragment.setSeasons(selectedTeamSeason);
                    }
                }
            }
        });

        timeSelectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorManager.INSTANCE.vibrate();
                showTeamSeasonDialog();
            }
        });

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.ll_palyer_numer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // teamId is filled by applyPlayerInfo, so taps made before the player info loads
                // do nothing.
                if (!TextUtils.isEmpty(teamId)) {
                    // Opens the team page with sportId 2 for basketball and 1 for football; teamId
                    // must parse as an int.
                    ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity").withSerializable("sportId", isBasketball ? 2 : 1)
                            .withSerializable("teamId", Integer.parseInt(teamId)).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(mContext);
                }
            }
        });
    }

    private void setupViewPager() {
        List<Fragment> fragments = createFragments();
        List<String> titles = createTabTitles();
        BaseFragmentStateAdapter fragmentStateAdapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentStateAdapter);
        // The limit equals the page count, two here, so neither fragment is destroyed when
        // switching tabs and matchFragment stays the live instance.
        viewPager.setOffscreenPageLimit(fragmentStateAdapter.getCount());
        tabLayout.setViewPager(viewPager, titles);
        viewPager.setCurrentItem(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                VibratorManager.INSTANCE.vibrate();
                // Position 1 is the matches tab, so the season selector shows only there.
                timeSelectText.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    /**
     * The order must line up with createTabTitles: index 0 is the overview and index 1 is the
     * match list.
     */
    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        if (isBasketball) {
            generalFragment = BasketballPlayerGernalFragment.newInstance(playerId, teamId);
        }
        else {
            generalFragment = FootballPlayerGernalFragment.newInstance(playerId, teamId);
        }

        fragments.add(generalFragment);
        matchFragment = BasketballPlayerMatchFragment.newInstance(playerId, isBasketball);
        fragments.add(matchFragment);
        return fragments;
    }

    private List<String> createTabTitles() {
        List<String> titles = new ArrayList<>(2);
        titles.add("概况");
        titles.add("比赛");
        return titles;
    }


    private void applySeason(MatchLibTeamSeason season) {
        // A null choice from the dialog leaves the current season untouched.
        if (season == null) return;
        selectedTeamSeason = season;
        timeSelectText.setText(season.getYear());
        if (matchFragment != null) {
            matchFragment.setSeasons(selectedTeamSeason);
        }
    }

    //应用获取的球员数据
    private void applyPlayerInfo(BasketBallPlayerInfo playerInfo) {
        if (playerInfo == null) return;
        ImgLoadUtil.loadWithHolder1o(this, playerInfo.playerLogo, avatarImage);
        ImgLoadUtil.loadWithHolder1o(this, playerInfo.playerLogo, playerAvatarImage);
        cnNameText.setText(playerInfo.cnPlayerName);
        nameText.setText(playerInfo.cnPlayerName);
        enNameText.setText(playerInfo.enPlayerName);
        // Concatenating with "" passes a String. Passing the int shirt number straight to setText
        // would make it be read as a string resource id.
        clubNoText.setText("" + playerInfo.shirtNumber);
        positionText.setText(playerInfo.position);

        // Stored as text before setupViewPager so that createFragments can hand it to the overview
        // fragment.
        teamId = "" + playerInfo.teamId;

        // Runs on every successful player info update, creating new fragments and a new adapter
        // each time.
        setupViewPager();

        // Must follow setupViewPager, which creates generalFragment. The cast relies on
        // isBasketball having chosen the matching fragment type.
        if(isBasketball){
            ((BasketballPlayerGernalFragment)generalFragment).showPlayerInfo(playerInfo);
        }
        else {
            ((FootballPlayerGernalFragment)generalFragment).showPlayerInfo(playerInfo);
        }
        // A non-null teamSeasons means the seasons arrived first and selectedTeamSeason is already
        // set, so the newly built match fragment receives it here.
        if (matchFragment != null && teamSeasons != null) {
            matchFragment.setSeasons(selectedTeamSeason);
        }
    }

    private void showTeamSeasonDialog() {
        // The dialog opens only after at least one season has loaded.
        if (teamSeasons == null || teamSeasons.isEmpty()) return;
        // Opens with the current season preselected and reports the user's pick to applySeason.
        new TeamSeasonSelectDialog().setTeamSeasons(teamSeasons)
                .setSelectedTeamSeason(selectedTeamSeason)
                .setOnSeasonSelectListener(season -> applySeason(season))
                .show(getSupportFragmentManager());
    }
}
