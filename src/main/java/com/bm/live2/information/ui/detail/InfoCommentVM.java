/*
 * Loads and pages the child comments of one parent comment, and also likes a comment, fetches
 * report reasons and files a report. A caller sets parentCommentId, and optionally reviewId,
 * showAll and replaceData, then calls loadSonComments for the first page and loadMoreSonComments
 * for later ones. Each response is processed on a worker thread, which updates totalCount,
 * totalPages, pageNum and pageOffset, and is then posted to sonComments on the UI thread with
 * replaceData as its tag. Load failures reach sonComments as errors, while like and report-reason
 * failures are dropped.
 */
package com.bm.live2.information.ui.detail;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.utils.CommondUtil;
import com.bm.live2.information.R;
import com.bm.live2.information.data.CommitBean;
import com.bm.live2.information.data.CommitBeanList;
import com.bm.live2.information.data.SonCommentList;
import com.bm.live2.information.http.InforMationHttpApi;
import com.bm.live2.information.http.PersonalHttpApi;
import com.bm.live2.information.ui.personal.bean.community.ReportAuthorReason;
import com.bm.live2.rxjava.RxJavaUtils;
import com.bm.live2.rxjava.task.RxAsyncTask;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.List;

import rxhttp.wrapper.entity.Response;

/**
 * 二级评论的ViewModel
 */
public class InfoCommentVM extends BaseViewModel {

    private InforMationHttpApi infoApi = new InforMationHttpApi();
    private PersonalHttpApi personalApi = new PersonalHttpApi();

    public LiveDataWrap<SonCommentList> sonComments = new LiveDataWrap<>();
    public LiveDataWrap<List<ReportAuthorReason>> reportReasons = new LiveDataWrap<>();

    /**
     * Next page to request; each successful load moves it one past the page just loaded.
     */
    private int pageNum = 1;

    private int parentCommentId;

    private final int pageSize = 15;

    private int reviewId;

    private int totalCount;

    /**
     * Passed as the tag with every sonComments result.
     */
    private boolean replaceData = true;

    final int defaultPageOffset = 0;

    final int firstPageNum = 1;

    /**
     * Computed only by loadSonComments when a review id was sent; zero otherwise.
     */
    private int pageOffset = 0;
    private boolean showAll = true;

    private String targetId = null;

    /**
     * Starts at 1, so hasMorePages is true before any load.
     */
    private int totalPages = 1;
    private int pendingRequests = 0;

