/*
 * Runs the in-app update flow through one shared instance: checkUpdateWithCallback asks UpdateApi
 * for the latest package and opens a forced, optional or deprecated-version screen, downloadApk
 * fetches the package into an app-specific file, downloadApkWithCallbacks adds a progress
 * notification and installs on success, and installApk hands the file to the system installer. The
 * downloading flag, currentPkg and forceUpdate live on the instance and are shared by these calls;
 * the flag turns away new downloads until the running one succeeds, fails or is cancelled.
 * Counters, pop-up times and verified APK lengths are stored through SpUtil under keys from
 * getPkgKey.
 */
package com.bm.live2.common.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.activity.DepretedAlertActivity;
import com.bm.live2.common.activity.InstallPermissoinActivity;
import com.bm.live2.common.activity.UpdateActivity;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.callback.LifecycleDownloadCallback;
import com.bm.live2.common.utils.SpUtil;
import com.chad.library.adapter.base.constant.BaseCommonConstant;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.entity.Progress;

public class UpdateManager {

    private static UpdateManager instance;

    /**
     * Static, so every call made through the instance shares this one UpdateApi.
     */
    private static UpdateApi api = new UpdateApi();

    /**
     * Handle returned by api.downloadFile; cancelDownload disposes it to stop a running transfer.
     */
    private Disposable downloadDisposable;

    /**
     * 当前下载版本
     */
    private PkgInfo currentPkg;

    /**
     * 下载标志位
     */
    private boolean downloading;

    private UpdateNotification notification;

    /**
     * Last percentage sent to the notification, kept so showDownloadNotification can rebuild a
     * notification at the same point.
     */
    private int notifyProgress = 0;

    /**
     * 升级状态 true 显示强更弹窗 false  显示 更新移出 && 跳过
     */
    private boolean forceUpdate;

    private UpdateManager() {

    }

    /**
     * Extra listeners that receive each progress event of downloadApk; they are not told of
     * failure or success. getDownloadCallbacks returns this list itself, so callers add and remove
     * entries on it directly.
     */
    private List<LifecycleDownloadCallback> downloadCallbacks = new ArrayList<>();


