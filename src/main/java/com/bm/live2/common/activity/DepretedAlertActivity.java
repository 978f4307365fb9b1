/*
 * Hosts a DepretedAlertDialog that keeps the user on this page until a download link can be
 * opened. initView shows the dialog and starts fetching the link through UpdateApi.getH5DownUrl;
 * on success the link is stored and inserted into the dialog text. The dialog button opens the
 * link with a view intent, then finishes and exits the app; while no link is known, it shows a
 * toast and fetches again. Back presses do nothing, and both finish and onDestroy dismiss the
 * dialog.
 */
package com.bm.live2.common.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.update.PkgInfo;
import com.bm.live2.common.update.UpdateApi;
import com.bm.live2.common.widget.dialog.DepretedAlertDialog;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.player.util.ToastUtils;

public class DepretedAlertActivity extends BaseRefreshActivity {
    private UpdateApi updateApi = new UpdateApi();
    private DepretedAlertDialog dialog;
    /**
     * Stays empty until a fetch returns a non-empty link. The button branch depends on it, so the
     * user remains in the retry path until then.
     */
    private String downloadUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.k;
    }

    @Override
    public void initVM() {

    }

    @Override
    protected void initView() {
        dialog = new DepretedAlertDialog(this);
        dialog.show();
        dialog.setSureOrCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the link arrives, or after an empty response, only triggers another
                // fetch.
                if (TextUtils.isEmpty(downloadUrl)) {
                    ToastUtils.show(mContext.getString(R.string.j_p));
                    fetchDownloadUrl();
                } else {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(BaseCommonConstant.ACTION_VIEW);
                        Uri content_url = Uri.parse(downloadUrl);
                        intent.setData(content_url);
                        startActivity(intent);
                        finish();
                        AppUtils.exitApp();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show(mContext.getString(R.string.j_p));
                        fetchDownloadUrl();
                    }

                }
            }
        });
        // Starts only after the listener is attached, so any tap lands in one of the two branches.
        fetchDownloadUrl();
    }


    @Override
    protected void initData() {

    }

    /**
     * Left empty so the back key cannot leave this page.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialog();
    }

    private void fetchDownloadUrl() {
        updateApi.getH5DownUrl(new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                // Stored even when empty. The dialog text changes only for a non-empty link while
                // the dialog exists.
                downloadUrl = data;
                if (dialog != null && !TextUtils.isEmpty(downloadUrl)) {
                    dialog.setFeatureText(mContext.getString(R.string.j_9) + data + mContext.getString(R.string.j_8));
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * Does nothing for a null context or info. FLAG_ACTIVITY_NEW_TASK lets a non-activity context
     * start it.
     */
    public static void start(Context context, PkgInfo info) {
        if (context == null || info == null) {
            return;
        }
        Intent intent = new Intent(context, DepretedAlertActivity.class);
        intent.putExtra(BaseCommonConstant.EXTRA_DEPRETED_INFO, info);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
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
    public void finish() {
        // Dismisses before super.finish so the dialog goes away with the window. The zero
        // transitions remove the exit animation.
        dismissDialog();
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Called from both finish and onDestroy. The isShowing check makes the second call do nothing,
     * and errors from dismiss are only printed.
     */
    private void dismissDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
