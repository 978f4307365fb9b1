package com.bm.live2.common.sharesdk.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Shares content through one target (an app, or the system share sheet). */
public interface ShareInstance {

    boolean isInstalled(Context context);

    void shareText(int platform, String text, Activity activity, ShareListener listener);

    void shareImage(int platform, ShareImageObject image, Activity activity, ShareListener listener);

    void shareWebPage(int platform, String title, String description, String link, ShareImageObject image,
                      Activity activity, ShareListener listener);

    /** The target app's answer, delivered to the share activity. */
    void handleResult(Intent data);

    /** Releases what the instance holds. */
    void recycle();
}
