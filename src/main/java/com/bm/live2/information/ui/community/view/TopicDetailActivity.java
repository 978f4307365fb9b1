/*
 * Shows one community post with its comments below it in a single list, plus a bottom bar for
 * commenting, collecting and sharing. The static starters put the post id and the scroll flag in
 * an intent, getIntentData reads them back, and initData gives the id to TopicDetailVM and asks it
 * to refresh. The post group arrives in onPostLoaded, which resets the shared items list to the
 * post alone and hands the group back to loadMoreComments. Comment pages then arrive in
 * onCommentsLoaded and are appended behind the post. A published comment calls refreshComments,
 * which starts the cycle again.
 */
package com.bm.live2.information.ui.community.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.sharesdk.ShareSdkParamBean;
import com.bm.live2.information.R;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.ui.community.adapter.TopicDetailAdapter;
import com.bm.live2.information.ui.community.bean.TopicCommentGroup;
import com.bm.live2.information.ui.community.presenter.TopicDetailVM;
import com.bm.live2.information.ui.home.view.PublishCommentHelper;
import com.bm.live2.information.utils.ShareTextUitl;
import com.bm.live2.information.widget.MyLinearLayoutManager;
import com.bm.live2.information.widget.TopicDetailBottomLayout;
import com.bm.live2.information.widget.comment.dialog.InputTextMsgDialog;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A community post ("topic") with its comments: the post on top, then its comments page by page;
 * the bottom bar comments, collects and shares. Opened with the post id ("topicId"); "toComment"
 * scrolls to the comments once loaded.
 */
@Route(path = "/INFORMATION/TopicDetailActivity")
public class TopicDetailActivity extends SystemBarActivity {
    public static final String KEY_TOPIC_ID = "topicId";
    public static final String KEY_TO_COMMENT = "toComment";

    /**
     * Shared with the adapter: index 0 is the post and every later row is a comment, so each
     * change here must be followed by notifyDataSetChanged.
     */
    private final List<MultiItemEntity> items = new ArrayList<>();
    private TopicDetailVM viewModel;
    private TopicDetailAdapter adapter;
    private RecyclerView recyclerView;
    private TopicDetailBottomLayout bottomLayout;
    private PublishCommentHelper publishHelper;
    private InputTextMsgDialog inputDialog;
    private String topicId;
    /**
     * One-shot flag: cleared after the first scroll, so later refreshes do not jump to the
     * comments again.
     */
    private boolean toComment;

    /**
     * A null context or an empty id does nothing at all; no screen opens.
     */
    public static void start(Context context, String topicId) {
        if (context == null || TextUtils.isEmpty(topicId)) {
            return;
        }
        context.startActivity(intentFor(context, topicId, false));
    }

    /**
     * The numeric id is turned into its decimal string, so it never reaches the empty-id check as
     * empty.
     */
    public static void start(Context context, long topicId) {
        start(context, String.valueOf(topicId));
    }

    /** Opens the post and scrolls to its comments when toComment. */
    public static void startWithComment(Context context, String topicId, boolean toComment) {
        if (context == null || TextUtils.isEmpty(topicId)) {
            return;
        }
        context.startActivity(intentFor(context, topicId, toComment));
    }

