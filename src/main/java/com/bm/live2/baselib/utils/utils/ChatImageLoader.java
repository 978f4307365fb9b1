/*
 * Preloads chat images through Glide on a background thread and keeps them in a process-wide map
 * from URL to weakly held Drawable, so rows can later fetch a ready image with getCachedDrawable.
 * preloadImages hands the work to RxScheduler and then passes the ItemInfo it was given to the
 * main-thread listener after every image has been tried. A failed load is printed and skipped.
 * Image carries a URL and a target size, and ItemInfo carries a row's view, message and type back
 * to the caller.
 */
package com.bm.live2.baselib.utils.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.bm.live2.baselib.data.live.ChatMsgBody;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.baserx.OnRxMainListener;
import com.bm.live2.common.baserx.OnRxSubListener;
import com.bm.live2.common.baserx.RxScheduler;
import com.bumptech.glide.Glide;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.List;
import java.util.Map;

public class ChatImageLoader {
    private Context context;
    /**
     * Static, so every loader instance shares one cache. Values are weak references, so an entry
     * can read as null once the garbage collector has reclaimed the Drawable, and callers must
     * handle that.
     */
    private static Map<String, WeakReference<Drawable>> imageCache = new ConcurrentHashMap<>();

    public ChatImageLoader(Context context) {
        this.context = context;
    }

    /**
     * 安全地释放 RxJava 订阅
     */
    public void disposeQuietly(Disposable disposable) {
        // Exceptions from dispose are caught and printed, so callers need no try block of their
        // own. A null or already disposed subscription is left alone.
        try {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取缓存中的 Drawable（公开方法）
     */
    public Drawable getCachedDrawable(String url) {
        if (!TextUtils.isEmpty(url)) {
            WeakReference<Drawable> reference = imageCache.get(url);
            if (reference != null) {
                return reference.get();
            }
        }
        return null;
    }


    public Disposable preloadImages(List<Image> images, final ItemInfo itemInfo, OnRxMainListener<ItemInfo> onMainListener) {
        // An empty list returns null and schedules nothing, so the listener is not called in that
        // case.
        if (images.isEmpty())
            return null;
        return RxScheduler.schedule(new OnRxSubListener<ItemInfo>() {
            @Override
            public ItemInfo onSubThread() throws Exception {
                for (Image image : images) {
                    if (image != null && !TextUtils.isEmpty(image.getUrl())) {
                        // skips images that are already cached
                        if (imageCache.get(image.getUrl()) != null && imageCache.get(image.getUrl()).get() != null) {
                            continue;
                        }
                        try {
                            // submit(width, height).get() blocks this worker thread until Glide
                            // has decoded the image at that size. Images therefore load one after
                            // another, and the loop must stay off the main thread.
                            Drawable drawable = Glide.with(context).asDrawable().load(image.getUrl()).submit(image.getWidth(), image.getHeight()).get();
                            if (drawable != null) {
                                imageCache.put(image.getUrl(), new WeakReference<>(drawable));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The same ItemInfo is returned whether or not any image loaded, so the listener
                // has to read the cache rather than assume success.
                return itemInfo;
            }
        }, onMainListener);
    }

    public static class Image {
        private String url;
        private int width;
        private int height;

        public Image(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return DefaultV.orEmpty(url);
        }

        public int getWidth() {
            return width;
        }
    }

    public static class ItemInfo {
        public TextView textView;
        public ChatMsgBody msgBody;
        public int type;
        /** The adapter position of the row; the chat adapters pass it as the third argument. */
        public int position;

        public ItemInfo(TextView textView, ChatMsgBody msgBody, int type) {
            this.textView = textView;
            this.msgBody = msgBody;
            this.type = type;
            // position is copied from type here, so both fields hold the same value after this
            // constructor.
            this.position = type;
        }

        /**
         * Leaves textView and msgBody null and position at 0.
         */
        public ItemInfo(int type) {
            this.type = type;
        }

    }
}
