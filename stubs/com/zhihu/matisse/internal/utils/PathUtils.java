// Stand-in for Matisse (com.zhihu.matisse): internal.utils.PathUtils.
package com.zhihu.matisse.internal.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class PathUtils {
    private PathUtils() {
    }

    /** The file path behind a file: or media content: Uri, or null when there is none. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor c = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    int i = c.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (i >= 0) return c.getString(i);
                }
            } catch (Exception ignored) {
                // a provider without a data column
            }
            return null;
        }
        return uri.getPath();
    }
}
