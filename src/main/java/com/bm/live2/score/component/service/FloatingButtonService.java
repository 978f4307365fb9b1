/*
 * Android service that records in a static flag whether an instance is alive and runs the overlay
 * permission check on each start command. It cannot be bound.
 */
package com.bm.live2.score.component.service;

import android.app.AppOpsManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;

public class FloatingButtonService extends Service {

    /**
     * Set in onCreate and cleared in onDestroy, so other code can read whether an instance
     * currently exists.
     */
    public static boolean running = false;

    public FloatingButtonService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service can only be started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        hasOverlayPermission(this);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * On API 26 and later, the SYSTEM_ALERT_WINDOW app-op is read for this app's uid, and both
     * MODE_ALLOWED and MODE_IGNORED count as granted. A missing AppOpsManager gives false. Older
     * versions ask Settings.canDrawOverlays instead.
     */
    public static boolean hasOverlayPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppOpsManager appOps = (AppOpsManager) context
                    .getSystemService(Context.APP_OPS_SERVICE);
            if (appOps == null) {
                return false;
            }

            int mode = appOps.checkOpNoThrow(
                    AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                    android.os.Process.myUid(),
                    context.getPackageName()
            );

            return mode == AppOpsManager.MODE_ALLOWED
                    || mode == AppOpsManager.MODE_IGNORED;
        } else {
            return Settings.canDrawOverlays(context);
        }
    }

}
