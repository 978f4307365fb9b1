/*
 * Sends the user to the system screen for allowing installs from this app, then installs the APK
 * at the given path once that is allowed. start stores the path as an extra, and initVM reads it
 * into filePath. initView opens the settings screen with request code 10087, and onActivityResult
 * checks canRequestPackageInstalls before passing the path to UpdateManager.installApk. The
 * activity finishes after any result.
 */
package com.bm.live2.common.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.update.UpdateManager;
import com.player.util.ToastUtils;

public class InstallPermissoinActivity extends BaseRefreshActivity {

    private String filePath;

    public static void start(Context context, String path) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, InstallPermissoinActivity.class);
        intent.putExtra("path", path);
        // A null context is ignored. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.r;
    }

    @Override
    public void initVM() {
        Intent intent = getIntent();
        if (intent != null) {
            String path = intent.getStringExtra("path");
            // A missing extra becomes an empty string, and an empty or null path later skips
            // installation.
            filePath = path == null ? "" : path;
        }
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
        // Tapping the container closes the page without waiting for the settings result.
        findView(R.id.layout_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ToastUtils.showMessage(mContext.getString(R.string.j_q));
        int requestCode = 10087;
        // The package: URI points the settings screen at this app's own entry.
        Uri uri = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
        try {
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10087 is acted on, and only on API 26 or higher, where
        // canRequestPackageInstalls exists. Every result still reaches finish.
        if (requestCode == 10087) {
            PackageManager pm = AppUtils.getApplication().getPackageManager();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (pm != null && pm.canRequestPackageInstalls()) {
                    if (!TextUtils.isEmpty(filePath)) {
                        UpdateManager.getInstance().installApk(filePath);
                    }
                }
            }
        }
        finish();
    }
}
