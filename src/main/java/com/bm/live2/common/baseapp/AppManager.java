/*
 * Lazy singleton that tracks activities two ways: a static stack filled through addActivity and
 * removeActivity, and a weak reference to the activity last passed to setCurrentActivity. The two
 * are updated separately, so getTopActivity and getCurrentActivity can return different
 * activities.
 */
package com.bm.live2.common.baseapp;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.bm.live2.baselib.utils.ActivityHelper;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class AppManager {

    private WeakReference<Activity> currentActivityRef;

    private static volatile AppManager instance;

    private static Stack<Activity> activityStack; // activity栈

    private AppManager() {
    }

    // 多线程访问
    public static AppManager getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the lock makes sure only one instance and stack are created.
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                    activityStack = new Stack<>();
                }
            }
        }
        return instance;
    }

    /**
     * 重新启动应用程序
     */
    public void restartApp(Context context, Boolean deamon) {
        try {
            ActivityHelper.finishAll();
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.restartPackage(context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // In finally, so the process still exits when finishing or the restart request throws;
            // passing true keeps the process alive.
            if (!deamon) {
                System.exit(0);
            }
        }
    }

    // 管理Activity（压入）
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity); // 入栈（压栈）
    }

    // 获取当前Activity（堆栈中最后一个压入的）
    public Activity getTopActivity() {
        // 获取最后一个栈元素
        try {
            // lastElement throws on an empty stack, which is turned into a null result.
            return activityStack.lastElement();
        } catch (Exception e) {
            return null;
        }
    }

    // 获取当前activity
    public Activity getCurrentActivity() {
        if (currentActivityRef != null) {
            // The weak reference does not keep the activity alive, so this returns null once it
            // has been collected.
            return currentActivityRef.get();
        }
        return null;
    }

    // 从栈中移除指定Activity
    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity); // 删除栈元素
        }
    }

    // 设置当前Activity
    public void setCurrentActivity(Activity activity) {
        currentActivityRef = new WeakReference<>(activity);
    }
}
