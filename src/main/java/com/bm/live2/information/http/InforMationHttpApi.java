/*
 * Builds RxHttp requests for news, comment, reply, like, favourite, follow, post and feedback
 * endpoints, and sends every result through one delivery path. Each public method either formats
 * an id into a URL template or adds query parameters, then picks a parser and hands the resulting
 * Observable to deliver. deliver moves delivery to the Android main thread and calls onSuccess, or
 * onFailed through fail. The returned Disposable is the caller's handle for the request, and
 * disposing it stops any later callback. loadComments alone chooses its result type at run time,
 * through typeOf.
 */
package com.bm.live2.information.http;

import com.bm.live2.base.user.bean.AttentionResult;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.information.data.ArticleDetailBean;
import com.bm.live2.information.data.CommitBeanList;
import com.bm.live2.information.data.SonCommentList;
import com.bm.live2.information.ui.community.bean.TopicCommentList;
import com.bm.live2.information.ui.home.bean.SonCommentBeanList;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;
import rxhttp.wrapper.entity.Response;
import rxhttp.wrapper.parse.ResponseParser;

/**
 * News and community requests used by the detail, comment and zone screens (and the material
 * screens' author follow): news detail and comments, replies, likes, favourites of news and
 * posts, following users, post comments and feedback.
 */
public class InforMationHttpApi extends BaseHttpApi {

    /** A post's comments (pageNum, pageSize, postId, order, orderField). */
    public static final String commentListUrl = StringChartEncrypt.url_qiu + "-news/app/post/comment/list";

    /**
     * Templates ending in %s get their id through String.format, e.g. newsId "abc" gives
     * .../news/detail/abc; the templates without %s take their arguments as query or body
     * parameters.
     */
    private static final String newsDetailUrl = StringChartEncrypt.url_qiu + "-news/app/news/detail/%s";
    private static final String newsCommentsUrl = StringChartEncrypt.url_qiu + "-news/app/news/comments";
    private static final String sonCommentsUrl = StringChartEncrypt.url_qiu + "-news/app/news/son/comments";
    private static final String newsLikeUrl = StringChartEncrypt.url_qiu + "-news/app/news/like/%s";
    private static final String commentLikeUrl = StringChartEncrypt.url_qiu + "-news/app/news/commentlike/%s";
    private static final String newsFavoriteUrl = StringChartEncrypt.url_qiu + "-news/app/news/favorites/%s";
    private static final String newsFavoriteRemoveUrl = StringChartEncrypt.url_qiu + "-news/app/news/favorites/removeConcerns/%s";
    private static final String postFavoriteUrl = StringChartEncrypt.url_qiu + "-news/app/post/favorites/%s";
    private static final String postFavoriteRemoveUrl = StringChartEncrypt.url_qiu + "-news/app/post/favorites/removeConcerns/%s";
    private static final String postCommentLikeUrl = StringChartEncrypt.url_qiu + "-news/app/post/like/%s";
    private static final String postSonCommentsUrl = StringChartEncrypt.url_qiu + "-news/app/post/comment/son/list";
    private static final String postingUrl = StringChartEncrypt.url_qiu + "-news/app/post/posting";
    private static final String attentionUrl = StringChartEncrypt.url_qiu + "-news/app/post/attention/%s";
    /**
     * Here the id sits before the last path segment, so userId 42 formats to
     * .../attention/42/cancel.
     */
    private static final String attentionCancelUrl = StringChartEncrypt.url_qiu + "-news/app/post/attention/%s/cancel";
    private static final String feedbackUrl = StringChartEncrypt.url_qiu + "-support/feedback/save";

    /**
     * Turns any throwable into an ErrorInfo and passes its code and message to onFailed; with a
     * null callback the failure is dropped.
     */
    private static void fail(ApiCallback<?> callback, Throwable throwable) {
        if (callback != null) {
            ErrorInfo info = new ErrorInfo(throwable);
            callback.onFailed(info.getErrorCode(), info.getErrorMsg());
        }
    }

