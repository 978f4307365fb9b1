/*
 * Fetches news, hot, video, label, comment and launch-image data through RxHttp requests built by
 * BaseHttpApi.getApi, and delivers each result to a caller-supplied callback. First pages of the
 * home feeds are mirrored into SpUtil as JSON, under the keys "main_info_home_tab_index",
 * "info_hot_index", "info_no_hot_index_<id>" and "info_video_index_<id>". The get* methods answer
 * from those keys when asked to use the cache, and otherwise fall through to the matching request*
 * method. prefetchTabEntity starts the warm-up chain: the tab list is fetched, requestLabelsForTab
 * fires one fixed 15-item request per label, and the cache writers store the responses off the
 * main thread. Launch images are downloaded into the app files directory, and their list is saved
 * only after every entry has finished, whether it succeeded or failed.
 */
package com.bm.live2.information.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import capture.utils.SchedulersUtils;

import com.bm.live2.base.user.bean.ActRule;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.baserx.RxScheduler;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.callback.OnUICallback;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.information.ui.home.bean.CommentBean;
import com.bm.live2.information.ui.home.bean.FileDataBean;
import com.bm.live2.information.ui.home.bean.IndexLableLetterBean;
import com.bm.live2.information.ui.home.bean.LaunchImg;
import com.bm.live2.information.ui.home.bean.OutSideIndexLableLetterBean;
import com.bm.live2.information.ui.home.bean.PublishArticleOrVideoReqBody;
import com.bm.live2.information.ui.home.bean.PublishCommentResBean;
import com.bm.live2.information.ui.home.bean.TabEntity;
import com.bm.live2.information.ui.home.bean.hot.InfoHotList;
import com.bm.live2.information.ui.personal.bean.community.PostReleaseList;
import com.bm.live2.information.ui.personal.bean.info.InfoNewsList;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.Response;

/**
 * Many methods subscribe without keeping the returned Disposable, so the CheckResult lint warning
 * is suppressed for the whole class.
 */
@SuppressLint("CheckResult")
public class InfoHttpApi extends BaseHttpApi {

    /**
     * Every endpoint shares the StringChartEncrypt.url_qiu prefix; most calls also put
     * getBaseUrl() in front, but requestHotNewsList, requestNoHotNewsList and requestVideoNewsList
     * pass these constants to RxHttp.get without it.
     */
    private static final String newsPageUrl = StringChartEncrypt.url_qiu + "-news/app/news/page";//资讯
    private static final String newsPageCountUrl = StringChartEncrypt.url_qiu + "-news/app/news/page/num";//资讯
    private static final String customLablesUrl = StringChartEncrypt.url_qiu + "-news/app/custom/lables";
    private static final String indexUrl = StringChartEncrypt.url_qiu + "-news/app/index";//热门数据
    /**
     * The %s is filled with the news id by String.format in likeNews, so id 42 gives
     * ".../like/42".
     */
    private static final String likeNewsUrl = StringChartEncrypt.url_qiu + "-news/app/news/like/%s";//点赞
    private static final String saveCommentUrl = StringChartEncrypt.url_qiu + "-news/app/news/savecomment";//保存评论
    private static final String favoritePostsUrl = StringChartEncrypt.url_qiu + "-news/app/post/index/favorites";
    private static final String letterLabelListUrl = StringChartEncrypt.url_qiu + "-score/lable/list/letter";//字母排序标签
    private static final String labelGroupUrl = StringChartEncrypt.url_qiu + "-news/lable/list/group";//获取组合标签内容
    private static final String labelListUrl = StringChartEncrypt.url_qiu + "-score/lable/list";//获取标签
    private static final String releaseNewsUrl = StringChartEncrypt.url_qiu + "-news/app/news/release";//发布
    private static final String categoryUrl = StringChartEncrypt.url_qiu + "-news/app/news/category";
    private static final String commentsUrl = StringChartEncrypt.url_qiu + "-news/app/news/comments";
    private static final String bannerOpenUrl = StringChartEncrypt.url_qiu + "-support/cms/banner/app/open";//启动图



    /**
     * One Gson instance does all serialization for the class: it reads the cache in the get*
     * methods and writes it in the cache writers and addLaunchImgAndSave.
     */
    private Gson gson = new Gson();