    public InfoCommentVM(@NonNull Application application) {
        super(application);
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setReviewId(int reviewId) {
        this.reviewId = reviewId;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }


    public void likeComment(int commentId) {


        onScopeStart(infoApi.likeComment(commentId, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                // The liked id is posted as a string on the KEY_COMMIT_LIKE event for any observer
                // of that key.
                LiveEventBus.get("KEY_COMMIT_LIKE", String.class).post(commentId + "");
            }

            @Override
            public void onFailed(int errorType, String error) {
            }
        }));
    }


    public int getParentCommentId() {
        return parentCommentId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void loadReportReasons() {
        onScopeStart(personalApi.getCommentReportReasons(new ApiCallback<List<ReportAuthorReason>>() {

            @Override
            public void onSuccess(List<ReportAuthorReason> result) {
                reportReasons.setData(result);
            }

            @Override
            public void onFailed(int errorType, String error) {
            }
        }));
    }

    public String getReviewIdText() {
        // Non-positive ids, including the -1 set after each first load, give an empty string.
        return reviewId > 0 ? String.valueOf(reviewId) : "";
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean hasMorePages() {
        // With totalPages 3, loading page 3 sets pageNum to 4, and this turns false.
        return pageNum <= totalPages;
    }

    public void loadSonComments() {
        // Always asks for firstPageNum and sends the review id when one is positive; the page
        // number is then taken from the response rather than assumed.
        onScopeStart(infoApi.getSonComments(getParentCommentId(), firstPageNum, pageSize, isShowAll(), getReviewIdText(), new ScopeCallback<SonCommentList>(this) {
            @Override
            public void onSuccess(SonCommentList data) {
                RxJavaUtils.executeAsync(new RxAsyncTask<SonCommentList, Boolean>(data) {
                    @Override
                    public Boolean doInThread(SonCommentList data) {
                        boolean result = data != null;
                        if (data != null) {
                            CommitBeanList sonComments = data.getSonComments();
                            // result ends true only when a parent comment is present.
                            result = data.getParent() != null;
                            if (data.getSonComments() != null) {

                                setTotalCount(sonComments.getTotalCount());
                                totalPages = sonComments.getTotalPage();
                                pageNum = sonComments.getPageNum();
                                if (!TextUtils.isEmpty(getReviewIdText())) {
                                    pageNum += 1;
                                    List<CommitBean> list = sonComments.getList();
                                    if (!CommondUtil.isCollectionEmpty(list)) {
                                        // pageOffset is the next page number minus the pages the
                                        // returned list fills: with page 3 reported and 20 items,
                                        // pageNum becomes 4, 20 items span 2 pages of 15, and
                                        // pageOffset is 2.
                                        pageOffset = pageNum - (list.size() / pageSize + (list.size() % pageSize > 0 ? 1 : 0));
                                    } else {
                                        pageOffset = 0;
                                    }
                                } else {
                                    // Without a review id the page number just moves past the
                                    // returned page and no offset applies.
                                    pageNum += 1;
                                    pageOffset = 0;
                                }
                            }
                        }
                        return result;
                    }

                    @Override
                    public void doInUIThread(Boolean result) {
                        try {
                            // Resetting to -1 makes getReviewIdText return an empty string, so
                            // later first-page loads send no review id.
                            setReviewId(-1);
                            // data is posted even when it is null.
                            sonComments.setDataWithTag(data, replaceData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            public void onFailed(int errorType, String error) {
                sonComments.setError(errorType, error);
            }
        }));
    }

    public boolean isReplaceData() {
        return replaceData;
    }

    public boolean isShowAll() {
        return showAll;
    }

    public void loadMoreSonComments() {
        // Requests the stored pageNum with an empty review id and, unlike the first load, only
        // increments pageNum rather than taking it from the response.
        onScopeStart(infoApi.getSonComments(getParentCommentId(), pageNum, pageSize, isShowAll(), "", new ScopeCallback<SonCommentList>(this) {
            @Override
            public void onSuccess(SonCommentList data) {
                RxJavaUtils.executeAsync(new RxAsyncTask<SonCommentList, Boolean>(data) {
                    @Override
                    public Boolean doInThread(SonCommentList data) {
                        boolean result = data != null;
                        if (data != null) {
                            CommitBeanList sonComments = data.getSonComments();
                            result = data.getParent() != null;
                            if (data.getSonComments() != null) {
                                setTotalCount(sonComments.getTotalCount());
                                totalPages = sonComments.getTotalPage();
                                pageNum += 1;
                            }
                        }
                        return result;
                    }

                    @Override
                    public void doInUIThread(Boolean result) {
                        try {
                            sonComments.setDataWithTag(data, replaceData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailed(int errorType, String error) {
                sonComments.setError(errorType, error);
            }
        }));
    }

    public void reportAuthor(ReportAuthorReason reason, String other) {
        // The success toast needs data.getCode() to be 200; any other value shows no toast, while a
        // failed call shows the failure toast.
        onScopeStart(personalApi.reportPost(reason.getReason(), other, reason.getId(), 3, new ScopeCallback<Response>(this) {
            @Override
            public void onSuccess(Response data) {
                if (data.getCode() == 200) {
                    ToastUtils.showToast(AppUtils.getString2(R.string.report_success));
                }
            }

            @Override
            public void onFailed(int errorType, String error) {
                ToastUtils.showToast(AppUtils.getString2(R.string.report_failed));
            }
        }));
    }

    public void setParentCommentId(int articleId) {
        // The value is stored as the parent comment id that both load methods send.
        this.parentCommentId = articleId;
    }

    public void setReplaceData(boolean replaceData) {
        this.replaceData = replaceData;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }
}
