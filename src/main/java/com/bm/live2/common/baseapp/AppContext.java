/*
 * Static holder for process-wide app state: the BaseApplication set at startup, a foreground flag
 * and the current match. getContext and getApplication return null until setApplication is called;
 * BaseApplication calls it in onCreate and updates the flag on each front or back switch.
 */
package com.bm.live2.common.baseapp;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;

import java.util.List;

/**
 * 应用级全局上下文
 */
public class AppContext {
    /**
     * 应用级全局上下文实例
     */
    private static BaseApplication application;
    /**
     * 应用是否在前台
     */
    private static boolean frontFlag;
    /**
     * Read and written only through the synchronized getter and setter, which share the class
     * lock.
     */
    private static MatchScheduleListItemBean currentMatch;

    /**
     * 返回上下文
     */
    public static Context getContext() {
        return application;
    }

    /**
     * 返回上下文
     */
    public static BaseApplication getApplication() {
        return application;
    }

    /**
     * 获取当前比赛，存于应用内存
     */
    public static synchronized MatchScheduleListItemBean getCurrentMatch() {
        return currentMatch;
    }

    /**
     * 栈顶任务是否为其他应用的页面
     */
    public static boolean isOtherAppOnTop() {
        ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Asks only for the single top task; false is returned when the list is empty or the top
        // activity or its package name is missing, and true only when that package differs from
        // this app's.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (topActivity != null && !TextUtils.isEmpty(topActivity.getPackageName())) {
                return !topActivity.getPackageName().equals(getContext().getPackageName());
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 是否app在前台展示
     */
    public static boolean isFront() {
        return frontFlag;
    }

    /**
     * 设置当前比赛
     */
    public static synchronized void setCurrentMatch(MatchScheduleListItemBean currentMatch) {
        AppContext.currentMatch = currentMatch;
    }

    /**
     * 设置上下文
     */
    public static void setApplication(BaseApplication application) {
        AppContext.application = application;
    }

    public static void setFront(boolean front) {
        frontFlag = front;
    }
}
