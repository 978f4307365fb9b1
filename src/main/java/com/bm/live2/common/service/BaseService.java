/*
 * Base class for app services. onCreate is final and hands setup to the subclass's initService(),
 * and onDestroy asks the system to start the same service class again. The static startService()
 * checks through RxJavaUtils.executeAsync whether a service of the given class already runs in
 * this process, and starts it only if not. createChannel() registers a notification channel named
 * by the subclass's getChannelId() and getServerName() on API 26 and above.
 */
package com.bm.live2.common.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.bm.live2.rxjava.RxJavaUtils;
import com.bm.live2.rxjava.task.RxAsyncTask;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.List;

public abstract class BaseService extends Service {
    private final int NOTIFY_ID = Process.myPid();
    public static final String CHANNEL_ID = "com.new.base";
    private ServiceConnection mConnection;

    /**
     * Scans at most 60 running services. It counts a match only when the service runs in the
     * current process and its class name equals serviceName exactly; an empty or null name returns
     * false.
     */
    public static boolean isServiceRunning(Context activity, String serviceName) {
        if (TextUtils.isEmpty(serviceName)) {
            return false;
        }

        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> info = am.getRunningServices(60);
        for (int i = 0; i < info.size(); i++) {
            ActivityManager.RunningServiceInfo item = info.get(i);
            if (item == null) {
                continue;
            }

            if (item.pid != Process.myPid()) {
                continue;
            }

            if (info.get(i).service.getClassName().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }

    private Notification getNotification() {
        return new NotificationCompat.Builder(this, getChannelId())
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setOngoing(true)
                .build();
    }

    public static void startService(final Context context, final Class<?> serviceClass) {
        // The running check happens in doInThread, and its result is passed to doInUIThread, which
        // starts the service only when no match was found.
        RxJavaUtils.executeAsync(new RxAsyncTask<String, Boolean>("") {
            @Override
            public Boolean doInThread(String s) {
                return BaseService.isServiceRunning(context, serviceClass.getName());
            }

            @Override
            public void doInUIThread(Boolean isRunning) {
                if (isRunning) {
                    return;
                }

                try {
                    Intent intent = new Intent(context, serviceClass);
                    // Exceptions from startService, such as the IllegalStateException Android
                    // raises for disallowed background starts, are caught and printed.
                    context.startService(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public abstract void initService();

    public abstract String getChannelId();

    public abstract String getServerName();


    public void createChannel() {
        // NotificationChannel exists only from API 26, so older versions skip channel creation.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(getChannelId(), getServerName(), NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Logan.log("BaseService", "onCreate");
        initService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Runs after super.onDestroy() and asks to start the same class again through the
            // instance startService(Intent), not through the static check-first helper.
            startService(new Intent(this.getApplicationContext(), this.getClass()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, START_FLAG_REDELIVERY, startId);
    }
}
