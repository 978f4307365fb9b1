/*
 * Shared base for tennis score-list tabs, which all report sport type 5. initView loads the saved
 * filter config and wraps the adapter in a status-update helper. observeEvent subscribes to
 * event-bus keys for league filters, settings, followed matches, single-match updates, refresh
 * requests and pushed score popups. onDestroy removes the three observers registered with
 * observeForever, because they are not tied to the fragment lifecycle. createRequestParams reloads
 * the filter config on every request. Subclasses pick getSourceType, which decides whether
 * isAllTab holds, and toggle resumed4 in onPause/onResume to gate the refresh observer.
 */
package com.bm.live2.score.ui.match.scorelist.ui.tennis;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Observer;

import com.bm.live2.baselib.api.data.NotifyItemChangedEvent;
import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.data.MatchItem;
import com.bm.live2.baselib.data.match.MatchFilterConfig;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.common.im.entity.PushScoreTennis;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.manager.MatchListManager;
import com.bm.live2.score.R;
import com.bm.live2.score.common.MatchFilterConstants;
import com.bm.live2.score.common.event.AttentionMatchsEvent;
import com.bm.live2.score.common.event.MatchSettingEvent;
import com.bm.live2.score.component.manager.ScoreAnimationHelper;
import com.bm.live2.score.data.MatchEventFilterLeagueConfig;
import com.bm.live2.score.data.MatchScheduleScoreBean;
import com.bm.live2.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.bm.live2.score.ui.match.scorelist.ui.MatchStateUpdateHelper;
import com.bm.live2.score.ui.match.scorelist.vm.RefreshType;
import com.bm.live2.score.ui.match.scorelist.vm.ScoreListUtil;
import com.bm.live2.score.utils.Constants;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 网球赛事列表 Fragment
 */
public abstract class BaseTennisFragment extends BaseScoreListFragment {

