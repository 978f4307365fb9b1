/*
 * Base for the basketball score lists: it builds request parameters from a stored filter config,
 * loads data, and keeps rows current from LiveEventBus events. Filter changes come either from the
 * local filter bar (onFilterChanged) or from league-filter events (applyLeagueFilter). Each one
 * rewrites filterConfig, picks a filter type of 1, 2 or 3, and reloads. The observers patch rows
 * in place: follow state, single-score pushes, status pushes for the visible rows, display
 * settings, and pull-to-refresh requests. Three observers are registered with observeForever and
 * must be removed by hand. A push that reports a scored point can also show a floating score card
 * for five seconds.
 */
package com.bm.live2.score.ui.match.scorelist.ui.basketball;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.bm.live2.baselib.api.data.NotifyItemChangedEvent;
import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.data.MatchItem;
import com.bm.live2.baselib.data.match.ConstantStatusCode;
import com.bm.live2.baselib.data.match.MatchFilterConfig;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.ListUtil;
import com.bm.live2.common.api.UpdateDataCallback;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.im.entity.PushScoreBasketball;
import com.bm.live2.common.im.entity.PushStatus;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.widget.FilterHeaderView;
import com.bm.live2.manager.MatchListManager;
import com.bm.live2.rxjava.RxJavaUtils;
import com.bm.live2.rxjava.task.RxAsyncTask;
import com.bm.live2.score.R;
import com.bm.live2.score.common.MatchFilterConstants;
import com.bm.live2.score.common.event.AttentionMatchsEvent;
import com.bm.live2.score.common.event.MatchSettingEvent;
import com.bm.live2.score.component.manager.ScoreAnimationHelper;
import com.bm.live2.score.data.MatchEventFilterLeagueConfig;
import com.bm.live2.score.data.MatchScheduleScoreBean;
import com.bm.live2.score.ui.match.manager.MatchHomeDataManager;
import com.bm.live2.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.bm.live2.score.ui.match.scorelist.ui.FilterHandlerHelper;
import com.bm.live2.score.ui.match.scorelist.ui.MatchStateUpdateHelper;
import com.bm.live2.score.ui.match.scorelist.vm.RefreshType;
import com.bm.live2.score.ui.match.scorelist.vm.ScoreListUtil;
import com.bm.live2.score.util.ScoreTabUtil;
import com.bm.live2.score.utils.Constants;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 篮球列表的基Fragment
 *
 */
public abstract class BaseBasketballFragment extends BaseScoreListFragment {

    /**
     * Replaced with a freshly built config on every request, and overwritten by matching
     * league-filter events.
     */
    protected MatchFilterConfig filterConfig;

    /**
     * Set by subclasses in onResume and onPause; read only by the KEY_DataRefresh observer.
     */
    protected boolean resumed3 = false;
    private FilterHeaderView filterHeaderView2;
    /**
     * Registered with observeForever, so it keeps firing after the view is gone until
     * removeForeverObservers runs. It is skipped while shouldRefreshOnLogin is true.
     */
    Observer<AttentionMatchsEvent> attentionObserver = new Observer<AttentionMatchsEvent>() {
        @Override
        public void onChanged(AttentionMatchsEvent event) {
            if (event == null || event.attentionType != getSportType() || shouldRefreshOnLogin()) {
                return;
            }
            //关注后更新数据
            BaseQuickAdapter adapter = getAdapter();
            if (adapter == null) {
                return;
            }
            List<MultiItemEntity> dataList = adapter.getData();
            if (dataList == null) {
                return;
            }
            for (MultiItemEntity data : dataList) {
                if (data instanceof MatchScheduleScoreBean) {
                    MatchScheduleScoreBean matchData = (MatchScheduleScoreBean) data;
                    // Sets focus to 1 when the event's id set contains this match and to 0
                    // otherwise, then redraws the whole list.
                    matchData.getMatch().focus = event.matchIds.contains(matchData.getMatch().matchId) ? 1 : 0;
                }
            }
            adapter.notifyDataSetChanged();
        }
    };

