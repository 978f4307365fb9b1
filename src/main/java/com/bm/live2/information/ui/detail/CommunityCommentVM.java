/*
 * Loads and pages a post's comment list and carries out comment actions: liking, reporting,
 * fetching report reasons and posting. Both list loaders give each returned post an item view type
 * and copy the total count and page numbers from the response. They then publish the result, or
 * the error, on commentsLiveData, tagged with the refresh flag. loadMoreComments fetches from page
 * 1 with the comment id in lastId and then clears lastId, while refreshComments requests the
 * stored pageNum. Each successful load advances pageNum so that hasNextPage can compare it with
 * totalPage.
 */
package com.bm.live2.information.ui.detail;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.utils.CommondUtil;
import com.bm.live2.information.R;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.http.InforMationHttpApi;
import com.bm.live2.information.http.PersonalHttpApi;
import com.bm.live2.information.ui.community.bean.TopicComment;
import com.bm.live2.information.ui.community.bean.TopicCommentList;
import com.bm.live2.information.ui.community.presenter.TopicDetailVM;
import com.bm.live2.information.ui.personal.bean.community.ReportAuthorReason;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.List;

import org.json.JSONObject;

import rxhttp.wrapper.entity.Response;

public class CommunityCommentVM extends BaseViewModel {
    private InforMationHttpApi inforApi = new InforMationHttpApi();
    private PersonalHttpApi personalApi = new PersonalHttpApi();
    public MutableLiveData<LiveDataResult<List<ReportAuthorReason>>> reportReasons
            = new MutableLiveData<>();
    public LiveDataWrap<TopicCommentList> commentsLiveData = new LiveDataWrap<>();
    /**
     * Next page to request; taken from the response or incremented after each successful load.
     */
    private int pageNum = 1;
    /**
     * Page that an anchored load is counted from; set by loadMoreComments, and 0 when no anchor
     * was used or nothing came back.
     */
    private int prevPage = 0;
    private int totalPage = 1;
    private int commentCount;
    private final int pageSize = 15;
    private String keyword = null;
    final int TYPE_ALL = 0;
    final int TYPE_HOT = 1;
    private boolean loadAll = true;
    private boolean refresh = true;
    private int sortType = 0;
    /**
     * Comment id to anchor the load on; 0 or less means none, and loadMoreComments sets it to -1
     * after every success.
     */
    private int lastId = 0;
    private int pendingCount = 0;

    /**
     * Stamps each post with its item view type from TopicDetailVM, so the comment adapter can
     * choose a row layout. Null lists and null posts are skipped.
     */
    private void applyItemViewTypes(TopicCommentList commentList) {
        if (commentList == null) {
            return;
        }
        CommunityPost parent = commentList.getParent();
        TopicComment son = commentList.getSon();
        if (parent != null) {
            parent.setItemViewType(TopicDetailVM.getItemViewType(parent));
        }
        if (son == null) {
            return;
        }
        List<CommunityPost> list = son.getList();
        if (list == null || list.isEmpty()) {
            return;
        }
        for (CommunityPost post : list) {
            if (post != null) {
                post.setItemViewType(TopicDetailVM.getItemViewType(post));
            }
        }
    }

    public void setLoadAll(boolean loadAll) {
        this.loadAll = loadAll;
    }

