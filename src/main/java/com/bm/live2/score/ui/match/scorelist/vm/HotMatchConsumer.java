/*
 * Combines up to three responses that arrive through accept: odds (MatchListOdsResponse),
 * period/stats, and the hot match list. Once both the hot list and period/stats are present, a
 * one-time background merge starts. It applies odds from the received response, or from a snapshot
 * of the static weak-reference cache, then applies period data, sorts by match time and posts the
 * list to hotMatchVM.matchListLiveData. After that, each newly received odds response goes to
 * hotMatchVM.odsLiveData. matchOdsCache is static and shared by all instances, and it is accessed
 * through synchronized static methods.
 */
package com.bm.live2.score.ui.match.scorelist.vm;

import com.bm.live2.baselib.data.match.MatchOdsBean;
import com.bm.live2.baselib.data.response.HotMatchResponse;
import com.bm.live2.rxjava.RxJavaUtils;
import com.bm.live2.rxjava.task.RxAsyncTask;
import com.bm.live2.score.data.HotMatchScoreBean;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListOdsResponse;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotMatchConsumer implements Consumer<Object> {

    /**
     * ods赔率缓存
     */
    public static HashMap<Integer, WeakReference<MatchOdsBean>> matchOdsCache = new HashMap<>();

    /**
     * The latest odds response; it is optional for the merge.
     */
    MatchListOdsResponse odsResponse = null;
    MatchListPeriodAndStatsResponse periodStatsResponse = null;
    HotMatchResponse hotMatchResponse = null;
    /**
     * Set when the merge starts, so each consumer merges at most once.
     */
    boolean matchingStarted = false;
    private HotMatchVM hotMatchVM;
    private RefreshType refreshType;
    private String tag;

    public HotMatchConsumer(String tag, HotMatchVM hotMatchVM, RefreshType refreshType) {
        this.hotMatchVM = hotMatchVM;
        this.refreshType = refreshType;
        this.tag = tag;
    }

    /**
     * 查询全部缓存的ods对象
     */
    public static synchronized MatchListOdsResponse snapshotOdsCache() {
        // Copies only the entries still reachable; cleared references are skipped. The result is
        // always non-null, even when the map is empty.
        MatchListOdsResponse odsResponse = new MatchListOdsResponse();
        HashMap<Integer, MatchOdsBean> odsMap = new HashMap<>();
        if (matchOdsCache != null) {
            for (Map.Entry<Integer, WeakReference<MatchOdsBean>> entry : matchOdsCache.entrySet()) {
                try {
                    MatchOdsBean temp = entry.getValue().get();
                    if (temp != null) {
                        odsMap.put(entry.getKey(), temp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        odsResponse.dataList = odsMap;
        return odsResponse;
    }

    /**
     * 缓存ods赔率
     */
    public static synchronized void cacheOdsResponse(MatchListOdsResponse response) {
        // A later response for the same key replaces the earlier reference.
        if (response != null && response.dataList != null) {
            HashMap<Integer, MatchOdsBean> odsMap = response.dataList;
            for (Map.Entry<Integer, MatchOdsBean> entry : odsMap.entrySet()) {
                matchOdsCache.put(entry.getKey(), new WeakReference<>(entry.getValue()));
            }
        }
    }

    @Override
    public void accept(Object object) throws Exception {
        Logan.log("hot--> response object=" + object);
        if (object instanceof MatchListOdsResponse) {
            if (object == null) {
                odsResponse = new MatchListOdsResponse();
            } else {
                odsResponse = (MatchListOdsResponse) object;
                //缓存ods赔率
                cacheOdsResponse(odsResponse);
            }
        }
        if (object instanceof MatchListPeriodAndStatsResponse) {
            if (object == null) {
                periodStatsResponse = new MatchListPeriodAndStatsResponse();
            } else {
                periodStatsResponse = (MatchListPeriodAndStatsResponse) object;
            }
        }
        if (object instanceof HotMatchResponse) {
            if (object == null) {
                hotMatchResponse = new HotMatchResponse();
            } else {
                hotMatchResponse = (HotMatchResponse) object;
            }
        }
        // The merge needs the hot list and period/stats, but not odds. Whichever of the two
        // arrives second triggers it.
        if (hotMatchResponse != null && periodStatsResponse != null && !matchingStarted) {
            matchingStarted = true;
            RxJavaUtils.executeAsync(new RxAsyncTask<HotMatchResponse, List<HotMatchScoreBean>>(hotMatchResponse) {
                @Override
                public List<HotMatchScoreBean> doInThread(HotMatchResponse hotMatchResponse) {
                    Logan.log("hot--> matching start");
                    // Prefers odds received by this consumer; without them, falls back to odds
                    // cached from earlier responses.
                    if (odsResponse != null) {
                        MergeDataUtil.mergeOdsIntoHotList(hotMatchResponse.matches, odsResponse);
                    } else if (odsResponse == null) {
                        //没有ods可使用的情况下，matchId作为索引查询缓存中的ods数据
                        Object temp = snapshotOdsCache();
                        if (temp instanceof MatchListOdsResponse) {
                            MergeDataUtil.mergeOdsIntoHotList(hotMatchResponse.matches, (MatchListOdsResponse) temp);
                        }
                    }
                    if (periodStatsResponse != null) {
                        MergeDataUtil.mergePeriodIntoHotList(hotMatchResponse.matches, periodStatsResponse);
                    }
                    List<HotMatchScoreBean> matches = hotMatchResponse.matches;
                    if (matches != null) {
                        // Ascending by match time; for example, times 50 and 100 give a negative
                        // result, so the 50 match comes first.
                        Collections.sort(matches, new Comparator<HotMatchScoreBean>() {
                            @Override
                            public int compare(HotMatchScoreBean o1, HotMatchScoreBean o2) {
                                return (int) (o1.getMatchTime() - o2.getMatchTime());
                            }
                        });
                    }
                    Logan.log("hot--> matching end");
                    return hotMatchResponse.matches;
                }

                @Override
                public void doInUIThread(List<HotMatchScoreBean> list) {
                    //刷新成功
                    hotMatchVM.matchListLiveData.setDataWithTag(list, refreshType);
                }
            });
        }
        else if (matchingStarted && object != null && object instanceof MatchListOdsResponse){//热门页面刷ods数据
            // Odds that arrive after the merge has started were already cached above. They are
            // posted on their own, so the page can update odds without rebuilding the list.
            hotMatchVM.odsLiveData.setDataWithTag(odsResponse,refreshType);
        }
    }
}
