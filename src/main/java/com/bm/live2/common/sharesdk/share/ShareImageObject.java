package com.bm.live2.common.sharesdk.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** An image to share: a bitmap in memory, or a file path / url. */
public class ShareImageObject {

    private Bitmap bitmap;
    private String pathOrUrl;

    public ShareImageObject(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public ShareImageObject(String pathOrUrl) {
        this.pathOrUrl = pathOrUrl;
    }

    /** The bitmap; for a local file it is decoded on first use. */
    public Bitmap getBitmap() {
        if (bitmap == null && pathOrUrl != null && !pathOrUrl.startsWith("http")) {
            bitmap = BitmapFactory.decodeFile(pathOrUrl);
        }
        return bitmap;
    }

    public String getPathOrUrl() {
        return pathOrUrl;
    }
}
