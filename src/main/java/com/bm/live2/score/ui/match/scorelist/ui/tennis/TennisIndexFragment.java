/*
 * Builds the tennis score page: a tab host whose tab pages and titles are chosen by the same
 * config flags, optionally limited to one league. newInstance stores the league filter in the
 * arguments, getIntentData reads it back, and createFragments passes it to each league-aware tab.
 * While the page exists it drives the shared TennisDataManager singleton, giving it an animation
 * helper and initialising it in onCreate, then releasing it in onDestroy.
 */
package com.bm.live2.score.ui.match.scorelist.ui.tennis;

import android.os.Bundle;
import android.text.TextUtils;

import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.common.api.bean.ScoreLeagueTabBean;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.config.match.MatchTennisballConfig;
import com.bm.live2.score.component.manager.ScoreAnimationHelper;
import com.bm.live2.score.ui.match.manager.TennisDataManager;
import com.bm.live2.score.ui.match.scorelist.ui.BaseIndexFragment;

import java.util.ArrayList;
import java.util.List;

public class TennisIndexFragment extends BaseIndexFragment {
    /**
     * -1 means no league filter; newInstance sets 0 when a tournament id is given.
     */
    protected int leagueId = -1;
    /**
     * Tournament id string taken from the tab bean; null or empty means no id filter.
     */
    protected String leagueIds = null;

    public static TennisIndexFragment newInstance(ScoreLeagueTabBean leagueTabBean) {
        // Example: a null or "" tournament id gives -1, so the page is unfiltered; any non-empty
        // id gives 0, and the id string itself is stored as league_ids.
        int leagueId = TextUtils.isEmpty(leagueTabBean.getTournamentId()) ? -1 : 0;

        TennisIndexFragment fragment = new TennisIndexFragment();
        Bundle args = new Bundle();
        args.putInt("league_id", leagueId);
        args.putString("league_ids", leagueTabBean.getTournamentId());
        fragment.setArguments(args);
        // The field is also set here; getIntentData later reloads it from the arguments, which
        // survive fragment recreation.
        fragment.leagueId = leagueId;
        return fragment;
    }

    @Override
    protected List<BaseRefreshFragment> createFragments() {
        // The flags and their order here must match createTitles, because titles are paired with
        // pages by position.
        List<BaseRefreshFragment> fragmentList = new ArrayList<>();
        if (MatchTennisballConfig.isAllTabEnabled()){
            fragmentList.add(AllTennisFragment.newInstanceWithLeague(0, leagueId, leagueIds));
        }
        if (MatchTennisballConfig.isGoingTabEnabled()){
            fragmentList.add(GoingTennisFragment.newInstanceWithLeague(1, leagueId, leagueIds));
        }
        if (MatchTennisballConfig.isScheduleTabEnabled()){
            fragmentList.add(OtherTennisFragment.newInstance(2, leagueId, leagueIds));
        }
        if (MatchTennisballConfig.isResultTabEnabled()){
            fragmentList.add(OtherTennisFragment.newInstance(3, leagueId, leagueIds));
        }
        // The follow tab is dropped while a league filter is active, so a filtered page has at
        // most four tabs.
        if (MatchTennisballConfig.isFollowTabEnabled() && !isLeagueFiltered()){
            fragmentList.add(CollectionTennisFragment.newInstanceWithIndex(4));
        }
        return fragmentList;
    }

    @Override
    public String getCurrentTitle() {
        return MatchEnum.TENNIS_BALL.desc + "-" + super.getCurrentTitle();
    }

    @Override
    protected List<String> createTitles() {
        List<String> titleList = new ArrayList<>();
        if (MatchTennisballConfig.isAllTabEnabled()){
            titleList.add("完整");
        }
        if (MatchTennisballConfig.isGoingTabEnabled()){
            titleList.add("进行中");
        }
        if (MatchTennisballConfig.isScheduleTabEnabled()){
            titleList.add("赛程");
        }
        if (MatchTennisballConfig.isResultTabEnabled()){
            titleList.add("赛果");
        }
        if (MatchTennisballConfig.isFollowTabEnabled() && !isLeagueFiltered()){
            titleList.add("关注");
        }
        return titleList;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();

        Bundle args = getArguments();
        if (args != null) {
            // A missing key keeps the current field value; a missing leagueIds falls back to null.
            leagueId = args.getInt("league_id", leagueId);
            leagueIds = args.getString("league_ids", null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is handed over before init is called, so the manager already has it when it
        // starts.
        ScoreAnimationHelper animationHelper = new ScoreAnimationHelper(getActivity());
        TennisDataManager.getInstance().setAnimationHelper(animationHelper);
        TennisDataManager.getInstance().init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the singleton that onCreate set up, after the base teardown.
        TennisDataManager.getInstance().release();
    }

    @Override
    protected boolean isFilterEnabled() {
        return MatchTennisballConfig.isFilterEnabled();
    }

    public boolean isLeagueFiltered() {
        // Either form of filter counts. For example, leagueId 0 from newInstance makes this true
        // even when leagueIds is empty.
        return leagueId != -1 || !TextUtils.isEmpty(leagueIds);
    }

    @Override
    protected int getFilterTabIndex() {
        // 4 is also the index given to the follow tab in createFragments.
        return 4;
    }

    @Override
    protected int getMatchType() {
        // 5 is the same sport type value that WorldCupFragmentFactory maps to AllTennisFragment.
        return 5;
    }

    @Override
    protected int getBasketTabIndex() {
        return 4;
    }
}
