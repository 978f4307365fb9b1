/*
 * Throttles reads of an OkHttp response body to a byte budget per second, with the limit given
 * directly in bytes. Content length and type are passed through unchanged. The first call to
 * source() builds a counting ForwardingSource over the inner source and caches it behind a buffer,
 * so later calls return that same stream. Reads move up to 1 KB at a time, and once a window's
 * budget is used up, the thread sleeps until that window's second has passed.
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

public class SpeedLimitResponseBody extends ResponseBody {

    private ResponseBody responseBody;
    private long speedLimitBytes;

    public SpeedLimitResponseBody(ResponseBody responseBody, long speedLimitBytes) {
        this.responseBody = responseBody;
        // Unlike the KB-based variant, the value is stored as given, so 8192 means 8192 bytes per
        // window.
        this.speedLimitBytes = speedLimitBytes;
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
        // Building the wrapper only once keeps a single throttled stream and a single window state
        // per body.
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
                // A start time of zero marks that no window is running, so this read opens a new
                // one.
                if (startReadBytesTime == 0)
                    startReadBytesTime = SystemClock.uptimeMillis();
                // The requested byteCount is not used; each call transfers at most 1024 bytes into
                // the sink.
                long read = super.read(sink.buffer(), 1024 );
                if (read == -1) return read;
                bytesInWindow += read;
                long cost = SystemClock.uptimeMillis() - startReadBytesTime;
                if (cost <= 1000) {
                    if (bytesInWindow >= speedLimitBytes) {
                        // With a 4096-byte limit, the fourth 1 KB read at 250 ms into the window
                        // sleeps 750 ms, then resets the counters.
                        long sleepTime = 1000 - cost ;
                        SystemClock.sleep(sleepTime);
                        startReadBytesTime = 0;
                        bytesInWindow = 0;
                    }
                } else {
                    // Past the one-second mark, the window is simply reset, so slow reads are
                    // never delayed.
                    startReadBytesTime = 0;
                    bytesInWindow = 0;
                }
                return read;
            }

        };
    }
}
