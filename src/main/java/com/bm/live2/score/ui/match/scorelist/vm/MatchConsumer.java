/*
 * Collects the three responses of one match-list request as they arrive in any order, and
 * publishes the schedule once both the schedule and the period-and-stats responses are present.
 * Odds are optional for that first publish: the odds of this request are merged if they came,
 * otherwise odds rebuilt from a static weak-reference cache that all instances share. Odds
 * arriving after the publish go out alone through odsLiveData, and every odds response refreshes
 * the shared cache.
 */
package com.bm.live2.score.ui.match.scorelist.vm;

import com.bm.live2.baselib.data.match.MatchOdsBean;
import com.bm.live2.baselib.data.response.MatchScheduleTodayResponse;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListOdsResponse;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>描述：比赛消费者</p>
 */
public class MatchConsumer implements Consumer<Object> {

  
    /**
     * Match id to the last odds seen, held weakly so an entry can go empty once nothing else holds
     * the bean; the two static synchronized methods below lock on the class while touching it.
     */
    public static HashMap<Integer, WeakReference<MatchOdsBean>> weakOdsCache = new HashMap<>();

    /**
     * 请求key
     */
    private String requestKey;

    /**
     * 比赛列表响应
     */
    private MatchScheduleTodayResponse scheduleResponse;
    /**
     * 赛制+比分响应
     */
    private MatchListPeriodAndStatsResponse periodAndStatsResponse;
    /**
     * 赔率+指数响应
     */
    private MatchListOdsResponse odsResponse;


    private RefreshType refreshType;


    private LiveDataWrap<MatchScheduleTodayResponse> scheduleLiveData;


    private LiveDataWrap<MatchListOdsResponse> odsLiveData;

    public MatchConsumer(String requestKey, LiveDataWrap<MatchScheduleTodayResponse> scheduleLiveData
            , LiveDataWrap<MatchListOdsResponse> odsLiveData, RefreshType refreshType) {
        this.scheduleResponse = null;
        this.periodAndStatsResponse = null;
        this.odsResponse = null;
        this.scheduleLiveData = scheduleLiveData;
        this.odsLiveData = odsLiveData;
        this.refreshType = refreshType;
        this.requestKey = requestKey;
    }

    /**
     * Set on the first publish, so the full merge runs at most once per consumer and later odds
     * take the second branch.
     */
    boolean merged = false;

    /**
     * Copies each entry whose referent is still reachable into a fresh map; cleared entries are
     * skipped but stay in weakOdsCache.
     */
    public synchronized static MatchListOdsResponse buildOdsFromCache() {

        MatchListOdsResponse matchListOdsResponse = new MatchListOdsResponse();


        HashMap<Integer, MatchOdsBean> odsMap = new HashMap<>();
        if (weakOdsCache != null) {
            for (Map.Entry<Integer, WeakReference<MatchOdsBean>> entry : weakOdsCache.entrySet()) {
                try {
                    WeakReference<MatchOdsBean> odsBeanWeakReference = entry.getValue();
                    if (odsBeanWeakReference == null) {
                        continue;
                    }
                    MatchOdsBean matchOdsBean = entry.getValue().get();
                    if (matchOdsBean != null) {
                        odsMap.put(entry.getKey(), matchOdsBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        matchListOdsResponse.dataList = odsMap;

        return matchListOdsResponse;
    }

    /**
     * Adds or replaces one weak entry per match id; ids missing from this response keep their
     * older entries.
     */
    public synchronized static void cacheOdsResponse(MatchListOdsResponse odsResponse) {
        if (odsResponse != null && odsResponse.dataList != null) {
            for (Map.Entry<Integer, MatchOdsBean> entry : odsResponse.dataList.entrySet()) {

                weakOdsCache.put(entry.getKey(), new WeakReference<MatchOdsBean>(entry.getValue()));
            }
        }
    }

    /**
     * Stores the object by type; other types are only logged. Example: schedule, then period, then
     * odds merges cached odds at the period step and then posts the fresh odds through
     * odsLiveData, while odds that arrive first are merged and never posted separately.
     */
    @Override
    public void accept(Object o) throws Exception {
        Logan.log("scorelist--> accept, object=" + o);


        boolean odsRefresh = false;
        if (o instanceof MatchListOdsResponse) {
            odsResponse = (MatchListOdsResponse) o;
            cacheOdsResponse(odsResponse);
            odsRefresh = true;
        } else if (o instanceof MatchListPeriodAndStatsResponse) {
            periodAndStatsResponse = (MatchListPeriodAndStatsResponse) o;
        } else if (o instanceof MatchScheduleTodayResponse) {
            scheduleResponse = (MatchScheduleTodayResponse) o;
        }


        //数据完事 发送
        if (scheduleResponse != null && periodAndStatsResponse != null && !merged) {

            merged = true;
            if (odsResponse != null) {
                MergeDataUtil.mergeOdsIntoToday(scheduleResponse, odsResponse);
            } else {
                // No odds yet for this request, so whatever the cache still holds is used,
                // possibly an empty map.
                MatchListOdsResponse cachedOdsResponse = buildOdsFromCache();
                MergeDataUtil.mergeOdsIntoToday(scheduleResponse, cachedOdsResponse);
            }
            if (periodAndStatsResponse != null) {
                MergeDataUtil.mergePeriodIntoToday(scheduleResponse, periodAndStatsResponse);
            }
            // Posted tagged with the refresh type, followed by an "overRefresh" event on
            // LiveEventBus.
            scheduleLiveData.postDataWithTag(scheduleResponse, refreshType);

            //告知 结束
            LiveEventBus.get("overRefresh", String.class).post("overRefresh");

        } else if (merged && odsRefresh) {


            // Only odds arriving after the merge reach this branch; period or schedule responses
            // after the merge are stored but not posted.
            odsLiveData.postDataWithTag(odsResponse, refreshType);

        }
    }
}