    /**
     * Delivers the tab list from the stored JSON when that string is non-empty and parses. A parse
     * exception, or an empty string, falls back to a network fetch bound to the callback's owner.
     * A successful cache read does not trigger a refresh.
     */
    @SuppressLint("CheckResult")
    public void getTabEntity(ScopeCallback<TabEntity> callback) {
        String jsonString = SpUtil.getString("main_info_home_tab_index");
        System.out.println("jsonString="+jsonString);
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                TabEntity infoHotList = gson.fromJson(jsonString, TabEntity.class);
                callback.onSuccess(infoHotList);
            } catch (Exception e) {
                e.printStackTrace();
                requestTabEntity(callback);
            }
        } else {
            requestTabEntity(callback);
        }
    }

    public void prefetchTabEntity() {
        // A warm-up call with no callback: failures are swallowed by the empty OnError, and
        // success goes to saveTabEntity.
        getApi(RxHttp.get(getBaseUrl() + customLablesUrl)).asResponse(TabEntity.class).subscribe(this::saveTabEntity, (OnError) info -> {
        });
    }

    /**
     * Starts the per-label prefetch requests before storing the tab JSON. A serialization failure
     * is only printed, so the prefetches still go ahead.
     */
    private void saveTabEntity(TabEntity tabEntity) throws Exception {

        requestLabelsForTab(tabEntity);
        try {
            SpUtil.putString("main_info_home_tab_index", gson.toJson(tabEntity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When isCache is true, the cached hot list is used only if its news list is non-empty. A
     * missing key, a parse failure or an empty list all leave isLoad false, and the network
     * request is made instead. Either way the callback is called at most once here.
     */
    public void getHotList(boolean isCache, String categoryId, String mediaType, String sportType, String lable, Map<String, String> queryMap, ScopeCallback<InfoHotList> callback) {

        // isLoad records whether the cache already answered, so the network fallback below is
        // skipped.
        boolean isLoad = false;
        if (isCache) {
            try {
                //优先从缓存中读取
                String jsonString = SpUtil.getString("info_hot_index");
                if (!TextUtils.isEmpty(jsonString)) {
                    InfoHotList infoHotList = gson.fromJson(jsonString, InfoHotList.class);
                    if (infoHotList != null && infoHotList.getNews() != null && infoHotList.getNews().list != null && infoHotList.getNews().list.size() > 0) {
                        callback.onSuccess(infoHotList);
                        isLoad = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!isLoad) {
            requestHotNewsList(categoryId, mediaType, sportType, lable, queryMap, callback);
        }
    }

    /**
     * RxLife.asOnMain ties the request to callback.getOwner(), so results arrive on the main
     * thread and the subscription ends with that owner.
     */
    private void requestTabEntity(ScopeCallback<TabEntity> callback) {
        getApi(RxHttp.get(getBaseUrl() + customLablesUrl)).asResponse(TabEntity.class).as(RxLife.asOnMain(callback.getOwner())).subscribe(callback::onSuccess, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Warms the caches for every tab. The first label with lableType 2 supplies the filters for
     * the hot index request, and the other labels get news-page requests. Any label whose
     * mediaType is "1" also gets a video-page request, even when it is the lableType 2 one.
     */
    private void requestLabelsForTab(TabEntity tabEntity) {
        if (tabEntity == null) {
            return;
        }
        List<TabEntity.CustomLablesBean> customLablesBeans = tabEntity.getCustomLables();
        //要先获取热门焦点图
        if (customLablesBeans != null && customLablesBeans.size() != 0) {
            // These stay empty strings when no label has lableType 2, and the hot index is then
            // requested with empty filters.
            String categoryId = "";
            String mediaType = "";
            String sportType = "";
            for (TabEntity.CustomLablesBean customLablesBean : customLablesBeans) {
                if (customLablesBean.getLableType() == 2) {
                    categoryId = customLablesBean.getCategoryId();
                    mediaType = customLablesBean.getMediaType();
                    sportType = customLablesBean.getSportType();
                    break;
                }
            }
            requestHotIndexNews(categoryId, mediaType, sportType);
        }

        // Repeats the null-or-empty check, so the per-label loop is skipped for a tab with no
        // labels, just as the hot request above is.
        if (customLablesBeans == null || customLablesBeans.size() == 0) {
            return;
        }
        for (TabEntity.CustomLablesBean customLablesBean : customLablesBeans) {
            // Labels of type 2 are served by the hot index, so they get no plain news-page
            // prefetch.
            if (customLablesBean.getLableType() != 2) {
                requestNewsPage(customLablesBean.getId(), customLablesBean.getCategoryId(), customLablesBean.getMediaType(), customLablesBean.getSportType());
            }
            // The comparison is on the string "1". A label with mediaType "1" and a lableType
            // other than 2 triggers both a news-page request and a video-page request.
            if("1".equals(customLablesBean.getMediaType())){
                requestVideoPage(customLablesBean.getId(), customLablesBean.getCategoryId(), customLablesBean.getSportType());
            }
        }
    }

    /**
     * Same cache-first rule as getHotList, but the key is suffixed with the tab id, so each tab
     * keeps its own stored first page. A cached object counts only if its list is non-empty;
     * otherwise the request is sent with the caller's queryMap.
     */
    public void getNoHotNewsList(boolean isCache, String id, String categoryId, String sportType, String lable, String mediaType, Map<String, String> queryMap, ScopeCallback<InfoNewsList> callback) {

        boolean isLoad = false;
        if (isCache) {
            //优先从缓存中读取
            String jsonString = SpUtil.getString("info_no_hot_index_" + id);
            if (!TextUtils.isEmpty(jsonString)) {
                try {
                    InfoNewsList infoCategoryList = gson.fromJson(jsonString, InfoNewsList.class);
                    if (infoCategoryList != null && infoCategoryList.list != null && !infoCategoryList.list.isEmpty()) {
                        callback.onSuccess(infoCategoryList);
                        isLoad = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (!isLoad) {
            requestNoHotNewsList(id, categoryId, sportType, lable,  mediaType,queryMap, callback);
        }

    }

    /**
     * 预加载非热门资讯
     */
    @SuppressLint("CheckResult")
    private void requestNewsPage(String id, String categoryId, String mediaType,String sportType) {
        // A fixed first page of 15 items per tab is requested. Its response is stored under the
        // tab id, and the stored copy is what getNoHotNewsList reads later.
        getApi(RxHttp.get(getBaseUrl() + newsPageUrl))
                .add("pageNum", 1)
                .add("pageSize", 15)
                .add("mediaType", mediaType)
                .add("categoryId", categoryId)
                .add("sportType", sportType)
                .asResponse(InfoNewsList.class)
                .subscribe(new Consumer<InfoNewsList>() {
                    @Override
                    public void accept(InfoNewsList infoCategoryList) throws Exception {
                        cacheNoHotNewsList(id, infoCategoryList);
                    }
                }, (OnError) info -> {
                });
    }

    /**
     * A thin adapter that lets the Consumer lambda forward into cacheNoHotIndex with the arguments
     * in that method's order.
     */
    private void cacheNoHotNewsList(String id,InfoNewsList infoCategoryList) throws Exception {
        cacheNoHotIndex(infoCategoryList, id);
    }

    /**
     * Mirrors getNoHotNewsList but reads "info_video_index_<id>", so a tab's video feed and its
     * article feed are cached separately even under the same id.
     */
    public void getVideoNewsList(boolean isCache,String id, String categoryId, String sportType, String lable, String mediaType, Map<String, String> queryMap, ScopeCallback<InfoNewsList> callback) {

        boolean isLoad = false;
        if (isCache) {
            //优先从缓存中读取
            String jsonString = SpUtil.getString("info_video_index_" + id);
            if (!TextUtils.isEmpty(jsonString)) {
                try {
                    InfoNewsList infoCategoryList = gson.fromJson(jsonString, InfoNewsList.class);
                    if (infoCategoryList != null && infoCategoryList.list != null && !infoCategoryList.list.isEmpty()) {
                        callback.onSuccess(infoCategoryList);
                        isLoad = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (!isLoad) {
            requestVideoNewsList(id, categoryId, sportType, lable,  mediaType,queryMap, callback);
        }

    }

    /**
     * 视频
     */
    @SuppressLint("CheckResult")
    private void requestVideoPage(String id, String categoryId,String sportType) {
        // mediaType is forced to "1" whatever the label says, so the video cache only ever holds
        // mediaType "1" results.
        getApi(RxHttp.get(getBaseUrl() + newsPageUrl))
                .add("pageNum", 1)
                .add("pageSize", 15)
                .add("mediaType", "1")
                .add("categoryId", categoryId)
                .add("sportType", sportType)
                .asResponse(InfoNewsList.class)
                .subscribe(new Consumer<InfoNewsList>() {
                    @Override
                    public void accept(InfoNewsList infoCategoryList) throws Exception {
                        cacheVideoNewsList(id, infoCategoryList);
                    }
                }, (OnError) info -> {
                });
    }

    private void cacheVideoNewsList(String id, InfoNewsList infoCategoryList) throws Exception {
        cacheVideoIndex(infoCategoryList, id);
    }

    /**
     * Fetches the launch-image list and passes it to downloadLaunchImages; fetch errors are
     * ignored, so the previously saved list stays in place.
     */
    public void requestLaunchImages(Context context) {
        getApi(RxHttp.get(getBaseUrl() + bannerOpenUrl))
                .asResponseList(LaunchImg.class).subscribe(new Consumer<List<LaunchImg>>() {
            @Override
            public void accept(List<LaunchImg> launchImgList) throws Exception {
                downloadLaunchImages(context, launchImgList);
            }
        }, new OnError() {
            @Override
            public void handleErrorInfo(ErrorInfo errorInfo) throws Exception {

            }
        });
    }

    /**
     * Downloads each launch image into "<filesDir>/img/" and collects the resolved entries in
     * launchImgs. The saved list is only written once launchImgs holds as many entries as the
     * input list, which addLaunchImgAndSave checks on each completion.
     */
    private void downloadLaunchImages(Context context, final List<LaunchImg> launchImgList) {
        try {
            // An empty or null server list clears the stored list, so no stale launch images are
            // kept.
            if (launchImgList == null || launchImgList.isEmpty()) {
                SpUtil.remove("SP_LAUNCH_IMG_LIST");
                return;
            }
            // launchImgs is shared by all download callbacks of this call, and its size is how
            // completion is detected.
            List<LaunchImg> launchImgs = new ArrayList<>();

            for (LaunchImg launchImg : launchImgList) {

                // An entry without an image URL needs no download and counts as resolved at once.
                if (TextUtils.isEmpty(launchImg.getImageUrl())) {
                    launchImgs.add(launchImg);
                    continue;
                }

                String url = launchImg.getImageUrl();
                int startIndex = url.lastIndexOf("/");
                if (startIndex < 0) {
                    continue;
                }
                String imageName = url.substring(startIndex + 1);
                // Splitting on "?" removes the query, so "b.jpg?x=1" becomes "b.jpg". A name made
                // only of "?" characters splits into an empty array and is skipped.
                String[] imageNameList = imageName.split("\\?");
                if (imageNameList.length <= 0) {
                    continue;
                }
                imageName = imageNameList[0];

                // With a null Context, getImageCacheDir returns "", so dir becomes the relative
                // path "img/".
                String dir = getImageCacheDir(context) + "img/";
                File f = new File(dir);
                if (!f.exists()) {
                    f.mkdirs();
                }

                // A final copy so the anonymous download callbacks can refer to this loop's entry.
                final LaunchImg currentLaunchImg = launchImg;
                // This download is not routed through getApi, so it is a plain RxHttp request to
                // the image URL, written to dir plus the cleaned name.
                RxHttp.get(launchImg.getImageUrl())
                        .asDownload(dir + imageName)
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String localPath) throws Exception {

                                // The suffix includes the dot, for example ".png", and stays empty
                                // when the path has no dot, in which case neither file type below
                                // is set.
                                String fileSuffix = "";

                                int startIndex = localPath.lastIndexOf(".");
                                if (startIndex >= 0) {
                                    fileSuffix = localPath.substring(startIndex);
                                }

                                // The case-insensitive suffix sets fileType: 1 for the listed
                                // image extensions, 2 for the listed media extensions, and leaves
                                // it unchanged for anything else.
                                if (".jpg".equalsIgnoreCase(fileSuffix) || ".jpeg".equalsIgnoreCase(fileSuffix)
                                        || ".png".equalsIgnoreCase(fileSuffix) || ".bmp".equalsIgnoreCase(fileSuffix)) {
                                    currentLaunchImg.setFileType(1);
                                } else if (".mp4".equalsIgnoreCase(fileSuffix) || ".avi".equalsIgnoreCase(fileSuffix)
                                        || ".wav".equalsIgnoreCase(fileSuffix) || ".mpg".equalsIgnoreCase(fileSuffix)) {
                                    currentLaunchImg.setFileType(2);
                                }

                                // localPath is recorded only when BitmapFactory can read the
                                // file's bounds, so entries typed 2 by suffix normally get no
                                // local path.
                                if (isImageFile(localPath)) {

                                    currentLaunchImg.setLocalPath(localPath);
                                }

                                // Each finished download counts toward completion, whether or not
                                // it yielded a usable local file.
                                addLaunchImgAndSave(launchImgs, launchImgList, currentLaunchImg);
                            }
                        }, new OnError() {
                            @Override
                            public void handleErrorInfo(ErrorInfo errorInfo) throws Exception {
                                // A failed download still adds the entry, without a local path, so
                                // one failure does not stop the list from being saved.
                                addLaunchImgAndSave(launchImgs, launchImgList, currentLaunchImg);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once per resolved entry. The add-then-compare order means the save happens exactly
     * when the last expected entry arrives; for example, with 3 inputs, the third call sorts and
     * saves.
     */
    private void addLaunchImgAndSave(List<LaunchImg> launchImgs, List<LaunchImg> launchImgList, LaunchImg launchImg) {

        launchImgs.add(launchImg);

        if (launchImgs.size() != launchImgList.size()) {
            return;
        }

        // Orders entries by getSort ascending using the sign of the difference; for example, sorts
        // 3 and 1 give 2, so the entry with sort 3 goes after.
        Collections.sort(launchImgs, (launchImg1, launchImg2) -> {

            if (launchImg1.getSort() - launchImg2.getSort() < 0) {
                return -1;
            } else if (launchImg1.getSort() - launchImg2.getSort() > 0) {
                return 1;
            } else {
                return 0;
            }
        });

        String strList = gson.toJson(launchImgs);
        // The old value is removed before the new JSON array of entries is written.
        SpUtil.remove("SP_LAUNCH_IMG_LIST");
        SpUtil.putString("SP_LAUNCH_IMG_LIST", strList);
    }

    /**
     * 热点
     */
    @SuppressLint("CheckResult")
    private void requestHotIndexNews(String categoryId,String mediaType,String sportType) {
        // The hot-index prefetch always asks for page 1 with 15 items and writes the response into
        // "info_hot_index" through cacheHotListAsync.
        getApi(RxHttp.get(getBaseUrl() + indexUrl))
                .add("pageNum", 1)
                .add("pageSize", 15)
                .add("categoryId", categoryId)
                .add("mediaType", mediaType)
                .add("sportType", sportType)
                .asResponse(InfoHotList.class)
                .subscribe(this::cacheHotListAsync, (OnError) info -> {
                });
    }

    /**
     * 缓存非热门资讯列表
     */
    private void cacheNoHotIndex(InfoNewsList infoCategoryList, String id) {
        // A null list is not written, so an existing cached page for this id survives.
        if (infoCategoryList != null) {
            try {
                // The SharedPreferences write runs on SchedulersUtils.background() via
                // fromCallable. The callable always returns true, and the empty Consumer only
                // starts the stream.
                Observable.fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {

                        try {
                            SpUtil.putString("info_no_hot_index_" + id, gson.toJson(infoCategoryList));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                }).subscribeOn(SchedulersUtils.background()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 缓存视频资讯列表
     */
    private void cacheVideoIndex(InfoNewsList infoCategoryList, String id) {
        // Same background write as cacheNoHotIndex, but under the video key, so both caches for
        // one id can coexist.
        if (infoCategoryList != null) {
            try {
                Observable.fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {

                        try {
                            SpUtil.putString("info_video_index_" + id, gson.toJson(infoCategoryList));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                }).subscribeOn(SchedulersUtils.background()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Hands the write to RxScheduler.schedule and discards the result with ignoreResult. A null
     * list is not written.
     */
    private void cacheHotListAsync(InfoHotList hotList) {
        if (hotList != null) {
            try {
                // A failure while scheduling is printed and does not reach the network callback.
                RxScheduler.schedule(() -> saveHotListToDisk(hotList), InfoHttpApi::ignoreResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null only to fit the function shape RxScheduler.schedule expects; serialization
     * errors are printed, not rethrown.
     */
    private Object saveHotListToDisk(InfoHotList hotList) throws Exception {
        try {
            SpUtil.putString("info_hot_index", gson.toJson(hotList));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * An empty consumer passed as the result handler for the scheduled save.
     */
    private static void ignoreResult(Object obj) {
    }

    private void requestHotNewsList(String categoryId, String mediaType,String sportType,String lable, Map<String, String> queryMap, ScopeCallback<InfoHotList> callback) {
        // queryMap is added first and the explicit filters after it. Paging and any extra filters
        // come from the caller, while targetId carries the lable argument.
        getApi(RxHttp.get(indexUrl))
                .addAll(queryMap)
                .add("categoryId", categoryId)
                .add("mediaType", mediaType)
                .add("sportType", sportType)
                .add("targetId", lable)
                .asResponse(InfoHotList.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(infoHotList -> onHotListSuccess(callback, queryMap, infoHotList), (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * The callback hears about the result before any caching. Only a response for queryMap pageNum
     * "1", compared as a string, is cached, so later pages never overwrite the stored first page,
     * and a null queryMap or missing pageNum skips caching.
     */
    private void onHotListSuccess(ScopeCallback<InfoHotList> callback, Map<String, String> queryMap, InfoHotList infoHotList) throws Exception {
        callback.onSuccess(infoHotList);
        if (queryMap != null) {
            String currentPageNum = queryMap.get("pageNum");
            if ("1".equals(currentPageNum)) {

                cacheHotListAsync(infoHotList);
            }
        }
    }

    @SuppressLint("CheckResult")
    private void requestNoHotNewsList(String id, String categoryId, String sportType,String lable, String mediaType,Map<String, String> queryMap, ScopeCallback<InfoNewsList> callback) {
        // Here queryMap is added after the fixed filters, the reverse of requestHotNewsList's
        // order.
        getApi(RxHttp.get(newsPageUrl)).add("mediaType", mediaType)
                .add("categoryId", categoryId)
                .add("sportType", sportType)
                .add("targetId", lable)
                .addAll(queryMap)
                .asResponse(InfoNewsList.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(infoNewsList -> onNoHotNewsSuccess(callback, queryMap, id, infoNewsList), (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Delivers first, then caches only when queryMap's pageNum is the string "1", under the tab id
     * passed through from getNoHotNewsList.
     */
    private void onNoHotNewsSuccess(ScopeCallback<InfoNewsList> callback, Map<String, String> queryMap, String id, InfoNewsList infoNewsList) throws Exception {
        callback.onSuccess(infoNewsList);
        if (queryMap != null) {
            String currentPageNum = queryMap.get("pageNum");
            if ("1".equals(currentPageNum)) {

                cacheNoHotIndex(infoNewsList, id);

            }
        }
    }

    @SuppressLint("CheckResult")
    private void requestVideoNewsList(String id, String categoryId, String sportType,String lable, String mediaType,Map<String, String> queryMap, ScopeCallback<InfoNewsList> callback) {
        // Builds the same request as requestNoHotNewsList; only the success handler differs, and
        // it writes to the video cache key.
        getApi(RxHttp.get(newsPageUrl)).add("mediaType", mediaType)
                .add("categoryId", categoryId)
                .add("sportType", sportType)
                .add("targetId", lable)
                .addAll(queryMap)
                .asResponse(InfoNewsList.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(infoNewsList -> onVideoNewsSuccess(callback, queryMap, id, infoNewsList), (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * The pageNum "1" rule again, storing into "info_video_index_<id>" so getVideoNewsList can
     * reuse it.
     */
    private void onVideoNewsSuccess(ScopeCallback<InfoNewsList> callback, Map<String, String> queryMap, String id, InfoNewsList infoNewsList) throws Exception {
        callback.onSuccess(infoNewsList);
        if (queryMap != null) {
            String currentPageNum = queryMap.get("pageNum");
            if ("1".equals(currentPageNum)) {

                cacheVideoIndex(infoNewsList, id);

            }
        }
    }

    /**
     * Builds the request through a new InforMationHttpApi instance's getApi rather than this
     * class's, against ActRule.GET_ACTIVITY_RULE, and binds it to the callback's owner.
     */
    public void fetchActivityRule(ScopeCallback<ActRule> callback) {
        new InforMationHttpApi().getApi(RxHttp.get(getBaseUrl() + ActRule.GET_ACTIVITY_RULE)).asResponse(ActRule.class).as(RxLife.asOnMain(callback.getOwner())).subscribe(callback::onSuccess, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    @SuppressLint("CheckResult")
    public void likeNews(String newsId, OnUICallback<Response> callback) {
        // Posts a form to the formatted like URL and maps the body to a raw Response. Nothing
        // binds it to a lifecycle, so the callback can run after its screen is gone.
        getApi(RxHttp.postForm(getBaseUrl() + String.format(likeNewsUrl, newsId))).asClass(Response.class).subscribe(response -> callback.onSuccess(response), (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * The category payload is returned as an unparsed String for the caller to decode. The
     * Disposable is returned as well as being bound to the owner.
     */
    public Disposable fetchCategories(ScopeCallback<String> callback) {
        return getApi(RxHttp.get(getBaseUrl() + categoryUrl)).asResponse(String.class).as(RxLife.asOnMain(callback.getOwner())).subscribe(callback::onSuccess, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Flattens the request body into JSON and posts it to the release endpoint. A JSONException is
     * only printed, and whatever was put before it is still sent. A null label list makes the loop
     * throw a NullPointerException out of this method, since only JSONException is caught.
     */
    public Disposable publishArticleOrVideo(PublishArticleOrVideoReqBody bodys, ScopeCallback<Response> callback) {
        JSONObject jsonObjectLink = new JSONObject();
        ArrayList<IndexLableLetterBean> selectedLables = bodys.getLabels();
        try {
            JSONArray jsonArray = new JSONArray();
            for (IndexLableLetterBean bean : selectedLables) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("lable", bean.getLable());
                // Each label goes out with an empty newsId string.
                jsonObject.put("newsId", "");
                jsonObject.put("picUrl", bean.getPicUrl());
                jsonObject.put("referId", bean.getReferId());
                jsonObject.put("type", bean.getType());
                jsonArray.put(jsonObject);
            }
            jsonObjectLink.put("categoryId", bodys.getCategoryId());
            jsonObjectLink.put("content", bodys.getContent());
            jsonObjectLink.put("coverPicture", bodys.getCoverPicture());
            jsonObjectLink.put("coverPictureHd", bodys.getCoverPictureHd());
            jsonObjectLink.put("imgUrl", bodys.getImgUrl());
            jsonObjectLink.put("keywords", bodys.getKeywords());
            jsonObjectLink.put("labels", jsonArray);
            jsonObjectLink.put("mediaType", bodys.getMediaType());
            jsonObjectLink.put("pageViews", bodys.getPageViews());
            jsonObjectLink.put("playUrl", bodys.getPlayUrl());
            jsonObjectLink.put("preview", bodys.getPreview());
            jsonObjectLink.put("releaseSource", bodys.getReleaseSource());
            jsonObjectLink.put("sportType", bodys.getSportType());
            jsonObjectLink.put("title", bodys.getTitle());
            // userId is taken from LoginManager.getUid2() at send time, not from the request body.
            jsonObjectLink.put("userId", String.valueOf(LoginManager.getUid2()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getApi(RxHttp.postJson(getBaseUrl() + releaseNewsUrl)).setJsonParams(jsonObjectLink.toString()).asClass(Response.class).as(RxLife.asOnMain(callback.getOwner())).subscribe(callback::onSuccess, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Paging and filters come entirely from queryMap; nothing is added here.
     */
    public Disposable fetchFavoritePosts(Map<String, String> queryMap, ScopeCallback<PostReleaseList> callback) {
        return getApi(RxHttp.get(getBaseUrl() + favoritePostsUrl)).addAll(queryMap).asResponse(PostReleaseList.class).as(RxLife.asOnMain(callback.getOwner())).subscribe(callback::onSuccess, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Creates a comment and returns the Disposable. The request runs on the background scheduler
     * and delivers on the main thread, but it is not bound to a lifecycle owner, so disposing it
     * is the caller's job.
     */
    public Disposable publishComment(String commentType, String content, String newsId, String replyId, ApiCallback<PublishCommentResBean> callback) {
        JSONObject jsonObjectLink = new JSONObject();
        try {
            jsonObjectLink.put("commentType", commentType);
            jsonObjectLink.put("content", content);
            jsonObjectLink.put("newsId", newsId);
            // type is fixed at 2 for every comment posted through this method.
            jsonObjectLink.put("type", 2);
            // replyId is put only when it is non-empty, so top-level comments omit the key.
            if (!TextUtils.isEmpty(replyId)) {
                jsonObjectLink.put("replyId", replyId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getApi(RxHttp.postJson(getBaseUrl() + saveCommentUrl)).setJsonParams(jsonObjectLink.toString()).asResponse(PublishCommentResBean.class).subscribeOn(SchedulersUtils.background()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback::onSuccess, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Posts a full comment record to the same save endpoint as publishComment, with type supplied
     * by the caller. With org.json, putting a null value removes the key, so null arguments are
     * left out of the body rather than sent as null.
     */
    public Disposable updateComment(String id, String commentType, String createdBy, String createdDate, String lastModifiedBy, String lastModifiedDate, String likeCount, String mainCommentId, String nickName, String userId, String newsId, String content, String imgUrl1, String imgUrl2, String imgUrl3, String replyId, String videoUrl, String videoCoverUrl, String type, ScopeCallback<PublishCommentResBean> callback) {
        JSONObject jsonObjectLink = new JSONObject();
        try {
            jsonObjectLink.put("type", type);
            jsonObjectLink.put("commentType", commentType);
            jsonObjectLink.put("content", content);
            jsonObjectLink.put("createdBy", createdBy);
            jsonObjectLink.put("createdDate", createdDate);
            jsonObjectLink.put("id", id);
            jsonObjectLink.put("imgUrl1", imgUrl1);
            jsonObjectLink.put("imgUrl2", imgUrl2);
            jsonObjectLink.put("imgUrl3", imgUrl3);
            jsonObjectLink.put("lastModifiedBy", lastModifiedBy);
            jsonObjectLink.put("lastModifiedDate", lastModifiedDate);
            jsonObjectLink.put("likeCount", likeCount);
            jsonObjectLink.put("mainCommentId", mainCommentId);
            jsonObjectLink.put("newsId", newsId);
            jsonObjectLink.put("nickName", nickName);
            jsonObjectLink.put("replyId", replyId);
            jsonObjectLink.put("userId", userId);
            jsonObjectLink.put("videoUrl", videoUrl);
            jsonObjectLink.put("videoCoverUrl", videoCoverUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getApi(RxHttp.postJson(getBaseUrl() + saveCommentUrl)).setJsonParams(jsonObjectLink.toString()).asResponse(PublishCommentResBean.class).as(RxLife.asOnMain(callback.getOwner())).subscribe(callback::onSuccess, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Searches labels by type and searchKey and returns them as a list of IndexLableLetterBean.
     */
    public Disposable searchLabels(String type, String value, ScopeCallback<List<IndexLableLetterBean>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + labelListUrl)).add("type", type).add("searchKey", value).asResponseList(IndexLableLetterBean.class).as(RxLife.asOnMain(callback.getOwner())).subscribe(callback::onSuccess, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Fetches label groups and passes the raw String payload to the callback; type and value are
     * accepted but not added to the request.
     */
    public Disposable fetchLabelGroups(String type, String value, ScopeCallback<String> callback) {
        return getApi(RxHttp.get(getBaseUrl() + labelGroupUrl)).asResponse(String.class).as(RxLife.asOnMain(callback.getOwner())).subscribe(callback::onSuccess, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Same query as searchLabels but against the letter endpoint, decoded as one
     * OutSideIndexLableLetterBean.
     */
    public Disposable searchOutSideLabels(String type, String value, ScopeCallback<OutSideIndexLableLetterBean> callback) {
        return getApi(RxHttp.get(getBaseUrl() + letterLabelListUrl)).add("type", type).add("searchKey", value).asResponse(OutSideIndexLableLetterBean.class).as(RxLife.asOnMain(callback.getOwner())).subscribe(callback::onSuccess, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    public Disposable fetchComments(String newsId, String orderField, int pageNum, int pageSize, ApiCallback<CommentBean> callback) {
        // pageNum and pageSize are sent as integers, and obriBex is always true. Like
        // publishComment, this call schedules its own threads instead of binding to a lifecycle.
        return getApi(RxHttp.get(getBaseUrl() + commentsUrl)).add("newsId", newsId).add("orderField", orderField).add("pageNum", pageNum).add("pageSize", pageSize).add("obriBex", Boolean.TRUE).asResponse(CommentBean.class).subscribeOn(SchedulersUtils.background()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback::onSuccess, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    public Disposable uploadFileWithLifecycle(File file, String type, int isNeedWater, LifecycleCallback<FileDataBean> callback) {
        // The current time in milliseconds is appended as _tt, so each upload URL differs. The
        // file goes in the "file" part with uid, type and isNeedWater, through getUploadApi and
        // getUploadBaseUrl rather than the general API.
        return getUploadApi(RxHttp.postForm(getUploadBaseUrl() + "?_tt=" + System.currentTimeMillis())).addFile("file", file).add("uid", LoginManager.getUid2()).add("type", type).add("isNeedWater", isNeedWater).asResponse(FileDataBean.class).as(RxLife.asOnMain(callback.getOwner())).subscribe(new Consumer<FileDataBean>() {
            @Override
            public void accept(FileDataBean fileDataBean) throws Exception {
                callback.onSuccess(fileDataBean);
            }
        }, new OnError() {
            @Override
            public void handleErrorInfo(ErrorInfo errorInfo) throws Exception {
                callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
            }
        });
    }

    /**
     * The same upload request as uploadFileWithLifecycle; only the callback type differs.
     */
    public Disposable uploadFile(File file, String type, int isNeedWater, ScopeCallback<FileDataBean> callback) {
        return getUploadApi(RxHttp.postForm(getUploadBaseUrl() + "?_tt=" + System.currentTimeMillis())).addFile("file", file).add("uid", LoginManager.getUid2()).add("type", type).add("isNeedWater", isNeedWater).asResponse(FileDataBean.class).as(RxLife.asOnMain(callback.getOwner())).subscribe(new Consumer<FileDataBean>() {
            @Override
            public void accept(FileDataBean fileDataBean) throws Exception {
                callback.onSuccess(fileDataBean);
            }
        }, new OnError() {
            @Override
            public void handleErrorInfo(ErrorInfo errorInfo) throws Exception {
                callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
            }
        });
    }

    /**
     * With inJustDecodeBounds set, only the header is read. BitmapFactory leaves outWidth at -1
     * when decoding fails, so a non-image file returns false.
     */
    private boolean isImageFile(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return options.outWidth != -1;
    }

    /**
     * Returns the app's private files directory with a trailing separator, so callers can append
     * "img/" directly.
     */
    private static String getImageCacheDir(Context context) {
        // A null Context yields "", and the download path becomes relative.
        if (context == null) {
            return "";
        }
        String imageDir = context.getFilesDir().getAbsolutePath();
        // The separator is added only when missing, so "/data/x/files" becomes "/data/x/files/"
        // and an existing trailing one is not doubled.
        if (!imageDir.endsWith(File.separator)) {
            imageDir += File.separator;
        }
        return imageDir;
    }
}
