/*
 * Drives a post's detail screen: paged comments, follow and like actions, feedback and reporting,
 * with results delivered through LiveData or callbacks. Comment paging keeps pageNum and
 * totalPages, where Integer.MIN_VALUE means the total is not yet known. refreshComments and
 * resetPaging return both fields to that starting state, and loadMoreComments advances them from
 * each response. setPostId must be called before requesting comments, because every request reads
 * the stored id. Refresh results go to commentLiveData, and further pages go to postListLiveData.
 */
package com.bm.live2.information.ui.community.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.base.user.bean.AttentionResult;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.information.R;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.http.InforMationHttpApi;
import com.bm.live2.information.http.PersonalHttpApi;
import com.bm.live2.information.ui.community.CommunityHttpApi;
import com.bm.live2.information.ui.community.bean.TopicComment;
import com.bm.live2.information.ui.community.bean.TopicCommentGroup;
import com.bm.live2.information.ui.personal.bean.community.ReportAuthorReason;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rxhttp.wrapper.entity.Response;

public class TopicDetailVM extends BaseViewModel {

    private InforMationHttpApi informationApi;
    private CommunityHttpApi communityApi;
    private PersonalHttpApi personalApi;

    public LiveDataWrap<List<ReportAuthorReason>> reasonsLiveData;


    private String postId;
    /**
     * The next page to request. It starts at 1 and grows by one for each successful
     * loadMoreComments result.
     */
    private int pageNum = 1;
    private int pageSize = 15;
    //排序规则 desc asc
    private String order = "desc";
    /**
     * A sentinel meaning no page count has been received yet, which hasMorePages treats as more to
     * load.
     */
    private int totalPages =Integer.MIN_VALUE;

    /**
     * Only read and written through isLoading and setLoading; nothing in this class sets it on its
     * own.
     */
    private boolean loading;


    public MutableLiveData<LiveDataResult<TopicCommentGroup>> commentLiveData;
    public MutableLiveData<LiveDataResult<List<CommunityPost>>> postListLiveData;

    public TopicDetailVM(@NonNull Application application) {
        super(application);
        informationApi = new InforMationHttpApi();
        communityApi = new CommunityHttpApi();
        personalApi = new PersonalHttpApi();
        commentLiveData = new MutableLiveData<>();
        postListLiveData = new MutableLiveData<>();
        reasonsLiveData = new LiveDataWrap<>();
    }

    /**
     * 评论分页数据源
     *
     * @param postId   帖子ID
     * @param pageNum  页码
     * @param pageSize 大小
     * @param order    排序规则
     * @param callback 回调
     */
    private void requestComments(String postId, int pageNum, int pageSize, String order, ScopeCallback<TopicCommentGroup> callback) {
        // Every value is sent as a string. Results are always ordered by created_date, and order
        // chooses the direction.
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("postId", String.valueOf(postId));
        map.put("order", order);
        map.put("orderField", "created_date");
        informationApi.getRequest(InforMationHttpApi.commentListUrl, map, TopicCommentGroup.class, callback);
    }

    //根据帖子类型返回列表项类型
    public static int getItemViewType(CommunityPost data) {
        // Maps post types 0, 1 and 2 to view types 1, 2 and 3, and any other value also gives 1.
        // View type 0 is left for the comment header, which refreshComments sets.
        int postType = getPostType(data);
        if (postType == 0) {
            return 1;
        } else if (postType == 1) {
            return 2;
        } else if (postType == 2) {
            return 3;
        }
        //默认处理无图
        return 1;
    }

    //0 无图  1 带图  2 视频
    public static int getPostType(CommunityPost data) {
        if (data == null) {
            return 0;
        }
        // Images take precedence over video, so a post with both images and a video URL is type 1.
        List<String> postImgLists = data.getPostImgLists();
        if (postImgLists != null && !postImgLists.isEmpty()) {
            return 1;
        }
        if (TextUtils.isEmpty(data.getVideoUrl())) {
            return 0;
        } else {

            return 2;
        }
    }

    public void attentionAction(int followedUserId, boolean focus, ApiCallback<AttentionResult> callback) {
        if (focus) {
            informationApi.followUser(followedUserId, callback);
        } else {
            informationApi.unfollowUser(followedUserId, callback);
        }
    }

