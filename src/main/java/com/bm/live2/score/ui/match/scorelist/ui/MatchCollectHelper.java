/*
 * Keeps a score-list fragment in step with match collect (focus) changes. The observer from
 * getCollectObserver reacts to MatchCollectEvent for the fragment's sport by editing the adapter
 * data, updating the global focus cache, and then locating the match's rows off the main thread.
 * Those rows are either removed or have their focus flag refreshed. loadCollectionData fills the
 * list from a collection result on a background thread. removeEmptyHeaders drops headers that no
 * longer have matching rows and then recounts the headers that remain. All subscriptions go into
 * one CompositeDisposable that callers reach through getDisposables.
 */
package com.bm.live2.score.ui.match.scorelist.ui;

import androidx.lifecycle.Observer;

import capture.utils.SchedulersUtils;

import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.rxjava.RxJavaUtils;
import com.bm.live2.rxjava.task.RxAsyncTask;
import com.bm.live2.score.R;
import com.bm.live2.score.common.event.AttentionCountEvent;
import com.bm.live2.score.common.event.AttentionMatchsEvent;
import com.bm.live2.score.common.event.MatchCollectEvent;
import com.bm.live2.score.data.MatchScheduleScoreBean;
import com.bm.live2.score.data.MatchScoreRootBean;
import com.bm.live2.score.data.MatchTimeBean;
import com.bm.live2.score.ui.match.manager.MatchHomeDataManager;
import com.bm.live2.score.ui.match.manager.ScoreDataManager;
import com.bm.live2.score.ui.match.score.ScoreDataUtil;
import com.bm.live2.score.ui.match.scorelist.vm.CollectionDataHandlerResult;
import com.bm.live2.score.ui.match.scorelist.vm.ScoreListUtil;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class MatchCollectHelper {

    private BaseScoreListFragment fragment;

    /**
     * Holds the position-search subscriptions made by the observer; the owner disposes it through
     * getDisposables.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Created lazily and cached, so every call returns the same instance and it can later be
     * unregistered.
     */
    private Observer<MatchCollectEvent> collectObserver = null;

    public MatchCollectHelper(BaseScoreListFragment f) {
        this.fragment = f;
    }

    /** 依次发射 matchId 在数据列表中的位置，最后总会再发射 -1。 */
    private static void emitMatchPositions(List list, long matchId, ObservableEmitter<Integer> emitter) throws Exception {
        // Emits every index whose matchId matches, not only the first, then the -1 sentinel;
        // subscribers ignore negative values, so the sentinel still triggers one callback when
        // nothing matches.
        for (int i = 0; i < list.size(); i++) {
            MultiItemEntity item = (MultiItemEntity) list.get(i);
            if (item instanceof MatchScheduleScoreBean) {
                if (((MatchScheduleScoreBean) item).getMatch().matchId == matchId) {
                    emitter.onNext(i);
                }
            }
        }
        emitter.onNext(-1);
    }

    private Observable<Integer> observeMatchPositions(long matchId) {
        List list = fragment.getDataList();
        // The list reference is taken when the Observable is built, but it is scanned on whatever
        // scheduler the subscriber chooses.
        return Observable.create(emitter -> emitMatchPositions(list, matchId, emitter));
    }

    /** 按 dataType 刷新各标题行的计数 */
    private void refreshHeaderValues() {
        // countByDataType returns per-dataType totals; indexes 2, 3 and 4 feed the headers of
        // types 1, 3 and 4.
        int[] counts = ScoreDataUtil.countByDataType(fragment.getDataList());
        for (int i = 0; i < fragment.getAdapter().getData().size(); i++) {
            MultiItemEntity item = fragment.getAdapter().getData().get(i);
            if (item instanceof MatchScoreRootBean) {
                MatchScoreRootBean title = (MatchScoreRootBean) item;
                switch (title.type) {
                    case 1: {
                        title.setValue(String.format(AppUtils.getString2(R.string.r_3), Integer.valueOf(counts[2])));
                        break;
                    }
                    case 3: {
                        title.setValue(String.format(AppUtils.getString2(R.string.r_l), String.valueOf(counts[3])));
                        break;
                    }
                    case 4: {
                        title.setValue(String.format(AppUtils.getString2(R.string.r_6), String.valueOf(counts[4])));
                        break;
                    }
                }
                // Every MatchScoreRootBean row is redrawn, including types that the switch leaves
                // untouched.
                fragment.getAdapter().notifyItemChanged(i);
            }
        }
    }

    public Observer<MatchCollectEvent> getCollectObserver() {
        if (collectObserver != null) {
            return collectObserver;
        }
        collectObserver = new Observer<MatchCollectEvent>() {
            @Override
            public void onChanged(final MatchCollectEvent event) {
                // Events for another sport are ignored entirely, including the cache update below.
                if (event.sportType != fragment.getSportType()) {
                    return;
                }
                //赛事收藏
                if (MatchHomeDataManager.getInstance().getCurrMatchStatus() == fragment.getSportType() && fragment.shouldRefreshOnLogin() && event.getFocus() == 0) {
                    //取消赛事收藏
                    if (fragment.getAdapter().getData() != null) {
                        MultiItemEntity removeItem = null;
                        // The loop does not break, so if several rows share the matchId, the last
                        // one is the one removed.
                        for (MultiItemEntity item : fragment.getAdapter().getData()) {
                            if (item != null && item instanceof MatchScheduleScoreBean) {
                                try {
                                    if (((MatchScheduleScoreBean) item).getMatch().getMatchId() == event.getMatchId()) {
                                        removeItem = item;
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                        if (removeItem != null) {
                            fragment.getAdapter().getData().remove(removeItem);
                            fragment.getAdapter().notifyDataSetChanged();
                        }
                    } else {
                        SoftReference<MatchScheduleListItemBean> itemSoftRef = ScoreDataManager.getMatchCache(fragment.getSportType()).get(event.getMatchId());
                        if (itemSoftRef != null) {
                            MatchScheduleListItemBean itemData = itemSoftRef.get();
                            if (itemData != null) {
                                MatchScheduleScoreBean focusData = ScoreDataManager.toScoreBean(itemData);
                                focusData.isHotItem = fragment.getSourceType() == 5;
                                fragment.getAdapter().getData().add(focusData);
                                ScoreDataUtil.sortByDataType(fragment.getAdapter().getData());
                                fragment.getAdapter().notifyDataSetChanged();
                            }
                        }
                    }
                    // The count posted here is the adapter's full data size, so header rows are
                    // included.
                    LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class).post(new AttentionCountEvent(fragment.getAdapter().getData().size(), fragment.getSportType(), fragment.getLeagueId()));
                    if (fragment.getAdapter().getData().isEmpty()) {
                        fragment.onUserVisible(true);
                    }
                }

                //全局缓存
                ScoreDataManager.forSport(fragment.getSportType()).updateFocus(event.getMatchId(), event.getFocus());

                // The search runs on the IO scheduler and delivers indexes on the main thread,
                // where the adapter may be changed safely.
                disposables.add(observeMatchPositions(event.getMatchId())
                        .subscribeOn(SchedulersUtils.ioScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(index -> {
                            if (fragment.shouldRefreshOnLogin()) {
                                // For a focus event, refreshSilently runs once for every emitted
                                // value, including the trailing -1.
                                if (event.getFocus() == 1 && fragment.shouldRefreshOnLogin()) {
                                    fragment.refreshSilently();
                                } else {
                                    if (index >= 0) {
                                        // After a row is removed, headers left without matches are
                                        // pruned, and the attention count is recomputed from the
                                        // data list rather than from the adapter size.
                                        fragment.getAdapter().remove(index);
                                        removeEmptyHeaders();
                                        fragment.onUserVisible(fragment.getDataList().isEmpty());
                                        LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class).post(new AttentionCountEvent(ScoreDataUtil.countByDataType(fragment.getDataList())[0], fragment.getSportType(), fragment.getLeagueId()));
                                    }
                                }
                            } else {
                                if (index >= 0) {
                                    MultiItemEntity item = fragment.getAdapter().getItem(index);
                                    if (item != null && item instanceof MatchScheduleScoreBean) {
                                        MatchScheduleScoreBean itemData = (MatchScheduleScoreBean) item;
                                        // The matchId is checked again because the list may have
                                        // changed between the background search and delivery on
                                        // the main thread.
                                        if (itemData.getMatch().getMatchId() == event.getMatchId()) {
                                            itemData.getMatch().focus = event.getFocus();
                                            try {
                                                fragment.getAdapter().notifyItemChanged(index);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                        }));
            }
        };
        return collectObserver;
    }

    public CompositeDisposable getDisposables() {
        return disposables;
    }

    public void loadCollectionData(BaseScoreListFragment f, List<MatchScheduleListItemBean> collectItems) {
        // The count is taken from the raw input before grouping, so it counts matches and not
        // header rows.
        int count = collectItems.size();
        RxJavaUtils.executeAsync(new RxAsyncTask<List<MatchScheduleListItemBean>, CollectionDataHandlerResult>(collectItems) {

            @Override
            public CollectionDataHandlerResult doInThread(List<MatchScheduleListItemBean> param) {
                ArrayList<Integer> itemIds = new ArrayList<>();
                CollectionDataHandlerResult handlerResult = new CollectionDataHandlerResult();
                handlerResult.itemIds = itemIds;
                // groupMatchesByStatus fills itemIds as a side effect and returns grouped rows,
                // which the fragment then sorts; both steps run off the main thread.
                handlerResult.items = ScoreListUtil.groupMatchesByStatus(param, itemIds);
                handlerResult.items = f.sortMatches(handlerResult.items);
                return handlerResult;
            }

            @Override
            public void doInUIThread(CollectionDataHandlerResult handlerResult) {
                f.onUserVisible(false);
                // Adapter data is cleared even when the result has no items, leaving an empty
                // list.
                f.getAdapter().getData().clear();
                if (handlerResult.items != null) {
                    f.getAdapter().getData().addAll(handlerResult.items);
                    f.notifyAdapterChanged();
                }
                f.onDataInit();

                // Once the list is populated, the per-sport flag is enabled and the collected ids
                // and count are broadcast.
                ScoreDataManager.forSport(f.getSportType()).setFlagEnabled(true);
                LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class)
                        .post(new AttentionMatchsEvent(f.getSportType(), handlerResult.itemIds));
                LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class)
                        .post(new AttentionCountEvent(count, f.getSportType(), f.getLeagueId()));
            }
        });
    }

    /**
     * 检测并移除没有赛事数据的“标题”
     * 即：针对列表中标题，检测列表中是否有与此标题日期和状态相同（或 dataType 相同）的赛事，
     * 如果没有，则移除此标题。
     */
    protected void removeEmptyHeaders() {
        List<Integer> removePositions = new java.util.ArrayList<>();
        for (int i = 0; i < fragment.getAdapter().getData().size(); i++) {
            MultiItemEntity item = fragment.getAdapter().getData().get(i);
            if (item instanceof MatchTimeBean) {
                MatchTimeBean title = (MatchTimeBean) item;
                // A MatchTimeBean header is kept only if some match falls on the same formatted
                // day and has the same status; a MatchScoreRootBean header is kept if some match
                // has the same dataType.
                String time = TimeUtils.formatDay(title.getMatchTime());
                boolean hasItem = false;
                for (MultiItemEntity item2 : fragment.getAdapter().getData()) {
                    if (item2 instanceof MatchScheduleScoreBean) {
                        MatchScheduleScoreBean data = (MatchScheduleScoreBean) item2;
                        String time2 = TimeUtils.formatDay(data.getMatch().matchTime);
                        if (time.equals(time2) && data.getMatch().status == title.getStatus()) {
                            hasItem = true;
                            break;
                        }
                    }
                }
                if (!hasItem) {
                    removePositions.add(i);
                }
            } else if (item instanceof MatchScoreRootBean) {
                MatchScoreRootBean title = (MatchScoreRootBean) item;
                boolean hasItem = false;
                for (MultiItemEntity item2 : fragment.getAdapter().getData()) {
                    if (item2 instanceof MatchScheduleScoreBean) {
                        MatchScheduleScoreBean data = (MatchScheduleScoreBean) item2;
                        if (title.type == data.getDataType()) {
                            hasItem = true;
                            break;
                        }
                    }
                }
                if (!hasItem) {
                    removePositions.add(i);
                }
            }
        }
        // Positions were collected in ascending order, and each earlier removal shifts later rows
        // up by one. For example, positions [2, 5] remove index 2 and then index 4.
        for (int i = 0; i < removePositions.size(); i++) {
            Integer position = removePositions.get(i);
            fragment.getAdapter().remove(position - i);
        }
        refreshHeaderValues();
    }
}
