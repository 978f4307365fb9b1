/*
 * Builds the baseball score screen as a row of tabs. createFragments and createTitles each build a
 * list under the same config flags in the same order, so each title lines up with its page. An
 * optional league filter starts as the tab bean's tournament id, is stored in the arguments and
 * read back in getIntentData. When that filter is set, the followed tab is left out of both lists.
 * onCreate gives the shared BaseballDataManager singleton a new animation helper and initialises
 * it, and onDestroy releases it.
 */
package com.bm.live2.score.ui.match.scorelist.ui.baseball;

import android.os.Bundle;
import android.text.TextUtils;

import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.common.api.bean.ScoreLeagueTabBean;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.config.match.MatchBaseballConfig;
import com.bm.live2.score.component.manager.ScoreAnimationHelper;
import com.bm.live2.score.ui.match.manager.BaseballDataManager;
import com.bm.live2.score.ui.match.scorelist.ui.BaseIndexFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 棒球比分播报Fragment
 */
public class BaseballIndexFragment extends BaseIndexFragment {

    protected int leagueId = -1;
    protected String leagueIds = null;

    public static BaseballIndexFragment newInstance(ScoreLeagueTabBean scoreLeagueTabBean) {
        // leagueId stays -1 when the bean has no tournament id and becomes 0 when it has one. The
        // id text itself travels as league_ids. For example, tournament id "12" gives league_id 0
        // and league_ids "12", so hasLeagueFilter is true.
        int leagueId = -1;
        if (!TextUtils.isEmpty(scoreLeagueTabBean.getTournamentId())) {
            leagueId = 0;
        }
        BaseballIndexFragment allScoreFragment = new BaseballIndexFragment();
        Bundle data = new Bundle();
        data.putInt("league_id", leagueId);
        data.putString("league_ids", scoreLeagueTabBean.getTournamentId());
        allScoreFragment.setArguments(data);
        // The field is also set directly here, and getIntentData later reads the same value back
        // from the arguments.
        allScoreFragment.leagueId = leagueId;
        return allScoreFragment;
    }

    @Override
    protected List<BaseRefreshFragment> createFragments() {
        // Order and conditions must match createTitles exactly, or titles would sit over the wrong
        // pages. Child indexes 0 to 4 stay fixed whichever tabs are enabled, and the schedule and
        // result tabs differ only by index 2 or 3.
        List<BaseRefreshFragment> fragmentList = new ArrayList<>();
        //全部
        if (MatchBaseballConfig.isBaseballFeature5()) {
            fragmentList.add(AllBaseballFragment.newInstance(0, leagueId, leagueIds));
        }
        //进行中
        if (MatchBaseballConfig.isBaseballFeature8()) {
            fragmentList.add(GoingBaseballFragment.newInstance(1, leagueId, leagueIds));
        }
        //赛程
        if (MatchBaseballConfig.isBaseballFeature9()) {
            fragmentList.add(OtherBaseballFragment.newInstance(2, leagueId, leagueIds));
        }
        //赛果
        if (MatchBaseballConfig.isBaseballFeature7()) {
            fragmentList.add(OtherBaseballFragment.newInstance(3, leagueId, leagueIds));
        }
        //关注
        if (MatchBaseballConfig.isBaseballFeature6() && !hasLeagueFilter()) {
            fragmentList.add(CollectionBaseballFragment.newInstanceWithIndex(4));
        }
        return fragmentList;
    }

    @Override
    protected boolean isFilterEnabled() {
        return MatchBaseballConfig.isBaseballFeature11();
    }

    @Override
    public String getCurrentTitle() {
        // The sport's description, a hyphen, then the base class's title for the current tab.
        return MatchEnum.BASE_BALL.desc + "-" + super.getCurrentTitle();
    }

    @Override
    protected List<String> createTitles() {
        // Mirrors createFragments entry for entry.
        List<String> titles = new ArrayList<>();
        if (MatchBaseballConfig.isBaseballFeature5()) {
            titles.add("完整");
        }
        if (MatchBaseballConfig.isBaseballFeature8()) {
            titles.add("进行中");
        }
        if (MatchBaseballConfig.isBaseballFeature9()) {
            titles.add("赛程");
        }
        if (MatchBaseballConfig.isBaseballFeature7()) {
            titles.add("赛果");
        }
        if (MatchBaseballConfig.isBaseballFeature6() && !hasLeagueFilter()) {
            titles.add("关注");
        }
        return titles;
    }

    public boolean hasLeagueFilter() {
        // Either a set id or non-empty id text counts as a filter, so only leagueId -1 with a null
        // or empty leagueIds means no filter.
        return leagueId != -1 || !TextUtils.isEmpty(leagueIds);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle data = getArguments();
        if (data != null) {
            // leagueId falls back to the field's current value, but leagueIds is reset to null
            // when the key is missing.
            leagueId = data.getInt("league_id", leagueId);
            leagueIds = data.getString("league_ids", null);
        }
    }

    @Override
    protected int getFilterTabIndex() {
        // The same fixed index 4 that is given to the followed tab, also returned by
        // getBasketTabIndex.
        return 4;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is built from the hosting activity and must be set before init. The singleton
        // keeps it until release in onDestroy.
        ScoreAnimationHelper animationHelper = new ScoreAnimationHelper(getActivity());
        BaseballDataManager.getInstance().setAnimationHelper(animationHelper);
        BaseballDataManager.getInstance().init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseballDataManager.getInstance().release();
    }

    @Override
    protected int getBasketTabIndex() {
        return 4;
    }

    @Override
    protected int getMatchType() {
        // 3 is the same sport type that the baseball child fragments return from getSportType.
        return 3;
    }
}
