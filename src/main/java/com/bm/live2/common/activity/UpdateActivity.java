/*
 * Drives an app update for one PkgInfo through two dialogs and the UpdateManager singleton.
 * getIntentData resolves the package and the force flag, and initView creates the callback list
 * and shows UpdateDialog. If the APK is already on disk, confirm installs it; otherwise
 * UpdateProgressDialog opens and startDownload hands the callback list to UpdateManager or joins a
 * download already running. progressCallback drives that dialog and is detached in dismissDialogs
 * when the activity finishes or is destroyed. installCallback only toasts and installs, so it can
 * stay in the list after the activity is gone. In forced mode, Back and the cancel buttons do not
 * close the activity, and neither does a successful download.
 */
package com.bm.live2.common.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.callback.LifecycleDownloadCallback;
import com.bm.live2.common.update.PkgInfo;
import com.bm.live2.common.update.UpdateManager;
import com.bm.live2.common.widget.dialog.UpdateDialog;
import com.bm.live2.common.widget.dialog.UpdateProgressDialog;
import com.player.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.entity.Progress;

public class UpdateActivity extends BaseRefreshActivity {

    /**
     * Only the value 1 makes a non-forced cancel count toward the reminder counter in
     * showUpdateDialog.
     */
    private int from;//来源类型
    private boolean forceUpdate;//是否强制更新
    private PkgInfo pkgInfo;//apk升级信息

    private UpdateDialog updateDialog;//升级对话框
    private UpdateProgressDialog progressDialog;//进度对话框
    /**
     * Passed to UpdateManager.downloadApkWithCallbacks when this activity starts a download;
     * recreated empty in initView.
     */
    private List<LifecycleDownloadCallback<String>> callbacks;//下载后的后续操作

