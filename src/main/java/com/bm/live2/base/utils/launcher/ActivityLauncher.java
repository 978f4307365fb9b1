/*
 * Opens the match library detail screen through the ARouter path "/SCORE/MatchLibDetailActivity"
 * and passes the parameters as one serializable extra.
 */
package com.bm.live2.base.utils.launcher;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.base.utils.launcher.entity.MatchLibDetailParams;

public class ActivityLauncher {


    public static void launchMatchLibDetail(Activity activity, MatchLibDetailParams params) {
        // A null activity or null params makes the call return without routing anything.
        if (activity == null || params == null) {
            return;
        }
        ARouter.getInstance()
                .build("/SCORE/MatchLibDetailActivity")
                .withSerializable("params", params)
                .navigation(activity);
    }

}
