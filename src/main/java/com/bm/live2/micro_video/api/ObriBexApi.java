/*
 * Wraps the micro-video HTTP endpoints: paging the video feed, listing a user's own videos,
 * reporting a view, like, unlike, favorite, unfavorite, delete, follow, unfollow, plus a plain
 * file download. Except for the download, each request method builds its call through the
 * inherited getApi, parses the reply and hands the result to a callback on the main thread. Calls
 * taking a ScopeCallback are bound to callback.getOwner() through RxLife, so they end with that
 * owner's lifecycle. Calls taking an ApiCallback switch schedulers by hand and leave cancelling to
 * whoever keeps the returned Disposable. Static failure helpers forward an ErrorInfo's code and
 * message to a callback's onFailed.
 */
package com.bm.live2.micro_video.api;

import android.annotation.SuppressLint;

import capture.utils.SchedulersUtils;

import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.callback.LifecycleDownloadCallback;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.micro_video.bean.ObriBexResponse;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import callback.ApiEchatErrorConsumer;
import callback.ApiListErrorConsumer;
import callback.DeleteVideoErrorHandler;
import callback.FollowErrorHandler;
import callback.H5UrlErrorConsumer;
import callback.HistoryBattleErrorHandler;
import callback.LikeErrorHandler;
import callback.PersonalVideoErrorHandler;
import callback.UnlikeErrorHandler;
import callback.ViewCountErrorHandler;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.entity.Response;

public class ObriBexApi extends BaseHttpApi {

    /**
     * This path is sent a JSON body and gets getBaseUrl() prepended at call time, unlike the %s
     * templates below, which are formatted without it.
     */
    public static final String videoPageUrl = StringChartEncrypt.url_qiu + "-news/app/v2/micro/videor/page";

    /**
     * The %s takes the video id, so id "v7" gives a path ending in like/v7. likeVideo does not map
     * a null id first, so null is formatted as "null".
     */
    public static final String likeUrl = StringChartEncrypt.url_qiu + "-news/app/news/like/%s";

    public static final String unlikeUrl =  StringChartEncrypt.url_qiu + "-news/app/news/unlike/%s";

    public static final String deleteUrl = StringChartEncrypt.url_qiu + "-news/app/news/delete/%s";

    /**
     * The id is sent as given, so an id "ab12c" is sent as "ab12c". A null id becomes "null".
     */
    public static final String favoritesUrl = StringChartEncrypt.url_qiu + "-news/app/news/favorites/%s";

    /**
     * The id is sent as given here too. Because the method maps null to "", a null id yields a URL
     * ending in "removeConcerns/".
     */
    public static final String removeFavoritesUrl = StringChartEncrypt.url_qiu + "-news/app/news/favorites/removeConcerns/%s";

    /**
     * Both attention templates take a user id: for id "42" the follow path ends in attention/42
     * and the cancel path in attention/42/cancel. They are private, while the other URLs are
     * public.
     */
    private static final String attentionUrl = StringChartEncrypt.url_qiu + "-news/app/post/attention/%s";
    private static final String cancelAttentionUrl = StringChartEncrypt.url_qiu + "-news/app/post/attention/%s/cancel";

    /**
     * This one is requested with GET, so the params go into the query string. Like videoPageUrl,
     * it is prefixed with getBaseUrl() at call time.
     */
    public static final String personalVideoUrl = StringChartEncrypt.url_qiu + "-news/app/query/video/personal";
    /**
     * 增加播放量
     */
    public static final String viewsUrl =  StringChartEncrypt.url_qiu + "-news/app/micro/views/%s";


    /**
     * 播放视频的地址上报
     */
    public Disposable requestViewCount(String id, ScopeCallback<Response> callback) {
        // The id is placed in the path with String.format, and no params or body are added. The
        // subscription is tied to callback.getOwner(), so it is disposed along with that owner's
        // lifecycle.
        return getApi(RxHttp
                .get(String.format(viewsUrl, id))
        )
                .asClass(Response.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, new ViewCountErrorHandler(callback));
    }

    /**
     * 下载文件
     */
    public void  downloadFile(String url, String localPath, LifecycleDownloadCallback<String> callback) {
        // Every Progress event, the final one included, goes to onProgress first. The filter then
        // keeps only the completed event and map turns it into its result, so onSuccess fires once
        // with the saved path. observeOn already moves delivery to the main thread, which is why
        // RxLife.as is used here rather than asOnMain. Nothing is returned, so stopping early is
        // left to the owner's lifecycle.
        RxHttp.get(url)
                .asDownloadProgress(localPath)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(progress -> reportDownloadProgress(callback, progress))
                .filter(Progress::isCompleted)
                .map(Progress::getResult)
                .as(RxLife.as(callback.getOwner()))
                .subscribe(path -> reportDownloadSuccess(callback, path), error -> reportDownloadFailure(callback, error));
    }

