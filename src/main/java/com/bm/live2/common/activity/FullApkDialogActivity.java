/*
 * Shows a MajorVersionTipDialog over a transparent status bar and routes its two buttons to
 * ChannelApkManager. Cancel dismisses the dialog, finishes and records today through saveToday.
 * Confirm dismisses, shows a toast and asks ChannelApkManager for its channel dialog, leaving this
 * activity open.
 */
package com.bm.live2.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.bm.live2.baselib.R;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.config.api.ChannelApkManager;
import com.bm.live2.config.ui.MajorVersionTipDialog;
import com.player.util.ToastUtils;

public class FullApkDialogActivity extends BaseRefreshActivity {

    private MajorVersionTipDialog dialog;

    /**
     * A null activity is ignored.
     */
    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, FullApkDialogActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.i;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View v) {

    }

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
    protected void initView() {
        dialog = new MajorVersionTipDialog(this);
        dialog.setListener(new MajorVersionTipDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                // finish only schedules the close, so saveToday still runs right after it.
                dialog.dismiss();
                finish();
                ChannelApkManager.getInstance().saveToday();
            }

            @Override
            public void sure() {
                // This branch does not finish. onDestroy dismisses the dialog if it is still
                // showing when the activity is later destroyed.
                dialog.dismiss();
                ToastUtils.showMessage(mContext.getString(R.string.j_1));
                ChannelApkManager.getInstance().showChannelDialog();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
