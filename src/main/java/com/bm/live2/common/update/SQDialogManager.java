/*
 * Decides whether to open SQDownloadActivity for another app, and in which mode. checkSq fetches a
 * VersionSQ config from the server, and showSqDialog drops it when the flag is off or a package
 * with the target name is installed. Otherwise the image path's extension picks a loader that
 * tries to fetch the image first. Every loader starts the activity with a mode: 0 when there is no
 * usable image, 1 after Glide loads a bitmap image, 2 after an SVGA file decodes.
 */
package com.bm.live2.common.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bm.live2.common.activity.SQDownloadActivity;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.data.VersionSQ;
import com.bm.live2.common.utils.SpUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.scorenet.sncomponent.loglib.Logan;
import com.scorenet.sncomponent.svgalib.SVGAParser;
import com.scorenet.sncomponent.svgalib.SVGAVideoEntity;

import java.net.URL;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SQDialogManager {
    /**
     * Returns early for a null activity, a null config or an open flag of 0. Extension matching is
     * case-sensitive, so a path ending in ".PNG" counts as unsupported and goes straight to mode 0
     * with no preload.
     */
    private static void showSqDialog(AppCompatActivity activity, VersionSQ sq){
        if(activity == null || sq == null || sq.getOpenFlag() == 0) {
            return;
        }
        if (isTargetAppInstalled(activity)) {
            //已安装目标APP，不弹窗
            return;
        }
        String path = sq.getImgPath();

        if (TextUtils.isEmpty(path) ||
                !(path.endsWith(".svg") || path.endsWith(".svga")|| path.endsWith(".gif") || path.endsWith(".png") || path.endsWith(".jpg"))) {
            SQDownloadActivity.start(activity, 0, sq );
        }else {
            if (path.endsWith(".svg") || path.endsWith(".svga")) {
                loadSvgaSq(activity, sq);
            } else {
                loadImageSq(activity, sq);
            }
        }
    }


    /**
     * 检测是否需要弹出下载弹窗
     */
    public static void checkSq(AppCompatActivity activity){
        // When the stored flag is false, this call only stores true and skips the request, so the
        // check runs from the next call on.
        if (activity != null && SpUtil.getBoolean("SP_COMMON_SQ_CHECK")) {
            new UpdateApi().checkSqUpgrade(new LifecycleCallback<VersionSQ>(activity) {
                @Override
                public void onSuccess(VersionSQ sq) {
                    if(sq == null) {
                        return;
                    }
                    showSqDialog(activity,sq);
                }

                @Override
                public void onFailed(int code, String error) { }
            });
            return;
        }
        SpUtil.putBoolean("SP_COMMON_SQ_CHECK",true);
    }

    // 检测是否已安装某APP
    public static boolean isTargetAppInstalled(Context context) {
        // Matches by substring, so any package whose name contains the fixed string counts. An
        // exception anywhere in the scan makes the method report false.
        try {
            List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                String appName = packageInfo.packageName;
                if (TextUtils.isEmpty(appName)) {
                    continue;
                }
                if (appName.contains("com.shuoqiu.app")) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @SuppressLint("CheckResult")
    private static void loadImageSq(AppCompatActivity activity,VersionSQ sq){
        if(activity == null || sq == null) {
            return;
        }
        try {
            Glide.with(activity).load(sq.getImgPath())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Logan.log("onLoadFailed");
                            if(activity != null) {
                                SQDownloadActivity.start(activity, 0, sq);
                            }
                            // Returning false lets Glide continue with its normal handling after
                            // the screen has been started.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Logan.log("onResourceReady");
                            if(activity != null) {
                                SQDownloadActivity.start(activity, 1, sq);
                            }
                            return false;
                        }
                    }).preload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches and decodes the SVGA file only to check that it works: success opens mode 2 and a
     * parse error opens mode 0. A path that is not a valid URL throws before any request, is
     * caught, and opens nothing.
     */
    private static void loadSvgaSq(AppCompatActivity activity,VersionSQ sq){
        if(sq == null) {
            return;
        }
        SVGAParser parser = SVGAParser.Companion.shareParser();
        // The shared parser gets the application context before it decodes anything.
        SVGAParser.Companion.shareParser().init(AppContext.getContext());
        try {
            URL url = new URL(sq.getImgPath());
            parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    if(activity != null) {
                        SQDownloadActivity.start(activity, 2, sq);
                    }
                }

                @Override
                public void onError() {
                    if(activity != null) {
                        SQDownloadActivity.start(activity, 0, sq );
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
