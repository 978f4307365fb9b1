package com.bm.live2.common.glide.progress;

/**
 * How far the download of one image has got.
 */
public class ProgressInfo {

    private final String url;
    private long currentBytes;
    private long contentLength;
    private boolean finish;

    public ProgressInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    void setCurrentBytes(long currentBytes) {
        this.currentBytes = currentBytes;
    }

    /** The body length the server announced; -1 when it sent none. */
    public long getContentLength() {
        return contentLength;
    }

    void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public boolean isFinish() {
        return finish;
    }

    void setFinish(boolean finish) {
        this.finish = finish;
    }

    /** 0 to 100; 0 while the length is unknown. */
    public int getPercent() {
        if (contentLength <= 0) {
            return 0;
        }
        return (int) Math.min(100, currentBytes * 100 / contentLength);
    }
}
