/*
 * Groups cross-screen helpers. It reads main tab titles from app resources, opens the login screen
 * through ARouter for a result, and posts a TaskIntegralEvent carrying a task id on LiveEventBus.
 */
package com.bm.live2.common.utils;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.R;
import com.bm.live2.baselib.entity.TaskIntegralEvent;
import com.bm.live2.common.baseapp.BaseApplication;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 导航管理器，用于应用内界面的跳转
 */
public class NavigationUtils {

    /**
     * 主界面 Tab 标题
     */
    public interface MainTab {
        /**
         * Interface fields are static final and are filled when MainTab is first used. The
         * application must exist by then, and the titles keep the language of that moment.
         */
        String firstTabTitle =  BaseApplication.getApplication().getResources().getString(R.string.v);
        String secondTabTitle =  BaseApplication.getApplication().getResources().getString(R.string.w);
        String thirdTabTitle =  BaseApplication.getApplication().getResources().getString(R.string.q);
        String fourthTabTitle =  BaseApplication.getApplication().getResources().getString(R.string.f);
        String fifthTabTitle =  BaseApplication.getApplication().getResources().getString(R.string.u);
    }

    /**
     * 打开登录
     * @param activity 当前 Activity
     */
    public static void openLogin(Activity activity) {
        // Request code 3000 identifies the result returned to this activity.
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(activity,      3000); // 跳转到登录/注册界面
    }

    /**
     * 发布任务积分事件
     */
    public static void postTaskIntegralEvent(String taskId) {
        // Observers must use the same key and event class to receive it.
        LiveEventBus
                .get("KEY_TASK_INTEGRAL_EVENT", TaskIntegralEvent.class)
                .post(new TaskIntegralEvent(taskId));
    }
}
