/*
 * Builds the community requests on RxHttp through BaseHttpApi's getApi and getUploadApi, and
 * routes each result to a callback. Most calls go through deliver, which moves results to the main
 * thread and wraps any throwable in an ErrorInfo for fail; the public static error helpers other
 * than handleError lead to that same fail. requestCommunityData writes the first hot and
 * recommended pages to SpUtil as JSON. getHotPosts and getRecommendPosts with fromCache read them
 * back, so a cache hit needs that preload to have finished. A video upload runs in order:
 * getUploadId, then uploadPart for each part, then completeMultipartUpload with the parts' tags.
 */
package com.bm.live2.information.ui.community;

import android.text.TextUtils;

import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.data.bean.Vote;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.ui.community.bean.UpLoadPartBean;
import com.bm.live2.information.ui.community.data.CommunityBlockBean;
import com.bm.live2.information.ui.community.data.CommunityBlockData;
import com.bm.live2.information.ui.community.data.CommunityBlockPop;
import com.bm.live2.information.ui.community.data.CommunityNew;
import com.bm.live2.information.ui.community.data.CommunityPostBean;
import com.bm.live2.information.ui.community.data.CommunityRecommendBean;
import com.bm.live2.common.utils.SpUtil;
import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseParser;

/**
 * Community requests: post lists (follow / hot / recommended, the first pages kept as a local
 * cache that the app preloads at start), likes, votes, publishing, blocking and deleting posts,
 * the freeze state and the multipart upload of a post's video.
 */
public class CommunityHttpApi extends BaseHttpApi {

    /**
     * Each endpoint is the shared prefix plus a fixed path. POST_LIKE_URL keeps a %s that likePost
     * fills with the post id, and the three upload URLs use the "-support" path instead of
     * "-news".
     */
    public static final String FOLLOW_POSTS_URL = StringChartEncrypt.url_qiu + "-news/app/post/space/focus/new";
    public static final String HOT_POSTS_URL = StringChartEncrypt.url_qiu + "-news/app/post/hot";
    public static final String RECOMMEND_POSTS_URL = StringChartEncrypt.url_qiu + "-news/app/post/recommend";
    public static final String FOLLOW_LIST_URL = StringChartEncrypt.url_qiu + "-news/app/post/space/focus";
    public static final String POST_LIKE_URL = StringChartEncrypt.url_qiu + "-news/app/post/like/%s";
    public static final String POSTING_URL = StringChartEncrypt.url_qiu + "-news/app/post/posting";
    public static final String VOTE_URL = StringChartEncrypt.url_qiu + "-news/app/post/vote";
    public static final String FREEZE_STATUS_URL = StringChartEncrypt.url_qiu + "-news/app/post/freezeStatus";
    public static final String BAN_USER_URL = StringChartEncrypt.url_qiu + "-news/app/post/banned";
    public static final String BAN_INFO_URL = StringChartEncrypt.url_qiu + "-news/app/post/banned/info";
    public static final String BLOCK_HISTORY_URL = StringChartEncrypt.url_qiu + "-news/app/post/banned/list";
    public static final String DELETE_POST_URL = StringChartEncrypt.url_qiu + "-news/app/post/delete";
    public static final String UPLOAD_ID_URL = StringChartEncrypt.url_qiu + "-support/InitiateMultipartUpload";
    public static final String UPLOAD_PART_URL = StringChartEncrypt.url_qiu + "-support/UploadPart";
    public static final String UPLOAD_COMPLETE_URL = StringChartEncrypt.url_qiu + "-support/CompleteMultipartUpload";

    /** Local cache keys of the first pages. */
    public static final String CACHE_HOT_POSTS = "community_hot_posts";
    public static final String CACHE_RECOMMEND_POSTS = "community_recommend_posts";
    /**
     * Holds the follow list's raw response body, not a parsed object. refreshFollowList removes it
     * when nobody is logged in.
     */
    public static final String CACHE_FOLLOW_IDS = "community_follow_ids";

    /**
     * Only the hot-posts preload uses this; the other list calls take their paging from the params
     * map the caller passes.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * One Gson instance both writes and reads the cached pages, so the JSON goes back and forth
     * with the same settings.
     */
    private final Gson gson = new Gson();

    // ---- error hand-on (used by the OnError forwarders of this package) ----

    public static void handleError(ErrorInfo errorInfo) {
        // Only logs code and message; no callback is told. A null ErrorInfo is ignored.
        if (errorInfo != null) {
            android.util.Log.w("CommunityHttpApi", errorInfo.getErrorCode() + " " + errorInfo.getErrorMsg());
        }
    }