    public void setLastId(int lastId) {
        this.lastId = lastId;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getSortType() {
        return sortType;
    }

    public CommunityCommentVM(@NonNull Application application) {
        super(application);
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    /**
     * 评论点赞
     *
     * @param commentId 评论id
     */
    public void likeComment(int commentId) {
        // On success the liked comment id is posted as a string under KEY_COMMIT_LIKE; a failure
        // posts nothing.
        onScopeStart(inforApi.commentLike(commentId, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                LiveEventBus.get("KEY_COMMIT_LIKE", String.class)
                        .post(commentId + "");
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        }));
    }

    /**
     * 获取举报理由
     */
    public void loadReportReasons() {
        onScopeStart(personalApi.getCommentReportReasons(new ApiCallback<List<ReportAuthorReason>>() {
            @Override
            public void onSuccess(List<ReportAuthorReason> bean) {
                // A null reason list leaves reportReasons unchanged.
                if (bean != null) {
                    LiveDataResult<List<ReportAuthorReason>> result = new LiveDataResult<>();
                    result.setData(bean);
                    reportReasons.setValue(result);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        }));
    }

    /**
     * 定位用的评论id作为请求参数，未设置时为空串
     */
    public String getLastIdParam() {
        String lastId = "";
        if (this.lastId > 0) {
            lastId = String.valueOf(this.lastId);
        }

        return lastId;
    }

    /**
     * 是否还有下一页数据
     */
    public boolean hasNextPage() {
        // pageNum already points past the last loaded page. With totalPage 3 this is true after
        // loading page 2 (pageNum 3) and false after page 3 (pageNum 4).
        return pageNum <= totalPage;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * 从第一页加载评论列表，带上定位用的评论id
     * 数据加载完成后会通过LiveDataWrap通知
     */
    public void loadMoreComments() {
        // Always requests page 1 with the anchor id, then takes pageNum from the reply instead of
        // assuming it.
        onScopeStart(inforApi.getTopicCommentList(getSortType(), 1, pageSize,
                isLoadAll(), getLastIdParam(),
                new ScopeCallback<TopicCommentList>(this) {
                    @Override
                    public void onSuccess(TopicCommentList bean) {
                        if (bean != null) {
                            applyItemViewTypes(bean);
                            TopicComment son = bean.getSon();
                            bean.getParent();
                            if (bean.getSon() != null) {
                                int totalCount = son.getTotalCount();
                                setCommentCount(totalCount);
                                totalPage = son.getTotalPage();
                                pageNum = son.getPageNum();
                                boolean isEmpty = TextUtils.isEmpty(getLastIdParam());
                                if (!isEmpty) {
                                    pageNum++;
                                    List<CommunityPost> list = son.getList();
                                    if (!CommondUtil.isCollectionEmpty(list)) {
                                        int size = list.size();
                                        // The start page is the next page minus the number of
                                        // pages the returned list spans, rounded up. Example: a
                                        // reply for page 3 holding 20 items gives pageNum 4, and
                                        // prevPage = 4 - 2 = 2.
                                        prevPage = pageNum - (size / pageSize + (size % pageSize > 0 ? 1 : 0));
                                    } else {
                                        prevPage = 0;
                                    }
                                } else {
                                    pageNum++;
                                    prevPage = 0;
                                }
                            }
                        }

                        // Runs even when bean is null, so the next call goes out without an
                        // anchor.
                        setLastId(-1); //加载后重置定位用的评论id
                        // A null bean is still published as data, tagged with the current refresh
                        // flag.
                        commentsLiveData.setDataWithTag(bean, refresh);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        commentsLiveData.setError(code, msg);
                    }
                }));
    }

    public boolean isLoadAll() {
        return loadAll;
    }

    /**
     * 按当前页码加载评论列表
     * 数据加载完成后会通过LiveDataWrap通知
     */
    public void refreshComments() {
        // Sends the stored pageNum with no anchor. The reply's page number is not read; pageNum is
        // only incremented locally.
        onScopeStart(inforApi.getTopicCommentList(getSortType(), pageNum, pageSize,
                isLoadAll(), "",
                new ScopeCallback<TopicCommentList>(this) {
                    @Override
                    public void onSuccess(TopicCommentList bean) {
                        if (bean != null) {
                            applyItemViewTypes(bean);
                            TopicComment son = bean.getSon();
                            bean.getParent();
                            if (bean.getSon() != null) {
                                int totalCount = son.getTotalCount();
                                setCommentCount(totalCount);
                                totalPage = son.getTotalPage();
                                pageNum++;
                            }
                        }

                        commentsLiveData.setDataWithTag(bean, refresh);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        commentsLiveData.setError(code, msg);
                    }
                }));
    }

    /**
     * 举报评论
     */
    public void reportAuthor(ReportAuthorReason reasonBean, int targetId) {
        // Sends the reason text, the target id as a string and the reason id. A success toast
        // shows only for response code 200, and a failed request shows a failure toast.
        onScopeStart(personalApi.reportPost(reasonBean.getReason(),
                String.valueOf(targetId), reasonBean.getId(),
                1,
                new ApiCallback<Response>() {
                    @Override
                    public void onSuccess(Response response) {
                        if (response.getCode() == 200) {
                            ToastUtils.show(AppUtils.getString2(R.string.t_h));
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtils.show(AppUtils.getString2(R.string.l_1));
                    }
                }));
    }

    /**
     * The result goes back only through callback. A 200 code in the body's JSON gives a success
     * message. An empty body, any other code, unparseable JSON or a failed request all give
     * onFailed with code 0 and the same failure message. A null callback skips all of this.
     */
    public void sendComment(String comment, LifecycleCallback<String> callback) {
        onScopeStart(inforApi.postComment(comment,
                new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String bean) {
                        try {
                            if (callback == null){
                                return;
                            }
                            if (TextUtils.isEmpty(bean)) {
                                callback.onFailed(0,
                                        AppUtils.getString2(R.string.t_j));
                                return;
                            }
                            JSONObject json = new JSONObject(bean);
                            // optString turns a numeric code into text, so a code of 200 matches
                            // whether the JSON holds it as a number or as a string.
                            String result = json.optString("code");
                            boolean postSuccess = "200".equals(result);
                            if (postSuccess) {
                                callback.onSuccess(AppUtils.getString2(R.string.t_d));
                            }else {
                                callback.onFailed(0,
                                        AppUtils.getString2(R.string.t_j));
                            }
                        } catch (Exception e) {
                            callback.onFailed(0,
                                    AppUtils.getString2(R.string.t_j));
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (callback != null) {
                            callback.onFailed(0,
                                    AppUtils.getString2(R.string.t_j));
                        }
                    }
                }));
    }
}
