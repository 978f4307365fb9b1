/*
 * Checks and requests the floating-window (overlay) permission. The check uses the platform's
 * canDrawOverlays from API 23 on. The request tries the vendor's own app-security screen for this
 * package first and falls back to the system overlay settings page.
 */
package com.bm.live2.common.manager.levitation.rom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

/**
 * The floating-window (overlay) permission on Flyme: checked through the system's overlay
 * permission, asked for on Flyme's own permission screen, else on the system's.
 */
public class MeizuUtils {

    private static final String TAG = "MeizuUtils";

    public static boolean checkPermission(Context context) {
        // Below API 23 there is no runtime overlay permission to query, so it counts as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    public static void requestPermission(Context context) {
        try {
            // A missing or refused screen throws, which moves on to the system page. If both fail,
            // only a log line remains and the caller learns nothing. NEW_TASK lets a non-activity
            // Context start either screen.
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
            intent.putExtra("packageName", context.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.w(TAG, "Flyme permission screen not available", e);
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e2) {
                Log.e(TAG, "overlay permission screen not available", e2);
            }
        }
    }
}
