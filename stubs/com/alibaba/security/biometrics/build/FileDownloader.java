// Stand-in for the Alibaba face liveness SDK (com.alibaba.security.biometrics.build.FileDownloader):
// checks a local file against its expected size and downloads a URL to a path over HTTP on a
// background thread.
package com.alibaba.security.biometrics.build;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {
    public static final int FILE_READY = 0;
    public static final int FILE_MISSING = 1;
    public static final int FILE_SIZE_MISMATCH = 2;

    public interface DownloadListener {
        void onFailure(int code, String message, String url, int assetsSize);

        void onSuccess(String url, String filePath, int assetsSize);
    }

    private final Context context;

    public FileDownloader(Context context) {
        this.context = context;
    }

    /** FILE_READY when the file exists with that size (any size when size < 0). */
    public static int checkFile(String path, int size) {
        File f = path == null ? null : new File(path);
        if (f == null || !f.isFile()) return FILE_MISSING;
        if (size >= 0 && f.length() != size) return FILE_SIZE_MISMATCH;
        return FILE_READY;
    }

    public void download(String url, String path, int size, Object tag, DownloadListener listener) {
        new Thread(() -> {
            HttpURLConnection c = null;
            try {
                c = (HttpURLConnection) new URL(url).openConnection();
                c.setConnectTimeout(10000);
                c.setReadTimeout(10000);
                File out = new File(path);
                if (out.getParentFile() != null) out.getParentFile().mkdirs();
                try (InputStream in = c.getInputStream(); OutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) os.write(buf, 0, n);
                }
                if (checkFile(path, size) != FILE_READY) {
                    if (listener != null) listener.onFailure(FILE_SIZE_MISMATCH, "size mismatch", url, size);
                } else if (listener != null) {
                    listener.onSuccess(url, path, size);
                }
            } catch (Exception e) {
                if (listener != null) listener.onFailure(-1, String.valueOf(e.getMessage()), url, size);
            } finally {
                if (c != null) c.disconnect();
            }
        }).start();
    }
}