    /**
     * Tied to the progress dialog, so it must leave every callback list before the activity goes;
     * dismissDialogs does that.
     */
    private LifecycleDownloadCallback<String> progressCallback = new LifecycleDownloadCallback<String>(null) {
        @Override
        public void onProgress(Progress progress) {
            if (progress == null) {
                return;
            }
            try {
                // progressDialog may not exist yet or may already be gone; the exception is
                // swallowed instead of propagating into the download.
                progressDialog.setProgress(progress.getProgress());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(int code, String msg) {
            try {
                ToastUtils.show(mContext.getString(R.string.j_s));
                // A non-forced update just closes on failure. A forced one keeps the dialog and
                // shows its buttons, so confirm can restart the download through sure().
                if (!forceUpdate) {
                    finish();
                } else if (progressDialog != null) {
                    progressDialog.setButtonsVisible(true);
                    progressDialog.setConfirmText(mContext.getString(R.string.j_f));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(String data) {
            try {
                ToastUtils.show(mContext.getString(R.string.j_e));
                // An empty path counts as a failure and is routed through onFailed with code -100.
                if (!TextUtils.isEmpty(data)) {
                    //安装
                    UpdateManager.getInstance().installApk(data);
                    // Forced mode stays open after the installer is launched, showing 100 and a
                    // confirm button that can launch the installer again through sure().
                    if (!forceUpdate) {
                        finish();
                    } else if (progressDialog != null) {
                        progressDialog.setProgress(100);
                        progressDialog.setButtonsVisible(true);
                        progressDialog.setConfirmText(mContext.getString(R.string.j_a));
                    }
                } else {
                    onFailed(-100, mContext.getString(R.string.j_s));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Has no UI of its own, so it can stay registered after this activity finishes and still
     * launch the installer when the download completes.
     */
    private LifecycleDownloadCallback<String> installCallback = new LifecycleDownloadCallback<String>(null) {
        @Override
        public void onProgress(Progress progress) {
            //不处理
        }

        @Override
        public void onFailed(int code, String msg) {
            try {
                ToastUtils.show(mContext.getString(R.string.j_s));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(String data) {
            try {
                ToastUtils.show(mContext.getString(R.string.j_e));
                if (!TextUtils.isEmpty(data)) {
                    //安装
                    UpdateManager.getInstance().installApk(data);
                } else {
                    onFailed(-100, mContext.getString(R.string.j_s));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    public static void start(Context context, PkgInfo pkgInfo, boolean forceUpdate, int from) {
        if (context == null || pkgInfo == null) {
            return;
        }
        Intent intent = new Intent(context, UpdateActivity.class);
        intent.putExtra("isForceUpdate", forceUpdate);
        intent.putExtra("pkgInfo", pkgInfo);
        intent.putExtra("from", from);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Reuses one download. If UpdateManager is idle, it starts a download with callbacks;
     * otherwise it shows the download notification and attaches progressCallback to the running
     * download's list, so reopening this screen mid-download shows live progress.
     */
    private void startDownload() {
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }

        // The contains check keeps progressCallback from being registered twice in the local list
        // when sure() restarts a download.
        if (!callbacks.contains(progressCallback)) {
            callbacks.add(progressCallback);
        }
        if (!UpdateManager.getInstance().isDownloading()) {
            UpdateManager.getInstance().downloadApkWithCallbacks(pkgInfo, callbacks);
        } else {
            UpdateManager.getInstance().showDownloadNotification();
            UpdateManager.getInstance().getDownloadCallbacks().add(progressCallback);
        }
    }

    /**
     * Runs from both finish and onDestroy, so each step checks for null or presence, and repeated
     * calls do no harm.
     */
    private void dismissDialogs() {
        try {
            if(callbacks != null && callbacks.contains(progressCallback)){
                callbacks.remove(progressCallback);//移除进度显示
            }
            // Also removes progressCallback from UpdateManager's own list, which covers the case
            // where startDownload joined a download already in progress.
            if (UpdateManager.getInstance().getDownloadCallbacks() != null) {
                UpdateManager.getInstance().getDownloadCallbacks().remove(progressCallback);
            }
            if(updateDialog != null && updateDialog.isShowing()){
                updateDialog.dismiss();
            }
            if(progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new UpdateProgressDialog(this, pkgInfo, forceUpdate);
        }
        if (progressDialog.isShowing()) {
            return;
        }
        // Progress is reset to 0 after show, and in forced mode the buttons stay hidden until
        // onFailed or onSuccess reveals them.
        progressDialog.show();
        progressDialog.setProgress(0);
        progressDialog.setButtonsVisible(!forceUpdate);//强制更新不显示
        progressDialog.setSureOrCancelListener(new UpdateProgressDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                // Clearing removes both progressCallback and installCallback, so nothing from this
                // activity reacts to the download afterwards.
                if (callbacks != null) {
                    callbacks.clear();//移除全部回调
                }
                //取消进度会停止下载
                if (!forceUpdate) {
                    // Only a non-forced update cancels the download and closes; in forced mode the
                    // list is cleared but the screen stays.
                    UpdateManager.getInstance().cancelDownload();
                    finish();
                }
            }

            @Override
            public void sure() {
                // Whether the APK for pkgInfo is already on disk decides between installing now
                // and downloading.
                boolean downloaded = UpdateManager.getInstance().isApkDownloaded(pkgInfo);
                if (forceUpdate) {
                    if (downloaded) {
                        //强制更新的安装
                        UpdateManager.getInstance().installApk(UpdateManager.getInstance().getApkPath(pkgInfo));
                        //增加安装次数
                        UpdateManager.getInstance().incrementInstallCount(pkgInfo);
                    } else {
                        //未完成下载
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.setProgress(0);
                            progressDialog.setButtonsVisible(!forceUpdate);//强制更新不显示
                        }
                        // Restarts the download after a failure; startDownload re-adds
                        // progressCallback if cancel had cleared it.
                        startDownload();
                    }
                } else {
                    if (downloaded) {
                        UpdateManager.getInstance().installApk(UpdateManager.getInstance().getApkPath(pkgInfo));
                        //增加安装次数
                        UpdateManager.getInstance().incrementInstallCount(pkgInfo);
                        // Each install through confirm raises the install count. Once it exceeds
                        // five, getIntentData on the next launch deletes the APK so it is
                        // downloaded again.
                        finish();
                    } else {
                        //把progressCallback的回调替换成installCallback，和活动解绑
                        if (callbacks != null) {
                            if (!callbacks.contains(installCallback)) {
                                callbacks.add(installCallback);//完成下载后直接安装
                            }
                            callbacks.remove(progressCallback);//本活动可能会销毁，所以不用通知
                        }
                        // The activity closes while the download carries on, and installCallback
                        // installs the APK when it completes.
                        finish();
                    }
                }
            }
        });

        startDownload();
    }

    private void showUpdateDialog() {
        if(updateDialog == null){
            updateDialog = new UpdateDialog(this, pkgInfo, forceUpdate);
        }
        if(updateDialog.isShowing()){
            return;
        }

        updateDialog.setSureOrCancelListener(new UpdateDialog.SureOrCancelListener() {
            @Override
            public void sure() {
                // An APK that is already downloaded is installed straight from this first dialog,
                // without showing progress.
                if (UpdateManager.getInstance().isApkDownloaded(pkgInfo)) {
                    UpdateManager.getInstance().installApk(UpdateManager.getInstance().getApkPath(pkgInfo));
                    //增加安装次数
                    UpdateManager.getInstance().incrementInstallCount(pkgInfo);
                    if (!forceUpdate) {
                        finish();
                    }
                } else {
                    if (updateDialog != null) {
                        updateDialog.dismiss();
                    }
                    showProgressDialog();
                }
            }

            @Override
            public void cancel() {
                if (!forceUpdate) {
                    if (from == 1) {
                        UpdateManager.getInstance().incrementAvailableCount(pkgInfo);
                        // The timestamp is set only when the count reaches exactly 2. The first
                        // cancel leaves it at 1 and stores nothing, the second stores the current
                        // time, and a third (count 3) stores nothing new.
                        if (UpdateManager.getInstance().getAvailableCount(pkgInfo) == 2) {
                            UpdateManager.getInstance().setPopDialogTime(pkgInfo, System.currentTimeMillis());
                        }
                    }
                    finish();
                }
            }
        });

        updateDialog.show();

        // A downloaded APK relabels the confirm button. A download already running skips this
        // dialog and opens the progress dialog, whose startDownload attaches to that download.
        if (UpdateManager.getInstance().isApkDownloaded(pkgInfo)) {
            updateDialog.setConfirmText(mContext.getString(R.string.j_a));
        } else if (UpdateManager.getInstance().isDownloading()) {
            if(updateDialog != null) {
                updateDialog.dismiss();
            }
            showProgressDialog();
        }
    }

    @Override
    protected boolean onBeforeCreate(@Nullable Bundle savedInstanceState) {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.h_o;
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
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        Serializable serializable = intent.getSerializableExtra("pkgInfo");
        forceUpdate = intent.getBooleanExtra("isForceUpdate", false);
        from = intent.getIntExtra("from", 0);

        if (serializable == null) {
            // Falls back to the package UpdateManager holds as current when the intent carries
            // none.
            serializable = UpdateManager.getInstance().getCurrentPkg();
        }
        if (serializable == null || !(serializable instanceof PkgInfo)) {
            finish();
        }
        pkgInfo = (PkgInfo) serializable;

        //安装次数大于5次时删除apk重新下载
        if (UpdateManager.getInstance().getInstallCount(pkgInfo) > 5) {
            UpdateManager.getInstance().clearDownloadedApk(pkgInfo);
            UpdateManager.getInstance().setInstallCount(pkgInfo, 0);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected void initView() {
        // A fresh list for each view set-up, so callbacks from an earlier instance are not carried
        // over.
        callbacks = new ArrayList<>();
        showUpdateDialog();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public void onBackPressed() {
        //强制更新不允许返回
        if (!forceUpdate) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Dialogs and progressCallback are released before super.finish, so no dialog outlives the
        // activity's window and no progress update reaches a finished activity.
        dismissDialogs();
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Repeats the cleanup for destruction that did not go through finish.
        dismissDialogs();
    }
}
