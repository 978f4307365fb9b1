/*
 * Shows the five score tabs of one world-cup league for the sport named by the bean. The bean
 * travels in the arguments and is read back in getIntentData. Its sport type drives getMatchType,
 * which chooses the tab pages and filters attention events. The badge count is set from two
 * sources: loadFollowedCount queries the followed ids for this sport and league off the main
 * thread, and onAttentionCountChanged applies pushed counts for the same sport and league.
 */
package com.bm.live2.score.ui.match.scorelist.ui.worldcup;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.bm.live2.baselib.api.data.WorldCupBean;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.repository.FollowedRepository;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.score.R;
import com.bm.live2.score.common.event.AttentionCountEvent;
import com.bm.live2.score.ui.match.scorelist.ui.BaseIndexFragment;
import com.bm.live2.score.ui.match.scorelist.ui.baseball.AllBaseballFragment;
import com.bm.live2.score.ui.match.scorelist.ui.baseball.CollectionBaseballFragment;
import com.bm.live2.score.ui.match.scorelist.ui.baseball.GoingBaseballFragment;
import com.bm.live2.score.ui.match.scorelist.ui.baseball.OtherBaseballFragment;
import com.bm.live2.score.ui.match.scorelist.ui.basketball.AllBasketballFragment;
import com.bm.live2.score.ui.match.scorelist.ui.basketball.CollectionBasketballFragment;
import com.bm.live2.score.ui.match.scorelist.ui.basketball.GoingBasketballFragment;
import com.bm.live2.score.ui.match.scorelist.ui.basketball.OtherBasketballFragment;
import com.bm.live2.score.ui.match.scorelist.ui.football.AllFootballFragment;
import com.bm.live2.score.ui.match.scorelist.ui.football.CollectionFootballFragment;
import com.bm.live2.score.ui.match.scorelist.ui.football.GoingFootballFragment;
import com.bm.live2.score.ui.match.scorelist.ui.football.OtherFootballFragment;
import com.bm.live2.score.ui.match.scorelist.ui.tennis.AllTennisFragment;
import com.bm.live2.score.ui.match.scorelist.ui.tennis.CollectionTennisFragment;
import com.bm.live2.score.ui.match.scorelist.ui.tennis.GoingTennisFragment;
import com.bm.live2.score.ui.match.scorelist.ui.tennis.OtherTennisFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab page for a single world-cup league. worldCupBean must be non-null before any tab, title,
 * badge or count method runs, since they all dereference it, so the page is made with newInstance.
 */
public class WorldCupIndexFragment extends BaseIndexFragment {
    /**
     * Loaded from the arguments; it stays null until getIntentData runs.
     */
    private WorldCupBean worldCupBean;

