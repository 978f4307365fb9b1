/*
 * Backs a comment section. It publishes comments, loads top-level comments page by page, loads the
 * replies under one comment and sends likes, posting each outcome as a LiveDataResult to its own
 * MutableLiveData. Top-level comments and replies keep separate page counters, which advance only
 * on non-empty pages and go back to 1 through resetPaging. Both list loads post their totals to
 * the same commentCountLiveData. Error codes tell the cases apart: Integer.MAX_VALUE means no
 * pages remain, Integer.MIN_VALUE means nothing was found, and a failed request posts the server's
 * code, with a fallback message when errMsg is empty.
 */
package com.bm.live2.information.ui.home.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.information.http.InfoHttpApi;
import com.bm.live2.information.http.InforMationHttpApi;
import com.bm.live2.information.ui.home.bean.CommentBean;
import com.bm.live2.information.ui.home.bean.PublishCommentResBean;
import com.bm.live2.information.ui.home.bean.SonCommentBeanList;
import com.bm.live2.information.ui.obribex.CommentHelper;
import com.player.util.ToastUtils;

import java.util.List;

public class CommentVM extends BaseViewModel {

    private InfoHttpApi infoHttpApi = new InfoHttpApi();
    private InforMationHttpApi informationHttpApi = new InforMationHttpApi();

    /**
     * Pages start at 1; top-level comments are requested 15 per page and replies 100 per page.
     */
    private int commentPage = 1;
    private int sonCommentPage = 1;
    private int pageSize = 15;
    private int sonPageSize = 100;

    public MutableLiveData<LiveDataResult<List<CommentBean.ListBean>>> commentsLiveData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<CommentBean.ListBean>>> sonCommentsLiveData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<Integer>> commentCountLiveData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<PublishCommentResBean>> publishResultLiveData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<Integer>> praiseLiveData = new MutableLiveData<>();
    protected boolean hasMoreComments;
    protected boolean hasMoreSonComments;
    private CommentHelper commentHelper;

    public CommentVM(@NonNull Application application) {
        super(application);
    }

    /**
     * praise dereferences this helper after a successful like, so it has to be set before praise
     * is called.
     */
    public void setCommentHelper(CommentHelper commentHelper) {
        this.commentHelper = commentHelper;
    }

