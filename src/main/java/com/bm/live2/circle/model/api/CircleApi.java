/*
 * Requests the hot circle list, a circle's post list and one circle's info, each built with
 * RxHttp, passed through getApi and delivered to a lifecycle-bound callback on the main thread via
 * RxLife. The post list has two overloads: one takes a query map from the caller, the other builds
 * the query itself. Both overloads share a local SpUtil cache keyed by circle id. The first page
 * of a successful post-list response is written to that cache, and a later call with needCache
 * true answers from it without making a network request.
 */
package com.bm.live2.circle.model.api;

import android.text.TextUtils;

import com.bm.live2.circle.model.entity.CircleHotItemBean;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.ui.community.data.CommunityPostBean;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

public class CircleApi extends BaseHttpApi {
    private static final String CIRCLE_HOT_CIRCLE_LIST = StringChartEncrypt.url_qiu + "-news/app/get/circle";
    public static final String CIRCLE_DETAIL_LIST = StringChartEncrypt.url_qiu + "-news/app/circle/post/list";
    /**
     * The %s placeholder is filled with the circle id by getCircleInfo.
     */
    public static final String CIRCLE_DETAIL_INFO = StringChartEncrypt.url_qiu + "-news/app/post/circle/%s";
    /**
     * Sent as pageSize only by the overload that builds its own query; the map overload sends
     * whatever the caller put in the map.
     */
    private static final int PAGE_SIZE = 15;

    private Gson gson = new Gson();

    /**
     * The key comes from the first post's circle id, so a page whose first post has circle id 42
     * is stored under community_circle_list_42. An empty or null list writes nothing and leaves
     * any older entry in place. Serialising errors are printed and swallowed.
     */
    private void cacheCirceDetailListData(CommunityPostBean data) {
        try {
            if (null != data) {
                List<CommunityPost> bean = data.list;
                if (null != bean && bean.size() > 0) {
                    CommunityPost item = bean.get(0);
                    String value = "community_circle_list_" + item.getCircleId();
                    String toJson = gson.toJson(data);
                    SpUtil.putString(value, toJson);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each endpoint URL to a readable label. The info endpoint is listed by its prefix
     * without an id, because the real URL ends with a different id on each call.
     */
    public static HashMap<String, String> getApiMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(CIRCLE_HOT_CIRCLE_LIST, "热门圈子");
        map.put(CIRCLE_DETAIL_LIST, "圈子-帖子列表");
        map.put(StringChartEncrypt.url_qiu + "-news/app/post/circle/", "获取圈子信息");
        return map;
    }

    // 热门圈子
    public Disposable getHotCircles(final ScopeCallback<List<CircleHotItemBean>> callback) {
        return getApi(RxHttp.get(CIRCLE_HOT_CIRCLE_LIST))
                .asResponseList(CircleHotItemBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(bean -> callback.onSuccess(bean), error -> handleHotCirclesError(callback, new ErrorInfo(error)));
    }

    public static void handleHotCirclesError(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * 圈子详情帖子列表，pageNum==1 时把结果缓存到本地
     */
    public void getCommunityCircleList(boolean needCache, final Map<String, String> map,
                                       final ScopeCallback<CommunityPostBean> callback) {
        if (needCache) {
            // The key must match the one cacheCirceDetailListData writes, so the map needs a
            // circleId entry; without one, the lookup uses the suffix null.
            String string = SpUtil.getString("community_circle_list_" + map.get("circleId"));
            // A cache hit answers at once with the stored first page and sends no request. Only an
            // empty entry or a parse failure falls back to the network.
            if (!TextUtils.isEmpty(string)) {
                try {
                    CommunityPostBean data = gson.fromJson(string, CommunityPostBean.class);
                    callback.onSuccess(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    getCommunityCircleListFromNet(map, callback);
                }
            } else {
                getCommunityCircleListFromNet(map, callback);
            }
        } else {
            getCommunityCircleListFromNet(map, callback);
        }
    }

    private void getCommunityCircleListFromNet(final Map<String, String> map, final ScopeCallback<CommunityPostBean> callback) {
        getApi(RxHttp.get(CIRCLE_DETAIL_LIST))
                .addAll(map)
                .asResponse(CommunityPostBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> {
                    // The callback runs before the cache write, and any cache failure is
                    // swallowed, so caching cannot affect delivery.
                    callback.onSuccess(data);
                    // pageNum is compared as the exact string "1", so a value such as "01" is not
                    // cached.
                    if ("1".equals(map.get("pageNum"))) {
                        cacheCirceDetailListData(data);
                    }
                }, error -> handleCircleListError(callback, new ErrorInfo(error)));
    }

    public static void handleCircleListError(ScopeCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }

    /**
     * 获取帖子列表
     */
    public void getCommunityCircleList(boolean needCache, final long circleId, final String recommendStatus, final String sort,
                                       final int pageNum,
                                       final LifecycleCallback<CommunityPostBean> callback) {
        if (needCache) {
            // Same key format as the map overload and the cache writer, so both overloads read and
            // write one shared entry per circle.
            String key = "community_circle_list_" + circleId;
            String string = SpUtil.getString(key);
            if (!TextUtils.isEmpty(string)) {
                try {
                    CommunityPostBean data = gson.fromJson(string, CommunityPostBean.class);
                    callback.onSuccess(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    getCommunityCircleListFromNet(circleId, pageNum, recommendStatus, sort, callback);
                }
            } else {
                getCommunityCircleListFromNet(circleId, pageNum, recommendStatus, sort, callback);
            }
        } else {
            getCommunityCircleListFromNet(circleId, pageNum, recommendStatus, sort, callback);
        }
    }

    private void getCommunityCircleListFromNet(long circleId, int pageNum, final String recommendStatus, final String sort,
                                               final LifecycleCallback<CommunityPostBean> callback) {
        getApi(RxHttp.get(CIRCLE_DETAIL_LIST))
                .add("circleId", circleId)
                .add("recommendStatus", recommendStatus)
                .add("sort", sort)
                .add("pageNum", pageNum)
                .add("pageSize", PAGE_SIZE)
                .asResponse(CommunityPostBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> {
                    callback.onSuccess(data);
                    // Only page 1 is cached, which is also the page a cached read returns whatever
                    // pageNum was asked for.
                    if (pageNum == 1) {
                        cacheCirceDetailListData(data);
                    }
                }, error -> handleLifecycleCircleListError(callback, new ErrorInfo(error)));
    }

    public static void handleLifecycleCircleListError(LifecycleCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }


    /**
     * 获取圈子信息
     */
    public Disposable getCircleInfo(final Long circleId, final LifecycleCallback<CircleHotItemBean> callback) {
        // The id travels only in the path: for circle id 7 the URL ends in /post/circle/7. It is
        // sent as a form POST with no added fields.
        String url = String.format(CIRCLE_DETAIL_INFO, circleId);
        return getApi(RxHttp.postForm(url))
                .asResponse(CircleHotItemBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(bean -> callback.onSuccess(bean), error -> handleCircleInfoError(callback, new ErrorInfo(error)));
    }

    public static void handleCircleInfoError(LifecycleCallback callback, ErrorInfo info) {
        callback.onFailed(info.getErrorCode(), info.getErrorMsg());
    }
}
