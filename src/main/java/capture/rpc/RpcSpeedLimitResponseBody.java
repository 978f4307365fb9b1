/*
 * Wraps an OkHttp response body so that reading it is throttled to a per-second budget given in
 * kilobytes. Length and media type come straight from the wrapped body. source() wraps the wrapped
 * body's source once in a counting ForwardingSource, buffers it and caches the result, so every
 * caller reads the same throttled stream. Each read pulls at most 1024 bytes into the current
 * one-second window and sleeps out the rest of that window once the budget is met.
 */
package capture.rpc;

import android.os.SystemClock;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class RpcSpeedLimitResponseBody extends ResponseBody {

    private ResponseBody responseBody;
    private long speedLimitBytes;

    public RpcSpeedLimitResponseBody(long speedLimit, ResponseBody responseBody) {
        this.responseBody = responseBody;
        // The limit is given in kilobytes, so 50 becomes 51200 bytes per one-second window.
        this.speedLimitBytes = speedLimit * 1024;
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    private BufferedSource bufferedSource;

    @Override
    public BufferedSource source() {
        // The buffered source is cached so repeated calls share one stream instead of wrapping the
        // underlying source again.
        if (null == bufferedSource) {
            Source source = source(responseBody.source());
            bufferedSource = Okio.buffer(source);
        }
        return bufferedSource;
    }

    // Reads in 1 KB chunks and sleeps out the rest of the second once the limit is reached
    private Source source(Source source) {
        return new ForwardingSource(source) {

            private long startReadBytesTime;
            private long bytesInWindow;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                // Zero means no window is open, so the first read after a reset starts a new
                // one-second window.
                if (startReadBytesTime == 0)
                    startReadBytesTime = SystemClock.uptimeMillis();
                // byteCount is ignored; sink.buffer() is the sink itself, and each call moves at
                // most 1024 bytes into it.
                long read = super.read(sink.buffer(), 1024 );
                if (read == -1) return read;
                bytesInWindow += read;
                long cost = SystemClock.uptimeMillis() - startReadBytesTime;
                if (cost <= 1000) {
                    if (bytesInWindow >= speedLimitBytes) {
                        // With a 51200-byte limit, the fiftieth 1 KB read arriving 400 ms into the
                        // window sleeps 600 ms and then starts a fresh window.
                        long sleepTime = 1000 - cost ;
                        SystemClock.sleep(sleepTime);
                        startReadBytesTime = 0;
                        bytesInWindow = 0;
                    }
                } else {
                    // A window that ran past one second without reaching the budget is dropped
                    // without sleeping.
                    startReadBytesTime = 0;
                    bytesInWindow = 0;
                }
                return read;
            }

        };
    }
}
