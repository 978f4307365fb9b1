/*
 * Base for the baseball score list fragments, with sport type 3. It loads and keeps a date-checked
 * filter config and builds the request parameters from it. It registers event-bus observers for
 * league filters, settings, follow changes, single-item updates, refresh requests and live score
 * pushes. A score push becomes a pop-up card built through ScoreAnimationHelper; the card is
 * removed after 5 s, on its close button, or opens the match on tap.
 */
package com.bm.live2.score.ui.match.scorelist.ui.baseball;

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
 * Description：棒球通用fragment
 */
public abstract class BaseBaseballFragment extends BaseScoreListFragment {
    /**
     * Both observers are bound to this fragment's lifecycle in observeEvent, unlike the three
     * forever observers that must be removed by hand.
     */
    private Observer<MatchSettingEvent> settingObserver = event -> onSettingEvent(event);
    private Observer<AttentionMatchsEvent> attentionObserver = event -> onAttentionEvent(event);
    /**
     * Acts only while resumed2 is true and the list exists: it jumps to the top if the list is
     * scrolled down, then starts the pull-to-refresh. Failures are printed.
     */
    private Observer<Boolean> dataRefreshObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            if (resumed2 && getRecyclerView() != null) {
                try {
                    if (getRecyclerView().canScrollVertically(-1)) {
                        getRecyclerView().scrollToPosition(0);
                    }
                    getRefreshLayout().autoRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };
    /**
     * Set true in onResume and false in onPause by AllBaseballFragment; dataRefreshObserver checks
     * it.
     */
    protected boolean resumed2 = false;
    protected MatchFilterConfig filterConfig;
    /**
     * Created in initView from the adapter, and used by notifyChangedObserver when an event
     * carries a status change.
     */
    private MatchStateUpdateHelper stateHelper;
    /**
     * Drops events for other sport types, then scans the whole list. Every score bean whose match
     * id equals the event's id gets the new match bean, a single-item redraw and, when flagged, a
     * status update at that position.
     */
    Observer<NotifyItemChangedEvent> notifyChangedObserver = new Observer<NotifyItemChangedEvent>() {
        @Override
        public void onChanged(NotifyItemChangedEvent notifyItemChangedEvent) {
            if (notifyItemChangedEvent == null) {
                return;
            }
            if (notifyItemChangedEvent.getSportType() != getSportType()) {
                return;
            }
            if (getDataList() == null) {
                return;
            }
            for (int i = 0; i < getDataList().size(); i++) {
                MultiItemEntity multiItemEntity = getDataList().get(i);
                if (multiItemEntity instanceof MatchScheduleScoreBean) {
                    MatchScheduleScoreBean ScoreBean = (MatchScheduleScoreBean) multiItemEntity;
                    if (ScoreBean == null) {
                        continue;
                    }
                    if (ScoreBean.match == null) {
                        continue;
                    }
                    if (notifyItemChangedEvent.getMatchId() == ScoreBean.match.matchId) {
                        try {
                            MatchScheduleListItemBean match = notifyItemChangedEvent.getMatchListItemBean();
                            ScoreBean.match = match;
                            getAdapter().notifyItemChanged(i);
                            if (notifyItemChangedEvent.isStatus()) {
                                stateHelper.updateMatchStatus(i, match.getStatus());
                            }
                            ScoreBean.match.getStatus();
                            match.getStatus();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }
    };

    /**
     * Used by the 5 s timer; it removes the card and the match id from pushScores, which the close
     * button also does.
     */
    private void removeAnimationView(View view, PushScoreTennis pushScoreEntity) {
        animationHelper.dismissView(view);
        animationHelper.pushScores.remove(Integer.valueOf(pushScoreEntity.pushScore.getMatchId()));
    }

    /**
     * Reads the saved config for this sport and source. If none is saved on the all tab, it
     * returns a new default. A saved config is renamed, and on the all tab it is replaced by a
     * default when its date differs from getTimeString(). On other tabs, nothing saved returns
     * null.
     */
    private MatchFilterConfig loadFilterConfig() {
        MatchFilterConfig filterConfig =
                MatchFilterConstants.getFilterConfig(getSportType(), getSourceType());
        if (filterConfig == null && isAllTab()) {
            filterConfig = createDefaultFilterConfig();
        } else {
            if (filterConfig != null) {
                filterConfig.setName("棒球-全部");
                if (!filterConfig.getDate().equals(getTimeString())) {
                    if (isAllTab()) {
                        filterConfig = createDefaultFilterConfig();
                    }
                }
            }
        }

        return filterConfig;
    }

    /**
     * Acts only on configs for this sport type. When shouldRefreshOnLogin is true it returns
     * before storing anything. Otherwise the new config is kept, saved per sport and source, and
     * the list reloads with the filter loading indicator.
     */
    @Override
    public void applyLeagueFilter(MatchEventFilterLeagueConfig config, boolean changedRestoredConfig) {
        super.applyLeagueFilter(config, changedRestoredConfig);
        if (getSportType() == config.getSportType()) {
            ScoreListUtil.statusCodeToName(getLeagueId2());
            ScoreListUtil.keyToStatusName(config.getMacthFilterConfig().getStatus());
            if (shouldRefreshOnLogin()) {
                return;
            }
            filterConfig = config.getMacthFilterConfig();
            MatchFilterConstants.saveFilterConfig(getSportType(), getSourceType(), filterConfig);
            refreshData(RefreshType.FILTER_LOADING);
        }
    }

    /**
     * loadFilterConfig can return null on a non-all tab, so a default is substituted before the
     * name is forced. stateHelper is built after super.initView() and wraps the adapter returned
     * at that point.
     */
    @Override
    protected void initView() {
        super.initView();
        filterConfig = loadFilterConfig();
        if (filterConfig == null) {
            filterConfig = createDefaultFilterConfig();
        }
        filterConfig.setName("棒球-全部");
        stateHelper = new MatchStateUpdateHelper(getAdapter());
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * The adapter receives the fragment's own data list, so later changes to that list show up
     * through notify calls.
     */
    @Override
    protected BaseQuickAdapter<MultiItemEntity, BaseViewHolder> createAdapter() {
        return new ScoreBaseballAdapter(tabIndex, getDataList());
    }

    /**
     * The three forever observers are removed just before they are added, so calling this again
     * cannot register any of them twice. Being lifecycle-free, they are removed again in
     * onDestroy.
     */
    @Override
    @CallSuper
    protected void observeEvent() {
        super.observeEvent();
        LiveEventBus
                .get("key_MatchEventFilterLeagueConfig", MatchEventFilterLeagueConfig.class)
                .observe(this, leagueFilterObserver);

        LiveEventBus
                .get("key_setting_event_baseball", MatchSettingEvent.class)
                .observe(this, settingObserver);
        removeForeverObservers();
        LiveEventBus
                .get("KEY_MatchAttDatas", AttentionMatchsEvent.class)
                .observeForever(attentionObserver);
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class)
                .observeForever(notifyChangedObserver);
        LiveEventBus.get("KEY_DataRefresh", Boolean.class)
                .observeForever(dataRefreshObserver);

        // Handles live score pushes. An id already in expiryCache is dropped; otherwise the id is
        // cached before the canShow check, so a rejected push also blocks later pushes for that
        // match while the entry stays. isAttend is true when the match appears in
        // MatchListManager's sport-3 list.
        LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_BASE", PushScoreTennis.class)
                .observe(BaseBaseballFragment.this, new Observer<PushScoreTennis>() {
                    @Override
                    public void onChanged(PushScoreTennis isLandscape1) {

                        if (ScoreAnimationHelper.expiryCache.containsKey("" + isLandscape1.getMatchId())) {
                            return;
                        }
                        ScoreAnimationHelper.expiryCache.put("" + isLandscape1.getMatchId(), "");
                        int sportType = 3;
                        boolean isAttend = false;
                        List<MatchItem> matchList = MatchListManager.getInstance().getMatchList(sportType);
                        for (MatchItem matchItem : matchList) {
                            if (matchItem.getMatchId().equals(String.valueOf(isLandscape1.getMatchId()))) {
                                isAttend = true;
                            }

                        }
                        if (!ScoreAnimationHelper.canShow(isLandscape1.getMatchId(), sportType, isAttend, getActivity())) {
                            return;
                        }
                        showScoreAnimation(isLandscape1, sportType);

                    }
                });
    }

    /**
     * Must use the same observer instances that were registered, which is why they are fields
     * rather than inline lambdas.
     */
    private void removeForeverObservers() {
        LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class)
                .removeObserver(attentionObserver);
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class)
                .removeObserver(notifyChangedObserver);
        LiveEventBus.get("KEY_DataRefresh", Boolean.class)
                .removeObserver(dataRefreshObserver);
    }

    @Override
    public void onDestroy() {
        removeForeverObservers();
        super.onDestroy();
    }

    /**
     * Created on the first score push and reused for every later card.
     */
    ScoreAnimationHelper animationHelper;

    /**
     * Inflates the card, applies the skinned background and chapter text, binds the score, then
     * hands the card to the helper. A timer removes it after 5000 ms; the close button removes it
     * at once, and the timer still fires afterwards.
     */
    private void showScoreAnimation(PushScoreTennis pushScoreTennis, final int sportType) {
        if (animationHelper == null) {
            animationHelper = new ScoreAnimationHelper(getActivity());
        }
        final View view = getActivity().getLayoutInflater().inflate(R.layout.h_dr, null);
        view.findViewById(R.id.cl_root).setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.n_he));
        ((TextView) view.findViewById(R.id.tv_chapter_num)).setText(pushScoreTennis.chapterDes + "");


        animationHelper.bindBaseballItem(pushScoreTennis.pushScore, view);
        AppUtils.runOnMainThreadDelayed(() -> {
            removeAnimationView(view, pushScoreTennis);
        }, 5 * 1000);

        animationHelper.pushAnimatedView(view);

        view.findViewById(R.id.ll_animation_container_basket).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RouterIntent.openMatch(getContext(), pushScoreTennis.matchId, sportType);

            }
        });
        view.findViewById(R.id.img_close).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                animationHelper.dismissView(view);
                animationHelper.pushScores.remove(Integer.valueOf(pushScoreTennis.pushScore.getMatchId()));
            }
        });


    }

    /**
     * Dated with today's date, so loadFilterConfig's date check keeps it until the day changes.
     */
    private MatchFilterConfig createDefaultFilterConfig() {
        return new MatchFilterConfig(true,
                "",
                TimeUtils.getCurrentDate(),
                0,
                "棒球-全部", new ArrayList<>());
    }

    @Override
    public int getSportType() {
        return 3;
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    /**
     * Returns 1 when the ScoreBaseballSet setting is enabled, otherwise 2.
     */
    @Override
    public int getTopOffset() {
        return Constants.ScoreBaseballSet.instance.isEnabled() ? 1 : 2;
    }

    protected int getLeagueId2() {
        return tabIndex;
    }

    /**
     * Source type 0 means the all tab; that holds here, since getSourceType returns 0.
     */
    protected boolean isAllTab() {
        return getSourceType() == 0;
    }

    /**
     * 创建请求参数
     *
     * @return
     */
    @Override
    protected Map<String, Object> createRequestParams() {
        // Reloaded on each request, so a saved config from an earlier day is replaced before the
        // parameters are built; the isAll key is then dropped from the map.
        filterConfig = loadFilterConfig();
        Map<String, Object> params = ScoreListUtil.buildFragmentQueryParams(this, filterConfig);
        params.remove("isAll");
        return params;
    }

    /**
     * Only the two baseball keys act: language redraws all rows in place, and sort reloads the
     * data without a loading indicator. Other keys and other sports are ignored.
     */
    private void onSettingEvent(MatchSettingEvent event) {
        if (event != null && event.getSportType() == getSportType()) {
            switch (event.getKey()) {
                case "base_t_language_Base":
                    getAdapter().notifyDataSetChanged();
                    break;
                case "base_t_matchSort_Base":
                    refreshData(RefreshType.NO_LOADING);
                    break;
            }
        }
    }

    /**
     * Skipped while shouldRefreshOnLogin is true. Otherwise each score bean's focus becomes 1 if
     * its match id is in the event's list and 0 if not, followed by one full redraw.
     */
    private void onAttentionEvent(AttentionMatchsEvent attentionMatchsEvent) {
        if (attentionMatchsEvent != null
                && attentionMatchsEvent.attentionType == getSportType()
                && !shouldRefreshOnLogin()) {


            List<MultiItemEntity> dataList = getAdapter().getData();
            for (MultiItemEntity multiItemEntity : dataList) {
                if (multiItemEntity instanceof MatchScheduleScoreBean) {
                    MatchScheduleScoreBean item = (MatchScheduleScoreBean) multiItemEntity;
                    item.getMatch().focus = attentionMatchsEvent.matchIds
                            .contains(item.getMatch().matchId) ? 1 : 0;

                }
            }


            getAdapter().notifyDataSetChanged();
        }
    }

}
