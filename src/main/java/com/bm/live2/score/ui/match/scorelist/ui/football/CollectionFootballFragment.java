/*
 * The followed-matches football tab, which loads through followedVm instead of the inherited
 * network path and has no filter header. The matches it receives are optionally narrowed to the
 * configured league ids and merged with locally stored extension records before collectMatches
 * shows them. An empty result clears the list, shows a prompt that posts a MatchAttentionEvent,
 * and posts a count event. Automatic refresh is due only while the stored main tab selection is 0,
 * and then at most once every 59 seconds.
 */
package com.bm.live2.score.ui.match.scorelist.ui.football;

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
import com.bm.live2.score.common.event.AttentionCountEvent;
import com.bm.live2.score.common.event.MatchAttentionEvent;
import com.bm.live2.score.ui.match.scorelist.vm.MergeDataUtil;
import com.bm.live2.score.ui.match.scorelist.vm.RefreshType;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收藏tab展示
 */

public class CollectionFootballFragment extends BaseFootballFragment {
    private RelativeLayout listContainer;
    protected FrameLayout attentionLayout;
    private TextView attentionToggle;

    public static CollectionFootballFragment createWithLeagueIds(int index, int leagueId, String ids) {
        CollectionFootballFragment fragment = new CollectionFootballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("league_id", leagueId);
        args.putString("league_ids", ids);
        fragment.setArguments(args);
        fragment.tabIndex = index;
        // Here tabIndex and leagueId are set on the instance as well as in the arguments.
        fragment.leagueId = leagueId;
        return fragment;
    }

    public static CollectionFootballFragment createWithLeagueFilter(int index, boolean isNeedLeagueFilter) {
        CollectionFootballFragment fragment = new CollectionFootballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putBoolean("isNeedLeagueFilter", isNeedLeagueFilter);
        fragment.setArguments(args);
        // Only the Bundle carries the index here; tabIndex is not assigned directly.
        return fragment;
    }

    @Override
    public FilterHeaderView createFilterHeaderView() {
        return null;//不需要筛选页面
    }

    @Override
    protected boolean shouldRefreshOnLogin() {
        // Returning true makes the parent's follow-state observer and its league-filter handling
        // skip this fragment.
        return true;
    }

    protected void handleScheduleList(List<MatchScheduleListItemBean> data) {
        //获取联赛ID  联赛ID不为空
        if (data != null && hasLeagueFilter()) {
            // Narrows the caller's list in place, keeping only the matches whose league id, as a
            // string, is contained in getLeagueIdsOrId().
            List<MatchScheduleListItemBean> has_contain = new ArrayList<>();
            for (MatchScheduleListItemBean bean : data) {
                if (getLeagueIdsOrId().contains(String.valueOf(bean.getLeagueId()))) {
                    has_contain.add(bean);
                }
            }
            data.clear();
            data.addAll(has_contain);
        }
        if (data == null || data.size() == 0) {
            // With nothing to show, the rows are cleared, the follow prompt is shown, and the
            // count is posted (0, including for a null list).
            getAdapter().getData().clear();
            getAdapter().notifyDataSetChanged();
            this.onUserVisible(true);
            LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class)
                    .post(new AttentionCountEvent(data != null ? data.size() : 0, getSportType(), getLeagueId()));
        } else {//获取扩展的数据
            List<Integer> ids = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                // Collects the match ids in list order to look up their extension records.
                ids.add(i, data.get(i).matchId);
            }
            MatchExtendsRepository.queryMatchExtends(ids, new DatabaseManager.DatabaseCallback<HashMap<Integer, MatchExtendsEntity>>() {
                @Override
                public void onSuccess(HashMap<Integer, MatchExtendsEntity> integerMatchExtendsEntityHashMap) {
                    if (integerMatchExtendsEntityHashMap != null && integerMatchExtendsEntityHashMap.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            // Records are matched by match id, and matches that have no record are
                            // left unmerged.
                            MatchExtendsEntity matchExtendsEntity = integerMatchExtendsEntityHashMap.get(data.get(i).matchId);
                            if (matchExtendsEntity != null) {
                                MergeDataUtil.mergeExtends(matchExtendsEntity, data.get(i));
                            }
                        }
                    }
                    collectMatches(data);
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    // A failed lookup still shows the matches without their extension data.
                    collectMatches(data);
                }
            });
        }
    }

    public void hideAttentionLayout() {
        attentionLayout.setVisibility(View.GONE);
    }

    public void showAttentionLayout() {
        attentionLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadNetData(RefreshType refreshType) {
        if (refreshType == RefreshType.FILTER_LOADING) {
            // Only a filter reload shows the full-page loading view; the other refresh types do
            // not.
            showPageLoading();
        }
        followedVm.refreshMatchList(getSportType(), getTopOffset(), getLeagueId(), refreshType);
    }

    /**
     * 处理显示隐藏
     */
    @Override
    public void onUserVisible(boolean isVisible) {
        // The follow prompt is toggled only when the placeholder is a HomePlaceholderView, and
        // hiding it also hides page loading.
        if (getPlaceholderView() instanceof HomePlaceholderView) {
            if (isVisible) {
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
        listContainer = (RelativeLayout) findView(com.bm.live2.score.R.id.rlListContentLayout);
        if (listContainer != null) {
            // The follow prompt is inflated into the list container, so attentionLayout and
            // attentionToggle are assigned only when that container exists.
            LayoutInflater.from(getContext()).inflate(com.bm.live2.score.R.layout.h_f8, listContainer);
            attentionLayout = (FrameLayout) findView(com.bm.live2.score.R.id.fsaLayout);
            attentionToggle = (TextView) findView(com.bm.live2.score.R.id.fsaToAttention);
            setAttentionListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the prompt posts a request to follow matches of this sport.
                    LiveEventBus.get("KEY_MATCH_ATTENTION_EVENT", MatchAttentionEvent.class).post(new MatchAttentionEvent(getSportType()));
                }
            });
        }
    }

    public void setAttentionListener(View.OnClickListener onClickListener) {
        attentionToggle.setOnClickListener(onClickListener);
    }

    @Override
    protected boolean isRefreshDue() {
        // A missing selection reads as -1, so no refresh is due unless the stored selection is
        // exactly 0.
        if (SpUtil.getIntOrDefault("KEY_MAIN_TBA_SELECTED", -1) != 0) {
            return false;
        }
        if (lastRefreshTime == 0) {
            return true;
        }
        // Example: a last refresh 60 s ago gives 60000 > 59000, so a refresh is due; one 59 s ago
        // is not due.
        return System.currentTimeMillis() - lastRefreshTime > 59 * 1000;
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        followedVm.matchListLiveData.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                // Success and error both stop the refresh via finishRefresh(), hide loading and mark the
                // fragment initialized before showing a result or an error.
                if (getRefreshLayout() != null) {
                    getRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                CollectionFootballFragment.this.markInitialized();
                CollectionFootballFragment.this.onUserVisible(false);
                showPageError(msg);
            }

            @Override
            public void onSuccess(List<MatchScheduleListItemBean> data) {
                if (getRefreshLayout() != null) {
                    getRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                CollectionFootballFragment.this.markInitialized();
                // The view model's list goes through league filtering and extension merging before
                // it is shown.
                handleScheduleList(data);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the parent's isResumed flag in step with the lifecycle for the data-refresh
        // observer.
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

}
