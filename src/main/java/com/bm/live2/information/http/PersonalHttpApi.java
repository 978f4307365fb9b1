/*
 * Sends the app's news and post requests with RxHttp and hands each parsed result to a
 * caller-supplied callback. The requests cover likes, favorites, browsing footprints, reports,
 * comment lists, author spaces and anchor records. Each public method takes a URL constant, passes
 * the request through getInfoApi from BaseHttpApi, adds path, query, form or JSON parameters, and
 * subscribes. Success goes to the callback, and errors go to a relay object built around the same
 * callback. Most ApiCallback methods run on SchedulersUtils.io() and deliver on the main thread,
 * while most OnUICallback and ScopeCallback methods set no schedulers. getAnchorRecords and
 * getComments reshape the raw payload before delivery. The class holds no instance state.
 */
package com.bm.live2.information.http;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import capture.utils.SchedulersUtils;

import com.bm.live2.anchor.AnchorRecordBean;
import com.bm.live2.anchor.AnchorRecordBeanList;
import com.bm.live2.anchor.AnchorRecordGroup;
import com.bm.live2.anchor.AnchorRecordResponse;
import com.bm.live2.baselib.repository.UserResourceRepository;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.callback.OnUICallback;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.information.data.PersonalInfo;
import com.bm.live2.information.ui.community.data.CommunityPostBean;
import com.bm.live2.information.ui.personal.bean.community.PostReleaseList;
import com.bm.live2.information.ui.personal.bean.community.ReportAuthorReason;
import com.bm.live2.information.ui.personal.bean.info.InfoCommentBeanEntity;
import com.bm.live2.information.ui.personal.bean.info.InfoNewsList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.Response;
import rxhttp.wrapper.exception.ParseException;

/**
 * http请求
 */

public class PersonalHttpApi extends BaseHttpApi {

    /**
     * Resolved once when the class loads, from getLiveBaseUrl in BaseHttpApi. It must stay
     * declared above ANCHOR_RECORD_URL, because Java rejects a static initializer that reads a
     * later-declared static field by its simple name.
     */
    static final String LIVE_BASE_URL = getLiveBaseUrl();

    /**
     * Every endpoint here except ANCHOR_RECORD_URL is the url_qiu prefix plus a "-news/app/..."
     * path, so changing that prefix moves all of them together.
     */
    private static final String FOCUS_DELETE_URL = StringChartEncrypt.url_qiu + "-news/app/personal/focus/delete";


    /**
     * 删除浏览记录
     */
    private static final String FOOTPRINT_DELETE_URL = StringChartEncrypt.url_qiu + "-news/app/homepage/delete/foot/prints";

    /**
     * 收藏
     */
    private static final String FAVORITES_URL = StringChartEncrypt.url_qiu + "-news/app/favorites";

    /**
     * 获取收藏列表
     */
    private static final String PERSONAL_FAVORITES_URL = StringChartEncrypt.url_qiu + "-news/app/personal/favorites";

    /**
     * 获取个人的浏览记录
     */
    private static final String PERSONAL_FOOTPRINT_URL = StringChartEncrypt.url_qiu + "-news/app/personal/footprint";

    /**
     * 获得别人的评论和回复
     */
    private static final String HOMEPAGE_COMMENTS_URL = StringChartEncrypt.url_qiu + "-news/app/homepage/comments";

    /**
     * 获得自己的评论和回复
     */
    private static final String MY_COMMENT_AND_REPLY_URL = StringChartEncrypt.url_qiu + "-news/app/news/myCommentAndReply";

    /**
     * 评论的点赞
     */
    private static final String COMMENT_LIKE_URL = StringChartEncrypt.url_qiu + "-news/app/news/commentlike/%s";

    /**
     * 点赞新闻
     */
    private static final String NEWS_LIKE_URL = StringChartEncrypt.url_qiu + "-news/app/news/like/%s";

    /**
     * 查询资讯
     */
    private static final String HOMEPAGE_NEWS_URL = StringChartEncrypt.url_qiu + "-news/app/homepage/news";

