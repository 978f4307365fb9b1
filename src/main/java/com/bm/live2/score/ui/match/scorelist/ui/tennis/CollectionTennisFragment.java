/*
 * Tennis tab for followed matches. loadNetData asks followedVm to refresh using sport, top offset
 * and league, and results arrive through matchListLiveData, which observeEvent subscribes to. A
 * successful list is filtered by the current league selection, and locally stored extension data
 * is merged in before it reaches collectMatches. An empty result clears the adapter, shows the
 * follow prompt and posts a zero count. isRefreshDue allows a timed refresh only while main tab
 * index 0 is selected and more than 59 s have passed.
 */
package com.bm.live2.score.ui.match.scorelist.ui.tennis;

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
import com.bm.live2.score.R;
import com.bm.live2.score.common.event.AttentionCountEvent;
import com.bm.live2.score.common.event.MatchAttentionEvent;
import com.bm.live2.score.ui.match.scorelist.vm.MergeDataUtil;
import com.bm.live2.score.ui.match.scorelist.vm.RefreshType;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 网球 - 收藏
 */
public class CollectionTennisFragment extends BaseTennisFragment {

    private RelativeLayout listContentLayout;
    protected FrameLayout attentionLayout;
    private TextView attentionText;

    /**
     * Stores only the index in the Bundle. Unlike newInstanceWithLeague, it does not set tabIndex
     * or leagueId directly.
     */
    public static CollectionTennisFragment newInstanceWithIndex(int index) {
        final CollectionTennisFragment fragment = new CollectionTennisFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static CollectionTennisFragment newInstanceWithLeague(
            int index, int leagueId, String leagueIds) {
        final CollectionTennisFragment fragment = new CollectionTennisFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("league_id", leagueId);
        bundle.putString("league_ids", leagueIds);
        fragment.setArguments(bundle);
        fragment.tabIndex = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    protected void showMatchList(List<MatchScheduleListItemBean> matchList) {

        // When a league filter is active, a match is kept only if getLeagueIdsOrId() contains its
        // league id converted to a string.
        if(matchList != null && hasLeagueFilter()){//当前筛选
            List<MatchScheduleListItemBean> matchListTemp = new ArrayList<>();
            MatchScheduleListItemBean bean;
            for(int i = 0,len = matchList.size();i < len; i++){
                bean = matchList.get(i);
                if(getLeagueIdsOrId().contains(String.valueOf(bean.getLeagueId()))){
                    matchListTemp.add(bean);
                }
            }
            // The database callback captures matchList, so the parameter must stay effectively
            // final. Filtering is therefore done by clearing and refilling the same list.
            matchList.clear();
            matchList.addAll(matchListTemp);
        }

        // Also reached when filtering removed every match. count is always 0 here, including for a
        // null list.
        if (matchList == null || matchList.size() == 0) {
            getAdapter().getData().clear();
            getAdapter().notifyDataSetChanged();
            onUserVisible(true);
            int count = matchList == null ? 0 : matchList.size();
            LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class)
                    .post(new AttentionCountEvent(count, getSportType(),getLeagueId()));
            return;
        }

        List<Integer> matchIds = new ArrayList<>();
        for (int i = 0; i < matchList.size(); i++) {
            // add(i, …) on a list of size i appends, so the ids follow the order of matchList.
            matchIds.add(i, matchList.get(i).matchId);
        }

        MatchExtendsRepository.queryMatchExtends(matchIds, new DatabaseManager.DatabaseCallback<HashMap<Integer, MatchExtendsEntity>>() {
            @Override
            public void onSuccess(HashMap<Integer, MatchExtendsEntity> matchExtendsEntityHashMap) {
                // Merges only matches that have a stored entity.
                if (null != matchExtendsEntityHashMap && matchExtendsEntityHashMap.size() > 0) {
                    for (int i = 0; i < matchList.size(); i++) {
                        MatchExtendsEntity entity = matchExtendsEntityHashMap.get(matchList.get(i).matchId);
                        if (null != entity) {
                            MergeDataUtil.mergeExtends(entity, matchList.get(i));
                        }
                    }
                }
                collectMatches(matchList);
            }

            @Override
            public void onError(Exception e) {
                // A failed lookup still shows the list, just without merged extension data.
                collectMatches(matchList);
            }
        });
    }

    public void hideAttentionLayout() {
        // attentionLayout is assigned only when initView finds rlListContentLayout; otherwise it
        // stays null.
        attentionLayout.setVisibility(View.GONE);
    }

    public void showAttentionLayout() {
        attentionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returning true makes the base class skip focus updates on follow events and skip reloading
     * on league-filter events.
     */
    @Override
    protected boolean shouldRefreshOnLogin() {
        return true;
    }

    @Override
    protected void loadNetData(RefreshType loading) {
        // The base request path is replaced by followedVm's list refresh, whose result comes
        // through matchListLiveData.
        followedVm.refreshMatchList(getSportType(), getTopOffset(),getLeagueId(), loading);
    }

    @Override
    public void onUserVisible(boolean isUserVisible) {

        // Acts only when the placeholder is a HomePlaceholderView. The hidden case also hides page
        // loading.
        if (getPlaceholderView() instanceof HomePlaceholderView) {
            if (isUserVisible) {
                showAttentionLayout();
            } else {
                hideAttentionLayout();
                hidePageLoading();
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        listContentLayout = (RelativeLayout) findView(R.id.rlListContentLayout);

        if (listContentLayout != null) {
            // The prompt layout is inflated into listContentLayout before its views are looked up
            // by id.
            LayoutInflater.from(getContext()).inflate(R.layout.h_f8, listContentLayout);
            attentionLayout = (FrameLayout) findView(R.id.fsaLayout);
            attentionText = (TextView) findView(R.id.fsaToAttention);
            setAttentionListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveEventBus.get("KEY_MATCH_ATTENTION_EVENT", MatchAttentionEvent.class).post(new MatchAttentionEvent(getSportType()));
                }

            });
        }
    }

    @Override
    protected boolean isRefreshDue() {
        // A missing key reads as -1 and returns false. Example: with index 0 selected and
        // lastRefreshTime 0 the result is true; with the last refresh 30 s ago it is false; 60 s
        // ago it is true.
        final int tbaIndex = SpUtil.getIntOrDefault("KEY_MAIN_TBA_SELECTED", -1);
        if (tbaIndex != 0) {
            return false;
        }
        if (lastRefreshTime == 0L) {
            return true;
        }
        return System.currentTimeMillis() - lastRefreshTime > 59000L;
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        followedVm.matchListLiveData.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {

            @Override
            public void onError(int code, @Nullable String msg) {
                // Ends the pull refresh, hides loading, marks the tab initialized, hides the
                // prompt and shows the error message.
                super.onError(code, msg);
                if (getRefreshLayout() != null) {
                    getRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                markInitialized();
                onUserVisible(false);
                showPageError(msg);
            }

            @Override
            public void onSuccess(List<MatchScheduleListItemBean> matchList) {
                if (getRefreshLayout() != null) {
                    getRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                markInitialized();
                showMatchList(matchList);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing resumed4 stops the base refresh observer from acting on this tab while it is
        // paused.
        resumed4 = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed4 = true;
    }

    public void setAttentionListener(View.OnClickListener clickListener) {
        // attentionText is set in initView, so this must not run before it.
        attentionText.setOnClickListener(clickListener);
    }

}
