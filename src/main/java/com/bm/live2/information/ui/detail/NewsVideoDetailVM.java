/*
 * Holds the state of a news detail screen: the news id, the article detail and report reasons
 * published as LiveDataWrap, and the paged comment list fetched through LoadMoreVM's load hook.
 * The detail comes from a preloader handle or a direct request, and a failed preload falls back to
 * the direct request. Once a detail with news arrives, a timer sized from the preview length runs
 * before a signed view report goes to the statistics API. Like, follow, favorite and report
 * actions forward to the HTTP API classes; setNewsId has to be called before any call that reads
 * newsId.
 */
package com.bm.live2.information.ui.detail;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ralnoria.lib.preloader.Preloader;
import com.ralnoria.lib.preloader.entity.PreloaderResult;
import com.ralnoria.lib.preloader.listener.DataListener;
import com.bm.live2.base.user.bean.AttentionResult;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.api.StatisticsHttpApi;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.common.utils.MD5Utils;
import com.bm.live2.information.R;
import com.bm.live2.information.data.ArticleDetailBean;
import com.bm.live2.information.data.CommitBean;
import com.bm.live2.information.http.InforMationHttpApi;
import com.bm.live2.information.http.PersonalHttpApi;
import com.bm.live2.information.ui.personal.bean.community.ReportAuthorReason;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import io.reactivex.Flowable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.entity.Response;

public class NewsVideoDetailVM extends LoadMoreVM<CommitBean> {

    private InforMationHttpApi infoApi = new InforMationHttpApi();
    private StatisticsHttpApi statisticsApi = new StatisticsHttpApi();
    private PersonalHttpApi personalApi = new PersonalHttpApi();

    public LiveDataWrap<ArticleDetailBean> articleDetail = new LiveDataWrap<>();
    public LiveDataWrap<List<ReportAuthorReason>> reportReasons = new LiveDataWrap<>();
    /**
     * Stays null until setNewsId; the detail, like, comment-page and statistics requests all read
     * it.
     */
    private String newsId = null;
    final int TAB_ALL = 0;
    final int TAB_COMMENT = 1;
    /**
     * Passed to loadComments on every page load.
     */
    private boolean autoRefresh = true;

    public NewsVideoDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 成功后提交统计
     *
     * @param article
     */
    private void onDetailLoaded(ArticleDetailBean article) {
        // The detail is published even when null; only the statistics timer depends on the news
        // part being present.
        articleDetail.setData(article);
        if (article != null && article.getNews() != null) {
            // Integer arithmetic gives seconds. Example: a 250-character preview gives 750 / 100 =
            // 7 seconds, and a preview under 34 characters gives 0.
            int preLen = article.getNews().getPreview().length() * 3 / 100;
            scheduleStatistics(preLen);
        }
    }

