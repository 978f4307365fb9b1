/*
 * Handles the server's answer to the avatar-change check for the MineFragment in `owner`. Both
 * outcomes re-enable the avatar view. A failure shows the message, or a generic request-failed
 * text. A result of exactly "true" opens the photo picker, and any other result starts
 * AlterUserIconActivity.
 */
package com.bm.live2.user.ui.account;

import android.text.TextUtils;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.user.R;
import com.bm.live2.user.ui.account.activity.AlterUserIconActivity;

class AvatarCheckCallback extends LifecycleCallback<String> {
    MineFragment owner;

    @Override
    public void onFailed(int code, String msg) {
        owner.showToastMsgShort(TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.request_failed): msg);
        owner.avatarView.setEnabled(true);
    }

    @Override
    public void onSuccess(String result) {
        owner.avatarView.setEnabled(true);
        if(TextUtils.isEmpty(result) || !result.equals("true")){
            AlterUserIconActivity.start(owner.getActivity());
            return;
        }
        owner.showAvatarPicker();
    }

    protected AvatarCheckCallback() {
        super(null);
    }

}
