// Stand-in for Matisse (com.zhihu.matisse): internal.utils.PhotoMetadataUtils.
package com.zhihu.matisse.internal.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class PhotoMetadataUtils {
    private PhotoMetadataUtils() {
    }

    /** The Uri of a file (a captured photo). */
    public static Uri c(Context context, File file) {
        return file == null ? null : Uri.fromFile(file);
    }
}