    public void submitFeedback(String content, ApiCallback<String> callback) {
        // Translates the raw response for the caller. Only a JSON body whose code is "200" counts
        // as success, and the caller then receives a localized message rather than the body. An
        // empty body, any other code or a parse error all report failure with code 0.
        informationApi.submitFeedbackRequest(content, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                //200代表成功
                try {
                    // With no caller callback, the response is dropped without being parsed.
                    if (callback == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(data)) {
                        callback.onFailed(0, AppUtils.getString2(R.string.t_j));
                        return;
                    } else {
                        JSONObject jsonObject = new JSONObject(data);
                        String codeStr = jsonObject.optString("code");
                        if ("200".equals(codeStr)) {
                            callback.onSuccess(AppUtils.getString2(R.string.t_d));
                        } else {
                            callback.onFailed(0, AppUtils.getString2(R.string.t_j));
                        }
                    }
                } catch (Exception e) {
                    callback.onFailed(0, AppUtils.getString2(R.string.t_j));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String err) {

                if (callback != null) {
                    callback.onFailed(0, AppUtils.getString2(R.string.t_j));
                }
            }
        });
    }

    public String getOrder() {
        return order;
    }

    /**
     * 获取举报理由列表
     */
    public void fetchReportReasons() {
        // Failures are ignored, so reasonsLiveData keeps its previous value.
        personalApi.getPostReportReasons(new ApiCallback<List<ReportAuthorReason>>() {
            @Override
            public void onSuccess(List<ReportAuthorReason> data) {
                reasonsLiveData.setData(data);
            }

            @Override
            public void onFailed(int code, String err) {
            }
        });
    }

    //刷新
    public void refreshComments() {
        // Resets paging and requests page 1, but does not advance pageNum. The response only fills
        // commentLiveData.
        pageNum = 1;
        totalPages = Integer.MIN_VALUE;

        requestComments(postId, 1, pageSize, order, new ScopeCallback<TopicCommentGroup>(this) {
            @Override
            public void onSuccess(TopicCommentGroup data) {
                LiveDataResult<TopicCommentGroup> liveDataResult = new LiveDataResult<>();
                if (data != null && data.getParent() != null) {
                    // The header item gets view type 0, which is separate from the types 1 to 3
                    // that list items receive.
                    data.getParent().setItemViewType(0);
                    liveDataResult.setData(data);
                } else {
                    // A response without a parent is treated as an error with code
                    // Integer.MIN_VALUE.
                    liveDataResult.setError(Integer.MIN_VALUE,AppUtils.getString2(R.string.s_g));
                }
                commentLiveData.postValue(liveDataResult);
            }

            @Override
            public void onFailed(int code, String err) {
                LiveDataResult<TopicCommentGroup> liveDataResult = new LiveDataResult<>();
                // A null error message falls back to a localized string.
                liveDataResult.setError(code,err==null?AppUtils.getString2(R.string.l_1):err);

                commentLiveData.postValue(liveDataResult);
            }
        });
    }

    /**
     * 加载更多；传入数据时直接使用，否则请求下一页
     */
    public void loadMoreComments(TopicCommentGroup child) {
        // Stops once the last page has been received, as decided by hasMorePages.
        if (!hasMorePages()) {
            return;
        }

        ScopeCallback<TopicCommentGroup> callback = new ScopeCallback<TopicCommentGroup>(this) {
            @Override
            public void onSuccess(TopicCommentGroup data) {
                LiveDataResult<List<CommunityPost>> liveDataResult = new LiveDataResult<>();
                if (data==null||data.getSon()==null) {
                    liveDataResult.setError(Integer.MIN_VALUE,AppUtils.getString2(R.string.s_g));

                } else {

                    TopicComment son = data.getSon();
                    //更新页/页数
                    totalPages = son.getTotalPage();
                    pageNum++;
                    List<CommunityPost> list = son.getList();

                    //预处理
                    if (list != null && !list.isEmpty()) {
                        for (CommunityPost item : list) {
                            if (item != null) {
                                int layoutType = getItemViewType(item);
                                item.setItemViewType(layoutType);
                            }
                        }
                    }
                    // Every non-null item already has its view type assigned before the list is
                    // posted.
                    liveDataResult.setData(son.getList());
                }

                postListLiveData.postValue(liveDataResult);
            }

            @Override
            public void onFailed(int code, String err) {
                LiveDataResult<List<CommunityPost>> liveDataResult = new LiveDataResult<>();
                liveDataResult.setError(code,err==null?AppUtils.getString2(R.string.l_1):err);
                postListLiveData.postValue(liveDataResult);
            }
        };
        // A supplied group is handled exactly like a fetched response, advancing pageNum and
        // totalPages, but no request is made.
        if (child != null) {
            callback.onSuccess(child);
        } else {
            requestComments(postId, pageNum, pageSize, order, callback);
        }

    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }


    public boolean hasMorePages() {
        // True until a total is known, then while pageNum <= totalPages. For example, with
        // totalPages 3, after three pages pageNum is 4, and 3 + 1 > 4 is false.
        return totalPages == Integer.MIN_VALUE ||( totalPages + 1 > pageNum);
    }

    public boolean isLoading() {
        return loading;
    }

    //点赞
    public void likeTopic(int topicId) {
        // The call returned by likePost is passed to onScopeStart. On success, the topic id is
        // posted as a string on the KEY_TOPIC_LIKE event bus channel, and failures are ignored.
        onScopeStart(personalApi.likePost(topicId, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LiveEventBus.get("KEY_TOPIC_LIKE", String.class).post(topicId + "");
            }

            @Override
            public void onFailed(int code, String err) {

            }
        }));
    }


    //举报评论
    public void reportComment(ReportAuthorReason reasons, int commentId, int type) {

        // The comment id is sent as the report data string, and only a 200 code shows the reported
        // toast.
        personalApi.reportPost(reasons.getReason(), String.valueOf(commentId), reasons.getId(),
                type, new ApiCallback<Response>() {
                    @Override
                    public void onSuccess(Response data) {
                        if (data.getCode() == 200) {
                            ToastUtils.show("已举报");
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtils.show(AppUtils.getString2(R.string.l_1));
                    }
                });

    }

    /**
     * Performs the same reset as refreshComments but does not issue a request.
     */
    public void resetPaging() {
        pageNum = 1;
        totalPages = Integer.MIN_VALUE;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}
