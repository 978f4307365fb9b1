/*
 * Wraps image response bodies so that each chunk read is counted and reported to the listeners
 * registered for the exact request URL. The interceptor runs on OkHttp's threads, and listener
 * calls are posted to the main thread through mainHandler. A listener must be added before the
 * response arrives, because the body is only wrapped when the URL already has listeners. A later
 * load of the same URL needs a new addListener.
 */
package com.bm.live2.common.glide.progress;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Download progress of images: a screen registers a listener for a URL, and the interceptor on
 * Glide's OkHttp client (UnsafeOkHttpClient) reports the bytes read for that URL to it on the main
 * thread. Listeners of a URL are dropped once its download finishes or fails.
 */
public final class ProgressManager {

    private static volatile ProgressManager instance;
    /**
     * Keys are compared as strings with request.url().toString(), so a URL must be registered
     * exactly as OkHttp prints it.
     */
    private final Map<String, List<ProgressListener>> listeners = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String url = request.url().toString();
            Response response;
            try {
                // The failure is reported and then rethrown, so Glide still receives the error.
                response = chain.proceed(request);
            } catch (IOException e) {
                notifyError(url, e);
                throw e;
            }
            // Without listeners for the URL the response is returned untouched, so images nobody
            // watches pay no counting cost.
            if (response.body() == null || !listeners.containsKey(url)) {
                return response;
            }
            return response.newBuilder()
                    .body(new ProgressResponseBody(url, response.body()))
                    .build();
        }
    };

    private ProgressManager() {
    }

    /**
     * Uses double-checked locking; the volatile field makes the fully built instance visible to
     * other threads.
     */
    public static ProgressManager getInstance() {
        if (instance == null) {
            synchronized (ProgressManager.class) {
                if (instance == null) {
                    instance = new ProgressManager();
                }
            }
        }
        return instance;
    }

    /** The interceptor to add to the OkHttp client images are loaded with. */
    public Interceptor getInterceptor() {
        return interceptor;
    }

    public void addListener(String url, ProgressListener listener) {
        if (url == null || listener == null) {
            return;
        }
        // The lock makes get-then-put atomic, so two threads adding for a new URL cannot each
        // create a list and lose one. The same listener added twice is called twice.
        synchronized (listeners) {
            List<ProgressListener> list = listeners.get(url);
            if (list == null) {
                // A copy-on-write list lets the main thread iterate while another thread adds a
                // listener.
                list = new CopyOnWriteArrayList<>();
                listeners.put(url, list);
            }
            list.add(listener);
        }
    }

    public void removeListener(String url) {
        if (url != null) {
            listeners.remove(url);
        }
    }

    private void notifyProgress(final String url, final ProgressInfo info) {
        final List<ProgressListener> list = listeners.get(url);
        if (list == null) {
            return;
        }
        // The list was fetched before this removal, so the finishing update still reaches the
        // listeners posted below.
        if (info.isFinish()) {
            synchronized (listeners) {
                listeners.remove(url);
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ProgressListener listener : list) {
                    listener.onProgress(info);
                }
            }
        });
    }

    private void notifyError(final String url, final Exception e) {
        final List<ProgressListener> list;
        synchronized (listeners) {
            list = listeners.remove(url);
        }
        if (list == null) {
            return;
        }
        // The id is the URL's hashCode widened to long, so every error for the same URL carries
        // the same id.
        final long id = url.hashCode();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ProgressListener listener : list) {
                    listener.onError(id, e);
                }
            }
        });
    }

    private final class ProgressResponseBody extends ResponseBody {
        private final String url;
        private final ResponseBody body;
        private BufferedSource source;

        ProgressResponseBody(String url, ResponseBody body) {
            this.url = url;
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The source is built once and reused, so repeated source() calls share one counter
            // instead of restarting at 0.
            if (source == null) {
                source = Okio.buffer(counting(body.source()));
            }
            return source;
        }

        private Source counting(Source delegate) {
            // The length is -1 when the server sent none, and then finish is only set at end of
            // stream.
            final long length = body.contentLength();
            return new ForwardingSource(delegate) {
                private long read;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n;
                    try {
                        n = super.read(sink, byteCount);
                    } catch (IOException e) {
                        notifyError(url, e);
                        throw e;
                    }
                    // A new ProgressInfo is made for each read, so an update already posted is not
                    // changed by later reads before the main thread runs it.
                    ProgressInfo info = new ProgressInfo(url);
                    info.setContentLength(length);
                    if (n == -1) {
                        info.setCurrentBytes(read);
                        info.setFinish(true);
                    } else {
                        // For example, with length 1000 and reads of 400 and 600, the second read
                        // sets finish and removes the listeners. The following -1 read then finds
                        // no listeners and is not reported again.
                        read += n;
                        info.setCurrentBytes(read);
                        info.setFinish(length > 0 && read >= length);
                    }
                    notifyProgress(url, info);
                    return n;
                }
            };
        }
    }
}
