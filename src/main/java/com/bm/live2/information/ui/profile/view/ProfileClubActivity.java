/*
 * Shows a club profile page: it reads team, season and source type from the launching intent, asks
 * ProfileClubVM for data, and fills the header and four tabs once the basic info arrives. With
 * type 2 the basic info is requested directly by teamId. Any other type first requests a
 * team/season id pair, stores it over the intent values, and then requests the basic info with the
 * new teamId. The two observers registered in bindEvent drive the page: they hide loading, show
 * error or empty states, capture cnAlias, call fillBasicsInfo and rebroadcast the basic info on
 * LiveEventBus.
 */
package com.bm.live2.information.ui.profile.view;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.MultTextView;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.personal.view.InfoDynamicFragment;
import com.bm.live2.information.ui.profile.data.ClubBasicsInfoBean;
import com.bm.live2.information.ui.profile.data.ClubTeamSeasonIdBean;
import com.bm.live2.information.ui.profile.presenter.ProfileClubVM;
import com.bm.live2.information.ui.profile.view.fragments.ClubDatumFragment;
import com.bm.live2.information.ui.profile.view.fragments.PlayerFragment;
import com.bm.live2.information.ui.profile.view.fragments.RaceFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class ProfileClubActivity extends ProfileBaseActivity {

    private ImageView clubLogo;

    private TextView clubName;
    private MultTextView titleView;
    private MultTextView briefView;

    // 球队ID
    private String teamId;

    // 赛季ID
    private String seasonId;

    /**
     * Chinese alias of the team, captured from the basic info before fillBasicsInfo builds the
     * tabs, and passed to InfoDynamicFragment.
     */
    private String cnAlias;

    private ProfileClubVM viewModel;

    // Source of the page, read from the "type" extra; defaults to 2
    private int type;

    /**
     * Keeps type at 2 even if initData finds no intent, so loadData then takes the direct
     * basic-info path.
     */
    public ProfileClubActivity() {
        type = 2;
    }

    private void fillBasicsInfo(ClubBasicsInfoBean basicsInfo) {
        // setupTabs runs here, after the observers have set cnAlias, teamId and seasonId, because
        // createFragments reads those fields.
        setupTabs();
        titleView.setTexts(getString(R.string.v_l), getString(R.string.v_6), getString(R.string.v_5));

        ClubBasicsInfoBean.TeamBean teamBean = basicsInfo.getTeam();
        ClubBasicsInfoBean.TeamRankBean teamRank = basicsInfo.getTeamRank();
        // Each part is optional: with no team the name stays unset, and with no rank the logo and
        // the rank/record line stay unset.
        if (teamBean != null) {
            clubName.setText(teamBean.getCnName());
        }

        if (teamRank != null) {
            // 球队LOGO
            ImgLoadUtil.loadMipmapPlaceholder(mContext, teamRank.getLogo(), clubLogo);

            // 胜平负
            int win = teamRank.getWin();
            int draw = teamRank.getDraw();
            int lost = teamRank.getLost();

            // For example, win 10, draw 3 and lost 2 give "10胜3平2负".
            String wdl = win + "胜" + draw + "平" + lost + "负";

            // The rank int becomes a string by concatenation with an empty string; recent records
            // are shown as returned.
            briefView.setTexts((teamRank.getTeamRank() + ""), wdl, basicsInfo.getRecentRecords());
        }
    }

    @Override
    protected List<BaseFragment> createFragments() {
        // The fragment order must match getTabTitles, which returns four titles in the same order.
        List<BaseFragment> mFragments = new ArrayList<>();
        // A null or empty alias is passed as an empty string.
        mFragments.add(InfoDynamicFragment.newInstance(TextUtils.isEmpty(cnAlias) ? "" : cnAlias));
        mFragments.add(PlayerFragment.newInstance(teamId, seasonId));
        mFragments.add(RaceFragment.newInstance(teamId, seasonId));
        mFragments.add(new ClubDatumFragment());
        return mFragments;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.w_3;
    }

    @Override
    protected String[] getTabTitles() {
        return new String[]{AppUtils.getString2(R.string.v_i), AppUtils.getString2(R.string.v_j), AppUtils.getString2(R.string.v_d), AppUtils.getString2(R.string.v_3)};
    }

    @Override
    protected void loadData() {
        showPageLoading();
        // The literal 2 matches the default set in the constructor and in initData.
        if (2 == type) {
            viewModel.loadBasicsInfo(teamId);
        } else {
            viewModel.loadTeamSeasonId(teamId);
        }

    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Only reached on the non-2 path: on success the returned ids replace the intent's teamId
        // and seasonId, so the fragments built later get the resolved pair.
        viewModel.teamSeasonIdData.observe(this, new LiveDataObserver<ClubTeamSeasonIdBean>() {
            @Override
            public void onError(int errCode, String errMsg) {
                hidePageLoading();
                showPageError("");
            }

            @Override
            public void onSuccess(ClubTeamSeasonIdBean data) {
                hidePageLoading();
                if (null != data) {
                    teamId = data.getTeamId();
                    seasonId = data.getSeasonId();
                    // Chains to the basic-info request with the resolved teamId; its result
                    // arrives in the basicsInfoData observer below.
                    viewModel.loadBasicsInfo(teamId);
                } else {
                    showPageEmpty("");
                }
            }
        });

        viewModel.basicsInfoData.observe(this, new LiveDataObserver<ClubBasicsInfoBean>() {
            @Override
            public void onError(int errCode, String errMsg) {
                hidePageLoading();
                showPageError("");
            }

            @Override
            public void onSuccess(ClubBasicsInfoBean data) {
                hidePageLoading();
                if (null != data) {
                    ClubBasicsInfoBean.TeamBean team = data.getTeam();
                    // cnAlias is set before fillBasicsInfo so that the tabs built there see it;
                    // without a team it keeps any earlier value.
                    if (null != team) {
                        cnAlias = team.getCnAlias();
                    }
                    hidePageLoading();
                    fillBasicsInfo(data);
                    // Subscribers must use this exact key string and the ClubBasicsInfoBean type
                    // to receive the data.
                    LiveEventBus.get("KEY_DISPATCH_CLUB_BASICS_INF0_EVENT", ClubBasicsInfoBean.class).post(data);
                } else {
                    showPageEmpty("");
                }
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            // Extras are read first, then super.initData() runs with teamId, seasonId and type
            // already set.
            teamId = intent.getStringExtra("teamId");
            seasonId = intent.getStringExtra("seasonId");

            // A missing type extra falls back to 2, the direct basic-info path.
            type = intent.getIntExtra("type", 2);
        }
        super.initData();
    }

    @Override
    protected void initVM() {
        super.initVM();
        // loadData and bindEvent dereference viewModel, so they depend on this assignment having
        // run first.
        viewModel = getViewModel(ProfileClubVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        // fillBasicsInfo writes to these views without null checks, so the ids must exist in the
        // layout.
        clubLogo = findViewById(R.id.ivClubLogo);
        clubName = findViewById(R.id.tvClubName);
        titleView = findViewById(R.id.mtTitle);
        briefView = findViewById(R.id.mtClubBrief);
    }
}