        /**
         * Looks up a declared method by class name and method name, makes it accessible and
         * invokes it. Any failure, such as a missing class or a method that throws, yields null,
         * which is also what a void method returns.
         */
        public static Object invokeMethod(String str, String str2, Object obj, Class<?>[] clsArr, Object[] objArr) {
        try {
            Method method = Class.forName(str).getDeclaredMethod(str2, clsArr);
            method.setAccessible(true);
            return method.invoke(obj, objArr);
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Returns true only once an install view has been started. It returns false for a null file, a
     * missing file, a name not ending in .apk, a null content URI or any exception, so the caller
     * can try another route.
     */
    @SuppressLint({"WrongConstant"})
    private static boolean openApkFile(Context context, File file) {
        if (file == null) {
            return false;
        }
        try {
            if (!file.exists() || !file.getName().endsWith(".apk")) {
                return false;
            }
            // Makes the file readable by all users (the second argument is false), so the
            // installer can read it when given the plain file URI below.
            file.setReadable(true, false);
            Intent intent = new Intent("android.intent.action.VIEW");
            // From API 24 a FileProvider content URI is used, with a read grant on the intent. The
            // class is loaded first, so a missing FileProvider throws here and ends in the catch
            // with false.
            if (Build.VERSION.SDK_INT >= 24) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Class.forName("androidx.core.content.FileProvider");
                // The authority is the package name plus .fileProvider; for example, a package
                // named p gives p.fileProvider.
                Uri uri = (Uri) invokeMethod("androidx.core.content.FileProvider", "getUriForFile", (Object) null, new Class[]{Context.class, String.class, File.class}, new Object[]{context, getFileProviderAuthority(), file});
                if (uri == null) {
                    return false;
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            // Starting an activity from a non-activity context requires NEW_TASK, and callers pass
            // AppUtils.getAppContext().
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Creates the shared instance on the first call and returns the same one afterwards.
     */
    public static UpdateManager getInstance() {
        if (instance == null)
            instance = new UpdateManager();

        return instance;
    }

    private static String getFileProviderAuthority() {
        return AppUtils.getPackageName2() + ".fileProvider";
    }

    /**
     * Fallback install route through AppUtils.openFilePath, using the same authority as
     * openApkFile; errors are printed and swallowed.
     */
    private void installViaFileProvider(String apkPath) {
        try {
            AppUtils.openFilePath(apkPath, AppUtils.getPackageName2() + ".fileProvider");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 增加 下载次数
     */
    public void incrementAvailableCount(PkgInfo pkgInfo) {
        // Reads the stored counter and writes it back plus one; a missing value reads as 0, so the
        // first call stores 1.
        if (pkgInfo == null)
            return;

        String key = getPkgKey(pkgInfo);
        int count = getAvailableCount(pkgInfo) + 1;
        setAvailableCount(pkgInfo, count);
    }

    /**
     * 增加安装次数
     */
    public void incrementInstallCount(PkgInfo pkgInfo) {
        // Read-add-write on the install counter; for example, a stored 2 becomes 3.
        int count = getInstallCount(pkgInfo) + 1;
        setInstallCount(pkgInfo, count);
    }

    /**
     * 设置下载次数
     */
    public void setAvailableCount(PkgInfo pkgInfo, int count) {
        // Negative counts are clamped to 0 before saving.
        if (count < 0) {
            count = 0;
        }
        String key = getPkgKey(pkgInfo);
        // The available suffix keeps this counter apart from the install counter and from the
        // verified length stored under the bare key.
        SpUtil.putInt(key + "available", count);
    }

    /**
     * 设置安装次数
     */
    public void setInstallCount(PkgInfo pkgInfo, int count) {
        if (count < 0) {
            count = 0;
        }
        String key = getPkgKey(pkgInfo);
        SpUtil.putInt(key + "install", count);
    }


    /**
     * 设置弹出时间
     */
    public void setPopDialogTime(PkgInfo pkgInfo, long pop_dialog_time) {
        if (pkgInfo == null)
            return;

        String key = getPkgKey(pkgInfo);
        // Read back by shouldShowPopDialog to space out optional update pop-ups.
        SpUtil.putLong(key + "pop_dialog", pop_dialog_time);
    }

    /**
     * 重新显示下载通知
     */
    public void showDownloadNotification() {
        // Creates a new notification object, clears whatever is posted under its id, then re-posts
        // it with the last known progress and the downloading title.
        notification = new UpdateNotification();
        notification.cancel2(); // 清除旧的通知
        notification.setProgress(notifyProgress); // 显示当前进度
        notification.setTitle(BaseCommonConstant.MSG_DOWNLOADING); // 重置标题
    }

    // 取消下载
    public void cancelDownload() {
        // Does nothing unless a download is flagged as running.
        if (downloading) {
            try {
                if (downloadDisposable != null && !downloadDisposable.isDisposed()) {
                    downloadDisposable.dispose();
                    downloadDisposable = null;
                }
                if (currentPkg != null) {
                    // Removes the partial file and zeroes its stored length, so isApkDownloaded
                    // reports false for it.
                    clearDownloadedApk(currentPkg);
                }
                downloading = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void checkUpdate(int from) {
        checkUpdateWithCallback(from, null);
    }

    /**
     * When a callback is given, it receives true if no update screen was opened and false if one
     * was. A missing channel or version fails with code -1 before any request is made.
     */
    public void checkUpdateWithCallback(int from, final LifecycleCallback<Boolean> callback) {
        String channel = "";
        String version = "";

        try {
            channel = AppUtils.getChannel();
            version = AppUtils.getVersionName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(version)) {
            if (callback != null) {
                callback.onFailed(-1, BaseCommonConstant.MSG_NETWORK_ERROR);
            }
            return;
        }
        // The request callback is tied to the caller's lifecycle owner, or to no owner when no
        // callback is given.
        LifecycleOwner owner = null;
        if (callback != null) {
            owner = callback.getOwner();
        }
        api.checkUpgrade(channel, version, new LifecycleCallback<PkgInfo>(owner) {
            @Override
            public void onSuccess(PkgInfo params) {
                // true 表示没有弹出任何升级界面
                boolean noUpdate = true;
                if (params != null) {
                    try {
                        String status = params.getStatus();
                        // obsolete opens the forced update screen only when a download path is
                        // present; otherwise noUpdate stays true.
                        if ("obsolete".equals(status)) {
                            // 强制升级
                            if (!TextUtils.isEmpty(params.getPath())) {
                                noUpdate = false;
                                forceUpdate = true;
                                UpdateActivity.start(AppUtils.getAppContext(), params, forceUpdate, from);
                            }
                        } else if ("obsolete_stop".equals(status)) {
                            //废弃版本
                            String path = params.getPath();
                            // obsolete_stop opens the deprecated-version alert whether or not a
                            // path is set.
                            noUpdate = false;
                            DepretedAlertActivity.start(AppUtils.getAppContext(), params);
                        } else {
                            // 非强制升级
                            if (!TextUtils.isEmpty(params.getPath())) {
                                // Any other status is treated as an optional update, again only
                                // when a path is present.
                                noUpdate = false;
                                forceUpdate = false;
                                // With from equal to 1, the screen opens only if
                                // shouldShowPopDialog agrees; any other from value always opens
                                // it.
                                if (from == 1) {
                                    noUpdate = !shouldShowPopDialog(params);
                                    if (!noUpdate) {
                                        UpdateActivity.start(AppUtils.getAppContext(), params, forceUpdate, from);
                                    }
                                } else {
                                    UpdateActivity.start(AppUtils.getAppContext(), params, forceUpdate, from);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // An exception while opening a screen is printed, and noUpdate keeps the
                        // value it had reached, so the caller may still receive false.
                        e.printStackTrace();
                    }
                }
                if (callback != null) {
                    callback.onSuccess(noUpdate);
                }
            }


            @Override
            public void onFailed(int code, String req) {
                // Request failures keep their original code but are reported with a generic
                // network-error message.
                if (callback != null)
                    callback.onFailed(code, BaseCommonConstant.MSG_NETWORK_ERROR);
            }
        });
    }

    /**
     * 清除已下载的Apk
     */
    public void clearDownloadedApk(PkgInfo pkg) {
        try {
            // The stored length is zeroed first, so even if deleting the file fails, the package
            // no longer counts as downloaded.
            SpUtil.putLong(getPkgKey(pkg), 0L);
            String destPath = getApkPath(pkg);
            File file = new File(destPath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 下载
     */
    public void downloadApk(final PkgInfo pkg, final LifecycleDownloadCallback<String> progressCallback) {
        // A second call while a download runs is ignored, and its callback is not notified.
        if (downloading) {
            return;
        }
        downloading = true;
        String destPath = getApkPath(pkg);
        final File apkFile = new File(destPath);
        // Any earlier file at the target path is removed so the new transfer starts from nothing.
        if (apkFile.exists()) {
            apkFile.delete();
        }
        LifecycleOwner owner = null;
        if (progressCallback != null) {
            owner = progressCallback.getOwner();
        }
        // Recorded before the request so cancelDownload and the notification's tap intent can find
        // the package being fetched.
        currentPkg = pkg;
        downloadDisposable = api.downloadFile(pkg.getPath(), destPath, new LifecycleDownloadCallback<String>(owner) {

            // Total size taken from the progress event that reaches 100, used in onSuccess to
            // confirm the file is complete.
            long totalSize = 0;

            @Override
            public void onProgress(Progress progress) {
                if (progressCallback != null) {
                    progressCallback.onProgress(progress);
                }
                // Only the 100% event sets totalSize; if no such event arrives it stays 0, and
                // onSuccess below rejects the file.
                if (progress != null && progress.getProgress() == 100) {
                    totalSize = progress.getTotalSize();
                }
                if (downloadCallbacks != null) {
                    for (LifecycleDownloadCallback downloadCallback : downloadCallbacks) {
                        if (downloadCallback != null) {
                            downloadCallback.onProgress(progress);
                        }
                    }
                }
            }

            @Override
            public void onFailed(int code, String req) {
                downloading = false;
                if (progressCallback != null) {
                    progressCallback.onFailed(code, req);
                }
            }

            @Override
            public void onSuccess(String params) {
                downloading = false;
                boolean hasSuccess = false;
                if (!TextUtils.isEmpty(params)) {
                    if (apkFile.exists()) {
                        long apkSize = apkFile.length();
                        // Success needs a non-empty result, an existing file larger than 1,048,576
                        // bytes, and a length equal to the reported total. For example, a
                        // 20,000,000-byte file with totalSize 20,000,000 passes, but a
                        // 500,000-byte file fails even when the sizes match.
                        if (apkSize > 1024 * 1024 && apkSize == totalSize) {
                            // The verified length is stored under the package key, which
                            // isApkDownloaded later compares with the file on disk.
                            SpUtil.putLong(getPkgKey(pkg), apkSize);
                            hasSuccess = true;
                        }
                    }
                }

                if (hasSuccess) {
                    if (progressCallback != null) {
                        progressCallback.onSuccess(params);
                    }
                } else {
                    // A rejected download goes through this callback's own onFailed, which clears
                    // the flag again and reports code -1 to the caller.
                    onFailed(-1, BaseCommonConstant.MSG_DOWNLOAD_FILE_MISSING);
                }
            }
        });
    }

    /**
     * Wraps downloadApk with notification updates and fan-out to a list of callbacks, then
     * installs the APK when the download succeeds. It returns early, without touching the
     * notification, while another download is running.
     */
    public void downloadApkWithCallbacks(final PkgInfo pkg, final List<LifecycleDownloadCallback<String>> progressCallbacks) {
        if (downloading) {
            return;
        }
        if (notification == null) {
            notification = new UpdateNotification();
        }
        notification.cancel2(); // 清除旧的通知
        notification.setProgress(0); // 重置进度条
        notification.setTitle(BaseCommonConstant.MSG_DOWNLOADING); // 重置标题
        // The inner callback has no lifecycle owner; the listed callbacks get each event after the
        // notification has been updated.
        downloadApk(pkg, new LifecycleDownloadCallback<String>(null) {
            @Override
            public void onProgress(Progress progress) {
                // 进度通知栏更新
                if (progress != null && notification != null) {
                    // Saved so a later showDownloadNotification can redraw the same percentage.
                    notifyProgress = progress.getProgress();
                    notification.setProgress(progress.getProgress());
                }
                // 回调进度更新
                if (progress != null && progressCallbacks != null) {
                    for (LifecycleDownloadCallback progressCallback : progressCallbacks) {
                        if (progressCallback != null) {
                            progressCallback.onProgress(progress);
                        }
                    }
                }
            }

            @Override
            public void onFailed(int code, String req) {
                if (notification != null) {
                    notification.setTitle(BaseCommonConstant.MSG_DOWNLOAD_FAILED);
                }
                if (progressCallbacks != null) {
                    for (LifecycleDownloadCallback progressCallback : progressCallbacks) {
                        if (progressCallback != null) {
                            progressCallback.onFailed(code, req);
                        }
                    }
                }
            }

            @Override
            public void onSuccess(String params) {
                // 下载成功 进行 安装 下载失败 显示通知栏
                if (notification != null) {
                    notification.setProgress(100);
                    notification.setTitle(BaseCommonConstant.MSG_DOWNLOAD_DONE);
                }
                // The path returned by the download is installed directly; an empty one is turned
                // into a failure with code -100.
                if (!TextUtils.isEmpty(params)) {
                    installApk(params);
                } else {
                    onFailed(-100, BaseCommonConstant.MSG_DOWNLOAD_FAILED);
                }
                if (progressCallbacks != null) {
                    for (LifecycleDownloadCallback progressCallback : progressCallbacks) {
                        if (progressCallback != null) {
                            progressCallback.onSuccess(params);
                        }
                    }
                }
            }
        });
    }

    /**
     * 可用次数少于2次，或距上次弹窗超过3天时显示弹窗
     */
    public boolean shouldShowPopDialog(PkgInfo pkgInfo) {
        if (pkgInfo == null)
            return false;
        int pop_count = getAvailableCount(pkgInfo);
        // Below 2 the answer is true, and the stored pop-up time is left unchanged.
        if (pop_count < 2) {
            return true;
        }
        String key = getPkgKey(pkgInfo);
        long pop_time = SpUtil.getLongOrDefault(key + "pop_dialog", 0L);
        long currentTimeMillis = System.currentTimeMillis();
        // Three days in milliseconds: 3 × 86,400,000 = 259,200,000, which fits in an int before it
        // is widened to long.
        long l = 3 * 24 * 60 * 60 * 1000;
        // For example, with a count of 5 and a last pop-up 4 days ago, the gap exceeds 259,200,000
        // ms, so now is stored and true is returned; asking again at once returns false.
        if (currentTimeMillis - pop_time > l) {
            // 记录当前时间
            setPopDialogTime(pkgInfo, currentTimeMillis);
            return true;
        } else {
            return false;
        }
    }

    public List<LifecycleDownloadCallback> getDownloadCallbacks() {
        return downloadCallbacks;
    }

    public int getAvailableCount(PkgInfo pkgInfo) {
        String key = getPkgKey(pkgInfo);
        // A missing key reads as 0.
        return SpUtil.getIntOrDefault(key + "available", 0);
    }

    public int getInstallCount(PkgInfo pkgInfo) {
        String key = getPkgKey(pkgInfo);
        return SpUtil.getIntOrDefault(key + "install", 0);
    }

    public PkgInfo getCurrentPkg() {
        return currentPkg;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    /**
     * Pkg唯一标识  用于Sp存储
     */
    public String getPkgKey(PkgInfo pkg) {
        try {
            // Concatenates path, channel and version with no separator. A null pkg makes the
            // dereference throw, which is caught and gives an empty key.
            return pkg.getPath() + pkg.getChannel() + pkg.getVersion();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 升级包路径
     */
    public String getApkPath(PkgInfo pkg) {
        try {
            // Builds <external files dir>/apk/<channel>/<version>/update.apk; for example, channel
            // c and version 1.2 end in apk/c/1.2/update.apk. If getExternalFilesDir returns null,
            // the call on it throws and an empty path is returned.
            String apkPath = AppUtils.getAppContext().getExternalFilesDir("apk/" + pkg.getChannel() + "/" + pkg.getVersion()).getAbsolutePath();
            return apkPath + "/update.apk";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 检查升级包是否存在
     */
    public boolean isApkDownloaded(PkgInfo pkg) {
        try {
            String pkgKey = getPkgKey(pkg);
            long length = SpUtil.getLongOrDefault(pkgKey, 0L);
            // True only when a positive length was stored by a verified download and the file now
            // has exactly that length; for example, a stored 20,000,000 against a 19,999,000-byte
            // file gives false.
            if (length > 0) {
                String destPath = getApkPath(pkg);
                File file = new File(destPath);
                if (file.exists()) {
                    return file.length() == length;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 安装升级包
     */
    public void installApk(String apkPath) {
        // Uri 方式 直接打开
        boolean result = openApkFile(AppUtils.getAppContext(), AppUtils.toFile(apkPath));
        // Finished when the direct view intent was started.
        if (result) {
            return;
        }
        // 如果8.0 以上 没打开权限 跳转到打开安装权限界面
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                PackageManager pm = AppUtils.getApplication().getPackageManager();
                if (pm != null && !pm.canRequestPackageInstalls()) {
                    InstallPermissoinActivity.start(AppUtils.getAppContext(), apkPath);
                } else {
                    installViaFileProvider(apkPath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            installViaFileProvider(apkPath);
        }
    }

    public boolean isDownloading() {
        return downloading;
    }

}