    /**
     * 获取用户简要信息
     */
    private static final String USER_DETAIL_URL = StringChartEncrypt.url_qiu + "-news/app/homepage/userdetail/";

    /**
     * 收藏
     */
    private static final String NEWS_FAVORITES_URL = StringChartEncrypt.url_qiu + "-news/app/news/favorites/%s";

    /**
     * 取消收藏
     */
    private static final String NEWS_FAVORITES_REMOVE_URL = StringChartEncrypt.url_qiu + "-news/app/news/favorites/removeConcerns/%s";

    /**
     * 文章写真-》空间-》收藏
     */
    private static final String SPACE_FAVORITES_URL = StringChartEncrypt.url_qiu + "-news/app/post/space/favorites";

    /**
     * 文章写真-》空间
     */
    private static final String SPACE_LIST_URL = StringChartEncrypt.url_qiu + "-news/app/post/space/list";

    /**
     * 文章写真-》空间-》回复
     */
    private static final String SPACE_REPLY_URL = StringChartEncrypt.url_qiu + "-news/app/post/space/reply";

    /**
     * 文章写真-》空间-》记录
     */
    private static final String SPACE_RECORD_URL = StringChartEncrypt.url_qiu + "-news/app/post/space/record";


    /**
     * 文章写真-》空间-》主播/助理 待审核 ，已随卖
     */
    private static final String ANCHOR_APP_LIST_URL = StringChartEncrypt.url_qiu + "-news/app/post/anchor/applist";


    /**
     * 文章写真-》空间-》查询待审核的随卖列表/审核失败的随卖列表记录
     */
    private static final String ANCHOR_RECORD_URL = LIVE_BASE_URL + "/anonymous/v1/app/anchor/record/page";


    /**
     * The %s slot is filled by likePost through String.format; an int id 7 gives the prefix
     * followed by "-news/app/post/like/7".
     */
    private static final String POST_LIKE_URL = StringChartEncrypt.url_qiu + "-news/app/post/like/%s";


    /**
     * 文章写真-》作者空间
     */
    private static final String AUTHOR_SPACE_URL = StringChartEncrypt.url_qiu + "-news/app/post/author/space/";

    /**
     * 举报别人
     */
    private static final String REPORT_AUTHOR_URL = StringChartEncrypt.url_qiu + "-news/app/post/report/author";

    /**
     * 举报别人
     */
    private static final String REPORT_POST_URL = StringChartEncrypt.url_qiu + "-news/app/post/report/post";

    /**
     * 举报 咨询
     */
    private static final String REPORT_URL = StringChartEncrypt.url_qiu + "-news/app/post/report";

    /**
     * 获取资讯举报/取消关注作者原因列表。
     */
    private static final String REPORT_INFORMATION_URL = StringChartEncrypt.url_qiu + "-news/app/post/report/information";

    /**
     * 获取评论举报/取消关注作者原因列表。
     */
    private static final String REPORT_INFORMATION_COMMENT_URL = StringChartEncrypt.url_qiu + "-news/app/post/report/information/comment";

    /**
     * Public, unlike most endpoints here, so other classes can read it directly.
     */
    public static final String SPACE_FOCUS_URL = StringChartEncrypt.url_qiu + "-news/app/post/space/focus";
    /**
     * Public like SPACE_FOCUS_URL; getDynamicNews sends a GET to it with a key and paging
     * parameters.
     */
    public static final String DYNAMIC_URL = StringChartEncrypt.url_qiu + "-news/app/news/dynamic";


