/*
 * Glide extension holder with a locked RequestOptions that asks for decoding into GifDrawable2.
 */
package com.bm.live2.common.glide.gif;

import com.bumptech.glide.annotation.GlideExtension;
import com.bumptech.glide.request.RequestOptions;

@GlideExtension
public class GifExtensions {

    private GifExtensions() {
    }

    private static final RequestOptions requestOptions = RequestOptions.decodeTypeOf(GifDrawable2.class).lock();

}
