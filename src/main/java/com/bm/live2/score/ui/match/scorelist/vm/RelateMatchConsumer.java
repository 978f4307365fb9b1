/*
 * Collects three asynchronous responses for a match's related matches (period/stats, the related
 * match lists, and odds), which may reach this consumer in any order. Once it holds all three, it
 * merges odds and then period data into the related lists on a background thread. It wraps every
 * match except the one being viewed, together with its follow state, and sends the list as JSON to
 * the detail view model before posting an overRefresh event.
 */
package com.bm.live2.score.ui.match.scorelist.vm;

import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.data.response.MatchRelateResponse;
import com.bm.live2.baselib.repository.FollowedRepository;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.JsonUtil;
import com.bm.live2.rxjava.RxJavaUtils;
import com.bm.live2.rxjava.task.RxAsyncTask;
import com.bm.live2.score.data.MatchScheduleScoreBean;
import com.bm.live2.score.ui.detail.vm.MatchDetailVM;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListOdsResponse;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class RelateMatchConsumer implements Consumer<Object> {

    private MatchDetailVM detailVM;
    private int matchId;
    /**
     * Passed to FollowedRepository when checking whether each related match is followed.
     */
    private int followType;

    /**
     * Each slot holds the latest response of its type. The slots persist across calls, so every
     * emission after all three have arrived runs the merge again with the newest set.
     */
    private MatchListPeriodAndStatsResponse periodResponse = null;
    private MatchRelateResponse relateResponse = null;
    private MatchListOdsResponse oddsResponse = null;

    public RelateMatchConsumer(MatchDetailVM detailVM, int matchId, int followType) {
        this.detailVM = detailVM;
        this.matchId = matchId;
        this.followType = followType;
    }

    @Override
    public void accept(Object o) throws Exception {
        Logan.log("scorelist--> accept, object=" + o);

        // Each incoming object replaces only the slot of its own type. Any other type, or null,
        // changes nothing but still reaches the completeness check below.
        if (o != null && o instanceof MatchListPeriodAndStatsResponse) {
            periodResponse = (MatchListPeriodAndStatsResponse) o;
        } else if (o != null && o instanceof MatchRelateResponse) {
            relateResponse = (MatchRelateResponse) o;
        } else if (o != null && o instanceof MatchListOdsResponse) {
            oddsResponse = (MatchListOdsResponse) o;
        }

        // Nothing is merged until all three slots are filled. For example, if odds arrive first
        // and period second, both calls return here, and the merge starts when the related
        // response arrives.
        if (periodResponse == null || oddsResponse == null || relateResponse == null) {
            return;
        }
        //合并数据
        RxJavaUtils.executeAsync(new RxAsyncTask<MatchRelateResponse, String>(relateResponse) {
            @Override
            public String doInThread(MatchRelateResponse matchRelateResponse) {
                List<MultiItemEntity> response = new ArrayList<>();
                //先合并赔率
                if (oddsResponse != null) {
                    MergeDataUtil.mergeOdsIntoRelate(matchRelateResponse, oddsResponse);
                }
                //再合并状态数据
                if (periodResponse != null) {
                    MergeDataUtil.mergePeriodIntoRelate(matchRelateResponse, periodResponse);
                    List<MatchScheduleListItemBean> going = matchRelateResponse.getGoing();
                    List<MatchScheduleListItemBean> uncoming = matchRelateResponse.getUncoming();
                    for (MatchScheduleListItemBean bean : going) {
                        // The match currently shown in detail is left out, so it never appears in
                        // its own related list.
                        if (bean.getMatchId() != matchId) {
                            MatchScheduleScoreBean item = new MatchScheduleScoreBean(bean, 1, 2);
                            // Follow state is looked up once for each related match, with the
                            // current uid and the device id, on the worker thread.
                            boolean hasFollowed = FollowedRepository.hasFollowed(item.match.getMatchId(), followType, String.valueOf(LoginManager.getUid2()), AppUtils.getDeviceId32());
                            item.match.setFocus(hasFollowed ? 1 : 0);
                            response.add(item);
                        }
                    }
                    for (MatchScheduleListItemBean bean : uncoming) {
                        if (bean.getMatchId() != matchId) {
                            MatchScheduleScoreBean item = new MatchScheduleScoreBean(bean, 2, 1);
                            boolean hasFollowed = FollowedRepository.hasFollowed(item.match.getMatchId(), followType, String.valueOf(LoginManager.getUid2()), AppUtils.getDeviceId32());
                            item.match.setFocus(hasFollowed ? 1 : 0);
                            response.add(item);
                        }
                    }
                }

                // The list is sent as a JSON string. An empty list is still serialized and posted.
                return JsonUtil.toJson(response);
            }

            @Override
            public void doInUIThread(String json) {
                // Runs on the UI thread. The JSON is set on relateMessage first, and overRefresh
                // is posted afterwards, so listeners get the end-of-refresh signal after the data
                // is in place.
                detailVM.relateMessage.setData(json);
                LiveEventBus.get("overRefresh", String.class).post("overRefresh");
            }
        });
    }

}
