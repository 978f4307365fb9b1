/*
 * Shows one football match list whose content depends on the tab index: index 2 lists
 * data.uncoming followed by items built from data.unknown, and index 3 loads data.finished through
 * a database callback. A date strip header sits above the list. Its item clicks and the date
 * picker change currentDate, clear filters and reload through loadNetData. Each schedule response
 * is turned into list items on a new thread and handed back on the main thread to setDataList.
 * setDataList then posts a task that moves the header to the cached date index, or matches a date
 * to the first match's time. Request params for index 2 carry the whole date-list range until the
 * user picks a date by hand.
 */
package com.bm.live2.score.ui.match.scorelist.ui.football;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.MainThread;

import com.bm.live2.baselib.dao.DatabaseManager;
import com.bm.live2.baselib.data.response.MatchScheduleTodayResponse;
import com.bm.live2.baselib.utils.ListUtil;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.baselib.utils.Utils;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.widget.FilterHeaderView;
import com.bm.live2.score.common.MatchFilterConstants;
import com.bm.live2.score.data.MatchScheduleScoreBean;
import com.bm.live2.score.ui.match.manager.MatchHomeDataManager;
import com.bm.live2.score.ui.match.manager.ScoreDataManager;
import com.bm.live2.score.ui.match.scorelist.vm.RefreshType;
import com.bm.live2.score.ui.match.scorelist.vm.ScoreListUtil;
import com.bm.live2.utils.ClickQuitUtil;
import com.bm.live2.utils.TagIndexManager;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class OtherFootballFragment extends BaseFootballFragment {

    /**
     * Created lazily by createFilterHeaderView and reused after that, so code here reads it
     * through that getter rather than this field.
     */
    private FilterHeaderView filterHeaderView;
    /**
     * Formatted date string returned by getTimeString. initView sets it to today, and date clicks,
     * selectDate and the default match in setDataList replace it.
     */
    private String currentDate;
    /**
     * Built in initView. While it is still null, createRequestParams adds no date range.
     */
    private List<FilterHeaderView.MatchDateBean> dateList;
    /**
     * Position in dateList. setDataList compares it with the cached index and moves the header
     * only when they differ. For index 3 it starts at dayCount - 1.
     */
    private int selectedDateIndex = 0;
    /**
     * Only ever set to true in this class. Once set, createRequestParams stops adding
     * queryStartDate and queryEndDate, and later loads keep the user's date.
     */
    private boolean dateChanged = false; // 标记用户是否手动切换过日期
    private String cachedDate = null;
    /**
     * Kept so that onDestroyView can cancel a list build that is still running.
     */
    private Disposable matchListDisposable;

    /**
     * The skin level is not read. The date labels are simply rebuilt, and nothing happens before
     * the header exists.
     */
    private void onSkinChanged(String skinLevel) {
        if (filterHeaderView != null) {
            filterHeaderView.refreshDates();
        }
    }

    // 构建比赛数据列表
    private List buildMatchList(MatchScheduleTodayResponse data) throws Exception {
        final List[] innerResult = {null}; // 使用数组包装，便于在匿名类中赋值
        // The addAll below needs the list from buildScoreList to be mutable.
        if (getIndex() == 2) {
            // 即将开赛
            innerResult[0] = ScoreDataManager.buildScoreList(data.uncoming);
            List<MultiItemEntity> finishedList = ScoreDataManager.buildFinishedList(data.unknown);
            innerResult[0].addAll(finishedList);
        } else if (getIndex() == 3) {
            // 已结束：异步读取，通过回调获取结果
            final CountDownLatch latch = new CountDownLatch(1);
            // Both callbacks release the latch. On error the slot stays null, and the empty-list
            // fallback below takes over.
            ScoreDataManager.loadMatchList(data.finished, new DatabaseManager.DatabaseCallback<List<MultiItemEntity>>() {
                @Override
                public void onSuccess(List<MultiItemEntity> result) {
                    innerResult[0] = result;
                    latch.countDown();
                }

                @Override
                public void onError(Exception e) {
                    latch.countDown();
                }
            });
            // This runs on the Rx worker thread, so blocking here does not stall the UI. If 3 s
            // pass first, the slot is still null, and a late onSuccess writes a result nobody
            // reads.
            try {
                // 同步等待结果，支持中断
                latch.await(3, TimeUnit.SECONDS); // 最多等3秒
            } catch (InterruptedException e) {
                // 线程被中断时，恢复中断状态
                Thread.currentThread().interrupt();
            }
        }

        // Any index other than 2 or 3, a timeout, an error or an interrupt ends here with an empty
        // list, so sortMatches never receives null.
        if (innerResult[0] == null) {
            innerResult[0] = new ArrayList();
        }

        return sortMatches(innerResult[0]);
    }

    private void onMatchDataLoaded(RefreshType refreshType, List result) throws Exception {
        // Runs on the main thread because of observeOn. The date header is positioned afterwards
        // by the task that setDataList posts.
        hidePageLoading();
        // 滚动到当前选中的日期
        setDataList(result, refreshType);

        if (getIndex() == 2 && !dateChanged) {
            FilterHeaderView view = createFilterHeaderView();
            if (view != null) {
                long matchTime = 0;
                boolean isEmpty = ListUtil.isEmpty(result);
                if (!isEmpty) {
                    MultiItemEntity item = (MultiItemEntity) result.get(0);
                    if (item instanceof MatchScheduleScoreBean) {
                        matchTime = ((MatchScheduleScoreBean) item).getMatch().matchTime;
                    }
                } else {
                    matchTime = System.currentTimeMillis();
                }
            }
        }
    }

    /**
     * Also copies index and leagueId into the inherited fields, not only into the arguments
     * bundle.
     */
    public static OtherFootballFragment newInstanceWithLeague(int index, int leagueId, String leagueIds) {
        OtherFootballFragment fragment = new OtherFootballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("league_id", leagueId);
        bundle.putString("league_ids", leagueIds);
        fragment.setArguments(bundle);
        fragment.tabIndex = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    /**
     * Unlike newInstanceWithLeague, this sets only the arguments bundle and leaves the tabIndex
     * and leagueId fields alone.
     */
    public static OtherFootballFragment newInstanceWithFilter(int index, boolean isNeedLeagueFilter) {
        OtherFootballFragment fragment = new OtherFootballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putBoolean("isNeedLeagueFilter", isNeedLeagueFilter);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Index 3 maps to 3, and every other index, 2 included, maps to 1. selectDate and the date
     * click pass this value to MatchFilterConstants.clearFilter.
     */
    @Override
    public int getSourceType() {
        if (getIndex() == 2) {
            return 1;
        } else if (getIndex() == 3) {
            return 3;
        }
        return 1;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onTodayScheduleLoaded(MatchScheduleTodayResponse data, RefreshType refreshType) {
        // A fresh thread is used because index 3 may wait up to 3 s on the latch. The disposable
        // is stored so that onDestroyView can cancel the build.
        matchListDisposable = Observable.just(data)
                .map(this::buildMatchList)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onMatchDataLoaded(refreshType, result));
    }

    /**
     * Null or empty local data means nothing is cached, so the page shows loading and fetches from
     * the network. Otherwise the sorted local items are appended to what the adapter already
     * holds, not swapped in.
     */
    protected void appendMatchData(List<MultiItemEntity> tempList) {
        if (tempList == null || tempList.size() == 0) {
            showPageLoading();
            loadNetData(RefreshType.LOADING);
        } else {
            getAdapter().getData().addAll(sortMatches(tempList));
            getAdapter().notifyDataSetChanged();
        }
    }


    /**
     * 选择指定日期的比赛
     * @param dateStr 日期字符串
     */
    public void selectDate(String dateStr) {
        // 清除筛选状态
        MatchFilterConstants.clearFilter(getSportType(), getSourceType());

        // 重置页码
        setFilterIconState(1);

        // 更新当前日期
        currentDate = dateStr;
    }

    @Override
    protected void loadPlaceholderData() {
        // Requests the cached matches for this sport and tab. The observer registered below
        // receives each list.
        scoreListVm.loadLocalMatches(getSportType(), getIndex());

        scoreListVm.listLiveData.observe(this, new LiveDataObserver<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(List<MultiItemEntity> data) {
                // Each emission ends any pull-to-refresh before the data is appended.
                getRefreshLayout().finishRefresh();
                appendMatchData(data);
            }
        });
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // 监听皮肤变化事件，刷新日期
        LiveEventBus.get("KEY_SKIN_CHANGE", String.class)
                .observe(this, skinLevel -> {
                    onSkinChanged(skinLevel);
                });

        // Both listeners attach to the header that createFilterHeaderView creates lazily.
        if (createFilterHeaderView() != null) {
            // 清除RecyclerView的内边距
            if (getRecyclerView() != null) {
                getRecyclerView().setPadding(0, 0, 0, 0);
            }

            // 日期选择点击
            createFilterHeaderView().setOnDateItemClickListener(new FilterHeaderView.OnDateItemClickListener() {
                @Override
                public void onDateItemClick(FilterHeaderView.MatchDateBean bean, int position) {
                    // Stored before the reload, so the post in setDataList compares the cached
                    // index against the new position.
                    selectedDateIndex = position;

                    // 更新当前日期
                    String newDate = TimeUtils.formatDate(bean.getDate());

                    dateChanged = true; // 标记用户手动切换过日期

                    // 日期变化时才清除筛选条件
                    if (!currentDate.equals(newDate)) {
                        // filterConfig is dropped only when the date really differs. currentDate
                        // is non-null here because initView set it.
                        if (filterConfig != null) {
                            filterConfig = null;
                        }
                    }

                    currentDate = newDate;

                    // 清除筛选状态
                    MatchFilterConstants.clearFilter(getSportType(), getSourceType());

                    // 重置页码
                    setFilterIconState(1);

                    // 缓存选中日期到MatchHomeDataManager
                    MatchHomeDataManager.getInstance().setCurrMatchDate(currentDate);

                    if (getIndex() == 2) {
                    } else if (getIndex() == 3) {
                    }

                    // 清空当前显示的数据
                    getAdapter().getData().clear();
                    // The old date's rows are cleared before showing loading. The selected index
                    // is then cached under key 4, which setDataList reads back.
                    getAdapter().notifyDataSetChanged();

                    // 显示加载状态
                    showPageLoading();

                    // 重新加载数据
                    loadNetData(RefreshType.LOADING);

                    // 缓存选中日期的索引
                    TagIndexManager.getInstance().update(4, selectedDateIndex + "", false);
                }
            });

            // 选择日期按钮点击
            createFilterHeaderView().setSelectDateListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeated taps within ClickQuitUtil's window are ignored.
                    if (ClickQuitUtil.isDoubleClick()) {
                        return;
                    }

                    // 显示日期选择器
                    boolean isComingSoon = getIndex() == 2;
                    // The picker is told whether this is the index 2 tab, and it returns the
                    // chosen date string.
                    ScoreListUtil.showDatePicker(getActivity(), isComingSoon, new Utils.Callback<String>() {
                        @Override
                        public void onCall(String selectedDate) {
                            // Holds the previous date. selectDate runs only when the choice
                            // differs, but changeMatchDate always receives both the new and the
                            // old date.
                            String lastDate = getTimeString();
                            if (!lastDate.equals(selectedDate)) {
                                // 用户手动选择了不同的日期
                                dateChanged = true;

                                selectDate(selectedDate);
                            }
                            ScoreListUtil.changeMatchDate(getIndex(), OtherFootballFragment.this, selectedDate, lastDate);
                        }
                    });
                }
            });
        }
    }

    /**
     * After the base class binds the list, the header work is queued on the view's message queue
     * and runs after the current UI work.
     */
    @MainThread
    @Override
    protected void setDataList(List<MultiItemEntity> result, RefreshType refreshType) {
        super.setDataList(result, refreshType);
        // 在日期视图的消息队列中执行日期选择和滚动定位
        createFilterHeaderView().post(new Runnable() {
            @Override
            public void run() {
                // A cached index under key 4, written by date clicks, takes priority over matching
                // by match time.
                String cacheValue = TagIndexManager.getInstance().getCachedValue(4);
                if (!TextUtils.isEmpty(cacheValue)) {
                    // Parsed as a number. Comparing it with an int unboxes it, so the values are
                    // compared, not the objects.
                    Integer index = Integer.valueOf(cacheValue);
                    if (index != selectedDateIndex) {
                        createFilterHeaderView().setScrollTopostion(index);
                        // 同步更新 selectedDateIndex 和日期选中视图
                        selectedDateIndex = index;
                        createFilterHeaderView().selectDateAt(index);
                    }
                } else if (getIndex() == 2) {
                    // Reached only for index 2 with no cached index. The date button is chosen
                    // from the first row's match time, or from now when the list is empty.
                    if (createFilterHeaderView() != null) {

                        long matchTime = 0;
                        boolean isEmpty = ListUtil.isEmpty(result);
                        if (!isEmpty) {
                            MultiItemEntity item = result.get(0);
                            // If the first row is not a match item, matchTime stays 0 and that
                            // value is used for matching.
                            if (item instanceof MatchScheduleScoreBean) {
                                matchTime = ((MatchScheduleScoreBean) item).getMatch().matchTime;
                            }
                        } else {
                            matchTime = System.currentTimeMillis(); // 无数据时用当前时间匹配
                        }

                        // 根据比赛数据的matchTime匹配对应的日期按钮
                        FilterHeaderView.MatchDateBean selectDateBean = createFilterHeaderView().selectDateByTime(matchTime);
                        // When no date button matches, selectDateByTime returns null and
                        // currentDate keeps its previous value.
                        if(selectDateBean != null){
                            currentDate = TimeUtils.formatDate(selectDateBean.getDate());
                            // 不设置dateChanged=true，因为这是默认选中日期，不是用户手动切换
                            if (filterConfig != null) {
                                filterConfig = null;
                            }
                            // 缓存选中日期到MatchHomeDataManager
                            MatchHomeDataManager.getInstance().setCurrMatchDate(currentDate);
                        }

                    } else {
                        createFilterHeaderView().setScrollTopostion(0);
                    }
                } else {
                    createFilterHeaderView().setScrollTopostion(-1);
                }
            }
        });

    }

    @Override
    protected void initView() {
        super.initView();

        // 初始化当前日期
        currentDate = TimeUtils.getCurrentDate();

        // 设置日期筛选器
        if (createFilterHeaderView() != null) {
            createFilterHeaderView().setVisibility(View.VISIBLE);

            // Index 2 selects the first date and index 3 the last of dayCount dates. Other indexes
            // keep 0.
            if (getIndex() == 2) {
                selectedDateIndex = 0; // 即将开赛默认选中第一个日期
            } else if (getIndex() == 3) {
                // 已结束Tab默认选中最后一个日期
                selectedDateIndex = ScoreListUtil.dayCount - 1;
            }

            // 构建日期列表
            dateList = ScoreListUtil.buildMatchDates(getIndex(), ScoreListUtil.dayCount);

            // 设置日期（默认使用当前日期，在scrollToSelectedDate中会根据匹配到的数据更新）
            createFilterHeaderView().setDates(dateList, getTimeString());
        }
    }

    @Override
    protected boolean isPlaceholderEnabled() {
        // Local placeholder rows are used only while the global filter config equals the one from
        // resetFilterConfig.
        return ScoreListUtil.isSameFilterConfig(MatchHomeDataManager.getInstance().getFilterConfig(), resetFilterConfig());
    }

    /**
     * 获取当前日期
     */
    @Override
    public String getTimeString() {
        return currentDate;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the inherited isResumed flag in step with the fragment lifecycle.
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending build so that its result does not reach views that are being torn
        // down.
        if (matchListDisposable != null) {
            matchListDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public FilterHeaderView createFilterHeaderView() {
        if (filterHeaderView == null) {
            filterHeaderView = new FilterHeaderView(getContext());
            // 显示日期选择器
            filterHeaderView.showDateLayout();
        }
        return filterHeaderView;
    }

    /**
     * 构造请求参数
     */
    @Override
    protected Map<String, Object> createRequestParams() {
        // For index 2 before any manual date choice, the query spans the whole strip. With seven
        // dates, queryStartDate is the formatted date of item 0 and queryEndDate that of item 6.
        Map<String, Object> params = super.createRequestParams();

        if (getIndex() == 2 && !dateChanged) {
            // 未手动切换日期时，按日期列表的首尾日期查询
            if (dateList != null) {
                String queryStartDate = TimeUtils.formatDate(dateList.get(0).getDate());
                String queryEndDate = TimeUtils.formatDate(dateList.get(dateList.size() - 1).getDate());
                params.put("queryStartDate", queryStartDate);
                params.put("queryEndDate", queryEndDate);
            }
        }

        return params;
    }

}
