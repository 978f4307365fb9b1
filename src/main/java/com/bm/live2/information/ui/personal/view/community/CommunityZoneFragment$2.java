package com.bm.live2.information.ui.personal.view.community;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.community.view.CommunityNewActivity;
import com.player.util.ToastUtils;

class CommunityZoneFragment$2 extends LifecycleCallback<Boolean> {
    /**
     * The fragment field is not set by the constructor and must be assigned before onSuccess runs.
     * A null isLogin would throw when unboxed.
     */
    CommunityZoneFragment fragment;

    @Override
    public void onSuccess(Boolean isLogin) {
        if (!isLogin) {
            CommunityNewActivity.start(fragment.getContext());
        } else {
            ToastUtils.show(AppUtils.getString2(
                    R.string.l_f));
        }
    }

    @Override
    public void onFailed(int errorCode, String message) {

    }

    protected CommunityZoneFragment$2() {
        super(null);
    }
}
