/*
 * A share callback that reports each outcome as a toast. Success and cancel show fixed texts. A
 * failure shows the exception's message when it is non-empty, and otherwise the fixed failure
 * text.
 */
package com.bm.live2.common.sharesdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bm.live2.common.sharesdk.share.ShareListener;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.player.util.ToastUtils;

/**
 * Toast feedback for shares. ObriBexShareDialog subclasses it to record share statistics after
 * the success toast.
 */
public class ShareProvider extends ShareListener {
    private Context context;

    public ShareProvider(Activity context) {
        this.context = context;
    }

    @Override
    public void onSuccess() {
        ToastUtils.show(BaseCommonConstant.MSG_SHARE_SUCCESS);
    }

    @Override
    public void onFailure(Exception e) {
        // The toast is wrapped so that an exception while showing it is printed rather than passed
        // back to whoever reported the failure.
        try {
            String msg = BaseCommonConstant.MSG_SHARE_FAILED;
            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                msg = e.getMessage();
            }
            ToastUtils.show(msg);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCancel() {
        ToastUtils.show(BaseCommonConstant.MSG_SHARE_CANCELLED);
    }
}