    /**
     * Same result as fail: nothing happens when the callback or the ErrorInfo is null. Passing a
     * ScopeCallback where fail takes an ApiCallback compiles, so ScopeCallback is a subtype of
     * ApiCallback.
     */
    public static void notifyScopeError(ScopeCallback callback, ErrorInfo errorInfo) {
        fail(callback, errorInfo);
    }

    public static void reportScopeError(ScopeCallback callback, ErrorInfo errorInfo) {
        fail(callback, errorInfo);
    }

    public static void forwardScopeError(ScopeCallback callback, ErrorInfo errorInfo) {
        fail(callback, errorInfo);
    }

    public static void notifyApiError(ApiCallback callback, ErrorInfo errorInfo) {
        fail(callback, errorInfo);
    }

    public static void reportApiError(ApiCallback callback, ErrorInfo errorInfo) {
        fail(callback, errorInfo);
    }

    public static void forwardApiError(ApiCallback callback, ErrorInfo errorInfo) {
        fail(callback, errorInfo);
    }

    /**
     * LifecycleCallback is passed straight to fail as well, so it too is an ApiCallback subtype;
     * each of these helpers behaves the same.
     */
    public static void notifyLifecycleError(LifecycleCallback callback, ErrorInfo errorInfo) {
        fail(callback, errorInfo);
    }

    public static void dispatchLifecycleError(LifecycleCallback callback, ErrorInfo errorInfo) {
        fail(callback, errorInfo);
    }

    public static void reportLifecycleError(LifecycleCallback callback, ErrorInfo errorInfo) {
        fail(callback, errorInfo);
    }

    public static void deliverLifecycleError(LifecycleCallback callback, ErrorInfo errorInfo) {
        fail(callback, errorInfo);
    }

    public static void postLifecycleError(LifecycleCallback callback, ErrorInfo errorInfo) {
        fail(callback, errorInfo);
    }

    public static void forwardLifecycleError(LifecycleCallback callback, ErrorInfo errorInfo) {
        fail(callback, errorInfo);
    }

    /**
     * Sends code and message to onFailed. A null callback or a null info drops the error without a
     * trace.
     */
    private static void fail(ApiCallback callback, ErrorInfo errorInfo) {
        if (callback != null && errorInfo != null) {
            callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
        }
    }