    public static WorldCupIndexFragment newInstance(WorldCupBean worldCupBean) {
        WorldCupIndexFragment fragment = new WorldCupIndexFragment();
        Bundle args = new Bundle();
        // Stored as Serializable so the bean survives fragment recreation through the arguments
        // bundle.
        args.putSerializable("world_cup_bean", worldCupBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle args = getArguments();
        if (args != null) {
            // Cast back from the bundle; the key must match the one used in newInstance.
            worldCupBean = (WorldCupBean) args.getSerializable("world_cup_bean");
        }
    }

    @Override
    protected boolean isFilterEnabled() {
        return false;
    }

    @Override
    public void onAttentionCountChanged(AttentionCountEvent event) {
        // Events for other sports or leagues are ignored, so counts meant for other pages do not
        // overwrite this badge.
        if (event.sportType == getMatchType() && event.leagueId == worldCupBean.getLeagueId()) {
            setBadgeCount(event.count);
        }
    }

    @Override
    protected List<BaseRefreshFragment> createFragments() {
        List<BaseRefreshFragment> fragmentList = new ArrayList<>();
        // Each sport gets five pages whose indices 0 to 4 line up with the five titles in
        // createTitles. Pages 2 and 3 use the same class and differ only by index.
        if (getMatchType() == 1) {
            fragmentList.add(AllFootballFragment.createWithLeagueIds(0, worldCupBean.getLeagueId(), null));
            fragmentList.add(GoingFootballFragment.newInstanceByLeague(1, worldCupBean.getLeagueId(), null));
            fragmentList.add(OtherFootballFragment.newInstanceWithLeague(2, worldCupBean.getLeagueId(), null));
            fragmentList.add(OtherFootballFragment.newInstanceWithLeague(3, worldCupBean.getLeagueId(), null));
            fragmentList.add(CollectionFootballFragment.createWithLeagueIds(4, worldCupBean.getLeagueId(), null));
        } else if (getMatchType() == 2) {
            fragmentList.add(AllBasketballFragment.newInstanceForLeague(0, worldCupBean.getLeagueId(), null));
            fragmentList.add(GoingBasketballFragment.newLeagueInstance(1, worldCupBean.getLeagueId(), null));
            fragmentList.add(OtherBasketballFragment.newInstanceWithLeague(2, worldCupBean.getLeagueId(), null));
            fragmentList.add(OtherBasketballFragment.newInstanceWithLeague(3, worldCupBean.getLeagueId(), null));
            fragmentList.add(CollectionBasketballFragment.newLeagueInstance(4, worldCupBean.getLeagueId(), null));
        } else if (getMatchType() == 5) {
            fragmentList.add(AllTennisFragment.newInstanceWithLeague(0, worldCupBean.getLeagueId(), null));
            fragmentList.add(GoingTennisFragment.newInstanceWithLeague(1, worldCupBean.getLeagueId(), null));
            fragmentList.add(OtherTennisFragment.newInstance(2, worldCupBean.getLeagueId(), null));
            fragmentList.add(OtherTennisFragment.newInstance(3, worldCupBean.getLeagueId(), null));
            fragmentList.add(CollectionTennisFragment.newInstanceWithLeague(4, worldCupBean.getLeagueId(), null));
        } else if (getMatchType() == 3) {
            fragmentList.add(AllBaseballFragment.newInstance(0, worldCupBean.getLeagueId(), null));
            fragmentList.add(GoingBaseballFragment.newInstance(1, worldCupBean.getLeagueId(), null));
            fragmentList.add(OtherBaseballFragment.newInstance(2, worldCupBean.getLeagueId(), null));
            fragmentList.add(OtherBaseballFragment.newInstance(3, worldCupBean.getLeagueId(), null));
            fragmentList.add(CollectionBaseballFragment.newInstanceWithLeague(4, worldCupBean.getLeagueId(), null));
        }
        // Sport types other than 1, 2, 3 and 5 return an empty list.
        return fragmentList;
    }

    @Override
    protected int getMatchType() {
        // Uses the same codes as WorldCupFragmentFactory: 1, 2, 3 and 5 select the football,
        // basketball, baseball and tennis pages.
        return worldCupBean.getSportType();
    }

    @Override
    protected List<String> createTitles() {
        List<String> titleList = new ArrayList<>();
        // The titles are the same for every sport, and their positions must stay in step with the
        // page order in createFragments.
        titleList.add("完整");
        titleList.add("进行中");
        titleList.add("赛程");
        titleList.add("赛果");
        titleList.add("收藏");
        return titleList;
    }

    @Override
    protected int getLayoutId() {
        // This page uses its own layout instead of the base one.
        return R.layout.fragment_world_cup_index;
    }

    @Override
    @SuppressLint("CheckResult")
    protected void loadFollowedCount() {
        // The empty string only starts the chain; map ignores its value.
        Observable.just("")
                .subscribeOn(Schedulers.newThread())
                .map(new Function<String, List<String>>() {
                    @Override
                    public List<String> apply(@NonNull String event) {
                        // Logged-in users are looked up by user id and guests by device id;
                        // whichever is unused is passed as an empty string.
                        UserInfo info = LoginManager.getUserInfo();
                        String uid = "";
                        String deviceId = "";
                        if (info != null) {
                            uid = BaseHttpApi.loadUserId();
                        } else {
                            deviceId = BaseHttpApi.getDeviceId();
                        }
                        // This runs on the new thread chosen by subscribeOn, so the repository
                        // call stays off the main thread.
                        return FollowedRepository.loadFollowedIds(uid, deviceId, getMatchType(), worldCupBean.getLeagueId());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> list) throws Exception {
                        // This runs back on the main thread. A null result shows 0; otherwise the
                        // badge counts one per followed id.
                        setBadgeCount(list == null ? 0 : list.size());
                    }
                });
    }
}
