/*
 * Singleton, built on first getInstance through a holder class, that returns a folder path under
 * the external storage root and creates the folder if it is absent.
 */
package com.bm.live2.baselib.utils;

import android.os.Environment;

import java.io.File;

public class StorageUtil {


    private static class StorageHolder {
        public static StorageUtil instance = new StorageUtil();
    }

    public static StorageUtil getInstance() {
        return StorageHolder.instance;
    }


    public String getAppDir() {
        File file = new File(Environment.getExternalStorageDirectory(), "xiaoming");
        if (!file.exists()) {
            // Only the last path level is created, and the path is returned whether or not mkdir
            // succeeds.
            file.mkdir();
        }
        return file.getPath();
    }
}