    /**
     * 计时提交统计
     *
     * @param preLen
     */
    private void scheduleStatistics(int preLen) {
        // Fires once after preLen seconds; the tick value is passed to reportStatistics, which
        // does not read it.
        onScopeStart(Flowable.timer(preLen, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    reportStatistics(aLong);
                }));
    }

    /**
     * 提交统计
     */
    private void reportStatistics(Long aLong) throws Exception {
        // The sign is the MD5 of the millisecond timestamp joined with a fixed salt, and the same
        // timestamp string is sent with it so both sides are built from one value.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String sign = MD5Utils.md5(timestamp + "YOUR_SIGN_SALT");
        // Both callbacks are empty, so the report's result is not used.
        onScopeStart(statisticsApi.reportNewsLook(newsId,  sign, timestamp, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFailed(int code, String msg) {

            }
        }));

    }

    /**
     * 关注作者或者取消关注
     *
     * @param type
     */
    public void attentionAction(int type, boolean follow, ApiCallback<AttentionResult> callback) {
        // follow true calls followAuthor and false calls unfollowAuthor; the result goes straight
        // to the caller's callback.
        if (follow) {
            infoApi.followAuthor(type, callback);
        } else {
            infoApi.unfollowAuthor(type, callback);
        }
    }

    public void likeArticle() {
        onScopeStart(infoApi.likeNews(newsId, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                // On success, newsId is posted on the "KEY_INFO_LIKE" event; a failure posts
                // nothing.
                LiveEventBus.get("KEY_INFO_LIKE", String.class).post(newsId);
            }

            @Override
            public void onFailed(int errorCode, String message) {
            }
        }));
    }

    public void likeComment(int likeId) {
        onScopeStart(infoApi.likeComment(likeId, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFailed(int errorCode, String message) {

            }
        }));
    }

    /**
     * Takes its own newsId argument rather than the field; follow true adds a favorite and false
     * cancels it.
     */
    public void favoriteAction(String newsId, boolean follow, ApiCallback<Response> callback) {
        if (follow) {
            infoApi.addFavorite(newsId, callback);
        } else {
            infoApi.cancelFavorite(newsId, callback);
        }
    }

    public String getNewsId() {
        return newsId;
    }

    @Override
    protected void load() {
        // LoadMoreVM's page hook: sends the news id, the autoRefresh flag and the base class's
        // params and callback.
        infoApi.loadComments(newsId,  isAutoRefresh(), getParams(), getScopeCallback());
    }

    /**
     * 举报原因
     */
    public void loadReportReasons() {
        personalApi.getInformationReportReasons(new ScopeCallback<List<ReportAuthorReason>>(this) {
            @Override
            public void onSuccess(List<ReportAuthorReason> datas) {
                // Report reasons are published only on success; a failure leaves reportReasons
                // unchanged.
                reportReasons.setData(datas);
            }

            @Override
            public void onFailed(int errorCode, String message) {

            }
        });
    }

    /**
     * Destroys the handle as soon as data arrives. A successful result publishes the detail and
     * posts the grey-out event; a null or failed result falls back to loadDetail, which posts that
     * event itself.
     */
    public void preloadDetail(int handle) {
        Preloader.listenData(handle, new DataListener<PreloaderResult<ArticleDetailBean>>() {
            @Override
            public void onData(PreloaderResult<ArticleDetailBean> result) {
                Preloader.destroy(handle);
                if (result != null && result.isSuccess()) {
                    onDetailLoaded(result.getData());
                    //通知主页该资讯访问过，置灰处理
                    LiveEventBus.get("KEY_MAIN_NOTIFY_INFO_GREY_REFRESH", String.class).post(newsId);
                } else {
                    loadDetail();
                }
            }
        });
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    /**
     * The grey-out event is posted as soon as the request starts, whatever its outcome; a failure
     * reaches observers through articleDetail.postError.
     */
    public void loadDetail() {
        onScopeStart(infoApi.loadNewsDetail(newsId,  new ScopeCallback<ArticleDetailBean>(this) {
            @Override
            public void onSuccess(ArticleDetailBean articleDetailBean) {
                onDetailLoaded(articleDetailBean);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                articleDetail.postError(errorCode, message);
            }
        }));
        //通知主页该资讯访问过，置灰处理
        LiveEventBus.get("KEY_MAIN_NOTIFY_INFO_GREY_REFRESH", String.class).post(newsId);
    }

    public void reportAuthor(ReportAuthorReason reportAuthor, String reason, int type) {
        personalApi.reportPost(
                reportAuthor.getReason(),
                reason,
                reportAuthor.getId(),
                type,
                new ApiCallback<Response>() {
                    @Override
                    public void onSuccess(Response data) {
                        // The success toast appears only for response code 200; other codes show
                        // nothing, and a failed request shows the error string.
                        if (data.getCode() == 200) {
                            ToastUtils.show(AppUtils.getString2(R.string.t_h));
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtils.show(AppUtils.getString2(R.string.l_1));
                    }
                }
        );
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }
}
