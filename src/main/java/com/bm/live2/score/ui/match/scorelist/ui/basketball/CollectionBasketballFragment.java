/*
 * Shows the basketball matches the user follows. loadNetData asks followedVm for the followed
 * list, and observeEvent listens to its LiveData. handleMatchList then keeps only the selected
 * leagues' matches, merges any locally stored match extensions, and passes the result to
 * collectMatches. When nothing is left, the list is cleared, the attention prompt that links to
 * following matches is shown, and a count event is posted. A timer refresh only runs while the
 * main tab preference is 0 and more than 59 seconds have passed since the last refresh.
 */
package com.bm.live2.score.ui.match.scorelist.ui.basketball;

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

public class CollectionBasketballFragment extends BaseBasketballFragment {
    private RelativeLayout listContainer;
    private TextView attentionView;
    protected FrameLayout attentionLayout;

    public static CollectionBasketballFragment newInstance(int index) {
        CollectionBasketballFragment fragment = new CollectionBasketballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static CollectionBasketballFragment newLeagueInstance(int index, int leagueId, String leagueIds) {
        CollectionBasketballFragment fragment = new CollectionBasketballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("league_id", leagueId);
        bundle.putString("league_ids", leagueIds);
        fragment.setArguments(bundle);
        // tabIndex and leagueId are set on the instance as well as in the bundle, so they can be
        // read without going through the arguments.
        fragment.tabIndex = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    @Override
    protected boolean shouldRefreshOnLogin() {
        // Returning true asks the base class to reload after login, since the followed list
        // depends on the account.
        return true;
    }

    protected void handleMatchList(List<MatchScheduleListItemBean> matches) {
        // 只保留所选联赛的比赛
        if (matches != null) {
            // Filtering happens in place. The list from the LiveData is cleared and refilled with
            // only the matches whose league id, as a string, passes getLeagueIdsOrId().contains,
            // so the caller's list object is changed.
            if (hasLeagueFilter()) {
                List<MatchScheduleListItemBean> tempList = new ArrayList<>();
                for (MatchScheduleListItemBean obj : matches) {
                    if (getLeagueIdsOrId().contains(String.valueOf(obj.getLeagueId())) ) {
                        tempList.add(obj);
                    }
                }
                matches.clear();
                matches.addAll(tempList);
            }
        }

        // A null list and an emptied list are handled the same way: the adapter is cleared, the
        // attention prompt is shown through onUserVisible(true), and a count of zero is posted.
        // The count event is only posted on this path.
        if (matches == null || matches.size() == 0) {
            getAdapter().getData().clear();
            getAdapter().notifyDataSetChanged();
            onUserVisible(true);
            int size = matches != null ? matches.size() : 0;
            LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class)
                    .post(new AttentionCountEvent(size, getSportType(), getLeagueId()));
            return;
        }

        // The ids are collected in list order, so position i in matchIds belongs to
        // matches.get(i).
        List<Integer> matchIds = new ArrayList<>();
        for (int i = 0; i < matches.size(); i++) {
            matchIds.add(i, matches.get(i).matchId);
        }

        // The extensions lookup goes through DatabaseManager's callback, and both of its outcomes
        // end in collectMatches.
        MatchExtendsRepository.queryMatchExtends(matchIds, new DatabaseManager.DatabaseCallback<HashMap<Integer, MatchExtendsEntity>>() {
            @Override
            public void onSuccess(HashMap<Integer, MatchExtendsEntity> extendsMap) {
                // Only matches that have a stored extension are merged. Missing ones keep their
                // network data unchanged.
                for (int i = 0; i < matches.size(); i++) {
                    MatchExtendsEntity extendsEntity = extendsMap.get(matches.get(i).matchId);
                    if (extendsEntity != null) {
                        MergeDataUtil.mergeExtends(extendsEntity, matches.get(i));
                    }
                }
                collectMatches(matches);
            }

            @Override
            public void onError(Exception e) {
                // On a database error the matches are still shown, just without extension data.
                collectMatches(matches);
            }
        });
    }

    public void hideAttentionLayout() {
        attentionLayout.setVisibility(View.GONE);
    }

    public void showAttentionLayout() {
        attentionLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadNetData(RefreshType refreshType) {
        followedVm.refreshMatchList(getSportType(), getTopOffset(), getLeagueId(), refreshType);
    }

    @Override
    public void onUserVisible(boolean visible) {
        // The attention layout is only toggled when the placeholder is a HomePlaceholderView; with
        // any other placeholder nothing happens. Hiding it also hides page loading.
        if (getPlaceholderView() instanceof HomePlaceholderView) {
            if (visible) {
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
        listContainer = (RelativeLayout) findView(R.id.rlListContentLayout);
        if (listContainer != null) {
            // The attention prompt layout is inflated into the list container, and its views are
            // looked up only after that. If the container is missing, attentionLayout and
            // attentionView stay null, and show, hide and setAttentionListener must not be called.
            LayoutInflater.from(getContext()).inflate(R.layout.h_f8, listContainer);
            attentionLayout = (FrameLayout) findView(R.id.fsaLayout);
            attentionView = (TextView) findView(R.id.fsaToAttention);

            setAttentionListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the prompt posts a MatchAttentionEvent for this sport type, which
                    // whoever observes that key can act on.
                    LiveEventBus.get("KEY_MATCH_ATTENTION_EVENT", MatchAttentionEvent.class).post(
                            new MatchAttentionEvent(getSportType()));
                }
            });
        }
    }

    @Override
    protected boolean isRefreshDue() {
        // Refreshing is allowed only when the stored main tab selection is 0. A missing key reads
        // as -1, which blocks it.
        int selection = SpUtil.getIntOrDefault("KEY_MAIN_TBA_SELECTED", -1);
        if (selection != 0) {
            return false;
        }
        if (lastRefreshTime == 0) {
            return true;
        }
        // The threshold is 59000 ms. For example, with lastRefreshTime 1000000 and now 1060000 the
        // gap is 60000, so a refresh is due. At a gap of exactly 59000 it is not.
        if (System.currentTimeMillis() - lastRefreshTime > 59 * 1000) {
            return true;
        }
        return false;
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        followedVm.matchListLiveData.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                // Both outcomes stop the pull-to-refresh, hide loading and mark the page
                // initialized, so a failed first load does not leave the page stuck loading.
                if (getRefreshLayout() != null) {
                    getRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                markInitialized();
                // The attention prompt is hidden before the error page is shown, so the two do not
                // overlap.
                onUserVisible(false);
                showPageError(msg);
            }

            @Override
            public void onSuccess(List<MatchScheduleListItemBean> matches) {
                if (getRefreshLayout() != null) {
                    getRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                markInitialized();
                handleMatchList(matches);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed3 = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed3 = true;
    }

    public void setAttentionListener(View.OnClickListener listener) {
        // attentionView is only assigned in initView when the list container exists. This must be
        // called after that point.
        attentionView.setOnClickListener(listener);
    }
}
