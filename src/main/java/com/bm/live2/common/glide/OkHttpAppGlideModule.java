/*
 * Configures Glide for the app: cache and pool sizes while Glide is built, then a GIF decoder and
 * the OkHttp loader for LoaderUrl on its registry. Modules declared in the manifest are not read.
 */
package com.bm.live2.common.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bm.live2.common.glide.gif.GifDrawable2;
import com.bm.live2.common.glide.gif.GifResourceDecoder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.scorenet.sncomponent.loglib.Logan;

import java.io.InputStream;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

@GlideModule
public class OkHttpAppGlideModule extends AppGlideModule {

    // 自定义内存缓存和图片池大小
    @Override
    public void applyOptions(@NotNull Context context, @NotNull GlideBuilder builder) {
        //配置内存
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context)
                .setMemoryCacheScreens(2.0F) // 内存缓存和图片池大小设置为屏幕的宽高 2 倍大小
                .build();

        builder.setMemoryCache(new LruResourceCache(calculator.getMemoryCacheSize())); // 内存缓存
        // 1024*1024*500 = 524,288,000 bytes, about 500 MB, kept in the app's internal cache
        // directory.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 1024*1024*500)); // 硬盘缓存(使用内部缓存，私有路径)

        int memoryCacheSize = calculator.getMemoryCacheSize(); // 设置内存缓存为默认的 1.2 倍
        int bitmapPoolSize = calculator.getBitmapPoolSize();  // 设置图片池为默认的 1.2 倍
        // Example: a calculated size of 100,000,000 bytes becomes 120,000,000; the int cast drops
        // any fraction.
        builder.setMemoryCache(new LruResourceCache((int) (memoryCacheSize * 1.2)));
        builder.setBitmapPool(new LruBitmapPool((int) (bitmapPoolSize * 1.2)));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // prepend puts the GIF decoder ahead of other InputStream decoders in the Animation
        // bucket, so it is tried first for GifDrawable2 results.
        Logan.log("Glide", "registerComponents --start");
        // Gif 解码器
        registry.prepend("Animation", InputStream.class, GifDrawable2.class,
                new GifResourceDecoder(registry.getImageHeaderParsers(), glide.getArrayPool()));
        // Any exception while creating the client or registering is only logged, so Glide still
        // starts, but LoaderUrl is then not routed to MyOkHttpUrlLoader.
        try {
            Logan.log("Glide", "client get");
            OkHttpClient client = UnsafeOkHttpClient.getClient();

            Logan.log("Glide", "client = " + client);
            MyOkHttpUrlLoader.Factory loaderFactory = new MyOkHttpUrlLoader.Factory(client);
            Logan.log("Glide", "loaderFactory = " + loaderFactory);

            // replace drops every loader registered for LoaderUrl to InputStream and installs only
            // this factory.
            glide.getRegistry().replace(LoaderUrl.class, InputStream.class, loaderFactory);
        } catch (Exception e) {
            Logan.log("Glide", e.toString());
        }
        Logan.log("Glide", "registerComponents --end");
    }

    // 不允许清单解析
    @Override
    public boolean isManifestParsingEnabled() {
        // False stops Glide from scanning AndroidManifest for module entries.
        return false;
    }
}
