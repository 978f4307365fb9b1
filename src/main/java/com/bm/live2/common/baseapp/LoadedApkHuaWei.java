package com.bm.live2.common.baseapp;

import android.app.Application;
import android.os.Build;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 华为机型对单个应用注册的广播接收器数量有限制（超过后抛出 "Register too many Broadcast Receivers"）。
 * On Huawei devices the app's package is added to the white list of the framework's receiver
 * counter (LoadedApk.mReceiverResource); other devices are left alone. The callback is for
 * reporting the count; it is kept for the caller and not invoked here.
 */
public class LoadedApkHuaWei {

    public interface TooManyBroadcastCallback {
        void onTooManyBroadcast(int processID, int broadCastCount);
    }

    @SuppressWarnings("unchecked")
    public static void hookHuaWeiVerifier(Application application, TooManyBroadcastCallback callback) {
        if (application == null || !"huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            return;
        }
        try {
            Field loadedApkField = Application.class.getDeclaredField("mLoadedApk");
            loadedApkField.setAccessible(true);
            Object loadedApk = loadedApkField.get(application);
            Field resourceField = loadedApk.getClass().getDeclaredField("mReceiverResource");
            resourceField.setAccessible(true);
            Object receiverResource = resourceField.get(loadedApk);
            Field whiteListField = receiverResource.getClass().getDeclaredField("mWhiteList");
            whiteListField.setAccessible(true);
            Object whiteList = whiteListField.get(receiverResource);
            if (whiteList instanceof List) {
                ((List<String>) whiteList).add(application.getPackageName());
            } else if (whiteList instanceof String[]) {
                String[] old = (String[]) whiteList;
                String[] list = new String[old.length + 1];
                System.arraycopy(old, 0, list, 0, old.length);
                list[old.length] = application.getPackageName();
                whiteListField.set(receiverResource, list);
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // not this framework version: nothing to change
        }
    }
}
