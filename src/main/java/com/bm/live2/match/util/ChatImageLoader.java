/*
 * Preloads chat images with Glide and caches each loaded drawable under its URL as a weak
 * reference. ImagePreloadListener walks its items, blocking on one Glide load per Image at that
 * Image's width and height, and writes into its owner's drawableCache. Its items and owner fields,
 * and the owner's context and cache, must be set before it runs.
 */
package com.bm.live2.match.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bm.live2.common.baserx.OnRxSubListener;
import com.bm.live2.common.utils.DefaultV;
import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChatImageLoader {

    Context context;

    /**
     * Weak values let a drawable be collected once nothing else holds it, and a repeated URL
     * replaces the earlier entry.
     */
    Map<String, WeakReference<Drawable>> drawableCache;

    public static class ItemInfo {

    }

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

    static class ImagePreloadListener implements OnRxSubListener<ChatImageLoader.ItemInfo> {
        List items;
        ChatImageLoader.ItemInfo result;
        ChatImageLoader owner;

        @Override
        public ChatImageLoader.ItemInfo onSubThread() throws Exception {

            Iterator iterator = items.iterator();

            while (iterator.hasNext()) {
                // The cast sits outside the try, so an element that is not an Image ends the whole
                // run with a ClassCastException instead of being skipped.
                ChatImageLoader.Image image = (ChatImageLoader.Image) iterator.next();
                if (image == null || TextUtils.isEmpty(image.getUrl())) {
                    continue;
                }
                try {
                    Drawable resource = Glide.with(owner.context)
                            .asDrawable()
                            .load(image.getUrl())
                            .submit(image.getWidth(), image.getHeight())
                            .get();
                    if (resource != null) {
                        owner.drawableCache.put(image.getUrl(), new WeakReference<>(resource));
                    }
                } catch (Exception e) {
                    // An interrupt is flagged again on the thread and stops the remaining loads;
                    // any other failure is printed and the loop moves on to the next image.
                    if (e instanceof InterruptedException) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                    e.printStackTrace();
                }

            }
            return result;
        }
    }
}
