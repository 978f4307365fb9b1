package com.bm.live2.common.webview;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HTML helpers of the article web view (HtmlWebView.getImageUrls lists the pictures of the page it
 * shows, so a tap on one can open the image viewer over all of them).
 */
public final class HtmlUtils {

    private static final Pattern IMG_TAG = Pattern.compile("<img\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern SRC_ATTR =
            Pattern.compile("\\bsrc\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))", Pattern.CASE_INSENSITIVE);

    private HtmlUtils() {
    }

    /**
     * The src of every img tag of the html, in page order; empty src values are skipped. A null
     * html gives an empty array.
     */
    public static String[] extractImageUrls(String html) {
        List<String> urls = new ArrayList<>();
        if (html != null) {
            Matcher tag = IMG_TAG.matcher(html);
            while (tag.find()) {
                Matcher src = SRC_ATTR.matcher(tag.group());
                if (src.find()) {
                    String url = src.group(1) != null ? src.group(1)
                            : src.group(2) != null ? src.group(2) : src.group(3);
                    if (url != null && !url.trim().isEmpty()) {
                        urls.add(url.trim());
                    }
                }
            }
        }
        return urls.toArray(new String[0]);
    }
}