    /**
     * Subscribing here starts the request as soon as a public method returns. Results are observed
     * on the main thread, so callbacks may touch views. A null callback still lets the request
     * run, but its result is dropped.
     */
    private static <T> Disposable deliver(Observable<T> observable, ApiCallback<T> callback) {
        return observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (callback != null) callback.onSuccess(data);
                }, throwable -> fail(callback, throwable));
    }

    /** The type argument the (anonymous) callback was created with, else fallback. */
    private static Type typeOf(Object callback, Type fallback) {
        // Reads the first type argument of the class that the callback's class directly extends.
        // For an anonymous subclass created as new X<CommitBeanList>() {}, that argument is
        // CommitBeanList. If the class is not a parameterized subclass, or its argument is still a
        // type variable such as T, the fallback is returned.
        if (callback != null) {
            Type superType = callback.getClass().getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                // A type variable cannot be resolved at run time, so it would give the parser no
                // concrete class to build.
                if (!(arg instanceof TypeVariable)) {
                    return arg;
                }
            }
        }
        return fallback;
    }

    // ---- following users ----

    public Disposable followUser(int userId, ApiCallback<AttentionResult> callback) {
        // The int id is formatted into the path and the response is read as an AttentionResult;
        // this request, like feedback, is wrapped by getApi rather than getInfoApi.
        return deliver(getApi(RxHttp.postForm(String.format(attentionUrl, userId))).asResponse(AttentionResult.class), callback);
    }

    public Disposable unfollowUser(int userId, ApiCallback<AttentionResult> callback) {
        return deliver(getApi(RxHttp.postForm(String.format(attentionCancelUrl, userId))).asResponse(AttentionResult.class), callback);
    }

    /**
     * attention, follow and followAuthor all delegate to followUser, and their cancel counterparts
     * delegate to unfollowUser, so a change to these requests belongs in those two methods.
     */
    public Disposable attention(int userId, ApiCallback<AttentionResult> callback) {
        return followUser(userId, callback);
    }

    public Disposable cancelAttention(int userId, ApiCallback<AttentionResult> callback) {
        return unfollowUser(userId, callback);
    }

    public Disposable follow(int userId, ApiCallback<AttentionResult> callback) {
        return followUser(userId, callback);
    }

    public Disposable unfollow(int userId, ApiCallback<AttentionResult> callback) {
        return unfollowUser(userId, callback);
    }

    /** Follows the author of a news item (authorId). */
    public Disposable followAuthor(int authorId, ApiCallback<AttentionResult> callback) {
        return followUser(authorId, callback);
    }

    public Disposable unfollowAuthor(int authorId, ApiCallback<AttentionResult> callback) {
        return unfollowUser(authorId, callback);
    }

    // ---- news ----

    public Disposable loadNewsDetail(String newsId, ApiCallback<ArticleDetailBean> callback) {
        return deliver(getInfoApi(RxHttp.get(String.format(newsDetailUrl, newsId))).asResponse(ArticleDetailBean.class), callback);
    }

    /**
     * One page of a news item's comments; autoRefresh asks the server for the newest first page
     * again.
     */
    public <T> Disposable loadComments(String newsId, boolean autoRefresh, Map<String, String> params, ScopeCallback<T> callback) {
        // The parse type comes from the callback and falls back to CommitBeanList, so the
        // callback's declared T must match what the server returns for this list; params are added
        // after newsId and autoRefresh.
        return deliver(getInfoApi(RxHttp.get(newsCommentsUrl))
                .add("newsId", newsId)
                .add("autoRefresh", autoRefresh)
                .addAll(params)
                .asParser(new ResponseParser<T>(typeOf(callback, CommitBeanList.class))), callback);
    }

    public Disposable likeNews(String newsId, ApiCallback<String> callback) {
        // Form POST with no body fields: the id travels only in the path, and the response is read
        // as a String.
        return deliver(getInfoApi(RxHttp.postForm(String.format(newsLikeUrl, newsId))).asResponse(String.class), callback);
    }

    public Disposable likeComment(int commentId, ApiCallback<String> callback) {
        return deliver(getInfoApi(RxHttp.postForm(String.format(commentLikeUrl, commentId))).asResponse(String.class), callback);
    }

    public Disposable addFavorite(String newsId, ApiCallback<Response> callback) {
        // asClass parses the whole Response object, where the like requests use asResponse, so
        // this callback receives the full response.
        return deliver(getInfoApi(RxHttp.postJson(String.format(newsFavoriteUrl, newsId))).asClass(Response.class), callback);
    }

    public Disposable cancelFavorite(String newsId, ApiCallback<Response> callback) {
        return deliver(getInfoApi(RxHttp.postJson(String.format(newsFavoriteRemoveUrl, newsId))).asClass(Response.class), callback);
    }

    /** A comment with one page of its replies; reviewId places a reply under review in the page. */
    public Disposable getSonComments(int commentId, int pageNum, int pageSize, boolean showAll, String reviewId,
                                     ApiCallback<SonCommentList> callback) {
        // reviewId is sent only when it is non-null and non-empty, so null or "" leaves it out of
        // the query; showAll is always sent.
        return deliver(getInfoApi(RxHttp.get(sonCommentsUrl))
                .add("commentId", commentId)
                .add("pageNum", pageNum)
                .add("pageSize", pageSize)
                .add("showAll", showAll)
                .add("reviewId", reviewId, reviewId != null && !reviewId.isEmpty())
                .asResponse(SonCommentList.class), callback);
    }

    /**
     * Uses the same endpoint as getSonComments but takes a String id, sends mediaType (1 for
     * video, 0 otherwise) instead of showAll, and reads a SonCommentBeanList.
     */
    public Disposable getSonCommentList(String commentId, int pageNum, int pageSize, boolean isVideo, String reviewId,
                                        ApiCallback<SonCommentBeanList> callback) {
        return deliver(getInfoApi(RxHttp.get(sonCommentsUrl))
                .add("commentId", commentId)
                .add("pageNum", pageNum)
                .add("pageSize", pageSize)
                .add("mediaType", isVideo ? 1 : 0)
                .add("reviewId", reviewId, reviewId != null && !reviewId.isEmpty())
                .asResponse(SonCommentBeanList.class), callback);
    }

    // ---- community posts ----

    public Disposable collectTopic(String postId, ApiCallback<String> callback) {
        // Post favourite and unfavourite send a JSON POST with no fields added and read the
        // response as a String, unlike news favourites, which read a whole Response.
        return deliver(getInfoApi(RxHttp.postJson(String.format(postFavoriteUrl, postId))).asResponse(String.class), callback);
    }

    public Disposable cancelCollectTopic(String postId, ApiCallback<String> callback) {
        return deliver(getInfoApi(RxHttp.postJson(String.format(postFavoriteRemoveUrl, postId))).asResponse(String.class), callback);
    }

    /** Removes a post from the collections (the collection list's cancel). */
    public Disposable fetchCollectionPosts(String postId, ApiCallback<String> callback) {
        return cancelCollectTopic(postId, callback);
    }

    public Disposable commentLike(int commentId, ApiCallback<String> callback) {
        return deliver(getInfoApi(RxHttp.postForm(String.format(postCommentLikeUrl, commentId))).asResponse(String.class), callback);
    }

    /** A post comment's replies, sorted (0 all by time, 1 hot); lastId places a reply in the page. */
    public Disposable getTopicCommentList(int sortType, int pageNum, int pageSize, boolean loadAll, String lastId,
                                          ApiCallback<TopicCommentList> callback) {
        // lastId is added only when it is non-null and non-empty; sortType and loadAll are always
        // sent.
        return deliver(getInfoApi(RxHttp.get(postSonCommentsUrl))
                .add("sortType", sortType)
                .add("pageNum", pageNum)
                .add("pageSize", pageSize)
                .add("loadAll", loadAll)
                .add("lastId", lastId, lastId != null && !lastId.isEmpty())
                .asResponse(TopicCommentList.class), callback);
    }

    /** Posts a comment (the JSON body the screen built); the callback gets the body text. */
    public Disposable postComment(String commentJson, ApiCallback<String> callback) {
        // The caller's JSON string becomes the body as is, and asString hands back the raw
        // response text without unwrapping it.
        return deliver(getInfoApi(RxHttp.postJson(postingUrl)).setJsonParams(commentJson).asString(), callback);
    }

    /** Sends feedback; the callback gets the body text ("code" 200 on success). */
    public Disposable submitFeedbackRequest(String content, ApiCallback<String> callback) {
        // content is added as a JSON body field, and the raw body text goes to the callback for
        // the caller to check.
        return deliver(getApi(RxHttp.postJson(feedbackUrl)).add("content", content).asString(), callback);
    }
}
