package com.bm.live2.baselib.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Intents for opening files with another app. Kotlin-style companion: callers use
 * IntentUtils.Companion.getOpenFileIntent(...).
 */
public final class IntentUtils {

    public static final Companion Companion = new Companion();

    private IntentUtils() {
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * A VIEW intent for the file with the given mime type. The file is shared through the
         * app's FileProvider ("<package>.fileprovider") on N and later when one is declared, else
         * by its file:// uri. isNewTask adds FLAG_ACTIVITY_NEW_TASK (needed when started from the
         * application context).
         */
        public Intent getOpenFileIntent(File file, String mimeType, boolean isNewTask) {
            Context context = AppUtils.getAppContext();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (IllegalArgumentException e) {
                    uri = null;
                }
            }
            if (uri == null) {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, mimeType);
            if (isNewTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return intent;
        }
    }
}
