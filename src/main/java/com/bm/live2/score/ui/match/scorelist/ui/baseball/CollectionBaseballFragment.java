/*
 * Shows the user's followed baseball matches. loadNetData asks followedVm for the list, and the
 * observer set up in observeEvent receives it. That observer ends the pull refresh, hides loading,
 * marks the page initialised and passes the list to onMatchListLoaded. onMatchListLoaded narrows
 * the list to the league filter, merges extension records from the local database into each item,
 * then calls collectMatches. An empty result clears the adapter, shows the follow prompt and posts
 * a zero count. Timer refreshes run only while main tab 0 is selected and more than 59 seconds
 * have passed since the last one.
 */
package com.bm.live2.score.ui.match.scorelist.ui.baseball;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.dao.DatabaseManager;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.entity.MatchExtendsEntity;
import com.bm.live2.baselib.repository.MatchExtendsRepository;
import com.bm.live2.baselib.widget.placeholder.HomePlaceholderView;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.widget.FilterHeaderView;
import com.bm.live2.score.R;
import com.bm.live2.score.common.event.AttentionCountEvent;
import com.bm.live2.score.common.event.MatchAttentionEvent;
import com.bm.live2.score.ui.match.scorelist.vm.MergeDataUtil;
import com.bm.live2.score.ui.match.scorelist.vm.RefreshType;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectionBaseballFragment extends BaseBaseballFragment {

    /**
     * Sets only the index argument, so pages made this way carry no league filter.
     */
    public static CollectionBaseballFragment newInstanceWithIndex(int index) {
        CollectionBaseballFragment collectionFragment = new CollectionBaseballFragment();
        Bundle data = new Bundle();
        data.putInt("index", index);
        collectionFragment.setArguments(data);
        return collectionFragment;
    }

    /**
     * Unlike newInstanceWithIndex, this also stores the league arguments and sets the tabIndex and
     * leagueId fields directly.
     */
    public static CollectionBaseballFragment newInstanceWithLeague(int index, int leagueId, String leagueIds) {
        CollectionBaseballFragment collectionFragment = new CollectionBaseballFragment();
        Bundle data = new Bundle();
        data.putInt("index", index);
        data.putInt("league_id", leagueId);
        data.putString("league_ids", leagueIds);
        collectionFragment.setArguments(data);
        collectionFragment.tabIndex = index;
        collectionFragment.leagueId = leagueId;
        return collectionFragment;
    }

    /**
     * 关注联赛按钮
     */
    private TextView attentionButton;

    /**
     * 关注联赛布局
     */
    protected FrameLayout attentionLayout;

    private RelativeLayout listContentLayout;

    @Override
    protected boolean shouldRefreshOnLogin() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // The follow prompt is inflated into the list container only when that container exists.
        // Otherwise attentionLayout and attentionButton stay null.
        listContentLayout = findView(R.id.rlListContentLayout);
        if (listContentLayout != null) {
            LayoutInflater.from(getContext()).inflate(R.layout.h_f8, listContentLayout);
            attentionLayout = findView(R.id.fsaLayout);
            attentionButton = findView(R.id.fsaToAttention);
            // A click only posts a MatchAttentionEvent for this sport type on the
            // KEY_MATCH_ATTENTION_EVENT channel, for whatever listens to that key.
            setAttentionListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveEventBus.get("KEY_MATCH_ATTENTION_EVENT", MatchAttentionEvent.class)
                            .post(new MatchAttentionEvent(getSportType()));
                }
            });
        }

    }

    @Override
    protected boolean isRefreshDue() {
        //1. 当前选中的主tab不是0时，不需要关注定时刷新
        int configValue = SpUtil.getIntOrDefault("KEY_MAIN_TBA_SELECTED", -1);
        // A missing key gives the default -1, which also blocks the timed refresh.
        if (configValue != 0) {
            return false;
        }

        //2. 刷新的间隔默认大于59秒
        long freshTime = lastRefreshTime == 0 ? 0 : System.currentTimeMillis() - lastRefreshTime;
        // A lastRefreshTime of 0 means no refresh has happened yet, so a refresh is due at once. A
        // refresh 60000 ms ago is due because 60000 > 59000, while exactly 59000 ms ago is not.
        return lastRefreshTime == 0 || freshTime > 59 * 1000;
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        followedVm.matchListLiveData.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onSuccess(List<MatchScheduleListItemBean> matches) {
                //下拉刷新
                if (getRefreshLayout() != null) {
                    getRefreshLayout().finishRefresh();
                }
                hidePageLoading();

                // The page is marked initialised on both success and error, so later refreshes
                // treat the first load as done.
                markInitialized();

                onMatchListLoaded(matches);
            }

            @Override
            public void onError(int type, @Nullable String error) {
                //下拉刷新
                if (getRefreshLayout() != null) {
                    getRefreshLayout().finishRefresh();
                }
                hidePageLoading();

                markInitialized();

                // Hides the follow prompt and loading before the error page is shown. This has
                // effect only with a HomePlaceholderView placeholder.
                onUserVisible(false);

                showPageError(error);
            }
        });
    }

    @Override
    protected void loadNetData(RefreshType type) {
        // The result does not come back here; it arrives through the matchListLiveData observer
        // set up in observeEvent.
        followedVm.refreshMatchList(getSportType(), getTopOffset(), getLeagueId(), type);
    }

    protected void onMatchListLoaded(List<MatchScheduleListItemBean> resultList) {
        // Each item is kept only when its league id, as text, is contained in getLeagueIdsOrId().
        // The received list is emptied and refilled in place rather than replaced.
        if (resultList != null && hasLeagueFilter()) {
            List<MatchScheduleListItemBean> leagueList = new ArrayList<>();
            for (MatchScheduleListItemBean matchItem : resultList) {
                if (getLeagueIdsOrId().contains(String.valueOf(matchItem.getLeagueId()))) {
                    leagueList.add(matchItem);
                }
            }
            //重新赋值
            resultList.clear();
            resultList.addAll(leagueList);
        }

        //更新tab对应的关注总数
        if (resultList != null && resultList.size() != 0) {

            // Match ids are collected in list order and used as keys for a single database query.
            List<Integer> matchIds = new ArrayList<>();
            for (int i = 0; i < resultList.size(); i++) {
                matchIds.add(i, resultList.get(i).matchId);
            }
            MatchExtendsRepository.queryMatchExtends(matchIds, new DatabaseManager.DatabaseCallback<HashMap<Integer, MatchExtendsEntity>>() {
                @Override
                public void onSuccess(HashMap<Integer, MatchExtendsEntity> entities) {
                    // Items with no stored extension record keep their values. Both the success
                    // and the error callbacks end in collectMatches, so a failed query still shows
                    // the matches, just without merged data.
                    if (entities != null && entities.size() > 0) {
                        for (int i = 0; i < resultList.size(); i++) {
                            MatchExtendsEntity extendsEntity = entities.get(resultList.get(i).matchId);
                            if (extendsEntity != null) {
                                MergeDataUtil.mergeExtends(extendsEntity, resultList.get(i));
                            }
                        }
                    }
                    collectMatches(resultList);
                }

                @Override
                public void onError(Exception e) {
                    collectMatches(resultList);
                }
            });
        } else {
            // Reached for a null or empty result: the adapter is emptied and redrawn, and the
            // follow prompt is shown.
            getAdapter().getData().clear();
            //收藏的赛事为空要更新UI
            getAdapter().notifyDataSetChanged();

            onUserVisible(true);

            // Since this branch only runs for a null or empty list, the posted count is always 0
            // here.
            int count = 0;
            if (resultList != null) {
                count = resultList.size();
            }
            //当关注的数据为空时，可能要更新tab
            LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class)
                    .post(new AttentionCountEvent(count, getSportType(), getLeagueId()));
        }
    }

    public void hideAttentionLayout() {
        attentionLayout.setVisibility(View.GONE);
    }

    public void showAttentionLayout() {
        attentionLayout.setVisibility(View.VISIBLE);
    }

    public void setAttentionListener(View.OnClickListener listener) {
        attentionButton.setOnClickListener(listener);
    }

    @Override
    public void onUserVisible(boolean isVisibleToUser) {
        // Only a HomePlaceholderView placeholder toggles the prompt; with any other placeholder
        // this method does nothing.
        if (!(getPlaceholderView() instanceof HomePlaceholderView)) {
            return;
        }

        if (isVisibleToUser) {
            showAttentionLayout();
        } else {
            hideAttentionLayout();
            hidePageLoading();
        }
    }

    @Override
    public FilterHeaderView createFilterHeaderView() {
        // Returning null gives this tab no filter header.
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // resumed2 tracks whether the page is in the resumed state, cleared here and set again in
        // onResume.
        resumed2 = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed2 = true;
    }

    @Override
    public int getSportType() {
        // 3 matches BaseballIndexFragment.getMatchType.
        return 3;
    }
}
