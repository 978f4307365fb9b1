/*
 * Static helpers for the image-loading code: permission checks, file copying, choosing cache and
 * storage directories, GIF detection, gated logging and moving work between threads. The directory
 * helpers build paths and create them on demand through makeDirs. getDiskCacheDir and getCacheFile
 * choose between internal and external cache locations. The thread helpers either start a fresh
 * one-shot background thread or post to one main-thread Handler that the class shares.
 */
package com.bm.live2.common.glide.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bm.live2.common.glide.BFImage;
import com.player.util.ToastUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ImageUtils {

    private ImageUtils() {
    }

    public static boolean hasPermission(@Nullable Context context, @NotNull String permission) {
        // A null context gives false instead of throwing, and any result other than
        // PERMISSION_GRANTED counts as not granted.
        return null != context && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Copies src to dst in 8 KB chunks and reports success as a boolean instead of throwing. Null
     * arguments, src equal to dst, or a src that is missing or is a directory give false before
     * anything is opened; an existing dst is overwritten.
     */
    public static boolean copyFile(@Nullable File src, @Nullable File dst) {

        if (src == null || dst == null || src.equals(dst)) return false;
        if (!src.exists() || !src.isFile()) return false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            BufferedOutputStream bos = null;
            InputStream inputStream = null;
            try {
                inputStream = Files.newInputStream(src.toPath());
                bos = new BufferedOutputStream(Files.newOutputStream(dst.toPath()));
                byte[] data = new byte[8192];
                int n;
                // read returns -1 at end of file, and only the n bytes actually read are written,
                // so a short last chunk, such as 300 of 8192 bytes, is copied exactly.
                while ((n = inputStream.read(data, 0, data.length)) != -1) {
                    bos.write(data, 0, n);
                }
                bos.flush();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            BufferedOutputStream bos = null;
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(src);
                bos = new BufferedOutputStream(new FileOutputStream(dst));
                byte[] data = new byte[8192];
                int n;
                while ((n = inputStream.read(data, 0, data.length)) != -1) {
                    bos.write(data, 0, n);
                }
                bos.flush();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The result of mkdirs is not checked, so callers get the path even when creation failed.
     */
    private static void makeDirs(String path) {
        File file = new File(path);
        if (file.exists()) {
            return;
        }
        file.mkdirs();
    }

    private static final String getStorageDirPath(Context context) {
        String base;
        // When external storage is not mounted and a context exists, the base is the internal
        // files directory plus the package name. Otherwise it is the external storage root plus
        // the package name, and a null context leaves the text "null" as the last segment.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && context != null) {
            base = context.getFilesDir().getAbsolutePath() + File.separator + context.getPackageName();
        } else {
            base = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + (context != null ? context.getPackageName() : null);
        }
        makeDirs(base);
        return base;
    }

    /**
     * Uses the internal cache directory only if the path already exists, because this method never
     * creates the subfolder. Otherwise a writable external cache directory takes over; if there is
     * none, the missing internal path is returned. context must be non-null.
     */
    public static File getCacheFile(Context context, String diskCacheFolder) {
        File cacheFile = getInternalCacheFile(context, diskCacheFolder);
        if (null == cacheFile || !cacheFile.exists()) {
            File root = context.getExternalCacheDir();
            if (root != null && root.canWrite()) {
                cacheFile = null != diskCacheFolder ? new File(root, diskCacheFolder) : root;
            }
        }
        return cacheFile;

    }

    @NotNull
    public static File getDiskCacheDir(@Nullable Context context) {
        // A null context gives null.
        return null != context ? getCacheFile(context, "image_manager_disk_cache") : null;
    }

    @NotNull
    public static final String getImagesDirPath(@Nullable Context context) {
        String rootPath = ImageUtils.getStorageDirPath(context);
        // The returned path ends with a separator, so a file name can be appended directly.
        rootPath += File.separator + "Images" + File.separator;
        makeDirs(rootPath);
        return rootPath;
    }

    private static File getInternalCacheFile(Context context, String diskCacheFolder) {
        File cacheFile = context.getCacheDir();
        if (null == cacheFile)
            return null;

        if (diskCacheFolder != null) {
            cacheFile = new File(cacheFile, diskCacheFolder);
        }
        return cacheFile;

    }

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static ExecutorService getSingleThreadExecutor() {
        return Executors.newSingleThreadExecutor();
    }

    /**
     * True only for a String that ends in ".gif", compared case-sensitively, so "a.GIF" and
     * "a.gif?x=1" both give false.
     */
    public static boolean isGif(@Nullable Object obj) {
        boolean isGif = false;
        if (null != obj && obj instanceof String) {
            String url = (String) obj;
            isGif = url.endsWith(".gif");
        }
        return isGif;
    }

    private static void showToast(Context context, String msg, int duration) {
        ToastUtils.show(context, msg, duration);
    }

    public static void logDebug(@NotNull String message) {
        if (BFImage.instance.isEnabled()) {
            Log.d("BFImage", "-----> " + message);
        }
    }

    public static void logError(@NotNull String message) {
        if (BFImage.instance.isEnabled()) {
            Log.e("BFImage", "-----> " + message);
        }
    }

    /**
     * Each call creates its own single-thread executor, so separate calls run on separate threads
     * with no order between them. Calling shutdown right after execute lets the queued task finish
     * and then ends that thread.
     */
    public static void runInBackground(@NotNull Runnable runnable) {
        ExecutorService executor = getSingleThreadExecutor();
        executor.execute(runnable);
        executor.shutdown();
    }

    public static void runOnMainThread(@NotNull Runnable r) {
        // post always queues the runnable, so even a call made on the main thread runs it later,
        // not inline.
        mainHandler.post(r);
    }

    public static void showToastOnMainThread(@Nullable Context context, @NotNull String msg, int duration) {
        // A null context drops the toast silently.
        if (null != context) {
            runOnMainThread(() -> showToast(context, msg, duration));
        }
    }

}
