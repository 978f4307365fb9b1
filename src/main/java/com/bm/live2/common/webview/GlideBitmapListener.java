/*
 * Feeds the result of a Glide bitmap load into a PipedOutputStream that the creator assigns. On
 * success the bitmap is encoded in the chosen format and written to the pipe; on failure the
 * bundled asset img/loading_error.png is written instead. The pipe is then closed, so the reading
 * end sees end of stream.
 */
package com.bm.live2.common.webview;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.utils.ImageUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedOutputStream;

class GlideBitmapListener implements RequestListener<Bitmap> {

    /**
     * Must be set before the request completes, because both callbacks write to it and then close
     * it.
     */
    PipedOutputStream pipeOut;
    Bitmap.CompressFormat format;

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        try {
            InputStream inputStream = AppContext.getContext().getAssets().open("img/loading_error.png");
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            pipeOut.write(buffer);
            pipeOut.close();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
        // Returning false lets Glide continue its normal handling, so the target is still notified
        // as well.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        if (resource != null) {
            try {
                pipeOut.write(ImageUtils.bitmapToBytes(resource, format));
                pipeOut.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
