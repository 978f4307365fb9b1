package com.bm.live2.common.webview;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Small helpers of the web view image cache (DiskLruCache, StrictLineReader).
 */
final class Util {
    /** The one charset StrictLineReader reads: cache bookkeeping is plain ASCII text. */
    static final Charset SUPPORTED_CHARSET = StandardCharsets.US_ASCII;

    private Util() {
    }

    static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    /** Deletes the contents of dir recursively; a file that can't be deleted is an IOException. */
    static void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            if (!file.delete() && file.exists()) {
                throw new IOException("failed to delete file: " + file);
            }
        }
    }
}
