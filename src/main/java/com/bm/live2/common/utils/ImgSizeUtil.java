package com.bm.live2.common.utils;

import android.text.TextUtils;
import android.widget.ImageView;

/**
 * Appends resize parameters to image URLs.
 */
public class ImgSizeUtil {

    /**
     * 调整图片 URL
     *
     * @param url    原始图片 URL
     * @param width           调整后的宽度
     * @param height          调整后的高度
     * @return 调整后的图片 URL
     */
    public static String resizeUrl(String url, int width, int height) {
        // Null or empty input gives "", never null.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // A URL containing ".gif" anywhere, query included, is returned unchanged, so GIFs are
        // never resized.
        if (url.contains(".gif")) {
            return url;
        }
        String w = "w_".concat(String.valueOf(width));
        String h = "h_".concat(String.valueOf(height));
        String param = "x-image-process=image/resize,m_fill,";
        param = param.concat(w).concat(",").concat(h);

        // "a.jpg", 200, 100 gives "a.jpg?x-image-process=image/resize,m_fill,w_200,h_100". An
        // existing query gets the parameter after "&". Calling this twice appends it twice.
        if (url.contains("?")) {
            url = url.concat("&").concat(param);
        } else {
            url = url.concat("?").concat(param);
        }
        return url;
    }

    /**
     * 调整图片 URL 根据视图大小
     *
     *  @param url   原始图片 URL
     * @param imageView  ImageView
     * @return 调整后的图片 URL
     */
    public static String resizeUrlForView(String url, ImageView imageView) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return "";
        }
        // Both are zero before the view is laid out, which yields w_0,h_0.
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        return resizeUrl(url, width, height);
    }
}