    /** From an activity: opened for a result (e.g. the post was deleted or changed). */
    public static void startForResult(Context context, String topicId, int requestCode) {
        // Only an Activity can receive a result, so any other context falls back to a plain start
        // without a request code.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intentFor(context, topicId, false), requestCode);
        } else {
            start(context, topicId);
        }
    }

    /**
     * Shared by every starter, so the extras always use the same keys that getIntentData reads.
     */
    private static Intent intentFor(Context context, String topicId, boolean toComment) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra(KEY_TOPIC_ID, topicId);
        intent.putExtra(KEY_TO_COMMENT, toComment);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs a new task, which is why this
            // flag is added.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        topicId = getIntent().getStringExtra(KEY_TOPIC_ID);
        // A missing extra reads as false, so the list does not scroll.
        toComment = getIntent().getBooleanExtra(KEY_TO_COMMENT, false);
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.recyclerView);
        bottomLayout = findView(R.id.topicBottomLayout);
        // The adapter holds the same items list object, not a copy, so changes to items show after
        // a notify.
        adapter = new TopicDetailAdapter(items, false);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Any mode but 1 publishes the comment as a reply post to this post.
        publishHelper = new PublishCommentHelper(this, 2);
    }

    @Override
    protected void initData() {
        // The observers are registered before refreshComments is called, so the first results
        // reach onPostLoaded and onCommentsLoaded.
        viewModel = getViewModel(TopicDetailVM.class);
        viewModel.setPostId(topicId);
        viewModel.commentLiveData.observe(this, this::onPostLoaded);
        viewModel.postListLiveData.observe(this, this::onCommentsLoaded);
        viewModel.refreshComments();
    }

    @Override
    protected void bindEvent() {
        // Passes null here, unlike onPostLoaded, which passes the group that already holds the
        // first page.
        adapter.setOnLoadMoreListener(() -> viewModel.loadMoreComments(null), recyclerView);
        bottomLayout.setOnInputListener(this::showInput);
        // The new reply shows with the post's comments, loaded again.
        publishHelper.setOnPublishResultListener((sourceType, code, value) -> viewModel.refreshComments());
    }

    /**
     * The ids are set on the helper on every call, so a reused dialog publishes against the latest
     * target.
     */
    private void showInput(String newsId, String replyId) {
        publishHelper.setNewsId(newsId);
        publishHelper.setReplyId(replyId);
        if (inputDialog == null) {
            // Created once and then reused, so its send listener is attached only the first time.
            inputDialog = new InputTextMsgDialog(this, R.style.common_dialog);
            inputDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String text) {
                    publishHelper.checkContentAndPublish(text);
                }

                @Override
                public void dismiss() {
                }
            });
        }
        inputDialog.show();
    }

    private void onPostLoaded(LiveDataResult<TopicCommentGroup> result) {
        // On failure an error toast is shown and the list is left as it was.
        if (result == null || !result.isSuccessed() || result.getData() == null) {
            ToastUtils.show(result == null ? "" : result.getErrorMsg());
            return;
        }
        TopicCommentGroup group = result.getData();
        CommunityPost post = group.getParent();
        // Clearing also drops the old comments, so after a refresh the list holds only the post
        // and the next page lands at index 1.
        items.clear();
        items.add(post);
        adapter.notifyDataSetChanged();
        if (bottomLayout != null) {
            bottomLayout.bindData(post.getCommentStatus(), topicId, topicId, post.isFavorites(), true);
            bottomLayout.setShareSdkParamBean(new ShareSdkParamBean(ShareTextUitl.shortenShareText(post.getContent()),
                    post.getWebShareUrl(), post.getContent(), post.getImgUrl(), post.getWebShareUrl(), post.getId(), "2"));
        }
        // The first page of comments came with the post.
        viewModel.loadMoreComments(group);
    }

    private void onCommentsLoaded(LiveDataResult<List<CommunityPost>> result) {
        if (result == null || !result.isSuccessed()) {
            adapter.loadMoreEnd();
            return;
        }
        List<CommunityPost> comments = result.getData();
        if (comments != null && !comments.isEmpty()) {
            // This is the index where the new page begins. With only the post present it is 1, so
            // the first page scrolls to position 1, its first comment. A second page after 20
            // comments gives 21, so no scroll happens.
            int first = items.size();
            items.addAll(comments);
            adapter.notifyDataSetChanged();
            if (toComment && first == 1) {
                toComment = false;
                recyclerView.scrollToPosition(1);
            }
        }
        // An empty but successful page still calls loadMoreComplete while the view model reports
        // more pages; only the last page shows the end state.
        if (viewModel.hasMorePages()) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }
}
