package com.bm.live2.match.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bm.live2.common.utils.DefaultV;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ChatImageLoader {

    Context context;

    /**
     * Keyed by image URL. Values are weak references, so a drawable can be collected and leave a
     * cleared entry; check get() for null before use.
     */
    Map<String, WeakReference<Drawable>> drawableCache;

    public static class ItemInfo {

    }

    /**
     * Image URL plus the target width and height passed to the preload request.
     */
    public static class Image {

        public int getHeight() {
            return height;
        }

        private String url;
        private int width;
        private int height;

        public String getUrl() {
            return DefaultV.orEmpty(url);
        }

        public int getWidth() {
            return width;
        }
    }

}
