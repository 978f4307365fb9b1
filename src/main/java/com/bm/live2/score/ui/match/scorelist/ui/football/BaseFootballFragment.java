/*
 * A shared base for the football score-list tabs, reporting sport type 1 and owning the active
 * MatchFilterConfig. The config is read from storage per sport and source type in initView. When
 * building requests it is replaced by the home manager's shared config whenever that one exists.
 * League-filter and setting events are observed with this fragment's lifecycle, while
 * follow-state, item-update and refresh events use forever observers that are removed before
 * re-registering and on destroy. A filter change stores the config, publishes it, maps it to a
 * filter type (1, 2 or 3) and reloads with FILTER_LOADING.
 */
package com.bm.live2.score.ui.match.scorelist.ui.football;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.bm.live2.baselib.api.data.NotifyItemChangedEvent;
import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.data.match.MatchFilterConfig;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.widget.FilterHeaderView;
import com.bm.live2.manager.MatchListManager;
import com.bm.live2.score.common.MatchFilterConstants;
import com.bm.live2.score.common.event.AttentionMatchsEvent;
import com.bm.live2.score.common.event.MatchSettingEvent;
import com.bm.live2.score.data.MatchEventFilterLeagueConfig;
import com.bm.live2.score.data.MatchScheduleScoreBean;
import com.bm.live2.score.ui.match.manager.MatchHomeDataManager;
import com.bm.live2.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.bm.live2.score.ui.match.scorelist.ui.FilterHandlerHelper;
import com.bm.live2.score.ui.match.scorelist.vm.RefreshType;
import com.bm.live2.score.ui.match.scorelist.vm.ScoreListUtil;
import com.bm.live2.score.util.ScoreTabUtil;
import com.bm.live2.score.utils.Constants;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseFootballFragment extends BaseScoreListFragment {

    /**
     * May be null when nothing is stored for this sport and source type; onFilterChanged returns
     * early in that case.
     */
    protected MatchFilterConfig filterConfig;
    /**
     * Subclasses set this in onResume and onPause, and dataRefreshObserver acts only while it is
     * true.
     */
    protected boolean isResumed = false;

    @Override
    public int getSportType() {
        // 1 keys football everywhere in this class: event matching, filter storage and the "1"
        // entry of the saved filter names.
        return 1;
    }


    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    protected void processClick(View view) {

    }

    Observer<AttentionMatchsEvent> attentionObserver = new Observer<AttentionMatchsEvent>() {
        @Override
        public void onChanged(AttentionMatchsEvent matchAttentionEvent) {
            // Fragments that refresh on login, such as the followed tab, skip this in-place
            // update.
            if (matchAttentionEvent != null && matchAttentionEvent.attentionType == getSportType() && !shouldRefreshOnLogin()) {
                BaseQuickAdapter adapter = getAdapter();
                if (null == adapter) {
                    return;
                }
                List<MultiItemEntity> data = adapter.getData();
                for (MultiItemEntity matchScheduleScoreBean : data) {
                    if (matchScheduleScoreBean instanceof MatchScheduleScoreBean) {
                        MatchScheduleScoreBean scoreBean = (MatchScheduleScoreBean) matchScheduleScoreBean;
                        // Each match row's focus becomes 1 when its id is in the event's list and
                        // 0 otherwise; rows of other types are left as they are.
                        scoreBean.getMatch().focus = matchAttentionEvent.matchIds.contains(scoreBean.getMatch().matchId) ? 1 : 0;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    };

    Observer<NotifyItemChangedEvent> notifyChangedObserver = new Observer<NotifyItemChangedEvent>() {
        @Override
        public void onChanged(NotifyItemChangedEvent notifyItemChangedEvent) {
            // Updates apply only when the event is for football and the home manager's current
            // match status equals this sport type.
            if (notifyItemChangedEvent != null &&
                    notifyItemChangedEvent.getSportType() == getSportType() &&
                    getSportType() == MatchHomeDataManager.getInstance().getCurrMatchStatus()
                    && getDataList() != null) {
                updateItemsByEvent(getDataList(), notifyItemChangedEvent, (bean, notifyItemChangedEvent1, i) -> {
                    MatchScheduleListItemBean listItemBean = notifyItemChangedEvent.getMatchListItemBean();
                    if (listItemBean != null) {
                        // Copies the live scores, normal-time scores, both team statuses and
                        // injury time onto each row that updateItemsByEvent passes in.
                        bean.match.hostTeamScore = listItemBean.hostTeamScore;
                        bean.match.guestTeamScore = listItemBean.guestTeamScore;
                        bean.match.homeTeamNormalScore = listItemBean.homeTeamNormalScore;
                        bean.match.awayTeamNormalScore = listItemBean.awayTeamNormalScore;
                        bean.match.setAwayStatus(listItemBean.getAwayStatus());
                        bean.match.setHostStatus(listItemBean.getHostStatus());
                        bean.match.setTimeInjuryAdd(listItemBean.getTimeInjuryAdd());
                    }
                });
            }
        }
    };

    @Override
    @CallSuper
    protected void observeEvent() {
        super.observeEvent();
        // The first two observers follow this fragment's lifecycle. The three observeForever ones
        // stay registered whatever the lifecycle state until the fragment is destroyed.
        LiveEventBus.get("key_MatchEventFilterLeagueConfig", MatchEventFilterLeagueConfig.class).observe(this, leagueFilterObserver);
        LiveEventBus.get("key_setting_event_football", MatchSettingEvent.class).observe(this, settingObserver);
        // Removing the forever observers first keeps a repeated observeEvent call from leaving
        // duplicate registrations.
        removeForeverObservers();
        LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class).observeForever(attentionObserver);
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class).observeForever(notifyChangedObserver);
        LiveEventBus.get("KEY_DataRefresh", Boolean.class).observeForever(dataRefreshObserver);
    }

    private final Observer<Boolean> dataRefreshObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (isResumed && getRecyclerView() != null) {
                    try {
                        // canScrollVertically(-1) is true when the list is not at the top, so it
                        // jumps to row 0 before the refresh starts.
                        if (getRecyclerView().canScrollVertically(-1)) {
                            getRecyclerView().scrollToPosition(0);
                        }
                        // Any exception from scrolling or refreshing is printed instead of being
                        // thrown into the event bus.
                        getRefreshLayout().autoRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        };

    private void removeForeverObservers() {
        LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class).removeObserver(attentionObserver);
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class).removeObserver(notifyChangedObserver);
        LiveEventBus.get("KEY_DataRefresh", Boolean.class).removeObserver(dataRefreshObserver);
    }

    @Override
    public void onDestroy() {
        // Forever observers are not tied to the lifecycle, so without this they would keep firing
        // into a destroyed fragment.
        removeForeverObservers();
        super.onDestroy();
    }

    private MatchFilterConfig loadFilterConfig() {
        return MatchFilterConstants.getFilterConfig(getSportType(), getSourceType());
    }

    @Override
    public void applyLeagueFilter(MatchEventFilterLeagueConfig filter, boolean isNeedLeagueFilter) {
        super.applyLeagueFilter(filter, isNeedLeagueFilter);
        // Filters for another sport are ignored here apart from the parent's handling.
        if (getSportType() == filter.getSportType()) {//订阅到足球的消息
            String matchIndexStatus = ScoreListUtil.statusCodeToName(getIndex());
            String status = filter.getMacthFilterConfig().getStatus();
            String matchStatus = ScoreListUtil.keyToStatusName(status);
            // The config is applied only when the filter's status name matches this tab's status
            // name and the fragment does not refresh on login.
            if (matchIndexStatus.equals(matchStatus) && !shouldRefreshOnLogin()) {
                filterConfig = filter.getMacthFilterConfig();
                // Only source types 0 and 2 publish the config to the shared home manager; every
                // matching tab still persists it.
                if (getSourceType() == 0 || 2 == getSourceType()) {
                    MatchHomeDataManager.getInstance().setFilter(filterConfig, System.currentTimeMillis());
                }
                MatchFilterConstants.saveFilterConfig(getSportType(), getSourceType(), filterConfig);
                loadNetData(RefreshType.FILTER_LOADING);
                // Example: a config that is not "all" with id 9 gives filter type 2, id 6 gives 3,
                // and "all" or any other id gives 1.
                if (filterConfig.isAll) {
                    onFilterTypeChanged(1);
                } else if (filterConfig.getId() == 6) {
                    onFilterTypeChanged(3);
                } else if (filterConfig.getId() == 9) {
                    onFilterTypeChanged(2);
                } else {
                    onFilterTypeChanged(1);
                }
            } else if ("going".equals(matchIndexStatus)) {
                loadNetData(RefreshType.FILTER_LOADING);
            }
        }
    }

    @Override
    protected void onFilterChanged(int type) {
        if (filterConfig == null) {
            return;
        }
        // Each known code resets the config to a preset: all has id 0, hot has id 9 and search has
        // id 6; any other code keeps the current id and name.
        if (type == MatchEnum.ALL_FOOTBALL.code) {
            filterConfig.isAll = true;
            filterConfig.id = 0;
            filterConfig.name = "足球-全部";
        } else if (type == MatchEnum.HOT_FOOTBALL.code) {
            filterConfig.isAll = false;
            filterConfig.id = 9;
            filterConfig.name = "足球-热门";
        } else if (type == MatchEnum.SEARCH.code) {
            filterConfig.isAll = false;
            filterConfig.id = 6;
            filterConfig.name = "足球-" + StringChartEncrypt.j_cai;
        }
        // The per-tab and per-league selections are cleared so the preset is not narrowed by an
        // earlier custom choice.
        filterConfig.tabIdList = null;
        filterConfig.leagueIdList = null;
        filterConfig.saveType = 1;
        MatchHomeDataManager.getInstance().setFilter(filterConfig, System.currentTimeMillis());
        MatchFilterConstants.saveFilterConfig(getSportType(), getSourceType(), filterConfig);
        // Unlike applyLeagueFilter, any config that is neither "all" nor id 6 maps to filter type
        // 2 here.
        if (filterConfig.isAll) {
            onFilterTypeChanged(1);
        } else if (filterConfig.getId() == 6) {
            onFilterTypeChanged(3);
        } else {
            onFilterTypeChanged(2);
        }
        showPageLoading();
        loadNetData(RefreshType.FILTER_LOADING);
        // The saved filter names form a JSON map keyed by sport; a null parse starts a new map,
        // and this sport's entry is overwritten under key "1".
        Map<String, String> map = (Map<String, String>) JSON.parse(SpUtil.getString("KEY_SCORE_FILTER"));
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("1", filterConfig.name);
        SpUtil.putString("KEY_SCORE_FILTER", JSON.toJSONString(map));
    }


    @Override
    public int getTopOffset() {
        // 1 when match sorting is switched on and 2 otherwise; the followed tab passes this into
        // its request.
        return Constants.ScoreSetConstant.instance.getMatchSort() ? 1 : 2;
    }

    @Override
    protected void initView() {
        super.initView();
        filterConfig = loadFilterConfig();
        // A null or "all" config gives filter type 1; otherwise id 6 gives 3, id 9 gives 2 and any
        // other id gives 1.
        if (filterConfig != null && !filterConfig.isAll) {
            if (filterConfig.getId() == 6) {
                onFilterTypeChanged(3);
            } else if (filterConfig.getId() == 9) {
                onFilterTypeChanged(2);
            } else {
                onFilterTypeChanged(1);
            }
        } else {
            onFilterTypeChanged(1);
        }
    }

    @Override
    protected BaseQuickAdapter<MultiItemEntity, BaseViewHolder> createAdapter() {
        return new ScoreFootballAdapter(tabIndex, getDataList(), getContext(), leagueId);
    }

    protected FilterHandlerHelper filterHandler = new FilterHandlerHelper();

    private Observer<MatchSettingEvent> settingObserver = this::onSettingChanged;

    private void onSettingChanged(MatchSettingEvent settingEvent) {
        if (settingEvent == null || settingEvent.getSportType() != getSportType()) {
            return;
        }
        switch (settingEvent.getKey()) {
            // Changing the odds company reloads data, but only on tabs 0 and 2.
            case "f_odd_company_id":
                // 设置盘口 刷新列表
                if (getIndex() == 0 || 2 == getIndex()) {
                    refreshData(RefreshType.NO_LOADING);
                }
                break;
            case "f_index_type":
                // Changing the index type only redraws the rows on tabs 0 and 2, without
                // reloading.
                if (getIndex() == 0 || 2 == getIndex()) {
                    try {
                        getAdapter().notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            // Language falls through with the rank and card display settings, so all three only
            // redraw; any exception from the adapter is printed.
            case "f_language":
                // 切换语言 刷新列表
            case "f_matchRankShow":
            case "f_matchRedYellowShow":
                try {
                    getAdapter().notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "f_matchSort":
                // Changing the sort order reloads the data on every football tab.
                refreshData(RefreshType.NO_LOADING);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onFilterOrderChanged(int orderType) {
        // Auto-refresh is enabled only for order type 4 and switched off for every other order.
        MatchListManager.getInstance().autoRefreshEnabled = (orderType == 4);
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    private FilterHeaderView filterHeaderView3;

    @Override
    public FilterHeaderView createFilterHeaderView() {
        // Built once and reused on later calls; it starts hidden, with the filter hint shown.
        if (filterHeaderView3 == null) {
            filterHeaderView3 = new FilterHeaderView(getContext());
            filterHeaderView3.showFilterHint();
            filterHeaderView3.setVisibility(View.GONE);
        }
        return filterHeaderView3;
    }

    public MatchFilterConfig resetFilterConfig() {
        // Reloads the stored config for this sport and source type, assigns it to filterConfig and
        // returns it.
        return filterConfig = loadFilterConfig();
    }

    protected int getIndex() {
        return tabIndex;
    }

    @Override
    protected Map<String, Object> createRequestParams() {
        // The home manager's shared config takes priority over the stored one, so tabs that
        // publish it also drive these requests.
        if (MatchHomeDataManager.getInstance().getFilterConfig() != null) {
            filterConfig = MatchHomeDataManager.getInstance().getFilterConfig();
        } else {
            filterConfig = resetFilterConfig();
        }
        Map<String, Object> result = ScoreListUtil.buildFragmentQueryParams(this, filterConfig);
        // Only fragments created with the league-filter flag add the football tournament id to the
        // parameters.
        if (needLeagueFilter) {
            ScoreTabUtil scoreTabUtil = ScoreTabUtil.INSTANCE;
            scoreTabUtil.putFootballTournamentId(result);
        }
        return result;
    }
}
