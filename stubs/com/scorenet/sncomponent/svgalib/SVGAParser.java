// Stand-in for the SVGA animation player (com.scorenet.sncomponent.svgalib, the maker's copy of an
// SVGA renderer). Parses nothing: it loads the file's bytes (asset or URL) and hands them on as an
// SVGAVideoEntity, or reports onError when the file can't be read.
package com.scorenet.sncomponent.svgalib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads .svga files. Loading runs on a background thread; the completion is called on the main
 * thread: {@code onComplete(entity)} on success, {@code onError()} when the asset or URL can't be
 * read or is empty. {@code decodeFromAssets} loads an asset, {@code decodeFromURL} a URL;
 * {@code init} gives the context whose assets are read. One parser is shared:
 * {@code SVGAParser.Companion.shareParser()}.
 */
public class SVGAParser {

    /** The shared parser's holder. */
    public static final Companion Companion = new Companion();

    private static final SVGAParser SHARED = new SVGAParser();
    private static final ExecutorService LOADER = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "svga-loader");
        t.setDaemon(true);
        return t;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private volatile Context context;

    public static final class Companion {

        private Companion() {
        }

        /** The shared parser. */
        public SVGAParser shareParser() {
            return SHARED;
        }
    }

    /** Result of a load. */
    public interface ParseCompletion {

        /** Loaded. */
        default void onComplete(SVGAVideoEntity videoItem) {
        }

        void onError();
    }

    /** Gives the context whose assets are read. */
    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /** Loads the asset of that name. */
    public void decodeFromAssets(String assetName, ParseCompletion completion) {
        final Context ctx = context;
        LOADER.execute(() -> {
            byte[] bytes = null;
            if (ctx != null && assetName != null) {
                try (InputStream in = ctx.getAssets().open(assetName)) {
                    bytes = readAll(in);
                } catch (IOException ignored) {
                    // reported below as an error
                }
            }
            deliver("asset:" + assetName, bytes, completion);
        });
    }

    /** Loads the file at that URL. */
    public void decodeFromURL(URL url, ParseCompletion completion) {
        LOADER.execute(() -> {
            byte[] bytes = null;
            if (url != null) {
                try {
                    URLConnection connection = url.openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    if (connection instanceof HttpURLConnection
                            && ((HttpURLConnection) connection).getResponseCode() / 100 != 2) {
                        ((HttpURLConnection) connection).disconnect();
                    } else {
                        try (InputStream in = connection.getInputStream()) {
                            bytes = readAll(in);
                        }
                    }
                } catch (IOException | RuntimeException ignored) {
                    // reported below as an error
                }
            }
            deliver(String.valueOf(url), bytes, completion);
        });
    }

    private static void deliver(String source, byte[] bytes, ParseCompletion completion) {
        if (completion == null) return;
        MAIN.post(() -> {
            if (bytes == null || bytes.length == 0) {
                completion.onError();
            } else {
                completion.onComplete(new SVGAVideoEntity(source, bytes));
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
