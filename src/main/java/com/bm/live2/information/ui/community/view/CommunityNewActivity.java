/*
 * Screen for writing a community post. It keeps the views, the optional circle and the attached
 * vote, while CommunityNewVM owns the media adapter, the content check, the exit dialog and
 * sending. initData attaches the view model's adapter to a three-column grid and sets visibility
 * and the publish button from its state. Camera and video results are handed to the view model.
 * refreshMediaLayout and refreshPublishState are public, so they can run again whenever media or
 * text change.
 */
package com.bm.live2.information.ui.community.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.data.bean.Vote;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.community.CommunityNewVM;

/**
 * A new community post: text, up to nine pictures or one video, in a circle when opened from one
 * ("circleId", "circleName", "circleIcon"); an attached vote when one was made. Leaving with
 * content offers to keep a draft.
 */
@Route(path = "/INFORMATION/CommunityNewActivity")
public class CommunityNewActivity extends SystemBarActivity {
    /**
     * Extra keys; only the circle id and name are read back in getIntentData.
     */
    public static final String KEY_CIRCLE_ID = "circleId";
    public static final String KEY_CIRCLE_NAME = "circleName";
    public static final String KEY_CIRCLE_ICON = "circleIcon";
    private static final int REQUEST_CAPTURE_IMAGE = 291;
    private static final int REQUEST_CAPTURE_VIDEO = 18;

    private CommunityNewVM viewModel;
    private EditText contentView;
    private TextView publishView;
    private RecyclerView mediaList;
    /**
     * -1 means the post belongs to no circle; it stays -1 when the Intent has no such extra.
     */
    private long circleId = -1;
    private String circleName;
    /**
     * Stays null until setVote is called.
     */
    private Vote vote;

    public static void start(Context context) {
        // Opens the screen without a circle: id -1 and null name and icon.
        start(context, -1, null, null);
    }

    public static void start(Context context, long circleId, String circleName, String circleIcon) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CommunityNewActivity.class);
        intent.putExtra(KEY_CIRCLE_ID, circleId);
        intent.putExtra(KEY_CIRCLE_NAME, circleName);
        intent.putExtra(KEY_CIRCLE_ICON, circleIcon);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_new;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        circleId = getIntent().getLongExtra(KEY_CIRCLE_ID, -1);
        circleName = getIntent().getStringExtra(KEY_CIRCLE_NAME);
    }

    @Override
    protected void initView() {
        contentView = findView(R.id.et_post_content);
        publishView = findView(R.id.tv_post_publish);
        mediaList = findView(R.id.rv_post_media);
        TextView circleView = findView(R.id.tv_post_circle);
        if (circleView != null) {
            // No circle name shows an empty label instead of null.
            circleView.setText(TextUtils.isEmpty(circleName) ? "" : circleName);
        }
        mediaList.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    protected void initData() {
        viewModel = getViewModel(CommunityNewVM.class);
        viewModel.init(this);
        mediaList.setAdapter(viewModel.getAdapter());
        // The adapter is attached before it is cleared, so the grid shows the cleared list. The
        // two refresh calls then set visibility and the publish button from the resulting state.
        viewModel.clearAdapter();
        refreshMediaLayout();
        refreshPublishState();
    }

    @Override
    protected void bindEvent() {
        // The current circleId and text are read at click time, so edits made after setup are
        // included.
        publishView.setOnClickListener(v -> viewModel.checkAndSend(circleId, false, getInputText(), contentView, this));
        View cancel = findView(R.id.tv_post_cancel);
        if (cancel != null) {
            cancel.setOnClickListener(v -> onBackPressed());
        }
    }

    @Override
    public void onBackPressed() {
        // With content, the view model's dialog decides whether to leave, so the screen is not
        // closed here.
        if (viewModel != null && viewModel.hasContent()) {
            viewModel.showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or a result arriving before initData has set the view model is
        // ignored.
        if (resultCode != RESULT_OK || viewModel == null) {
            return;
        }
        if (requestCode == REQUEST_CAPTURE_IMAGE && viewModel.getCaptureFile() != null) {
            // The camera writes to the view model's capture file, so the image path comes from
            // that file and not from the result Intent.
            viewModel.onImageCaptured(viewModel.getCaptureFile().getAbsolutePath());
        } else if (requestCode == REQUEST_CAPTURE_VIDEO && data != null && data.getData() != null) {
            viewModel.onVideoSelected(data.getData().getPath());
        }
    }

    /** The text typed so far ("" when none). */
    public String getInputText() {
        // A missing view or null text gives "" so callers never see null.
        return contentView == null || contentView.getText() == null ? "" : contentView.getText().toString();
    }

    /** The vote attached to the post, null when none. */
    public Vote getVote() {
        return vote;
    }

    public void setVote(Vote vote) {
        this.vote = vote;
    }

    /** Shows the media grid only when there is media (or the add cell). */
    public void refreshMediaLayout() {
        if (mediaList != null && viewModel != null) {
            // The item count includes the add cell, so a grid holding only the add cell is still
            // shown.
            mediaList.setVisibility(viewModel.getAdapter().getItemCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** Publishing is offered once there is text or media. */
    public void refreshPublishState() {
        if (publishView != null && viewModel != null) {
            // The text is trimmed first, so "   " alone leaves the button disabled unless the view
            // model reports content.
            publishView.setEnabled(viewModel.hasContent() || !TextUtils.isEmpty(getInputText().trim()));
        }
    }
}
