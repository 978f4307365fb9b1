/*
 * Shows one progress notification for the update download. It uses a platform Notification.Builder
 * on API 26 and above and a NotificationCompat builder below that. The constructor builds a 0/100
 * progress bar and a tap intent that opens UpdateActivity. setTitle and setProgress then change
 * the builder and re-post it under the same id, and cancel2 removes it.
 */
package com.bm.live2.common.update;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.bm.live2.base.utils.NotificationUtils;
import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.activity.UpdateActivity;
import com.chad.library.adapter.base.constant.BaseCommonConstant;

/**
 * 更新通知栏
 */

public class UpdateNotification {

    /**
     * Every notify and cancel call in this class uses this id, so each post replaces the previous
     * one rather than adding another.
     */
    private int notificationId = 100;
    private NotificationUtils notificationUtils;
    private Notification.Builder builder;
    private NotificationCompat.Builder compatBuilder;

    public UpdateNotification() {
        notificationUtils = new NotificationUtils(AppUtils.getApplication());
        notificationUtils.setOngoing(true);
        if (Build.VERSION.SDK_INT >= 26) {//Android 8.0（26）(API级别)开始，在状态栏显示通知要求设置通知渠道id
            builder = notificationUtils.getChannelNotification(BaseCommonConstant.MSG_DOWNLOADING, "0/100", R.mipmap.ic_launcher_5);
            builder.setProgress(100, 0, false);
            // The tap intent is built once, here, so it carries the force flag and the current
            // package read from UpdateManager at construction time, not at tap time.
            builder.setContentIntent(buildContentIntent(AppUtils.getApplication(),123456));//点击后的intent
        } else {
            compatBuilder = notificationUtils.getCompatNotification(BaseCommonConstant.MSG_DOWNLOADING, "0/100", R.mipmap.ic_launcher_5);
            compatBuilder.setProgress(100, 0, false);
            compatBuilder.setContentIntent(buildContentIntent(AppUtils.getApplication(),123456));//点击后的intent
        }
    }

    private PendingIntent buildContentIntent(Context context, int iRequestCode) {
        Intent iIntent = new Intent();
        // A fresh action on each build keeps this Intent from matching an earlier one, so
        // PendingIntent.getActivity does not return a previously created PendingIntent with stale
        // extras.
        iIntent.setAction(Long.toString(System.currentTimeMillis()));
        iIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        iIntent.putExtra("isForceUpdate", UpdateManager.getInstance().isForceUpdate());
        iIntent.putExtra("pkgInfo", UpdateManager.getInstance().getCurrentPkg());
        iIntent.putExtra("from", 1);
        iIntent.setComponent(new ComponentName(context, UpdateActivity.class));

        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        return PendingIntent.getActivity(context, iRequestCode, iIntent, PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * 取消通知
     */
    public void cancel2() {
        try {
            notificationUtils.getManager().cancel(notificationId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 标题
     *
     * @param s 标题文字
     */
    public void setTitle(String s) {
        try {
            if (s == null) {
                s = "";
            }
            if (Build.VERSION.SDK_INT >= 26) {//Android 8.0（26）(API级别)开始，在状态栏显示通知要求设置通知渠道id
                builder.setContentTitle(s);
                notificationUtils.getManager().notify(notificationId, builder.build());
            } else {
                compatBuilder.setContentTitle(s);
                notificationUtils.getManager().notify(notificationId, compatBuilder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进度条设置
     *
     * @param i
     */
    public void setProgress(int i) {
        try {
            if (Build.VERSION.SDK_INT >= 26) {//Android 8.0（26）(API级别)开始，在状态栏显示通知要求设置通知渠道id
                // The maximum is fixed at 100, so i is read as a percentage, and the text shows it
                // the same way; for example, 42 gives 42/100.
                builder.setProgress(100, i, false);
                builder.setContentText(i + "/100");
                notificationUtils.getManager().notify(notificationId, builder.build());
            } else {
                compatBuilder.setProgress(100, i, false);
                compatBuilder.setContentText(i + "/100");
                notificationUtils.getManager().notify(notificationId, compatBuilder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
