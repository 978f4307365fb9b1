/*
 * Does every share through the system share sheet. Text and web pages go out as plain text, and
 * images as a local file or, for a network url, the url as text. Each call reports onRequest once
 * the sheet is asked for, and every path, success or failure, finishes the activity the caller
 * hands in.
 */
package com.bm.live2.common.sharesdk.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bm.live2.common.sharesdk.system.SystemShareUtil;

/** Shares through the system share sheet, which every device has. */
public class DefaultShareInstance implements ShareInstance {

    @Override
    public boolean isInstalled(Context context) {
        return true;
    }

    @Override
    public void shareText(int platform, String text, Activity activity, ShareListener listener) {
        SystemShareUtil.share(activity, null, null, text);
        listener.onRequest();
        activity.finish();
    }

    @Override
    public void shareImage(int platform, ShareImageObject image, Activity activity, ShareListener listener) {
        // An empty path fails at once, yet the activity is still finished below.
        if (image == null || TextUtils.isEmpty(image.getPathOrUrl())) {
            listener.onFailure(new Exception("no image to share"));
        } else if (android.webkit.URLUtil.isNetworkUrl(image.getPathOrUrl())) {
            SystemShareUtil.share(activity, null, null, image.getPathOrUrl());
            listener.onRequest();
        } else {
            SystemShareUtil.shareImage(activity, null, new java.io.File(image.getPathOrUrl()));
            listener.onRequest();
        }
        activity.finish();
    }

    @Override
    public void shareWebPage(int platform, String title, String description, String link, ShareImageObject image,
                             Activity activity, ShareListener listener) {
        // Only the title and link are sent; the description and image are not used.
        SystemShareUtil.share(activity, null, title, link);
        listener.onRequest();
        activity.finish();
    }

    @Override
    public void handleResult(Intent data) {
    }

    @Override
    public void recycle() {
    }
}
