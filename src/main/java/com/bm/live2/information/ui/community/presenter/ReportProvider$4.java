package com.bm.live2.information.ui.community.presenter;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.information.R;
import com.player.util.ToastUtils;

class ReportProvider$4 extends LifecycleCallback<Boolean> {
    Activity activity;

    @Override
    public void onSuccess(Boolean data) {
        if (!data) {
            // The activity field must be set before this callback fires, since it is the
            // navigation context.
            ARouter.getInstance().build("/LIVE/AnchorPublishActivity")
                    .withLong("circleId", -1L)
                    .navigation(activity);
        } else {
            ToastUtils.show(AppUtils.getString2(R.string.l_f));
        }
    }

    @Override
    public void onFailed(int code, String err) {
    }

    protected ReportProvider$4() {
        super(null);
    }
}
