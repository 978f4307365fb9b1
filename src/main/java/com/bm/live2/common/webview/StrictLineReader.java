package com.bm.live2.common.webview;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Buffered reader for {@code "\n"} or {@code "\r\n"} terminated lines.
 */
class StrictLineReader implements Closeable {
    /*
     * Buffered data is stored in {@code buffer}. As long as no exception occurs, 0 <= pos <= limit
     * and the data in the range [pos, limit) is buffered for reading. At end of input, if there is
     * an unterminated line, we set limit == -1, otherwise limit == pos. If the underlying
     * {@code InputStream} throws an {@code IOException}, limit may remain as either pos or -1.
     */
    private final InputStream inputStream;
    private final Charset charset;
    private byte[] buffer;
    /**
     * Position within buffer of the first readable byte.
     */
    private int pos;
    /**
     * End of bytes in buffer that have been filled from the underlying stream.
     */
    private int limit;

    /**
     * Constructs a new {@code LineReader} with the specified capacity and charset.
     *
     * @param inputStream The {@code InputStream} to read data from.
     * @param capacity    The capacity of the buffer.
     * @param charset     The charset used to decode data. Only {@link Util#SUPPORTED_CHARSET} is
     *                    supported.
     * @throws NullPointerException     if {@code inputStream == null} or {@code charset == null}.
     * @throws IllegalArgumentException if {@code capacity < 0} or the charset is not supported.
     */
    public StrictLineReader(InputStream inputStream, int capacity, Charset charset) {
        if (inputStream == null || charset == null) {
            // throw null raises a NullPointerException.
            throw null;
        }
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }
        // Any charset other than Util.SUPPORTED_CHARSET is rejected, even one that could decode
        // the data.
        if (!charset.equals(Util.SUPPORTED_CHARSET)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.inputStream = inputStream;
        this.charset = charset;
        this.buffer = new byte[capacity];
    }

    /**
     * Constructs a new {@code LineReader} with the specified charset and the default capacity.
     *
     * @param inputStream The {@code InputStream} to read data from.
     * @param charset     The charset used to decode data. Only {@link Util#SUPPORTED_CHARSET} is
     *                    supported.
     * @throws NullPointerException     if {@code inputStream == null} or {@code charset == null}.
     * @throws IllegalArgumentException if the charset is not supported.
     */
    public StrictLineReader(InputStream inputStream, Charset charset) {
        this(inputStream, 8192, charset);
    }

    /**
     * Reads new input data into the buffer. Call only with pos == limit or limit == -1,
     * depending on the desired outcome if the function throws.
     */
    private void fillBuffer() throws IOException {
        // read may return fewer bytes than the buffer holds, and limit records how many. At end of
        // input an EOFException leaves pos and limit untouched, which is why readLine sets limit
        // to -1 before calling.
        int result = inputStream.read(buffer, 0, buffer.length);
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        limit = result;
    }

    /**
     * Returns true if the last read reached the end of input on an unterminated line.
     */
    public boolean hasReachedEof() {
        return limit == -1;
    }

    @Override
    public void close() throws IOException {
        // A null buffer marks the reader closed, so a second close neither fails nor closes the
        // stream again.
        synchronized (inputStream) {
            if (buffer != null) {
                buffer = null;
                inputStream.close();
            }
        }
    }

    /**
     * Reads a {@code "\n"} or {@code "\r\n"} terminated line of text. The ending
     * line feed is stripped off and the returned string does not include the line
     * ending.
     * <p>
     * <strong>Security note:</strong> the line length is not bounded, so reading
     * untrusted input may exhaust memory.
     *
     * @throws EOFException if the end of input is reached before a line
     *                      terminator (ending the line normally).
     * @throws IOException  if the stream has been closed.
     */
    public String readLine() throws IOException {
        synchronized (inputStream) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }

            // Read more data if we are at the end of the buffered data.
            if (pos >= limit) {
                fillBuffer();
            }

            // Scan for the next newline.
            for (int i = pos; i != limit; ++i) {
                if (buffer[i] == '\n') {
                    // A "\r" just before the LF is dropped. With "ab\r\nc" buffered from pos 0,
                    // the LF is at 3, the length is 3 - 0 - 1 = 2, the result is "ab" and pos
                    // becomes 4.
                    String res = new String(buffer, pos, i - pos - ((i != pos && buffer[i - 1] == '\r') ? 1 : 0),
                            charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            // The line continues past the buffered data; collect it in a growing stream.
            ByteArrayOutputStream out = new ByteArrayOutputStream(
                    (limit - pos) + 80) {
                @Override
                public String toString() {
                    // Strips a trailing CR from the collected bytes. This covers a CR that ended
                    // one fill while its LF started the next.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Since we control the charset this will never happen.
                    }
                }
            };
            while (true) {
                out.write(buffer, pos, limit - pos);
                // Mark unterminated line in case fillBuffer throws EOFException or IOException.
                limit = -1;
                fillBuffer();

                // Try to find LF in the buffered data and return the line if successful.
                for (int i = pos; i != limit; ++i) {
                    if (buffer[i] == '\n') {
                        // When the LF is the first byte of a fill, lineLength is -1 and nothing is
                        // appended. For fills "ab\r" then "\ncd", out holds "ab\r", toString
                        // returns "ab", and pos becomes 1.
                        int lineEnd = (i != pos) ? i : (i - 1);
                        int lineStart = pos;
                        int lineLength = lineEnd - lineStart;
                        if (lineLength > 0) {
                            out.write(buffer, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }
}
