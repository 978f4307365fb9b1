package com.bm.live2.common.glide.progress;

/**
 * Told about the download of an image URL registered with ProgressManager (on the main thread).
 */
public interface ProgressListener {

    void onProgress(ProgressInfo progressInfo);

    /** The download failed; id identifies the request. */
    void onError(long id, Exception e);
}
