/*
 * Asks the user to confirm opening an anchor's live page and, on confirm, posts the request
 * through LiveEventBus. start puts the anchor id and name into the intent, and getIntentData reads
 * them back. onWindowFocusChanged shows the prompt the first time the window gains focus, and
 * dismissing the prompt finishes the activity.
 */
package com.bm.live2.common.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;

import com.bm.live2.baselib.R;
import com.bm.live2.common.base.BaseDialogFragment;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.dialog.PromptDialog;
import com.bm.live2.launcher.entity.LiveParams;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Description: 抖音作者跳转
 */

public class DouWordPromptActivity extends BaseRefreshActivity {

    private static final String EXTRA_ANCHOR_ID = "EXTRA_ANCHOR_ID";
    private static final String EXTRA_ANCHOR_NAME = "EXTRA_ANCHOR_NAME";

    private String anchorId, anchorName;
    /**
     * Set on the first focus gain, so later focus changes never show a second prompt.
     */
    private boolean promptShown = false;
    /**
     * Posts on the KEY_START_LIVE_DETAILACTIVITY_ channel rather than starting an activity here.
     * The REORDER_TO_FRONT flag travels inside the params for the subscriber to use.
     */
    private static void startLiveDetail(String anchorId) {
        LiveParams liveParams = new LiveParams();
        liveParams.setAnchorId(anchorId);
        liveParams.setFlag(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        LiveEventBus.get("KEY_START_LIVE_DETAILACTIVITY_", LiveParams.class).post(liveParams);
    }

    private void showPrompt(String anchorId, String anchorName) {
        // The message is resource j_t, then the anchor name, then resource j_k.
        String message = mContext.getString(R.string.j_t) + anchorName + mContext.getString(R.string.j_k);
        BaseDialogFragment promptDialog = new PromptDialog().setTitle(message).setOnConfirmClickListener(() -> startLiveDetail(anchorId));

        // finish runs whenever the prompt is dismissed, so this activity lasts only as long as the
        // prompt.
        promptDialog.setOnDismissListener(() -> finish());
        promptDialog.show(getSupportFragmentManager());
    }

    public static void start(Activity activity, String anchorId, String anchorName) {
        Intent starter = new Intent(activity, DouWordPromptActivity.class);
        starter.putExtra(EXTRA_ANCHOR_ID, anchorId);
        starter.putExtra(EXTRA_ANCHOR_NAME, anchorName);
        activity.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.v;
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        // With no intent, both fields stay null and the prompt is later skipped.
        if (intent == null) {
            return;
        }
        anchorId = intent.getStringExtra(EXTRA_ANCHOR_ID);
        anchorName = intent.getStringExtra(EXTRA_ANCHOR_NAME);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Waits for the first focus gain before showing a fragment dialog, and the flag limits
        // this to one run.
        if (promptShown || !hasFocus) {
            return;
        }
        promptShown = true;
        // An empty id or name skips the prompt. Because the flag is already set, it is not tried
        // again.
        if (TextUtils.isEmpty(anchorId) || TextUtils.isEmpty(anchorName)) {
            return;
        }
        showPrompt(anchorId, anchorName);
    }
}
