/*
 * Glide decoder that turns a GIF stream into a GifDrawable2 resource. Glide first asks handles,
 * which sniffs the header with the supplied parsers. If it accepts, decode reads the whole stream
 * into a byte array, builds the drawable from it and wraps both in a GifDrawableResource, so later
 * gets can rebuild the drawable from the same bytes.
 */
package com.bm.live2.common.glide.gif;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 将 GIF 输入流解码为 GifDrawable2
 */
public class GifResourceDecoder implements ResourceDecoder<InputStream, GifDrawable2> {

    /**
     * Header parsers and a shared buffer pool, used only by handles to detect the image type.
     */
    private final List<ImageHeaderParser> parsers;
    private final ArrayPool arrayPool;

    public GifResourceDecoder(List<ImageHeaderParser> parsers, ArrayPool byteArrayPool) {
        this.parsers = parsers;
        this.arrayPool = byteArrayPool;
    }

    /**
     * Reads the whole stream into memory in 16 KB chunks. An IOException part way through returns
     * null. The stream is not closed here.
     */
    private byte[] readStream(InputStream inputStream) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(16384);
        try {
            byte[] buf = new byte[16384];
            int length = 0;
            // A short read copies only the length bytes it filled; -1 marks end of stream.
            while ((length = inputStream.read(buf)) != -1) {
                baos.write(buf, 0, length);
            }
            baos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return baos.toByteArray();
    }

    @Nullable
    @Override
    public Resource<GifDrawable2> decode(@NonNull InputStream source, int width, int height,
                                         @NonNull Options options) throws IOException {
        // The requested width and height play no part; the GIF keeps its own size.
        byte[] data = readStream(source);
        if (data == null) {
            throw new IOException("Failed to read GIF stream");
        }
        BytesResource bytesResource = new BytesResource(data);
        GifDrawable2 gifDrawable2 = new GifDrawable2(bytesResource.get());
        // In the GIF library a loop count of 0 means loop forever.
        gifDrawable2.setLoopCount(0);
        return new GifDrawableResource(gifDrawable2,bytesResource.get());
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options)
            throws IOException {
        // Declines when animation is disabled in the options, so Glide picks another decoder;
        // otherwise it accepts only streams whose header reads as GIF.
        return !options.get(GifOptions.DISABLE_ANIMATION).booleanValue()
                && ImageHeaderParserUtils.getType(parsers, source, arrayPool)
                == ImageHeaderParser.ImageType.GIF;
    }

}
