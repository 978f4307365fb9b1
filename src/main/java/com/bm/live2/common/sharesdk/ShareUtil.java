/*
 * Shares an image, text or web page through a platform ShareInstance, keeping every input in
 * static fields. startShare builds the instance for platform, reports a missing app through
 * callback.onFailure and finishes the activity. Otherwise it dispatches on mode: 1 for an image, 2
 * for text, 3 for a web page. onActivityResult forwards a result Intent to the live instance.
 * reset clears the callback, title, link, image and instance, recycling the image's bitmap and
 * releasing the instance.
 */
package com.bm.live2.common.sharesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bm.live2.common.sharesdk.share.DefaultShareInstance;
import com.bm.live2.common.sharesdk.share.ShareImageObject;
import com.bm.live2.common.sharesdk.share.ShareInstance;
import com.bm.live2.common.sharesdk.share.ShareListener;
import com.bm.live2.common.sharesdk.share.WxShareInstance;
import com.chad.library.adapter.base.constant.BaseCommonConstant;

public class ShareUtil {
    /**
     * Chooses which ShareInstance method startShare calls. Any value other than 1, 2 or 3 shares
     * nothing.
     */
    private static int mode;

    public static ShareListener callback;

    private static ShareInstance instance;
    private static ShareImageObject image;
    private static String title, description, text;
    private static String link;
    private static int platform;

    static void startShare(Activity activity) {
        // The instance is built before the callback check, so it is stored even when the activity
        // is then finished.
        instance = createInstance(platform, activity);
        if(callback == null) {
            activity.finish();
            return;
        }
        // Example: platform 3 or 4 with its app missing gives the WeChat install message. The
        // failure goes through callback and the activity closes without sharing.
        if(!instance.isInstalled(activity)) {
            String msg ="检查是否安装App";
            if (platform == 1 || platform == 2) {
                msg = BaseCommonConstant.MSG_INSTALL_QQ_TO_SHARE;
            } else if (platform == 3 || platform == 4) {
                msg = BaseCommonConstant.MSG_INSTALL_WECHAT_TO_SHARE;
            } else if (platform == 5) {
                msg = BaseCommonConstant.MSG_INSTALL_WEIBO_TO_SHARE;
            }
            callback.onFailure(new Exception(msg));
            activity.finish();
            return;
        }
        switch (mode) {
            case 1: {
                instance.shareImage(platform, image, activity, callback);
                break;
            }
            case 2: {
                instance.shareText(platform, text, activity, callback);
                break;
            }
            case 3: {
                instance.shareWebPage(platform, title, description, link, image, activity, callback);
                break;
            }
        }
    }

    /**
     * Platforms 3 and 4 get a WeChat instance built from the configured app id, so
     * ShareManager.config must already be set. Platforms 1, 2 and 5 get null, and any other value
     * gets DefaultShareInstance.
     */
    private static ShareInstance createInstance(int shareType, Context context) {
        ShareInstance i;
        switch (shareType) {
            case 3:
            case 4:
                i = new WxShareInstance(context, ShareManager.config.getWxAppId());
                break;
            case 1:
            case 2:
            case 5:
                i = null;
                break;
            default:
                i = new DefaultShareInstance();
                break;
        }
        return i;
    }

    /**
     * Logs each event before forwarding it to delegate. Cancel, failure and success first call
     * reset, so the static share state is already cleared when the caller's listener runs.
     * onRequest passes through without a reset.
     */
    private static class ShareListenerProxy extends ShareListener{
        private ShareListener delegate;

        @Override
        public void onCancel() {
            ShareLogger.logInfo("call share cancel");
            reset();
            delegate.onCancel();
        }

        @Override
        public void onFailure(Exception e) {
            ShareLogger.logInfo("call share failure");
            reset();
            delegate.onFailure(e);
        }

        @Override
        public void onRequest() {
            ShareLogger.logInfo("call share request");
            delegate.onRequest();
        }

        @Override
        public void onSuccess() {
            ShareLogger.logInfo("call share success");
            reset();
            delegate.onSuccess();
        }
    }

    /**
     * A result reaches the instance only when both the instance and the Intent exist. A null
     * Intent is logged as an app id problem, except for platform 5. An Intent with no live
     * instance is logged as an unknown error.
     */
    public static void onActivityResult(Intent data) {
        if(instance != null && data != null) {
            instance.handleResult(data);
            return;
        }
        if(data == null) {
            if(platform != 5) {
                ShareLogger.logError("Handle the result, but the data is null, please check you app id");
            }
        } else {
            ShareLogger.logError("Unknown error");
        }
    }

    public static void reset() {
        title = null;
        link = null;
        callback = null;
        // Skips a missing or already recycled bitmap. After this point the image must not be drawn
        // again.
        if(image != null && image.getBitmap() != null && !image.getBitmap().isRecycled()) {
            image.getBitmap().recycle();
        }
        image = null;
        if(instance != null) {
            instance.recycle();
        }
        instance = null;
    }
}