    /**
     * 点赞post
     * 咨询/写真 帖子
     */
    public Disposable likePost(int id, ApiCallback<String> mApiCallback) {
        // Posts an empty form with the post id only in the path. The call runs on
        // SchedulersUtils.io(), and both the String result and any error arrive on the main
        // thread. Errors reach the callback only through PersonalApiSilentRelay.
        return getInfoApi(RxHttp.postForm(String.format(POST_LIKE_URL, id)))
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mApiCallback::onSuccess, new PersonalApiSilentRelay(mApiCallback));
    }

    /**
     * likeComment
     * 评论点赞
     *
     * @param id              点赞对象
     * @param mOnUICallbackLK callback
     */
    @SuppressLint("CheckResult")
    public void likeComment(final int id, final OnUICallback<Response> mOnUICallbackLK) {

        // No subscribeOn or observeOn is applied, so the callback fires on whatever thread the
        // RxHttp observable emits on. The returned Disposable is dropped, which is what the
        // CheckResult suppression covers, so the caller gets nothing to dispose.
        getInfoApi(RxHttp.postForm(String.format(COMMENT_LIKE_URL, id)))
                .asClass(Response.class)
                .subscribe(
                        response -> mOnUICallbackLK.onSuccess(response),
                        new PersonalUiErrorRelay(mOnUICallbackLK));

    }

    /**
     * 收藏新闻
     *
     * @param newsId  新闻ID
     */
    public Disposable favoriteNews(String newsId, OnUICallback<Response> mOnUICallback) {
        // Unlike the other like and favorite calls, this builds a JSON-type request rather than a
        // form, though no parameters are set; the news id travels only in the path.
        // asClass(Response.class) hands the whole parsed body to onSuccess.
        return getInfoApi(RxHttp.postJson(String.format(NEWS_FAVORITES_URL, newsId)))
                .asClass(Response.class)
                .subscribe(mOnUICallback::onSuccess, new PersonalUiFavoriteErrorRelay(mOnUICallback));
    }

    /**
     * 点赞新闻
     */
    @SuppressLint("CheckResult")
    public void likeNews(String newsId, OnUICallback<Response> mOnUICallback) {
        // Same shape as likeComment: a form POST with the news id in the path, no scheduler set
        // and the Disposable dropped. Failures go to PersonalUiStopRelay.
        getInfoApi(RxHttp.postForm(String.format(NEWS_LIKE_URL, newsId)))
                .asClass(Response.class)
                .subscribe(
                        response -> mOnUICallback.onSuccess(response),
                        new PersonalUiStopRelay(mOnUICallback));

    }


    /**
     * 取消收藏
     *
     * @param newsId          新闻ID
     * @param mOnUICallbackLK callback
     */
    public Disposable removeFavoriteNews(String newsId, OnUICallback<String> mOnUICallbackLK) {
        // The body is parsed as a plain String rather than a Response, so onSuccess gets the raw
        // text and any status check is left to the caller.
        return getInfoApi(RxHttp.postForm(String.format(NEWS_FAVORITES_REMOVE_URL, newsId)))
                        .asClass(String.class)
                        .subscribe(s -> mOnUICallbackLK.onSuccess(s), new PersonalUiUnfavoriteErrorRelay(mOnUICallbackLK));
    }

    /**
     * 取消收藏post方法
     *
     * @param newsId          新闻ID
     * @param mOnUICallbackLK callback
     */
    public Disposable removeFavoriteNewsRequest(String newsId, OnUICallback<Response> mOnUICallbackLK) {
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("newsId", newsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends the same form POST to NEWS_FAVORITES_REMOVE_URL as removeFavoriteNews, with the id
        // only in the path. The difference is that this one parses the body into Response and
        // reports failures through PersonalUiFailureRelay.
        return getInfoApi(RxHttp.postForm(String.format(NEWS_FAVORITES_REMOVE_URL, newsId)))
                        .asClass(Response.class)
                        .subscribe(
                                response -> mOnUICallbackLK.onSuccess(response),
                                new PersonalUiFailureRelay(mOnUICallbackLK));
    }

    /**
     * 删除浏览足迹
     *
     * @param newsId          新闻ID
     * @param mOnUICallbackDF callback
     */
    public Disposable deleteFootprints(String newsId, OnUICallback<String> mOnUICallbackDF) {
        // This delete is a GET, not a POST, with newsId as a query parameter; the raw body string
        // goes to onSuccess.
        return getInfoApi(RxHttp.get(FOOTPRINT_DELETE_URL))
                .add("newsId", newsId)
                .asClass(String.class)
                .subscribe(mOnUICallbackDF::onSuccess, new PersonalUiAbortRelay(mOnUICallbackDF));

    }

    /**
     * http /app/post/report 举报post
     *
     * @param reason    举报描述
     * @param reportBy  reportBy
     * @param reasonId  reasonId
     * @param idType    idType
     * @param mCallback callback
     */
    public Disposable reportPost(String reason, String reportBy, int reasonId, int idType, ApiCallback<Response> mCallback) {

        // The four fields become the JSON body. org.json put throws only for a null key or a
        // non-finite number, which these literal keys and String or int values cannot produce. A
        // null reason or reportBy simply leaves that key out, because put with a null value
        // removes the key.
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("reason", reason);
            mJsonObject.put("reasonId", reasonId);
            mJsonObject.put("reportBy", reportBy);
            mJsonObject.put("idType", idType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // setJsonParams sends the prepared text as the request body. The call runs on io, and the
        // Response or the error arrives on the main thread, the error through
        // PersonalApiErrorRelay.
        return getInfoApi(RxHttp.postJson(REPORT_URL))
                .setJsonParams(mJsonObject.toString())
                .asClass(Response.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> mCallback.onSuccess(response),
                        new PersonalApiErrorRelay(mCallback));
    }


    /**
     * http /anonymous/v1/app/anchor/record/page 获取随卖记录列表
     *
     * @param params        params
     * @param anchorId      anchorId
     * @param mApiCallback6 callback
     */
    public Disposable getAnchorRecords(Map<String, String> params, String anchorId, ApiCallback<AnchorRecordResponse> mApiCallback6) {
        // Replaces a null map with an empty one so addAll always receives a map.
        if (params == null) {
            params = new HashMap<>();
        }

        // Caller params are added first, then anchorId. The asResponse result is reshaped by the
        // map step below before it reaches the callback.
        return getInfoApi(RxHttp.get(ANCHOR_RECORD_URL))
                .addAll(params)
                .add("anchorId", anchorId)
                .asResponse(AnchorRecordBeanList.class)
                .map(new Function<AnchorRecordBeanList, AnchorRecordResponse>() {

                    @Override
                    public AnchorRecordResponse apply(AnchorRecordBeanList mBean) throws Exception {
                        // Always returns a non-null response. With a null bean it holds only
                        // default field values, and with a null or empty source list its list
                        // field is not assigned here.
                        AnchorRecordResponse response = new AnchorRecordResponse();
                        if (mBean != null) {
                            // Paging fields are copied as they are, before and independent of the
                            // list handling below.
                            response.pageNum = mBean.pageNum;
                            response.pageSize = mBean.pageSize;
                            response.totalPage = mBean.totalPage;
                            response.totalCount = mBean.totalCount;
                            if (mBean.list != null && mBean.list.size() > 0) {
                                Gson gson = new Gson();
                                // A fresh list is created only when the source list has entries.
                                // Groups are appended in source order, one for each key of each
                                // element.
                                response.list = new ArrayList<>();
                                // When isBlocked returns true, the fresh list stays empty while
                                // the paging fields still carry the server's values.
                                if (!UserResourceRepository.isBlocked("")) {
                                    for (String json : mBean.list) {
                                        // Each list element is itself a JSON object string. This
                                        // parse sits outside the inner try, so a malformed element
                                        // throws out of apply and fails the whole request to
                                        // PersonalApiAbortRelay instead of skipping that element.
                                        JSONObject jsonObject = new JSONObject(json);
                                        Iterator<String> iterator = jsonObject.keys();
                                        while (iterator.hasNext()) {
                                            try {
                                                String key = iterator.next();
                                                AnchorRecordGroup mRecordGroup = new AnchorRecordGroup();
                                                // The group is added before its value is parsed, so
                                                // a key whose value Gson cannot read still yields a
                                                // group with its date set and no list.
                                                response.list.add(mRecordGroup);
                                                mRecordGroup.setDate(key);
                                                // For an array value, optString returns the array's
                                                // JSON text, which Gson then reads. Example: an
                                                // element {"a":[{...}],"b":""} yields group "a"
                                                // holding the parsed beans and group "b" with no
                                                // list set, because an empty value skips the Gson
                                                // step.
                                                String value = jsonObject.optString(key);
                                                if (!TextUtils.isEmpty(value)) {
                                                    // The TypeToken keeps the generic element type at
                                                    // runtime, so Gson builds AnchorRecordBean objects
                                                    // rather than generic maps.
                                                    List<AnchorRecordBean> group = gson.fromJson(value, new TypeToken<ArrayList<AnchorRecordBean>>() {
                                                    }.getType());
                                                    mRecordGroup.setList(group);
                                                }
                                            } catch (Exception e) {
                                                // A failure inside one key is printed and swallowed,
                                                // so the remaining keys and elements still load.
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        return response;
                    }
                })
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mApiCallback6::onSuccess, new PersonalApiAbortRelay(mApiCallback6));
    }


    /**
     * 获取主页资讯
     */
    public Disposable getHomepageNews(String userId, Map<String, String> params, ScopeCallback<InfoNewsList> mScopeCallback) {


        // Uses the same endpoint as getNewsList, but also sends userId and a fixed reviewStatus of
        // 0 after the caller's params. currentUserId comes from loadUserId in BaseHttpApi.
        RxHttp rxHttp = getInfoApi(RxHttp.get(HOMEPAGE_NEWS_URL));
        rxHttp.add("currentUserId", loadUserId());
        rxHttp.add("userId", userId);
        rxHttp.addAll(params);
        rxHttp.add("reviewStatus", 0);
        // No scheduler is set, so the ScopeCallback receives the InfoNewsList or the error on the
        // thread the observable emits on.
        return rxHttp.asResponse(InfoNewsList.class)
                .subscribe(mScopeCallback::onSuccess, new PersonalScopeHomepageErrorRelay(mScopeCallback));
    }

    /**
     * 动态获取资讯列表
     */
    public Disposable getDynamicNews(String key, int pageNum, int pageSize, OnUICallback<InfoNewsList> mOnUICallbackDynamic) {

        // key, pageNum and pageSize are the only query parameters. As in getHomepageNews, no
        // scheduler is applied before subscribing.
        RxHttp rxHttp = getInfoApi(RxHttp.get((DYNAMIC_URL)));
        rxHttp.add("key", key);
        rxHttp.add("pageNum", pageNum);
        rxHttp.add("pageSize", pageSize);
        return rxHttp.asResponse(InfoNewsList.class)
                .subscribe(mOnUICallbackDynamic::onSuccess, new PersonalUiDynamicErrorRelay(mOnUICallbackDynamic));
    }

    /**
     * 首页获取资讯列表
     *
     * @param params params
     */
    public Disposable getNewsList(Map<String, String> params, ApiCallback<InfoNewsList> mCallbackNews) {
        // Same endpoint as getHomepageNews, but with only currentUserId and the caller's params.
        // This variant runs on io and delivers on the main thread.
        return getInfoApi(RxHttp.get(HOMEPAGE_NEWS_URL))
                .add("currentUserId", loadUserId())
                .addAll(params)
                .asResponse(InfoNewsList.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mCallbackNews::onSuccess, new PersonalApiNewsErrorRelay(mCallbackNews));
    }


    /**
     * http 查询收藏列表
     *
     * @param isMineAuthor 是否查询自己的收藏信息
     * @param params       params
     * @param mCallbackSL  mCallbackSL
     */
    public Disposable getFavorites(boolean isMineAuthor, Map<String, String> params, ApiCallback<InfoNewsList> mCallbackSL) {
        // true selects FAVORITES_URL and false selects PERSONAL_FAVORITES_URL. Both responses
        // parse into InfoNewsList, and the params are the only query arguments.
        return getInfoApi(RxHttp.get(isMineAuthor ? FAVORITES_URL : PERSONAL_FAVORITES_URL))
                .addAll(params)
                .asResponse(InfoNewsList.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mCallbackSL::onSuccess, new PersonalApiFavoritesErrorRelay(mCallbackSL));
    }

    /**
     * 评论
     * 获取评论列表
     */
    public Disposable getComments(Map<String, String> params, boolean isMineComment, ApiCallback<InfoCommentBeanEntity> mApiCallbackLC) {
        // true selects MY_COMMENT_AND_REPLY_URL and false selects HOMEPAGE_COMMENTS_URL. The body
        // is fetched as a raw String so the map step can check the code and reshape the JSON
        // before Gson reads it.
        return getInfoApi(RxHttp.get(isMineComment ? MY_COMMENT_AND_REPLY_URL : HOMEPAGE_COMMENTS_URL))
                .addAll(params)
                .asClass(String.class)
                .map(new Function<String, InfoCommentBeanEntity>() {
                    @Override
                    public InfoCommentBeanEntity apply(@NonNull String s) throws Exception {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // The code field is read with optString, so both "200" and a numeric
                            // 200 pass. Any other code, or a missing one, fails the request with
                            // the server's code and message.
                            if (!"200".equals(jsonObject.optString("code"))) {
                                throw new ParseException(jsonObject.optString("code"), jsonObject.optString("msg"), null);
                            }
                            // optJSONObject returns null when "data" is missing or is not an
                            // object, and the list is then read from the top level.
                            JSONObject dataJson = jsonObject.optJSONObject("data");
                            JSONArray listJson;
                            if (dataJson == null) {//兼容一下
                                // On this path no paging fields are added, and getJSONArray throws
                                // if "list" is missing or is not an array, which fails the
                                // request.
                                listJson = jsonObject.getJSONArray("list");
                            } else {
                                // This flattens the payload so Gson can read paging fields and
                                // "list" at the top level of InfoCommentBeanEntity. For example,
                                // {"code":"200","data":{"list":[…],"totalCount":5,"pageNum":1,"pageSize":10,"totalPage":1}}
                                // becomes
                                // {"code":"200","list":[…],"totalCount":5,"pageNum":1,"pageSize":10,"totalPage":1}.
                                // getInt throws if any of the four paging fields is absent or not
                                // numeric, and the request then fails with that error.
                                listJson = dataJson.getJSONArray("list");
                                jsonObject.put("totalCount", dataJson.getInt("totalCount"));
                                jsonObject.put("pageNum", dataJson.getInt("pageNum"));
                                jsonObject.put("pageSize", dataJson.getInt("pageSize"));
                                jsonObject.put("totalPage", dataJson.getInt("totalPage"));
                                jsonObject.put("list", listJson);
                                jsonObject.remove("data");
                            }

                            // Each comment's id is copied into a string field chosen by its JSON
                            // type. An integer id 42 adds "commenId":"42", and a string id "a1"
                            // adds "originalId":"a1". org.json parses numbers beyond int range as
                            // Long and decimals as Double, so such ids match neither branch and
                            // get neither field. A list element without "id", or one that is not
                            // an object, throws and fails the request with that error.
                            for (int i = 0; i < listJson.length(); i++) {
                                JSONObject jo = listJson.getJSONObject(i);
                                Object id = jo.get("id");
                                if (id instanceof Integer) {
                                    jo.put("commenId", String.valueOf(id));
                                } else if (id instanceof String) {
                                    jo.put("originalId", String.valueOf(id));
                                }
                            }

                            // The reshaped object, including any added commenId or originalId
                            // fields, is turned back into text and bound to InfoCommentBeanEntity.
                            // Gson ignores JSON fields that have no matching member.
                            String result = jsonObject.toString();
                            Gson gson = new Gson();
                            InfoCommentBeanEntity mBeanEntity = gson.fromJson(result, InfoCommentBeanEntity.class);
                            // The text here is always an object, so Gson is not expected to return
                            // null. The guard still keeps onSuccess from ever receiving null.
                            if (mBeanEntity == null) {
                                mBeanEntity = new InfoCommentBeanEntity();
                            }
                            return mBeanEntity;

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Logs and then rethrows, so every parse failure, including the
                            // ParseException for a non-200 code, reaches PersonalApiIgnoreRelay
                            // instead of onSuccess.
                            throw e;
                        }
                    }
                })
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mApiCallbackLC::onSuccess, new PersonalApiIgnoreRelay(mApiCallbackLC));
    }

    /**
     * http PERSONAL_FOOTPRINT_URL 获取浏览历史
     * /app/personal/footprint
     *
     * @param params    params
     * @param mCallback callback
     */
    public Disposable getFootprints(Map<String, String> params, ApiCallback<InfoNewsList> mCallback) {
        // A GET with only the caller's params. The result parses into InfoNewsList like the other
        // news lists.
        return getInfoApi(RxHttp.get(PERSONAL_FOOTPRINT_URL))
                .addAll(params)
                .asResponse(InfoNewsList.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mCallback::onSuccess, new PersonalApiFootprintErrorRelay(mCallback));
    }

    /**
     * 文章写真-》空间-》收藏
     *
     * @param authorId  authorId
     * @param params    params
     * @param mCallback callback
     */
    public Disposable getSpaceFavorites(int authorId, Map<String, String> params, ApiCallback<PostReleaseList> mCallback) {
        // authorId is added before params. getSpaceFavorites, getSpaceRecords, getSpaceList and
        // getSpaceReplies share this shape and differ only in URL and error relay.
        return getInfoApi(RxHttp.get(SPACE_FAVORITES_URL))
                .add("authorId", authorId)
                .addAll(params)
                .asResponse(PostReleaseList.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mCallback::onSuccess, new PersonalApiSpaceFavoritesErrorRelay(mCallback));
    }

    /**
     * authorSpace
     * 查询个人作者空间信息
     *
     * @param authorId        authorId
     * @param mApiCallbackAII callback
     */
    public Disposable getAuthorSpace(String authorId, ApiCallback<PersonalInfo> mApiCallbackAII) {

        // The id is appended to a path that already ends in "/", so "15" requests the prefix plus
        // "-news/app/post/author/space/15". It is concatenated without encoding, so the caller
        // must pass a value that is valid in a URL path.
        return getInfoApi(RxHttp.get(AUTHOR_SPACE_URL + authorId))
                .asResponse(PersonalInfo.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mApiCallbackAII::onSuccess, new PersonalApiProfileErrorRelay(mApiCallbackAII));
    }

    /**
     * http ANCHOR_APP_LIST_URL 获取主播/助理 待审核 ，已随卖列表
     * /app/post/anchor/applist
     *
     * @param params         params
     * @param userId         1.主播的 anchorId，2.助理的 assistantId
     * @param type           1.主播 2.助理
     * @param order          排序，ASC 升序，DESC 降序
     * @param orderField     1.发布时间 createTime 2.回复时间 replyTime
     * @param mApiCallbackAI callback
     */
    public Disposable getAnchorAppList(Map<String, String> params, String userId, String type, String order, String orderField, ApiCallback<CommunityPostBean> mApiCallbackAI) {
        // Same null guard as getAnchorRecords, so addAll always gets a map.
        if (params == null) {
            params = new HashMap<>();
        }

        // The four named arguments are added after the caller's params and are sent exactly as
        // given; nothing here checks their values.
        return getInfoApi(RxHttp.get(ANCHOR_APP_LIST_URL))
                .addAll(params)
                .add("userId", userId)
                .add("type", type)
                .add("order", order)
                .add("orderField", orderField)
                .asResponse(CommunityPostBean.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mApiCallbackAI::onSuccess, new PersonalApiPostErrorRelay(mApiCallbackAI));
    }

    /**
     * 文章写真-》空间-》记录
     *
     * @param authorId  authorId
     * @param params    params
     * @param mCallback callback
     */
    public Disposable getSpaceRecords(int authorId, Map<String, String> params, ApiCallback<PostReleaseList> mCallback) {
        // Differs from getSpaceFavorites only in URL and in reporting failures through
        // PersonalApiSpaceRecordErrorRelay.
        return getInfoApi(RxHttp.get(SPACE_RECORD_URL))
                .add("authorId", authorId)
                .addAll(params)
                .asResponse(PostReleaseList.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mCallback::onSuccess, new PersonalApiSpaceRecordErrorRelay(mCallback));
    }

    /**
     * http SPACE_LIST_URL 获取个人可售卖文章、写真或福利记录列表
     * /app/post/space/list
     *
     * @param authorId  authorId
     * @param params    params
     * @param mCallback callback
     */
    public Disposable getSpaceList(int authorId, Map<String, String> params, ApiCallback<PostReleaseList> mCallback) {
        // Same shape as the other space lists; failures go to PersonalApiSkipRelay.
        return getInfoApi(RxHttp.get(SPACE_LIST_URL))
                .add("authorId", authorId)
                .addAll(params)
                .asResponse(PostReleaseList.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mCallback::onSuccess, new PersonalApiSkipRelay(mCallback));
    }

    /**
     * http SPACE_REPLY_URL 获取个人《回复》记录列表
     * /app/post/space/reply
     *
     * @param params    params
     * @param mCallback callback
     */
    public Disposable getSpaceReplies(int authorId, Map<String, String> params, ApiCallback<PostReleaseList> mCallback) {
        // Same shape as the other space lists; failures go to PersonalApiSpaceReplyErrorRelay.
        return getInfoApi(RxHttp.get(SPACE_REPLY_URL))
                .add("authorId", authorId)
                .addAll(params)
                .asResponse(PostReleaseList.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mCallback::onSuccess, new PersonalApiSpaceReplyErrorRelay(mCallback));
    }

    /**
     * 获取作者举报信息
     * /app/post/report/author
     *
     * @param mCallback callback
     */
    public Disposable getReportAuthorReasons(ApiCallback<List<ReportAuthorReason>> mCallback) {
        // asResponseList parses into a List of ReportAuthorReason. The author, comment and post
        // reason calls differ only in URL and error relay.
        return getInfoApi(RxHttp.get(REPORT_AUTHOR_URL))
                .asResponseList(ReportAuthorReason.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mCallback::onSuccess, new PersonalApiFailureRelay(mCallback));
    }

    /**
     * 获取资讯举报/取消关注作者原因列表。
     * /app/post/report/information*/
    public Disposable getInformationReportReasons(ScopeCallback<List<ReportAuthorReason>> mCallback) {
        // Instead of explicit schedulers, RxLife.asOnMain ties the subscription to the
        // ScopeCallback's owner and delivers the result or error on the main thread.
        return getInfoApi(RxHttp.get(REPORT_INFORMATION_URL))
                .asResponseList(ReportAuthorReason.class)
                .as(RxLife.asOnMain(mCallback.getOwner()))
                .subscribe(it -> mCallback.onSuccess(it),
                        new PersonalScopeReasonErrorRelay(mCallback));
    }

    /**
     * 获取评论举报/取消关注作者原因列表。
     * /app/post/report/information/comment
     */
    public Disposable getCommentReportReasons(ApiCallback<List<ReportAuthorReason>> mCallback) {
        // Same as getReportAuthorReasons apart from the URL and the PersonalApiCancelRelay error
        // path.
        return getInfoApi(RxHttp.get(REPORT_INFORMATION_COMMENT_URL))
                .asResponseList(ReportAuthorReason.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mCallback::onSuccess, new PersonalApiCancelRelay(mCallback));
    }

    /**
     * 获取帖子举报原因列表
     * /app/post/report/post
     */
    public Disposable getPostReportReasons(ApiCallback<List<ReportAuthorReason>> mCallback) {
        // Same as getReportAuthorReasons apart from the URL and the
        // PersonalApiPostReasonErrorRelay error path.
        return getInfoApi(RxHttp.get(REPORT_POST_URL))
                .asResponseList(ReportAuthorReason.class)
                .subscribeOn(SchedulersUtils.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mCallback::onSuccess, new PersonalApiPostReasonErrorRelay(mCallback));

    }
}
