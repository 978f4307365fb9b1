/*
 * Turns an image URL into a WebResourceResponse for a WebView. createImageResponse chooses a path
 * by extension. JPEG, PNG and WEBP URLs are loaded as bitmaps through Glide and recompressed, and
 * GIF URLs are loaded as bytes. All other URLs are served from a DiskLruCache entry keyed by a
 * hash of the URL, or else downloaded with OkHttp and streamed through a pipe while the download
 * runs. The Glide paths block the calling thread, and any exception leaves the returned response
 * null. The instance is a lazily created singleton, and the disk cache is static and opened on
 * first use.
 */
package com.bm.live2.common.webview;

import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;

import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.utils.ImageUtils;
import com.bm.live2.common.utils.MD5Utils;
import com.bm.live2.common.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.FutureTarget;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Locale;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Desc: webview image load
 */
public class WebViewImageLoad {

    public static WebViewImageLoad instance;

    /**
     * matches() needs the whole lowercased URL to end in one of these names: x.com/a.PNG passes,
     * x.com/a.png?w=1 fails, and x.com/apng passes because no dot is required.
     */
    private static final Pattern imagePattern = Pattern.compile(".*?(gif|jpeg|png|jpg|bmp|webp|ico|GIF|JPEG|PNG|JPG|BMP|WEBP|ICO)");

    private OkHttpClient httpClient = new OkHttpClient();

    /**
     * Shared by all callers and opened on the first request that falls through to the download
     * branch.
     */
    private static DiskLruCache diskCache;

    private WebViewImageLoad() {
    }

    private InputStream bitmapToStream(Bitmap bitmap, Bitmap.CompressFormat format) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 80 applies to JPEG and WEBP, while PNG output is lossless and ignores it; the
        // whole encoding is held in memory.
        bitmap.compress(format, 80, baos);
        byte[] bitmapByte = baos.toByteArray();
        return new ByteArrayInputStream(bitmapByte);
    }

    public static WebViewImageLoad getInstance() {
        // The second check under the class lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (WebViewImageLoad.class) {
                if (instance == null) {
                    instance = new WebViewImageLoad();
                }
            }
        }
        return instance;
    }

    /**
     * Determine whether it is a picture
     *
     * @param url url
     * @return is picture
     */
    public static boolean isImageUrl(String url) {
        if (url == null || url.trim().length() == 0) {
            return false;
        }
        return imagePattern.matcher(url.toLowerCase(Locale.ROOT)).matches();
    }

    public WebResourceResponse createImageResponse(String url) {
        WebResourceResponse response = null;
        try {
            // Branches are tested in this order on substrings anywhere in the URL, so
            // x.com/a.png?from=b.jpg takes the JPEG branch.
            if (url.toLowerCase(Locale.ROOT).contains(".jpg") || url.toLowerCase(Locale.ROOT).contains(".jpeg")) {
                FutureTarget<Bitmap> future = Glide.with(AppContext.getContext())
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .load(url)
                        .submit();
                // future.get() blocks until Glide finishes; a failed load throws, the exception is
                // caught below, and the method returns null.
                return new WebResourceResponse("image/jpg", "UTF-8", bitmapToStream(future.get(), Bitmap.CompressFormat.JPEG));
            } else if (url.toLowerCase(Locale.ROOT).contains(".png")) {
                FutureTarget<Bitmap> future = Glide.with(AppContext.getContext())
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .load(url)
                        .submit();
                return new WebResourceResponse("image/png", "UTF-8", bitmapToStream(future.get(), Bitmap.CompressFormat.PNG));
            } else if (url.toLowerCase(Locale.ROOT).contains(".webp")) {
                FutureTarget<Bitmap> future = Glide.with(AppContext.getContext())
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .load(url)
                        .submit();
                return new WebResourceResponse("image/webp", "UTF-8", bitmapToStream(future.get(), Bitmap.CompressFormat.WEBP));
            } else if (url.toLowerCase(Locale.ROOT).contains(".gif")) {
                // Requests the GIF's bytes rather than a bitmap, so the animation is passed
                // through without recompression.
                FutureTarget<byte[]> listenableGifFuture = Glide.with(AppContext.getContext())
                        .as(byte[].class)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .load(url)
                        .decode(GifDrawable.class)
                        .submit();
                return new WebResourceResponse("image/gif", "UTF-8", new ByteArrayInputStream(listenableGifFuture.get()));
            } else {
                if (diskCache == null) {
                    diskCache = DiskLruCache.open(new File(AppContext.getContext().getCacheDir(), "webviewImage/"), 1, 1, 1024 * 1024 * 200);
                }

                // The WebView reads inputStream while the OkHttp callback writes into pipeOut on
                // another thread; on a cache hit, the stored entry replaces the pipe's reading
                // end.
                final PipedOutputStream pipeOut = new PipedOutputStream();
                InputStream inputStream = new PipedInputStream(pipeOut);
                String key = MD5Utils.md5(url).toLowerCase();
                DiskLruCache.Snapshot snapshot = diskCache.get(key);
                if (snapshot != null) {
                    inputStream = snapshot.getInputStream(0);
                } else {
                    Request request = new Request.Builder()
                            .url(url)
                            .build();
                    httpClient.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // Closing the writer ends the reader's stream, so the WebView gets an
                            // empty body instead of waiting.
                            try {
                                pipeOut.close();
                            } catch (IOException ignored) {
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response okResponse) throws IOException {
                            try {
                                byte[] bytes = okResponse.body().bytes();
                                Bitmap bm = ImageUtils.bytesToBitmap(bytes);
                                // Scaled to the screen width with the aspect ratio kept: a 540x300
                                // image on a 1080-pixel-wide screen becomes 1080x600.
                                Bitmap resize = ImageUtils.scaleBitmap(bm, ScreenUtils.getScreenWidth(AppContext.getContext()), (int) ((ScreenUtils.getScreenWidth(AppContext.getContext()) * 1.0 / bm.getWidth()) * bm.getHeight()));

                                // Data that begins with the ASCII bytes GIF keeps its original
                                // bytes; everything else is replaced by the resized bitmap encoded
                                // as WEBP.
                                if (!(bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F')) {
                                    bytes = ImageUtils.bitmapToBytes(resize, Bitmap.CompressFormat.WEBP);
                                }
                                // Writes block while the pipe's buffer is full, so the cache entry
                                // below is written only after the reader has taken in all but at
                                // most one buffer of the data.
                                pipeOut.write(bytes);
                                pipeOut.close();
                                // The same bytes are stored under the key; a failed write aborts
                                // the edit and is rethrown to the outer catch, which closes the
                                // pipe again.
                                DiskLruCache.Editor edit = diskCache.edit(key);
                                try {
                                    OutputStream output = edit.newOutputStream(0);
                                    try {
                                        output.write(bytes);
                                    } finally {
                                        output.close();
                                    }
                                    edit.commit();
                                } catch (IOException ioe) {
                                    edit.abort();
                                    throw ioe;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                try {
                                    pipeOut.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    });
                }
                // This branch always reports image/png, whatever format the bytes are actually in.
                response = new WebResourceResponse("image/png", "UTF-8", inputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
