package com.bm.live2.common.sharesdk;

import android.content.Context;

import java.io.File;

/** Files for images that are handed to other apps. */
public final class ImageDecoder {

    private ImageDecoder() {
    }

    /** A file of that name in the app's share-image folder (external cache, else cache). */
    public static File createImageFile(Context context, String name) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "share_images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }
}
