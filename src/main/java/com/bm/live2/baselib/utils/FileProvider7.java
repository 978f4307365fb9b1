package com.bm.live2.baselib.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Content uris for files handed to other apps (camera output, crop input). From Android N on a
 * file:// uri may not leave the app, so the app's FileProvider ("<package>.fileprovider") is used
 * when it is declared; otherwise, and before N, the file's own uri. Callers reach the single
 * instance as instance, INSTANCE or Companion.
 */
public final class FileProvider7 {

    public static final FileProvider7 instance = new FileProvider7();
    public static final FileProvider7 INSTANCE = instance;
    public static final FileProvider7 Companion = instance;

    private FileProvider7() {
    }

    public Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            } catch (IllegalArgumentException e) {
                // no provider declared for this path: fall back to the file uri
            }
        }
        return Uri.fromFile(file);
    }
}
