package com.bm.live2.common.sharesdk.system;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Shares through the system share sheet (ACTION_SEND): a text or link, or an image file. A web
 * page in front can attach its WebView, so a share without a text shares that page's address.
 */
public final class SystemShareUtil {

    private static WeakReference<WebView> attachedWebView = new WeakReference<>(null);

    private SystemShareUtil() {
    }

    /** The web page now in front; a share without a text shares its address. */
    public static void attachWebView(WebView webView) {
        attachedWebView = new WeakReference<>(webView);
    }

    /**
     * Opens the share sheet for a text.
     *
     * @param chooserTitle the sheet's title (may be null)
     * @param subject      the subject, e.g. a page title (may be null)
     * @param text         the text or link; when empty, the attached web page's address
     */
    public static void share(Context context, String chooserTitle, String subject, String text) {
        if (TextUtils.isEmpty(text)) {
            WebView webView = attachedWebView.get();
            text = webView == null ? null : webView.getUrl();
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (!TextUtils.isEmpty(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        intent.putExtra(Intent.EXTRA_TEXT, text);
        start(context, intent, chooserTitle);
    }

    /** Opens the share sheet for an image file (given through the app's FileProvider). */
    public static void shareImage(Context context, String chooserTitle, File file) {
        if (file == null || !file.exists()) {
            return;
        }
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, intent, chooserTitle);
    }

    private static void start(Context context, Intent intent, String chooserTitle) {
        Intent chooser = Intent.createChooser(intent, chooserTitle);
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException | SecurityException | android.os.FileUriExposedException e) {
            e.printStackTrace();
        }
    }
}