    private MatchStateUpdateHelper stateUpdateHelper;

    private Observer<Boolean> dataRefreshObserver;

    /**
     * Only the observeForever registrations need removing here; lifecycle-bound observers detach
     * on their own.
     */
    private void removeForeverObservers() {
        LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class).removeObserver(attentionObserver);
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class).removeObserver(itemChangedObserver);
        if (dataRefreshObserver != null) {
            LiveEventBus.get("KEY_DataRefresh", Boolean.class).removeObserver(dataRefreshObserver);
        }
    }

    @Override
    public void onDestroy() {
        removeForeverObservers();
        super.onDestroy();
    }

    protected int getLeagueId3() {
        return tabIndex;
    }

    @Override
    public int getTopOffset() {
        // The list's top offset is 1 row when ScoreBasketballSet is enabled and 2 rows otherwise.
        return Constants.ScoreBasketballSet.INSTANCE.isEnabled() ? 1 : 2;
    }

    @Override
    protected void processClick(View view) {

    }

    public MatchFilterConfig getFilterConfig() {
        // Each call reloads the config, so any change to filterConfig that was not saved is lost
        // at the next request.
        filterConfig = createFilterConfig();
        return filterConfig;
    }

    /**
     * 创建标签筛选条件配置
     */
    private MatchFilterConfig createFilterConfig() {
        return MatchFilterConstants.getFilterConfig(getSportType(), getSourceType());
    }

    @Override
    public int getSportType() {
        return 2;
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    /**
     * 应用联赛筛选
     */
    @Override
    public void applyLeagueFilter(MatchEventFilterLeagueConfig event, boolean refresh) {
        super.applyLeagueFilter(event, refresh);
        // The filter is applied only when the event's sport and status key match this tab's key,
        // and not while shouldRefreshOnLogin is true.
        if (getSportType() == event.getSportType()) {
            //获取当前tab的Key
            String key = ScoreListUtil.statusCodeToName(getLeagueId3());
            if (key.equals(ScoreListUtil.keyToStatusName(event.getMacthFilterConfig().getStatus())) && !shouldRefreshOnLogin()) {
                filterConfig = event.getMacthFilterConfig();
                //  重置一个pending
                if(getSourceType() == 0 || 2 == getSourceType()){
                    MatchHomeDataManager.getInstance().setPendingFilter(filterConfig, System.currentTimeMillis());
                }
                loadNetData(RefreshType.FILTER_LOADING);

                // isAll gives type 1, id 21 gives type 3, id 10 gives type 2, and any other id
                // falls back to type 1. In onFilterChanged, any other id gives type 2 instead.
                if (filterConfig.isAll ) {
                    onFilterTypeChanged(1);
                } else if (filterConfig.getId() == 21) {
                    onFilterTypeChanged(3);
                } else if (filterConfig.getId() == 10) {
                    onFilterTypeChanged(2);
                } else {
                    onFilterTypeChanged(1);
                }

            } else if ("going".equals(key)) {

                loadNetData(RefreshType.FILTER_LOADING);
            }
        }
    }

    /**
     * 筛选
     */
    @Override
    protected void onFilterChanged(int type) {
        // With no config loaded, nothing is saved or reloaded.
        if (filterConfig == null) {
            return;
        }
        // ALL sets id 0, HOT sets id 10 and SEARCH sets id 21. Any other type keeps the current id
        // and name, but the lists below are still cleared and the config is saved.
        if (type == MatchEnum.ALL_BASKETBALL.code) {
            filterConfig.isAll = true;
            filterConfig.id = 0;
            filterConfig.name = "篮球-全部";
        } else if (type == MatchEnum.HOT_BASKETBALL.code) {
            filterConfig.isAll = false;
            filterConfig.id = 10;
            filterConfig.name = "篮球-热门";
        } else if (type == MatchEnum.SEARCH.code) {
            filterConfig.isAll = false;
            filterConfig.id = 21;
            filterConfig.name = "篮球-"+ StringChartEncrypt.j_cai;
        }
        // Clearing the tab and league lists keeps an earlier league selection from carrying into
        // the saved config.
        filterConfig.tabIdList = null;
        filterConfig.leagueIdList = null;
        filterConfig.saveType = 1;
        MatchFilterConstants.saveFilterConfig(getSportType(), getSourceType(), filterConfig);
        if (filterConfig.isAll ) {
            onFilterTypeChanged(1);
        } else if (filterConfig.getId() == 21) {
            onFilterTypeChanged(3);
        } else {
            onFilterTypeChanged(2);
        }
        showPageLoading();
        loadNetData(RefreshType.FILTER_LOADING);
        // The display name is stored in a JSON map under key "2", so the names saved for other
        // sports keep their entries. A new map is used when nothing stored parses.
        String filterConfigText = SpUtil.getString("KEY_SCORE_FILTER");
        Map<String, String> filterMapConfig = (Map<String, String>) JSON.parse(filterConfigText);
        if (filterMapConfig == null) {
            filterMapConfig = new HashMap<>();
        }
        filterMapConfig.put(String.valueOf(2), filterConfig.name);
        SpUtil.putString("KEY_SCORE_FILTER", JSON.toJSONString(filterMapConfig));
    }

    @Override
    protected void initView() {
        super.initView();
        // Order matters: the config is created, the pending filter is stamped, data is requested,
        // and only then is the filter type shown. stateUpdateHelper is built after super.initView,
        // so it wraps the adapter that exists at that point.
        filterConfig = createFilterConfig();
        //  重置一个pending
        MatchHomeDataManager.getInstance().setPendingFilter(filterConfig, System.currentTimeMillis());

        loadNetData(RefreshType.FILTER_LOADING);

        if (filterConfig != null) Log.d("matchFilterConfig", JSON.toJSONString(filterConfig));
        else Log.d("matchFilterConfig", "null");
        // A null config is treated like "all" and selects type 1.
        if (filterConfig != null && !filterConfig.isAll) {
            if (filterConfig.getId() == 21) {
                onFilterTypeChanged(3);
            } else {
                onFilterTypeChanged(2);
            }
        } else {
            onFilterTypeChanged(1);
        }
        stateUpdateHelper = new MatchStateUpdateHelper(getAdapter());
    }

    @Override
    protected BaseQuickAdapter<MultiItemEntity, BaseViewHolder> createAdapter() {
        return new ScoreBasketballAdapter(tabIndex, getDataList());
    }

    private Observer<MatchSettingEvent> settingObserver = event -> onBasketballSettingEvent(event);

    /**
     * Settings for other sports are ignored. A sort change reloads without a loading view, while a
     * rank-badge or language change only redraws the rows.
     */
    private void onBasketballSettingEvent(MatchSettingEvent source) {
        if (source == null || source.getSportType() != getSportType()) {
            return;
        }
        String property = source.getKey();
        switch (property) {
            case "b_matchSort_basket":
                refreshData(RefreshType.NO_LOADING);
                break;
            //  语言排列 角标
            case "b_matchRankShow_basket":
            case "b_language_basket":
                getAdapter().notifyDataSetChanged();
                break;
        }
    }

    /**
     * An odds-company change reloads the data, and an index-type change only redraws the rows.
     */
    private void onFootballSettingEvent(MatchSettingEvent source) {
        String property = source.getKey();
        switch (property) {
            case "f_odd_company_id":
                refreshData(RefreshType.NO_LOADING);
                break;
            //足球亚盘 单位 刷新
            case "f_index_type":
                getAdapter().notifyDataSetChanged();
            default:
                break;
        }
    }

    @Override
    protected void onFilterOrderChanged(int type) {
        // Type 4 sets the shared MatchListManager flag and any other type clears it, so the flag
        // also reaches the other lists that read it.
        MatchListManager.getInstance().notificationsPaused = type == 4;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Registered with observeForever. Each matching row receives the event's bean as its match
     * object, and its status is updated through stateUpdateHelper only when the event carries a
     * status change.
     */
    Observer<NotifyItemChangedEvent> itemChangedObserver = new Observer<NotifyItemChangedEvent>() {
        @Override
        public void onChanged(NotifyItemChangedEvent event) {
            if (null == event || event.getSportType() != getSportType()) {
                return;
            }
            //  这里只处理一些比分变化引发的
            updateItemsByEvent(getDataList(), event, new UpdateDataCallback<MatchScheduleScoreBean, NotifyItemChangedEvent>() {
                @Override
                public void onUpdate(MatchScheduleScoreBean data, NotifyItemChangedEvent itemEvent, int position) {
                    MatchScheduleListItemBean matchItemBean = event.getMatchListItemBean();
                    try {
                        data.match = matchItemBean;
                        if (event.isStatus()) {
                            stateUpdateHelper.updateMatchStatus(position, matchItemBean.getStatus());
                        }
                        Logan.log("=======>>>>> 比分变化 " + ConstantStatusCode.getBallNameBySportType(getSportType()) + "  角标：" + position + "   " + matchItemBean.hostTeamScore + " " + matchItemBean.guestTeamScore);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    //  这个是推送没赶上列表刷新，单独为了防止某些比分丢失
    Observer<PushStatus> pushStatusObserver = new Observer<PushStatus>() {
        @Override
        public void onChanged(PushStatus resumedStatus) {
            if (resumedStatus == null) {
                return;
            }
            if (getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
                return;
            }
            if (ListUtil.isEmpty(getDataList())) {
                return;
            }
            int first = firstVisiblePosition > 0 ? (firstVisiblePosition - 1) : 0;
            // The upper bound is clamped to size - 1 whenever lastVisiblePosition is not below the
            // list size.
            int last = getDataList().size() > lastVisiblePosition ? lastVisiblePosition : getDataList().size() - 1;
            RxJavaUtils.executeAsync(new RxAsyncTask<List<MultiItemEntity>, List<Integer>>(getDataList()) {

                @Override
                public List<Integer> doInThread(List<MultiItemEntity> t1) {
                    List<Integer> updatePositions = new ArrayList<>();
                    for (int i = first; i <= last; i++) {
                        MultiItemEntity entity = t1.get(i);
                        if (entity instanceof MatchScheduleScoreBean && ((MatchScheduleScoreBean) entity).match != null) {
                            MatchScheduleScoreBean m = (MatchScheduleScoreBean) entity;
                            if (resumedStatus.getMatchId() == m.match.matchId) {
                                try {
                                    // Status, time played and status code are written on the
                                    // worker thread. The UI thread then only gets partial rebinds
                                    // using changeTimePayload.
                                    m.match.status = resumedStatus.getStatus();
                                    m.match.timePlayed = resumedStatus.getTimePlayed();
                                    m.match.statusCode = resumedStatus.getStatusCode();
                                    updatePositions.add(i);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    return updatePositions;
                }

                @Override
                public void doInUIThread(List<Integer> o) {
                    if (getAdapter() != null) {
                        for (Integer index : o) {
                            getAdapter().notifyItemChanged(index, ScoreBasketballAdapter.changeTimePayload);
                        }
                    }
                }
            });
        }

    };

    /**
     * Created lazily when the first score card is shown.
     */
    ScoreAnimationHelper animationHelper = null;

    @Override
    @CallSuper
    protected void observeEvent() {
        super.observeEvent();
        // Forever observers are removed before they are added again, so calling observeEvent more
        // than once does not register them twice.
        removeForeverObservers();
        LiveEventBus.get("key_MatchEventFilterLeagueConfig", MatchEventFilterLeagueConfig.class).observe(BaseBasketballFragment.this, leagueFilterObserver);
        LiveEventBus.get("key_setting_event_basketball", MatchSettingEvent.class).observe(BaseBasketballFragment.this, settingObserver);
        LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class).observeForever(attentionObserver);
        // 单个比分更新
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class).observeForever(itemChangedObserver);
        LiveEventBus.get("KEY_REFRESH_BASKETBALL_LIST_TIME", PushStatus.class).observe(BaseBasketballFragment.this, pushStatusObserver);
        //  主动刷新回到顶部
        LiveEventBus.get("KEY_DataRefresh", Boolean.class).observeForever(dataRefreshObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (!resumed3 || getRecyclerView() == null) {
                    return;
                }
                try {
                    if (getRecyclerView().canScrollVertically(-1)) {
                        getRecyclerView().scrollToPosition(0);
                    }
                    getRefreshLayout().autoRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // section 订阅点：足球设定
        LiveEventBus.get("key_setting_event_football", MatchSettingEvent.class).observe(this, event ->{
            onFootballSettingEvent(event);
        });

        // section 订阅点：动画
        LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_BASKETBALL", PushScoreBasketball.class)
                .observe(this, new Observer<PushScoreBasketball>() {
                    private void dismissAnimation(View view, PushScoreBasketball pushBaseballScores) {
                        animationHelper.dismissView(view);
                        animationHelper.pushScores.remove(Integer.valueOf(pushBaseballScores.pushScore.getMatchId()));
                    }
                    @Override
                    public void onChanged(PushScoreBasketball pushEvent) {

                        // 已显示过则跳过
                        if(ScoreAnimationHelper.expiryCache.containsKey("" + pushEvent.getMatchId())){
                            return;
                        }
                        ScoreAnimationHelper.expiryCache.put("" + pushEvent.getMatchId(), "");

                        // section 筛选判断
                        List<MatchItem> atMatchList = MatchListManager.getInstance().getMatchList(2);
                        // isAttend is true when the pushed id, compared as a string, appears in
                        // MatchListManager's list for sport 2.
                        boolean isAttend = false;
                        for(MatchItem item : atMatchList){
                            if(item.getMatchId().equals(String.valueOf(pushEvent.getMatchId()))){
                                isAttend = true;
                            }
                        }

                        // 显示条件检查
                        if(!ScoreAnimationHelper.canShow(pushEvent.getMatchId(), 2, isAttend, getActivity())){
                            return;
                        }

                        if(animationHelper == null){
                            animationHelper = new ScoreAnimationHelper(getActivity());
                        }
                        // 渲染VIEW
                        final View view = getActivity().getLayoutInflater().inflate(R.layout.h_dg, null);
                        view.findViewById(R.id.cl_root).setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.n_he));


                        ((TextView) view.findViewById(R.id.tv_chapter_num)).setText(pushEvent.basketBallChapter + "");
                        animationHelper.bindBaseballItem(pushEvent.pushScore, view);



                        AppUtils.runOnMainThreadDelayed(() -> dismissAnimation(view, pushEvent),5 * 1000);
                        animationHelper.pushAnimatedView(view);
                        view.findViewById(R.id.ll_animation_container_basket).setOnClickListener(new OnSingleClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                RouterIntent.openMatch(getContext(), pushEvent.matchId, 2);
                            }
                        });
                        view.findViewById(R.id.img_close).setOnClickListener(new OnSingleClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                animationHelper.dismissView(view);
                                animationHelper.pushScores.remove(Integer.valueOf(pushEvent.pushScore.getMatchId()));
                            }
                        });
                    }

                });
    }

    protected FilterHandlerHelper filterHandler = new FilterHandlerHelper();

    @Override
    public FilterHeaderView createFilterHeaderView() {
        // Built once and reused; it starts hidden with its hint already shown.
        if (filterHeaderView2 == null) {
            filterHeaderView2 = new FilterHeaderView(getContext());
            filterHeaderView2.showFilterHint();
            filterHeaderView2.setVisibility(View.GONE);
        }
        return filterHeaderView2;
    }

    @Override
    protected Map<String, Object> createRequestParams() {
        // Parameters are always built from a freshly reloaded config. A basketball tournament id
        // is added only when needLeagueFilter is set.
        filterConfig = getFilterConfig();
        Map<String, Object> requestParams = ScoreListUtil.buildFragmentQueryParams(BaseBasketballFragment.this, filterConfig);
        //  联赛筛选时才传
        if (needLeagueFilter) {
            ScoreTabUtil.INSTANCE.putBasketballTournamentId(requestParams);
        }
        return requestParams;
    }
}