    /**
     * Registered lifecycle-bound in observeEvent, so it needs no manual removal.
     */
    private Observer<MatchSettingEvent> settingObserver = event -> onMatchSettingChanged(event);
    private Observer<AttentionMatchsEvent> attentionObserver = event -> onAttentionChanged(event);
    /**
     * For tennis events only, scans every row and replaces the match bean of each row whose
     * matchId equals the event's. It then redraws that position, so rows with duplicate ids are
     * all updated. Exceptions are caught per row, so one failing row does not stop the scan.
     */
    Observer<NotifyItemChangedEvent> notifyItemObserver = new Observer<NotifyItemChangedEvent>() {

        @Override
        public void onChanged(NotifyItemChangedEvent notifyItemChangedEvent) {
            if (notifyItemChangedEvent != null && notifyItemChangedEvent.getSportType() == getSportType()) {
                if(getDataList() != null) {
                    for (int i = 0; i < getDataList().size(); i++) {
                        MultiItemEntity scoreBaseballBean = getDataList().get(i);
                        if(scoreBaseballBean instanceof MatchScheduleScoreBean){
                            MatchScheduleScoreBean scoreTennisballBean = (MatchScheduleScoreBean) scoreBaseballBean;
                            if (scoreTennisballBean != null && scoreTennisballBean.match != null
                                    && notifyItemChangedEvent.getMatchId() == scoreTennisballBean.match.matchId) {
                                try {
                                    MatchScheduleListItemBean postMatch = notifyItemChangedEvent.getMatchListItemBean();
                                    // The pushed bean replaces the stored one outright; fields are
                                    // not merged.
                                    scoreTennisballBean.match = postMatch;
                                    // 更新数据
                                    getAdapter().notifyItemChanged(i);
                                    // 更新数据（状态变化）
                                    if (notifyItemChangedEvent.isStatus()) {
                                        // The row position and new status go to stateHelper only
                                        // when the event is flagged as a status change.
                                        stateHelper.updateMatchStatus(i, postMatch.getStatus());
                                    }

                                    if (scoreTennisballBean.match.getStatus() != postMatch.getStatus()) {

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }

        }
    };
    /**
     * Built in initView over the current adapter and used only by notifyItemObserver.
     */
    private MatchStateUpdateHelper stateHelper;
    /**
     * Created lazily on the first pushed popup, using the host activity.
     */
    ScoreAnimationHelper animationHelper = null;
    /**
     * Current filter. initView sets it, league filter events replace it, and createRequestParams
     * reloads it before every request.
     */
    protected MatchFilterConfig filterConfig;
    /**
     * True between onResume and onPause in the subclasses. The KEY_DataRefresh observer returns
     * early while it is false.
     */
    protected boolean resumed4 = false;
    private Observer<Boolean> dataRefreshObserver;

    /**
     * Runs 5000 ms after a popup is shown. It removes the view and drops the match id from the
     * helper's pushScores.
     */
    private void dismissAnimation(View animationContainer, PushScoreTennis pushScore) {
        // 移除后台的数据
        animationHelper.dismissView(animationContainer);
        animationHelper.pushScores.remove(Integer.valueOf(pushScore.pushScore.getMatchId()));
    }

    /**
     * Reads the saved config for this sport and source type. On the all tab, a missing config, or
     * one whose date differs from getTimeString(), becomes a fresh default. For example, a config
     * saved yesterday is replaced by one dated today. Other tabs return the saved config
     * unchanged, or null when none is saved.
     */
    private MatchFilterConfig loadFilterConfig() {
        MatchFilterConfig config = MatchFilterConstants.getFilterConfig(getSportType(), getSourceType());
        if (config == null && isAllTab()) {
            config = createDefaultFilterConfig();
        } else if (config != null && !config.getDate().equals(getTimeString()) && isAllTab()) {
            config = createDefaultFilterConfig();
        }
        return config;
    }

    /**
     * The default is stamped with today's date from TimeUtils and an empty list. Its name matches
     * the one initView forces.
     */
    private MatchFilterConfig createDefaultFilterConfig() {
        return new MatchFilterConfig(
                true,
                "", TimeUtils.getCurrentDate(), 0,
                "网球-全部", new ArrayList<>());
    }

    /**
     * Handles only tennis setting events. The language key just redraws the rows; the sort key
     * reloads with NO_LOADING; any other key is ignored.
     */
    private void onMatchSettingChanged(MatchSettingEvent event) {
        if (event == null || event.getSportType() != getSportType()) return;
        switch (event.getKey()) {
            case "t_language_tenis":
                getAdapter().notifyDataSetChanged();
                break;
            case "t_matchSort_tenis":
                refreshData(RefreshType.NO_LOADING);
                break;
        }
    }

    /**
     * Skipped entirely when shouldRefreshOnLogin is true, as in the followed tab. Otherwise every
     * match row gets focus 1 if its id is in event.matchIds and 0 if not, followed by one full
     * redraw.
     */
    private void onAttentionChanged(AttentionMatchsEvent event) {
        if (event == null || event.attentionType != getSportType()) return;
        if (shouldRefreshOnLogin()) return;
        List<MultiItemEntity> datas = getAdapter().getData();
        for (MultiItemEntity data : datas) {
            if (data instanceof MatchScheduleScoreBean) {
                MatchScheduleScoreBean score = (MatchScheduleScoreBean) data;
                int focus = event.matchIds.contains(score.getMatch().matchId) ? 1 : 0;
                score.getMatch().focus = focus;
            }
        }
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void applyLeagueFilter(MatchEventFilterLeagueConfig event, boolean refreshTag) {
        super.applyLeagueFilter(event, refreshTag);
        if (getSportType() == event.getSportType()) {
            ScoreListUtil.statusCodeToName(getIndex());
            ScoreListUtil.keyToStatusName(event.getMacthFilterConfig().getStatus());

            if (!shouldRefreshOnLogin()) {
                this.filterConfig = event.getMacthFilterConfig();
                // createRequestParams reads the config back from MatchFilterConstants, so it has
                // to be saved before loadNetData for the new filter to be used.
                MatchFilterConstants.saveFilterConfig(getSportType(), getSourceType(), filterConfig);
                loadNetData(RefreshType.FILTER_LOADING);
            }
        }
    }

    @Override
    public int getTopOffset() {
        // Returns 1 when the ScoreTennisballSet setting is enabled and 2 otherwise. The followed
        // tab passes this value to its list request.
        return Constants.ScoreTennisballSet.INSTANCE.isEnabled() ? 1 : 2;
    }

    @Override
    protected void initView() {
        super.initView();
        // loadFilterConfig can return null on non-all tabs, so the default covers that case. The
        // name is then overwritten whichever config was loaded.
        filterConfig = loadFilterConfig();
        if (filterConfig == null) {
            filterConfig = createDefaultFilterConfig();
        }
        filterConfig.setName("网球-全部");
        stateHelper = new MatchStateUpdateHelper(getAdapter());
    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    protected BaseQuickAdapter<MultiItemEntity, BaseViewHolder> createAdapter() {
        // The adapter is built with the tab index and the fragment's data list.
        return new ScoreTennisballAdapter(tabIndex, getDataList());
    }

    @CallSuper
    @Override
    protected void observeEvent() {
        super.observeEvent();

        // These two observers are bound to the fragment lifecycle. The next three use
        // observeForever and are removed by hand in onDestroy.
        LiveEventBus.get("key_MatchEventFilterLeagueConfig", MatchEventFilterLeagueConfig.class).observe(this, leagueFilterObserver);
        LiveEventBus.get("key_setting_event_tennisball", MatchSettingEvent.class).observe(this, settingObserver);

        LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class).observeForever(attentionObserver);

        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class).observeForever(notifyItemObserver);

        LiveEventBus.get("KEY_DataRefresh", Boolean.class).observeForever(dataRefreshObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean refresh) {
                // Only a resumed tab reacts, so a broadcast refresh affects just the visible tab.
                if (!resumed4) {
                    return;
                }
                if (getRecyclerView() != null) {
                    try {
                        // canScrollVertically(-1) is true when content lies above the viewport. So
                        // the list jumps to the top only if needed, then the refresh layout starts
                        // an auto refresh.
                        if (getRecyclerView().canScrollVertically(-1)) {
                            getRecyclerView().scrollToPosition(0);
                        }
                        getRefreshLayout().autoRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_TENNIS", PushScoreTennis.class).observe(this, new Observer<PushScoreTennis>() {
            @Override
            public void onChanged(PushScoreTennis pushTennisScore) {
                // expiryCache, keyed by the match id as a string, lets each match raise at most
                // one popup while cached. The id is stored before canShow runs, so a popup that
                // canShow rejects still marks the match.
                if (ScoreAnimationHelper.expiryCache.containsKey(pushTennisScore.getMatchId() + "")) {
                    return;
                }
                ScoreAnimationHelper.expiryCache.put(pushTennisScore.getMatchId() + "", "");

                // inPlayList becomes true when any item in the list for 5 has the same id,
                // compared as strings.
                List<MatchItem> matchList = MatchListManager.getInstance().getMatchList(5);
                boolean inPlayList = false;
                for (MatchItem item : matchList) {
                    if (item.getMatchId().equals(pushTennisScore.getMatchId()+"")) {
                        inPlayList = true;
                    }
                }

                boolean result = ScoreAnimationHelper.canShow(pushTennisScore.getMatchId(), 5, inPlayList, getActivity());
                if (!result) {
                    return;
                }
                showPushAnimation(pushTennisScore, 5);
            }
        });

    }

    /**
     * Inflates a popup, fills in the round text and score, and pushes it to the helper. Removal is
     * scheduled after 5000 ms. Tapping the body opens the match detail for the given sport; the
     * close button dismisses it at once.
     */
    private void showPushAnimation(PushScoreTennis pushScoreTennis, int sport) {
        if (animationHelper == null) {
            animationHelper = new ScoreAnimationHelper(getActivity());
        }
        View animationContainer = getActivity().getLayoutInflater().inflate(R.layout.h_dr, null);
        View viewTop = animationContainer.findViewById(R.id.cl_root);
        viewTop.setBackground(SkinCompatResources.getDrawable(mContext,R.drawable.n_he));
        TextView tennisChapterNum = animationContainer.findViewById(R.id.tv_chapter_num);

        // String concatenation turns chapterDes into text, so a null value shows as "null".
        tennisChapterNum.setText(pushScoreTennis.chapterDes + "");
        animationHelper.bindBaseballItem(pushScoreTennis.pushScore, animationContainer);
        AppUtils.runOnMainThreadDelayed(() -> {
            dismissAnimation(animationContainer, pushScoreTennis);
        }, 5000L);

        animationHelper.pushAnimatedView(animationContainer);

        // 点击进入比分
        animationContainer.findViewById(R.id.ll_animation_container_basket).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RouterIntent.openMatch(getContext(), pushScoreTennis.matchId, sport);
            }
        });

        // 点击关闭
        animationContainer.findViewById(R.id.img_close).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                animationHelper.dismissView(animationContainer);
                animationHelper.pushScores.remove(Integer.valueOf(pushScoreTennis.pushScore.getMatchId()));
            }
        });

    }

    @Override
    protected Map<String, Object> createRequestParams() {
        // Reloading here picks up a filter saved by another event, or a date rollover on the all
        // tab. The isAll key is removed from the built parameters before they are returned.
        filterConfig = loadFilterConfig();
        Map<String, Object> queryParams = ScoreListUtil.buildFragmentQueryParams(this, filterConfig);
        queryParams.remove("isAll");
        return queryParams;
    }

    @Override
    public void onDestroy() {
        // Only the observeForever observers need removal. The null check covers a fragment
        // destroyed before observeEvent assigned dataRefreshObserver.
        LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class).removeObserver(attentionObserver);
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class).removeObserver(notifyItemObserver);
        if (dataRefreshObserver != null) {
            LiveEventBus.get("KEY_DataRefresh", Boolean.class).removeObserver(dataRefreshObserver);
        }
        super.onDestroy();
    }

    protected int getIndex() {
        return tabIndex;
    }

    /**
     * True only for source type 0. The all tab and the followed tab, which keeps this class's
     * getSourceType, both qualify.
     */
    protected boolean isAllTab() {
        return getSourceType() == 0;
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public int getSportType() {
        // Every incoming event's sport type is compared against this value.
        return 5;
    }

}
