// Stand-in for CJT CameraView (com.cjt2325.cameralibrary): util.FileUtil.
package com.cjt2325.cameralibrary.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtil {
    private FileUtil() {
    }

    /**
     * Writes the bitmap as a JPEG into the folder of that name on external storage and returns
     * its path, or "" when it could not be written.
     */
    public static String saveBitmap(String dir, Bitmap bitmap) {
        if (bitmap == null) return "";
        File folder = new File(Environment.getExternalStorageDirectory(), dir == null ? "" : dir);
        if (!folder.exists() && !folder.mkdirs()) return "";
        File file = new File(folder, "picture_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }
}