    /**
     * These helpers declare throws Exception so they fit RxJava's Consumer, whose accept may
     * throw.
     */
    private static void reportDownloadProgress(LifecycleDownloadCallback<String> callback, Progress progress) throws Exception {
        callback.onProgress(progress);
    }

    private static void reportDownloadSuccess(LifecycleDownloadCallback<String> callback, String path) throws Exception {
        callback.onSuccess(path);
    }

    /**
     * The throwable is not inspected: any failure is reported as code -1 with the fixed message.
     */
    private static void reportDownloadFailure(LifecycleDownloadCallback<String> callback, Throwable error) throws Exception {
        callback.onFailed(-1, "下载失败");
    }

    /**
     * 查询微视频数据  访问网络请求
     */
    public Disposable fetchVideoListExcluding(Map<String, String> map, JSONArray jsonArray, ScopeCallback<ObriBexResponse> callback) {
        // The parameter map is reassigned so that .addAll(map) always receives a map, possibly empty.
        // The caller's null is not changed.
        if (map == null) {
            map = new HashMap<>();
        }
        // The request body carries every entry of map, plus the ids to leave out under the key
        // "notIds". For example, map {page=1} yields a page entry beside notIds.
        return getApi(RxHttp
                .postJson(getBaseUrl() + videoPageUrl)
        )
                .addAll(map)
                .add("notIds", jsonArray)
                .asResponse(ObriBexResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> reportVideoListSuccess(callback, response), new ApiListErrorConsumer(callback));
    }

    private static void reportVideoListSuccess(ScopeCallback<ObriBexResponse> callback, ObriBexResponse response) throws Exception {
        callback.onSuccess(response);
    }

    /**
     * 查询个人视频列表  访问网络请求
     */
    public Disposable fetchPersonalVideos(Map<String, String> params, ApiCallback<ObriBexResponse> callback) {
        // This is the same null guard as in the feed request; here the params become GET query
        // parameters.
        if (params == null) {
            params = new HashMap<>();
        }
        // This call is not bound to any lifecycle. It runs on SchedulersUtils.io(), its results
        // arrive on the main thread, and the returned Disposable is the only handle for cancelling
        // it.
        return getApi(RxHttp
                .get(getBaseUrl() + personalVideoUrl)
        )
                .addAll(params)
                .asResponse(ObriBexResponse.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new PersonalVideoErrorHandler(callback));
    }

    /**
     * 关注用户
     */
    public Disposable followUser(String userId, ScopeCallback<Response> callback) {
        // postForm is sent with no fields, so the user id in the path is the only input. A null
        // userId is not mapped and is formatted as "null".
        return getApi(RxHttp
                .postForm(String.format(attentionUrl, userId))
        )
                .asClass(Response.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, new FollowErrorHandler(callback));
    }


    /**
     * 删除微视频
     */
    public void deleteVideo(String videoId, ScopeCallback<Response> callback) {
        // Nothing is returned; the Disposable from subscribe is dropped, so cancelling depends on
        // callback.getOwner()'s lifecycle.
        getApi(RxHttp
                .postForm(String.format(deleteUrl, videoId))
        )
                .asClass(Response.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> reportScopeResponse(callback, response), new DeleteVideoErrorHandler(callback));
    }

    private static void reportScopeResponse(ScopeCallback<Response> callback, Response response) throws Exception {
        callback.onSuccess(response);
    }

    /**
     * 收藏微视频
     */
    public void favoriteVideo(String videoId, ScopeCallback<Response> callback) {
        // Favoriting takes a ScopeCallback and is lifecycle-bound. Removing a favorite instead
        // takes an ApiCallback, uses explicit schedulers and returns its Disposable.
        getApi(RxHttp
                .postForm(String.format(favoritesUrl, videoId))
        )
                .asClass(Response.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, new ApiEchatErrorConsumer(callback));
    }

    /**
     * 点赞微视频
     */
    @SuppressLint("CheckResult")
    public void likeVideo(String videoId, ScopeCallback<Response> callback) {
        // The @SuppressLint("CheckResult") above silences the lint warning about ignoring
        // subscribe's Disposable; disposal comes from the RxLife binding.
        getApi(RxHttp
                .postForm(String.format(likeUrl, videoId))
        )
                .asClass(Response.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> reportScopeSuccessResponse(callback, response), new LikeErrorHandler(callback));
    }

