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
    public static final String CACHE_FOLLOW_IDS = "community_follow_ids";

    private static final int PAGE_SIZE = 20;

    private final Gson gson = new Gson();

    // ---- error hand-on (used by the OnError forwarders of this package) ----

    public static void handleError(ErrorInfo errorInfo) {
        if (errorInfo != null) {
            android.util.Log.w("CommunityHttpApi", errorInfo.getErrorCode() + " " + errorInfo.getErrorMsg());
        }
    }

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

    private static void fail(ApiCallback callback, ErrorInfo errorInfo) {
        if (callback != null && errorInfo != null) {
            callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
        }
    }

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
        getApi(RxHttp.u(HOT_POSTS_URL))
                .a("pageNum", 1)
                .a("pageSize", PAGE_SIZE)
                .q(CommunityPostBean.class)
                .subscribe(data -> SpUtil.putString(CACHE_HOT_POSTS, gson.toJson(data)),
                        Throwable::printStackTrace);
        getApi(RxHttp.u(RECOMMEND_POSTS_URL))
                .q(CommunityRecommendBean.class)
                .subscribe(data -> SpUtil.putString(CACHE_RECOMMEND_POSTS, gson.toJson(data)),
                        Throwable::printStackTrace);
    }

    /** Refreshes the ids of the users the logged-in user follows (kept under CACHE_FOLLOW_IDS). */
    public void refreshFollowList() {
        if (!LoginManager.isLogin()) {
            SpUtil.remove(CACHE_FOLLOW_IDS);
            return;
        }
        getApi(RxHttp.u(FOLLOW_LIST_URL))
                .a("pageNum", 1)
                .a("pageSize", 1000)
                .t()
                .subscribe(body -> SpUtil.putString(CACHE_FOLLOW_IDS, body), Throwable::printStackTrace);
    }

    public <T> Disposable getFollowPosts(Map<String, String> params, ScopeCallback<T> callback) {
        return deliver(getApi(RxHttp.u(FOLLOW_POSTS_URL)).c(params).p(new ResponseParser<T>(typeOf(callback, CommunityPostBean.class))), callback);
    }

    /** Hot posts; with fromCache the preloaded first page is given when there is one. */
    public <T> Disposable getHotPosts(boolean fromCache, Map<String, String> params, ScopeCallback<T> callback) {
        Type type = typeOf(callback, CommunityPostBean.class);
        if (fromCache) {
            T cached = readCache(CACHE_HOT_POSTS, type);
            if (cached != null) {
                callback.onSuccess(cached);
                return null;
            }
        }
        return deliver(getApi(RxHttp.u(HOT_POSTS_URL)).c(params).p(new ResponseParser<T>(type)), callback);
    }

    public Disposable getRecommendPosts(boolean fromCache, ScopeCallback<CommunityRecommendBean> callback) {
        if (fromCache) {
            CommunityRecommendBean cached = readCache(CACHE_RECOMMEND_POSTS, CommunityRecommendBean.class);
            if (cached != null) {
                callback.onSuccess(cached);
                return null;
            }
        }
        return deliver(getApi(RxHttp.u(RECOMMEND_POSTS_URL)).q(CommunityRecommendBean.class), callback);
    }

    private <T> T readCache(String key, Type type) {
        String json = SpUtil.getString(key);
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
            Type superType = callback.getClass().getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (!(arg instanceof java.lang.reflect.TypeVariable)) {
                    return arg;
                }
            }
        }
        return fallback;
    }

    // ---- post actions ----

    public Disposable likePost(String postId, ApiCallback<String> callback) {
        return deliver(getApi(RxHttp.v(String.format(POST_LIKE_URL, postId))).q(String.class), callback);
    }

    /** Casts the user's vote; the result type is the one the callback was made with. */
    public <T> Disposable vote(String uid, String voteId, String optionId, LifecycleCallback<T> callback) {
        return deliver(getApi(RxHttp.w(VOTE_URL))
                .a("userId", uid)
                .a("voteId", voteId)
                .a("optionId", optionId)
                .p(new ResponseParser<T>(typeOf(callback, String.class))), callback);
    }

    /** Publishes a community post, with its vote when one was made. */
    public Disposable publishPost(CommunityNew post, Vote vote, ApiCallback<CommunityPost> callback) {
        RxHttp http = getApi(RxHttp.w(POSTING_URL))
                .a("content", post.content)
                .a("imgUrl", post.imgUrl)
                .a("postImgLists", post.postImgLists)
                .a("userId", post.userId)
                .a("videoUrl", post.videoUrl)
                .a("type", 1);
        if (post.replyId > 0) {
            http.a("replyId", post.replyId);
        }
        if (post.circleId > 0) {
            http.a("circleId", post.circleId);
        }
        if (vote != null) {
            http.a("vote", vote);
        }
        return deliver(http.q(CommunityPost.class), callback);
    }

    /** True when the logged-in user is frozen (may not post). */
    public Disposable judgeUserFreeze(ApiCallback<Boolean> callback) {
        return deliver(getApi(RxHttp.v(FREEZE_STATUS_URL)).q(Boolean.class), callback);
    }

    // ---- blocking and deleting ----

    /** Bans a user; the callback gets the body text ({"code":200,"data":true} on success). */
    public Disposable banUser(CommunityBlockBean bean, ApiCallback<String> callback) {
        return deliver(getApi(RxHttp.w(BAN_USER_URL))
                .a("userId", bean.getUserId())
                .a("postId", bean.getPostId())
                .a("bannedType", bean.getBannedType())
                .a("dayNum", bean.getDayNum())
                .t(), callback);
    }

    public Disposable getBanInfo(String userId, ApiCallback<CommunityBlockPop> callback) {
        return deliver(getApi(RxHttp.u(BAN_INFO_URL)).a("userId", userId).q(CommunityBlockPop.class), callback);
    }

    public Disposable getBlockHistory(String userId, String pageNum, String pageSize, ApiCallback<CommunityBlockData> callback) {
        return deliver(getApi(RxHttp.u(BLOCK_HISTORY_URL))
                .a("userId", userId)
                .a("pageNum", pageNum)
                .a("pageSize", pageSize)
                .q(CommunityBlockData.class), callback);
    }

    /** Deletes a post with the chosen reason; the callback gets the body text. */
    public Disposable deletePost(String postId, String reason, String reasonType, ApiCallback<String> callback) {
        return deliver(getApi(RxHttp.w(DELETE_POST_URL))
                .a("postId", postId)
                .a("reason", reason)
                .a("reasonType", reasonType)
                .t(), callback);
    }

    // ---- multipart upload of a video ----

    public Disposable getUploadId(String fileExtension, ApiCallback<String> callback) {
        return deliver(getUploadApi(RxHttp.v(UPLOAD_ID_URL)).a("suffix", fileExtension).q(String.class), callback);
    }

    /** One part of the file; subscribed by the caller (several at once). */
    public Observable<UpLoadPartBean> uploadPart(File file, long length, String md5, int partNumber, String uploadId) {
        RxHttp http = getUploadApi(RxHttp.v(UPLOAD_PART_URL))
                .f("file", file)
                .a("size", length)
                .a("partNumber", partNumber)
                .a("uploadId", uploadId);
        if (md5 != null) {
            http.a("md5", md5);
        }
        return http.q(UpLoadPartBean.class).subscribeOn(Schedulers.io());
    }

    /** Completes the upload from the parts' etags; the callback gets the video url. */
    public Disposable completeMultipartUpload(List<String> tags, String uploadId, ApiCallback<String> callback) {
        return deliver(getUploadApi(RxHttp.w(UPLOAD_COMPLETE_URL))
                .a("uploadId", uploadId)
                .a("tags", new ArrayList<>(tags))
                .q(String.class), callback);
    }
}