    /**
     * A null success body only shows a failure toast and posts nothing to publishResultLiveData,
     * so observers see no result for that case.
     */
    public void publishComment(String meidaAuthor, String content, String replyId, String replyUserIdForSonComment) {
        onScopeStart(infoHttpApi.publishComment(meidaAuthor, content, replyId, replyUserIdForSonComment, new ApiCallback<PublishCommentResBean>() {
            @Override
            public void onSuccess(PublishCommentResBean publishCommentResBean) {
                if (publishCommentResBean != null) {
                    LiveDataResult<PublishCommentResBean> result = new LiveDataResult<>();
                    result.setData(publishCommentResBean);
                    publishResultLiveData.setValue(result);
                    ToastUtils.show("评论成功");
                } else {
                    ToastUtils.show("评论失败");
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<PublishCommentResBean> result = new LiveDataResult<>();
                result.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常" : errMsg);
                publishResultLiveData.setValue(result);
            }
        }));
    }

    /**
     * Requests the next page only while hasMoreComments holds. That flag starts false and becomes
     * true only after a non-empty page reports more pages, so any call before a successful first
     * fetch posts the Integer.MAX_VALUE error.
     */
    public void loadMoreComments(String id, String type, List tagsRequest, boolean isVideo) {
        if (hasMoreComments) {
            fetchComments(id, type, tagsRequest, isVideo);
        } else {
            LiveDataResult<List<CommentBean.ListBean>> result = new LiveDataResult<>();
            result.setError(Integer.MAX_VALUE, "已加载全部");
            commentsLiveData.setValue(result);
        }
    }

    /**
     * position goes to commentHelper.likeComment only when the success body is non-empty; an empty
     * body changes nothing, and a failure only shows a toast.
     */
    public void praise(int position, int id) {
        onScopeStart(informationHttpApi.likeComment(id, new ApiCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (!TextUtils.isEmpty(s)) {
                    commentHelper.likeComment(position);
                }
            }

            @Override
            public void onFailed(int i, String s) {
                ToastUtils.show("点赞失败");
            }
        }));
    }

    //获取评论列表
    public void fetchComments(String type, String id, List tagsRequest, boolean isVideo) {
        onScopeStart(infoHttpApi.fetchComments(type, id, commentPage, pageSize, new ApiCallback<CommentBean>() {
            @Override
            public void onSuccess(CommentBean commentBean) {
                LiveDataResult<List<CommentBean.ListBean>> result = new LiveDataResult<>();
                if (commentBean == null
                        || commentBean.getList() == null
                        || commentBean.getList().isEmpty()) {
                    // An empty later page ends paging and is posted as data, which is empty or
                    // null. An empty first page is posted as the Integer.MIN_VALUE error instead.
                    if (commentPage > 1) {
                        hasMoreComments = false;
                        result.setData(commentBean != null ? commentBean.getList() : null);
                    } else {
                        result.setError(Integer.MIN_VALUE, "暂无数据");
                    }
                } else {
                    LiveDataResult<Integer> commentCountResult = new LiveDataResult<>();
                    commentCountResult.setData(commentBean.getTotalCount());
                    commentCountLiveData.setValue(commentCountResult);
                    // Compared before the counter advances. For example, page 1 of 3 sets
                    // hasMoreComments true and moves commentPage to 2, while page 3 of 3 sets it
                    // false.
                    hasMoreComments = commentPage < commentBean.getTotalPage();
                    result.setSuccessed(true);
                    result.setData(commentBean.getList());
                    // Only a first page carries code Integer.MIN_VALUE + 1 alongside its success
                    // flag, so its result can be told apart from later pages.
                    if (commentPage == 1) {
                        result.setErrorCode(-2147483647);
                    }
                    commentPage++;
                }
                commentsLiveData.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<CommentBean.ListBean>> result = new LiveDataResult<>();
                result.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常" : errMsg);
                commentsLiveData.setValue(result);
            }
        }));
    }

    //加载子评论
    public void loadSonComments(String commitId, boolean isVideo) {
        // Requests the current reply page for commitId, with an empty string as the extra
        // argument. Unlike top-level loading, an empty reply page is always posted as the
        // Integer.MIN_VALUE error, whatever the page number.
        onScopeStart(informationHttpApi.getSonCommentList(commitId, sonCommentPage, sonPageSize, isVideo, "", new ApiCallback<SonCommentBeanList>() {
            @Override
            public void onSuccess(SonCommentBeanList sonCommentBeanList) {
                LiveDataResult<List<CommentBean.ListBean>> result = new LiveDataResult<>();
                if (sonCommentBeanList.getSonComments() != null
                        && sonCommentBeanList.getSonComments().getList() != null
                        && !sonCommentBeanList.getSonComments().getList().isEmpty()) {
                    LiveDataResult<Integer> commentCountResult = new LiveDataResult<>();
                    commentCountResult.setData(sonCommentBeanList.getSonComments().getTotalCount());
                    commentCountLiveData.setValue(commentCountResult);
                    // For example, page 1 with totalPage 1 sets hasMoreSonComments false and moves
                    // sonCommentPage to 2.
                    hasMoreSonComments = sonCommentPage < sonCommentBeanList.getSonComments().getTotalPage();
                    sonCommentPage++;
                    result.setData(sonCommentBeanList.getSonComments().getList());
                } else {
                    result.setError(Integer.MIN_VALUE, "暂无数据");
                }
                sonCommentsLiveData.setValue(result);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<CommentBean.ListBean>> result = new LiveDataResult<>();
                result.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常" : errMsg);
                sonCommentsLiveData.setValue(result);
            }
        }));
    }

    /**
     * Puts both page counters back to 1 so the next fetch starts from the first page.
     */
    public void resetPaging() {
        //重置分页加载参数
        commentPage = 1;
        sonCommentPage = 1;
        hasMoreSonComments = false;
    }
}