    private static void reportScopeSuccessResponse(ScopeCallback<Response> callback, Response response) throws Exception {
        callback.onSuccess(response);
    }

    /**
     * 取消关注用户
     */
    public Disposable cancelFollow(String userId, ScopeCallback<Response> callback) {
        // This uses followUser's path with /cancel appended and otherwise matches it, apart from
        // the error handler.
        return getApi(RxHttp
                .postForm(String.format(cancelAttentionUrl, userId))
        )
                .asClass(Response.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, new HistoryBattleErrorHandler(callback));
    }

    /**
     * 取消收藏微视频
     */
    public Disposable removeFavoriteVideo(String videoId, ApiCallback<Response> callback) {
        if (videoId == null) {
            videoId = "";
        }
        // There is no lifecycle binding here, so the caller must keep the returned Disposable in
        // order to cancel.
        return getApi(RxHttp
                .postForm(String.format(removeFavoritesUrl, videoId))
        )
                .asClass(Response.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> reportApiResponse(callback, response), new H5UrlErrorConsumer(callback));
    }

    private static void reportApiResponse(ApiCallback<Response> callback, Response response) throws Exception {
        callback.onSuccess(response);
    }

    /**
     * 取消点赞微视频
     */
    public Disposable unlikeVideo(String videoId, ApiCallback<Response> callback) {
        // An empty id yields a path ending in unlike/ rather than unlike/null.
        if (videoId == null) {
            videoId = "";
        }
        return getApi(RxHttp
                .postForm(String.format(unlikeUrl, videoId))
        )
                .asClass(Response.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> reportApiSuccess(callback, response), new UnlikeErrorHandler(callback));
    }

    private static void reportApiSuccess(ApiCallback<Response> callback, Response response) throws Exception {
        callback.onSuccess(response);
    }

    /**
     * Each report…Failure helper forwards errorInfo's code and message unchanged. The callbacks
     * are raw ScopeCallback or ApiCallback types, so no generic type check applies.
     */
    private static void reportViewCountFailure(ScopeCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void reportVideoListFailure(ScopeCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void reportPersonalVideosFailure(ApiCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void reportFollowFailure(ScopeCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void reportDeleteFailure(ScopeCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void reportFavoriteFailure(ScopeCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void reportLikeFailure(ScopeCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void reportCancelFollowFailure(ScopeCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void reportRemoveFavoriteFailure(ApiCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private static void reportUnlikeFailure(ApiCallback callback, ErrorInfo errorInfo) throws Exception {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * The public on…Failed wrappers let code that cannot declare checked exceptions call the
     * throwing report helpers. Anything thrown, checked or not, propagates unchanged through
     * rethrow.
     */
    public static void onFollowFailed(ScopeCallback callback, ErrorInfo errorInfo) {
        try {
            reportFollowFailure(callback, errorInfo);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void onDeleteFailed(ScopeCallback callback, ErrorInfo errorInfo) {
        try {
            reportDeleteFailure(callback, errorInfo);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void onCancelFollowFailed(ScopeCallback callback, ErrorInfo errorInfo) {
        try {
            reportCancelFollowFailure(callback, errorInfo);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void onLikeFailed(ScopeCallback callback, ErrorInfo errorInfo) {
        try {
            reportLikeFailure(callback, errorInfo);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void onRemoveFavoriteFailed(ApiCallback callback, ErrorInfo errorInfo) {
        try {
            reportRemoveFavoriteFailure(callback, errorInfo);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void onVideoListFailed(ScopeCallback callback, ErrorInfo errorInfo) {
        try {
            reportVideoListFailure(callback, errorInfo);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void onViewCountFailed(ScopeCallback callback, ErrorInfo errorInfo) {
        try {
            reportViewCountFailure(callback, errorInfo);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void onUnlikeFailed(ApiCallback callback, ErrorInfo errorInfo) {
        try {
            reportUnlikeFailure(callback, errorInfo);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void onPersonalVideosFailed(ApiCallback callback, ErrorInfo errorInfo) {
        try {
            reportPersonalVideosFailure(callback, errorInfo);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void onFavoriteFailed(ScopeCallback callback, ErrorInfo errorInfo) {
        try {
            reportFavoriteFailure(callback, errorInfo);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so no throws clause is needed, and
        // the unchecked cast does nothing at runtime, so the original throwable is thrown as it
        // is. The RuntimeException return type only lets callers write throw rethrow(...), so the
        // compiler sees the catch block end there.
        throw (T) thrown;
    }

}
