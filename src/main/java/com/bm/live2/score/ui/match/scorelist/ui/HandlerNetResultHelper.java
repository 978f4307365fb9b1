/*
 * Merges each kind of partial match-list response (extends, Ods, period and stats, static info)
 * into the list already held by a score page's adapter. Each method runs through
 * RxJavaUtils.executeAsync. doInThread takes the adapter's data list, passes it with the response
 * to the matching MergeDataUtil method and returns that same list. doInUIThread then asks the
 * fragment to redraw, unless the adapter is gone by then or the list is empty.
 */
package com.bm.live2.score.ui.match.scorelist.ui;

import com.bm.live2.rxjava.RxJavaUtils;
import com.bm.live2.rxjava.task.RxAsyncTask;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListExtendsResponse;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListOdsResponse;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.bm.live2.score.ui.match.scorelist.bean.MatchListStaticInfoResponse;
import com.bm.live2.score.ui.match.scorelist.vm.MergeDataUtil;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HandlerNetResultHelper {

    /**
     * The list handed to MergeDataUtil is the reference returned by the adapter's getData, so the
     * UI step only notifies and sets no new data.
     */
    public static void handleExtendsResult(BaseScoreListFragment fragment,MatchListExtendsResponse response) {
        RxJavaUtils.executeAsync(new RxAsyncTask<MatchListExtendsResponse, List<MultiItemEntity>>(response) {
            @Override
            public List<MultiItemEntity> doInThread(MatchListExtendsResponse data) {
                List<MultiItemEntity> list = fragment.getAdapter().getData();
                MergeDataUtil.mergeExtendsIntoList(list, data);
                return list;
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> data) {
                if (fragment.getAdapter() != null && data.size() > 0) {
                    fragment.notifyAdapterChanged();
                }
            }

        });
    }

    /**
     * Same flow as handleExtendsResult, using the Ods merge.
     */
    public static void handleOdsResult(BaseScoreListFragment fragment,MatchListOdsResponse response) {
        RxJavaUtils.executeAsync(new RxAsyncTask<MatchListOdsResponse, List<MultiItemEntity>>(response) {
            @Override
            public List<MultiItemEntity> doInThread(MatchListOdsResponse data) {
                List<MultiItemEntity> list = fragment.getAdapter().getData();
                MergeDataUtil.mergeOdsIntoList(list, data);
                return list;
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> data) {
                if (fragment.getAdapter() != null && data.size() > 0) {
                    fragment.notifyAdapterChanged();
                }
            }

        });
    }

    /**
     * Same flow as handleExtendsResult, using the period and stats merge.
     */
    public static void handlePeriodAndStatsResult(BaseScoreListFragment fragment,MatchListPeriodAndStatsResponse response) {
        RxJavaUtils.executeAsync(new RxAsyncTask<MatchListPeriodAndStatsResponse, List<MultiItemEntity>>(response) {
            @Override
            public List<MultiItemEntity> doInThread(MatchListPeriodAndStatsResponse data) {
                List<MultiItemEntity> list = fragment.getAdapter().getData();
                MergeDataUtil.mergePeriodIntoList(list, data);
                return list;
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> data) {
                if (fragment.getAdapter() != null && data.size() > 0) {
                    fragment.notifyAdapterChanged();
                }
            }

        });
    }

    /**
     * Same flow as handleExtendsResult, using the static-info merge. An empty list, such as before
     * the page's first load, ends without a redraw.
     */
    public static void handleStaticInfoResult(BaseScoreListFragment fragment,MatchListStaticInfoResponse response) {
        RxJavaUtils.executeAsync(new RxAsyncTask<MatchListStaticInfoResponse, List<MultiItemEntity>>(response) {
            @Override
            public List<MultiItemEntity> doInThread(MatchListStaticInfoResponse data) {
                List<MultiItemEntity> list = fragment.getAdapter().getData();
                MergeDataUtil.mergeStaticInfoIntoList(list, data);
                return list;
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> data) {
                if (fragment.getAdapter() != null && data.size() > 0) {
                    fragment.notifyAdapterChanged();
                }
            }

        });
    }
}