    /**
     * Results and errors both arrive on the main thread. No subscribeOn is set here, so where the
     * request itself runs is decided by the observable passed in. The callback may be null:
     * success is then dropped, and fail drops the error too.
     */
    private static <T> Disposable deliver(Observable<T> observable, ApiCallback<T> callback) {
        return observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (callback != null) callback.onSuccess(data);
                }, throwable -> fail(callback, new ErrorInfo(throwable)));
    }

    // ---- post lists ----

    /** Preload at start: the first pages of the hot and recommended posts go to the cache. */
    public void requestCommunityData() {
        // Fire-and-forget: neither Disposable is kept, failures are only printed, and the caller
        // is not told when the cache is written. Page 1 with 20 hot posts is stored as the JSON of
        // the parsed CommunityPostBean.
        getApi(RxHttp.get(HOT_POSTS_URL))
                .add("pageNum", 1)
                .add("pageSize", PAGE_SIZE)
                .asResponse(CommunityPostBean.class)
                .subscribe(data -> SpUtil.putString(CACHE_HOT_POSTS, gson.toJson(data)),
                        Throwable::printStackTrace);
        // The recommended list is fetched without paging parameters, so the cache holds whatever
        // one response returns.
        getApi(RxHttp.get(RECOMMEND_POSTS_URL))
                .asResponse(CommunityRecommendBean.class)
                .subscribe(data -> SpUtil.putString(CACHE_RECOMMEND_POSTS, gson.toJson(data)),
                        Throwable::printStackTrace);
    }

    /** Refreshes the ids of the users the logged-in user follows (kept under CACHE_FOLLOW_IDS). */
    public void refreshFollowList() {
        // A logged-out user has no follow list, so the stored one is removed instead of being left
        // stale.
        if (!LoginManager.isLogin()) {
            SpUtil.remove(CACHE_FOLLOW_IDS);
            return;
        }
        // pageSize 1000 asks for up to that many followed users in a single page. The raw body
        // string is stored without parsing.
        getApi(RxHttp.get(FOLLOW_LIST_URL))
                .add("pageNum", 1)
                .add("pageSize", 1000)
                .asString()
                .subscribe(body -> SpUtil.putString(CACHE_FOLLOW_IDS, body), Throwable::printStackTrace);
    }

    public <T> Disposable getFollowPosts(Map<String, String> params, ScopeCallback<T> callback) {
        // The response is parsed into the callback's own type argument, or into CommunityPostBean
        // when typeOf finds none.
        return deliver(getApi(RxHttp.get(FOLLOW_POSTS_URL)).addAll(params).asParser(new ResponseParser<T>(typeOf(callback, CommunityPostBean.class))), callback);
    }

    /** Hot posts; with fromCache the preloaded first page is given when there is one. */
    public <T> Disposable getHotPosts(boolean fromCache, Map<String, String> params, ScopeCallback<T> callback) {
        // The type is resolved once, so the cache path and the network path parse into the same
        // type.
        Type type = typeOf(callback, CommunityPostBean.class);
        if (fromCache) {
            // A cache hit calls onSuccess at once on the caller's thread and returns null instead
            // of a Disposable, so callers must accept null. The callback is called directly here
            // and must not be null.
            T cached = readCache(CACHE_HOT_POSTS, type);
            if (cached != null) {
                callback.onSuccess(cached);
                return null;
            }
        }
        // Reached on a cache miss, on an empty or unparseable cache, or when fromCache is false;
        // the caller's params go with the request.
        return deliver(getApi(RxHttp.get(HOT_POSTS_URL)).addAll(params).asParser(new ResponseParser<T>(type)), callback);
    }

    public Disposable getRecommendPosts(boolean fromCache, ScopeCallback<CommunityRecommendBean> callback) {
        if (fromCache) {
            // The recommended list has a fixed type, so no typeOf lookup is needed. A hit behaves
            // as in getHotPosts: synchronous onSuccess and a null return.
            CommunityRecommendBean cached = readCache(CACHE_RECOMMEND_POSTS, CommunityRecommendBean.class);
            if (cached != null) {
                callback.onSuccess(cached);
                return null;
            }
        }
        return deliver(getApi(RxHttp.get(RECOMMEND_POSTS_URL)).asResponse(CommunityRecommendBean.class), callback);
    }

    private <T> T readCache(String key, Type type) {
        String json = SpUtil.getString(key);
        // A missing or empty stored string counts as a miss.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The type argument the (anonymous) callback was created with, else fallback. */
    private static Type typeOf(Object callback, Type fallback) {
        if (callback != null) {
            // Only the direct generic superclass is read. For an anonymous subclass of a generic
            // class, such as new SomeCallback<CommunityPostBean>() {}, that superclass is
            // SomeCallback<CommunityPostBean>, and its first argument is returned. A lambda or a
            // class whose superclass is Object or not generic gives no ParameterizedType and falls
            // back.
            Type superType = callback.getClass().getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                // A generic subclass leaves a type variable such as T here, which Gson could not
                // resolve, so the fallback is used.
                if (!(arg instanceof java.lang.reflect.TypeVariable)) {
                    return arg;
                }
            }
        }
        return fallback;
    }

    // ---- post actions ----

    public Disposable likePost(String postId, ApiCallback<String> callback) {
        // The %s becomes the post id, so id "42" gives ".../like/42". It is a form post with no
        // fields.
        return deliver(getApi(RxHttp.postForm(String.format(POST_LIKE_URL, postId))).asResponse(String.class), callback);
    }

    /** Casts the user's vote; the result type is the one the callback was made with. */
    public <T> Disposable vote(String uid, String voteId, String optionId, LifecycleCallback<T> callback) {
        // The three ids go as a JSON body. When the callback carries no type argument, the result
        // is parsed as a String.
        return deliver(getApi(RxHttp.postJson(VOTE_URL))
                .add("userId", uid)
                .add("voteId", voteId)
                .add("optionId", optionId)
                .asParser(new ResponseParser<T>(typeOf(callback, String.class))), callback);
    }

    /** Publishes a community post, with its vote when one was made. */
    public Disposable publishPost(CommunityNew post, Vote vote, ApiCallback<CommunityPost> callback) {
        // type is sent as the constant 1 for every post. The other values are read straight from
        // the CommunityNew fields.
        RxHttp http = getApi(RxHttp.postJson(POSTING_URL))
                .add("content", post.content)
                .add("imgUrl", post.imgUrl)
                .add("postImgLists", post.postImgLists)
                .add("userId", post.userId)
                .add("videoUrl", post.videoUrl)
                .add("type", 1);
        // replyId and circleId are added only when positive, so 0 or the activity's -1 ("no
        // circle") leaves them out of the body.
        if (post.replyId > 0) {
            http.add("replyId", post.replyId);
        }
        if (post.circleId > 0) {
            http.add("circleId", post.circleId);
        }
        // The vote is serialized as a nested object only when one was made.
        if (vote != null) {
            http.add("vote", vote);
        }
        return deliver(http.asResponse(CommunityPost.class), callback);
    }

    /** True when the logged-in user is frozen (may not post). */
    public Disposable judgeUserFreeze(ApiCallback<Boolean> callback) {
        // Sent as a form post with no fields; the response is unwrapped to a Boolean.
        return deliver(getApi(RxHttp.postForm(FREEZE_STATUS_URL)).asResponse(Boolean.class), callback);
    }

    // ---- blocking and deleting ----

    /** Bans a user; the callback gets the body text ({"code":200,"data":true} on success). */
    public Disposable banUser(CommunityBlockBean bean, ApiCallback<String> callback) {
        // asString gives the whole body without unwrapping, unlike asResponse, so the caller reads
        // the code from the text.
        return deliver(getApi(RxHttp.postJson(BAN_USER_URL))
                .add("userId", bean.getUserId())
                .add("postId", bean.getPostId())
                .add("bannedType", bean.getBannedType())
                .add("dayNum", bean.getDayNum())
                .asString(), callback);
    }

    public Disposable getBanInfo(String userId, ApiCallback<CommunityBlockPop> callback) {
        return deliver(getApi(RxHttp.get(BAN_INFO_URL)).add("userId", userId).asResponse(CommunityBlockPop.class), callback);
    }

    public Disposable getBlockHistory(String userId, String pageNum, String pageSize, ApiCallback<CommunityBlockData> callback) {
        // The paging values are strings, passed through unchecked.
        return deliver(getApi(RxHttp.get(BLOCK_HISTORY_URL))
                .add("userId", userId)
                .add("pageNum", pageNum)
                .add("pageSize", pageSize)
                .asResponse(CommunityBlockData.class), callback);
    }

    /** Deletes a post with the chosen reason; the callback gets the body text. */
    public Disposable deletePost(String postId, String reason, String reasonType, ApiCallback<String> callback) {
        // Also delivered as raw body text, so success has to be read from its code.
        return deliver(getApi(RxHttp.postJson(DELETE_POST_URL))
                .add("postId", postId)
                .add("reason", reason)
                .add("reasonType", reasonType)
                .asString(), callback);
    }

    // ---- multipart upload of a video ----

    public Disposable getUploadId(String fileExtension, ApiCallback<String> callback) {
        // Opens a multipart upload for a file suffix such as "mp4". The callback gets the upload
        // id that uploadPart and completeMultipartUpload both need.
        return deliver(getUploadApi(RxHttp.postForm(UPLOAD_ID_URL)).add("suffix", fileExtension).asResponse(String.class), callback);
    }

    /** One part of the file; subscribed by the caller (several at once). */
    public Observable<UpLoadPartBean> uploadPart(File file, long length, String md5, int partNumber, String uploadId) {
        // Returns a cold Observable: nothing is sent until the caller subscribes, the request runs
        // on the io scheduler, and results are not moved to the main thread or routed through
        // deliver.
        RxHttp http = getUploadApi(RxHttp.postForm(UPLOAD_PART_URL))
                .addFile("file", file)
                .add("size", length)
                .add("partNumber", partNumber)
                .add("uploadId", uploadId);
        // md5 is optional and left out when null.
        if (md5 != null) {
            http.add("md5", md5);
        }
        return http.asResponse(UpLoadPartBean.class).subscribeOn(Schedulers.io());
    }

    /** Completes the upload from the parts' etags; the callback gets the video url. */
    public Disposable completeMultipartUpload(List<String> tags, String uploadId, ApiCallback<String> callback) {
        // The tags are copied into a new list at call time, so later changes to the caller's list
        // do not alter this body. uploadId must be the one the parts were sent under.
        return deliver(getUploadApi(RxHttp.postJson(UPLOAD_COMPLETE_URL))
                .add("uploadId", uploadId)
                .add("tags", new ArrayList<>(tags))
                .asResponse(String.class), callback);
    }
}
