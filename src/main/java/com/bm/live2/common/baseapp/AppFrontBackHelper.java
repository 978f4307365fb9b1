/*
 * Reports when the app as a whole moves to the foreground or background by counting activities
 * between onActivityStarted and onActivityStopped. register stores the listener and subscribes the
 * single callbacks object to the Application. The count going from 0 to 1 fires onFront, and from
 * 1 to 0 fires onBack. unregister removes both the subscription and the listener.
 */
package com.bm.live2.common.baseapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 应用前后台切换监听：按已 start 的 Activity 计数，0 -> 1 为回到前台，1 -> 0 为进入后台。
 */
public class AppFrontBackHelper {

    private OnAppStatusListener listener;
    /**
     * Started minus stopped activities. unregister does not reset it, so a later register
     * continues from the value left.
     */
    private int startedCount;

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            // Only the first started activity fires onFront, and a second one raising the count to
            // 2 does not.
            if (startedCount == 1 && listener != null) {
                listener.onFront();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
            // onBack fires only when the last started activity stops.
            if (startedCount == 0 && listener != null) {
                listener.onBack();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public void register(Application application, OnAppStatusListener listener) {
        // The listener is set before the subscription, so the first onActivityStarted after it can
        // already report.
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    public void unregister(Application application) {
        application.unregisterActivityLifecycleCallbacks(callbacks);
        listener = null;
    }
}
